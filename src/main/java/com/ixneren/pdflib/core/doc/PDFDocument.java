/*
 * Opens a PDF file through MuPDFCore and answers page count, page size, rendering and text
 * requests from it. The open runs inside the constructor, so the listener is called back before
 * the constructor returns. It reports code 0 for a missing file or any exception, 2 when no pages
 * are readable and a password is still needed, and 1 when no pages are readable otherwise. Text
 * requests hand the core's raw characters to CharReorganizer, which groups them into lines.
 */
package com.ixneren.pdflib.core.doc;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.mupdf.MuPDFCore;

import java.io.File;

public class PDFDocument implements PDFControl {

    /**
     * Stays null when the file does not exist or MuPDFCore's constructor throws; getPageSize,
     * drawPage and getTextChars need it set.
     */
    private MuPDFCore mMuPDFCore;

    /**
     * Stays 0 unless opening reaches countPages.
     */
    private int mPageCount;

    private String mBookPath;

    public PDFDocument(String bookFilePath) {
        this(bookFilePath, null, null);
    }

    public PDFDocument(String bookFilePath, String passWord) {
        this(bookFilePath, passWord, null);
    }

    public PDFDocument(String bookFilePath, OnPDFDocOpenListener mOnPDFDocOpenListener) {
        this(bookFilePath, null, mOnPDFDocOpenListener);
    }

    public PDFDocument(String bookFilePath, String passWord, OnPDFDocOpenListener mOnPDFDocOpenListener) {
        openPDFDoc(bookFilePath, passWord, mOnPDFDocOpenListener);
    }

    private void openPDFDoc(String bookFilePath, String passWord, OnPDFDocOpenListener mOnPDFDocOpenListener) {
        try {
            File file = new File(bookFilePath);
            if (!file.exists()) {
                if (mOnPDFDocOpenListener != null)
                    mOnPDFDocOpenListener.onPDFDocOpenFailure(0);
                return;
            }
            mMuPDFCore = new MuPDFCore(bookFilePath);
            mBookPath = bookFilePath;
            // Authentication is tried only with a non-empty password, and its result is not
            // checked; the page count below decides success.
            if (mMuPDFCore.needsPassword()) {
                if (!TextUtils.isEmpty(passWord))
                    mMuPDFCore.authenticatePassword(passWord);
            }
            mPageCount = mMuPDFCore.countPages();
            // A locked document shows up as a non-positive page count while needsPassword is still
            // true.
            if (mPageCount <= 0) {
                if (mMuPDFCore.needsPassword()) {
                    if (mOnPDFDocOpenListener != null)
                        mOnPDFDocOpenListener.onPDFDocOpenFailure(2);
                } else {
                    if (mOnPDFDocOpenListener != null)
                        mOnPDFDocOpenListener.onPDFDocOpenFailure(1);
                }
            } else {
                if (mOnPDFDocOpenListener != null)
                    mOnPDFDocOpenListener.onPDFDocOpenSuccess();
            }
        } catch (Exception e) {
            // Any exception thrown while opening is reported as code 0.
            if (mOnPDFDocOpenListener != null)
                mOnPDFDocOpenListener.onPDFDocOpenFailure(0);
        }
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public PointF getPageSize(int pageIndex) {
        return mMuPDFCore.getPageSize(pageIndex);
    }

    /**
     * @param pageIndex   当前要渲染的页数
     * @param patchBitmap 局部位图
     * @param pageW       页面映射位图宽
     * @param pageH       页面映射位图高
     * @param patchX      页面区域左上角X点坐标
     * @param patchY      页面区域左上角Y点坐标
     * @param patchW      patchBitmap区域宽
     * @param patchH      patchBitmap区域高
     */
    @Override
    public int drawPage(int pageIndex, Bitmap patchBitmap, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        return mMuPDFCore.drawPageSynchronized(pageIndex, patchBitmap, pageW, pageH, patchX, patchY, patchW, patchH);
    }

    /**
     * @param pageIndex 当前要渲染的页数
     * @param pageSize  page size
     */
    @Override
    public TextLine[] getTextChars(int pageIndex, PointF pageSize) {
        // pageSize is only used to drop lines whose horizontal extent passes 0 or pageSize.x; null
        // characters from the core yield null.
        return CharReorganizer.getTextFromChars(mMuPDFCore.getTextChars(pageIndex), pageSize);
    }

    @Override
    public void release() {
        // Skipped when no core was created, for example when the file was missing.
        if (mMuPDFCore != null) {
            mMuPDFCore.onDestroy();
        }
    }

    @Override
    public String getBookPath() {
        return mBookPath;
    }

}
