/*
 * Holds 3D view settings and writes them as `<c:view3D>`; copy copies every field directly. Each
 * int field starts at Integer.MIN_VALUE, and toString writes a value only when it falls in a fixed
 * range, so unset or out-of-range values are left out.
 */
package com.syterel.office.charts;

public class View3D
{
	private int depthPercent = Integer.MIN_VALUE;
	private int heightPercent = Integer.MIN_VALUE;
	private int perspective = Integer.MIN_VALUE;
	private boolean rightAngleAxes;
	private int rotationX = Integer.MIN_VALUE;
	private int rotationY = Integer.MIN_VALUE;
	
	/**
     *
     * @return View3D copy
     */
	public View3D copy()
    {
		View3D view = new View3D();

        view.depthPercent = depthPercent;
        view.heightPercent = heightPercent;
        view.perspective = perspective;
        view.rightAngleAxes = rightAngleAxes;
        view.rotationX = rotationX;
        view.rotationY = rotationY;

        return view;
    }
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	@Override
	public String toString() 
	{
		String str = "<c:view3D>";

		// rotX is written only for -90 to 90 inclusive, so 15 is written but 95 is not; the
		// opening tag is rebuilt so that rotX comes first.
		if (rotationX > -91 && rotationX < 91)
		{
		    str = "<c:view3D><c:rotX val=\"" + rotationX + "\" />";
		}

		// hPercent is written only for 5 to 500 inclusive.
		if (heightPercent > 4 && heightPercent < 501)
		{
		    str += "<c:hPercent val=\"" + heightPercent + "\" />";
		}

		// rotY is written only for 0 to 360 inclusive.
		if (rotationY >= 0 && rotationY < 361)
		{
		    str += "<c:rotY val=\"" + rotationY + "\" />";
		}

		// depthPercent is written only for 20 to 2000 inclusive.
		if (depthPercent > 19 && depthPercent < 2001)
		{
		    str += "<c:depthPercent val=\"" + depthPercent + "\" />";
		}

		if (rightAngleAxes)
		{
		    str += "<c:rAngAx val=\"1\" />";
		}

		// perspective is written only for 0 to 100 inclusive.
		if (perspective >= 0 && perspective < 101)
		{
		    str += "<c:perspective val=\"" + perspective + "\" />";
		}

		str += "</c:view3D>";

		return str;
	}
}
