/*
 * Represents a VML v:curve shape: its fields hold attribute values and a list of child shape
 * elements, and toString turns them into markup. Each attribute counts as unset while it is null,
 * false, NONE or -1, and is then left out, except filled and stroked, which default to true and
 * are written only when false. copy builds an independent instance with its own style and child
 * copies, and clone, copyAsGroupElement and copyAsVmlElement all return that result. toString
 * writes the attributes in a fixed order, then each non-null child's own markup, then the closing
 * tag.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Curve implements IGroupElement, IVmlElement
{
	/**
	 * Boolean flags like these are written as ="t" only when true; filled and stroked below
	 * default to true and are written only when false.
	 */
	private boolean allowInCell;
	private boolean allowOverlap;
	private String alt;
	private String borderBottomColor;
	private String borderLeftColor;
	private String borderRightColor;
	private String borderTopColor;
	private boolean bullet;
	private boolean button;
	/**
	 * The three black-and-white modes start as NONE, which toString treats as unset and leaves out
	 * of the markup.
	 */
	private BlackWhiteMode bwMode= BlackWhiteMode.NONE;
	private BlackWhiteMode bwNormal= BlackWhiteMode.NONE;
	private BlackWhiteMode bwPure= BlackWhiteMode.NONE;
	private String chromaKey;
	private boolean clip;
	private boolean clipToWrap;
	private ConnectorType connectorType = ConnectorType.NONE;
	/**
	 * Child shape elements are rendered between the opening and closing curve tags in list order;
	 * copy replaces each with its own copy.
	 */
	private List<IShapeElement> elements = new ArrayList<IShapeElement>();
	private String coordOrigin;
	private String coordSize;
	private String cssClass;
	/**
	 * The diagram fields and regroupId use -1 as not set; toString writes them only when zero or
	 * greater, so 0 is still written as "0".
	 */
	private int dgmLayout = -1;
	private int dgmLayoutMru = -1;
	private int dgmNodeKind = -1;
	private boolean doubleClickNotify;
	private String fillColor;
	private boolean filled = true;
	private boolean forceDash;
	private HorizontalAlignmentType hrAlign = HorizontalAlignmentType.NONE;
	private boolean hr;
	private boolean hrNoShade;
	/**
	 * hrPercent and shapeType use -1 as not set; any value above -1 is written through
	 * Double.toString, so 50 comes out as "50.0".
	 */
	private double hrPercent = -1;
	private boolean hrStd;
	private String href;
	private String id;
	private InsetMode insetMode = InsetMode.NONE;
	private boolean insetPen;
	private boolean ole;
	private boolean oleIcon;
	private boolean oned;
	private String opacity;
	private boolean preferRelative;
	private boolean print;
	private int regroupId = -1;
	private String shapeId;
	private double shapeType = -1;
	private boolean stroked = true;
	private String strokeColor;
	private String strokeWeight;
	/**
	 * Left null when absent; copy duplicates it through its own copy method rather than sharing
	 * the instance.
	 */
	private ShapeStyle style;
	private String target;
	private String title;
	private boolean userDrawn;
	private boolean userHidden;

	private String wrapCoords;

	/**
	 * control1, control2, from and to are written escaped as the last attributes, just before the
	 * children.
	 */
	private String control1;
	private String control2;
	private String from;
	private String to;

	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}

	/**
	 * Returns copy() instead of using Object.clone, so CloneNotSupportedException is never thrown
	 * from here.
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
	 * Strings and enum constants are shared with the new Curve, while the style and each child
	 * element get their own copies, so later changes to the copy's children or style leave this
	 * instance untouched.
	 */
	public Curve copy()
	{
		Curve copy = new Curve();

		copy.allowInCell = allowInCell;
		copy.allowOverlap = allowOverlap;
		copy.alt = alt;
		copy.bwMode = bwMode;
		copy.borderBottomColor = borderBottomColor;
		copy.wrapCoords = wrapCoords;
		copy.chromaKey = chromaKey;
		copy.clipToWrap = clipToWrap;
		copy.connectorType = connectorType;

		// Each child goes through copyAsShapeElement, so entries must be non-null here even though
		// toString tolerates null entries.
		for (IShapeElement element : elements)
		{
			copy.elements.add(element.copyAsShapeElement());
		}

		copy.coordOrigin = coordOrigin;
		copy.coordSize = coordSize;
		copy.cssClass = cssClass;
		copy.dgmNodeKind = dgmNodeKind;
		copy.dgmLayout = dgmLayout;
		copy.dgmLayoutMru = dgmLayoutMru;
		copy.oleIcon = oleIcon;
		copy.button = button;
		copy.clip = clip;
		copy.doubleClickNotify = doubleClickNotify;
		copy.hrNoShade = hrNoShade;
		copy.hrStd = hrStd;
		copy.userDrawn = userDrawn;
		copy.fillColor = fillColor;
		copy.forceDash = forceDash;
		copy.userHidden = userHidden;
		copy.oned = oned;
		copy.hrAlign = hrAlign;
		copy.hrPercent = hrPercent;
		copy.href = href;
		copy.id = id;
		copy.insetPen = insetPen;
		copy.ole = ole;
		copy.filled = filled;
		copy.bullet = bullet;
		copy.hr = hr;
		copy.stroked = stroked;
		copy.borderLeftColor = borderLeftColor;
		copy.bwNormal = bwNormal;
		copy.opacity = opacity;
		copy.shapeType = shapeType;
		copy.shapeId = shapeId;
		copy.preferRelative = preferRelative;
		copy.print = print;
		copy.bwPure = bwPure;
		copy.regroupId = regroupId;
		copy.borderRightColor = borderRightColor;
		copy.strokeColor = strokeColor;
		copy.strokeWeight = strokeWeight;

		// A null style stays null in the copy rather than being copied.
		if (style != null)
		{
			copy.style = style.copy();
		}

		copy.target = target;
		copy.insetMode = insetMode;
		copy.title = title;
		copy.borderTopColor = borderTopColor;

		copy.control1 = control1;
		copy.control2 = control2;
		copy.from = from;
		copy.to = to;

		return copy;
	}

	@Override
	public String toString()
	{
		// The opening tag is built by appending one attribute at a time in a fixed order that
		// differs from the field order; each string value passes through Util.escapeXml before
		// being quoted.
		String curveStart = "<v:curve";

		if (alt != null)
		{
			curveStart += " alt=\"" + Util.escapeXml(alt) + "\"";
		}

		if (borderBottomColor != null)
		{
			curveStart += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
		}

		if (borderLeftColor != null)
		{
			curveStart += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
		}

		if (borderRightColor != null)
		{
			curveStart += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
		}

		if (borderTopColor != null)
		{
			curveStart += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
		}

		if (chromaKey != null)
		{
			curveStart += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}

		if (cssClass != null)
		{
			curveStart += " class=\"" + Util.escapeXml(cssClass) + "\"";
		}

		if (coordOrigin != null)
		{
			curveStart += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
		}

		if (coordSize != null)
		{
			curveStart += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
		}

		if (fillColor != null)
		{
			curveStart += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
		}

		if (href != null)
		{
			curveStart += " href=\"" + Util.escapeXml(href) + "\"";
		}

		if (id != null)
		{
			curveStart += " id=\"" + Util.escapeXml(id) + "\"";
		}

		if (opacity != null)
		{
			curveStart += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}

		if (shapeId != null)
		{
			curveStart += " o:spid=\"" + Util.escapeXml(shapeId) + "\"";
		}

		if (strokeColor != null)
		{
			curveStart += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
		}

		if (strokeWeight != null)
		{
			curveStart += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
		}

		// An empty style string adds no attribute, so a style with nothing set leaves no empty
		// style="" behind.
		if (style != null)
		{
			if (style.toString().length() > 0)
			{
				curveStart += " style=\"" + style.toString() + "\"";
			}
		}

		if (target != null)
		{
			curveStart += " target=\"" + Util.escapeXml(target) + "\"";
		}

		if (title != null)
		{
			curveStart += " title=\"" + Util.escapeXml(title) + "\"";
		}

		if (wrapCoords != null)
		{
			curveStart += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
		}

		if (allowInCell)
		{
			curveStart += " o:allowincell=\"t\"";
		}

		if (allowOverlap)
		{
			curveStart += " o:allowoverlap=\"t\"";
		}

		if (bullet)
		{
			curveStart += " o:bullet=\"t\"";
		}

		if (button)
		{
			curveStart += " o:button=\"t\"";
		}

		// Enum values other than NONE are turned into attribute text by VmlEnumUtil.
		if (bwMode != BlackWhiteMode.NONE)
		{
			curveStart += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(bwMode) + "\"";
		}		
		
		if (bwNormal != BlackWhiteMode.NONE)
		{
			curveStart += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(bwNormal) + "\"";
		}		
		
		if (bwPure != BlackWhiteMode.NONE)
		{
			curveStart += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(bwPure) + "\"";
		}		
		
		if (clip)
		{
			curveStart += " o:clip=\"t\"";
		}

		if (clipToWrap)
		{
			curveStart += " o:cliptowrap=\"t\"";
		}

		if (connectorType != ConnectorType.NONE)
		{
			curveStart += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}

		if (dgmLayout >= 0)
		{
			curveStart += " o:dgmlayout=\"" + dgmLayout + "\"";
		}

		if (dgmLayoutMru >= 0)
		{
			curveStart += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
		}

		if (dgmNodeKind >= 0)
		{
			curveStart += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
		}

		if (doubleClickNotify)
		{
			curveStart += " o:doubleclicknotify=\"true\"";
		}

		// filled defaults to true, so only the non-default false value needs writing, as "f";
		// stroked below follows the same rule.
		if (!filled)
		{
			curveStart += " filled=\"f\"";
		}

		if (forceDash)
		{
			curveStart += " o:forcedash=\"t\"";
		}
		
		if (hr)
		{
			curveStart += " o:hr=\"t\"";
		}
		
		if (hrAlign != HorizontalAlignmentType.NONE)
		{
			curveStart += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
		}

		if (hrNoShade)
		{
			curveStart += " o:hrnoshade=\"t\"";
		}

		// Strict comparison with -1: a value of 0.0 is written as "0.0", while the default -1 is
		// skipped.
		if (hrPercent > -1)
		{
			curveStart += " o:hrpct=\"" + Double.toString(hrPercent) + "\"";
		}

		if (hrStd)
		{
			curveStart += " o:hrstd=\"t\"";
		}
		
		if (insetMode != InsetMode.NONE)
		{
			curveStart += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}

		if (insetPen)
		{
			curveStart += " o:insetpen=\"t\"";
		}

		if (ole)
		{
			curveStart += " o:ole=\"t\"";
		}

		if (oleIcon)
		{
			curveStart += " o:oleicon=\"t\"";
		}

		if (oned)
		{
			curveStart += " o:oned=\"t\"";
		}

		if (preferRelative)
		{
			curveStart += " o:preferrelative=\"t\"";
		}
		
		if (print)
		{
			curveStart += " print=\"t\"";
		}
		
		if (regroupId >= 0)
		{
			curveStart += " o:regroupid=\"" + regroupId + "\"";
		}
		
		if (shapeType > -1)
		{
			curveStart += " o:spt=\"" + Double.toString(shapeType) + "\"";
		}

		if (!stroked)
		{
			curveStart += " stroked=\"f\"";
		}

		if (userDrawn)
		{
			curveStart += " o:userdrawn=\"t\"";
		}

		if (userHidden)
		{
			curveStart += " o:userhidden=\"t\"";
		}
		
		if (control1 != null)
		{
			curveStart += " control1=\"" + Util.escapeXml(control1) + "\"";
		}
		
		if (control2 != null)
		{
			curveStart += " control2=\"" + Util.escapeXml(control2) + "\"";
		}
		
		if (from != null)
		{
			curveStart += " from=\"" + Util.escapeXml(from) + "\"";
		}

		if (to != null)
		{
			curveStart += " to=\"" + Util.escapeXml(to) + "\"";
		}

		// The tag is always closed with an explicit end tag, even with no children, giving
		// "<v:curve ...></v:curve>".
		curveStart += ">";

		// Null entries in elements are skipped; the others are appended through their own toString
		// in list order.
		for (int i = 0; i < elements.size(); i++)
		{
			if (elements.get(i) != null)
			{
				curveStart += elements.get(i).toString();
			}
		}

		curveStart += "</v:curve>";

		return curveStart;
	}
}
