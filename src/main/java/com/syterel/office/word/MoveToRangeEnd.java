/*
 * Marks where a move-destination range ends, written as a self-closing w:moveToRangeEnd element.
 * Every typed copy method and clone delegate to copy(), so whichever interface a caller copies
 * through, it gets a new MoveToRangeEnd carrying the same id and displacedByCustomXml value.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class MoveToRangeEnd extends MarkupRange
{
	public MoveToRangeEnd()
	{

	}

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
	
	public MoveToRangeEnd copy()
	{
		MoveToRangeEnd moveToRangeEnd = new MoveToRangeEnd();
		moveToRangeEnd.displacedByCustomXml = displacedByCustomXml;
		moveToRangeEnd.id = id;

		return moveToRangeEnd;
	}

	@Override
	public String toString()
	{
		String xml = "";

		// A negative id leaves the attribute out; for example id 7 with displacedByCustomXml NONE
		// gives <w:moveToRangeEnd w:id="7"/>.
		if ( getId() > -1 )
		{
			xml += " w:id=\"" + getId() + "\"";
		}

		// NONE is the unset value, so no attribute is written for it.
		if (displacedByCustomXml != DisplacedByCustomXml.NONE )
        {
			xml += " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(displacedByCustomXml) + "\"";
        }

		xml = "<w:moveToRangeEnd" + xml + "/>";
		return xml;
	}
}
