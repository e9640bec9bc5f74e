/*
 * A TextBullet with no state, written as the fixed empty a:buNone element; copy and clone each
 * return a new instance.
 */
package com.syterel.office.drawing;

public class NoBullet extends TextBullet
{
	@Override
	public TextBullet copy()
	{
		return copyNoBullet();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyNoBullet();
    }
    
    public NoBullet copyNoBullet()
    {
    	NoBullet copy = new NoBullet();
    	
    	return copy;
    }
    
    public String toString()
    {
        return "<a:buNone/>";
    }
}
