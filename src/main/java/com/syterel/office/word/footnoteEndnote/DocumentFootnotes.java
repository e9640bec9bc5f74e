/*
 * Holds footnotes in list order. copy() builds a new holder from each footnote's own copy(), and
 * toString() produces the complete footnotes part by appending each non-null footnote's XML, in
 * order, after a fixed header and before the closing w:footnotes tag.
 */
package com.syterel.office.word.footnoteEndnote;

import java.util.ArrayList;
import java.util.List;

/**
 * The footnotes part, written whole (XML declaration and namespaces included) as w:footnotes.
 */
public class DocumentFootnotes
{
	private List<Footnote> footnotes = new ArrayList<Footnote>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DocumentFootnotes copy()
	{
		DocumentFootnotes copy = new DocumentFootnotes();

		for (int i = 0; i < footnotes.size(); i++)
		{
			copy.footnotes.add(footnotes.get(i).copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The XML declaration and the seven namespace prefixes (r, w, m, v, o, w10, wp) are
		// declared here once, on the root, for all footnote children.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:footnotes xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";

		for (int i = 0; i < footnotes.size(); i++)
		{
			// Null entries are skipped rather than written.
			if (footnotes.get(i) != null)
			{
				xml = xml + footnotes.get(i).toString();
			}
		}

		// If no footnotes are held, or all are null, the output is only the header and this
		// closing tag.
		xml = xml + "</w:footnotes>";

		return xml;
	}
}
