/*
 * Represents a shape as a group element made of non-visual properties, shape properties, an
 * optional text shape and an optional style, written as an a:sp element. copy and copyElement both
 * return a deep copy built through each part's copy method.
 */
package com.syterel.office.drawing;

public class Shape implements IGroupElement {

    private ShapeNonVisualProperties nonVisualProperties;
    private ShapeProperties properties;
    private ShapeStyle style;
    private TextShape textShape;

    /**
     * Both property objects are created here, and copy and toString call them without a null
     * check.
     */
    public Shape() {
        properties = new ShapeProperties();
        nonVisualProperties = new ShapeNonVisualProperties();
    }

    public IGroupElement copyElement() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Shape copy() {
        Shape copy = new Shape();
        copy.properties = properties.copy();
        copy.nonVisualProperties = nonVisualProperties.copy();

        if (textShape != null) {
            copy.textShape = textShape.copy();
        }

        if (style != null) {
            copy.style = style.copy();
        }

        return copy;
    }

    /**
     * Each property block is left out when it renders as an empty element pair. The non-visual
     * block is compared with <a:nvSpPr></a:nvSpPr>, and the shape properties are tested with
     * ShapeProperties.isEmpty. When both render empty and the optional parts are null, the result
     * is <a:sp></a:sp>.
     */
    public String toString() {
        String s = "";
        String shapeNonVisualProperties = nonVisualProperties.toString();

        if (!shapeNonVisualProperties.equals("<a:nvSpPr></a:nvSpPr>")) {
            s += shapeNonVisualProperties;
        }

        String shapeProperties = properties.toString();

        if (!ShapeProperties.isEmpty(shapeProperties)) {
            s += shapeProperties;
        }

        if (textShape != null) {
            s += textShape.toString();
        }

        if (style != null) {
            s += style.toString();
        }

        s += "</a:sp>";

        return "<a:sp>" + s;
    }

}
