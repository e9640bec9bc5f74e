/*
 * Holds the settings of a single border line and writes them as a self-closing w:bdr element whose
 * attributes appear only when set. The int fields use -1 and the enums NONE or FALSE as their
 * unset state, and toString skips each unset one. copyBorder does the field-by-field copy and
 * gives the copy its own Color, so the two borders do not share one. clone and copy both go
 * through copyBorder, so a subclass that overrides copyBorder changes what all three return.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class Border {

    protected Color color;
    protected ExtendedBoolean frame = ExtendedBoolean.FALSE;
    protected ExtendedBoolean shadow = ExtendedBoolean.FALSE;
    protected int space = -1;
    protected int size = -1;
    protected ThemeColor themeColor = ThemeColor.NONE;
    protected int themeShade = -1;
    protected int themeTint = -1;
    protected StandardBorderStyle style = StandardBorderStyle.NONE;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyBorder();
    }

    /**
     * Same as copyBorder(). Subclasses override it to return their own type.
     */
    public Border copy() {
        return copyBorder();
    }

    public Border copyBorder() {
        final Border copy = new Border();

        if (color != null) {
            copy.color = color.copy();
        }

        copy.frame = frame;
        copy.shadow = shadow;
        copy.space = space;
        copy.style = style;
        copy.themeColor = themeColor;
        copy.themeShade = themeShade;
        copy.themeTint = themeTint;
        copy.size = size;

        return copy;
    }

    public String toString() {
        // w:val is always written, even when style is still NONE.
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

        // Theme shade and tint are written in hex with no zero padding and only for 0 to 255, so
        // 191 becomes "bf", 10 becomes "a", and 300 or -1 is left out.
        if (themeShade >= 0 && themeShade < 256) {
            result = result + " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
        }

        if (themeTint >= 0 && themeTint < 256) {
            result = result + " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
        }

        // FALSE counts as unset and writes nothing; TRUE writes "true" and any other value writes
        // "false". Shadow below follows the same rule.
        if (frame != ExtendedBoolean.FALSE) {
            if (frame == ExtendedBoolean.TRUE) {
                result = result + " w:frame=\"true\"";
            } else {
                result = result + " w:frame=\"false\"";
            }
        }

        if (shadow != ExtendedBoolean.FALSE) {
            if (shadow == ExtendedBoolean.TRUE) {
                result = result + " w:shadow=\"true\"";
            } else {
                result = result + " w:shadow=\"false\"";
            }
        }

        return "<w:bdr" + result + "/>";
    }
}
