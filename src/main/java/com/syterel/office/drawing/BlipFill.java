/*
 * Builds the pic:blipFill element of a picture fill: dpi and rotWithShape become attributes, then
 * blip, source rectangle, stretch and tile follow as children in that order. copy deep-copies each
 * non-null part and clone returns it.
 */
package com.syterel.office.drawing;

final class BlipFill
{	
	private Blip blip;
	private int dpi;
	private boolean rotateWithShape;
	private SourceRectangle sourceRectangle;
	private Stretch stretch;
	private Tile tile;
	
	public BlipFill()
	{
		blip = new Blip();
		// -1 means unset; toString writes dpi only when it is 0 or more, so 96 gives dpi="96".
		dpi = -1;
	}
	
	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	protected final BlipFill copy()
	{
		// A new BlipFill already holds a fresh Blip, so a null blip here leaves that fresh one in
		// the copy.
		BlipFill copy = new BlipFill();

		if (blip != null)
		{
			copy.blip = blip.copy();
		}

		copy.dpi = dpi;
		copy.rotateWithShape = rotateWithShape;
	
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
	
	@Override
	public final String toString()
	{
		String text;
		text = "";
	
		if (dpi >= 0)
		{
			text = text + " dpi=\"" + dpi + "\"";
		}
	
		if (rotateWithShape)
		{
			text = text + " rotWithShape=\"true\"";
		}
	
		text = "<pic:blipFill" + text + ">";
	
		String blipText = blip.toString();

		// A blip that Blip.isEmpty reports empty is left out rather than written.
		if (!Blip.isEmpty(blipText))
		{
			text = text + blipText;
		}
	
		if (sourceRectangle != null)
		{
			text = text + sourceRectangle.toString();
		}
	
		if (stretch != null)
		{
			text = text + stretch.toString();
		}
	
		if (tile != null)
		{
			text = text + tile.toString();
		}
	
		text = text + "</pic:blipFill>";
	
		return text;
	}
	
	/**
	 * Matches only the text toString gives when nothing is set.
	 */
	static boolean isEmpty(String text)
	{
		if (text.equals("<pic:blipFill></pic:blipFill>"))
		{
			return true;
		}

		return false;
	}
}
