/*
 * Holds a view zoom setting and writes it as a self-closing w:zoom element. A percent of -1 and a
 * zoomType of NONE mean unset and are left out of the output. copy, and clone through it,
 * duplicates both fields.
 */
package com.syterel.office.word;

public class Zoom
{
	private int percent;	
	private ZoomType zoomType;	
	
	public Zoom()
	{
		percent = -1;		
		zoomType = ZoomType.NONE;
	}
	
	public Object clone() throws CloneNotSupportedException 
	{        
        return copy();
    }
	
	public Zoom copy()
	{
		Zoom zoom = new Zoom();
		
		zoom.percent = percent;		
		zoom.zoomType = zoomType;
		
		return zoom;
	}
	
	public String toString()
	{
		String attributes = "";

		if(zoomType != ZoomType.NONE)
		{
			attributes = " w:val=\"" + WordEnumUtil.toZoomTypeValue(zoomType) + "\"";
		}

		if(percent >= 0)
		{
			attributes = attributes + " w:percent=\"" + percent + "\"";
		}

		return "<w:zoom" + attributes + "/>";	
	}	

	/**
	 * There is no range check, so any negative value, such as setPercent(-5), makes toString leave
	 * out w:percent, just like the unset -1.
	 */
	public void setPercent(int percent)
	{
		this.percent = percent;
	}
}
