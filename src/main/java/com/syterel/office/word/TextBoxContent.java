package com.syterel.office.word;

import java.util.ArrayList;
import java.util.List;

public class TextBoxContent 
{
	private List<IBlockElement> elements = new ArrayList<IBlockElement>();
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public TextBoxContent copy() 
	{
		TextBoxContent copy = new TextBoxContent();
		
		for(IBlockElement blockElement : elements)
		{
			// Each element is copied through copyBlock. A null entry would fail here, although
			// toString skips nulls.
			copy.elements.add(blockElement.copyBlock());
		}
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		String xml = "<w:txbxContent>";

		for(int i = 0; i < elements.size(); i++)
		{			
			if(elements.get(i) != null)
			{
				xml = xml + elements.get(i).toString();
			}
		}

		xml = xml + "</w:txbxContent>";

		return xml;
	}
	/**
	 * Gets a text box's content blocks.
	 */
	public List<IBlockElement> getElements()
	{
		// This returns the live list, so changes made through it affect this instance.
		return elements;
	}
}
