/*
 * Holds every property of one document section and writes them as a w:sectPr element. copy builds
 * a deep copy through each nested object's copy method, and clone returns it. toString does more
 * than format: for each header or footer object set, it derives a relationship id from the
 * object's hash code, records the object in the shared maps of the SharedObjects singleton and
 * replaces the matching reference field with a fresh reference, so calling it changes both this
 * section and shared state. The other property elements follow the references in a fixed order.
 */
package com.syterel.office.word.sections;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.TextDirection;
import com.syterel.office.word.VerticalAlignmentType;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.footnoteEndnote.SectionEndnoteProperties;
import com.syterel.office.word.footnoteEndnote.SectionFootnoteProperties;
import com.syterel.office.word.headerFooter.Footer;
import com.syterel.office.word.headerFooter.FooterReference;
import com.syterel.office.word.headerFooter.Header;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.headerFooter.HeaderReference;

public class Section
{
	/**
	 * Revision ids, written as escaped w:rsidDel, w:rsidR, w:rsidRPr and w:rsidSect attributes
	 * when non-null; copy shares the strings.
	 */
	private String rsidRevision;
	private String rsidRunProperties;
	private String rsidDelete;
	private String rsidSection;

	/**
	 * A header object set here takes precedence over the reference field of the same kind, because
	 * toString then builds that reference itself.
	 */
	private Header defaultHeader;
	private Header firstHeader;
	private Header evenHeader;

	/**
	 * References are written as they stand only when the matching header or footer object is null;
	 * otherwise toString overwrites them.
	 */
	private HeaderReference defaultHeaderReference;
	private HeaderReference firstHeaderReference;
	private HeaderReference evenHeaderReference;

	private FooterReference defaultFooterReference;
	private FooterReference firstFooterReference;
	private FooterReference evenFooterReference;

	private Footer defaultFooter;
	private Footer firstFooter;
	private Footer evenFooter;

	/**
	 * For this and the other ExtendedBoolean fields, FALSE means unset and writes no element, TRUE
	 * writes the bare element and any other value writes it with w:val="0".
	 */
	private ExtendedBoolean bidi = ExtendedBoolean.FALSE;
	private VerticalAlignmentType verticalAlignment = VerticalAlignmentType.NONE;
	private SectionType sectionType = SectionType.NONE;
	private TextDirection textDirection = TextDirection.NONE;
	private PageBorders pageBorders;
	private PageSize pageSize;
	private PageMargins pageMargins;
	private PaperSource paperSource;
	/**
	 * Page numbering, line numbering and the footnote and endnote properties start non-null, and
	 * copy and toString call them with no null check; toString skips their elements when nothing
	 * is set instead.
	 */
	private PageNumberingSettings pageNumbering = new PageNumberingSettings();	
	private ColumnDefinitions columnDefinitions;
	private LineNumberingSettings lineNumbering = new LineNumberingSettings();
	private ExtendedBoolean formProtection = ExtendedBoolean.FALSE;
	private ExtendedBoolean rtlGutter = ExtendedBoolean.FALSE;
	private DocumentGrid documentGrid;
	private SectionPropertiesRevision sectionPropertiesRevision;

	private ExtendedBoolean titlePage = ExtendedBoolean.FALSE;

