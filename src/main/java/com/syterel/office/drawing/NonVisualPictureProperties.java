/*
 * Builds the pic:nvPicPr XML fragment from a picture drawing-properties part and a picture-locks
 * part, both created at construction so neither starts out null. copy builds a new instance from
 * each part's own copy, and clone returns that result. toString writes the drawing text, then the
 * locks text, inside the element tags.
 */
package com.syterel.office.drawing;

final class NonVisualPictureProperties
{
	private PictureDrawingProperties drawingProperties = new PictureDrawingProperties();
	private PictureProperties pictureLocks = new PictureProperties();

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	protected NonVisualPictureProperties copy()
	{
		NonVisualPictureProperties copy = new NonVisualPictureProperties();

		copy.drawingProperties = drawingProperties.copy();
		copy.pictureLocks = pictureLocks.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String str = drawingProperties.toString();

		// The drawing text follows the opening tag only when DrawingProperties.isEmpty reports it
		// as not empty; otherwise the opening tag stands alone and the locks text comes right
		// after it.
		if (!DrawingProperties.isEmpty(str))
		{
			str = "<" + "pic:nvPicPr" + ">" + str;
		}
		else
		{
			str = "<" + "pic:nvPicPr" + ">";
		}

		str += pictureLocks.toString();  

		str += "</" + "pic:nvPicPr" + ">";

		return str;
	}

	/**
	 * Returns true only for exactly "<pic:nvPicPr></pic:nvPicPr>", with nothing between the tags;
	 * a null argument throws NullPointerException.
	 */
	static boolean isEmptyElement(String prefix)
	{
		if (prefix.equals("<" + "pic:nvPicPr" + "></" + "pic:nvPicPr" + ">"))
		{
			return true;
		}

		return false;
	}

	PictureDrawingProperties getDrawingProperties()
	{
		return drawingProperties;
	}
}
