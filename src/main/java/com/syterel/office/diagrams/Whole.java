/*
 * Holds the optional outline and effect settings of a whole diagram shape and writes them inside
 * dgm:whole.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.Outline;

public class Whole {
	private EffectDag effectDag;
	private EffectList effectList;
	private Outline outline;

	public Whole() {

	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Each part is copied only if it is set, so a null part stays null in the copy.
	 */
	public Whole copy() {
		Whole whole = new Whole();

		if (this.effectDag != null) {
			whole.effectDag = this.effectDag.copy();
		}

		if (this.effectList != null) {
			whole.effectList = this.effectList.copy();
		}

		if (this.outline != null) {
			whole.outline = this.outline.copy();
		}

		return whole;
	}

	public String toString() {
		String value = "<dgm:whole>";

		// Output order is outline, effect list, effect DAG, which differs from the copy order. An
		// empty instance still writes the opening and closing tags.
		if (outline != null) {
			value += outline.toString();
		}

		if (effectList != null) {
			value += effectList.toString();
		}

		if (effectDag != null) {
			value += effectDag.toString();
		}

		value += "</dgm:whole>";

		return value;
	}
}
