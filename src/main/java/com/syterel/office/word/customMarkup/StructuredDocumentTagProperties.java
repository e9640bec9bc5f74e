/*
 * Holds the property set of a content control and turns it into a w:sdtPr element. copy()
 * duplicates each nested object that is present, and toString() writes the child elements in a
 * fixed order. At most one control-type element is written, even when several type flags or
 * objects are set. isEmpty() lets the wrapping sdt classes leave out an sdtPr element that has no
 * children.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;

/**
 * A StructuredDocumentTagProperties object specifies the properties which
 * should be applied to the current content control instance.
 */
public class StructuredDocumentTagProperties {

    private String alias;
    private DataBinding dataBinding;
    private String docPart;
    private RunProperties runProperties;
    private String tag;
    private ExtendedBoolean temporary;
    private LockingType lockType;
    /**
     * A value of -1 means no id: toString() writes w:id only when id > -1, so an id of 0 is still
     * written, as <w:id w:val="0"/>.
     */
    private long id;
    private boolean bibliography;
    private boolean aliasOnly;
    private boolean citation;
    private boolean group;
    private boolean picture;
    private boolean richText;

    /**
     * These objects are null when absent. When more than one is set, the precedence chain in
     * toString() picks the one that is written, and the others are silently left out.
     */
    private ComboBox comboBox;
    private StructuredDocumentTagDate date;
    private DocumentPartGallery docPartGallery;
    private BuiltinDocumentPart builtinDocPart;
    private DropDownList dropDownList;

    private StandardDocumentTagCheckBox checkBox;
    /**
     * Like temporary, FALSE leaves the element out, TRUE writes a bare element, and any other
     * ExtendedBoolean value writes w:val="0".
     */
    private ExtendedBoolean showingPlaceholder;
    private StructuredDocumentTagText text;

    public StructuredDocumentTagProperties() {
        runProperties = new RunProperties();
        temporary = ExtendedBoolean.FALSE;
        lockType = LockingType.NONE;
        id = -1;
        showingPlaceholder = ExtendedBoolean.FALSE;
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagProperties object.
     * 
     * @return The newly created copy of this StructuredDocumentTagProperties.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Nested objects are copied only when they are non-null, so an absent part stays null in the
     * copy. runProperties is copied without a null check and relies on the constructor having set
     * it. checkBox.copy() shares its symbol objects with the original, and date.copy() shares its
     * Date, so the copy is not fully independent there.
     */
    public StructuredDocumentTagProperties copy() {
        StructuredDocumentTagProperties copy = new StructuredDocumentTagProperties();

        copy.alias = alias;

        if (builtinDocPart != null) {
            copy.builtinDocPart = builtinDocPart.copy();
        }

        if (comboBox != null) {
            copy.comboBox = comboBox.copy();
        }

        if (dataBinding != null) {
            copy.dataBinding = dataBinding.copy();
        }

        if (date != null) {
            copy.date = date.copy();
        }

        if (docPartGallery != null) {
            copy.docPartGallery = docPartGallery.copy();
        }

        if (dropDownList != null) {
            copy.dropDownList = dropDownList.copy();
        }

        copy.id = id;
        copy.bibliography = bibliography;
        copy.citation = citation;
        copy.aliasOnly = aliasOnly;
        copy.group = group;
        copy.picture = picture;
        copy.richText = richText;
        copy.lockType = lockType;
        copy.docPart = docPart;
        copy.runProperties = runProperties.copy();
        copy.showingPlaceholder = showingPlaceholder;
        copy.tag = tag;
        copy.temporary = temporary;

        if (text != null) {
            copy.text = text.copy();
        }

        if (checkBox != null) {
            copy.checkBox = checkBox.copy();
        }

        return copy;
    }

    @Override
    public String toString() {
        String data = "<w:sdtPr>";

        String runPropertiesXml = runProperties.toString();

        if (!RunProperties.isEmpty(runPropertiesXml)) {
            // Run properties go right after the opening tag and only when their own XML is not
            // empty, so an unset RunProperties adds nothing here.
            data = "<w:sdtPr>" + runPropertiesXml;
        }

        if (alias != null) {
            data += "<w:alias w:val=\"" + Util.escapeXml(alias) + "\"/>";
        }

        if (lockType != LockingType.NONE) {
            data += "<w:lock w:val=\"" + WordEnumUtil.toLockingTypeValue(lockType) + "\"/>";
        }

        if (id > -1) {
            data += "<w:id w:val=\"" + id + "\"/>";
        }

        if (docPart != null) {
            data += "<w:placeholder>" + "<w:docPart w:val=\"" + Util.escapeXml(docPart) + "\"/>" + "</w:placeholder>";
        }
        
        // For example, TRUE gives <w:showingPlcHdr/>, FALSE gives nothing, and any third
        // ExtendedBoolean value gives <w:showingPlcHdr w:val="0"/>.
        if (showingPlaceholder != ExtendedBoolean.FALSE) {    		 
        	 if (showingPlaceholder == ExtendedBoolean.TRUE) {
        		 data += "<w:showingPlcHdr/>";
        	 }
        	 else {
        		 data += "<w:showingPlcHdr w:val=\"0\"/>";
        	 }
         } 

        if (dataBinding != null) {
            data += dataBinding.toString();
        }

        if (temporary != ExtendedBoolean.FALSE) {
      		 if (temporary == ExtendedBoolean.TRUE) {
       		 	data += "<w:temporary/>";
      		 }
      		 else {
      			 data += "<w:temporary w:val=\"0\"/>";
      		 }
        } 

        if (tag != null) {
            data += "<w:tag w:val=\"" + Util.escapeXml(tag) + "\"/>";
        }

        // Only one content control type is written, in this order of precedence.
        if (aliasOnly) {
            // aliasOnly outranks every other type, so a set checkBox or date is dropped. This
            // empty w:alias is also written in addition to any w:alias with a value written above.
            data += "<w:alias/>";
        } else if (checkBox != null) {
            data += checkBox.toString();
        } else if (comboBox != null) {
            data += comboBox.toString();
        } else if (date != null) {
            data += date.toString();
        } else if (docPartGallery != null) {
            data += docPartGallery.toString();
        } else if (builtinDocPart != null) {
            data += builtinDocPart.toString();
        } else if (dropDownList != null) {
            data += dropDownList.toString();
        } else if (picture) {
            data += "<w:picture/>";
        } else if (richText) {
            data += "<w:richText/>";
        } else if (text != null) {
            data += text.toString();
        } else if (citation) {
            data += "<w:citation/>";
        } else if (group) {
            data += "<w:group/>";
        } else if (bibliography) {
            data += "<w:bibliography/>";
        }

        data += "</w:sdtPr>";

        return data;
    }

    /**
     * Only the exact string with nothing between the tags counts as empty, so whitespace or any
     * child makes this false. A null argument throws a NullPointerException.
     */
    static boolean isEmpty(String xml) {
        if (xml.equals("<w:sdtPr></w:sdtPr>")) {
            return true;
        }

        return false;
    }

}
