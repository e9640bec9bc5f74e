/*
 * A group of drawing elements with its own non-visual and group properties. copy deep-copies both
 * property objects and every child through IGroupElement.copy, so nested groups are copied
 * recursively. toString writes an a:grpSp element, then each child in list order.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class GroupShape implements IGroupElement
{
	private GroupShapeNonVisualProperties nonVisualProperties;
	private GroupShapeProperties properties;
	private List<IGroupElement> elements;

	public GroupShape()
	{
		nonVisualProperties = new GroupShapeNonVisualProperties();
		properties = new GroupShapeProperties();
		elements = new ArrayList<IGroupElement>();
	}

	@Override
	public IGroupElement copy() 
	{
		return copyGroupShape();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGroupShape();
	}

	public GroupShape copyGroupShape() 
	{
		GroupShape groupShape = new GroupShape();

		groupShape.nonVisualProperties = nonVisualProperties.copy();
		
		groupShape.properties = properties.copy();

		for (IGroupElement element : elements) 
		{
			groupShape.elements.add(element.copy());
		}

		return groupShape;
	}

	@Override
	public String toString() 
	{
		String xml = "<a:grpSp>";

		String nonVisualPropertiesString = nonVisualProperties.toString();

		// Emptiness is tested on the rendered string, so a property object that renders as its
		// empty element is left out of the output.
		if (!GroupShapeNonVisualProperties.isEmpty(nonVisualPropertiesString)) 
		{
			xml = "<a:grpSp>" + nonVisualPropertiesString;
		}

		String propertiesString = properties.toString();

		if (!GroupShapeProperties.isEmpty(propertiesString)) 
		{
			xml += propertiesString;
		}

		for (int i = 0; i < elements.size(); i++) 
		{
			xml += elements.get(i).toString();
		}

		xml += "</a:grpSp>";

		return xml;
	}
}
