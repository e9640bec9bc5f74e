/*
 * Holds the formatting for one pivot item and serializes it as a c:pivotFmt element. The children
 * come in this order: index, shape properties, text properties, marker, data label. copy calls
 * copy on the always-present shape and text properties and on the marker and label when they are
 * set. Shape properties are rendered and dropped when ChartShapeProperties.isEmpty reports them
 * empty; text properties are dropped when TextProperties.isDefault reports them default.
 */
package com.syterel.office.charts;

public class PivotFormat {

    private DataLabel dataLabel;
    private int index = -1;
    private Marker marker;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private TextProperties textProperties = new TextProperties();

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public PivotFormat copy()
    {
        PivotFormat pivotFormat = new PivotFormat();

        if(dataLabel != null)
        {
            pivotFormat.dataLabel = dataLabel.copy();
        }

        pivotFormat.index = index;

        if(marker != null)
        {
            pivotFormat.marker = marker.copy();
        }

        pivotFormat.shapeProperties = shapeProperties.copy();
        pivotFormat.textProperties = textProperties.copy();

        return pivotFormat;
    }

    @Override
    public String toString()
    {
        String element = "<c:pivotFmt>";

        if(index >= 0)
        {
            // Replacing the opening tag places idx first; with index -1 the element has no idx
            // child.
            element = "<c:pivotFmt><c:idx val=\"" + index + "\" />";
        }

        String shapePropertiesElement = shapeProperties.toString();

        if(!ChartShapeProperties.isEmpty(shapePropertiesElement))
        {
            element += shapePropertiesElement;
        }

        String textPropertiesElement = textProperties.toString();

        if(!TextProperties.isDefault(textPropertiesElement))
        {
            element += textPropertiesElement;
        }

        if(marker != null)
        {
            element += marker.toString();
        }

        if(dataLabel != null)
        {
            element += dataLabel.toString();
        }

        element += "</c:pivotFmt>";

        return element;
    }
}
