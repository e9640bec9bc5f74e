/*
 * Pairs a from color and a to color and writes them inside an a:clrChange element, from first,
 * adding useA="1" only when useAlpha is set.
 */
package com.syterel.office.drawing;

/**
 * This class specifies a color change effect to be applied to a color along two color definitions - "from" and "to".
 */
public class ColorChangeEffect {

	private ChangeColorFrom colorFrom;
	private ChangeColorTo colorTo;
	private boolean useAlpha;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Uses the typed copy methods so the fields keep their ChangeColorFrom and ChangeColorTo
	 * types.
	 */
	public ColorChangeEffect copy() {
		ColorChangeEffect copy = new ColorChangeEffect();

		if (colorFrom != null) {
			copy.colorFrom = colorFrom.copyChangeColorFrom();
		}

		if (colorTo != null) {
			copy.colorTo = colorTo.copyChangeColorTo();
		}

		copy.useAlpha = useAlpha;

		return copy;
	}

	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		String postfix = "";

		if (useAlpha == true) {
			postfix += " useA=\"1\"";
		}

		stringBuilder.append("<a:clrChange" + postfix + ">");

		if (colorFrom != null) {
			stringBuilder.append(colorFrom.toString());
		}

		if (colorTo != null) {
			stringBuilder.append(colorTo.toString());
		}

		stringBuilder.append("</a:clrChange>");

		return stringBuilder.toString();
	}
}
