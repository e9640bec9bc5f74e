/*
 * Holds the ordered block elements of a document body together with its section settings. toString
 * writes them as a w:body element, with the section markup after all blocks. copy copies each
 * block through copyBlock and the section through Section.copy.
 */
package com.syterel.office.word;

import com.syterel.office.word.sections.Section;

import java.util.ArrayList;
import java.util.List;

public class Body
{
	private List<IBlockElement> elements = new ArrayList<IBlockElement>();
	private Section section = new Section();

	/**
	Returns copy of object
	 */
	public Body copy() 
	{
		Body copy = new Body();
		
		for(IBlockElement element : elements)
		{
			copy.elements.add(element.copyBlock());
		}
		
		// section is not null-checked here, so a null section throws in copy, even though toString
		// tolerates a null section.
		copy.section = this.section.copy();
		
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public String toString()
	{
		// The initial capacity of 16384 characters reduces reallocation while appending; it does
		// not limit the output size.
		StringBuilder sb = new StringBuilder(16*1024);
		sb.append("<w:body>");

		for (int i = 0; i < elements.size(); i++)
		{
			// Null entries are skipped, so a list with gaps still produces well-formed output.
			if(elements.get(i) != null)
				sb.append(elements.get(i).toString());
		}
		
		if (section != null)
		{
			sb.append(section.toString());
		}

		sb.append("</w:body>");

		return sb.toString();
	}
}
