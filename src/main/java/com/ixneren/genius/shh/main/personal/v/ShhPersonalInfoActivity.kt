/*
 * Runs a personal center screen: a radio group swaps the content area between an info, settings,
 * help and about fragment, and the info fragment can start an avatar change. The avatar flow goes
 * from takePhoto or choosePhoto (with a runtime permission check) through onActivityResult, which
 * sends camera or album images to cropping. When cropping returns, a progress dialog is shown and
 * MyHandler polls the cropped file in the external cache. Once the file has data, uploadAvatar
 * sends it through ShhPersonalViewModel. The view model's LiveData then drives a second request
 * that saves the uploaded address as the avatar, and a final success toast and avatar refresh.
 */
package com.ixneren.genius.shh.main.personal.v

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.PermissionChecker
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RadioGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.main.personal.vm.ShhPersonalViewModel
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.utils.DialogPlusUtils
import com.ixneren.genius.utils.MediaUtil
import com.ixneren.genius.utils.StatusBarUtil
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.utils.LogUtil

import java.io.File
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.HashMap

/**
 * Registered with ARouter under this path so other modules can open it by route. As the info
 * fragment's ChooseActionListener, it receives that fragment's takePhoto and choosePhoto calls.
 */
@Route(path = "/genius_main_shh/personal_center")
class ShhPersonalInfoActivity : AppCompatActivityWithHandler(), ShhPersonalInfoFragment.ChooseActionListener {

    /**
     * The info fragment is built in onCreate; the other three are built on first selection of
     * their tab and reused after that.
     */
    private var shhPersonalInfoFragment: ShhPersonalInfoFragment? = null
    private var shhPersonalSettingsFragment: ShhPersonalSettingsFragment? = null
    private var shhPersonalHelpFragment: ShhPersonalHelpFragment? = null
    private var shhPersonalAboutUsFragment: ShhPersonalAboutUsFragment? = null

    private var isCrop: Boolean = false
    /**
     * Camera output URI returned by MediaUtil.captureImage, later handed to the crop step as its
     * source.
     */
    private var imageUri: Uri? = null
    private var outputUri: Uri? = null
    /**
     * Name or path that uploadAvatar appends to the upload URL: a generated file name for camera
     * shots, the resolved file path for album picks.
     */
    private var imagePath: String? = null
    /**
     * "1" marks an album pick and "2" a camera shot; uploadAvatar uses it to decide how to cut
     * imagePath.
     */
    private var changeImgMode: String? = null

