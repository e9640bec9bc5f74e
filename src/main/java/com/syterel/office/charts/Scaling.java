/*
 * Describes axis scaling and renders it as a c:scaling element with log base, orientation, max and
 * min in that order, each only when set. copy copies all four fields.
 */
package com.syterel.office.charts;

public class Scaling {

    /**
     * logBase defaults to 0 and is written only for values 2 through 1000; for example, 10 is
     * written while 1 or 0 is dropped.
     */
    private int logBase;
    private double max = -2.147483648E09;
    private double min = -2.147483648E09;
    private Orientation orientation = Orientation.NONE;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Scaling copy() {

        Scaling scaling = new Scaling();
        scaling.max = this.max;
        scaling.min = this.min;
        scaling.orientation = this.orientation;
        scaling.logBase = this.logBase;

        return scaling;
    }

    @Override
    public String toString(){

        String element = "<c:scaling>";

        if(logBase > 1 && logBase < 1001)
        {
            element = "<c:scaling><c:logBase val=\"" + logBase + "\" />";
        }

        if(orientation != Orientation.NONE)
        {
            element += "<c:orientation val=\"" + ChartsEnumUtil.toOrientationString(orientation) + "\" />";
        }

        // max and min share the sentinel -2.147483648E09 and are written only when strictly above
        // it.
        if(max > -2.147483648E09)
        {
            element += "<c:max val=\"" + Double.toString(max) + "\" />";
        }

        if(min > -2.147483648E09)
        {
            element += "<c:min val=\"" + Double.toString(min) + "\" />";
        }

        element += "</c:scaling>";

        return element;
    }

}
