/*
 * Run content that wraps an anchored or an inline drawing in a w:drawing element. copyRun, clone
 * and copy all return a copy in which each part that is set has been duplicated.
 */
package com.syterel.office.word;

import com.syterel.office.word.drawing.Anchor;
import com.syterel.office.word.drawing.Inline;

public class DrawingObject implements IRunContent {

	private Inline inline;
	private Anchor anchor;

	public DrawingObject()
	{

	}

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DrawingObject copy()
	{
		DrawingObject temp = new DrawingObject();

		if (anchor != null)
		{
			temp.anchor = anchor.copy();
		}

		if (inline != null)
		{
			temp.inline = inline.copy();
		}

		return temp;
	}

	@Override
	public String toString()
	{
		String content = "<w:drawing>";

		// The anchor wins when both parts are set, and the inline part is then left out of the
		// text. With neither set, the result is an empty <w:drawing></w:drawing>.
		if (anchor != null)
		{
			content = "<w:drawing>" + anchor.toString();
		}
		else if (inline != null)
		{
			content = "<w:drawing>" + inline.toString();
		}

		content = content + "</w:drawing>";

		return content;
	}
}
