/*
 * Represents a 3D pie chart and serializes it as a c:pie3DChart element. The children come in this
 * order: varyColors, then each series in list order, then the optional data labels. copy calls
 * copy on the labels and on each PieChartSerie, and both copyAsChart and clone return that result.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class Pie3DChart extends Chart{

    private DataLabels dataLabels;
    private List<PieChartSerie> series = new ArrayList<>();
    private boolean varyColors;

    @Override
    public Chart copyAsChart()
    {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Pie3DChart copy(){

        Pie3DChart chart = new Pie3DChart();

        if(dataLabels != null)
        {
            chart.dataLabels = dataLabels.copy();
        }

        for(PieChartSerie serie: series)
        {
            chart.series.add(serie.copy());
        }

        chart.varyColors = varyColors;

        return chart;
    }

    @Override
    public String toString(){

        String element = "<c:pie3DChart>";

        // Unlike the optional children, varyColors is always written, with val 0 when the flag is
        // false.
        if(varyColors)
        {
            element += "<c:varyColors val=\"1\"/>";
        }
        else
        {
            element += "<c:varyColors val=\"0\" />";
        }

        for(int i = 0; i < series.size(); i++)
        {
            element += series.get(i).toString();
        }

        if(dataLabels != null)
        {
            element += dataLabels.toString();
        }

        element += "</c:pie3DChart>";

        return element;
    }

}
