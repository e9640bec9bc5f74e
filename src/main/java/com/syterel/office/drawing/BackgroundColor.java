/*
 * A Color subclass that wraps the inherited colorChoice in an <a:bgClr> element. copy, clone and
 * duplicate all return a new BackgroundColor carrying colorChoice.copy() when a choice is set;
 * clone builds the instance directly rather than through super.clone().
 */
package com.syterel.office.drawing;

public class BackgroundColor extends Color {

    @Override
    public BackgroundColor copy() {
        BackgroundColor color = new BackgroundColor();

        if (colorChoice != null) {
            color.colorChoice = colorChoice.copy();
        }

        return color;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BackgroundColor color = new BackgroundColor();

        if (colorChoice != null) {
            color.colorChoice = colorChoice.copy();
        }

        return color;
    }

    public BackgroundColor duplicate() {
        BackgroundColor color = new BackgroundColor();

        if (colorChoice != null) {
            color.colorChoice = colorChoice.copy();
        }

        return color;
    }

    @Override
    public String toString() {
        // A null colorChoice yields "<a:bgClr></a:bgClr>".
        String result = "<a:bgClr>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:bgClr>";

        return result;
    }

}
