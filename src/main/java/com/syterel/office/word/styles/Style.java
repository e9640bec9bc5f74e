/*
 * Represents one style definition with its identity, naming, flags and formatting, and writes it
 * as a w:style element. toString gathers the start-tag attributes, wraps them in the opening tag,
 * then appends child elements in a fixed sequence: names and links, flag elements, rsid, the
 * paragraph, run, table, row and cell property blocks, the conditional formatting entries and
 * finally sti. copy duplicates scalar fields and calls copy() on every property object and
 * formatting entry, and clone returns that copy.
 */
package com.syterel.office.word.styles;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.tables.CellProperties;
import com.syterel.office.word.tables.RowProperties;
import com.syterel.office.word.tables.TableProperties;
import com.syterel.office.word.tables.TableStyleConditionalFormattingProperties;

import java.util.ArrayList;
import java.util.List;

public class Style {
	private StyleType type;
	private String styleId;
	private ExtendedBoolean isDefault;
	private ExtendedBoolean customStyle;
	private String name;
	private String aliases;
	private String basedOn;
	private String next;
	private String link;
	private ExtendedBoolean autoRedefine;
	private ExtendedBoolean hidden;
	/**
	 * -1 means no priority; the w:uiPriority element is written only for zero or more.
	 */
	private int uiPriority;
	private ExtendedBoolean semiHidden;
	private ExtendedBoolean unhideWhenUsed;
	private ExtendedBoolean qFormat;
	private ExtendedBoolean locked;
	private ExtendedBoolean personal;
	private ExtendedBoolean personalCompose;
	private ExtendedBoolean personalReply;
	private String rsid;

	private ParagraphProperties paragraphProperties;
	private RunProperties runProperties;
	/**
	 * Also -1 when unset; a value of zero or more is written as the trailing w:sti element.
	 */
	private int styleIndex;
	
	private TableProperties tableProperties;
	private RowProperties rowProperties;
	private CellProperties cellProperties;
	private List<TableStyleConditionalFormattingProperties> conditionalFormatting;
	
	/**
	 * Every flag starts at FALSE, which toString treats as writing nothing, and every property
	 * holder is created non-null so copy and toString can call into it without null checks.
	 */
	public Style() {
		isDefault = ExtendedBoolean.FALSE;
		customStyle = ExtendedBoolean.FALSE;
		autoRedefine = ExtendedBoolean.FALSE;
		hidden = ExtendedBoolean.FALSE;
		locked = ExtendedBoolean.FALSE;
		personal = ExtendedBoolean.FALSE;
		personalCompose = ExtendedBoolean.FALSE;
		personalReply = ExtendedBoolean.FALSE;
		qFormat = ExtendedBoolean.FALSE;
		semiHidden = ExtendedBoolean.FALSE;
		uiPriority = -1;
		unhideWhenUsed = ExtendedBoolean.FALSE;
		styleIndex = -1;
		
		paragraphProperties = new ParagraphProperties();		
		runProperties = new RunProperties();
		
		tableProperties = new TableProperties();
		rowProperties = new RowProperties();
		cellProperties = new CellProperties();
		conditionalFormatting = new ArrayList<TableStyleConditionalFormattingProperties>();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns copy() rather than calling Object.clone, so no Cloneable check is made.
		return copy();
	}
	
	/**
	 * Creates a copy of this object.
	 * 
	 * @return A copy of this object.
	 */
	public Style copy() {
		// Starting from a new Style gives the copy its own empty conditionalFormatting list, which
		// the loop below fills with per-item copies; property objects are replaced by their
		// copies, while strings and ExtendedBoolean values are shared.
		Style copy = new Style();
		
		copy.aliases = aliases;
		copy.autoRedefine = autoRedefine;		
		copy.cellProperties = cellProperties.copy();
		copy.hidden = hidden;
		copy.styleId = styleId;
		copy.customStyle = customStyle;		
		copy.isDefault = isDefault;
		copy.link = link;
		copy.locked = locked;
		copy.name = name;
		copy.next = next;
		copy.paragraphProperties = paragraphProperties.copy();
		copy.basedOn = basedOn;
		copy.personal = personal;
		copy.personalCompose = personalCompose;
		copy.personalReply = personalReply;
		copy.qFormat = qFormat;
		copy.rsid = rsid;
		copy.rowProperties = rowProperties.copy();
		copy.runProperties = runProperties.copy();		
		copy.semiHidden = semiHidden;
		copy.tableProperties = tableProperties.copy();
		for (TableStyleConditionalFormattingProperties item : conditionalFormatting) {
			copy.conditionalFormatting.add(item.copy());
		}
		copy.type = type;
		copy.uiPriority = uiPriority;
		copy.unhideWhenUsed = unhideWhenUsed;
		copy.styleIndex = styleIndex;
			
		return copy;
	}

