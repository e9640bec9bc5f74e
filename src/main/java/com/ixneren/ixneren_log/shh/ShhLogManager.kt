/*
 * Records user actions as rows in a local log table so they can be uploaded later. Most public
 * methods here build a map of event fields as strings, usually starting with the current book's
 * id. They then pass that map to addLogByOperation, which adds the user's identity as JSON, the
 * event code, a timestamp and an upload flag of 0, and inserts the row. updateLogState later sets
 * that flag to 1 on given rows. The helpers appendNoteInfo and appendNotesInfo flatten one note or
 * a list of notes into the same map. The object keeps no state of its own: every call reads the
 * user and book managers afresh and writes through the shared public DAO session.
 */
package com.ixneren.ixneren_log.shh

import com.ixneren.ixneren_log.DeleteNoteWay
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.db.entity.ShhLabelInfo
import com.ixneren.genius.shh.db.entity.ShhLogInfo
import com.ixneren.genius.shh.db.entity.ShhNoteInfo
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.pdflib.label.AnnotationInfo
import com.google.gson.Gson

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

import org.json.JSONObject

/**
 * A singleton with no fields, so calls hold no state between them and can come in any order; what
 * a row contains depends only on the arguments and on the user and book managers at the moment of
 * the call.
 */
object ShhLogManager {
    /**
     * Logs an event with no content fields; the chained overloads end with withChosen set to
     * false.
     */
    fun addLogByOperation(operation: Int) {
        addLogByOperation(operation, HashMap<String, String>())
    }

    /**
     * Because withChosen is false here, the school and class fields in the user JSON are written
     * as empty strings, not as the user's chosen values.
     */
    fun addLogByOperation(operation: Int, event_content: MutableMap<String, String>) {
        addLogByOperation(operation, event_content, false)
    }

    /**
     * The single place where rows are created; every other logging method in this object ends
     * here. It converts the numeric code to text, takes the content map as given and stamps the
     * time when this call runs.
     */
    fun addLogByOperation(operation: Int, event_content: MutableMap<String, String>, withChosen: Boolean) {
        //从账号获取数据
        val json = JSONObject()
        // When no user is present, nothing is added, so the stored user JSON is the empty object
        // "{}" rather than null.
        if (ShhUserManager.hasUser()) {
            // Role is written as a number: 2 when ShhUserManager reports a teacher, 1 for anyone
            // else.
            json.put("user_role_name", if (ShhUserManager.isTeacher()) 2 else 1)
            json.put("user_person_name", ShhUserManager.getShhUser()?.user_name)
            json.put("user_person_id", ShhUserManager.getUserId())
            // School and class come from the user's chosen values only when withChosen is true.
            // Grade name and id are always empty strings, whatever the flag says.
            json.put("user_school_name", if (withChosen) ShhUserManager.getUserChosenSchoolName() else "")
            json.put("user_school_id", if (withChosen) ShhUserManager.getUserChosenSchoolId() else "")
            json.put("user_grade_name", "")
            json.put("user_grade_id", "")
            json.put("user_class_name", if (withChosen) ShhUserManager.getUserChosenClassName() else "")
            json.put("user_class_id", if (withChosen) ShhUserManager.getUserChosenClassId() else "")
        }

        // A new row starts with upload flag 0, which is the state updateLogState later moves to 1.
        val shhLogInfo = ShhLogInfo()
        shhLogInfo.setEvent_code(operation.toString())
        shhLogInfo.setEvent_content(event_content)
        shhLogInfo.setUserJson(json.toString())
        shhLogInfo.setIsUpload(0)
        shhLogInfo.setEvent_time(ConstantUtil.getLogDate())
        // Inserts the one entity through the public DAO session. This is the only write that
        // addLogByOperation makes.
        ShhBaseApplication.getInstance().getPublicDaoSession().shhLogInfoDao.insertInTx(shhLogInfo)

    }

    /**
     * Sets the upload flag to 1 in memory on every given entity, then saves them all in one
     * updateInTx call. An empty list changes nothing.
     */
    fun updateLogState(shhLogInfos: List<ShhLogInfo>) {
        for (shhLogInfo in shhLogInfos)
            shhLogInfo.setIsUpload(1)
        ShhBaseApplication.getInstance().getPublicDaoSession().shhLogInfoDao.updateInTx(shhLogInfos)
    }

