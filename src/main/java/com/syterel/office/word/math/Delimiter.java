/*
 * Serializes a delimiter math element as m:d and makes deep copies of it. toString writes the
 * delimiter properties when DelimiterProperties.isEmpty rejects them, then the base when present.
 * Every copy entry point delegates to copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Delimiter implements IMathMathElement {
    private DelimiterProperties properties = new DelimiterProperties();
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

    public Delimiter copy() {
        Delimiter copy = new Delimiter();

        // The base is copied only when present, and the properties always.
        if (this.base != null) {
            copy.base = this.base.copy();
        }

        copy.properties = this.properties.copy();

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:d>";

        String propertiesString = this.properties.toString();
        if (!DelimiterProperties.isEmpty(propertiesString)) {
            xml += propertiesString;
        }

        // The base follows the properties, so an empty delimiter serializes as <m:d></m:d>.
        if (this.base != null) {
            xml += this.base.toString();
        }

        xml += "</m:d>";

        return xml;
    }
}
