/*
 * Holds the property set attached to a diagram point and writes it as a dgm:prSet element. It has
 * many optional string, integer and flag attributes plus an optional layout-variables block and
 * shape style. Each kind of field has its own unset marker: null for strings and nested objects,
 * false for flags, Integer.MIN_VALUE for integers. toString writes only fields that differ from
 * their marker. copy deep-copies the two nested objects and assigns the rest directly.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class PropertySet
{
    /**
     * Null means the dgm:presLayoutVars child is omitted; when present, it is written before the
     * shape style.
     */
    private PresentationLayoutVariables layoutVariables;
    private ShapeStyle shapeStyle;
    private boolean coherent3DOff;
    private String colorCategoryId;
    private String colorTypeId;
    /**
     * Integer.MIN_VALUE marks this and the other int fields as unset; toString writes every other
     * value, including 0 and negatives.
     */
    private int custAngle = Integer.MIN_VALUE;
    private boolean custFlipHor;
    private boolean custFlipVert;
    private int custLinFactNeighborX = Integer.MIN_VALUE;
    private int custLinFactNeighborY = Integer.MIN_VALUE;
    private int custLinFactX = Integer.MIN_VALUE;
    private int custLinFactY = Integer.MIN_VALUE;
    private int includeAngleScale = Integer.MIN_VALUE;
    private int custRadScaleRad = Integer.MIN_VALUE;
    private int custScaleX = Integer.MIN_VALUE;
    private int custScaleY = Integer.MIN_VALUE;
    private int custSizeX = Integer.MIN_VALUE;
    private int custSizeY = Integer.MIN_VALUE;
    /**
     * Flags like this one are written as "1" when true and omitted when false; toString never
     * writes an explicit "0".
     */
    private boolean custT;
    private String layoutCategoryId;
    private String layoutTypeId;
    private boolean placeholder;
    private String placeholderType;
    private String presAssocId;
    private String presName;
    private int styleCount = Integer.MIN_VALUE;
    private int styleIndex = Integer.MIN_VALUE;
    private String styleLabel;
    private String quickStyleCategoryId;
    private String quickStyleTypeId;    

    public PropertySet()
    {
   
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * The fields other than the two nested objects are Strings, ints and booleans, so direct
     * assignment keeps the copies independent. Only the nested objects need their own copy calls.
     */
    public PropertySet copy()
    {
        PropertySet copy = new PropertySet();

        if (layoutVariables != null)
        {
            copy.layoutVariables = layoutVariables.copy();
        }

        if (shapeStyle != null)
        {
            copy.shapeStyle = shapeStyle.copy();
        }

        copy.coherent3DOff = coherent3DOff;
        copy.colorCategoryId = colorCategoryId;
        copy.colorTypeId = colorTypeId;
        copy.custAngle = custAngle;
        copy.custFlipHor = custFlipHor;
        copy.custFlipVert = custFlipVert;
        copy.custLinFactNeighborX = custLinFactNeighborX;
        copy.custLinFactNeighborY = custLinFactNeighborY;
        copy.custLinFactX = custLinFactX;
        copy.custLinFactY = custLinFactY;
        copy.includeAngleScale = includeAngleScale;
        copy.custRadScaleRad = custRadScaleRad;
        copy.custScaleX = custScaleX;
        copy.custScaleY = custScaleY;
        copy.custSizeX = custSizeX;
        copy.custSizeY = custSizeY;
        copy.custT = custT;
        copy.layoutCategoryId = layoutCategoryId;
        copy.layoutTypeId = layoutTypeId;
        copy.placeholder = placeholder;
        copy.placeholderType = placeholderType;
        copy.presAssocId = presAssocId;
        copy.presName = presName;
        copy.styleCount = styleCount;
        copy.styleIndex = styleIndex;
        copy.styleLabel = styleLabel;
        copy.quickStyleCategoryId = quickStyleCategoryId;
        copy.quickStyleTypeId = quickStyleTypeId;

        return copy;
    }

    @Override
    public String toString()
    {
        // Attribute order comes from the sequence of checks below, not from field declaration
        // order; for example, custFlipVert is written before custFlipHor.
        String result = "";

        if (presAssocId != null)
        {
            // The attribute name ends in a capital D, unlike the field name. String attributes go
            // through Util.escapeXml, while integer attributes are added by plain string
            // concatenation.
            result += " presAssocID=\"" + Util.escapeXml(presAssocId) + "\"";
        }

        if (presName != null)
        {
            result += " presName=\"" + Util.escapeXml(presName) + "\"";
        }

        if (styleLabel != null)
        {
            result += " presStyleLbl=\"" + Util.escapeXml(styleLabel) + "\"";
        }

        // Worked case: styleIndex 0 and styleCount 3 add presStyleIdx="0" presStyleCnt="3", in
        // that order even though styleCount is declared first.
        if (styleIndex > Integer.MIN_VALUE)
        {
            result += " presStyleIdx=\"" + styleIndex + "\"";
        }

        if (styleCount > Integer.MIN_VALUE)
        {
            result += " presStyleCnt=\"" + styleCount + "\"";
        }

        if (layoutTypeId != null)
        {
            result += " loTypeId=\"" + Util.escapeXml(layoutTypeId) + "\"";
        }

        if (layoutCategoryId != null)
        {
            result += " loCatId=\"" + Util.escapeXml(layoutCategoryId) + "\"";
        }

        if (quickStyleTypeId != null)
        {
            result += " qsTypeId=\"" + Util.escapeXml(quickStyleTypeId) + "\"";
        }

        if (quickStyleCategoryId != null)
        {
            result += " qsCatId=\"" + Util.escapeXml(quickStyleCategoryId) + "\"";
        }

        if (colorTypeId != null)
        {
            result += " csTypeId=\"" + Util.escapeXml(colorTypeId) + "\"";
        }

        if (colorCategoryId != null)
        {
            result += " csCatId=\"" + Util.escapeXml(colorCategoryId) + "\"";
        }

        if (coherent3DOff)
        {
            result += " coherent3DOff=\"1\"";
        }

        if (placeholderType != null)
        {
            result += " phldrT=\"" + Util.escapeXml(placeholderType) + "\"";
        }

        if (placeholder)
        {
            result += " phldr=\"1\"";
        }

        if (custAngle > Integer.MIN_VALUE)
        {
            result += " custAng=\"" + custAngle + "\"";
        }

        if (custFlipVert)
        {
            result += " custFlipVert=\"1\"";
        }

        if (custFlipHor)
        {
            result += " custFlipHor=\"1\"";
        }
    
        // Some attribute names are shortened forms of the field names: custSizeX becomes custSzX
        // and custSizeY becomes custSzY.
        if (custSizeX > Integer.MIN_VALUE)
        {
            result += " custSzX=\"" + custSizeX + "\"";
        }

        if (custSizeY > Integer.MIN_VALUE)
        {
            result += " custSzY=\"" + custSizeY + "\"";
        }

        if (custScaleX > Integer.MIN_VALUE)
        {
            result += " custScaleX=\"" + custScaleX + "\"";
        }

        if (custScaleY > Integer.MIN_VALUE)
        {
            result += " custScaleY=\"" + custScaleY + "\"";
        }

        if (custT)
        {
            result += " custT=\"1\"";
        }

        if (custLinFactX > Integer.MIN_VALUE)
        {
            result += " custLinFactX=\"" + custLinFactX + "\"";
        }

        if (custLinFactY > Integer.MIN_VALUE)
        {
            result += " custLinFactY=\"" + custLinFactY + "\"";
        }

        if (custLinFactNeighborX > Integer.MIN_VALUE)
        {
            result += " custLinFactNeighborX=\"" + custLinFactNeighborX + "\"";
        }

        if (custLinFactNeighborY > Integer.MIN_VALUE)
        {
            result += " custLinFactNeighborY=\"" + custLinFactNeighborY + "\"";
        }

        if (custRadScaleRad > Integer.MIN_VALUE)
        {
            result += " custRadScaleRad=\"" + custRadScaleRad + "\"";
        }

        // The includeAngleScale field is written as the custRadScaleInc attribute.
        if (includeAngleScale > Integer.MIN_VALUE)
        {
            result += " custRadScaleInc=\"" + includeAngleScale + "\"";
        }

        // The tag stays open so the nested blocks can follow; a default instance yields
        // "<dgm:prSet></dgm:prSet>".
        result = "<dgm:prSet" + result + ">";

        if (layoutVariables != null)
        {
            result += layoutVariables.toString();
        }

        if (shapeStyle != null)
        {
            result += shapeStyle.toString();
        }

        result += "</dgm:prSet>";

        return result;
    }
}
