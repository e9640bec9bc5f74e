/*
 * Keeps one page's annotations in three lazily created lists (resources, underlines, text boxes)
 * plus a single free-brush entry, routing each add or delete by the info's type. When asked, it
 * posts an AnnotationEvent carrying the info and its page index on EventBus's default bus. Touch
 * hit-testing checks resources first, then underlines, then text boxes, and returns the first hit.
 * Resource and text-box hits also depend on the global visibility value from BaseInfoManager. The
 * getters hand out the live lists, which are null until the first add of that kind and again after
 * release.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.event.AnnotationEvent;

import java.util.ArrayList;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

public class PageAnnotation extends Observable {

    //各种状态下的标注标记
    private ArrayList<AnnotationInfo> resourceInfos;
    /**
     * Only one free-brush entry is held; each add of that type overwrites it.
     */
    private AnnotationInfo freeBrushInfo;
    private ArrayList<AnnotationInfo> underLineInfos;
    private ArrayList<AnnotationInfo> textBoxInfos;

    /**
     * Returns the live list rather than a copy, so caller changes show up in hit-testing; null
     * before the first resource is added.
     */
    public ArrayList<AnnotationInfo> getResourceInfos() {
        return resourceInfos;
    }

    public ArrayList<AnnotationInfo> getTextBoxInfos() {
        return textBoxInfos;
    }

    /**
     * Replaces the list outright; addTextBox later appends to or inserts into whatever list is set
     * here, and a null value makes the next add create a fresh one.
     */
    public void setTextBoxInfos(ArrayList<AnnotationInfo> textBoxInfos) {
        this.textBoxInfos = textBoxInfos;
    }

    /**
     * Builds a new list of only the system entries. Returns null when there are no resources at
     * all, but an empty list when resources exist and none are system ones; e.g. two user
     * resources give an empty list, not null.
     */
    public ArrayList<AnnotationInfo> getSystemResourceInfos() {
        if (resourceInfos != null && resourceInfos.size() > 0) {
            ArrayList<AnnotationInfo> systemResource = new ArrayList<AnnotationInfo>();
            for (AnnotationInfo info : resourceInfos
            ) {
                if (info.isSystemRes()) {
                    systemResource.add(info);
                }
            }
            return systemResource;
        }
        return null;
    }

    private void setResourceInfos(ArrayList<AnnotationInfo> resourceInfos) {
        this.resourceInfos = resourceInfos;
    }

    public AnnotationInfo getFreeBrushInfo() {
        return freeBrushInfo;
    }

    private void setFreeBrushInfo(AnnotationInfo freeBrushInfo) {
        this.freeBrushInfo = freeBrushInfo;
    }

    public ArrayList<AnnotationInfo> getUnderLineInfos() {
        return underLineInfos;
    }

    private void setUnderLineInfos(ArrayList<AnnotationInfo> underLineInfos) {
        this.underLineInfos = underLineInfos;
    }

    /**
     * Type 1 goes to underlines (ADD_LINE_ANNOTATION). Type 13 replaces the single free brush
     * (ADD_FREEBRUSH_ANNOTATION). Type 15 goes to text boxes (ADD_TEXTBOX_ANNOTATION). Any other
     * type is a resource (ADD_RES_ANNOTATION). `sort` applies only to text boxes and resources.
     */
    public void addAnnotationInfo(AnnotationInfo annotationInfo, boolean needNotify, boolean sort) {
        // Set in every branch, so the posted event type always matches the list the info went
        // into.
        int msgType;
        if (annotationInfo.getType() == AnnotationInfo.ANNOTATION_TYPE_LINE) {
            addLineInfo(annotationInfo);
            msgType = AnnotationEvent.ADD_LINE_ANNOTATION;
        } else if (annotationInfo.getType() == AnnotationInfo.ANNOTATION_TYPE_FREE_BRUSH) {
            //handle freeBrush
            setFreeBrushInfo(annotationInfo);
            msgType = AnnotationEvent.ADD_FREEBRUSH_ANNOTATION;

        } else if(annotationInfo.getType() == AnnotationInfo.ANNOTATION_TYPE_TEXTBOX){
            addTextBox(annotationInfo,sort);
            msgType = AnnotationEvent.ADD_TEXTBOX_ANNOTATION;
        }else {
            //handle other resource
            addResource(annotationInfo,sort);
            msgType = AnnotationEvent.ADD_RES_ANNOTATION;

        }
        // No event is posted when needNotify is false, but the stored data changes either way.
        if (needNotify) {
            //post to postMsg
            postMsg(annotationInfo, msgType);
        }
    }

    /**
     * With sort true the box goes to the front; otherwise it is appended. Since getSelectTextBox
     * scans from the end, appended boxes win over front-inserted ones where they overlap.
     */
    private void addTextBox(AnnotationInfo annotationInfo, boolean sort) {
        if (getTextBoxInfos() == null) {
            textBoxInfos = new ArrayList<>();
        }
        if(sort){
            textBoxInfos.add(0,annotationInfo);
        }else{
            textBoxInfos.add(annotationInfo);
        }
    }

    /**
     * Underlines are always appended; there is no sort option for them.
     */
    private void addLineInfo(AnnotationInfo annotationInfo) {
        ArrayList<AnnotationInfo> annotationInfos = getUnderLineInfos();
        if (annotationInfos == null) {
            annotationInfos = new ArrayList<AnnotationInfo>();
            setUnderLineInfos(annotationInfos);
        }
        annotationInfos.add(annotationInfo);
    }

    /**
     * Moves an underline already in the list, matched by equals, to the end, which makes it the
     * last underline checked in isTouchOnAnnotation. Infos not in the list, including other types,
     * are left alone and not added.
     */
    public void update(AnnotationInfo annotationInfo) {
        ArrayList<AnnotationInfo> annotationInfos = getUnderLineInfos();
        if (annotationInfos == null || annotationInfos.size() <= 0) {
            return;
        }
        if (annotationInfos.contains(annotationInfo)) {
            annotationInfos.remove(annotationInfo);
            annotationInfos.add(annotationInfo);
        }
    }

    /**
     * The event takes its page index from the info and carries the info itself in its what field.
     */
    private void postMsg(AnnotationInfo annotationInfo, int msgType) {
        if (msgType == -1) {
            return;
        }
        AnnotationEvent event = new AnnotationEvent(msgType, annotationInfo.getPageIndex());
        event.what = annotationInfo;
        EventBus.getDefault().post(event);
    }

    /**
     * Same front-or-back rule as addTextBox; getSelectRes also scans from the end, so appended
     * resources are hit before front-inserted ones.
     */
    private void addResource(AnnotationInfo annotationInfo,boolean sort) {
        ArrayList<AnnotationInfo> annotationInfos = getResourceInfos();
        if (annotationInfos == null) {
            annotationInfos = new ArrayList<AnnotationInfo>();
            setResourceInfos(annotationInfos);
        }
        if(sort){
            annotationInfos.add(0,annotationInfo);
        }else{
            annotationInfos.add(annotationInfo);
        }
    }

    /**
     * 文本框层级判定
     */
    public AnnotationInfo isTouchOnTextBoxAnnotation(float x, float y) {

        //判定区域是否有文本框
        AnnotationInfo annotationInfo = getSelectTextBox(x, y);
        // Passes on whatever getSelectTextBox finds, or null when no box qualifies.
        if (annotationInfo != null) {
            return annotationInfo;
        }
        return null;
    }


    /**
     * 各种标注判断是否选中，逻辑层级
     *
     * @param skipResInfos            为true时只判定图片层级
     * @param skipUnderResSystemInfos 为true时跳过系统图片
     */
    public AnnotationInfo isTouchOnAnnotation(float x, float y, boolean skipResInfos, boolean skipUnderResSystemInfos) {

        //1.判断图片是否选中
        AnnotationInfo annotationInfo = getSelectRes(x, y, skipUnderResSystemInfos);
        // A resource hit returns at once, so a resource over an underline or text box always
        // shadows it.
        if (annotationInfo != null) {
            return annotationInfo;
        }
        if (skipResInfos) {
            return null;
        }
        //2.判断是否选中划线信息
        if (underLineInfos != null) {
            // Underlines are checked front to back, and the first whose area contains the point
            // wins.
            for (AnnotationInfo info : underLineInfos
            ) {
                // An underline can cover several rects; a hit on any one of them selects the whole
                // info.
                for (RectF rectF : info.getSelectAreas()
                ) {
                    if (rectF.contains(x, y)) {
                        return info;
                    }
                }
            }
        }

        //3.判定区域是否有文本框
        annotationInfo = isTouchOnTextBoxAnnotation(x, y);
        if (annotationInfo != null) {
            return annotationInfo;
        }


        return null;
    }


    @Nullable
    private AnnotationInfo getSelectRes(float x, float y, boolean skipUnderResSystemInfos) {
        // Scans from the last entry back. When visibility is GONE only system resources can be
        // hit, and a non-system entry under the point is passed over so a system one further back
        // can still match. Example: list [system A, user B], both containing the point, GONE: i=1
        // skips B, i=0 returns A; with any other visibility B is returned.
        if (resourceInfos != null && resourceInfos.size() > 0) {
            for (int i = resourceInfos.size() - 1; i >= 0; i--) {
                AnnotationInfo info = resourceInfos.get(i);
                if (skipUnderResSystemInfos && info.isSystemRes()) {
                    continue;
                }
                // Entries without a rect cannot be hit and are skipped.
                if (info.getRectF() == null) {
                    continue;
                }
                if (info.getRectF().contains(x, y)) {
                    if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
                        if (info.isSystemRes()) {
                            return info;
                        }
                    } else {
                        return info;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Scans from the last box back, skipping boxes without a rect. When visibility is GONE no text
     * box is ever returned.
     */
    private AnnotationInfo getSelectTextBox(float x, float y) {
        if (textBoxInfos != null && textBoxInfos.size() > 0) {
            for (int j = textBoxInfos.size() - 1; j >= 0; j--) {
                AnnotationInfo info = textBoxInfos.get(j);
                if (info.getRectF() == null) {
                    continue;
                }
                if (info.getRectF().contains(x, y)) {
                    if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
                        continue;
                    } else {
                        return info;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Clears each list before dropping it, so anyone still holding a list from a getter sees it
     * empty. Afterwards the getters return null and the next add builds a new list.
     */
    public void release() {
        if (resourceInfos != null) {
            resourceInfos.clear();
        }
        if (underLineInfos != null) underLineInfos.clear();
        if (textBoxInfos != null) {
            textBoxInfos.clear();
        }
        freeBrushInfo = null;
        resourceInfos = null;
        underLineInfos = null;
        textBoxInfos = null;

    }

    /**
     * Mirrors `addAnnotationInfo` with the matching DELETE_* events. For type 13 the free brush is
     * cleared even if `info` is not the stored one. List removal drops the first `equals` match
     * and does nothing if there is none.
     */
    public void deleteData(AnnotationInfo info, boolean needNotify) {
        int msgType;
        if (info.getType() == AnnotationInfo.ANNOTATION_TYPE_LINE) {
            deleteLineInfo(info);
            msgType = AnnotationEvent.DELETE_LINE_ANNOTATION;
        } else if (info.getType() == AnnotationInfo.ANNOTATION_TYPE_FREE_BRUSH) {
            //handle freeBrush
            setFreeBrushInfo(null);
            msgType = AnnotationEvent.DELETE_FREEBRUSH_ANNOTATION;

        } else if (info.getType() == AnnotationInfo.ANNOTATION_TYPE_TEXTBOX){
            deleteTextBoxInfo(info);
            msgType = AnnotationEvent.DELETE_TEXTBOX_ANNOTATION;
        }else{
            //handle other resource
            deleteResource(info);
            msgType = AnnotationEvent.DELETE_RES_ANNOTATION;
        }
        if (needNotify) {
            //post to postMsg
            postMsg(info, msgType);
        }

    }

    private void deleteLineInfo(AnnotationInfo info) {
        ArrayList<AnnotationInfo> annotationInfos = getUnderLineInfos();
        if (annotationInfos != null) {
            annotationInfos.remove(info);
        }
    }

    private void deleteResource(AnnotationInfo info) {
        ArrayList<AnnotationInfo> annotationInfos = getResourceInfos();
        if (annotationInfos != null) {
            annotationInfos.remove(info);
        }
    }

    private void deleteTextBoxInfo(AnnotationInfo info){
        ArrayList<AnnotationInfo> annotationInfos = getTextBoxInfos();
        if(annotationInfos!=null&&info!=null){
            annotationInfos.remove(info);
        }
    }



    @Override
    public String toString() {
        return "PageAnnotation{" +
                "resourceInfos=" + resourceInfos +
                ", freeBrushInfo=" + freeBrushInfo +
                ", underLineInfos=" + underLineInfos +
                '}';
    }
}
