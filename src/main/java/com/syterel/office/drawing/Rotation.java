/*
 * Holds a 3D rotation as latitude, longitude and revolution, copied field by field and written as
 * an a:rot element.
 */
package com.syterel.office.drawing;

public class Rotation {

    private int latitude = -1;
    private int longitude = -1;
    private int revolution = -1;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Rotation copy() {
        Rotation copy = new Rotation();
        copy.latitude = latitude;
        copy.longitude = longitude;
        copy.revolution = revolution;

        return copy;
    }


    /**
     * Each value starts at -1, meaning unset, and is written when it is 0 or more. With all three
     * unset the result is <a:rot/>, and latitude 0 alone gives <a:rot lat="0"/>.
     */
    public String toString() {
        String s = "";

        if (latitude >= 0) {
            s += " lat=\"" + latitude + "\"";
        }

        if (longitude >= 0) {
            s += " lon=\"" + longitude + "\"";
        }

        if (revolution >= 0) {
            s += " rev=\"" + revolution + "\"";
        }


        s += "/>";

        return "<a:rot" + s;
      }

}
