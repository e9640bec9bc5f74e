/*
 * Blue channel color transform holding one optional integer, serialized as a:blue; copy and clone
 * both go through copyBlue.
 */
package com.syterel.office.drawing;

/**
 * This class specifies the absolute value of blue color channel.
 */
public class Blue extends ColorTransform {

	/**
	 * Integer.MIN_VALUE marks unset, and toString then omits the val attribute.
	 */
	private int value = Integer.MIN_VALUE;
	
	@Override
	public ColorTransform copy() {
		return copyBlue();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyBlue();
	}
	
	public Blue copyBlue() {
		Blue copy = new Blue();
		copy.value = value;
		return copy;
	}
	
	@Override
	public String toString() {
		return "<a:blue" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
	}
}
