/*
 * Holds the 3D settings of a shape (bevels, extrusion and contour colors, sizes and a preset
 * material) and writes them as an a:sp3d element. copy deep-copies every non-null object and
 * assigns the material directly.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class Shape3D {

    private BottomBevel bottomBevel;
    private ContourColor contourColor;
    private TopBevel topBevel;
    private ExtrusionColor extrusionColor;

    /**
     * The three Unit fields are null when unset. toString writes each through toXmlValue only when
     * it is present.
     */
    private Unit contourWidth;
    private Unit depth;
    private Unit extrusionHeight;
    /**
     * NONE means no preset material, and the prstMaterial attribute is then omitted.
     */
    private PresetMaterialType material = PresetMaterialType.NONE;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Shape3D copy() {
        Shape3D copy = new Shape3D();

        if (bottomBevel != null) {
            copy.bottomBevel = bottomBevel.copy();
        }

        if (topBevel != null) {
            copy.topBevel = topBevel.copy();
        }

        if (contourColor != null) {
            copy.contourColor = contourColor.copy();
        }

        if (extrusionColor != null) {
            copy.extrusionColor = extrusionColor.copy();
        }

        if (contourWidth != null) {
            copy.contourWidth = contourWidth.copy();
        }

        if (extrusionHeight != null) {
            copy.extrusionHeight = extrusionHeight.copy();
        }

        copy.material = material;

        if (depth != null) {
            copy.depth = depth.copy();
        }

        return copy;
    }


    /**
     * Attributes are written in the order z, extrusionH, contourW, prstMaterial. Children follow
     * in the order top bevel, bottom bevel, extrusion color, contour color, which differs from
     * field order. With nothing set the result is <a:sp3d></a:sp3d>.
     */
    public String toString() {
        String s = "";

        if (depth != null) {
            s += " z=\"" + depth.toXmlValue() + "\"";
        }

        if (extrusionHeight != null) {
            s += " extrusionH=\"" + extrusionHeight.toXmlValue() + "\"";
        }

        if (contourWidth != null) {
            s += " contourW=\"" + contourWidth.toXmlValue() + "\"";
        }

        if (material != PresetMaterialType.NONE) {
            s += " prstMaterial=\"" + DrawingEnumUtil.toPresetMaterialTypeValue(material) + "\"";
        }

        s += ">";

        if (topBevel != null) {
            s += topBevel.toString();
        }

        if (bottomBevel != null) {
            s += bottomBevel.toString();
        }

        if (extrusionColor != null) {
            s += extrusionColor.toString();
        }

        if (contourColor != null) {
            s += contourColor.toString();
        }

        s += "</a:sp3d>";

        return "<a:sp3d" + s;
      }

}
