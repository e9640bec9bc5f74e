/*
 * Renders an o:fill element that carries only an extension-handling behaviour and a fill type,
 * each written only when not NONE, so a default instance renders as <o:fill/>. copy and clone
 * return a new instance with the same two enum values.
 */
package com.syterel.office.vml;

public class FillExtendedProperties implements IVmlElement
{
	private ExtensionHandlingBehavior extensionBehavior = ExtensionHandlingBehavior.NONE;
	private FillType fillType = FillType.NONE;
	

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
	
	public FillExtendedProperties copy()
	{		
		FillExtendedProperties copy = new FillExtendedProperties();
		copy.extensionBehavior = extensionBehavior;
		copy.fillType = fillType;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String fillString = "<o:fill";
		
		if(extensionBehavior != ExtensionHandlingBehavior.NONE)
		{
			// VmlEnumUtil turns the enum into its attribute text; IDMap uses the same helper for
			// its v:ext value.
			fillString += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionBehavior) + "\"";
		}
		
		if(fillType != FillType.NONE)
		{
			fillString += " type=\"" + VmlEnumUtil.fillTypeName(fillType) + "\"";
		}
		
		fillString += "/>";
		
		return fillString;
	}
}
