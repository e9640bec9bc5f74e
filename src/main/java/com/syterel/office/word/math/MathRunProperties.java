/*
 * Holds math-specific run settings and writes them as m:rPr. The flags lit, nor and aln write
 * nothing for FALSE, a bare element for TRUE and m:val="0" for any other value. script and style
 * are written unless NONE, and breakValue only when it is above 0. copy transfers every field, and
 * the static isEmpty matches the output when nothing is set so that MathRun can drop it.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.WordEnumUtil;

public class MathRunProperties
{
	private ExtendedBoolean aln = ExtendedBoolean.FALSE;
	/**
	 * The default of 0 means no break. A positive value becomes the alnAt attribute; for example,
	 * 2 gives `<m:brk m:alnAt="2"/>`.
	 */
	private int breakValue;
	private ExtendedBoolean lit = ExtendedBoolean.FALSE;
	private ExtendedBoolean nor = ExtendedBoolean.FALSE;
	private Script script = Script.NONE;
	private MathStyle style = MathStyle.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }
	
    public MathRunProperties copy()
    {
        MathRunProperties copy = new MathRunProperties();
        copy.aln = aln;
        copy.breakValue = breakValue;
        copy.lit = lit;
        copy.nor = nor;
        copy.script = script;
        copy.style = style;
        
        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:rPr>";

		// lit is the first child, so its branches rebuild from the opening tag. Children follow
		// the order lit, nor, scr, sty, brk, aln.
		if (lit != ExtendedBoolean.FALSE)
		{
			if (lit == ExtendedBoolean.TRUE)
			{
				element = "<m:rPr>" + "<m:lit/>";
			}
			else
			{
				element = "<m:rPr>" + "<m:lit m:val=\"0\"/>";
			}
		}

		if (nor != ExtendedBoolean.FALSE)
		{
			if (nor == ExtendedBoolean.TRUE)
			{
				element = element + "<m:nor/>";
			}
			else
			{
				element = element + "<m:nor m:val=\"0\"/>";
			}
		}

		if (script != Script.NONE)
		{
			element = element + "<m:scr m:val=\"" + WordEnumUtil.toScriptValue(script) + "\"/>";		
		}

		if (style != MathStyle.NONE)
		{
			element = element + "<m:sty m:val=\"" + WordEnumUtil.toMathStyleValue(style) + "\"/>";
		}

		if (breakValue > 0)
		{
			element = element + "<m:brk m:alnAt=\"" + breakValue + "\"/>";
		}

		if (aln != ExtendedBoolean.FALSE)
		{
			if (aln == ExtendedBoolean.TRUE)
			{
				element = element + "<m:aln/>";
			}
			else
			{
				element = element + "<m:aln m:val=\"0\"/>";
			}
		}

		element = element + "</m:rPr>";

		return element;
	}

	static boolean isEmpty(String text)
	{
		// Matches only when every field holds its default.
		if (text.equals("<m:rPr></m:rPr>"))
		{
			return true;
		}

		return false;
	}
}
