/*
 * Models the fallback branch of a diagram choice and writes it as dgm:else, with an optional
 * escaped name attribute followed by each child's XML in list order. copy() rebuilds the child
 * list by calling clone() on every child and shares the name string.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ElseElement 
{
	private String name;

	private List<IElement> children;

	public ElseElement()
	{
		this.children = new ArrayList<IElement>();
	}

	/**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	/**
	 * Creates a duplicate copy of this object
	 */
	public ElseElement copy()
	{
		ElseElement copy = new ElseElement();

		for(IElement item : this.children)
		{
			copy.children.add(item.clone());
		}

		copy.name = this.name;

		return copy;
	}

	@Override
	public String toString()
	{           
		String result = "";
    	   
		// A null name leaves the attribute out, giving a plain <dgm:else> tag.
		if (name != null)
		{
			result += " name=\"" + Util.escapeXml(name) + "\"";
		}

		result = "<dgm:else" + result;

		result += ">";

		for(int i = 0; i < children.size(); i++)
        {
              result += children.get(i).toString();
        }

		result += "</dgm:else>";

		return result;
	}
}
