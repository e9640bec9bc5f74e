/*
 * Holds one legend entry and serializes it as c:legendEntry with an optional index, a delete flag
 * and text properties. copy() duplicates the flags and copies the text properties, and clone()
 * returns that copy.
 */
package com.syterel.office.charts;

/**
 * Specifies the properties of an entry with a chart's legend.
 */
public class LegendEntry  {

	private boolean deleted;
	private int index;
	private TextProperties textProperties;	

	/**
	 * Creates new instance of LegendEntry.
	 */
	public LegendEntry() {
		// -1 marks an unset index; toString omits c:idx for any value below 0, so index 0 is still
		// written.
		index = -1;
		textProperties = new TextProperties();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
	public LegendEntry copy()
	{	
		LegendEntry copy = new LegendEntry();
		
		copy.deleted = deleted;
		copy.index = index;
		copy.textProperties = textProperties.copy();
		
		return copy;
	}

	@Override
	public String toString() 
	{
		String xml = "<c:legendEntry>";
		
		if (index >= 0)
		{
			xml = "<c:legendEntry><c:idx val=\""+ index + "\" />";
		}

		// The delete flag is written only when true; false leaves the element out.
		if(deleted)
		{
			xml = xml + "<c:delete val=\"1\" />";
		}
		
		String textPropertiesString = textProperties.toString();
		if(TextProperties.isDefault(textPropertiesString) == false)
		{
			xml = xml + textPropertiesString;
		}
		
		xml = xml + "</c:legendEntry>";
		
		return xml;
	}

}
