/*
 * Represents one point of a diagram data model and writes it as a dgm:pt element. Its attributes
 * come from the model id, point type and connection id. Child elements follow for an optional
 * property set, the shape properties and an optional text body. copy deep-copies the nested parts,
 * while the setters change the id and type in place.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Point
{
    private PointType pointType = PointType.NONE;
    private PropertySet propertySet;
    /**
     * Starts non-null and copy always replaces it with a copy, so toString can call it without a
     * null check; it is the one child element that is always written.
     */
    private DiagramShapeProperties shapeProperties = new DiagramShapeProperties();
    private TextBody textBody;
    private String modelId;
    private String connectionId;

    public Point()
    {

    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * Nested objects are copied through their own copy methods, so edits to the copy's property
     * set, shape properties or text body do not reach this point.
     */
    public Point copy()
    {
        Point copy = new Point();

        if (propertySet != null)
        {
            copy.propertySet = propertySet.copy();
        }

        copy.shapeProperties = shapeProperties.copy();

        if (textBody != null)
        {
            copy.textBody = textBody.copy();
        }

        copy.connectionId = connectionId;
        copy.modelId = modelId;
        copy.pointType = pointType;

        return copy;
    }

    @Override
    public String toString()
    {
        String result = "";

        if (modelId != null)
        {
            result += " modelId=\"" + Util.escapeXml(modelId) + "\"";
        }

        if (pointType != PointType.NONE)
        {
            result += " type=\"";

            if (pointType == PointType.ASSISTANT_ELEMENT)
            {
                result += "asst";
            }
            else if (pointType == PointType.DOCUMENT)
            {
                result += "doc";
            }
            else if (pointType == PointType.NODE)
            {
                result += "node";
            }
            else if (pointType == PointType.PARENT_TRANSITION)
            {
                result += "parTrans";
            }
            else if (pointType == PointType.PRESENTATION)
            {
                result += "pres";
            }
            else if (pointType == PointType.SIBLING_TRANSITION)
            {
                result += "sibTrans";
            }
            else
            {
                result += "NONE";
            }

            result += "\"";
        }

        if (connectionId != null)
        {
            result += " cxnId=\"" + Util.escapeXml(connectionId) + "\"";
        }

        // The tag is left open because child elements follow in a fixed order: property set, shape
        // properties, text body.
        result = "<dgm:pt" + result + ">";

        if (propertySet != null)
        {
            result += propertySet.toString();
        }

        result += shapeProperties.toString();

        if (textBody != null)
        {
            result += textBody.toString();
        }

        result += "</dgm:pt>";

        return result;
    }

	public void setModelId(String modelId)
	{
		this.modelId = modelId;
	}

	public void setPointType(PointType pointType)
	{
		this.pointType = pointType;
	}
}
