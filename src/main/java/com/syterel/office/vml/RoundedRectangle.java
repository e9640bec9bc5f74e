/*
 * Models a VML rounded rectangle and writes it as one v:roundrect element. Most fields hold
 * attribute values, and null, false, -1 or a NONE enum value means the attribute is left out. The
 * exceptions are filled and stroked, which start true and are written only when turned off.
 * toString builds the attribute list in a fixed order, then appends each child element's markup
 * before the closing tag. copy makes an independent object: child elements and the style go
 * through their own copy methods, while strings and enum values are assigned directly, and clone
 * and both interface copy methods return that same copy.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both IGroupElement and IVmlElement, and each interface's copy method returns the same
 * deep copy typed for that interface.
 */
public class RoundedRectangle implements IGroupElement, IVmlElement
{
	private boolean              allowInCell;
	private boolean              allowOverlap;
	private String               alt; 
	private BlackWhiteMode       blackWhiteMode = BlackWhiteMode.NONE;
	private BlackWhiteMode       blackWhiteNormal = BlackWhiteMode.NONE;
	private BlackWhiteMode       blackWhitePure = BlackWhiteMode.NONE;
	private boolean              bullet;
	private String               borderBottomColor;
	private String               borderLeftColor;
	private String               borderRightColor;
	private String               borderTopColor;
	private boolean              button;
	private String               chromaKey;
	private boolean              clip;
	private boolean              clipToWrap;
	private ConnectorType        connectorType = ConnectorType.NONE;
	private String               className;
	private String               coordOrigin;
	private String               coordSize;
	private String               fillColor;
	private boolean              filled = true;
	private boolean              forceDash;
	private boolean              horizontalRule;
	/**
	 * Child shape elements are written between the opening and closing tags in list order;
	 * toString skips null entries.
	 */
	private List<IShapeElement>  elements = new ArrayList<IShapeElement>();
	/**
	 * For the three dgm fields, -1 marks the value as unset; toString writes a value only when it
	 * is zero or above, so 0 is written as "0".
	 */
	private int                  dgmLayout = -1;
	private int                  dgmLayoutMru = -1;
	private int                  dgmNodeKind = -1;
	private boolean              doubleClickNotify;
	private String               elementId;
	private String               href;
	private InsetMode            insetMode = InsetMode.NONE;
	private boolean              insetPen;
	private String               opacity;
	private boolean              oleIcon;
	private boolean              oneD;
	private boolean              ole;
	private boolean              preferRelative;
	private boolean              print;
	private String               spid;
	private boolean              stroked = true;
	private String               strokeColor;
	private String               strokeWeight;
	private HorizontalAlignmentType hrAlign = HorizontalAlignmentType.NONE;
	private boolean              hrNoShade;
	private boolean              hrStandard;
	/**
	 * For hrPercent and spt, -1 marks the value as unset; toString tests "> -1" and writes
	 * anything larger through Double.toString, so 50 becomes "50.0".
	 */
	private double               hrPercent = -1;
	private double               spt = -1;
	private String               target;
	private String               title;
	/**
	 * -1 marks the value as unset; toString writes o:regroupid only when the value is zero or
	 * more.
	 */
	private int                  regroupId = -1;
	/**
	 * May stay null; copy then leaves the copy's style null too, and toString writes no style
	 * attribute.
	 */
	private ShapeStyle           style; 
	private boolean              userDrawn;
	private boolean              userHidden;
	private String               wrapCoords;
	/**
	 * Written first in the attribute list, as arcsize, ahead of alt.
	 */
	private String               arcSize;
	
	/**
	 * Returns the same deep copy as copy(), typed as IVmlElement.
	 */
	@Override
	public IVmlElement copyAsVmlElement() {
		return copy();
	}
	
	/**
	 * Returns the same deep copy as copy(), typed as IGroupElement.
	 */
	@Override
	public IGroupElement copyAsGroupElement() {
		return copy();
	}
	
