/*
 * Holds the document-wide default run and paragraph properties and writes them as a w:docDefaults
 * element; copy builds an independent instance by copying both property objects, and clone just
 * returns copy().
 */
package com.syterel.office.word.styles;

import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;

public class DocumentDefaultProperties {
	private ParagraphProperties paragraphProperties;
	private RunProperties runProperties;
	
	public DocumentDefaultProperties() {
		paragraphProperties = new ParagraphProperties();
		runProperties = new RunProperties();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns copy() instead of calling Object.clone, so the class needs no Cloneable marker.
		return copy();
	}
	
	/**
	 * Creates a deep copy of this object.
	 * 
	 * @return A deep copy of this object.
	 */
	public DocumentDefaultProperties copy() {
		DocumentDefaultProperties copy = new DocumentDefaultProperties();
		
		copy.paragraphProperties = paragraphProperties.copy();
		copy.runProperties = runProperties.copy();
				
		return copy;
	}
		
	@Override
	public String toString() {
		String xml = "";
		
		xml += "<w:docDefaults>";
				
		// Both wrapper elements are always written, run defaults first, even when isEmpty judges
		// the inner XML empty and leaves it out.
		xml += "<w:rPrDefault>";		
		String rprXml = runProperties.toString();
		if(!RunProperties.isEmpty(rprXml)) {
			xml += rprXml;
		}		
		xml += "</w:rPrDefault>";
		
		xml += "<w:pPrDefault>";		
		String pprXml = paragraphProperties.toString();
		if(!ParagraphProperties.isEmpty(pprXml)) {
			xml += pprXml;
		}		
		xml += "</w:pPrDefault>";
			
		xml += "</w:docDefaults>";
		
		return xml;
	}
}
