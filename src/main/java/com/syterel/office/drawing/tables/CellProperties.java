/*
 * Holds the formatting of a single table cell: four margins, text direction, anchoring, horizontal
 * overflow, six border lines and six kinds of fill. copy builds an independent duplicate, copying
 * each non-null border and fill through its own copy and assigning the margins, enums and flag
 * directly. toString writes an a:tcPr element whose attributes come from the set scalar values and
 * whose children are the non-null borders followed by the non-null fills.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.drawing.BottomBorderLine;
import com.syterel.office.drawing.BottomLeftToTopRightBorderLine;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.LeftBorderLine;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.RightBorderLine;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.TextAnchoringType;
import com.syterel.office.drawing.TextHorizontalOverflowType;
import com.syterel.office.drawing.TopBorderLine;
import com.syterel.office.drawing.TopLeftToBottomRightBorderLine;
import com.syterel.office.drawing.VerticalTextType;

public class CellProperties 
{
	/**
	 * Integer.MIN_VALUE is the not-set marker for each margin; only a larger value is written as
	 * an attribute.
	 */
	private int marginLeft = Integer.MIN_VALUE;
	private int marginRight = Integer.MIN_VALUE;
	private int marginTop = Integer.MIN_VALUE;
	private int marginBottom = Integer.MIN_VALUE;
	/**
	 * Each enum starts at NONE, which toString treats as unset and omits; any other value is
	 * turned into its attribute text by DrawingEnumUtil.
	 */
	private VerticalTextType verticalText = VerticalTextType.NONE;
	private TextAnchoringType anchoring = TextAnchoringType.NONE;
	/**
	 * Written as anchorCtr="1" only when true; false adds nothing.
	 */
	private boolean anchorCenter;
	private TextHorizontalOverflowType horizontalOverflow = TextHorizontalOverflowType.NONE;
	
	private LeftBorderLine leftBorderLine;
	private RightBorderLine rightBorderLine;
	private TopBorderLine topBorderLine;
	private BottomBorderLine bottomBorderLine;
	private TopLeftToBottomRightBorderLine topLeftToBottomRightBorderLine;
	private BottomLeftToTopRightBorderLine bottomLeftToTopRightBorderLine;
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PictureFill pictureFill;
	private PatternFill patternFill;
	private GroupFill groupFill;

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public CellProperties copy() 
	{
		CellProperties properties = new CellProperties();
    	
    	
    	// Each fill and border is copied only when present, so the duplicate keeps the same
    	// pattern of nulls as the source.
    	if (this.pictureFill != null)
    	{
    		properties.pictureFill = this.pictureFill.copy();
    	}
    	
    	if (this.gradientFill != null)
    	{
    		properties.gradientFill = this.gradientFill.copy();
    	}
    	
    	if (this.groupFill != null)
    	{
    		properties.groupFill = this.groupFill.copy();
    	}
    	
    	if (this.noFill != null)
    	{
    		properties.noFill = this.noFill.copy();
    	}
    	
    	if (this.patternFill != null)
    	{
    		properties.patternFill = this.patternFill.copy();
    	}
    	
    	if (this.solidFill != null)
    	{
    		properties.solidFill = this.solidFill.copy();
    	}
		
		if (this.bottomBorderLine != null)
		{
			properties.bottomBorderLine = this.bottomBorderLine.copy();
		}
		
		if (this.bottomLeftToTopRightBorderLine != null)
		{
			properties.bottomLeftToTopRightBorderLine = this.bottomLeftToTopRightBorderLine.copy();
		}
		
		if (this.leftBorderLine != null)
		{
			properties.leftBorderLine = this.leftBorderLine.copy();
		}
		
		if (this.rightBorderLine != null)
		{
			properties.rightBorderLine = this.rightBorderLine.copy();
		}
		
		if (this.topBorderLine != null)
		{
			properties.topBorderLine = this.topBorderLine.copy();
		}
		
		if (this.topLeftToBottomRightBorderLine != null)
		{
			properties.topLeftToBottomRightBorderLine = this.topLeftToBottomRightBorderLine.copy();
		}
		
        // Enums and primitives are plain values, so direct assignment gives the copy its own
        // settings.
        properties.anchoring = this.anchoring;
        properties.anchorCenter = this.anchorCenter;
        properties.horizontalOverflow = this.horizontalOverflow;
        properties.marginBottom = this.marginBottom;
        properties.marginLeft = this.marginLeft;
        properties.marginRight = this.marginRight;
        properties.marginTop = this.marginTop;
        properties.verticalText = this.verticalText;
    		
    	return properties;
	}
	
	@Override
	public String toString()
	{
		// Attributes are gathered into a string first and then wrapped in the opening tag. For
		// example, a marginLeft of 91440 and a marginTop of 45720 with everything else unset give
		// <a:tcPr marL="91440" marT="45720"></a:tcPr>.
		String xml = "";
		
		// Attribute order is fixed: marL, marR, marT, marB, vert, anchor, anchorCtr, horzOverflow.
		if (marginLeft > Integer.MIN_VALUE)
		{
			xml = xml + " marL=\"" + marginLeft + "\"";
		}
		
		if (marginRight > Integer.MIN_VALUE)
		{
			xml = xml + " marR=\"" + marginRight + "\"";
		}
		
		if (marginTop > Integer.MIN_VALUE)
		{
			xml = xml + " marT=\"" + marginTop + "\"";
		}
		
		if (marginBottom > Integer.MIN_VALUE)
		{
			xml = xml + " marB=\"" + marginBottom + "\"";
		}
		
		if (verticalText != VerticalTextType.NONE)
		{
			xml = xml + " vert=\"" + DrawingEnumUtil.toVerticalTextTypeValue(verticalText) + "\"";
		}
		
		if (anchoring != TextAnchoringType.NONE)
		{
			xml = xml + " anchor=\"" + DrawingEnumUtil.toTextAnchoringTypeValue(anchoring) + "\"";
		}
		
		if (anchorCenter)
		{
			xml = xml + " anchorCtr=\"1\"";
		}
		
		if (horizontalOverflow != TextHorizontalOverflowType.NONE)
		{
			xml = xml + " horzOverflow=\"" + DrawingEnumUtil.toTextHorizontalOverflowTypeValue(horizontalOverflow) + "\"";
		}
		
		xml = "<a:tcPr" + xml + ">";
		
		// Border children come in the order left, right, top, bottom, top-left to bottom-right,
		// bottom-left to top-right.
		if (leftBorderLine != null)
		{
			xml = xml + leftBorderLine.toString();
		}
		
		if (rightBorderLine != null)
		{
			xml = xml + rightBorderLine.toString();
		}
		
		if (topBorderLine != null)
		{
			xml = xml + topBorderLine.toString();
		}
		
		if (bottomBorderLine != null)
		{
			xml = xml + bottomBorderLine.toString();
		}
		
		if (topLeftToBottomRightBorderLine != null)
		{
			xml = xml + topLeftToBottomRightBorderLine.toString();
		}
		
		if (bottomLeftToTopRightBorderLine != null)
		{
			xml = xml + bottomLeftToTopRightBorderLine.toString();
		}
		
		// Fills follow the borders in the order none, solid, gradient, picture, pattern, group.
		// Each non-null fill is written, so setting two fills puts both in the output.
		if (noFill != null)
		{
			xml = xml + noFill.toString();
		}
		
		if (solidFill != null)
		{
			xml = xml + solidFill.toString();
		}
		
		if (gradientFill != null)
		{
			xml = xml + gradientFill.toString();
		}
		
		if (pictureFill != null)
		{
			xml = xml + pictureFill.toString();
		}
		
		if (patternFill != null)
		{
			xml = xml + patternFill.toString();
		}
		
		if (groupFill != null)
		{
			xml = xml + groupFill.toString();
		}
		
		return xml + "</a:tcPr>";
	}
}
