/*
 * Shows a dialog where the user picks a destination for a note, then reports that choice through
 * moveNoteDialogListener. initViewComplete splits shareSelectList by the task_folder_expired flag.
 * It feeds one part or the other to a single ShareSelectAdapter as the radio buttons change.
 * onSaveClick reads the adapter's selected bean, passes its id and name to the listener and closes
 * the dialog.
 */
package com.ixneren.genius.shh.book.detail.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import com.ixneren.genius.adapter.ShareSelectAdapter
import com.ixneren.genius.base.R
import com.ixneren.genius.dialog.base.BaseCommonDialog
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean
import com.ixneren.genius.listener.OnFolderClickListener
import com.ixneren.genius.shh.db.entity.BaseLabelInfo
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.pdflib.label.AnnotationInfo

class MoveNoteDialog(switchOpenSoftKey: Boolean, context: Context, var shareSelectList: MutableList<ShareSelectAdapterBean>)
    : BaseCommonDialog<AnnotationInfo>(switchOpenSoftKey, context, R.style.DialogTheme) {
    /**
     * Must be assigned before the confirm button is pressed, since onSaveClick calls it without a
     * check.
     */
    lateinit var moveNoteDialogListener: OnFolderClickListener
    /**
     * Created in initViewComplete; onSaveClick returns early while it is still null.
     */
    var shareSelectAdapter: ShareSelectAdapter? = null //任务选中

    override fun getCustomView(): View {
        return layoutInflater.inflate(com.ixneren.genius.shh.book.detail.R.layout.dialog_move_note, null)
    }

    override fun initViewComplete() {
        // Entries with task_folder_expired set feed the left tab; this list is built once and
        // reused on every tab switch.
        val taskList = mutableListOf<ShareSelectAdapterBean>()
        shareSelectList.forEach {
            if (it.task_folder_expired){
                taskList.add(it)
            }
        }
        // 隐藏字数显示控件
        dismissPostilView()
        // 设置确认按钮文字
        mTevSave.text = "确认"
        val taskListView = findViewById<RecyclerView>(com.ixneren.genius.shh.book.detail.R.id.task_list)
        taskListView.layoutManager = LinearLayoutManager(context)
        shareSelectAdapter = ShareSelectAdapter(taskList)
        taskListView.adapter = shareSelectAdapter

        val rbGroup = findViewById<RadioGroup>(com.ixneren.genius.shh.book.detail.R.id.rb_group)
        val tevTaskEmpty = findViewById<TextView>(com.ixneren.genius.shh.book.detail.R.id.tev_task_empty)
        // With no such entries, the empty text replaces the list before any radio button is
        // touched.
        if (taskList.size == 0) {
            tevTaskEmpty.visibility = View.VISIBLE
            taskListView.visibility = View.GONE
        }

        rbGroup.setOnCheckedChangeListener { group, checkedId ->
            tevTaskEmpty.visibility = View.GONE
            taskListView.visibility = View.VISIBLE
            if (checkedId == com.ixneren.genius.shh.book.detail.R.id.rb_left) {
                if (taskList.size == 0) {
                    tevTaskEmpty.visibility = View.VISIBLE
                    taskListView.visibility = View.GONE
                }
                shareSelectAdapter!!.setData(taskList)
            } else {
                // Takes the left-tab entries out of the backing list itself, so the other tab
                // shows only entries with the flag unset; on later switches there is nothing left
                // to remove.
                shareSelectList.removeAll(taskList)
                if (shareSelectList.size == 0) {
                    tevTaskEmpty.visibility = View.VISIBLE
                    taskListView.visibility = View.GONE
                }
                shareSelectAdapter!!.setData(shareSelectList)
            }
        }
    }

    override fun isCarryWithLabelView(): Boolean {
        return false
    }

    override fun getBaseLabelInfoBean(): BaseLabelInfo? {
        return null
    }
    override fun onSaveClick() {
        if (shareSelectAdapter == null) {
            return
        }
        val shareSelectAdapterBean = shareSelectAdapter!!.getShareSelectAdapterBean()

        // When nothing is selected, a toast asks for a choice and the dialog stays open.
        if (shareSelectAdapterBean == null) {
            ToastUtil.showToast(com.ixneren.genius.shh.book.detail.R.string.select_task_or_tearch)
            return
        }
        val taskId= shareSelectAdapterBean!!.id!!.toLong()
        moveNoteDialogListener.onItemClick(taskId, shareSelectAdapterBean.name)
        // The dialog closes only after the listener has handled the choice.
        dismissCommonDialog()
    }

}
