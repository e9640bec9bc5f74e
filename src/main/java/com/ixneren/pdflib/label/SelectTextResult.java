/*
 * Holds what TextSelector computes for one selection: the rects of the selected pieces, their text
 * joined by newlines, whether the two positions were swapped, and the ordered start and end
 * positions.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

import java.util.ArrayList;

public class SelectTextResult {

    private ArrayList<RectF> selectRectFs;
    private String selectContent;
    /**
     * True when the selection ran backwards and start and end were swapped, so the start position
     * is always the earlier one.
     */
    private boolean isChangeState;
    private SelectPosition startPosition;
    private SelectPosition endPosition;

    public String getSelectContent() {
        return selectContent;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }

    public boolean isChangeState() {
        return isChangeState;
    }

    public void setChangeState(boolean changeState) {
        isChangeState = changeState;
    }

    public SelectPosition getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(SelectPosition startPosition) {
        this.startPosition = startPosition;
    }

    public SelectPosition getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(SelectPosition endPosition) {
        this.endPosition = endPosition;
    }

    public ArrayList<RectF> getSelectRectF() {
        return selectRectFs;
    }

    public void setSelectRectF(ArrayList<RectF> selectRectFs) {
        this.selectRectFs = selectRectFs;
    }
}
