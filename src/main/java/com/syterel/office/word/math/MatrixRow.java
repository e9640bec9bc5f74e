/*
 * Holds the cells of one matrix row as Base objects and writes them inside m:mr in list order.
 * copy calls copy on each cell, so the new row owns separate cells. An empty row prints as
 * "<m:mr></m:mr>".
 */
package com.syterel.office.word.math;

import java.util.ArrayList;
import java.util.List;

public class MatrixRow {

	private List<Base> cells;
	
	public MatrixRow() {
		cells = new ArrayList<Base>();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public MatrixRow copy() {
		MatrixRow copy = new MatrixRow();

		for (Base item : cells) {
			copy.cells.add(item.copy());
		}

		return copy;
	}

	@Override
	public String toString() {
		String row = "<m:mr>";
		
		for (int i = 0; i < cells.size(); i++) {
			row += cells.get(i).toString();
		}

		row += "</m:mr>";
		
		return row;
	}	
}
