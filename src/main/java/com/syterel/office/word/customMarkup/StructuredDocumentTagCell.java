package com.syterel.office.word.customMarkup;

import com.syterel.office.word.RunProperties;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A StructuredDocumentTagCell object specifies a content control which wraps
 * table cell content.
 */
public class StructuredDocumentTagCell implements ICellContent {

    private List<ICellContent> children;
    private StructuredDocumentTagProperties properties;
    private RunProperties runProperties;

    public StructuredDocumentTagCell() {
        children = new ArrayList<ICellContent>();
        properties = new StructuredDocumentTagProperties();
        runProperties = new RunProperties();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagCell object.
     * 
     * @return The newly created copy of this StructuredDocumentTagCell.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public ICellContent copyCellContent() {
        return copy();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagCell object.
     * 
     * @return The newly created copy of this StructuredDocumentTagCell.
     */
    public StructuredDocumentTagCell copy() {
        StructuredDocumentTagCell copy = new StructuredDocumentTagCell();

        for (ICellContent child : children) {
            // Children are copied through copyCellContent(), and both property objects are copied,
            // so the copy shares nothing with this cell.
            copy.children.add(child != null ? child.copyCellContent() : null);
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

        // The sdtEndPr element appears only for non-empty run properties, after sdtPr and before
        // sdtContent.
        if (!RunProperties.isEmpty(runPropertiesXml)) {
            data += "<w:sdtEndPr>" + runPropertiesXml + "</w:sdtEndPr>";
        }

        // The sdtContent element is always written, so a cell tag with no children still yields an
        // empty content element.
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
