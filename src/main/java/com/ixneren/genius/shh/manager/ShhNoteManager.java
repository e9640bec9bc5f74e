/*
 * Stores, converts, filters and syncs a reader's page annotations ("notes") and their tags through
 * greenDAO sessions obtained from ShhBaseApplication. Each creation method fills a ShhNoteInfo,
 * stamps the current time and a fresh GUID, calls insertOrReplace and then reports the row through
 * NoteChangedCallback. Server data comes in through handleNetNoteInfoJson or getShhNoteInfo and
 * then restoreCoordInfo. Uploads go out through convert2UploadGeniusNoteRequestBeans and
 * getCoordString, which write the same per-type coord JSON that restoreCoordInfo reads. Notes
 * refer to tags through parallel labelIds and labelNames lists keyed by the server tag id, and tag
 * usage lives in ShhLabelInfo.local_use_count. Many queries read the current book from
 * ShhBookUtil, so a book must be open first; the one static flag cancels tag imports.
 */
package com.ixneren.genius.shh.manager;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.model.Label;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.model.NotePositionInfo;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhBookIds;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.entity.ShhCompResItem;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.greendao.ShhBookIdsDao;
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao;
import com.ixneren.genius.shh.db.greendao.ShhCompResItemDao;
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao;
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao;
import com.ixneren.genius.shh.entity.ShhGeniusNoteRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteShareInfo;
import com.ixneren.genius.shh.response.CompositeResResponse;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every member is static and fetches its DAO from ShhBaseApplication on
 * each call, so results always reflect the database at the moment of the call.
 */
public class ShhNoteManager {

    /**
     * Returns the flag that insert2CloudLabelDB's success callback checks after the server has
     * already created a tag.
     */
    public static boolean isCancleImport() {
        return isCancleImport;
    }

    /**
     * Setting this to true makes any tag-creation response that arrives afterwards delete the new
     * server tag and report 0. No other method resets it, so the caller must clear it before the
     * next import.
     */
    public static void setCancleImport(boolean cancleImport) {
        isCancleImport = cancleImport;
    }

    /**
     * Shared by every thread and callback in the process, because it is a plain static field that
     * is neither volatile nor synchronized.
     */
    private static boolean isCancleImport = false;

    /**
     * Delegates with a null point, so the stored note gets neither a point nor a hit rectangle.
     */
    public static long addAnnotation(String bookId, int type, String postil, String resPath, int pageIndex, List<String> labelIds, List<String> labelNames, NoteChangedCallback noteChangedCallback) {
        return addAnnotation(bookId, type, postil, resPath, pageIndex, labelIds, labelNames, null, noteChangedCallback);
    }

    /**
     * Returns the row key from insertOrReplace and passes it to the callback with action true,
     * which in this class marks a newly created note; updates pass false.
     */
    public static long addAnnotation(String bookId, int type, String postil, String resPath
            , int pageIndex, List<String> labelIds, List<String> labelNames, PointF point, NoteChangedCallback noteChangedCallback) {
        ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setType(type);
        shhNoteInfo.setPostil(postil);
        shhNoteInfo.setResPath(resPath);
        shhNoteInfo.setPageIndex(pageIndex);
        shhNoteInfo.setBookId(bookId);
        // The millisecond timestamp is what every date-ordered query sorts on and what the
        // advanced filters compare against their inclusive date ranges.
        shhNoteInfo.setDate(System.currentTimeMillis());
        shhNoteInfo.setLabelIds(labelIds);
        shhNoteInfo.setLabelNames(labelNames);
        shhNoteInfo.setPoint(point);
        // The hit area is a 50 × 50 square centred on the point: (100, 200) gives left 75, top
        // 175, right 125, bottom 225. Without a point the page layer places the note in a free cell.
        if (point != null) shhNoteInfo.setRectF(new RectF(point.x - 25, point.y - 25, point.x + 25, point.y + 25));
        //拼接音视频笔记缩略图
        if (ConstantUtil.isWithAttachResourceNote(type)) {
            // Image attachments use the resource file itself as the cover. Other attachment types
            // get a thumbnail path derived from resPath by convert2ThumblePicture.
            if (ConstantUtil.isWithImagePictureResourceNote(type)) {
                shhNoteInfo.setCoverPath(resPath);
            } else {
                shhNoteInfo.setCoverPath(ConstantUtil.convert2ThumblePicture(resPath));
            }
        }
        // The GUID is uploaded as client_local_id and read back from the server's client_local_id
        // in getShhNoteInfo, which is how a local note and its server copy are matched.
        shhNoteInfo.setGuid(GeniusNoteManager.creadGUID());
        // An entity with no key gets a new row here; the returned key is the annotation id used by
        // deleteAnnotation and queryShhNoteInfoById.
        long id = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplace(shhNoteInfo);
        if (noteChangedCallback != null) noteChangedCallback.onNoteInsertOrReplace(id, true, shhNoteInfo);
        return id;
    }

    /**
     * Text-box variant: infoConfig is stored as the content, and the four frame values are stored
     * so that getCoordString can upload them and restoreCoordInfo can read them back under the
     * framex/framey/framew/frameh keys.
     */
    public static long addTextBoxAnnotation(String bookId, int type, String infoConfig, String postil, String resPath
            , int pageIndex, List<String> labelIds, List<String> labelNames, PointF point, int framex, int framey, int framew, int frameh, NoteChangedCallback noteChangedCallback) {
        ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setType(type);
        shhNoteInfo.setResPath(resPath);
        shhNoteInfo.setPageIndex(pageIndex);
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setDate(System.currentTimeMillis());
        shhNoteInfo.setLabelIds(labelIds);
        shhNoteInfo.setLabelNames(labelNames);
        shhNoteInfo.setPoint(point);
        // For type 15, getContent sends exactly this field as the request content, so the text-box
        // configuration round-trips through the server.
        shhNoteInfo.setContent(infoConfig);
        shhNoteInfo.setPostil(postil);
        shhNoteInfo.setFramex(framex);
        shhNoteInfo.setFramey(framey);
        shhNoteInfo.setFramew(framew);
        shhNoteInfo.setFrameh(frameh);
        // Unlike addAnnotation, the 50 × 50 rectangle is built without a null check, so point must
        // be non-null when this method is called.
        shhNoteInfo.setRectF(new RectF(point.x - 25, point.y - 25, point.x + 25, point.y + 25));
        //拼接音视频笔记缩略图
        if (ConstantUtil.isWithAttachResourceNote(type)) {
            // Picks the cover the same way addAnnotation does, so a given type gets the same cover
            // rule from either entry point.
            if (ConstantUtil.isWithImagePictureResourceNote(type)) {
                shhNoteInfo.setCoverPath(resPath);
            } else {
                shhNoteInfo.setCoverPath(ConstantUtil.convert2ThumblePicture(resPath));
            }
        }
        shhNoteInfo.setGuid(GeniusNoteManager.creadGUID());
        long id = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplace(shhNoteInfo);
        if (noteChangedCallback != null) noteChangedCallback.onNoteInsertOrReplace(id, true, shhNoteInfo);
        return id;
    }

    /**
     * Link notes store title and content joined by a newline as the postil. Title "Intro" and
     * content "see page" give "Intro\nsee page". No tags or hit rectangle are set.
     */
    public static long addLinkAnnotation(String bookId, int type, String content, String resPath
            , String htmlUrl, String title, int pageIndex, PointF point, NoteChangedCallback noteChangedCallback) {
        ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setType(type);
        shhNoteInfo.setPostil(title+"\n"+content);
        shhNoteInfo.setResPath(resPath);
        shhNoteInfo.setHtmlUrl(htmlUrl);
        shhNoteInfo.setTitle(title);
        shhNoteInfo.setPageIndex(pageIndex);
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setDate(System.currentTimeMillis());
        // Only the point is set, with no rectangle; getCoordString therefore writes x and y but no
        // w or h for this note.
        shhNoteInfo.setPoint(point);

        shhNoteInfo.setGuid(GeniusNoteManager.creadGUID());
        long id = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplace(shhNoteInfo);
        if (noteChangedCallback != null) noteChangedCallback.onNoteInsertOrReplace(id, true, shhNoteInfo);
        return id;
    }

    /**
     * Line (underline or highlight) note with type fixed at 1. totalRectF is dereferenced for the
     * point, so it must be non-null. selectAreas are what gets uploaded as coords; displayAreas
     * are stored locally only.
     */
    public static long addLineAnnotation(String bookId, int lineType, int lineColor, int lineWidth, int pageIndex, String postil, List<RectF> selectAreas, List<RectF> displayAreas, RectF totalRectF, NoteChangedCallback noteChangedCallback) {
        ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setType(1);
        shhNoteInfo.setContent(postil);
        shhNoteInfo.setPageIndex(pageIndex);
        shhNoteInfo.setLineType(lineType);
        shhNoteInfo.setLineColor(lineColor);
        shhNoteInfo.setLineWidth(lineWidth);
        // The note's point is the top-left corner of the whole selection. totalRectF (10, 20, 110,
        // 60) gives point (10, 20).
        shhNoteInfo.setPoint(new PointF(totalRectF.left, totalRectF.top));
        shhNoteInfo.setRectF(totalRectF);
        shhNoteInfo.setSelectAreas(selectAreas);
        shhNoteInfo.setDisplayAreas(displayAreas);
        shhNoteInfo.setDate(System.currentTimeMillis());
        shhNoteInfo.setGuid(GeniusNoteManager.creadGUID());
        long id = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplace(shhNoteInfo);
        if (noteChangedCallback != null) noteChangedCallback.onNoteInsertOrReplace(id, true, shhNoteInfo);
        return id;
    }

    /**
     * Same as the other addLineAnnotation but also stores tags. htmlUrl goes into the postil
     * field, so an upload sends it as addition_note.
     */
    public static long addLineAnnotation(String bookId, int lineType, int lineColor, int lineWidth, String htmlUrl, List<String> labelIds, List<String> labelNames
            , int pageIndex, String postil, List<RectF> selectAreas, List<RectF> displayAreas, RectF totalRectF, NoteChangedCallback noteChangedCallback) {
        ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
        shhNoteInfo.setBookId(bookId);
        shhNoteInfo.setType(1);
        shhNoteInfo.setContent(postil);
        shhNoteInfo.setPageIndex(pageIndex);
        shhNoteInfo.setLineType(lineType);
        shhNoteInfo.setLineColor(lineColor);
        shhNoteInfo.setLineWidth(lineWidth);
        // The postil slot carries htmlUrl here; getContent for type 1 uploads content, not this
        // value.
        shhNoteInfo.setPostil(htmlUrl);
        shhNoteInfo.setLabelIds(labelIds);
        shhNoteInfo.setLabelNames(labelNames);
        shhNoteInfo.setPoint(new PointF(totalRectF.left, totalRectF.top));
        shhNoteInfo.setRectF(totalRectF);
        shhNoteInfo.setSelectAreas(selectAreas);
        shhNoteInfo.setDisplayAreas(displayAreas);
        shhNoteInfo.setDate(System.currentTimeMillis());
        shhNoteInfo.setGuid(GeniusNoteManager.creadGUID());
        long id = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplace(shhNoteInfo);
        if (noteChangedCallback != null) noteChangedCallback.onNoteInsertOrReplace(id, true, shhNoteInfo);
        return id;
    }

    public static void deleteAnnotation(Long annotationId, NoteChangedCallback noteChangedCallback) {
        // The note is loaded before the delete so the callback still receives the removed entity.
        // It is null when no row has this id, and the delete then removes nothing.
        ShhNoteInfo shhNoteInfo = queryShhNoteInfoById(annotationId);
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().deleteByKeyInTx(annotationId);
        // This method itself adjusts no tag counts and deletes no files; handleNoteDeleted does
        // that when the caller invokes it with the returned entity.
        if (noteChangedCallback != null) noteChangedCallback.onNoteDeleted(shhNoteInfo);

    }

