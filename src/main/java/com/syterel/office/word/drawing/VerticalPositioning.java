/*
 * Describes vertical placement as a reference frame, an optional alignment and an optional offset.
 * It renders them as a wp:positionV element, using WordEnumUtil to convert the enum values to
 * text.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class VerticalPositioning 
{
	private VerticalRelativePositioning relativeFrom;
	private RelativeVerticalAlignment alignment;
	private Unit offset;

	/**
	 * NONE is the unset marker for both enums. While a field holds it, toString() omits the
	 * relativeFrom attribute or the align child.
	 */
	public VerticalPositioning() 
	{
		relativeFrom = VerticalRelativePositioning.NONE;
		alignment = RelativeVerticalAlignment.NONE;
	}

	/**
	 * The enums are shared by assignment; only the offset Unit gets its own copy.
	 */
	public VerticalPositioning copy()
	{
		VerticalPositioning copy = new VerticalPositioning();

		if (this.offset != null)
		{
			copy.offset = this.offset.copy();
		}

		copy.alignment = this.alignment;
		copy.relativeFrom = this.relativeFrom;

		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * Align is written before posOffset, and both appear when both are set. With nothing set the
	 * output is <wp:positionV></wp:positionV>.
	 */
	public String toString()
	{
		String str = "";

		if (relativeFrom != VerticalRelativePositioning.NONE)
		{
			str += " relativeFrom=\"" + WordEnumUtil.toVerticalRelativePositioningValue(relativeFrom) + "\"";
		}

		str = "<wp:positionV" + str + ">";

		if (alignment != RelativeVerticalAlignment.NONE)
		{
			str += "<wp:align>" + WordEnumUtil.toRelativeVerticalAlignmentValue(alignment) + "</wp:align>";
		}

		if (offset != null)
		{
			str += "<wp:posOffset>" + offset.getValue() + "</wp:posOffset>";
		}

		str += "</wp:positionV>";
		return str;
	}
}
