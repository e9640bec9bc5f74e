/*
 * Models a VML rule, written as an o:r element with optional id, type, how and idref attributes in
 * that order. Each proxy's markup follows inside the element. copy gives a new rule with its own
 * list of copied proxies.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Rule 
{
	private AlignmentType         alignment = AlignmentType.NONE;
	/**
	 * Proxies are written in list order between the tags; toString calls each entry's toString
	 * directly, without the null check used for shape children.
	 */
	private List<Proxy>           proxies = new ArrayList<Proxy>();
	private String                ruleId;
	private String                idRef;
	private RuleType              ruleType = RuleType.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Each proxy goes through Proxy.copy, so the new rule's list is separate from this one.
	 */
	public Rule copy() {
		Rule result = new Rule();
		
		for (Proxy proxy : proxies) {
			result.proxies.add(proxy.copy());
		}
		
		result.alignment = alignment;
		result.ruleId = ruleId;
		result.idRef = idRef;
		result.ruleType = ruleType;
				
		return result;
	}
	
	@Override
	public String toString() {
		String ruleXML = "";
		
		if (ruleId != null) {
			ruleXML += " id=\"" + Util.escapeXml(ruleId) + "\"";
		}
		
		if (ruleType != RuleType.NONE) {
			// Each listed rule type maps to its attribute word, for example ALIGNMENT to "align";
			// any other value falls back to "none".
			ruleXML += " type=\"" + (ruleType == RuleType.ALIGNMENT ? "align" : ruleType == RuleType.ARC ? "arc" : ruleType == RuleType.CALLOUT ? "callout" : ruleType == RuleType.CONNECTOR ? "connector" : "none") + "\"";
		}
		
		if (alignment != AlignmentType.NONE) {
			// Each listed alignment maps to its lower-case word; any other value falls back to
			// "none".
			ruleXML += " how=\"" + (alignment == AlignmentType.BOTTOM ? "bottom" : alignment == AlignmentType.CENTER ? "center" : alignment == AlignmentType.LEFT ? "left" : alignment == AlignmentType.MIDDLE ? "middle" : alignment == AlignmentType.RIGHT ? "right" : alignment == AlignmentType.TOP ? "top" : "none") + "\"";
		}
		
		if (idRef != null) {
			ruleXML += " idref=\"" + Util.escapeXml(idRef) + "\"";
		}

		String ruleTag = "<o:r" + ruleXML + ">";
		
		for (int i = 0; i < proxies.size(); i++) {
			ruleTag += proxies.get(i).toString();
		}
		
		ruleTag += "</o:r>";
		
		return ruleTag;
	}
}
