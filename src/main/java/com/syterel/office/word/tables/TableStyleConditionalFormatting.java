/*
 * Packs six table-look switches into the value of a w:tblLook element. Each true flag adds its own
 * distinct bit, so the addition acts as a bitwise OR. The sum is printed as four lowercase hex
 * digits.
 */
package com.syterel.office.word.tables;

public class TableStyleConditionalFormatting {
	private boolean firstRow;
	private boolean lastRow;
	private boolean firstColumn;
	private boolean lastColumn;
	private boolean noHorizontalBand;
	private boolean noVerticalBand;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public TableStyleConditionalFormatting copy() {
		TableStyleConditionalFormatting copy = new TableStyleConditionalFormatting();
		
		copy.firstColumn = firstColumn;
		copy.firstRow = firstRow;
		copy.lastColumn = lastColumn;
		copy.lastRow = lastRow;
		copy.noVerticalBand = noVerticalBand;
		copy.noHorizontalBand = noHorizontalBand;
		
		return copy;
	}
	
	@Override
	public String toString() {
		int first = 0;

		if (firstRow == true) {
			first += 0x0020;
		}

		if (lastRow == true) {
			first += 0x0040;
		}

		if (firstColumn == true) {
			first += 0x0080;
		}

		if (lastColumn == true) {
			first += 0x0100;
		}

		if (noHorizontalBand == true) {
			first += 0x0200;
		}

		if (noVerticalBand == true) {
			first += 0x0400;
		}

		// With firstRow and firstColumn set, 0x20 + 0x80 = 0xa0, written "00a0". All six flags
		// give 0x7e0, written "07e0", and no flags give "0000". The largest sum fits in four
		// digits.
		String str = String.format("%04x", first);
		return "<w:tblLook w:val=\"" + str + "\"/>";
	}
}
