/*
 * Represents a choose block of a layout definition with an optional name, an ordered list of
 * if-branches and an optional else-branch. clone() copies each if-branch and carries over the
 * else-branch and name. toString() writes a dgm:choose element holding the if-branches in list
 * order, followed by the else-branch.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Choose implements IElement, ILayoutNodeElement
{
    public Choose(){
    }
    
    @Override
    public Choose clone()
    {
        Choose choose = new Choose();

        for (IfElement f: ifElements)
        {
            choose.ifElements.add(f.copy());
        }

        choose.elseElement = elseElement;
        choose.name = name;

        return choose;
    }
    
    private List<IfElement> ifElements = new ArrayList<IfElement>();
	private ElseElement elseElement;
	private String name;
	
	public String toString()
	{
		String xml = "<dgm:choose" + (name != null ? " name=\"" + Util.escapeXml(name) + "\"" : "") + ">";

		for (int i = 0; i < ifElements.size(); i++)
        {
			xml += ifElements.get(i).toString();
        }

        if (elseElement != null)
        {
        	xml += elseElement.toString();
        }
        
        xml += "</dgm:choose>";
		return xml;
	}	
}
