/*
 * Gray is an attribute-less color transform: each copy is a fresh instance, and it always
 * serializes to the empty a:gray element.
 */
package com.syterel.office.drawing;

public class Gray extends ColorTransform
{
	@Override
	public ColorTransform copy() 
	{
		return copyGray();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGray();
	}

	public Gray copyGray() 
	{
		Gray gray = new Gray();
		return gray;
	}
	
	@Override
	public String toString() 
	{
		String xml = "<a:gray/>";
		
		return xml;
	}
}
