/*
 * Models a group of chart-drawing elements and writes it as cdr:grpSp: its non-visual properties,
 * its group properties, then each member in list order. A group can itself be a member, since it
 * implements IGroupElement, so copying and serializing recurse through nested groups.
 * copyGroupShape copies each member through copyGroupElement, which gives the copy its own list of
 * member copies.
 */
package com.syterel.office.charts.drawing;

import java.util.ArrayList;
import java.util.List;

public class GroupShape implements IAnchorElement, IGroupElement
{
    private GroupNonVisualProperties nonVisualProperties;
    private GroupShapeProperties properties;
    /**
     * Created empty by the constructor; toString writes the members in list order.
     */
    private List<IGroupElement> elements;
    
    public GroupShape()
    {
        elements = new ArrayList<IGroupElement>();
        nonVisualProperties = new GroupNonVisualProperties();
        properties = new GroupShapeProperties();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyGroupShape();
    }
    
    @Override
    public IAnchorElement copyAnchorElement()
    {
        return copyGroupShape();
    }
    
    @Override
    public IGroupElement copyGroupElement()
    {
        return copyGroupShape();
    }
    
    public GroupShape copyGroupShape()
    {
        GroupShape copy = new GroupShape();

        // NonVisualProperties
        copy.nonVisualProperties = nonVisualProperties.copy();

        // GroupShapeProperties
        copy.properties = properties.copyGroupShapeProperties();

        // Elements
        for(IGroupElement groupElement : elements)
        {
            copy.elements.add(groupElement.copyGroupElement());
        }
        
        return copy;
    }

    @Override
    public String toString()
    {
        String elementString = "<cdr:grpSp>";

        String nonVisualPropertiesString = nonVisualProperties.toString();

        // The non-visual and group property blocks are dropped when they serialize to an empty tag
        // pair, so an empty group with no members writes just <cdr:grpSp></cdr:grpSp>.
        if (!nonVisualPropertiesString.equals("<cdr:nvGrpSpPr></cdr:nvGrpSpPr>"))
        {
            elementString += nonVisualPropertiesString;
        }

        String propertiesString = properties.toString();

        if (!GroupShapeProperties.isEmptyGroupShapeProperties(propertiesString))
        {
            elementString += propertiesString;
        }
        
        for (int i = 0; i < elements.size(); i++)
        {
            IGroupElement groupElement = elements.get(i);
            elementString += groupElement.toString();
        }

        elementString += "</cdr:grpSp>";

        return elementString;
    }
}
