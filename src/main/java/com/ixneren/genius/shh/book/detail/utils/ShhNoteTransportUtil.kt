/*
 * Imports a batch of notes into local storage one at a time. importNoteToLocal splits the input
 * onto two shared stacks, one for folders and one for notes. Folders are first expanded through
 * one server request whose notes are pushed onto the note stack. Each popped note is then routed
 * by type to a coordinate query, an attachment download or the common import. The common import
 * clones the note, reconciles its labels and walks its label names one by one, then calls
 * onImportComplete, which posts a Handler message that pops the next note or reports the final
 * counts.
 */
package com.ixneren.genius.shh.book.detail.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.base.entity.response.NoteInfoResponse
import com.ixneren.genius.model.NoteEvent
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.book.detail.R
import com.ixneren.genius.shh.book.detail.dialog.NoteImportDialog
import com.ixneren.genius.shh.db.entity.ShhNoteInfo
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao
import com.ixneren.genius.shh.manager.ShhHttpManager
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.utils.GeniusAnnotationUtil
import com.ixneren.genius.utils.ResponseCodeUtils
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.callbacks.RequestCallBack
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.FProtocol
import com.google.gson.Gson
import java.io.File
import java.util.Stack
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

object ShhNoteTransportUtil {

    /**
     * Running count shown on the import dialog, incremented once for each clone added to
     * importedNotes.
     */
    var import_num: Int = 0
    /**
     * Notes still to import. Pop takes the top of the stack, so notes are imported in reverse
     * order of how they were added.
     */
    val importNotes = Stack<ShhNoteInfo>()
    /**
     * Folder entries from the current request. They are cleared when the folder request returns,
     * and the what == 0 message only advances once this stack is empty.
     */
    val folderInfos = Stack<ShhNoteInfo>()
    /**
     * Receives onNoteImportFinish with the success, failure and label-limit counts.
     */
    var callBack: ShhNoteManager.NoteChangedCallback? = null
    /**
     * Counts notes that reached onImportComplete(true). mistakeCount counts failures, and
     * labelMistakeCount counts notes whose labels were dropped by the 20-label limit in
     * setNoteLabels.
     */
    var successCount = 0
    var mistakeCount = 0
    var labelMistakeCount = 0
    /**
     * Only when true does setNoteLabels show the label-limit toast.
     */
    var mIsInNoteListActivity = false
    var mNoteImportDialog: NoteImportDialog? = null
    /**
     * When true, importCommonNoteInfo returns before reporting completion, and a failed download
     * sends no completion either, so no next note is popped.
     */
    var isInterrupt = false//批注导入是否中断
    /**
     * Writes a single undo-share log entry holding folder ids for folder entries and share ids for
     * the rest. A null or empty list writes nothing.
     */
    fun saveRevokeLog(list: ArrayList<ShhNoteInfo>?) {
        val shareIds = arrayListOf<String>()
        val folderIds = ArrayList<String>()
        list?.apply {
            if (isNotEmpty()){
            this.forEach {
                if (it.isFolder) {
                    folderIds.add(it.folder_id)
                } else {
                    shareIds.add(it.share_id.toString())
                }
            }
            ShhLogManager.saveUndoShareNoteLog(folderIds, shareIds)
        }}
    }

    /**
     * Every step from one note to the next goes through this handler, so each note starts from a
     * fresh handleMessage call instead of nesting inside the previous note's callbacks.
     */
    private val staticHandler = StaticHandler()

