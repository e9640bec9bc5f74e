/*
 * Represents a 2D pie chart and serializes it as a c:pieChart element. The children come in this
 * order: varyColors, the series, the optional data labels, then the first-slice angle. copy
 * duplicates the angle and the flag and calls copy on the labels and on each series; copyAsChart
 * and clone return that duplicate.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart{

    private DataLabels dataLabels;
    /**
     * -1 means no angle is set. toString writes firstSliceAng only for values 0 through 360, so 90
     * is written while 400 or -1 is dropped.
     */
    private int firstSliceAngle = -1;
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

    public PieChart copy(){

        PieChart chart = new PieChart();

        if(dataLabels != null)
        {
            chart.dataLabels = dataLabels.copy();
        }

        chart.firstSliceAngle = firstSliceAngle;

        for(PieChartSerie serie: series)
        {
            chart.series.add(serie.copy());
        }

        chart.varyColors = varyColors;

        return chart;
    }

    @Override
    public String toString(){

        String element = "<c:pieChart>";

        // The varyColors child is emitted in both cases, as val 1 or val 0.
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

        if(firstSliceAngle >= 0 && firstSliceAngle < 361)
        {
            element += "<c:firstSliceAng val=\"" + firstSliceAngle + "\"/>";
        }

        element += "</c:pieChart>";

        return element;
    }

}
