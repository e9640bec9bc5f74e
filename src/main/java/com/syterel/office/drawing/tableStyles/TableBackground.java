package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.EffectReference;
import com.syterel.office.drawing.FillEffect;
import com.syterel.office.drawing.FillReference;

/**
 * Writes the a:tblBg element for a table style from four optional members: an inline effect, an
 * effect reference, a fill effect and a fill reference. copy and clone build a new instance
 * holding copies of the members that are set and leave the others null.
 */
public class TableBackground
{
	private Effect effect;
	private EffectReference effectReference;
	private FillEffect fillEffect;
	private FillReference fillReference;

	public TableBackground()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TableBackground copy()
	{
		TableBackground copy = new TableBackground();

		if (effect != null)
		{
			copy.effect = effect.copy();
		}
		if (effectReference != null)
		{
			copy.effectReference = effectReference.copy();
		}
		if (fillEffect != null)
		{
			copy.fillEffect = fillEffect.copy();
		}
		if (fillReference != null)
		{
			copy.fillReference = fillReference.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Fill members come before effect members, and within each pair the inline form comes
		// before the reference. Unset members are skipped, so an empty instance gives
		// "<a:tblBg></a:tblBg>", and a set fill effect with an effect reference gives the fill
		// text, then the reference text, inside the tags.
		String str = "<a:tblBg>";		

		if (fillEffect != null)
		{
			str += fillEffect.toString();
		}

		if (fillReference != null)
		{
			str += fillReference.toString();
		}

		if (effect != null)
		{
			str += effect.toString();
		}

		if (effectReference != null)
		{
			str += effectReference.toString();
		}

		str += "</a:tblBg>";

		return str;
	}
}
