/*
 * Stores, queries, filters and converts reader notes and their labels, using the user's greenDAO
 * session from ReaderBaseApplication for every database read and write. Write methods fill in a
 * GeniusNoteInfo, insert or update it through GeniusNoteInfoDao, and then report the change
 * through an optional NoteChangedCallback. Labels live in their own per-book table, and notes
 * refer to them by label server id strings held in a list that runs parallel to a list of label
 * names; several methods keep those two lists and the label use counts in step. Upload and share
 * methods turn local notes into request beans, and the response methods rebuild notes from server
 * models, with getCoordString and restoreCoordInfo as matching serializers for note geometry. Many
 * label methods read GeniusBookUtil.currentBookItem, so a current book must be set before they
 * run.
 */
package com.ixneren.genius.manager;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.base.greendao.GeniusLabelInfoDao;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.model.Label;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.DeviceUtils;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeniusNoteManager {
    /**
     * Called by labelInfoDatabaseComparison once label sync has finished. This happens after a
     * network error, an empty body, a parse failure or a completed merge, but not after the early
     * return when no book is open.
     */
    public interface OnSearchLabelComplete {
        void onSearchLabelComplete();
    }

    /**
     * Called by insert2CloudLabelDB on each path it takes: when the library is full, on a network
     * error, on a non-success status, and after a local insert succeeds or fails.
     */
    public interface OnImportLabelDone {
        void onImportLabelDone();
    }

    /**
     * The insert flag is true when a new row was written and false when an existing note was
     * updated. The id is the row key returned by greenDAO, except for batchInsertGeniusNoteInfo,
     * which always passes 0.
     */
    public interface NoteChangedCallback {
        void onNoteInsertOrReplace(long id, boolean insert, GeniusNoteInfo noteInfo);

        void onNoteDeleted(GeniusNoteInfo noteInfo);
    }

    /**
     * Creates one note row with the current time as its date and returns the row key from
     * insertOrReplace. The callback, if given, receives that same key with insert set to true.
     */
    public static long addAnnotation(String bookId, int type, String postil, String resPath, int pageIndex, NoteChangedCallback noteChangedCallback) {
        GeniusNoteInfo noteInfo = new GeniusNoteInfo();
        noteInfo.setBookId(bookId);
        noteInfo.setType(type);
        noteInfo.setPostil(postil);
        noteInfo.setResPath(resPath);
        noteInfo.setPageIndex(pageIndex);
        noteInfo.setBookId(bookId);
        noteInfo.setDate(java.lang.System.currentTimeMillis());

        // Only notes with an attached resource get a cover. Image types use the resource path
        // itself as the cover, and other attachment types use the thumbnail path that ConstantUtil
        // derives from it.
        if (ConstantUtil.isWithAttachResourceNote(type)) {
            if (ConstantUtil.isWithImagePictureResourceNote(type)) {
                noteInfo.setCoverPath(resPath);
            } else {
                noteInfo.setCoverPath(ConstantUtil.convert2ThumblePicture(resPath));
            }
        }
        long id = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(noteInfo);
        if (noteChangedCallback != null) {
            noteChangedCallback.onNoteInsertOrReplace(id, true, noteInfo);
        }
        return id;
    }

    /**
     * Stores a link note whose postil starts with the link name. For example, linkName "Docs" and
     * postil "see p.3" are stored as "Docs\nsee p.3", while the address goes into htmlUrl and the
     * bare name into title.
     */
    public static long addLinkAnnotation(String bookId, int type, String postil, String resPath, String linkAddress, String linkName, int pageIndex, PointF point, NoteChangedCallback noteChangedCallback) {
        GeniusNoteInfo noteInfo = new GeniusNoteInfo();
        noteInfo.setBookId(bookId);
        noteInfo.setType(type);
        noteInfo.setPostil(linkName + "\n" + postil);
        noteInfo.setResPath(resPath);
        noteInfo.setHtmlUrl(linkAddress);
        noteInfo.setTitle(linkName);
        noteInfo.setPageIndex(pageIndex);
        noteInfo.setBookId(bookId);
        noteInfo.setDate(java.lang.System.currentTimeMillis());
        noteInfo.setPoint(point);

        long id = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(noteInfo);
        if (noteChangedCallback != null) {
            noteChangedCallback.onNoteInsertOrReplace(id, true, noteInfo);
        }
        return id;
    }

    /**
     * Saves a type 1 note, the only type whose line style, colour, width and area lists are filled
     * here. showButtonRect must be non-null because its corners are read directly.
     */
    public static long addLineAnnotation(String bookId, int lineType, int color,
                                         int lineWidth, int pageIndex, String linePostil, List<RectF> slectRectFs, List<RectF> rectFS, RectF showButtonRect, NoteChangedCallback noteChangedCallback) {
        GeniusNoteInfo noteInfo = new GeniusNoteInfo();
        noteInfo.setBookId(bookId);
        noteInfo.setType(1);
        noteInfo.setContent(linePostil);
        noteInfo.setPageIndex(pageIndex);
        noteInfo.setLineType(lineType);
        noteInfo.setLineColor(color);
        noteInfo.setLineWidth(lineWidth);
        // The top-left corner of showButtonRect becomes the note's point, and the whole rectangle
        // is stored as well. getCoordString later uses that rectangle's size for non-line,
        // non-stroke types.
        noteInfo.setPoint(new PointF(showButtonRect.left, showButtonRect.top));
        noteInfo.setRectF(showButtonRect);
        // Selection areas and display areas are kept separately. Only the selection areas are
        // serialized into the upload coord string for type 1.
        noteInfo.setSelectAreas(slectRectFs);
        noteInfo.setDisplayAreas(rectFS);
        noteInfo.setDate(java.lang.System.currentTimeMillis());

        long id = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(noteInfo);
        if (noteChangedCallback != null) {
            noteChangedCallback.onNoteInsertOrReplace(id, true, noteInfo);
        }
        return id;
    }

    /**
     * Keeps at most one type 13 note per book page and replaces its whole stroke list with the
     * strokes in annotationInfo. An empty stroke list deletes the existing note, or does nothing
     * when there is none. Otherwise the page note is updated or created, and the callback reports
     * insert=false or insert=true respectively.
     */
    public static void freeBrushOperation(String bookId, AnnotationInfo annotationInfo, NoteChangedCallback noteChangedCallback) {
        GeniusNoteInfo noteInfo = queryFreeBrushAnnotationByPageIndex(bookId, annotationInfo.getPageIndex());
        if (noteInfo != null) {
            // Clearing the cloud flag marks the edited page note as a local change before it is
            // saved.
            noteInfo.setIsCloudNote(false);
            if (annotationInfo.getGeniusFreeBrushInfos().size() <= 0) { // 删除对应的自由笔刷note
                deleteAnnotation(noteInfo.getAnnotationId(), noteChangedCallback);
            } else {
                List<GeniusFreeBrushInfo> freeBrushInfos = new ArrayList<>();
                GeniusFreeBrushInfo geniusFreeBrushInfo;
                for (int i = 0; i < annotationInfo.getGeniusFreeBrushInfos().size(); i++) {
                    geniusFreeBrushInfo = new GeniusFreeBrushInfo();
                    int mStrokeColor = annotationInfo.getGeniusFreeBrushInfos().get(i).getmStrokeColor();
                    // Stroke width is cast to int, so a width of 4.8 is stored as 4.
                    int mStrokeWidth = (int) annotationInfo.getGeniusFreeBrushInfos().get(i).getmStrokeWidth();
                    ArrayList<PointF> pointFS = annotationInfo.getGeniusFreeBrushInfos().get(i).getPointFS();
                    geniusFreeBrushInfo.setmStrokeColor(mStrokeColor);
                    geniusFreeBrushInfo.setmStrokeWidth(mStrokeWidth);
                    geniusFreeBrushInfo.setPointFS(pointFS);
                    freeBrushInfos.add(geniusFreeBrushInfo);
                }
                noteInfo.setGeniusFreeBrushInfos(freeBrushInfos);
                // The existing annotation id is kept, so insertOrReplaceInTx overwrites the same
                // row instead of adding a second note for the page.
                ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplaceInTx(noteInfo);
                if (noteChangedCallback != null) {
                    noteChangedCallback.onNoteInsertOrReplace(noteInfo.getAnnotationId(), false, noteInfo);
                }
            }
        } else {// 加入自由笔刷note
            // No strokes and no stored note for this page means there is nothing to save or
            // remove.
            if (annotationInfo.getGeniusFreeBrushInfos().size() <= 0) {
                return;
            } else {
                noteInfo = new GeniusNoteInfo();
                noteInfo.setBookId(bookId);
                // Type 13 is the type that queryFreeBrushAnnotationByPageIndex looks for, so later
                // calls for this page find and update this row.
                noteInfo.setType(13);
                noteInfo.setPageIndex(annotationInfo.getPageIndex());
                noteInfo.setDate(java.lang.System.currentTimeMillis());
                List<GeniusFreeBrushInfo> freeBrushInfos = new ArrayList<>();
                GeniusFreeBrushInfo geniusFreeBrushInfo;
                for (int i = 0; i < annotationInfo.getGeniusFreeBrushInfos().size(); i++) {
                    geniusFreeBrushInfo = new GeniusFreeBrushInfo();
                    int mStrokeColor = annotationInfo.getGeniusFreeBrushInfos().get(i).getmStrokeColor();
                    int mStrokeWidth = (int) annotationInfo.getGeniusFreeBrushInfos().get(i).getmStrokeWidth();
                    ArrayList<PointF> pointFS = annotationInfo.getGeniusFreeBrushInfos().get(i).getPointFS();
                    geniusFreeBrushInfo.setmStrokeColor(mStrokeColor);
                    geniusFreeBrushInfo.setmStrokeWidth(mStrokeWidth);
                    geniusFreeBrushInfo.setPointFS(pointFS);
                    freeBrushInfos.add(geniusFreeBrushInfo);
                }
                noteInfo.setGeniusFreeBrushInfos(freeBrushInfos);
                long id = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(noteInfo);
                if (noteChangedCallback != null) {
                    noteChangedCallback.onNoteInsertOrReplace(id, true, noteInfo);
                }
            }

        }
    }


    /**
     * Returns the first type 13 note for the book and page, or null when none exists.
     */
    public static GeniusNoteInfo queryFreeBrushAnnotationByPageIndex(String bookId, int pageIndex) {
        List<GeniusNoteInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao()
                .queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId),
                        GeniusNoteInfoDao.Properties.PageIndex.eq(pageIndex),
                        GeniusNoteInfoDao.Properties.Type.eq(13))
                .list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        } else {
            return null;
        }
    }

    /**
     * Inserts all rows in one transaction, then calls back once per note with id 0 and
     * insert=true. Because insertInTx is used rather than insertOrReplace, a note whose key
     * already exists causes a failure instead of being overwritten.
     */
    public static void batchInsertGeniusNoteInfo(List<GeniusNoteInfo> noteInfos, NoteChangedCallback noteChangedCallback) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertInTx(noteInfos);
        for (GeniusNoteInfo noteInfo : noteInfos) {
            if (noteChangedCallback != null) {
                noteChangedCallback.onNoteInsertOrReplace(0, true, noteInfo);
            }
        }
    }

    /**
     * Returns the note with this annotation key, or null when no row matches.
     */
    public static GeniusNoteInfo queryGeniusNoteInfoById(Long annotationId) {
        List<GeniusNoteInfo> noteInfos =
                ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(GeniusNoteInfoDao.Properties.AnnotationId.eq(annotationId)).list();
        if (noteInfos == null || noteInfos.size() == 0) {
            return null;
        }
        return noteInfos.get(0);
    }

    public static void deleteAnnotation(Long annotationId, NoteChangedCallback noteChangedCallback) {
        // The note is loaded before its row is removed, so the callback receives the deleted
        // entity. That entity is null if the key did not exist.
        GeniusNoteInfo noteInfo = queryGeniusNoteInfoById(annotationId);
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().deleteByKeyInTx(annotationId);
        if (noteChangedCallback != null) {
            noteChangedCallback.onNoteDeleted(noteInfo);
        }
    }

    /**
     * Deletes every note of the book in a single SQL delete. Entities already loaded into the
     * session's identity scope are not detached, so cached objects for those rows can still be
     * handed out afterwards.
     */
    public static void deleteAnnotationsByBookId(String bookId) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * A null note is ignored. Otherwise the cloud flag is cleared and the date is reset to now
     * before the update, so the note moves to the top of the date-descending lists.
     */
    public static void updateAnnotationPostil(GeniusNoteInfo noteInfo, NoteChangedCallback noteChangedCallback) {
        if (noteInfo != null) {
            noteInfo.setIsCloudNote(false);
            noteInfo.setDate(java.lang.System.currentTimeMillis());
            ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().update(noteInfo);
            if (noteChangedCallback != null) {
                noteChangedCallback.onNoteInsertOrReplace(noteInfo.getAnnotationId(), false, noteInfo);
            }
        }
    }

    /**
     * Returns the book's notes newest first.
     */
    public static List<GeniusNoteInfo> queryGeniusNoteInfoInBook(String bookId) {
        List<GeniusNoteInfo> noteInfos =
                ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(GeniusNoteInfoDao.Properties.BookId.eq(bookId))
                        .orderDesc(GeniusNoteInfoDao.Properties.Date)
                        .list();
        for (GeniusNoteInfo gen : noteInfos) {
            // Each returned note gets its annotation key copied into noteId. This change is made
            // only on the returned objects and is not written back here.
            gen.setNoteId(gen.getAnnotationId());
        }
        return noteInfos;
    }

    /**
     * Returns an empty list rather than null when no note has this book, page and type.
     */
    public static List<GeniusNoteInfo> queryGeniusNoteInfosByType(String bookId, int pageIndex, int type) {
        List<GeniusNoteInfo> noteInfos =
                ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao()
                        .queryBuilder()
                        .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId),
                                GeniusNoteInfoDao.Properties.PageIndex.eq(pageIndex),
                                GeniusNoteInfoDao.Properties.Type.eq(type))
                        .list();
        if (noteInfos == null || noteInfos.size() <= 0) {
            return new ArrayList<>();
        }
        return noteInfos;
    }

    /**
     * Never returns null. When no row matches, a blank GeniusNoteInfo is returned, so callers must
     * check its fields rather than test for null.
     */
    public static GeniusNoteInfo queryGeniusNoteInfosByAnnotationId(String bookId, Long annotationId) {
        List<GeniusNoteInfo> noteInfoList = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId),
                        GeniusNoteInfoDao.Properties.AnnotationId.eq(annotationId))
                .list();
        if (noteInfoList != null && noteInfoList.size() > 0) {
            return noteInfoList.get(0);
        }
        return new GeniusNoteInfo();
    }

    /**
     * Matches notes by the id the server assigned, not by the local annotation key.
     */
    public static List<GeniusNoteInfo> queryGeniusNoteInfosByServerId(String bookId, Long id) {
        List<GeniusNoteInfo> noteInfoList = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId),
                        GeniusNoteInfoDao.Properties.ServerNoteId.eq(id))
                .list();

        return noteInfoList;
    }

    /**
     * Both page bounds are inclusive 0-based page indexes, and the results come newest first.
     */
    public static List<GeniusNoteInfo> queryGeniusNoteInfosByPageIndex(String bookId, int firstPageIndex, int lastPageIndex) {
        List<GeniusNoteInfo> noteInfoList = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId),
                        GeniusNoteInfoDao.Properties.PageIndex.ge(firstPageIndex),
                        GeniusNoteInfoDao.Properties.PageIndex.le(lastPageIndex))
                .orderDesc(GeniusNoteInfoDao.Properties.Date).list();
        return noteInfoList;
    }

    /**
     * 根据批注ID查询标签
     */
    public static List<GeniusLabelInfo> queryLablelInfosByAnnotationId(String bookId, Long annotationId) {
        GeniusNoteInfo info = queryGeniusNoteInfosByAnnotationId(bookId, annotationId);
        if (info != null) {
            List<String> lableIds = info.getLabelIds();
            if (lableIds != null && lableIds.size() > 0) {
                List<GeniusLabelInfo> infos = new ArrayList<>();
                for (int i = 0; i < lableIds.size(); i++) {
                    infos.add(queryGeniusLabelInfoBylabelServerId(Long.parseLong(lableIds.get(i))));
                }
                return infos;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns an empty list rather than null when the book has no labels.
     */
    public static List<GeniusLabelInfo> queryAllNoteLables(String bookId) {
        List<GeniusLabelInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.BookId.eq(bookId)).list();
        if (infos == null) {
            return new ArrayList<>();
        }
        return infos;
    }

    /**
     * 查询是否存在标签名
     */
    public static boolean isExistSameLabelContent(String labelContent) {
        List<GeniusLabelInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id()),
                        GeniusLabelInfoDao.Properties.LabelContent.eq(labelContent)).list();
        return infos != null && infos.size() > 0;
    }


    /**
     * Returns the row key that greenDAO assigned to the new label.
     */
    public static long insertLabelInfo(GeniusLabelInfo info) {
        return ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().insert(info);
    }

    public static void insertLabelInfo(List<GeniusLabelInfo> infos) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().insertInTx(infos);
    }

    /**
     * Looks a label up by its local key. queryGeniusLabelInfoBylabelServerId below uses the id the
     * server assigned instead.
     */
    public static GeniusLabelInfo queryGeniusLabelInfoBylabelId(Long labelId) {
        List<GeniusLabelInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.LabelId.eq(labelId))
                .list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        } else {
            return null;
        }
    }

    public static GeniusLabelInfo queryGeniusLabelInfoBylabelServerId(Long labelServerId) {
        List<GeniusLabelInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.LabelServerId.eq(labelServerId))
                .list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        } else {
            return null;
        }
    }

    public static void updateGeniusLabelInfo(GeniusLabelInfo info) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().update(info);
    }

    public static void updateGeniusLabelInfo(List<GeniusLabelInfo> infos) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().updateInTx(infos);
    }

    /**
     * unique() expects at most one label with this server id; greenDAO throws if more than one row
     * matches.
     */
    public static void deleteGeniusLabelInfosByLabelServerId(Long labelServerId) {
        GeniusLabelInfo info = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.LabelServerId.eq(labelServerId))
                .unique();
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().deleteInTx(info);
    }

    public static List<GeniusNoteInfo> queryNoteInfosByLabelId(String bookId, String labelId) {
        List<GeniusNoteInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder()
                .where(GeniusNoteInfoDao.Properties.BookId.eq(bookId),
                        GeniusNoteInfoDao.Properties.LabelIds.like("%" + labelId + "%"))
                .list();
        return infos;
    }

    public static void updateGeniusNoteInfo(List<GeniusNoteInfo> infos) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(infos);
    }

    public static void updateGeniusNoteInfo(GeniusNoteInfo infos) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(infos);
    }

    /**
     * 从批注标签中移除问题标签
     */
    public static void deleteNoteInfoLabelInfosByLabelId(String tab) {
        List<GeniusNoteInfo> noteInfos = queryNoteInfosByLabelId(GeniusBookUtil.currentBookItem.getBook_id(), tab);
        //拿到所有包含该标签的批注
        for (int i = 0; i < noteInfos.size(); i++) {
            // Removes the first entry equal to tab, with its name, from each note before the batch
            // update.
            removeLabelId(noteInfos.get(i), tab);
        }
        // Every note found by the LIKE query is written back, including ones where removeLabelId
        // found no exact match and changed nothing.
        updateGeniusNoteInfo(noteInfos);
    }

    /**
     * Removes the first exact match of labelId and the name at the same index, keeping the two
     * lists parallel. For example, ids ["3","7"] with names ["a","b"], removing "7", leave ["3"]
     * and ["a"].
     */
    private static void removeLabelId(GeniusNoteInfo noteInfo, String labelId) {
        int index = noteInfo.getLabelIds().indexOf(labelId);
        if (index < 0) return;
        noteInfo.getLabelIds().remove(index);
        List<String> labelNames = noteInfo.getLabelNames();
        // The name is removed only if the names list is long enough to hold that index, so a
        // shorter or null names list does not throw.
        if (labelNames != null && index < labelNames.size()) labelNames.remove(index);
    }

    /**
     * 减1操作
     */
    public static void setTabNumLessen(GeniusNoteInfo noteInfo) {
        try {
            List<String> labelIds = noteInfo.getLabelIds();
            for (String str : labelIds) {
                GeniusLabelInfo labelInfo = queryGeniusLabelInfoBylabelServerId(Long.parseLong(str));
                if (labelInfo != null) {
                    labelInfo.setLocal_use_count(labelInfo.getLocal_use_count() - 1);
                    updateGeniusLabelInfo(labelInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decrements and saves one label's local use count. A null label is ignored, and the count has
     * no lower limit here.
     */
    public static void setTabNumLessen(GeniusLabelInfo info) {
        if (info != null) {
            info.setLocal_use_count(info.getLocal_use_count() - 1);
            updateGeniusLabelInfo(info);
        }
    }

    /**
     * 加1操作
     */
    public static void setTabNumPlus(GeniusLabelInfo info) {
        if (info != null) {
            info.setLocal_use_count(info.getLocal_use_count() + 1);
            updateGeniusLabelInfo(info);
        }
    }

    /**
     * 标签库数据库查询，与服务器标签做同步
     */
    public static void labelInfoDatabaseComparison(OnSearchLabelComplete onSearchLabelComplete) {
        // Without a current book there is nothing to compare, and the callback is not invoked.
        if (GeniusBookUtil.currentBookItem == null) {
            return;
        }
        //查询本地所有标签
        List<GeniusLabelInfo> infos = GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());
        List<GeniusLabelInfo> updateInfos = new ArrayList<>();
        List<GeniusLabelInfo> insertInfos = new ArrayList<>();
        //查询服务器所有标签
        GeniusHttpManager.queryGeniusNoteLabelInfos(GeniusBookUtil.currentBookItem.getBook_id(), GeniusUserManager.INSTANCE.getCurrentUserId(), new IResponseCallBack() {
            @Override
            public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                // On a network or protocol error the label library is left untouched, but the
                // callback still runs.
                ToastUtil.showToast(R.string.synchronize_label_fail, Toast.LENGTH_LONG);
                if (onSearchLabelComplete != null) {
                    onSearchLabelComplete.onSearchLabelComplete();
                }
            }

            @Override
            public void resultDataSuccess(int code, String s) {
                // An empty body is treated as nothing to sync. Local labels are not deleted in
                // this case.
                if (TextUtils.isEmpty(s)) {
                    if (onSearchLabelComplete != null) {
                        onSearchLabelComplete.onSearchLabelComplete();
                    }
                    return;
                }
                try {
                    List<Label> list = new Gson().fromJson(s, new TypeToken<List<Label>>() {
                    }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        Label label = list.get(i);
                        Long id = label.getTag_id();
                        int use_count = label.getUse_count();
                        String tag_name = label.getTag_name();
                        // A server label not found locally by server id becomes a new type 2
                        // label. A label that is found gets the server's name and use count.
                        GeniusLabelInfo info = GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(id);
                        if (info == null) {
                            //没有获取到id,表示本地还没此数据
                            info = GeniusNoteManager.createLabelInfo(id, use_count, tag_name);
                            insertInfos.add(info);
                        } else {
                            info.setLabelContent(tag_name);
                            info.setUse_count(use_count);
                            updateInfos.add(info);
                        }
                        // Each label handled in this loop is removed from infos, so whatever infos
                        // still holds after the loop is treated as missing on the server.
                        infos.remove(info);
                    }
                    //剩下infos标签在服务器上没有
                    final int MAX_SIZE = 20;
                    int insertSum = updateInfos.size() + insertInfos.size();
                    if (insertSum <= MAX_SIZE) {
                        insertLabelInfo(insertInfos);
                        updateGeniusLabelInfo(updateInfos);
                        //将剩余的infos中的标签从标签库中删除(因为在服务器上没有了)
                        deleteNotExistOnServerLabels(infos);
                    } else {
                        // When updates alone reach 20, no new label is inserted, but every update
                        // is still saved.
                        if (updateInfos.size() >= MAX_SIZE) {
                            updateGeniusLabelInfo(updateInfos);
                            //将剩余的infos中的标签从标签库中删除
                            deleteNotExistOnServerLabels(infos);
                        } else {
                            // This branch is reached only when the sum is over 20, so insertInfos
                            // always holds at least addNum entries, and exactly addNum of them are
                            // inserted.
                            int addNum = 20 - updateInfos.size();
                            if (insertInfos.size() >= addNum) {
                                insertLabelInfo(insertInfos.subList(0, addNum));
                            }
                            updateGeniusLabelInfo(updateInfos);
                            //将剩余的infos中的标签从标签库中删除
                            deleteNotExistOnServerLabels(infos);
                        }
                    }

                    if (onSearchLabelComplete != null) {
                        onSearchLabelComplete.onSearchLabelComplete();
                    }

                } catch (Exception e) {
                    LogUtil.d("labelInfoDatabaseComparison", e.getMessage());
                    if (onSearchLabelComplete != null) {
                        onSearchLabelComplete.onSearchLabelComplete();
                    }
                }
            }
        });
    }

    /**
     * Label ids are stripped from the notes first, and only then are the label rows deleted.
     */
    private static void deleteNotExistOnServerLabels(List<GeniusLabelInfo> infos) {
        //将剩余的infos中的标签从标签库中删除
        updateDeletedLabelContactNoteInfos(infos);
        deleteGeniusLabelInfoLists(infos);
    }

    /**
     * Builds an unsaved type 2 label for the current book with the server id, use count and name.
     * The caller inserts it in a batch.
     */
    private static GeniusLabelInfo createLabelInfo(Long id, int use_count, String tag_name) {
        GeniusLabelInfo labelInfo = new GeniusLabelInfo();
        labelInfo.setLabelServerId(id);
        labelInfo.setUse_count(use_count);
        labelInfo.setLabelContent(tag_name);
        labelInfo.setType(2);
        labelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
        return labelInfo;
    }

    /*** 更新被删除标签相关联的批注里面的标签*/
    private static void updateDeletedLabelContactNoteInfos(List<GeniusLabelInfo> infos) {
        for (GeniusLabelInfo deletedLabelInfo : infos) {
            List<GeniusNoteInfo> noteInfos = queryNoteInfosByLabelId(GeniusBookUtil.currentBookItem.getBook_id(), String.valueOf(deletedLabelInfo.getLabelServerId()));
            for (GeniusNoteInfo info : noteInfos) {
                removeLabelId(info, String.valueOf(deletedLabelInfo.getLabelServerId()));
            }
            updateGeniusNoteInfo(noteInfos);
        }
    }

    public static void deleteGeniusLabelInfoLists(List<GeniusLabelInfo> infos) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().deleteInTx(infos);
    }

    /**
     * Filters a book's local notes by page range, date range, note type, line type and label. Page
     * numbers are 1-based, and pageStartNum -1 turns off the page filter. The date range always
     * applies. Type and line type are checked in memory after the query, and the result is ordered
     * newest first.
     */
    public static List<GeniusNoteInfo> advancedFilter(String bookId, int pageStartNum, int pageEndNum, long
            timeStart, long timeEnd, List<Integer> attributeList, List<String> labelList, List<Integer>
                                                              lineTypeList, boolean allLabel, boolean selectLabel) {

        // Asking for all labels without selecting them, while a type list is also given, yields an
        // empty result.
        if (illegalCombination(allLabel, selectLabel, attributeList)) {
            return new ArrayList<>();
        }

        QueryBuilder<GeniusNoteInfo> queryBuilder = ReaderBaseApplication.getInstance().getUserDaoSession().
                getGeniusNoteInfoDao().queryBuilder();

        List<WhereCondition> list = new ArrayList<>();
        list.add(GeniusNoteInfoDao.Properties.BookId.eq(bookId));
        if (pageStartNum != -1) {
            // The page numbers are 1-based while PageIndex is 0-based, so pages 3 to 5 become
            // PageIndex between 2 and 4, inclusive.
            list.add(GeniusNoteInfoDao.Properties.PageIndex.between(pageStartNum - 1, pageEndNum - 1));
        }
        list.add(GeniusNoteInfoDao.Properties.Date.between(timeStart, timeEnd));
        if (attributeList != null && attributeList.size() > 0) {
            list.add(GeniusNoteInfoDao.Properties.Type.in(attributeList));
        }
        if (lineTypeList != null && lineTypeList.size() > 0) {
            list.add(GeniusNoteInfoDao.Properties.LineType.in(lineTypeList));
        }
        // The list holds book, page (when enabled), date, then optional type and line-type
        // conditions, so conds[0] is always the book condition.
        Object[] objArr = new WhereCondition[list.size()];
        list.toArray((WhereCondition[]) objArr);
        List<GeniusNoteInfo> resultNoteInfos = new ArrayList<>();
        if (objArr.length == 0) {
            return resultNoteInfos;
        } else {
            // only the book, page and date conditions go into the query; type and line type are filtered below
            WhereCondition[] conds = (WhereCondition[]) objArr;
            // With the page filter, conds[1] and conds[2] are page and date. Without it, conds[1]
            // is date. The type and line-type conditions in the list are not used by the query.
            WhereCondition[] more = pageStartNum != -1
                    ? new WhereCondition[]{conds[1], conds[2]} : new WhereCondition[]{conds[1]};
            List<GeniusNoteInfo> outPutList = queryBuilder.where(conds[0], more).orderDesc(GeniusNoteInfoDao.Properties.Date).list();
            for (GeniusNoteInfo it : outPutList) {
                if (it != null) {
                    // A type 1 note needs 1 in attributeList and its line type in lineTypeList.
                    // Any other note needs its type in attributeList. A null attributeList
                    // therefore keeps nothing.
                    if (it.getType() == 1 && attributeList != null && attributeList.contains(1)) {
                        if (lineTypeList != null && lineTypeList.contains(it.getLineType())) {
                            resultNoteInfos.add(it);
                        }
                    } else {
                        if (attributeList != null && attributeList.contains(it.getType())) {
                            resultNoteInfos.add(it);
                        }
                    }
                }
            }
            // Sorts newest first again, comparing obj2 before obj1 so that later dates come first.
            Collections.sort(resultNoteInfos, new Comparator<GeniusNoteInfo>() {
                @Override
                public int compare(GeniusNoteInfo obj1, GeniusNoteInfo obj2) {
                    return Long.compare(obj2.getDate(), obj1.getDate());
                }
            });
            // The label filter applies only when labels are given and both flags are false. It
            // keeps type 1 notes that share a label with labelList and every note of another type.
            if (labelList != null && labelList.size() > 0 && !allLabel && !selectLabel) {
                resultNoteInfos = getIncludeIdsNoteInfos(resultNoteInfos, labelList);
            }
            return resultNoteInfos;
        }
    }

    /**
     * True only when allLabel is set, selectLabel is not, and the type list is non-empty.
     */
    private static boolean illegalCombination(boolean allLabel, boolean selectLabel, List<Integer> typeList) {
        if (allLabel && !selectLabel) {
            if (typeList != null && typeList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same kind of filter as advancedFilter to notes already in memory, such as cloud
     * notes, and keeps their input order. Here pageStartNum 0, not -1, turns off the page filter.
     */
    public static List<GeniusNoteInfo> advancedCloudFilter(List<GeniusNoteInfo> allinfos, int pageStartNum, int pageEndNum, long
            timeStart, long timeEnd, List<Integer> attributeList, List<String> labelList, List<Integer>
                                                                   lineTypeList, boolean allLabel, boolean selectLabel) {
        if (illegalCombination(allLabel, selectLabel, attributeList)) {
            return new ArrayList<>();
        }

        ArrayList<GeniusNoteInfo> resultList = new ArrayList<>();
        if (allinfos != null) {
            for (int i = 0; i < allinfos.size(); i++) {
                GeniusNoteInfo info = allinfos.get(i);
                if (pageStartNum == 0) {
                    filterByTime(timeStart, timeEnd, attributeList, labelList, lineTypeList, resultList, info, allLabel, selectLabel);
                } else {
                    // For 1-based pages 3 to 5, this keeps 0-based indexes 2 to 4. Index 5 fails
                    // because 5 + 1 > 5.
                    if (pageStartNum - 1 <= info.getPageIndex() && info.getPageIndex() + 1 <= pageEndNum) {
                        filterByTime(timeStart, timeEnd, attributeList, labelList, lineTypeList, resultList, info, allLabel, selectLabel);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Adds info to resultList if its date lies inclusively between timeStart and timeEnd and it
     * passes the type, line-type and label checks.
     */
    private static void filterByTime(long timeStart, long timeEnd, List<Integer> attributeList, List<String> labelList, List<Integer> lineTypeList, List<GeniusNoteInfo> resultList, GeniusNoteInfo info, boolean allLabel, boolean selectLabel) {
        if (timeStart <= info.getDate() && info.getDate() <= timeEnd) {
            if (attributeList != null && attributeList.size() > 0) {
                int type = info.getType();
                List<Integer> lists = new ArrayList<>(attributeList);

                if (lists.contains(type)) {
                    // A type 1 note is dropped when lineTypeList is null or empty. Notes of other
                    // listed types are added without any line-type or label check.
                    if (type == 1) {
                        if (lineTypeList != null && lineTypeList.size() > 0) {
                            if (lineTypeList.contains(info.getLineType())) {
                                if (labelList != null && labelList.size() > 0 && !allLabel && !selectLabel) {
                                    getIncludeIdsNoteInfos(resultList, info, labelList);
                                } else {
                                    resultList.add(info);
                                }
                            }
                        }
                    } else {
                        resultList.add(info);
                    }
                }
            } else {
                // With no type list, the label filter depends only on labels being given and
                // selectLabel being false. The allLabel flag is not consulted here.
                if (labelList != null && labelList.size() > 0 && !selectLabel) {
                    getIncludeIdsNoteInfos(resultList, info, labelList);
                } else {
                    resultList.add(info);
                }
            }
        }
    }

    /**
     * Adds noteInfo once if any of its label ids appears in labelList. It stops at the first
     * match, so a note is never added twice.
     */
    private static void getIncludeIdsNoteInfos(List<GeniusNoteInfo> resultNoteInfos, GeniusNoteInfo noteInfo, List<String> labelList) {
        List<String> labelIds = noteInfo.getLabelIds();
        if (labelIds != null && !labelIds.isEmpty()) {
            for (int i = 0; i < labelIds.size(); i++) {
                if (labelList.contains(labelIds.get(i))) {
                    resultNoteInfos.add(noteInfo);
                    return;
                }
            }
        }
    }

    /**
     * Returns a new list in the same order. Type 1 notes are kept only if they share a label id
     * with labelList, and notes of every other type are kept unchanged.
     */
    private static List<GeniusNoteInfo> getIncludeIdsNoteInfos(List<GeniusNoteInfo> resultNoteInfos, List<String> labelList) {
        List<GeniusNoteInfo> infos = new ArrayList<>();
        for (int i = 0; i < resultNoteInfos.size(); i++) {
            GeniusNoteInfo noteInfo = resultNoteInfos.get(i);
            if (noteInfo.getType() == 1) {
                List<String> labelIds = noteInfo.getLabelIds();
                if (labelIds != null && !labelIds.isEmpty()) {
                    for (int j = 0; j < labelIds.size(); j++) {
                        if (labelList.contains(labelIds.get(j))) {
                            infos.add(noteInfo);
                            break;
                        }
                    }
                }
            } else {
                infos.add(noteInfo);
            }
        }
        return infos;
    }

    /**
     * Builds one upload request per note in list order, with the current user's class, code and
     * name. pointF supplies the page width and height placed in every annotation bean.
     * GeniusBookUtil.currentBookItem must be set because its book id is read for each note.
     */
    public static List<GeniusNoteRequest> convert2UploadGeniusNoteRequestBeans(List<GeniusNoteInfo> noteInfos, PointF pointF) {
        List<GeniusNoteRequest> requests = new ArrayList<>();
        for (int i = 0; i < noteInfos.size(); i++) {
            GeniusNoteInfo noteInfo = noteInfos.get(i);
            GeniusNoteRequest request = new GeniusNoteRequest();
            int type = noteInfo.getType();
            int lineType = noteInfo.getLineType();
            // The server id is copied only when it is positive. Otherwise request.id keeps its
            // default.
            if (noteInfo.getServerNoteId() != null && noteInfo.getServerNoteId() > 0) {
                request.id = noteInfo.getServerNoteId();
            }
            request.class_id = GeniusUserManager.INSTANCE.getStudentClazzId();
            request.caption = "笔记标题";
            request.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
            request.user_name = GeniusUserManager.INSTANCE.getCurrentUserName();
            request.local_id = noteInfo.getAnnotationId();
            request.note_type = ConstantUtil.convert2GeniusNoteName(type);
            request.addition_note = noteInfo.getPostil();
            GeniusNoteRequest.ShareBean shareBean = new GeniusNoteRequest.ShareBean();
            // Share type is always 0 for uploads.
            shareBean.type = 0;
            request.share = shareBean;

            String content = getContent(type, noteInfo);
            request.content = content;

            GeniusNoteRequest.AnnotationBean annotationBean = new GeniusNoteRequest.AnnotationBean();
            annotationBean.content_start_pos = "0";
            annotationBean.page = noteInfo.getPageIndex();
            annotationBean.catalog_id = 0;
            String bookId = GeniusBookUtil.currentBookItem.getBook_id();
            annotationBean.book_id = bookId;
            annotationBean.page_width = pointF.x;
            annotationBean.page_height = pointF.y;
            // Only type 1 sends line colour, line style, width and tags. Tags are the label id
            // strings parsed as integers.
            if (1 == type) {
                annotationBean.line_color = ConstantUtil.getColorIndex(
                        noteInfo.getLineColor());
                annotationBean.line_type = ConstantUtil.convert2LineTypeName(lineType);
                annotationBean.line_width = noteInfo.getLineWidth();
                request.tags = convert2IntegerList(noteInfo.getLabelIds());
            } else if (14 == type) {
                if (!TextUtils.isEmpty(noteInfo.getPostil())) {
                    // For type 14, a postil longer than 46 characters is cut. For example, a
                    // 60-character postil is sent as its first 46 characters followed by "……".
                    if (noteInfo.getPostil().length() > 46) {
                        request.addition_note = noteInfo.getPostil().substring(
                                0, 46).concat("……");
                    } else {
                        request.addition_note = noteInfo.getPostil();
                    }
                }
            }
            // The coord string layout depends on the type. See getCoordString, whose output
            // restoreCoordInfo reads back.
            annotationBean.coord = getCoordString(noteInfo, type);
            request.annotation = annotationBean;

            // Only these five types carry an attachment list.
            if (19 == type
                    || 17 == type
                    || 18 == type
                    || 14 == type
                    || 11 == type) {
                request.attaches = getAttachBeanForUpload(noteInfo);
            }
            requests.add(request);
        }
        return requests;
    }

    /**
     * Type 1 sends the note content and type 14 sends htmlUrl. Every other type sends an empty
     * string.
     */
    private static String getContent(int type, GeniusNoteInfo noteInfo) {
        String content = "";
        if (1 == type) {
            content = noteInfo.getContent();
        } else if (14 == type) {
            content = noteInfo.getHtmlUrl();
        }
        return content;
    }

    /**
     * Builds a single attachment. Types 19 and 14 get ".jpg", 17 gets ".amr" and 18 gets ".mp4",
     * while type 11 keeps the bean's default format.
     */
    private static List<GeniusNoteRequest.AttachesBean> getAttachBeanForUpload(GeniusNoteInfo noteInfo) {
        List<GeniusNoteRequest.AttachesBean> beans = new ArrayList<>();
        GeniusNoteRequest.AttachesBean bean = new GeniusNoteRequest.AttachesBean();
        int type = noteInfo.getType();
        if (19 == type
                || 14 == type) {
            bean.format = ".jpg";
        } else if (17 == type) {
            bean.format = ".amr";
        } else if (18 == type) {
            bean.format = ".mp4";
        }


        // A note that already has a server id sends its resourcePath, and a note not yet uploaded
        // sends its local resPath.
        if (noteInfo.getServerNoteId() != null && noteInfo.getServerNoteId() > 0) {
            bean.url = noteInfo.getResourcePath();
        } else {
            bean.url = noteInfo.getResPath();
        }
        beans.add(bean);
        return beans;
    }

    /**
     * A null list returns null rather than an empty list. A non-numeric id throws
     * NumberFormatException.
     */
    private static List<Integer> convert2IntegerList(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        List<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < stringList.size(); i++) {
            integerList.add(Integer.parseInt(stringList.get(i)));
        }
        return integerList;
    }

    /**
     * Maps a URL ending to a document kind, with a case-sensitive match. For example, "a.PDF" and
     * "a.txt" both give "", as does an empty or null URL.
     */
    private static String conver2FileType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // ".doc" and ".docx" are checked separately because "x.docx" does not end with ".doc".
        if (url.endsWith(".doc") || url.endsWith(".docx")) {
            return "word";
        } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
            return "excel";
        } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
            return "ppt";
        } else if (url.endsWith(".pdf")) {
            return "pdf";
        } else {
            return "";
        }
    }

    /**
     * Fills geometry on noteInfo from a coord string, using the note's type to choose the layout.
     * A null coord leaves the note unchanged. JSON errors are printed and leave whatever fields
     * were already set.
     */
    public static void restoreCoordInfo(String coord, GeniusNoteInfo noteInfo) {
        if (coord == null) {
            return;
        }
        int type = noteInfo.getType();
        if (type == 1) {
            try {
                List<RectF> areaRectFs = new ArrayList<>();
                JSONArray array = new JSONArray(coord);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    RectF rectF = new RectF();
                    // optInt truncates, so an uploaded x of 10.7 comes back as 10. A rect
                    // {x:10,y:20,w:30,h:5} becomes left 10, top 20, right 40 and bottom 25.
                    int x = object.optInt("x", 0);
                    int y = object.optInt("y", 0);
                    int w = object.optInt("w", 0);
                    int h = object.optInt("h", 0);
                    rectF.left = x;
                    rectF.right = x + w;
                    rectF.top = y;
                    rectF.bottom = y + h;
                    areaRectFs.add(rectF);
                }
                noteInfo.setSelectAreas(areaRectFs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 13) {
            try {
                List<GeniusFreeBrushInfo> freeBrushInfos = new ArrayList<>();
                JSONArray array = new JSONArray(coord);
                for (int i = 0; i < array.length(); i++) {
                    GeniusFreeBrushInfo freeBrushInfo = new GeniusFreeBrushInfo();
                    JSONObject object = array.optJSONObject(i);
                    int width = object.optInt("width", 0);
                    int color = object.optInt("color", 0);
                    // Color and width arrive as indexes. Only values below 5 are mapped through
                    // ConstantUtil, and other values leave the stroke's defaults in place.
                    if (color < 5) {
                        int paintColor = ConstantUtil.getPaintColor(color);
                        freeBrushInfo.setmStrokeColor(paintColor);
                    }
                    if (width < 5) {
                        int paintWidth = (int) ConstantUtil.getPaintWidth(width);
                        freeBrushInfo.setmStrokeWidth(paintWidth);
                    }
                    // The line array of {x,y} objects is read by Gson into a PointF list. Any
                    // failure here is caught by the broad catch below.
                    String line = object.optString("line");
                    ArrayList<PointF> pointFS = new Gson().fromJson(line,
                            new TypeToken<List<PointF>>() {
                            }.getType());
                    freeBrushInfo.setPointFS(pointFS);
                    freeBrushInfos.add(freeBrushInfo);
                }
                noteInfo.setGeniusFreeBrushInfos(freeBrushInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other types use a single {x,y} object. If that does not parse, a one-element array
            // holding such an object is accepted. Arrays of other lengths are ignored.
            try {
                JSONObject object = new JSONObject(coord);
                setPosition(noteInfo, object);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    JSONArray array = new JSONArray(coord);
                    if (array.length() == 1) {
                        JSONObject object = array.getJSONObject(0);
                        setPosition(noteInfo, object);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Only x and y are read, defaulting to 0. Any w or h in the object are not restored.
     */
    private static void setPosition(GeniusNoteInfo noteInfo, JSONObject object) {
        PointF pointF = new PointF();
        float x = (float) object.optDouble("x", 0);
        float y = (float) object.optDouble("y", 0);
        pointF.x = x;
        pointF.y = y;
        noteInfo.setPoint(pointF);
    }

    /**
     * Converts every server model into a note. Models of an unknown note type come back null and
     * are left out.
     */
    public static List<GeniusNoteInfo> convertNoteInfoResponse2GeniusNoteInfos(NoteInfoResponse response) {
        List<GeniusNoteInfo> infos = new ArrayList<>();
        List<NoteInfoResponse.DataModel> models = response.getAnnotations();
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                GeniusNoteInfo info = new GeniusNoteInfo();
                NoteInfoResponse.DataModel model = models.get(i);
                info = handleNetNoteInfoJson(info, model);
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    /**
     * A folder model is turned into a folder note with share data. Any other model is passed to
     * getGeniusNoteInfo, which may return null for an unknown type.
     */
    private static GeniusNoteInfo handleNetNoteInfoJson(GeniusNoteInfo noteInfo, NoteInfoResponse.DataModel model) {
        if (model.isFolder()) {//文件夹笔记处理
            if (model.isFolder()) {
                noteInfo.setIsFolder(true);
                noteInfo.setAnnotationId(model.getId());
                // The folder's server id is used both as annotation key and as folder id.
                noteInfo.setFolder_id(String.valueOf(model.getId()));
                if (model.getAnnotation() != null) {
                    noteInfo.setBookId(model.getAnnotation().getBook_id());
                }

                noteInfo.setFolderName(model.getCaption());
                if (!TextUtils.isEmpty(model.getEnd_time())) {
                    noteInfo.setExpireTime(ConstantUtil.convert2MilliSecondTime(model.getEnd_time()));
                }
                if (!TextUtils.isEmpty(model.getInsert_time())) {
                    noteInfo.setDate(ConstantUtil.convert2MilliSecondTime(model.getInsert_time()));
                }
                noteInfo.share_id = model.getShare_id();
                noteInfo.setCurrentMember(model.getShare_student_count());
                noteInfo.setTotalMember(model.getStudent_count());

                List<NoteInfoResponse.DataModel> annotations = model.getAnnotations();
                if (annotations != null && annotations.size() > 0) {
                    NoteInfoResponse.DataModel anno = annotations.get(0);
                    if (anno.getAnnotation() != null) {
                        // The first child annotation's book id, when present, replaces the book id
                        // taken from the folder model itself.
                        noteInfo.setBookId(anno.getAnnotation().getBook_id());
                    }

                    for (int i = 0; i < annotations.size(); i++) {
                        NoteInfoResponse.DataModel model1 = annotations.get(i);
                        // Collects the share id of every child annotation into the folder's
                        // share_ids.
                        noteInfo.share_ids.add(model1.getShare_id());
                    }
                }
            }
        } else {
            noteInfo = getGeniusNoteInfo(noteInfo, model);//统一信息存入
        }
        return noteInfo;
    }

    /**
     * Creates a label on the server and then in the local library for the current book, and links
     * existing notes that already carry this label name. A book with 20 or more labels is refused.
     * onImportLabelGone must not be null because it is called without a check.
     */
    public static void insert2CloudLabelDB(final String tag_name, final OnImportLabelDone onImportLabelGone) {
        List<GeniusLabelInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id()))
                .list();
        // The 20-label limit here is the same limit that labelInfoDatabaseComparison applies.
        if (infos != null && infos.size() >= 20) {
            ToastUtil.showToast("标签库已满，" + tag_name + " 标签导入失败！");
            onImportLabelGone.onImportLabelDone();
            return;
        }
        GeniusHttpManager.createGeniusNoteLabel(tag_name, GeniusBookUtil.currentBookItem.getBook_id(),
                GeniusUserManager.INSTANCE.getCurrentUserId(), new IResponseCallBack() {
                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        onImportLabelGone.onImportLabelDone();
                    }

                    @Override
                    public void resultDataSuccess(int i, String s) {
                        // Only status 1 creates the label. Any other status just calls
                        // onImportLabelDone.
                        int statusCode = ResponseCodeUtils.getResponseCode(s);
                        if (statusCode == 1) {
                            //返回服务器id
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A missing "data" object throws a NullPointerException, which the
                                // catch below handles by only calling back.
                                Long id = jsonObject.optJSONObject("data").optLong("id");

                                GeniusLabelInfo labelInfo = new GeniusLabelInfo();
                                labelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
                                labelInfo.setLabelServerId(id);
                                labelInfo.setType(2);
                                labelInfo.setLabelContent(tag_name);
                                // The local use count starts from the new object's default and is
                                // increased by 1.
                                labelInfo.setLocal_use_count(labelInfo.getLocal_use_count() + 1);

                                GeniusNoteManager.insertLabelInfo(labelInfo);//本地标签库增加一个标签

                                // Runs after the insert so that queryLabelIsExsit can find the new
                                // label's server id.
                                GeniusNoteManager.changeHasSameLabelNoteInfo(tag_name);
                                //插入成功后回调
                                onImportLabelGone.onImportLabelDone();
                            } catch (Exception e) {
                                onImportLabelGone.onImportLabelDone();
                                e.printStackTrace();
                            }
                        } else {
                            onImportLabelGone.onImportLabelDone();
                        }

                    }
                });
    }

    /**
     * Finds the current book's notes whose label names contain labeName and sets the id at the
     * matching position to the label's server id. The event is posted only when the query found
     * notes. Any exception is swallowed.
     */
    private static void changeHasSameLabelNoteInfo(String labeName) {
        try {
            // LIKE matches substrings, so "math" also finds notes labelled "mathematics". The
            // exact indexOf check below skips those.
            List<GeniusNoteInfo> labelIdList = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao()
                    .queryBuilder()
                    .where(GeniusNoteInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id()),
                            GeniusNoteInfoDao.Properties.LabelNames.like("%" + labeName + "%"))
                    .list();
            if (labelIdList != null && !labelIdList.isEmpty()) {
                for (GeniusNoteInfo noteInfo : labelIdList) {
                    // Gives 0 when the current book has no label with this exact name.
                    long labelServerId = queryLabelIsExsit(labeName);
                    int i = noteInfo.getLabelNames().indexOf(labeName);
                    if (i < 0) {
                        continue;
                    }
                    // The names and ids lists are parallel, so the same index is used, and each
                    // note is saved on its own.
                    noteInfo.getLabelIds().set(i, "" + labelServerId);
                    ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(noteInfo);
                }
                EventBus.getDefault().post(new NoteEvent(NoteEvent.LABEL_IMPORT_SUCCESS));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Serializes note geometry for upload. Type 1 gives an array of {x,y,w,h} selection rects,
     * type 13 gives an array of strokes with points and colour and width indexes, and any other
     * type gives one object with the point and the rect's size.
     */
    private static String getCoordString(GeniusNoteInfo noteInfo, int type) {
        if (type == 1) {
            List<RectF> areaRectFs = noteInfo.getSelectAreas();
            JSONArray array = new JSONArray();
            if (areaRectFs != null && areaRectFs.size() > 0) {
                for (int i = 0; i < areaRectFs.size(); i++) {
                    RectF rectF = areaRectFs.get(i);
                    JSONObject object = new JSONObject();
                    try {
                        // Parsing the float's decimal string makes 0.1f become 0.1 rather than
                        // 0.10000000149011612, which a direct widening to double would give.
                        object.put("y", Double.parseDouble(String.valueOf(
                                rectF.top)));
                        object.put("w", Double.parseDouble(String.valueOf(
                                rectF.right - rectF.left)));
                        object.put("h", Double.parseDouble(String.valueOf(
                                rectF.bottom - rectF.top)));
                        object.put("x", Double.parseDouble(String.valueOf(
                                rectF.left)));
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return array.toString();
        } else if (type == 13) {
            List<? extends GraffitiPath> freeBrushInfos = noteInfo.getGeniusFreeBrushInfos();
            JSONArray array = new JSONArray();
            if (freeBrushInfos != null && !freeBrushInfos.isEmpty()) {
                for (int i = 0; i < freeBrushInfos.size(); i++) {
                    GraffitiPath fbi = freeBrushInfos.get(i);
                    JSONObject object = new JSONObject();
                    JSONArray lineArray = new JSONArray();
                    try {
                        ArrayList<PointF> pointFS = fbi.getPointFS();
                        if (pointFS != null && pointFS.size() > 0) {
                            for (int j = 0; j < pointFS.size(); j++) {
                                PointF pointF = pointFS.get(j);
                                JSONObject lineObject = new JSONObject();
                                lineObject.put("x", pointF.x);
                                lineObject.put("y", pointF.y);
                                lineArray.put(lineObject);
                            }
                        }

                        // A stroke with no points still produces an entry, with an empty line
                        // array.
                        object.put("line", lineArray);
                        // Colour and width are sent as indexes found by ConstantUtil, which
                        // restoreCoordInfo maps back.
                        int indexOfColorId = ConstantUtil.indexOfColorId(fbi.getmStrokeColor());
                        object.put("color", indexOfColorId);
                        int indexOfPaintWidthId = ConstantUtil.indexOfPaintWidthId((int) fbi.getmStrokeWidth());
                        object.put("width", indexOfPaintWidthId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
            }
            return array.toString();
        } else {
            // x and y are omitted when the point is null, and w and h are omitted when the rect is
            // null.
            JSONObject object = new JSONObject();
            try {
                if (noteInfo.getPoint() != null) {
                    object.put("y", noteInfo.getPoint().y);
                    object.put("x", noteInfo.getPoint().x);
                }

                RectF rectF = noteInfo.getRectF();
                if (rectF != null) {
                    object.put("w", rectF.right - rectF.left);
                    object.put("h", rectF.bottom - rectF.top);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object.toString();
        }
    }

    /**
     * Builds a share request from the notes' server ids. Teachers share to the classes in
     * classList, whose keys are class names and whose values are class ids. Other users share
     * either to a folder, when shareType is 2, or to the teacher code given in shareId.
     */
    public static GeniusNoteShareInfo convert2GeniusShareInfo(List<GeniusNoteInfo> noteInfos,
                                                               String addition, int shareType,
                                                               String shareId,
                                                               Map<String, String> classList,
                                                               Map<String, Long> folderClassList) {
        GeniusNoteShareInfo noteShareInfo = new GeniusNoteShareInfo();
        noteShareInfo.setUser_code(
                GeniusUserManager.INSTANCE.getCurrentUserId());
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < noteInfos.size(); i++) {
            GeniusNoteInfo noteInfo = noteInfos.get(i);
            // A note that has no server id adds a null entry to ids.
            ids.add(noteInfo.getServerNoteId());
        }
        noteShareInfo.setIds(ids);

        if (GeniusUserManager.INSTANCE.isTeacher()) {
            List<GeniusNoteShareInfo.ClassesBean> classesBeans = new ArrayList<>();
            if (classList != null && classList.size() > 0) {
                Iterator<String> iterator = classList.keySet().iterator();
                while (iterator.hasNext()) {
                    String classname = iterator.next();
                    GeniusNoteShareInfo.ClassesBean classesBean = new GeniusNoteShareInfo.ClassesBean();
                    classesBean.setClass_id(classList.get(classname));
                    classesBean.setClass_name(classname);
                    if (folderClassList != null && folderClassList.size() > 0) {
                        // folderClassList is keyed by class id, so each class gets the folder
                        // mapped to its id, or null if there is none.
                        classesBean.setFolder_id(folderClassList.get(classesBean.getClass_id()));
                    }
                    classesBean.setClass_name(classname);
                    classesBeans.add(classesBean);
                }
                noteShareInfo.setClasses(classesBeans);
            }
        } else {
            // With shareType 2, shareId must be numeric or Long.parseLong throws.
            if (shareType == 2) {
                noteShareInfo.setFolder_id(Long.parseLong(shareId));
            } else {
                noteShareInfo.setTeacher_code(shareId);
            }
        }

        return noteShareInfo;
    }

    /**
     * Builds one note per server model in order. Folder entries become blank notes, and models of
     * an unknown type return null and are skipped.
     */
    public static List<GeniusNoteInfo> generateGeniusNoteInfos(List<NoteInfoResponse.DataModel> annotations) {
        List<GeniusNoteInfo> noteInfos = new ArrayList<>();
        if (annotations != null && annotations.size() > 0) {
            for (int i = 0; i < annotations.size(); i++) {
                GeniusNoteInfo noteInfo = new GeniusNoteInfo();
                NoteInfoResponse.DataModel annotationBean = annotations.get(i);
                // folders are added as empty note infos
                if (!annotationBean.isFolder()) {
                    noteInfo = getGeniusNoteInfo(noteInfo, annotationBean);//统一信息存入
                }
                if (noteInfo != null) {
                    noteInfos.add(noteInfo);
                }
            }
        }
        return noteInfos;
    }

    /**
     * Fills noteInfo from a non-folder server model and returns it. It returns null when the note
     * type is unknown. annotationBean.getAnnotation() must be non-null because its fields are read
     * directly.
     */
    private static GeniusNoteInfo getGeniusNoteInfo(GeniusNoteInfo noteInfo, NoteInfoResponse.DataModel annotationBean) {
        noteInfo.setIsFolder(false);
        noteInfo.setServerNoteId(annotationBean.getId());
        noteInfo.setClassID(annotationBean.getClass_id());
        noteInfo.setContent(annotationBean.getContent());
        String note_type = annotationBean.getNote_type();
        int noteTypeId = ConstantUtil.convert2GeniusNoteType(note_type);
        // -1000 is the value ConstantUtil returns for a note type it cannot convert. Such notes
        // are dropped.
        if (noteTypeId == -1000) {
            return null;
        }
        noteInfo.setUserCode(annotationBean.getUser_code());
        noteInfo.setType(noteTypeId);
        String addition_note = annotationBean.getAddition_note();
        if (!TextUtils.isEmpty(addition_note)) {
            // Each carriage return becomes a newline, so "a\r\nb" turns into "a\n\nb".
            addition_note = addition_note.replaceAll("\r", "\n");
        }
        noteInfo.setPostil(addition_note);
        noteInfo.share_id = annotationBean.getShare_id();
        noteInfo.userName = annotationBean.getUser_name();

        NoteInfoResponse.AnnotationInner annotationModel = annotationBean.getAnnotation();
        noteInfo.setBookId(annotationModel.getBook_id());
        noteInfo.setPageIndex(annotationModel.getPage());
        noteInfo.setDate(ConstantUtil.convert2MilliSecondTime(
                annotationModel.getInsert_time()));

        if (annotationBean.getAttaches() != null
                && !annotationBean.getAttaches().isEmpty()
                && annotationBean.getAttaches().get(0) != null) {
            // Only the first attachment is kept. Its URL also decides the document kind stored as
            // file_type.
            String url = annotationBean.getAttaches().get(0).getUrl();
            noteInfo.setResourcePath(url);
            noteInfo.setFile_type(conver2FileType(url));
        }
        int noteType = ConstantUtil.convert2GeniusNoteType(note_type);
        if (1 == noteType) {
            noteInfo.setContent(annotationBean.getContent());
            int line_color = annotationBean.getAnnotation().getLine_color();
            // An out-of-range colour index falls back to index 0. For example, index 9 with 6
            // colours becomes colorIds[0].
            if (line_color >= ConstantUtil.colorIds.length) {
                line_color = 0;
            }
            noteInfo.setLineColor(ConstantUtil.colorIds[line_color]);
            noteInfo.setLineWidth(
                    annotationModel.getLine_width());
            noteInfo.setLineType(ConstantUtil.convert2LineType(
                    annotationModel.getLine_type()));

            List<NoteInfoResponse.Tag> tagModels = annotationBean.getTag_models();
            if (tagModels != null && tagModels.size() > 0) {
                List<String> tags = new ArrayList<>();
                List<String> labelNames = new ArrayList<>();
                for (int i = 0; i < tagModels.size(); i++) {
                    NoteInfoResponse.Tag tagModel = tagModels.get(i);

                    // Tags are linked to local labels by name in the current book. A name not in
                    // the library gets id "0", which changeHasSameLabelNoteInfo can later replace
                    // once the label is imported.
                    long exsit = queryLabelIsExsit(tagModel.getTag_name());

                    tags.add(String.valueOf(exsit));
                    labelNames.add(tagModel.getTag_name());
                }
                noteInfo.setLabelIds(tags);
                noteInfo.setLabelNames(labelNames);
            }
        } else if (TextUtils.equals("NoteLink",
                annotationBean.getNote_type())) {
            // For link notes, the server content is the link address, so it moves to htmlUrl and
            // content is cleared.
            noteInfo.setHtmlUrl(noteInfo.getContent());
            noteInfo.setContent(null);
        }

        // Sets the date again from the same insert_time read through getAnnotation(), so it
        // matches the value set above.
        noteInfo.setDate(ConstantUtil.convert2MilliSecondTime(
                annotationBean.getAnnotation().getInsert_time()));

        // Runs last because restoreCoordInfo picks its layout from the type set above.
        restoreCoordInfo(annotationBean.getCoord(), noteInfo);
        return noteInfo;
    }

    /**
     * Returns the server id of the current book's first label with exactly this name, or 0 when
     * there is none.
     */
    public static long queryLabelIsExsit(String tag_name) {
        List<GeniusLabelInfo> infos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id()),
                        GeniusLabelInfoDao.Properties.LabelContent.eq(tag_name)).list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0).getLabelServerId();
        } else {
            return 0;
        }
    }

    /**
     * Cleans up after a note is deleted. A type 1 note with labels lowers each label's local use
     * count, and notes of type 17 and above have their local resource file removed if it exists.
     */
    public static void handleNoteDeleted(GeniusNoteInfo noteInfo) {
        if (1 == noteInfo.getType()
                && noteInfo.getLabelIds() != null && !noteInfo.getLabelIds().isEmpty()) {
            setTabNumLessen(noteInfo);
        }
        // resPath must be non-null for these types, since it is passed straight to the File
        // constructor.
        if (noteInfo.getType() >= 17) {
            File tf = new File(noteInfo.getResPath());
            if (tf.exists()) {
                tf.delete();
            }
        }
    }

    /**
     * Returns the local resource path for either note class, or "" for any other AnnotationInfo.
     */
    public static String getPath(AnnotationInfo noteInfo) {
        String path = "";
        if (noteInfo instanceof GeniusNoteInfo) {
            path = ((GeniusNoteInfo) noteInfo).getResPath();
        } else if (noteInfo instanceof GeniusFingerReaderInfo) {
            path = ((GeniusFingerReaderInfo) noteInfo).getResPath();
        }
        return path;
    }

    /**
     * Only GeniusNoteInfo has a postil, and every other annotation gives "".
     */
    public static String getPostil(AnnotationInfo noteInfo) {
        if (noteInfo instanceof GeniusNoteInfo) {
            return ((GeniusNoteInfo) noteInfo).getPostil();
        }
        return "";
    }

    /**
     * Builds an id from the device and app values and the current time in milliseconds.
     */
    public static String creadGUID() {
        String imei = DeviceUtils.getDeviceID();
        String version = DeviceUtils.getMainVersionName();
        String vcode = DeviceUtils.getVendorCode();
        String time = System.currentTimeMillis() + "";

        // The parts are joined without separators after a leading "1", so part boundaries cannot
        // be recovered from the result.
        return "1" + version + vcode + time + imei;
    }
}
