/*
 * Holds one named compatibility setting with an optional URI and value, and writes it as a
 * self-closing w:compatSetting element. copy() copies the three strings by reference.
 */
package com.syterel.office.word;

public class CompatibilityEntry {

    private String name;
    private String uri;
    private String value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public CompatibilityEntry copy() {
        final CompatibilityEntry copy = new CompatibilityEntry();
        copy.name = this.name;
        copy.uri = this.uri;
        copy.value = this.value;
        return copy;
    }

    public String toString() {
        // Each non-null field is escaped and appended in the order name, uri, val; with all three
        // null the result is <w:compatSetting/>.
        String attributes = "";

        if (name != null) {
            attributes = " w:name=\"" + com.syterel.office.Util.escapeXml(name) + "\"";
        }

        if (uri != null) {
            attributes = attributes + " w:uri=\"" + com.syterel.office.Util.escapeXml(uri) + "\"";
        }

        if (value != null) {
            attributes = attributes + " w:val=\"" + com.syterel.office.Util.escapeXml(value) + "\"";
        }

        return "<w:compatSetting" + attributes + "/>";
    }
}
