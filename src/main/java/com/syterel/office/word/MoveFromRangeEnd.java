/*
 * Marks the end of a moved-from range and writes it as a self-closing w:moveFromRangeEnd element.
 * It overrides each copy entry point from MarkupRange and its interfaces to call copy. copy
 * carries the id and the displacement setting, which are the only state this class reads.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class MoveFromRangeEnd extends MarkupRange
{
	@Override
	public MarkupRange copyMarkupRange()
	{
		return copy();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copy();
    }
	
	@Override
	public IParagraphContent copyContent()
	{
		return copy();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copy();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copy();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copy();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copy();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copy();
	}
	
	public MoveFromRangeEnd copy()
	{
		MoveFromRangeEnd copy = new MoveFromRangeEnd();
		
		// These two fields are all that toString reads, so the copy serializes the same way as the
		// original.
		copy.displacedByCustomXml = this.displacedByCustomXml;
		copy.id = this.id;
		
		return copy;
	}
		
	@Override
	public String toString()
	{
		String attributes = "";
		
		// A negative id, such as Markup's starting value of -1, writes no w:id. For example, id 4
		// with displacement NONE gives <w:moveFromRangeEnd w:id="4"/>.
		if (this.id > -1)
		{
			attributes += " w:id=\"" + this.id + "\"";
		}
		
		// NONE leaves the attribute out. Any other value is converted to its attribute text by
		// WordEnumUtil.
		if (this.displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			attributes += " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(this.displacedByCustomXml) + "\"";
		}

		String text = "<w:moveFromRangeEnd" + attributes + "/>";

		return text;
	}
}
