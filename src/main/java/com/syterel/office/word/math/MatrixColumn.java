/*
 * Wraps one column's properties and writes them as an m:mc element. The m:mcPr child is included
 * only when MatrixColumnProperties.isEmpty rejects its string, so a default column prints as
 * "<m:mc></m:mc>".
 */
package com.syterel.office.word.math;

public class MatrixColumn {

	private MatrixColumnProperties properties;
	
	public MatrixColumn() {
		properties = new MatrixColumnProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public MatrixColumn copy() {
		MatrixColumn copy = new MatrixColumn();
		copy.properties = properties.copy();		
		return copy;
	}

	@Override
	public String toString() {
		String column = "<m:mc>";

		String property = this.properties.toString();
		if (!MatrixColumnProperties.isEmpty(property)) {
			column += property;
		}		

		column += "</m:mc>";

		return column;
	}
}
