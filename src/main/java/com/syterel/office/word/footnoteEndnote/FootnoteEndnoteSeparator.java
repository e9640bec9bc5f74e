/*
 * Stateless run content that renders as the empty w:separator element, so copying only needs a new
 * instance.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.IRunContent;

public class FootnoteEndnoteSeparator implements IRunContent {

    public FootnoteEndnoteSeparator() {
        
    }

    @Override
    public IRunContent copyRun() {
        return copy();
    }
    
    /**
     * Delegates to copy() instead of super.clone(), so no CloneNotSupportedException is thrown
     * here.
     */
    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
	}
    
	public FootnoteEndnoteSeparator copy()
	{		
		return new FootnoteEndnoteSeparator();
	}

    @Override
	public String toString() {
        return "<w:separator/>";
    }
}
