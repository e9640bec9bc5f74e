/*
 * A fill made of one optional color choice, written as an a:solidFill element. copy duplicates the
 * color when present.
 */
package com.syterel.office.drawing;

public class SolidFill implements IFill {

    private ColorChoice color;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SolidFill copy() {
        SolidFill copy = new SolidFill();

        if (color != null) {
            // copy keeps the concrete color subclass, along with its transforms.
            copy.color = color.copy();
        }

        return copy;
    }

    /**
     * The color's own toString supplies the child, for example an a:schemeClr element. With no
     * color set the result is <a:solidFill></a:solidFill>.
     */
    public String toString() {
        String s = "";

        if (color != null) {
            s += color.toString();
        }

        s += "</a:solidFill>";

        return "<a:solidFill>" + s;

    }

}
