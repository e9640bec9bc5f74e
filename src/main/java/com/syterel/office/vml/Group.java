/*
 * Models a VML group element: a large set of optional attributes plus an ordered list of child
 * elements, rendered as a v:group start tag, the children's markup, then the end tag. toString
 * collects the attribute text first and wraps it afterwards, so the code fixes the attribute
 * order, not the order in which values were set. copy duplicates every attribute and deep-copies
 * both the style and each child, so the copied tree shares no children with the original. Unset
 * state is encoded with sentinels: null strings, NONE enums, -1 numbers, false flags, and true for
 * filled and stroked.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Group implements IGroupElement, IVmlElement
{
	private boolean allowInCell;
	private boolean allowOverlap;
	private String alt;
	private String borderBottomColor;
	private String borderLeftColor;
	private String borderRightColor;
	private String borderTopColor;
	/**
	 * NONE means unset; each of the three black-and-white modes is written only when it differs
	 * from NONE.
	 */
	private BlackWhiteMode bwMode = BlackWhiteMode.NONE;
	private BlackWhiteMode bwNormal = BlackWhiteMode.NONE;
	private BlackWhiteMode bwPure = BlackWhiteMode.NONE;
	private String chromaKey;
	private boolean clip;
	private boolean clipToWrap;
	private ConnectorType connectorType = ConnectorType.NONE;
	private String coordOrigin;
	private String coordSize;
	private String className;
	/**
	 * The diagram numbers use -1 as unset and are written only when zero or greater, so 0 is a
	 * valid value.
	 */
	private int dgmLayout = -1;
	private int dgmLayoutMru = -1;
	private int dgmNodeKind = -1;
	private boolean doubleClickNotify;
	/**
	 * filled and stroked default to true and are written only when false, as "f", so a default
	 * group carries neither attribute.
	 */
	private boolean filled = true;
	private String fillColor;
	private boolean forceDash;
	private boolean hr;
	private HorizontalAlignmentType hrAlign = HorizontalAlignmentType.NONE;
	private boolean hrNoShade;
	/**
	 * hrPct and shapeType are doubles with -1 as unset; toString writes them only above -1,
	 * through Double.toString.
	 */
	private double hrPct = -1;
	private boolean hrStd;
	private String id;
	private InsetMode insetMode = InsetMode.NONE;
	private boolean insetPen;
	private boolean oleIcon;
	private boolean oneD;
	private String opacity;
	private int regroupId = -1;
	private String spid;
	private boolean preferRelative;
	private boolean print;
	private double shapeType = -1;
	/**
	 * Nested style object. It is deep-copied and rendered inside the style attribute.
	 */
	private ShapeStyle style;
	private String strokeColor;
	private boolean stroked = true;
	private String strokeWeight;
	private String target;
	private String title;
	private boolean bullet;
	private boolean button;
	private boolean ole;
	private String wrapCoords;
	private String href;
	private boolean userDrawn;
	private boolean userHidden;
	
	/**
	 * Ordered children. Any IGroupElement can sit here, shape elements included, and toString
	 * renders them in list order.
	 */
	private List<IGroupElement> children = new ArrayList<IGroupElement>();

	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}
	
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
	 * Fields are copied in an order unrelated to toString. A new field must be added here as well,
	 * or copies will drop its value.
	 */
	public Group copy()
	{		
        Group copy = new Group();
        copy.allowInCell = allowInCell;
        copy.allowOverlap = allowOverlap;
        copy.alt = alt;
        copy.bwMode = bwMode;
        copy.borderBottomColor = borderBottomColor;
        copy.wrapCoords = wrapCoords;
        copy.chromaKey = chromaKey;
        copy.clipToWrap = clipToWrap;
        copy.connectorType = connectorType;
        
        // Each child is duplicated through its own copyAsGroupElement, so edits to the copy's
        // children do not reach the original's.
        for(int i = 0; i < children.size(); i++)
        {
             copy.children.add(children.get(i).copyAsGroupElement());
        }
        
        copy.coordOrigin = coordOrigin;
        copy.coordSize = coordSize;
        copy.className = className;
        copy.dgmNodeKind = dgmNodeKind;
        copy.dgmLayout = dgmLayout;
        copy.dgmLayoutMru = dgmLayoutMru;
        copy.oleIcon = oleIcon;
        copy.bullet = bullet;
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
        copy.insetMode = insetMode;
        copy.button = button;
        copy.ole = ole;
        copy.filled = filled;
        copy.hr = hr;
        copy.stroked = stroked;
        copy.borderLeftColor = borderLeftColor;
        copy.bwNormal = bwNormal;
        copy.opacity = opacity;
        copy.shapeType = shapeType;
        copy.spid = spid;
        copy.preferRelative = preferRelative;
        copy.print = print;
        copy.bwPure = bwPure;
        copy.regroupId = regroupId;
        copy.borderRightColor = borderRightColor;
        copy.strokeColor = strokeColor;
        copy.strokeWeight = strokeWeight;
        
        // A null style stays null; otherwise the copy gets its own ShapeStyle from style.copy().
        if(style != null)
        {
             copy.style = style.copy();
        }
        
        copy.target = target;
        copy.insetPen = insetPen;
        copy.title = title;
        copy.borderTopColor = borderTopColor;
         
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Only the attribute text is built here, each attribute with a leading space, so a group
		// with no attributes set becomes <v:group>.
		String groupString = "";
		
		if(alt != null)
		{
			groupString += " alt=\"" + Util.escapeXml(alt) + "\"";
		}
		
		if(borderBottomColor != null)
		{
			groupString += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
		}
		
		if(borderLeftColor != null)
		{
			groupString += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
		}
		
		if(borderRightColor != null)
		{
			groupString += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
		}
		
		if(borderTopColor != null)
		{
			groupString += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
		}
		
		if(chromaKey != null)
		{
			groupString += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}
		
		if(className != null)
		{
			groupString += " class=\"" + Util.escapeXml(className) + "\"";
		}
		
		if(coordOrigin != null)
		{
			groupString += " coordorigin=\""+ Util.escapeXml(coordOrigin) + "\"";
		}
		
		if(coordSize != null)
		{
			groupString += " coordsize=\""+ Util.escapeXml(coordSize) + "\"";
		}
		
		if(fillColor != null)
		{
			groupString += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
		}
		
		if(href != null)
		{
			groupString += " href=\"" + Util.escapeXml(href) + "\"";
		}
  
		if(id != null)
		{
			groupString += " id=\"" + Util.escapeXml(id) + "\"";
		}
		
		if(opacity != null)
		{
			groupString += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		
		if(spid != null)
		{
			groupString += " o:spid=\"" + Util.escapeXml(spid) + "\"";
		}
		
		if(strokeColor != null)
		{
			groupString += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
		}
		
		if(strokeWeight != null)
		{
			groupString += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
		}
		
		// The style is rendered and written only when its text is non-empty, so a style with
		// nothing set yields no style attribute at all.
		if(style != null && style.toString().length() > 0)
		{
			groupString += " style=\"" + style.toString() + "\"";
		}
		
		if(target != null)
		{
			groupString += " target=\"" + Util.escapeXml(target) + "\"";
		}
		
		if(title != null)
		{
			groupString += " title=\"" + Util.escapeXml(title) + "\"";
		}
		
		if(wrapCoords != null)
		{
			groupString += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
		}
		
		if(allowInCell)
		{
			groupString += " o:allowincell=\"t\"";
		}
		
		if(allowOverlap)
		{
			groupString += " o:allowoverlap=\"t\"";
		}
		
		if(bullet)
		{
			groupString += " o:bullet=\"t\"";
		}
		
		if(button)
		{
			groupString += " o:button=\"t\"";
		}
		
		if(bwMode != BlackWhiteMode.NONE)
		{
			groupString += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(bwMode) + "\"";
		}
		
		if(bwNormal != BlackWhiteMode.NONE)
		{
			groupString += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(bwNormal) + "\"";
		}
		
		if(bwPure != BlackWhiteMode.NONE)
		{
			groupString += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(bwPure) + "\"";
		}
		
		if(clip)
		{
			groupString += " o:clip=\"t\"";
		}
		
		if(clipToWrap)
		{
			groupString += " o:cliptowrap=\"t\"";
		}
		
		if(connectorType != ConnectorType.NONE)
		{
			groupString += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
		}
		
		// The int sentinels are compared with >= 0, e.g. a dgmLayout of 0 renders as
		// o:dgmlayout="0", while -1 is left out.
		if(dgmLayout >= 0 )
		{
			groupString += " o:dgmlayout=\"" + dgmLayout + "\"";
		}
		
		if(dgmLayoutMru >= 0 )
		{
			groupString += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
		}
		
		if(dgmNodeKind >= 0)
		{
			groupString += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
		}
		
		if(doubleClickNotify)
		{
			groupString += " o:doubleclicknotify=\"t\"";
		}
		
		if(!filled)
		{
			groupString += " filled=\"f\"";
		}
		
		if(forceDash)
		{
			groupString += " o:forcedash=\"t\"";
		}
		
		if(hr)
		{
			groupString += " o:hr=\"t\"";
		}
		
		if(hrAlign != HorizontalAlignmentType.NONE)
		{
			groupString += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
		}
		
		if(hrNoShade)
		{
			groupString += " o:hrnoshade=\"t\"";
		}
		
		// Any value above -1 is written, e.g. an hrPct of 50 becomes o:hrpct="50.0".
		if(hrPct > -1)
		{
			groupString += " o:hrpct=\"" + Double.toString(hrPct) + "\"";
		}
		
		if(hrStd)
		{
			groupString += " o:hrstd=\"t\"";
		}
		
		if(insetMode != InsetMode.NONE)
		{			
			groupString += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}
		
		if(insetPen)
		{
			groupString += " o:insetpen=\"t\"";
		}
		
		if(ole)
		{
			groupString += " o:ole=\"t\"";
		}
		
		if(oleIcon)
		{
			groupString += " o:oleicon=\"t\"";
		}
		
		if(oneD)
		{
			groupString += " o:oned=\"t\"";
		}
		
		if(preferRelative)
		{
			groupString += " o:preferrelative=\"t\"";
		}
		
		if(print)
		{
			groupString += " print=\"t\"";
		}
		
		if(regroupId >= 0)
		{
			groupString += " o:regroupid=\"" + regroupId + "\"";
		}
		
		// A double goes through Double.toString, so a shape type of 75 appears as o:spt="75.0".
		if(shapeType > -1)
		{
			groupString += " o:spt=\"" + Double.toString(shapeType) + "\"";
		}
		
		if(!stroked)
		{
			groupString += " stroked=\"f\"";
		}
		
		if(userDrawn)
		{
			groupString += " o:userdrawn=\"t\"";
		}
		
		if(userHidden)
		{
			groupString += " o:userhidden=\"t\"";
		}
		
		// The attributes are wrapped only after every check has run; the children are then
		// appended in list order.
		String childrenString = "<v:group" + groupString + ">";
		
		for(int i = 0; i < children.size(); i++)
		{
			// Null entries in the children list are skipped, not rendered.
			if(children.get(i) != null)
			{
		         childrenString += children.get(i).toString();
			}
		}
		
		childrenString += "</v:group>";
		
		return childrenString;
	}
}