    /**
     * isInNoteListActivity!! throws if null. Example: [folder A, note 1, note 2] puts A on
     * folderInfos and 1, 2 on importNotes, then requests A's notes first.
     */
    fun importNoteToLocal(noteList: List<ShhNoteInfo>, callBack: ShhNoteManager.NoteChangedCallback?, isInNoteListActivity: Boolean?, noteImportDialog: NoteImportDialog, type: NoteImportType) {
        this.mNoteImportDialog = noteImportDialog
        this.mIsInNoteListActivity = isInNoteListActivity!!
        // For an empty list the finish callback gets 0, 0, 0 at once, and the stacks, counters and
        // stored callback are left untouched.
        if (noteList.isEmpty()) {
            callBack?.onNoteImportFinish(0, 0, 0)
            return
        }
        ShhNoteTransportUtil.callBack = callBack
        folderInfos.clear()
        importNotes.clear()
        successCount = 0
        mistakeCount = 0
        labelMistakeCount = 0
        for (info in noteList) {
            if (info.isFolder) {
                folderInfos.add(info)
            } else {
                importNotes.add(info)
            }
        }
        if (!folderInfos.isEmpty()) {
            getNoteFromFolders(folderInfos, type)
        } else {
            // With no folders, the first note is imported directly. Every later note is popped by
            // StaticHandler after onImportComplete.
            importNote(importNotes.pop(), callBack, type)
        }
    }

