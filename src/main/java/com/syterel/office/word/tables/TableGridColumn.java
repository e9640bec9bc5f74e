/*
 * One grid column width, written as a w:gridCol element whose w:w comes from the Unit's
 * toXmlValue().
 */
package com.syterel.office.word.tables;

import com.syterel.office.Unit;

public class TableGridColumn {
	private Unit width;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public TableGridColumn copy() {
		TableGridColumn copy = new TableGridColumn(); 
		
		if(width != null)
		{
			copy.width = width.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() {
		// width must be set before this is called. copy() accepts a null width, but this line
		// dereferences it.
		String str = "<w:gridCol w:w=\"" + width.toXmlValue() + "\"/>";
		return str;
	}
}
