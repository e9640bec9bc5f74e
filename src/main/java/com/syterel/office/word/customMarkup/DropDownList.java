package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A DropDownList object represents a drop-down list content control and its
 * list items.
 */
public class DropDownList {

    private List<DropDownListItem> items;
    private String lastValue;

    public DropDownList() {
        items = new ArrayList<DropDownListItem>();
    }

    /**
     * Creates a deep copy of a DropDownList object.
     * 
     * @return The newly created copy of this DropDownList.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a DropDownList object.
     * 
     * @return The newly created copy of this DropDownList.
     */
    public DropDownList copy() {
        // Items are copied one by one, so the copy's list and items are not shared with this list.
        DropDownList copy = new DropDownList();

        for (DropDownListItem item : items) {
            copy.items.add(item.copy());
        }

        copy.lastValue = lastValue;
        return copy;
    }

    @Override
    public String toString() {
        String data = "";

        // The lastValue attribute is optional and is left out when null.
        if (lastValue != null) {
            data = " w:lastValue=\"" + Util.escapeXml(lastValue) + "\"";
        }

        data = "<w:dropDownList" + data + ">";

        int size = items.size();

        for (int i = 0; i < size; i++) {
            // Items are written in list order with no null check, so every item must be non-null.
            data += items.get(i).toString();
        }

        data += "</w:dropDownList>";

        return data;
    }

}
