/*
 * Names a chart's pivot source and renders it as a c:pivotSource element with an optional name
 * followed by an optional format id. copy copies both fields.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class PivotSource {

    private int fmtId = -1;
    private String name;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public PivotSource copy()
    {
        PivotSource pivotSource = new PivotSource();
        pivotSource.fmtId = fmtId;
        pivotSource.name = name;

        return pivotSource;
    }

    @Override
    public String toString()
    {
        String element = "<c:pivotSource>";

        if(name != null)
        {
            // The name passes through Util.encodeEscapeCharacters before insertion and always
            // precedes fmtId, which is written only when zero or greater.
            element = "<c:pivotSource><c:name>" + Util.encodeEscapeCharacters(name) + "</c:name>";
        }

        if(fmtId >= 0)
        {
            element += "<c:fmtId val=\"" + fmtId + "\" />";
        }

        element += "</c:pivotSource>";

        return element;
    }
}