    /**
     * The upload progress dialog, or null when none is open; showProgressDialog uses it to avoid
     * stacking a second dialog.
     */
    private var show: ProgressDialog? = null
    private var readerViewModelShh: ShhPersonalViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)

        initStatusBar()
        initToolBar()
        initRadioGroup()

        shhPersonalInfoFragment = ShhPersonalInfoFragment.newInstance(null.toString(), null.toString())
        shhPersonalInfoFragment!!.setChooseActionListener(this)
        replaceFragment(shhPersonalInfoFragment)

        initVM()
        // Logs "1" on entry; onDestroy logs "0" for the same event, so the two bracket each visit.
        setPersonCenterEnterLog("1")
    }

    fun setPersonCenterEnterLog(event_value: String) {
        val params = HashMap<String, String>()
        params["personCenter_enter"] = event_value
        ShhLogManager.addLogByOperation(LogEventCode.event_personCenter_enter.code, params)
    }


    private fun initVM() {
        readerViewModelShh = ViewModelProviders.of(this).get(ShhPersonalViewModel::class.java)
        // A non-empty value is either the marker "avatar_modified_successfully" from the final
        // step or the address of a newly uploaded file. An empty or null value counts as a failure
        // of either step.
        readerViewModelShh!!.getLiveData().observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                if (!TextUtils.isEmpty(s)) {
                    Log.e(TAG, "resultDataSuccess: " + s!!)
                    if (s.equals("avatar_modified_successfully")) {
                        ToastUtil.showToast(R.string.upload_successful)
                        // dismissProgressDialog clears show only when the dialog is still showing
                        // and the context is valid, so show is reset here as well.
                        if (show != null) {
                            dismissProgressDialog()
                            show = null
                        }
                        shhPersonalInfoFragment!!.refreshAvatar()
                    } else {
                        LogUtil.d(TAG, "上传新头像文件成功")
                        // Second stage: the file address from uploadFile is URL-encoded into the
                        // avatar query parameter, and the reply to that request comes back through
                        // this same observer.
                        readerViewModelShh!!.uploadNewAvatarInfo(ShhGeniusWeb.getUploadAvatar() + "?avatar=" + URLEncoder.encode(s!!), null)
                    }
                } else {
                    ToastUtil.showToast(R.string.upload_fail)
                    if (show != null) {
                        dismissProgressDialog()
                        show = null
                    }
                }
            }
        })
    }

    private fun initRadioGroup() {
        findViewById<RadioGroup>(R.id.personal_rg).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Starts as the info fragment, so an unmatched id still shows a non-null fragment
                // and the forced unwrap in replaceFragment does not throw.
                var fragment: Fragment? = shhPersonalInfoFragment
                when (checkedId) {
                    R.id.personal_rb_info -> fragment = shhPersonalInfoFragment
                    R.id.personal_rb_setting -> {
                        if (shhPersonalSettingsFragment == null) {
                            shhPersonalSettingsFragment = ShhPersonalSettingsFragment.newInstance(null.toString(), null.toString())
                        }
                        fragment = shhPersonalSettingsFragment
                    }
                    R.id.personal_rb_help -> {
                        if (shhPersonalHelpFragment == null) {
                            shhPersonalHelpFragment = ShhPersonalHelpFragment.newInstance(null.toString(), null.toString())
                        }
                        fragment = shhPersonalHelpFragment
                    }
                    R.id.personal_rb_about -> {
                        if (shhPersonalAboutUsFragment == null) {
                            shhPersonalAboutUsFragment = ShhPersonalAboutUsFragment.newInstance(null.toString(), null.toString())
                        }
                        fragment = shhPersonalAboutUsFragment
                    }
                }
                replaceFragment(fragment)
            }
        })
    }

    private fun replaceFragment(fragment: Fragment?) {
        // commitAllowingStateLoss lets a tab switch or the first commit go through even after the
        // state is saved, instead of throwing; such a change may be lost if the activity is
        // recreated.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment!!).commitAllowingStateLoss()
    }

    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.personal_toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationIcon(R.drawable.back)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    private fun initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.bg_light_color))
    }

    /**
     * Cancelled or failed results are dropped. Camera and album results feed the crop screen, and
     * the crop result starts the delayed upload check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        LogUtil.d(TAG, requestCode.toString() + " onActivityResult " + resultCode)
        if (Activity.RESULT_OK != resultCode)
            return

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // For example, a capture finishing at time 12345 ms is named "12345.jpg"; uploadAvatar
            // appends this name as is.
            imagePath = System.currentTimeMillis().toString() + ".jpg"

            MediaUtil.cropPhoto( imageUri, this, REQUEST_CROP)
        } else if (requestCode == REQUEST_ALBUM) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imagePath = MediaUtil.handleImageOnKitKat(intent)
            } else {
                imagePath = MediaUtil.handleImageBeforeKitKat(intent)
            }
            LogUtil.d(TAG, intent?.getData().toString() + " REQUEST_ALBUM " + imagePath)
            LogUtil.d(TAG, " intent " + intent)
            // The album path is resolved differently from KitKat onward; the picked content URI
            // itself, not the resolved path, is what goes to cropping.
            outputUri = MediaUtil.cropPhoto(intent?.data, this, REQUEST_CROP)
        } else if (requestCode == REQUEST_CROP) {
            isCrop = true
            LogUtil.d(TAG, outputUri?.toString() + " REQUEST_CROP " + imagePath)
            LogUtil.d(TAG, " intent " + outputUri?.toString())

            showProgressDialog()

            try {
                // The first check of the cropped file runs 5000 ms later rather than at once,
                // which gives the crop output time to be written.
                getStaticHandler().sendEmptyMessageDelayed(MSG_UPLOAD_AVATAR, UPLOAD_AVATAR_DELAY)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun uploadAvatar(file: File?) {
        if (file == null)
            return

        val shhConfigInfo = ShhConfigInfoManager.shhConfigInfo
        // With no config loaded, the prefix is empty, so only the file name part is sent.
        val url = if (shhConfigInfo == null) "" else ShhConfigInfoManager.shhConfigInfo?.upload_attachment?.upload_attachment_url

        // Album images upload under their file name only; camera images use the generated name as is
        readerViewModelShh!!.uploadFile(url + if ("1" == changeImgMode) imagePath!!.substring(imagePath!!.lastIndexOf(File.separator), imagePath!!.length) else imagePath, file, null, null, 1)
    }


    fun showProgressDialog() {
        if (show != null && show!!.isShowing) {
            return
        }
        // Held weakly so the dialog's context check can tell whether this activity is still usable
        // before the dialog is shown.
        weakReference = WeakReference<Activity>(this)
        if (!ConstantUtil.isValidContext(weakReference))
            return
        show = ProgressDialog.show(weakReference!!.get(), "正在上传头像...", "请稍等...")
    }

    private fun dismissProgressDialog() {
        // Does nothing unless a dialog is actually showing on a valid context; on success it also
        // drops the weak reference.
        if (show != null && show!!.isShowing && ConstantUtil.isValidContext(weakReference)) {
            show!!.dismiss()
            show = null
            weakReference!!.clear()
            weakReference = null
        }
    }

    override fun takePhoto() {
        // Request code 1 here and 2 in choosePhoto are the keys onRequestPermissionsResult
        // switches on to resume the matching action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        } else {
            changeImgMode = "2"
            imageUri = MediaUtil.captureImage(this,CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
        }
    }

    override fun choosePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
        } else {
            changeImgMode = "1"
            MediaUtil.selectFromAlbum(this, REQUEST_ALBUM)
        }
    }

    /**
     * If the permission is granted, the pending camera or album action is repeated with the same
     * mode flag; if denied, a dialog explains why the permission is needed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (TextUtils.equals(permissions[0], Manifest.permission.CAMERA)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        DialogPlusUtils.getInstance().showRequestPermissionDialog(this, this.getString(R.string.camera_permission_message))
                    } else {
                        changeImgMode = "2"
                        imageUri = MediaUtil.captureImage(this, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
                    }
                }
            }
            2 -> {
                if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        DialogPlusUtils.getInstance().showRequestPermissionDialog(this, this.getString(R.string.storage_permission_message_album))
                    } else {
                        changeImgMode = "1"
                        MediaUtil.selectFromAlbum(this, REQUEST_ALBUM)
                    }
                }
            }
        }
    }


    private class MyHandler : AppCompatActivityWithHandler.StaticHandler {

        /**
         * Milliseconds already spent waiting for the crop file; it is reset to 0 once polling
         * stops.
         */
        private var DelayCount: Long = 0
        constructor(activity: Activity) : super(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = this.getActivity() as ShhPersonalInfoActivity

            if (msg.what == MSG_UPLOAD_AVATAR) {
                // Polling goes on only while the file exists but is still empty. Each retry adds
                // 5000 to DelayCount, and the limit is 5000 × 10 = 50000, so retries happen at 0
                // through 45000: ten retries after the first 5000 ms wait, about 55 s at most. A
                // missing file ends polling at once.
                val file = File(activity.getExternalCacheDir(), "crop_image.jpg") //第二个参数为你想要保存的文件名

                LogUtil.d(TAG, "${file.length()} $DelayCount")

                // Wait for the cropped file to be written, up to ten delays
                if (file.exists() && file.length() == 0L && DelayCount < (UPLOAD_AVATAR_DELAY * 10)) {
                    sendEmptyMessageDelayed(MSG_UPLOAD_AVATAR, UPLOAD_AVATAR_DELAY)
                    DelayCount += UPLOAD_AVATAR_DELAY
                    return
                }

                // Polling is over at this point, so the dialog is closed and any queued check is
                // removed. That way a later crop starts with a clean counter.
                activity.dismissProgressDialog()

                removeMessages(MSG_UPLOAD_AVATAR)
                DelayCount = 0

                // MediaUtil.isAvatarQualified decides from the byte count alone; a rejected file
                // is never uploaded and only a tip toast is shown.
                if (MediaUtil.isAvatarQualified(file.length())) {
                    activity.uploadAvatar(file)
                    activity.shhPersonalInfoFragment!!.dismiss()
                } else {
                    ToastUtil.showToast(R.string.upload_avatar_tip_info)
                }
            }
        }
    }

    private var staticHandler: MyHandler? = null

    private fun getStaticHandler(): MyHandler {
        // One handler per activity; its poll counter restarts once each upload's polling ends.
        if (null == staticHandler) {
            staticHandler = MyHandler(this)
        }
        return staticHandler as MyHandler
    }

    private var weakReference: WeakReference<Activity>? = null

    /**
     * Logs the exit value before teardown; the dialog is closed afterward so it does not outlive
     * the window.
     */
    override fun onDestroy() {
        setPersonCenterEnterLog("0")
        super.onDestroy()
        dismissProgressDialog()
    }

    companion object {
        private val TAG = ShhPersonalInfoActivity::class.java.simpleName +" cchen"
        /**
         * Activity request codes 4 to 6 do not overlap the permission request codes 1 and 2.
         * MSG_UPLOAD_AVATAR is a handler message code, a separate space.
         */
        private var CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 4
        private var REQUEST_ALBUM = 5
        private var REQUEST_CROP = 6
        private var UPLOAD_AVATAR_DELAY = 5000L
        private var MSG_UPLOAD_AVATAR = 5
    }
}
