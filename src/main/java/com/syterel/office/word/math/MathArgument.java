/*
 * Shared base for math arguments: a size, control properties and an ordered element list that
 * subclasses copy and write out.
 */
package com.syterel.office.word.math;

import java.util.ArrayList;
import java.util.List;

public abstract class MathArgument
{
	/**
	 * Integer.MIN_VALUE means no size; subclasses write argSz only for larger values.
	 */
	protected int size = Integer.MIN_VALUE;
	protected ControlProperties controlProperties = new ControlProperties();
	protected List<IMathElement> elements = new ArrayList<IMathElement>();
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copyArgument();
    }
    
    public abstract MathArgument copyArgument();
}
