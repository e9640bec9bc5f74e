/*
 * Page-scoped notice about page sizing, drawing and composing steps, with no payload.
 * AnnotationContainer posts COMPOSE_PAGE_COMPLETE with its page index once it has drawn its
 * annotations onto the canvas it was given.
 */
package com.ixneren.pdflib.event;

public class PageControlEvent {

    public static final int OBTAIN_SIZE_COMPLETE = 101;
    public static final int DRAW_PAGE_COMPLETE = 102;
    public static final int COMPOSE_PAGE_COMPLETE = 103;
    public static final int COMPOSE_PAGE = 105;
    public static final int ON_SIZE_CHANGED = 106;

    private int mPageIndex = -1;
    private int mType;

    public PageControlEvent(int type,int pageIndex){
        mType = type;
        mPageIndex = pageIndex;
    }

    public int getAction(){
        return mType;
    }

    public int getPageIndex(){
        return mPageIndex;
    }

}
