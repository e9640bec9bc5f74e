/*
 * Records where a connector starts, as an optional shape id and connection-site index written on a
 * self-closing a:stCxn element.
 */
package com.syterel.office.drawing;

public class ConnectionStart {

	/**
	 * -1 marks unset; toString writes 0 and above, so idx 0 gives idx="0".
	 */
	private int id = -1;
	private int idx = -1;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public ConnectionStart copy()
	{
		ConnectionStart copy = new ConnectionStart();
		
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
		
		xml = "<a:stCxn" + xml + "/>";

		return xml;
	}

}
