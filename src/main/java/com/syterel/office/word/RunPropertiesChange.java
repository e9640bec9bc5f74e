package com.syterel.office.word;

/**
 * The RunPropertiesChange class is the base of run properties changes. Run properties change represent change
 * in formatting for main document.
 *
 */
public abstract class RunPropertiesChange extends TrackChange 
{
	@Override
	public TrackChange copy() 
	{
		return copyRunPropertiesChange();
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRunPropertiesChange();
	}
	
	
	@Override
	public Markup copyMarkup()
	{
		return copyRunPropertiesChange();
	}
	
	
	/**
	 * copy, clone and copyMarkup all route through this method, so each returns the subclass's own
	 * type.
	 */
	public abstract RunPropertiesChange copyRunPropertiesChange();
}
