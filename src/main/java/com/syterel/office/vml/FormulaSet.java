/*
 * Wraps an ordered list of Formula objects as a v:formulas element that can serve as a shape,
 * group or VML element. copy gives the new set its own Formula copies, and toString writes each
 * formula's v:f tag in list order inside the wrapper.
 */
package com.syterel.office.vml;

import java.util.ArrayList;
import java.util.List;

public class FormulaSet  implements IShapeElement, IVmlElement
{
	private List<Formula> formulas = new ArrayList<Formula>();

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}
	
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}
	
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
	
	public FormulaSet copy()
	{		
        FormulaSet copy = new FormulaSet();
        
        for(int i = 0; i < formulas.size(); i++)
        {
             copy.formulas.add(formulas.get(i).copy());
        }
        
		return copy;
	}
	
	@Override
	public String toString()
	{
		String formulaSetString = "<v:formulas>";
		
		// With no formulas, the result is the bare pair <v:formulas></v:formulas>.
		for(int i = 0; i < formulas.size(); i++)
		{
			formulaSetString += formulas.get(i).toString();
		}
		
		formulaSetString += "</v:formulas>";
		
		return formulaSetString;
	}
}
