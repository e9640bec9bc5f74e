/*
 * Wraps an inflated EditText with an image that switches the text between masked and plain
 * display. Each constructor runs initViews, which inflates the layout, wires the toggle, copies
 * any hint attribute onto the inner field, and applies two styleable flags. getText then exposes
 * the inner field's content.
 */
package com.ixneren.genius.views

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixneren.genius.base.R

class ShowHidePasswordEditText : FrameLayout {
    /**
     * Assigned during construction and then used through !! everywhere else.
     */
    private var edit_password: EditText? = null

    constructor(context: Context) : super(context) {
        initViews(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(attrs, defStyle)
    }

    /**
     * 初始化显示View
     *
     * @param attrs    AttributeSet
     * @param defStyle Style
     */
    private fun initViews(attrs: AttributeSet?, defStyle: Int) {
        View.inflate(context, R.layout.layout_password_edit, this)
        edit_password = findViewById<EditText>(R.id.edit_password)
        val layout_password_edit = findViewById<ImageView>(R.id.img_password_show_hide)
        layout_password_edit.setOnClickListener {
            val method: TransformationMethod? = edit_password!!.getTransformationMethod()
            // When the field uses the shared masking singleton, it switches to plain text with the
            // visual icon. Any other method, including null, switches back to masking with the
            // hide icon.
            if (PasswordTransformationMethod.getInstance() == method) {
                edit_password!!.setTransformationMethod(null)
                layout_password_edit.setImageResource(R.drawable.visual)
            } else {
                edit_password!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                layout_password_edit.setImageResource(R.drawable.hide)
            }
            // Puts the cursor after the last character again after the toggle. Empty text is
            // skipped.
            if (!TextUtils.isEmpty(edit_password!!.getText())) edit_password!!.setSelection(edit_password!!.getText().length)
        }
        //获取自定义以及android原生属性
        val count: Int = attrs?.getAttributeCount() ?:0
        // When attrs is null the count is zero, so the !! calls below never run.
        for (i in 0 until count) {
            val attrName: String = attrs!!.getAttributeName(i)
            // Checks the app namespace first and falls back to the android namespace when that is
            // empty, so either hint attribute is honoured.
            var attrValue: String? = attrs!!.getAttributeValue("http://schemas.android.com/apk/res-auto", attrName)
            if (TextUtils.isEmpty(attrValue)) attrValue = attrs!!.getAttributeValue("http://schemas.android.com/apk/res/android", attrName)
            if ("hint" == attrName) {
                edit_password!!.setHint(attrValue)
            }
        }
        val a: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ShowHidePasswordEditText, defStyle, 0)
        // Both flags default to true. Only an explicit false clears all compound drawables or the
        // background.
        if (!a.getBoolean(R.styleable.ShowHidePasswordEditText_is_show_left_drawable, true)) {
            edit_password!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (!a.getBoolean(R.styleable.ShowHidePasswordEditText_is_show_bg_drawable, true)) {
            edit_password!!.setBackgroundResource(0)
        }
        a.recycle()
    }

    /**
     * Returns the inner field's Editable, so edits to it change the field directly.
     */
    fun getText(): Editable {
        return edit_password!!.getText()
    }

}
