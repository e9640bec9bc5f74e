package com.syterel.office.drawing;

/**
 * This class specifies a blend operation between the image and the current bitmap as if both were rendered in the current linear space
 */
public class BlendEffect {

	/**
	 * Optional; when null the blend element is written with no child.
	 */
	private EffectContainer effectContainer;
	private BlendMode blendMode = BlendMode.NONE;

	/**
	 * Delegates to copy() and never reaches Object.clone, so no Cloneable is needed and the
	 * exception is never thrown here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * The container goes through its own copy() instead of being shared; the enum is assigned
	 * directly.
	 */
	public BlendEffect copy() {
		BlendEffect copy = new BlendEffect();

		if (effectContainer != null) {
			copy.effectContainer = effectContainer.copy();
		}
	
		copy.blendMode = blendMode;
	
		return copy;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("<a:blend");

		// NONE marks an unset mode, so the blend attribute is left out.
		if (blendMode != BlendMode.NONE) {
			builder.append(" blend=\"");
			builder.append(DrawingEnumUtil.toBlendModeValue(blendMode));
			builder.append("\"");
		}

		builder.append(">");

		if (effectContainer != null) {
			builder.append(effectContainer.toString());
		}

		builder.append("</a:blend>");

		return builder.toString();
	}
}
