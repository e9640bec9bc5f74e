/*
 * The fill with no state, written as <a:noFill/>; copy and clone only create a new instance.
 */
package com.syterel.office.drawing;

public class NoFill implements IFill
{	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public NoFill copy()
    {
    	NoFill copy = new NoFill();
    	
	    return copy;
    }
    
    public String toString()
    {
        return "<a:noFill/>";
    }
}
