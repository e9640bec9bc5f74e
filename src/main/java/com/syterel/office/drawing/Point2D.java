package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * A common Point2D type which is used for (x,y) translations in 2D or creating coordinate spaces. 
 */
public abstract class Point2D {
	protected Unit x;
	protected Unit y;
	
	/**
	 * Subclasses return a copy of their own type, and clone forwards to it.
	 */
	public abstract Point2D copy();
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
}
