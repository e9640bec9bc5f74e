/*
 * Holds the settings of a word-processing document and writes them out as a complete w:settings
 * XML part. The constructor fills every field with a "not set" default: -1 for counts and
 * measures, FALSE for ExtendedBoolean flags, NONE for enums, null for optional child objects, and
 * empty lists. toString leaves out anything still at its default, so a fresh instance serializes
 * to an empty w:settings element. copy builds a fresh instance and then overwrites its fields.
 * Nested objects and list items are duplicated through their own copy methods.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.footnoteEndnote.EndnoteProperties;
import com.syterel.office.word.footnoteEndnote.FootnoteProperties;
import com.syterel.office.word.mailMerge.MailMergeSettings;
import com.syterel.office.word.math.MathProperties;

import java.util.ArrayList;
import java.util.List;

public class Settings 
{
	/**
	 * Carried over by copy and not otherwise read or written by the code here.
	 */
	private boolean writeFlag;

	/**
	 * Null means no zoom element is written; setZoom is the only way shown to give it a value.
	 */
	private Zoom zoom;
	/**
	 * When set, it is written straight after the XML declaration and root tag, ahead of every
	 * other child element.
	 */
	private WriteProtection writeProtection;
	private CaptionSettings captionSettings;

	/**
	 * Each entry is written through its own toString, in list order, after the
	 * hideGrammaticalErrors flag and before proofState.
	 */
	private List<WritingStyle> writingStyles;

	/**
	 * The entries are written inside one w:docVars wrapper, and only when the list has at least
	 * one entry, so an empty list leaves no empty wrapper behind.
	 */
	private List<DocumentVariable> documentVariables;
	/**
	 * Null means no protection element; when set, it is written after the revision-tracking flags.
	 */
	private DocumentProtection documentProtection;

	// Properties
	private ExtendedBoolean alignBordersAndEdges;
	private ExtendedBoolean alwaysMergeEmptyNamespace;
	private ExtendedBoolean alwaysShowPlaceholderText;

	private ExtendedBoolean autoFormatOverride;
	private ExtendedBoolean autoHyphenation;
	private ExtendedBoolean bookFoldPrinting;
	/**
	 * -1 means unset; toString writes it only when the value is zero or more.
	 */
	private int bookFoldPrintingSheets;
	private ExtendedBoolean bordersDoNotSurroundFooter;
	private ExtendedBoolean bordersDoNotSurroundHeader;
	/**
	 * Created by the constructor and never null in the code shown. toString writes it only when
	 * CompatibilitySettings.isEmptyElement rejects its output.
	 */
	private CompatibilitySettings compatibilitySettings;
	/**
	 * NONE means no characterSpacingControl element; other values are turned into attribute text
	 * by WordEnumUtil.
	 */
	private CharacterSpacing characterSpacingControl;
	private String clickAndTypeStyle;
	private String decimalSymbol;
	/**
	 * -1 means no default tab stop is written; 0 is a real value and is written as w:val="0".
	 */
	private int defaultTabStop;
	private String defaultTableStyle;
	private ExtendedBoolean displayBackgroundShape;
	private int displayHorizontalDrawingGridEvery;
	private int displayVerticalDrawingGridEvery;
	private DocumentType documentType;
	private ExtendedBoolean doNotAutoCompressPictures;

	private ExtendedBoolean doNotDemarcateInvalidXml;
	private ExtendedBoolean doNotDisplayPageBoundaries;
	private ExtendedBoolean doNotEmbedSmartTags;

	private ExtendedBoolean doNotHyphenateCaps;
	private ExtendedBoolean doNotIncludeSubdocsInStats;
	private ExtendedBoolean doNotShadeFormData;
	private ExtendedBoolean doNotTrackFormatting;

	private ExtendedBoolean doNotTrackMoves;
	private ExtendedBoolean doNotUseMarginsForDrawingGridOrigin;
	private ExtendedBoolean doNotValidateAgainstSchema;
	private int drawingGridHorizontalOrigin;
	private int drawingGridHorizontalSpacing;
	private int drawingGridVerticalOrigin;
	private int drawingGridVerticalSpacing;
	private ExtendedBoolean embedSystemFonts;
	private ExtendedBoolean embedTrueTypeFonts;
	private EndnoteProperties endnoteProperties;
	private ExtendedBoolean evenAndOddHeaders;
	private FootnoteProperties footnoteProperties;
	private ExtendedBoolean formsDesign;
	private ExtendedBoolean gutterAtTop;
	private ExtendedBoolean hideGrammaticalErrors;
	private ExtendedBoolean hideSpellingErrors;
	private int hyphenationZone;
	private ExtendedBoolean ignoreMixedContent;
	private ExtendedBoolean linkStyles;
	private String listSeparator;
	/**
	 * Created by the constructor. toString calls it without a null check and writes its XML only
	 * when MailMergeSettings.isEmpty rejects that XML.
	 */
	private MailMergeSettings mailMergeSettings; 
	private MathProperties mathProperties;
	private int consecutiveHyphenLimit;
	private ExtendedBoolean mirrorMargins;
	private ExtendedBoolean noPunctuationKerning;

	private ExtendedBoolean printFormsData;
	private ExtendedBoolean printFractionalCharacterWidth;
	private ExtendedBoolean printPostScriptOverText;
	private ExtendedBoolean printTwoOnOne;
	/**
	 * Optional; null leaves out the proof state. copy and toString both check for null first.
	 */
	private ProofState proofState;
	private ExtendedBoolean removeDateAndTime;

	private ExtendedBoolean removePersonalInformation;
	private ExtendedBoolean bookFoldRevPrinting;
	private ExtendedBoolean saveFormsData;
	private ExtendedBoolean saveInvalidXml;
	private ExtendedBoolean savePreviewPicture;
	private ExtendedBoolean saveSubsetFonts;
	private ExtendedBoolean saveXmlDataOnly;
	private ExtendedBoolean showEnvelope;
	private ExtendedBoolean showXMLTags;
	/**
	 * Each entry is copied one by one in copy and written in list order near the end of the part,
	 * before doNotEmbedSmartTags.
	 */
	private List<SmartTagType> smartTagTypes;
	private ExtendedBoolean strictFirstAndLastChars;
	private ExtendedBoolean styleLockQFSet;
	private ExtendedBoolean styleLockTheme;
	private String stylePaneFormatFilter;
	private String stylePaneSortMethod;
	private int summaryLength;
	private ExtendedBoolean trackRevisions;
	private ExtendedBoolean uiCompat97To2003;
	private ExtendedBoolean updateFields;
	private ExtendedBoolean useXSLTWhenSaving;
	private ThemeColorMapping themeColorMapping;
	private ThemeFontLanguage themeFontLanguage;

	/**
	 * Optional; when present, it is written after docVars and before the math properties.
	 */
	private DocumentRevisions documentRevisions;

	/**
	 * Holds the relationship target, not an id. toString registers it as an external relationship
	 * and writes only the generated id.
	 */
	private String attachedTemplate;
	/**
	 * Written entry by entry after uiCompat97To2003; an empty list adds nothing.
	 */
	private List<AttachedCustomXmlSchema> attachedCustomXmlSchemas;

	private DocumentView documentView;

	private static String cachedXml = "";

	/**
	 * Sets every field to its "not set" value, so that toString writes nothing but the root
	 * element until callers change something. It also creates the child objects that toString uses
	 * without null checks.
	 */
	public Settings()
	{
		// Lists start empty rather than null, so copy and toString can loop over them directly.
		writingStyles = new ArrayList<WritingStyle>();

		documentVariables = new ArrayList<DocumentVariable>();

		// -1 is the shared "not set" sentinel for the integer settings; toString tests each one
		// with >= 0. For example, summaryLength 50 is written as w:val="50", while -1 is skipped.
		bookFoldPrintingSheets = -1;
		// These child objects are always created here. This is why copy calls captionSettings,
		// compatibilitySettings, footnoteProperties and endnoteProperties without checking for
		// null.
		captionSettings = new CaptionSettings();
		characterSpacingControl = CharacterSpacing.NONE;
		compatibilitySettings = new CompatibilitySettings();
		consecutiveHyphenLimit = -1;
		defaultTabStop = -1;

		// Enum settings start at NONE, the value toString treats as absent.
		documentType = DocumentType.NONE;
		displayHorizontalDrawingGridEvery = -1;
		displayVerticalDrawingGridEvery = -1;

		drawingGridHorizontalOrigin = -1;
		drawingGridHorizontalSpacing = -1;
		drawingGridVerticalOrigin = -1;
		drawingGridVerticalSpacing = -1;

		hyphenationZone = -1;
		// mailMergeSettings and mathProperties are created here too. toString relies on that when
		// it calls their toString directly.
		mailMergeSettings = new MailMergeSettings();
		mathProperties = new MathProperties();
		footnoteProperties = new FootnoteProperties();
		endnoteProperties = new EndnoteProperties();

		summaryLength = -1;
		smartTagTypes = new ArrayList<SmartTagType>();
		attachedCustomXmlSchemas = new ArrayList<AttachedCustomXmlSchema>();

		documentView = DocumentView.NONE;

		// FALSE is the "leave out" value for every flag. TRUE is written as a bare element such as
		// <w:mirrorMargins/>. Any other ExtendedBoolean value is written with w:val="0".
		alignBordersAndEdges = ExtendedBoolean.FALSE;
		alwaysMergeEmptyNamespace = ExtendedBoolean.FALSE;
		alwaysShowPlaceholderText = ExtendedBoolean.FALSE;

		autoFormatOverride = ExtendedBoolean.FALSE;
		autoHyphenation = ExtendedBoolean.FALSE;
		bookFoldPrinting = ExtendedBoolean.FALSE;
		bookFoldRevPrinting = ExtendedBoolean.FALSE;
		bordersDoNotSurroundFooter = ExtendedBoolean.FALSE;
		bordersDoNotSurroundHeader = ExtendedBoolean.FALSE;
		displayBackgroundShape = ExtendedBoolean.FALSE;
		doNotAutoCompressPictures = ExtendedBoolean.FALSE;

		doNotDemarcateInvalidXml = ExtendedBoolean.FALSE;
		doNotDisplayPageBoundaries = ExtendedBoolean.FALSE;
		doNotEmbedSmartTags = ExtendedBoolean.FALSE;

		doNotHyphenateCaps = ExtendedBoolean.FALSE;
		doNotIncludeSubdocsInStats = ExtendedBoolean.FALSE;
		doNotShadeFormData = ExtendedBoolean.FALSE;
		doNotTrackFormatting = ExtendedBoolean.FALSE;

		doNotTrackMoves = ExtendedBoolean.FALSE;
		doNotUseMarginsForDrawingGridOrigin = ExtendedBoolean.FALSE;
		doNotValidateAgainstSchema = ExtendedBoolean.FALSE;
		embedSystemFonts = ExtendedBoolean.FALSE;
		embedTrueTypeFonts = ExtendedBoolean.FALSE;
		evenAndOddHeaders = ExtendedBoolean.FALSE;

		formsDesign = ExtendedBoolean.FALSE;
		gutterAtTop = ExtendedBoolean.FALSE;
		hideGrammaticalErrors = ExtendedBoolean.FALSE;
		hideSpellingErrors = ExtendedBoolean.FALSE;
		ignoreMixedContent = ExtendedBoolean.FALSE;
		linkStyles = ExtendedBoolean.FALSE;

		mirrorMargins = ExtendedBoolean.FALSE;
		noPunctuationKerning = ExtendedBoolean.FALSE;
		printFormsData = ExtendedBoolean.FALSE;
		printFractionalCharacterWidth = ExtendedBoolean.FALSE;
		printPostScriptOverText = ExtendedBoolean.FALSE;
		printTwoOnOne = ExtendedBoolean.FALSE;

		removeDateAndTime = ExtendedBoolean.FALSE;
		removePersonalInformation = ExtendedBoolean.FALSE;
		saveFormsData = ExtendedBoolean.FALSE;
		saveInvalidXml = ExtendedBoolean.FALSE;
		savePreviewPicture = ExtendedBoolean.FALSE;
		saveSubsetFonts = ExtendedBoolean.FALSE;

		saveXmlDataOnly = ExtendedBoolean.FALSE;
		showEnvelope = ExtendedBoolean.FALSE;
		showXMLTags = ExtendedBoolean.FALSE;
		strictFirstAndLastChars = ExtendedBoolean.FALSE;
		styleLockQFSet = ExtendedBoolean.FALSE;
		styleLockTheme = ExtendedBoolean.FALSE;
		trackRevisions = ExtendedBoolean.FALSE;
		uiCompat97To2003 = ExtendedBoolean.FALSE;
		updateFields = ExtendedBoolean.FALSE;
		useXSLTWhenSaving = ExtendedBoolean.FALSE;
	}

	/**
	 * Returns the result of copy() instead of calling Object.clone, so the declared
	 * CloneNotSupportedException is never thrown from here.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Deep copy. A new Settings supplies empty lists and fresh child objects, and then each field
	 * is overwritten. Scalars, strings and enum-style values are assigned by reference. Nested
	 * objects and list entries go through their own copy methods, so changes to the copy do not
	 * reach this instance through them.
	 */
	public Settings copy()
	{
		// Starting from the constructor means the lists are already empty and optional fields are
		// already null. The loops below only append, and a null optional field here stays null in
		// the copy.
		Settings copy = new Settings();

		copy.alignBordersAndEdges = alignBordersAndEdges;
		copy.alwaysMergeEmptyNamespace = alwaysMergeEmptyNamespace;
		copy.alwaysShowPlaceholderText = alwaysShowPlaceholderText;

		// Each schema is duplicated, not shared, so the two instances' lists hold separate
		// entries.
		for (AttachedCustomXmlSchema schema : attachedCustomXmlSchemas)
		{
			copy.attachedCustomXmlSchemas.add(schema.copy());
		}

		copy.attachedTemplate = attachedTemplate;

		copy.autoFormatOverride = autoFormatOverride;
		copy.autoHyphenation = autoHyphenation;
		copy.bookFoldPrinting = bookFoldPrinting;
		copy.bookFoldPrintingSheets = bookFoldPrintingSheets;
		copy.bordersDoNotSurroundFooter = bordersDoNotSurroundFooter;
		copy.bordersDoNotSurroundHeader = bordersDoNotSurroundHeader;
		// No null check here; the constructor's non-null instances are relied on for
		// captionSettings and compatibilitySettings.
		copy.captionSettings = captionSettings.copy();
		copy.compatibilitySettings = compatibilitySettings.copy();
		copy.characterSpacingControl = characterSpacingControl;
		copy.clickAndTypeStyle = clickAndTypeStyle;
		copy.decimalSymbol = decimalSymbol;
		copy.defaultTabStop = defaultTabStop;
		copy.defaultTableStyle = defaultTableStyle;
		copy.displayBackgroundShape = displayBackgroundShape;
		copy.displayHorizontalDrawingGridEvery = displayHorizontalDrawingGridEvery;
		copy.displayVerticalDrawingGridEvery = displayVerticalDrawingGridEvery;

		// Null-guarded because documentProtection has no default instance. When it is null, the
		// copy keeps the null set by its constructor.
		if (documentProtection != null)
		{
			copy.documentProtection = documentProtection.copy();
		}

		if (documentRevisions != null)
		{
			copy.documentRevisions = documentRevisions.copy();
		}

		copy.documentType = documentType;

		// Variables are copied in order, so the copy writes the same docVars sequence.
		for (DocumentVariable var : documentVariables)
		{
			copy.documentVariables.add(var.copy());
		}

		copy.doNotAutoCompressPictures = doNotAutoCompressPictures;

		copy.doNotDemarcateInvalidXml = doNotDemarcateInvalidXml;
		copy.doNotDisplayPageBoundaries = doNotDisplayPageBoundaries;
		copy.doNotEmbedSmartTags = doNotEmbedSmartTags;

		copy.doNotHyphenateCaps = doNotHyphenateCaps;
		copy.doNotIncludeSubdocsInStats = doNotIncludeSubdocsInStats;
		copy.doNotShadeFormData = doNotShadeFormData;
		copy.doNotTrackFormatting = doNotTrackFormatting;

		copy.doNotTrackMoves = doNotTrackMoves;
		copy.doNotUseMarginsForDrawingGridOrigin = doNotUseMarginsForDrawingGridOrigin;
		copy.doNotValidateAgainstSchema = doNotValidateAgainstSchema;
		copy.drawingGridHorizontalOrigin = drawingGridHorizontalOrigin;
		copy.drawingGridHorizontalSpacing = drawingGridHorizontalSpacing;
		copy.drawingGridVerticalOrigin = drawingGridVerticalOrigin;
		copy.drawingGridVerticalSpacing = drawingGridVerticalSpacing;
		copy.embedSystemFonts = embedSystemFonts;
		copy.embedTrueTypeFonts = embedTrueTypeFonts;
		// endnoteProperties and footnoteProperties are copied without a guard, on the assumption
		// that the constructor's instances are still there.
		copy.endnoteProperties = endnoteProperties.copy();
		copy.evenAndOddHeaders = evenAndOddHeaders;
		copy.footnoteProperties = footnoteProperties.copy();
		copy.writeFlag = writeFlag;

		copy.formsDesign = formsDesign;
		copy.gutterAtTop = gutterAtTop;
		copy.hideGrammaticalErrors = hideGrammaticalErrors;
		copy.hideSpellingErrors = hideSpellingErrors;
		copy.hyphenationZone = hyphenationZone;
		copy.ignoreMixedContent = ignoreMixedContent;
		copy.linkStyles = linkStyles;
		copy.listSeparator = listSeparator;

		// Guarded even though the constructor always creates it. If it ever became null, the copy
		// would keep its own fresh instance instead of a null.
		if (mailMergeSettings != null)
		{
			copy.mailMergeSettings = mailMergeSettings.copy();
		}

		if (mathProperties != null)
		{
			copy.mathProperties = mathProperties.copy();
		}

		copy.consecutiveHyphenLimit = consecutiveHyphenLimit;
		copy.mirrorMargins = mirrorMargins;
		copy.noPunctuationKerning = noPunctuationKerning;
		copy.printFormsData = printFormsData;
		copy.printFractionalCharacterWidth = printFractionalCharacterWidth;
		copy.printPostScriptOverText = printPostScriptOverText;
		copy.printTwoOnOne = printTwoOnOne;
		// proofState has no default, so the guard keeps a null source from calling copy.
		if (proofState != null)
		{
			copy.proofState = proofState.copy();
		}

		copy.removeDateAndTime = removeDateAndTime;
		copy.removePersonalInformation = removePersonalInformation;
		copy.bookFoldRevPrinting = bookFoldRevPrinting;
		copy.saveFormsData = saveFormsData;
		copy.saveInvalidXml = saveInvalidXml;
		copy.savePreviewPicture = savePreviewPicture;
		copy.saveSubsetFonts = saveSubsetFonts;
		copy.saveXmlDataOnly = saveXmlDataOnly;
		copy.showEnvelope = showEnvelope;
		copy.showXMLTags = showXMLTags;

		for (SmartTagType type : smartTagTypes)
		{
			copy.smartTagTypes.add(type.copy());
		}

		copy.strictFirstAndLastChars = strictFirstAndLastChars;
		copy.styleLockQFSet = styleLockQFSet;
		copy.styleLockTheme = styleLockTheme;
		copy.stylePaneFormatFilter = stylePaneFormatFilter;
		copy.stylePaneSortMethod = stylePaneSortMethod;
		copy.summaryLength = summaryLength;

		// Both theme objects start as null, and the guards leave the copy's fields null in that
		// case.
		if (themeColorMapping != null)
		{
			copy.themeColorMapping = themeColorMapping.copy();
		}

		if (themeFontLanguage != null)
		{
			copy.themeFontLanguage = themeFontLanguage.copy();
		}

		copy.trackRevisions = trackRevisions;
		copy.uiCompat97To2003 = uiCompat97To2003;
		copy.updateFields = updateFields;
		copy.useXSLTWhenSaving = useXSLTWhenSaving;
		copy.documentView = documentView;

		// writeProtection and zoom are optional; each is copied only when present.
		if (writeProtection != null)
		{
			copy.writeProtection = writeProtection.copy();
		}

		for (WritingStyle style : writingStyles)
		{
			copy.writingStyles.add(style.copy());
		}

		if (zoom != null)
		{
			copy.zoom = zoom.copy();
		}

		return copy;
	}

	/**
	 * Builds the whole settings part by string concatenation. Each block appends one child element
	 * only when its field differs from the constructor default. The order of the blocks is the
	 * element order in the output, and the schema sequence constrains that order, so moving a
	 * block changes the document's structure. Calling this method also registers a relationship
	 * for attachedTemplate on the shared SharedObjects instance.
	 */
	public String toString()
	{
		// XML declaration plus the opening root tag with its namespace declarations. The r prefix
		// is used later by attachedTemplate, and the w prefix by every element.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:settings xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";

		cachedXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:settings xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";
		
		int i;
		
		if (writeProtection != null)
		{
			// Replaces the header rather than appending to it. This only works because nothing has
			// been added yet, so writeProtection must stay the first child written. Moving it
			// after other blocks would discard what they wrote.
			xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:settings xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">" + writeProtection.toString();
		}

		// View and zoom come right after write protection, as the second and third possible
		// children.
		if (documentView != DocumentView.NONE)
		{
			xml = xml + "<w:view w:val=\"" + WordEnumUtil.toDocumentViewValue(documentView) + "\"/>";
		}

		if (zoom != null)
		{
			xml = xml + zoom.toString();
		}

		// Same three-way pattern as every flag below: FALSE writes nothing, TRUE writes the bare
		// element, and any other value writes w:val="0".
		if (removePersonalInformation != ExtendedBoolean.FALSE)
		{
			if (removePersonalInformation == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:removePersonalInformation/>";
			}
			else
			{
				xml = xml + "<w:removePersonalInformation w:val=\"0\"/>";
			}
		}

		if (removeDateAndTime != ExtendedBoolean.FALSE)
		{
			if (removeDateAndTime == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:removeDateAndTime/>";
			}
			else
			{
				xml = xml + "<w:removeDateAndTime w:val=\"0\"/>";
			}
		}

		if (doNotDisplayPageBoundaries != ExtendedBoolean.FALSE)
		{
			if (doNotDisplayPageBoundaries == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotDisplayPageBoundaries/>";
			}
			else
			{
				xml = xml + "<w:doNotDisplayPageBoundaries w:val=\"0\"/>";
			}
		}

		if (displayBackgroundShape != ExtendedBoolean.FALSE)
		{
			if (displayBackgroundShape == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:displayBackgroundShape/>";
			}
			else
			{
				xml = xml + "<w:displayBackgroundShape w:val=\"0\"/>";
			}
		}

		if (printPostScriptOverText != ExtendedBoolean.FALSE)
		{
			if (printPostScriptOverText == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:printPostScriptOverText/>";
			}
			else
			{
				xml = xml + "<w:printPostScriptOverText w:val=\"0\"/>";
			}
		}

		if (printFractionalCharacterWidth != ExtendedBoolean.FALSE)
		{
			if (printFractionalCharacterWidth == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:printFractionalCharacterWidth/>";
			}
			else
			{
				xml = xml + "<w:printFractionalCharacterWidth w:val=\"0\"/>";
			}
		}

		if (printFormsData != ExtendedBoolean.FALSE)
		{
			if (printFormsData == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:printFormsData/>";
			}
			else
			{
				xml = xml + "<w:printFormsData w:val=\"0\"/>";
			}
		}

		if (embedTrueTypeFonts != ExtendedBoolean.FALSE)
		{
			if (embedTrueTypeFonts == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:embedTrueTypeFonts/>";
			}
			else
			{
				xml = xml + "<w:embedTrueTypeFonts w:val=\"0\"/>";
			}
		}

		if (embedSystemFonts != ExtendedBoolean.FALSE)
		{
			if (embedSystemFonts == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:embedSystemFonts/>";
			}
			else
			{
				xml = xml + "<w:embedSystemFonts w:val=\"0\"/>";
			}
		}

		if (saveSubsetFonts != ExtendedBoolean.FALSE)
		{
			if (saveSubsetFonts == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:saveSubsetFonts/>";
			}
			else
			{
				xml = xml + "<w:saveSubsetFonts w:val=\"0\"/>";
			}
		}

		if (saveFormsData != ExtendedBoolean.FALSE)
		{
			if (saveFormsData == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:saveFormsData/>";
			}
			else
			{
				xml = xml + "<w:saveFormsData w:val=\"0\"/>";
			}
		}

		if (mirrorMargins != ExtendedBoolean.FALSE)
		{
			if (mirrorMargins == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:mirrorMargins/>";
			}
			else
			{
				xml = xml + "<w:mirrorMargins w:val=\"0\"/>";
			}
		}

		if (alignBordersAndEdges != ExtendedBoolean.FALSE)
		{
			if (alignBordersAndEdges == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:alignBordersAndEdges/>";
			}
			else
			{
				xml = xml + "<w:alignBordersAndEdges w:val=\"0\"/>";
			}
		}

		if (bordersDoNotSurroundHeader != ExtendedBoolean.FALSE)
		{
			if (bordersDoNotSurroundHeader == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:bordersDoNotSurroundHeader/>";
			}
			else
			{
				xml = xml + "<w:bordersDoNotSurroundHeader w:val=\"0\"/>";
			}
		}

		if (bordersDoNotSurroundFooter != ExtendedBoolean.FALSE)
		{
			if (bordersDoNotSurroundFooter == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:bordersDoNotSurroundFooter/>";
			}
			else
			{
				xml = xml + "<w:bordersDoNotSurroundFooter w:val=\"0\"/>";
			}
		}

		if (gutterAtTop != ExtendedBoolean.FALSE)
		{
			if (gutterAtTop == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:gutterAtTop/>";
			}
			else
			{
				xml = xml + "<w:gutterAtTop w:val=\"0\"/>";
			}
		}

		if (hideSpellingErrors != ExtendedBoolean.FALSE)
		{
			if (hideSpellingErrors == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:hideSpellingErrors/>";
			}
			else
			{
				xml = xml + "<w:hideSpellingErrors w:val=\"0\"/>";
			}
		}

		if (hideGrammaticalErrors != ExtendedBoolean.FALSE)
		{
			if (hideGrammaticalErrors == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:hideGrammaticalErrors/>";
			}
			else
			{
				xml = xml + "<w:hideGrammaticalErrors w:val=\"0\"/>";
			}
		}

		// Writing styles are concatenated in list order. An empty list writes nothing.
		for (i = 0; i < writingStyles.size(); i++)
		{
			xml = xml + writingStyles.get(i).toString();
		}

		if (proofState != null)
		{
			xml = xml + proofState.toString();
		}

		if (formsDesign != ExtendedBoolean.FALSE)
		{
			if (formsDesign == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:formsDesign/>";
			}
			else
			{
				xml = xml + "<w:formsDesign w:val=\"0\"/>";
			}
		}

		// The template path is not written inline. A new RelationshipItem of type attachedTemplate
		// with mode External is built around it, handed to the shared relationship registry, and
		// referenced by id.
		if (attachedTemplate != null)
		{
			// The template is registered as an external relationship and referenced by its id
			SharedObjects so = SharedObjects.getInstance();
			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/attachedTemplate", attachedTemplate, "External");

			// The id is "rId" followed by the item's hashCode; a hash of 12345 gives rId12345.
			// Because a new item is built on each call, the registry receives a new item every
			// time toString runs with a template set.
			relationshipItem.setId("rId" + relationshipItem.hashCode());

			so.addRelationship(relationshipItem);

			// The id is passed through Util.escapeXml before it is placed in the r:id attribute,
			// as is done for the other string-valued attributes.
			xml = xml + "<w:attachedTemplate r:id=\"" + Util.escapeXml(relationshipItem.getId()) + "\"/>";
		}

		if (linkStyles != ExtendedBoolean.FALSE)
		{
			if (linkStyles == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:linkStyles/>";
			}
			else
			{
				xml = xml + "<w:linkStyles w:val=\"0\"/>";
			}
		}

		// String settings use null as "unset". An empty string is not null, so it would still be
		// written as w:val="".
		if (stylePaneFormatFilter != null)
		{
			xml = xml + "<w:stylePaneFormatFilter w:val=\"" + Util.escapeXml(stylePaneFormatFilter) + "\"/>";
		}

		if (stylePaneSortMethod != null)
		{
			xml = xml + "<w:stylePaneSortMethod w:val=\"" + Util.escapeXml(stylePaneSortMethod) + "\"/>";
		}

		if (documentType != DocumentType.NONE)
		{
			xml = xml + "<w:documentType w:val=\"" + WordEnumUtil.toDocumentTypeValue(documentType) + "\"/>";
		}

		// The mail merge XML is always built, then checked with MailMergeSettings.isEmpty, so a
		// default mail merge object adds nothing.
		String value = mailMergeSettings.toString();

		if (!MailMergeSettings.isEmpty(value))
		{
			xml = xml + value;
		}

		if (trackRevisions != ExtendedBoolean.FALSE)
		{
			if (trackRevisions == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:trackRevisions/>";
			}
			else
			{
				xml = xml + "<w:trackRevisions w:val=\"0\"/>";
			}
		}

		if (doNotTrackMoves != ExtendedBoolean.FALSE)
		{
			if (doNotTrackMoves == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotTrackMoves/>";
			}
			else
			{
				xml = xml + "<w:doNotTrackMoves w:val=\"0\"/>";
			}
		}

		if (doNotTrackFormatting != ExtendedBoolean.FALSE)
		{
			if (doNotTrackFormatting == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotTrackFormatting/>";
			}
			else
			{
				xml = xml + "<w:doNotTrackFormatting w:val=\"0\"/>";
			}
		}

		// Document protection sits after the tracking flags and before autoFormatOverride.
		if (documentProtection != null)
		{
			xml = xml + documentProtection.toString();
		}

		if (autoFormatOverride != ExtendedBoolean.FALSE)
		{
			if (autoFormatOverride == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:autoFormatOverride/>";
			}
			else
			{
				xml = xml + "<w:autoFormatOverride w:val=\"0\"/>";
			}
		}

		if (styleLockTheme != ExtendedBoolean.FALSE)
		{
			if (styleLockTheme == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:styleLockTheme/>";
			}
			else
			{
				xml = xml + "<w:styleLockTheme w:val=\"0\"/>";
			}
		}

		if (styleLockQFSet != ExtendedBoolean.FALSE)
		{
			if (styleLockQFSet == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:styleLockQFSet/>";
			}
			else
			{
				xml = xml + "<w:styleLockQFSet w:val=\"0\"/>";
			}
		}

		// Zero or more is written and -1 is skipped. For example, defaultTabStop 720 appends
		// <w:defaultTabStop w:val="720"/>.
		if (defaultTabStop >= 0)
		{
			xml = xml + "<w:defaultTabStop w:val=\"" + defaultTabStop + "\"/>";
		}

		if (autoHyphenation != ExtendedBoolean.FALSE)
		{
			if (autoHyphenation == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:autoHyphenation/>";
			}
			else
			{
				xml = xml + "<w:autoHyphenation w:val=\"0\"/>";
			}
		}

		// Uses the same >= 0 rule as defaultTabStop; the constructor's -1 keeps the element out.
		if (consecutiveHyphenLimit >= 0)
		{
			xml = xml + "<w:consecutiveHyphenLimit w:val=\"" + consecutiveHyphenLimit + "\"/>";
		}

		if (hyphenationZone >= 0)
		{
			xml = xml + "<w:hyphenationZone w:val=\"" + hyphenationZone + "\"/>";
		}

		if (doNotHyphenateCaps != ExtendedBoolean.FALSE)
		{
			if (doNotHyphenateCaps == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotHyphenateCaps/>";
			}
			else
			{
				xml = xml + "<w:doNotHyphenateCaps w:val=\"0\"/>";
			}
		}

		if (showEnvelope != ExtendedBoolean.FALSE)
		{
			if (showEnvelope == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:showEnvelope/>";
			}
			else
			{
				xml = xml + "<w:showEnvelope w:val=\"0\"/>";
			}
		}

		if (summaryLength >= 0)
		{
			xml = xml + "<w:summaryLength w:val=\"" + summaryLength + "\"/>";
		}

		if (clickAndTypeStyle != null)
		{
			xml = xml + "<w:clickAndTypeStyle w:val=\"" + Util.escapeXml(clickAndTypeStyle) + "\"/>";
		}

		if (defaultTableStyle != null)
		{
			xml = xml + "<w:defaultTableStyle w:val=\"" + Util.escapeXml(defaultTableStyle) + "\"/>";
		}

		if (evenAndOddHeaders != ExtendedBoolean.FALSE)
		{
			if (evenAndOddHeaders == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:evenAndOddHeaders/>";
			}
			else
			{
				xml = xml + "<w:evenAndOddHeaders w:val=\"0\"/>";
			}
		}

		if (bookFoldRevPrinting != ExtendedBoolean.FALSE)
		{
			if (bookFoldRevPrinting == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:bookFoldRevPrinting/>";
			}
			else
			{
				xml = xml + "<w:bookFoldRevPrinting w:val=\"0\"/>";
			}
		}

		if (bookFoldPrinting != ExtendedBoolean.FALSE)
		{
			if (bookFoldPrinting == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:bookFoldPrinting/>";
			}
			else
			{
				xml = xml + "<w:bookFoldPrinting w:val=\"0\"/>";
			}
		}

		// Book-fold sheets is written after both book-fold flags, whatever the state of those
		// flags.
		if (bookFoldPrintingSheets >= 0)
		{
			xml = xml + "<w:bookFoldPrintingSheets w:val=\"" + bookFoldPrintingSheets + "\"/>";
		}

		// The four drawing grid spacing and display values each use the -1 sentinel independently,
		// so any subset of them can appear.
		if (drawingGridHorizontalSpacing >= 0)
		{
			xml = xml + "<w:drawingGridHorizontalSpacing w:val=\"" + drawingGridHorizontalSpacing + "\"/>";
		}

		if (drawingGridVerticalSpacing >= 0)
		{
			xml = xml + "<w:drawingGridVerticalSpacing w:val=\"" + drawingGridVerticalSpacing + "\"/>";
		}

		if (displayHorizontalDrawingGridEvery >= 0)
		{
			xml = xml + "<w:displayHorizontalDrawingGridEvery w:val=\"" + displayHorizontalDrawingGridEvery + "\"/>";
		}

		if (displayVerticalDrawingGridEvery >= 0)
		{
			xml = xml + "<w:displayVerticalDrawingGridEvery w:val=\"" + displayVerticalDrawingGridEvery + "\"/>";
		}

		if (doNotUseMarginsForDrawingGridOrigin != ExtendedBoolean.FALSE)
		{
			if (doNotUseMarginsForDrawingGridOrigin == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotUseMarginsForDrawingGridOrigin/>";
			}
			else
			{
				xml = xml + "<w:doNotUseMarginsForDrawingGridOrigin w:val=\"0\"/>";
			}
		}

		if (drawingGridHorizontalOrigin >= 0)
		{
			xml = xml + "<w:drawingGridHorizontalOrigin w:val=\"" + drawingGridHorizontalOrigin + "\"/>";
		}

		if (drawingGridVerticalOrigin >= 0)
		{
			xml = xml + "<w:drawingGridVerticalOrigin w:val=\"" + drawingGridVerticalOrigin + "\"/>";
		}

		if (doNotShadeFormData != ExtendedBoolean.FALSE)
		{
			if (doNotShadeFormData == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotShadeFormData/>";
			}
			else
			{
				xml = xml + "<w:doNotShadeFormData w:val=\"0\"/>";
			}
		}

		if (noPunctuationKerning != ExtendedBoolean.FALSE)
		{
			if (noPunctuationKerning == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:noPunctuationKerning/>";
			}
			else
			{
				xml = xml + "<w:noPunctuationKerning w:val=\"0\"/>";
			}
		}

		// Only non-NONE values are written, converted by WordEnumUtil.toCharacterSpacingValue.
		if (characterSpacingControl != CharacterSpacing.NONE)
		{
			xml = xml + "<w:characterSpacingControl w:val=\"" + WordEnumUtil.toCharacterSpacingValue(characterSpacingControl) + "\"/>";
		}

		if (printTwoOnOne != ExtendedBoolean.FALSE)
		{
			if (printTwoOnOne == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:printTwoOnOne/>";
			}
			else
			{
				xml = xml + "<w:printTwoOnOne w:val=\"0\"/>";
			}
		}

		if (strictFirstAndLastChars != ExtendedBoolean.FALSE)
		{
			if (strictFirstAndLastChars == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:strictFirstAndLastChars/>";
			}
			else
			{
				xml = xml + "<w:strictFirstAndLastChars w:val=\"0\"/>";
			}
		}

		if (savePreviewPicture != ExtendedBoolean.FALSE)
		{
			if (savePreviewPicture == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:savePreviewPicture/>";
			}
			else
			{
				xml = xml + "<w:savePreviewPicture w:val=\"0\"/>";
			}
		}

		if (doNotValidateAgainstSchema != ExtendedBoolean.FALSE)
		{
			if (doNotValidateAgainstSchema == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotValidateAgainstSchema/>";
			}
			else
			{
				xml = xml + "<w:doNotValidateAgainstSchema w:val=\"0\"/>";
			}
		}

		if (saveInvalidXml != ExtendedBoolean.FALSE)
		{
			if (saveInvalidXml == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:saveInvalidXml/>";
			}
			else
			{
				xml = xml + "<w:saveInvalidXml w:val=\"0\"/>";
			}
		}

		if (ignoreMixedContent != ExtendedBoolean.FALSE)
		{
			if (ignoreMixedContent == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:ignoreMixedContent/>";
			}
			else
			{
				xml = xml + "<w:ignoreMixedContent w:val=\"0\"/>";
			}
		}

		if (alwaysShowPlaceholderText != ExtendedBoolean.FALSE)
		{
			if (alwaysShowPlaceholderText == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:alwaysShowPlaceholderText/>";
			}
			else
			{
				xml = xml + "<w:alwaysShowPlaceholderText w:val=\"0\"/>";
			}
		}

		if (doNotDemarcateInvalidXml != ExtendedBoolean.FALSE)
		{
			if (doNotDemarcateInvalidXml == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotDemarcateInvalidXml/>";
			}
			else
			{
				xml = xml + "<w:doNotDemarcateInvalidXml w:val=\"0\"/>";
			}
		}

		if (saveXmlDataOnly != ExtendedBoolean.FALSE)
		{
			if (saveXmlDataOnly == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:saveXmlDataOnly/>";
			}
			else
			{
				xml = xml + "<w:saveXmlDataOnly w:val=\"0\"/>";
			}
		}

		if (useXSLTWhenSaving != ExtendedBoolean.FALSE)
		{
			if (useXSLTWhenSaving == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:useXSLTWhenSaving/>";
			}
			else
			{
				xml = xml + "<w:useXSLTWhenSaving w:val=\"0\"/>";
			}
		}

		if (showXMLTags != ExtendedBoolean.FALSE)
		{
			if (showXMLTags == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:showXMLTags/>";
			}
			else
			{
				xml = xml + "<w:showXMLTags w:val=\"0\"/>";
			}
		}

		if (alwaysMergeEmptyNamespace != ExtendedBoolean.FALSE)
		{
			if (alwaysMergeEmptyNamespace == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:alwaysMergeEmptyNamespace/>";
			}
			else
			{
				xml = xml + "<w:alwaysMergeEmptyNamespace w:val=\"0\"/>";
			}
		}

		if (updateFields != ExtendedBoolean.FALSE)
		{
			if (updateFields == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:updateFields/>";
			}
			else
			{
				xml = xml + "<w:updateFields w:val=\"0\"/>";
			}
		}

		// Footnote and endnote properties are serialized first and then checked by their classes'
		// static isEmpty. Default objects therefore leave no trace.
		String footnoteProps = footnoteProperties.toString();

		if (!FootnoteProperties.isEmpty(footnoteProps))
		{
			xml = xml + footnoteProps;
		}

		String endnoteProps = endnoteProperties.toString();

		if (!EndnoteProperties.isEmpty(endnoteProps))
		{
			xml = xml + endnoteProps;
		}

		// w:compat follows endnotePr in the schema sequence.
		String compatibilitySettingsValue = compatibilitySettings.toString();

		// The check uses isEmptyElement, the same style as CaptionSettings, rather than the
		// isEmpty used by the footnote, endnote, math and mail merge helpers.
		if (!CompatibilitySettings.isEmptyElement(compatibilitySettingsValue))
		{
			xml = xml + compatibilitySettingsValue;
		}

		// Only a non-empty list opens the w:docVars wrapper. Each variable supplies its own
		// element text.
		if (documentVariables.size() > 0)
		{
			xml = xml + "<w:docVars>";

			for (i = 0; i < documentVariables.size(); i++)
			{
				xml = xml + documentVariables.get(i).toString();
			}

			xml = xml + "</w:docVars>";
		}

		if (documentRevisions != null)
		{
			xml = xml + documentRevisions.toString();
		}

		// Math properties come after document revisions. They are built unconditionally and
		// dropped when MathProperties.isEmpty accepts the result.
		String mathPr = mathProperties.toString();

		if (!MathProperties.isEmpty(mathPr))
		{
			xml = xml + mathPr;
		}

		if (uiCompat97To2003 != ExtendedBoolean.FALSE)
		{
			if (uiCompat97To2003 == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:uiCompat97To2003/>";
			}
			else
			{
				xml = xml + "<w:uiCompat97To2003 w:val=\"0\"/>";
			}
		}

		// Custom XML schemas, theme font language and theme colour mapping follow here in that
		// order. Each is written only if present.
		for (i = 0; i < attachedCustomXmlSchemas.size(); i++)
		{
			xml = xml + attachedCustomXmlSchemas.get(i).toString();
		}

		if (themeFontLanguage != null)
		{
			xml = xml + themeFontLanguage.toString();
		}

		if (themeColorMapping != null)
		{
			xml = xml + themeColorMapping.toString();
		}

		if (doNotIncludeSubdocsInStats != ExtendedBoolean.FALSE)
		{
			if (doNotIncludeSubdocsInStats == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotIncludeSubdocsInStats/>";
			}
			else
			{
				xml = xml + "<w:doNotIncludeSubdocsInStats w:val=\"0\"/>";
			}
		}

		if (doNotAutoCompressPictures != ExtendedBoolean.FALSE)
		{
			if (doNotAutoCompressPictures == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotAutoCompressPictures/>";
			}
			else
			{
				xml = xml + "<w:doNotAutoCompressPictures w:val=\"0\"/>";
			}
		}

		// Caption settings are always created by the constructor, so the emptiness check alone
		// decides whether they appear.
		String captionSettingsValue = captionSettings.toString();

		if (!CaptionSettings.isEmptyElement(captionSettingsValue))
		{
			xml = xml + captionSettingsValue;
		}

		// Smart tag types are written in list order just before doNotEmbedSmartTags.
		for (i = 0; i < smartTagTypes.size(); i++)
		{
			xml = xml + smartTagTypes.get(i).toString();
		}

		if (doNotEmbedSmartTags != ExtendedBoolean.FALSE)
		{
			if (doNotEmbedSmartTags == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotEmbedSmartTags/>";
			}
			else
			{
				xml = xml + "<w:doNotEmbedSmartTags w:val=\"0\"/>";
			}
		}

		// The decimal symbol and list separator are the last children. Their values are escaped,
		// so characters such as & or < cannot break the attribute.
		if (decimalSymbol != null)
		{
			xml = xml + "<w:decimalSymbol w:val=\"" + Util.escapeXml(decimalSymbol) + "\"/>";
		}

		if (listSeparator != null)
		{
			xml = xml + "<w:listSeparator w:val=\"" + Util.escapeXml(listSeparator) + "\"/>";
		}

		// Closes the root opened in the header, whichever of the children above were written.
		xml = xml + "</w:settings>";

		return xml;
	}

	/**
	 * Replaces the zoom reference without copying it, so later changes to the passed object show
	 * up in the XML. Passing null removes the zoom element from the output.
	 */
	public void setZoom(Zoom zoom)
	{
		this.zoom = zoom;
	}
}
