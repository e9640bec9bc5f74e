/*
 * Text line counterpart of the fill and effect lists, written as dgm:txLinClrLst. Colour choices
 * are deep-copied and written in order, and the hue direction and application method become
 * attributes unless they are NONE.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.ColorChoice;

public class TextLineColorList extends ColorList {
	public TextLineColorList() {

	}

	/**
	 * Delegates to the typed copy method, so the runtime type survives a copy made through a
	 * ColorList reference.
	 */
	@Override
	public ColorList copy() {
		return copyTextLineColorList();
	}

	public Object clone() throws CloneNotSupportedException {
		return copyTextLineColorList();
	}

	public TextLineColorList copyTextLineColorList() {
		TextLineColorList colorList = new TextLineColorList();

		for (ColorChoice colorChoice : this.colorChoices) {
			colorList.colorChoices.add(colorChoice.copy());
		}

		colorList.hueDirection = this.hueDirection;
		colorList.applicationMethod = this.applicationMethod;

		return colorList;
	}

	public String toString() {
		String properties = "";

		if (hueDirection != HueDirection.NONE) {
			properties += " hueDir=\"" + DiagramEnumUtil.hueDirectionName(hueDirection) + "\"";
		}

		String value = "<dgm:txLinClrLst";

		if (applicationMethod != ColorApplicationMethod.NONE) {
			properties += " meth=\"" + DiagramEnumUtil.colorApplicationMethodName(applicationMethod) + "\"";
		}

		value += properties + ">";

		// Colours appear in the output in list order; an empty list yields an element with no
		// children.
		for (int i = 0; i < colorChoices.size(); i++) {
			value += colorChoices.get(i).toString();
		}

		value += "</dgm:txLinClrLst>";

		return value;
	}
}
