/*
 * Builds a deep copy and an XML fragment for a picture fill. The fragment has a dpi attribute and
 * a rotate-with-shape flag, then the image reference, source rectangle, stretch and tile children
 * in that fixed order. Each part that is not set is skipped.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.Blip;
import com.syterel.office.drawing.SourceRectangle;
import com.syterel.office.drawing.Stretch;
import com.syterel.office.drawing.Tile;

final class BlipFillProperties 
{
	private int dpi;
	private boolean rotWithShape;
	private Blip blip;
	private SourceRectangle sourceRectangle;
	private Stretch stretch;
	private Tile tile;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public BlipFillProperties()
	{
		// -1 marks dpi as unset; toString writes the attribute only for values of zero or more, so
		// a dpi of 0 is still written as dpi="0".
		dpi  = -1;
		blip = new Blip();
	}
	
	public final BlipFillProperties copy()
	{
		BlipFillProperties copy = new BlipFillProperties();

		if (blip != null)
		{
			copy.blip = blip.copy();
		}

		copy.dpi = dpi;
		copy.rotWithShape     = rotWithShape;

		if (sourceRectangle != null)
		{
			copy.sourceRectangle = sourceRectangle.copy();
		}

		if (stretch != null)
		{
			copy.stretch = stretch.copy();
		}

		if (tile != null)
		{
			copy.tile = tile.copy();
		}

		return copy;
	}
	
	public final String toString()
	{
		String str = "";

		if (dpi >= 0)
		{
			str += " dpi=\"" + dpi + "\"";
		}

		if (rotWithShape)
		{
			str += " rotWithShape=\"true\"";
		}

		str = "<cdr:blipFill" + str + ">";

		String xml = blip.toString();

		// The image reference is appended only when Blip.isEmpty reports that its text is not the
		// empty form.
		if (!Blip.isEmpty(xml))
		{
			str += xml;
		}

		if (sourceRectangle != null)
		{
			str += sourceRectangle.toString();
		}

		if (stretch != null)
		{
			str += stretch.toString();
		}

		if (tile != null)
		{
			str += tile.toString();
		}

		str += "</cdr:blipFill>";

		return str;
	}
}