	@Override
	public String toString() {
		String xml = "";
		
		// Only types other than StyleType.NONE get a w:type attribute, converted by
		// WordEnumUtil.toStyleTypeValue.
		if (type != StyleType.NONE) {
			xml += " w:type=\"" + WordEnumUtil.toStyleTypeValue(type) + "\"";
		}
		
		// Strings written into attributes or w:val are passed through Util.escapeXml, and a null
		// string leaves its item out.
		if(styleId != null) {
			xml += " w:styleId=\"" + Util.escapeXml(styleId) + "\"";
		}
		
		// Unlike the child flags, default and customStyle are written only for TRUE; FALSE and any
		// other value both produce nothing.
		if (isDefault == ExtendedBoolean.TRUE) {
			xml += " w:default=\"1\"";
		}

		if (customStyle == ExtendedBoolean.TRUE) {
			xml += " w:customStyle=\"1\"";
		}

		// The attributes gathered so far go into the start tag here, so everything appended after
		// this point becomes a child element.
		xml = "<w:style" + xml + ">";
		
		if (name != null) {
			xml += "<w:name w:val=\"" + Util.escapeXml(name) + "\" />";
		}
		
		if (aliases != null) {
			xml += "<w:aliases w:val=\"" + Util.escapeXml(aliases) + "\" />";
		}

		if (basedOn != null) {
			xml += "<w:basedOn w:val=\"" + Util.escapeXml(basedOn) + "\" />";
		}
		
		if (next != null) {
			xml += "<w:next w:val=\"" + Util.escapeXml(next) + "\" />";
		}
		
		if (link != null) {
			xml += "<w:link w:val=\"" + Util.escapeXml(link) + "\" />";
		}

		// Child flags use a short form: TRUE writes the bare element such as <w:autoRedefine/>,
		// any value other than TRUE or FALSE writes w:val="0", and FALSE writes nothing. The same
		// pattern repeats for hidden, semiHidden, unhideWhenUsed, qFormat, locked and the three
		// personal flags.
		if (autoRedefine != ExtendedBoolean.FALSE) {
			if (autoRedefine == ExtendedBoolean.TRUE) {
				xml += "<w:autoRedefine/>";
			} else {
				xml += "<w:autoRedefine w:val=\"0\"/>";
			}
		}

		if (hidden != ExtendedBoolean.FALSE) {
			if (hidden == ExtendedBoolean.TRUE) {
				xml += "<w:hidden/>";
			} else {
				xml += "<w:hidden w:val=\"0\"/>";
			}
		}
		
		// For example, uiPriority 99 gives <w:uiPriority w:val="99"/>.
		if(uiPriority >= 0) {
			xml += "<w:uiPriority w:val=\"" + uiPriority + "\"/>";
		}
		
		if (semiHidden != ExtendedBoolean.FALSE) {
			if (semiHidden == ExtendedBoolean.TRUE) {
				xml += "<w:semiHidden/>";
			} else {
				xml += "<w:semiHidden w:val=\"0\"/>";
			}
		}
		
		if (unhideWhenUsed != ExtendedBoolean.FALSE) {
			if (unhideWhenUsed == ExtendedBoolean.TRUE) {
				xml += "<w:unhideWhenUsed/>";
			} else {
				xml += "<w:unhideWhenUsed w:val=\"0\"/>";
			}
		}
		
		if (qFormat != ExtendedBoolean.FALSE) {
			if (qFormat == ExtendedBoolean.TRUE) {
				xml += "<w:qFormat/>";
			} else {
				xml += "<w:qFormat w:val=\"0\"/>";
			}
		}
		
		if (locked != ExtendedBoolean.FALSE) {
			if (locked == ExtendedBoolean.TRUE) {
				xml += "<w:locked/>";
			} else {
				xml += "<w:locked w:val=\"0\"/>";
			}
		}

		if (personal != ExtendedBoolean.FALSE) {
			if (personal == ExtendedBoolean.TRUE) {
				xml += "<w:personal/>";
			} else {
				xml += "<w:personal w:val=\"0\"/>";
			}
		}

		if (personalCompose != ExtendedBoolean.FALSE) {
			if (personalCompose == ExtendedBoolean.TRUE) {
				xml += "<w:personalCompose/>";
			} else {
				xml += "<w:personalCompose w:val=\"0\"/>";
			}
		}

		if (personalReply != ExtendedBoolean.FALSE) {
			if (personalReply == ExtendedBoolean.TRUE) {
				xml += "<w:personalReply/>";
			} else {
				xml += "<w:personalReply w:val=\"0\"/>";
			}
		}
		
		if(rsid != null) {
			xml += "<w:rsid w:val=\"" + Util.escapeXml(rsid) + "\" />";
		}

		// Each property block is rendered first and appended only when its class's static isEmpty
		// does not judge the string empty, so unset blocks add no empty elements.
		String pprXml = paragraphProperties.toString();
		if (!ParagraphProperties.isEmpty(pprXml)) {
			xml += pprXml;
		}

		String rprXml = runProperties.toString();
		if (!RunProperties.isEmpty(rprXml)) {
			xml += rprXml;
		}
		
		String tprXml = tableProperties.toString();
		if (!TableProperties.isEmpty(tprXml)) {
			xml += tprXml;
		}

		String trprXml = rowProperties.toString();
		if (!RowProperties.isEmpty(trprXml)) {
			xml += trprXml;
		}

		String tcprXml = cellProperties.toString();
		if (!CellProperties.isEmpty(tcprXml)) {
			xml += tcprXml;
		}

		// Conditional formatting entries are appended without a check, in list order; an empty
		// list adds nothing.
		for(int i = 0; i < conditionalFormatting.size(); i++) {
			xml += conditionalFormatting.get(i).toString();
		}
		
		// Written after all property blocks, just before the closing tag.
		if(styleIndex >= 0) {
			xml += "<w:sti w:val=\"" + styleIndex + "\" />";
		}
		
		xml += "</w:style>";
		
		return xml;
	}
}
