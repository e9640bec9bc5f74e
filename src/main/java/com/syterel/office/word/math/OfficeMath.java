/*
 * Acts as a math container: an ordered list of math elements written inside m:oMath, each through
 * its own toString. It can serve as block, paragraph, track-change, math-element, row and cell
 * content, so it offers one copy method per interface. Every one of them returns copy(), which
 * calls copyAsElement on each element so the new container holds fresh element objects.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRunTrackChangeContent;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

import java.util.ArrayList;
import java.util.List;

public class OfficeMath implements IMathContent {

	private List<IMathElement> elements;
	
	public OfficeMath() {
		elements = new ArrayList<IMathElement>();
	}

	@Override
	public IBlockElement copyBlock() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public IParagraphContent copyContent() {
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
	
	@Override
	public IRowContent copyRow() {
		return copy();
	}
	
	@Override
	public ICellContent copyCellContent() {
		return copy();
	}
	
	public OfficeMath copy() {	
		OfficeMath copy = new OfficeMath();
		
		for (IMathElement item : elements) {
			copy.elements.add(item.copyAsElement());
		}
		
		return copy;
	}

	@Override
	public String toString() {
		// An empty list still prints the wrapper pair "<m:oMath></m:oMath>".
		String math = "<m:oMath>";
		
		for (int i = 0; i < elements.size(); i++) {
			math += elements.get(i).toString();
		}

		math += "</m:oMath>";
		
		return math;
	}	

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<IMathElement> getElements() {
		return elements;
	}
}
