/*
 * Stateless run content that renders as the empty w:endnoteRef element; copy(), copyRun() and
 * clone() each return a new instance.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.IRunContent;

public class EndnoteReferenceMark implements IRunContent {

    public EndnoteReferenceMark() {
        
    }

    @Override
    public IRunContent copyRun() {
        return copy();
    }
    
    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
	}
    
	public EndnoteReferenceMark copy()
	{		
		return new EndnoteReferenceMark();
	}

    @Override
	public String toString() {
        return "<w:endnoteRef/>";
    }
}
