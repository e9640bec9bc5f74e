/*
 * Describes the East Asian layout settings of a run and renders them as a self-closing
 * w:eastAsianLayout tag. copy duplicates every field into a new instance, and clone returns that
 * copy.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class EastAsianLayout {

	private TextCombinationType combine = TextCombinationType.NONE;
	private CombineBrackets combineBrackets = CombineBrackets.NONE;
	/**
	 * The id has no unset value and is always written, so a new instance yields w:id="0".
	 */
	private int layoutId;
	/**
	 * These flags are written as true or false rather than 1 or 0. TRUE gives "true", FALSE is
	 * omitted and any other value gives "false"; vertCompress follows the same rule.
	 */
	private ExtendedBoolean vert = ExtendedBoolean.FALSE;
	private ExtendedBoolean vertCompress = ExtendedBoolean.FALSE;

	public EastAsianLayout()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public EastAsianLayout copy()
	{
		EastAsianLayout requiredProperty = new EastAsianLayout();
		requiredProperty.combine = combine;
		requiredProperty.combineBrackets = combineBrackets;
		requiredProperty.layoutId = layoutId;
		requiredProperty.vert = vert;
		requiredProperty.vertCompress = vertCompress;

		return requiredProperty;
	}

	@Override
	public String toString()
	{
		String content = " w:id=\"" + layoutId + "\"";

		// Each enum-valued attribute is skipped at NONE and otherwise converted to text by
		// WordEnumUtil.
		if (combine != TextCombinationType.NONE)
		{
			content = content + " w:combine=\"" + WordEnumUtil.toTextCombinationTypeValue(combine) + "\"";
		}

		if (combineBrackets != CombineBrackets.NONE)
		{
			content = content + " w:combineBrackets=\"" + WordEnumUtil.toCombineBracketsValue(combineBrackets) + "\"";
		}

		if (vert != ExtendedBoolean.FALSE)
		{
			if (vert == ExtendedBoolean.TRUE)
			{
				content = content + " w:vert=\"true\"";
			}
			else
			{
				content = content + " w:vert=\"false\"";
			}
		}

		if (vertCompress != ExtendedBoolean.FALSE)
		{
			if (vertCompress == ExtendedBoolean.TRUE)
			{
				content = content + " w:vertCompress=\"true\"";
			}
			else
			{
				content = content + " w:vertCompress=\"false\"";
			}
		}

		// For example, a default object with vert = TRUE renders as <w:eastAsianLayout w:id="0"
		// w:vert="true"/>.
		return "<w:eastAsianLayout" + content + "/>";
	}
}
