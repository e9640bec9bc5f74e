package com.syterel.office.word.tables;

import com.syterel.office.word.IBlockContent;
import com.syterel.office.word.IBlockElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A w:tbl element with optional properties, an optional grid and a list of rows.
 */
public class Table implements IBlockContent {
	private TableGrid grid;
	private List<IRowContent> rows = new ArrayList<IRowContent>();
	private TableProperties properties = new TableProperties();
	
	@Override
	public IBlockElement copyBlock() {
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public Table copy() {
		Table copy = new Table();
		
		// A null row stays a null placeholder in the copy, which toString skips.
		for(int i=0;i < rows.size();i++)
		{
			copy.rows.add(rows.get(i) != null ? rows.get(i).copyRow() : null);
		}
		
		if(grid != null)
		{
			copy.grid = grid.copy();
		}
		
		copy.properties = properties.copy();
		
		return copy;
	}

	@Override
	public String toString() {
		String str = "<w:tbl>";

		// tblPr is left out when it would be empty.
		String s = properties.toString();
		if (!TableProperties.isEmpty(s)) {
			str = "<w:tbl>" + s;
		}

		if (grid != null) {
			str += grid.toString();
		}

		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) != null) {
				str += rows.get(i).toString();
			}
		}

		str += "</w:tbl>";
		
		return str;
	}

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<IRowContent> getRows() {
		return rows;
	}
}