	/**
	 * Builds a fresh rounded rectangle and assigns each field from this one. No step reads
	 * another, so the assignment order has no effect. Sharing strings and enum constants cannot
	 * link the two objects, because neither kind of value can change.
	 */
	public RoundedRectangle copy() {
		RoundedRectangle result = new RoundedRectangle();
		
		result.allowInCell = allowInCell;
		result.allowOverlap = allowOverlap;
		result.alt = alt;
		result.blackWhiteMode = blackWhiteMode;
		result.borderBottomColor = borderBottomColor;
		result.wrapCoords = wrapCoords;
		result.chromaKey = chromaKey;
		result.clipToWrap = clipToWrap;
		result.connectorType = connectorType;
		
		// Each child is added as the result of its copyAsShapeElement, so the copy gets its own
		// list rather than sharing this one.
		for (IShapeElement element : elements) {
			result.elements.add(element.copyAsShapeElement());
		}
		
		result.coordOrigin = coordOrigin;
		result.coordSize = coordSize;
		result.className = className;
		result.dgmNodeKind = dgmNodeKind;
		result.dgmLayout = dgmLayout;
		result.dgmLayoutMru = dgmLayoutMru;

		result.oleIcon = oleIcon;
		result.button = button;
		
		result.clip = clip;
		result.doubleClickNotify = doubleClickNotify;
		result.hrNoShade = hrNoShade;
		result.hrStandard = hrStandard;
		result.userDrawn = userDrawn;
		result.fillColor = fillColor;
		result.forceDash = forceDash;
		result.userHidden = userHidden;
		result.oneD = oneD;
		result.hrAlign = hrAlign;
		result.hrPercent = hrPercent;
		result.href = href;
		
		result.elementId = elementId;

		result.insetPen = insetPen;
		result.ole = ole;
		result.filled = filled;
		result.bullet = bullet;
		result.horizontalRule = horizontalRule;
		result.stroked = stroked;
		result.borderLeftColor = borderLeftColor;
		result.blackWhiteNormal = blackWhiteNormal;
		result.opacity = opacity;
		result.spt = spt;
		result.spid = spid;
		result.preferRelative = preferRelative;
		result.print = print;
		result.blackWhitePure = blackWhitePure;
		result.regroupId = regroupId;
		result.borderRightColor = borderRightColor;
		result.strokeColor = strokeColor;
		result.strokeWeight = strokeWeight;
		
		// The null check keeps a missing style from failing the copy; the copy's style then stays
		// null.
		if (style != null) {
			result.style = style.copy();
		}
		
		result.target = target;
		result.insetMode = insetMode;
		result.title = title;
		result.borderTopColor = borderTopColor;
		result.arcSize = arcSize;
		
		return result;
	}
	
	/**
	 * Returns copy() rather than calling super.clone(), so this body never throws the declared
	 * CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Each attribute piece starts with a space, so the accumulated text can follow the tag name
	 * directly. Text values pass through Util.escapeXml, and flags and numbers are written
	 * literally.
	 */
	@Override
	public String toString() {
		String result = "";

		if (arcSize != null) {
			result += " arcsize=\"" + Util.escapeXml(arcSize) + "\"";
		}

		if (alt != null) {
			result += " alt=\"" + Util.escapeXml(alt) + "\"";
		}
		
		if (borderBottomColor != null) {
			result += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
		}
		
		if (borderLeftColor != null) {
			result += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
		}
		
		if (borderRightColor != null) {
			result += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
		}
		
		if (borderTopColor != null) {
			result += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
		}
		
		if (chromaKey != null) {
			result += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}

		if (className != null) {
			result += " class=\"" + Util.escapeXml(className) + "\"";
		}
		
		if (coordOrigin != null) {
			result += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
		}
		
		if (coordSize != null) {
			result += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
		}
		
		if (fillColor != null) {
			result += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
		}
		
		if (href != null) {
			result += " href=\"" + Util.escapeXml(href) + "\"";
		}
		
		if (elementId != null) {
			result += " id=\"" + Util.escapeXml(elementId) + "\"";
		}
		
		if (opacity != null) {
			result += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		
		if (spid != null) {
			result += " o:spid=\"" + Util.escapeXml(spid) + "\"";
		}
		
		if (strokeColor != null) {
			result += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
		}
		
		if (strokeWeight != null) { 
			result += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
		}
		
		// The style text is inserted as ShapeStyle.toString returns it, without Util.escapeXml,
		// and only when non-empty, so an empty style adds no style attribute.
		if (style != null && style.toString().length() > 0) { 
			result += " style=\"" + style.toString() + "\"";
		}
		
		if (target != null) {
			result += " target=\"" + Util.escapeXml(target) + "\"";
		}
		
		if (title != null) {
			result += " title=\"" + Util.escapeXml(title) + "\"";
		}
		
		if (wrapCoords != null) {
			result += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
		}
		
		// Flags default to false and are written only when set, always with the value "t".
		if (allowInCell) {
			result += " o:allowincell=\"t\"";
		}
		
		if (allowOverlap) {
			result += " o:allowoverlap=\"t\"";
		}
		
		if (bullet) {
			result += " o:bullet=\"t\"";
		}
		
		if (button) {
			result += " o:button=\"t\"";
		}
		
		// Enum-valued attributes are left out while NONE; otherwise VmlEnumUtil supplies the
		// attribute word.
		if (blackWhiteMode != BlackWhiteMode.NONE) {
			result += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteMode) + "\"";
		}
		
		if (blackWhiteNormal != BlackWhiteMode.NONE) {
			result += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteNormal) + "\"";
		}
		
