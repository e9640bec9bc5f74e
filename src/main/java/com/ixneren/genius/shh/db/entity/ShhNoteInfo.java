/*
 * Carries one note or annotation for a book page, extending AnnotationInfo and adding book, label,
 * class, folder, sharing and frame data. Several members the superclass also exposes are shadowed
 * here by private fields, and the overriding getters return the local copy. Only type and
 * pageIndex are also pushed to the superclass, by the large constructor and by setType and
 * setPageIndex; the other overridden setters change only the local field. The constructor and
 * every setter keep the given lists, points and rects by reference. Two notes compare by identity
 * whenever either side has a zero note id.
 */
package com.ixneren.genius.shh.db.entity;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记信息
 */
public class ShhNoteInfo extends AnnotationInfo implements Cloneable {

    /**
     * This field is public and is also reachable through getBelongFolderName/setBelongFolderName;
     * both routes touch the same field, and the large constructor leaves it null.
     */
    public String belongFolderName;

    /**
     * This public flag has no accessor, and neither constructor sets it, so it starts false.
     */
    public boolean isUploading;//是否正在上传
    private boolean isSystemRes;//是否是系统内置资源

    public String className;

    /**
     * The list starts empty rather than null, but because it is public any caller can replace it
     * or set it to null. It is separate from the single share_id below.
     */
    public List<Long> share_ids = new ArrayList<>();

    public String classID;

    public boolean isFolderOpen;//是否展开笔记目录

    public String userCode;//笔记所属用户

    public String userName;//笔记所属用户

    public boolean isInFolder;

    /**
     * This single id sits beside the share_ids list, and nothing here keeps the two in agreement.
     */
    public long share_id;
    private String bookId; //书籍guid
    private Long annotationId;//笔记本地id
    private Long serverNoteId;//笔记服务器id

    /**
     * Shadows the superclass value. The constructor and setType write both copies, so the two stay
     * in step as long as the type is changed through this class.
     */
    private int type;
    private String postil;
    private String resPath;
    /**
     * Kept in step with the superclass in the same way as type.
     */
    private int pageIndex;
    private String content;//笔记的文章内容
    private int lineWidth;
    private int lineColor;

    private String coverPath;

    private List<String> labelIds;  //标签 guid集合
    private String labelContent;  //标签
    private Long labelId;   //本地标签id
    private Long labelServerId; //服务器标签id
    private List<String> labelNames;
    private int lineType;
    private List<RectF> selectAreas;
    private List<RectF> displayAreas;
    private List<? extends GraffitiPath> geniusFreeBrushInfos;
    private String htmlUrl;
    private String title;//笔记标题

    private String file_type;
    private long date;
    private boolean isCloudNote;
    private boolean isShare;
    private long expireTime;
    /**
     * Parallel to classNames; nothing here checks that the two lists match in length or order.
     */
    private List<String> classIds;
    private List<String> classNames;
    private String teacher_code;
    private String folder_id;
    private String folderName;

    private boolean isFolder;
    private int catalog_id;
    private PointF point;
    /**
     * Plain counters; nothing here keeps currentMember within totalMember.
     */
    private int totalMember;
    private int currentMember;
    private String resourcePath;
    private RectF rectF;
    private String extra1;

    private long noteId;
    private Drawable resDrawable;

    private float relativeWidth = 0f;
    private float relativeHeight = 0f;
    private PointF relativePosition;

    private PointF relativeSize;

    /**
     * Frame position and size are kept as longs. They are set only by the large constructor or by
     * their setters and are not checked against each other, so a zero or negative width is kept as
     * given.
     */
    private long framex, framey, framew, frameh;
    private String guid; //笔记GUID

    /**
     * Leaves every field at its Java default (null references, zero numbers, false flags), and
     * share_ids is the only non-null list. The superclass setters for type and page index are not
     * called.
     */
    public ShhNoteInfo() {
    }

