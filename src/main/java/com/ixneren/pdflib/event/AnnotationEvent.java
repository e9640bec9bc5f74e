/*
 * Action codes for adding, deleting, updating and selecting annotations, posted on EventBus with a
 * page index. AnnotationContainer acts only when the index equals its own page and what is
 * non-null, and then casts what to AnnotationInfo.
 */
package com.ixneren.pdflib.event;

public class AnnotationEvent {

    public static final int ADD_RES_ANNOTATION = 401;
    public static final int ADD_LINE_ANNOTATION = 402;
    public static final int ADD_FREEBRUSH_ANNOTATION = 403;
    public static final int DELETE_RES_ANNOTATION = 404;
    public static final int DELETE_LINE_ANNOTATION = 405;
    public static final int DELETE_FREEBRUSH_ANNOTATION = 406;
    public static final int DELETE_TEXTBOX_ANNOTATION = 407;
    public static final int ANNOTATION_SELECTED = 408;
    public static final int ADD_FREEBRUSH_EXERCISES = 409;
    public static final int ADD_TEXTBOX_ANNOTATION = 410;

    public static final int UPDATE_LINE_ANNOTATION = 4070;
    public static final int UPDATE_RES_ANNOTATION = 4071;
    public static final int UPDATE_TEXTBOX_ANNOTATION = 4072;


    private int mPageIndex = -1;
    private int mType;
    /**
     * Payload for the action. The container's handler needs it to be an AnnotationInfo, even for
     * update actions whose handlers take no argument.
     */
    public Object what;

    public AnnotationEvent(int type,int pageIndex){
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
