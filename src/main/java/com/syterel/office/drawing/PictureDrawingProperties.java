/*
 * Holds the id, name, description and hidden flag of a picture and writes them, each null one left
 * out, as attributes of a self-closing pic:cNvPr in the order id, name, descr, hidden. copy
 * duplicates the fields and clone returns it.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

final class PictureDrawingProperties
{	
	private String description;
	private boolean hidden;
	private String shapeId;
	private String shapeName;
	
	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	protected final PictureDrawingProperties copy()
	{
		PictureDrawingProperties copy = new PictureDrawingProperties();
		copy.description = description;
		copy.shapeId = shapeId;
		copy.hidden = hidden;
		copy.shapeName = shapeName;
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "";
	
		if (shapeId != null)
		{
			text = text + " id=\"" + Util.ConvertIllegalCharactersInXml(shapeId) + "\"";
		}
	
		if (shapeName != null)
		{
			text = text + " name=\"" + Util.ConvertIllegalCharactersInXml(shapeName) + "\"";
		}
	
		if (description != null)
		{
			text = text + " descr=\"" + Util.ConvertIllegalCharactersInXml(description) + "\"";
		}
	
		if (hidden)
		{
			text = text + " hidden=\"1\"";
		}
	
		text = "<pic:cNvPr" + text + "/>";
	
		return text;
	}

	/**
	 * Passing null removes the id attribute from the output; the value is escaped only when
	 * written.
	 */
	void setShapeId(String shapeId)
	{
		this.shapeId = shapeId;
	}

	void setShapeName(String shapeName)
	{
		this.shapeName = shapeName;
	}
}
