/*
 * Models a right border line and writes it as a DrawingML a:lnR element. copy makes a deep copy by
 * calling each nested object's own copy method. toString builds the attributes and child elements
 * from whichever fields are set. A null object, an enum left at NONE or a negative miter limit
 * each mark a setting as absent, so it is left out of the XML.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class RightBorderLine {

    /**
     * The constructor creates this list empty, so copy and toString loop over it without a null
     * check.
     */
    private List<DashStop> customDashes;
    private GradientFill gradientFill;
    private HeadEnd headEnd;
    private NoFill noFill;
    private PatternFill patternFill;
    private SolidFill solidFill;
    private TailEnd tailEnd;

    /**
     * NONE means the attribute is unset, and toString then omits it; the same holds for cap,
     * compoundLine and dash.
     */
    private PenAlignmentType alignment = PenAlignmentType.NONE;
    private CompoundLineType compoundLine = CompoundLineType.NONE;
    private LineCap cap = LineCap.NONE;
    private PresetLineDash dash = PresetLineDash.NONE;
    private Unit width;
    private boolean bevel;
    /**
     * -1 means no miter limit. toString writes a:miter for any value of 0 or more, so 0 gives
     * lim="0".
     */
    private int miterLimit = -1;
    private boolean round;

    public RightBorderLine() {
        customDashes = new ArrayList<DashStop>();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Each non-null nested object and the width are copied through their own copy methods, while
     * enums, booleans and the miter limit are assigned directly. The new instance's constructor
     * supplies the empty dash list that the loop fills.
     */
    public RightBorderLine copy() {
        RightBorderLine copy = new RightBorderLine();

        copy.alignment = alignment;
        copy.cap = cap;
        copy.compoundLine = compoundLine;

        if (width != null) {
            copy.width = width.copy();
        }

        copy.bevel = bevel;

        for (DashStop item : customDashes) {
            copy.customDashes.add(item.copy());
        }

        if (gradientFill != null) {
            copy.gradientFill = gradientFill.copy();
        }

        if (headEnd != null) {
            copy.headEnd = headEnd.copy();
        }

        copy.miterLimit = miterLimit;

        if (noFill != null) {
            copy.noFill = noFill.copy();
        }

        if (patternFill != null) {
            copy.patternFill = patternFill.copy();
        }

        copy.dash = dash;
        copy.round = round;

        if (solidFill != null) {
            copy.solidFill = solidFill.copy();
        }

        if (tailEnd != null) {
            copy.tailEnd = tailEnd.copy();
        }

        return copy;
    }


    /**
     * Attributes come first, then the '>' that closes the opening tag, then children in this
     * order: fills, dash, joins, head end, tail end. The '<a:lnR' prefix is added last. For
     * example, with only miterLimit 800000 set, the result is <a:lnR><a:miter
     * lim="800000"/></a:lnR>.
     */
    public String toString() {
        String s = "";

        if (width != null) {
            s += " w=\"" + width.toXmlValue() + "\"";
        }

        if (cap != LineCap.NONE) {
            s += " cap=\"" + DrawingEnumUtil.toLineCapValue(cap) + "\"";
        }

        if (compoundLine != CompoundLineType.NONE) {
            s += " cmpd=\"" + DrawingEnumUtil.toCompoundLineTypeValue(compoundLine) + "\"";
        }
 
        if (alignment != PenAlignmentType.NONE) {
            s += " algn=\"" + DrawingEnumUtil.toPenAlignmentTypeValue(alignment) + "\"";
        }

        s += ">";

        if (noFill != null) {
            s += noFill.toString();
        }

        if (solidFill != null) {
            s += solidFill.toString();
        }

        if (gradientFill != null) {
            s += gradientFill.toString();
        }

        if (patternFill != null) {
            s += patternFill.toString();
        }

        if (dash != PresetLineDash.NONE) {
            s += "<a:prstDash val=" + "\"" + DrawingEnumUtil.toPresetLineDashValue(dash) + "\"/>";
        }

        // An empty dash list writes no a:custDash wrapper at all, rather than an empty one.
        if (customDashes.size() > 0) {
            s += "<a:custDash>";

            for (int i = 0; i < customDashes.size(); i++) {
                s += customDashes.get(i).toString();
            }

            s += "</a:custDash>";
        }

        // round, bevel and miter are checked separately, so setting more than one writes more than
        // one join element.
        if (round) {
            s += "<a:round/>";
        }

        if (bevel) {
            s += "<a:bevel/>";
        }

        if (miterLimit >= 0) {
            s += "<a:miter lim=\"" + miterLimit + "\"/>";
        }

        if (headEnd != null) {
            s += headEnd.toString();
        }

        if (tailEnd != null) {
            s += tailEnd.toString();
        }

        s += "</a:lnR>";

        return "<a:lnR" + s;
     }
}
