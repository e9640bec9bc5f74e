/*
 * Holds the wrapping settings of a VML shape and writes them as one self-closing w10:wrap element.
 * Each of the four enum fields starts at NONE, and toString writes an attribute only for fields
 * changed from NONE, always in the order type, side, anchorx, anchory. The copy methods of both
 * element interfaces and clone all delegate to copy, which assigns the four enum values to a new
 * instance.
 */
package com.syterel.office.vml;

public class Wrap implements IShapeElement
{
	private HorizontalAnchorType horizontalAnchor = HorizontalAnchorType.NONE;
	private VerticalAnchorType verticalAnchor = VerticalAnchorType.NONE;
	private WrapType wrapType = WrapType.NONE;
	private WrapSide wrapSide = WrapSide.NONE;
	
	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}
	
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}

	/**
	 * Returns copy of object
	 */
	public Wrap copy() 
	{
		// Assigning the enum fields is enough to make a separate copy, because enum constants are
		// shared singletons with no per-copy state.
		Wrap copy = new Wrap();
		copy.horizontalAnchor = this.horizontalAnchor;
		copy.wrapSide = this.wrapSide;
		copy.wrapType = this.wrapType;
		copy.verticalAnchor = this.verticalAnchor;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
		return copy();
    }
	
	public String toString()
	{
		String innerXml = "";

		// With every field at NONE the result is the bare <w10:wrap/>. With wrapType SQUARE and
		// wrapSide BOTH it is <w10:wrap type="square" side="both"/>.
		if (wrapType != WrapType.NONE)
		{
			String value = "";

			if (wrapType == WrapType.SQUARE)
			{
				value = "square";
			}
			else if (wrapType == WrapType.THROUGH)
			{
				value = "through";
			}
			else if (wrapType == WrapType.TIGHT)
			{
				value = "tight";
			}
			else if (wrapType == WrapType.TOP_AND_BOTTOM)
			{
				value = "topAndBottom";
			}
			else
			{
				// Any non-NONE constant without a branch above is written as "none", not skipped.
				value = "none";
			}

			innerXml += " type=\"" + value + "\"";
		}
		if (wrapSide != WrapSide.NONE)
		{
			String value = "";

			if (wrapSide == WrapSide.BOTH)
			{
				value = "both";
			}
			else if (wrapSide == WrapSide.LARGEST)
			{
				value = "largest";
			}
			else if (wrapSide == WrapSide.LEFT)
			{
				value = "left";
			}
			else if (wrapSide == WrapSide.RIGHT)
			{
				value = "right";
			}
			else
			{
				value = "none";
			}

			innerXml += " side=\"" + value + "\"";
		}
		if (horizontalAnchor != HorizontalAnchorType.NONE)
		{
			String value = "";

			if (horizontalAnchor == HorizontalAnchorType.CHARACTER)
			{
				// CHARACTER is written in the short form "char".
				value = "char";
			}
			else if (horizontalAnchor == HorizontalAnchorType.MARGIN)
			{
				value = "margin";
			}
			else if (horizontalAnchor == HorizontalAnchorType.PAGE)
			{
				value = "page";
			}
			else if (horizontalAnchor == HorizontalAnchorType.TEXT)
			{
				value = "text";
			}
			else
			{
				value = "none";
			}

			innerXml += " anchorx=\"" + value + "\"";
		}
		if (verticalAnchor != VerticalAnchorType.NONE)
		{
			String value = "";

			if (verticalAnchor == VerticalAnchorType.LINE)
			{
				value = "line";
			}
			else if (verticalAnchor == VerticalAnchorType.MARGIN)
			{
				value = "margin";
			}
			else if (verticalAnchor == VerticalAnchorType.PAGE)
			{
				value = "page";
			}
			else if (verticalAnchor == VerticalAnchorType.TEXT)
			{
				value = "text";
			}
			else
			{
				value = "none";
			}

			innerXml += " anchory=\"" + value + "\"";
		}

		return "<w10:wrap" + innerXml + "/>";
	}
}
