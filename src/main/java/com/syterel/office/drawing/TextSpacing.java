/*
 * Holds a spacing amount and its unit, and writes them under the element name the caller passes,
 * wrapping either an spcPct or an spcPts child.
 */
package com.syterel.office.drawing;

public class TextSpacing
{
	private TextSpacingUnit unit;
	private double amount;
	
	public TextSpacing()
	{
		// The unit defaults to percent and the amount to 0.
		unit = TextSpacingUnit.PERCENT;
	}

     @Override
     public Object clone() throws CloneNotSupportedException
     {
      	 return copy();
    }
	
    public TextSpacing copy() 
    {
		TextSpacing copy = new TextSpacing();
		copy.amount = amount;
		copy.unit = unit;
		
		return copy;
    }

   final String toXml(String elementName) 
   {
       String xml = "<a:" + elementName + ">";

       // Percent amounts are multiplied by 1000 and point amounts by 100, both truncated, so 90
       // percent gives val="90000" and 6 points gives val="600". Any unit other than PERCENT takes
       // the points branch.
       if (unit == TextSpacingUnit.PERCENT)
       {
           xml += "<a:spcPct val=\"" + (int)(amount * 1000) + "\"/>";
       }
       else
       {
           xml += "<a:spcPts val=\"" + (int)(amount * 100) + "\"/>";
       }

       xml += "</a:" + elementName + ">";

       return xml;
   }

}
