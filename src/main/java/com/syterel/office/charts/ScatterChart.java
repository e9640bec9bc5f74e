/*
 * Represents a scatter chart and serializes it as a c:scatterChart element. The children come in
 * this order: optional scatter style, varyColors, each series, optional data labels, then up to
 * two axis ids. copy copies the style, the flag and the axis ids and calls copy on the labels and
 * on each ScatterChartSerie; copyAsChart and clone return that duplicate.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class ScatterChart extends Chart {

    private DataLabels dataLabels;
    /**
     * Axis ids use -1L as unset. toString writes each id as a separate c:axId only when it is zero
     * or greater, with the first id before the second.
     */
    private long firstAxisId = -1L;
    private ScatterStyle scatterStyle = ScatterStyle.NONE;
    private long secondAxisId = -1L;
    private List<ScatterChartSerie> series = new ArrayList<>();
    private boolean varyColors;

    @Override
    public Chart copyAsChart() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ScatterChart copy() {
        ScatterChart chart = new ScatterChart();

        chart.firstAxisId = firstAxisId;
        chart.secondAxisId = secondAxisId;

        if (dataLabels != null) {
            chart.dataLabels = dataLabels.copy();
        }

        chart.scatterStyle = scatterStyle;

        for (ScatterChartSerie serie : series) {
            chart.series.add(serie.copy());
        }

        chart.varyColors = varyColors;

        return chart;
    }

    @Override
    public String toString() {
        String element = "<c:scatterChart>";

        if (scatterStyle != ScatterStyle.NONE) {
            // Rebuilding the opening tag keeps scatterStyle as the first child when a style is
            // set.
            element = "<c:scatterChart><c:scatterStyle val=\"" + ChartsEnumUtil.toScatterStyleString(scatterStyle) + "\" />";
        }

        if (varyColors) {
            element += "<c:varyColors val=\"1\" />";
        } else {
            element += "<c:varyColors val=\"0\" />";
        }

        for (int i = 0; i < series.size(); i++) {
            element += series.get(i).toString();
        }

        if (dataLabels != null) {
            element += dataLabels.toString();
        }

        if (firstAxisId > -1) {
            element += "<c:axId val=\"" + firstAxisId + "\" />";
        }

        if (secondAxisId > -1) {
            element += "<c:axId val=\"" + secondAxisId + "\" />";
        }

        element += "</c:scatterChart>";

        return element;
    }
}
