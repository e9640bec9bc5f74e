/*
 * Holds the header and footer settings of a chart and writes them as a c:headerFooter element. The
 * three flags become attributes of the opening tag. The six texts become child elements, each
 * XML-escaped and omitted when null. copy() assigns every field directly.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class HeaderFooter 
{
	private boolean alignWithMargins;
	private boolean differentFirst;
	private boolean differentOddEven;
	private String  evenFooter;
	private String  evenHeader;
	private String  firstFooter;
	private String  firstHeader;
	private String  oddFooter;
	private String  oddHeader;

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public HeaderFooter copy() 
	{
		HeaderFooter copy = new HeaderFooter();
		
		copy.alignWithMargins = alignWithMargins;
		copy.differentFirst = differentFirst;
		copy.differentOddEven = differentOddEven;
		// Strings are immutable, so sharing the references between original and copy does not
		// couple later changes.
		copy.evenFooter = evenFooter;
		copy.evenHeader = evenHeader;
		copy.firstFooter = firstFooter;
		copy.firstHeader = firstHeader;
		copy.oddFooter = oddFooter;
		copy.oddHeader = oddHeader;

		return copy;
	}
	
	@Override
	public String toString() 
	{
		// Attributes are gathered before the opening tag is built, because they have to sit inside
		// it rather than after it.
		String elementName = "";

		if (alignWithMargins)
		{
			elementName += " alignWithMargins=\"1\"";
		}
		
		if (differentOddEven)
		{
			elementName += " differentOddEven=\"1\"";
		}		
		
		if (differentFirst)
		{
			elementName += " differentFirst=\"1\"";
		}
		
		// Example: alignWithMargins and differentFirst set gives <c:headerFooter
		// alignWithMargins="1" differentFirst="1">; with no flags set it is just <c:headerFooter>.
		elementName = "<c:headerFooter" + elementName + ">";
		
		// The texts are written in the order odd, even, first, with the header before the footer
		// in each pair.
		if (oddHeader != null)
		{
			elementName = elementName + "<c:oddHeader>" + Util.escapeXml(oddHeader) + "</c:oddHeader>";
		}
		
		if (oddFooter != null)
		{
			elementName = elementName + "<c:oddFooter>" + Util.escapeXml(oddFooter) + "</c:oddFooter>";
		}
		
		if (evenHeader != null)
		{
			elementName = elementName + "<c:evenHeader>" + Util.escapeXml(evenHeader) + "</c:evenHeader>";
		}
		
		if (evenFooter != null)
		{
			elementName = elementName + "<c:evenFooter>" + Util.escapeXml(evenFooter) + "</c:evenFooter>";
		}		
		
		if (firstHeader != null)
		{
			elementName = elementName + "<c:firstHeader>" + Util.escapeXml(firstHeader) + "</c:firstHeader>";
		}		
		
		if (firstFooter != null)
		{
			elementName = elementName + "<c:firstFooter>" + Util.escapeXml(firstFooter) + "</c:firstFooter>";
		}
		
		elementName += "</c:headerFooter>";
			
		return elementName;		
	}
}
