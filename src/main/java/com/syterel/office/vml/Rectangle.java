/*
 * Models a VML rectangle shape: optional attributes, each with an unset marker (null, false, NONE
 * or -1), plus an ordered list of child shape elements. toString writes the attributes whose
 * values differ from their markers into a v:rect element and places the children inside it. copy
 * creates an independent duplicate, using fresh copies of the children and the style. The three
 * interface copy methods and clone all delegate to copy.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Rectangle implements IGroupElement, IVmlElement {

	private boolean allowInCell;
	private boolean allowOverlap;
	private String alternateText;
	private String borderBottomColor;
	private String borderLeftColor;
	private String borderRightColor;
	private String borderTopColor;
	/**
	 * Black-and-white modes default to NONE, which means no attribute; other constants are written
	 * by the name VmlEnumUtil gives them.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode blackWhiteNormal = BlackWhiteMode.NONE;
	private BlackWhiteMode blackWhitePure = BlackWhiteMode.NONE;
	private boolean bullet;
	private boolean button;
	private String chromaKey;
	private String cssClass;
	private boolean clip;
	private boolean clipToWrap;
	private ConnectorType connectorType = ConnectorType.NONE;
	/**
	 * The owned child elements; copy replicates them one by one and toString emits them in order
	 * inside the v:rect element.
	 */
	private List<IShapeElement> elements = new ArrayList<IShapeElement>();
	private String coordOrigin;
	private String coordSize;
	/**
	 * -1 marks these diagram numbers, and regroupId below, as unset; the output test is >= 0, so a
	 * value of 0 is still written.
	 */
	private int diagramLayout = -1;
	private int diagramLayoutMru = -1;
	private int diagramNodeKind = -1;
	private boolean doubleClickNotify;
	private String elementId;
	private String fillColor;
	/**
	 * True by default, so it is only written when false, as filled="f".
	 */
	private boolean filled = true;
	private boolean horizontalRule;
	private boolean hrStandard;
	private String hyperlinkHref;
	private HorizontalAlignmentType horizontalAlignment = HorizontalAlignmentType.NONE;
	/**
	 * Percentage with -1 as unset; when set it is printed with Double.toString, so 25 appears as
	 * "25.0".
	 */
	private double hrPercent = -1;
	private boolean insetPen;
	private InsetMode insetMode = InsetMode.NONE;
	private boolean noShade;
	private boolean ole;
	private boolean oleIcon;
	private boolean oneD;
	private String opacity;
	private boolean preferRelative;
	private boolean print;
	private int regroupId = -1;
	private String shapeId;
	/**
	 * -1 as unset; a value of 202 is written as o:spt="202.0" because it is held as a double.
	 */
	private double shapeType = -1;
	/**
	 * Defaults to true; only false produces an attribute, stroked="f".
	 */
	private boolean stroked = true;
	private String strokeColor;
	private String strokeWeight;
	/**
	 * Null until set; copy duplicates it rather than sharing the instance.
	 */
	private ShapeStyle style;
	private String target;
	private String title;
	private boolean userDrawn;
	private boolean userHidden;
	private String wrapCoords;
	private boolean forceDash;

	public Rectangle() {

	}

	/**
	 * Each copy entry point hands back copy's result under the interface type it declares.
	 */
	@Override
	public IGroupElement copyAsGroupElement() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public IVmlElement copyAsVmlElement() {
		return copy();
	}
	
	/**
	 * Creates a new Rectangle and sets every field. Strings and enum constants cannot change in
	 * Java, so sharing them is harmless, while the children and the style are rebuilt so the two
	 * rectangles stay independent.
	 */
	public Rectangle copy() {
		Rectangle copy = new Rectangle();

		copy.allowInCell = allowInCell;
		copy.allowOverlap = allowOverlap;
		copy.alternateText = alternateText;
		copy.blackWhiteMode = blackWhiteMode;
		copy.borderBottomColor = borderBottomColor;
		copy.wrapCoords = wrapCoords;
		copy.chromaKey = chromaKey;
		copy.clipToWrap = clipToWrap;
		copy.connectorType = connectorType;

		// Each child is duplicated with copyAsShapeElement, keeping the original order.
		for (IShapeElement element : elements) {
			copy.elements.add(element.copyAsShapeElement());
		}

		copy.coordOrigin = coordOrigin;
		copy.coordSize = coordSize;
		copy.cssClass = cssClass;
		copy.diagramNodeKind = diagramNodeKind;
		copy.diagramLayout = diagramLayout;
		copy.diagramLayoutMru = diagramLayoutMru;
		copy.oleIcon = oleIcon;
		copy.button = button;
		copy.clip = clip;
		copy.doubleClickNotify = doubleClickNotify;
		copy.noShade = noShade;
		copy.hrStandard = hrStandard;
		copy.userDrawn = userDrawn;
		copy.fillColor = fillColor;
		copy.forceDash = forceDash;
		copy.userHidden = userHidden;
		copy.oneD = oneD;
		copy.horizontalAlignment = horizontalAlignment;
		copy.hrPercent = hrPercent;
		copy.hyperlinkHref = hyperlinkHref;
		copy.elementId = elementId;
		copy.insetPen = insetPen;
		copy.ole = ole;
		copy.filled = filled;
		copy.bullet = bullet;
		copy.horizontalRule = horizontalRule;
		copy.stroked = stroked;
		copy.borderLeftColor = borderLeftColor;
		copy.blackWhiteNormal = blackWhiteNormal;
		copy.opacity = opacity;
		copy.shapeType = shapeType;
		copy.shapeId = shapeId;
		copy.preferRelative = preferRelative;
		copy.print = print;
		copy.blackWhitePure = blackWhitePure;
		copy.regroupId = regroupId;
		copy.borderRightColor = borderRightColor;
		copy.strokeColor = strokeColor;
		copy.strokeWeight = strokeWeight; 
		
		// Without a style the copy keeps its own default of null.
		if (style != null) {
			copy.style = style.copy();
		}

		copy.target = target;
		copy.insetMode = insetMode;
		copy.title = title;
		copy.borderTopColor = borderTopColor;

		return copy;
	}

	/**
	 * Builds the attribute text, wraps it in the opening v:rect tag, then adds the children and
	 * the closing tag. For example, diagramNodeKind 0, stroked false and no children give <v:rect
	 * o:dgmnodekind="0" stroked="f"></v:rect>.
	 */
	public String toString() {
		String stringToReturn = "";

		// String attributes are written first, each escaped with Util.escapeXml before quoting.
		if (alternateText != null) {
			stringToReturn += " alt=\"" + Util.escapeXml(alternateText) + "\"";
		}

		if (borderBottomColor != null) {
			stringToReturn += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
		}

		if (borderLeftColor != null) {
			stringToReturn += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
		}

		if (borderRightColor != null) {
			stringToReturn += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
		}

		if (borderTopColor != null) {
			stringToReturn += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
		}

		if (chromaKey != null) {
			stringToReturn += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}

		if (cssClass != null) {
			stringToReturn += " class=\"" + Util.escapeXml(cssClass) + "\"";
		}

		if (coordOrigin != null) {
			stringToReturn += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
		}

		if (coordSize != null) {
			stringToReturn += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
		}

		if (fillColor != null) {
			stringToReturn += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
		}

		if (hyperlinkHref != null) {
			stringToReturn += " href=\"" + Util.escapeXml(hyperlinkHref) + "\"";
		}

		if (elementId != null) {
			stringToReturn += " id=\"" + Util.escapeXml(elementId) + "\"";
		}

		if (opacity != null) {
			stringToReturn += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}

		if (shapeId != null) {
			stringToReturn += " o:spid=\"" + Util.escapeXml(shapeId) + "\"";
		}

		if (strokeColor != null) {
			stringToReturn += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
		}

		if (strokeWeight != null) {
			stringToReturn += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
		}

		// The style text goes in exactly as ShapeStyle.toString produces it, without
		// Util.escapeXml here; an empty string omits the attribute.
		if (style != null && style.toString().length() > 0) {
			stringToReturn += " style=\"" + style.toString() + "\"";
		}

		if (target != null) {
			stringToReturn += " target=\"" + Util.escapeXml(target) + "\"";
		}

		if (title != null) {
			stringToReturn += " title=\"" + Util.escapeXml(title) + "\"";
		}

		if (wrapCoords != null) {
			stringToReturn += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
		}

		// Each flag from here is written as "t" when true and is absent when false.
		if (allowInCell == true) {
			stringToReturn += " o:allowincell=\"t\"";
		}

		if (allowOverlap == true) {
			stringToReturn += " o:allowoverlap=\"t\"";
		}

		if (bullet == true) {
			stringToReturn += " o:bullet=\"t\"";
		}

		if (button == true) {
			stringToReturn += " o:button=\"t\"";
		}

		if (blackWhiteMode != BlackWhiteMode.NONE) {
			stringToReturn += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteMode) + "\"";
		}

		if (blackWhiteNormal != BlackWhiteMode.NONE) {
			stringToReturn += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteNormal) + "\"";
		}

		if (blackWhitePure != BlackWhiteMode.NONE) {
			stringToReturn += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(blackWhitePure) + "\"";
		}

		if (clip == true) {
			stringToReturn += " o:clip=\"t\"";
		}

		if (clipToWrap == true) {
			stringToReturn += " o:cliptowrap=\"t\"";
		}

		// NONE skips the attribute; any other type is written by its VmlEnumUtil name.
		if (connectorType != ConnectorType.NONE) {
			stringToReturn += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}

		if (diagramLayout >= 0) {
			stringToReturn += " o:dgmlayout=\"" + diagramLayout + "\"";
		}

		if (diagramLayoutMru >= 0) {
			stringToReturn += " o:dgmlayoutmru=\"" + diagramLayoutMru + "\"";
		}

		if (diagramNodeKind >= 0) {
			stringToReturn += " o:dgmnodekind=\"" + diagramNodeKind + "\"";
		}

		if (doubleClickNotify == true) {
			stringToReturn += " o:doubleclicknotify=\"t\"";
		}

		if (filled == false) {
			stringToReturn += " filled=\"f\"";
		}

		if (forceDash == true) {
			stringToReturn += " o:forcedash=\"t\"";
		}

		if (horizontalRule == true) {
			stringToReturn += " o:hr=\"t\"";
		}

		if (horizontalAlignment != HorizontalAlignmentType.NONE) {
			stringToReturn += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(horizontalAlignment) + "\"";
		}

		if (noShade == true) {
			stringToReturn += " o:hrnoshade=\"t\"";
		}

		if (hrPercent > -1) {
			stringToReturn += " o:hrpct=\"" + Double.toString(hrPercent) + "\"";
		}

		if (hrStandard == true) {
			stringToReturn += " o:hrstd=\"t\"";
		}

		if (insetMode != InsetMode.NONE) {
			stringToReturn += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}

		if (insetPen == true) {
			stringToReturn += " o:insetpen=\"t\"";
		}

		if (ole == true) {
			stringToReturn += " o:ole=\"t\"";
		}

		if (oleIcon == true) {
			stringToReturn += " o:oleicon=\"t\"";
		}

		if (oneD == true) {
			stringToReturn += " o:oned=\"t\"";
		}

		if (preferRelative == true) {
			stringToReturn += " o:preferrelative=\"t\"";
		}

		if (print == true) {
			stringToReturn += " print=\"t\"";
		}

		if (regroupId >= 0) {
			stringToReturn += " o:regroupid=\"" + regroupId + "\"";
		}

		if (shapeType > -1) {
			stringToReturn += " o:spt=\"" + Double.toString(shapeType) + "\"";
		}

		if (stroked == false) {
			stringToReturn += " stroked=\"f\"";
		}

		if (userDrawn == true) {
			stringToReturn += " o:userdrawn=\"t\"";
		}

		if (userHidden == true) {
			stringToReturn += " o:userhidden=\"t\"";
		}

		// The attribute fragments each begin with a space, so a rectangle with no set values opens
		// as just <v:rect>.
		stringToReturn = "<v:rect" + stringToReturn + ">";

		// Null children are passed over instead of written.
		for (int i = 0; i < elements.size(); i++) {
			if (elements.get(i) != null) {
				stringToReturn += elements.get(i).toString();
			}
		}

		stringToReturn += "</v:rect>";

		return stringToReturn;
	}

}
