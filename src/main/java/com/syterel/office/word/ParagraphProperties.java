/*
 * Collects the formatting of one paragraph, from tri-state flags and enums to optional nested
 * border, spacing, numbering, section and revision objects, and serialises it as a w:pPr element.
 * toString writes each property only when it differs from its default, in a fixed statement order,
 * and isEmpty lets callers such as Paragraph and ParagraphPropertiesRevision detect a result with
 * no children and drop it. copy produces a deep copy: nested objects are duplicated through their
 * own copy methods and tabs item by item, while flags, enums, numbers and the style name are
 * assigned directly.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.numbering.NumberingReference;
import com.syterel.office.word.sections.Section;

import java.util.ArrayList;
import java.util.List;

public class ParagraphProperties
{
	/**
	 * styleName is the only plain string property; when set it becomes the first child, a w:pStyle
	 * element with an escaped value.
	 */
	private String styleName = null;
	/**
	 * Tri-state flags default to FALSE, which toString treats as unset and omits.
	 */
	private ExtendedBoolean keepNext = ExtendedBoolean.FALSE;
	private ExtendedBoolean keepLines = ExtendedBoolean.FALSE;
	private ExtendedBoolean pageBreakBefore = ExtendedBoolean.FALSE;
	private TextFrame textFrame = null;
	private ExtendedBoolean widowControl = ExtendedBoolean.FALSE;
	private NumberingReference numberingReference = null;
	private ConditionalFormatting conditionalFormatting = null;
	private ExtendedBoolean suppressLineNumbers = ExtendedBoolean.FALSE;
	private TopBorder topBorder = null;
	private LeftBorder leftBorder = null;
	private BottomBorder bottomBorder = null;
	private RightBorder rightBorder = null;
	private BetweenBorder betweenBorder = null;
	private BarBorder barBorder = null;
	private Shading shading = null;
	/**
	 * Starts as an empty list; copy fills the new instance's own list and never shares this one.
	 */
	private List<Tab> tabs = new ArrayList<Tab>();
	private ExtendedBoolean suppressAutoHyphens = ExtendedBoolean.FALSE;
	private ExtendedBoolean kinsoku = ExtendedBoolean.FALSE;
	private ExtendedBoolean wordWrap = ExtendedBoolean.FALSE;
	/**
	 * This is the one flag whose default is TRUE; toString omits it while it stays TRUE.
	 */
	private ExtendedBoolean overflowPunct = ExtendedBoolean.TRUE;
	private ExtendedBoolean topLinePunct = ExtendedBoolean.FALSE;
	private ExtendedBoolean autoSpaceDe = ExtendedBoolean.FALSE;
	private ExtendedBoolean autoSpaceDn = ExtendedBoolean.FALSE;
	private ExtendedBoolean bidi = ExtendedBoolean.FALSE;
	private ExtendedBoolean adjustRightInd = ExtendedBoolean.FALSE;
	private ExtendedBoolean snapToGrid = ExtendedBoolean.FALSE;
	private Spacing spacing = null;
	private Indentation indentation = null;
	private ExtendedBoolean contextualSpacing = ExtendedBoolean.FALSE;
	private ExtendedBoolean mirrorIndents = ExtendedBoolean.FALSE;
	private ExtendedBoolean suppressOverlap = ExtendedBoolean.FALSE;
	private HorizontalAlignmentType alignment = HorizontalAlignmentType.NONE;
	private TextDirection textFlow = TextDirection.NONE;
	private VerticalTextAlignment textAlignment = VerticalTextAlignment.NONE;
	private TextboxTightWrap textboxTightWrap = TextboxTightWrap.NONE;
	/**
	 * -1 marks outlineLevel as unset; toString writes it for 0 and above.
	 */
	private int outlineLevel = -1;
	/**
	 * -1 marks divId as unset; any value above -1 is written.
	 */
	private long divId = -1;
	private Section section = null;
	private ParagraphPropertiesRevision revision = null;
	/**
	 * Created non-null so toString can render it without a null check; its output is dropped when
	 * RunProperties.isEmpty accepts it.
	 */
	private RunProperties runProperties = new RunProperties();

	public ParagraphProperties()
	{
		
	}    

	/**
	 * Builds the copy through copy() rather than Object.clone, so clone gets the same deep
	 * duplication of nested objects.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ParagraphProperties copy()
	{
		// Starting from a fresh instance means any nested object left null here stays null in the
		// copy.
		ParagraphProperties paragraphProperties = new ParagraphProperties();
		paragraphProperties.adjustRightInd = adjustRightInd;
		paragraphProperties.autoSpaceDn = autoSpaceDn;
		paragraphProperties.autoSpaceDe = autoSpaceDe;
		paragraphProperties.overflowPunct = overflowPunct;

		if (barBorder != null)
		{
			paragraphProperties.barBorder = barBorder.copyBarBorder();
		}

		if (betweenBorder != null)
		{
			paragraphProperties.betweenBorder = betweenBorder.copyBetweenBorder();
		}

		if (bottomBorder != null)
		{
			paragraphProperties.bottomBorder = bottomBorder.copy();
		}

		if (conditionalFormatting != null)
		{
			paragraphProperties.conditionalFormatting = conditionalFormatting.copy();
		}

		paragraphProperties.divId = divId;

		if (textFrame != null)
		{
			paragraphProperties.textFrame = textFrame.copy();
		}

		paragraphProperties.alignment = alignment;
		paragraphProperties.contextualSpacing = contextualSpacing;

		if (indentation != null)
		{
			paragraphProperties.indentation = indentation.copy();
		}

		paragraphProperties.keepLines = keepLines;
		paragraphProperties.keepNext = keepNext;
		paragraphProperties.kinsoku = kinsoku;

		if (leftBorder != null)
		{
			paragraphProperties.leftBorder = leftBorder.copy();
		}

		paragraphProperties.mirrorIndents = mirrorIndents;

		if (numberingReference != null)
		{
			paragraphProperties.numberingReference = numberingReference.copy();
		}

		paragraphProperties.outlineLevel = outlineLevel;
		paragraphProperties.pageBreakBefore = pageBreakBefore;

		// If this object's runProperties were null, the copy would keep its own fresh
		// RunProperties from the constructor instead of null.
		if (runProperties != null)
		{
			paragraphProperties.runProperties = runProperties.copy();
		}

		if (revision != null)
		{
			paragraphProperties.revision = revision.copyParagraphPropertiesRevision();
		}

		if (rightBorder != null)
		{
			paragraphProperties.rightBorder = rightBorder.copyRightBorder();
		}

		paragraphProperties.bidi = bidi;

		if (section != null)
		{
			paragraphProperties.section = section.copy();
		}

		if (shading != null)
		{
			paragraphProperties.shading = shading.copy();
		}

		paragraphProperties.snapToGrid = snapToGrid;

		if (spacing != null)
		{
			paragraphProperties.spacing = spacing.copy();
		}

		paragraphProperties.styleName = styleName;
		paragraphProperties.suppressAutoHyphens = suppressAutoHyphens;
		paragraphProperties.suppressLineNumbers = suppressLineNumbers;
		paragraphProperties.suppressOverlap = suppressOverlap;

		// Each Tab is copied into the new instance's list, so adding to or removing from the
		// copy's tab list leaves this object's list untouched.
		for (Tab item : tabs)
		{
			paragraphProperties.tabs.add(item.copy());
		}

		paragraphProperties.textboxTightWrap = textboxTightWrap;
		paragraphProperties.textFlow = textFlow;

		if (topBorder != null)
		{
			paragraphProperties.topBorder = topBorder.copyTopBorder();
		}

		paragraphProperties.topLinePunct = topLinePunct;
		paragraphProperties.textAlignment = textAlignment;
		paragraphProperties.widowControl = widowControl;
		paragraphProperties.wordWrap = wordWrap;

		return paragraphProperties;
	}

	/**
	 * Compares against the exact text toString produces when no property contributes anything; the
	 * input must be non-null, and any other text, even differently spaced, counts as non-empty.
	 */
	public static boolean isEmpty(String xml)
	{
		if (xml.equals("<w:pPr></w:pPr>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		String xml = "<w:pPr>";

		if (styleName != null)
		{
			// Replaces rather than appends, which gives the same text because nothing has been
			// added yet; this only holds while the style stays the first property written.
			xml = "<w:pPr>" + "<w:pStyle w:val=\"" + Util.encodeEscapeCharacters(styleName) + "\"/>";            
		}

		// TRUE writes the bare element, and any value other than TRUE or FALSE writes an explicit
		// w:val="0"; the same pattern repeats for each tri-state flag below.
		if (keepNext != ExtendedBoolean.FALSE)
		{
			if (keepNext == ExtendedBoolean.TRUE)
			{
				xml += "<w:keepNext/>";
			}
			else
			{
				xml += "<w:keepNext w:val=\"0\"/>";
			}
		}

		if (keepLines != ExtendedBoolean.FALSE)
		{
			if (keepLines == ExtendedBoolean.TRUE)
			{
				xml += "<w:keepLines/>";
			}
			else
			{
				xml += "<w:keepLines w:val=\"0\"/>";
			}
		}

		if (pageBreakBefore != ExtendedBoolean.FALSE)
		{
			if (pageBreakBefore == ExtendedBoolean.TRUE)
			{
				xml += "<w:pageBreakBefore/>";
			}
			else
			{
				xml += "<w:pageBreakBefore w:val=\"0\"/>";
			}
		}

		// Nested objects are written by their own toString, and that output is inserted as is,
		// with no escaping here.
		if (textFrame != null)
		{
			xml += textFrame.toString();
		}

		if (widowControl != ExtendedBoolean.FALSE)
		{
			if (widowControl == ExtendedBoolean.TRUE)
			{
				xml += "<w:widowControl/>";
			}
			else
			{
				xml += "<w:widowControl w:val=\"0\"/>";
			}
		}

		if (numberingReference != null)
		{
			xml += numberingReference.toString();
		}
        
		if (suppressLineNumbers != ExtendedBoolean.FALSE)
		{
			if (suppressLineNumbers == ExtendedBoolean.TRUE)
			{
				xml += "<w:suppressLineNumbers/>";
			}
			else
			{
				xml += "<w:suppressLineNumbers w:val=\"0\"/>";
			}
		}
        
		// The w:pBdr wrapper appears only if at least one border is set, and its children are
		// written in the order top, left, bottom, right, between, bar, whatever the field order.
		if (barBorder != null || betweenBorder != null || topBorder != null 
                || leftBorder != null || bottomBorder != null || rightBorder != null)
		{
			xml += "<w:pBdr>";

			if (topBorder != null)
			{
				xml += topBorder.toString();
			}

			if (leftBorder != null)
			{
				xml += leftBorder.toString();
			}

			if (bottomBorder != null)
			{
				xml += bottomBorder.toString();
			}

			if (rightBorder != null)
			{
				xml += rightBorder.toString();
			}

			if (betweenBorder != null)
			{
				xml += betweenBorder.toString();
			}

			if (barBorder != null)
			{
				xml += barBorder.toString();
			}

			xml += "</w:pBdr>";
		}
        
		if (shading != null)
		{
			xml += shading.toString();
		}

		// An empty tab list produces no w:tabs wrapper at all; tabs are written in list order.
		if (tabs != null && tabs.size() > 0)
		{
			xml += "<w:tabs>";

			for (int i = 0; i < tabs.size(); i++)
			{
				xml += tabs.get(i).toString();
			}

			xml += "</w:tabs>";
		}

		if (suppressAutoHyphens != ExtendedBoolean.FALSE)
		{
			if (suppressAutoHyphens == ExtendedBoolean.TRUE)
			{
				xml += "<w:suppressAutoHyphens/>";
			}
			else
			{
				xml += "<w:suppressAutoHyphens w:val=\"0\"/>";
			}
		}

		if (kinsoku != ExtendedBoolean.FALSE)
		{
			if (kinsoku == ExtendedBoolean.TRUE)
			{
				xml += "<w:kinsoku/>";
			}
			else
			{
				xml += "<w:kinsoku w:val=\"0\"/>";
			}
		}

		if (wordWrap != ExtendedBoolean.FALSE)
		{
			if (wordWrap == ExtendedBoolean.TRUE)
			{
				xml += "<w:wordWrap/>";
			}
			else
			{
				xml += "<w:wordWrap w:val=\"0\"/>";
			}
		}

		// overflowPunct defaults to TRUE, so it is only written when it differs
		if (overflowPunct != ExtendedBoolean.TRUE)
		{
			// Here FALSE is the non-default value and is written with w:val="false", while any
			// third value falls through to w:val="0".
			if (overflowPunct == ExtendedBoolean.FALSE)
			{
				xml += "<w:overflowPunct w:val=\"false\"/>";
			}
			else
			{
				xml += "<w:overflowPunct w:val=\"0\"/>";
			}
		}

		if (topLinePunct != ExtendedBoolean.FALSE)
		{
			if (topLinePunct == ExtendedBoolean.TRUE)
			{
				xml += "<w:topLinePunct/>";
			}
			else
			{
				xml += "<w:topLinePunct w:val=\"0\"/>";
			}
		}        

		if (autoSpaceDe != ExtendedBoolean.FALSE)
		{
			if (autoSpaceDe == ExtendedBoolean.TRUE)
			{
				xml += "<w:autoSpaceDE/>";
			}
			else
			{
				xml += "<w:autoSpaceDE w:val=\"0\"/>";
			}
		}

		if (autoSpaceDn != ExtendedBoolean.FALSE)
		{
			if (autoSpaceDn == ExtendedBoolean.TRUE)
			{
				xml += "<w:autoSpaceDN/>";
			}
			else
			{
				xml += "<w:autoSpaceDN w:val=\"0\"/>";
			}
		}

		if (bidi != ExtendedBoolean.FALSE)
		{
			if (bidi == ExtendedBoolean.TRUE)
			{
				xml += "<w:bidi/>";
			}
			else
			{
				xml += "<w:bidi w:val=\"0\"/>";
			}
		}

		if (adjustRightInd != ExtendedBoolean.FALSE)
		{
			if (adjustRightInd == ExtendedBoolean.TRUE)
			{
				xml += "<w:adjustRightInd/>";
			}
			else
			{
				xml += "<w:adjustRightInd w:val=\"0\"/>";
			}
		}

		if (snapToGrid != ExtendedBoolean.FALSE)
		{
			if (snapToGrid == ExtendedBoolean.TRUE)
			{
				xml += "<w:snapToGrid/>";
			}
			else
			{
				xml += "<w:snapToGrid w:val=\"0\"/>";
			}
		}

		if (spacing != null)
		{
			xml += spacing.toString();
		}

		if (indentation != null)
		{
			xml += indentation.toString();
		}

		if (contextualSpacing != ExtendedBoolean.FALSE)
		{
			if (contextualSpacing == ExtendedBoolean.TRUE)
			{
				xml += "<w:contextualSpacing/>";
			}
			else
			{
				xml += "<w:contextualSpacing w:val=\"0\"/>";
			}
		}

		if (mirrorIndents != ExtendedBoolean.FALSE)
		{
			if (mirrorIndents == ExtendedBoolean.TRUE)
			{
				xml += "<w:mirrorIndents/>";
			}
			else
			{
				xml += "<w:mirrorIndents w:val=\"0\"/>";
			}
		}

		if (suppressOverlap != ExtendedBoolean.FALSE)
		{
			if (suppressOverlap == ExtendedBoolean.TRUE)
			{
				xml += "<w:suppressOverlap/>";
			}
			else
			{
				xml += "<w:suppressOverlap w:val=\"0\"/>";
			}
		}

		// Enum properties use NONE as unset and are converted to attribute text by WordEnumUtil.
		if (alignment != HorizontalAlignmentType.NONE)
		{
			xml += "<w:jc w:val=\"" + WordEnumUtil.toHorizontalAlignmentTypeValue(alignment) + "\"/>";
		}

		if (textFlow != TextDirection.NONE)
		{
			xml += "<w:textDirection w:val=\"" + WordEnumUtil.toTextDirectionValue(textFlow) + "\"/>";
		}

		if (textAlignment != VerticalTextAlignment.NONE)
		{
			xml += "<w:textAlignment w:val=\"" + WordEnumUtil.toVerticalTextAlignmentValue(textAlignment) + "\"/>";
		}

		if (textboxTightWrap != TextboxTightWrap.NONE)
		{
			xml += "<w:textboxTightWrap w:val=\"" + WordEnumUtil.toTextboxTightWrapValue(textboxTightWrap) + "\"/>";
		}

		// For example outlineLevel 0 is written as <w:outlineLvl w:val="0"/>, while the default -1
		// is skipped.
		if (outlineLevel >= 0)
		{
			xml += "<w:outlineLvl w:val=\"" + outlineLevel + "\"/>";
		}

		if (divId > -1)
		{
			xml += "<w:divId w:val=\"" + divId + "\"/>";
		}

		if (conditionalFormatting != null)
		{
			// The conditional formatting object's own string becomes the val attribute, so its
			// toString has to return bare attribute text rather than an element.
			xml += "<w:cnfStyle w:val=\"" + conditionalFormatting.toString() + "\"/>";
		}

		// Run properties follow all paragraph-level settings and are dropped when
		// RunProperties.isEmpty reports no content.
		String runProperties = this.runProperties.toString();
		if (!RunProperties.isEmpty(runProperties))
		{
			xml += runProperties;
		}

		// Section properties are written only when a section is attached; a null section
		// contributes nothing.
		if (section != null)
		{
			xml += section.toString();
		}

		// The revision snapshot is written last, inside this pPr, after the section properties.
		if (revision != null)
		{
			xml += revision.toString();
		}

		// For example, a default instance whose run properties render empty yields
		// <w:pPr></w:pPr>, which isEmpty recognises.
		xml += "</w:pPr>";
		return xml;
	}
}
