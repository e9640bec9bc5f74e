/*
 * Base for markup elements. It holds a numeric id that starts at -1, and clone delegates to each
 * subclass's copyMarkup.
 */
package com.syterel.office.word;

public abstract class Markup
{
	protected long id;
	
	protected Markup() 
	{
		this.id = -1;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyMarkup();
    }
	
	public abstract Markup copyMarkup();
	
	public long getId() 
	{
		return id;
	}
}
