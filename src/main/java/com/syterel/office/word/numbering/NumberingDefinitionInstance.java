/*
 * Represents one numbering instance that points at an abstract numbering by id and may carry
 * per-level overrides, written as w:num. copy keeps both ids and copies each override in order.
 */
package com.syterel.office.word.numbering;

import java.util.ArrayList;
import java.util.List;

public class NumberingDefinitionInstance 
{
	private int								numId				= -1;
	private int								abstractNumId		= -1;
	private List<NumberingLevelOverride>	levelOverrides		= new ArrayList<NumberingLevelOverride>();
	
    @Override
    public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public NumberingDefinitionInstance copy()
    {
		NumberingDefinitionInstance copy = new NumberingDefinitionInstance();
		
		copy.abstractNumId	= abstractNumId;
		copy.numId			= numId;
		
		for(NumberingLevelOverride levelOverride : levelOverrides)
        {
			copy.levelOverrides.add(levelOverride.copy());
		}
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		// numId 3 with abstractNumId 0 and no overrides gives <w:num w:numId="3"><w:abstractNumId
		// w:val="0" /></w:num>; a value of -1 drops either part.
		String value = "<w:num" + (numId >= 0 ? " w:numId=\"" + numId + "\"" : "") + ">";
		
		if (abstractNumId >= 0)
        {
			value = value + "<w:abstractNumId w:val=\"" + abstractNumId + "\" />";
		}
		
		for(int i = 0; i < levelOverrides.size(); i++)
        {
			value = value + levelOverrides.get(i).toString();
		}
		
		value += "</w:num>";
		
		return value;
	}
}
