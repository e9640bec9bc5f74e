/*
 * Holds paragraph spacing values and writes them as a w:spacing element. copy carries every field
 * over directly, since each is an int or an enum constant, and clone delegates to it. toString
 * writes each numeric attribute only when it is zero or more, so the default -1 means unset, and
 * omits lineRule when it is NONE.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

/**
 * Represents spacing between lines and below or above paragraphs.
 */
public class Spacing 
{
	private int after = -1;
	/**
	 * FALSE is the unset state here: toString writes nothing for it, "1" for TRUE and "0" for any
	 * other ExtendedBoolean value.
	 */
	private ExtendedBoolean afterAutospacing = ExtendedBoolean.FALSE;
	private int afterLines = -1;
	private int before = -1;
	private ExtendedBoolean beforeAutospacing = ExtendedBoolean.FALSE;
	private int beforeLines = -1;
	private int line = -1;
	private LineSpacingRule lineRule = LineSpacingRule.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public Spacing copy() 
	{
		Spacing copy = new Spacing();
		
		copy.after = after;
		copy.afterAutospacing = afterAutospacing;
		copy.afterLines = afterLines;
		copy.before = before;
		copy.beforeAutospacing = beforeAutospacing;
		copy.beforeLines = beforeLines;
		copy.line = line;
		copy.lineRule = lineRule;
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		String prop = "";

		if (after >= 0)
		{
			prop = prop + " w:after=\"" + after + "\"";
		}

		// Because FALSE produces no attribute, an explicit "0" comes only from a value that is
		// neither TRUE nor FALSE.
		if (afterAutospacing != ExtendedBoolean.FALSE)
		{
			if (afterAutospacing == ExtendedBoolean.TRUE)
			{
				prop = prop + " w:afterAutospacing=\"1\"";
			}
			else
			{
				prop = prop + " w:afterAutospacing=\"0\"";
			}
		}

		if (afterLines >= 0)
		{
			prop = prop + " w:afterLines=\"" + afterLines + "\"";
		}

		if (before >= 0)
		{
			prop = prop + " w:before=\"" + before + "\"";
		}

		if (beforeAutospacing != ExtendedBoolean.FALSE)
		{
			if (beforeAutospacing == ExtendedBoolean.TRUE)
			{
				prop = prop + " w:beforeAutospacing=\"1\"";
			}
			else
			{
				prop = prop + " w:beforeAutospacing=\"0\"";
			}
		}

		if (beforeLines >= 0)
		{
			prop = prop + " w:beforeLines=\"" + beforeLines + "\"";
		}

		if (line >= 0)
		{
			prop = prop + " w:line=\"" + line + "\"";
		}		

		String xml = "<w:spacing" + prop;

		// lineRule is added after the other attributes, so it always comes last when present.
		if (lineRule != LineSpacingRule.NONE)
		{
			xml = xml + " w:lineRule=\"" + WordEnumUtil.toLineSpacingRuleValue(lineRule) + "\"";
		}
		
		xml = xml + "/>";

		return xml;
	}
}
