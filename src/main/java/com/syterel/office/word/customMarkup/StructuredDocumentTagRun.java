package com.syterel.office.word.customMarkup;

import com.syterel.office.word.IContentRunContent;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRunTrackChangeContent;
import com.syterel.office.word.RunProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A StructuredDocumentTagRun object specifies that the contents of this run are
 * wrapped within a content control element.
 */
public class StructuredDocumentTagRun implements IContentRunContent {

    private List<IParagraphContent> children;
    private StructuredDocumentTagProperties properties;
    private RunProperties runProperties;

    public StructuredDocumentTagRun() {
        children = new ArrayList<IParagraphContent>();
        properties = new StructuredDocumentTagProperties();
        runProperties = new RunProperties();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagRun object.
     * 
     * @return The newly created copy of this StructuredDocumentTagRun.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the deep copy from copy() without calling super.clone().
        return copy();
    }

    @Override
    public IParagraphContent copyContent() {
        return copy();
    }

    @Override
    public IRunTrackChangeContent copyRunTrackChange() {
        return copy();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagRun object.
     * 
     * @return The newly created copy of this StructuredDocumentTagRun.
     */
    public StructuredDocumentTagRun copy() {
        // Children are copied through copyContent(), and both property objects are copied. The
        // copy shares nothing with this run, and every child must be non-null.
        StructuredDocumentTagRun copy = new StructuredDocumentTagRun();

        for (IParagraphContent child : children) {
            copy.children.add(child.copyContent());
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

        // The sdtEndPr element is written only for non-empty run properties, and always before
        // sdtContent.
        if (!RunProperties.isEmpty(runPropertiesXml)) {
            data += "<w:sdtEndPr>" + runPropertiesXml + "</w:sdtEndPr>";
        }

        // The sdtContent element is always written, so an empty run tag still has a content
        // element.
        data += "<w:sdtContent>";

        int size = children.size();

        for (int i = 0; i < size; i++) {
            if (children.get(i) != null) {
                // Null children are skipped.
                data += children.get(i).toString();
            }
        }

        data += "</w:sdtContent>";
        data += "</w:sdt>";

        return data;
    }

}
