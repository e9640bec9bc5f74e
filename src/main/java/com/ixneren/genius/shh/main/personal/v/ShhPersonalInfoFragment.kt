/*
 * Displays the signed-in user's profile: name, avatar and a list of their schools, each with its
 * class names, plus a dialog for changing the avatar. onCreateView reads the user from
 * ShhUserManager and the feature flags from ShhConfigInfoManager, then wires avatar clicks only
 * when those flags equal 1. onActivityCreated builds the avatar dialog and loads the avatar image,
 * so the dialog exists only after it has run. Dialog choices are forwarded to a
 * ChooseActionListener that the host registers through setChooseActionListener.
 */
package com.ixneren.genius.shh.main.personal.v

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.activity.ImageBrowserActivity
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.adapter.ShhUserSchoolClassInfoAdapter
import com.ixneren.genius.shh.main.bean.ShhUserSchoolClassInfo
import com.ixneren.genius.shh.main.decoration.SpaceItemDecoration
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.utils.DeviceUtil
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import com.facebook.drawee.view.SimpleDraweeView

class ShhPersonalInfoFragment : Fragment() {

    //选择头像对话框
    private var dialog: Dialog? = null
    /**
     * Filled from the fragment arguments in onCreate; stays null when the fragment was created
     * without arguments.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * While no listener is set, choosing camera or gallery does nothing except close the dialog.
     */
    private var mChooseActionListener: ChooseActionListener? = null


