/*
 * A FrameLayout hosting the PDF reader, whose public API mostly forwards to one PDFViewAttacher
 * created in the constructor and bound to this view. Document loading, paging, page mode, the
 * magnifying glass, free brush and erase modes, annotations, gesture switches and listeners all go
 * through that attacher. setOrientation also pushes the mode to BaseInfoManager and
 * AnnotationDataProvider, and getPageAnnotation reads annotations straight from
 * AnnotationDataProvider instead of the attacher. A document is loaded by one of the initPDFView
 * calls, size changes reach the attacher from onSizeChanged, and release frees the engine when the
 * view is done with.
 */
package com.ixneren.pdflib.core.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.IntDef;
import android.support.annotation.RestrictTo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.core.doc.OnPDFDocOpenListener;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PDFView extends FrameLayout implements PDFViewControl{

    /**
     * Source-only marker that limits orientation arguments to HORIZONTAL or VERTICAL for lint
     * checks; it has no effect at run time.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Set once in init and never replaced, so every delegating call below reaches the same
     * attacher.
     */
    private PDFViewAttacher attacher;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends up here, so init runs once per instance whether the view comes from
     * code or XML.
     */
    public PDFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //加载的时候去掉所有视图
        removeAllViews();
        // Existing children are cleared first, then the attacher is created with this view, and
        // then BaseInfoManager.init() runs.
        attacher = new PDFViewAttacher(this);
        BaseInfoManager.init();

    }

    /**
     * 设置布局是否为水平方向
     *
     * @param orientation 横向还是纵向
     */
    public void setOrientation(@OrientationMode int orientation) {
        // All three receivers get the same value, so the attacher, BaseInfoManager and
        // AnnotationDataProvider agree on the layout direction.
        attacher.setOrientation(orientation);
        BaseInfoManager.setOrientation(orientation);
        AnnotationDataProvider.setOrientation(orientation);
    }

    public boolean isLoading() {
        return attacher.isLoading();
    }

    /**
     * init PDFView
     *
     * @param filePath pdf录音swf文件路径
     * @param listener OnPDFDocOpenListener
     */
    public void initPDFView(String filePath, OnPDFDocOpenListener listener) {
        // Convenience form that passes a null bookId.
        initPDFView(filePath, null, listener);
    }

    /**
     * init PDFView
     *
     * @param filePath pdf录音swf文件路径
     * @param bookId   书的ID
     * @param listener OnPDFDocOpenListener
     */
    public void initPDFView(String filePath, int[] bookId, OnPDFDocOpenListener listener) {
        // Opens the document from a file path and reports through the listener; the PDFDocument
        // overload below takes an already opened document and has no listener.
        attacher.initPDFView(filePath, bookId, listener);
    }

    /**
     * init PDFView
     *
     * @param document {@link PDFDocument}
     * @param bookId   书的ID
     */
    public void initPDFView(PDFDocument document, int[] bookId) {
        attacher.initPDFView(document, bookId);
    }

    public PageAnnotation getPageAnnotation(int pageIndex){
        // Bypasses the attacher and asks AnnotationDataProvider for the stored annotations of that
        // page.
        return AnnotationDataProvider.getAnnotationDataByPageIndex(pageIndex);
    }

    public PDFDocument getPDFDocument() {
        return attacher.getPDFDocument();
    }


    @Override
    public int getPageCount() {
        return attacher.getPageCount();
    }


    /**
     * 跳转到指定页
     *
     * @param pageIndex
     */
    @Override
    public void goToPage(int pageIndex) {
        attacher.goToPage(pageIndex);
    }

    /**
     * @return 当前页下标
     */
    @Override
    public int getCurrentPageIndex() {
        return attacher.getCurrentPageIndex();
    }

    @Override
    public void setCurrentPageIndex(int currentPageIndex) {
        attacher.setCurrentPageIndex(currentPageIndex);
    }

    /**
     * Used to cleanup the engine.
     */
    @Override
    public void release() {
        // Hands cleanup of the engine to the attacher.
        attacher.release();
    }

