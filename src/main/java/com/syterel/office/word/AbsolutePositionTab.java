/*
 * Represents an absolute position tab inside a run and writes it as a w:ptab element. The three
 * enum fields default to LEFT alignment, NONE leader and MARGIN positioning base. WordEnumUtil
 * converts each field to its attribute text.
 */
package com.syterel.office.word;

public class AbsolutePositionTab implements IRunContent
{
	private AbsolutePositionTabAlignment alignment = AbsolutePositionTabAlignment.LEFT;
	private AbsolutePositionTabLeader leader = AbsolutePositionTabLeader.NONE;
	private AbsolutePositionTabPositioningBase positioningBase = AbsolutePositionTabPositioningBase.MARGIN;

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}

	/**
	Returns copy of object
	 */
	public AbsolutePositionTab copy() 
	{
		AbsolutePositionTab copy = new AbsolutePositionTab();
		copy.alignment = this.alignment;
		copy.leader = this.leader;
		copy.positioningBase = this.positioningBase;
		
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public String toString()
	{
		String innerXml = "";

		// All three attributes are written every time, with no NONE check, in the order
		// relativeTo, alignment, leader.
		innerXml += " w:relativeTo=\"" + WordEnumUtil.toAbsolutePositionTabPositioningBaseValue(positioningBase) + "\"";
		innerXml += " w:alignment=\"" + WordEnumUtil.toAbsolutePositionTabAlignmentValue(alignment) + "\"";
		innerXml += " w:leader=\"" + WordEnumUtil.toAbsolutePositionTabLeaderValue(leader) + "\"";

		return "<w:ptab" + innerXml + "/>";
	}
}
