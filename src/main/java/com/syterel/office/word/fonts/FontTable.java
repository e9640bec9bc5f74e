package com.syterel.office.word.fonts;

import java.util.ArrayList;
import java.util.List;

/**
 * The font table part, written whole (XML declaration and namespaces included) as w:fonts.
 */
public class FontTable
{
	private List<Font> fonts = new ArrayList<Font>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FontTable copy()
	{
		FontTable copy = new FontTable();

		for (int i = 0; i < fonts.size(); i++)
		{
			copy.fonts.add(fonts.get(i).copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:fonts xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">";

		for (int i = 0; i < fonts.size(); i++)
		{
			// Null entries are skipped rather than written.
			if (fonts.get(i) != null)
			{
				xml = xml + fonts.get(i).toString();
			}
		}

		xml = xml + "</w:fonts>";

		return xml;
	}
}
