/*
 * Describes one radar series and renders it as a c:ser element with children in a fixed order:
 * index, order, text, shape properties, marker, data points, data labels, categories, values. copy
 * calls copy on each nested object that is set, on each data point and on the always-present shape
 * properties, and copies index and order directly. Optional objects that are null produce no
 * output.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class RadarChartSerie {

    private CategoryAxis categoryAxis;
    private List<DataPoint> dataPoints = new ArrayList<>();
    private DataLabels dataLabels;
    /**
     * index and order start at -1 and are written only when zero or greater.
     */
    private int index = -1;
    private Marker marker;
    private int order = -1;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private SeriesText text;
    private Values values;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public RadarChartSerie copy()
    {
        RadarChartSerie serie = new RadarChartSerie();

        if(categoryAxis != null)
        {
            serie.categoryAxis = categoryAxis.copy();
        }

        if(dataLabels != null)
        {
            serie.dataLabels = dataLabels.copy();
        }

        for(DataPoint dataPoint : dataPoints)
        {
            serie.dataPoints.add(dataPoint.copy());
        }

        serie.index = index;

        if(marker != null)
        {
            serie.marker = marker.copy();
        }

        serie.order = order;
        serie.shapeProperties = shapeProperties.copy();

        if(text != null)
        {
            serie.text = text.copy();
        }

        if(values != null)
        {
            serie.values = values.copy();
        }

        return serie;
    }

    @Override
    public String toString()
    {
        String element = "<c:ser>";

        if(index >= 0)
        {
            // Replacing the opening tag rather than appending puts idx immediately after <c:ser>.
            element = "<c:ser><c:idx val=\"" + index + "\" />";
        }

        if(order >= 0)
        {
            element += "<c:order val=\"" + order + "\" />";
        }

        if(text != null)
        {
            element += text.toString();
        }

        // The shape properties are rendered once and included only when
        // ChartShapeProperties.isEmpty says the string is not empty.
        String shapePropertiesElement = shapeProperties.toString();

        if(!ChartShapeProperties.isEmpty(shapePropertiesElement))
        {
            element += shapePropertiesElement;
        }

        // The marker goes after the shape properties and before the data points.
        if(marker != null)
        {
            element += marker.toString();
        }

        for(int i = 0; i < dataPoints.size(); i++)
        {
            element += dataPoints.get(i).toString();
        }

        if(dataLabels != null)
        {
            element += dataLabels.toString();
        }

        if(categoryAxis != null)
        {
            element += categoryAxis.toString();
        }

        if(values != null)
        {
            element += values.toString();
        }

        element += "</c:ser>";

        return element;
    }
}
