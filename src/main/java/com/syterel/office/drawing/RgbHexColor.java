package com.syterel.office.drawing;

import com.syterel.office.Util;

/**
 * Color given as a hex value string, written as an a:srgbClr element. Transforms come from
 * ColorChoice and are written as child elements.
 */
public class RgbHexColor extends ColorChoice {

    private String value;

    public ColorChoice copyColor() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Each transform is copied through copy(), so the copy keeps every transform's own
     * subclass. The string value is shared, which is fine because strings are immutable.
     */
    public RgbHexColor copy() {
        RgbHexColor copy = new RgbHexColor();

        for (ColorTransform transform : transforms) {
            copy.transforms.add(transform.copy());
        }

        copy.value = value;

        return copy;
    }

    /**
     * s collects the attributes, then ">", the children and the closing tag. The opening
     * "<a:srgbClr" is put in front last. A null value drops the val attribute.
     */
    public String toString() {
        String s = "";

        if (value != null) {
            s += " val=\"" + Util.encodeXml(value) +"\"";
        }

        s += ">";

        for (int i = 0; i < transforms.size(); i++) {
            s += transforms.get(i).toString();
        }

        s += "</a:srgbClr>";

        return "<a:srgbClr" + s;

    }

}
