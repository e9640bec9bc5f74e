package com.syterel.office.word;

/**
 * The RubyText class represents the 'w:rt' element.
 *
 */
public class RubyText {

	/**
	 * Initializes a new ruby text.
	 */
	public RubyText()
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	/**
	 * Has no fields, so a copy is a fresh empty instance.
	 */
	public RubyText copy()
	{
		RubyText rt = new RubyText();
		return rt;
	}
}
