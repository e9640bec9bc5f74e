/*
 * Holds seven on/off compatibility flags plus a list of named entries, and writes them inside one
 * w:compat element. Each true flag becomes an empty child element in a fixed order, followed by
 * each entry's own w:compatSetting output. copy() copies the flags and a copy of each entry, so
 * the two lists are independent. isEmptyElement recognizes the output of an instance that has
 * nothing set.
 */
package com.syterel.office.word;

import java.util.ArrayList;
import java.util.List;

public class CompatibilitySettings {

    private boolean spaceForUL;
    private boolean balanceSingleByteDoubleByteWidth;
    private boolean doNotLeaveBackslashAlone;
    private boolean ulTrailSpace;
    private boolean doNotExpandShiftReturn;
    private boolean adjustLineHeightInTable;
    private boolean applyBreakingRules;

    private List<CompatibilityEntry> entries = new ArrayList<>();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public CompatibilitySettings copy() {
        final CompatibilitySettings copy = new CompatibilitySettings();

        copy.spaceForUL = this.spaceForUL;
        copy.balanceSingleByteDoubleByteWidth = this.balanceSingleByteDoubleByteWidth;
        copy.doNotLeaveBackslashAlone = this.doNotLeaveBackslashAlone;
        copy.ulTrailSpace = this.ulTrailSpace;
        copy.doNotExpandShiftReturn = this.doNotExpandShiftReturn;
        copy.adjustLineHeightInTable = this.adjustLineHeightInTable;
        copy.applyBreakingRules = this.applyBreakingRules;

        for (final CompatibilityEntry compatibilityEntry : entries) {
            copy.entries.add(compatibilityEntry.copy());
        }

        return copy;
    }

    public String toString() {
        String result = "<w:compat>";

        // A false flag writes nothing; for example spaceForUL and ulTrailSpace true with no
        // entries give <w:compat><w:spaceForUL/><w:ulTrailSpace/></w:compat>.
        if (spaceForUL) {
            result = result + "<w:spaceForUL/>";
        }

        if (balanceSingleByteDoubleByteWidth) {
            result = result + "<w:balanceSingleByteDoubleByteWidth/>";
        }

        if (doNotLeaveBackslashAlone) {
            result = result + "<w:doNotLeaveBackslashAlone/>";
        }

        if (ulTrailSpace) {
            result = result + "<w:ulTrailSpace/>";
        }

        if (doNotExpandShiftReturn) {
            result = result + "<w:doNotExpandShiftReturn/>";
        }

        if (adjustLineHeightInTable) {
            result = result + "<w:adjustLineHeightInTable/>";
        }

        if (applyBreakingRules) {
            result = result + "<w:applyBreakingRules/>";
        }

        // Entries follow the flags in list order.
        for (int i = 0; i < entries.size(); i++) {
            result = result + entries.get(i).toString();
        }

        result = result + "</w:compat>";

        return result;
    }

    /**
     * True only for the exact text produced when every flag is false and the entry list is empty.
     */
    static boolean isEmptyElement(String value) {
        if (value.equals("<w:compat></w:compat>")) {
            return true;
        } else {
            return false;
        }
    }
}
