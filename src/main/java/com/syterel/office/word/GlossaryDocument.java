/*
 * Models a glossary document: a background, a list of entries, and companion parts such as
 * comments, fonts, settings, notes, headers, footers, styles and numbering. copy builds a deep
 * copy of every part that is present, and clone returns it. toString produces a complete XML part
 * with a declaration and namespace prefixes, containing the background and the entries. The
 * companion parts are held by the object, but this toString does not write them.
 */
package com.syterel.office.word;

import com.syterel.office.word.fonts.FontTable;
import com.syterel.office.word.footnoteEndnote.DocumentEndnotes;
import com.syterel.office.word.footnoteEndnote.DocumentFootnotes;
import com.syterel.office.word.headerFooter.Footer;
import com.syterel.office.word.headerFooter.Header;
import com.syterel.office.word.numbering.NumberingDefinitions;
import com.syterel.office.word.styles.StyleDefinitions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GlossaryDocument  {

	
	private Background background;
	private List<GlossaryDocumentEntry> entries = new ArrayList<GlossaryDocumentEntry>();
	
	/**
	 * These part fields have package access and start as empty instances, while styles, numbering
	 * and background start as null. copy checks each field for null before copying it.
	 */
	DocumentComments comments = new DocumentComments();
	private StyleDefinitions styles; 
	FontTable fonts = new FontTable(); 
	Settings settings = new Settings(); 
	WebSettings webSettings = new WebSettings(); 
	DocumentFootnotes footnotes = new DocumentFootnotes(); 
	DocumentEndnotes endnotes = new DocumentEndnotes(); 
	/**
	 * Headers and footers are keyed by a string id.
	 */
	HashMap<String, Footer> footers = new HashMap<String, Footer>();
	HashMap<String, Header> headers = new HashMap<String, Header>();
	private NumberingDefinitions numbering; 

	public GlossaryDocument() 
	{
	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlossaryDocument copy() 
	{
		GlossaryDocument tempGlossaryDocument = new GlossaryDocument();
		
		if(background != null)
		{
			tempGlossaryDocument.background = background.copy();
		}
		
		for(GlossaryDocumentEntry entry : entries)
		{
			tempGlossaryDocument.entries.add(entry.copy());
		}
		
		// A part that is null in the source keeps its field default in the copy. That default is a
		// fresh empty instance for the package-access parts, or null for background, styles and
		// numbering.
		if(comments != null)
		{
			tempGlossaryDocument.comments = comments.copy();
		}
		
		if(endnotes != null)
		{
			tempGlossaryDocument.endnotes = endnotes.copy();
		}
		
		if(footnotes != null)
		{
			tempGlossaryDocument.footnotes = footnotes.copy();
		}
		
		if(fonts != null)
		{
			tempGlossaryDocument.fonts = fonts.copy();
		}
		
		// The map is rebuilt rather than shared, and each footer is copied. An id mapped to null
		// is dropped, so a source map {a -> footer, b -> null} copies to {a -> copy of footer}.
		if(footers != null)
		{
			tempGlossaryDocument.footers = new HashMap<String, Footer>();
		    
			Iterator<String> footerIterator = footers.keySet().iterator();
		    
		    while(footerIterator.hasNext()) 
		    {
		       String id = footerIterator.next();
		       Footer footer = footers.get(id);
		       
		       if(footer != null)
		       {
		    	   tempGlossaryDocument.footers.put(id, footer.copy());
		       }
		    }
		}
		
		// Headers are rebuilt the same way as footers, and ids whose header is null are dropped.
		if(headers != null)
		{
			tempGlossaryDocument.headers = new HashMap<String, Header>();
		    
			Iterator<String> headerIterator = headers.keySet().iterator();
		    
		    while(headerIterator.hasNext()) 
		    {
		       String id = headerIterator.next();
		       Header header = headers.get(id);
		       
		       if(header != null)
		       {
		    	   tempGlossaryDocument.headers.put(id, header.copy());
		       }
		    }
		}
		
		if(numbering != null)
		{
			tempGlossaryDocument.numbering = numbering.copy();
		}
		
		if(settings != null)
		{
			tempGlossaryDocument.settings = settings.copy();
		}
		
		if(styles != null)
		{
			tempGlossaryDocument.styles = styles.copy();
		}
		
		if(webSettings != null)
		{
			tempGlossaryDocument.webSettings = webSettings.copy();
		}
		
		return tempGlossaryDocument;
	}
	
	@Override
	public String toString()
	{
		String content = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		// The root element declares the relationship, main, math, VML, Office, Word and drawing
		// namespace prefixes that nested content uses.
		content = content + "<w:glossaryDocument xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";
		      
		if(background != null)
	    {
	    	content = content + background.toString();
	    }
	    
	    // w:docParts is always written, even with no entries. Each entry renders its own
	    // w:docPart.
	    content = content + "<w:docParts>";
	    
	    for(int i = 0; i < entries.size(); i++)
	    {
	      	content = content + entries.get(i).toString();
	    }
	    
	    content = content + "</w:docParts>";
	    content = content + "</w:glossaryDocument>";

		return content;
	}
}
