/*
 * Holds a section's column layout, a list of per-column entries plus shared settings, and turns it
 * into a w:cols element; copy builds an independent copy, copying each column through its own copy
 * method, and clone returns it.
 */
package com.syterel.office.word.sections;

import com.syterel.office.ExtendedBoolean;

import java.util.ArrayList;
import java.util.List;

public class ColumnDefinitions
{	
	private List<SingleColumn> columns = new ArrayList<SingleColumn>();
	
	private ExtendedBoolean equalWidth = ExtendedBoolean.FALSE;
	/**
	 * A negative count or spacing means unset and leaves the attribute out; -1 is the default for
	 * both.
	 */
	private int columnCount = -1;	
	private ExtendedBoolean separator = ExtendedBoolean.FALSE;	
	private int spacing = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public ColumnDefinitions copy()
	{
		ColumnDefinitions copy = new ColumnDefinitions();	
		
		for (int i = 0; i < this.columns.size(); i++)
		{
			copy.columns.add(this.columns.get(i).copy()); 
		}
		
		copy.separator = separator;
		copy.equalWidth = equalWidth;
		copy.columnCount = columnCount;
		copy.spacing = spacing;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		// FALSE means unset and writes nothing, TRUE writes on and any other value writes off;
		// w:sep below follows the same rule.
		if(equalWidth != ExtendedBoolean.FALSE)
		{
			if(equalWidth == ExtendedBoolean.TRUE)
			{
				attributes += " w:equalWidth=\"on\""; 

			}
			else
			{
				attributes += " w:equalWidth=\"off\""; 
			}
		}
		
		if(columnCount >= 0)
		{
			attributes += " w:num=\"" + columnCount + "\""; 
		}
		
		if(separator != ExtendedBoolean.FALSE)
		{
			if(separator == ExtendedBoolean.TRUE)
			{
				attributes += " w:sep=\"on\""; 

			}
			else
			{
				attributes += " w:sep=\"off\"";
			}
		}
		
		String contents = "";

		if(spacing >= 0)
		{
			attributes += " w:space=\"" + spacing + "\""; 
		}	
		
		for(int i = 0; i < columns.size(); i++)
		{
			contents += columns.get(i).toString();
		}
		
		// The element always has open and close tags, so an instance with no attributes and no
		// columns gives <w:cols></w:cols>.
		return "<w:cols" + attributes + ">" + contents + "</w:cols>";	
	}
}
