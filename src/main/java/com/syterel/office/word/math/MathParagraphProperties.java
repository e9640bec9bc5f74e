/*
 * Holds a math paragraph's justification and writes it as m:oMathParaPr, adding the jc child only
 * when justification is not NONE. The static isEmpty matches the result when nothing is set, and
 * MathParagraph uses it to drop the block. copy transfers the enum value.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.WordEnumUtil;

public class MathParagraphProperties
{
	private Justification justification = Justification.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }

    public MathParagraphProperties copy()
    {
        MathParagraphProperties copy = new MathParagraphProperties();
        copy.justification = justification;

        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:oMathParaPr>";

		if (justification != Justification.NONE)
		{
			element = element + "<m:jc m:val=\"" + WordEnumUtil.toJustificationValue(justification) + "\"/>";
		}

		element = element + "</m:oMathParaPr>";

		return element;
	}

	static boolean isEmpty(String text)
	{
		if (text.equals("<m:oMathParaPr></m:oMathParaPr>"))
		{
			return true;
		}

		return false;
	}
}
