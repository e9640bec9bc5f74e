/*
 * Models a general VML shape and writes it as one v:shape element. Most fields hold attribute
 * values, and null, false, -1 or a NONE enum value means the attribute is left out. The exceptions
 * are filled and stroked, which start true and are written only when false. Beyond the rounded
 * rectangle's attributes it carries a type reference, a path and adjustment values, with path and
 * adj written last. toString writes the attributes in a fixed order, then each child element's
 * markup, then the closing tag. copy gives an independent object with its own child list and
 * copied style, and setters change the id, type and style.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both IGroupElement and IVmlElement, and each interface's copy method returns the same
 * deep copy.
 */
public class Shape implements IGroupElement, IVmlElement
{
	private String               adjustments;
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
	 * Child shape elements are written between the tags in list order; toString skips null
	 * entries.
	 */
	private List<IShapeElement>  elements = new ArrayList<IShapeElement>();
	/**
	 * For the three dgm fields, -1 marks the value as unset; toString writes a value only when it
	 * is zero or above.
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
	/**
	 * Written as path near the end of the attribute list, after every flag.
	 */
	private String               path;
	private boolean              preferRelative;
	private boolean              print;
	/**
	 * Written as the type attribute right after id; it is set through setShapeType.
	 */
	private String               shapeType;
	private String               spid;
	private boolean              stroked = true;
	private String               strokeColor;
	private String               strokeWeight;
	private HorizontalAlignmentType hrAlign = HorizontalAlignmentType.NONE;
	private boolean              hrNoShade;
	private boolean              hrStandard;
	/**
	 * For hrPercent and spt, -1 marks the value as unset; toString writes anything above -1
	 * through Double.toString, so spt 75 becomes o:spt="75.0".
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
	 * Set through setStyle and may be null, in which case no style attribute is written.
	 */
	private ShapeStyle           style; 
	private boolean              userDrawn;
	private boolean              userHidden;
	private String               wrapCoords;
	
