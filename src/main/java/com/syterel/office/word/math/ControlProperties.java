/*
 * Builds the m:ctrlPr element: run properties first, then an inserted-character marker and a
 * deleted-character marker when they are set. Every properties class in this package embeds one of
 * these and calls isEmpty to decide whether to write it.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.RunProperties;

public class ControlProperties {
    private RunProperties runProperties = new RunProperties();
    private InsertedMathControlCharacter insertedChar;
    private DeletedMathControlCharacter deletedChar;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public ControlProperties copy() {
        ControlProperties copy = new ControlProperties();

        // The two markers are copied only when present, so absent markers stay null in the copy.
        if (this.deletedChar != null) {
            copy.deletedChar = this.deletedChar.copyCharacter();
        }

        if (this.insertedChar != null) {
            copy.insertedChar = this.insertedChar.copy();
        }

        copy.runProperties = this.runProperties.copy();

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:ctrlPr>";

        // Run properties are written only when RunProperties.isEmpty rejects their text. Assigning
        // here is the same as appending, because xml holds only the opening tag.
        String runPropertiesString = this.runProperties.toString();
        if (!RunProperties.isEmpty(runPropertiesString)) {
            xml = "<m:ctrlPr>" + runPropertiesString;
        }

        if (this.insertedChar != null) {
            xml += this.insertedChar.toString();
        }

        if (this.deletedChar != null) {
            xml += this.deletedChar.toString();
        }

        xml += "</m:ctrlPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This is an exact match. It is true only when the run properties are empty and both
        // markers are null.
        if (xml.equals("<m:ctrlPr></m:ctrlPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
