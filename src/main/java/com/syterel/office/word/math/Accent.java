/*
 * Serializes an accent math element to OMML as an m:acc element and makes deep copies of it.
 * toString writes the accent properties only when AccentProperties.isEmpty rejects their text,
 * then the base if one is set. All three copy entry points lead to copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Accent implements IMathMathElement {
    private AccentProperties properties = new AccentProperties();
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

    public Accent copy() {
        Accent copy = new Accent();
        // Properties are always copied, but the base only when present, so a copy of an accent
        // without a base also has none.
        copy.properties = this.properties.copy();

        if (this.base != null) {
            copy.base = this.base.copy();
        }

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:acc>";

        String propertiesString = this.properties.toString();
        if (!AccentProperties.isEmpty(propertiesString)) {
            xml += propertiesString;
        }

        // The base follows the properties, and with neither set the result is just
        // <m:acc></m:acc>.
        if (this.base != null) {
            xml += this.base.toString();
        }

        xml += "</m:acc>";

        return xml;
    }
}
