/*
 * Groups the caption definitions and automatic captions and writes them inside one w:captions
 * element. copy() copies each entry of both lists, so the copy can be changed without touching the
 * original. Caption entries are written first, and the w:autoCaptions wrapper appears only when
 * that list has entries.
 */
package com.syterel.office.word;

import java.util.ArrayList;
import java.util.List;

public class CaptionSettings {

    private List<AutoCaption> autoCaptions = new ArrayList<>();
    private List<Caption> captions = new ArrayList<>();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public CaptionSettings copy() {
        final CaptionSettings copy = new CaptionSettings();

        for (final AutoCaption autoCaption : autoCaptions) {
            copy.autoCaptions.add(autoCaption.copy());
        }

        for (final Caption caption1 : captions) {
            copy.captions.add(caption1.copy());
        }

        return copy;
    }

    public String toString() {
        String result = "<w:captions>";

        for (int i = 0; i < captions.size(); i++) {
            result = result + captions.get(i).toString();
        }

        int i = 0;
        if (autoCaptions.size() > 0) {
            result = result + "<w:autoCaptions>";

            while (i < autoCaptions.size()) {
                result = result + autoCaptions.get(i).toString();
                i++;
            }

            result = result + "</w:autoCaptions>";
        }

        result = result + "</w:captions>";

        return result;
    }

    /**
     * Matches toString's output only when both lists are empty, since any entry adds text between
     * the two tags.
     */
    static boolean isEmptyElement(String value) {
        if (value.equals("<w:captions></w:captions>")) {
            return true;
        } else {
            return false;
        }
    }
}
