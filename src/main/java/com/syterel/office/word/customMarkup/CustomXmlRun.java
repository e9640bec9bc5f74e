package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.IContentRunContent;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRunTrackChangeContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A CustomXmlRun object specifies that the contents of this run are wrapped
 * within a custom XML markup element.
 */
public class CustomXmlRun implements IContentRunContent {

    private String element;
    private String uri;
    private List<IParagraphContent> children;
    private CustomXmlProperties properties;

    public CustomXmlRun() {
        children = new ArrayList<IParagraphContent>();
        properties = new CustomXmlProperties();
    }

    /**
     * Creates a deep copy of a CustomXmlRun object.
     * 
     * @return The newly created copy of this CustomXmlRun.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the deep copy from copy() without calling super.clone(), so the result does not
        // share children or properties with this run.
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
     * Creates a deep copy of a CustomXmlRun object.
     * 
     * @return The newly created copy of this CustomXmlRun.
     */
    public CustomXmlRun copy() {
        // Each child is duplicated through copyContent() and the properties through copy(), so
        // editing the copy never changes this run. Every child must be non-null here.
        CustomXmlRun copy = new CustomXmlRun();
        for (IParagraphContent child : children) {
            copy.children.add(child.copyContent());
        }
        copy.element = element;
        copy.uri = uri;
        copy.properties = properties.copy();
        return copy;
    }

    @Override
    public String toString() {
        // Each attribute is written only when it is non-null, always with uri before element.
        String data = "";

        if (uri != null) {
            data = " w:uri=\"" + Util.escapeXml(uri) + "\"";
        }

        if (element != null) {
            data += (" w:element=\"" + Util.escapeXml(element) + "\"");
        }

        data = "<w:customXml" + data + ">";

        String propertiesXml = properties.toString();

        // The properties are left out when they serialize to the bare empty wrapper.
        if (!CustomXmlProperties.isEmpty(propertiesXml)) {
        	data += propertiesXml;
        }

        int size = children.size();

        for (int i = 0; i < size; i++) {
            // Null children are skipped, not written.
            if (children.get(i) != null) {
                data += children.get(i).toString();
            }
        }

        data += "</w:customXml>";

        return data;
    }

}
