/*
 * An ArrayList of constraints that serializes as a dgm:constrLst element. clone() returns a new
 * list of copied constraints instead of ArrayList's shallow clone, which would share them. An
 * empty list still writes the open and close tags.
 */
package com.syterel.office.diagrams;

import java.util.ArrayList;

public class ConstraintList extends ArrayList<Constraint> implements IElement, ILayoutNodeElement
{	
    @Override
    public ConstraintList clone()
    {
    	ConstraintList items = new ConstraintList();
	  	for (int i=0; i < this.size(); i++)
	  	{
	  		Constraint value = this.get(i);
	  		items.add(value.copy());
	  	}
        return items;
    }

	public String toString()
	{
		String xml = "<dgm:constrLst>";

        for (int i = 0; i < this.size(); i++)
        {
        	xml += this.get(i).toString();
        }

        xml += "</dgm:constrLst>";

        return xml;
	}	
}
