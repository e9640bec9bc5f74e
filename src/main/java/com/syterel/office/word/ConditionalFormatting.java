/*
 * Holds twelve flags for which table parts a format applies to: first and last rows and columns,
 * odd and even vertical and horizontal bands, and the four corner cells. toString packs them into
 * a string of twelve "0"/"1" characters, and copy() copies each flag, with clone returning that
 * copy. The assignment order in copy does not matter, but the order of the checks in toString
 * decides which position each flag takes.
 */
package com.syterel.office.word;

public class ConditionalFormatting {

    private boolean firstRow;
    private boolean lastRow;
    private boolean firstColumn;
    private boolean lastColumn;
    private boolean oddVerticalBand;
    private boolean evenVerticalBand;
    private boolean oddHorizontalBand;
    private boolean evenHorizontalBand;
    private boolean firstRowFirstColumn;
    private boolean firstRowLastColumn;
    private boolean lastRowFirstColumn;
    private boolean lastRowLastColumn;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Assignment order here differs from the field order, which does not matter since each flag is
     * copied exactly once.
     */
    public ConditionalFormatting copy() {
        final ConditionalFormatting copy = new ConditionalFormatting();
        copy.oddHorizontalBand = this.oddHorizontalBand;
        copy.oddVerticalBand = this.oddVerticalBand;
        copy.evenHorizontalBand = this.evenHorizontalBand;
        copy.evenVerticalBand = this.evenVerticalBand;
        copy.lastRowLastColumn = this.lastRowLastColumn;
        copy.lastRowFirstColumn = this.lastRowFirstColumn;
        copy.firstColumn = this.firstColumn;
        copy.firstRow = this.firstRow;
        copy.lastColumn = this.lastColumn;
        copy.lastRow = this.lastRow;
        copy.firstRowLastColumn = this.firstRowLastColumn;
        copy.firstRowFirstColumn = this.firstRowFirstColumn;
        return copy;
    }

    // One "1" or "0" digit per flag, in field order.
    public String toString() {
        // Example: only firstRow and lastRowLastColumn true gives "100000000001"; only
        // oddHorizontalBand true gives "000000100000". All false gives twelve zeros, never an
        // empty string.
        String result = "";

        if (firstRow) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (lastRow) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (firstColumn) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (lastColumn) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (oddVerticalBand) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (evenVerticalBand) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (oddHorizontalBand) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (evenHorizontalBand) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        // The last four positions are the corner cells: first row first column, first row last
        // column, last row first column, last row last column.
        if (firstRowFirstColumn) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (firstRowLastColumn) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (lastRowFirstColumn) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (lastRowLastColumn) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        return result;
    }
}
