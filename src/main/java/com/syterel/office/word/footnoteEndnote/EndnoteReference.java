/*
 * Run content that renders as a self-closing w:endnoteReference element, with a w:id attribute
 * only when an id has been set.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.IRunContent;

public class EndnoteReference implements IRunContent {

    private ExtendedBoolean flag;
    /**
     * -1 means no id; 0 and above are written, so id 5 yields w:id="5".
     */
    private long id = -1;

    public EndnoteReference() {
        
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
	public EndnoteReference copy()
	{		
		EndnoteReference endnoteReference = new EndnoteReference();
		
		endnoteReference.id = this.id;
		endnoteReference.flag = this.flag;
		
		return endnoteReference;
	}
	
    @Override
	public String toString() {
        String xml;

        if(id > -1)
		{
			xml = "<w:endnoteReference w:id=\"" + id + "\"/>";
		}
		else
		{
			xml = "<w:endnoteReference/>";
		}
        
        return xml;
    }
}
