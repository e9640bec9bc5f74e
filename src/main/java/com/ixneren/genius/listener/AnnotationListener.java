package com.ixneren.genius.listener;

import android.graphics.PointF;

import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.List;

/**
 * Implemented by the reading page. The note dialogs, pop windows and side views call it to add,
 * change, delete and show annotations of the open book. The two lists are the ids and the names
 * of the labels chosen for the note.
 */
public interface AnnotationListener {

    void addAnnotation(int annotationType, String filePath, String content, List<String> startPoints, List<String> endPoints);

    void addHasPositionAnnotation(int annotationType, String filePath, String content,
                                  List<String> startPoints, List<String> endPoints, PointF point);

    void addTextBoxAnnotation(int annotationType, String filePath, String title, String content,
                              List<String> startPoints, List<String> endPoints, PointF point,
                              int framex, int framey, int framew, int frameh);

    <T extends AnnotationInfo> void updateAnnotation(T annotationInfo);

    <T extends AnnotationInfo> void deleteAnnotationInfo(T deletedInfo);

    void addLineAnnotation(int annotationType, int noteColor);

    void addLineAnnotation(int annotationType, int noteColor, String postil, List<String> baseColumn, List<String> relatedCloums);

    /**
     * width and height carry the raw screen x and y of the point the link was dropped on.
     */
    void addLinkAnnotation(int annotationType, String filePath, String content, String url, String title, int width, int height);

    void refreshPDFAnnotation();

    /**
     * operateState: 0 added, 1 changed, 2 deleted.
     */
    <T extends AnnotationInfo> void refreshPDFAnnotation(int operateState, long id, T annotationInfo);

    /**
     * Returns false when the page is already shown or a jump is not allowed now.
     */
    boolean jump2Page(int pageIndex, int type);

    <T extends AnnotationInfo> void onAnnotationSelected(T annotationInfo);
}
