/*
 * Wraps optional graphic frame locking settings and serializes them inside a wp:cNvGraphicFramePr
 * element. copy duplicates the locking object through its own copy method, and isEmpty detects the
 * empty open and close pair that toString produces when no locking is set.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.drawing.GraphicFrameLocking;

final class GraphicFrameProperties
{
	private GraphicFrameLocking locking;

	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	protected final GraphicFrameProperties copy()
	{
		GraphicFrameProperties newGraphicFrameProperties = new GraphicFrameProperties();

		if (locking != null)
		{
			newGraphicFrameProperties.locking = locking.copy();
		}

		return newGraphicFrameProperties;
	}
	
	@Override
	public final String toString()
	{
		String str = "";

		// Both branches open the same element; only the locking content placed inside it differs.
		if (locking != null)
		{
			str = "<wp:cNvGraphicFramePr>";
			str += locking.toString();
		}
		else
		{
			str = "<wp:cNvGraphicFramePr>";
		}

		return str + "</wp:cNvGraphicFramePr>";
	}
	
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<wp:cNvGraphicFramePr></wp:cNvGraphicFramePr>"))
		{
			return true;
		}
		
		return false;
	}
}
