/*
 * Represents a break inside a run and writes it as a w:br element with optional type and clear
 * attributes; copy and copyRun both produce a new Break with the same two values.
 */
package com.syterel.office.word;

public class Break implements IRunContent {

    private BreakClear clear = BreakClear.NONE;
    private BreakType type = BreakType.LINE;

    @Override
    public IRunContent copyRun() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Break copy() {
        final Break copy = new Break();
        copy.clear = this.clear;
        copy.type = this.type;
        return copy;
    }

    public String toString() {
        String result = "";

        // type starts as LINE, so a new Break writes w:type; only NONE drops it.
        if (type != BreakType.NONE) {
            result = " w:type=\"" + WordEnumUtil.toBreakTypeValue(type) + "\"";
        }

        if (clear != BreakClear.NONE) {
            result = result + " w:clear=\"" + WordEnumUtil.toBreakClearValue(clear) + "\"";
        }

        return "<w:br" + result + "/>";
    }
}
