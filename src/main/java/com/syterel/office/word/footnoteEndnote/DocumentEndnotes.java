/*
 * Holds endnotes in list order. copy() fills a new holder with each endnote's own copy(), and
 * toString() emits the whole endnotes part, appending each non-null endnote's XML between a fixed
 * header and the closing w:endnotes tag.
 */
package com.syterel.office.word.footnoteEndnote;

import java.util.ArrayList;
import java.util.List;

/**
 * The endnotes part, written whole (XML declaration and namespaces included) as w:endnotes.
 */
public class DocumentEndnotes
{
	private List<Endnote> endnotes = new ArrayList<Endnote>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DocumentEndnotes copy()
	{
		DocumentEndnotes copy = new DocumentEndnotes();

		for (int i = 0; i < endnotes.size(); i++)
		{
			copy.endnotes.add(endnotes.get(i).copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The root declares r, w, m, v, o, w10 and wp once, covering every prefix the endnote XML
		// may use.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:endnotes xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";

		for (int i = 0; i < endnotes.size(); i++)
		{
			// Null entries are skipped rather than written.
			if (endnotes.get(i) != null)
			{
				xml = xml + endnotes.get(i).toString();
			}
		}

		// An empty or all-null list still yields a well-formed root with no children.
		xml = xml + "</w:endnotes>";

		return xml;
	}
}
