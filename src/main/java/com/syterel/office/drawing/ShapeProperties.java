/*
 * Collects the visual properties of a shape (transform, geometry, fills, outline, effects and 3D
 * settings) and writes them as an a:spPr element. copy deep-copies every non-null part. isEmpty
 * lets callers such as Shape drop the element when it renders with no content.
 */
package com.syterel.office.drawing;

public class ShapeProperties {

    /**
     * NONE means no black-and-white mode, and the bwMode attribute is then omitted.
     */
    private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;

    private PictureFill pictureFill;
    private EffectList effectList;
    private GradientFill gradientFill;
    private GroupFill groupFill;
    private Outline outline;
    private NoFill noFill;
    private PatternFill patternFill;
    private PresetGeometry presetGeometry;
    private Scene3D scene3D;
    private SolidFill solidFill;
    private Shape3D shape3D;
    private Transform2D transform;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Each nullable part is copied through its own copy method when present, so the copy shares no
     * mutable objects that these copy methods duplicate.
     */
    public ShapeProperties copy() {
        ShapeProperties copy = new ShapeProperties();
        copy.blackWhiteMode = blackWhiteMode;

        if (pictureFill != null) {
            copy.pictureFill = pictureFill.copy();
        }

        if (effectList != null) {
            copy.effectList = effectList.copy();
        }

        if (gradientFill != null) {
            copy.gradientFill = gradientFill.copy();
        }

        if (groupFill != null) {
            copy.groupFill = groupFill.copy();
        }

        if (outline != null) {
            copy.outline = outline.copy();
        }

        if (noFill != null) {
            copy.noFill = noFill.copy();
        }

        if (patternFill != null) {
            copy.patternFill = patternFill.copy();
        }

        if (presetGeometry != null) {
            copy.presetGeometry = presetGeometry.copy();
        }

        if (scene3D != null) {
            copy.scene3D = scene3D.copy();
        }

        if (solidFill != null) {
            copy.solidFill = solidFill.copy();
        }

        if (shape3D != null) {
            copy.shape3D = shape3D.copy();
        }

        if (transform != null) {
            copy.transform = transform.copy();
        }

        return copy;
    }

    /**
     * Children are written in a fixed order: transform, geometry, the fills, outline, effect list,
     * scene3D, shape3D. Each fill field is tested on its own, so if more than one is set, all of
     * them are written in this order.
     */
    public String toString() {
        String s = "";

        if (blackWhiteMode != BlackWhiteMode.NONE) {
            s += " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"";
        }

        s += ">";

        if (transform != null) {
            s += transform.toString();
        }

        if (presetGeometry != null) {
            s += presetGeometry.toString();
        }

        if (noFill != null) {
            s += noFill.toString();
        }

        if (solidFill != null) {
            s += solidFill.toString();
        }

        if (gradientFill != null) {
            s += gradientFill.toString();
        }

        if (pictureFill != null) {
            s += pictureFill.toString();
        }

        if (patternFill != null) {
            s += patternFill.toString();
        }

        if (groupFill != null) {
            s += groupFill.toString();
        }

        if (outline != null) {
            s += outline.toString();
        }

        if (effectList != null) {
            s += effectList.toString();
        }

        if (scene3D != null) {
            s += scene3D.toString();
        }

        if (shape3D != null) {
            s += shape3D.toString();
        }

        s += "</a:spPr>";

        return "<a:spPr" + s;
    }

    /**
     * This is an exact string comparison, so it returns true only when the text has no bwMode
     * attribute and no children, as toString produces for an instance with every field unset. Any
     * other text, including whitespace variants, returns false.
     */
    public static boolean isEmpty(String value) {
        if (value.equals("<a:spPr></a:spPr>")) {
            return true;
        } else {
            return false;
        }
    }

}
