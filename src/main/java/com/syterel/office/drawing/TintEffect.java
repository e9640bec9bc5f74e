/*
 * A tint effect with a hue and an amount, written as a self-closing a:tint element. It uses the
 * same element name as Tint but carries hue and amt attributes instead of val.
 */
package com.syterel.office.drawing;

public class TintEffect 
{
    private int hue;
    private int amount;
	
	public TintEffect() 
	{
        // -1 marks the hue as unset, so hue is written only when it is zero or more.
        // Integer.MIN_VALUE marks the amount as unset, so any greater amount, negatives included,
        // is written.
        hue = -1;
        amount = Integer.MIN_VALUE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public TintEffect copy()
	{
		TintEffect copy = new TintEffect();
		copy.hue = hue;
		copy.amount = amount;
		return copy;	
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if (hue >= 0) 
		{
            attributes += " hue=\"" + hue + "\"";
        }

		String xml = "<a:tint" + attributes;
		
        if (amount > Integer.MIN_VALUE)
        {
            xml += " amt=\"" + amount + "\"";
        }

        xml += "/>";

        return xml;
	}
}