		if (blackWhitePure != BlackWhiteMode.NONE) {
			result += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(blackWhitePure) + "\"";
		}
		
		if (clip) {
			result += " o:clip=\"t\"";
		}
		
		if (clipToWrap) {
			result += " o:cliptowrap=\"t\"";
		}
		
		if (connectorType != ConnectorType.NONE) {
			result += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}
		
		if (dgmLayout >= 0) {
			result += " o:dgmlayout=\"" + dgmLayout + "\"";
		}
		
		if (dgmLayoutMru >= 0) {
			result += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
		}
		
		if (dgmNodeKind >= 0) {
			result += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
		}
		
		if (doubleClickNotify) {
			result += " o:doubleclicknotify=\"t\"";
		}
		
		// Because filled defaults to true, only the off state is written, as "f". For example,
		// filled false with print true yields filled="f" and then, later in the list, print="t".
		if (!filled) {
			result += " filled=\"f\"";
		}
		
		if (forceDash) {
			result += " o:forcedash=\"t\"";
		}
		
		if (horizontalRule) {
			result += " o:hr=\"t\"";
		}
		
		if (hrAlign != HorizontalAlignmentType.NONE) {
			result += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
		}
		
		if (hrNoShade) {
			result += " o:hrnoshade=\"t\"";
		}
		
		// Example: hrPercent 50 yields o:hrpct="50.0", while the default -1 fails the test and
		// writes nothing.
		if (hrPercent > -1) {
			result += " o:hrpct=\"" + Double.toString(hrPercent) + "\"";
		}
		
		if (hrStandard) {
			result += " o:hrstd=\"t\"";
		}
		
		if (insetMode != InsetMode.NONE) {
			result += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}
		
		if (insetPen) {
			result += " o:insetpen=\"t\"";
		}
		
		if (ole) {
			result += " o:ole=\"t\"";
		}
		
		if (oleIcon) {
			result += " o:oleicon=\"t\"";
		}
		
		if (oneD) {
			result += " o:oned=\"t\"";
		}
		
		if (preferRelative) {
			result += " o:preferrelative=\"t\"";
		}
		
		if (print) {
			result += " print=\"t\"";
		}
		
		if (regroupId >= 0) {
			result += " o:regroupid=\"" + regroupId + "\"";
		}
		
		if (spt > -1) {
			result += " o:spt=\"" + Double.toString(spt) + "\"";
		}
		
		if (!stroked) {
			result += " stroked=\"f\"";
		}
		
		if (userDrawn) {
			result += " o:userdrawn=\"t\"";
		}
		
		if (userHidden) {
			result += " o:userhidden=\"t\"";
		}
		
		// The opening tag is assembled only after all attributes are known; with none set it is
		// just "<v:roundrect>".
		String rectangle = "<v:roundrect" + result + ">";
		
		// Children are appended in list order, and a null entry adds nothing.
		for (int i = 0; i < elements.size(); i++) {
			if (elements.get(i) != null) {
				rectangle += elements.get(i).toString();
			}
		}

		// The closing tag is always written, so a shape with no children renders as
		// "<v:roundrect></v:roundrect>" rather than as a self-closing tag.
		rectangle +="</v:roundrect>";
		
		return rectangle;
	}
}
