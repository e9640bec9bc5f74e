/*
 * Builds a w:hyperlink element around a list of paragraph contents, with optional frame, tooltip,
 * document location, history and anchor attributes. When an external target is set, each toString
 * call creates a relationship item, adds it to the relationships of the SharedObjects singleton,
 * and writes that item's id as r:id. Serializing a hyperlink therefore also changes shared state.
 * copy duplicates each child rather than sharing it.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Hyperlink implements IParagraphContent
{
	private String anchor;
	/**
	 * Children in output order. The constructor creates this list empty and nothing replaces it,
	 * so copy can append to the new instance's list directly.
	 */
	private List<IParagraphContent> contents;
	private ExtendedBoolean history;
	private String docLocation;
	private String target;
	private String targetFrame;
	private String tooltip;

	public Hyperlink()
	{
		this.contents = new ArrayList<IParagraphContent>();
		// history starts as FALSE, which keeps w:history out of the output until it is changed.
		this.history = ExtendedBoolean.FALSE;	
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
	
	public Hyperlink copy()
	{
		Hyperlink copy = new Hyperlink();
		
		copy.anchor = this.anchor;
		
		// Each child is duplicated through its own copyContent, so the two hyperlinks do not share
		// child objects.
		for (IParagraphContent element : this.contents)
		{
			copy.contents.add(element.copyContent());
		}
		
		copy.history = this.history;		
		copy.docLocation = this.docLocation;
		copy.target = this.target;
		copy.targetFrame = this.targetFrame;	
		copy.tooltip = this.tooltip;

		return copy;
	}
	
	public String toString()
	{
		String relationshipId = null;
		
		// An external target is registered as a shared relationship and referenced by its id
		if (this.target != null)
		{
			SharedObjects sharedObjects = SharedObjects.getInstance();
			RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", this.target, "External");
			// The id is "rId" followed by the item's hashCode, so a hash of 12345 gives rId12345
			// and a negative hash keeps its minus sign, as in rId-7.
			item.setId("rId" + item.hashCode());
			relationshipId = item.getId();
			
			sharedObjects.getRelationships().add(item);
		}
		
		String attributes = "";
		
		if (this.targetFrame != null)
		{
			// Each string attribute goes through Util.encode before it is placed between the
			// quotes.
			attributes += " w:tgtFrame=\"" + Util.encode(this.targetFrame) + "\"";
		}
		
		if (this.tooltip != null)
		{
			attributes += " w:tooltip=\"" + Util.encode(this.tooltip) + "\"";
		}
		
		if (this.docLocation != null)
		{
			attributes += " w:docLocation=\"" + Util.encode(this.docLocation) + "\"";
		}
		
		if (this.history != ExtendedBoolean.FALSE)
		{
			if (this.history == ExtendedBoolean.TRUE)
			{
				attributes += " w:history=\"1\"";
			}
			else
			{
				attributes += " w:history=\"0\"";
			}
		}
		
		if (this.anchor != null)
		{
			attributes += " w:anchor=\"" + Util.encode(this.anchor) + "\"";
		}
		
		if (this.target != null && relationshipId != null)
		{
			attributes += " r:id=\"" + relationshipId + "\"";
		}

		String text = "<w:hyperlink" + attributes + ">";
		
		// Null entries in the list are skipped instead of being serialized.
		for (int i = 0; i<this.contents.size(); i++)
		{
			if (this.contents.get(i) != null)
			{
				text += this.contents.get(i).toString();
			}
		}
		
		text += "</w:hyperlink>";
		
		return text;
	}
}
