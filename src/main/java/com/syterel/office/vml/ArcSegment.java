/*
 * Stateless arc segment: copy and clone each return a new empty instance.
 */
package com.syterel.office.vml;

public class ArcSegment
{
	public ArcSegment()
	{
		
	}
	
	public ArcSegment copy() 
	{
		ArcSegment copy = new ArcSegment();
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return copy();
	}

}
