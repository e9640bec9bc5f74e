/*
 * Holds the radius of a soft edge effect and writes it as an a:softEdge element. copy duplicates
 * the radius through Unit.copy.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class SoftEdgeEffect {

    private Unit radius;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SoftEdgeEffect copy() {
        SoftEdgeEffect copy = new SoftEdgeEffect();

        if (radius != null) {
            copy.radius = radius.copy();
        }

        return copy;
    }


    /**
     * A null radius leaves the rad attribute out, giving <a:softEdge/>. Otherwise the radius is
     * written through toXmlValue.
     */
    public String toString() {
        String s = "";

        if (radius != null) {
            s += " rad=\"" + radius.toXmlValue() + "\"";
        }

        s += "/>";

        return "<a:softEdge" + s;
      }

}
