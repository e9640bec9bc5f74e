/*
 * Models a VML image shape that carries its own picture settings and an ordered list of child
 * shape elements, and writes them as a v:image element wrapping the children's markup. State lives
 * in private fields, and toString turns each into an attribute unless it holds its "not set"
 * value. That value is null for strings, NONE for enums, -1 for numeric fields, and the default
 * for booleans. copy() builds a deep copy, recursing into the children through copyAsShapeElement
 * and into the style through ShapeStyle.copy. The clone-style methods all return that copy.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ImageFile implements IGroupElement, IVmlElement
{
	/**
	 * Written as a plain href attribute, without the o: prefix that Image uses for its own href.
	 */
	private String href; //href
	private String strokeColor; //strokecolor
	/**
	 * Defaults to true, so unlike most flags it is written only when switched off, as filled="f".
	 * The stroked field below works the same way.
	 */
	private boolean filled = true; //filled
	private boolean forceDash; //o:forcedash
	private boolean hr; //o:hr
	private boolean stroked = true; //stroked
	private String borderLeftColor; //o:borderleftcolor
	private BlackWhiteMode bwNormal = BlackWhiteMode.NONE; //o:bwnormal
	private String cropBottom; //cropbottom
	/**
	 * -1 marks an unset value. toString writes o:spt only when the value is above -1, so a value
	 * of 0 is emitted as 0.0.
	 */
	private double spt = -1;
	/**
	 * Written as o:spid, separate from shapeId, which supplies the plain id attribute.
	 */
	private String shapeIdRef;
	private boolean preferRelative; //o:preferrelative
	private boolean print;
	private int regroupId = -1; //o:regroupid
	private String borderRightColor; //o:borderrightcolor
	private BlackWhiteMode bwPure = BlackWhiteMode.NONE; //o:bwpure
	private String strokeWeight;
	private String fillColor;	
	private String target;
	private InsetMode insetMode = InsetMode.NONE;
	private boolean insetPen; //o:insetpen
	private String imageTitle; //title
	private String borderTopColor; //o:bordertopcolor
	
	private boolean bilevel; //bilevel
	private String blackLevel; //blacklevel
	private String cropLeft; //cropleft
	private String cropRight; //cropright
	private String cropTop; //croptop
	private String gain; //gain
	private String gamma; //gamma
	private boolean grayscale; //grayscale
	private boolean button; //o:button
	private String src; //src
	
	private boolean allowInCell; //o:allowincell
	private boolean allowOverlap; //o:allowoverlap
	private String alt; //alt
	/**
	 * Enum fields start at NONE, which keeps their attribute out. Any other value is turned into
	 * text by VmlEnumUtil.
	 */
	private BlackWhiteMode bwMode = BlackWhiteMode.NONE;
	private String borderBottomColor; //o:borderbottomcolor
	private String wrapCoords; //wrapcoords
	private String chromaKey; //chromakey
	private String cssClass; //class
	private boolean clipToWrap; //o:cliptowrap
	private ConnectorType connectorType = ConnectorType.NONE;
	private String coordOrigin; //coordorigin
	private String coordSize; //coordsize
	/**
	 * The three diagram fields use -1 as unset and are written as plain integers once they reach 0
	 * or more. regroupId follows the same rule.
	 */
	private int dgmNodeKind = -1;
	private int dgmLayout = -1;
	private int dgmLayoutMru = -1;
	private boolean oleIcon; //o:oleicon
	private boolean bullet; //o:bullet
	private boolean clip; //o:clip
	private boolean doubleClickNotify; //o:doubleclicknotify
	private boolean hrNoShade; //o:hrnoshade
	private boolean hrStd; //o:hrstd
	private boolean userDrawn; //o:userdrawn
	private boolean userHidden; //o:userhidden
	private boolean oneD; //o:oned
	private HorizontalAlignmentType hrAlign = HorizontalAlignmentType.NONE;
	/**
	 * Follows the same -1 convention as spt: a value of 50 is emitted through Double.toString as
	 * o:hrpct="50.0".
	 */
	private double hrPct = -1;
	private String shapeId;
	private boolean ole;
	private String opacity; //opacity
	/**
	 * Its own toString output goes straight into the style attribute without a further escapeXml
	 * pass. The attribute is left out when the field is null or that string is empty.
	 */
	private ShapeStyle shapeStyle;
	
	
	/**
	 * Children in output order. The list is created once here and never replaced, so copy() fills
	 * the new object's list rather than assigning one.
	 */
	private List<IShapeElement> shapeElements = new ArrayList<IShapeElement>();

	/**
	 * With no fields changed, toString returns <v:image></v:image>, since filled and stroked start
	 * true and every sentinel is in place.
	 */
	public ImageFile()
	{
		
	}
	
	/**
	 * This and copyAsVmlElement both return copy(), so the caller gets a full ImageFile whichever
	 * interface it asks for.
	 */
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}
	
	/**
	 * Returns copy() instead of calling Object.clone, so no CloneNotSupportedException is raised
	 * here.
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
     * Every field is carried over. Strings and enum constants are shared because they are
     * immutable, while shapeStyle and the child elements are copied in turn. A null shapeStyle
     * stays null.
     */
    public ImageFile copy()
    {
        ImageFile shape = new ImageFile();

        shape.allowInCell = allowInCell;
        shape.allowOverlap = allowOverlap;
        shape.alt = alt;
        shape.bwMode = bwMode;
        shape.borderBottomColor = borderBottomColor;
        shape.wrapCoords = wrapCoords;
        shape.chromaKey = chromaKey;
        shape.clipToWrap = clipToWrap;
        shape.connectorType = connectorType;

        // Each child is duplicated through its own copyAsShapeElement, keeping order. This loop
        // needs every entry to be non-null, since a null item would throw NullPointerException
        // here, whereas toString skips nulls.
        for (IShapeElement item : shapeElements)
        {
            shape.shapeElements.add(item.copyAsShapeElement());
        }

        shape.coordOrigin = coordOrigin;
        shape.coordSize = coordSize;
        shape.cssClass = cssClass;
        shape.dgmNodeKind = dgmNodeKind;
        shape.dgmLayout = dgmLayout;
        shape.dgmLayoutMru = dgmLayoutMru;
        shape.oleIcon = oleIcon;
        shape.bullet = bullet;
        shape.clip = clip;
        shape.doubleClickNotify = doubleClickNotify;
        shape.hrNoShade = hrNoShade;
        shape.hrStd = hrStd;
        shape.userDrawn = userDrawn;
        shape.userHidden = userHidden;
        shape.oneD = oneD;
        shape.hrAlign = hrAlign;
        shape.hrPct = hrPct;
        shape.href = href;
        shape.shapeId = shapeId;
        shape.ole = ole;
        shape.strokeColor = strokeColor;
        shape.filled = filled;
        shape.forceDash = forceDash;
        shape.hr = hr;

        shape.stroked = stroked;
        shape.borderLeftColor = borderLeftColor;
        shape.bwNormal = bwNormal;
        shape.opacity = opacity;

        shape.cropBottom = cropBottom;
        shape.spt = spt;
        shape.shapeIdRef = shapeIdRef;
        shape.preferRelative = preferRelative;
        shape.print = print;

        shape.regroupId = regroupId;
        shape.borderRightColor = borderRightColor;
        shape.bwPure = bwPure;
        shape.strokeWeight = strokeWeight;
        shape.fillColor = fillColor;
        shape.target = target;
        shape.insetMode = insetMode;
        shape.imageTitle = imageTitle;

        shape.borderTopColor = borderTopColor;
        
        shape.bilevel = bilevel;
        shape.blackLevel = blackLevel;
        shape.cropLeft = cropLeft;
        shape.cropRight = cropRight;
        shape.cropTop = cropTop;
        shape.gain = gain;
        shape.gamma = gamma;
        shape.grayscale = grayscale;
        
        shape.src = src;

        if (shapeStyle != null)
        {
            shape.shapeStyle =shapeStyle.copy();
        }

        shape.insetPen = insetPen;
        shape.button = button;

        return shape;
    }

    @Override
    public String toString()
    {
        // The attribute string is built in a fixed order: string-valued attributes first, then
        // flags and enum or numeric values, then the picture adjustments and src. The order
        // changes only the text layout, not which attributes appear.
        String attributesAndValues = "";

        if (alt != null)
        {
            attributesAndValues += " alt=\"" + Util.escapeXml(alt) + "\"";
        }

        if (borderBottomColor != null)
        {
            attributesAndValues += " o:borderbottomcolor=\"" + Util.escapeXml(borderBottomColor) + "\"";
        }

        if (borderLeftColor != null)
        {
            attributesAndValues += " o:borderleftcolor=\"" + Util.escapeXml(borderLeftColor) + "\"";
        }

        if (borderRightColor != null)
        {
            attributesAndValues += " o:borderrightcolor=\"" + Util.escapeXml(borderRightColor) + "\"";
        }

        if (borderTopColor != null)
        {
            attributesAndValues += " o:bordertopcolor=\"" + Util.escapeXml(borderTopColor) + "\"";
        }

        if (chromaKey != null)
        {
            attributesAndValues += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
        }

        if (cssClass != null)
        {
            attributesAndValues += " class=\"" + Util.escapeXml(cssClass) + "\"";
        }

        if (coordOrigin != null)
        {
            attributesAndValues += " coordorigin=\"" + Util.escapeXml(coordOrigin) + "\"";
        }

        if (coordSize != null)
        {
            attributesAndValues += " coordsize=\"" + Util.escapeXml(coordSize) + "\"";
        }

        if (fillColor != null)
        {
            attributesAndValues += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
        }

        if (href != null)
        {
            attributesAndValues += " href=\"" + Util.escapeXml(href) + "\"";
        }

        if (shapeId != null)
        {
            attributesAndValues += " id=\"" + Util.escapeXml(shapeId) + "\"";
        }

        if (opacity != null)
        {
            attributesAndValues += " opacity=\"" + Util.escapeXml(opacity) + "\"";
        }

        if (shapeIdRef != null)
        {
            attributesAndValues += " o:spid=\"" + Util.escapeXml(shapeIdRef) + "\"";
        }

        if (strokeColor != null)
        {
            attributesAndValues += " strokecolor=\"" + Util.escapeXml(strokeColor) + "\"";
        }

        if (strokeWeight != null)
        {
            attributesAndValues += " strokeweight=\"" + Util.escapeXml(strokeWeight) + "\"";
        }

        // shapeStyle.toString() is evaluated twice, once for the emptiness test and once for the
        // value.
        if (shapeStyle != null && shapeStyle.toString().length() > 0)
        {
            attributesAndValues += " style=\"" + shapeStyle.toString() + "\"";
        }

        if (target != null)
        {
            attributesAndValues += " target=\"" + Util.escapeXml(target) + "\"";
        }

        if (imageTitle != null)
        {
            attributesAndValues += " title=\"" + Util.escapeXml(imageTitle) + "\"";
        }
        if (wrapCoords != null)
        {
            attributesAndValues += " wrapcoords=\"" + Util.escapeXml(wrapCoords) + "\"";
        }

        if (allowInCell == true)
        {
            attributesAndValues += " o:allowincell=\"t\"";
        }
        if (allowOverlap == true)
        {
            attributesAndValues += " o:allowoverlap=\"t\"";
        }

        if (bullet == true)
        {
            attributesAndValues += " o:bullet=\"t\"";
        }

        if (button == true)
        {
            attributesAndValues += " o:button=\"t\"";
        }

        if (bwMode != BlackWhiteMode.NONE)
        {
            attributesAndValues += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(bwMode) + "\"";
        }
        
        if (bwNormal != BlackWhiteMode.NONE)
        {
            attributesAndValues += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(bwNormal) + "\"";
        }

        if (bwPure != BlackWhiteMode.NONE)
        {
            attributesAndValues += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(bwPure) + "\"";
        }

        if (clip == true)
        {
            attributesAndValues += " o:clip=\"t\"";
        }

        if (clipToWrap == true)
        {
            attributesAndValues += " o:cliptowrap=\"t\"";
        }

        if (connectorType != ConnectorType.NONE)
        {
            attributesAndValues += " o:connectortype=\"" + VmlEnumUtil.connectorTypeName(connectorType) + "\"";
        }

        // For these integer fields 0 counts as set, so a dgmLayout of 0 produces o:dgmlayout="0".
        if (dgmLayout >= 0)
        {
            attributesAndValues += " o:dgmlayout=\"" + dgmLayout + "\"";
        }

        if (dgmLayoutMru >= 0)
        {
            attributesAndValues += " o:dgmlayoutmru=\"" + dgmLayoutMru + "\"";
        }

        if (dgmNodeKind >= 0)
        {
            attributesAndValues += " o:dgmnodekind=\"" + dgmNodeKind + "\"";
        }

        if (doubleClickNotify == true)
        {
            attributesAndValues += " o:doubleclicknotify=\"t\"";
        }

        if (filled == false)
        {
            attributesAndValues += " filled=\"f\"";
        }

        if (forceDash == true)
        {
            attributesAndValues += " o:forcedash=\"t\"";
        }

        if (hr == true)
        {
            attributesAndValues += " o:hr=\"t\"";
        }

        if (hrAlign != HorizontalAlignmentType.NONE)
        {
            attributesAndValues += " o:hralign=\"" + VmlEnumUtil.horizontalAlignmentName(hrAlign) + "\"";
        }

        if (hrNoShade == true)
        {
            attributesAndValues += " o:hrnoshade=\"t\"";
        }

        // The double fields are compared against -1, so any value above it is written, including
        // fractions between -1 and 0.
        if (hrPct > -1)
        {
            attributesAndValues += " o:hrpct=\"" + Double.toString(hrPct) + "\"";
        }

        if (hrStd == true)
        {
            attributesAndValues += " o:hrstd=\"t\"";
        }

        if (insetMode != InsetMode.NONE)
        {
            attributesAndValues += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
        }

        if (insetPen == true)
        {
            attributesAndValues += " o:insetpen=\"t\"";
        }

        if (ole == true)
        {
            attributesAndValues += " o:ole=\"t\"";
        }

        if (oleIcon == true)
        {
            attributesAndValues += " o:oleicon=\"t\"";
        }

        if (oneD == true)
        {
            attributesAndValues += " o:oned=\"t\"";
        }

        if (preferRelative == true)
        {
            attributesAndValues += " o:preferrelative=\"t\"";
        }

        if (print == true)
        {
            attributesAndValues += " print=\"t\"";
        }

        if (regroupId >= 0)
        {
            attributesAndValues += " o:regroupid=\"" + regroupId + "\"";
        }

        if (spt > -1)
        {
            attributesAndValues += " o:spt=\"" + Double.toString(spt) + "\"";
        }
        if (stroked == false)
        {
            attributesAndValues += " stroked=\"f\"";
        }

        if (userDrawn == true)
        {
            attributesAndValues += " o:userdrawn=\"t\"";
        }

        if (userHidden == true)
        {
            attributesAndValues += " o:userhidden=\"t\"";
        }
        
        // These are the same adjustment attributes, with the same escaping, that Image.toString
        // writes, but here they sit directly on the v:image element.
        if(bilevel == true)
		{
			attributesAndValues += " bilevel=\"t\"";
		}
		
		if(blackLevel != null)
		{
			attributesAndValues += " blacklevel=\"" + Util.escapeXml(blackLevel) + "\"";
		}
		
		if(cropBottom != null)
		{
			attributesAndValues += " cropbottom=\"" + Util.escapeXml(cropBottom) + "\"";
		}
		
		if(cropLeft != null)
		{
			attributesAndValues += " cropleft=\"" + Util.escapeXml(cropLeft) + "\"";
		}
		
		if(cropRight != null)
		{
			attributesAndValues += " cropright=\"" + Util.escapeXml(cropRight) + "\"";
		}
		
		if(cropTop != null)
		{
			attributesAndValues += " croptop=\"" + Util.escapeXml(cropTop) + "\"";
		}
		
		if(gain != null)
		{
			attributesAndValues += " gain=\"" + Util.escapeXml(gain) + "\"";
		}
		
		if(gamma != null)
		{
			attributesAndValues += " gamma=\"" + Util.escapeXml(gamma) + "\"";
		}
		
		if(grayscale == true)
		{
			attributesAndValues += " grayscale=\"t\"";
		}
		
        if (src != null)
        {
            attributesAndValues += " src=\"" + Util.escapeXml(src) + "\"";
        }

        // The element always gets an explicit closing tag, even with no children.
        String xml = "<v:image" + attributesAndValues + ">";

        for (int i = 0; i < shapeElements.size(); ++i)
        {
            // A null child is skipped, so a gap in the list produces no text.
            if (shapeElements.get(i) != null)
            {
                xml += shapeElements.get(i).toString();
            }
        }

        xml += "</v:image>";

        return xml;
    }
}
