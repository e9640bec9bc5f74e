package com.ixneren.genius.shh.main.personal.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.net.Uri
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.utils.ResponseCodeUtils
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder
import java.util.HashMap

/**
 * Avatar change in two steps, both reported through one LiveData: uploadFile stores the picture
 * and posts the stored file's url; uploadNewAvatarInfo saves that url as the user's avatar and
 * posts GeniusConstant.AVATAR_MODIFIED_SUCCESSFULLY. A failed step posts null.
 */
class ShhPersonalViewModel : ViewModel() {

    private val liveData = MutableLiveData<String>()

    fun getLiveData(): MutableLiveData<String> = liveData

    /**
     * Uploads the file to url. Null headers or postParameters are built like the note attachment
     * upload: signed key headers with school, user, MD5 and encoded file name, and the length.
     */
    fun uploadFile(url: String, file: File, headers: HashMap<String, String>?, postParameters: HashMap<String, String>?, requestCode: Int) {
        val requestHeaders = headers ?: ShhKeyHelper.getInstance().getKeyHeaders(null, url).apply {
            put("OrgID", ShhUserManager.getUserChosenSchoolId())
            put("user_id", ShhUserManager.getUserId())
            put("Content-MD5", ConstantUtil.getFileMD5(file))
            put("file_name", URLEncoder.encode(file.name, "UTF-8"))
        }
        val parameters = postParameters ?: HashMap<String, String>().apply {
            put("Content-Length", file.length().toString())
        }
        ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_UPLOAD)
                .setHeaders(requestHeaders)
                .setTag("upload_avatar")
                .setFileToUpload(file.absolutePath)
                .setPostParameters(parameters)
                .setRequestCode(requestCode)
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataSuccess(code: Int, result: String) {
                        // The upload endpoint answers 200 with the stored file's "url".
                        val stored = if (ResponseCodeUtils.getResponseCode(result) == 200) {
                            try {
                                JSONObject(result).optString("url")
                            } catch (e: Exception) {
                                null
                            }
                        } else null
                        LogUtil.d(TAG, "uploadFile $stored")
                        liveData.value = if (stored.isNullOrEmpty()) null else stored
                    }

                    override fun resultDataMistake(code: Int, status: FProtocol.NetDataProtocol.ResponseStatus, result: String) {
                        LogUtil.d(TAG, "uploadFile failed $result")
                        liveData.value = null
                    }
                })
                .build().execute()
    }

    /**
     * Saves the avatar named by url's "avatar" parameter for the user. Null headers are the signed
     * key headers of url's path.
     */
    fun uploadNewAvatarInfo(url: String, headers: HashMap<String, String>?) {
        val uri = Uri.parse(url)
        val avatar = uri.getQueryParameter("avatar") ?: ""
        ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST)
                .setHeaders(headers ?: ShhKeyHelper.getInstance().getKeyHeaders(null, uri.path ?: ""))
                .setResponseHandler(ShhResponseHandler)
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataSuccess(code: Int, result: String) {
                        if (ResponseCodeUtils.getResponseCode(result) == 1) {
                            ShhUserManager.refreshAvatar(avatar)
                            ShhUserManager.saveUser()
                            liveData.value = GeniusConstant.AVATAR_MODIFIED_SUCCESSFULLY
                        } else {
                            liveData.value = null
                        }
                    }

                    override fun resultDataMistake(code: Int, status: FProtocol.NetDataProtocol.ResponseStatus, result: String) {
                        liveData.value = null
                    }
                })
                .build().execute()
    }

    companion object {
        private val TAG = ShhPersonalViewModel::class.java.simpleName + " cchen"
    }
}
