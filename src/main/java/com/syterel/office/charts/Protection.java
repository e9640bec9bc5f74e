/*
 * Holds five chart protection flags and serializes them as a c:protection element. It contains one
 * child with val 1 for each flag that is true. copy copies all five flags.
 */
package com.syterel.office.charts;

public class Protection {

    private boolean chartObject;
    private boolean data;
    private boolean formatting;
    private boolean selection;
    private boolean userInterface;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Protection copy(){

            Protection p = new Protection();

            p.chartObject = chartObject;
            p.data = data;
            p.formatting = formatting;
            p.selection = selection;
            p.userInterface = userInterface;

            return p;
    }

    @Override
    public String toString(){

        String element = "<c:protection>";

        // Children are written in a fixed order: chartObject, data, formatting, selection,
        // userInterface.
        if(chartObject)
        {
            element += "<c:chartObject val=\"1\" />";
        }

        if(data)
        {
            element += "<c:data val=\"1\" />";
        }

        if(formatting)
        {
            element += "<c:formatting val=\"1\" />";
        }

        if(selection)
        {
            element += "<c:selection val=\"1\" />";
        }

        if(userInterface)
        {
            element += "<c:userInterface val=\"1\" />";
        }

        // The closing tag is appended unconditionally, so with every flag false the result is
        // <c:protection></c:protection>.
        element += "</c:protection>";

        return element;
    }
}
