/*
 * Models a VML arc as a set of optional attributes plus an ordered list of child shape elements,
 * and turns it into markup. Unset values are marked by sentinels: null strings, NONE enums, -1
 * numbers, and true for filled and stroked. copy builds a new Arc field by field, copying each
 * child through copyAsShapeElement and the style through its own copy, so those objects are not
 * shared with the source. toString checks each sentinel and writes only set attributes, then
 * appends the children and closes the element.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Arc implements IGroupElement, IVmlElement
{
	/**
	 * allowOverlap and the other plain booleans default to false, so they stay off and unwritten
	 * until set.
	 */
	private boolean			allowOverlap;
	private String			alt;
	private BlackWhiteMode	bwMode					= BlackWhiteMode.NONE;
	private BlackWhiteMode	bwNormal				= BlackWhiteMode.NONE;
	private BlackWhiteMode	bwPure					= BlackWhiteMode.NONE;
	private String			className;
	private String			chromaKey;
	private ConnectorType	connectorType			= ConnectorType.NONE;
	/**
	 * Created empty in the constructor and never reassigned, so it is never null; list order is
	 * the order children appear in toString.
	 */
	private List<IShapeElement>	children;
	private boolean			clip;
	private boolean			clipToWrap;
	private boolean			doubleClickNotify;
	/**
	 * The three diagram integers use -1 as unset; toString writes each only when it is 0 or more.
	 */
	private int				dgmLayout				= -1;
	private int				dgmLayoutMru			= -1;
	private int				dgmNodeKind				= -1;
	private boolean			button;
	private boolean			oneD;
	private String			coordOrigin;
	private String			coordSize;
	/**
	 * Defaults to true and is written only as filled="f" when false; stroked follows the same
	 * rule.
	 */
	private boolean			filled					= true;
	private String			fillColor;
	private boolean			forceDash;
	private String			title;
	private HorizontalAlignmentType	hrAlign					= HorizontalAlignmentType.NONE;
	/**
	 * hrPct, spt and the two angles are doubles with -1 as unset; toString writes them only when
	 * above -1, so a value such as -0.5 is still written.
	 */
	private double			hrPct					= -1;
	private boolean			hr;
	private boolean			hrNoShade;
	private boolean			hrStd;
	private InsetMode		insetMode				= InsetMode.NONE;
	private boolean			insetPen;
	private String			href;
	private String			id;
	private boolean			allowInCell;
	private boolean			userDrawn;
	private boolean			userHidden;
	private String			opacity;
	private boolean			preferRelative;
	private boolean			print;
	private int				regroupId				= -1;
	private String			spid;
	private double 			spt						= -1;
	private String			strokeColor;
	private String			strokeWeight;
	private boolean			stroked					= true;
	private ShapeStyle		style;
	private double			startAngle				= -1;
	private double			endAngle				= -1;
	private String			target;
	private String			wrapCoords;
	private boolean			ole;
	private boolean			oleIcon;
	private boolean			bullet;	
	private String			borderBottomColor;
	private String			borderLeftColor;
	private String			borderRightColor;
	private String			borderTopColor;
	
	public Arc()
	{
		children = new ArrayList<IShapeElement>();		
	}
	
	/**
	 * Both interface copy methods return the same copy, typed for the two interfaces Arc
	 * implements.
	 */
	@Override
	public IGroupElement copyAsGroupElement() 
	{
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement() 
	{
		return copy();
	}
	
	/**
	 * Strings and enum values are assigned as shared references, while children and style get
	 * copies of their own.
	 */
	public Arc copy() 
	{
		Arc copy = new Arc();

		copy.allowInCell = allowInCell;
		copy.allowOverlap = allowOverlap;
		copy.alt = alt;
		copy.bwMode = bwMode;
		copy.borderBottomColor = borderBottomColor;
		copy.wrapCoords = wrapCoords;
		copy.chromaKey = chromaKey;
		copy.clipToWrap = clipToWrap;
		copy.connectorType = connectorType;
		
		// The copy receives whatever copyAsShapeElement returns for each child, in the same order
		// as the source list.
		for ( IShapeElement item : children)
		{
			copy.children.add(item.copyAsShapeElement());
		}

		copy.coordOrigin = coordOrigin;
		copy.coordSize = coordSize;
		copy.className = className;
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
		copy.oneD = oneD;
		copy.hrAlign = hrAlign;
		copy.hrPct = hrPct;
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
		copy.spt = spt;
		copy.spid = spid;
		copy.preferRelative = preferRelative;
		copy.print = print;
		copy.bwPure = bwPure;
		copy.regroupId = regroupId;
		copy.borderRightColor = borderRightColor;
		copy.strokeColor = strokeColor;
		copy.strokeWeight = strokeWeight;
		
		// A null style stays null in the copy, which toString then leaves out.
		if(style != null)
		{
			copy.style = style.copy();
		}
		
		copy.target = target;
		copy.insetMode = insetMode;
		copy.title = title;
		copy.borderTopColor = borderTopColor;
		copy.startAngle = startAngle;
		copy.endAngle = endAngle;
		
		return copy;
	}
	
	/**
	 * clone delegates to copy instead of Object.clone, so it never throws
	 * CloneNotSupportedException despite the declaration.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return copy();
	}

	/**
	 * Example: with id "a1", filled false, startAngle 90 and one child, the result is <v:arc
	 * id="a1" filled="f" startAngle="90.0"> followed by the child markup and </v:arc>.
	 */
	@Override
    public String toString()
    {
        // Attributes accumulate in a fixed order: string attributes first, then style, then flags,
        // enums and numbers, and the angles last. A string set to an empty value still yields an
        // empty attribute, since only null is skipped.
        String properties = "";

        // Free-text values pass through Util.escapeXml before being quoted.
        if (alt != null)
        {
            properties += " alt=\"" + Util.escapeXml(alt) + "\"";
        }

        if (borderBottomColor != null)
        {
            properties += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
        }

        if (borderLeftColor != null)
        {
            properties += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
        }

        if (borderRightColor != null)
        {
            properties += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
        }

        if (borderTopColor != null)
        {
            properties += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
        }

        if (chromaKey != null)
        {
            properties += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
        }

        if (className != null)
        {
            properties += " class=\"" + Util.escapeXml(className) + "\"";
        }

        if (coordOrigin != null)
        {
            properties += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
        }

        if (coordSize != null)
        {
            properties += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
        }

        if (fillColor != null)
        {
            properties += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
        }

        if (href != null)
        {
            properties += " href=\"" + Util.escapeXml(href) + "\"";
        }

        if (id != null)
        {
            properties += " id=\"" + Util.escapeXml(id) + "\"";
        }

        if (opacity != null)
        {
            properties += " opacity=\"" + Util.escapeXml(opacity) + "\"";
        }

        if (spid != null)
        {
            properties += " o:spid=\"" + Util.escapeXml(spid) + "\"";
        }

        if (strokeColor != null)
        {
            properties += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
        }

        if (strokeWeight != null)
        {
            properties += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
        }

        // The style text is inserted as ShapeStyle.toString returns it, which is already escaped. An
        // empty result adds no attribute.
        if (style != null && style.toString().length() > 0)
        {
            properties += " style=\"" + style.toString() + "\"";
        }

        if (target != null)
        {
            properties += " target=\"" + Util.escapeXml(target) + "\"";
        }

        if (title != null)
        {
            properties += " title=\"" + Util.escapeXml(title) + "\"";
        }

        if (wrapCoords != null)
        {
            properties += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
        }

        // Boolean flags are written only when true, always with the value "t".
        if (allowInCell)
        {
            properties += " o:allowincell=\"t\"";
        }

        if (allowOverlap)
        {
            properties += " o:allowoverlap=\"t\"";
        }

        if (bullet)
        {
            properties += " o:bullet=\"t\"";
        }

        if (button)
        {
            properties += " o:button=\"t\"";
        }

        // Enum attributes take their text from VmlEnumUtil and are left out when the value is
        // NONE.
        if (bwMode != BlackWhiteMode.NONE)
        {
            properties += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(bwMode) + "\"";
        }

        if (bwNormal != BlackWhiteMode.NONE)
        {
            properties += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(bwNormal) + "\"";
        }

        if (bwPure != BlackWhiteMode.NONE)
        {
            properties += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(bwPure) + "\"";
        }

        if (clip)
        {
            properties += " o:clip=\"t\"";
        }

        if (clipToWrap)
        {
            properties += " o:cliptowrap=\"t\"";
        }

        if (connectorType != ConnectorType.NONE)
        {
            properties += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
        }

        // Integer attributes print in plain decimal form, for example dgmLayout 2 gives
        // o:dgmlayout="2".
        if (dgmLayout >= 0)
        {
            properties += " o:dgmlayout=\"" + dgmLayout + "\"";
        }

        if (dgmLayoutMru >= 0)
        {
            properties += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
        }

        if (dgmNodeKind >= 0)
        {
            properties += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
        }

        if (doubleClickNotify)
        {
            properties += " o:doubleclicknotify=\"t\"";
        }

        if (!filled)
        {
            properties += " filled=\"f\"";
        }

        if (forceDash)
        {
            properties += " o:forcedash=\"t\"";
        }

        if (hr)
        {
            properties += " o:hr=\"t\"";
        }

        if (hrAlign != HorizontalAlignmentType.NONE)
        {
            properties += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
        }

        if (hrNoShade)
        {
            properties += " o:hrnoshade=\"t\"";
        }

        // Double.toString always gives a decimal form, so hrPct 50 becomes o:hrpct="50.0".
        if (hrPct > -1)
        {
            properties += " o:hrpct=\"" + Double.toString(hrPct) + "\"";
        }

        if (hrStd)
        {
            properties += " o:hrstd=\"t\"";
        }

        if (insetMode != InsetMode.NONE)
        {
            properties += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
        }

        if (insetPen)
        {
            properties += " o:insetpen=\"t\"";
        }

        if (ole)
        {
            properties += " o:ole=\"t\"";
        }

        if (oleIcon)
        {
            properties += " o:oleicon=\"t\"";
        }

        if (oneD)
        {
            properties += " o:oned=\"t\"";
        }

        if (preferRelative)
        {
            properties += " o:preferrelative=\"t\"";
        }

        if (print)
        {
            properties += " print=\"t\"";
        }

        if (regroupId >= 0)
        {
            properties += " o:regroupid=\"" + regroupId + "\"";
        }

        // spt uses the same above -1 test and decimal form as hrPct.
        if (spt > -1)
        {
            properties += " o:spt=\"" + Double.toString(spt) + "\"";
        }

        if (!stroked)
        {
            properties += " stroked=\"f\"";
        }

        if (userDrawn)
        {
            properties += " o:userdrawn=\"t\"";
        }

        if (userHidden)
        {
            properties += " o:userhidden=\"t\"";
        }

        // Example: startAngle 90 and endAngle 180 give startAngle="90.0" endAngle="180.0"; a
        // startAngle of 0 is written too because it is above -1.
        if (startAngle > -1)
        {
            properties += " startAngle=\"" + Double.toString(startAngle) + "\"";
        }

        if (endAngle > -1)
        {
            properties += " endAngle=\"" + Double.toString(endAngle) + "\"";
        }

        // The start tag is never self-closing, so an Arc with no attributes or children still
        // renders as <v:arc></v:arc>.
        String result = "<v:arc" + properties + ">";

        // Null children are skipped; each other child contributes its own toString markup in list
        // order.
        for (IShapeElement child : children)
        {
            if (child != null)
            {
                result += child.toString();
            }
        }

        result += "</v:arc>";

        return result;
    }
}
