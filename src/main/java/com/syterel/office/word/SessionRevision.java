package com.syterel.office.word;

import com.syterel.office.Util;

/** 
 * The SessionRevision class represents the 'w:rsid' element. Each rsid value specifies the save session 
   in which this particular edit was made to the document's content. This element, in conjunction with the 
   other rsid attributes, is used as part of this feature to record the caller specified rsids associated 
   with this edit.
 *
 */
public class SessionRevision {
	
	/**
	 * Written as an XML-escaped w:val only when not null. Without a value, the output is a bare
	 * <w:rsid/>.
	 */
	private String value;

	/**
	 * Initializes a new session revision.
	 */
	public SessionRevision()
	{
		
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	
	/**
	 * The string is shared by reference. Java strings are immutable, so the copy stays independent
	 * of the original.
	 */
	public SessionRevision copy()
	{
		SessionRevision sessionRevision = new SessionRevision();
		sessionRevision.value = value;
		
		return sessionRevision;
	}
	
	
	@Override
	public String toString()
	{
		return "<w:rsid" + (value != null ? " w:val=\"" + Util.escapeXml(value) + "\"" : "") + "/>";
	}
}
