package com.ixneren.pdflib.core.doc;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.ixneren.pdflib.label.TextLine;

/**
 * Abstraction over a PDF backend; pages are addressed by zero-based pageIndex.
 */
public interface PDFControl {
    int getPageCount();

    String getBookPath();

    PointF getPageSize(int pageIndex);

    /**
     *
     * @param pageIndex         当前要渲染的页数
     * @param patchBitmap       局部位图
     * @param pageW             页面映射位图宽
     * @param pageH             页面映射位图高
     * @param patchX            页面区域左上角X点坐标
     * @param patchY            页面区域左上角Y点坐标
     * @param patchW            patchBitmap区域宽
     * @param patchH            patchBitmap区域高
     */
    int drawPage(int pageIndex, Bitmap patchBitmap, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH);

    /**
     * 获取页面所有字符信息
     *
     * @param pageIndex         当前要渲染的页数
     */
    TextLine[] getTextChars(int pageIndex, PointF pageSize);

    void release();
}
