package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.IContentRunContent;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRunTrackChangeContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A SmartTag object specifies that the contents of this run are wrapped within
 * a smart tag run for the specified smart tag data type, given by an element
 * name and a URI.
 */
public class SmartTag implements IContentRunContent {

    private String element;
    private String uri;
    private List<IParagraphContent> children;
    private List<SmartTagProperty> properties;

    public SmartTag() {
        children = new ArrayList<IParagraphContent>();
        properties = new ArrayList<SmartTagProperty>();
    }

    /**
     * Creates a deep copy of a SmartTag object.
     * 
     * @return The newly created copy of this SmartTag.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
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
     * Creates a deep copy of a SmartTag object.
     * 
     * @return The newly created copy of this SmartTag.
     */
    public SmartTag copy() {
        // Children are copied through copyContent() and properties through
        // SmartTagProperty.copy(), so the copy shares neither list nor its entries. Every child
        // must be non-null.
        SmartTag copy = new SmartTag();

        for (IParagraphContent item : children) {
            copy.children.add(item.copyContent());
        }

        copy.element = element;
        copy.uri = uri;

        for (SmartTagProperty item : properties) {
            copy.properties.add(item.copy());
        }

        return copy;
    }

    @Override
    public String toString() {
        String data = "";

        if (uri != null) {
            data = " w:uri=\"" + Util.escapeXml(uri) + "\"";
        }

        if (element != null) {
            data += (" w:element=\"" + Util.escapeXml(element) + "\"");
        }

        // The uri attribute always comes before element. Each is left out when null.
        data = "<w:smartTag" + data + ">";

        // The smartTagPr wrapper is written only when at least one property exists. An empty list
        // produces no wrapper at all.
        if (properties.size() > 0) {
            data += "<w:smartTagPr>";

            for (int i = 0; i < properties.size(); i++) {
                data += properties.get(i).toString();
            }

            data += "</w:smartTagPr>";
        }

        int size = children.size();

        for (int i = 0; i < size; i++) {
            // Null children are skipped, while properties are written without a null check.
            if (children.get(i) != null) {
                data += children.get(i).toString();
            }
        }

        data += "</w:smartTag>";

        return data;
    }

}
