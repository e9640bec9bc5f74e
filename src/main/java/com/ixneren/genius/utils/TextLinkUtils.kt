package com.ixneren.genius.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.ixneren.genius.base.webview.WebViewActivity

object TextLinkUtils {

    /**
     * Opens a link in the app's own web page.
     */
    const val LINK_TYPE_IN_APP = 1

    /**
     * Makes every web address in the text view's text clickable. linkType LINK_TYPE_IN_APP opens
     * the address in WebViewActivity; any other value hands it to a browser. The activity starts
     * the page; without one the text view's context does. Text without an address is left as is.
     */
    fun setLinkTextView(activity: Activity?, linkType: Int, textView: TextView?) {
        if (textView == null) return
        val text = textView.text ?: return
        val matcher = Patterns.WEB_URL.matcher(text)
        val spannable = SpannableString(text)
        var found = false
        while (matcher.find()) {
            found = true
            val url = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openLink(activity, widget, linkType, url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!found) return
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openLink(activity: Activity?, widget: View, linkType: Int, url: String) {
        val context = activity ?: widget.context
        val intent: Intent
        if (linkType == LINK_TYPE_IN_APP) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WebViewActivity.LINK_SOURCE_FROM, WebViewActivity.FROM_APP_LINK_ADDRESS)
            intent.putExtra(WebViewActivity.EXTRA_URL, url)
            intent.putExtra(WebViewActivity.EXTRA_LEFT_BUTTON, true)
        } else {
            val uri = Uri.parse(url)
            intent = Intent(Intent.ACTION_VIEW, if (uri.scheme == null) Uri.parse("http://$url") else uri)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
