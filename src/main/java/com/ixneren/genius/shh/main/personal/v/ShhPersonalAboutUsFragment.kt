package com.ixneren.genius.shh.main.personal.v

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.utils.NetWorkUtil

import java.net.URLEncoder

/**
 * The about page of the personal center: app name and version, and the software licence when the
 * user config names one.
 */
class ShhPersonalAboutUsFragment : Fragment() {

    private var mParam1: String? = null
    private var mParam2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPadding(padding, padding * 3, padding, padding)

        val name = TextView(context)
        name.setText(R.string.app_name)
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        layout.addView(name)

        val version = TextView(context)
        version.text = "当前版本" + ShhMainApplication.getInstance().versionName
        version.setPadding(0, padding, 0, padding)
        layout.addView(version)

        // The licence entry shows only when the user config carries its url.
        if (!TextUtils.isEmpty(ShhConfigInfoManager.softwareLicenceUrl)) {
            val licence = TextView(context)
            licence.text = "软件许可协议"
            licence.setTextColor(0xFF2F80ED.toInt())
            licence.setPadding(0, padding, 0, padding)
            licence.setOnClickListener { openLicence() }
            layout.addView(licence)
        }
        return layout
    }

    /**
     * Opened through the redirect page with the key headers, like the settings' web entries.
     */
    private fun openLicence() {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            ToastUtil.showToast(R.string.no_available_net)
            return
        }
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(ShhConfigInfoManager.softwareLicenceUrl)))
        intent.putExtra("header", ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect"))
        activity!!.startActivity(intent)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShhPersonalAboutUsFragment.
         */
        fun newInstance(param1: String, param2: String) =
            ShhPersonalAboutUsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
