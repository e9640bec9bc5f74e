/*
 * Serializes a bar math element as m:bar and makes deep copies of it. toString emits the bar
 * properties only when BarProperties.isEmpty rejects them, then the base when present. copy,
 * clone, copyRunTrackChange and copyAsElement all return the same kind of deep copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Bar implements IMathMathElement {
    private Base base;
    private BarProperties properties = new BarProperties();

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

    public Bar copy() {
        Bar copy = new Bar();
        // The properties are copied through their own copy, while a null base stays null in the
        // copy.
        copy.properties = this.properties.copy();

        if (this.base != null) {
            copy.base = this.base.copy();
        }

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:bar>";

        String propertiesString = this.properties.toString();

        if (!BarProperties.isEmpty(propertiesString)) {
            xml += propertiesString;
        }

        // The base is written after the properties, so a bar with neither is serialized as
        // <m:bar></m:bar>.
        if (this.base != null) {
            xml += this.base.toString();
        }

        xml += "</m:bar>";

        return xml;
    }
}
