/*
 * Builds the a:uFill element from up to six optional fills, writing each non-null one as a child
 * and an empty wrapper when none is set. copy deep-copies every non-null fill through its own
 * copy, and clone returns that copy without needing Cloneable.
 */
package com.syterel.office.drawing;

public class UnderlineFill
{	
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private PictureFill pictureFill;
	private SolidFill solidFill;
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public UnderlineFill copy()
	{
		UnderlineFill copy = new UnderlineFill();
	
		// Fields left null stay null in the new object, since the constructor sets nothing.
		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}
	
		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}
	
		if (groupFill != null)
		{
			copy.groupFill = groupFill.copy();
		}
	
		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}
	
		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}
	
		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}
	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String text;
		// Every non-null fill is written, in the fixed order below rather than the copy order.
		// Nothing here stops more than one fill being set.
		text = "<a:uFill>";
	
		if (noFill != null)
		{
			text = text + noFill.toString();
		}
	
		if (solidFill != null)
		{
			text = text + solidFill.toString();
		}
	
		if (gradientFill != null)
		{
			text = text + gradientFill.toString();
		}
	
		if (pictureFill != null)
		{
			text = text + pictureFill.toString();
		}
	
		if (patternFill != null)
		{
			text = text + patternFill.toString();
		}
	
		// The group fill is written last, after the picture and pattern fills.
		if (groupFill != null)
		{
			text = text + groupFill.toString();
		}
	
		text = text + "</a:uFill>";
	
		return text;
	}
}
