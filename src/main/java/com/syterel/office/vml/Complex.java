package com.syterel.office.vml;

/**
 * Serializes to o:complex. v:ext is left out when NONE, so with nothing set the output is
 * "<o:complex/>".
 */
public class Complex
{
	private ExtensionHandlingBehavior extensionBehavior = ExtensionHandlingBehavior.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * The only field is an enum value, so the copy shares no mutable state.
	 */
	public Complex copy()
	{
		Complex copy = new Complex();
		copy.extensionBehavior = extensionBehavior;

		return copy;
	}

	@Override
	public String toString()
	{
		String complexString = "";

		if (extensionBehavior != ExtensionHandlingBehavior.NONE)
		{
			complexString += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionBehavior) + "\"";
		}

		return "<o:complex" + complexString + "/>";
	}
}
