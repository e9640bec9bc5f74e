/*
 * Holds one note or annotation record for a book page, extending AnnotationInfo with identity,
 * sharing, folder, class, label and display-geometry data. It only stores values: the full
 * constructor and each setter assign references, and each getter returns the stored field, so
 * lists, PointF, RectF and Drawable objects stay shared with whoever passed them in. Several
 * fields the full constructor never sets (the user and class fields, share data, noteId, the
 * drawable, relative geometry and isSystemRes) keep their defaults until a setter or direct write
 * changes them. Methods marked @Override replace members from the AnnotationInfo chain, so code
 * holding the superclass type reads and writes these same fields.
 */
package com.ixneren.genius.base.entity;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable lets the clone call below reach the default Object.clone path without it
 * throwing CloneNotSupportedException.
 */
public class GeniusNoteInfo extends AnnotationInfo implements Cloneable {

  /**
   * Public, like isFolderOpen, userCode, userName, share_ids and share_id, so callers can write it
   * directly and skip the setter; the full constructor leaves it null.
   */
  public String classID;
  public boolean isFolderOpen;
  public String userCode;
  public String userName;
  private boolean isInFolder; //是否属于文件夹
  //共享表id
  public List<Long> share_ids = new ArrayList<Long>();
  /**
   * Kept apart from share_ids, and nothing here keeps the two consistent. share_ids starts as an
   * empty list under both constructors because the field initializer runs before either body, but
   * setShare_ids or a direct write can replace it with null.
   */
  public long share_id;
  /**
   * A separate id from annotationId and serverNoteId, reached only through the overridden
   * getNoteId/setNoteId; it stays 0 unless set, since neither constructor assigns it.
   */
  private long noteId;
  // 笔记展示
  private Drawable resDrawable;
  /**
   * Both start at 0f and are stored independently of relativeSize, so setting one does not update
   * the other.
   */
  private float relativeWidth = 0f, relativeHeight = 0f;
  // 是否是系统资源
  private boolean isSystemRes;
  private PointF relativePosition;//当前页文件的位置
  private PointF relativeSize;//当前页文件的宽高
  private String bookId;
  /**
   * Both ids are boxed, so a note never given a local or server id returns null here, and unboxing
   * that result into a long throws NullPointerException.
   */
  private Long annotationId ;//本地id
  private Long serverNoteId;//服务器id
  /**
   * Any int is accepted; nothing in this class limits it to the codes listed in GeniusNoteType.
   */
  private int  type;
  private String postil;
  private String resPath;
  private int pageIndex;
  private String content;
  private int lineWidth;
  private int lineColor;
  private String coverPath;
  /**
   * labelIds and labelNames are two separate lists; nothing here checks that they have the same
   * length or matching order.
   */
  private List<String>  labelIds;
  private List<String> labelNames;
  private int    lineType;
  /**
   * selectAreas and displayAreas are independent lists; the class never derives one from the
   * other.
   */
  private List<RectF>     selectAreas;
  private List<RectF>    displayAreas;
  /**
   * The wildcard lets callers store a list of any GraffitiPath subtype, but a list obtained from
   * the getter can only be read, not added to, without a cast.
   */
  private List<? extends GraffitiPath> geniusFreeBrushInfos;
  private String htmlUrl;
  private String title;
  private String file_type;//文件类型
  private long    date;
  private boolean isCloudNote;
  private boolean isShare;  //是否是共享笔记
  private long    expireTime;
  /**
   * As with the label lists, nothing here ties classIds to classNames by length or position.
   */
  private List<String> classIds;
  private List<String> classNames;
  private String teacher_code;
  private String folder_id;
  private String folderName;
  private boolean isFolder;  //是否是文件夹
  private int catalog_id;

  /**
   * Separate from rectF and relativePosition; each geometry field must be set on its own.
   */
  private PointF point;
  /**
   * Plain counters; no check keeps currentMember within totalMember or either above zero.
   */
  private int totalMember;
  private int currentMember;
  private String resourcePath;

  private RectF rectF;
  private String extra1;//班级名称、班级码

  /**
   * Assigns 37 fields in parameter order and stores each list and geometry object by reference, so
   * later edits through the caller's list show up in this note. Neighbouring parameters share
   * types, for example lineWidth and lineColor or the two RectF lists, so swapping them still
   * compiles.
   */
  public GeniusNoteInfo(String bookId, Long annotationId, Long serverNoteId, int type, String postil,
                        String resPath, int pageIndex, String content, int lineWidth, int lineColor,
                        String coverPath, List<String> labelIds, List<String> labelNames, int lineType,
                        List<RectF> selectAreas, List<RectF> displayAreas, List<? extends GraffitiPath> geniusFreeBrushInfos,
                        String htmlUrl, String title, String file_type, long date, boolean isCloudNote, boolean isShare,
                        long expireTime, List<String> classIds, List<String> classNames, String teacher_code,
                        String folder_id, String folderName, boolean isFolder, int catalog_id,
                        PointF point, int totalMember, int currentMember, String resourcePath, RectF rectF,
                        String extra1) {
    this.bookId = bookId;
    this.annotationId = annotationId;
    this.serverNoteId = serverNoteId;
    this.type = type;
    this.postil = postil;
    this.resPath = resPath;
    this.pageIndex = pageIndex;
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
  }

