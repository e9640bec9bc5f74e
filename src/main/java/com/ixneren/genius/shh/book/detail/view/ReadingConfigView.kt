/*
 * Shows one reading-config entry as an icon and a name, and turns a tap into navigation chosen by
 * the entry's type string. Types "1" to "3" open WebViewActivity with a redirect URL built from
 * the configured url plus extra query parameters, along with headers from ShhKeyHelper and
 * title-bar options copied from the config. Types "4" and "5" hand off to the hosting
 * ShhBookDetailActivity. The page number and the resource and air-class actions come from that
 * activity through the context, so any other host gets page 0 and no action for 4 or 5.
 */
package com.ixneren.genius.shh.book.detail.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.shh.book.detail.R
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity
import com.ixneren.genius.shh.book.detail.bean.ReadingConfig
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.facebook.drawee.view.SimpleDraweeView
import java.io.Serializable
import java.net.URLEncoder

class ReadingConfigView(context: Context, var configData: ReadingConfig.ConfigData) : FrameLayout(context) {

    /**
     * The icon and name are set once, during construction, so reassigning configData later does
     * not update them; the click handler, though, reads configData when the tap happens.
     */
    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_reading_config, this)
        val layout = findViewById<LinearLayout>(R.id.layout_config)
        layout.setOnClickListener {
            viewClickRouter(configData)
        }
        findViewById<SimpleDraweeView>(R.id.iv_config_img).setImageURI(configData.icon_url)
        findViewById<TextView>(R.id.tv_config_name).text = configData.name
    }

    private fun viewClickRouter(config : ReadingConfig.ConfigData) {
        // Any other type value, including null, matches no branch, and the tap does nothing.
        when(config.type) {
            // 链接
            "1" -> {
                skipUrl(config)
            }
            // 点读
            "2" -> {
                skipPointReading(config)
            }
            // 习题
            "3" -> {
                skipExercise(config)
            }
            // 资源
            "4" -> {
                (context as? ShhBookDetailActivity)?.openRes()
            }
            // 空中课堂
            "5" -> {
                (context as? ShhBookDetailActivity)?.openAirClass()
            }
        }
    }

    private fun skipUrl(config : ReadingConfig.ConfigData) {
        val intent = Intent(context, WebViewActivity::class.java)

        // The book uuid and the chosen school id are appended as query parameters, then the whole
        // URL is URL-encoded and substituted into the redirect format string. currentShhBook is
        // force-unwrapped, so it must be set before a tap.
        val url = String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(config.url + "?" +"bookid="+ ShhBookUtil.currentShhBook!!.uuid + "&" + "schoolid=" +ShhUserManager.getUserChosenSchoolId()))
        intent.putExtra("URL", url)
        // Headers are requested for the fixed /teaching/redirect path, and all three web types use
        // that same path.
        intent.putExtra("header", ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect") as Serializable?)
        intent.putExtra("extra_is_in_book", true) // 在书内
        // The config flags are ints; only the value 1 turns a feature on, and any other value,
        // such as 0, leaves it off.
        intent.putExtra("LEFT_BUTTON", config.is_show_web_tool == 1)
        intent.putExtra("TITLE_TEXT_COLOR", config.title_color)
        intent.putExtra("TITLE_BACKGROUND_COLOR", config.bk_color)
        intent.putExtra("titleJumpRightIconVisible", config.is_show_allow_other_browse == 1)// 用系统浏览器打开
        intent.putExtra("COPY_BUTTON", config.is_show_copy_link == 1)
        intent.putExtra("CONFIG_NAM", config.name)
        context.startActivity(intent)
    }

    private fun skipPointReading(config : ReadingConfig.ConfigData) {
        val intent = Intent(context, WebViewActivity::class.java)

        // 点读直接获取当前页码
        val currentPage = if (context is ShhBookDetailActivity) (context as ShhBookDetailActivity).currentPage else 0
        // Point reading passes the activity's current page and true to getExtendsParams, so the
        // extra parameters follow the page being read; the result is appended straight to
        // config.url before encoding.
        val url = String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(config.url + ShhBookMetaDataManager.getExtendsParams(currentPage,true ,config.url)))
        intent.putExtra("URL", url)
        // This extra marks the page as point reading; skipExercise sends its exercise label under
        // the same key.
        intent.putExtra("笔记链接", "点读")
        intent.putExtra("header", ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect") as Serializable?)
        intent.putExtra("extra_is_in_book", true) // 在书内
        intent.putExtra("LEFT_BUTTON", config.is_show_web_tool == 1)
        intent.putExtra("TITLE_TEXT_COLOR", config.title_color)
        intent.putExtra("TITLE_BACKGROUND_COLOR", config.bk_color)
        intent.putExtra("titleJumpRightIconVisible", config.is_show_allow_other_browse == 1)// 用系统浏览器打开
        intent.putExtra("COPY_BUTTON", config.is_show_copy_link == 1)
        intent.putExtra("CONFIG_NAM", config.name)
        context.startActivity(intent)
    }

    private fun skipExercise(config : ReadingConfig.ConfigData) {
        val intent = Intent(context, WebViewActivity::class.java)

        // Exercises are not tied to a page, so page 0 and false are passed instead.
        val url = String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(config.url + ShhBookMetaDataManager.getExtendsParams(0,false ,config.url)))
        intent.putExtra("URL", url)
        intent.putExtra("笔记链接", "习题")
        intent.putExtra("header", ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect") as Serializable?)
        intent.putExtra("extra_is_in_book", true) // 在书内
        intent.putExtra("LEFT_BUTTON", config.is_show_web_tool == 1)
        intent.putExtra("TITLE_TEXT_COLOR", config.title_color)
        intent.putExtra("TITLE_BACKGROUND_COLOR", config.bk_color)
        intent.putExtra("titleJumpRightIconVisible", config.is_show_allow_other_browse == 1)// 用系统浏览器打开
        intent.putExtra("COPY_BUTTON", config.is_show_copy_link == 1)
        intent.putExtra("CONFIG_NAM", config.name)
        context.startActivity(intent)
    }

}
