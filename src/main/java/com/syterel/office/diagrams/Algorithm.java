/*
 * Holds a layout algorithm's type, revision and parameter list and writes them as a dgm:alg
 * element. clone() builds an independent copy in which each parameter is copied through its own
 * copy().
 */
package com.syterel.office.diagrams;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Contains parameter information for layout algorithm.
/// </summary>
public class Algorithm implements IElement, ILayoutNodeElement
{
	private List<Parameter> parameters = new ArrayList<Parameter>();
	/**
	 * -1 marks the revision as unset; toString() writes rev only for values above -1, so a
	 * revision of 0 is still emitted.
	 */
	private long revision = -1;
	private AlgorithmType type = AlgorithmType.NONE;

    public Algorithm() {        
    }

    @Override
    public Algorithm clone()
    {
        Algorithm algorithm = new Algorithm();

        for (Parameter p : parameters)
        {
            algorithm.parameters.add(p.copy());
        }

        algorithm.revision = revision;
        algorithm.type = type;

        return algorithm;
    }
    
	public String toString()
	{
		String xml = "";

		String typeString = "";

		// NONE leaves out the type attribute entirely; every other value maps to its short
		// attribute text in the chain below.
		if (type != AlgorithmType.NONE)
		{
			if (type == AlgorithmType.COMPOSITE)
			{
				typeString = "composite";
			}
			else if (type == AlgorithmType.CONNECTOR)
			{
				typeString = "conn";
			}
			else if (type == AlgorithmType.CYCLE)
			{
				typeString = "cycle";
			}
			else if (type == AlgorithmType.HIERARCHY_CHILD)
			{
				typeString = "hierChild";
			}
			else if (type == AlgorithmType.HIERARCHY_ROOT)
			{
				typeString = "hierRoot";
			}
			else if (type == AlgorithmType.LINEAR)
			{
				typeString = "lin";
			}
			else if (type == AlgorithmType.PYRAMID)
			{
				typeString = "pyra";
			}
			else if (type == AlgorithmType.SNAKE)
			{
				typeString = "snake";
			}
			else if (type == AlgorithmType.SPACE)
			{
				typeString = "sp";
			}
			else if (type == AlgorithmType.TEXT)
			{
				typeString = "tx";
			}
			else
			{
				typeString = "none";
			}

			xml += " type=\"" + typeString + "\"";
		}

		// rev is appended after type, so a LINEAR algorithm at revision 2 with no parameters gives
		// <dgm:alg type="lin" rev="2"></dgm:alg>.
		xml = "<dgm:alg" + (revision > -1 ? xml + " rev=\"" + revision + "\"" : xml) + ">";

        for (int i = 0; i < this.parameters.size(); i++)
        {
        	xml += this.parameters.get(i).toString();
        }

        xml += "</dgm:alg>";

        return xml;
	}
}
