/*
 * Models picture options for a chart and renders them as a c:pictureOptions element with one child
 * per option that is set. copy duplicates every field, and clone delegates to it. The wrapper
 * element is always emitted, so a fresh instance gives <c:pictureOptions></c:pictureOptions>.
 */
package com.syterel.office.charts;

public class PictureOptions {

    private boolean applyToEnd;
    private boolean applyToFront;
    private boolean applyToSides;
    private PictureFormat pictureFormat = PictureFormat.NONE;
    /**
     * -1.0 marks an unset stack unit. toString writes it only when it is strictly greater than -1,
     * so values such as 0.0 or -0.5 are still written.
     */
    private double pictureStackUnit = -1.0;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public PictureOptions copy()
    {
        PictureOptions pictureOptions = new PictureOptions();
        pictureOptions.applyToEnd = applyToEnd;
        pictureOptions.applyToFront = applyToFront;
        pictureOptions.applyToSides = applyToSides;
        pictureOptions.pictureFormat = pictureFormat;
        pictureOptions.pictureStackUnit = pictureStackUnit;

        return pictureOptions;
    }

    @Override
    public String toString()
    {
        String element = "<c:pictureOptions>";

        if(applyToEnd)
        {
            element += "<c:applyToEnd val=\"1\" />";
        }

        if(applyToFront)
        {
            element += "<c:applyToFront val=\"1\" />";
        }

        if(applyToSides)
        {
            element += "<c:applyToSides val=\"1\" />";
        }

        if(pictureFormat != PictureFormat.NONE)
        {
            element += "<c:pictureFormat val=\"" + ChartsEnumUtil.toPictureFormatString(pictureFormat) + "\" />";
        }

        if(pictureStackUnit > -1)
        {
            element += "<c:pictureStackUnit val=\"" + Double.toString(pictureStackUnit) + "\" />";
        }

        element += "</c:pictureOptions>";

        return element;

    }
}
