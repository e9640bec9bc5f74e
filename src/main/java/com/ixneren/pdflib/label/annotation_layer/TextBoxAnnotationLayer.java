/*
 * Shows a PDF page's text-box notes as small image views and lets the user drag them to new spots.
 * loadAnnotationsToDisplay builds one ImageView per note with non-empty content. It keeps
 * mAnnotationInfos in the same order as the child views, so index i in the list is child i. Each
 * image is a selector that switches between a normal and a pressed rendering of the note's first
 * character. A drag takes a note out of the layout and moves a translucent copy in a separate
 * window. The calls must come in order: startDragTextBox, then underDragTextBox while moving, then
 * stopDragTextBox. The stop call converts the drop point to page coordinates, re-adds the note and
 * posts a position-change event.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.R;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 批判笔记
 */
public class TextBoxAnnotationLayer extends BaseAnnotationLayout{

    //定义的尺寸
    private static final int LINE_CELL_COUNT = 11;
    private static final int LINE_SPACE_COUNT = 9;
    private static final int MARGIN_SPACE = 10;
    /**
     * Static, so every instance shares it. It stays -1 until completeCellWidth runs, and
     * getResRect uses it as the largest edge a box may take.
     */
    private static int CELL_SIZE = -1;//根据pdf的宽度得到
    /**
     * How much larger the floating drag copy is than the on-page box.
     */
    public static final float SCALE_VALUE = 1.2f;//拖动的时候的缩放比例

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept index-aligned with the child views: every removeViewAt or addView here is paired with
     * the same change to this list.
     */
    private ArrayList<AnnotationInfo> mAnnotationInfos = new ArrayList<>();
    /**
     * Page data fetched once from AnnotationDataProvider and cached. updateAnnotation writes
     * changed notes back into its text-box list.
     */
    private PageAnnotation mAnnotation;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the layer. Each message deselects the ImageView in msg.obj.
     */
    private TextBoxHandler mTextBoxHandler = new TextBoxHandler();
    /**
     * Page size in page units. It bounds default positions in getPosition and is passed to
     * Util.getExactPosition.
     */
    private PointF mPageSize;//pdf大小

    //////////////拖拽所用的变量//////////////
    private ImageView mDragImageView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    /**
     * The note being dragged, held from startDragTextBox until stopDragTextBox.
     */
    private AnnotationInfo mDragAnnotation;


    public TextBoxAnnotationLayer(@NonNull Context context) {
        this(context, null);
    }

    public TextBoxAnnotationLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBoxAnnotationLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The width is split into 11 cells with 9 gaps of 10 between them. For example, width 1200
     * gives (1200 - 90) / 11 = 100.9, truncated to 100. The height is ignored.
     */
    public void completeCellWidth(float width,float height){
        CELL_SIZE = (int) ((width - LINE_SPACE_COUNT * MARGIN_SPACE) / LINE_CELL_COUNT);
    }

    public void setmPageSize(PointF mPageSize) {
        this.mPageSize = mPageSize;
    }

    @Override
    public void addAnnotation(AnnotationInfo annotationInfo) {
        // The argument is ignored; the whole page is rebuilt from the provider's data.
        loadAnnotationsToDisplay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the view is detached in the middle of a drag, the floating window is removed here.
        // The exception is swallowed because the window may already be gone.
        if (mWindowManager != null && mDragImageView != null){
            try {
                mWindowManager.removeView(mDragImageView);
            } catch (Exception e) { }
            mDragImageView = null;
        }
    }

    @Override
    public void loadAnnotationsToDisplay() {
        // Views and list are cleared together so they start the rebuild aligned.
        removeAllViews();
        mAnnotationInfos.clear();
        if (mAnnotation == null) {
            mAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        }
        if (mAnnotation == null) {
            return;
        }
        ArrayList<AnnotationInfo> textBoxInfos = mAnnotation.getTextBoxInfos();
        if (textBoxInfos != null) {
            for (AnnotationInfo info : textBoxInfos) {
                // Notes without content get no view, so they are left out of the list too.
                if (info != null && !TextUtils.isEmpty(info.getContent())) {
                    mAnnotationInfos.add(info);
                }
            }
        }
        if (mAnnotationInfos.size() < 1) {
            dismiss();
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            show();
        }
        // isScreen is false here, so loading posts no event and highlights nothing.
        for (AnnotationInfo info : mAnnotationInfos) {
            addTextBoxImage(info, false);
        }
    }

