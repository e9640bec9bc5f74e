/*
 * Holds document-wide math settings and renders them as one m:mathPr block. Each field has an
 * unset value that writes nothing: null for the font, NONE for the enums, FALSE for the
 * ExtendedBoolean flags and -1 for the integer spacings. toString writes the children in a fixed
 * order. copy transfers every field value, and the public isEmpty matches the output when nothing
 * is set.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class MathProperties
{
	private String mathFont;
	private BinaryOperatorBreak binaryOperatorBreak = BinaryOperatorBreak.NONE;
	private BinarySubtractionBreak binarySubtractionBreak = BinarySubtractionBreak.NONE;
	private Justification justification = Justification.NONE;
	/**
	 * The ExtendedBoolean flags use FALSE to mean unwritten; TRUE writes a bare element, and any
	 * other value writes m:val="0".
	 */
	private ExtendedBoolean dispDef = ExtendedBoolean.FALSE;
	/**
	 * The integer settings default to -1, and any value of 0 or more is written, so 0 is an
	 * explicit setting rather than unset.
	 */
	private int interSpace = -1;
	private LimitLocation intLimit = LimitLocation.NONE;
	private int intraSpace = -1;
	private int leftMargin = -1;
	private LimitLocation naryLimit = LimitLocation.NONE;
	private int postSpace = -1;
	private int preSpace = -1;
	private int rightMargin = -1;
	private ExtendedBoolean smallFraction = ExtendedBoolean.FALSE;
	private int wrapIndent = -1;
	private ExtendedBoolean wrapRight = ExtendedBoolean.FALSE;

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }

    public MathProperties copy()
    {
        MathProperties copy = new MathProperties();
        copy.binaryOperatorBreak = binaryOperatorBreak;
        copy.binarySubtractionBreak = binarySubtractionBreak;
        copy.justification = justification;
        copy.dispDef = dispDef;
        copy.mathFont = mathFont;
        copy.intLimit = intLimit;
        copy.interSpace = interSpace;
        copy.intraSpace = intraSpace;
        copy.leftMargin = leftMargin;
        copy.naryLimit = naryLimit;
        copy.postSpace = postSpace;
        copy.preSpace = preSpace;
        copy.rightMargin = rightMargin;
        copy.smallFraction = smallFraction;
        copy.wrapIndent = wrapIndent;
        copy.wrapRight = wrapRight;
        
        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:mathPr>";

		if (mathFont != null)
		{
			// The font name is escaped, and the string restarts from the opening tag, which
			// matches appending because this is the first child.
			element = "<m:mathPr><m:mathFont m:val=\"" + Util.escapeXml(mathFont) + "\"/>";
		}

		if (binaryOperatorBreak != BinaryOperatorBreak.NONE)
		{
			element = element + "<m:brkBin m:val=\"" + WordEnumUtil.toBinaryOperatorBreakValue(binaryOperatorBreak) + "\"/>";
		}

		if (binarySubtractionBreak != BinarySubtractionBreak.NONE)
		{
			element = element + "<m:brkBinSub m:val=\"" + WordEnumUtil.toBinarySubtractionBreakValue(binarySubtractionBreak) + "\"/>";
		}

		// For example, smallFraction TRUE adds `<m:smallFrac/>`, while a value that is neither
		// TRUE nor FALSE adds `<m:smallFrac m:val="0"/>`.
		if (smallFraction != ExtendedBoolean.FALSE)
		{
			if (smallFraction == ExtendedBoolean.TRUE)
			{
				element = element + "<m:smallFrac/>";
			}
			else
			{
				element = element + "<m:smallFrac m:val=\"0\"/>";
			}
		}

		if (dispDef != ExtendedBoolean.FALSE)
		{
			if (dispDef == ExtendedBoolean.TRUE)
			{
				element = element + "<m:dispDef/>";
			}
			else
			{
				element = element + "<m:dispDef m:val=\"0\"/>";
			}
		}

		// leftMargin 0 writes `<m:lMargin m:val="0"/>`; only -1 and other negatives are skipped.
		if (leftMargin >= 0)
		{
			element = element + "<m:lMargin m:val=\"" + leftMargin + "\"/>";
		}

		if (rightMargin >= 0)
		{
			element = element + "<m:rMargin m:val=\"" + rightMargin + "\"/>";
		}
		
		if (justification != Justification.NONE)
		{
			element = element + "<m:defJc m:val=\"" + WordEnumUtil.toJustificationValue(justification) + "\"/>";
		}

		if (preSpace >= 0)
		{
			element = element + "<m:preSp m:val=\"" + preSpace + "\"/>";
		}
		
		if (postSpace >= 0)
		{
			element = element + "<m:postSp m:val=\"" + postSpace + "\"/>";
		}
		
		if (interSpace >= 0)
		{
			element = element + "<m:interSp m:val=\"" + interSpace + "\"/>";
		}
		
		if (intraSpace >= 0)
		{
			element = element + "<m:intraSp m:val=\"" + intraSpace + "\"/>";
		}
		
		if (wrapIndent >= 0)
		{
			element = element + "<m:wrapIndent m:val=\"" + wrapIndent + "\"/>";
		}

		if (wrapRight != ExtendedBoolean.FALSE)
		{
			if (wrapRight == ExtendedBoolean.TRUE)
			{
				element = element + "<m:wrapRight/>";
			}
			else
			{
				element = element + "<m:wrapRight m:val=\"0\"/>";
			}
		}

		// intLim and naryLim share the LimitLocation converter.
		if (intLimit != LimitLocation.NONE)
		{
			element = element + "<m:intLim m:val=\"" + WordEnumUtil.toLimitLocationValue(intLimit) + "\"/>";
		}

		if (naryLimit != LimitLocation.NONE)
		{
			element = element + "<m:naryLim m:val=\"" + WordEnumUtil.toLimitLocationValue(naryLimit) + "\"/>";
		}

		element = element + "</m:mathPr>";

		return element;
	}

	/**
	 * Unlike the matching checks in the other property classes, this one is public.
	 */
	public static boolean isEmpty(String text)
	{
		if (text.equals("<m:mathPr></m:mathPr>"))
		{
			return true;
		}

		return false;
	}
}
