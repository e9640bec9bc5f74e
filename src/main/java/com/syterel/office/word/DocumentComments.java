/*
 * Holds comments in list order. copy() fills a new holder with each comment's own copy(), and
 * toString() writes the whole comments part by appending every comment's XML, in order, between a
 * fixed header and the closing w:comments tag.
 */
package com.syterel.office.word;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments part, written whole (XML declaration and namespaces included) as w:comments.
 */
public class DocumentComments
{
	private List<Comment> comments = new ArrayList<Comment>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DocumentComments copy()
	{
		DocumentComments copy = new DocumentComments();

		for (int i = 0; i < comments.size(); i++)
		{
			copy.comments.add(comments.get(i).copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The header carries the XML declaration and declares the r, w, m, v, o, w10 and wp
		// prefixes once, for all child elements to use.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:comments xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";

		for (int i = 0; i < comments.size(); i++)
		{
			xml = xml + comments.get(i).toString();
		}

		xml = xml + "</w:comments>";

		return xml;
	}
}
