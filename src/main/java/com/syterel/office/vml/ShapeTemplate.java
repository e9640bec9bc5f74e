/*
 * Models a VML shape type element as a flat set of attribute values, an ordered list of child
 * shape elements and an optional complex child. copy() builds a deep duplicate, and the copy-style
 * overrides and clone() all return its result, so what gets duplicated is decided in that one
 * method. toString() renders the element as XML. Unset values are marked by null strings, NONE
 * enum constants, false booleans or -1 numbers, and toString() leaves those attributes out. filled
 * and stroked are the exception: they start true and are written only when false.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ShapeTemplate implements IGroupElement, IVmlElement
{
	private boolean allowInCell;
	private boolean allowOverlap;
	private String alt;
	private String borderBottomColor;
	private String borderLeftColor;
	private String borderRightColor;
	private String borderTopColor;
	private boolean bullet;
	private boolean button;
	private BlackWhiteMode bwMode = BlackWhiteMode.NONE;
	private BlackWhiteMode bwNormal = BlackWhiteMode.NONE;
	private BlackWhiteMode bwPure = BlackWhiteMode.NONE;
	private String chromaKey;
	private String cssClass;
	private boolean clip;
	private boolean clipToWrap;
	private ConnectorType connectorType = ConnectorType.NONE;
	private String coordOrigin;
	private String coordSize;
	/**
	 * -1 marks the dgm values, and regroupId below, as absent; toString writes them only when they
	 * are zero or more.
	 */
	private int dgmLayout = -1;
	private int dgmLayoutMru = -1;
	private int dgmNodeKind = -1;
	private boolean doubleClickNotify;
	private String fillColor;
	/**
	 * Starts true, so by default no filled attribute is written; only false produces filled="f".
	 */
	private boolean filled = true;
	private boolean forceDash;
	private boolean hr;
	private HorizontalAlignmentType hrAlign = HorizontalAlignmentType.NONE;
	private boolean hrNoShade;
	/**
	 * -1 marks this as unset; toString writes any value above -1, so 0 is written as "0.0".
	 */
	private double hrPct = -1;
	private boolean hrStd;
	private String href;
	private String id;
	private InsetMode insetMode = InsetMode.NONE;
	private boolean insetPen;
	private boolean ole;
	private boolean oleIcon;
	private boolean oneD;
	private String opacity;
	private boolean preferRelative;
	private boolean print;
	private int regroupId = -1;
	private String spid;
	/**
	 * Same -1 sentinel as hrPct; a value of 202 is rendered as o:spt="202.0".
	 */
	private double spt = -1;
	private String strokeColor;
	private String strokeWeight;
	/**
	 * Starts true like filled, so only false is written, as stroked="f".
	 */
	private boolean stroked = true;
	/**
	 * Null by default; copy() duplicates it through its own copy method rather than sharing it.
	 */
	private ShapeStyle style;
	private String target;
	private String title;
	private boolean userDrawn;
	private boolean userHidden;
	private String wrapCoords;
	private String adj;
	private String path;
	/**
	 * Children are rendered in list order between the opening and closing tags.
	 */
	private List<IShapeElement> shapeElements;
	/**
	 * Rendered after every shape element in the list.
	 */
	private Complex complexChild;

	/**
	 * The child list starts empty, so copy() and toString() can iterate it without a null check.
	 */
	public ShapeTemplate()
	{
		shapeElements = new ArrayList<IShapeElement>();
	}

	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}

	/**
	 * Delegates to copy() instead of Object.clone, so this body never throws the declared
	 * exception, and nested elements are duplicated rather than shared.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}	
	
	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}	
	
	/**
	 * Strings and enum constants are assigned directly because they are immutable. The style, the
	 * complex child and each list element are duplicated through their own copy methods, so edits
	 * to the copy do not reach this template.
	 */
	public ShapeTemplate copy()
	{
		ShapeTemplate shapeType = new ShapeTemplate();
		shapeType.allowInCell = allowInCell;
		shapeType.allowOverlap = allowOverlap;
		shapeType.alt = alt;
		shapeType.bwMode = bwMode;
		shapeType.borderBottomColor = borderBottomColor;
		shapeType.wrapCoords = wrapCoords;
		shapeType.chromaKey = chromaKey;
		shapeType.clipToWrap = clipToWrap;
		shapeType.connectorType = connectorType;

		// Each element must be non-null here, since copyAsShapeElement is called on it; list order
		// is kept, so the copy renders its children in the same sequence.
		for (IShapeElement element : shapeElements)
		{
			shapeType.shapeElements.add(element.copyAsShapeElement());
		}

		shapeType.coordOrigin = coordOrigin;
		shapeType.coordSize = coordSize;
		shapeType.cssClass = cssClass;
		shapeType.dgmNodeKind = dgmNodeKind;
		shapeType.dgmLayout = dgmLayout;
		shapeType.dgmLayoutMru = dgmLayoutMru;
		shapeType.oleIcon = oleIcon;
		shapeType.button = button;
		shapeType.clip = clip;
		shapeType.doubleClickNotify = doubleClickNotify;
		shapeType.hrNoShade = hrNoShade;
		shapeType.hrStd = hrStd;
		shapeType.userDrawn = userDrawn;
		shapeType.fillColor = fillColor;
		shapeType.filled = filled;
		shapeType.forceDash = forceDash;
		shapeType.userHidden = userHidden;
		shapeType.oneD = oneD;
		shapeType.hrAlign = hrAlign;
		shapeType.hrPct = hrPct;
		shapeType.href = href;
		shapeType.id = id;
		shapeType.insetMode = insetMode;
		shapeType.ole = ole;
		shapeType.bullet = bullet;
		shapeType.hr = hr;
		shapeType.stroked = stroked;
		shapeType.bwNormal = bwNormal;
		shapeType.opacity = opacity;
		shapeType.spt = spt;
		shapeType.spid = spid;
		shapeType.preferRelative = preferRelative;
		shapeType.print = print;
		shapeType.regroupId = regroupId;
		shapeType.borderLeftColor = borderLeftColor;
		shapeType.bwPure = bwPure;
		shapeType.borderRightColor = borderRightColor;
		shapeType.strokeColor = strokeColor;
		shapeType.strokeWeight = strokeWeight;
		shapeType.target = target;

		// A null style stays null in the copy, and the same holds for the complex child below.
		if (style != null)
		{
			shapeType.style = style.copy();
		}
		
		shapeType.title = title;
		shapeType.insetPen = insetPen;
		shapeType.borderTopColor = borderTopColor;
		shapeType.adj = adj;
		shapeType.path = path;
		
		if (complexChild != null)
		{
			shapeType.complexChild = complexChild.copy();
		}
		
		return shapeType;
	}

	@Override
	public String toString()
	{
		// Attributes are collected first and wrapped into the opening tag only afterwards, so each
		// fragment carries its own leading space. With nothing set the result is
		// <v:shapetype></v:shapetype>.
		String xml = "";

		if (alt != null)
		{
			// String values pass through Util.escapeXml before being quoted; enum and numeric
			// values further down are written without it.
			xml += " alt=\"" + Util.escapeXml(alt) + "\"";
		}
		if (borderBottomColor != null)
		{
			xml += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
		}
		if (borderLeftColor != null)
		{
			xml += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
		}
		if (borderRightColor != null)
		{
			xml += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
		}
		if (borderTopColor != null)
		{
			xml += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
		}
		if (chromaKey != null)
		{
			xml += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}
		if (cssClass != null)
		{
			xml += " class=\"" + Util.escapeXml(cssClass) + "\"";
		}
		if (coordOrigin != null)
		{
			xml += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
		}
		if (coordSize != null)
		{
			xml += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
		}
		if (fillColor != null)
		{
			xml += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
		}
		if (href != null)
		{
			xml += " href=\"" + Util.escapeXml(href) + "\"";
		}
		if (id != null)
		{
			xml += " id=\"" + Util.escapeXml(id) + "\"";
		}
		if (opacity != null)
		{
			xml += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		if (spid != null)
		{
			xml += " o:spid=\"" + Util.escapeXml(spid) + "\"";
		}
		if (strokeColor != null)
		{
			xml += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
		}
		if (strokeWeight != null)
		{
			xml += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
		}
		// The style is written only when its text is non-empty, and that text is inserted without
		// escapeXml, unlike the other string attributes.
		if (style != null && style.toString().length() > 0)
		{
			xml += " style=\"" + style.toString() + "\"";
		}
		if (target != null)
		{
			xml += " target=\"" + Util.escapeXml(target) + "\"";
		}
		if (title != null)
		{
			xml += " title=\"" + Util.escapeXml(title) + "\"";
		}
		if (wrapCoords != null)
		{
			xml += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
		}
		// Boolean attributes are written as "t" and only when true, so a false value produces no
		// attribute at all.
		if (allowInCell)
		{
			xml += " o:allowincell=\"t\"";
		}
		if (allowOverlap)
		{
			xml += " o:allowoverlap=\"t\"";
		}
		if (bullet)
		{
			xml += " o:bullet=\"t\"";
		}
		if (button)
		{
			xml += " o:button=\"t\"";
		}
		// VmlEnumUtil maps each enum value to its attribute text; the NONE constant means the
		// attribute is left out.
		if (bwMode != BlackWhiteMode.NONE)
		{
			xml += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(bwMode) + "\"";
		}
		if (bwNormal != BlackWhiteMode.NONE)
		{
			xml += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(bwNormal) + "\"";
		}
		if (bwPure != BlackWhiteMode.NONE)
		{
			xml += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(bwPure) + "\"";
		}
		if (clip)
		{
			xml += " o:clip=\"t\"";
		}
		if (clipToWrap)
		{
			xml += " o:cliptowrap=\"t\"";
		}
		if (connectorType != ConnectorType.NONE)
		{
			xml += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}
		// Integer sentinels use >= 0, so 0 counts as set: dgmLayout 0 gives o:dgmlayout="0".
		if (dgmLayout >= 0)
		{
			xml += " o:dgmlayout=\"" + dgmLayout + "\"";
		}
		if (dgmLayoutMru >= 0)
		{
			xml += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
		}
		if (dgmNodeKind >= 0)
		{
			xml += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
		}
		if (doubleClickNotify)
		{
			xml += " o:doubleclicknotify=\"t\"";
		}
		if (forceDash)
		{
			xml += " o:forcedash=\"t\"";
		}
		if (hr)
		{
			xml += " o:hr=\"t\"";
		}
		if (hrAlign != HorizontalAlignmentType.NONE)
		{
			xml += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
		}
		if (hrNoShade)
		{
			xml += " o:hrnoshade=\"t\"";
		}
		// Double.toString renders 50 as "50.0"; any value above -1, including -0.5, passes this
		// test.
		if (hrPct > -1)
		{
			xml += " o:hrpct=\"" + Double.toString(hrPct) + "\"";
		}
		if (hrStd)
		{
			xml += " o:hrstd=\"t\"";
		}
		if (insetMode != InsetMode.NONE)
		{
			xml += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}
		if (insetPen)
		{
			xml += " o:insetpen=\"t\"";
		}
		if (ole)
		{
			xml += " o:ole=\"t\"";
		}
		if (oleIcon)
		{
			xml += " o:oleicon=\"t\"";
		}
		if (oneD)
		{
			xml += " o:oned=\"t\"";
		}
		if (preferRelative)
		{
			xml += " o:preferrelative=\"t\"";
		}
		// print is written without the o: prefix, unlike most of the flags here.
		if (print)
		{
			xml += " print=\"t\"";
		}
		if (regroupId >= 0)
		{
			xml += " o:regroupid=\"" + regroupId + "\"";
		}
		if (spt > -1)
		{
			xml += " o:spt=\"" + Double.toString(spt) + "\"";
		}
		if (userDrawn)
		{
			xml += " o:userdrawn=\"t\"";
		}
		if (userHidden)
		{
			xml += " o:userhidden=\"t\"";
		}
		if (adj != null)
		{
			xml += " adj=\"" + Util.escapeXml(adj) + "\"";
		}
		if (path != null)
		{
			xml += " path=\"" + Util.escapeXml(path) + "\"";
		}		
		// The test is reversed because filled and stroked default to true; only false is written,
		// as "f".
		if (!filled)
		{
			xml += " filled=\"f\"";
		}
		if (!stroked)
		{
			xml += " stroked=\"f\"";
		}
		
		// The collected attributes go into the opening tag here, and the children follow it.
		xml = "<v:shapetype" + xml + ">";

		// Null entries are skipped, so they add nothing to the output.
		for (int i = 0; i < shapeElements.size(); i++)
		{
			if (shapeElements.get(i) != null)
			{
				xml += shapeElements.get(i).toString();
			}
		}

		// The complex child always comes last, just before the closing tag.
		if (complexChild != null)
		{
			xml += complexChild.toString();
		}
		
		return xml + "</v:shapetype>";
	}
}
