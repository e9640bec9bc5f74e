package com.syterel.office.word.customMarkup;

import com.syterel.office.word.RunProperties;
import com.syterel.office.word.tables.IRowContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A StructuredDocumentTagRow object specifies a content control which wraps
 * table row content.
 */
public class StructuredDocumentTagRow implements IRowContent {

    private List<IRowContent> children;
    private StructuredDocumentTagProperties properties;
    private RunProperties runProperties;

    public StructuredDocumentTagRow() {
        children = new ArrayList<IRowContent>();
        properties = new StructuredDocumentTagProperties();
        runProperties = new RunProperties();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagRow object.
     * 
     * @return The newly created copy of this StructuredDocumentTagRow.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public IRowContent copyRow() {
        return copy();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagRow object.
     * 
     * @return The newly created copy of this StructuredDocumentTagRow.
     */
    public StructuredDocumentTagRow copy() {
        StructuredDocumentTagRow copy = new StructuredDocumentTagRow();

        for (IRowContent child : children) {
            // Children are copied through copyRow(), and both property objects are copied, so the
            // copy is independent of this row.
            copy.children.add(child != null ? child.copyRow() : null);
        }

        copy.runProperties = runProperties.copy();
        copy.properties = properties.copy();
        return copy;
    }

    @Override
    public String toString() {
        // The sdtPr element is left out when the properties serialize to only the empty wrapper.
        String data = "<w:sdt>";

        String propertiesXml = properties.toString();

        if (!StructuredDocumentTagProperties.isEmpty(propertiesXml)) {
            data = "<w:sdt>" + propertiesXml;
        }

        String runPropertiesXml = runProperties.toString();

        // The sdtEndPr element appears only when the run properties are non-empty, before
        // sdtContent.
        if (!RunProperties.isEmpty(runPropertiesXml)) {
            data += "<w:sdtEndPr>" + runPropertiesXml + "</w:sdtEndPr>";
        }

        // The sdtContent element is always written, even for a row tag with no children.
        data += "<w:sdtContent>";

        int size = children.size();

        for (int i = 0; i < size; i++) {
            // Null children are skipped.
            if (children.get(i) != null) {
                data += children.get(i).toString();
            }
        }

        data += "</w:sdtContent>";
        data += "</w:sdt>";

        return data;
    }

}
