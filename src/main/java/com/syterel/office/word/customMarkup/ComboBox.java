/*
 * Models a combo box control as an ordered list of items plus a last value, and writes it out as a
 * w:comboBox element.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ComboBox
{
	private List<ComboBoxListItem> items;
	private String lastValue;

	public ComboBox()
	{		
		items = new ArrayList<ComboBoxListItem>();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public ComboBox copy()
	{
		ComboBox copy = new ComboBox();
		
		for (ComboBoxListItem item : items)
		{
			// Each item is copied as well, so editing the copy's items leaves this box untouched.
			copy.items.add(item.copy());
		}
		
		copy.lastValue = lastValue;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String result = "<w:comboBox";
		
		if (lastValue != null)
		{
			result += " w:lastValue=\"" + Util.escapeXml(lastValue) + "\"";
		}
		
		result += ">";
		
		// Items follow the optional lastValue attribute in list order; an empty list gives
		// <w:comboBox></w:comboBox>.
		for (int i = 0; i < items.size(); i++)
		{
			result += items.get(i).toString();
		}
			
		result += "</w:comboBox>";
		
		return result;
	}	
}
