/*
 * Represents a tab as run content and writes it as a w:tab element. copy carries position, type
 * and leader over directly. toString adds type, position and leader only when each differs from
 * its unset marker.
 */
package com.syterel.office.word;

/**
 * Represents tab character.
 */
public class Tab implements IRunContent
{
	/**
	 * Integer.MIN_VALUE marks the position as unset, so zero and negative positions are still
	 * written.
	 */
	private int position = Integer.MIN_VALUE;
	private TabType type = TabType.NONE;
	private TabLeaderCharacter leader = TabLeaderCharacter.NONE;
	
	@Override
	public IRunContent copyRun()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public Tab copy() 
	{
		Tab copy = new Tab();
		
		copy.leader = leader;
		copy.position = position;
		copy.type = type;
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{	
		String prop = "";

		if (type != TabType.NONE)
		{
			prop = prop + " w:val=\"" + WordEnumUtil.toTabTypeValue(type) + "\"";
		}

		// For example, position -720 gives w:pos="-720"; only MIN_VALUE is left out.
		if (position > Integer.MIN_VALUE)
		{
			prop = prop + " w:pos=\"" + position + "\"";
		}
		
		String xml = "<w:tab" + prop;

		if (leader != TabLeaderCharacter.NONE)
		{
			xml = xml + " w:leader=\"" + WordEnumUtil.toTabLeaderCharacterValue(leader) + "\"";
		}
		
		xml = xml + "/>";

		return xml;
	}
}
