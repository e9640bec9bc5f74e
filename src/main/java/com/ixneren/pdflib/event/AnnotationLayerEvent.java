/*
 * Carries one action code for showing, dismissing, refreshing or resizing layers, or consuming
 * selection data, with an untyped payload in what. Unlike the page-scoped events, it has no page
 * index.
 */
package com.ixneren.pdflib.event;

public class AnnotationLayerEvent {

    public static final int SHOW_ANNOTATION_LAYER = 0;
    public static final int DISMISS_ANNOTATION_LAYER = 8;

    public static final int REFRESH_ALL_LAYER = 700;
    public static final int SIZE_CHANGED = 701;
    public static final int REFRESH_RES_LAYER = 702;
    public static final int CONSUME_SELECT_DATA = 703;

    private int mAction;
    public Object what;

    public AnnotationLayerEvent(int action){
        mAction = action;
    }

    public int getAction(){
        return mAction;
    }
}
