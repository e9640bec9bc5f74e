/*
 * Abstract holder for the type, shadow and width shared by border elements; subclasses supply
 * copy, which clone calls.
 */
package com.syterel.office.vml;

public abstract class Border 
{
	private BorderType type = BorderType.NONE;
	private boolean shadow;
	/**
	 * -1 marks width as unset; BottomBorder writes it only when it is 0 or more.
	 */
	private int width = -1;
	
	public Border()
	{
		
	}
	
	public abstract Border copy();
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return copy();
	}
	
	public BorderType getType() 
	{
	    return type;
	}

	public void setType(BorderType type) 
	{
	    this.type = type;
	}
	
	public boolean isShadow() 
	{
	    return shadow;
	}

	public void setShadow(boolean shadow) 
	{
	    this.shadow = shadow;
	}
	
	public int getWidth() 
	{
	    return width;
	}

	public void setWidth(int width) 
	{
	    this.width = width;
	}
}
