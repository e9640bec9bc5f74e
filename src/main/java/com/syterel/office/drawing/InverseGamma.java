/*
 * The a:invGamma color transform has no state; copy and clone each return a fresh instance, and
 * toString always yields the same empty element.
 */
package com.syterel.office.drawing;

public class InverseGamma extends ColorTransform
{
	@Override
	public ColorTransform copy()
	{
		return copyInverseGamma();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyInverseGamma();
    }
    
    public InverseGamma copyInverseGamma()
    {
    	InverseGamma copy = new InverseGamma();
    	
    	return copy;
    }
    
    public String toString()
    {
        return "<a:invGamma/>";
    }
}
