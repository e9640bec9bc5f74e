/*
 * Carries a free-brush or erase command code with no page set, so AnnotationContainer acts on it
 * only when its own page is BaseInfoManager's current page.
 */
package com.ixneren.pdflib.event;

public class FreeBrushEvent {

    public static final int OPEN_ERASE = 301;
    public static final int CLOSE_ERASE = 302;
    public static final int OPEN_FREE_BRUSH = 303;
    public static final int CLOSE_FREE_BRUSH = 304;
    public static final int CLEAR_FREE_BRUSH = 305;
    public static final int REVOKE_FREE_BRUSH = 306;

    private int mAction;
    private int mPageIndex;

    public FreeBrushEvent(int action){
        mAction = action;
    }

    public int getAction(){
        return mAction;
    }

    public int get() {
        return mAction;
    }

}
