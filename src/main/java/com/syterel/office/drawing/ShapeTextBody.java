/*
 * Holds the text of a shape as body properties, an optional list style and a list of paragraphs,
 * written as an a:txBody element. copy deep-copies each part, and each paragraph through its own
 * copy.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class ShapeTextBody {

    private TextListStyle listStyle;
    private List<TextParagraph> paragraphs;
    private TextBodyProperties bodyProperties;

    /**
     * Body properties and an empty paragraph list are created here, and copy and toString use both
     * without a null check.
     */
    public ShapeTextBody() {
        bodyProperties = new TextBodyProperties();
        paragraphs = new ArrayList<TextParagraph>();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ShapeTextBody copy() {
        ShapeTextBody copy = new ShapeTextBody();
        copy.bodyProperties = bodyProperties.copy();

        if (listStyle != null) {
            copy.listStyle = listStyle.copy();
        }

        for (TextParagraph item : paragraphs) {
            copy.paragraphs.add(item.copy());
        }

        return copy;
    }


    /**
     * Body properties are always written first, then the list style if set, then the paragraphs in
     * list order. With no paragraphs the element holds only the body properties.
     */
    public String toString() {
        String s = "";

        s += bodyProperties.toString();

        if (listStyle != null) {
            s += listStyle.toString();
        }

        for (int i = 0; i < paragraphs.size(); i++) {
            s += paragraphs.get(i).toString();
        }

        s += "</a:txBody>";

        return "<a:txBody>" + s;
      }

}