    /**
     * One handler serves all three dialog entries. The cancel id matches neither branch, so it
     * only dismisses. Every click ends by closing the dialog.
     */
    internal var avatarOnClick = View.OnClickListener { view ->
        when (view.id) {
            R.id.txt_avatar_from_camera -> {
                mChooseActionListener?.takePhoto()
            }
            R.id.txt_avatar_from_gallery -> {
                mChooseActionListener?.choosePhoto()
            }
        }
        dialog!!.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment is not attached to an activity.
        val activity = activity!!
        dialog = Dialog(activity, R.style.DialogTheme)
        dialog!!.setContentView(R.layout.personal_dialog_content)
        dialog!!.findViewById<View>(R.id.txt_avatar_from_camera).setOnClickListener(avatarOnClick)
        dialog!!.findViewById<View>(R.id.txt_avatar_from_gallery).setOnClickListener(avatarOnClick)
        dialog!!.findViewById<View>(R.id.txt_avatar_cancel).setOnClickListener(avatarOnClick)
        dialog!!.setCancelable(true)
        // Called here because onCreateView has already run, so refreshAvatar finds a view instead
        // of returning early.
        refreshAvatar()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_personal_info, container, false)
        val userCenter = ShhConfigInfoManager.getUserConfigFromMMKV()?.user_center
        // A missing config, user_center or flag falls back to 0, which leaves the avatar without a
        // click handler.
        val isAvatarDisplay = userCenter?.is_avatar_display ?: 0
        if (isAvatarDisplay == 1) {
            view.findViewById<View>(R.id.setting_iv_avatar).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(getActivity(), ImageBrowserActivity::class.java)
                    // The avatar path is read from the current user, so it is null when no user is
                    // stored.
                    intent.putExtra("image_is_from_person", true)
                    intent.putExtra("image_path", ShhUserManager.getShhUser()?.avatar)
                    getActivity()?.startActivity(intent)

                    ShhLogManager.addLogByOperation(LogEventCode.event_personCenter_openHeaderImage.code);
                }
            })
        }
        // Uses the same default of 0; any value other than 1 hides the change-avatar label.
        val isAvatarModification = ShhConfigInfoManager.getUserConfigFromMMKV()?.user_center?.is_avatar_modification ?: 0
        if (isAvatarModification == 1) {
            view.findViewById<View>(R.id.setting_iv_bottom_label).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val context = ShhMainApplication.getInstance()
                    // Checked at click time, so the dialog only opens while the device reports a
                    // connection.
                    if (!NetWorkUtil.isConnect(context)) {
                        ToastUtil.showToast(R.string.no_available_net)
                        return
                    }
                    showSelectImgDialog()
                }
            })
        } else {
            // INVISIBLE rather than GONE, so the label still takes up its space in the layout.
            view.findViewById<View>(R.id.setting_iv_bottom_label).visibility = View.INVISIBLE
        }
        val tvUserName = view.findViewById<TextView>(R.id.setting_tv_username)
        tvUserName.text = ShhUserManager.getShhUser()?.real_name
        val rvUserContent = view.findViewById<RecyclerView>(R.id.rl_user_content)
        //构造学校-班级的列表
        var datas = ArrayList<ShhUserSchoolClassInfo>()
        val shhUser = ShhUserManager.getShhUser()
        shhUser?.let {
            // With no user or no schools the list stays empty and the RecyclerView shows nothing.
            if (it.schools == null || it.schools!!.isEmpty()) {
                return@let
            }
            it.schools!!.forEach { shhUserSchoolInfo ->
                val classes = arrayListOf<String>()
                if (shhUserSchoolInfo.grade_groups != null && !shhUserSchoolInfo.grade_groups!!.isEmpty()) {
                    shhUserSchoolInfo.grade_groups!!.forEach { gradeGroup ->
                        if (gradeGroup.groups == null || gradeGroup.groups!!.isEmpty()) {
                            // Skips only this grade group; the remaining grade groups of the
                            // school are still read.
                            return@forEach
                        }
                        gradeGroup.groups!!.forEach { shhUserClassInfo ->
                            classes.add(shhUserClassInfo.group_name_str)
                        }

                    }
                }
                val item = ShhUserSchoolClassInfo(shhUserSchoolInfo.name, classes)
                datas.add(item)
            }
        }
        var adapter = ShhUserSchoolClassInfoAdapter(datas)
        rvUserContent.layoutManager = LinearLayoutManager(activity)
        rvUserContent.addItemDecoration(SpaceItemDecoration(20))
        rvUserContent.adapter = adapter
        return view
    }

    fun showSelectImgDialog() {
        // The window attributes are changed after show(), centring the dialog and setting its
        // width from a dimension resource.
        dialog!!.show()
        //对话框居中并设置宽度
        val window = dialog!!.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = resources.getDimensionPixelSize(R.dimen.change_avatar_dialog_width)
            dialog!!.window!!.attributes = lp
        }
    }

    /**
     * Does nothing when the dialog has not been built yet or is not showing.
     */
    fun dismiss() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    fun setChooseActionListener(listener: ChooseActionListener) {
        this.mChooseActionListener = listener
    }

    public interface ChooseActionListener {
        fun takePhoto()
        fun choosePhoto()
    }

    /**
     * Loads the stored avatar URI into the avatar view. It returns early before onCreateView has
     * produced a view. Any exception, such as the one thrown by !! when no user is stored, is
     * caught and printed, and the image is left unchanged.
     */
    fun refreshAvatar() {
        if (view == null)
            return

        try {
            val account = ShhUserManager.getShhUser()!!
            val uri = Uri.parse(account!!.avatar)
            view!!.findViewById<SimpleDraweeView>(R.id.setting_iv_avatar).setImageURI(uri)
            LogUtil.d("cchen", "refreshAvatar " + uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        // TODO: Rename parameter arguments, choose names that match
        // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
        private val ARG_PARAM1 = "param1"
        /**
         * Bundle keys written by newInstance and read back in onCreate.
         */
        private val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShhPersonalInfoFragment.
         */
        // TODO: Rename and change types and number of parameters
        fun newInstance(param1: String, param2: String): ShhPersonalInfoFragment {
            // Passing the values through the arguments Bundle means onCreate can read them again
            // when the system recreates the fragment.
            val fragment = ShhPersonalInfoFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}// Required empty public constructor
