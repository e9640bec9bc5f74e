/*
 * Holds a shape's lock flags. Each flag that is true is written as an attribute with value 1 on an
 * a:spLocks element, and false flags are left out.
 */
package com.syterel.office.drawing;

public class ShapeLocking {

    private boolean noAdjustHandles;
    private boolean noChangeArrowheads;
    private boolean noChangeAspect;
    private boolean noChangeShapeType;
    private boolean noEditPoints;
    private boolean noGroup;
    private boolean noMove;
    private boolean noResize;
    private boolean noRotation;
    private boolean noSelect;
    private boolean noTextEdit;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The class holds only booleans, so assigning each one gives a fully separate copy.
     */
    public ShapeLocking copy() {
        ShapeLocking copy = new ShapeLocking();
        copy.noAdjustHandles = noAdjustHandles;
        copy.noChangeArrowheads = noChangeArrowheads;
        copy.noChangeAspect = noChangeAspect;
        copy.noChangeShapeType = noChangeShapeType;
        copy.noEditPoints = noEditPoints;
        copy.noGroup = noGroup;
        copy.noMove = noMove;
        copy.noResize = noResize;
        copy.noRotation = noRotation;
        copy.noSelect = noSelect;
        copy.noTextEdit = noTextEdit;

        return copy;
    }

    /**
     * The attribute order differs from field order: noTextEdit comes right after
     * noChangeShapeType. noGroup and noRotation are written under the names noGrp and noRot. For
     * example, with noMove and noResize set the result is <a:spLocks noMove="1" noResize="1"/>,
     * and with no flag set it is <a:spLocks/>.
     */
    public String toString() {
        String s = "";

        if (noAdjustHandles) {
            s += " noAdjustHandles=\"1\"";
        }

        if (noChangeArrowheads) {
            s += " noChangeArrowheads=\"1\"";
        }

        if (noChangeAspect) {
            s += " noChangeAspect=\"1\"";
        }

        if (noChangeShapeType) {
            s += " noChangeShapeType=\"1\"";
        }

        if (noTextEdit) {
            s += " noTextEdit=\"1\"";
        }

        if (noEditPoints) {
            s += " noEditPoints=\"1\"";
        }

        if (noGroup) {
            s += " noGrp=\"1\"";
        }

        if (noMove) {
            s += " noMove=\"1\"";
        }

        if (noResize) {
            s += " noResize=\"1\"";
        }

        if (noRotation) {
            s += " noRot=\"1\"";
        }

        if (noSelect) {
            s += " noSelect=\"1\"";
        }

        s += "/>";

        return "<a:spLocks" + s;

     }

}