  /**
   * Leaves share_ids as an empty list and the relative sizes at 0f; every other object field,
   * including the lists, is null until set.
   */
  public GeniusNoteInfo() {
  }

  public String getClassID() {
    return classID;
  }

  public void setClassID(String classID) {
    this.classID = classID;
  }

  /**
   * Reads the public isFolderOpen field, which callers can also change directly without this
   * accessor.
   */
  public boolean isFolderOpen() {
    return isFolderOpen;
  }

  public void setFolderOpen(boolean folderOpen) {
    isFolderOpen = folderOpen;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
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

  public List<Long> getShare_ids() {
    return share_ids;
  }

  public void setShare_ids(List<Long> share_ids) {
    this.share_ids = share_ids;
  }

  public long getShare_id() {
    return share_id;
  }

  public void setShare_id(long share_id) {
    this.share_id = share_id;
  }

  /**
   * isCloudNote/setCloudNote and getIsCloudNote/setIsCloudNote read and write the same field, so a
   * value set through either pair is seen by both; the same holds for the isShare, isFolder and
   * isSystemRes pairs.
   */
  public boolean isCloudNote() {
    return isCloudNote;
  }

  public void setCloudNote(boolean cloudNote) {
    isCloudNote = cloudNote;
  }

  public boolean isShare() {
    return isShare;
  }

  public void setShare(boolean share) {
    isShare = share;
  }

  public boolean isFolder() {
    return isFolder;
  }

  public void setFolder(boolean folder) {
    isFolder = folder;
  }


  /**
   * Overrides the superclass accessor but keeps the flag in this class's own field, which
   * getIsSystemRes also returns.
   */
  @Override
  public boolean isSystemRes() {
    return isSystemRes;
  }

  @Override
  public void setSystemRes(boolean systemRes) {
    isSystemRes = systemRes;
  }

  /**
   * Prints every field, including those the full constructor never sets. String fields are wrapped
   * in quotes, so a null string prints as 'null' with quotes, while a null list or object prints
   * as a bare null. Lists, points, rectangles and the Drawable use their own toString, so long
   * brush or area lists make the output long.
   */
  @Override
  public String toString() {
    return "GeniusNoteInfo{" +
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
        ", classID='" + classID + '\'' +
        ", isFolderOpen=" + isFolderOpen +
        ", userCode='" + userCode + '\'' +
        ", userName='" + userName + '\'' +
        ", isInFolder=" + isInFolder +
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
        '}';
  }

  /**
   * Delegates entirely to the superclass chain; this override copies none of its own lists,
   * points, rectangles or Drawable, so any deeper copy has to happen there or in the caller.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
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

  /**
   * May return null; see the id fields above before unboxing.
   */
  public Long getServerNoteId() {
    return serverNoteId;
  }

  public void setServerNoteId(Long serverNoteId) {
    this.serverNoteId = serverNoteId;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public void setType(int type) {
    this.type = type;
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
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public void setContent(String content) {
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

  /**
   * Returns the stored list itself, so changes made through the result alter this note's selection
   * areas.
   */
  @Override
  public List<RectF> getSelectAreas() {
    return selectAreas;
  }

  @Override
  public void setSelectAreas(List<RectF> selectAreas) {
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

  public void setIsShare(boolean shared) {
    isShare = shared;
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

  public void setIsFolder(boolean folder) {
    isFolder = folder;
  }

  public int getCatalog_id() {
    return catalog_id;
  }

  public void setCatalog_id(int catalog_id) {
    this.catalog_id = catalog_id;
  }

  /**
   * Returns the stored PointF itself, and its x and y are mutable, so changing them moves this
   * note's point without a setter call.
   */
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

  /**
   * Supplies the superclass view of noteId; it is unrelated to getAnnotationId and
   * getServerNoteId.
   */
  @Override
  public long getNoteId() {
    return noteId;
  }

  @Override
  public void setNoteId(long noteId) {
    this.noteId = noteId;
  }

  @Override
  public Drawable getResDrawable() {
    return resDrawable;
  }

  @Override
  public void setResDrawable(Drawable resDrawable) {
    this.resDrawable = resDrawable;
  }

  @Override
  public float getRelativeWidth() {
    return relativeWidth;
  }

  @Override
  public void setRelativeWidth(float relativeWidth) {
    this.relativeWidth = relativeWidth;
  }

  @Override
  public float getRelativeHeight() {
    return relativeHeight;
  }

  @Override
  public void setRelativeHeight(float relativeHeight) {
    this.relativeHeight = relativeHeight;
  }

  public boolean getIsSystemRes() {
    return isSystemRes;
  }

  public void setIsSystemRes(boolean isSystemRes) {
    this.isSystemRes = isSystemRes;
  }

  /**
   * Like getPoint, this hands out the stored PointF, so outside edits to its x or y change the
   * note's relative position directly.
   */
  @Override
  public PointF getRelativePosition() {
    return relativePosition;
  }

  @Override
  public void setRelativePosition(PointF relativePosition) {
    this.relativePosition = relativePosition;
  }

  @Override
  public PointF getRelativeSize() {
    return relativeSize;
  }

  @Override
  public void setRelativeSize(PointF relativeSize) {
    this.relativeSize = relativeSize;
  }
}
