/*
 * Holds a rich text body for chart text and serializes it as a c:rich element. The element is made
 * of the body properties, an optional list style, then each paragraph in order. copy calls copy on
 * the always-present body properties, on the list style when set and on every paragraph.
 */
package com.syterel.office.charts;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class RichText {

    private TextBodyProperties bodyProperties = new TextBodyProperties();
    private TextListStyle listStyle;
    private List<TextParagraph> paragraphs = new ArrayList<>();

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public RichText copy()
    {
        RichText richText = new RichText();

        for(TextParagraph paragraph : paragraphs)
        {
            richText.paragraphs.add(paragraph.copy());
        }

        richText.bodyProperties = bodyProperties.copy();

        if(listStyle != null)
        {
            richText.listStyle = listStyle.copy();
        }

        return richText;
    }

    @Override
    public String toString()
    {
        // The body properties are written unconditionally and first, so a RichText with no
        // paragraphs still emits them.
        String element = "<c:rich>" + bodyProperties.toString();

        if(listStyle != null)
        {
            element += listStyle.toString();
        }

        for(int i=0; i < paragraphs.size(); i++)
        {
            element += paragraphs.get(i).toString();
        }

        element += "</c:rich>";

        return element;
    }
}