    public void updateAnnotation(AnnotationInfo annotationInfo){
        if (mAnnotationInfos.isEmpty() || annotationInfo == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mAnnotationInfos.size(); i++) {
            if (mAnnotationInfos.get(i).getNoteId() == annotationInfo.getNoteId()) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // This is valid because the list index found above equals the child index.
        removeViewAt(index);
        mAnnotationInfos.remove(index);
        // Appended at the end; addTextBoxImage's addView also appends, so the pairing holds.
        mAnnotationInfos.add(annotationInfo);
        if (mAnnotation == null) {
            mAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        }
        // The page's stored list may be in a different order, so the entry is found by note id.
        ArrayList<AnnotationInfo> storedInfos = mAnnotation.getTextBoxInfos();
        for (int i = 0; i < storedInfos.size(); i++) {
            if (storedInfos.get(i).getNoteId() == annotationInfo.getNoteId()) {
                storedInfos.set(i, annotationInfo);
                break;
            }
        }
        // isScreen true posts TEXTBOX_POSITION_CHANGE and briefly shows the box as selected.
        addTextBoxImage(annotationInfo, true);
    }

    private void addTextBoxImage(AnnotationInfo info, boolean isScreen) {
        if (info == null) {
            return;
        }
        // All later steps read and update the object this returns, not info itself.
        AnnotationInfo annotationInfo = Util.getExactPosition(info, mPageSize);
        if (annotationInfo == null) {
            return;
        }
        String content = annotationInfo.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The layout is rendered twice, once over each background, to get the two selector states.
        Drawable mNormalDrawable = mContext.getResources().getDrawable(R.drawable.bg_textbox_note);
        View noteView = mInflater.inflate(R.layout.view_textbox_annotation, null);
        noteView.setBackgroundDrawable(mNormalDrawable);
        TextView mContentView = (TextView) noteView.findViewById(R.id.tv_content);
        mContentView.setText(substring(content, 0, 1));
        mNormalDrawable = Util.createDrawable(mContext, noteView,
                mNormalDrawable.getIntrinsicWidth(), mNormalDrawable.getIntrinsicHeight());
        Drawable mPressDrawable = mContext.getResources().getDrawable(R.drawable.bg_textbox_note_p);
        noteView.setBackgroundDrawable(mPressDrawable);
        mContentView.setText(substring(content, 0, 1));
        mPressDrawable = Util.createDrawable(mContext, noteView,
                mPressDrawable.getIntrinsicWidth(), mPressDrawable.getIntrinsicHeight());
        Drawable mResDrawable = getSelectorDrawable(mNormalDrawable, mPressDrawable);
        PointF point = annotationInfo.getPoint();
        // A note with no stored point goes to the default spot from getPosition.
        if (point == null) {
            point = getPosition(mResDrawable.getIntrinsicWidth(), mResDrawable.getIntrinsicHeight());
            annotationInfo.setPoint(point);
        }
        RectF annotationRectF = annotationInfo.getRectF();
        // The rect is in page units, centred on the point and limited to one cell by getResRect.
        if (annotationRectF == null) {
            annotationRectF = getAnnotationRectF(annotationInfo, mResDrawable.getIntrinsicWidth(), mResDrawable.getIntrinsicHeight());
            annotationInfo.setRectF(annotationRectF);
        }
        annotationInfo.setResDrawable(mResDrawable);
        annotationRectF = annotationInfo.getRectF();
        // The on-screen size is the page-unit rect scaled by the layer's initial scale.
        int initWidth = (int) (annotationRectF.width() * getInitializeScale());
        int initHeight = (int) (annotationRectF.height() * getInitializeScale());
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(mResDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(initWidth, initHeight);
        PointF point1 = Util.getDisplayPoint(point.x, point.y, getInitializeScale(), getPDFRect());
        // The margins subtract half the size so the view is centred on the display point.
        layoutParams.leftMargin = (int) (point1.x - initWidth / 2);
        layoutParams.topMargin = (int) (point1.y - initHeight / 2);

        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        // A box just placed or updated is reported through TEXTBOX_POSITION_CHANGE. It is shown pressed for 5 s
        // until the handler deselects it.
        if (isScreen) {
            onPositionChanged(annotationInfo);
            imageView.setSelected(true);
            Message message = mTextBoxHandler.obtainMessage();
            message.obj = imageView;
            mTextBoxHandler.sendMessageDelayed(message, 5000);
        }
    }

    /**
     * Offsets count code points, so (0, 1) returns a whole surrogate pair rather than half of one.
     */
    private String substring(String content, int start, int end) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            String substring;
            try {
                substring = content.substring(content.offsetByCodePoints(0, start), content.offsetByCodePoints(0, end));
            } catch (Exception e) {
                // If the offsets fail, the fallback is the first UTF-16 unit.
                substring = content.substring(0, 1);
            }
            return substring;
        }

    }

