/*
 * Models a matrix as an ordered list of rows plus one properties object, and writes it as an m:m
 * XML string. toString writes the properties only when they are more than the bare empty wrapper,
 * then each row in list order. copy builds a new Matrix from copies of the properties and of each
 * row, so edits to the copy do not reach this matrix's rows.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

import java.util.ArrayList;
import java.util.List;

public class Matrix implements IMathMathElement {

	private List<MatrixRow> rows;
	private MatrixProperties properties;

	public Matrix() {
		rows = new ArrayList<MatrixRow>();
		properties = new MatrixProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange() {
		return copy();
	}

	@Override
	public IMathElement copyAsElement() {
		return copy();
	}

	/**
	 * The clone, track-change and element copy methods all delegate here, so they return the same
	 * kind of deep copy.
	 */
	public Matrix copy() {
		Matrix copy = new Matrix();
		copy.properties = properties.copy();

		for (MatrixRow item : rows) {
			copy.rows.add(item.copy());
		}

		return copy;
	}

	@Override
	public String toString() {
		String matrix = "<m:m>";

		String property = this.properties.toString();
		if (!MatrixProperties.isEmpty(property)) {
			matrix += property;
		}

		for (int i = 0; i < rows.size(); i++) {
			matrix += rows.get(i).toString();
		}

		matrix += "</m:m>";

		return matrix;
	}
}
