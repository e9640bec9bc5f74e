/*
 * Represents the no-wrap option. It has no state, so copy() returns a fresh instance and
 * toString() always returns <wp:wrapNone/>.
 */
package com.syterel.office.word.drawing;

public class WrapNone extends WrapType 
{
	@Override
	public WrapNone copy()
	{
		WrapNone copy = new WrapNone();
		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	public String toString()
	{
		String str = "<wp:wrapNone/>";

		return str;
	}
}
