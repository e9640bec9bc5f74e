/*
 * Run content for a w:object element, holding a list of VML elements plus an optional original
 * width and height. copy copies each element through copyAsVmlElement and keeps the two sizes.
 * toString writes the sizes as attributes, then each element in list order.
 */
package com.syterel.office.word;

import com.syterel.office.vml.IVmlElement;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedObject implements IRunContent {

	private List<IVmlElement> vmlElements = new ArrayList<IVmlElement>();
	/**
	 * dxaOrig and dyaOrig use -1 for unset. Values of 0 and above are written as attributes.
	 */
	private int dxaOrig = -1;
	private int dyaOrig = -1;

	public EmbeddedObject()
	{

	}

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public EmbeddedObject copy()
	{
		EmbeddedObject temp = new EmbeddedObject();

		for (IVmlElement vmlElement : vmlElements)
		{
			temp.vmlElements.add(vmlElement.copyAsVmlElement());
		}

		temp.dyaOrig = dyaOrig;
		temp.dxaOrig = dxaOrig;

		return temp;
	}

	@Override
	public String toString()
	{
		String content = "";

		if (dxaOrig >= 0)
		{
			content = content + " w:dxaOrig=\"" + dxaOrig + "\"";
		}

		if (dyaOrig >= 0)
		{
			content = content + " w:dyaOrig=\"" + dyaOrig + "\"";
		}

		content = "<w:object" + content + ">";

		for (int i = 0; i < vmlElements.size(); i++)
		{
			// Null entries in the list are skipped when writing.
			if (vmlElements.get(i) != null)
			{
				content = content + vmlElements.get(i).toString();
			}
		}

		return content + "</w:object>";
	}
}
