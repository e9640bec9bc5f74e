/*
 * Draws the scanner overlay over the camera preview, and supplies the frame that CameraManager
 * crops preview frames to. onSizeChanged places the frame and resets the scan line. Each onDraw
 * paints the dimmed surround, the corners and the line one step further on, then asks for a redraw
 * of the frame area after 20 ms, so the animation keeps running while the view is drawn. For a
 * 1080 x 1920 view, the frame is 810 x 405 at (135, 757).
 */
package com.ixneren.genius.shh.main.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: dims everything but the scan frame, marks the frame's corners and
 * moves a scan line down it. The frame is centred, 3/4 of the view's width wide and half as high.
 */
public class CaptureView extends View {
    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x99000000;
    private static final int CORNER_COLOR = Color.WHITE;
    private static final int LINE_COLOR = 0xFF2F80ED;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * A value of -1 marks the line as unplaced, so the next draw starts it at the frame's top.
     */
    private int lineTop = -1;

    public CaptureView(Context context) {
        super(context);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int frameWidth = w * 3 / 4;
        int frameHeight = frameWidth / 2;
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        lineTop = -1;
    }

    /**
     * The scan frame in this view's coordinates; empty before the view is laid out.
     */
    public Rect getFrameRect() {
        // A copy is returned so that callers cannot move the frame this view draws.
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout nothing is drawn, and no redraw loop starts.
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // For an 810 wide frame, the corners are 81 long and max(4, 13) = 13 thick.
        int corner = frame.width() / 10;
        int thick = Math.max(4, corner / 6);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // The line runs from top to bottom of the frame and starts again.
        if (lineTop < frame.top || lineTop >= frame.bottom - thick) {
            lineTop = frame.top;
        } else {
            // With a 405 high frame, the line moves 6 px per step, which is about 66 steps or 1.3
            // s per pass.
            lineTop += Math.max(2, frame.height() / 60);
        }
        paint.setColor(LINE_COLOR);
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + thick / 2 + 1, paint);
        // Only the frame is invalidated, since the mask and corners outside it do not change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
