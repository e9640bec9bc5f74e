/*
 * Serializes a border-box math element as m:borderBox and makes deep copies of it. toString writes
 * the properties only when BorderBoxProperties.isEmpty rejects them, then the base when present.
 * Every copy method delegates to copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class BorderBox implements IMathMathElement {
    private BorderBoxProperties properties = new BorderBoxProperties();
    private Base base;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public IRunTrackChangeContent copyRunTrackChange() {
        return this.copy();
    }

    @Override
    public IMathElement copyAsElement() {
        return this.copy();
    }

    public BorderBox copy() {
        BorderBox copy = new BorderBox();

        // A missing base stays missing in the copy, and the properties are copied in either case.
        if (this.base != null) {
            copy.base = this.base.copy();
        }

        copy.properties = this.properties.copy();

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:borderBox>";

        String propertiesString = this.properties.toString();
        if (!BorderBoxProperties.isEmpty(propertiesString)) {
            xml += propertiesString;
        }

        // The base comes after the properties, so an empty border box serializes as
        // <m:borderBox></m:borderBox>.
        if (this.base != null) {
            xml += this.base.toString();
        }

        xml += "</m:borderBox>";

        return xml;
    }
}
