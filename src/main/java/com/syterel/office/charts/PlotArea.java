/*
 * Collects the charts and axes drawn in a plot area and serializes them as a c:plotArea element.
 * The children come in this order: layout, each chart, each axis, data table, then shape
 * properties. copy duplicates charts through copyAsChart and axes through copyAsAxis, so each
 * concrete subclass supplies its own copy while the lists keep their base types. List order is
 * kept both by the copy and by the output.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class PlotArea {

    private List<Chart> charts = new ArrayList<>();
    private List<IAxis> axes = new ArrayList<>();
    private DataTable dataTable;
    private Layout layout;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public PlotArea copy()
    {
        PlotArea plotArea = new PlotArea();

        for(Chart chart : charts)
        {
            plotArea.charts.add(chart.copyAsChart());
        }

        for(IAxis axis : axes)
        {
            plotArea.axes.add(axis.copyAsAxis());
        }

        if(dataTable != null)
        {
            plotArea.dataTable = dataTable.copy();
        }

        if(layout != null)
        {
            plotArea.layout = layout.copy();
        }

        plotArea.shapeProperties = shapeProperties.copy();

        return plotArea;
    }

    @Override
    public String toString()
    {
        String element = "<c:plotArea>";

        if(layout != null)
        {
            element += layout.toString();
        }

        for(int i = 0; i < charts.size(); i++)
        {
            element += charts.get(i).toString();
        }

        for(int i = 0; i < axes.size(); i++)
        {
            element += axes.get(i).toString();
        }

        if(dataTable != null)
        {
            element += dataTable.toString();
        }

        // The shape properties always exist; their rendered string is left out when
        // ChartShapeProperties.isEmpty reports it empty.
        String shapePropertiesElement = shapeProperties.toString();

        if(!ChartShapeProperties.isEmpty(shapePropertiesElement))
        {
            element += shapePropertiesElement;
        }

        element += "</c:plotArea>";

        return element;
    }
}
