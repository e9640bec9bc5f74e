/*
 * Holds one proxy link of a connection (start and end flags, a referenced id and a connection
 * location) and writes it as a self-closing o:proxy element; copy and clone both return a
 * field-for-field duplicate.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Proxy{

	private boolean end;
	private String idRef;
	/**
	 * Integer.MIN_VALUE marks an unset location, so any other value, negative ones included, is
	 * written as connectloc.
	 */
	private int connectLocation = Integer.MIN_VALUE;
	private boolean start;

	public Proxy() {

	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Proxy copy() {
		Proxy copy = new Proxy();

		copy.connectLocation = connectLocation;
		copy.end = end;
		copy.idRef = idRef;
		copy.start = start;

		return copy;
	}

	public String toString() {
		String stringToReturn = "";

		if (start == true) {
			stringToReturn += " start=\"true\"";
		}

		if (end == true) {
			stringToReturn += " end=\"true\"";
		}

		if (idRef != null) {
			stringToReturn += " idref=\"" + Util.escapeXml(idRef) + "\"";
		}

		if (connectLocation > Integer.MIN_VALUE) {
			stringToReturn += " connectloc=\"" + connectLocation + "\"";
		}

		stringToReturn = "<o:proxy" + stringToReturn + "/>";

		return stringToReturn;
	}

}