	private SectionFootnoteProperties footnoteProperties = new SectionFootnoteProperties();
	private SectionEndnoteProperties endnoteProperties = new SectionEndnoteProperties();
	private ExtendedBoolean noEndnote = ExtendedBoolean.FALSE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	/**
	 * Nested objects are copied through their own copy methods, null ones stay null, and strings
	 * and enum values are shared. Reference fields are copied too, so the copy holds whatever
	 * references the last toString call left here.
	 */
	public Section copy()
	{
		Section copy = new Section();	
		
		copy.rsidRevision = this.rsidRevision;	
		copy.formProtection = this.formProtection;	
		
		if(this.columnDefinitions != null)
		{
			copy.columnDefinitions = this.columnDefinitions.copy();
		}
		
		copy.rsidDelete = this.rsidDelete;
		copy.endnoteProperties = this.endnoteProperties.copy();
		
		if(this.evenFooter != null)
		{
			copy.evenFooter = this.evenFooter.copy();
		}
		
		if(this.evenFooterReference != null)
		{
			copy.evenFooterReference = this.evenFooterReference.copy();
		}
		
		if(this.evenHeader != null)
		{
			copy.evenHeader = this.evenHeader.copy();
		}
		
		if(this.evenHeaderReference != null)
		{
			copy.evenHeaderReference = this.evenHeaderReference.copy();
		}
		
		if(this.firstFooter != null)
		{
			copy.firstFooter = this.firstFooter.copy();
		}
		
		if(this.firstFooterReference != null)
		{
			copy.firstFooterReference = this.firstFooterReference.copy();
		}
		
		if(this.firstHeader != null)
		{
			copy.firstHeader = this.firstHeader.copy();
		}
		
		if(this.firstHeaderReference != null)
		{
			copy.firstHeaderReference = this.firstHeaderReference.copy();
		}
		
		copy.titlePage = this.titlePage;
		
		if(this.defaultFooter != null)
		{
			copy.defaultFooter = this.defaultFooter.copy();
		}
		
		if(this.defaultFooterReference != null)
		{
			copy.defaultFooterReference = this.defaultFooterReference.copy();
		}
		
		copy.footnoteProperties = this.footnoteProperties.copy();
		
		if(this.documentGrid != null)
		{
			copy.documentGrid = this.documentGrid.copy();
		}
		
		if(this.defaultHeader != null)
		{
			copy.defaultHeader = this.defaultHeader.copy();
		}
		
		if(this.defaultHeaderReference != null)
		{
			copy.defaultHeaderReference = this.defaultHeaderReference.copy();
		}
		
		copy.lineNumbering = this.lineNumbering.copy();	
		
		if(this.pageBorders != null)
		{
			copy.pageBorders = this.pageBorders.copy();
		}
		
		if(this.pageMargins != null)
		{
			copy.pageMargins = this.pageMargins.copy();
		}
		
		copy.pageNumbering = this.pageNumbering.copy();
		
		if(this.pageSize != null)
		{
			copy.pageSize = this.pageSize.copy();
		}
		
		if(this.paperSource != null)
		{
			copy.paperSource = this.paperSource.copy();	
		}
		
		copy.rsidRunProperties = this.rsidRunProperties;
		copy.rsidSection = this.rsidSection;
		
		if(this.sectionPropertiesRevision != null)
		{
			// copyRevision is used rather than copy because it returns SectionPropertiesRevision,
			// which this field needs without a cast.
			copy.sectionPropertiesRevision = this.sectionPropertiesRevision.copyRevision();
		}
		
		copy.rtlGutter = this.rtlGutter;
		copy.bidi = this.bidi;
		copy.noEndnote = this.noEndnote;
		copy.textDirection = this.textDirection;
		copy.sectionType = this.sectionType;
		copy.verticalAlignment = this.verticalAlignment;
	
		return copy;
	}
	
