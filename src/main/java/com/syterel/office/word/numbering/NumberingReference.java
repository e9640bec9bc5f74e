/*
 * Links a paragraph to a numbering instance and level, attaches two revision records, and writes
 * them all as w:numPr. copy uses each record's own typed copy method so the fields keep their
 * concrete types.
 */
package com.syterel.office.word.numbering;

public class NumberingReference 
{
	private int								levelIndex						= -1;
	private int								numId							= -1;
	/**
	 * Both revision records start as objects with no values set, and toString leaves them out
	 * until they gain attributes.
	 */
	private InsertedNumberingProperties		insertedProperties				= new InsertedNumberingProperties();
	private PreviousParagraphNumberingProperties previousParagraphProperties	= new PreviousParagraphNumberingProperties();

    @Override
    public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public NumberingReference copy()
    {
		NumberingReference copy = new NumberingReference();
		
		copy.insertedProperties  = this.insertedProperties.copyInsertedNumberingProperties();
		copy.numId               = this.numId;
		copy.levelIndex          = this.levelIndex;
		copy.previousParagraphProperties = this.previousParagraphProperties.copyPreviousParagraphNumberingProperties();

		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<w:numPr>";
		
		// Replacing rather than appending gives the same result, because value still holds only
		// the opening tag. w:ilvl comes before w:numId: level 0 and id 4 give <w:numPr><w:ilvl
		// w:val="0" /><w:numId w:val="4" /></w:numPr>.
		if(levelIndex >= 0)
        {
			value = "<w:numPr><w:ilvl w:val=\"" + levelIndex + "\" />";
		}
		if(numId >= 0)
        {
			value = value + "<w:numId w:val=\"" + numId + "\" />";
		}
		
		String previousParagraphPropertiesValue = previousParagraphProperties.toString();
		
		// Each record is tested with its own class's isEmpty against its own output, so a record
		// with only default fields adds nothing.
		if(!PreviousParagraphNumberingProperties.isEmpty(previousParagraphPropertiesValue))
        {
			value = value + previousParagraphPropertiesValue;
		}
		
		String insertedPropertiesValue = insertedProperties.toString();
		
		if(!InsertedNumberingProperties.isEmpty(insertedPropertiesValue))
        {
			value = value + insertedPropertiesValue;
		}
		
		value += "</w:numPr>";
		
		return value;
	} 
}