    /**
     * Assigns every private field that has a matching parameter and mirrors type and pageIndex
     * into the superclass right after each is assigned. Fields that are not parameters stay at
     * their defaults: the public ones such as className, userCode and isUploading, the label
     * content and label id fields, and noteId. With 42 positional parameters of repeating types,
     * swapping two neighbours of the same type still compiles, for example framex and framey.
     */
    public ShhNoteInfo(String bookId, Long annotationId, Long serverNoteId, int type, String postil, String resPath, int pageIndex, String content, int lineWidth, int lineColor, String coverPath, List<String> labelIds, List<String> labelNames, int lineType, List<RectF> selectAreas, List<RectF> displayAreas, List<? extends GraffitiPath> geniusFreeBrushInfos, String htmlUrl, String title, String file_type, long date, boolean isCloudNote, boolean isShare, long expireTime, List<String> classIds, List<String> classNames, String teacher_code, String folder_id, String folderName, boolean isFolder, int catalog_id, PointF point, int totalMember, int currentMember, String resourcePath, RectF rectF, String extra1, long framex, long framey, long framew, long frameh, String guid) {
        this.bookId = bookId;
        this.annotationId = annotationId;
        this.serverNoteId = serverNoteId;
        this.type = type;
        // Also passed to the superclass setter, so the superclass holds the same type as the local
        // field that getType returns.
        super.setType(type);
        this.postil = postil;
        this.resPath = resPath;
        this.pageIndex = pageIndex;
        // The page index is mirrored the same way. Other overridden values, such as content and
        // point, are assigned only locally.
        super.setPageIndex(pageIndex);
        this.content = content;
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.coverPath = coverPath;
        this.labelIds = labelIds;
        this.labelNames = labelNames;
        this.lineType = lineType;
        this.selectAreas = selectAreas;
        this.displayAreas = displayAreas;
        this.geniusFreeBrushInfos = geniusFreeBrushInfos;
        this.htmlUrl = htmlUrl;
        this.title = title;
        this.file_type = file_type;
        this.date = date;
        this.isCloudNote = isCloudNote;
        this.isShare = isShare;
        this.expireTime = expireTime;
        this.classIds = classIds;
        this.classNames = classNames;
        this.teacher_code = teacher_code;
        this.folder_id = folder_id;
        this.folderName = folderName;
        this.isFolder = isFolder;
        this.catalog_id = catalog_id;
        this.point = point;
        this.totalMember = totalMember;
        this.currentMember = currentMember;
        this.resourcePath = resourcePath;
        this.rectF = rectF;
        this.extra1 = extra1;
        this.framex = framex;
        this.framey = framey;
        this.framew = framew;
        this.frameh = frameh;
        this.guid = guid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Long getLabelServerId() {
        return labelServerId;
    }

    public void setLabelServerId(Long labelServerId) {
        this.labelServerId = labelServerId;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public boolean isFolderOpen() {
        return isFolderOpen;
    }

    public void setFolderOpen(boolean folderOpen) {
        isFolderOpen = folderOpen;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isInFolder() {
        return isInFolder;
    }

    public void setInFolder(boolean inFolder) {
        isInFolder = inFolder;
    }

    public String getBelongFolderName() {
        return belongFolderName;
    }

    public void setBelongFolderName(String belongFolderName) {
        this.belongFolderName = belongFolderName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Long getAnnotationId() {
        return annotationId;
    }

    public void setAnnotationId(Long annotationId) {
        this.annotationId = annotationId;
    }

    public Long getServerNoteId() {
        return serverNoteId;
    }

    public void setServerNoteId(Long serverNoteId) {
        this.serverNoteId = serverNoteId;
    }

    @Override
    public int getType() {
        // Returns the local field, not the superclass value; the two agree only while every change
        // goes through setType or the constructor.
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
        // Keeps the superclass copy equal to the local one; without this call the two would drift
        // apart.
        super.setType(type);
    }

    public String getPostil() {
        return postil;
    }

    public void setPostil(String postil) {
        this.postil = postil;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        // Mirrors the page index into the superclass, matching what the constructor does.
        super.setPageIndex(pageIndex);
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        // Unlike setType, this override stores the text only locally and does not call the
        // superclass setter.
        this.content = content;
    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    @Override
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public int getLineColor() {
        return lineColor;
    }

    @Override
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    /**
     * Stored by reference like every list here. labelNames is a separate list and is not kept in
     * step with these ids.
     */
    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    @Override
    public int getLineType() {
        return lineType;
    }

    @Override
    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    @Override
    public List<RectF> getSelectAreas() {
        return selectAreas;
    }

    @Override
    public void setSelectAreas(List<RectF> selectAreas) {
        // Stores the caller's list itself, so later edits to that list show up here. This setter,
        // like the ones for display areas, brush paths, point and rectF, leaves the superclass
        // untouched.
        this.selectAreas = selectAreas;
    }

    @Override
    public List<RectF> getDisplayAreas() {
        return displayAreas;
    }

    @Override
    public void setDisplayAreas(List<RectF> displayAreas) {
        this.displayAreas = displayAreas;
    }

    @Override
    public List<? extends GraffitiPath> getGeniusFreeBrushInfos() {
        // Because of the wildcard element type, a list of any GraffitiPath subtype can be stored.
        // Nothing but null can be added through the returned list without a cast.
        return geniusFreeBrushInfos;
    }

    @Override
    public void setGeniusFreeBrushInfos(List<? extends GraffitiPath> geniusFreeBrushInfos) {
        this.geniusFreeBrushInfos = geniusFreeBrushInfos;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean getIsCloudNote() {
        return isCloudNote;
    }

    public void setIsCloudNote(boolean isCloudNote) {
        this.isCloudNote = isCloudNote;
    }

    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean share) {
        isShare = share;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public List<String> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<String> classIds) {
        this.classIds = classIds;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }

    public String getTeacher_code() {
        return teacher_code;
    }

    public void setTeacher_code(String teacher_code) {
        this.teacher_code = teacher_code;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public int getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(int catalog_id) {
        this.catalog_id = catalog_id;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public void setPoint(PointF point) {
        this.point = point;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public int getCurrentMember() {
        return currentMember;
    }

    public void setCurrentMember(int currentMember) {
        this.currentMember = currentMember;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    @Override
    public RectF getRectF() {
        return rectF;
    }

    @Override
    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns whatever the superclass clone returns, and Cloneable is implemented here. If the
        // call reaches Object.clone, the copy is field by field, so the lists, PointF and RectF
        // objects and share_ids are shared with the original, and editing them in one note changes
        // the other.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        // A zero note id on either side makes two notes equal only when they are the same object.
        // Two separate notes with id 0 and identical content compare unequal, while notes with ids
        // 5 and 5 fall through to the superclass comparison. getNoteId is inherited, because this
        // class declares only a private noteId field with no getter.
        if (o instanceof ShhNoteInfo) {
            if (((ShhNoteInfo) o).getNoteId() == 0 || this.getNoteId() == 0) {
                return this == o;
            }
        }
        // Reached for any argument that is not a ShhNoteInfo, including null, and for two notes
        // whose ids are both non-zero.
        return super.equals(o);
    }

    public long getFramex() {
        return framex;
    }

    public void setFramex(long framex) {
        this.framex = framex;
    }

    public long getFramey() {
        return framey;
    }

    public void setFramey(long framey) {
        this.framey = framey;
    }

    public long getFramew() {
        return framew;
    }

    public void setFramew(long framew) {
        this.framew = framew;
    }

    public long getFrameh() {
        return frameh;
    }

    public void setFrameh(long frameh) {
        this.frameh = frameh;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        // Lists every field, including those without accessors such as noteId and resDrawable.
        // Null values print as "null", and lists, points and rects use their own toString, so
        // large brush or area lists make long output.
        return "ShhNoteInfo{" +
                "bookId='" + bookId + '\'' +
                ", annotationId=" + annotationId +
                ", serverNoteId=" + serverNoteId +
                ", type=" + type +
                ", postil='" + postil + '\'' +
                ", resPath='" + resPath + '\'' +
                ", pageIndex=" + pageIndex +
                ", content='" + content + '\'' +
                ", lineWidth=" + lineWidth +
                ", lineColor=" + lineColor +
                ", coverPath='" + coverPath + '\'' +
                ", labelIds=" + labelIds +
                ", labelNames=" + labelNames +
                ", lineType=" + lineType +
                ", selectAreas=" + selectAreas +
                ", displayAreas=" + displayAreas +
                ", className='" + className + '\'' +
                ", isUploading=" + isUploading +
                ", classID='" + classID + '\'' +
                ", isFolderOpen=" + isFolderOpen +
                ", userCode='" + userCode + '\'' +
                ", userName='" + userName + '\'' +
                ", isInFolder=" + isInFolder +
                ", belongFolderName='" + belongFolderName + '\'' +
                ", share_ids=" + share_ids +
                ", share_id=" + share_id +
                ", geniusFreeBrushInfos=" + geniusFreeBrushInfos +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", title='" + title + '\'' +
                ", file_type='" + file_type + '\'' +
                ", date=" + date +
                ", isCloudNote=" + isCloudNote +
                ", isShare=" + isShare +
                ", expireTime=" + expireTime +
                ", classIds=" + classIds +
                ", classNames=" + classNames +
                ", teacher_code='" + teacher_code + '\'' +
                ", folder_id='" + folder_id + '\'' +
                ", folderName='" + folderName + '\'' +
                ", isFolder=" + isFolder +
                ", catalog_id=" + catalog_id +
                ", point=" + point +
                ", totalMember=" + totalMember +
                ", currentMember=" + currentMember +
                ", resourcePath='" + resourcePath + '\'' +
                ", rectF=" + rectF +
                ", extra1='" + extra1 + '\'' +
                ", noteId=" + noteId +
                ", resDrawable=" + resDrawable +
                ", relativeWidth=" + relativeWidth +
                ", relativeHeight=" + relativeHeight +
                ", isSystemRes=" + isSystemRes +
                ", relativePosition=" + relativePosition +
                ", relativeSize=" + relativeSize +
                ", framex=" + framex +
                ", framey=" + framey +
                ", framew=" + framew +
                ", frameh=" + frameh +
                ", labelContent='" + labelContent + '\'' +
                ", labelId=" + labelId +
                ", labelServerId=" + labelServerId +
                ", guid='" + guid + '\'' +
                '}';
    }
}
