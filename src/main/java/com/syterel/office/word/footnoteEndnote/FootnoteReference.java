/*
 * Run content that renders as a self-closing w:footnoteReference element, with a w:id attribute
 * only when an id has been set.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.IRunContent;

public class FootnoteReference implements IRunContent {

    private ExtendedBoolean flag;
    /**
     * -1 means no id; 0 and above are written, so id 5 yields w:id="5".
     */
    private long id = -1;

    public FootnoteReference() {
        
    }

    @Override
    public IRunContent copyRun() {
        return copy();
    }
    
    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
	}
    
	/**
	 * Copies both id and flag into a new instance.
	 */
	public FootnoteReference copy()
	{		
		FootnoteReference footnoteReference = new FootnoteReference();
		
		footnoteReference.id = this.id;
		footnoteReference.flag = this.flag;
		
		return footnoteReference;
	}
	
    @Override
	public String toString()
	{
		String xml;

        if(id > -1)
		{
			xml = "<w:footnoteReference w:id=\"" + id + "\"/>";
		}
		else
		{
			xml = "<w:footnoteReference/>";
		}
		
		return xml;
    }
}
