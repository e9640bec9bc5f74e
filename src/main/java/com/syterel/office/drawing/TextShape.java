/*
 * Writes a text shape as an a:txSp element holding an optional text body followed by either the
 * use-shape-rectangle flag or a transform. copy, copyShape and clone return a new shape with its
 * own copies of the body and the transform.
 */
package com.syterel.office.drawing;

public class TextShape implements IGroupElement
{
	private boolean useShapeRectangle;
	private ShapeTextBody textBody;
	private Transform2D transform;
	
	@Override
	public TextShape copy()
	{
		return copyShape();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyShape();
	}

	public TextShape copyShape()
	{
		TextShape copy = new TextShape();
		
		if(textBody != null)
		{
			copy.textBody = textBody.copy();
		}
		
		copy.useShapeRectangle = useShapeRectangle;
		
		if(transform != null)
		{
			copy.transform = transform.copy();
		}
				
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<a:txSp>";
		
		if(textBody != null)
		{
			xml += textBody.toString();
		}
		
		// When useShapeRectangle is true, the transform is never written even if it is set, so the
		// output holds at most one of the two.
		if(useShapeRectangle)
		{
			xml += "<a:useSpRect/>";
		}
		else
		{
			if(transform != null)
			{
				xml += transform.toString();
			}
		}

		xml += "</a:txSp>";
		
		return xml;
	}
	
}
