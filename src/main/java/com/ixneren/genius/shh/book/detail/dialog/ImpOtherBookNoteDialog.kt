/*
 * Shows a dialog that lists books whose notes can be imported, then imports the notes of the
 * chosen book. initViewComplete fetches the list through ShhHttpManager, parses the JSON data
 * field into ShhBookItem objects with Gson, preselects the first book and binds the list through
 * ImpOtherBookNoteAdapter. onSaveClick reads the adapter's selected item and sends its uuid in the
 * import request. The registered OnImportBookNoteListener is told when the import starts and when
 * it ends, whatever the result.
 */
package com.ixneren.genius.shh.book.detail.dialog

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.adapter.ImpOtherBookNoteAdapter
import com.ixneren.genius.dialog.base.BaseCommonDialog
import com.ixneren.genius.shh.book.detail.R
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.manager.ShhHttpManager
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.pdflib.label.AnnotationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class ImpOtherBookNoteDialog : BaseCommonDialog<AnnotationInfo> {
    private var booksRecyclerview: RecyclerView? = null
    /**
     * Filled only by a successful list request, and stays null when the request fails.
     */
    private var bookLists: List<ShhBookItem>? = null
    private var impOtherBookNoteAdapter: ImpOtherBookNoteAdapter? = null
    private var onImportBookNoteListener: OnImportBookNoteListener? = null
    private var progressBar: ProgressBar? = null
    private var empty: TextView? = null

    fun setOnImportBookNoteListener(onImportBookNoteListener: OnImportBookNoteListener) {
        this.onImportBookNoteListener = onImportBookNoteListener
    }

    constructor(context: Context, themeResId: Int) : super(false, context, themeResId)

    override fun getCustomView(): View? {
        val view = layoutInflater.inflate(R.layout.import_othernote_dialog, null)
        booksRecyclerview = view.findViewById(R.id.list_books)
        progressBar = view.findViewById(R.id.progressbar)
        empty = view.findViewById(R.id.empty)
        return view
    }

    override fun initViewComplete() {
        // Starts in a loading state, with the spinner shown and the empty label hidden, until one
        // of the callbacks below replaces it.
        progressBar?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        mTevNum.visibility = View.VISIBLE
        mTevNum.text = context.resources.getString(R.string.import_other_warn)
        mTevNum.setTextColor(Color.RED)
        booksRecyclerview?.layoutManager = LinearLayoutManager(context)
        dismissPostilView()
        ShhHttpManager.getCanImpBookList(object : IResponseCallBack {
            override fun resultDataSuccess(reqId: Int, responseData: String?) {
                progressBar?.visibility = View.GONE
                val json = JSONObject(responseData)
                val dataArray = json.optString("data")
                if (dataArray != null) {
                    val gson = Gson()
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ShhBookItem objects instead of plain maps.
                    bookLists = gson.fromJson<List<ShhBookItem>>(dataArray, object : TypeToken<List<ShhBookItem>>() {
                    }.type)
                }
                // The empty label shows for a null list or for one with zero books.
                empty?.visibility = if (bookLists.isNullOrEmpty()) View.VISIBLE else View.GONE
                // preselect the first book
                if(bookLists?.isNotEmpty()==true){
                    // With books A and B, A starts selected and B does not before the adapter
                    // receives them.
                    bookLists!![0].isSelect=true
                }
                // The adapter exists only after a successful fetch, so before that or after a
                // failure onSaveClick finds no selection and shows the no_select_book toast.
                impOtherBookNoteAdapter = ImpOtherBookNoteAdapter(bookLists)
                booksRecyclerview?.adapter = impOtherBookNoteAdapter
            }

            override fun resultDataMistake(reqId: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, responseData: String?) {
                progressBar?.visibility = View.GONE
                empty?.visibility = View.VISIBLE
            }

        })
        mTevSave.text = "确认"
    }

    override fun onSaveClick() {
        if (impOtherBookNoteAdapter?.getSelectBookItem()==null){
            ToastUtil.showToast(context.resources.getString(R.string.no_select_book))
        }else{
            // Begin fires before the request, and Done fires in both callbacks, so each Begin is
            // followed by exactly one Done once the request answers.
            onImportBookNoteListener?.onImportBookNoteBegin()
            impOtherBookNoteAdapter?.getSelectBookItem()?.let {
                ShhHttpManager.importOtherBookNotes(impOtherBookNoteAdapter?.getSelectBookItem()?.uuid, object : IResponseCallBack {
                    override fun resultDataSuccess(reqId: Int, responseData: String?) {
                        dismiss()
                        // Logs with the uuid of the item captured when confirm was tapped.
                        ShhLogManager.saveImportOtherBookNote(it.uuid)
                        onImportBookNoteListener?.onImportBookNoteDone()
                    }

                    // A failure still dismisses the dialog and fires Done, the same as the success
                    // path.
                    override fun resultDataMistake(reqId: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, responseData: String?) {
                        ToastUtil.showToast("导入失败")
                        dismiss()
                        onImportBookNoteListener?.onImportBookNoteDone()
                    }

                })
            }
        }
    }


    interface OnImportBookNoteListener {
        fun onImportBookNoteBegin()
        fun onImportBookNoteDone()
    }
}
