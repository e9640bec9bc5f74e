/*
 * Holds a camera preset, field of view, zoom and optional rotation, and writes them as an a:camera
 * element whose only possible child is the rotation.
 */
package com.syterel.office.drawing;

/**
 * This class specifies a preset camera used to render a 3D scene.
 */
public class Camera {

	private Rotation rotation;
	/**
	 * -1 marks fieldOfView and zoom unset; any value of 0 or more, including 0, is written as an
	 * attribute.
	 */
	private int fieldOfView = -1;
	private PresetCameraType preset = PresetCameraType.NONE;
	private int zoom = -1;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Only the rotation goes through a copy method; the numbers and preset are assigned directly.
	 */
	public Camera copy() {
		Camera copy = new Camera();

		if (rotation != null) {
			copy.rotation = rotation.copy();
		}

		copy.fieldOfView = fieldOfView;
		copy.preset = preset;
		copy.zoom = zoom;

		return copy;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		String postfix = "";

		if (preset != PresetCameraType.NONE) {
			postfix += " prst=\"" + DrawingEnumUtil.toPresetCameraTypeValue(preset) + "\"";
		}

		if (fieldOfView >= 0) {
			postfix += " fov=\"" + fieldOfView + "\"";
		}

		if (zoom >= 0) {
			postfix += " zoom=\"" + zoom + "\"";
		}
		
		builder.append("<a:camera" + postfix + ">");

		if (rotation != null) {
			builder.append(rotation.toString());
		}

		builder.append("</a:camera>");

		return builder.toString();
	}
}
