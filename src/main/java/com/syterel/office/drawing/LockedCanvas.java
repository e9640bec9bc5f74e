/*
 * A GraphicObject that writes an lc:lockedCanvas element, which declares its own namespace. The
 * element holds the group non-visual properties, then the group shape properties, then each child
 * element in list order. copy and clone both return copyLockedCanvas, which calls copy on both
 * property objects and on every element.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class LockedCanvas extends GraphicObject
{
	private GroupShapeNonVisualProperties nonVisualProperties;
	private GroupShapeProperties groupShapeProperties;
	private List<IGroupElement> elements;

	public LockedCanvas()
    {
		// All three members start non-null, and copyLockedCanvas and toString rely on this because
		// neither of them checks for null.
		nonVisualProperties = new GroupShapeNonVisualProperties();
		groupShapeProperties = new GroupShapeProperties();
		elements = new ArrayList<IGroupElement>();
    }
	
	public GraphicObject copy()
	{
		return copyLockedCanvas();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyLockedCanvas();
    }
    
    public LockedCanvas copyLockedCanvas()
    {
    	LockedCanvas copy = new LockedCanvas();
    	
    	copy.nonVisualProperties = nonVisualProperties.copy();
    	copy.groupShapeProperties = groupShapeProperties.copy();
    	
    	for(IGroupElement item : elements)
    	{
    		copy.elements.add(item.copy());
    	}
    	
	    return copy;
    }
    
    public String toString()
    {
    	String value = "<lc:lockedCanvas xmlns:lc=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\">";
    	
    	String nonVisualPropertiesValue = nonVisualProperties.toString();

	    // Each property object is rendered first and the result is passed to its type's isEmpty;
	    // whenever that returns true, the part is left out of the output.
	    if(!GroupShapeNonVisualProperties.isEmpty(nonVisualPropertiesValue))
	    {
	    	value += nonVisualPropertiesValue;
	    }
	    
	    String groupShapePropertiesValue = groupShapeProperties.toString();
	    
	    if(!GroupShapeProperties.isEmpty(groupShapePropertiesValue))
	    {
	    	value += groupShapePropertiesValue;
	    }

        for (int i = 0; i < elements.size(); ++i)
        {
            value += elements.get(i).toString();
        }
        
        value += "</lc:lockedCanvas>";
        return value;
    }
}
