/*
 * Declares the public control surface of a PDF viewer: page count and index, navigation between
 * pages, annotation loading, switching between single and double display, and release.
 */
package com.ixneren.pdflib.core.container;

import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.List;

public interface PDFViewControl {
    int getPageCount();
    int getCurrentPageIndex();
    void setCurrentPageIndex(int index);
    void goToPrevPage();
    void goToNextPage();
    void goToFirstPage();
    void goToLastPage();
    void goToPage(int index);
    void addAnnotation(AnnotationInfo what);
    void addAnnotations(List<? extends AnnotationInfo> whats);
    void setAnnotationData(List<? extends AnnotationInfo> whats);
    void setDisplaySingle();
    void setDisplayDouble();
    void release();
}
