/*
 * Represents a radar chart and serializes it as a c:radarChart element. The children come in this
 * order: optional radar style, varyColors, each series, optional data labels, then up to two axis
 * id references. copy carries over the style, the flag and both axis ids and calls copy on the
 * labels and on every series; copyAsChart and clone return the same duplicate.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends Chart{

    private DataLabels dataLabels;
    /**
     * Axis ids are longs with -1 meaning unset. Each id is written as its own c:axId only when
     * zero or greater; for example, ids 0 and 5 give two axId children, first id first.
     */
    private long firstAxisId = -1L;
    private RadarStyle radarStyle = RadarStyle.NONE;
    private long secondAxisId = -1L;
    private List<RadarChartSerie> series = new ArrayList<>();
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

    public RadarChart copy(){

        RadarChart chart = new RadarChart();

        chart.firstAxisId = firstAxisId;
        chart.secondAxisId = secondAxisId;

        if(dataLabels != null)
        {
            chart.dataLabels = dataLabels.copy();
        }

        chart.radarStyle = radarStyle;

        for(RadarChartSerie serie : series)
        {
            chart.series.add(serie.copy());
        }

        chart.varyColors = varyColors;

        return chart;
    }

    @Override
    public String toString(){

        String element = "<c:radarChart>";

        if(radarStyle != RadarStyle.NONE)
        {
            // The opening tag is rebuilt so that radarStyle comes before varyColors when a style
            // is set.
            element = "<c:radarChart><c:radarStyle val=\"" + ChartsEnumUtil.toRadarStyleString(radarStyle) + "\" />";
        }

        if(varyColors)
        {
            element += "<c:varyColors val=\"1\" />";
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

        if(firstAxisId > -1)
        {
            element += "<c:axId val=\"" + firstAxisId + "\" />";
        }

        if(secondAxisId > -1)
        {
            element += "<c:axId val=\"" + secondAxisId + "\" />";
        }

        element += "</c:radarChart>";

        return element;
    }

}
