/*
 * Writes an empty a:normAutofit element whose fontScale and lnSpcReduction attributes are each
 * optional; copy duplicates both doubles.
 */
package com.syterel.office.drawing;

public class NormalAutoFit 
{
	private double fontScale;
	private double lineSpacingReduction;

	public NormalAutoFit()
	{
		// -1 lies outside the accepted range, so both values start unset.
		fontScale = -1;
		lineSpacingReduction = -1;
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public NormalAutoFit copy()
    {
    	NormalAutoFit copy = new NormalAutoFit();
    	
    	copy.fontScale = fontScale;
    	copy.lineSpacingReduction = lineSpacingReduction;
    	
    	return copy;
    }
    
    public String toString()
    {
        String value = "<a:normAutofit";

        // Only values from 0 to 100000 inclusive are written, each through Double.toString, so
        // 62500 is written as "62500.0" and 150000 is dropped.
        if(fontScale >= 0 && fontScale <= 100000)
        {
        	value += " fontScale=\"" + Double.toString(fontScale) + "\"";
        }
        
        if(lineSpacingReduction >= 0 && lineSpacingReduction <= 100000)
        {
        	value += " lnSpcReduction=\"" + Double.toString(lineSpacingReduction) + "\"";
        }
        
        value += "/>";
        return value;
    }
}
