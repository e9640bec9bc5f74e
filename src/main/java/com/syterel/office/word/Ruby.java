package com.syterel.office.word;

/**
 * The Ruby class represents the 'w:ruby' element. A run of content located within a Complex Script, 
   East Asian or special language with phonetic guides to aid in pronunciation.
 *
 */
public class Ruby {

	private RubyText rubyText;
	private RubyProperties properties;
	private RubyText baseText;

	/**
	 * Initializes a new ruby.
	 */
	public Ruby()
	{
		// properties starts non-null, and copy() uses it without a null check.
		properties = new RubyProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public Ruby copy()
	{
		Ruby r = new Ruby();

		// rubyText and baseText may be null, and they remain null in the copy.
		if (rubyText != null)
		{
			r.rubyText = rubyText.copy();
		}

		r.properties = properties.copy();

		if (baseText != null)
		{
			r.baseText = baseText.copy();
		}

		return r;
	}
}
