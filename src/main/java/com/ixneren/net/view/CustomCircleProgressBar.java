/*
 * Custom view that draws a ring fitted to the shorter side, a progress arc over it and an optional
 * centred icon. setProgress clamps its value and setCenterBitmap decodes a resource. Each calls
 * invalidate, so onDraw repaints from the stored progress and bitmap, using the stroke width fixed
 * in the constructor.
 */
package com.ixneren.net.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：a grey ring, an arc for the progress (0 to 100) drawn clockwise from the top, and
 * an optional bitmap in the middle (the download start / pause icon).
 */
public class CustomCircleProgressBar extends View {

    private static final int MAX_PROGRESS = 100;

    /**
     * Allocated once here rather than in onDraw, which can run often.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF arcRect = new RectF();
    private final RectF bitmapRect = new RectF();

    private int progress;
    private Bitmap centerBitmap;
    /**
     * Fixed at 3 dp in the constructor and shared by the ring, the arc and the icon sizing.
     */
    private float strokeWidth;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Gives the progress arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4A90E2"));
    }

    public int getProgress() {
        return progress;
    }

    /**
     * @param progress 0 到 100，超出的值取边界
     */
    public void setProgress(int progress) {
        // 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    /**
     * @param resId 中间显示的图片
     */
    public void setCenterBitmap(int resId) {
        // A resource that cannot be decoded leaves centerBitmap null, and then no icon is drawn.
        centerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's edge, so taking off one stroke width keeps half a
        // stroke inside the content on each side: 100 x 100 px content with a 6 px stroke gives a
        // 94 px circle.
        float diameter = Math.min(width, height) - strokeWidth;
        // Nothing is drawn when the padding leaves no room.
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        arcRect.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        canvas.drawOval(arcRect, ringPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees, a
        // quarter circle.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
        if (centerBitmap != null) {
            // The icon fits inside the ring, keeping its aspect ratio.
            float inner = diameter - 2 * strokeWidth;
            float scale = Math.min(inner / centerBitmap.getWidth(), inner / centerBitmap.getHeight());
            // Capping at 1 keeps a small icon at its own size instead of enlarging it.
            scale = Math.min(scale, 1f);
            float bw = centerBitmap.getWidth() * scale;
            float bh = centerBitmap.getHeight() * scale;
            // With the 94 px circle, inner is 94 - 12 = 82 px, so a 164 x 100 bitmap gets scale
            // 0.5 and an 82 x 50 rect centred in the ring.
            bitmapRect.set(cx - bw / 2, cy - bh / 2, cx + bw / 2, cy + bh / 2);
            canvas.drawBitmap(centerBitmap, null, bitmapRect, bitmapPaint);
        }
    }
}
