/*
 * Represents one layout constraint: what it constrains and for which relationship, name and point
 * type, what it refers to, an operator, a value and a factor. copy() and clone() copy every field
 * directly, and toString() writes a self-closing dgm:constr element with one attribute per set
 * field.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Constraint
{
    public Constraint(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Constraint copy()
    {
        Constraint constraint = new Constraint();
                  
        constraint.factor = factor;
        constraint.forRelationship = forRelationship;
        constraint.forName = forName;
        constraint.ptType = ptType;
        constraint.operator = operator;
        constraint.refRelationship = refRelationship;
        constraint.refForName = refForName;
        constraint.refPtType = refPtType;
        constraint.refType = refType;
        constraint.type = type;
        constraint.value = value;
                        
        return constraint;
    }
        
	/**
	 * -2147483648, the value of Integer.MIN_VALUE, marks factor and value as unset; toString()
	 * writes them only when they are strictly greater, so that exact number is never written.
	 */
	private double factor = -2147483648;
	private ConstraintRelationship forRelationship = ConstraintRelationship.NONE;
	private String forName;
	private ElementType ptType = ElementType.NONE;
	private BooleanOperator operator = BooleanOperator.NONE;
	private ConstraintRelationship refRelationship = ConstraintRelationship.NONE;
	private String refForName;
	private ElementType refPtType = ElementType.NONE;
	private ConstraintType refType = ConstraintType.NONE;
	private ConstraintType type = ConstraintType.NONE;
	private double value = -2147483648;
	
	public String toString()
	{
		String xml = "";

		// Each enum-valued attribute is left out at NONE and otherwise takes the name
		// DiagramEnumUtil returns for that constant.
		if (type != ConstraintType.NONE)
		{
			xml += " type=\"" + com.syterel.office.diagrams.DiagramEnumUtil.constraintTypeName(type) + "\"";
		}

		if (forRelationship != ConstraintRelationship.NONE)
		{
			xml += " for=\"" + com.syterel.office.diagrams.DiagramEnumUtil.constraintRelationshipName(forRelationship) + "\"";
		}

		if (forName != null)
		{
			xml += " forName=\"" + Util.escapeXml(forName) + "\"";
		}

		if (ptType != ElementType.NONE)
		{
			xml += " ptType=\"" + com.syterel.office.diagrams.DiagramEnumUtil.elementTypeName(ptType) + "\"";
		}

		if (refType != ConstraintType.NONE)
		{
			xml += " refType=\"" + com.syterel.office.diagrams.DiagramEnumUtil.constraintTypeName(refType) + "\"";
		}

		if (refRelationship != ConstraintRelationship.NONE)
		{
			xml += " refFor=\"" + com.syterel.office.diagrams.DiagramEnumUtil.constraintRelationshipName(refRelationship) + "\"";
		}

		if (refForName != null)
		{
			xml += " refForName=\"" + Util.escapeXml(refForName) + "\"";
		}

		if (refPtType != ElementType.NONE)
		{
			xml += " refPtType=\"" + com.syterel.office.diagrams.DiagramEnumUtil.elementTypeName(refPtType) + "\"";
		}

		// Only EQUAL, GREATER_THAN_OR_EQUAL_TO and LESS_THAN_OR_EQUAL_TO have their own text; any
		// other non-NONE operator is written as "none".
		if (operator != BooleanOperator.NONE)
		{
			String operatorString = "";

			if (operator == BooleanOperator.EQUAL)
			{
				operatorString = "equ";
			}
			else if (operator == BooleanOperator.GREATER_THAN_OR_EQUAL_TO)
			{
				operatorString = "gte";
			}
			else if (operator == BooleanOperator.LESS_THAN_OR_EQUAL_TO)
			{
				operatorString = "lte";
			}
			else
			{
				operatorString = "none";
			}

			xml += " op=\"" + operatorString + "\"";
		}

		if (value > -2147483648)
		{
			// Double.toString always includes a fraction or an exponent, so a value of 2 is
			// written as val="2.0" and a value of 1e7 as val="1.0E7".
			xml += " val=\"" + Double.toString(value) + "\"";
		}

		// fact is the final attribute, after op and val; with only value 2 and factor 0.5 set, the
		// result is <dgm:constr val="2.0" fact="0.5"/>.
		xml = "<dgm:constr" + (factor > -2147483648 ? xml + " fact=\"" + Double.toString(factor) + "\"" : xml) + "/>";

		return xml;
	}	
}