	/**
	 * Calling this again with the same header object gives the same id as long as its hash code is
	 * unchanged, and the identity check lets it through to put the same entry again, so repeated
	 * calls write the same references.
	 */
	@Override
	public String toString()
	{
		String attributes = "";

		if(rsidDelete != null)
		{
			attributes += " w:rsidDel=\"" + Util.escapeXml(rsidDelete) + "\"";
		}
		
		if(rsidRevision != null)
		{
			attributes += " w:rsidR=\"" + Util.escapeXml(rsidRevision) + "\"";
		}
		
		if(rsidRunProperties != null)
		{
			attributes += " w:rsidRPr=\"" + Util.escapeXml(rsidRunProperties) + "\"";
		}	

		if(rsidSection != null)
		{
			attributes += " w:rsidSect=\"" + Util.escapeXml(rsidSection) + "\"";
		}	
		
		String contents = "";
		
		// The maps live in a singleton, so sections that share one header object all point at the
		// same id and the same map entry.
		SharedObjects objects = SharedObjects.getInstance();
		
		// Headers and footers are registered once under a relationship id derived from their hash code
		if(defaultHeader != null)
		{
			// The id depends only on hashCode. If this id is already in the map for a different
			// header, no header reference is written by this call.
			String id = "rId" + defaultHeader.hashCode();
			
			// Example: a header whose hash code is 12345 gets rId12345; if that key already maps
			// to this same object (an == test, not equals), the entry is put again and the
			// reference written. When skipped, the reference field keeps its old value and is not
			// written either, since the else branch is not reached.
			if (!objects.getHeaders().containsKey(id) || objects.getHeaders().get(id) == defaultHeader)
			{
				// A new reference replaces any stored one, so a reference set alongside a header
				// object is discarded.
				defaultHeaderReference = new HeaderReference();
				defaultHeaderReference.setRelationshipId(id);
				defaultHeaderReference.setType(HeaderFooterType.DEFAULT);
				objects.getHeaders().put(id, defaultHeader);
				
				contents += defaultHeaderReference.toString();
			}
		}
		else if(defaultHeaderReference != null)
		{
			contents += defaultHeaderReference.toString();
		}				
		
		// Headers are written default, even, first; the footers below follow the same order.
		if(evenHeader != null)
		{			
			String id = "rId" + evenHeader.hashCode();
		
			if (!objects.getHeaders().containsKey(id) || objects.getHeaders().get(id) == evenHeader)
			{
				evenHeaderReference = new HeaderReference();
				evenHeaderReference.setRelationshipId(id);
				evenHeaderReference.setType(HeaderFooterType.EVEN);
				objects.getHeaders().put(id, evenHeader);
				
				contents += evenHeaderReference.toString();
			}
		}
		else if(evenHeaderReference != null)
		{
			contents += evenHeaderReference.toString();
		}
		
		if(firstHeader != null)
		{	
			String id = "rId" + firstHeader.hashCode();
			
			if (!objects.getHeaders().containsKey(id) || objects.getHeaders().get(id) == firstHeader)
			{
				firstHeaderReference = new HeaderReference();
				firstHeaderReference.setRelationshipId(id);
				firstHeaderReference.setType(HeaderFooterType.FIRST);
				objects.getHeaders().put(id, firstHeader);
				
				contents += firstHeaderReference.toString();
			}
		}
		else if(firstHeaderReference != null)
		{
			contents += firstHeaderReference.toString();
		}
		
		// Footers follow the header rule, but use the separate footer map. This means a header and
		// a footer can share an id string without conflict. All references precede footnotePr.
		if(defaultFooter != null)
		{
			String id = "rId" + defaultFooter.hashCode();
			
			if (!objects.getFooters().containsKey(id) || objects.getFooters().get(id) == defaultFooter)
			{
				defaultFooterReference = new FooterReference();
				defaultFooterReference.setRelationshipId(id);
				defaultFooterReference.setType(HeaderFooterType.DEFAULT);
				objects.getFooters().put(id, defaultFooter);
				
				contents += defaultFooterReference.toString();
			}
		}
		else if(defaultFooterReference != null)
		{
			contents += defaultFooterReference.toString();
		}
		
		if(evenFooter != null)
		{
			String id = "rId" + evenFooter.hashCode();
			
			if (!objects.getFooters().containsKey(id) || objects.getFooters().get(id) == evenFooter)
			{
				evenFooterReference = new FooterReference();
				evenFooterReference.setRelationshipId(id);
				evenFooterReference.setType(HeaderFooterType.EVEN);
				objects.getFooters().put(id, evenFooter);
				
				contents += evenFooterReference.toString();
			}
		}
		else if(evenFooterReference != null)
		{
			contents += evenFooterReference.toString();
		}	
		
		if(firstFooter != null)
		{	
			String id = "rId" + firstFooter.hashCode();
			
			if (!objects.getFooters().containsKey(id) || objects.getFooters().get(id) == firstFooter)
			{
				firstFooterReference = new FooterReference();
				firstFooterReference.setRelationshipId(id);
				firstFooterReference.setType(HeaderFooterType.FIRST);
				objects.getFooters().put(id, firstFooter);
				
				contents += firstFooterReference.toString();	
			}
		}
		else if(firstFooterReference != null)
		{
			contents += firstFooterReference.toString();
		}
		
		// Footnote and endnote properties always exist, so the built string is tested for
		// emptiness instead of the field for null.
		String footnotePropertiesString = footnoteProperties.toString();
		
		if(!SectionFootnoteProperties.isEmpty(footnotePropertiesString))
		{
			contents += footnotePropertiesString;
		}
		
		String endnotePropertiesString = endnoteProperties.toString();
		
		if(!SectionEndnoteProperties.isEmpty(endnotePropertiesString))
		{
			contents += endnotePropertiesString;
		}
		
		// From here each property element is appended in a fixed order: type, pgSz, pgMar,
		// paperSrc, pgBorders, lnNumType, pgNumType, cols, formProt, vAlign, noEndnote, titlePg,
		// textDirection, bidi, rtlGutter, docGrid. WordprocessingML lays out sectPr children as a
		// set sequence, so moving a block changes the element order readers see.
		if(sectionType != SectionType.NONE)
		{
			contents += "<w:type w:val=\"" + WordEnumUtil.toSectionTypeValue(sectionType) + "\"/>";
		}
		
		// Null nested objects are skipped, but a non-null ColumnDefinitions or PageBorders writes
		// its element even when nothing in it is set.
		if(pageSize != null)
		{
			contents += pageSize.toString();
		}
		
		if(pageMargins != null)
		{
			contents += pageMargins.toString();
		}
		
		if(paperSource != null)
		{
			contents += paperSource.toString();
		}
		
		if(pageBorders != null)
		{
			contents += pageBorders.toString();
		}
		
		// Line and page numbering are never null, so the element is dropped when its string
		// matches the form with no attributes.
		String lineNumberingString = lineNumbering.toString();
		
		if(!LineNumberingSettings.isEmptyElement(lineNumberingString))
		{
			contents += lineNumberingString;
		}
		
		String pageNumberingString = pageNumbering.toString();
		
		if(!PageNumberingSettings.isEmptyElement(pageNumberingString))
		{
			contents += pageNumberingString;
		}
		
		if(columnDefinitions != null)
		{
			contents += columnDefinitions.toString();
		}
		
		if(formProtection != ExtendedBoolean.FALSE)
		{
			if(formProtection == ExtendedBoolean.TRUE)
			{
				contents += "<w:formProt/>";
			}
			else
			{
				contents += "<w:formProt w:val=\"0\"/>";
			}
		}
		
		if (verticalAlignment != VerticalAlignmentType.NONE)
		{
			contents += "<w:vAlign w:val=\"" + WordEnumUtil.toVerticalAlignmentTypeValue(verticalAlignment) + "\"/>";
		}
		
		if(noEndnote != ExtendedBoolean.FALSE)
		{
			if(noEndnote == ExtendedBoolean.TRUE)
			{
				contents += "<w:noEndnote/>";
			}
			else
			{
				contents += "<w:noEndnote w:val=\"0\"/>";
			}
		}
		
		if(titlePage != ExtendedBoolean.FALSE)
		{
			if(titlePage == ExtendedBoolean.TRUE)
			{
				contents += "<w:titlePg/>";
			}
			else
			{
				contents += "<w:titlePg w:val=\"0\"/>";
			}
		}
		
		if(textDirection != TextDirection.NONE)
		{
			contents += "<w:textDirection w:val=\"" + WordEnumUtil.toTextDirectionValue(textDirection) + "\"/>";
		}
		
		if(bidi != ExtendedBoolean.FALSE)
		{
			if(bidi == ExtendedBoolean.TRUE)
			{
				contents += "<w:bidi/>";
			}
			else
			{
				contents += "<w:bidi w:val=\"0\"/>";
			}
		}

		if(rtlGutter != ExtendedBoolean.FALSE)
		{
			if(rtlGutter == ExtendedBoolean.TRUE)
			{
				contents += "<w:rtlGutter/>";
			}
			else
			{
				contents += "<w:rtlGutter w:val=\"0\"/>";
			}
		}
		
		if(documentGrid != null)
		{
			contents += documentGrid.toString();
		}
		
		// The revision element is written last.
		if(sectionPropertiesRevision != null)
		{
			contents += sectionPropertiesRevision.toString();
		}
		
		return "<w:sectPr" + attributes + ">" + contents + "</w:sectPr>";
	}

	/**
	 * Stores the given object itself, so later changes to it through setHeight or setWidth show up
	 * in this section's output; passing null removes pgSz.
	 */
	public void setPageSize(PageSize pageSize)
	{
		this.pageSize = pageSize;
	}
}
