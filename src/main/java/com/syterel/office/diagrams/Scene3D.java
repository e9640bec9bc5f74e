/*
 * Groups an optional camera, light rig and backdrop and writes them inside a dgm:scene3d element.
 * Each part is copied through its own copy method and skipped when null.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.Backdrop;
import com.syterel.office.drawing.Camera;
import com.syterel.office.drawing.LightRig;

public class Scene3D
{
    private Backdrop backdrop;
    private Camera camera;
    private LightRig lightRig;

    public Scene3D()
    {
      
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Scene3D copy()
    {
        Scene3D copy = new Scene3D();

        if (backdrop != null)
        {
            copy.backdrop = backdrop.copy();
        }

        if (camera != null)
        {
            copy.camera = camera.copy();
        }

        if (lightRig != null)
        {
            copy.lightRig = lightRig.copy();
        }

        return copy;
    }

    @Override
    public String toString()
    {      
        // Output order is camera, light rig, backdrop, which differs from the field order; with
        // all three null the result is "<dgm:scene3d></dgm:scene3d>".
        String result = "";

        if (camera != null)
        {
            result += camera.toString();
        }

        if (lightRig != null)
        {
            result += lightRig.toString();
        }

        if (backdrop != null)
        {
            result += backdrop.toString();
        }

        result = "<dgm:scene3d>" + result + "</dgm:scene3d>";
        return result;
    }
}
