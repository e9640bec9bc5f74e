/*
 * Holds one point annotation on a book page and extends AnnotationInfo from the PDF library. It
 * records a position, page index, book id, resource file name, item name, relative width and
 * height, a type, a note id and a system-resource flag. The overridden accessors read and write
 * fields declared in this class. getResPath builds its path from the shared
 * GeniusBookUtil.currentBookItem rather than from this object's bookId, so its result depends on
 * which book is current when it is called.
 */
package com.ixneren.genius.base.entity;

import android.graphics.PointF;

import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

public class GeniusFingerReaderInfo extends AnnotationInfo {
    private PointF point;
    //页码
    private int pageIndex;
    private String fingerReaderResPath;
    //书籍Id
    private String bookId;
    private String fileName;
    private String item_name;
    private float relativeWidth = 0;
    private float relativeHeight = 0;
    /**
     * Starts at -1, unlike the other numeric fields, which start at 0.
     */
    private int type = -1;

    private boolean isSystemRes = false;

    private long noteId;

    public GeniusFingerReaderInfo() {
    }

    /**
     * Leaves type at -1, noteId at 0 and isSystemRes false.
     */
    public GeniusFingerReaderInfo(PointF point, int pageIndex, String fingerReaderResPath, String bookId, String fileName, String item_name, float relativeWidth, float relativeHeight) {
        this.point = point;
        this.pageIndex = pageIndex;
        this.fingerReaderResPath = fingerReaderResPath;
        this.bookId = bookId;
        this.fileName = fileName;
        this.item_name = item_name;
        this.relativeWidth = relativeWidth;
        this.relativeHeight = relativeHeight;
    }

    public String getResPath() {
        // Plain concatenation: fileName is appended to the directory string from
        // GeniusBookUtil.getResourceFileDirPath with no separator added, and a null fileName is
        // appended as the text "null". fingerReaderResPath is not consulted.
        return GeniusBookUtil.getResourceFileDirPath(GeniusBookUtil.currentBookItem) + this.fileName;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getNoteId() {
        return this.noteId;
    }

    @Override
    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    @Override
    public boolean isSystemRes() {
        return this.isSystemRes;
    }

    @Override
    public void setSystemRes(boolean systemRes) {
        this.isSystemRes = systemRes;
    }

    @Override
    public PointF getPoint() {
        return this.point;
    }

    @Override
    public void setPoint(PointF point) {
        this.point = point;
    }

    @Override
    public int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getFingerReaderResPath() {
        return this.fingerReaderResPath;
    }

    public void setFingerReaderResPath(String fingerReaderResPath) {
        this.fingerReaderResPath = fingerReaderResPath;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getItem_name() {
        return this.item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    @Override
    public float getRelativeWidth() {
        return this.relativeWidth;
    }

    @Override
    public void setRelativeWidth(float relativeWidth) {
        this.relativeWidth = relativeWidth;
    }

    @Override
    public float getRelativeHeight() {
        return this.relativeHeight;
    }

    @Override
    public void setRelativeHeight(float relativeHeight) {
        this.relativeHeight = relativeHeight;
    }
}