/*************************************上下左右四个方向跳页逻辑*********************************************/
    @Override
    public void goToPrevPage() {
        attacher.goToPrevPage();
    }

    @Override
    public void goToNextPage() {
        attacher.goToNextPage();
    }

    @Override
    public void goToFirstPage() {
        attacher.goToFirstPage();
    }

    @Override
    public void goToLastPage() {
        attacher.goToLastPage();
    }
/*************************************************************************************************/

    @Override
    public void setDisplaySingle() {
        // Page mode 0 is used for single-page display and 1 for double-page display;
        // isSingleDisplay reads the current mode back from the attacher.
        attacher.setPageMode(0);
    }

    @Override
    public void setDisplayDouble() {
        attacher.setPageMode(1);
    }

    /**
     * 当前页是否为单页显示
     *
     * @return
     */
    public boolean isSingleDisplay() {
        return attacher.isSingleDisplay();
    }

    /**
     * 是否显示放大镜
     *
     * @param show
     */
    public void setShowMagnifyingGlass(boolean show) {
        attacher.setShowMagnifyingGlass(show);
    }

    /**
     * 设置当前的Activity
     *
     * @param mCurrentActivity
     */
    public void setCurrentActivity(Activity mCurrentActivity) {
        attacher.setCurrentActivity(mCurrentActivity);
    }

    /**
     * 点击事件监听
     *
     * @param listener
     */
    public void setOnClickListener(PDFViewAttacher.OnClickListener listener) {
        // This overload takes PDFViewAttacher.OnClickListener, so it does not replace
        // View.setOnClickListener(View.OnClickListener), which still sets a listener on the
        // FrameLayout itself.
        attacher.setOnClickListener(listener);
    }

    /**
     * PDF内容改变监听
     *
     * @param listener
     */
    public void setOnMatrixChangeListener(PDFViewAttacher.OnMatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }


    public void setOnChangeMagnifyingGlassPositionListener(PDFViewAttacher.OnChangeMagnifyingGlassPositionListener listener) {
        attacher.setOnChangeMagnifyingGlassPositionListener(listener);
    }

    /**
     * 设置放大镜的放大倍数
     *
     * @param scale
     */
    public void setMagnifyingGlassScale(float scale) {
        attacher.setMagnifyingGlassScale(scale);
    }

    /**
     * 设置放大镜的大小
     *
     * @param size
     */
    public void setMagnifyingGlassSize(int size) {
        attacher.setMagnifyingGlassSize(size);
    }


    /**
     * Menu显示监听
     *
     * @param menuDisplayListener
     */
    public void setOnMenuDisplayListener(PDFViewAttacher.OnMenuDisplayListener menuDisplayListener) {
        attacher.setOnMenuDisplayListener(menuDisplayListener);
    }

    /**
     * brush event Listener
     *
     * @param listener {@link PDFViewAttacher.OnFreeBrushEndListener}
     */
    public void setOnFreeBrushEndListener(PDFViewAttacher.OnFreeBrushEndListener listener) {
        attacher.setOnFreeBrushEndListener(listener);
    }

    /**
     * position Listener
     *
     * @param listener {@link PDFViewAttacher.OnPositionChangedListener}
     */
    public void setOnPositionChangedListener(PDFViewAttacher.OnPositionChangedListener listener) {
        attacher.setOnPositionChangedListener(listener);
    }

    /**
     * page index Listener
     *
     * @param listener {@link PDFViewAttacher.OnPageIndexChangedListener}
     */
    public void setOnPageIndexChangedListener(PDFViewAttacher.OnPageIndexChangedListener listener) {
        attacher.setOnPageIndexChangedListener(listener);
    }

    /**
     * 打开手写笔
     *
     * @return 是否成功打开手写笔
     */
    public boolean openFreeBrushMode() {
        // Returns the attacher's result, so a caller can tell whether brush mode really opened.
        return attacher.openFreeBrushMode();
    }

    /**
     * 关闭手写笔
     */
    public void closeFreeBrushMode() {
        attacher.closeFreeBrushMode();
    }

    public void clearAllFreeBrush() {
        attacher.clearAllFreeBrush();
    }

    public void openEraseMode() {
        attacher.openEraseMode();
    }

    public void closeEraseMode() {
        attacher.closeEraseMode();
    }

    //撤销手写笔
    public void revokeFreeBrush() {
        // Hands undo of free-brush strokes to the attacher.
        attacher.revokeFreeBrush();
    }

    public void dismissAllAnnotations() {
        attacher.dismissAllAnnotations();
    }

    public void showAllAnnotations() {
        attacher.showAllAnnotations();
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    public void setSelectable(boolean selectable) {
        attacher.setSelectable(selectable);
    }

    public void setDragable(boolean dragable) {
        attacher.setDragable(dragable);
    }

    public void setBrushable(boolean brushable) {
        attacher.setBrushable(brushable);
    }

    public void consumeSelectTextData() {
        attacher.consumeSelectTextData();
    }

    /**
     * update a single annotation
     *
     * @param annotation
     */
    public void updateAnnotation(AnnotationInfo annotation) {
        // Single and list forms of update, delete and add all forward to matching attacher
        // methods.
        attacher.updateAnnotation(annotation);
    }

    /**
     * update annotations
     *
     * @param annotation
     */
    public void updateAnnotations(List<? extends AnnotationInfo> annotation) {
        attacher.updateAnnotations(annotation);
    }

    /**
     * 删除单个批注
     *
     * @param annotation
     */
    public void deleteAnnotation(AnnotationInfo annotation) {
        attacher.deleteAnnotation(annotation);
    }

    /**
     * 删除多个批注
     *
     * @param annotations
     */
    public void deleteAnnotations(List<? extends AnnotationInfo> annotations) {
        attacher.deleteAnnotations(annotations);
    }

    public void onAnnotationSelected(AnnotationInfo annotation) {
        attacher.onAnnotationSelected(annotation);
    }

    /**
     * 增加单个批注
     *
     * @param annotation
     */
    @Override
    public void addAnnotation(AnnotationInfo annotation) {
        attacher.addAnnotation(annotation);
    }

    /**
     * 增加多个批注
     *
     * @param annotations
     */
    @Override
    public void addAnnotations(List<? extends AnnotationInfo> annotations) {
        attacher.addAnnotations(annotations);
    }

    @Override
    public void setAnnotationData(List<? extends AnnotationInfo> annotations) {
        // Passes a whole annotation set to the attacher, while the add methods above give it
        // single annotations or lists.
        attacher.setAnnotationData(annotations);
    }

    /**
     * 设置题的批注数据
     *
     * @param annotations
     */
    public void setExercisesData(List<? extends AnnotationInfo> annotations) {
        // Exercise annotations go through a separate attacher entry from setAnnotationData.
        attacher.setExercisesData(annotations);
    }

    /**
     * 获取指定页的页面大小
     *
     * @param pageIndex
     * @return
     */
    public PointF getPageSize(int pageIndex) {
        // Page size comes from the attacher, which holds the open document.
        return attacher.getPageSize(pageIndex);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new width and height reach the attacher as a PointF after the FrameLayout has
        // handled the change.
        attacher.onSizeChanged(new PointF(w, h));
    }

    /**
     * 设置是否处于活动状态
     *
     * @param isActive
     */
    public void setActive(boolean isActive){
        // Active state is kept by the attacher, not by this view.
        attacher.setActive(isActive);
    }
    /**
     * Whether scrolling is allowed is passed straight to the attacher.
     */
    public void setCanScroll(boolean isCanScroll) {attacher.setCanScroll(isCanScroll);}
}
