/*
 * Models a single layout rule and writes it as a self-closing dgm:rule element. Its attributes are
 * the constraint type, relationship, target name, element type and three numbers. The numbers are
 * doubles whose unset marker is Integer.MIN_VALUE. toString tests each of them for NaN before
 * applying that marker test.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Rule
{
    private ConstraintRelationship relationship = ConstraintRelationship.NONE;
    private String forName;
    // Integer.MIN_VALUE marks an unset value
    private double factor = Integer.MIN_VALUE;
    private double maximum = Integer.MIN_VALUE;
    private ElementType elementType = ElementType.NONE;
    private ConstraintType constraintType = ConstraintType.NONE;
    private double value = Integer.MIN_VALUE;

    public Rule()
    {

    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    /**
     * Fields are copied by plain assignment; the String and the doubles cannot change underneath
     * the copy.
     */
    public Rule copy()
    {
        Rule copy = new Rule();

        copy.factor = factor;
        copy.relationship = relationship;
        copy.forName = forName;
        copy.maximum = maximum;
        copy.elementType = elementType;
        copy.constraintType = constraintType;
        copy.value = value;

        return copy;
    }

    @Override
    public String toString()
    {
        String result = "";

        if (constraintType != ConstraintType.NONE)
        {
            result += " type=\"" + DiagramEnumUtil.constraintTypeName(constraintType) + "\"";
        }

        if (relationship != ConstraintRelationship.NONE)
        {
            // The relationship is written under the attribute name "for".
            result += " for=\"" + DiagramEnumUtil.constraintRelationshipName(relationship) + "\"";
        }

        if (forName != null)
        {
            result += " forName=\"" + Util.escapeXml(forName) + "\"";
        }

        if (elementType != ElementType.NONE)
        {
            result += " ptType=\"" + DiagramEnumUtil.elementTypeName(elementType) + "\"";
        }
      
        // NaN must be tested first. Any comparison with NaN is false, so without this branch a NaN
        // value would fail the marker test and be dropped instead of being written as "NaN".
        if (Double.isNaN(value))
        {
            result += " val=\"NaN\"";
        }   
        else if (value > Integer.MIN_VALUE)
        {
            // Double.toString always includes a fraction or exponent, so a value of 2 is written
            // as val="2.0"; values at or below -2147483648 count as unset and are omitted.
            result += " val=\"" + Double.toString(value) + "\"";
        }

        if (Double.isNaN(factor))
        {
            result += " fact=\"NaN\"";
        }
        else if (factor > Integer.MIN_VALUE)
        {
            result += " fact=\"" + Double.toString(factor) + "\"";
        }

        if (Double.isNaN(maximum))
        {
            result += " max=\"NaN\"";
        }
        else if (maximum > Integer.MIN_VALUE)
        {
            result += " max=\"" + Double.toString(maximum) + "\"";
        }

        result = "<dgm:rule" + result + "/>";

        return result;
    }
}
