/*
 * Groups an effect list or effect DAG with optional 3D scene and shape settings. It deep-copies
 * them and serializes them inside an a:effectStyle element.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.Shape3D;

public class EffectStyle
{
	private EffectDag effectDag;
	private EffectList effectList;
	private Scene3D scene3D;
	private Shape3D shape3D;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Each non-null part is copied through its own copy method, and null parts stay null in the
	 * copy.
	 */
	public EffectStyle copy()
	{
		EffectStyle copy = new EffectStyle();

		if (this.effectDag != null)
		{
			copy.effectDag = this.effectDag.copy();
		}

		if (this.effectList != null)
		{
			copy.effectList = this.effectList.copy();
		}

		if (this.scene3D != null)
		{
			copy.scene3D = this.scene3D.copy();
		}

		if (this.shape3D != null)
		{
			copy.shape3D = this.shape3D.copy();
		}

		return copy;
	}

	public String toString()
	{
		String xml = "<a:effectStyle>";

		// Output order is effectList, effectDag, scene3D, shape3D, unlike the field order. Both
		// effect containers are written if both are set, and a style with every part null yields
		// only the open and close tags.
		if (this.effectList != null)
		{
			xml += this.effectList.toString();
		}

		if (this.effectDag != null)
		{
			xml += this.effectDag.toString();
		}

		if (this.scene3D != null)
		{
			xml += this.scene3D.toString();
		}

		if (this.shape3D != null)
		{
			xml += this.shape3D.toString();
		}

		xml += "</a:effectStyle>";

		return xml;
	}
}
