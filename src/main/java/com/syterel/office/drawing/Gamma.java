/*
 * Gamma is a color transform with no attributes: each copy is a fresh instance, and it always
 * serializes to the empty a:gamma element.
 */
package com.syterel.office.drawing;

public class Gamma extends ColorTransform
{
	@Override
	public ColorTransform copy() 
	{
		return copyGamma();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGamma();
	}

	public Gamma copyGamma() 
	{
		Gamma gamma = new Gamma();
		return gamma;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:gamma/>";
		return xml;
	}
}
