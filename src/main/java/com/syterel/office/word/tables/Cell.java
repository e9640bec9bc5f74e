/*
 * Models one table cell as a list of block elements plus a CellProperties, and writes it as a w:tc
 * element. copy() builds a new cell from each block's copyBlock and the properties' copy, and
 * clone and copyCellContent both return that copy.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.Paragraph;

import java.util.ArrayList;
import java.util.List;

public class Cell implements ICellContent {

	private List<IBlockElement> blocks;
	private CellProperties properties;

	public Cell() {
		blocks = new ArrayList<IBlockElement>();
		properties = new CellProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public ICellContent copyCellContent() {
		return copy();
	}

	public Cell copy() {
		Cell copy = new Cell();

		copy.properties = properties.copy();

		for (IBlockElement item : blocks) {
			copy.blocks.add(item.copyBlock());
		}

		return copy;
	}

	@Override
	public String toString() {
		String value = "<w:tc>";

		String properties = this.properties.toString();

		// isEmpty matches only the bare <w:tcPr></w:tcPr>, so a cell with default properties
		// writes no w:tcPr at all.
		if (!CellProperties.isEmpty(properties)) {
			value += properties;
		}

		for (int i = 0; i < blocks.size(); i++) {
			if (blocks.get(i) != null) {
				value += blocks.get(i).toString();
			}
		}
		
		// A cell must end with a paragraph
		if(blocks.size() == 0) {
			value += "<w:p/>";
		}else if(blocks.size() > 0) {
			if(!(blocks.get(blocks.size() - 1) instanceof Paragraph)) {
				value += "<w:p/>";
			}
		}

		value += "</w:tc>";

		return value;
	}

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<IBlockElement> getBlocks() {
		return blocks;
	}
}
