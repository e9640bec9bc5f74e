/*
 * Marks the end of a custom XML move-to range and writes it as an empty w:customXmlMoveToRangeEnd
 * element. Every copy method declared by its interfaces and by Markup returns the result of copy,
 * which creates a new instance carrying only the id.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.IRunTrackChangeContent;
import com.syterel.office.word.Markup;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class CustomXmlMoveToEnd extends Markup implements IRangeMarkupElement
{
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
	
	public CustomXmlMoveToEnd copy()
	{
		CustomXmlMoveToEnd copy = new CustomXmlMoveToEnd();
		
		copy.id = id;	
		
		return copy;
	}

	@Override
	public String toString()
	{
		// The id attribute is written only when id is 0 or greater: id 6 gives
		// <w:customXmlMoveToRangeEnd w:id="6"/>, and id -1 gives the element with no attributes.
		return "<w:customXmlMoveToRangeEnd" + (id > -1 ? " w:id=\"" + id + "\"" : "") + "/>";
	}	
}
