/*
 * Stateless run content that renders as the empty w:footnoteRef element; copy(), copyRun() and
 * clone() each return a new instance.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.IRunContent;

public class FootnoteReferenceMark implements IRunContent {

    public FootnoteReferenceMark() {
        
    }

    @Override
    public IRunContent copyRun() {
        return copy();
    }
    
    @Override
	public Object clone() throws CloneNotSupportedException {
        return copy();
	}
    
	public FootnoteReferenceMark copy()
	{		
		return new FootnoteReferenceMark();
	}

    @Override
	public String toString() {
        return "<w:footnoteRef/>";
    }
}
