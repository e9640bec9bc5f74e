/*
 * Serializes an equation-array math element as m:eqArr and makes deep copies of it. toString
 * writes the properties when EquationArrayProperties.isEmpty rejects them, then the base when
 * present. copy, clone, copyRunTrackChange and copyAsElement all return the same deep copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class EquationArray implements IMathMathElement {
    private EquationArrayProperties properties = new EquationArrayProperties();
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

    public EquationArray copy() {
        EquationArray copy = new EquationArray();

        // A null base stays null in the copy, and the properties are always copied.
        if (this.base != null) {
            copy.base = this.base.copy();
        }

        copy.properties = this.properties.copy();

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:eqArr>";

        String propertiesString = this.properties.toString();
        if (!EquationArrayProperties.isEmpty(propertiesString)) {
            xml += propertiesString;
        }

        // The base is written after the properties, so with neither set the output is
        // <m:eqArr></m:eqArr>.
        if (this.base != null) {
            xml += this.base.toString();
        }

        xml += "</m:eqArr>";

        return xml;
    }
}
