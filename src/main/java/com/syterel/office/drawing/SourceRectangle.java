/*
 * A relative rectangle written as an a:srcRect element, using the left, top, right and bottom
 * edges inherited from RelativeRectangle. copy assigns the four ints directly.
 */
package com.syterel.office.drawing;

public class SourceRectangle extends RelativeRectangle {

    public RelativeRectangle copyRectangle() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SourceRectangle copy() {
        SourceRectangle copy = new SourceRectangle();

        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;

        return copy;
    }


    /**
     * Each edge is written only when it is above Integer.MIN_VALUE, which marks it as unset, so
     * negative values are still written. For example, left 10000 and bottom 0 give <a:srcRect
     * l="10000" b="0"/>.
     */
    public String toString() {
        String s = "";

        if (left > Integer.MIN_VALUE) {
            s += " l=\"" + left + "\"";
        }

        if (top > Integer.MIN_VALUE) {
            s += " t=\"" + top + "\"";
        }

        if (right > Integer.MIN_VALUE) {
            s += " r=\"" + right + "\"";
        }

        if (bottom > Integer.MIN_VALUE) {
            s += " b=\"" + bottom + "\"";
        }

        s += "/>";

        return "<a:srcRect" + s;
      }

}
