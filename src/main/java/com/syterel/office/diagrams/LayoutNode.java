/*
 * Models a dgm:layoutNode of a layout tree and writes it with its name, style label, child order
 * and moveWith attributes, followed by each child's XML in list order. clone() rebuilds the child
 * list by cloning each child and shares the strings and the enum value.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode implements IElement, ILayoutNodeElement
{
	private String name;
	private String styleLabel;
	private String moveWith;
	private ChildOrder childOrder;

	private List<ILayoutNodeElement> children;

	public LayoutNode()
	{
		this.childOrder = ChildOrder.NONE;
		this.children = new ArrayList<ILayoutNodeElement>();
	}

	/**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public LayoutNode clone()
	{
		LayoutNode copy = new LayoutNode();

		// Children go into the new instance's own list, which the constructor created, in the same
		// order.
		for (ILayoutNodeElement item : this.children)
		{
			copy.children.add(item.clone());
		}

		copy.childOrder = childOrder;
		copy.moveWith = moveWith;
		copy.name = name;
		copy.styleLabel = styleLabel;

		return copy;
	}

	@Override
	public String toString()
	{           
		String result = "";
    	   
		if (name != null)
		{
			result += " name=\"" + Util.escapeXml(name) + "\"";
		}

		if (styleLabel != null)
		{
			result += " styleLbl=\"" + Util.escapeXml(styleLabel) + "\"";
		}

		if (childOrder != ChildOrder.NONE)
		{
			// BOTTOM writes chOrder="b", TOP writes chOrder="t", and any other value except NONE
			// writes "none"; moveWith is added after the element name is prefixed, so it always
			// comes last.
			result += " chOrder=\"" + ((childOrder == ChildOrder.BOTTOM)? "b" : (childOrder == ChildOrder.TOP)? "t" : "none") + "\"";
		}

		result = "<dgm:layoutNode" + result;

		if (moveWith != null)
		{
			result += " moveWith=\"" + Util.escapeXml(moveWith) + "\"";
		}

		result += ">";

		for(int i = 0; i < children.size(); i++)
        {
              result += children.get(i).toString();
        }

		result += "</dgm:layoutNode>";

		return result;
	}
}
