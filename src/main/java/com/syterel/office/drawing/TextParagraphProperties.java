/*
 * Holds paragraph-level formatting for DrawingML text and writes it as an a: element whose name
 * the caller passes to toXml. An unset numeric field holds Integer.MIN_VALUE and an unset enum
 * holds NONE, and toXml skips both, so only set values become attributes. Nested parts (spacing,
 * bullet parts, tab stops and default run properties) follow the attributes as child elements in a
 * fixed order. copy builds a new object with its own copies of the nested parts, and clone
 * delegates to it; isEmptyElement lets a caller detect output with nothing set.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class TextParagraphProperties  {
    private boolean eastAsianLineBreak;
    private boolean hangingPunctuation;
    private boolean latinLineBreak;
    private boolean rightToLeft;

    private TextAlignmentType alignment = TextAlignmentType.NONE;
    private TextFontAlignmentType fontAlignment = TextFontAlignmentType.NONE;
    private TextIndentLevelType level = TextIndentLevelType.NONE;

    /**
     * Integer.MIN_VALUE marks each of these four as unset; toXml writes one only when it is
     * greater than that, so zero and negative values are still emitted.
     */
    private int defaultTabSize = Integer.MIN_VALUE;
    private int indent = Integer.MIN_VALUE;
    private int leftMargin = Integer.MIN_VALUE;
    private int rightMargin = Integer.MIN_VALUE;

    private List<TabStop> tabStops;
    private TextBullet bullet;
    private TextBulletColor bulletColor;
    private TextBulletSize bulletSize;
    private TextBulletTypeface bulletTypeface;
    private TextSpacing lineSpacing;
    private TextSpacing spaceAfter;
    private TextSpacing spaceBefore;
    private DefaultTextRunProperties defaultRunProperties;

    public TextParagraphProperties()
    {
        // Both are created here so copy and toXml can iterate tabStops and call
        // defaultRunProperties without null checks.
        tabStops = new ArrayList<TabStop>();
        defaultRunProperties = new DefaultTextRunProperties();
    }

    /**
     * Returns a new object built by copy rather than calling Object.clone, so no
     * CloneNotSupportedException is thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
   	 return copy();
   }
	
   public TextParagraphProperties copy()
   {
       TextParagraphProperties copy = new TextParagraphProperties();

       if (lineSpacing != null)
       {
           copy.lineSpacing = lineSpacing.copy();
       }

       if (spaceBefore != null)
       {
           copy.spaceBefore = spaceBefore.copy();
       }

       if (spaceAfter != null)
       {
           copy.spaceAfter = spaceAfter.copy();
       }

       if (bulletColor != null)
       {
           copy.bulletColor = bulletColor.copy();
       }

       if (bulletSize != null)
       {
           copy.bulletSize = bulletSize.copy();
       }

       if (bulletTypeface != null)
       {
           copy.bulletTypeface = bulletTypeface.copy();
       }

       if (bullet != null)
       {
           copy.bullet = bullet.copy();
       }

       // Each tab stop is copied into the list the copy's constructor already created, so source
       // and copy share no TabStop objects.
       for (TabStop tabStop : tabStops)
       {
           copy.tabStops.add(tabStop.copy());
       }

       // No null check is needed because the constructor always sets defaultRunProperties; the
       // enums and primitives below are assigned directly.
       copy.defaultRunProperties = defaultRunProperties.copy();
       copy.alignment = alignment;
       copy.defaultTabSize = defaultTabSize;
       copy.eastAsianLineBreak = eastAsianLineBreak;
       copy.fontAlignment = fontAlignment;
       copy.hangingPunctuation = hangingPunctuation;
       copy.indent = indent;
       copy.latinLineBreak = latinLineBreak;
       copy.level = level;
       copy.leftMargin = leftMargin;
       copy.rightMargin = rightMargin;
       copy.rightToLeft = rightToLeft;

       return copy;
   }

   /**
    * Wraps the output in the caller's element name, so toXml("pPr") with only leftMargin set to 0
    * gives <a:pPr marL="0"></a:pPr>. Separate open and close tags are always written, even when
    * nothing is set.
    */
   public String toXml(String elementName)
   {
       String attributes = "";

       if (leftMargin > Integer.MIN_VALUE)
       {
           attributes += " marL=\"" + leftMargin + "\"";
       }

       if (rightMargin > Integer.MIN_VALUE)
       {
           attributes += " marR=\"" + rightMargin + "\"";
       }

       if (level != TextIndentLevelType.NONE)
       {
           attributes += " lvl=\"" + DrawingEnumUtil.toTextIndentLevelTypeValue(level) + "\"";
       }

       if (indent > Integer.MIN_VALUE)
       {
           attributes += " indent=\"" + indent + "\"";
       }

       if (alignment != TextAlignmentType.NONE)
       {
           attributes += " algn=\"" + DrawingEnumUtil.toTextAlignmentTypeValue(alignment) + "\"";
       }

       if (defaultTabSize > Integer.MIN_VALUE)
       {
           attributes += " defTabSz=\"" + defaultTabSize + "\"";
       }

       if (rightToLeft)
       {
           attributes += " rtl=\"1\"";
       }

       if (eastAsianLineBreak)
       {
           attributes += " eaLnBrk=\"1\"";
       }

       if (fontAlignment != TextFontAlignmentType.NONE)
       {
           attributes += " fontAlgn=\"" + DrawingEnumUtil.toTextFontAlignmentTypeValue(fontAlignment) + "\"";
       }

       if (latinLineBreak)
       {
           attributes += " latinLnBrk=\"1\"";
       }
       
       if (hangingPunctuation)
       {
           attributes += " hangingPunct=\"1\"";
       }

       // Children are appended in the order lnSpc, spcBef, spcAft, bullet color, bullet size,
       // bullet typeface, bullet, tabLst and then the default run properties.
       String xml = "<a:" + elementName + attributes + ">";

       if (lineSpacing != null)
       {
           // Spacing objects take their child element name as an argument, while the other nested
           // parts supply their own markup through toString.
           xml += lineSpacing.toXml("lnSpc");
       }

       if (spaceBefore != null)
       {
           xml += spaceBefore.toXml("spcBef");
       }

       if (spaceAfter != null)
       {
           xml += spaceAfter.toXml("spcAft");
       }

       if (bulletColor != null)
       {
           xml += bulletColor.toString();
       }

       if (bulletSize != null)
       {
           xml += bulletSize.toString();
       }

       if (bulletTypeface != null)
       {
           xml += bulletTypeface.toString();
       }

       if (bullet != null)
       {
           xml += bullet.toString();
       }

       // An empty tab stop list writes no tabLst element.
       if (tabStops.size() > 0)
       {
           xml += "<a:tabLst>";
           for (int i = 0; i < tabStops.size(); i++)
           {
               xml += tabStops.get(i).toString();
           }

           xml += "</a:tabLst>";

       }

       // The default run properties are rendered first and then dropped if
       // DefaultTextRunProperties.isEmpty reports the rendered string as empty, so nothing set
       // adds no child.
       String defaultRunPropertiesValue = defaultRunProperties.toString();

       if (!DefaultTextRunProperties.isEmpty(defaultRunPropertiesValue))
       {
           xml += defaultRunPropertiesValue;
       }

       xml += "</a:" + elementName + ">";

       return xml;
   }

   /**
    * Matches only the exact string toXml produces with no attribute and no child, so
    * isEmptyElement(xml, "pPr") is true just for "<a:pPr></a:pPr>"; any attribute, any child or a
    * self-closing form gives false.
    */
   public static boolean isEmptyElement(String xml, String elementName)
   {
       if (xml.equals("<a:" + elementName + "></a:" + elementName + ">"))
       {
           return true;
       }

       return false;
   }
}
