package com.syterel.office.word.customMarkup;

import com.syterel.office.word.IBlockContent;
import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.RunProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A StructuredDocumentTag object specifies that this block-level content is
 * wrapped within a content control element.
 */
public class StructuredDocumentTag implements IBlockContent {

    private List<IBlockElement> children;
    private StructuredDocumentTagProperties properties;
    private RunProperties runProperties;

    public StructuredDocumentTag() {
        children = new ArrayList<IBlockElement>();
        properties = new StructuredDocumentTagProperties();
        runProperties = new RunProperties();
    }

    @Override
    public IBlockElement copyBlock() {
        return copy();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTag object.
     * 
     * @return The newly created copy of this StructuredDocumentTag.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTag object.
     * 
     * @return The newly created copy of this StructuredDocumentTag.
     */
    public StructuredDocumentTag copy() {
        StructuredDocumentTag copy = new StructuredDocumentTag();

        for (IBlockElement child : children) {
            copy.children.add(child.copyBlock());
        }

        // Children are copied through copyBlock(), and both property objects are copied, so
        // nothing is shared with this tag.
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

        // The sdtEndPr element is written only when the run properties have content. It sits
        // between sdtPr and sdtContent.
        if (!RunProperties.isEmpty(runPropertiesXml)) {
            data += "<w:sdtEndPr>" + runPropertiesXml + "</w:sdtEndPr>";
        }

        // The sdtContent element is always written, even when there are no children.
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
