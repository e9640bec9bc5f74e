/*
 * Keeps a document's revision ids as a root id plus a list of session entries, and writes them as
 * a w:rsids element. copy deep-copies each session, and clone returns that copy.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class DocumentRevisions  {

	private List<SessionRevision> sessions = new ArrayList<SessionRevision>();
	private String rsidRoot;

	public DocumentRevisions() 
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DocumentRevisions copy() 
	{
		DocumentRevisions tempDocumentRevisions = new DocumentRevisions();
		tempDocumentRevisions.rsidRoot = rsidRoot;
		
		for(SessionRevision sessionRevision : sessions)
		{
			tempDocumentRevisions.sessions.add(sessionRevision.copy());
		}
		
		return tempDocumentRevisions;
	}
	
	@Override
	public String toString()
	{
		String content = "<w:rsids>";
		
		// When present, the root id is written right after the opening tag and before all session
		// entries. A null root leaves only the sessions inside the wrapper.
		if (rsidRoot != null)
	    {
	     	content = "<w:rsids><w:rsidRoot w:val=\"" + Util.escapeXml(rsidRoot) + "\"/>";
	    }
		
		for(int i = 0; i < sessions.size(); i++)
	    {
	      	content = content + sessions.get(i).toString();
	    }
		
		content = content + "</w:rsids>";

		return content;
	}

	
}
