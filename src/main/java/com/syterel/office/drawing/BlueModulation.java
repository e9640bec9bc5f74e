/*
 * Blue channel modulation transform holding one optional integer, serialized as a:blueMod; copy
 * and clone both go through copyBlueModulation.
 */
package com.syterel.office.drawing;

/**
 * This class specifies the modulation of the blue color channel.
 */
public class BlueModulation extends ColorTransform {

	/**
	 * Integer.MIN_VALUE marks unset, and toString then leaves out the val attribute.
	 */
	private int value = Integer.MIN_VALUE;
	
	@Override
	public ColorTransform copy() {
		return copyBlueModulation();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyBlueModulation();
	}
	
	public BlueModulation copyBlueModulation() {
		BlueModulation copy = new BlueModulation();
		copy.value = value;
		return copy;
	}
	
	@Override
	public String toString() {
		return "<a:blueMod" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
	}
}
