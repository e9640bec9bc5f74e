/*
 * Holds an ordered list of VML elements as run content and writes them, in list order, inside a
 * w:pict element. copyRun, clone and copy all build a new object whose list is filled with each
 * element's copyAsVmlElement result.
 */
package com.syterel.office.word;

import com.syterel.office.vml.IVmlElement;

import java.util.ArrayList;
import java.util.List;

public class VmlObject implements IRunContent
{
	private List<IVmlElement> elements;
	
	public VmlObject()
	{
		elements = new ArrayList<IVmlElement>();
	}
	
	@Override
	public IRunContent copyRun()
	{
		return copy();
	}
	
	public Object clone() throws CloneNotSupportedException 
	{        
        return copy();
    }
	
	public VmlObject copy()
	{
		VmlObject vmlObject = new VmlObject();
		
		for(IVmlElement element:elements)
		{
			vmlObject.elements.add(element.copyAsVmlElement());
		}
		
		return vmlObject;
	}
	
	public String toString()
	{
		String xml = "<w:pict>";
		
		for(int i = 0; i < elements.size(); i++)
		{
			// Null entries add nothing to the output, so an empty or all-null list gives
			// "<w:pict></w:pict>".
			if(elements.get(i) != null)
			{
				xml = xml + elements.get(i).toString();
			}
		}
		
		xml = xml + "</w:pict>";
		
		return xml;
	}
}
