package com.syterel.office.drawing;

/**
 * Base class for rectangles whose edges are given as relative values.
 */
public abstract class RelativeRectangle {
	/**
	 * Each edge starts at Integer.MIN_VALUE, so an unset edge can be told apart from zero or a
	 * negative value.
	 */
	protected int left = Integer.MIN_VALUE;
	protected int top = Integer.MIN_VALUE;
	protected int right = Integer.MIN_VALUE;
	protected int bottom = Integer.MIN_VALUE;
	
	public abstract RelativeRectangle copy();
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
}
