/*
 * The a:inv color transform has no state, so copying only makes a new instance, and toString
 * returns a fixed empty tag.
 */
package com.syterel.office.drawing;

public class Inverse extends ColorTransform
{
	@Override
	public ColorTransform copy()
	{
		return copyInverse();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyInverse();
    }
    
    public Inverse copyInverse()
    {
    	Inverse copy = new Inverse();
    	
    	return copy;
    }
    
    public String toString()
    {
        return "<a:inv/>";
    }
}
