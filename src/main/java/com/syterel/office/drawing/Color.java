/*
 * Abstract base holding an optional color choice; clone delegates to the subclass copy.
 */
package com.syterel.office.drawing;

public abstract class Color {

	protected ColorChoice colorChoice;

	public abstract Color copy();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
