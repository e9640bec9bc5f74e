/*
 * Routes calls from AnnotationContainer to the layers and decides which layers each request
 * reaches. It captures the layer references once, in its constructor, from the container's
 * getters. The container must therefore create every layer before building it, and a rebuilt
 * container needs a new control. The resource and text-box layers handle dragging, densities and
 * page size. SelectTextLayer handles live text selection, SelectTextAnnotationLayer holds line
 * annotations, and FreeBrushLayer holds strokes and erase mode.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.label.annotation_layer.FreeBrushLayer;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextLayer;
import com.ixneren.pdflib.label.annotation_layer.TextBoxAnnotationLayer;

import java.util.ArrayList;

public class AnnotationControl {

    /**
     * Read only in the constructor, to fetch the layers.
     */
    private AnnotationContainer mAnnotationContainer;
    private ResAnnotationLayer mResAnnotationLayer;
    private SelectTextAnnotationLayer mSelectTextAnnotationLayer;
    private SelectTextLayer mSelectTextLayer;
    private FreeBrushLayer mFreeBrushLayer;
    private TextBoxAnnotationLayer mTextBoxLayer;

    public AnnotationControl(AnnotationContainer container) {
        mAnnotationContainer = container;
        mResAnnotationLayer = mAnnotationContainer.getResourceLayer();
        mSelectTextAnnotationLayer = mAnnotationContainer.getSelectTextAnnotationLayer();
        mSelectTextLayer = mAnnotationContainer.getSelectTextLayer();
        mFreeBrushLayer = mAnnotationContainer.getFreeBrushLayer();
        mTextBoxLayer = mAnnotationContainer.getmTextBoxLayer();
    }

    /**
     * A resource drag is start with its info, under for each move, then stop at release. The
     * text-box variants follow the same order on the text-box layer.
     */
    public void startDragResource(float x, float y, AnnotationInfo resInfo) {
        mResAnnotationLayer.startDragResource(x, y, resInfo);
    }

    public void startDragTextBox(float x, float y, AnnotationInfo resInfo) {
        mTextBoxLayer.startDragTextBox(x, y, resInfo);
    }

    public void underDragResource(float x, float y) {
        mResAnnotationLayer.underDragResource(x, y);
    }

    public void underDragTextBox(float x, float y) {
        mTextBoxLayer.underDragTextBox(x, y);
    }

    public boolean isSelectTextMode() {
        return mSelectTextLayer.isSelectTextMode();
    }

    /**
     * The resource, select-text and text-box layers relayout straight after taking the new matrix.
     * The free-brush and select-text annotation layers only take the matrix here and relayout
     * through refreshLayout, so callers that need them updated must call that as well.
     */
    public void onMatrixChanged(float scale, float fitScreenScale, RectF rectF) {
        mResAnnotationLayer.onMatrixChanged(scale, fitScreenScale, rectF);
        mResAnnotationLayer.refreshLayout();
        mSelectTextLayer.onMatrixChanged(scale, fitScreenScale, rectF);
        mSelectTextLayer.refreshLayout();
        mFreeBrushLayer.onMatrixChanged(scale, fitScreenScale, rectF);
        mSelectTextAnnotationLayer.onMatrixChanged(scale, fitScreenScale, rectF);
        mTextBoxLayer.onMatrixChanged(scale, fitScreenScale, rectF);
        mTextBoxLayer.refreshLayout();
    }

    public void refreshLayout() {
        // Relayouts the two layers that onMatrixChanged updates without a relayout.
        mFreeBrushLayer.refreshLayout();
        mSelectTextAnnotationLayer.refreshLayout();
    }

    public boolean isTouchOnStartPointer() {
        return mSelectTextLayer.isTouchOnStartPointer();
    }

    public void drawSelectText(ArrayList<RectF> rects) {
        mSelectTextLayer.drawSelectText(rects);
    }

    public void changePointerState() {
        mSelectTextLayer.changePointerState();
    }

    public void resetState() {
        mSelectTextLayer.resetState();
    }

    public void cancelSelectText() {
        mSelectTextLayer.cancelSelectText();
    }

    public boolean isTouchOnEndPointer() {
        return mSelectTextLayer.isTouchOnEndPointer();
    }

    public void addResAnnotation(AnnotationInfo info) {
        mResAnnotationLayer.addAnnotation(info);
    }

    public void loadAllRes() {
        // Loads the displayed annotations into the four data layers; SelectTextLayer is not
        // loaded.
        mResAnnotationLayer.loadAnnotationsToDisplay();
        mSelectTextAnnotationLayer.loadAnnotationsToDisplay();
        mFreeBrushLayer.loadAnnotationsToDisplay();
        mTextBoxLayer.loadAnnotationsToDisplay();
    }

    public void clearFreeBrush() {
        mFreeBrushLayer.clearFreeBrush();
    }

    public void openEraseMode() {
        mFreeBrushLayer.openEraseMode();
    }

    public void closeEraseMode() {
        mFreeBrushLayer.closeEraseMode();
    }

    public void setPageIndex(int pageIndex) {
        // SelectTextLayer receives no page index.
        mResAnnotationLayer.setPageIndex(pageIndex);
        mFreeBrushLayer.setPageIndex(pageIndex);
        mSelectTextAnnotationLayer.setPageIndex(pageIndex);
        mTextBoxLayer.setPageIndex(pageIndex);
    }

    public void startFreeBrush() {
        mFreeBrushLayer.startFreeBrush();
    }

    public void endFreeBrush() {
        mFreeBrushLayer.endFreeBrush();
    }

    public void revokeFreeBrush() {
        mFreeBrushLayer.revoke();
    }

    public void addLineAnnotation(AnnotationInfo info) {
        mSelectTextAnnotationLayer.addAnnotation(info);
    }

    public void updateLineAnnotation() {
        mSelectTextAnnotationLayer.updateLineAnnotation();
    }

    public void deleteLineAnnotation(AnnotationInfo info) {
        mSelectTextAnnotationLayer.deleteAnnotation(info);
    }

    public void deleteResAnnotation(AnnotationInfo info) {
        mResAnnotationLayer.deleteAnnotation(info);
    }

    public void deleteTextboxAnnotation(AnnotationInfo info) {
        // Handled by reloading everything the text-box layer displays rather than removing a
        // single entry.
        mTextBoxLayer.loadAnnotationsToDisplay();
    }

    public void composeFreeBrush(Canvas canvas) {
        // Draws the strokes onto the given canvas at scale 1, using the page's initial scale from
        // BaseInfoManager and an offset rect of all zeros rather than the live matrix values.
        mFreeBrushLayer.composeBitmap(canvas, 1f, BaseInfoManager.getInstance().getInitializeScale(mFreeBrushLayer.getPageIndex()), new RectF(0f, 0f, 0f, 0f));
    }

    public void composeSelectText(Canvas canvas) {
        // Same parameters as composeFreeBrush, applied to the line annotations.
        mSelectTextAnnotationLayer.composeBitmap(canvas, 1f, BaseInfoManager.getInstance().getInitializeScale(mSelectTextAnnotationLayer.getPageIndex()), new RectF(0f, 0f, 0f, 0f));
    }

    public void setLineHeight(int lineHeight) {
        mSelectTextAnnotationLayer.setLineHeight(lineHeight);
    }

    public void stopDragResource(float x, float y) {
        mResAnnotationLayer.stopDragResource(x, y);
    }

    public void stopDragTextBox(float x, float y) {
        mTextBoxLayer.stopDragTextBox(x, y);
    }

    public void completeCellWidth(float widthDensity, float heightDensity) {
        // The resource and text-box layers size their cells from the same densities.
        mResAnnotationLayer.completeCellWidth(widthDensity, heightDensity);
        mTextBoxLayer.completeCellWidth(widthDensity, heightDensity);
    }

    public void onAnnotationSelected(AnnotationInfo info) {
        // type 15 is a text box annotation
        if (info.getType() == AnnotationInfo.ANNOTATION_TYPE_TEXTBOX) {
            mTextBoxLayer.onAnnotationSelected(info);
        } else {
            mResAnnotationLayer.onAnnotationSelected(info);
        }
    }

    public void reloadRes() {
        // Only the resource layer reloads.
        mResAnnotationLayer.reload();
    }

    public void setViewState(int state) {
        // SelectTextLayer is not given the view state.
        mSelectTextAnnotationLayer.setViewState(state);
        mFreeBrushLayer.setViewState(state);
        mResAnnotationLayer.setViewState(state);
        mTextBoxLayer.setViewState(state);
    }

    public void refreshResLayer() {
        // Same load as loadAllRes, limited to the resource layer.
        mResAnnotationLayer.loadAnnotationsToDisplay();
    }

    public void setPageSize(PointF pageSize) {
        // Only the resource and text-box layers take the page size.
        mResAnnotationLayer.setPageSize(pageSize);
        mTextBoxLayer.setmPageSize(pageSize);
        mTextBoxLayer.setmPageSize(pageSize);
    }

    public void deleteFreeBrushAnnotation(AnnotationInfo annotationInfo) {
        // Free-brush deletes and adds both go to FreeBrushLayer, for the page the container
        // matched.
        mFreeBrushLayer.deleteAnnotation(annotationInfo);
    }

    public void addFreeBrushAnnotation(AnnotationInfo info) {
        mFreeBrushLayer.addFreeBrushAnnotation(info);
    }

    public void updateResAnnotation() {
        mResAnnotationLayer.updateResAnnotation();
    }

    public void updateTextboxAnnotation(AnnotationInfo info) {
        // The updated info goes to the text-box layer, unlike the line and resource updates, which
        // take no argument.
        mTextBoxLayer.updateAnnotation(info);
    }

    public void addTextBoxAnnotation(AnnotationInfo info) {
        mTextBoxLayer.addAnnotation(info);
    }
}
