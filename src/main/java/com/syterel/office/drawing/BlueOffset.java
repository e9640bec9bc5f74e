/*
 * Blue channel offset transform holding one optional integer, serialized as a:blueOff; copy and
 * clone both use copyBlueOffset.
 */
package com.syterel.office.drawing;

/**
 * This class specifies the offset of the blue color channel.
 */
public class BlueOffset extends ColorTransform {

	/**
	 * Integer.MIN_VALUE marks unset, and toString then omits the val attribute.
	 */
	private int value = Integer.MIN_VALUE;
	
	@Override
	public ColorTransform copy() {
		return copyBlueOffset();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyBlueOffset();
	}
	
	public BlueOffset copyBlueOffset() {
		BlueOffset copy = new BlueOffset();
		copy.value = value;
		return copy;
	}
	
	@Override
	public String toString() {
		return "<a:blueOff" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
	}
}
