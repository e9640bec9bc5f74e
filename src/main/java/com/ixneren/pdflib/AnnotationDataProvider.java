package com.ixneren.pdflib;

import com.ixneren.pdflib.event.AnnotationLayerEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Annotation store of the open book: one PageAnnotation per page. It holds two sets, the
 * annotations (notes and system resources, replaced as a whole by setAnnotationData) and the
 * exercises (added by setExercisesData), so replacing one set keeps the other.
 * Pages are addressed by zero-based index; an annotation outside the book's pages is ignored.
 */
public class AnnotationDataProvider {

    private static PageAnnotation[] sPages = new PageAnnotation[0];
    private static final List<AnnotationInfo> sAnnotations = new ArrayList<>();
    private static final List<AnnotationInfo> sExercises = new ArrayList<>();
    private static int sOrientation = 0;

    /**
     * Makes an empty store for a book of pageCount pages, then puts back the sets already given.
     */
    public static synchronized void createDataBase(int pageCount) {
        releasePages();
        sPages = new PageAnnotation[Math.max(pageCount, 0)];
        for (int i = 0; i < sPages.length; i++) {
            sPages[i] = new PageAnnotation();
        }
        fillPages();
    }

    public static void setOrientation(int orientation) {
        sOrientation = orientation;
    }

    public static int getOrientation() {
        return sOrientation;
    }

    /**
     * Null for an index outside the book.
     */
    public static synchronized PageAnnotation getAnnotationDataByPageIndex(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= sPages.length) {
            return null;
        }
        return sPages[pageIndex];
    }

    /**
     * Adds one annotation; its page is told at once. A free brush annotation replaces the page's
     * brush.
     */
    public static synchronized void addData(AnnotationInfo info) {
        if (info == null) {
            return;
        }
        if (!sAnnotations.contains(info)) {
            sAnnotations.add(info);
        }
        PageAnnotation page = getAnnotationDataByPageIndex(info.getPageIndex());
        if (page != null) {
            page.addAnnotationInfo(info, true, false);
        }
    }

    public static synchronized void addDatas(List<? extends AnnotationInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AnnotationInfo info : infos) {
            addData(info);
        }
    }

    /**
     * Replaces the annotations of every page with these, keeping the exercises, and has all
     * layers load again.
     */
    public static void setAnnotationData(List<? extends AnnotationInfo> infos) {
        synchronized (AnnotationDataProvider.class) {
            sAnnotations.clear();
            if (infos != null) {
                for (AnnotationInfo info : infos) {
                    if (info != null) {
                        sAnnotations.add(info);
                    }
                }
            }
            refillPages();
        }
        EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.REFRESH_ALL_LAYER));
    }

    /**
     * Adds exercises to those already held (one with the same id is not added again). They go
     * under the annotations, so a tap finds a note before an exercise at the same place.
     */
    public static void setExercisesData(List<? extends AnnotationInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        synchronized (AnnotationDataProvider.class) {
            for (AnnotationInfo info : infos) {
                if (info != null && !sExercises.contains(info)) {
                    sExercises.add(info);
                    PageAnnotation page = getAnnotationDataByPageIndex(info.getPageIndex());
                    if (page != null) {
                        page.addAnnotationInfo(info, false, true);
                    }
                }
            }
        }
        EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.REFRESH_ALL_LAYER));
    }

    /**
     * Removes the annotation; its page is told at once.
     */
    public static synchronized void deleteData(AnnotationInfo info) {
        if (info == null) {
            return;
        }
        sAnnotations.remove(info);
        sExercises.remove(info);
        PageAnnotation page = getAnnotationDataByPageIndex(info.getPageIndex());
        if (page != null) {
            page.deleteData(info, true);
        }
    }

    public static synchronized void deleteDatas(List<? extends AnnotationInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AnnotationInfo info : infos) {
            deleteData(info);
        }
    }

    /**
     * Moves an underline to the top of its page's underlines.
     */
    public static synchronized void update(AnnotationInfo info) {
        if (info == null) {
            return;
        }
        PageAnnotation page = getAnnotationDataByPageIndex(info.getPageIndex());
        if (page != null) {
            page.update(info);
        }
    }

    /**
     * The annotation at the page point (x, y), in page units.
     *
     * @param showNoteLine            true to look at resources only (images, audio, video ...),
     *                                false to look at underlines and text boxes too
     * @param allowTouchResAnnotation true to pass over system resources, so a user's resource
     *                                lying on one can be picked up
     */
    public static synchronized AnnotationInfo isTouchOnAnnotation(float x, float y, int pageIndex, boolean showNoteLine, boolean allowTouchResAnnotation) {
        PageAnnotation page = getAnnotationDataByPageIndex(pageIndex);
        if (page == null) {
            return null;
        }
        return page.isTouchOnAnnotation(x, y, showNoteLine, allowTouchResAnnotation);
    }

    public static synchronized AnnotationInfo getTouchedTextBoxAnnotation(float x, float y, int pageIndex) {
        PageAnnotation page = getAnnotationDataByPageIndex(pageIndex);
        if (page == null) {
            return null;
        }
        return page.isTouchOnTextBoxAnnotation(x, y);
    }

    /**
     * Forgets the book: every page and both sets.
     */
    public static synchronized void release() {
        releasePages();
        sPages = new PageAnnotation[0];
        sAnnotations.clear();
        sExercises.clear();
    }

    private static void refillPages() {
        for (PageAnnotation page : sPages) {
            page.release();
        }
        fillPages();
    }

    /**
     * Exercises first, so they lie under the annotations.
     */
    private static void fillPages() {
        for (AnnotationInfo info : sExercises) {
            PageAnnotation page = getAnnotationDataByPageIndex(info.getPageIndex());
            if (page != null) {
                page.addAnnotationInfo(info, false, true);
            }
        }
        for (AnnotationInfo info : sAnnotations) {
            PageAnnotation page = getAnnotationDataByPageIndex(info.getPageIndex());
            if (page != null) {
                page.addAnnotationInfo(info, false, false);
            }
        }
    }

    private static void releasePages() {
        for (PageAnnotation page : sPages) {
            page.release();
        }
    }
}
