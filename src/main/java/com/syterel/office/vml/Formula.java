/*
 * Holds one equation and renders it as a v:f tag whose eqn attribute appears only when the
 * equation is non-null.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Formula
{
	private String equation;
	

	@Override
	public Object clone() throws CloneNotSupportedException 
	{				
		return copy();
	}
	
	public Formula copy()
	{		
		Formula copy = new Formula();
		copy.equation = equation;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String formulaString = "<v:f";
		
		// A null equation yields a bare <v:f/>.
		if(equation != null)
		{
			formulaString += " eqn=\""+ Util.escapeXml(equation) + "\"";
		}
		
		formulaString += "/>";
		
		return formulaString;
	}
}
