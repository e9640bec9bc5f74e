package com.syterel.office.word;

/**
 * The RubyProperties class represents the 'w:rubyPr' element.
 *
 */
public class RubyProperties {
	

	/**
	 * Initializes a new ruby properties.
	 */
	public RubyProperties()
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	/**
	 * Holds no state, so a copy is simply a new empty instance.
	 */
	public RubyProperties copy()
	{
		RubyProperties rp = new RubyProperties();
		return rp;
	}
}