    /**
     * 新建选择状态
     */
    private Drawable getSelectorDrawable(Drawable normal, Drawable press) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, press);
        // A StateListDrawable uses the first state set that matches. The empty set matches
        // anything, so it must come after state_selected or the pressed look would never show.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private void onPositionChanged(AnnotationInfo annotationInfo) {
        // Listeners get the page index plus the updated note in the event's what field.
        MessageEvent messageEvent = new MessageEvent(MessageEvent.TEXTBOX_POSITION_CHANGE, getPageIndex());
        messageEvent.what = annotationInfo;
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 放在pdf区域的左上角，并限制在页面范围内
     */
    private PointF getPosition(int width, int height) {
        // Starts at the PDF rect's top-left corner, then moves the centre so the whole box fits on
        // the page. For example, width 60 and left 10 gives 10 - 30 < 0, so x becomes 30.
        float x = getPDFRect().left;
        float y = getPDFRect().top;
        //X 轴
        if (x - width / 2 < 0) {
            // width / 2 is integer division, so an odd width such as 61 gives 30.
            x = width / 2;
        }
        if (x + width / 2 > mPageSize.x) {
            x = mPageSize.x - width / 2;
        }
        //Y 轴
        if (y - height / 2 < 0) {
            y = height / 2;
        }
        if (y + height / 2 > mPageSize.y) {
            y = mPageSize.y - height / 2;
        }
        return new PointF(x, y);
    }

    private RectF getAnnotationRectF(AnnotationInfo info, int width, int height) {
        PointF point = info.getPoint();
        PointF pointF = getResRect(width, height);
        // The size may be reduced to fit a cell, while the point stays the centre.
        return new RectF(point.x - pointF.x / 2, point.y - pointF.y / 2, point.x + pointF.x / 2, point.y + pointF.y / 2);
    }

    // 超过单元格大小时等比缩小
    private PointF getResRect(int width, int height) {
        float mWidth = width;
        float mHeight = height;
        // For example, CELL_SIZE 100 and a 150x120 drawable give max 1.5, so the box becomes
        // 100x80. While CELL_SIZE is still -1 both ratios are negative, so nothing is reduced.
        float max = Math.max(mWidth / CELL_SIZE, mHeight / CELL_SIZE);
        if (max > 1) {
            mWidth = mWidth / max;
            mHeight = mHeight / max;
        }
        return new PointF(mWidth, mHeight);
    }

    @Override
    public void refreshLayout() {
        if (mAnnotationInfos == null || mAnnotationInfos.isEmpty()) {
            return;
        }
        // Child i is laid out from mAnnotationInfos.get(i), relying on the list/view pairing.
        for (int i = 0; i < getChildCount(); i++) {
            AnnotationInfo annotationInfo = mAnnotationInfos.get(i);
            if (annotationInfo == null || annotationInfo.getRectF() == null) {
                continue;
            }
            final ImageView resView = (ImageView) getChildAt(i);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) resView.getLayoutParams();

            int initWidth = (int) (annotationInfo.getRectF().width() * getInitializeScale());
            int initHeight = (int) (annotationInfo.getRectF().height() * getInitializeScale());
            params.width = initWidth;
            params.height = initHeight;

            PointF point1 = Util.getDisplayPoint(annotationInfo.getPoint().x, annotationInfo.getPoint().y, getInitializeScale(), getPDFRect());
            params.leftMargin = (int) (point1.x - initWidth / 2);
            params.topMargin = (int) (point1.y - initHeight / 2);


            // Posted, so the new params are set on a later pass of the view's message queue.
            resView.post(new Runnable() {
                @Override
                public void run() {
                    resView.setLayoutParams(params);
                }
            });
        }
    }

    /////////////////////////拖拽////////////////////////

    /**
     * 开始拖动
     */
    public void startDragTextBox(float x, float y, AnnotationInfo selectInfo) {
        if (mAnnotationInfos == null || mAnnotationInfos.isEmpty() || selectInfo == null) {
            return;
        }
        try {
            mDragAnnotation = selectInfo;
            int index = getChildIndex(mDragAnnotation);
            if(index == -1){
                return;
            }
            // The note leaves both the list and the layout during the drag; stopDragTextBox
            // appends it back.
            mAnnotationInfos.remove(mDragAnnotation);
            removeViewAt(index);
            // Offsets by half the enlarged size so the copy is centred under the finger. For
            // example, drawable width 100, scale 1 and SCALE_VALUE 1.2 give a 120-wide window
            // starting at x - 60.
            createDragView(x - mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE / 2,
                    y - mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE / 2, mDragAnnotation.getResDrawable());
            mWindowLayoutParams.width = (int) (mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE);
            mWindowLayoutParams.height = (int) (mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE);
            mWindowManager.addView(mDragImageView, mWindowLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getChildIndex(AnnotationInfo annotationInfo) {
        for (int i = 0; i < mAnnotationInfos.size(); i++) {
            if (mAnnotationInfos.get(i).equals(annotationInfo)) {
                return i;
            }
        }
        return -1;
    }

    private void createDragView(float x, float y, Drawable drawable) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        if (mWindowLayoutParams == null) {
            mWindowLayoutParams = new WindowManager.LayoutParams();
        }
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.gravity = Gravity.START | Gravity.TOP;
        mWindowLayoutParams.x = (int) (x);
        mWindowLayoutParams.y = (int) (y);
        mWindowLayoutParams.alpha = 0.55f;
        // The floating copy takes neither focus nor touches, so touches are not delivered to it.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mDragImageView = new ImageView(getContext());
        mDragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mDragImageView.setImageDrawable(drawable);
    }

    /**
     * Uses the same centring offset as startDragTextBox. Layout errors are ignored for that move.
     */
    public void underDragTextBox(float x, float y) {
        if (mWindowManager != null && mDragImageView != null) {
            try {
                int moveX = (int) (x - mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE / 2);
                int moveY = (int) (y - mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE / 2);
                mWindowLayoutParams.x = moveX;
                mWindowLayoutParams.y = moveY;
                mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
            } catch (Exception e) {

            }
        }
    }

    public void stopDragTextBox(float x, float y) {
        if (mWindowManager != null && mDragImageView != null) {
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
            // Re-appended before addTextBoxImage adds its view at the end, matching the pairing.
            mAnnotationInfos.add(mDragAnnotation);
            //move
            PointF point = Util.getRealPoint(x, y, getPDFRect(), getInitializeScale());
            mDragAnnotation.setPoint(point);
            // Clearing the rect makes addTextBoxImage compute it again around the new point.
            mDragAnnotation.setRectF(null);
            addTextBoxImage(mDragAnnotation, true);
        }
    }

    public void setViewState(int state) {
        // With no notes the layer is dismissed whatever state is requested.
        if (mAnnotationInfos == null || mAnnotationInfos.size() == 0) {
            dismiss();
        } else {
            setVisibility(state);
        }
    }

    public void onAnnotationSelected(AnnotationInfo info) {
        if (mAnnotationInfos == null || mAnnotationInfos.size() < 1 || info == null) {
            return;
        }
        int index = getChildIndex(info);
        if(index == -1){
            return;
        }
        ImageView itemView = (ImageView) getChildAt(index);
        // The selection is shown for 3 s before TextBoxHandler clears it.
        itemView.setSelected(true);
        Message message = mTextBoxHandler.obtainMessage();
        message.obj = itemView;
        mTextBoxHandler.sendMessageDelayed(message, 3000);
    }

    static class TextBoxHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImageView itemView = (ImageView) msg.obj;
            itemView.setSelected(false);
        }
    }
}
