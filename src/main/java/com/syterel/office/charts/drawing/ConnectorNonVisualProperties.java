/*
 * Pairs the common non-visual settings with connector-specific settings under cdr:nvCxnSpPr. The
 * constructor creates both parts, so copy and toString can use them without null checks.
 */
package com.syterel.office.charts.drawing;

final class ConnectorNonVisualProperties 
{
	private ConnectionShapeProperties connection;
	private NonVisualProperties nonVisualProperties;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ConnectorNonVisualProperties()
	{
		connection = new ConnectionShapeProperties();
		nonVisualProperties = new NonVisualProperties();
	}
	
	public final ConnectorNonVisualProperties copy()
	{
		ConnectorNonVisualProperties copy = new ConnectorNonVisualProperties();
		copy.connection = connection.copy();
		copy.nonVisualProperties = nonVisualProperties.copyNonVisualProperties();

		return copy;
	}

	public final String toString()
	{
		String str = "<cdr:nvCxnSpPr>";

		String xml = nonVisualProperties.toString();

		if (!NonVisualProperties.isEmptyNonVisualProperties(xml))
		{
			str += xml;
		}

		xml = connection.toString();

		// This literal must equal ConnectionShapeProperties.toString() with no locking, start or
		// end set; a child with nothing set is then dropped instead of written as an empty
		// element.
		if (!xml.equals("<cdr:cNvCxnSpPr></cdr:cNvCxnSpPr>"))
		{
			str += xml;
		}

		str += "</cdr:nvCxnSpPr>";      

		return str;
	}
}
