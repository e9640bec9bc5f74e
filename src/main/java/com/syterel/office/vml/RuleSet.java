/*
 * Models an o:rules container: an optional v:ext attribute from extensionHandling, followed by
 * each rule's markup in list order. copy duplicates each rule through Rule.copy into a new list.
 */
package com.syterel.office.vml;

import java.util.ArrayList;
import java.util.List;

public class RuleSet 
{
	private List<Rule>                rules = new ArrayList<Rule>();
	private ExtensionHandlingBehavior extensionHandling = ExtensionHandlingBehavior.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public RuleSet copy() {
		RuleSet result = new RuleSet();
		
		for (Rule rule : rules) {
			result.rules.add(rule.copy());
		}
		
		result.extensionHandling = extensionHandling;
				
		return result;
	}
	
	@Override
	public String toString() {
		String ruleSetXML = "";
		
		// v:ext is left out while extensionHandling is NONE; otherwise VmlEnumUtil supplies its
		// name.
		if (extensionHandling != ExtensionHandlingBehavior.NONE) {
			ruleSetXML += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionHandling) + "\"";
		}

		String ruleSetTag = "<o:rules" + ruleSetXML + ">";
		
		for (int i = 0; i < rules.size(); i++) {
			ruleSetTag += rules.get(i).toString();
		}
				
		ruleSetTag += "</o:rules>";
		
		return ruleSetTag;
	}

}
