/*
 * Groups a page's characters, given nested four levels deep, into TextLine objects by their
 * vertical position. Characters are visited in the given order. A character whose vertical
 * midpoint is more than LINE_MINIMUM_SPACE away from the current line's reference midpoint closes
 * that line and starts a new one. Lines that start left of 0 or end past pageSize.x are dropped.
 */
package com.ixneren.pdflib.core.doc;

import android.graphics.PointF;

import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.mupdf.TextChar;

import java.util.ArrayList;

class CharReorganizer {

    /**
     * Largest difference between int-truncated midpoints that still counts as the same line.
     */
    private static final int LINE_MINIMUM_SPACE = 3;

    /**
     *
     * @param linTextChars      page text chars
     * @param pageSize          page size
     */
    static TextLine[] getTextFromChars(TextChar[][][][] linTextChars, PointF pageSize) {
        // Null input gives null rather than an empty array.
        if (linTextChars == null) {
            return null;
        }
        ArrayList<TextLine> lists = new ArrayList<>();
        TextLine line = new TextLine();
        ArrayList<TextChar> nsTextChars = new ArrayList<>();
        int avgY = 0;
        for (TextChar[][][] rectss : linTextChars) {
            if(rectss==null)
                continue;
            for (TextChar[][] rectArray : rectss) {
                int lineCount = rectArray.length;
                for (int i = 0; i < lineCount; i++) {
                    for (TextChar tc : rectArray[i]) {
                        // The midpoint is truncated to int. For example, top 100 and bottom 111
                        // give 105, and a later character with midpoint 109 differs by 4, so it
                        // starts a new line.
                        int bottomY = (int) ((tc.top + tc.bottom) / 2f);
                        if(avgY==0)
                            avgY = bottomY;
                        if (Math.abs(avgY - bottomY) > LINE_MINIMUM_SPACE) { // 换行布局
                            // A break is only taken once the current line has text; otherwise the
                            // character joins it and avgY keeps the first character's midpoint.
                            if(line.w.length()>0){
                                line.linTextChars = nsTextChars.toArray(new TextChar[nsTextChars.size()]);
                                if(line.left>=0 && line.right<=pageSize.x) {
                                    lists.add(line);
                                }

                                line = new TextLine();
                                nsTextChars = new ArrayList<>();
                                avgY = bottomY;
                            }

                        }

                        line.Add(tc);
                        nsTextChars.add(tc);
                    }
                }
            }
        }

        // The loop never closes the last line, so it is flushed here with the same bounds test.
        if(line.w.length()>0){
            line.linTextChars = nsTextChars.toArray(new TextChar[nsTextChars.size()]);
            if(line.left>=0 && line.right<=pageSize.x) {
                lists.add(line);
            }
        }
        return lists.toArray(new TextLine[lists.size()]);
    }

}
