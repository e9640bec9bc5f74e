/*
 * A FrameLayout that stacks five annotation layers over one page, each filling the view and
 * starting hidden, and routes work to them through an AnnotationControl. Callers drive dragging,
 * text selection, matrix changes and loading directly. Other work arrives as EventBus events on
 * the main thread, filtered to this page by the index from setPageIndex; free-brush commands are
 * filtered by BaseInfoManager's current page instead. Detaching from the window unregisters the
 * container and drops the layers, and the next attach builds a fresh set. mPageIndex starts at 0
 * until setPageIndex runs, so page-scoped events for page 0 reach a container whose page has not
 * been set.
 */
package com.ixneren.pdflib.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.event.AnnotationEvent;
import com.ixneren.pdflib.event.FreeBrushEvent;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.annotation_layer.FreeBrushLayer;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextLayer;
import com.ixneren.pdflib.label.annotation_layer.TextBoxAnnotationLayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnotationContainer extends FrameLayout {

    private ResAnnotationLayer mResAnnotationLayer;
    private SelectTextAnnotationLayer mSelectTextAnnotationLayer;
    private SelectTextLayer mSelectTextLayer;

    private float mFitScreenscale;
    /**
     * Page this container shows. Events with a different page index are ignored, and this value is
     * handed to the new layers when they are rebuilt on reattach.
     */
    private int mPageIndex;
    private TextBoxAnnotationLayer mTextBoxLayer;
    private FreeBrushLayer mFreeBrushLayer;
    private AnnotationControl mAnnotationControl;

    public AnnotationContainer(@NonNull Context context) {
        this(context, null);
    }

    public AnnotationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnotationContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removes the view's background drawable, so the container paints nothing beneath its
        // layers.
        setBackgroundDrawable(null);
        // Registration happens here and again in onAttachedToWindow. onDetachedFromWindow
        // unregisters, so a detached container gets no events until it is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Builds the layers first and then the control.
        setAnnotationView();
    }

    /**
     * Creates each layer, adds it as a child and hides it, then builds the AnnotationControl last.
     * The control reads the layer fields through the getters once, in its constructor, so building
     * it earlier would leave it holding null layers. Child order sets drawing order: later
     * children, ending with the select-text layer, draw on top and receive touches first.
     */
    private void setAnnotationView() {
        mSelectTextAnnotationLayer = new SelectTextAnnotationLayer(getContext());
        addView(mSelectTextAnnotationLayer);
        mSelectTextAnnotationLayer.setVisibility(View.GONE);
        mFreeBrushLayer = new FreeBrushLayer(getContext());
        addView(mFreeBrushLayer);
        mFreeBrushLayer.setVisibility(View.GONE);
        mResAnnotationLayer = new ResAnnotationLayer(getContext());
        addView(mResAnnotationLayer);
        mResAnnotationLayer.setVisibility(View.GONE);
        mTextBoxLayer = new TextBoxAnnotationLayer(getContext());
        addView(mTextBoxLayer);
        mTextBoxLayer.setVisibility(View.GONE);
        mSelectTextLayer = new SelectTextLayer(getContext());
        addView(mSelectTextLayer);
        mSelectTextLayer.setVisibility(View.GONE);
        mAnnotationControl = new AnnotationControl(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layer is laid out to the full container size, whatever its layout params say;
        // super.onLayout is not called.
        int w = right - left;
        int h = bottom - top;
        mSelectTextLayer.layout(0, 0, w, h);
        mFreeBrushLayer.layout(0, 0, w, h);
        mResAnnotationLayer.layout(0, 0, w, h);
        mSelectTextAnnotationLayer.layout(0, 0, w, h);
        mTextBoxLayer.layout(0, 0, w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null select-text layer means onDetachedFromWindow dropped the children. The layers are
        // rebuilt with a new control, and the stored page index is passed on again.
        if (mSelectTextLayer == null) {
            setAnnotationView();
            mAnnotationControl.setPageIndex(mPageIndex);
        }
        // Re-registers after a detach. The check skips the exception EventBus throws on a second
        // register when the constructor has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops event delivery, removes the layer views and clears three layer fields. Clearing
        // mSelectTextLayer is what makes onAttachedToWindow rebuild; until then the control still
        // points at the old layers.
        EventBus.getDefault().unregister(this);
        removeAllViews();
        mResAnnotationLayer=null;
        mSelectTextLayer=null;
        mTextBoxLayer=null;
    }

    //===========================================================================================
    // drag resource
    //===========================================================================================

    public void startDragResource(float x, float y, AnnotationInfo resInfo) {
        // A drag runs start with the item's info, then under for each move, then stop at release.
        // Resources go to the resource layer and text boxes to the text-box layer.
        mAnnotationControl.startDragResource(x,y,resInfo);
    }

    public void startDragTextBox(float x, float y, AnnotationInfo resInfo) {
        mAnnotationControl.startDragTextBox(x,y,resInfo);
    }

    public void underDragResource(float x, float y) {
        mAnnotationControl.underDragResource(x,y);
    }

    public void underDragTextBox(float x, float y) {
        mAnnotationControl.underDragTextBox(x,y);
    }

    public void stopDragResource(float x, float y) {
        mAnnotationControl.stopDragResource(x,y);
    }

    public void stopDragTextBox(float x, float y) {
        mAnnotationControl.stopDragTextBox(x,y);
    }

    //===========================================================================================
    // this is selectText support
    //===========================================================================================

    public ResAnnotationLayer getResourceLayer() {
        return mResAnnotationLayer;
    }

    public TextBoxAnnotationLayer getmTextBoxLayer() {
        return mTextBoxLayer;
    }

    public SelectTextAnnotationLayer getSelectTextAnnotationLayer() {
        return mSelectTextAnnotationLayer;
    }

    public boolean isSelectTextMode() {
        return mAnnotationControl.isSelectTextMode();
    }

    public SelectTextLayer getSelectTextLayer() {
        return mSelectTextLayer;
    }

    public FreeBrushLayer getFreeBrushLayer() {
        return mFreeBrushLayer;
    }

    public void refreshLayout() {
        mAnnotationControl.refreshLayout();
    }

    public void onMatrixChanged(float totalScale, float fitScreenScale, RectF translate) {
        // Called when page zoom or pan changes. The control pushes the new scale and translation
        // to every layer.
        mFitScreenscale = fitScreenScale;
        mAnnotationControl.onMatrixChanged(totalScale,mFitScreenscale,translate);
    }

    public boolean isTouchOnStartPointer() {
        return mAnnotationControl.isTouchOnStartPointer();
    }

    public boolean isTouchOnEndPointer() {
        return mAnnotationControl.isTouchOnEndPointer();
    }

    public void drawSelectText( ArrayList<RectF> rects) {
        mAnnotationControl.drawSelectText(rects);
    }

    public void changePointerState() {
        mAnnotationControl.changePointerState();
    }

    public void resetState() {
        mAnnotationControl.resetState();
    }

    public void cancelSelectText() {
        mAnnotationControl.cancelSelectText();
    }

    public AnnotationInfo isTouchOnAnnotation(float x, float y, int pageMode, boolean showNoteFlag ){
        // Same lookup with allowTouchResAnnotation set to false.
        return isTouchOnAnnotation(x, y, pageMode,showNoteFlag,false);
    }

    public com.ixneren.pdflib.label.AnnotationInfo isTouchOnAnnotation(float x, float y, int pageMode, boolean showNoteLine,boolean allowTouchResAnnotation) {
        // Delegates to the static AnnotationDataProvider, so the hit test uses the provider's data
        // rather than this container's layers.
        return AnnotationDataProvider.isTouchOnAnnotation(x, y, pageMode, showNoteLine,allowTouchResAnnotation);
    }

    public com.ixneren.pdflib.label.AnnotationInfo getTouchedTextBoxAnnotation(float x, float y , int pageMode) {
        return AnnotationDataProvider.getTouchedTextBoxAnnotation(x, y, pageMode);
    }

    //===========================================================================================
    // this is res support
    //===========================================================================================

    public void loadAllRes() {
        mAnnotationControl.loadAllRes();
    }

    public void setPageIndex(int pageIndex) {
        // Stored for event filtering and for restoring after a rebuild, then forwarded to the four
        // annotation layers through the control; SelectTextLayer is not given it.
        mPageIndex = pageIndex;
        mAnnotationControl.setPageIndex(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int actionType = event.getAction();
        // Only COMPOSE_BITMAP_START for this page is acted on; every other message falls through.
        if (doUpdateAction(event)) {
            return;
        }
    }

    private boolean doUpdateAction(MessageEvent event) {
        // Messages for other pages are left alone, so each container composes only its own page's
        // canvas.
        if (event.getPageIndex() != mPageIndex) return false;
        int actionType = event.getAction();
        boolean result = false;
        switch (actionType) {
            case MessageEvent.COMPOSE_BITMAP_START:
                // For this action the payload must be a Canvas; any other type throws
                // ClassCastException on the main thread.
                Canvas canvas = (Canvas) event.what;
                // Line annotations are drawn first and free-brush strokes second, so strokes land
                // above them. Completion is posted, tagged with this page, only after both draws
                // have finished with the canvas.
                mAnnotationControl.composeSelectText(canvas);
                mAnnotationControl.composeFreeBrush(canvas);
                result = true;
                EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE_COMPLETE, mPageIndex));
                break;
            default:
                break;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnotationEvent(AnnotationEvent event) {
        // Drops events for other pages and events with no payload. Because the cast below runs for
        // every action, UPDATE_LINE_ANNOTATION and UPDATE_RES_ANNOTATION also need a non-null
        // AnnotationInfo even though their handlers take no argument.
        if (event.getPageIndex() != mPageIndex || event.what == null) return;
        int action = event.getAction();
        // A payload that is not an AnnotationInfo throws ClassCastException here.
        AnnotationInfo annotationInfo = (AnnotationInfo) event.what;
        if (action == AnnotationEvent.ADD_LINE_ANNOTATION) {
            mAnnotationControl.addLineAnnotation(annotationInfo);
        } else if (action == AnnotationEvent.ADD_RES_ANNOTATION) {
            mAnnotationControl.addResAnnotation(annotationInfo);
        } else if (action == AnnotationEvent.ADD_TEXTBOX_ANNOTATION) {
            mAnnotationControl.addTextBoxAnnotation(annotationInfo);
        } else if (action == AnnotationEvent.ADD_FREEBRUSH_ANNOTATION) {
            mAnnotationControl.addFreeBrushAnnotation(annotationInfo);
        } else if (action == AnnotationEvent.DELETE_LINE_ANNOTATION) {
            mAnnotationControl.deleteLineAnnotation(annotationInfo);
        } else if (action == AnnotationEvent.DELETE_FREEBRUSH_ANNOTATION) {
            mAnnotationControl.deleteFreeBrushAnnotation(annotationInfo);
        }else if (action == AnnotationEvent.DELETE_RES_ANNOTATION) {
            mAnnotationControl.deleteResAnnotation(annotationInfo);
        }else if (action == AnnotationEvent.DELETE_TEXTBOX_ANNOTATION) {
            mAnnotationControl.deleteTextboxAnnotation(annotationInfo);
        }else if (action == AnnotationEvent.UPDATE_LINE_ANNOTATION) {
            mAnnotationControl.updateLineAnnotation();
        } else if (action == AnnotationEvent.ANNOTATION_SELECTED) {
            mAnnotationControl.onAnnotationSelected(annotationInfo);
        }else if (action==AnnotationEvent.UPDATE_RES_ANNOTATION){
            mAnnotationControl.updateResAnnotation();
        }else if (action==AnnotationEvent.UPDATE_TEXTBOX_ANNOTATION){
            mAnnotationControl.updateTextboxAnnotation(annotationInfo);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeBrushEvent(FreeBrushEvent event) {
        // FreeBrushEvent carries no page, so only the container whose page is current in
        // BaseInfoManager acts. For example, with page 3 current, the containers for pages 2 and 4
        // return here.
        if(mPageIndex!= BaseInfoManager.getInstance().getCurrentPageIndex()){
            return;
        }
        int action = event.getAction();
        if (action == FreeBrushEvent.OPEN_ERASE) {
            mAnnotationControl.openEraseMode();
        } else if (action == FreeBrushEvent.CLOSE_ERASE) {
            mAnnotationControl.closeEraseMode();
        } else if (action == FreeBrushEvent.OPEN_FREE_BRUSH) {
            mAnnotationControl.startFreeBrush();
        } else if (action == FreeBrushEvent.CLOSE_FREE_BRUSH) {
            mAnnotationControl.endFreeBrush();
        } else if (action == FreeBrushEvent.CLEAR_FREE_BRUSH) {
            mAnnotationControl.clearFreeBrush();
        } else if (action == FreeBrushEvent.REVOKE_FREE_BRUSH) {
            mAnnotationControl.revokeFreeBrush();
        }
    }

    /**
     * this is select text support
     */

    public void setLineHeight(int lineHeight) {
        // Forwarded only to the select-text annotation layer.
        mAnnotationControl.setLineHeight(lineHeight);
    }

    public void completeCellWidth(float widthDensity, float heightDensity) {
        // Both the resource and text-box layers receive the same density factors.
        mAnnotationControl.completeCellWidth(widthDensity,heightDensity);
    }

    public void reLoadRes() {
        // Reloads only the resource layer.
        mAnnotationControl.reloadRes();
    }

    public void setViewState(int state) {
        // Every layer except SelectTextLayer receives the state.
        mAnnotationControl.setViewState(state);
    }

    public void refreshResLayer() {
        // Reloads the annotations the resource layer displays.
        mAnnotationControl.refreshResLayer();
    }

    public void setPageSize(PointF pageSize) {
        // Sets the page size on the resource and text-box layers.
        mAnnotationControl.setPageSize(pageSize);
    }

}
