/*
 * Builds usage-event records for textbook reading and note actions and stores them in the local
 * log table through the application's DAO session. Each public save or add method fills a string
 * map of event fields and passes it, with a code from LogEventCode, to addLogByOperation. That
 * method adds a JSON snapshot of the signed-in user and their classes, timestamps the record,
 * marks it not uploaded and inserts it. updateLogState later sets the upload flag on a batch of
 * stored records. The field builders read the static GeniusBookUtil.currentBookItem, so the book
 * id they record is whatever book is current at call time.
 */
package com.ixneren.ixneren_log;

import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeachingClass;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogManager {

    /**
     * Convenience overload for events with no extra fields; the stored record's event content is
     * null.
     */
    public static void addLogByOperation(int event_code) {
        addLogByOperation(event_code, null);
    }

    /**
     * Central writer that every builder in this class ends in: the event content map is stored as
     * given and user details are serialized separately into the record's user JSON string.
     */
    public static void addLogByOperation(int event_code, Map<String, String> event_content) {
        JSONObject object = new JSONObject();
        // With no signed-in user the object stays empty, so the stored user JSON is "{}" rather
        // than null.
        if (GeniusUserManager.INSTANCE.hasUser()) {
            try {
                // Role is encoded as 1 for a student and 2 for any other signed-in user.
                object.put("user_role_name", GeniusUserManager.INSTANCE.isStudent() ? 1 : 2);
                object.put("user_person_name", GeniusUserManager.INSTANCE.getCurrentUserName());
                object.put("user_person_id", GeniusUserManager.INSTANCE.getCurrentUserId());
                object.put("user_school_name", GeniusUserManager.INSTANCE.getSchoolName());
                object.put("user_school_id", GeniusUserManager.INSTANCE.getSchoolId());
                JSONArray objects = new JSONArray();
                // Each teaching class becomes one JSON object in the "classinfo" array; null
                // entries are skipped, so the array can be shorter than the source list.
                for (AppTeachingClass appTeachingClass : GeniusUserManager.INSTANCE.getAppTeachingClasses()) {
                    if (appTeachingClass != null) {
                        JSONObject object2 = new JSONObject();
                        object2.put("user_grade_name", appTeachingClass.getGrade_name());
                        object2.put("user_grade_id", appTeachingClass.getGrade_id());
                        object2.put("user_class_name", ConstantUtil.removeParenthesis(appTeachingClass.getClass_name()));//去掉后面的括号
                        object2.put("user_class_id", appTeachingClass.getClass_id());
                        objects.put(object2);
                    }
                }
                object.put("classinfo", objects);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogInfo logInfo = new LogInfo();
        logInfo.setEvent_code(String.valueOf(event_code));
        logInfo.setEvent_content(event_content);
        // 0 marks the record as pending upload; updateLogState is what changes it to 1.
        logInfo.setIsUpload(0);
        logInfo.setUserJson(object.toString());
        logInfo.setEvent_time(ConstantUtil.getLogDate());
        // The insert runs whether or not a user is signed in, so anonymous events are stored too.
        ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao().insertInTx(logInfo);
    }

    /**
     * Sets the upload flag to 1 on the given objects in memory and then writes all of them back in
     * one DAO transaction; an empty list updates nothing.
     */
    static void updateLogState(List<LogInfo> infos) {
        for (LogInfo info : infos) {
            info.setIsUpload(1);
        }
        ReaderBaseApplication.getInstance().getPublicDaoSession()
                .getLogInfoDao().updateInTx(infos);
    }


    /**
     * Records opening or closing the chapter catalog: an empty string stands in for the book id
     * when no book is current, the trigger way is always "0", and open maps to "1" or "0" (for
     * example pagIndex 12 and open true give location "12" and open "1").
     */
    public static void saveCatalogListLog(int pagIndex, boolean open) {
        Map<String, String> mapParam = new HashMap<String, String>(4);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_chapters_location", pagIndex + "");
        mapParam.put("book_chapters_openTriggerWay", "0");
        mapParam.put("book_chapters_open", open? "1":"0");
        addLogByOperation(LogEventCode.event_book_openChapters.getCode(), mapParam);
    }

    /**
     * Same shape as the catalog log but keyed to the note list and storing the page under the page
     * key.
     */
    public static void saveNoteListLog(int pageIndex, boolean open) {
        Map<String, String> mapParam = new HashMap<String, String>(4);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", pageIndex + "");
        mapParam.put("book_note_listOpenTriggerWay", "0");
        mapParam.put("book_note_listOpen", open? "1":"0");
        addLogByOperation(LogEventCode.event_book_openNoteList.getCode(), mapParam);
    }

    /**
     * Same shape as the note list log, recorded under the resource-list event code.
     */
    public static void saveResListLog(int pageIndex, boolean open) {
        Map<String, String> mapParam = new HashMap<String, String>(4);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", pageIndex + "");
        mapParam.put("book_resource_listOpenTriggerWay", "0");
        mapParam.put("book_resource_listOpen", open? "1":"0");
        addLogByOperation(LogEventCode.event_book_openResourceList.getCode(), mapParam);
    }

    /**
     * Records a page change with both the requested and the actual page; the change way is taken
     * from the enum's code.
     */
    public static void addJumpPageLog(int expectPage,int realPage, JumpPageType jumpPageType){
        Map<String, String> mapParam = new HashMap<String, String>(4);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", realPage+"");
        mapParam.put("book_eTextBook_EXPage", expectPage+"");
        mapParam.put("book_eTextBook_pageChangeWay",jumpPageType.getCode()+"");
        addLogByOperation(LogEventCode.event_book_pageChange.getCode(), mapParam);
    }

    /**
     * Overload that stores a raw integer as the page change way instead of an enum code, with
     * otherwise identical fields.
     */
    public static void addJumpPageLog(int expectPage,int realPage, int jumpPageType){
        Map<String, String> mapParam = new HashMap<String, String>(4);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", realPage+"");
        mapParam.put("book_eTextBook_EXPage", expectPage+"");
        mapParam.put("book_eTextBook_pageChangeWay",jumpPageType+"");
        addLogByOperation(LogEventCode.event_book_pageChange.getCode(), mapParam);
    }

    /**
     * 添加笔记应用日志
     *
     * @param note
     * @param mapParam
     */
    private static void appendNoteInfo(GeniusNoteInfo note, Map<String, String> mapParam) {
        // A null note leaves the caller's map unchanged, so callers that do not check null still
        // log their own fields.
        if (note == null) {
            return;
        }
        int noteType = note.getType();
        mapParam.put("book_note_potision", note.getPoint() + "");
        mapParam.put("book_note_noteType", noteType + "");
        mapParam.put("book_note_noteExpand", note.getPostil());
        List<String> tmpList = note.getLabelNames();
        if (tmpList != null) {
            // Labels are joined without brackets: a list of "a" and "b" gives "[a, b]" from
            // Arrays.toString and ends up as "a, b"; any bracket characters inside label names are
            // removed too.
            mapParam.put("book_note_noteTag", Arrays.toString(tmpList.toArray()).replace("[", "").replace("]", ""));
        } else {
            mapParam.put("book_note_noteTag", "");
        }
        // Only note types 1, 7, 14, 17, 18 and 19 get a "book_note_noteOther" entry; for any other
        // type the key is absent from the map.
        switch (noteType) {
            case 1:
                // Three values joined with commas, for example content "abc", line color 2 and
                // line type 1 give "abc,2,1".
                mapParam.put("book_note_noteOther", note.getContent() + "," + note.getLineColor()+ "," + note.getLineType());
                break;
            case 14:
                mapParam.put("book_note_noteOther", note.getTitle() + "," + note.getHtmlUrl());
                break;
            case 17:
            case 18:
            case 19:
                // Stores only the last path segment of the resource path, or an empty string when
                // the path is null or empty.
                mapParam.put("book_note_noteOther", TextUtils.isEmpty(note.getResPath())?"":new File(note.getResPath()).getName());
                break;
            case 7:
                mapParam.put("book_note_noteOther", note.getContent());
                break;
        }
    }

    /**
     * 新建和修改笔记
     *
     * @param pageIndex
     * @param note
     * @param isCreate
     */
    public static void saveInsertOrReplaceNoteLog(int pageIndex, GeniusNoteInfo note, boolean isCreate) {
        // The map is filled before appendNoteInfo so the note fields sit alongside the book and
        // page fields in one event.
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", pageIndex + "");
        // isCreate picks both the trigger-way key here and the event code below, so a create and a
        // revise are logged as different events with different keys.
        mapParam.put(isCreate ? "book_eTextBook_createTriggerWay" : "book_eTextBook_reviseTriggerWay", "0");
        appendNoteInfo(note, mapParam);
        addLogByOperation(isCreate ? LogEventCode.event_note_create.getCode() : LogEventCode.event_note_revise.getCode(), mapParam);
    }

    /**
     * 删除笔记
     *
     * @param note
     * @param way
     */
    public static void saveDeleteNoteLog(GeniusNoteInfo note, DeleteNoteWay way) {
        // Unlike saveInsertOrReplaceNoteLog, a null note logs nothing at all.
        if(note == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", note.getPageIndex() + "");
        mapParam.put("book_eTextBook_removeTriggerWay", "0");
        appendNoteInfo(note, mapParam);
        // The removal mode is added after the note fields and comes from the DeleteNoteWay code.
        mapParam.put("book_note_removeModel", way.getCode() + "");
        addLogByOperation(LogEventCode.event_note_remove.getCode(), mapParam);
    }

    /**
     * Records a note search with the searched text stored as given and the search model as a
     * number string.
     */
    public static void saveSearchNoteLog(String noteNN,int searchModel,int pageIndex){
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page",pageIndex+"");
        mapParam.put("book_eTextBook_NoteSearchTriggerWay","0");
        mapParam.put("book_note_searchContent",noteNN);
        mapParam.put("book_note_searchNoteModel",searchModel+"");
        addLogByOperation(LogEventCode.event_note_search.getCode(),mapParam);
    }

    /**
     * 上传笔记到云端
     *
     * @param note
     * @param serverNoteId
     */
    public static void saveUploadNoteLog(GeniusNoteInfo note, long serverNoteId) {
        // The note must be non-null here because getPageIndex is called before appendNoteInfo's
        // own null check; the server id is stored as a decimal string.
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", note.getPageIndex() + "");
        mapParam.put("book_eTextBook_uploadTriggerWay", "0");
        appendNoteInfo(note, mapParam);
        mapParam.put("note_serverNote_serverId", serverNoteId + "");
        addLogByOperation(LogEventCode.event_note_upload.getCode(), mapParam);
    }

    /**
     * 标签展开关闭
     *
     * @param note
     * @param open
     */
    public static void saveNoteTagLog(GeniusNoteInfo note, int open) {
        // Records a tag expand or collapse on a note; the open value is stored as passed, not
        // mapped to "1" or "0".
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", note.getPageIndex() + "");
        mapParam.put("book_note_tagSpread", open + "");
        appendNoteInfo(note, mapParam);
        addLogByOperation(LogEventCode.event_note_spreadTag.getCode(), mapParam);
    }

    /**
     * 标签管理打开关闭
     *
     * @param open
     */
    public static void saveTagManageLog(int open) {
        // Only the book id and the open value are stored, so the map is sized for two entries.
        Map<String, String> mapParam = new HashMap<String, String>(2);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_tagManagementOpen", open + "");
        addLogByOperation(LogEventCode.event_note_tagManagement.getCode(), mapParam);
    }

    /**
     * The tag name is concatenated with "" so a null name is stored as the text "null".
     */
    public static void saveAddLabelLog(String tagName, int way) {
        Map<String, String> mapParam = new HashMap<String, String>(3);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_tagName", tagName + "");
        mapParam.put("book_note_tagAddWay", way + "");
        addLogByOperation(LogEventCode.event_note_addTag.getCode(), mapParam);
    }

    public static void saveDeleteLabelLog(GeniusLabelInfo label) {
        Map<String, String> mapParam = new HashMap<String, String>(3);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_tagName", label.getLabelContent() + "");
        // The logged use count sums the server and local counts, for example 3 and 2 give "5".
        mapParam.put("book_note_tagUseCount", (label.getUse_count() + label.getLocal_use_count()) + "");
        addLogByOperation(LogEventCode.event_note_removeTag.getCode(), mapParam);
    }

    public static void saveUpdateLabelLog(GeniusLabelInfo label, String oldName) {
        Map<String, String> mapParam = new HashMap<String, String>(4);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_tagName", label.getLabelContent() + "");
        // Both the new name from the label and the previous name from the caller are stored so the
        // rename can be read from one record.
        mapParam.put("book_note_EXtagName", oldName + "");
        mapParam.put("book_note_tagUseCount", (label.getUse_count() + label.getLocal_use_count()) + "");
        addLogByOperation(LogEventCode.event_note_reviseTag.getCode(), mapParam);
    }

    /**
     * 过滤模式开关
     *
     * @param model
     * @param open
     */
    public static void saveFilterOpenCloseLog(int model, int open) {
        // Model and open flag are stored as number strings exactly as passed.
        Map<String, String> mapParam = new HashMap<String, String>(3);
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_noteModel", model + "");
        mapParam.put("book_note_noteFilterOpen", open + "");
        addLogByOperation(LogEventCode.event_note_openNoteFilter.getCode(), mapParam);
    }

    /**
     * Records viewing a note: book, page and the note fields from appendNoteInfo.
     */
    public static void saveLookNoteLog(GeniusNoteInfo noteInfo) {
        if(noteInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
        appendNoteInfo(noteInfo, mapParam);
        addLogByOperation(LogEventCode.event_note_lookNote.getCode(), mapParam);
    }

    /**
     * The event code is supplied by the caller, so one builder serves several file-click events;
     * the stored file name is the last segment of the resource path.
     */
    public static void saveClickFileNoteLog(GeniusNoteInfo noteInfo, LogEventCode logEvent) throws IndexOutOfBoundsException {
        if(noteInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
        File resFile = new File(noteInfo.getResPath());
        mapParam.put("book_note_documentName", resFile.getName());
        try {
            // The type is the text after the last dot, for example "notes.pdf" gives "pdf"; with
            // no dot lastIndexOf is -1, so the whole name is stored.
            int index = resFile.getName().lastIndexOf(".");
            mapParam.put("book_note_documentType", resFile.getName().substring(index + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addLogByOperation(logEvent.getCode(), mapParam);
    }

    /**
     * 导入笔记
     *
     * @param noteInfo
     */
    public static void saveImportNoteLog(GeniusNoteInfo noteInfo, String serverNoteId) {
        // Records a cloud note download with the note fields and the server id given as a string.
        if(noteInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
        appendNoteInfo(noteInfo, mapParam);
        mapParam.put("book_eTextBook_downloadCloudNoteTriggerWay", "0");
        mapParam.put("note_serverNote_serverId", serverNoteId);
        addLogByOperation(LogEventCode.event_note_downloadCloudNote.getCode(), mapParam);
    }

    /**
     * 分享
     *
     * @param shareInfo
     * @param type
     */
    public static void saveShareNoteLog(GeniusNoteShareInfo shareInfo, String type) {
        // Records sharing a folder of notes; a null share info logs nothing.
        if(shareInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_shareNoteTriggerWay", "0");
        mapParam.put("book_note_shareNoteTarget", type);
        mapParam.put("book_note_shareNoteFileName", shareInfo.getFolder_name() + "");
        try {
            // The id list keeps its brackets, for example ids 5 and 9 give "[5, 9]"; if reading
            // the ids throws, the key is left out and the event is still saved.
            mapParam.put("note_serverNote_serverId", Arrays.toString(shareInfo.getIds().toArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addLogByOperation(LogEventCode.event_note_shareNote.getCode(), mapParam);
    }

    /**
     *
     * @param folderName
     * @param type
     * @param serverIds
     */
    public static void saveShareNoteLog2(String folderName, String type,ArrayList<String> serverIds){
        // Variant taking the folder name and server ids directly instead of a share info object,
        // logged under the same share event code.
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_shareNoteTriggerWay", "0");
        mapParam.put("book_note_shareNoteTarget", type);
        mapParam.put("book_note_shareNoteFileName", folderName);
        try {
            // A null or empty id list is stored as an empty string instead of "[]".
            mapParam.put("note_serverNote_serverId", serverIds != null && serverIds.size() > 0 ? Arrays.toString(serverIds.toArray()) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        addLogByOperation(LogEventCode.event_note_shareNote.getCode(), mapParam);
    }

    /**
     * 撤销分享
     *
     * @param noteInfo
     * @param shareType
     * @param serverId
     */
    public static void saveUndoShareNoteLog(GeniusNoteInfo noteInfo, String shareType, String serverId) {
        // Records revoking a share; returns without logging when noteInfo is null, and the stored
        // values come from the other arguments.
        if(noteInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_eTextBook_revokeTriggerWay", "0");
        mapParam.put("book_note_shareNoteFileName", shareType+ "");
        mapParam.put("book_note_serverId", serverId);
        addLogByOperation(LogEventCode.event_note_revokeShare.getCode(), mapParam);
    }

    /**
     * 导入笔记
     *
     * @param noteInfo
     */
    public static void saveImportShareNoteLog(GeniusNoteInfo noteInfo, String userName, String folderName, String serverId) {
        // Records importing a note from a shared folder; returns without logging when noteInfo is
        // null, and the stored values come from the other arguments.
        if(noteInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_downloadShareNoteTriggerWay", "0");
        mapParam.put("book_note_shareUserName", userName);
        mapParam.put("book_note_shareNoteFileName", folderName + "");
        mapParam.put("note_serverNote_serverId", serverId);
        addLogByOperation(LogEventCode.event_note_downloadShareNote.getCode(), mapParam);
    }

    /**
     * Differs from saveUpdateShareFolderNoteLog only by the extra trigger-way field and the event
     * code.
     */
    public static void saveCreateShareFolderNoteLog(String type, String folderName, String folderId) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_createShareFileTriggerWay", "0");
        mapParam.put("book_note_shareNoteTarget", type);
        mapParam.put("book_note_shareNoteFileName", folderName + "");
        mapParam.put("book_note_shareNoteFileExpiry", folderId);
        addLogByOperation(LogEventCode.event_note_createShareFile.getCode(), mapParam);
    }

    /**
     * Records editing a share folder with the same target, name and folderId fields as the create
     * log.
     */
    public static void saveUpdateShareFolderNoteLog(String type, String folderName, String folderId) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareNoteTarget", type);
        mapParam.put("book_note_shareNoteFileName", folderName + "");
        mapParam.put("book_note_shareNoteFileExpiry", folderId);
        addLogByOperation(LogEventCode.event_note_reviseShareFile.getCode(), mapParam);
    }

    /**
     * The server note id comes from the note itself; owner and folder names come from the caller.
     */
    public static void saveMoveNoteToFolderNoteLog(GeniusNoteInfo noteInfo, String folderName, String owerName) {
        if(noteInfo == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareUserName", owerName);
        mapParam.put("book_note_shareNoteFileName", folderName + "");
        mapParam.put("book_note_serverId", noteInfo.getServerNoteId() + "");
        addLogByOperation(LogEventCode.event_note_moveToShareFile.getCode(), mapParam);
    }

    /**
     * Records opening or closing a share folder; isOpen is stored as a number string.
     */
    public static void saveCloseOpenFolderLog(String folderName, int isOpen) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareNoteFileName", folderName);
        mapParam.put("book_note_shareNoteFileOpen", isOpen + "");
        addLogByOperation(LogEventCode.event_note_openFile.getCode(), mapParam);
    }

    /**
     * Records viewing student submissions in a folder, with the hide flag stored as a number
     * string.
     */
    public static void saveViewStudentFolderLog(String folderName, int isHide) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareNoteFileName", folderName);
        mapParam.put("book_note_hidenStudentSubmit", isHide + "");
        addLogByOperation(LogEventCode.event_note_lookStudentSubmit.getCode(), mapParam);
    }

    /**
     * The view way is stored as a number string and the server id as given.
     */
    public static void saveViewShareFolderLog(String folderName,String studnetUserName,String serverId,int type){
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareNoteFileName",folderName);
        mapParam.put("book_note_shareStudentName",studnetUserName);
        mapParam.put("book_note__serverId",serverId);
        mapParam.put("book_note_lookStudentShareNotesWay",type + "");
        addLogByOperation(LogEventCode.event_note_lookStudentShareNotes.getCode(), mapParam);
    }

    /**
     * Combines folder, student and page fields with the note fields from appendNoteInfo; a null
     * note logs nothing.
     */
    public static void saveViewStudentSharedNoteLog(GeniusNoteInfo note, String folderName, String userName) {
        if(note == null){
            return;
        }
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareNoteFileName", folderName);
        mapParam.put("book_note_shareStudentName", userName);
        mapParam.put("book_eTextBook_page", note.getPageIndex() + "");
        mapParam.put("book_note__serverId", note.getServerNoteId() + "");
        appendNoteInfo(note, mapParam);
        addLogByOperation(LogEventCode.event_note_shareNoteView.getCode(), mapParam);
    }

    /**
     * Stores the filter description string as given and the jump flag as a number string.
     */
    public static void saveFilterShareFolderLog(String shareFilterInfo, int newJump) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null?"":GeniusBookUtil.currentBookItem.getBook_id());
        mapParam.put("book_note_shareNoteClassList", shareFilterInfo);
        mapParam.put("book_note_MyShareNote", newJump + "");
        addLogByOperation(LogEventCode.event_note_shareNoteFilter.getCode(), mapParam);
    }

}
