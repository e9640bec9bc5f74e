package com.ixneren.genius.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A panel that slides in at the bottom of the screen, as wide as the screen: a dialog in the given
 * theme holding the given layout.
 */
class BottomView(private val context: Context, private val theme: Int, layoutId: Int) {

    val view: View = LayoutInflater.from(context).inflate(layoutId, null)
    private var dialog: Dialog? = null

    /**
     * Shows the panel; canceledOnTouchOutside lets a touch outside it close it.
     */
    fun showBottomView(canceledOnTouchOutside: Boolean) {
        val bottomDialog = dialog ?: Dialog(context, theme).also {
            it.setContentView(view)
            dialog = it
        }
        bottomDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        bottomDialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        bottomDialog.show()
    }

    fun dismissBottomView() {
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }
}
