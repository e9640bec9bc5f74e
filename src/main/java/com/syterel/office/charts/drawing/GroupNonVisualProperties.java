/*
 * Pairs the common non-visual settings with group-shape settings and writes them as cdr:nvGrpSpPr,
 * common part first. The constructor creates both parts, and copy and toString rely on that. copy
 * builds fresh instances of each part through their own copy methods.
 */
package com.syterel.office.charts.drawing;

final class GroupNonVisualProperties 
{
	private GroupShapeNonVisualDrawingProperties group;
	private NonVisualProperties nonVisualProperties;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupNonVisualProperties()
	{
		group = new GroupShapeNonVisualDrawingProperties();
		nonVisualProperties = new NonVisualProperties();
	}
	
	public final GroupNonVisualProperties copy()
	{
		GroupNonVisualProperties copy = new GroupNonVisualProperties();
		copy.group = group.copy();
		copy.nonVisualProperties = nonVisualProperties.copyNonVisualProperties();

		return copy;
	}

	public final String toString()
	{
		String str = "<cdr:nvGrpSpPr>";

		String xml = nonVisualProperties.toString();

		// The common part is written only when isEmptyNonVisualProperties says its text is not the
		// empty form.
		if (!NonVisualProperties.isEmptyNonVisualProperties(xml))
		{
			str += xml;
		}

		xml = group.toString();

		// Must match GroupShapeNonVisualDrawingProperties.toString() with no locking, or the empty element gets
		// written.
		if (!xml.equals("<cdr:cNvGrpSpPr></cdr:cNvGrpSpPr>"))
		{
			str += xml;
		}

		str += "</cdr:nvGrpSpPr>";

		return str;
	}
}
