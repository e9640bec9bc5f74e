/*
 * Holds a footer's block-level content in order. copy() fills a new footer with each element's
 * copyBlock() result, and toString() writes the complete footer part, appending each non-null
 * element's XML inside w:ftr after a fixed header.
 */
package com.syterel.office.word.headerFooter;

import com.syterel.office.word.IBlockElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A footer part, written whole (XML declaration and namespaces included) as w:ftr.
 */
public class Footer
{
	/**
	 * Typed by the IBlockElement interface, so any implementing block kind can be stored, and
	 * copy() reaches it through copyBlock().
	 */
	private List<IBlockElement> content = new ArrayList<IBlockElement>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Footer copy()
	{
		Footer copy = new Footer();

		for (int i = 0; i < content.size(); i++)
		{
			copy.content.add(content.get(i).copyBlock());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:ftr xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";

		for (int i = 0; i < content.size(); i++)
		{
			// Null entries are skipped rather than written.
			if (content.get(i) != null)
			{
				xml = xml + content.get(i).toString();
			}
		}

		// With no content, or only nulls, the part is just the header and this closing tag.
		xml = xml + "</w:ftr>";

		return xml;
	}
}
