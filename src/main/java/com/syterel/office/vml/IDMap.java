/*
 * Renders an o:idmap tag from an optional extension behaviour and an optional data string, writing
 * each only when set, with v:ext before data. copy returns a separate instance holding the same
 * two values.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class IDMap
{
	private String data;
	private ExtensionHandlingBehavior extensionBehavior = ExtensionHandlingBehavior.NONE;

	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{				
		return copy();
	}
	
	public IDMap copy()
	{		
         IDMap copy = new IDMap();
         copy.data = data;
         copy.extensionBehavior = extensionBehavior;
         
		return copy;
	}
	
	@Override
	public String toString()
	{
		String idMapString = "";
		
		if(extensionBehavior != ExtensionHandlingBehavior.NONE)
		{
			idMapString += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionBehavior) + "\"";
		}
		
		if(data != null)
		{
			idMapString += " data=\"" + Util.escapeXml(data) + "\"";
		}
		
		// Because wrapping happens after collection, an instance with nothing set renders as
		// <o:idmap/>.
		idMapString = "<o:idmap" + idMapString + "/>";
		
		return idMapString;
	}	
}
