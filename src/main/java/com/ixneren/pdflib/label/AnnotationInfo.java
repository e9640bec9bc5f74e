/*
 * Holds the data for one page annotation: its id, page and type, the selected rectangles in page
 * terms and the display rectangles recomputed on zoom, stroke settings, an anchor point or
 * rectangle, a drawable, free brush paths, and page-relative size and position. Renderers such as
 * LineationAnnotation read the selection areas, line color, width and type, then write the display
 * areas they computed back here. Identity is the note id alone: equals and hashCode both use only
 * noteId, so two instances with different content but the same id collide in sets and maps.
 * Setters store the references passed in.
 */
package com.ixneren.pdflib.label;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

//批注对象
public class AnnotationInfo {

    private long noteId;                    //批注Id
    private int pageIndex;                  //批注所在页码
    private List<RectF> selectAreas;              //选中的区域
    private String content;         //批注内容
    private List<RectF> displayAreas;        //显示层面的区域，缩放影响的参数
    /**
     * Starts as the folder type (-1), so an instance whose type is never set reports
     * ANNOTATION_TYPE_FOLDER rather than ANNOTATION_TYPE_UNKNOWN.
     */
    private int type = ANNOTATION_TYPE_FOLDER;                  //批注类型
    private int lineColor;          //线条颜色
    private int lineWidth;          //线条宽度
    private int lineType;           //线类型
    private PointF point;           //批注坐标
    private Drawable resDrawable;           //资源图片
    private RectF rectF;
    /**
     * The wildcard lets callers store a list of any GraffitiPath subtype; through
     * getGeniusFreeBrushInfos the list can only be read, since nothing but null can be added to a
     * List<? extends GraffitiPath>.
     */
    private List<? extends GraffitiPath> geniusFreeBrushInfos;           //自由画笔笔触
    private boolean isSystemRes = false;
    /**
     * Both page ratios start at 0 until a setter is called.
     */
    private float relativeWidth = 0;//相对于page的宽度比例
    private float relativeHeight = 0;//相对于page的高度比例
    private PointF relativePosition;//相对于page的坐标
    private PointF relativeSize;//相对于page的尺寸

    //批注类型
    public static final int ANNOTATION_TYPE_UNKNOWN = -1000;
    /**
     * Type codes stored in type; the values are sparse, so compare against these constants rather
     * than by range.
     */
    public static final int ANNOTATION_TYPE_FOLDER = -1;
    public static final int ANNOTATION_TYPE_LINE = 1;
    public static final int ANNOTATION_TYPE_TEXT = 7;
    public static final int ANNOTATION_TYPE_FILE = 11;
    public static final int ANNOTATION_TYPE_FREE_BRUSH = 13;
    public static final int ANNOTATION_TYPE_NOTELINK=14;
    public static final int ANNOTATION_TYPE_TEXTBOX = 15;
    public static final int ANNOTATION_TYPE_AUDIO = 17;
    public static final int ANNOTATION_TYPE_VIDEO = 18;
    public static final int ANNOTATION_TYPE_IMAGE = 19;
    public static final int ANNOTATION_TYPE_EXERCISES = 307;
    public static final int ANNOTATION_TYPE_COMPOSITE = 308;

    public PointF getRelativeSize() {
        return relativeSize;
    }

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectAreas(List<RectF> selectAreas) {
        this.selectAreas = selectAreas;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<RectF> getDisplayAreas() {
        return displayAreas;
    }

    public void setDisplayAreas(List<RectF> displayAreas) {
        this.displayAreas = displayAreas;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public PointF getPoint() {
        return point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public List<? extends GraffitiPath> getGeniusFreeBrushInfos() {
        return geniusFreeBrushInfos;
    }

    public void setGeniusFreeBrushInfos(List<? extends GraffitiPath> geniusFreeBrushInfos) {
        this.geniusFreeBrushInfos = geniusFreeBrushInfos;
    }

    public void setRelativeSize(PointF relativeSize) {
        this.relativeSize = relativeSize;
    }

    public boolean isSystemRes() {
        return isSystemRes;
    }

    public void setSystemRes(boolean systemRes) {
        isSystemRes = systemRes;
    }

    public float getRelativeWidth() {
        return relativeWidth;
    }

    public void setRelativeWidth(float relativeWidth) {
        this.relativeWidth = relativeWidth;
    }

    public float getRelativeHeight() {
        return relativeHeight;
    }

    public void setRelativeHeight(float relativeHeight) {
        this.relativeHeight = relativeHeight;
    }

    public PointF getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(PointF relativePosition) {
        this.relativePosition = relativePosition;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<RectF> getSelectAreas() {
        return selectAreas;
    }

    /**
     * An ArrayList argument binds to this overload rather than setSelectAreas(List), being more
     * specific; both store the same reference, so the result is the same either way.
     */
    public void setSelectAreas(ArrayList<RectF> selectAreas) {
        this.selectAreas = selectAreas;
    }

    /**
     * Returns 0 when no drawable is set, else its intrinsic width; Drawable reports -1 when it has
     * no intrinsic size, so callers can see -1 as well as 0.
     */
    public int getResDrawableWidth() {
        return getResDrawable() != null ? getResDrawable().getIntrinsicWidth() : 0;
    }

    public int getResDrawableHeight() {
        return getResDrawable() != null ? getResDrawable().getIntrinsicHeight() : 0;
    }

    public void setResDrawable(Drawable resDrawable) {
        this.resDrawable = resDrawable;
    }

    public Drawable getResDrawable() {
        return resDrawable;
    }

    public AnnotationInfo() {
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    @Override
    public String toString() {
        // Includes every field, with lists and points rendered through their own toString; the
        // drawable appears only as its object string.
        return "AnnotationInfo{" +
                "noteId=" + getNoteId() +
                ", type=" + type +
                ", pageIndex=" + getPageIndex() +
                ", selectAreas=" + selectAreas +
                ", content='" + content + '\'' +
                ", displayAreas=" + displayAreas +
                ", lineColor=" + getLineColor() +
                ", lineWidth=" + getLineWidth() +
                ", lineType=" + lineType +
                ", point=" + point +
                ", resDrawable=" + resDrawable +
                ", rectF=" + rectF +
                ", geniusFreeBrushInfos=" + geniusFreeBrushInfos +
                ", isSystemRes=" + isSystemRes +
                ", relativeWidth=" + relativeWidth +
                ", relativeHeight=" + relativeHeight +
                ", relativePosition=" + relativePosition +
                ", relativeSize=" + relativeSize +
                '}';
    }

    /**
     * Two instances are equal when they are the same class and share noteId; a subclass instance
     * never equals a plain AnnotationInfo, because getClass is compared rather than instanceof.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnnotationInfo info = (AnnotationInfo) o;
        if (info.getNoteId() != getNoteId()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does: for noteId 0x100000002 the
        // high half 1 is xored into the low half 2, giving 3. Equal ids give equal hashes,
        // matching equals.
        long id = getNoteId();
        return (int) (id ^ (id >>> 32));
    }
}
