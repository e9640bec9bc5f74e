/*
 * Holds the settings of one WordprocessingML w:div element and turns them into XML text. copy
 * builds a deep copy that recurses into the child divs and duplicates each border that is set, and
 * clone returns that copy. toString writes, in order, the id, the two flags, the margins, the
 * border group and the nested child divs, calling each child's own toString. Sentinel values mark
 * fields as unset, and toString skips those fields.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

import java.util.ArrayList;
import java.util.List;

public class Div  {
	
	/**
	 * -1 marks the id as unset, and toString writes w:id only for values of 0 or more.
	 */
	private long divId = -1;
	private TopBorder topBorder;
	private BottomBorder bottomBorder;
	private LeftBorder leftBorder;
	private RightBorder rightBorder;
	/**
	 * FALSE is the default and is left out of the XML. TRUE is written as 1 and any other value as
	 * 0; bodyDiv follows the same rule.
	 */
	private ExtendedBoolean blockQuote = ExtendedBoolean.FALSE;
	private ExtendedBoolean bodyDiv = ExtendedBoolean.FALSE;
	/**
	 * Each margin uses -1 for unset. 0 counts as set, so marTop = 0 still yields <w:marTop
	 * w:val="0"/>.
	 */
	private int marTop = -1;
	private int marBottom = -1;
	private int marLeft = -1;
	private int marRight = -1;
	/**
	 * Nested divs, written in list order inside one w:divsChild wrapper.
	 */
	private List<Div> childDivs = new ArrayList<Div>();

	public Div() 
	{
	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Div copy() 
	{
		Div tempDiv = new Div();
		tempDiv.blockQuote = blockQuote;
		tempDiv.bodyDiv = bodyDiv;
		
		if(bottomBorder != null)
		{
			tempDiv.bottomBorder = bottomBorder.copy();
		}
		
		tempDiv.marBottom = marBottom;
		
		// Each child is copied recursively, so the copy shares no Div object with the original
		// tree.
		for(Div childDiv : childDivs)
		{
			tempDiv.childDivs.add(childDiv.copy());
		}
		
		tempDiv.divId = divId;
		
		if(leftBorder != null)
		{
			tempDiv.leftBorder = leftBorder.copy();
		}
		
		tempDiv.marLeft = marLeft;
		
		if(rightBorder != null)
		{
			tempDiv.rightBorder = rightBorder.copyRightBorder();
		}
		
		tempDiv.marRight = marRight;
		
		if(topBorder != null)
		{
			tempDiv.topBorder = topBorder.copyTopBorder();
		}
		
		tempDiv.marTop = marTop;
		
		return tempDiv;
	}
	
	@Override
	public String toString()
	{
		String content = "<w:div";
		
		if (divId > -1)
	    {
			content = content + " w:id=\"" + divId + "\"";
	    }
		
		content = content + ">";	  
		
		if(blockQuote != ExtendedBoolean.FALSE)
		{
			if (blockQuote == ExtendedBoolean.TRUE)
		    {
				content = content + "<w:blockQuote w:val=\"1\"/>";
		    }
		    else
		    {
		    	content = content + "<w:blockQuote w:val=\"0\"/>";
		    }
		}
				
		if(bodyDiv != ExtendedBoolean.FALSE)
		{
			if (bodyDiv == ExtendedBoolean.TRUE)
		    {
		    	content = content + "<w:bodyDiv w:val=\"1\"/>";
		    }
		    else
		    {
		    	content = content + "<w:bodyDiv w:val=\"0\"/>";
		    }
		}
		
		if (marLeft >= 0)
	    {
			content = content + "<w:marLeft w:val=\"" + marLeft + "\"/>";
	    }
		
		if (marRight >= 0)
	    {
			content = content + "<w:marRight w:val=\"" + marRight + "\"/>";
	    }
		
		if (marTop >= 0)
	    {
			content = content + "<w:marTop w:val=\"" + marTop + "\"/>";
	    }
				
		if (marBottom >= 0)
	    {
			content = content + "<w:marBottom w:val=\"" + marBottom + "\"/>";
	    }
				
		// The w:divBdr wrapper appears only if at least one border is set. The borders inside it
		// always follow the order top, left, bottom, right.
		if(bottomBorder != null || topBorder != null || leftBorder != null || rightBorder != null)
		{
			content = content + "<w:divBdr>";
			
			if(topBorder != null)
			{
				content = content +  topBorder.toString();
			}
			
			if(leftBorder != null)
			{
				content = content + leftBorder.toString();
			}
			
			if(bottomBorder != null)
			{
				content = content + bottomBorder.toString();
			}
			
			if(rightBorder != null)
			{
				content = content + rightBorder.toString();
			}
					
			content = content + "</w:divBdr>";
		}
		
		// An empty child list writes no w:divsChild element at all.
		if(childDivs.size() > 0)
		{
			content = content +  "<w:divsChild>";
			
			for(int i = 0; i < childDivs.size(); i++)
		    {
		      	content = content + childDivs.get(i).toString();
		    }
			
			content = content +  "</w:divsChild>";
		}
		
		content = content + "</w:div>";

		return content;
	}
}
