/*
 * Serializes a box math element as m:box and makes deep copies of it. toString writes the box
 * properties when BoxProperties.isEmpty rejects them, then the base when present. copy, clone,
 * copyRunTrackChange and copyAsElement all produce the same deep copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Box implements IMathMathElement {
    private BoxProperties properties = new BoxProperties();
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

    public Box copy() {
        Box copy = new Box();

        // A null base stays null in the copy, and the properties are always copied.
        if (this.base != null) {
            copy.base = this.base.copy();
        }

        copy.properties = this.properties.copy();

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:box>";

        String propertiesString = this.properties.toString();
        if (!BoxProperties.isEmpty(propertiesString)) {
            xml += propertiesString;
        }

        // The base follows the properties, and a box with neither set serializes as
        // <m:box></m:box>.
        if (this.base != null) {
            xml += this.base.toString();
        }

        xml += "</m:box>";

        return xml;
    }
}
