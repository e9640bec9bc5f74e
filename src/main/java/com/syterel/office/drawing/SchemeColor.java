/*
 * A color choice that names a scheme color and carries the transform list inherited from
 * ColorChoice. It is written as an a:schemeClr element with the transforms as children.
 */
package com.syterel.office.drawing;

public class SchemeColor extends ColorChoice {

    /**
     * NONE means no scheme color is chosen, and toString then omits the val attribute.
     */
    private SchemeColorValue value = SchemeColorValue.NONE;

    public ColorChoice copyColor() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Transforms are copied with copy(), so each keeps its subclass. value is assigned
     * directly.
     */
    public SchemeColor copy() {
        SchemeColor copy = new SchemeColor();

        for (ColorTransform transform : transforms) {
            copy.transforms.add(transform.copy());
        }

        copy.value = value;

        return copy;
    }

    /**
     * Transforms are written in list order, each through its own toString, so the order they were
     * added is the order they appear in the XML.
     */
    public String toString() {
        String s = "";

        if (value != SchemeColorValue.NONE) {
            s += " val=\"" + DrawingEnumUtil.toSchemeColorValue(value) +"\"";
        }

        s += ">";

        for (int i = 0; i < transforms.size(); i++) {
            s += transforms.get(i).toString();
        }

        s += "</a:schemeClr>";

        return "<a:schemeClr" + s;

    }

}
