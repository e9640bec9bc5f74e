package com.syterel.office.drawing;

/**
 *This class is abstract and it is the base class.
 */
public abstract class ColorTransform {

	public abstract ColorTransform copy();

	/**
	 * Delegates to copy() and never reaches Object.clone, so no Cloneable is needed.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
