/*
 * Writes the a:cNvSpPr element, with an optional text-box flag as an attribute and an optional
 * locking child inside it; copy keeps the flag and copies locking when present.
 */
package com.syterel.office.drawing;

final class ShapeLockingProperties
{
	private ShapeLocking locking;
	private boolean textBox;

	public ShapeLockingProperties()
	{

	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	protected ShapeLockingProperties copy()
	{
		ShapeLockingProperties copy = new ShapeLockingProperties();
		copy.textBox = textBox;

		if (locking != null)
		{
			copy.locking = locking.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String str = "<a:cNvSpPr";		

		// With textBox false no attribute is written, so an empty instance gives
		// "<a:cNvSpPr></a:cNvSpPr>".
		if (textBox)
		{
			str += " txBox=\"1\"";
		}

		str += ">";

		if (locking != null)
		{
			str += locking.toString();
		}		

		str += "</a:cNvSpPr>";

		return str;
	}
}