	/**
	 * Returns the same deep copy as copy(), typed as IGroupElement.
	 */
	@Override
	public IGroupElement copyAsGroupElement() {
		return copy();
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
	 * Returns the same deep copy as copy(), typed as IVmlElement.
	 */
	@Override
	public IVmlElement copyAsVmlElement() {
		return copy();
	}
	
	/**
	 * Builds a fresh shape and assigns each field from this one. No step reads another, so the
	 * order has no effect. Sharing strings and enum constants cannot link the two objects, because
	 * neither kind of value can change.
	 */
	public Shape copy() {
		Shape result = new Shape();
		
		result.allowInCell = allowInCell;
		result.allowOverlap = allowOverlap;
		result.alt = alt;
		result.blackWhiteMode = blackWhiteMode;
		result.borderBottomColor = borderBottomColor;
		result.wrapCoords = wrapCoords;
		result.chromaKey = chromaKey;
		result.clipToWrap = clipToWrap;
		result.connectorType = connectorType;
		
		// Each child is added as the result of its copyAsShapeElement, so the copy owns a separate
		// list.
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
		// path, shapeType and adjustments are the fields Shape has beyond the rounded rectangle,
		// and they are copied like the other strings.
		result.path = path;
		result.shapeType = shapeType;
		result.adjustments = adjustments;
				
		return result;
	}
	
	/**
	 * Each attribute piece starts with a space, so the accumulated text follows the tag name
	 * directly. Text values pass through Util.escapeXml, and flags and numbers are written
	 * literally.
	 */
	@Override
	public String toString() {
		String shapeXML = "";

		if (alt != null) {
			shapeXML += " alt=\"" + Util.escapeXml(alt) + "\"";
		}
		
		if (borderBottomColor != null) {
			shapeXML += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
		}
		
		if (borderLeftColor != null) {
			shapeXML += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
		}
		
		if (borderRightColor != null) {
			shapeXML += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
		}
		
		if (borderTopColor != null) {
			shapeXML += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
		}
		
		if (chromaKey != null) {
			shapeXML += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}

		if (className != null) {
			shapeXML += " class=\"" + Util.escapeXml(className) + "\"";
		}
		
		if (coordOrigin != null) {
			shapeXML += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
		}
		
		if (coordSize != null) {
			shapeXML += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
		}
		
		if (fillColor != null) {
			shapeXML += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
		}
		
		if (href != null) {
			shapeXML += " href=\"" + Util.escapeXml(href) + "\"";
		}
		
		if (elementId != null) {
			shapeXML += " id=\"" + Util.escapeXml(elementId) + "\"";
		}
		
		// Emitted as type immediately after id, so setting both yields id="..." type="..." in that
		// order.
		if (shapeType != null) {
			shapeXML += " type=\"" + Util.escapeXml(shapeType) + "\"";
		}
		
		if (opacity != null) {
			shapeXML += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		
		if (spid != null) {
			shapeXML += " o:spid=\"" + Util.escapeXml(spid) + "\"";
		}
		
		if (strokeColor != null) {
			shapeXML += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
		}
		
		if (strokeWeight != null) {
			shapeXML += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
		}
		
		// The style text is inserted as ShapeStyle.toString returns it, without Util.escapeXml,
		// and only when non-empty, so an empty style writes nothing.
		if (style != null && style.toString().length() > 0) {
			shapeXML += " style=\"" + style.toString() + "\"";
		}
		
		if (target != null) {
			shapeXML += " target=\"" + Util.escapeXml(target) + "\"";
		}
		
		if (title != null) {
			shapeXML += " title=\"" + Util.escapeXml(title) + "\"";
		}
		
		if (wrapCoords != null) {
			shapeXML += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
		}
		
		// Flags default to false and are written only when set, always with the value "t".
		if (allowInCell) {
			shapeXML += " o:allowincell=\"t\"";
		}
		
		if (allowOverlap) {
			shapeXML += " o:allowoverlap=\"t\"";
		}
		
		if (bullet) {
			shapeXML += " o:bullet=\"t\"";
		}
		
		if (button) {
			shapeXML += " o:button=\"t\"";
		}
		
		// Enum-valued attributes are left out while NONE; otherwise VmlEnumUtil supplies the
		// attribute word.
		if (blackWhiteMode != BlackWhiteMode.NONE) {
			shapeXML += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteMode) + "\"";
		}
		
		if (blackWhiteNormal != BlackWhiteMode.NONE) {
			shapeXML += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(blackWhiteNormal) + "\"";
		}
		
		if (blackWhitePure != BlackWhiteMode.NONE) {
			shapeXML += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(blackWhitePure) + "\"";
		}
		
		if (clip) {
			shapeXML += " o:clip=\"t\"";
		}
		
		if (clipToWrap) {
			shapeXML += " o:cliptowrap=\"t\"";
		}
		
		if (connectorType != ConnectorType.NONE) {
			shapeXML += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}
		
		if (dgmLayout >= 0) {
			shapeXML += " o:dgmlayout=\"" + dgmLayout + "\"";
		}
		
		if (dgmLayoutMru >= 0) {
			shapeXML += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
		}
		
		if (dgmNodeKind >= 0) {
			shapeXML += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
		}
		
		if (doubleClickNotify) {
			shapeXML += " o:doubleclicknotify=\"t\"";
		}
		
		// Because filled defaults to true, only the off state is written, as filled="f"; stroked
		// below works the same way.
		if (!filled) {
			shapeXML += " filled=\"f\"";
		}
		
		if (forceDash) {
			shapeXML += " o:forcedash=\"t\"";
		}
		
		if (horizontalRule) {
			shapeXML += " o:hr=\"t\"";
		}
		
		if (hrAlign != HorizontalAlignmentType.NONE) {
			shapeXML += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
		}
		
		if (hrNoShade) {
			shapeXML += " o:hrnoshade=\"t\"";
		}
		
		// Example: hrPercent 50 yields o:hrpct="50.0", while the default -1 writes nothing.
		if (hrPercent > -1) {
			shapeXML += " o:hrpct=\"" + Double.toString(hrPercent) + "\"";
		}
		
		if (hrStandard) {
			shapeXML += " o:hrstd=\"t\"";
		}
		
		if (insetMode != InsetMode.NONE) {
			shapeXML += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}
		
		if (insetPen) {
			shapeXML += " o:insetpen=\"t\"";
		}
		
		if (ole) {
			shapeXML += " o:ole=\"t\"";
		}
		
		if (oleIcon) {
			shapeXML += " o:oleicon=\"t\"";
		}
		
		if (oneD) {
			shapeXML += " o:oned=\"t\"";
		}
		
		if (preferRelative) {
			shapeXML += " o:preferrelative=\"t\"";
		}
		
		if (print) {
			shapeXML += " print=\"t\"";
		}
		
		if (regroupId >= 0) {
			shapeXML += " o:regroupid=\"" + regroupId + "\"";
		}
		
		if (spt > -1) {
			shapeXML += " o:spt=\"" + Double.toString(spt) + "\"";
		}
		
		if (!stroked) {
			shapeXML += " stroked=\"f\"";
		}
		
		if (userDrawn) {
			shapeXML += " o:userdrawn=\"t\"";
		}
		
		if (userHidden) {
			shapeXML += " o:userhidden=\"t\"";
		}
		
		// path and adj come after every flag, so when set they are the last attributes in the tag.
		if (path != null) {
			shapeXML += " path=\"" + Util.escapeXml(path) + "\"";
		}
		
		if (adjustments != null) {
			shapeXML += " adj=\"" + Util.escapeXml(adjustments) + "\"";
		}

		// The opening tag is assembled only after all attributes are known; with none set it is
		// just "<v:shape>".
		String shapeTag = "<v:shape" + shapeXML + ">";
		
		// Children are appended in list order, and a null entry adds nothing.
		for (int i = 0; i < elements.size(); i++) {
			if (elements.get(i) != null) {
				shapeTag += elements.get(i).toString();
			}
		}

		// The closing tag is always written, so a shape with no children renders as
		// "<v:shape></v:shape>".
		shapeTag +="</v:shape>";
		
		return shapeTag;
	}

	/**
	 * Passing null removes the id attribute from later toString output.
	 */
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	/**
	 * Passing null leaves the type attribute out of later toString output.
	 */
	public void setShapeType(String shapeType) {
		this.shapeType = shapeType;
	}

	/**
	 * Stores the reference as given, so later changes to that ShapeStyle object appear in this
	 * shape's toString; only copy() makes a separate style.
	 */
	public void setStyle(ShapeStyle style) {
		this.style = style;
	}
}
