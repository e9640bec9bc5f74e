/*
 * Shows the personal settings screen, where users switch the login mode, switch account and open
 * settings pages. newInstance stores two strings in the arguments, and onCreate reads them back.
 * onViewCreated fills labels from ShhConfigInfoManager and attaches listeners to the rows, the
 * mode switch and the account button. onClick is the click listener for the rows. It does nothing
 * without a network connection. Each web-page row wraps its target URL in the redirect format from
 * ShhGeniusWeb and opens WebViewActivity with "URL" and "header" extras.
 */
package com.ixneren.genius.shh.main.personal.v

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.listener.OnDialogClickListener
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.utils.DialogPlusUtils
import com.ixneren.genius.utils.GeniusUserUtil
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.utils.NetWorkUtil
import com.tencent.mmkv.MMKV

import java.net.URLEncoder
import java.util.HashMap

/**
 * Implements View.OnClickListener so that onClick can handle every row registered with
 * setOnClickListener(this).
 */
class ShhPersonalSettingsFragment : Fragment(), View.OnClickListener {

    /**
     * Filled in onCreate from the arguments bundle built by newInstance; stays null when the
     * fragment is created without arguments.
     */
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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view is non-null here because onViewCreated runs after onCreateView has returned the
        // inflated layout.
        this.view!!.findViewById<RelativeLayout>(R.id.setting_version_upgrade_).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.txt_setting_title).text = ShhConfigInfoManager.managerProFileTitle()
        // INVISIBLE hides the entry row but keeps its space in the layout.
        this.view!!.findViewById<RelativeLayout>(R.id.setting_entry).visibility = if (ShhConfigInfoManager.isShowManagerProFile) View.VISIBLE else View.INVISIBLE
        this.view!!.findViewById<RelativeLayout>(R.id.setting_entry).setOnClickListener(this)
        // The initial state is set before the listener is attached, so restoring the stored mode
        // neither calls setMode nor logs a mode event.
        this.view!!.findViewById<Switch>(R.id.switch_mode).isChecked = (GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.SCHOOL)
        this.view!!.findViewById<Switch>(R.id.switch_mode).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Checked means SCHOOL, logged as result "2"; unchecked means PRIVATE, logged as
                // "1".
                if (isChecked) {
                    GeniusUserUtil.setMode(GeniusConstant.LoginMode.SCHOOL)
                    setModeEvent("2")
                } else {
                    GeniusUserUtil.setMode(GeniusConstant.LoginMode.PRIVATE)
                    setModeEvent("1")
                }
            }
        })
        this.view!!.findViewById<TextView>(R.id.tv_current_version).text = "当前版本V2.5.2.3"
        // The Elvis operator binds tighter than ==, so this reads (type ?: -1) == 99. A gate item
        // of type 99 hides the label. A missing gate item gives -1, so the label stays visible.
        this.view!!.findViewById<TextView>(R.id.appruntime).visibility =
                if (ShhConfigInfoManager.currentGateItem?.type ?: -1 == 99) View.GONE else View.VISIBLE
        this.view!!.findViewById<TextView>(R.id.appruntime).text =
                "当前环境： ${ShhConfigInfoManager.currentGateItem?.name}"
        this.view!!.findViewById<Button>(R.id.bt_switch_account)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DialogPlusUtils.getInstance()
                        .showTipDialog(
                            activity,
                            R.string.change_user_account_tip_info,
                            object : OnDialogClickListener {
                                // Runs only after the user confirms the tip dialog; onCancelClick
                                // does nothing.
                                override fun onConfirmClick() {
                                    // 记录埋点
                                    ShhLogManager.addLogByOperation(
                                        LogEventCode.event_personCenter_logout.code,
                                        HashMap(0)
                                    )
                                    // 切换账号
                                    MMKV.mmkvWithID("data").putString("alive_info", null)
                                    // Both stored entries are written before the subject cache is
                                    // cleared and the app restarts to login, so the restarted
                                    // login flow runs after these writes.
                                    MMKV.mmkvWithID("config").putString("user_config", null)
                                    ShhShelfBooksHolder.clearSubject()
                                    ShhMainApplication.getInstance().restartToLogin()
                                }

                                override fun onCancelClick() {
                                }
                            })
                }
            })
    }

    /**
     * 登录模式埋点
     */
    private fun setModeEvent(result:String){
        // Builds a one-entry map holding the mode result code for the modelChoose event.
        val param = HashMap<String, String>()
        param.put("personCenter_modelChoose_result", result)
        ShhLogManager.addLogByOperation(LogEventCode.event_personCenter_modelChoose.code, param)
    }

    override fun onClick(v: View) {
        // This check covers every branch, including the version upgrade. Without a connection,
        // only the toast is shown.
        if(NetWorkUtil.isConnect(ShhMainApplication.getInstance()))
        {
            // Built once before the branch and shared by the web-page branches; the upgrade branch
            // leaves it unused.
            val intent1 = Intent(context, WebViewActivity::class.java)

            when (v.id) {
                R.id.setting_password_modify -> {
                    // The target is the configured URL with "?userId=" appended. For example, URL
                    // "u" and user id 7 give "u?userId=7", which is URL-encoded and placed into
                    // the redirect format. If the config is missing, the target becomes just
                    // "?userId=7".
                    var url = String.format(
                        ShhGeniusWeb.getRedirect(),
                        URLEncoder.encode(
                            (ShhConfigInfoManager.shhConfigInfo?.user_center?.self_change_password_url ?: "")+"?userId="+ShhUserManager.getUserId())
                    )
                    intent1.putExtra(
                        "URL",
                        url
                    )
                    // The headers come from the key helper for the "/teaching/redirect" path,
                    // which all web-page branches here use.
                    intent1.putExtra(
                        "header",
                        ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect")
                    )
                    activity!!.startActivity(intent1)
                }
                // Logs the change-student-password event before the page opens, so the event is
                // recorded even if starting the activity fails.
                R.id.setting_studentpassword_modify -> {
                    // 记录埋点
                    ShhLogManager.addLogByOperation(
                        LogEventCode.event_personCenter_changeStudent_Password.code,
                        HashMap(0)
                    )
                    // Same construction as the self-password branch, but using
                    // student_change_password_url with the current user id appended.
                    var url = String.format(
                        ShhGeniusWeb.getRedirect(),
                        URLEncoder.encode(
                            (ShhConfigInfoManager.shhConfigInfo?.user_center?.student_change_password_url ?: "")+"?userId="+ShhUserManager.getUserId())
                    )
                    intent1.putExtra(
                        "URL",
                        url
                    )
                    intent1.putExtra(
                        "header",
                        ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect")
                    )
                    activity!!.startActivity(intent1)
                }
                R.id.setting_class_namagement ->{
                    // Unlike the password branches, no userId is appended. A missing
                    // class_management_url encodes an empty string.
                    var url = String.format(
                        ShhGeniusWeb.getRedirect(),
                        URLEncoder.encode(ShhConfigInfoManager.shhConfigInfo?.user_center?.class_management_url?:"")
                    )
                    intent1.putExtra(
                        "URL",
                        url
                    )
                    intent1.putExtra(
                        "header",
                        ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect")
                    )
                    activity!!.startActivity(intent1)
                }
                R.id.setting_entry -> {
                    // The target URL comes from managerProFileUrl, matching the row that
                    // onViewCreated shows only when isShowManagerProFile is true.
                    var url = String.format(
                        ShhGeniusWeb.getRedirect(),
                        URLEncoder.encode(ShhConfigInfoManager.managerProFileUrl())
                    )
                    intent1.putExtra(
                        "URL",
                        url
                    )
                    intent1.putExtra(
                        "header",
                        ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect")
                    )
                    activity!!.startActivity(intent1)
                }
                R.id.setting_version_upgrade_ -> {
                    // Starts the update check through the application with both flags true; no web
                    // page is opened here.
                    ShhMainApplication.checkUpdate(true, true);
                }
            }
        }else{
            // Shown for any row click while offline, including the upgrade row.
            ToastUtil.showToast(R.string.no_available_net)
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShhPersonalSettingsFragment.
         */
        fun newInstance(param1: String, param2: String) =
            ShhPersonalSettingsFragment().apply {
                // Stores the parameters under the ARG_PARAM keys so that onCreate can restore
                // them, including after the system recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
