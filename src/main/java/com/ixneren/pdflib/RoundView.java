/*
 * Shows its image clipped to a circle centred in the view, with a grey ring drawn over the
 * circle's edge. Every constructor leads to the three-argument one, which stretches the image over
 * the whole view and sets up the ring's stroke paint. Each draw builds the clip path again from
 * the current size.
 */
package com.ixneren.pdflib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 放大镜视图：图片裁成圆形显示，并带一圈边框
 */
public class RoundView extends ImageView {

    private static final int BORDER_WIDTH = 3;
    private static final int BORDER_COLOR = Color.GRAY;

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(BORDER_WIDTH);
        mBorderPaint.setColor(BORDER_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so a 200 by 100 view gets a circle of radius 50
        // that touches its top and bottom.
        float radius = Math.min(cx, cy);
        // rewind empties the path but keeps its storage, so the circle from the previous size is
        // gone.
        mClipPath.rewind();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The image is drawn inside the circle only; the border is drawn over its edge.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A stroke is centred on its line, so pulling the radius in by half the width (1.5) keeps
        // the whole 3 px ring inside the view on its shorter side.
        canvas.drawCircle(cx, cy, radius - BORDER_WIDTH / 2f, mBorderPaint);
    }
}
