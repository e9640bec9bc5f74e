/*
 * Describes horizontal placement as a reference frame, an optional alignment and an optional
 * offset. It renders them as a wp:positionH element, using WordEnumUtil to turn the enum values
 * into their text form.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class HorizontalPositioning 
{
	private HorizontalRelativePositioning relativeFrom;
	private RelativeHorizontalAlignment alignment;
	private Unit offset;

	/**
	 * NONE serves as the unset marker for both enums. While a field holds it, toString() skips the
	 * relativeFrom attribute or the align child.
	 */
	public HorizontalPositioning() 
	{
		relativeFrom = HorizontalRelativePositioning.NONE;
		alignment = RelativeHorizontalAlignment.NONE;
	}

	/**
	 * The enum values are shared by assignment; only the offset Unit is duplicated.
	 */
	public HorizontalPositioning copy()
	{
		HorizontalPositioning copy = new HorizontalPositioning();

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
	 * When both are set, wp:align and wp:posOffset are both written, align first. With nothing set
	 * the result is an empty <wp:positionH></wp:positionH>.
	 */
	public String toString()
	{
		String str = "";

		if (relativeFrom != HorizontalRelativePositioning.NONE)
		{
			str += " relativeFrom=\"" + WordEnumUtil.toHorizontalRelativePositioningValue(relativeFrom) + "\"";
		}

		str = "<wp:positionH" + str + ">";

		if (alignment != RelativeHorizontalAlignment.NONE)
		{
			str += "<wp:align>" + WordEnumUtil.toRelativeHorizontalAlignmentValue(alignment) + "</wp:align>";
		}

		if (offset != null)
		{
			str += "<wp:posOffset>" + offset.getValue() + "</wp:posOffset>";
		}

		str += "</wp:positionH>";
		return str;
	}
}
