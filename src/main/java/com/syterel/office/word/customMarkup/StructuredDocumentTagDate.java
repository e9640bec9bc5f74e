package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import java.util.Date;

/**
 * A StructuredDocumentTagDate object represents the date picker properties of
 * a content control.
 */
public class StructuredDocumentTagDate {

    private String dateFormat;
    private String lid;
    private CalendarType calendar;
    private Date fullDate;
    private DateMappingType storeMappedDataAs;

    public StructuredDocumentTagDate() {
        // The NONE defaults mean that the storeMappedDataAs and calendar elements are left out.
        calendar = CalendarType.NONE;
        storeMappedDataAs = DateMappingType.NONE;
    }

    /**
     * Creates a copy of a StructuredDocumentTagDate object.
     * 
     * @return The newly created copy of this StructuredDocumentTagDate.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a copy of a StructuredDocumentTagDate object. The full date is
     * shared with this object.
     * 
     * @return The newly created copy of this StructuredDocumentTagDate.
     */
    public StructuredDocumentTagDate copy() {
        StructuredDocumentTagDate copy = new StructuredDocumentTagDate();
        copy.calendar = this.calendar;
        copy.dateFormat = dateFormat;
        copy.lid = lid;
        copy.fullDate = fullDate;
        copy.storeMappedDataAs = storeMappedDataAs;
        return copy;
    }

    @Override
    public String toString() {
        String data = "";

        // The full date is an attribute of w:date, formatted by Util.formatDate(), not a child
        // element.
        if (fullDate != null) {
            data = " w:fullDate=\"" + Util.formatDate(fullDate) + "\"";
        }

        // The w:date element and its closing tag are always written. The children follow in the
        // order dateFormat, lid, storeMappedDataAs, calendar, and each is left out when unset.
        data = "<w:date" + data + ">";

        if (dateFormat != null) {
            data += "<w:dateFormat w:val=\"" + Util.escapeXml(dateFormat) + "\"/>";
        }

        if (lid != null) {
            data += "<w:lid w:val=\"" + Util.escapeXml(lid) + "\"/>";
        }

        if (storeMappedDataAs != DateMappingType.NONE) {
            data += "<w:storeMappedDataAs w:val=\"" + WordEnumUtil.toDateMappingTypeValue(storeMappedDataAs) + "\"/>";
        }

        if (calendar != CalendarType.NONE) {
            data += "<w:calendar w:val=\"" + WordEnumUtil.toCalendarTypeValue(calendar) + "\"/>";
        }

        data += "</w:date>";

        return data;
    }

}