    /**
     * Sends all folder ids in one request, each converted to a Long, together with the current
     * user's type and id.
     */
    private fun getNoteFromFolders(folders: Stack<ShhNoteInfo>, importType: NoteImportType) {
        val root = JSONObject()
        val folderIdArray = JSONArray()
        for (shhNoteInfo in folders) {
            folderIdArray.put(shhNoteInfo.folder_id.toLong())
            root.put("folder_ids", folderIdArray)
        }
        root.put("user_type", ShhUserManager.getShhUser()?.user_type)
        root.put("user_code", ShhUserManager.getShhUser()?.id)
        // The what == 0 message carrying the import type is built before the request and sent once
        // from whichever callback fires.
        val message = staticHandler.obtainMessage()
        message.obj = importType
        message.what = 0
        ShhHttpManager.getNoteFromFolders(root.toString(), object : IResponseCallBack {
            // On a failed request the folders are dropped, and the import continues with only the
            // notes that were selected directly.
            override fun resultDataMistake(errorCode: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, body: String?) {
                folderInfos.clear()
                staticHandler.sendMessage(message)
            }

            override fun resultDataSuccess(code: Int, body: String?) {
                try {
                    folderInfos.clear()
                    // A code other than 1 adds nothing, but the finally block still sends the
                    // message, so notes already on the stack are imported.
                    if (JSONObject(body).optInt("code") != 1) {
                        return
                    }
                    val data = JSONObject(body).getString("data")
                    if (!TextUtils.isEmpty(data)) {
                        val entity = Gson().fromJson(data, NoteInfoResponse::class.java)
                        val annotations = entity.annotations
                        val list = ArrayList<NoteInfoResponse.DataModel>()
                        // Only non-folder entries are kept, so folders nested in the response are
                        // not expanded further.
                        if (annotations != null && annotations.isNotEmpty()) {
                            annotations.forEach {
                                if (!it.isFolder) {
                                    list.add(it)
                                }
                            }
                        }
                        val shhNoteInfos = ShhNoteManager.generateShhNoteInfos(list)!!
                        // An empty conversion adds nothing. Otherwise the new notes go on top of
                        // the stack and are popped before the directly selected notes.
                        val collects = if (shhNoteInfos.isEmpty()) null else shhNoteInfos
                        collects?.let { importNotes.addAll(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    staticHandler.sendMessage(message)
                }
            }

        })
    }

    /**
     * 高级笔刷类型的笔记：先查询坐标信息，查询完成后再进行导入笔记信息
     * 附件类型的笔记：先下载附件
     */
    private fun importNote(shhNoteInfo: ShhNoteInfo, callback: ShhNoteManager.NoteChangedCallback?, importType: NoteImportType) {
        // Type 13 first fetches coordinates, and the listed attachment types first download their
        // file. Both paths end in importCommonNoteInfo or a failed onImportComplete.
        if (shhNoteInfo.type == 13) {
            this.completeFreeBrushInfo(shhNoteInfo, callback, importType)
        } else if (shhNoteInfo.type == 19
            || shhNoteInfo.type == 17
            || shhNoteInfo.type == 18
            || shhNoteInfo.type == 11
            || shhNoteInfo.type == 14
        ) {
            this.completeAttachNoteInfo(shhNoteInfo, callback, importType)
        } else {
            this.importCommonNoteInfo(shhNoteInfo, callback, importType)
        }
    }

    /**
     * Updates exactly one counter, then posts what == 1, which lets StaticHandler pop the next
     * note or finish the batch.
     */
    private fun onImportComplete(import_flag: Boolean, importType: NoteImportType) {
        if (import_flag) {
            successCount++
        } else {
            mistakeCount++
        }
        val message = staticHandler.obtainMessage()
        message.what = 1
        message.obj = importType
        staticHandler.sendMessage(message)
    }

    /**
     * Clones accepted during the import. checkHasSameLabelNoteInfo patches their label ids once a
     * new label receives a cloud id.
     */
    var importedNotes: MutableList<ShhNoteInfo> = ArrayList()

    /**
     * Non-zero cloud ids of labels created during the import.
     */
    var importedTags: MutableList<Long> = ArrayList()

    /**
     * import_flag starts true when a local note with the same serverNoteId exists. Example: a
     * cloud note with serverNoteId 55 already stored sets the flag, so setLabelNum and
     * completeNoteLabel adjust label counts relative to the old copy.
     */
    private fun importCommonNoteInfo(shhNoteInfo: ShhNoteInfo, callback: ShhNoteManager.NoteChangedCallback?, importType: NoteImportType) {
        var sameNoteInfo = ShhNoteTransportUtil.getSameNote(shhNoteInfo)
        var import_flag = sameNoteInfo != null

        try {
            // A type 13 note replaces any existing type 13 annotation on the same page of the
            // current book. That annotation is deleted, and the note is treated as new.
            if (shhNoteInfo.type == 13) {
                val sameBookPageNote = ShhNoteManager.queryFreeBrushAnnotationByPageIndex(ShhBookUtil.getCurrentBookUUid(), shhNoteInfo.pageIndex)
                if (sameBookPageNote != null) {
                    import_flag = false
                    sameNoteInfo = null
                    ShhNoteManager.deleteAnnotation(sameBookPageNote.annotationId, null)
                }
            }
            val newInfo = shhNoteInfo.clone() as ShhNoteInfo
            newInfo.date = System.currentTimeMillis()
            newInfo.isCloudNote = true
            // A shared note gets serverNoteId 0 and is always treated as new. getSameNote already
            // returns null for such notes.
            if (newInfo.share_id != 0L) {
                newInfo.serverNoteId = 0L
                import_flag = false
            }
            // Label ids are resolved, or labels dropped for the limit, before the interrupt check
            // and before the clone is recorded.
            this.setNoteLabels(newInfo)
            if (isInterrupt) {
                return
            }
            // The clone is recorded before its labels are walked, so labels created for it get
            // their ids patched in this list.
            importedNotes.add(newInfo)
            mNoteImportDialog?.apply {
                import_num++
                setCurrentNum(import_num)
            }
            if (import_flag) {
                this.setLabelNum(sameNoteInfo!!, newInfo)
            }
            this.completeNoteLabelChanged(newInfo, import_flag, sameNoteInfo, importType)
        } catch (e: Exception) {
            e.printStackTrace()
            this.onImportComplete(false, importType)
        }
    }

    //查询高级笔刷坐标信息
    private fun completeFreeBrushInfo(shhNoteInfo: ShhNoteInfo, callback: ShhNoteManager.NoteChangedCallback?, importType: NoteImportType) {
        // serverNoteId!! throws outside the callback if the id is null, so no completion message
        // is sent for that note.
        val serverNoteId = shhNoteInfo.serverNoteId!!
        ShhHttpManager.queryFreeBrushCoordInfo(serverNoteId, shhNoteInfo.share_id, object : IResponseCallBack {
            override fun resultDataSuccess(code: Int, body: String?) {
                // An empty body or a response code other than 1 fails the note without importing
                // it.
                if (TextUtils.isEmpty(body) || ResponseCodeUtils.getResponseCode(body) != 1) {
                    onImportComplete(false, importType)
                } else {
                    try {
                        val jsonArray = JSONObject(body).optJSONArray("data")
                        // Only the first data element's coord string is restored. Missing or empty
                        // data still imports the note without coordinates.
                        jsonArray?.run {
                            if (this.length() > 0) {
                                ShhNoteManager.restoreCoordInfo(this.getJSONObject(0).optString("coord"), shhNoteInfo)
                            }
                        }
                        importCommonNoteInfo(shhNoteInfo, callback, importType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onImportComplete(false, importType)
                    }
                }
            }

            override fun resultDataMistake(errorCode: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, body: String) {
                onImportComplete(false, importType)
            }

        })
    }

    /**
     * Type 14 with no resource path is imported with an empty resPath. Every other case needs a
     * local attachment path, and type 11 uses the extra attach path.
     */
    private fun completeAttachNoteInfo(shhNoteInfo: ShhNoteInfo, callback: ShhNoteManager.NoteChangedCallback?, importType: NoteImportType) {
        if (TextUtils.isEmpty(shhNoteInfo.resourcePath) && shhNoteInfo.type == 14) {
            //资源地址为空，直接导入
            shhNoteInfo.resPath = ""
            importCommonNoteInfo(shhNoteInfo, callback, importType)
        } else {
            val attachPath = if (shhNoteInfo.type == 11) {
                GeniusAnnotationUtil.getExtraAttachPath(shhNoteInfo)
            } else {
                GeniusAnnotationUtil.getAttachPath(shhNoteInfo)
            }
            // Without a target path nothing is downloaded and the note fails.
            if (TextUtils.isEmpty(attachPath)) {
                onImportComplete(false, importType)
            } else {
                val file = File(attachPath)

                GeniusAnnotationUtil.downloadNoteAttach(shhNoteInfo.resourcePath,attachPath,object :RequestCallBack<File>(){
                    override fun onWaiting() {

                    }

                    override fun onStart() {
                    }

                    override fun onLoading(total: Long, current: Long, loading: Boolean) {
                        // Example: total 2000 and current 500 give 25. A total of 0 gives 0, which
                        // avoids dividing by zero.
                        val precent = if (total > 0) (100 * current / total).toInt() else 0
                        mNoteImportDialog?.apply {
                            setCurrentPrecent(precent)
                        }
                    }

                    override fun onCancelled() {
                        // The partial file is removed so a cancelled download leaves no file at
                        // attachPath.
                        if (file.exists()) {
                            file.delete()
                        }
                        onImportComplete(false, importType)
                    }

                    override fun onSuccess(result: String) {
                        shhNoteInfo.resPath = attachPath
                        importCommonNoteInfo(shhNoteInfo, callback, importType)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        if (file.exists()) {
                            file.delete()
                        }
                        // A failed type 14 download still imports the note, with an empty resPath.
                        // Other types fail unless the import was interrupted, in which case
                        // nothing is reported.
                        if (shhNoteInfo.type == 14) {
                            shhNoteInfo.resPath = ""
                            importCommonNoteInfo(shhNoteInfo, callback, importType)
                        } else if (isInterrupt) {
                            //用户是主动取消下载，不调用onImportComplete失败方法
                        } else {
                            onImportComplete(false, importType)
                        }
                    }

                })
            }
        }
    }

    /**
     * Shared notes are never matched. Cloud notes match the first local row with the same
     * serverNoteId, and a query error returns null, so the note is treated as new.
     */
    fun getSameNote(shhNoteInfo: ShhNoteInfo): ShhNoteInfo? {
        if (shhNoteInfo.share_id != 0L) {//分享笔记
            return null
        } else {//云笔记
            return try {
                val list = ShhBaseApplication.getInstance().userDaoSession
                        .shhNoteInfoDao.queryBuilder().where(ShhNoteInfoDao.Properties.ServerNoteId.eq(shhNoteInfo.serverNoteId)).build().list()
                if (list != null && list.size >= 1) list[0] else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    }

    /**
     * Type 13 notes keep their labels unchanged. For the others, a label name that already exists
     * in the cloud has its id written at the same index in labelIds, so labelIds is expected to
     * parallel labelNames.
     */
    private fun setNoteLabels(note: ShhNoteInfo) {
        if (note.type == 13) {
            return
        }
        val dao = ShhBaseApplication.getInstance().userDaoSession.shhLabelInfoDao
        val localLabel = dao.queryBuilder().where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.getCurrentBookUUid())).list()
        val labels = note.labelNames
        if (labels != null && !labels.isEmpty()) {
            var cloudLabel = 0
            for (i in 0 until labels.size) {
                //判断贴标签是否存在
                val clounId = ShhNoteManager.queryLabelIsExsit(labels[i])
                if (clounId == 0L) {//标签不存在，云端标签加一
                    cloudLabel++
                } else if (note.labelIds != null) {//标签存在
                    note.labelIds!![i] = clounId.toString()
                }
            }
            // Example: with 18 labels for the current book, 3 new names give 21 > 20 and all the
            // note's labels are dropped. 2 new names give 20, and the labels are kept.
            if (localLabel != null && localLabel.size + cloudLabel > 20) {
                //超过标签数量限制
                if (mIsInNoteListActivity) {
                    ToastUtil.showToast(R.string.note_label_number_limit_info)
                }
                note.labelIds = null
                note.labelNames = null
                labelMistakeCount++
            }
        }
    }

    /**
     * The third argument is true only when a local copy exists and the note is neither shared nor
     * a replaced type 13 note. Names are popped from a stack, so the last label is handled first.
     */
    private fun completeNoteLabelChanged(newInfo: ShhNoteInfo, shareNoteFlag: Boolean, localSameNote: ShhNoteInfo?, importType: NoteImportType) {
        //完成该笔记的标签修改 然后执行对stack的递归
        val newLabelNames = newInfo.labelNames

        if (newLabelNames != null && !newLabelNames.isEmpty()) {
            val nameStack = Stack<String>()
            nameStack.addAll(newLabelNames)
            this.completeNoteLabel(newInfo.share_id, shareNoteFlag, localSameNote, nameStack, importType)

        } else {
            this.onImportComplete(true, importType)
        }
    }

    //递归的完成每个标签的修改
    private fun completeNoteLabel(share_note_id: Long, shareNoteFlag: Boolean, localSameNote: ShhNoteInfo?, nameStack: Stack<String>, importType: NoteImportType) {
        val name = nameStack.pop()
        //判断是否已经在云端创建过
        val serverId = ShhNoteManager.queryLabelIsExsit(name)
        //如果label不存在，则先创建这个label
        if (serverId == 0L) {//不存在
            // Label creation is asynchronous, so the recursion continues from its callback. A
            // returned id of 0 is not recorded, but the walk still continues.
            ShhNoteManager.insert2CloudLabelDB(name, object : ShhNoteManager.OnImportLabelDone {
                override fun onImportLabelDone(labelId: Long) {
                    if (labelId != 0L) {
                        importedTags.add(labelId)
                    }
                    checkHasSameLabelNoteInfo(name)
                    if (!nameStack.isEmpty()) {
                        completeNoteLabel(share_note_id, shareNoteFlag, localSameNote, nameStack, importType)
                    } else {
                        onImportComplete(true, importType)
                    }
                }
            })
        } else {
            val dao = ShhBaseApplication.getInstance().userDaoSession.shhLabelInfoDao
            val localLabel = dao.queryBuilder().where(ShhLabelInfoDao.Properties.LabelServerId.eq(serverId)).unique()
            //标签已存在
            localLabel?.apply {
                // localSameNote is non-null whenever shareNoteFlag is true, because
                // importCommonNoteInfo only keeps the flag set when it found a same note. An
                // existing label's count rises for a new note, or for a re-imported cloud note
                // whose old copy lacked the name.
                if (!shareNoteFlag) {
                    //不是已经存在的笔记数量加一
                    ShhNoteManager.setTabNumPlus(this)
                } else {
                    if (share_note_id == 0L) {
                        if (localSameNote!!.labelNames == null || !localSameNote.labelNames!!.contains(name)) {
                            ShhNoteManager.setTabNumPlus(this)
                        }
                    }
                }
            }
            if (!nameStack.isEmpty()) {
                this.completeNoteLabel(share_note_id, shareNoteFlag, localSameNote, nameStack, importType)
            } else {
                onImportComplete(true, importType)
            }

        }
    }

    /**
     * After a label is created, every imported clone carrying that name gets the cloud id written
     * at the name's index in labelIds. Errors are only printed.
     */
    private fun checkHasSameLabelNoteInfo(name: String) {
        //同步已导入笔记中同名标签的id
        try {
            if (importedNotes.isNotEmpty()) {
                importedNotes.forEach {
                    val clounId = ShhNoteManager.queryLabelIsExsit(name)
                    val index = it.labelNames?.indexOf(name) ?: -1
                    if (index != -1) {
                        it.labelIds!!.set(index, "" + clounId.toString())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For a re-imported note, each label the old copy had but the new one lacks has its count
     * decreased. Labels are matched by content, using the first matching row.
     */
    private fun setLabelNum(sameNote: ShhNoteInfo, newNote: ShhNoteInfo) {
        val sameLabelName = sameNote.labelNames
        val newLabelName = newNote.labelNames
        if (sameLabelName != null && !sameLabelName.isEmpty()) {
            sameLabelName.forEach {
                val dao = ShhBaseApplication.getInstance().userDaoSession.shhLabelInfoDao
                val localLabel = dao.queryBuilder().where(ShhLabelInfoDao.Properties.LabelContent.eq(it)).list()
                //label实体不为空
                if (localLabel != null && !localLabel.isEmpty()) {
                    if (newLabelName == null) {
                        ShhNoteManager.setTabNumLessen(localLabel[0])
                    } else if (!newLabelName.contains(it)) {
                        ShhNoteManager.setTabNumLessen(localLabel[0])
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private class StaticHandler : Handler() {
        /**
         * what == 0 follows the folder request and only advances once no folders remain. If the
         * stack is already empty, it reports the counts but posts no event and leaves the dialog
         * open.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val importType = msg.obj as NoteImportType
            if (msg.what == 0) {
                if (folderInfos.isEmpty()) {
                    if (importNotes.isEmpty()) {
                        callBack?.apply {
                            onNoteImportFinish(successCount, mistakeCount, labelMistakeCount)
                        }
                    } else {
                        importNote(importNotes.pop(), callBack, importType)
                    }
                }
            } else {
                // When the last note completes, the import type is posted as an IMPORT_SUCCESS
                // event, the counts go to the callback and the dialog is dismissed. Otherwise the
                // next note is popped.
                if (importNotes.isEmpty()) {
                    EventBus.getDefault().post(NoteEvent(NoteEvent.IMPORT_SUCCESS).apply {
                        what = importType
                    })
                    callBack?.apply {
                        onNoteImportFinish(successCount, mistakeCount, labelMistakeCount)
                    }
                    mNoteImportDialog?.apply {
                        dismiss()
                    }
                }
                else {
                    importNote(importNotes.pop(), callBack, importType)
                }
            }

        }
    }

    /*********************笔记导入终端的类型*************************/
    enum class NoteImportType {
        /**
         * Passed through every Handler message and into the final NoteEvent as its what value.
         */
        TYPE_CLOUD, TYPE_SHARE
    }

}
