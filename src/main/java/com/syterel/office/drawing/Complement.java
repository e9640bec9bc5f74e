/*
 * Color transform with no settings that always serializes as an empty a:comp element; copy and
 * clone both return a fresh instance.
 */
package com.syterel.office.drawing;

/**
 * This class specifies the complement color effect.
 */
public class Complement extends ColorTransform {

	@Override
	public ColorTransform copy() {
		return copyComplement();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyComplement();
	}
	
	public Complement copyComplement() {
		return new Complement();
	}
	
	@Override
	public String toString() {
		return "<a:comp/>";
	}
}
