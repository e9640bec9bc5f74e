/*
 * Lets the user draw and erase freehand strokes on one PDF page and stores them in
 * AnnotationDataProvider. Touches inside the page rect are turned into page coordinates. Each
 * point is either added to the stroke in progress or used to erase a nearby stroke, and drawing
 * maps the stored points back to the screen with Util.getDisplayPoint. Touch, erase, revoke, save
 * and drawing all work on the one list mPathData, while mLastAction decides what revoke undoes and
 * whether a pending clear hides every stroke. A session runs startFreeBrush, then touches, then
 * endFreeBrush, which saves the strokes, posts COMPOSE_PAGE and FREE_BRUSH_END on EventBus, and
 * reloads the stored strokes.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class FreeBrushLayer extends BaseAnnotationView {


    /**
     * Strokes in page coordinates, in drawing order. Later entries are painted on top.
     */
    private ArrayList<GraffitiPath> mPathData;
    /**
     * Points of the stroke in progress. endPath swaps in a new list instead of clearing this one,
     * so the list handed to the finished GraffitiPath is left as it is.
     */
    private ArrayList<PointF> mLine;
    /**
     * Paths removed during the latest erase gesture, which revoke adds back.
     */
    private ArrayList<GraffitiPath> mErasePaths;
    private Paint mPaint;
    private Path path = new Path();
    private AnnotationInfo mFreeBrushInfo;
    private boolean isPaintingMode;
    private boolean isInEraseMode;
    private PointF mRealPoint;
    private GraffitiPath mNewPath;
    /**
     * Set whenever the strokes change, and read through needRefresh.
     */
    private boolean needFresh = false;
    private static final int ACTION_ADD = 0;
    private static final int ACTION_ERASE = 1;
    /**
     * A pending clear. Strokes stay in mPathData but are not drawn until the next touch or save
     * makes the clear final, or revoke cancels it.
     */
    private static final int ACTION_CLEAR = 2;
    private int mLastAction = ACTION_ADD;
    /**
     * Visibility requested through setViewState. Its default of 0 equals VISIBLE, and
     * refreshLayout does nothing while it is GONE.
     */
    private int mViewState;

    public FreeBrushLayer(Context context) {
        super(context);
        initPaint();
        setBackgroundResource(0);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Enters drawing mode and leaves erase mode. Without this, onTouchEvent ignores every touch.
     */
    public void startFreeBrush() {
        isInEraseMode = false;
        isPaintingMode = true;
        needFresh = false;
        setVisibility(VISIBLE);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Rebuilds mPathData from the stored page data. mFreeBrushInfo is replaced by the stored info,
     * which can be null, but it is left unchanged when the page has no data at all.
     */
    private void recoverBefore() {
        if (mPathData != null) {
            mPathData.clear();
        }
        //获取数据
        PageAnnotation annotationDataByPageIndex = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        if (annotationDataByPageIndex != null) {
            mFreeBrushInfo = annotationDataByPageIndex.getFreeBrushInfo();
            if (mFreeBrushInfo != null) {
                List<? extends GraffitiPath> geniusFreeBrushInfos = mFreeBrushInfo.getGeniusFreeBrushInfos();
                if (geniusFreeBrushInfos != null && geniusFreeBrushInfos.size() > 0) {
                    for (Iterator<? extends GraffitiPath> iterator = geniusFreeBrushInfos.iterator(); iterator.hasNext(); ) {
                        GraffitiPath next = iterator.next();
                        //添加数据
                        addPath(next);
                    }
                }
            }
        }
    }

    private void addPath(GraffitiPath graffitiPath) {
        if (mPathData == null) {
            mPathData = new ArrayList<>();
        }
        mPathData.add(graffitiPath);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning false here lets touches pass through to the views underneath when not in
        // painting mode.
        if (!isPaintingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // A null rect counts as outside, so nothing is drawn before onMatrixChanged has run.
        if (outPDFRect(x, y)) {
            //超出页面范围阻止画笔继续画并结束path
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Ends the stroke so that a later touch that re-enters the page starts a new one
                // instead of joining up with the old one.
                endPath();
            }
            return true;
        }
        // Example: with rect left 100 and top 50 and initialize scale 2, a touch at (300, 250)
        // becomes ((300-100)/2, (250-50)/2) = (100, 100).
        mRealPoint = getRealPoint(x, y, getInitializeScale());
        mRealPoint = formatPoint(mRealPoint);
        if (isInEraseMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A down event after a clear makes the clear final. mLastAction stays CLEAR, so
                // the layer keeps drawing nothing.
                if (mLastAction == ACTION_CLEAR) {
                    if (mPathData != null) {
                        mPathData.clear();
                    }
                } else {
                    mLastAction = ACTION_ERASE;
                    mErasePaths = new ArrayList<>();
                }
            }
            // Runs for every event of the gesture, down, move and up alike, and removes at most
            // one stroke each time.
            checkErase();

        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    initPath();
                    break;
                case MotionEvent.ACTION_MOVE:
                    makePath();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    makePath();
                    // The final point is added first, then endPath closes the stroke.
                    endPath();
                    invalidate();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Rounds to two decimals. For example, 12.3456 times 100 is 1234.56, which rounds to 1235,
     * giving 12.35.
     */
    private PointF formatPoint(PointF realPoint) {
        float x = Math.round(realPoint.x * 100) / 100f;
        float y = Math.round(realPoint.y * 100) / 100f;
        return new PointF(x, y);
    }

    private void endPath() {
        mLine = new ArrayList<>();
    }

    private void initPath() {
        if (mLine == null) {
            mLine = new ArrayList<>();
        }
        // A new stroke after a clear makes the clear final before the stroke is added.
        if (mLastAction == ACTION_CLEAR) {
            mPathData.clear();
        }
        mLastAction = ACTION_ADD;
        mLine.add(mRealPoint);
        // The paint width is cast to int, so a width of 3.7 is stored as 3. mNewPath is remembered
        // so that revoke can remove this stroke.
        mNewPath = new GraffitiPath((int) BaseInfoManager.getInstance().getPaintWidth(), BaseInfoManager.getInstance().getPaintColor(), mLine);
        addPath(mNewPath);
        postInvalidate();
        needFresh = true;
    }

    /**
     * 向当前线段追加点，没有当前线段时新建一条
     */
    private void makePath() {
        // An empty mLine, for example after a touch that started outside the page moves inside,
        // starts a new stroke instead.
        if (mLine != null && mLine.size() > 0) {
            mLine.add(mRealPoint);
            postInvalidate();
        } else {
            initPath();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getPDFRect() == null) {
            return;
        }
        if (mLastAction == ACTION_CLEAR) return;
        doDraw(canvas);
    }

    private void doDraw(Canvas canvas) {
        // Stroke widths are scaled by the fit-screen scale, while positions go through the
        // initialize scale and the page rect.
        drawLines(mPaint, canvas, getFitScreenScale(), getInitializeScale(), getPDFRect());
    }

    private PointF getRealPoint(float x, float y, float scale) {
        return new PointF((x - getPDFRect().left) / scale, (y - getPDFRect().top) / scale);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Strokes are dropped on detach. recoverBefore reloads them from AnnotationDataProvider
        // when needed.
        if (mPathData != null) {
            mPathData.clear();
        }
    }

    /**
     * 保存当前页的自由绘制数据
     */

    public void saveData() {
        // Makes a pending clear final, so an empty list is saved.
        if (mLastAction == ACTION_CLEAR) {
            mPathData.clear();
        }
        ArrayList<GraffitiPath> allData = getAllData();
        if (allData == null || allData.size() < 1) {
            // With no strokes the layer is hidden, but the empty list is still saved below.
            dismiss();
        }
        //使用数据
        if (mFreeBrushInfo != null) {
            mFreeBrushInfo.setGeniusFreeBrushInfos(allData);
        } else {
            // A page with no free-brush info yet gets a new one of the free-brush type for this
            // page.
            mFreeBrushInfo = new AnnotationInfo();
            mFreeBrushInfo.setPageIndex(getPageIndex());
            mFreeBrushInfo.setGeniusFreeBrushInfos(allData);
            mFreeBrushInfo.setType(AnnotationInfo.ANNOTATION_TYPE_FREE_BRUSH);
        }
        AnnotationDataProvider.addData(mFreeBrushInfo);
        EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
        MessageEvent anEvent = new MessageEvent(MessageEvent.FREE_BRUSH_END, getPageIndex());
        anEvent.what = mFreeBrushInfo;
        EventBus.getDefault().post(anEvent);

        // Reloads mPathData from the stored info. getAllData returned a separate list, so the
        // clear inside recoverBefore does not empty the data just saved.
        recoverBefore();

    }

    public CopyOnWriteArrayList<GraffitiPath> getData() {
        return null;
    }


    private ArrayList<GraffitiPath> getAllData() {
        // A new list holding the same GraffitiPath objects, so later changes to mPathData do not
        // alter it.
        ArrayList<GraffitiPath> allData = new ArrayList<>();
        if (mPathData == null) {
            return allData;
        }
        for (Iterator<GraffitiPath> iterator = mPathData.iterator(); iterator.hasNext(); ) {
            GraffitiPath p = iterator.next();
            allData.add(p);
        }
        return allData;
    }

    private boolean outPDFRect(float x, float y) {
        if (getPDFRect() == null) {
            return true;
        }
        return !getPDFRect().contains(x, y);
    }

    public boolean needRefresh() {
        return needFresh;
    }

    /**
     * 擦除落点附近的第一条路径
     */
    private void checkErase() {
        if (mPathData == null) {
            return;
        }
        GraffitiPath gpath = null;
        for (int i = 0; i < mPathData.size(); i++) {
            GraffitiPath mpath = mPathData.get(i);
            if (isPointOnPath(mRealPoint, mpath.getPointFS())) {
                //在绘制列表里找出来
                gpath = mpath;
                if (mErasePaths != null) {
                    mErasePaths.add(gpath);
                }
                break;
            }
        }
        if (gpath != null) {
            mPathData.remove(gpath);
            postInvalidate();
            needFresh = true;
        }
    }

    public void clearFreeBrush() {
        if (mPathData != null) {
            // Strokes stay in mPathData, so revoke can bring them back. Nothing happens before any
            // stroke list exists.
            mLastAction = ACTION_CLEAR;
            postInvalidate();
            needFresh = true;
            EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
        }
    }

    /**
     * 打开erase模式
     */
    public void openEraseMode() {
        // Painting mode must still be on, because onTouchEvent returns early without it.
        isInEraseMode = true;
    }

    /**
     * 关闭erase模式
     */
    public void closeEraseMode() {
        isInEraseMode = false;
    }

    /**
     * 判断点是否大概在某段线上
     */
    private boolean isPointOnPath(PointF point, ArrayList<PointF> gPaths) {
        if (gPaths.size() == 0) {
            return false;
        }
        //判断point 是否在 gpath 中的某一点附近
        for (Iterator<PointF> iterator = gPaths.iterator(); iterator.hasNext(); ) {
            PointF n = iterator.next();
            // The test uses a square, not a circle: each axis must differ by less than 20 page
            // units. Point (100, 100) hits the vertex (115, 90), since 15 and 10 are both under
            // 20. Only the vertices are tested, not the segments between them.
            float distance = 20;
            if (Math.abs(point.x - n.x) < distance && Math.abs(point.y - n.y) < distance) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onMatrixChanged(float mInitializeScale, float mFitScreenScale, RectF mPDFRect) {
        // The layer is hidden after the new geometry is stored. loadAnnotationsToDisplay or
        // refreshLayout shows it again.
        super.onMatrixChanged(mInitializeScale, mFitScreenScale, mPDFRect);
        //重新确定位置大小 清空绘制
        dismiss();
    }

    /**
     * 1 控制显示消失
     * 2 通知重绘
     */
    @Override
    public void refreshLayout() {

        // The order of the checks matters: a GONE state always wins, and painting mode shows the
        // layer even when there are no strokes.
        if (mViewState == GONE) {
            return;
        }
        //处在绘制状态时始终显示
        if (isPaintingMode && getVisibility() != VISIBLE) {
            show();
            return;
        }
        if (mPathData == null || mPathData.size() < 1) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            show();
            return;
        }
        postInvalidate();

    }

    public void endFreeBrush() {
        isPaintingMode = false;
        // saveData runs before mLastAction is reset, so a pending clear is still applied while
        // saving.
        saveData();
        mLastAction = ACTION_ADD;
    }

    public void drawLines(Paint paint, Canvas canvas, float scale, float initializeScale, RectF pdfRect) {
        if (mPathData == null) {
            return;
        }
        Iterator<GraffitiPath> drawIt = mPathData.iterator(); // 获得笔迹队列的迭代器
        while (drawIt.hasNext()) { // 循环取出笔迹
            GraffitiPath drawP = drawIt.next();
            drawcurrFreedom(paint, canvas, drawP, scale, initializeScale, pdfRect);
        }
    }


    /**
     * 画出每一条路径线及所在其上的点
     * PointF 在pdf中的实际位置坐标 需要通过这个方法转换成view中坐标
     */
    private void drawcurrFreedom(Paint paint, Canvas canvas, GraffitiPath toUpDraw, float scale, float mInitializeScale, RectF pdfRect) {
        // Each stroke is smoothed with quadratic curves: each point is the control point and the
        // midpoint to the next point is the end point. Display points A(0,0), B(10,0), C(10,10)
        // give moveTo A, a curve from A back to itself, a curve to (5,0), a curve to (10,5), then
        // lineTo C.
        path.rewind();
        int mStrokeColor = toUpDraw.getmStrokeColor();
        paint.setStrokeWidth(toUpDraw.getmStrokeWidth() * scale);
        paint.setColor(mStrokeColor);
        ArrayList<PointF> pointFS = toUpDraw.getPointFS();
        if (pointFS.size() >= 2) {
            PointF pointF0 = Util.getDisplayPoint(pointFS.get(0), mInitializeScale, pdfRect);
            path.moveTo(pointF0.x, pointF0.y);
            for (PointF pointF : pointFS) {
                PointF realPointF = Util.getDisplayPoint(pointF, mInitializeScale, pdfRect);
                path.quadTo(pointF0.x, pointF0.y, (realPointF.x + pointF0.x) / 2, (pointF0.y + realPointF.y) / 2);
                pointF0 = realPointF;
            }
            path.lineTo(pointF0.x, pointF0.y);
        } else if (pointFS.size() > 0) {
            PointF pointF0 = Util.getDisplayPoint(pointFS.get(0), mInitializeScale, pdfRect);
            // A single-point stroke is drawn as a dot of radius scale*5/2, so a scale of 2 gives a
            // radius of 5.
            canvas.drawCircle(pointF0.x, pointF0.y, scale * 5 / 2, paint);
        }
        // The style is set here because paint.reset below restores the default fill style for the
        // next stroke.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        path.reset();
        // reset also drops the anti-aliasing, round join and round cap from initPaint, so they
        // are set again here for later strokes.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    /**
     * 重新加载自由绘制数据并刷新显示
     */
    @Override
    public void loadAnnotationsToDisplay() {
        //获取缓存数据
        recoverBefore();
        // In painting mode the layer stays shown even with no strokes, so new drawing is visible.
        if ((mPathData == null || mPathData.size() < 1) && !isPaintingMode) { //处在绘制状态时始终显示
            //1. 无数据
            dismiss();
        } else {
            if (isPaintingMode) {
                postInvalidate();
            }
            //2. 有数据 重新定位显示
            refreshLayout();
        }
    }


    /**
     * 撤回上次操作
     */
    public void revoke() {

        // Only the most recent stroke can be undone. mNewPath is set to null, so a second revoke
        // removes nothing more.
        if (mLastAction == ACTION_ADD) {
            if (mNewPath != null) {
                removePath(mNewPath);
                mNewPath = null;
            }
        } else if (mLastAction == ACTION_ERASE) {
            //橡皮擦回退
            if (mErasePaths != null && mErasePaths.size() > 0) {
                for (GraffitiPath path : mErasePaths) {
                    // Erased strokes are added back at the end of the list, so they are now
                    // painted above strokes that were drawn after them.
                    addPath(path);
                }
                mErasePaths = null;
                postInvalidate();
            }
        } else if (mLastAction == ACTION_CLEAR) {
            // Cancels the pending clear, and every stroke shows again because none were removed.
            mLastAction = ACTION_ADD;
            postInvalidate();
        }
        needFresh = true;
    }

    private void removePath(GraffitiPath pathToRemove) {
        if (mPathData != null && mPathData.size() > 0) {
            mPathData.remove(pathToRemove);
            postInvalidate();
        }
    }

    /**
     * 在指定Canvas上绘制所有路径
     */
    public void composeBitmap(Canvas canvas, float scale, float mInitializeScale, RectF pdfRect) {

        drawLines(mPaint, canvas, scale, mInitializeScale, pdfRect);
    }

    /**
     * 删除后重新加载自由绘制
     */
    @Override
    public void deleteAnnotation(AnnotationInfo info) {
        //获取缓存数据
        loadAnnotationsToDisplay();

        EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
    }

    /**
     * The state is saved for refreshLayout. With no strokes the layer is dismissed whatever
     * visibility was asked for.
     */
    public void setViewState(int visibility) {
        mViewState = visibility;
        if (mPathData == null || mPathData.size() < 1) {
            dismiss();
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * The annotationInfo argument is not used. The stored strokes are reloaded, and then page
     * composition is requested.
     */
    public void addFreeBrushAnnotation(AnnotationInfo annotationInfo) {
        //获取缓存数据
        loadAnnotationsToDisplay();

        EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
    }

}
