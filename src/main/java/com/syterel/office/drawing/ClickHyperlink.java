/*
 * Holds the settings of an on-click hyperlink and writes them as attributes of a self-closing
 * a:hlinkClick element; copy assigns each field to a new instance.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

/**
 * This class specifies the on-click hyperlink information to be applied to an object.
 */
public class ClickHyperlink {

	 private String invalidUrl;
	 private String action;
	 private String targetFrame;
	 private String tooltip;
	 private boolean history;
	 private boolean highlightClick;
	 private boolean endSound;
	 	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public ClickHyperlink copy() {
		ClickHyperlink copy = new ClickHyperlink();

		copy.action = action;
		copy.invalidUrl = invalidUrl;
		copy.targetFrame = targetFrame;
		copy.tooltip = tooltip;
		copy.endSound = endSound;
		copy.highlightClick = highlightClick;
		copy.history = history;
		
		return copy;
		
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		String postfix = "";

		// String attributes are written only when non-null, each passed through Util.escapeXml
		// before quoting.
		if (invalidUrl != null) {
			postfix += " invalidUrl=\"" + Util.escapeXml(invalidUrl) + "\"";
		}

		if (action != null) {
			postfix += " action=\"" + Util.escapeXml(action) + "\"";
		}
		
		if (targetFrame != null) {
			postfix += " tgtFrame=\"" + Util.escapeXml(targetFrame) + "\"";
		}
		
		if (tooltip != null) {
			postfix += " tooltip=\"" + Util.escapeXml(tooltip) + "\"";
		}
		
		// The three flags are written as "1" only when true; false leaves the attribute out rather
		// than writing "0".
		if (history == true) {
			postfix += " history=\"1\"";
		}
		
		if (highlightClick == true) {
			postfix += " highlightClick=\"1\"";
		}
		
		if (endSound == true) {
			postfix += " endSnd=\"1\"";
		}

		builder.append("<a:hlinkClick" + postfix + "/>");

		return builder.toString();
	}
}
