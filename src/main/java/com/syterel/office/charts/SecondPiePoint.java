/*
 * Holds one integer and renders it as a c:secondPiePt element, adding the c:v child only when the
 * value is 0 or more.
 */
package com.syterel.office.charts;

public class SecondPiePoint 
{
	private int value = -1;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SecondPiePoint copy()
	{
		SecondPiePoint secondPiePoint = new SecondPiePoint();
		
		secondPiePoint.value = value;
		
		return secondPiePoint;
	}
	
	public String toString() 
	{
		String str = "<c:secondPiePt>";
		
		if(value >= 0)
		{
			str = "<c:secondPiePt>" + "<c:v>" + value + "</c:v>";
		}
		
		str += "</c:secondPiePt>";

		return str;
	}
}
