/*
 * Stores printed page options and serializes them as a self-closing c:pageSetup element. copy
 * produces a field-by-field duplicate, which clone returns. Each setting has an unset state that
 * toString skips: NONE for the two enums, -1 for the integers and false for the flags. A fresh
 * object therefore renders as <c:pageSetup/>.
 */
package com.syterel.office.charts;

public class PageSetup {

	private boolean blackAndWhite;
	/**
	 * The integer fields default to -1 and are written only when zero or greater, so 0 is emitted;
	 * for example, copies set to 0 yields copies="0".
	 */
	private int copies = -1;
	private boolean draft;
	private int firstPageNumber = -1;
	private int horizontalDpi = -1;
	private PrintedPageOrientation orientation = PrintedPageOrientation.NONE;
	private PaperSize paperSize = PaperSize.NONE;
	private boolean useFirstPageNumber;
	private int verticalDpi = -1;

	@Override
    public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PageSetup copy()
	{
		PageSetup pageSetup = new PageSetup();
		pageSetup.blackAndWhite = this.blackAndWhite;
		pageSetup.copies = this.copies;
		pageSetup.draft = this.draft;
		pageSetup.firstPageNumber = this.firstPageNumber;
		pageSetup.horizontalDpi = this.horizontalDpi;
		// Enum constants are singletons, so assigning the reference copies these two fields
		// completely.
		pageSetup.orientation = this.orientation;
		pageSetup.paperSize = this.paperSize;
		pageSetup.useFirstPageNumber = this.useFirstPageNumber;
		pageSetup.verticalDpi = this.verticalDpi;

		return pageSetup;
	}

	@Override
    public String toString()
	{
		String attributes = "";

		if (this.paperSize != PaperSize.NONE)
		{
			attributes += " paperSize=\"" + ChartsEnumUtil.toPaperSizeString(this.paperSize) + "\"";
		}
		if (this.firstPageNumber >= 0)
		{
			attributes += " firstPageNumber=\"" + this.firstPageNumber + "\"";
		}
		if (this.orientation != PrintedPageOrientation.NONE)
		{
			attributes += " orientation=\"" + ChartsEnumUtil.toPrintedPageOrientationString(this.orientation) + "\"";
		}
		// The boolean flags are written only as "1"; a false flag adds no attribute at all.
		if (this.blackAndWhite)
		{
			attributes += " blackAndWhite=\"1\"";
		}
		if (this.draft)
		{
			attributes += " draft=\"1\"";
		}
		if (this.useFirstPageNumber)
		{
			attributes += " useFirstPageNumber=\"1\"";
		}
		if (this.horizontalDpi >= 0)
		{
			attributes += " horizontalDpi=\"" + this.horizontalDpi + "\"";
		}
		if (this.verticalDpi >= 0)
		{
			attributes += " verticalDpi=\"" + this.verticalDpi + "\"";
		}
		if (this.copies >= 0)
		{
			attributes += " copies=\"" + this.copies + "\"";
		}

		return "<c:pageSetup" + attributes + "/>";
	}

}
