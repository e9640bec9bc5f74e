/*
 * Collects points in order and turns them into a smoothed Path in display coordinates.
 */
package com.ixneren.pdflib.label;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.Util;

import java.util.ArrayList;

public class Line {

    private ArrayList<PointF> mPoints = new ArrayList<>();

    public void addPoint(PointF point) {
        mPoints.add(point);
    }

    public ArrayList<PointF> getPoints() {
        return mPoints;
    }

    //生成一条曲线
    public Path lineToPath(RectF displayRect, float currentZoom) {
        // Each later point ends a quadratic curve at the midpoint between it and the previous
        // point, with the previous point as control. Display points (0,0),(10,0),(10,10) give
        // moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5), so the path stops short of the last
        // point. With no points it returns null.
        Path path = null;
        //更新路径节点
        PointF point;
        PointF previousPoint = null;
        for (int i = 0; i < mPoints.size(); i++) {
            point = Util.getDisplayPoint(mPoints.get(i), currentZoom, displayRect);
            //如果不是第一个节点
            if (i != 0) {
                //使用二次贝塞尔曲线
                path.quadTo(previousPoint.x, previousPoint.y, (point.x + previousPoint.x) / 2, (point.y + previousPoint.y) / 2);
                //更新previousPoint点数据
                previousPoint = point;
            } else {
                //初始化path
                path = new Path();
                path.moveTo(point.x, point.y);
                previousPoint = point;
            }
        }
        return path;
    }
}
