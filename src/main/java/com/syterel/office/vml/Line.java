/*
 * Models a VML line shape and writes it as a <v:line> XML element, with its child shape elements
 * nested inside. Most settings are optional: strings count as unset when null, enums when NONE,
 * and integer and double settings hold -1 as an unset marker. Most booleans are written only when
 * true, while filled and stroked start true and are written only when false. copy builds the
 * duplicate that the interface copy methods and clone all return, and toString builds the markup
 * attribute by attribute in a fixed order.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Line implements IGroupElement, IVmlElement  {

	private boolean horizontalRule;
	private String hyperlink;
	private boolean noShade;
	private boolean standardHr;
	private String elementId;
	private boolean insetPen;
	private boolean oleObject;
	private boolean oleIcon;
	private boolean oneDimensional;
	private String opacity;
	private boolean preferRelative;
	private boolean print;
	private String shapeIdRef;
	private String strokeColor;
	private String strokeWeight;
	private ShapeStyle style;
	private String target;
	private String title;
	private boolean userDrawn;
	private boolean userHidden;

	/**
	 * Endpoints of the line, kept as raw strings; they are the only attributes here that Oval
	 * lacks, and toString writes them after every other attribute.
	 */
	private String from;
	private String to;
	
	private boolean allowInCell;
	/**
	 * Children are written in list order between the opening and closing tags; copy fills the new
	 * list with per-child copies instead of sharing this list, and toString skips null entries.
	 */
	private List<IShapeElement> shapeElements = new ArrayList<IShapeElement>();
	private boolean allowOverlap;
	private String alternateText;
	private String borderBottomColor;
	private String borderLeftColor;
	private String borderRightColor;
	private String borderTopColor;
	private boolean bullet;
	private boolean button;
	private String chromaKey;
	private String styleClass;
	private boolean clip;
	private boolean clipToWrap;
	private String coordOrigin;
	private String coordSize;
	private boolean doubleClickNotify;
	private String fillColor;
	private boolean forceDash;
	private String wrapCoords;
	/**
	 * Enum settings default to NONE, which toString treats as unset and leaves out.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode blackWhiteNormal = BlackWhiteMode.NONE;
	private BlackWhiteMode blackWhitePure = BlackWhiteMode.NONE;
	private ConnectorType connectorType = ConnectorType.NONE;
	/**
	 * -1 marks these integers as unset; toString writes them only when they are zero or greater,
	 * so 0 is a real value that does get written.
	 */
	private int diagramLayout = -1;
	private int diagramLayoutMru = -1;
	private int diagramNodeKind = -1;
	/**
	 * filled and stroked default to true and are written only as "f" when switched off, so the
	 * output never carries a "t" for either of them.
	 */
	private boolean filled = true;
	private HorizontalAlignmentType horizontalAlignment = HorizontalAlignmentType.NONE;
	/**
	 * Unset marker for this double; toString tests it with > -1, so any value above -1, including
	 * fractions such as -0.5, gets written.
	 */
	private double horizontalRulePercent = -1;
	private InsetMode insetMode = InsetMode.NONE;
	private int regroupId = -1;
	private double shapeType = -1;
	private boolean stroked = true;
	
	public Line() {
		
	}

	@Override
	public IGroupElement copyAsGroupElement() {
		// Returns a full copy through copy, so code that holds the element only as an
		// IGroupElement can duplicate it without knowing its class.
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy instead of Object.clone, so callers get the same result as copy(); the
		// declared checked exception is never thrown by this body.
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement() {
		return copy();
	}
	
	/**
	 * Builds a new Line and carries over every field. Strings and enum constants are shared, as
	 * they cannot change, while the child list is rebuilt from each child's copyAsShapeElement
	 * result and style is replaced by style.copy().
	 */
	public Line copy() {
		Line copy = new Line();
		copy.allowInCell = allowInCell;
		copy.allowOverlap = allowOverlap;
		copy.alternateText = alternateText;
		copy.blackWhiteMode = blackWhiteMode;
		copy.borderBottomColor = borderBottomColor;
		copy.wrapCoords = wrapCoords;
		copy.chromaKey = chromaKey;
		copy.clipToWrap = clipToWrap;
		copy.connectorType = connectorType;
		
		// The copy starts with its own empty list, so children are appended one by one in source
		// order.
		for (IShapeElement element : shapeElements) {
			copy.shapeElements.add(element.copyAsShapeElement());
		}
		
		copy.coordOrigin = coordOrigin;
		copy.coordSize = coordSize;
		copy.styleClass = styleClass;
		copy.diagramNodeKind = diagramNodeKind;
		copy.diagramLayout = diagramLayout;
		copy.diagramLayoutMru = diagramLayoutMru;
		copy.oleIcon = oleIcon;
		copy.button = button;
		copy.clip = clip;
		copy.doubleClickNotify = doubleClickNotify;
		copy.noShade = noShade;
		copy.standardHr = standardHr;
		copy.userDrawn = userDrawn;
		copy.fillColor = fillColor;
		copy.forceDash = forceDash;
		copy.userHidden = userHidden;
		copy.oneDimensional = oneDimensional;
		copy.horizontalAlignment = horizontalAlignment;
		copy.horizontalRulePercent = horizontalRulePercent;
		copy.hyperlink = hyperlink;
		copy.elementId = elementId;
		copy.insetPen = insetPen;
		copy.oleObject = oleObject;
		copy.filled = filled;
		copy.bullet = bullet;
		copy.horizontalRule = horizontalRule;
		copy.stroked = stroked;
		copy.borderLeftColor = borderLeftColor;
		copy.blackWhiteNormal = blackWhiteNormal;
		copy.opacity = opacity;
		copy.shapeType = shapeType;
		copy.shapeIdRef = shapeIdRef;
		copy.preferRelative = preferRelative;
		copy.print = print;
		copy.blackWhitePure = blackWhitePure;
		copy.regroupId = regroupId;
		copy.borderRightColor = borderRightColor;
		copy.strokeColor = strokeColor;
		copy.strokeWeight = strokeWeight;
		
		// A null style stays null in the copy, since that is the field's default.
		if (style != null) {
			copy.style = style.copy();
		}
		
		copy.target = target;
		copy.insetMode = insetMode;
		copy.title = title;
		copy.borderTopColor = borderTopColor;
		copy.from = from;
		copy.to = to;
		
		return copy;
	}

	@Override
	public String toString() {
		// tmp collects the attributes, each starting with a space so they join cleanly after the
		// tag name; text values pass through Util.encodeEscapeCharacters before going inside the
		// quotes.
		String tmp = "";

		if (alternateText != null) {
			tmp += " alt=\"" + Util.encodeEscapeCharacters(alternateText) + "\"";
		}
		
		if (borderBottomColor != null) {
			tmp += " o:borderbottomcolor=\"" + Util.encodeEscapeCharacters(borderBottomColor) + "\"";
		}
		
		if (borderLeftColor != null) {
			tmp += " o:borderleftcolor=\"" + Util.encodeEscapeCharacters(borderLeftColor) + "\"";
		}
		
		if (borderRightColor != null) {
			tmp += " o:borderrightcolor=\"" + Util.encodeEscapeCharacters(borderRightColor) + "\"";
		}
		
		if (borderTopColor != null) {
			tmp += " o:bordertopcolor=\"" + Util.encodeEscapeCharacters(borderTopColor) + "\"";
		}
		
		if (chromaKey != null) {
			tmp += " chromakey=\"" + Util.encodeEscapeCharacters(chromaKey) + "\"";
		}
		
		if (styleClass != null) {
			tmp += " class=\"" + Util.encodeEscapeCharacters(styleClass) + "\"";
		}
		
		if (coordOrigin != null) {
			tmp += " coordorigin=\"" + Util.encodeEscapeCharacters(coordOrigin) + "\"";
		}
		
		if (coordSize != null) {
			tmp += " coordsize=\"" + Util.encodeEscapeCharacters(coordSize) + "\"";
		}
		
		if (fillColor != null) {
			tmp += " fillcolor=\"" + Util.encodeEscapeCharacters(fillColor) + "\"";
		}
		
		if (hyperlink != null) {
			tmp += " href=\"" + Util.encodeEscapeCharacters(hyperlink) + "\"";
		}
		
		if (elementId != null) {
			tmp += " id=\"" + Util.encodeEscapeCharacters(elementId) + "\"";
		}
		
		if (opacity != null) {
			tmp += " opacity=\"" + Util.encodeEscapeCharacters(opacity) + "\"";
		}
		
		if (shapeIdRef != null) {
			tmp += " o:spid=\"" + Util.encodeEscapeCharacters(shapeIdRef) + "\"";
		}
		
		if (strokeColor != null) {
			tmp += " strokecolor=\"" + Util.encodeEscapeCharacters(strokeColor) + "\"";
		}
		
		if (strokeWeight != null) {
			tmp += " strokeweight=\"" + Util.encodeEscapeCharacters(strokeWeight) + "\"";
		}
		
		// The style attribute is written only when style.toString() is non-empty, and its text
		// goes in as returned, without the Util.encodeEscapeCharacters call used for the other
		// text attributes.
		if (style != null && style.toString().length() > 0) {
			tmp += " style=\"" + style.toString() + "\"";
		}
		
		if (target != null) {
			tmp += " target=\"" + Util.encodeEscapeCharacters(target) + "\"";
		}
		
		if (title != null) {
			tmp += " title=\"" + Util.encodeEscapeCharacters(title) + "\"";
		}
		
		if (wrapCoords != null) {
			tmp += " wrapcoords=\"" + Util.encodeEscapeCharacters(wrapCoords) + "\"";
		}
		
		// Flag attributes from here on are written as "t" only when set; a false flag leaves no
		// attribute at all.
		if (allowInCell) {
			tmp += " o:allowincell=\"t\"";
		}
		
		if (allowOverlap) {
			tmp += " o:allowoverlap=\"t\"";
		}

		if (bullet) {
			tmp += " o:bullet=\"t\"";
		}
		
		if (button) {
			tmp += " o:button=\"t\"";
		}
		
		// VmlEnumUtil supplies the attribute text for each enum value, and the same name helper
		// serves all three black-and-white settings.
		if (blackWhiteMode != BlackWhiteMode.NONE) {
			tmp += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteMode) + "\"";
		}
		
		if (blackWhiteNormal != BlackWhiteMode.NONE) {
			tmp += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteNormal) + "\"";
		}
		
		if (blackWhitePure != BlackWhiteMode.NONE) {
			tmp += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(blackWhitePure) + "\"";
		}
		
		if (clip) {
			tmp += " o:clip=\"t\"";
		}
		
		if (clipToWrap) {
			tmp += " o:cliptowrap=\"t\"";
		}
		
		if (connectorType != ConnectorType.NONE) {
			tmp += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}
		
		// Integers go in as decimal text, for example a diagramLayout of 2 gives o:dgmlayout="2".
		if (diagramLayout >= 0) {
			tmp += " o:dgmlayout=\"" + diagramLayout + "\"";
		}
		
		if (diagramLayoutMru >= 0) {
			tmp += " o:dgmlayoutmru=\"" + diagramLayoutMru + "\"";
		}
		
		if (diagramNodeKind >= 0) {
			tmp += " o:dgmnodekind=\"" + diagramNodeKind + "\"";
		}
		
		if (doubleClickNotify) {
			tmp += " o:doubleclicknotify=\"t\"";
		}
		
		if (!filled) {
			tmp += " filled=\"f\"";
		}
		
		if (forceDash) {
			tmp += " o:forcedash=\"t\"";
		}
		
		if (horizontalRule) {
			tmp += " o:hr=\"t\"";
		}
		
		if (horizontalAlignment != HorizontalAlignmentType.NONE) {
			tmp += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(horizontalAlignment) + "\"";
		}
		
		if (noShade) {
			tmp += " o:hrnoshade=\"t\"";
		}
		
		// Double.toString writes whole numbers with a trailing .0, so a percent of 50 comes out as
		// o:hrpct="50.0".
		if (horizontalRulePercent > -1) {
			tmp += " o:hrpct=\"" + Double.toString(horizontalRulePercent) + "\"";
		}
		
		if (standardHr) {
			tmp += " o:hrstd=\"t\"";
		}
		
		if (insetMode != InsetMode.NONE) {
			tmp += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}
		
		if (insetPen) {
			tmp += " o:insetpen=\"t\"";
		}
		
		if (oleObject) {
			tmp += " o:ole=\"t\"";
		}
		
		if (oleIcon) {
			tmp += " o:oleicon=\"t\"";
		}
		
		if (oneDimensional) {
			tmp += " o:oned=\"t\"";
		}
		
		if (preferRelative) {
			tmp += " o:preferrelative=\"t\"";
		}
		
		if (print) {
			tmp += " print=\"t\"";
		}
		
		if (regroupId >= 0) {
			tmp += " o:regroupid=\"" + regroupId + "\"";
		}
		
		// Same double handling as hrpct: a shapeType of 20 is written as o:spt="20.0".
		if (shapeType > -1) {
			tmp += " o:spt=\"" + Double.toString(shapeType) + "\"";
		}
		
		if (!stroked) {
			tmp += " stroked=\"f\"";
		}
		
		if (userDrawn) {
			tmp += " o:userdrawn=\"t\"";
		}
		
		if (userHidden) {
			tmp += " o:userhidden=\"t\"";
		}
		
		if (from != null) {
			tmp += " from=\"" + Util.encodeEscapeCharacters(from) + "\"";
		}
		
		if (to != null) {
			tmp += " to=\"" + Util.encodeEscapeCharacters(to) + "\"";
		}
		
		// The element always gets a separate closing tag and is never self-closed, so a Line with
		// nothing set gives <v:line></v:line>.
		String xml = "<v:line" + tmp + ">";
		
		// Children are serialized by their own toString and appended in list order.
		for(int i = 0; i < shapeElements.size(); i++) {
			if (shapeElements.get(i) != null) {
				xml += shapeElements.get(i).toString();
			}
		}

		xml += "</v:line>";
		
		return xml;
	}
}
