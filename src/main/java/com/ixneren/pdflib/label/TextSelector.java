/*
 * Turns touch points into positions in an array of text lines and builds a text selection between
 * two such positions. getPointLineIndex finds the line whose vertical band contains the point and
 * the char whose horizontal span does. select orders the two positions, takes a partial first
 * line, whole middle lines and a partial last line, and returns their rects with the joined text.
 * Each TextLine also serves as a RectF in the result. After release, both entry points return
 * null.
 */
package com.ixneren.pdflib.label;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.mupdf.TextChar;

import java.util.ArrayList;

/**
 * 计算selection所在的行和列信息
 */

public class TextSelector {

    private static final String TAG = "TextSelector";
    private TextLine mText[];
    /**
     * Replaced by a fresh object on each getPointLineIndex call, so positions returned earlier are
     * not overwritten.
     */
    private SelectPosition mSelectPosition;
    private SelectTextResult mSelectTextResult;

    public TextSelector(TextLine[] text) {
        mText = text;
    }


    /**
     * @param selectPositionStart 选中的起始点所在行和char index
     */
    public SelectTextResult select(SelectPosition selectPositionStart,
                                   SelectPosition selectPositionEnd, boolean isIntoPlay) {

        // Only line indexes are checked here; negative char indexes are skipped later by
        // getRectfWordModel.
        if (selectPositionStart == null || selectPositionEnd == null || mText == null
                || selectPositionStart.lineIndex < 0 || selectPositionEnd.lineIndex < 0) {
            return null;
        }

        mSelectTextResult = getContainLineRectF(selectPositionStart, selectPositionEnd, isIntoPlay);
        // A selection that takes no characters yields an empty rect list and is reported as null
        // rather than as an empty result.
        if (mSelectTextResult.getSelectRectF() == null || mSelectTextResult.getSelectRectF().size() == 0) {//可能存在开始和结束在同一位置
            return null;
        }


        return mSelectTextResult;
    }

    /**
     * @return 获取点击点所在行index charIndex index
     */
    public SelectPosition getPointLineIndex(PointF point) {
        if (mText == null) return null;
        // Starts as (-1,-1). If a line's band contains y but no char contains x, lineIndex keeps
        // that line and the scan goes on, so a later line with a char hit still wins; both bounds
        // are inclusive.
        mSelectPosition = new SelectPosition(-1, -1);
        int length = mText.length;
        for (int i = 0; i < length; i++) {
            TextLine line = mText[i];
            if (point.y >= line.top && point.y <= line.bottom) {
                mSelectPosition.lineIndex = i;
                TextChar linTextChars[] = line.linTextChars;
                int length1 = linTextChars.length;
                for (int j = 0; j < length1; j++) {
                    TextChar textChar = linTextChars[j];
                    if (point.x >= textChar.left && point.x <= textChar.right) {
                        mSelectPosition.charIndex = j;
                        return mSelectPosition;
                    }
                }
            }
        }
        return mSelectPosition;
    }


    /**
     * Orders the two positions by line, or by char within one line; e.g. start (3,2) and end (1,4)
     * become start (1,4), end (3,2) with the change state set.
     */
    private SelectTextResult getContainLineRectF(SelectPosition start, SelectPosition end,
                                                 boolean isIntoPlay) {
        SelectTextResult result = new SelectTextResult();
        ArrayList<RectF> selectRectF = new ArrayList<RectF>();
        SelectPosition startPosition;
        SelectPosition endPosition;
        boolean isReverse = false;
        if (start.lineIndex == end.lineIndex) {//点击于同一行
            if (start.charIndex > end.charIndex) {//从右向左选中
                isReverse = true;
                startPosition = end;
                endPosition = start;
            } else {//选中同一行的不同字符
                startPosition = start;
                endPosition = end;
            }
        } else {//点击于不同行
            if (start.lineIndex > end.lineIndex) {//从下往上
                isReverse = true;
                startPosition = end;
                endPosition = start;
            } else {//正常
                startPosition = start;
                endPosition = end;
            }
        }

        result.setChangeState(isReverse);
        result.setStartPosition(startPosition);
        result.setEndPosition(endPosition);
        StringBuilder content = new StringBuilder();

        // For a reversed drag one end char is dropped, and the caller's position objects are
        // changed in place. Example on one line, start (2,7), end (2,3): ordered to 3..7; with
        // isIntoPlay start becomes 4, taking chars 4..7, otherwise end becomes 6, taking 3..6.
        if (isIntoPlay) {
            if (isReverse) {
                startPosition.charIndex++;
            }
        } else {
            if (isReverse) {
                endPosition.charIndex--;
            }
        }
        if (startPosition.lineIndex == endPosition.lineIndex) {//在同一行时，截切值
            TextLine line = mText[startPosition.lineIndex];
            // The count includes both ends: chars 3 to 6 give 6 - 3 + 1 = 4.
            TextLine rectfWordModel = getRectfWordModel(line, startPosition.charIndex, endPosition.charIndex - startPosition.charIndex + 1);
            if (rectfWordModel != null) {
                content.append(rectfWordModel.w);
                selectRectF.add(rectfWordModel);
            }


        } else {//在不同行时，截取行间相关内容
            TextLine lineA = mText[startPosition.lineIndex];//首行
            // The first line runs from the start char to the end of that line; the last line runs
            // from char 0 through the end char.
            TextLine firstRectfWordModel = getRectfWordModel(lineA, startPosition.charIndex, lineA.linTextChars.length - startPosition.charIndex);

            TextLine lineB = mText[endPosition.lineIndex];
            TextLine lastRectfWordModel = getRectfWordModel(lineB, 0, endPosition.charIndex + 1);

            if (firstRectfWordModel != null) {
                selectRectF.add(firstRectfWordModel);
                // Newlines follow the first and middle lines but not the last.
                content.append(firstRectfWordModel.w + "\n");
            }
            //获取中间行内容
            int length = mText.length;
            for (int i = 0; i < length; i++) {
                // Middle lines are added as the original TextLine objects, not copies.
                if (i <= startPosition.lineIndex || i >= endPosition.lineIndex) continue;
                TextLine line = mText[i];
                selectRectF.add(line);
                content.append(line.w + "\n");
            }
            if (lastRectfWordModel != null) {
                selectRectF.add(lastRectfWordModel);
                content.append(lastRectfWordModel.w );
            }


        }
        result.setSelectContent(content.toString());
        result.setSelectRectF(selectRectF);
        return result;
    }


    /**
     * Builds a new line of `charIndex` chars starting at `index`, skipping negative positions. It
     * stops early at the end of the line. A count of 0 returns null, and a negative count returns
     * an empty line.
     */
    private TextLine getRectfWordModel(TextLine line, int index, int charIndex) {

        if (charIndex == 0) {
            return null;
        }
        TextLine selectLine = new TextLine();
        TextChar linTextChars[] = line.linTextChars;

        for (int j = index; j < index + charIndex; j++) {
            if (j >= linTextChars.length) {//此时存在一种情况会截取到了去除line中 异常
                return selectLine;
            }
            if (j < 0) {
                continue;
            }
            TextChar textChar = linTextChars[j];
            // Each taken char gets the line's top and bottom, changing the shared TextChar, so
            // every taken char spans the full line height.
            textChar.bottom = line.bottom;
            textChar.top = line.top;
            selectLine.Add(textChar);
        }
        return selectLine;
    }

    /**
     * Afterwards select and getPointLineIndex always return null for this instance.
     */
    public void release() {
        mText = null;
    }
}
