/*
 * Models the self-closing end marker of a permission range, which can sit wherever the run-level
 * interfaces allow, with an optional id and a displaced-by-custom-XML setting. Every copy and
 * clone override returns copy(), which builds a new instance and transfers both fields. toString()
 * writes the marker as XML and emits each attribute only when its field differs from its unset
 * value.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

/** 
 * The RangePermissionEnd class represents the 'w:permEnd' element. The end of a range of content within a document which 
   has a particular permission associated with it.  
 *
 */
public class RangePermissionEnd implements IRunLevelElement {
	
	/**
	 * Null means unset, and toString() then leaves out w:id; a non-null value is XML-escaped when
	 * written.
	 */
	private String permissionId;
	private DisplacedByCustomXml displacedByCustomXml;
		
	/**
	 * Initializes a new range permission end.
	 */
	public RangePermissionEnd()
	{
		// NONE marks the attribute as unset, so a new instance with no id prints just
		// "<w:permEnd/>".
		displacedByCustomXml = DisplacedByCustomXml.NONE;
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
	
	
	public RangePermissionEnd copy()
	{
		RangePermissionEnd rangePermissionEnd = new RangePermissionEnd();
		rangePermissionEnd.displacedByCustomXml = displacedByCustomXml;
		rangePermissionEnd.permissionId = permissionId;
		
		return rangePermissionEnd;
	}

	@Override
	public String toString()
	{
		String text = "";
		
		if(permissionId != null)
		{
			text += " w:id=\"" + Util.escapeXml(permissionId) + "\"";
		}
    	
		// The id attribute always comes before w:displacedByCustomXml, whose text WordEnumUtil
		// derives from the enum; with only an id of "3" set, the result is "<w:permEnd
		// w:id=\"3\"/>".
		return "<w:permEnd" + (displacedByCustomXml != DisplacedByCustomXml.NONE ? text + " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(displacedByCustomXml) + "\"" : text) + "/>";
	}
}
