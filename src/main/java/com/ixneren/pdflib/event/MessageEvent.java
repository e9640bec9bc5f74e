/*
 * Page-scoped message with an action code and an untyped payload in what. For
 * COMPOSE_BITMAP_START, the container for that page casts what to a Canvas, draws its annotations
 * onto it and replies with a PageControlEvent.
 */
package com.ixneren.pdflib.event;

public class MessageEvent {

    public static final int DRAW_PATCH_COMPLETE = 801;
    public static final int TEXTBOX_POSITION_CHANGE = 802;
    public static final int FREE_BRUSH_END = 805;
    public static final int COMPOSE_BITMAP_START = 806;
    public static final int RES_POSITION_CHANGED = 807;
    public static final int ON_SIZE_CHANGED = 808;

    private int mPageIndex = -1;
    private int mType;
    public Object what;

    public MessageEvent(int type,int pageIndex){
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
