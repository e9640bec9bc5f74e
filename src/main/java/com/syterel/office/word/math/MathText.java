/*
 * Holds the text of a math run and writes it as m:t. When text is set, it is escaped and wrapped,
 * and xml:space="preserve" is added while preserveSpace is true, which is its default. When text
 * is null the result is always `<m:t/>`, whatever preserveSpace holds. copy transfers both fields.
 */
package com.syterel.office.word.math;

import com.syterel.office.Util;
import com.syterel.office.word.IRunContent;

public class MathText implements IRunContent
{
	private boolean preserveSpace = true;
	private String text;

	@Override
	public IRunContent copyRun()
    {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }
    
    public MathText copy()
    {
        MathText copy = new MathText();
        copy.preserveSpace = preserveSpace;
        copy.text = text;
        
        return copy;
    }
    
	@Override
	public String toString()
	{
        if (text != null)
        {
        	String element = "<m:t";
        	if (preserveSpace)
            {
        		element = element + " xml:space=\"preserve\"";
            }

        	element = element + ">" + Util.escapeXml(text) + "</m:t>";

            return element;
        }

		return "<m:t/>";
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
