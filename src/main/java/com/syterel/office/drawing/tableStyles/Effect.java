/*
 * Holds an optional effect DAG and an optional effect list and writes them inside an a:effect
 * element; copy and clone build a new instance with copies of whichever members are set.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;

public class Effect
{
	private EffectDag effectDag;
	private EffectList effectList;

	public Effect()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Effect copy()
	{
		Effect copy = new Effect();

		if (effectDag != null)
		{
			copy.effectDag = effectDag.copy();
		}
		if (effectList != null)
		{
			copy.effectList = effectList.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The effect list is written before the DAG, unlike the order used in copy; absent members
		// are skipped, so an empty instance gives "<a:effect></a:effect>".
		String str = "<a:effect>";		

		if (effectList != null)
		{
			str += effectList.toString();
		}

		if (effectDag != null)
		{
			str += effectDag.toString();
		}

		str += "</a:effect>";

		return str;
	}
}
