/*
 * Groups an optional AnchorPoint, NormalVector and UpVector inside an <a:backdrop> element. clone
 * and copy each build a new Backdrop, setting each part to that part's copy() when present and
 * leaving it null otherwise.
 */
package com.syterel.office.drawing;

public class Backdrop {

    private AnchorPoint anchorPoint;
    private NormalVector normalVector;
    private UpVector upVector;

    public Backdrop() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Backdrop backdrop = new Backdrop();

        if (anchorPoint != null) {
            backdrop.anchorPoint = anchorPoint.copy();
        }

        if (normalVector != null) {
            backdrop.normalVector = normalVector.copy();
        }

        if (upVector != null) {
            backdrop.upVector = upVector.copy();
        }

        return backdrop;
    }

    public Backdrop copy() {
        Backdrop backdrop = new Backdrop();

        if (anchorPoint != null) {
            backdrop.anchorPoint = anchorPoint.copy();
        }

        if (normalVector != null) {
            backdrop.normalVector = normalVector.copy();
        }

        if (upVector != null) {
            backdrop.upVector = upVector.copy();
        }

        return backdrop;
    }

    @Override
    public String toString() {
        // Children come out in anchor, normal, up order no matter which were set, and unset ones
        // are skipped; with none set the result is "<a:backdrop></a:backdrop>".
        String result = "<a:backdrop>";

        if (anchorPoint != null) {
            result += anchorPoint.toString();
        }

        if (normalVector != null) {
            result += normalVector.toString();
        }

        if (upVector != null) {
            result += upVector.toString();
        }

        result += "</a:backdrop>";

        return result;
    }
}