    /**
     * 删除书籍的注释
     *
     * @param bookId
     */
    public static void deleteAnnotationsByBookId(String bookId) {
        // Bulk delete of all of a book's notes in one statement. No callbacks fire and no tag
        // counts change, and already loaded entity objects stay attached in greenDAO's identity
        // scope.
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(ShhNoteInfoDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Editing a note turns it back into a local (non-cloud) note and gives it a new GUID. The next
     * upload then carries a new client_local_id while keeping the server id if it has one.
     */
    public static void updateAnnotationPostil(ShhNoteInfo shhNoteInfo, NoteChangedCallback noteChangedCallback) {
        if (shhNoteInfo != null) {
            shhNoteInfo.setIsCloudNote(false);
            shhNoteInfo.setDate(System.currentTimeMillis());
            shhNoteInfo.setGuid(GeniusNoteManager.creadGUID());
            // update() writes by primary key, so the entity must already have a row; the callback
            // reports action false for an edit.
            ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().update(shhNoteInfo);
            if (noteChangedCallback != null)
                noteChangedCallback.onNoteInsertOrReplace(shhNoteInfo.getAnnotationId(), false, shhNoteInfo);
        }
    }

    /**
     * Inserts the whole list in one transaction and then reports each note with id 0 instead of
     * its row key, so receivers must not use that id for lookups.
     */
    public static void batchInsertShhNoteInfo(List<ShhNoteInfo> shhNoteInfos, NoteChangedCallback noteChangedCallback) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertInTx(shhNoteInfos);
        for (ShhNoteInfo shhNoteInfo : shhNoteInfos) {
            if (noteChangedCallback != null)
                noteChangedCallback.onNoteInsertOrReplace(0, true, shhNoteInfo);
        }
    }

    /**
     * Turns server entries into notes without persisting them. A folder entry is added as a
     * freshly constructed note, because the short-circuit skips getShhNoteInfo. A non-folder entry
     * whose type the converter does not know is left out.
     */
    public static List<ShhNoteInfo> generateShhNoteInfos(List<NoteInfoResponse.DataModel> dataModels) {
        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        if (dataModels != null && dataModels.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                NoteInfoResponse.DataModel dataModel = dataModels.get(i);
                ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
                // getShhNoteInfo fills the same instance it is given, so the object added here is
                // the one it populated.
                if (dataModel.isFolder() || getShhNoteInfo(shhNoteInfo, dataModel) != null) {
                    shhNoteInfos.add(shhNoteInfo);
                }
            }
        }
        return shhNoteInfos;
    }

    /*查询当前书籍的笔记列表
   @params bookID
   */
    public static List<ShhNoteInfo> queryShhNoteInfoInBook(String bookId) {
        // Newest first, because the query orders by Date descending.
        List<ShhNoteInfo> noteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(ShhNoteInfoDao.Properties.BookId.eq(bookId)).orderDesc(ShhNoteInfoDao.Properties.Date).list();
        // Copies the database key into noteId on each loaded object. This is not written back, so
        // only callers of this method see noteId set.
        for (ShhNoteInfo noteInfo : noteInfos) noteInfo.setNoteId(noteInfo.getAnnotationId());
        return noteInfos;
    }

