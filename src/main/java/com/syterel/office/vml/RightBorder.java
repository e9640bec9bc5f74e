package com.syterel.office.vml;

public class RightBorder extends Border implements IShapeElement{

	public RightBorder() {

	}

	@Override
	public Border copy() {
		return copyRightBorder();
	}

	@Override
	public IShapeElement copyAsShapeElement() {
		return copyRightBorder();
	}

	@Override
	public IGroupElement copyAsGroupElement() {
		return copyRightBorder();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyRightBorder();
	}

	public RightBorder copyRightBorder() {
		RightBorder copy = new RightBorder();

		copy.setShadow(isShadow());
		copy.setType(getType());
		copy.setWidth(getWidth());

		return copy;
	}

	public String toString() {
		String stringToReturn = "";

		if (getType() != BorderType.NONE) {
			stringToReturn += " type=\"" + VmlEnumUtil.borderTypeName(getType()) + "\"";
		}

		// A negative width is left out; zero and above are written.
		if (getWidth() >= 0) {
			stringToReturn += " width=\"" + getWidth() + "\"";
		}

		// Shadow appears as "t" only when set.
		if (isShadow() == true) {
			stringToReturn += " shadow=\"t\"";
		}

		stringToReturn = "<w10:borderright" + stringToReturn + "/>";

		return stringToReturn;
	}

}
