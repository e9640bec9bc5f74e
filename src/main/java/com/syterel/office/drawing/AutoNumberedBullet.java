/*
 * A TextBullet that writes a self-closing <a:buAutoNum> element from a numbering scheme and a
 * start number. copy, clone and duplicate each build a new bullet with the same startAt and the
 * same scheme constant.
 */
package com.syterel.office.drawing;

public class AutoNumberedBullet extends TextBullet {

    private TextAutoNumberScheme numberScheme;
    /**
     * Left at the int default of 0 by the constructor, which toString treats as unset, since only
     * values above 0 are written.
     */
    private int startAt;

    public AutoNumberedBullet() {
        numberScheme = TextAutoNumberScheme.NONE;
    }

    @Override
    public TextBullet copy() {
        AutoNumberedBullet autoNumberedBullet = new AutoNumberedBullet();
        autoNumberedBullet.startAt = this.startAt;
        autoNumberedBullet.numberScheme = this.numberScheme;

        return autoNumberedBullet;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AutoNumberedBullet autoNumberedBullet = new AutoNumberedBullet();
        autoNumberedBullet.startAt = this.startAt;
        autoNumberedBullet.numberScheme = this.numberScheme;

        return autoNumberedBullet;
    }

    public AutoNumberedBullet duplicate() {
        AutoNumberedBullet autoNumberedBullet = new AutoNumberedBullet();
        autoNumberedBullet.startAt = this.startAt;
        autoNumberedBullet.numberScheme = this.numberScheme;

        return autoNumberedBullet;
    }

    @Override
    public String toString() {
        String result = "<a:buAutoNum";

        // NONE is the constructor's default and suppresses type; other schemes are turned into
        // text by DrawingEnumUtil.toTextAutoNumberSchemeValue, so NONE with startAt 3 writes
        // <a:buAutoNum startAt="3"/>.
        if (numberScheme != TextAutoNumberScheme.NONE) {
            result += " type=\"" + DrawingEnumUtil.toTextAutoNumberSchemeValue(numberScheme) + "\"";
        }

        if (startAt > 0) {
            result += " startAt=\"" + startAt + "\"";
        }

        result += "/>";

        return result;
    }
}
