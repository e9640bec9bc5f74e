/*
 * Stateless run content that renders as an empty w:continuationSeparator element, so copying only
 * needs a new instance.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.IRunContent;

public class ContinuationSeparator implements IRunContent {

    public ContinuationSeparator() {
        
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
    
	public ContinuationSeparator copy()
	{		
		return new ContinuationSeparator();
	}

    @Override
	public String toString() {
        return "<w:continuationSeparator/>";
    }
}
