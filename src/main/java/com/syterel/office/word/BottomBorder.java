/*
 * Bottom-edge variant of Border that writes a w:bottom element instead of w:bdr. copyBorder and
 * clone both route to copy(), which builds a BottomBorder, so copying through a Border reference
 * keeps the subclass. toString repeats the parent's attribute rules with one difference: frame and
 * shadow are written as "1" and "0" rather than "true" and "false".
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class BottomBorder extends Border {

    @Override
    public Border copyBorder() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Copies the same fields as Border.copyBorder and gives the copy its own Color; this method
     * does not call the parent's copy, so a field added to Border is copied here only if it is
     * also listed here.
     */
    public BottomBorder copy() {
        final BottomBorder copy = new BottomBorder();

        if (color != null) {
            copy.color = color.copy();
        }

        copy.shadow = shadow;
        copy.space = space;
        copy.style = style;
        copy.themeColor = themeColor;
        copy.themeShade = themeShade;
        copy.themeTint = themeTint;
        copy.size = size;
        copy.frame = frame;

        return copy;
    }

    public String toString() {
        String result = " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(style) + "\"";

        if (size >= 0) {
            result = result + " w:sz=\"" + size + "\"";
        }

        if (space >= 0) {
            result = result + " w:space=\"" + space + "\"";
        }

        if (color != null) {
            result = result + " w:color=\"" + color.toString() + "\"";
        }

        if (themeColor != ThemeColor.NONE) {
            result = result + " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
        }

        // Same hex rule as Border: 255 becomes "ff", and values outside 0 to 255 are dropped.
        if (themeShade >= 0 && themeShade < 256) {
            result = result + " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
        }

        if (themeTint >= 0 && themeTint < 256) {
            result = result + " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
        }

        // Unlike Border, TRUE writes "1" and any other non-FALSE value writes "0".
        if (frame != ExtendedBoolean.FALSE) {
            if (frame == ExtendedBoolean.TRUE) {
                result = result + " w:frame=\"1\"";
            } else {
                result = result + " w:frame=\"0\"";
            }
        }

        if (shadow != ExtendedBoolean.FALSE) {
            if (shadow == ExtendedBoolean.TRUE) {
                result = result + " w:shadow=\"1\"";
            } else {
                result = result + " w:shadow=\"0\"";
            }
        }

        return "<w:bottom" + result + "/>";
    }
}
