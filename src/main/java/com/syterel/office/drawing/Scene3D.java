/*
 * Groups an optional camera, light rig and backdrop into an a:scene3d element. copy deep-copies
 * whichever of the three are set through their own copy methods.
 */
package com.syterel.office.drawing;

public class Scene3D {

    private Backdrop backdrop;
    private LightRig lightRig;
    private Camera camera;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Scene3D copy() {
        Scene3D copy = new Scene3D();

        if (backdrop != null) {
            copy.backdrop = backdrop.copy();
        }

        if (camera != null) {
            copy.camera = camera.copy();
        }

        if (lightRig != null) {
            copy.lightRig = lightRig.copy();
        }

        return copy;
    }

    /**
     * Children are written as camera, then light rig, then backdrop, whatever the field order.
     * With none set the result is <a:scene3d></a:scene3d>.
     */
    public String toString() {
        String s = "";

        if (camera != null) {
            s += camera.toString();
        }

        if (lightRig != null) {
            s += lightRig.toString();
        }

        if (backdrop != null) {
            s += backdrop.toString();
        }

        s += "</a:scene3d>";

        return "<a:scene3d>" + s;

    }

}
