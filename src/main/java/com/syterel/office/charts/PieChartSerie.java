/*
 * Describes one pie series and renders it as a c:ser element with children in a fixed order:
 * index, order, text, shape properties, explosion flag, data points, data labels, categories,
 * values. copy calls copy on every nested object that is set, including each data point and the
 * shape properties, and carries over the scalar fields. The shape properties always exist, so
 * toString renders them first and leaves them out when ChartShapeProperties.isEmpty reports the
 * string as empty.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class PieChartSerie {

    private CategoryAxis categoryAxis;
    private List<DataPoint> dataPoints = new ArrayList<>();
    private DataLabels dataLabels;
    private boolean explosion;
    /**
     * index and order use -1 as unset and are written only when zero or greater.
     */
    private int index = -1;
    private int order = -1;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private SeriesText text;
    private Values values;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public PieChartSerie copy()
    {
        PieChartSerie serie = new PieChartSerie();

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

        serie.explosion = explosion;
        serie.index = index;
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

        // The opening tag is rebuilt rather than appended to, so idx sits directly after <c:ser>
        // and before every other child.
        if(index >= 0)
        {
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

        // The shape properties are rendered once, and the string is then tested, so an empty spPr
        // never reaches the output.
        String shapePropertiesElement = shapeProperties.toString();

        if(!ChartShapeProperties.isEmpty(shapePropertiesElement))
        {
            element += shapePropertiesElement;
        }

        if(explosion)
        {
            element += "<c:explosion val=\"1\" />";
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