    /**
     * 保存目录列表返回事件
     *
     * @param location 目录列表返回的位置
     * @param open     0代表关闭，1代表打开
     */
    fun saveCatalogListLog(location: Int, open: Boolean) {
        // Trigger way is always "0" in this method, and the Boolean open is written as "1" or "0".
        val eventContent = HashMap<String, String>()
        // A null book id from ShhBookUtil becomes an empty string. The same fallback is used for
        // every book_eTextBook_id in this object.
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_chapters_location"] = "$location"
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_chapters_open"] = if (open) "1" else "0"
        addLogByOperation(LogEventCode.event_book_openChapters.code, eventContent, true)
    }

    /**
     * 保存笔记列表返回事件
     *
     * @param page  当前页面
     * @param open  0代表关闭，1代表打开
     */
    fun saveNoteListLog(page: Int, open: Boolean) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = "$page"
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_note_listOpen"] = if (open) "1" else "0"
        addLogByOperation(LogEventCode.event_book_openNoteList.code, eventContent, true)
    }

    /**
     * 保存资源列表返回事件
     *
     * @param page  当前页面
     * @param open  0代表关闭，1代表打开
     */
    fun saveResListLog(page: Int, open: Boolean) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = "$page"
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_resource_listOpen"] = if (open) "1" else "0"
        addLogByOperation(LogEventCode.event_book_openResourceList.code, eventContent, true)
    }

    /**
     * Unlike the list-open methods above, this one writes no app_event_triggerWay key. The way
     * argument is stored as its decimal text.
     */
    fun addJumpPageLog(page: Int, way: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = "$page"
        eventContent["book_eTextBook_pageChangeWay"] = "$way"
        addLogByOperation(LogEventCode.event_book_pageChange.code, eventContent, true)
    }

    /**
     * 保存新建或修改笔记事件
     *
     * @param page  当前页面
     * @param shhNoteInfo  笔记
     * @param create  true代表新建，false代表修改
     */
    fun saveInsertOrReplaceNoteLog(page: Int, shhNoteInfo: ShhNoteInfo, create: Boolean) {
        // The page and trigger way go in first. appendNoteInfo then adds only note keys and never
        // overwrites these two.
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = "$page"
        eventContent["app_event_triggerWay"] = "0"

        // Adds the note's id, position, type, postil, tags and a JSON "noteOther" blob to the same
        // map.
        appendNoteInfo(shhNoteInfo, eventContent)

        // The create flag picks the event code: true logs event_note_create, false logs
        // event_note_revise. The content map is the same either way.
        addLogByOperation((if (create) LogEventCode.event_note_create else LogEventCode.event_note_revise).code, eventContent, true)
    }

    /**
     * Works even with a null note: the text fields fall back to "", the type becomes the text
     * "null", and no switch branch matches, so noteOther is "{}".
     */
    private fun appendNoteInfo(shhNoteInfo: ShhNoteInfo?, eventContent: HashMap<String, String>) {

        eventContent["book_note_localNoteId"] = shhNoteInfo?.getGuid() ?: ""
        // Position is computed before the type switch because type 1 later replaces it with an
        // empty string.
        eventContent["book_note_potision"] = ShhNoteManager.getNotePositionInfo(shhNoteInfo)
        var noteType = shhNoteInfo?.type
        // Only the reported type is remapped from 15 to 20. The switch below reads
        // shhNoteInfo.type again, so it still sees 15.
        if (noteType == 15)
            noteType = 20
        eventContent["book_note_noteType"] = noteType.toString()
        eventContent["book_note_noteExpand"] = shhNoteInfo?.getPostil() ?: ""
        val labelList: MutableCollection<String>? = shhNoteInfo?.getLabelNames()
        if (labelList != null && !labelList.isEmpty())
            // Arrays.toString gives "[a, b]", and removing the brackets leaves "a, b". Any bracket
            // inside a label name is removed as well. An empty or null label list gives "".
            eventContent["book_note_noteTag"] = Arrays.toString(labelList.toTypedArray()).replace("[", "").replace("]", "")
        else
            eventContent["book_note_noteTag"] = ""
        //以上关于内容和备注的描述信息： 内容description， 备注annotation
        //here start create content
        val noteOtherMap = HashMap<String, Any>()
        // A null note maps to -1. Types not listed here, -1 included, leave the map empty, so
        // noteOther serializes as "{}".
        when (shhNoteInfo?.type ?: -1) {
            // Type 7 writes the six standard keys with empty text and zeros only.
            7 -> {
                setNoteOtherValue(noteOtherMap, "", "", "", 0, 0, "")
            }
            // Type 1 keeps the note text, line type and a color index from ConstantUtil. It also
            // clears the position written earlier, so the entry for this type carries an empty
            // position.
            1 -> {
                setNoteOtherValue(noteOtherMap, "", "", shhNoteInfo?.content ?: "", shhNoteInfo?.lineType ?: 0, ConstantUtil.getColorIndex(shhNoteInfo?.lineColor ?: 0), "")
                eventContent["book_note_potision"] = ""
            }
            // Types 17 to 19 record only the last path segment of resPath; for example
            // "/data/x/clip.mp4" gives "clip.mp4". A null or empty path gives "".
            17, 18, 19 -> {
                val noteContent = if (shhNoteInfo?.resPath?.isNotEmpty() == true) (File(shhNoteInfo?.resPath)).name else ""
                setNoteOtherValue(noteOtherMap, noteContent, "", "", 0, 0, "")
            }
            // Type 14 puts htmlUrl into the link URL key and leaves all other standard keys empty.
            14 -> {
                setNoteOtherValue(noteOtherMap, "", "", "", 0, 0, shhNoteInfo?.htmlUrl
                        ?: "")
            }
            // Type 15 stores the note text plus four extra frame keys. A null frame value is
            // written as 0.
            15 -> {
                val noteContent = shhNoteInfo?.content ?: ""
                setNoteOtherValue(noteOtherMap, "", "", noteContent, 0, 0, "")
                noteOtherMap["frame_x"] = shhNoteInfo?.framex ?: 0
                noteOtherMap["frame_y"] = shhNoteInfo?.framey ?: 0
                noteOtherMap["frame_w"] = shhNoteInfo?.framew ?: 0
                noteOtherMap["frame_h"] = shhNoteInfo?.frameh ?: 0
            }
        }
        //here end create content
        // note_other
        val noteOther = Gson().toJson(noteOtherMap)
        eventContent["book_note_noteOther"] = noteOther
    }

    /**
     * Always writes the same six keys, so every branch that calls it produces the same key set,
     * apart from the frame keys that type 15 adds.
     */
    private fun setNoteOtherValue(noteOtherMap: HashMap<String, Any>, fileName: String,
                                  link_resourceName: String, bookText_content: String,
                                  line_lineType: Int, line_lineColor: Int, link_resourceUrl: String) {
        noteOtherMap["note_file_fileName"] = fileName
        noteOtherMap["note_link_resourceName"] = link_resourceName
        noteOtherMap["book_bookText_content"] = bookText_content
        noteOtherMap["note_line_lineType"] = line_lineType
        noteOtherMap["note_line_lineColor"] = line_lineColor
        noteOtherMap["note_link_resourceUrl"] = link_resourceUrl
    }

    /**
     * With a null or empty list it returns before writing anything. The id keys are then missing
     * from the map entirely, not set to "".
     */
    private fun appendNotesInfo(data: List<ShhNoteInfo>?, eventContent: HashMap<String, String>) {
        if (data == null || data.isEmpty())
            return

        val guids = arrayListOf<String>()
        val serverNoteIds = arrayListOf<String>()
        for (info in data) {
            // A note with a null guid is skipped, so the list of local ids can be shorter than
            // data.
            if (info.getGuid() != null) {
                guids.add(info.getGuid())
            }
            // A server id counts only when it is non-null and non-zero. Zero ids never reach the
            // list.
            if (info.getServerNoteId() != null && (info.getServerNoteId() ?: 0L != 0L)) {
                serverNoteIds.add(info.getServerNoteId().toString())
            }
        }
        // Each list becomes a JSON array, for example guids g1 and g2 give ["g1","g2"]. An empty
        // list gives "". The same variable is reset between the two keys so the first value cannot
        // carry over.
        var strArr = ""
        if (guids.isNotEmpty())
            strArr = Gson().toJson(guids)
        eventContent.put("book_note_localNoteIds", strArr)
        strArr = ""
        if (serverNoteIds.isNotEmpty())
            strArr = Gson().toJson(serverNoteIds)
        eventContent.put("book_note_serverIds", strArr)
    }

    /**
     * 保存删除笔记事件
     *
     * @param data 删除的笔记
     * @param way  删除笔记 的方式
     */
    fun saveDeleteNoteLog(data: List<ShhNoteInfo>?, way: DeleteNoteWay) {
        // Records a bulk delete. It can log no id keys at all when data is null or empty, because
        // appendNotesInfo returns early.
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["app_event_triggerWay"] = "0"
        appendNotesInfo(data, eventContent)
        // The remove model is the numeric code of the DeleteNoteWay, written as text.
        eventContent["book_note_removeModel"] = way.code.toString()
        addLogByOperation(LogEventCode.event_note_remove.code, eventContent, true)
    }


    /**
     * 保存搜索笔记的日志
     * @param key 搜索关键字
     * @param noteModel 笔记模式，作业和全部笔记模式
     * @param searchModel 搜索结果的模式
     */

    fun saveSearchNoteLog(key: String, noteModel: Int, searchModel: Int) {
        // The logged keys are the search text and the note model, each written as given.
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_note_searchContent"] = key
        eventContent["book_note_searchNoteModel"] = noteModel.toString()
        addLogByOperation(LogEventCode.event_note_search.code, eventContent, true)
    }

    /**
     * Uses the same id collection as the delete log: local guids and non-zero server ids as JSON
     * arrays, under upload event code.
     */
    fun saveUploadNoteLog(noteInfos: List<ShhNoteInfo>) {

        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["app_event_triggerWay"] = "0"
        appendNotesInfo(noteInfos, eventContent)
        addLogByOperation(LogEventCode.event_note_upload.code, eventContent, true)
    }

    /**
     * state is written verbatim as the tag-management open value; there is no trigger way key.
     */
    fun saveTagManageLog(state: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_tagManagementOpen"] = "$state"
        addLogByOperation(LogEventCode.event_note_tagManagement.code, eventContent, true)
    }

    /**
     * Records the new tag's name and the numeric way it was added.
     */
    fun saveAddLabelLog(tagName: String, addWay: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_tagName"] = tagName
        eventContent["book_note_tagAddWay"] = addWay.toString()
        addLogByOperation(LogEventCode.event_note_addTag.code, eventContent, true)
    }

    /**
     * The logged use count is the server count plus the local count, with null read as 0; for
     * example 3 and 2 give "5".
     */
    fun saveDeleteLabelLog(labelItemInfo: ShhLabelInfo) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_tagName"] = labelItemInfo.getLabelContent() ?: ""
        var count = 0
        count = (labelItemInfo.getUse_count() ?: 0)
        count += labelItemInfo.getLocal_use_count() ?: 0
        eventContent["book_note_tagUseCount"] = count.toString()
        addLogByOperation(LogEventCode.event_note_removeTag.code, eventContent, true)
    }

    /**
     * Same fields and count rule as the tag delete log, but logged under the revise-tag code.
     */
    fun saveUpdateLabelLog(labelItemInfo: ShhLabelInfo) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_tagName"] = labelItemInfo.getLabelContent() ?: ""
        var count = 0
        count = (labelItemInfo.getUse_count() ?: 0)
        count += labelItemInfo.getLocal_use_count() ?: 0
        eventContent["book_note_tagUseCount"] = count.toString()
        addLogByOperation(LogEventCode.event_note_reviseTag.code, eventContent, true)
    }

    /**
     * Both arguments are written as decimal text with no mapping.
     */
    fun saveFilterOpenCloseLog(noteModel: Int, filterOpen: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_noteModel"] = "$noteModel"
        eventContent["book_note_noteFilterOpen"] = "$filterOpen"
        addLogByOperation(LogEventCode.event_note_openNoteFilter.code, eventContent, true)
    }

    /**
     * The page comes from the note itself, not from a caller argument, and is written before
     * appendNoteInfo adds the note fields.
     */
    fun saveLookNoteLog(noteInfo: ShhNoteInfo) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = noteInfo.getPageIndex().toString()
        appendNoteInfo(noteInfo, eventContent)
        addLogByOperation(LogEventCode.event_note_lookNote.code, eventContent, true)
    }

    /**
     * A null note returns without logging anything.
     */
    @Throws(Exception::class)
    fun saveClickFileNoteLog(shhNoteInfo: ShhNoteInfo?, code: LogEventCode) {
        if (shhNoteInfo == null)
            return
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = shhNoteInfo.getPageIndex().toString()
        eventContent["book_note_localNoteId"] = shhNoteInfo.getGuid() ?: ""
        // The document type is everything after the first dot of the file name; for example
        // "notes.v2.pdf" gives "v2.pdf". A name with no dot has indexOf -1, so the substring
        // starts at 0 and the whole name is used.
        val file = (File(shhNoteInfo.resPath))
        eventContent["book_note_documentName"] = file.name
        try {
            val type = file.name.substring(file.name.indexOf(".") + 1, file.name.length)
            eventContent["book_note_documentType"] = type
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addLogByOperation(code.code, eventContent, true)

    }

    /**
     * Null returns without logging. An empty list still logs the event, but without id keys.
     */
    fun saveImportNoteLog(notes: List<ShhNoteInfo>?) {
        if (notes == null)
            return
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        appendNotesInfo(notes, eventContent)
        eventContent["app_event_triggerWay"] = "0"
        addLogByOperation(LogEventCode.event_note_downloadCloudNote.code, eventContent, true)
    }

    /**
     * Writes no book id. Share ids and folder ids are each written as a JSON array, or as "" when
     * null or empty. The folder ids go under the book_note_localNoteIds key.
     */
    fun saveShareNoteLog2(isAll: Boolean, shareIds: List<String>?, folderIds: List<String>?) {
        val eventContent = HashMap<String, String>()
        eventContent["app_event_triggerWay"] = "0"
        try {
            var strArr = ""
            if (shareIds != null && !shareIds.isEmpty()) {
                strArr = Gson().toJson(shareIds)
            }
            eventContent["book_note_shareIds"] = strArr
            strArr = ""
            if (folderIds != null && !folderIds.isEmpty()) {
                strArr = Gson().toJson(folderIds)
            }
            eventContent["book_note_localNoteIds"] = strArr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        addLogByOperation(LogEventCode.event_note_shareNote.code, eventContent, true)
    }


    /**
     * 保存撤销分享笔记的日志
     */
    fun saveUndoShareNoteLog(folderIds: List<String>, shareIds: List<String>) {
        // Both lists must be non-null. Each is stored as a JSON array, or as "" when empty.
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_note_folderIds"] = if (folderIds.isEmpty()) "" else Gson().toJson(folderIds)
        eventContent["book_note_shareIds"] = if (shareIds.isEmpty()) "" else Gson().toJson(shareIds)
        addLogByOperation(LogEventCode.event_note_revokeShare.code, eventContent, true)
    }

    /**
     * Null returns without logging. Each share_id is turned into text before serializing, so the
     * JSON array holds strings, for example ["12","34"].
     */
    fun saveImportShareNoteLog(data: List<ShhNoteInfo>?) {
        if (data == null)
            return
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["app_event_triggerWay"] = "0"
        val shareIds = java.util.ArrayList<String>()
        for (info in data) {
            shareIds.add(info.share_id.toString())
        }
        eventContent["book_note_shareIds"] = if (shareIds.isEmpty()) "" else Gson().toJson(shareIds)
        addLogByOperation(LogEventCode.event_note_downloadShareNote.code, eventContent, true)
    }


    /**
     * open is written as its decimal text alongside the folder name.
     */
    fun saveCloseOpenFolderLog(folderName: String, open: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteFileName"] = folderName
        eventContent["book_note_shareNoteFileOpen"] = open.toString()
        addLogByOperation(LogEventCode.event_note_openFile.code, eventContent, true)

    }

    /**
     * Null returns without logging. The server id is written as text, so a missing id appears as
     * "null". appendNoteInfo runs afterward and adds the note's own fields.
     */
    fun saveViewStudentSharedNoteLog(info: ShhNoteInfo?, folderName: String, studentName: String) {
        if (info == null)
            return
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteFileName"] = folderName
        eventContent["book_note_shareStudentName"] = studentName

        eventContent["book_eTextBook_page"] = info.pageIndex.toString()
        eventContent["book_note__serverId"] = info.getServerNoteId().toString()
        appendNoteInfo(info, eventContent)

        addLogByOperation(LogEventCode.event_note_shareNoteView.code, eventContent, true)

    }

    /**
     * 保存按班级筛选分享笔记的日志
     */
    fun saveFilterShareFolderLog(classList: String, noteFilter: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteClassList"] = classList
        eventContent["book_note_MyShareNote"] = "$noteFilter"
        addLogByOperation(LogEventCode.event_note_shareNoteFilter.code, eventContent, true)
    }

    /**
     * The resource name is taken from the note's postil, and the type is the text after the first
     * dot of the resPath file name, the same rule saveClickFileNoteLog uses.
     */
    fun savePlaySysRes(info: ShhNoteInfo?) {
        if (info == null)
            return
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = info.pageIndex.toString()
        val file = File(info.resPath)
        eventContent["book_eTextBook_bookResourceName"] = info?.postil ?: ""
        val fileType = file.name.substring(file.name.indexOf(".") + 1, file.name.length)
        eventContent["book_eTextBook_bookResourceType"] = fileType
        addLogByOperation(LogEventCode.event_book_playResource.code, eventContent, true)

    }

    /**
     * The argument must actually be a GeniusFingerReaderInfo; any other AnnotationInfo makes the
     * cast throw ClassCastException before a row is written.
     */
    fun savePlaySysRes(info: AnnotationInfo?) {
        if (info == null)
            return
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_eTextBook_page"] = info.getPageIndex().toString()
        val fingerReaderInfo = info as GeniusFingerReaderInfo
        eventContent["book_eTextBook_bookResourceName"] = fingerReaderInfo.fileName
        // The type is the text after the first dot, so "song.mp3" gives "mp3". A name with no dot
        // gives the whole name.
        val fileType = fingerReaderInfo.fileName.substring(fingerReaderInfo.fileName.indexOf(".") + 1, fingerReaderInfo.fileName.length)
        eventContent["book_eTextBook_bookResourceType"] = fileType
        addLogByOperation(LogEventCode.event_book_playResource.code, eventContent, true)

    }

    /**
     * The create variant includes trigger way "0". The update variant below writes the same three
     * fields but no trigger way.
     */
    fun saveCreateShareFolderNoteLog(classes: String, folderName: String, expiryDate: String) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_note_shareNoteTarget"] = classes
        eventContent["book_note_shareNoteFileName"] = folderName
        eventContent["book_note_shareNoteFileExpiry"] = expiryDate
        addLogByOperation(LogEventCode.event_note_createShareFile.code, eventContent, true)

    }

    /**
     * Same fields as the create-folder log, under the revise code and without
     * app_event_triggerWay.
     */
    fun saveUpdateShareFolderNoteLog(classes: String, folderName: String, expiryDate: String) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteTarget"] = classes
        eventContent["book_note_shareNoteFileName"] = folderName
        eventContent["book_note_shareNoteFileExpiry"] = expiryDate
        addLogByOperation(LogEventCode.event_note_reviseShareFile.code, eventContent, true)

    }

    /**
     * Null or empty returns without logging. Share ids stay as Longs here, so the JSON holds
     * numbers, for example [12,34].
     */
    fun saveMoveNoteToFolderNoteLog(noteInfos: List<ShhNoteInfo>?, folderName: String) {
        if (noteInfos == null || noteInfos.isEmpty())
            return
        val eventContent = HashMap<String, Any>()
        val strShareIds = java.util.ArrayList<Long>()
        for (info in noteInfos) {
            strShareIds.add(info.share_id)
        }
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteFileName"] = "" + folderName
        eventContent["book_note_shareIds"] = if (strShareIds.isEmpty()) "" else Gson().toJson(strShareIds)
        // The map is declared with Any values but holds only strings, which is what lets the cast
        // to a String-valued map work when the values are later read.
        addLogByOperation(LogEventCode.event_note_moveToShareFile.code, eventContent as HashMap<String, String>, true)

    }

    /**
     * @param isHidden 是否隐藏学生提交
     */
    fun saveViewStudentFolderLog(folderName: String, isHidden: Int) {
        // isHidden is written as its decimal text under the hidden-submit key.
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteFileName"] = folderName
        eventContent["book_note_hidenStudentSubmit"] = isHidden.toString()
        addLogByOperation(LogEventCode.event_note_lookStudentSubmit.code, eventContent, true)
    }

    /**
     * serverNoteIds becomes a JSON array under book_note_serverId, or "" when empty. way is stored
     * as its decimal text.
     */
    fun saveViewShareFolderLog(folderName: String, studentName: String, serverNoteIds: List<String>, way: Int) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareNoteFileName"] = folderName
        eventContent["book_note_shareStudentName"] = studentName
        var arrayShareIds = ""
        if (!serverNoteIds.isEmpty())
            arrayShareIds = Gson().toJson(serverNoteIds)
        eventContent["book_note_serverId"] = arrayShareIds
        eventContent["book_note_lookStudentShareNotesWay"] = way.toString()
        addLogByOperation(LogEventCode.event_note_lookStudentShareNotes.code, eventContent, true)

    }

    /**
     * The export type is always "docx". The source label is passed through unchanged.
     */
    fun saveExportNoteLog(noteIds: List<String>, note_serverNote_serverNoteFrom: String) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_serverIds"] = if (noteIds.isEmpty()) "" else Gson().toJson(noteIds)
        eventContent["note_export_type"] = "docx"
        eventContent["note_serverNote_serverNoteFrom"] = note_serverNote_serverNoteFrom
        addLogByOperation(LogEventCode.event_note_exportNote.code, eventContent, true)

    }

    /**
     * The one id argument is stored under book_note_shareId, next to the current book id.
     */
    fun saveShareNotePreview(serverNoteId: String) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_shareId"] = serverNoteId
        addLogByOperation(LogEventCode.event_note_shareNotePreview.code, eventContent, true)
    }

    /**
     * Records the id of the book whose notes were imported, next to the id of the book now open.
     */
    fun saveImportOtherBookNote(importBookId: String) {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_importBook_id"] = importBookId
        addLogByOperation(LogEventCode.event_note_importOtherBookNote.code, eventContent, true)
    }

    /**
     * The remove model is always "1" here, unlike saveDeleteNoteLog, which takes it from
     * DeleteNoteWay. Ids are a JSON array, or "" when empty.
     */
    fun removeCloudNote(note_serverNote_serverId: List<String>) {
        val eventContent = HashMap<String, String>()
        eventContent["app_event_triggerWay"] = "0"
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        eventContent["book_note_serverIds"] = if (note_serverNote_serverId.isEmpty()) "" else Gson().toJson(note_serverNote_serverId)
        eventContent["book_note_removeModel"] = "1"
        addLogByOperation(LogEventCode.event_note_removeCloudNote.code, eventContent, true)

    }

    /**
     * Only the current book id is logged with the upload-break code.
     */
    fun uploadNoteBreak() {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        addLogByOperation(LogEventCode.event_note_uplodNoteBreak.code, eventContent, true)
    }

    /**
     * Only the current book id is logged with the download-break code.
     */
    fun downloadNoteBreak() {
        val eventContent = HashMap<String, String>()
        eventContent["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid() ?: ""
        addLogByOperation(LogEventCode.event_note_downloadNoteBreak.code, eventContent, true)
    }

    /**
     * Goes through the two-argument overload, so withChosen is false and school and class are
     * blank in the user JSON. No book id is written, and the scan type is always "1".
     */
    fun scanCode(code: String) {
        val eventContent = HashMap<String, String>()
        eventContent["bookselves_scan_type"] = "1"
        eventContent["bookselves_scan_result"] = code
        addLogByOperation(LogEventCode.event_bookSelves_scan.code, eventContent)
    }

    /**
     * All five values are stored exactly as passed. No book id is added.
     */
    fun playResource(resource_resourcePlay_type: String, resource_resourcePlay_isOnline: String, resource_resourcePlay_id: String,
                     resource_resourcePlay_name: String, resource_resourcePlay_from: String) {
        val eventContent = HashMap<String, String>()
        eventContent["resource_resourcePlay_type"] = resource_resourcePlay_type
        eventContent["resource_resourcePlay_isOnline"] = resource_resourcePlay_isOnline
        eventContent["resource_resourcePlay_id"] = resource_resourcePlay_id
        eventContent["resource_resourcePlay_name"] = resource_resourcePlay_name
        eventContent["resource_resourcePlay_from"] = resource_resourcePlay_from
        addLogByOperation(LogEventCode.event_resource_playResource.code, eventContent, true)
    }

    /**
     * The one argument is stored unchanged; no book id or trigger way is added.
     */
    fun playerListChange(resource_resourcePlay_listChange: String) {
        val eventContent = HashMap<String, String>()
        eventContent["resource_resourcePlay_listChange"] = resource_resourcePlay_listChange
        addLogByOperation(LogEventCode.event_resource_playerListChange.code, eventContent, true)
    }

    /**
     * The one argument is stored unchanged under the list-open key.
     */
    fun playerListClose(resource_resourcePlay_listIsOpen: String) {
        val eventContent = HashMap<String, String>()
        eventContent["resource_resourcePlay_listIsOpen"] = resource_resourcePlay_listIsOpen
        addLogByOperation(LogEventCode.event_resource_playerListClose.code, eventContent, true)
    }

    /**
     * Local ids become a JSON array, or "" when null or empty. The target id and name use the
     * singular key names.
     */
    fun eventNoteFilingNote(note_note_localNoteIds: ArrayList<String>?, note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        val arrayLocalIds = if (note_note_localNoteIds == null || note_note_localNoteIds.isEmpty()) "" else Gson().toJson(note_note_localNoteIds)
        eventContent["book_note_localNoteIds"] = arrayLocalIds
        eventContent["note_noteFile_filingTargetID"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetName"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_filingNote.code, eventContent, true)
    }

    /**
     * Stores the new target's id and name unchanged. Rename below writes the same two keys under a
     * different code.
     */
    fun eventNoteCreateNewFilingNoteFile(note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        eventContent["note_noteFile_filingTargetID"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetName"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_CreateNewFilingNoteFile.code, eventContent, true)
    }

    /**
     * Same two keys as the create-file log, under the rename code.
     */
    fun eventNoteRenameNewFilingNoteFile(note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        eventContent["note_noteFile_filingTargetID"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetName"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_renameNewFilingNoteFile.code, eventContent, true)
    }

    /**
     * Ids and names are serialized separately, each as a JSON array or "". Nothing here checks
     * that the two lists line up.
     */
    fun eventNoteDeleteNewFilingNoteFile(note_noteFile_filingTargetIDs: ArrayList<String>?, note_noteFile_filingTargetNames: ArrayList<String>?) {
        val eventContent = HashMap<String, String>()

        val arrayLocalIds = if (note_noteFile_filingTargetIDs == null || note_noteFile_filingTargetIDs.isEmpty()) "" else Gson().toJson(note_noteFile_filingTargetIDs)
        eventContent["note_noteFile_filingTargetIDs"] = arrayLocalIds

        val arrayNames = if (note_noteFile_filingTargetNames == null || note_noteFile_filingTargetNames.isEmpty()) "" else Gson().toJson(note_noteFile_filingTargetNames)
        eventContent["note_noteFile_filingTargetNames"] = arrayNames

        addLogByOperation(LogEventCode.event_note_deleteNewFilingNoteFile.code, eventContent, true)
    }

    /**
     * A single target id and name are written under the plural key names, unlike
     * eventNoteFilingNote, which uses the singular keys.
     */
    fun eventNoteCancelFilingNote(note_note_localNoteIds: ArrayList<String>?, note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        val arrayLocalIds = if (note_note_localNoteIds == null || note_note_localNoteIds.isEmpty()) "" else Gson().toJson(note_note_localNoteIds)
        eventContent["book_note_localNoteIds"] = arrayLocalIds
        eventContent["note_noteFile_filingTargetIDs"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetNames"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_cancelFilingNote.code, eventContent, true)
    }

    /**
     * Same key layout as the cancel-filing log, under the update code. It accepts any List, not
     * only an ArrayList.
     */
    fun eventNoteFilingNoteUpdata(note_note_localNoteIds: List<String>?, note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        val arrayLocalIds = if (note_note_localNoteIds == null || note_note_localNoteIds.isEmpty()) "" else Gson().toJson(note_note_localNoteIds)
        eventContent["book_note_localNoteIds"] = arrayLocalIds
        eventContent["note_noteFile_filingTargetIDs"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetNames"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_filingNoteUpdata.code, eventContent, true)
    }

    /**
     * Server ids are stored under note_serverNote_serverIds, not book_note_serverIds, as a JSON
     * array or "".
     */
    fun eventNoteFilingNoteDownload(note_serverNote_serverIds: List<String>?, note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        val noteServerIds = if (note_serverNote_serverIds == null || note_serverNote_serverIds.isEmpty()) "" else Gson().toJson(note_serverNote_serverIds)
        eventContent["note_serverNote_serverIds"] = noteServerIds
        eventContent["note_noteFile_filingTargetIDs"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetNames"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_filingNoteDownload.code, eventContent, true)
    }

    /**
     * Same layout as the filing update log, with local ids, under the local-share code.
     */
    fun eventNoteLocalFilingNoteShare(note_note_localNoteIds: List<String>?, note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        val arrayLocalIds = if (note_note_localNoteIds == null || note_note_localNoteIds.isEmpty()) "" else Gson().toJson(note_note_localNoteIds)
        eventContent["book_note_localNoteIds"] = arrayLocalIds
        eventContent["note_noteFile_filingTargetIDs"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetNames"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_shareLocalFilingNote.code, eventContent, true)
    }

    /**
     * Same layout as the filing download log, with server ids, under the cloud-share code.
     */
    fun eventNoteCloudFilingNoteShare(note_serverNote_serverIds: List<String>?, note_noteFile_filingTargetID: String, note_noteFile_filingTargetName: String) {
        val eventContent = HashMap<String, String>()
        val noteServerIds = if (note_serverNote_serverIds == null || note_serverNote_serverIds.isEmpty()) "" else Gson().toJson(note_serverNote_serverIds)
        eventContent["note_serverNote_serverIds"] = noteServerIds
        eventContent["note_noteFile_filingTargetIDs"] = note_noteFile_filingTargetID
        eventContent["note_noteFile_filingTargetNames"] = note_noteFile_filingTargetName
        addLogByOperation(LogEventCode.event_note_shareCloudFilingNote.code, eventContent, true)
    }
}
