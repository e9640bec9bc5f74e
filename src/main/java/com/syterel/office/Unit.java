package com.syterel.office;

/**
 * A length, kept as the whole number that the markup expects for the attribute it is written to
 * (EMUs in DrawingML and wp: attributes, twentieths of a point in w: widths).
 */
public class Unit
{
	private long value;

	public Unit(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	/**
	 * Returns a new Unit with the same value.
	 */
	public Unit copy()
	{
		return new Unit(value);
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * The value as written in an attribute.
	 */
	public String toXmlValue()
	{
		return Long.toString(value);
	}

	@Override
	public String toString()
	{
		return toXmlValue();
	}
}
