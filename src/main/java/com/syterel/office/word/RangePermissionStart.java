/*
 * Models the self-closing start marker of a permission range, with optional id, editor, editing
 * group, first and last column, and a displaced-by-custom-XML setting. All copy and clone
 * overrides return copy(), which moves every field into a new instance. toString() writes the
 * attributes in a fixed order (editing group, editor, first column, last column, id, then
 * displacement) and skips each one whose field still holds its unset value: NONE, null or a
 * negative column.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

/** 
 * The RangePermissionStart class represents the 'w:permStart' element. The start of a range of content within a document 
   which has a particular permission associated with it.
 *
 */
public class RangePermissionStart implements IRunLevelElement {

	private String permissionId;
	private String editor;
	private DisplacedByCustomXml displacedByCustomXml;
	/**
	 * Columns use -1 for unset; only values of 0 or more are written, so column 0 is a real value
	 * that does appear.
	 */
	private int columnFirst;
	private int columnLast;
	private RangePermisionEditingGroup editingGroup;
	
	
	/**
	 * Initializes a new range permission start.
	 */
	public RangePermissionStart()
	{
		// Both enum defaults of NONE keep their attributes out of the output until they are set.
		editingGroup = RangePermisionEditingGroup.NONE;
		displacedByCustomXml = DisplacedByCustomXml.NONE;
		columnFirst = -1;
		columnLast = -1;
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
	
	
	public RangePermissionStart copy()
	{
		RangePermissionStart rangePermissionStart = new RangePermissionStart();
		rangePermissionStart.displacedByCustomXml = displacedByCustomXml;
		rangePermissionStart.editingGroup = editingGroup;
		rangePermissionStart.columnFirst = columnFirst;
		rangePermissionStart.permissionId = permissionId;
		rangePermissionStart.columnLast = columnLast;
		rangePermissionStart.editor = editor;
		
		return rangePermissionStart;
	}

	@Override
	public String toString()
	{
		// Each attribute is appended with its own leading space, so the element name can be joined
		// directly in front of the accumulated text.
		String text = "";
				
		if(editingGroup != RangePermisionEditingGroup.NONE)
		{
			text += " w:edGrp=\"" + WordEnumUtil.toRangePermisionEditingGroupValue(editingGroup) + "\"";
		}
		
		if(editor != null)
		{
			// Editor and id are free text and pass through Util.escapeXml; numeric and enum values
			// are written without escaping.
			text += " w:ed=\"" + Util.escapeXml(editor) + "\"";
		}
		
		// For example, columnFirst 0 and columnLast 2 add w:colFirst="0" w:colLast="2", while a
		// columnFirst of -1 adds nothing.
		if(columnFirst >= 0)
		{
			text += " w:colFirst=\"" + columnFirst + "\"";
		}
		
		if(columnLast >= 0)
		{
			text += " w:colLast=\"" + columnLast + "\"";
		}
    	
		if(permissionId != null)
		{
			text += " w:id=\"" + Util.escapeXml(permissionId) + "\"";
		}
    	
		// The displacement attribute, when set, always comes last, after the id.
		return "<w:permStart" + (displacedByCustomXml != DisplacedByCustomXml.NONE ? text + " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(displacedByCustomXml) + "\"" : text) + "/>";
	}
}
