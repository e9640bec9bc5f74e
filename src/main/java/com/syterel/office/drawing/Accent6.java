/*
 * Wraps the inherited colorChoice in an <a:accent6> element. copy, clone and duplicate all produce
 * a new Accent6 holding colorChoice.copy() when a choice is set; clone builds the instance
 * directly instead of calling super.clone().
 */
package com.syterel.office.drawing;

public class Accent6 extends Color {

    @Override
    public Accent6 copy() {
        Accent6 accent6 = new Accent6();

        if (colorChoice != null) {
            accent6.colorChoice = colorChoice.copy();
        }

        return accent6;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Accent6 accent6 = new Accent6();

        if (colorChoice != null) {
            accent6.colorChoice = colorChoice.copy();
        }

        return accent6;
    }

    public Accent6 duplicate() {
        Accent6 accent6 = new Accent6();

        if (colorChoice != null) {
            accent6.colorChoice = colorChoice.copy();
        }

        return accent6;
    }

    @Override
    public String toString() {
        // With no colorChoice the output is the empty pair "<a:accent6></a:accent6>", not a
        // self-closing tag.
        String result = "<a:accent6>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:accent6>";

        return result;
    }
}
