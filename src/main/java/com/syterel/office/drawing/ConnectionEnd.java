/*
 * Records where a connector ends, as an optional shape id and connection-site index written on a
 * self-closing a:endCxn element.
 */
package com.syterel.office.drawing;

public class ConnectionEnd {

	/**
	 * -1 marks unset; toString writes 0 and above, so id 0 gives id="0".
	 */
	private int id = -1;
	private int idx = -1;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public ConnectionEnd copy()
	{
		ConnectionEnd copy = new ConnectionEnd();
		
		copy.id = this.id;
		copy.idx = this.idx;
		
		return copy;
	}

	public String toString() {
		String xml = "";
		
		if (id >= 0) {
			xml += " id=\"" + id + "\"";
		}
		
		if (idx >= 0) {
			xml += " idx=\"" + idx + "\"";
		}
		
		xml = "<a:endCxn" + xml + "/>";

		return xml;
	}

}
