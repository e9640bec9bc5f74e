/*
 * Wraps an ordered list of Handle objects as a v:handles element that can serve as a shape, group
 * or VML element. copy deep-copies each handle through Handle.copy, and toString joins the
 * handles' tags in list order between the start and end tags.
 */
package com.syterel.office.vml;

import java.util.ArrayList;
import java.util.List;

public class HandleSet  implements IShapeElement, IVmlElement 
{
	private List<Handle> handles = new ArrayList<Handle>();
	

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}
	
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{				
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}
	
	public HandleSet copy()
	{		
        HandleSet copy = new HandleSet();
        
        for(int i = 0; i < handles.size(); i++)
        {
             copy.handles.add(handles.get(i).copy());
        }
        
		return copy;
	}
	
	@Override
	public String toString()
	{
		String handleSetString = "<v:handles>";
		
		// An empty list still yields the wrapper pair <v:handles></v:handles>.
		for(int i = 0; i < handles.size(); i++)
		{
			handleSetString += handles.get(i).toString();
		}
		
		handleSetString += "</v:handles>";
		
		return handleSetString;
	}	
}
