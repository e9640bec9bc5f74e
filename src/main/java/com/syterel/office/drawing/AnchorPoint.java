/*
 * Holds up to three optional Unit coordinates and writes them as attributes of a self-closing
 * <a:anchor> element. clone and copy share the same logic: each coordinate is copied on its own
 * through Unit.copy() and a null coordinate stays null, so a point with only x set copies to one
 * with only x set.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class AnchorPoint {

    /**
     * The three coordinates are independent; none is required and none defaults to zero, since a
     * null field is simply left out of the output.
     */
    private Unit xCoord;
    private Unit yCoord;
    private Unit zCoord;

    public AnchorPoint() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AnchorPoint anchorPoint = new AnchorPoint();

        if (xCoord != null) {
            anchorPoint.xCoord = xCoord.copy();
        }

        if (yCoord != null) {
            anchorPoint.yCoord = yCoord.copy();
        }

        if (zCoord != null) {
            anchorPoint.zCoord = zCoord.copy();
        }

        return anchorPoint;
    }

    public AnchorPoint copy() {
        AnchorPoint anchorPoint = new AnchorPoint();

        if (xCoord != null) {
            anchorPoint.xCoord = xCoord.copy();
        }

        if (yCoord != null) {
            anchorPoint.yCoord = yCoord.copy();
        }

        if (zCoord != null) {
            anchorPoint.zCoord = zCoord.copy();
        }

        return anchorPoint;
    }

    @Override
    public String toString() {
        // Attributes come out in x, y, z order, each through Unit.toXmlValue(). With nothing
        // set the result is "<a:anchor/>".
        String result = "<a:anchor";

        if (xCoord != null) {
            result += " x=\"" + xCoord.toXmlValue() + "\"";
        }

        if (yCoord != null) {
            result += " y=\"" + yCoord.toXmlValue() + "\"";
        }

        if (zCoord != null) {
            result += " z=\"" + zCoord.toXmlValue() + "\"";
        }

        result += "/>";

        return result;
    }
}
