/*
 * A modal upload-progress dialog with two bars. One bar counts finished files against a total; the
 * other shows a percentage of bytes sent, summed from a concurrent map. Callers show the dialog,
 * then call setTotalFileNum and setTotalSize, then report progress through setCustomNum and
 * setCustomSize. The totals and the last shown percentage live in the companion object, so every
 * instance shares them. Closing the dialog cancels HTTP calls tagged "upload_file", tells the
 * listener and dismisses.
 */
package com.ixneren.genius.dialog.impl

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.ixneren.genius.base.R
import com.ixneren.net.requestdata.HttpUtil
import android.widget.ProgressBar
import android.widget.TextView
import java.util.concurrent.ConcurrentHashMap

class UpLoadFileDialog : AlertDialog,View.OnClickListener{


    interface OnUpLoadFileCancel{
        fun onUpLoadFileCancel()
    }

    private var onUpLoadFileCancel : OnUpLoadFileCancel?=null
    /**
     * Each getter looks the view up again on every access, and the !! ones throw if the id is
     * absent, so they work only after setContentView has run in onCreate.
     */
    private val iv_close: View get() = findViewById<View>(R.id.iv_close)!!
    private val tv_cancel: View get() = findViewById<View>(R.id.tv_cancel)!!
    private val tv_totalNum: TextView get() = findViewById<TextView>(R.id.tv_totalNum)!!
    private val tv_total: TextView? get() = findViewById(R.id.tv_total)
    private val progressBar_total: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar_total)!!
    private val progressBar_size: ProgressBar? get() = findViewById(R.id.progressBar_size)

    fun setOnUpLoadFileCancelListener(onUpLoadFileCancel: OnUpLoadFileCancel){
        this.onUpLoadFileCancel = onUpLoadFileCancel
    }

    constructor(context: Context): super(context)

    constructor(context: Context, themeResId: Int): super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_uploadfile)

        initView()
    }

    private fun initView() {

        iv_close.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)

        // With back and outside touches disabled, the only user exits are the two views wired to
        // onClick.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setTotalFileNum(totalNum: Int){
        progressBar_total.max = totalNum
        // Kept in the companion so that setCustomNum can build its "num/total" text without
        // holding a reference.
        Companion.totalNum = totalNum
        tv_totalNum.text = "共${totalNum} 个文件"
    }
    fun setCustomNum(num: Int){
        // For example, with totalNum = 10 and num = 3 the text reads "已上传:3/10". A missing
        // tv_total just skips the update.
        tv_total?.text="已上传:${num}/${totalNum}"
        Thread(object:Runnable{
            override fun run() {
                try {
                    progressBar_total?.progress=num
                }catch(e:Exception){
                    e.printStackTrace()
                }
            }

        }).start()
    }

    fun setTotalSize(totalSize:Int){
        // Resetting the peak is needed: otherwise a new upload's low percentages would be dropped
        // by the early return in setCustomSize.
        last_present=0
        total_size=(totalSize).toDouble()
    }

    fun setCustomSize(concurrentHashMap:ConcurrentHashMap<Int, Double>){
        var sum=0.0
        // Every value is added regardless of its key. For example, with total_size = 200, values
        // 50.0 and 30.0 give sum 80.0 and 80 / 200 * 100 = 40.
        for(key in concurrentHashMap.keys){
            sum+=concurrentHashMap.get(key)!!
        }
        var custom_present=(sum/total_size*100).toInt()
        // Only a rise reaches the bar; equal or lower percentages return early. If total_size is 0
        // and sum is positive, the result is Int.MAX_VALUE, which blocks every later update until
        // setTotalSize is called.
        if (custom_present<=last_present){
            return
        }
        last_present=custom_present
        Thread(object:Runnable{
            override fun run() {
                try {
                    progressBar_size?.progress=custom_present
                }catch(e:Exception){
                    e.printStackTrace()
                }
            }

        }).start()
    }

    /**
     * These fields are static, so two dialogs open at once would overwrite each other's totals.
     */
    companion object {

        private const val TAG = "UpLoadFileDialog"

        internal  var totalNum=0
        private var total_size=0.0
        private var last_present=0
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Pending calls are cancelled before the listener runs, so the listener sees the
            // upload already stopped.
            R.id.iv_close, R.id.tv_cancel -> {
                HttpUtil.cancelCallByTag("upload_file")
                onUpLoadFileCancel?.onUpLoadFileCancel()
                dismiss()
            }
        }
    }
}