    /**
     * 笔记删除后的处理
     *
     * @param shhNoteInfo
     */
    public static void handleNoteDeleted(ShhNoteInfo shhNoteInfo) {
        //自由画笔不归于标签处理
        if (shhNoteInfo.getType() != 13 && shhNoteInfo.getLabelIds() != null && !shhNoteInfo.getLabelIds().isEmpty()) {
            // Free-brush notes (type 13) are skipped because they never take tags. Untagged notes
            // have nothing to decrement.
            setTabNumLessen(shhNoteInfo);
        }
        // Types 17 and above own a local file at resPath, which is removed with the note. resPath
        // must be non-null here, since File's constructor rejects null.
        if (shhNoteInfo.getType() >= 17) {
            File file = new File(shhNoteInfo.getResPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //删除笔记时labelServerId--
    public static void setTabNumLessen(ShhNoteInfo shhNoteInfo) {
        // For each tag id the matching label's local_use_count drops by one. An id that does not
        // parse as a long throws inside the loop, and the catch ends the loop, so later ids in the
        // list are not decremented.
        try {
            for (String labelId : shhNoteInfo.getLabelIds()) {
                ShhLabelInfo shhLabelInfo = queryShhLabelInfoBylabelServerId(Long.parseLong(labelId));
                if (shhLabelInfo != null) {
                    shhLabelInfo.setLocal_use_count(shhLabelInfo.getLocal_use_count() - 1);
                    updateShhLabelInfo(shhLabelInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Never returns null: an empty or null query result becomes a new empty list.
     */
    public static List<ShhNoteInfo> queryShhNoteInfosByType(String bookId, int pageIndex, int type) {
        List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(ShhNoteInfoDao.Properties.BookId.eq(bookId)
                        , ShhNoteInfoDao.Properties.PageIndex.eq(pageIndex), ShhNoteInfoDao.Properties.Type.eq(type)).list();
        return shhNoteInfos == null || shhNoteInfos.size() <= 0 ? new ArrayList<ShhNoteInfo>() : shhNoteInfos;
    }


    /**
     * Looks up by the server-side tag id, which is the form stored in notes' labelIds. It returns
     * the first match, or null when none exists.
     */
    public static ShhLabelInfo queryShhLabelInfoBylabelServerId(Long labelId) {
        List<ShhLabelInfo> shhLabelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.LabelServerId.eq(labelId)).list();
        if (shhLabelInfos != null && shhLabelInfos.size() > 0) {
            return shhLabelInfos.get(0);
        }
        return null;
    }

    /**
     * Returns the first row with this key, or null when there is none. deleteAnnotation relies on
     * this null to report a missing note.
     */
    public static ShhNoteInfo queryShhNoteInfoById(Long annotationId) {
        List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(ShhNoteInfoDao.Properties.AnnotationId.eq(annotationId)).list();
        if (shhNoteInfos == null || shhNoteInfos.size() == 0) {
            return null;
        }
        return shhNoteInfos.get(0);
    }

    /**
     * Fetches all listed keys in one IN query, newest first. A null result becomes an empty list.
     */
    public static List<ShhNoteInfo> queryShhNoteInfoByIds(List<Long> annotationIds) {
        WhereCondition condition = ShhNoteInfoDao.Properties.AnnotationId.in(annotationIds);
        List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(condition).orderDesc(ShhNoteInfoDao.Properties.Date).list();
        return shhNoteInfos == null ? new ArrayList<ShhNoteInfo>() : shhNoteInfos;
    }

    /**
     * updateInTx with a single entity still runs inside a transaction; the row must already exist.
     */
    public static void updateShhNoteInfo(ShhNoteInfo shhNoteInfo) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(shhNoteInfo);
    }

    public static void updateShhNoteInfo(List<ShhNoteInfo> shhNoteInfos) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(shhNoteInfos);
    }

    /**
     * Parses server coord JSON into the note according to its type, so the type must be set before
     * this is called. Type 1 reads a rectangle array, type 13 stroke data, type 15 a point with a
     * frame, and every other type a single point. A null string leaves the note unchanged.
     */
    public static void restoreCoordInfo(String jsonCoordInfo, ShhNoteInfo shhNoteInfo) {
        if (jsonCoordInfo == null) return;
        if (shhNoteInfo.getType() == 1) {
            //划线
            try {
                // Each array element {x, y, w, h} becomes one RectF. {x:10, y:20, w:30, h:5} gives
                // left 10, top 20, right 40, bottom 25, which is the inverse of getCoordString's
                // type-1 output.
                List<RectF> selectAreas = new ArrayList<>();
                JSONArray coordArray = new JSONArray(jsonCoordInfo);
                for (int j = 0; j < coordArray.length(); j++) {
                    JSONObject dot = coordArray.optJSONObject(j);
                    RectF rectF = new RectF();
                    // Missing keys default to 0. The double is converted to float by way of its
                    // string form.
                    float x = Float.parseFloat(String.valueOf(dot.optDouble("x", 0)));
                    float y = Float.parseFloat(String.valueOf(dot.optDouble("y", 0)));
                    float w = Float.parseFloat(String.valueOf(dot.optDouble("w", 0)));
                    float h = Float.parseFloat(String.valueOf(dot.optDouble("h", 0)));

                    rectF.left = x;
                    rectF.right = x + w;
                    rectF.top = y;
                    rectF.bottom = y + h;
                    selectAreas.add(rectF);
                }
                // The list is assigned only after the whole array has parsed; a JSONException
                // leaves the earlier selectAreas in place.
                shhNoteInfo.setSelectAreas(selectAreas);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (shhNoteInfo.getType() == 13) {
            // Free-brush strokes: each array element is one stroke with a width index, a colour
            // index and a "line" holding its points.
            List<GraffitiPath> geniusFreeBrushInfos = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(jsonCoordInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    GeniusFreeBrushInfo geniusFreeBrushInfo = new GeniusFreeBrushInfo();
                    JSONObject object = jsonArray.optJSONObject(i);
                    // Missing width or color default to index 0, so they map to the first palette
                    // entry rather than being skipped.
                    int width = object.optInt("width", 0);
                    int color = object.optInt("color", 0);
                    // Values below 5 are handed to ConstantUtil.getPaintColor and getPaintWidth as
                    // indices. Larger values leave the new GeniusFreeBrushInfo's own defaults.
                    // getCoordString writes the same indices through indexOfColorId and
                    // indexOfPaintWidthId.
                    if (color < 5) {
                        geniusFreeBrushInfo.setmStrokeColor(ConstantUtil.getPaintColor(color));
                    }
                    if (width < 5) {
                        geniusFreeBrushInfo.setmStrokeWidth((int) ConstantUtil.getPaintWidth(width));
                    }
                    // getCoordString stores "line" as a JSON array; optString returns that array's
                    // text, which Gson then reads into PointF objects through their x and y
                    // fields.
                    String line = object.optString("line");
                    Gson g = new Gson();
                    List<PointF> pointFList = g.fromJson(line, new TypeToken<List<PointF>>() {
                    }.getType());
                    geniusFreeBrushInfo.setPointFS((ArrayList<PointF>) pointFList);//设置节点
                    geniusFreeBrushInfos.add(geniusFreeBrushInfo);
                }
                // Strokes are assigned only when every element parsed. Any exception in any stroke
                // keeps the note's previous strokes.
                shhNoteInfo.setGeniusFreeBrushInfos(geniusFreeBrushInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (shhNoteInfo.getType() == 15) {
            //文本框笔记
            try {
                // Text-box notes use only the first array element: the point and the four frame
                // values. An empty array changes nothing.
                JSONArray coordArray = new JSONArray(jsonCoordInfo);
                if (coordArray.length() > 0) {
                    JSONObject dot = coordArray.optJSONObject(0);
                    PointF pointF = new PointF();
                    float x = (float) dot.optDouble("x", 0);
                    float y = (float) dot.optDouble("y", 0);

                    pointF.x = x;
                    pointF.y = y;
                    shhNoteInfo.setPoint(pointF);

                    // Frame values are read as longs and default to 0 when absent, matching the
                    // numbers getCoordString writes.
                    long framex = dot.optLong("framex", 0);
                    long framey = dot.optLong("framey", 0);
                    long framew = dot.optLong("framew", 0);
                    long frameh = dot.optLong("frameh", 0);
                    shhNoteInfo.setFramex(framex);
                    shhNoteInfo.setFramey(framey);
                    shhNoteInfo.setFramew(framew);
                    shhNoteInfo.setFrameh(frameh);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            try {
                // Other types accept either a bare object or an array holding exactly one object.
                // An array of 0 or 2+ elements, or any other text, leaves the point unset.
                JSONObject jsonObject = new JSONObject(jsonCoordInfo);
                setPosition(shhNoteInfo, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    JSONArray jsobj = new JSONArray(jsonCoordInfo);
                    if (jsobj.length() == 1) {
                        setPosition(shhNoteInfo, jsobj.getJSONObject(0));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Sets only the point, with x or y defaulting to 0. The hit rectangle is not rebuilt from the
     * coords.
     */
    private static void setPosition(ShhNoteInfo shhNoteInfo, JSONObject jsonObject) {
        PointF pointF = new PointF();
        float x = (float) jsonObject.optDouble("x", 0);
        float y = (float) jsonObject.optDouble("y", 0);
        pointF.x = x;
        pointF.y = y;
        shhNoteInfo.setPoint(pointF);


    }

    /**
     * Returns the first free-brush note on the page, or null. freeBrushOperation keeps at most one
     * such note per page by always editing this one instead of inserting a second.
     */
    public static ShhNoteInfo queryFreeBrushAnnotationByPageIndex(String bookId, int pageIndex) {
        List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(ShhNoteInfoDao.Properties.BookId.eq(bookId)
                        , ShhNoteInfoDao.Properties.PageIndex.eq(pageIndex), ShhNoteInfoDao.Properties.Type.eq(13)).list();

        if (shhNoteInfos != null && shhNoteInfos.size() > 0) {
            return shhNoteInfos.get(0);
        }
        return null;
    }

    /**
     * Unlike generateShhNoteInfos, every entry is kept, including those of unknown type, because
     * handleNetNoteInfoJson ignores getShhNoteInfo's null result. noteInfoResponse must be
     * non-null.
     */
    public static List<ShhNoteInfo> convertNoteInfoResponse2ShhNoteInfos(NoteInfoResponse noteInfoResponse) {
        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        List<NoteInfoResponse.DataModel> dataModels = noteInfoResponse.getAnnotations();
        if (dataModels != null && dataModels.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                ShhNoteInfo shhNoteInfo = new ShhNoteInfo();//网络获取的数据转换过后的笔记
                // handleNetNoteInfoJson fills and returns the same instance it was given.
                shhNoteInfo = handleNetNoteInfoJson(shhNoteInfo, dataModels.get(i));
                shhNoteInfos.add(shhNoteInfo);
            }
        }
        return shhNoteInfos;
    }

    private static ShhNoteInfo handleNetNoteInfoJson(ShhNoteInfo shhNoteInfo, NoteInfoResponse.DataModel dataModel) {
        // A folder becomes a note-shaped entry: its server id serves as both annotationId and
        // folder_id, and its children supply the book id and share ids.
        if (dataModel.isFolder()) {
            shhNoteInfo.setIsFolder(true);
            shhNoteInfo.setAnnotationId(dataModel.getId());
            shhNoteInfo.setFolder_id(String.valueOf(dataModel.getId()));
            if (dataModel.getAnnotation() != null)
                shhNoteInfo.setBookId(dataModel.getAnnotation().getBook_id());
            shhNoteInfo.setFolderName(dataModel.getCaption());
            // Server time strings are converted to milliseconds only when present; otherwise the
            // entity keeps its default expiry and date.
            if (!TextUtils.isEmpty(dataModel.getEnd_time()))
                shhNoteInfo.setExpireTime(ConstantUtil.convert2MilliSecondTime(dataModel.getEnd_time()));
            if (!TextUtils.isEmpty(dataModel.getInsert_time()))
                shhNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(dataModel.getInsert_time()));
            shhNoteInfo.share_id = dataModel.getShare_id();
            shhNoteInfo.setCurrentMember(dataModel.getShare_student_count());
            shhNoteInfo.setTotalMember(dataModel.getStudent_count());
            // The first child's book id overrides the one taken from the folder's own annotation,
            // when that child has an annotation.
            List<NoteInfoResponse.DataModel> dataModels = dataModel.getAnnotations();
            if (dataModels != null && dataModels.size() > 0) {
                NoteInfoResponse.DataModel dataModel1 = dataModels.get(0);
                if (dataModel1.getAnnotation() != null) {
                    shhNoteInfo.setBookId(dataModel1.getAnnotation().getBook_id());
                }
                // Collects every child's share_id, so share_ids has one entry per child, in order.
                for (int i = 0; i < dataModels.size(); i++) {
                    NoteInfoResponse.DataModel dataModel2 = dataModels.get(i);
                    shhNoteInfo.share_ids.add(Long.valueOf(dataModel2.getShare_id()));
                }
            }
            return shhNoteInfo;
        }
        getShhNoteInfo(shhNoteInfo, dataModel);
        return shhNoteInfo;
    }

    /**
     * Fills an existing note from one server entry and returns it, or returns null for an unknown
     * note type. When it returns null, the guid, server id, class and content are already set on
     * the passed object, because they are written first.
     */
    private static ShhNoteInfo getShhNoteInfo(ShhNoteInfo shhNoteInfo, NoteInfoResponse.DataModel dataModel) {
        shhNoteInfo.setIsFolder(false);
        shhNoteInfo.setGuid(dataModel.getClient_local_id());
        // The server id drives later behaviour: a positive value makes uploads send id and makes
        // getAttachBeanForUpload use resourcePath.
        shhNoteInfo.setServerNoteId(dataModel.getId());
        shhNoteInfo.setClassID(dataModel.getClass_id());
        shhNoteInfo.setContent(dataModel.getContent());
        if (dataModel.getClazz() != null)
            shhNoteInfo.setClassName(dataModel.getClazz().getName());
        String noteType = dataModel.getNote_type();
        // -1000 is the converter's result for an unrecognized type name and is the only case that
        // returns null.
        int geniusNoteType = ConstantUtil.convert2GeniusNoteType(noteType);
        if (geniusNoteType == -1000) return null;
        shhNoteInfo.setUserCode(dataModel.getUser_code());
        shhNoteInfo.setType(geniusNoteType);
        String addition_note = dataModel.getAddition_note();
        // Carriage returns become newlines, so "a\r\nb" becomes "a\n\nb". An empty or null postil
        // is stored as it is.
        if (!TextUtils.isEmpty(addition_note)) {
            addition_note = addition_note.replaceAll("\r", "\n");
            shhNoteInfo.setPostil(addition_note);
        }else shhNoteInfo.setPostil(addition_note);
        shhNoteInfo.share_id = dataModel.getShare_id();
        shhNoteInfo.userName = dataModel.getUser_name();
        // getAnnotation() is dereferenced without a check, so every non-folder entry must carry an
        // annotation object.
        shhNoteInfo.setBookId(dataModel.getAnnotation().getBook_id());
        shhNoteInfo.setPageIndex(dataModel.getAnnotation().getPage());
        shhNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(dataModel.getAnnotation().getInsert_time()));

        // Only the first attachment is kept. Its URL is stored as resourcePath (the server copy),
        // separate from resPath, which holds the local file.
        if (dataModel.getAttaches() != null && !dataModel.getAttaches().isEmpty() && dataModel.getAttaches().get(0) != null) {
            String url = dataModel.getAttaches().get(0).getUrl();
            // File type is inferred from the URL suffix and is later matched against fileTypes by
            // the advanced filters for type-11 notes.
            shhNoteInfo.setResourcePath(url);
            shhNoteInfo.setFile_type(conver2FileType(url));
        }
        if (1 == ConstantUtil.convert2GeniusNoteType(noteType)) {
            shhNoteInfo.setContent(dataModel.getContent());
            int indexOfColor = dataModel.getAnnotation().getLine_color();
            // The server sends a colour index. An index at or past the end of
            // ConstantUtil.colorIds falls back to 0 before it is turned into a colour id.
            if (indexOfColor >= ConstantUtil.colorIds.length) indexOfColor = 0;
            shhNoteInfo.setLineColor(ConstantUtil.colorIds[indexOfColor]);
            shhNoteInfo.setLineWidth(dataModel.getAnnotation().getLine_width());
            shhNoteInfo.setLineType(ConstantUtil.convert2LineType(dataModel.getAnnotation().getLine_type()));
        } else if (TextUtils.equals("NoteLink", dataModel.getNote_type())) {
            // For NoteLink entries the server's content is the link, so it moves into htmlUrl and
            // content is cleared.
            shhNoteInfo.setHtmlUrl(shhNoteInfo.getContent());
            shhNoteInfo.setContent(null);
        } else if (15 == ConstantUtil.convert2GeniusNoteType(noteType)) {
            shhNoteInfo.setContent(dataModel.getContent());
        }

        // Free-brush notes carry no tags. For every other type, each tag name is mapped to a local
        // server tag id in the current book.
        if (13 != ConstantUtil.convert2GeniusNoteType(noteType)) {
            List<NoteInfoResponse.Tag> tagModels = dataModel.getTag_models();
            if (tagModels != null && tagModels.size() > 0) {
                List<String> labelIds = new ArrayList<>();
                List<String> labelNames = new ArrayList<>();
                for (int i = 0; i < tagModels.size(); i++) {
                    NoteInfoResponse.Tag tagModel = tagModels.get(i);
                    // A name with no local label gets "0", so labelIds and labelNames stay the
                    // same length and aligned by index.
                    labelIds.add(String.valueOf(queryLabelIsExsit(tagModel.getTag_name())));
                    labelNames.add(tagModel.getTag_name());
                }
                shhNoteInfo.setLabelIds(labelIds);
                shhNoteInfo.setLabelNames(labelNames);
            }
        }
        shhNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(dataModel.getAnnotation().getInsert_time()));
        // Coords are parsed last because restoreCoordInfo dispatches on the type set above.
        restoreCoordInfo(dataModel.getCoord(), shhNoteInfo);
        return shhNoteInfo;
    }

    /**
     * Matching is by case-sensitive suffix: "a.docx" gives "word" and "a.PDF" gives "other". An
     * empty or null URL gives "".
     */
    private static String conver2FileType(String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (url.endsWith(".doc") || url.endsWith(".docx")) {
            return "word";
        } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
            return "excel";
        } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
            return "ppt";
        } else if (url.endsWith(".pdf")) {
            return "pdf";
        }
        return "other";
    }

    /**
     * 判断标签是否存在，存在返回相应标签的ID，不存在返回0；
     *
     * @param labelTitle
     */
    public static long queryLabelIsExsit(String labelTitle) {
        // Matches by exact name within the current book only, and returns the first label's server
        // id, or 0 when none matches.
        List<ShhLabelInfo> labelInfos = ShhBaseApplication.getInstance().getUserDaoSession()
                .getShhLabelInfoDao().queryBuilder().where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid())
                        , ShhLabelInfoDao.Properties.LabelContent.eq(labelTitle)).list();
        if (labelInfos != null && labelInfos.size() > 0) {
            return labelInfos.get(0).getLabelServerId();
        } else {
            return 0;
        }
    }

    /*
     *转换笔记的分享信息
     */
    public static ShhGeniusNoteShareInfo convert2GeniusShareInfo(List<ShhNoteInfo> shhNoteInfos, String shareTitle,
                                                                 int shareType, String id,
                                                                 Map<String, String> currentClassIdMapTemp,
                                                                 Map<String, Long> folderIdMapTemp) {
        // Builds the share request from the current user. Teachers get one class entry per
        // selected class; other users target a folder or a teacher by id.
        ShhGeniusNoteShareInfo shhGeniusNoteShareInfo = new ShhGeniusNoteShareInfo();
        shhGeniusNoteShareInfo.setUser_code(ShhUserManager.INSTANCE.getUserId());
        if (ShhUserManager.INSTANCE.hasUser()) {
            shhGeniusNoteShareInfo.setSchool_id(ShhUserManager.INSTANCE.getShhUser().currentSchoolID);
            shhGeniusNoteShareInfo.setShare_class_id(ShhUserManager.INSTANCE.getShhUser().currentClassID);
        }
        // Uses server ids, so notes that were never uploaded contribute null entries.
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < shhNoteInfos.size(); i++) {
            ids.add(shhNoteInfos.get(i).getServerNoteId());
        }
        shhGeniusNoteShareInfo.setIds(ids);
        // getShhUser() is dereferenced here without the hasUser() check above, so a user must be
        // loaded.
        if (TextUtils.equals(ShhUserManager.INSTANCE.getShhUser().user_type, "TEACHER")) {
            List<ShhGeniusNoteShareInfo.ClassesBean> classesBeans = new ArrayList<>();
            // Map keys are class names and values are class ids. Each class's folder id is then
            // looked up by class id in folderIdMapTemp.
            if (currentClassIdMapTemp != null && currentClassIdMapTemp.size() > 0) {
                for (String s : currentClassIdMapTemp.keySet()) {
                    ShhGeniusNoteShareInfo.ClassesBean classesBean = new ShhGeniusNoteShareInfo.ClassesBean();
                    classesBean.setClass_id(currentClassIdMapTemp.get(s));
                    classesBean.setClass_name(s);
                    if (folderIdMapTemp != null && folderIdMapTemp.size() > 0) {
                        classesBean.setFolder_id(folderIdMapTemp.get(classesBean.getClass_id()));
                    }
                    classesBean.setClass_name(s);
                    classesBeans.add(classesBean);//加入班级和班级的文件夹id
                }
                shhGeniusNoteShareInfo.setClasses(classesBeans);
            }
        } else {
            // For non-teachers, shareType 2 means id is a numeric folder id, and Long.parseLong
            // throws otherwise. Any other shareType treats id as a teacher code.
            if (shareType == 2) {
                shhGeniusNoteShareInfo.setFolder_id(Long.parseLong(id));
            } else {
                shhGeniusNoteShareInfo.setTeacher_code(id);
            }
        }
        return shhGeniusNoteShareInfo;
    }

    /**
     * Notes in the given book that carry the given server id.
     */
    public static List<ShhNoteInfo> queryShhNoteInfosByServerId(String currentBookUUid, Long serverId) {
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(ShhNoteInfoDao.Properties.BookId.eq(currentBookUUid), ShhNoteInfoDao.Properties.ServerNoteId.eq(serverId)).list();

    }

    /**
     *
     * @param bookId
     * @param startIndex 查询的起始点
     * @param endIndex  查询的结束点
     * @return
     */
    public static List<ShhNoteInfo> queryShhNoteInfosByPageIndex(String bookId,int startIndex,int endIndex) {
        // Both page bounds are inclusive: 3 and 5 return notes on pages 3, 4 and 5, newest first.
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(
                        ShhNoteInfoDao.Properties.BookId.eq(bookId),
                        ShhNoteInfoDao.Properties.PageIndex.ge(startIndex),
                        ShhNoteInfoDao.Properties.PageIndex.le(endIndex)
                        ).orderDesc(ShhNoteInfoDao.Properties.Date).list();
    }


    //转换ShhNoteInfo为GeniusNoteRequest
    public static List<ShhGeniusNoteRequest> convert2UploadGeniusNoteRequestBeans(List<ShhNoteInfo> shhNoteInfos, PointF pdfPageSize) {
        // Builds one upload request per note, in list order, without touching the database.
        // pdfPageSize supplies page_width and page_height for every note in the list, so all notes
        // should come from pages of the same size.
        List<ShhGeniusNoteRequest> shhGeniusNoteRequests = new ArrayList<>();
        for (int i = 0; i < shhNoteInfos.size(); i++) {
            ShhNoteInfo shhNoteInfo = shhNoteInfos.get(i);
            ShhGeniusNoteRequest shhGeniusNoteRequest = new ShhGeniusNoteRequest();
            int type = shhNoteInfo.getType();
            int lineType = shhNoteInfo.getLineType();
            // Only notes the server already knows send an id; a new note goes without one.
            if (shhNoteInfo.getServerNoteId() != null && shhNoteInfo.getServerNoteId() > 0) {
                shhGeniusNoteRequest.id = shhNoteInfo.getServerNoteId();
            }
            // The chosen class id is cut at the first full-width comma, so "12，34" becomes "12".
            // Without that comma the value is sent as it is.
            String classId = ShhUserManager.INSTANCE.getUserChosenClassId();
            if (!TextUtils.isEmpty(classId)) {
                int index = classId.indexOf("，");
                if (index != -1) classId = classId.substring(0, index);
            }
            shhGeniusNoteRequest.class_id = classId;
            // Every request carries the same fixed caption literal.
            shhGeniusNoteRequest.caption = "笔记标题";
            shhGeniusNoteRequest.user_code = ShhUserManager.INSTANCE.getUserId();
            shhGeniusNoteRequest.user_name = ShhUserManager.INSTANCE.getShhUser().real_name;
            // local_id is the database key, while client_local_id (set further down) is the GUID
            // that the server echoes back.
            shhGeniusNoteRequest.local_id = shhNoteInfo.getAnnotationId();
            shhGeniusNoteRequest.note_type = ConstantUtil.convert2GeniusNoteName(type);
            shhGeniusNoteRequest.addition_note = shhNoteInfo.getPostil();
            ShhGeniusNoteRequest.ShareBean shareBean = new ShhGeniusNoteRequest.ShareBean();
            shareBean.type = 0;
            if (ShhUserManager.INSTANCE.hasUser())
                shareBean.share_class_id = ShhUserManager.INSTANCE.getShhUser().currentClassID;
            shhGeniusNoteRequest.share = shareBean;
            String content = getContent(type, shhNoteInfo);
            shhGeniusNoteRequest.content = content;
            ShhGeniusNoteRequest.AnnotationBean annotationBean = new ShhGeniusNoteRequest.AnnotationBean();
            annotationBean.content_start_pos = "0";
            annotationBean.page = shhNoteInfo.getPageIndex();
            annotationBean.directoryPage = shhNoteInfo.getPageIndex();
            annotationBean.catalog_id = 0;
            // book_id comes from the currently open book, not from the note's own bookId.
            annotationBean.book_id = ShhBookUtil.INSTANCE.getCurrentBookUUid();
            annotationBean.page_width = pdfPageSize.x;
            annotationBean.page_height = pdfPageSize.y;
            // Tags are sent as integers for every type except free brush. A tag id that is not
            // numeric makes convert2IntegerList throw.
            if (13 != type) {
                shhGeniusNoteRequest.tags = convert2IntegerList(shhNoteInfo.getLabelIds());
            }
            // Line notes send a colour index rather than the colour value, which is the reverse of
            // the colorIds lookup in getShhNoteInfo.
            if (1 == type) {
                annotationBean.line_color = ConstantUtil.getColorIndex(shhNoteInfo.getLineColor());
                annotationBean.line_type = ConstantUtil.convert2LineTypeName(lineType);
                annotationBean.line_width = shhNoteInfo.getLineWidth();
            } else if (14 == type) {
                // For type 14 a postil longer than 46 characters is cut to its first 46 characters
                // followed by "……". A 50-character postil is therefore sent as 46 characters plus
                // the ellipsis.
                if (!TextUtils.isEmpty(shhNoteInfo.getPostil()))
                    if (shhNoteInfo.getPostil().length() > 46) {
                        shhGeniusNoteRequest.addition_note = shhNoteInfo.getPostil().substring(0, 46).concat("……");
                    } else {
                        shhGeniusNoteRequest.addition_note = shhNoteInfo.getPostil();
                    }
            }
            // The coord string uses the per-type JSON shape that restoreCoordInfo reads back.
            annotationBean.coord = getCoordString(shhNoteInfo, type);
            // Types 19, 17, 18, 14 and 11 then get a one-element attaches list from
            // getAttachBeanForUpload; other types send none.
            shhGeniusNoteRequest.annotation = annotationBean;

            //Attache
            if (19 == type
                    || 17 == type
                    || 18 == type
                    || 14 == type
                    || 11 == type)
                shhGeniusNoteRequest.attaches = getAttachBeanForUpload(shhNoteInfo);
            shhGeniusNoteRequest.client_local_id = shhNoteInfo.getGuid();
            shhGeniusNoteRequests.add(shhGeniusNoteRequest);
        }
        return shhGeniusNoteRequests;
    }

    /**
     * Only types 1, 14 and 15 send content; every other type sends an empty string.
     */
    private static String getContent(int type, ShhNoteInfo shhNoteInfo) {
        String content = "";
        if (1 == type) {
            content = shhNoteInfo.getContent();
        } else if (14 == type) {
            content = shhNoteInfo.getHtmlUrl();
        } else if (15 == type) {
            content = shhNoteInfo.getContent();
        }
        return content;
    }


    private static List<Integer> convert2IntegerList(List<String> labelIds) {
        // A null list stays null, so the request has no tags field value. An empty list becomes an
        // empty integer list.
        if (labelIds == null) return null;
        List<Integer> labels = new ArrayList<>();
        for (int i = 0; i < labelIds.size(); i++) {
            // Integer.parseInt throws on a non-numeric id, and nothing here catches it; the
            // exception reaches the caller.
            labels.add(Integer.parseInt(labelIds.get(i)));
        }
        return labels;
    }

    /**
     * Serializes a note's position for upload in the shape restoreCoordInfo expects for the same
     * type. Type 1 and 15 give an array, type 13 an array of strokes, and every other type a
     * single object.
     */
    private static String getCoordString(ShhNoteInfo shhNoteInfo, int type) {
        if (type == 1) {
            List<RectF> selectAreas = shhNoteInfo.getSelectAreas();
            JSONArray jsonArray = new JSONArray();
            if (selectAreas != null && selectAreas.size() > 0) {
                for (int i = 0; i < selectAreas.size(); i++) {
                    RectF rectF = selectAreas.get(i);
                    JSONObject jsonObj = new JSONObject();
                    try {
                        // Rect (10, 20, 40, 25) becomes {y:20, w:30, h:5, x:10}. A note without
                        // select areas uploads "[]".
                        jsonObj.put("y", rectF.top);
                        jsonObj.put("w", rectF.right - rectF.left);
                        jsonObj.put("h", rectF.bottom - rectF.top);
                        jsonObj.put("x", rectF.left);
                        jsonArray.put(jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            return jsonArray.toString();
        } else if (type == 13) {
            // Each stroke becomes {line:[{x,y}...], color:index, width:index}, with colour and
            // width turned back into the palette indices that restoreCoordInfo maps.
            List<? extends GraffitiPath> geniusFreeBrushInfos = shhNoteInfo.getGeniusFreeBrushInfos();
            JSONArray jsonArray = new JSONArray();
            if (geniusFreeBrushInfos != null && !geniusFreeBrushInfos.isEmpty()) {
                for (int i = 0; i < geniusFreeBrushInfos.size(); i++) {
                    GraffitiPath geniusFreeBrushInfo = geniusFreeBrushInfos.get(i);
                    JSONObject jsonObject = new JSONObject();
                    JSONArray lineJson = new JSONArray();
                    try {
                        ArrayList<PointF> gfbinfosPointFS = geniusFreeBrushInfo.getPointFS();
                        if (gfbinfosPointFS != null && gfbinfosPointFS.size() > 0) {
                            for (int j = 0; j < gfbinfosPointFS.size(); j++) {
                                PointF pointF = gfbinfosPointFS.get(j);
                                JSONObject object = new JSONObject();
                                object.put("x", pointF.x);
                                object.put("y", pointF.y);
                                lineJson.put(object);
                            }
                        }
                        jsonObject.put("line", lineJson);
                        // The width is truncated to int before its index is looked up, so 3.7 is
                        // looked up as 3.
                        jsonObject.put("color", ConstantUtil.indexOfColorId(geniusFreeBrushInfo.getmStrokeColor()));
                        jsonObject.put("width", ConstantUtil.indexOfPaintWidthId((int) geniusFreeBrushInfo.getmStrokeWidth()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
            return jsonArray.toString();
        } else if (type == 15) {
            // Always a one-element array, even when point and rectangle are missing, because the
            // frame values are written unconditionally.
            JSONArray jsonArray = new JSONArray();

            try {
                JSONObject jsonObj = new JSONObject();
                if (shhNoteInfo.getPoint() != null) {
                    jsonObj.put("x", shhNoteInfo.getPoint().x);
                    jsonObj.put("y", shhNoteInfo.getPoint().y);
                }
                RectF rectF = shhNoteInfo.getRectF();
                if (rectF != null) {
                    jsonObj.put("w", rectF.right - rectF.left);
                    jsonObj.put("h", rectF.bottom - rectF.top);
                }
                jsonObj.put("framex", shhNoteInfo.getFramex());
                jsonObj.put("framey", shhNoteInfo.getFramey());
                jsonObj.put("framew", shhNoteInfo.getFramew());
                jsonObj.put("frameh", shhNoteInfo.getFrameh());
                jsonArray.put(jsonObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonArray.toString();
        } else {
            // A single object, not an array, which restoreCoordInfo's default branch parses
            // directly. With neither point nor rectangle it is "{}".
            JSONObject jsonObj = new JSONObject();
            try {

                if (shhNoteInfo.getPoint() != null) {
                    jsonObj.put("y", shhNoteInfo.getPoint().y);
                    jsonObj.put("x", shhNoteInfo.getPoint().x);
                }
                RectF rectF = shhNoteInfo.getRectF();
                if (rectF != null) {
                    jsonObj.put("w", rectF.right - rectF.left);
                    jsonObj.put("h", rectF.bottom - rectF.top);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObj.toString();
        }

    }


    /**
     * Returns one attachment whose format follows the type: .jpg for 19 and 14, .amr for 17, .mp4
     * for 18. Type 11 keeps the bean's default format.
     */
    private static List<ShhGeniusNoteRequest.AttachesBean> getAttachBeanForUpload(ShhNoteInfo shhNoteInfo) {
        List<ShhGeniusNoteRequest.AttachesBean> attachesBeans = new ArrayList<>();
        ShhGeniusNoteRequest.AttachesBean attachesBean = new ShhGeniusNoteRequest.AttachesBean();
        int type = shhNoteInfo.getType();

        if (19 == type || 14 == type) {
            attachesBean.format = ".jpg";
        } else if (17 == type) {
            attachesBean.format = ".amr";
        } else if (18 == type) {
            attachesBean.format = ".mp4";
        }

        // Notes already on the server reference their server copy (resourcePath); new notes point
        // at the local file (resPath).
        if (shhNoteInfo.getServerNoteId() != null && shhNoteInfo.getServerNoteId() > 0) {
            attachesBean.url = shhNoteInfo.getResourcePath();
        } else {
            attachesBean.url = shhNoteInfo.getResPath();
        }
        attachesBeans.add(attachesBean);
        return attachesBeans;
    }

    public static List<ShhNoteInfo> queryNoteInfosByLabelId(String bookId, String labelId) {
        // LIKE matches substrings of the stored tag-id text, so id "1" also matches a note tagged
        // "12". removeLabelId checks for an exact match afterwards.
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(ShhNoteInfoDao.Properties.BookId.eq(bookId), ShhNoteInfoDao.Properties.LabelIds.like("%" + labelId + "%")).list();
    }


    public static void freeBrushOperation(String bookId, AnnotationInfo shhNoteInfo, NoteChangedCallback noteChangedCallback) {
        // Keeps one free-brush note per page. With existing strokes the note is deleted when the
        // new stroke list is empty and rewritten otherwise; with none, a note is inserted only
        // when there are strokes.
        ShhNoteInfo noteInfofreeBrush = queryFreeBrushAnnotationByPageIndex(bookId, shhNoteInfo.getPageIndex());
        if (noteInfofreeBrush != null) {//自由画笔笔记修改,有自由画笔笔记执行修改
            noteInfofreeBrush.setDate(System.currentTimeMillis());
            noteInfofreeBrush.setIsCloudNote(false);
            // An empty stroke list deletes the page's note. The date and cloud flag set just above
            // are then discarded with it.
            if (shhNoteInfo.getGeniusFreeBrushInfos().size() <= 0) {//删除笔记
                deleteAnnotation(noteInfofreeBrush.getAnnotationId(), noteChangedCallback);
            } else {//更新笔记

                // Strokes are copied into new GeniusFreeBrushInfo objects with colour and int
                // width. The point lists themselves are shared with the source, not copied.
                List<GraffitiPath> freeBrushInfos = new ArrayList<>();
                for (int i = 0; i < shhNoteInfo.getGeniusFreeBrushInfos().size(); i++) {
                    GeniusFreeBrushInfo newFreeBrushInfo = new GeniusFreeBrushInfo();
                    int mStrokeColor = shhNoteInfo.getGeniusFreeBrushInfos().get(i).getmStrokeColor();
                    int mStrokeWidth = (int) shhNoteInfo.getGeniusFreeBrushInfos().get(i).getmStrokeWidth();
                    ArrayList<PointF> pointFS = shhNoteInfo.getGeniusFreeBrushInfos().get(i).getPointFS();
                    newFreeBrushInfo.setmStrokeColor(mStrokeColor);
                    newFreeBrushInfo.setmStrokeWidth(mStrokeWidth);
                    newFreeBrushInfo.setPointFS(pointFS);
                    freeBrushInfos.add(newFreeBrushInfo);
                }
                noteInfofreeBrush.setGeniusFreeBrushInfos(freeBrushInfos);
                noteInfofreeBrush.setGuid(GeniusNoteManager.creadGUID());
                // insertOrReplaceInTx keeps the existing key, so the note is replaced in place,
                // and the callback reports action false.
                ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplaceInTx(noteInfofreeBrush);
                if (noteChangedCallback != null) {
                    noteChangedCallback.onNoteInsertOrReplace(noteInfofreeBrush.getAnnotationId(), false, noteInfofreeBrush);
                }
            }

        } else {//没有自由画笔的笔记执行插入操作
            // No existing note and no strokes: nothing is stored and no callback fires.
            if (shhNoteInfo.getGeniusFreeBrushInfos().size() <= 0) return;
            ShhNoteInfo freeBrushInfo = new ShhNoteInfo();
            freeBrushInfo.setBookId(bookId);
            freeBrushInfo.setType(13);
            freeBrushInfo.setPageIndex(shhNoteInfo.getPageIndex());
            freeBrushInfo.setDate(System.currentTimeMillis());
            List<GraffitiPath> freeBrushInfos = new ArrayList<>();
            for (int i = 0; i < shhNoteInfo.getGeniusFreeBrushInfos().size(); i++) {
                GeniusFreeBrushInfo newFreeBrushInfo = new GeniusFreeBrushInfo();
                int mStrokeColor = shhNoteInfo.getGeniusFreeBrushInfos().get(i).getmStrokeColor();
                int mStrokeWidth = (int) shhNoteInfo.getGeniusFreeBrushInfos().get(i).getmStrokeWidth();
                ArrayList<PointF> pointFS = shhNoteInfo.getGeniusFreeBrushInfos().get(i).getPointFS();
                newFreeBrushInfo.setmStrokeColor(mStrokeColor);
                newFreeBrushInfo.setmStrokeWidth(mStrokeWidth);
                newFreeBrushInfo.setPointFS(pointFS);
                freeBrushInfos.add(newFreeBrushInfo);
            }
            freeBrushInfo.setGeniusFreeBrushInfos(freeBrushInfos);
            freeBrushInfo.setGuid(GeniusNoteManager.creadGUID());
            // The new note has no key, so a row is created and its key is reported with action
            // true.
            long id = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplace
                    (freeBrushInfo);
            if (noteChangedCallback != null) {
                noteChangedCallback.onNoteInsertOrReplace(id, true, freeBrushInfo);
            }
        }
    }

    /*
    * 参数顺序为:bookId，页码范围,日期范围,Type,fileType,LabelId,LineType，
    * noFileTypeFilter为true时排除文件笔记,noLineTypeFilter为true时排除划线笔记,
    * allowFreeBrushOnly为true时不再按标签过滤
    * */
    public static List<ShhNoteInfo> advancedLocalFilter(String uuid, int pageBegin, int pageEnd, long dateBegin, long dateEnd, List<Integer> typeList, List<String> fileTypes, List<String> labelIds, List<Integer> lineTypeList, boolean noFileTypeFilter, boolean noLineTypeFilter, boolean allowFreeBrushOnly) {
        // Returns an empty list when typeList is exactly [13] and allowFreeBrushOnly is false.
        // [13] with true, or [13, 1] with false, go on to the query.
        if (illegalCombination(allowFreeBrushOnly, typeList)) {
            return new ArrayList<>();
        }

        QueryBuilder<ShhNoteInfo> shhNoteInfoQueryBuilder = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder();
        List<WhereCondition> whereConditionList = new ArrayList<>();//统一将WhereCondition添加进这个对象
        whereConditionList.add(ShhNoteInfoDao.Properties.BookId.eq(uuid));
        // Page arguments are 1-based and stored indices 0-based, and between() is inclusive: pages
        // 1 to 3 select indices 0, 1 and 2.
        whereConditionList.add(ShhNoteInfoDao.Properties.PageIndex.between(pageBegin - 1, pageEnd - 1));
        // Dates are inclusive at both ends, in milliseconds.
        whereConditionList.add(ShhNoteInfoDao.Properties.Date.between(dateBegin, dateEnd));
        int size = whereConditionList.size();
        WhereCondition[] whereConditions = new WhereCondition[size];
        whereConditionList.toArray(whereConditions);
        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        if (size == 0) return shhNoteInfos;
        List<ShhNoteInfo> shhNoteInfoList = shhNoteInfoQueryBuilder.where(whereConditions[0], whereConditions[1],
                whereConditions[2]).orderDesc(ShhNoteInfoDao.Properties.Date).list();
        for (ShhNoteInfo shhNoteInfo : shhNoteInfoList) {
            if (shhNoteInfo == null) continue;
            // typeList must be non-null. Notes whose type is not listed are dropped.
            if (typeList.contains(shhNoteInfo.getType())) {//包含该类型
                if (shhNoteInfo.getType() == 1) {//划线笔记
                    // Line notes pass only when line filtering is on and their line type is
                    // selected; noLineTypeFilter true drops every line note.
                    if (!noLineTypeFilter && lineTypeList.contains(shhNoteInfo.getLineType())) {
                        shhNoteInfos.add(shhNoteInfo);
                    }
                } else if (shhNoteInfo.getType() == 11) {//文件笔记
                    // File notes pass only when their file type, as set by conver2FileType, is
                    // selected.
                    if (!noFileTypeFilter && fileTypes.contains(shhNoteInfo.getFile_type())) {
                        shhNoteInfos.add(shhNoteInfo);
                    }
                } else if ((shhNoteInfo.getType() == 13)) {//自由画笔不经过标签判断
                    shhNoteInfos.add(shhNoteInfo);
                } else {
                    shhNoteInfos.add(shhNoteInfo);
                }
            }
        }
        // Orders the kept notes newest first by date.
        Collections.sort(shhNoteInfos, (o1, o2) -> Long.compare(o2.getDate(), o1.getDate()));
        // When true, the tag step is skipped, so free-brush and untagged notes survive. Otherwise
        // getIncludeIdsNoteInfos removes every type-13 note and every note without a selected tag.
        if (allowFreeBrushOnly) {//过滤掉了自由画笔，不再处理是否和标签符合
            return shhNoteInfos;
        } else {
            return getIncludeIdsNoteInfos(shhNoteInfos, labelIds);
        }

    }

    /**
     * Returns true only for the combination handled by the early exit in both advanced filters:
     * typeList exactly [13] with aboutBrush false.
     */
    private static boolean illegalCombination(boolean aboutBrush, List<Integer> typeList) {
        return onlyHasFreeBushNote(typeList) && !aboutBrush;
    }

    /**
     * True only when typeList has exactly one element and that element is 13. Null or empty gives
     * false.
     */
    private static boolean onlyHasFreeBushNote(List<Integer> typeList) {
        return !(typeList == null || typeList.isEmpty()) && typeList.size() == 1 && typeList.contains(13);
    }

    /**
     * Appends the note at most once, when any of its tag ids appears in labelIds. Untagged notes
     * are never appended. labelIds must be non-null once the note has tags.
     */
    private static void getIncludeIdsNoteInfos(List<ShhNoteInfo> shhNoteInfos, ShhNoteInfo shhNoteInfo, List<String> labelIds) {
        List<String> thisLabelIds = shhNoteInfo.getLabelIds();
        if (thisLabelIds == null || thisLabelIds.isEmpty()) {
            return;
        }
        for (int i = 0; i < thisLabelIds.size(); i++) {
            if (labelIds.contains(thisLabelIds.get(i))) {
                shhNoteInfos.add(shhNoteInfo);
                return;
            }
        }

    }

    /**
     * Returns a new list of the notes that carry at least one selected tag, in input order.
     * Free-brush notes are always excluded.
     */
    public static List<ShhNoteInfo> getIncludeIdsNoteInfos(List<ShhNoteInfo> shhNoteInfos, List<String> labelIds) {
        List<ShhNoteInfo> noteInfoList = new ArrayList<>();
        for (int i = 0; i < shhNoteInfos.size(); i++) {
            ShhNoteInfo shhNoteInfo = shhNoteInfos.get(i);
            if (shhNoteInfo.getType() == 13) continue;//跳过自由画笔
            List<String> thisLabelIds = shhNoteInfo.getLabelIds();
            if (thisLabelIds == null || thisLabelIds.isEmpty()) {
                continue;
            }
            for (int j = 0; j < thisLabelIds.size(); j++) {
                if (labelIds.contains(thisLabelIds.get(j))) {
                    noteInfoList.add(shhNoteInfo);
                    break;
                }
            }
        }
        return noteInfoList;
    }


    /**
     * 按条件过滤云端笔记
     *
     * @param dataModels
     * @param pageFrom
     * @param pageTo
     * @param dateFrom           起始时间
     * @param dateTo             结束时间
     * @param typeIds            选取的类型ID
     * @param labelIds           已选标签ID
     * @param fileTypes          选取的文件类型
     * @param lineTypes          选取的划线类型
     * @param noFileTypeFilter   为true时排除文件笔记
     * @param noLineTypeFilter   为true时排除划线笔记
     * @param allowFreeBrushOnly 为true时保留自由画笔且不按标签过滤
     * @return
     */
    public static List<ShhNoteInfo> advancedCloudFilter(List<ShhNoteInfo> dataModels, int pageFrom, int pageTo, long dateFrom, long dateTo, List<Integer> typeIds, List<String> fileTypes, List<String> labelIds, List<Integer> lineTypes, boolean noFileTypeFilter, boolean noLineTypeFilter, boolean allowFreeBrushOnly) {
        // Filters notes already fetched from the cloud, in memory and in input order, with the
        // same page, date, type, line-type and file-type rules as advancedLocalFilter.
        if (illegalCombination(allowFreeBrushOnly, typeIds)) {//只选了自由画笔类型却不允许自由画笔，这是非法的过滤方式
            return new ArrayList<>();
        }
        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        if (dataModels != null) {
            for (int i = 0; i < dataModels.size(); i++) {
                ShhNoteInfo shhNoteInfo = dataModels.get(i);
                // Same 1-based to 0-based conversion as advancedLocalFilter: pageFrom 2 and pageTo
                // 4 keep indices 1 to 3.
                if (pageFrom - 1 <= shhNoteInfo.getPageIndex() && shhNoteInfo.getPageIndex() <= pageTo - 1) {
                    filterCloudNote(dateFrom, dateTo, typeIds, fileTypes, labelIds, lineTypes, shhNoteInfos, shhNoteInfo, noFileTypeFilter, noLineTypeFilter, allowFreeBrushOnly);
                }
            }
        }
        return shhNoteInfos;

    }

    /**
     * Decides one note and appends it to shhNoteInfos when it passes. Here free-brush notes are
     * kept only when allowFreeBrushOnly is true, and all other notes are tag-filtered unless it is
     * true.
     */
    private static void filterCloudNote(long dateFrom, long dateTo, List<Integer> typeIds, List<String> fileTypes, List<String> labelIds, List<Integer> lineTypes, List<ShhNoteInfo> shhNoteInfos, ShhNoteInfo shhNoteInfo, boolean noFileTypeFilter, boolean noLineTypeFilter, boolean allowFreeBrushOnly) {
        if (dateFrom <= shhNoteInfo.getDate() && shhNoteInfo.getDate() <= dateTo) {//时间选择
            // A null or empty type list selects nothing, so no note passes.
            if (typeIds == null || typeIds.size() <= 0) return;//所有类型是否被屏蔽
            int type = shhNoteInfo.getType();
            if (typeIds.contains(type)) {//类型选择
                if (type == 13) {//自由画笔过滤
                    if (allowFreeBrushOnly) {
                        shhNoteInfos.add(shhNoteInfo);
                    }
                } else {
                    if (type == 1) {//划线类型的笔记
                        if (!noLineTypeFilter && lineTypes.contains(shhNoteInfo.getLineType())) {//划线类型过滤
                            if (allowFreeBrushOnly) {//已经过滤了自由画笔，不能再过滤标签等过滤条件
                                shhNoteInfos.add(shhNoteInfo);
                            } else {
                                // The tag check appends only when one of the note's tag ids is
                                // among the selected labelIds.
                                getIncludeIdsNoteInfos(shhNoteInfos, shhNoteInfo, labelIds);
                            }
                        }
                    } else if (type == 11) {//文件类型的笔记
                        if (!noFileTypeFilter && fileTypes.contains(shhNoteInfo.getFile_type())) {//是否还有选择
                            if (allowFreeBrushOnly) {//已经过滤了自由画笔，不能再过滤标签等过滤条件
                                shhNoteInfos.add(shhNoteInfo);
                            } else {
                                getIncludeIdsNoteInfos(shhNoteInfos, shhNoteInfo, labelIds);
                            }

                        }
                    } else {
                        if (allowFreeBrushOnly) {//已经过滤了自由画笔，不能再过滤标签等过滤条件
                            shhNoteInfos.add(shhNoteInfo);
                        } else {
                            getIncludeIdsNoteInfos(shhNoteInfos, shhNoteInfo, labelIds);
                        }

                    }
                }
            }
        }
    }


    //笔记添加后labelServerId++
    public static void setTabNumPlus(ShhLabelInfo shhLabelInfo) {
        // A null label is ignored. Otherwise the local count rises by one and the row is updated
        // by its key.
        if (shhLabelInfo != null) {
            shhLabelInfo.setLocal_use_count(shhLabelInfo.getLocal_use_count() + 1);
            updateShhLabelInfo(shhLabelInfo);
        }
    }

    /**
     * update() needs an existing key; the list overload below does all rows in one transaction.
     */
    public static void updateShhLabelInfo(ShhLabelInfo shhLabelInfo) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().update(shhLabelInfo);
    }

    public static void updateShhLabelInfo(List<ShhLabelInfo> shhLabelInfos) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().updateInTx(shhLabelInfos);
    }

    //Label--
    public static void setTabNumLessen(ShhLabelInfo shhLabelInfo) {
        // Counterpart of setTabNumPlus for a single label. A null label is ignored, and the count
        // is not kept from going below zero.
        if (shhLabelInfo != null) {
            shhLabelInfo.setLocal_use_count(shhLabelInfo.getLocal_use_count() - 1);
            updateShhLabelInfo(shhLabelInfo);
        }
    }

    /**
     * 查询所有的标签
     *
     * @return
     */
    public static List<ShhLabelInfo> queryAllNoteLables(String bookId) {
        // All labels stored for the given book. A null result becomes an empty list.
        List<ShhLabelInfo> shhLabelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.BookId.eq(bookId))
                .list();
        return shhLabelInfos == null ? new ArrayList<>() : shhLabelInfos;
    }

    /**
     * Returns the new row key. insert fails if the entity already has a key that exists.
     */
    public static long insertLabelInfo(ShhLabelInfo shhLabelInfo) {
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().insert(shhLabelInfo);
    }

    public static void insertLabelInfo(List<ShhLabelInfo> shhLabelInfos) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().insertInTx(shhLabelInfos);
    }

    /**
     * 按照注释id查询注释对应的标签
     *
     * @param bookId
     * @param annotationId
     * @return
     */
    public static List<? extends BaseLabelInfo> queryLablelInfosByAnnotationId(String bookId, Long annotationId) {
        // The returned list follows labelIds index for index. An id with no local label
        // contributes a null entry, and a non-numeric id throws from Long.parseLong.
        ShhNoteInfo shhNoteInfo = queryShhNoteInfosByAnnotationId(bookId, annotationId);
        if (shhNoteInfo != null) {
            List<String> labelIds = shhNoteInfo.getLabelIds();
            if (labelIds != null && labelIds.size() > 0) {
                List<ShhLabelInfo> shhLabelInfos = new ArrayList<>();
                for (int i = 0; i < labelIds.size(); i++) {
                    ShhLabelInfo shhLabelInfo = queryShhLabelInfoBylabelServerId(Long.valueOf(Long.parseLong(labelIds.get(i))));
                    shhLabelInfos.add(shhLabelInfo);
                }
                return shhLabelInfos;
            }
        }
        return new ArrayList<ShhLabelInfo>();
    }

    /**
     * 按照注释id查询注释
     *
     * @param bookId
     * @param annotationId
     * @return
     */
    public static ShhNoteInfo queryShhNoteInfosByAnnotationId(String bookId, Long annotationId) {
        // Matches both book and key, so an annotation from another book is not returned.
        List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                .where(ShhNoteInfoDao.Properties.BookId.eq(bookId), ShhNoteInfoDao.Properties.AnnotationId.eq(annotationId))
                .list();
        if (shhNoteInfos != null && shhNoteInfos.size() > 0) {
            return shhNoteInfos.get(0);
        }
        // Absence is reported by a blank ShhNoteInfo rather than null, so callers cannot detect a
        // missing note with a null check.
        return new ShhNoteInfo();
    }

    public static void labelInfoDatabaseComparison(OnSearchLabelComplete onSearchLabelComplete) {
        // Returns without calling the callback when no book is open; in every other outcome the
        // callback is called exactly once.
        if (ShhBookUtil.INSTANCE.getCurrentShhBook() == null) return;
        // The local list starts as every label of the book. Each server tag found removes its
        // match, so what remains at the end is the labels absent on the server.
        List<ShhLabelInfo> shhLabelInfoList = queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
        List<ShhLabelInfo> existLabels = new ArrayList<>();
        List<ShhLabelInfo> notExistLabels = new ArrayList<>();
        ShhHttpManager.queryGeniusNoteLabelInfos(ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                ShhUserManager.INSTANCE.getUserId(), new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int type, String data) {
                        // Only response code 1 is processed; any other code just signals
                        // completion.
                        if (ResponseCodeUtils.getResponseCode(data) == 1) {
                            if (TextUtils.isEmpty(data)) {
                                if (onSearchLabelComplete != null) onSearchLabelComplete.onSearchLabelComplete();
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The label array sits under "data". If the envelope fails to
                                // parse, data stays the raw text, the Gson step below then throws,
                                // and the catch still calls the callback.
                                data = jsonObject.optString("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                Gson g = new Gson();
                                List<Label> labelInfos = g.fromJson(data, new TypeToken<List<Label>>() {
                                }.getType());
                                for (int i = 0; i < labelInfos.size(); i++) {
                                    Label label = labelInfos.get(i);
                                    Long labelServerId = label.getTag_id();
                                    int use_count = label.getUse_count();
                                    String labelName = label.getTag_name();
                                    ShhLabelInfo shhLabelInfo = queryShhLabelInfoBylabelServerId(labelServerId);
                                    // An unknown server tag becomes a new local label (not yet
                                    // inserted); a known one takes the server's name and use
                                    // count.
                                    if (shhLabelInfo == null) {
                                        shhLabelInfo = createLabelInfo(labelServerId, use_count, labelName);
                                        notExistLabels.add(shhLabelInfo);
                                    } else {
                                        shhLabelInfo.setLabelContent(labelName);
                                        shhLabelInfo.setUse_count(use_count);
                                        existLabels.add(shhLabelInfo);

                                    }
                                    // List.remove(Object) removes by equality, so this relies on
                                    // the queried label being equal to the entity loaded into the
                                    // local list.
                                    shhLabelInfoList.remove(shhLabelInfo);
                                }
                                // Keeps at most 20 labels per book. If new and existing together
                                // fit, all are written; if 20 or more already exist, no new label
                                // is added.
                                if (notExistLabels.size() + existLabels.size() <= 20) {
                                    insertLabelInfo(notExistLabels);
                                    updateShhLabelInfo(existLabels);
                                    deleteNotExistOnServerLabels(shhLabelInfoList);
                                } else {
                                    if (existLabels.size() >= 20) {
                                        updateShhLabelInfo(existLabels);
                                        deleteNotExistOnServerLabels(shhLabelInfoList);
                                    } else {
                                        // Otherwise only the first (20 − existing) new labels are
                                        // inserted: 15 existing and 8 new gives 5 inserts.
                                        int restLabelNum = 20 - existLabels.size();
                                        if (notExistLabels.size() >= restLabelNum) {
                                            List<ShhLabelInfo> newLabels = notExistLabels.subList(0, restLabelNum);
                                            insertLabelInfo(newLabels);
                                        }
                                        updateShhLabelInfo(existLabels);
                                        deleteNotExistOnServerLabels(shhLabelInfoList);
                                    }

                                }
                                // Labels left in the local list are detached from notes and
                                // deleted in every branch above, before the callback fires.
                                if (onSearchLabelComplete != null) onSearchLabelComplete.onSearchLabelComplete();
                            } catch (Exception e) {
                                LogUtil.d("labelInfoDatabaseComparison", e.getMessage());
                                if (onSearchLabelComplete != null) onSearchLabelComplete.onSearchLabelComplete();
                            }
                        } else if (onSearchLabelComplete != null) {
                            onSearchLabelComplete.onSearchLabelComplete();
                        }

                    }

                    @Override
                    public void resultDataMistake(int type, FProtocol.NetDataProtocol.ResponseStatus status,
                                                  String errorMessage) {
                        // On a network failure a toast is shown and the callback still fires, so
                        // callers are not left waiting.
                        ToastUtil.showToast(R.string.synchronize_label_fail, Toast.LENGTH_LONG);
                        if (onSearchLabelComplete != null) onSearchLabelComplete.onSearchLabelComplete();
                    }
                });
    }

    public static void deleteGeniusLabelInfosByLabelServerId(Long labelServerId) {
        // unique() expects at most one label with this server id and yields null when there is
        // none.
        ShhLabelInfo shhLabelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.LabelServerId.eq(labelServerId)).unique();
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().deleteInTx(shhLabelInfos);
    }

    /**
     * Strips the given server tag id from every note in the current book that carries it, then
     * writes those notes in one transaction. The label row itself is not deleted.
     */
    public static void deleteNoteInfoLabelInfosByLabelId(String labelServerId) {
        List<ShhNoteInfo> noteInfos = queryNoteInfosByLabelId(ShhBookUtil.INSTANCE.getCurrentBookUUid(), labelServerId);
        for (int i = 0; i < noteInfos.size(); i++) {
            ShhNoteInfo shhNoteInfo = noteInfos.get(i);
            removeLabelId(shhNoteInfo, labelServerId);
        }
        updateGeniusNoteInfo(noteInfos);
    }

    /**
     * Removes the exact id and the name at the same index, so the parallel lists stay aligned. Ids
     * ["3","12"] and names ["a","b"], removing "12", leave ["3"] and ["a"]. The note's labelIds
     * must be non-null.
     */
    private static void removeLabelId(ShhNoteInfo shhNoteInfo, String labelId) {
        int index = shhNoteInfo.getLabelIds().indexOf(labelId);
        if (index < 0) return;
        shhNoteInfo.getLabelIds().remove(index);
        List<String> labelNames = shhNoteInfo.getLabelNames();
        // The name is removed only when the names list is long enough to have that index.
        if (labelNames != null && index < labelNames.size()) labelNames.remove(index);
    }

    /**
     * Builds an unsaved label for the current book from server data. A book must be open, because
     * getCurrentShhBook() is dereferenced.
     */
    private static ShhLabelInfo createLabelInfo(Long labelServerId, int use_count, String labelName) {
        ShhLabelInfo shhLabelInfo = new ShhLabelInfo();
        shhLabelInfo.setLabelServerId(labelServerId);
        shhLabelInfo.setUse_count(use_count);
        shhLabelInfo.setLabelContent(labelName);
        // Type 2 is the same value insert2CloudLabelDB gives labels created from the server.
        shhLabelInfo.setType(2);
        shhLabelInfo.setBookId(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
        return shhLabelInfo;
    }

    public static void updateGeniusLabelInfo(ShhLabelInfo shhLabelInfos) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().update(shhLabelInfos);
    }

    public static void updateGeniusNoteInfo(List<ShhNoteInfo> shhNoteInfos) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(shhNoteInfos);
    }

    /**
     * Notes are detached before the label rows are deleted, so no note keeps an id whose label is
     * gone.
     */
    private static void deleteNotExistOnServerLabels(List<ShhLabelInfo> shhLabelInfoList) {
        updateDeletedLabelContactNoteInfos(shhLabelInfoList);
        deleteShhLabelInfoLists(shhLabelInfoList);
    }

    private static void updateDeletedLabelContactNoteInfos(List<ShhLabelInfo> shhLabelInfoList) {
        for (ShhLabelInfo shhLabelInfo : shhLabelInfoList) {
            // The substring query can return notes with longer ids; removeLabelId only removes
            // exact matches, so those notes are rewritten unchanged.
            List<ShhNoteInfo> shhNoteInfoList = queryNoteInfosByLabelId(ShhBookUtil.INSTANCE.getCurrentBookUUid(), String.valueOf(shhLabelInfo.getLabelServerId()));
            for (ShhNoteInfo shhNoteInfo : shhNoteInfoList) {
                removeLabelId(shhNoteInfo, String.valueOf(shhLabelInfo.getLabelServerId()));
            }
            updateShhNoteInfo(shhNoteInfoList);
        }
    }

    public static void deleteShhLabelInfoLists(List<ShhLabelInfo> shhLabelInfoList) {
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().deleteInTx(shhLabelInfoList);
    }

    /**
     * Looks up by the local LabelId column, not by the server id that notes store.
     */
    public static ShhLabelInfo queryGeniusLabelInfoBylabelId(Long labelId) {
        List<ShhLabelInfo> shhLabelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.LabelId.eq(labelId)).list();
        if (shhLabelInfos != null && shhLabelInfos.size() > 0) {
            return shhLabelInfos.get(0);
        }
        return null;
    }

    /**
     * 判断当前的标签名字是否存在
     *
     * @return
     */
    public static boolean isExistSameLabelContent(String labelContent) {
        // An exact name match within the open book, which must not be null.
        List<ShhLabelInfo> labelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid())
                        , ShhLabelInfoDao.Properties.LabelContent.eq(labelContent)).list();
        if (labelInfos != null && labelInfos.size() > 0) return true;
        return false;
    }

    /**
     * Returns the resource path for the two AnnotationInfo types that have one, and "" for any
     * other.
     */
    public static String getPath(AnnotationInfo annotationInfo) {
        String path = "";
        if (annotationInfo instanceof ShhNoteInfo) {
            path = ((ShhNoteInfo) annotationInfo).getResPath();
        } else if (annotationInfo instanceof GeniusFingerReaderInfo) {
            path = ((GeniusFingerReaderInfo) annotationInfo).getResPath();
        }
        return path;
    }

    /**
     * Reads the public (not per-user) session. A missing title yields a blank ShhCatalogItem, not
     * null.
     */
    public static ShhCatalogItem getShhCatalogByTitle(String title) {
        List<ShhCatalogItem> shhCatalogItems = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().queryBuilder()
                .where(ShhCatalogItemDao.Properties.Title.eq(title)).list();
        if (shhCatalogItems != null && !shhCatalogItems.isEmpty()) {
            return shhCatalogItems.get(0);
        }
        return new ShhCatalogItem();
    }


    /**
     * 将标签数据插入到本地云端标签表
     *
     * @param tagName 标签名字
     */
    public static void insert2CloudLabelDB(String tagName, OnImportLabelDone onImportLabelGone) {
        // Counts every label of the current book. At 20 or more the import is refused before any
        // request, and the callback gets 0.
        List<ShhLabelInfo> shhLabelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid())).list();
        if (shhLabelInfos != null && shhLabelInfos.size() >= 20) {
            ToastUtil.showToast("标签库已满，" + tagName + " 标签导入失败！");
            if (onImportLabelGone != null) onImportLabelGone.onImportLabelDone(0);
            return;
        }
        // Creates the tag on the server first; the local label is written only after the server
        // returns its id.
        ShhHttpManager.createGeniusNoteLabel(tagName, ShhBookUtil.INSTANCE.getCurrentBookUUid()
                , ShhUserManager.INSTANCE.getUserId(), new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int type, String data) {
                        if (ResponseCodeUtils.getResponseCode(data) == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject tagJsonObject = jsonObject.optJSONObject("data");
                                // The server's id for the new tag, read from data.id; optLong
                                // gives 0 when it is missing.
                                Long tagId = tagJsonObject.optLong("id");
                                // The cancel flag is checked only after the server has created the
                                // tag. The deletion request is sent without acting on its result,
                                // and the caller gets 0.
                                if (isCancleImport) {//如果标签加载状态被取消
                                    ShhHttpManager.deleteGeniusNoteLabel(tagId, new IResponseCallBack() {
                                        @Override
                                        public void resultDataSuccess(int requestType, String data) {

                                        }

                                        @Override
                                        public void resultDataMistake(int requestType,
                                                                      FProtocol.NetDataProtocol.ResponseStatus responseStatus,
                                                                      String errorMessage) {

                                        }
                                    });
                                    if (onImportLabelGone != null) onImportLabelGone.onImportLabelDone(0);
                                    return;
                                }
                                // The local label stores the server id, so notes can refer to it
                                // through labelIds.
                                ShhLabelInfo shhLabelInfo = new ShhLabelInfo();
                                shhLabelInfo.setBookId(ShhBookUtil.INSTANCE.getCurrentBookUUid());
                                shhLabelInfo.setLabelServerId(tagId);
                                shhLabelInfo.setType(2);
                                shhLabelInfo.setLabelContent(tagName);
                                // Starts local usage at one more than the fresh entity's initial
                                // count.
                                shhLabelInfo.setLocal_use_count(shhLabelInfo.getLocal_use_count() + 1);
                                insertLabelInfo(shhLabelInfo);
                                // Must run after insertLabelInfo, because it resolves the name to
                                // this newly inserted label's server id.
                                changeHasSameLabelNoteInfo(tagName);
                                if (onImportLabelGone != null) onImportLabelGone.onImportLabelDone(tagId);
                            } catch (Exception e) {
                                if (onImportLabelGone != null) onImportLabelGone.onImportLabelDone(0);
                                e.printStackTrace();
                            }

                        } else if (onImportLabelGone != null) {
                            onImportLabelGone.onImportLabelDone(0);
                        }
                    }

                    @Override
                    public void resultDataMistake(int type, FProtocol.NetDataProtocol.ResponseStatus status,
                                                  String errorMessage) {
                        if (onImportLabelGone != null) onImportLabelGone.onImportLabelDone(0);
                    }
                });
    }

    /**
     * 当有新的标签在对应的标签下有笔记的时候，需要对更新相应的笔记信息
     */
    private static void changeHasSameLabelNoteInfo(String noteInfoLabelName) {
        // Gives notes that already list this tag name the new server id, at the same index as the
        // name. Names ["x","math"] and ids ["5","0"], importing "math" as 42, become ids
        // ["5","42"].
        try {
            // A LIKE search on the stored names finds candidates, which the index check below
            // narrows to exact names.
            List<ShhNoteInfo> noteInfoList = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()
                    .where(ShhNoteInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                            ShhNoteInfoDao.Properties.LabelNames.like("%" + noteInfoLabelName + "%"))
                    .list();
            if (noteInfoList != null && !noteInfoList.isEmpty()) {
                for (ShhNoteInfo noteInfo : noteInfoList) {
                    long labelServerId = queryLabelIsExsit(noteInfoLabelName);
                    int index = noteInfo.getLabelNames().indexOf(noteInfoLabelName);
                    // 模糊查询可能匹配到只包含该名字片段的其他标签
                    if (index < 0) continue;
                    // labelIds must be at least as long as labelNames; an out-of-range index
                    // throws and is swallowed by the empty catch.
                    noteInfo.getLabelIds().set(index, "" + labelServerId);
                    ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(noteInfo);
                }
                // The event is posted once when the query found any note, even if every note was
                // skipped for not having the exact name.
                EventBus.getDefault().post(new NoteEvent(NoteEvent.LABEL_IMPORT_SUCCESS));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Receives the server tag id on success, or 0 for a full library, a cancel, a failure response
     * or an exception.
     */
    public interface OnImportLabelDone {
        void onImportLabelDone(long labelId);
    }


    /**
     * Fires once when label reconciliation ends, whatever the outcome, except when no book is
     * open.
     */
    public interface OnSearchLabelComplete {
        void onSearchLabelComplete();
    }


    /**
     * Receives this class's note change reports.
     */
    public interface NoteChangedCallback {
        /**
         * annotationId is the row key, or 0 from batchInsertShhNoteInfo. action is true for a new
         * note and false for a rewrite of an existing one.
         */
        void onNoteInsertOrReplace(long annotationId, boolean action, ShhNoteInfo shhNoteInfo);

        void onNoteImportFinish(int all, int success, int failed);

        @Deprecated
        void onNoteDeleted(ShhNoteInfo deleted);

        /**
         * Not called by any method in this class; deletions here go through onNoteDeleted.
         */
        void onNotesDeleted(List<ShhNoteInfo> deleted);
    }

    /**
     * Flattens composite-resource responses into one ShhCompResItem per resource of every page
     * mark and syncs them with the public table. It then saves the mark codes and starts
     * downloading pending items. A null or empty list returns before any change, so the table is
     * not cleared.
     */
    public static void compResConvert2CompResItem(List<CompositeResResponse> responses) {
        if (responses == null || responses.size() <= 0) return;
        List<ShhCompResItem> shhCompResItems = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < responses.size(); i++) {
            CompositeResResponse compositeResResponse = responses.get(i);
            List<CompositeResResponse.PagesBean> pagesBeans = compositeResResponse.getPages();
            if (pagesBeans == null || pagesBeans.size() <= 0) continue;
            for (int j = 0; j < pagesBeans.size(); j++) {
                CompositeResResponse.PagesBean pagesBean = pagesBeans.get(j);
                List<CompositeResResponse.PagesBean.MarksBean> marksBeans = pagesBean.getMarks();
                if (marksBeans == null || marksBeans.size() <= 0) continue;
                for (int k = 0; k < marksBeans.size(); k++) {
                    CompositeResResponse.PagesBean.MarksBean marksBean = marksBeans.get(k);
                    List<CompositeResResponse.PagesBean.MarksBean.ResourcesBean> resourcesBeans = marksBean.getResources();
                    // Every mark's code is collected, even for marks without resources.
                    codes.add(marksBean.getCode());
                    if (resourcesBeans != null && resourcesBeans.size() > 0) {
                        for (int l = 0; l < resourcesBeans.size(); l++) {
                            CompositeResResponse.PagesBean.MarksBean.ResourcesBean resourcesBean = resourcesBeans.get(l);
                            ShhCompResItem shhCompResItem = new ShhCompResItem();
                            shhCompResItem.setId(resourcesBean.getId());
                            shhCompResItem.setName(resourcesBean.getName());
                            shhCompResItem.setDescription(resourcesBean.getDescription());
                            shhCompResItem.setResourceType(resourcesBean.getResource_type());
                            shhCompResItem.setMd5(resourcesBean.getMd5());
                            shhCompResItem.setUrl(resourcesBean.getUrl());
                            shhCompResItem.setDownload_url(resourcesBean.getDownload_url());
                            shhCompResItem.setGmtCreate(resourcesBean.getGmtCreate());
                            shhCompResItem.setGmtModified(resourcesBean.getGmtModified());
                            shhCompResItem.setCode(marksBean.getCode());
                            shhCompResItem.setX(marksBean.getX());
                            shhCompResItem.setY(marksBean.getY());
                            shhCompResItem.setW(marksBean.getW());
                            shhCompResItem.setH(marksBean.getH());
                            shhCompResItem.setChapterLevel(marksBean.getChapterLevel());
                            shhCompResItem.setChapterLevel(marksBean.getChapterLevelCode());
                            shhCompResItem.setPw(marksBean.getPw());
                            shhCompResItem.setPh(marksBean.getPh());
                            // The server's 1-based page becomes the 0-based index used by notes:
                            // page 3 is stored as 2.
                            shhCompResItem.setPage(pagesBean.getPage() - 1);
                            shhCompResItem.setUuid(compositeResResponse.getUuid());
                            shhCompResItems.add(shhCompResItem);
                        }
                    }

                }

            }
        }
        // Codes are stored as one comma-joined string without spaces: ["A1", "B2"] prints as "[A1,
        // B2]", loses its brackets and spaces, and becomes "A1,B2". Spaces inside a code are
        // removed too.
        if (!codes.isEmpty()) {
            String code = codes.toString();
            code = code.substring(1, code.length() - 1);
            code = code.replaceAll(" ", "");
            MMKV.mmkvWithID("marks").putString("codes", code);
        }
        List<ShhCompResItem> existShhCompResItems = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().loadAll();
        // With no local rows, the incoming items are simply written.
        if (existShhCompResItems.size() <= 0) {//还没有在本地存储数据
            ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().insertOrReplaceInTx(shhCompResItems);
        }
        // An empty set of resources from the server clears the whole table, which covers every
        // book.
        if (shhCompResItems.isEmpty()) {//删除本地数据库
            ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().deleteAll();
        }
        // Only when both sides have rows is the per-item comparison needed.
        if (!existShhCompResItems.isEmpty() && !shhCompResItems.isEmpty()) {
            compareResData(existShhCompResItems, shhCompResItems);
        }
        // Starts downloads for whatever getDefaultResData reports as not yet downloaded after the
        // sync.
        ShhCompResDownloadUtil.startWork(getDefaultResData());
    }

    /**
     * Matches items by id. A changed md5 removes the old downloaded file and takes the new row; an
     * unchanged md5 keeps the download state. New items are inserted, and rows missing from the
     * response are deleted.
     */
    private static void compareResData(List<ShhCompResItem> existShhCompResItems, List<ShhCompResItem> shhCompResItems) {
        for (int i = 0; i < shhCompResItems.size(); i++) {
            ShhCompResItem shhCompResItem = shhCompResItems.get(i);
            ShhCompResItem sameResItem = hasSameResItem(shhCompResItem, existShhCompResItems);
            if (sameResItem != null) {//有该资源
                // Differing md5 means the resource content changed, so the old file is removed and
                // the new item, with its own download state, replaces the row.
                if (!TextUtils.equals(sameResItem.getMd5(), shhCompResItem.getMd5())) {//资源不同
                    File file = new File(GeniusAnnotationUtil.getAttachPath(sameResItem.getDownload_url()));
                    try {
                        file.delete();//删除旧的资源
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().insertOrReplace(shhCompResItem);
                } else {
                    // Copying the flag into the incoming item makes the final write keep the
                    // recorded download state.
                    shhCompResItem.setIsDownload(sameResItem.getIsDownload());
                }
            } else {//原先没有该数据
                ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().insert(shhCompResItem);
            }
        }
        // Any stored item whose id no longer appears in the response is deleted.
        for (int i = 0; i < existShhCompResItems.size(); i++) {
            ShhCompResItem shhCompResItem = existShhCompResItems.get(i);
            ShhCompResItem sameResItem = hasSameResItem(shhCompResItem, shhCompResItems);
            if (sameResItem == null) {//老的资源中已经没有了本资源
                ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().delete(shhCompResItem);
            }
        }
        // Every incoming item is written once more, so surviving rows end up with the response's
        // fields; an unchanged one keeps its download state.
        ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().insertOrReplaceInTx(shhCompResItems);
    }

    /**
     * Linear search by id. TextUtils.equals counts two null ids as equal.
     */
    private static ShhCompResItem hasSameResItem(ShhCompResItem shhCompResItem, List<ShhCompResItem> existShhCompResItems) {
        for (int i = 0; i < existShhCompResItems.size(); i++) {
            ShhCompResItem existCompResItem = existShhCompResItems.get(i);
            if (TextUtils.equals(existCompResItem.getId(), shhCompResItem.getId())) return existCompResItem;
        }
        return null;
    }


    //获取需要下载(还没下载)的资源
    public static List<ShhCompResItem> getDefaultResData() {
        // Builds the download queue: first the user's current composite books' undownloaded items,
        // then Order 1 undownloaded items outside those books are put in front of them.
        List<ShhCompResItem> shhCompResItems = new ArrayList<>();
        ShhBookIdsDao shhBookIdsDao = ShhBaseApplication.getInstance().getPublicDaoSession().getShhBookIdsDao();
        // A user with no stored ShhBookIds row gets a fresh, unsaved one for this call.
        ShhBookIds shhBookIds = shhBookIdsDao.load(ShhUserManager.INSTANCE.getUserId()) != null ? shhBookIdsDao.load(ShhUserManager.INSTANCE.getUserId())
                : new ShhBookIds(ShhUserManager.INSTANCE.getUserId());
        List<String> currentComplexBookIds = shhBookIds.getCurrentComplexBooks();
        ShhCompResItemDao shhCompResItemDao = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao();
        // IsDownload 0 marks an item not yet downloaded; each listed book adds its pending items
        // in list order.
        if (currentComplexBookIds != null && !currentComplexBookIds.isEmpty()) {//当前复合书籍中未下载的资源
            for (String currentBookId : currentComplexBookIds) {
                WhereCondition statusCondition0 = ShhCompResItemDao.Properties.IsDownload.eq(0);
                WhereCondition uuidCondition = ShhCompResItemDao.Properties.Uuid.eq(currentBookId);
                List<ShhCompResItem> downloadItems = shhCompResItemDao.queryBuilder().where(uuidCondition, statusCondition0).build().list();
                if (downloadItems != null) {
                    shhCompResItems.addAll(downloadItems);
                }
            }
        }

        //Order为1、IsDownload为0且不属于上述书籍的资源,放在最前面
        WhereCondition orderCondition = ShhCompResItemDao.Properties.Order.eq(1);
        // Both queries select only items whose IsDownload is 0.
        WhereCondition statusCondition0 = ShhCompResItemDao.Properties.IsDownload.eq(0);
        WhereCondition uuidCondition0 = ShhCompResItemDao.Properties.Uuid.notIn(currentComplexBookIds);

        List<ShhCompResItem> order1Items = shhCompResItemDao.queryBuilder().where(orderCondition, statusCondition0, uuidCondition0).build().list();
        if (order1Items != null && !order1Items.isEmpty()) {
            // Inserting at index 0 puts these items ahead of the current books' items in the
            // result.
            shhCompResItems.addAll(0, order1Items);
        }
        return shhCompResItems;
    }

    //将复合资源转换为笔记,加载当前书籍的复合资源
    public static List<ShhNoteInfo> getCurrentBookCompRes() {
        // Converts the open book's composite resources into display notes of type 308. They are
        // not stored in the note table.
        QueryBuilder<ShhCompResItem> shhCompResItemQueryBuilder = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().queryBuilder();
        WhereCondition uuidCondition = ShhCompResItemDao.Properties.Uuid.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        List<ShhCompResItem> shhCompResItems = shhCompResItemQueryBuilder.where(uuidCondition).list();
        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        if (shhCompResItems == null || shhCompResItems.isEmpty()) return shhNoteInfos;
        for (int i = 0; i < shhCompResItems.size(); i++) {
            ShhCompResItem shhCompResItem = shhCompResItems.get(i);
            ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
            // The ids are time-based plus the loop index, so they are distinct within one call but
            // not stable between calls.
            shhNoteInfo.setNoteId(System.currentTimeMillis() + i);
            // System resource notes keep their mark code in the postil, the cover URL in resPath
            // and the download URL in resourcePath.
            shhNoteInfo.setType(308);
            shhNoteInfo.setSystemRes(true);//设置本资源为系统资源
            shhNoteInfo.setPostil(shhCompResItem.getCode());//标记码
            shhNoteInfo.setPageIndex(shhCompResItem.getPage());
            shhNoteInfo.setResPath(shhCompResItem.getUrl());//设置封面路径
            shhNoteInfo.setResourcePath(shhCompResItem.getDownload_url());//设置下载url
            shhNoteInfo.setResDrawable(ConstantUtil.getDrawable(R.drawable.hotspot));
            shhNoteInfo.setRelativeWidth(shhCompResItem.getPw());
            shhNoteInfo.setRelativeHeight(shhCompResItem.getPh());
            // The position is the mark's centre: x 100, w 40, y 50, h 20 give (120, 60).
            shhNoteInfo.setRelativePosition(new PointF(shhCompResItem.getX() + shhCompResItem.getW() / 2,
                    shhCompResItem.getY() + shhCompResItem.getH() / 2));
            shhNoteInfo.setRelativeSize(new PointF(shhCompResItem.getW(), shhCompResItem.getH()));
            shhNoteInfos.add(shhNoteInfo);
        }
        return shhNoteInfos;
    }


    /**
     * Serializes the hit rectangle as string x, y, w and h. A null note yields "".
     */
    public static String getNotePositionInfo(ShhNoteInfo shhNoteInfo) {
        if (shhNoteInfo == null) return "";
        // A note without a rectangle throws inside the try, and the catch turns that into "".
        try {
            NotePositionInfo notePositionInfo = new NotePositionInfo();
            notePositionInfo.setX("" + shhNoteInfo.getRectF().left);
            notePositionInfo.setY("" + shhNoteInfo.getRectF().top);
            notePositionInfo.setW("" + (shhNoteInfo.getRectF().right - shhNoteInfo.getRectF().left));
            notePositionInfo.setH("" + (shhNoteInfo.getRectF().bottom - shhNoteInfo.getRectF().top));
            return new Gson().toJson(notePositionInfo);
        } catch (Exception e) {
            return "";
        }

    }

}
