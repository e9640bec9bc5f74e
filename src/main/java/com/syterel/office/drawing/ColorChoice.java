/*
 * Abstract base for color choices, owning a transform list that the constructor always makes
 * non-null; clone delegates to copy.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public abstract class ColorChoice {

	protected List<ColorTransform> transforms;

	public ColorChoice() {
		this.transforms = new ArrayList<>();
	}

	public abstract ColorChoice copy();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
