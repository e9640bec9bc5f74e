/*
 * Holds one diagram layout parameter, a type plus an optional string value, and turns it into a
 * self-closing dgm:param XML element. copy creates an independent instance, and clone simply
 * forwards to it. toString first gathers the attribute text and only then wraps it in the element
 * tag. It maps the type to a short attribute name through a chain of equality tests and escapes
 * the value.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Parameter
{
    /**
     * NONE is the unset state: toString writes no type attribute for it, so a fresh Parameter
     * serializes without one.
     */
    private ParameterType type = ParameterType.NONE;
    /**
     * Null means no value; toString then omits the val attribute entirely rather than writing an
     * empty one.
     */
    private String value;

    public Parameter()
    {

    }

    /**
     * Overrides Object.clone without calling super.clone, so the result comes from copy and this
     * body never throws the declared CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * Builds a new Parameter and transfers both fields by assignment. The value is a String, which
     * is immutable, so the two objects cannot affect each other through it.
     */
    public Parameter copy()
    {
        Parameter copy = new Parameter();

        copy.type = type;
        copy.value = value;

        return copy;
    }

    /**
     * For the defaults (type NONE, value null) the output is just "<dgm:param/>"; with type
     * TEXT_ALIGNMENT and no value it is <dgm:param type="alignTx"/>.
     */
    @Override
    public String toString()
    {
        // Attribute fragments are collected here first, each starting with a space, so that adding
        // the tag name in front at the end gives correctly spaced XML.
        String result = "";

        // The type attribute is written only when a type was chosen. The opening quote is appended
        // before the branch chain and the closing quote after it, so each branch adds just the
        // bare name.
        if (type != ParameterType.NONE)
        {
            result += " type=\"";

            // Each branch compares with == and appends one fixed attribute name; exactly one
            // branch runs, and the first match wins.
            if (type == ParameterType.TEXT_ALIGNMENT)
            {
                result += "alignTx";
            }
            else if (type == ParameterType.ASPECT_RATIO)
            {
                result += "ar";
            }
            else if (type == ParameterType.AUTO_TEXT_ROTATION)
            {
                result += "autoTxRot";
            }
            else if (type == ParameterType.BEGINNING_POINTS)
            {
                result += "begPts";
            }
            else if (type == ParameterType.BEGINNING_ARROWHEAD_STYLE)
            {
                result += "begSty";
            }
            else if (type == ParameterType.BEND_POINT)
            {
                result += "bendPt";
            }
            else if (type == ParameterType.BREAKPOINT)
            {
                result += "bkpt";
            }
            else if (type == ParameterType.BREAKPOINT_FIXED_VALUE)
            {
                result += "bkPtFixedVal";
            }
            else if (type == ParameterType.CHILD_ALIGNMENT)
            {
                result += "chAlign";
            }
            else if (type == ParameterType.CHILD_DIRECTION)
            {
                result += "chDir";
            }
            else if (type == ParameterType.CONNECTION_ROUTE)
            {
                result += "connRout";
            }
            else if (type == ParameterType.CONTINUE_DIRECTION)
            {
                result += "contDir";
            }
            else if (type == ParameterType.CENTER_SHAPE_MAPPING)
            {
                result += "ctrShpMap";
            }
            else if (type == ParameterType.CONNECTOR_DIMENSION)
            {
                result += "dim";
            }
            else if (type == ParameterType.DESTINATION_NODE)
            {
                result += "dstNode";
            }
            else if (type == ParameterType.END_POINTS)
            {
                result += "endPts";
            }
            else if (type == ParameterType.END_STYLE)
            {
                result += "endSty";
            }
            else if (type == ParameterType.FALLBACK_SCALE)
            {
                result += "fallback";
            }
            else if (type == ParameterType.FLOW_DIRECTION)
            {
                result += "flowDir";
            }
            else if (type == ParameterType.GROW_DIRECTION)
            {
                result += "grDir";
            }
            else if (type == ParameterType.HIERARCHY_ALIGNMENT)
            {
                result += "hierAlign";
            }
            else if (type == ParameterType.HORIZONTAL_ALIGNMENT)
            {
                result += "horzAlign";
            }
            else if (type == ParameterType.LINEAR_DIRECTION)
            {
                result += "linDir";
            }
            else if (type == ParameterType.LINE_SPACING_AFTER_CHILDREN_PARAGRAPH)
            {
                result += "lnSpAfChP";
            }
            else if (type == ParameterType.LINE_SPACING_AFTER_PARENT_PARAGRAPH)
            {
                result += "lnSpAfParP";
            }
            else if (type == ParameterType.LINE_SPACING_CHILDREN)
            {
                result += "lnSpCh";
            }
            else if (type == ParameterType.LINE_SPACING_PARENT)
            {
                result += "lnSpPar";
            }
            else if (type == ParameterType.NODE_HORIZONTAL_ALIGNMENT)
            {
                result += "nodeHorzAlign";
            }
            else if (type == ParameterType.NODE_VERTICAL_ALIGNMENT)
            {
                result += "nodeVertAlign";
            }
            else if (type == ParameterType.OFFSET)
            {
                result += "off";
            }
            else if (type == ParameterType.PARENT_TEXT_LEFT_TO_RIGHT_ALIGNMENT)
            {
                result += "parTxLTRAlign";
            }
            else if (type == ParameterType.PARENT_TEXT_RIGHT_TO_LEFT_ALIGNMENT)
            {
                result += "parTxRTLAlign";
            }
            else if (type == ParameterType.PYRAMID_ACCENT_BACKGROUND_NODE)
            {
                result += "pyraAcctBkgdNode";
            }
            else if (type == ParameterType.PYRAMID_ACCENT_POSITION)
            {
                result += "pyraAcctPos";
            }
            else if (type == ParameterType.PYRAMID_ACCENT_TEXT_MARGIN)
            {
                result += "pyraAcctTxMar";
            }
            else if (type == ParameterType.PYRAMID_ACCENT_TEXT_NODE)
            {
                result += "pyraAcctTxNode";
            }
            else if (type == ParameterType.PYRAMID_LEVEL_NODE)
            {
                result += "pyraLvlNode";
            }
            else if (type == ParameterType.ROTATION_PATH)
            {
                result += "rotPath";
            }
            else if (type == ParameterType.ROUTE_SHORTEST_DISTANCE)
            {
                result += "rtShortDist";
            }
            else if (type == ParameterType.SECONDARY_CHILD_ALIGNMENT)
            {
                result += "secChAlign";
            }
            else if (type == ParameterType.SECONDARY_LINEAR_DIRECTION)
            {
                result += "secLinDir";
            }
            else if (type == ParameterType.SHAPE_TEXT_LEFT_TO_RIGHT_ALIGNMENT)
            {
                result += "shpTxLTRAlignCh";
            }
            else if (type == ParameterType.SHAPE_TEXT_RIGHT_TO_LEFT_ALIGNMENT)
            {
                result += "shpTxRTLAlignCh";
            }
            else if (type == ParameterType.SPAN_ANGLE)
            {
                result += "spanAng";
            }
            else if (type == ParameterType.SOURCE_NODE)
            {
                result += "srcNode";
            }
            else if (type == ParameterType.START_ANGLE)
            {
                result += "stAng";
            }
            else if (type == ParameterType.START_BULLETS_AT_LEVEL)
            {
                result += "stBulletLvl";
            }
            else if (type == ParameterType.START_ELEMENT)
            {
                result += "stElem";
            }
            else if (type == ParameterType.TEXT_ANCHOR_HORIZONTAL)
            {
                result += "txAnchorHorz";
            }
            else if (type == ParameterType.TEXT_ANCHOR_HORIZONTAL_WITH_CHILDREN)
            {
                result += "txAnchorHorzCh";
            }
            else if (type == ParameterType.TEXT_ANCHOR_VERTICAL)
            {
                result += "txAnchorVert";
            }
            else if (type == ParameterType.TEXT_ANCHOR_VERTICAL_WITH_CHILDREN)
            {
                result += "txAnchorVertCh";
            }
            else if (type == ParameterType.TEXT_BLOCK_DIRECTION)
            {
                result += "txBlDir";
            }
            else if (type == ParameterType.TEXT_DIRECTION)
            {
                result += "txDir";
            }
            else if (type == ParameterType.VERTICAL_ALIGNMENT)
            {
                result += "vertAlign";
            }           
            else
            {
                // Reached for any type that is neither NONE nor one of the values tested above;
                // such a type is still written, with the name "none".
                result += "none";
            }

            result += "\"";
        }

        // The value passes through Util.escapeXml before it is placed between the quotes of the
        // val attribute.
        if (value != null)
        {
            result += " val=\"" + Util.escapeXml(value) + "\"";
        }

        // Attributes are wrapped last; the element is self-closing because a parameter has no
        // child content.
        result = "<dgm:param" + result + "/>";

        return result;
    }
}
