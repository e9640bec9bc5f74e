/*
 * Run content with no state that always serializes to an empty w:lastRenderedPageBreak element.
 * copyRun, clone and copy each return a new instance, because there is nothing to carry over.
 */
package com.syterel.office.word;

public class LastRenderedPageBreak implements IRunContent
{
	@Override
	public IRunContent copyRun()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copy();
    }
	
	public LastRenderedPageBreak copy()
	{
		LastRenderedPageBreak copy = new LastRenderedPageBreak();
		
		return copy;
	}
	
	public String toString()
	{
		return "<w:lastRenderedPageBreak/>";
	}
}
