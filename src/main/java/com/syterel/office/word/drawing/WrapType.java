/*
 * Base type for wrap modes whose clone delegates to each subclass's copy.
 */
package com.syterel.office.word.drawing;

public abstract class WrapType
{
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public abstract WrapType copy();
}
