/*
 * Fetches a user's shelf books and related data from the server and delivers results either into
 * one shared LiveData or to callbacks the caller supplies. Each request builds key headers from
 * ShhKeyHelper for an API path, sets the endpoint from ShhGeniusWeb, runs through
 * ShhResponseHandler and executes asynchronously. Book lists from requestBooks land in
 * booksLiveData, whose type and lastUpdateTime fields are written before the value so observers
 * can read them with the list. The other requests unwrap or forward the response to the given
 * IResponseCallBack. Most methods return silently when offline, so callers then get no callback at
 * all.
 */
package com.ixneren.genius.shh.main.shelf.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedList

class ShhBooksViewModel : ViewModel() {
    /**
     * Carries the shelf kind and a last-update stamp next to the list; both are plain fields, so
     * they are set before value is assigned and observers find them already updated when the list
     * arrives.
     */
    inner class BooksLiveData <T> : MutableLiveData<T>() {
        var type: Int = 0  // 0 为常用书（课桌），其他为全部图书（书柜）
        /**
         * Written only by a successful desk (type 0) request; bookcase loads leave it unchanged,
         * and it stays empty until the first desk success.
         */
        var lastUpdateTime: String = ""
    }

    /**
     * Single holder for both desk and bookcase results, so an observer must check type to tell
     * which list arrived; null signals a failed request and an empty list signals no data.
     */
    val booksLiveData: BooksLiveData<List<ShhBookItem>> = BooksLiveData()

    companion object {
        val TAG = ShhBooksViewModel::class.java.simpleName + " cchen"
    }

    fun requestBooks(type: Int) {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return
        }
        // Type 0 selects the desk endpoint and header path, and any other value selects the
        // bookcase; for example, type 3 requests the bookcase.
        val isCommon = (type == 0)
        val executorTaskBuilder = ExecutorTaskBuilder().setHeaders(
            ShhKeyHelper.getInstance().getKeyHeaders(null, if (isCommon) "/teaching/api/v1/usebook/bookdesk" else "/teaching/api/v1/usebook/bookcase"))
        val path = (if (isCommon) ShhGeniusWeb.getCommonBooks() else ShhGeniusWeb.getAllBooks())
        executorTaskBuilder.setPath(path).setMethod(FProtocol.HttpMethod.GET).setResponseHandler(ShhResponseHandler).setCallBack(object : IResponseCallBack {
            override fun resultDataSuccess(code: Int, response: String) {
                booksLiveData.type = type
                var jsonData: String? = null
                try {
                    // If the response isn't JSON or lacks a data key, the exception is swallowed
                    // and jsonData stays null, which later publishes an empty list.
                    jsonData = JSONObject(response).getString("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val dao = ShhMainApplication.getInstance().publicDaoSession
                val ids = dao.shhBookIdsDao.load(ShhUserManager.getUserId())
                // When no id record exists for the current user, empty id lists and an empty
                // string are saved through ShhShelfBooksHolder; this runs before the empty-data
                // check, so it happens even when no books come back.
                if (ids == null) {
                    ShhShelfBooksHolder.saveDeskIds(LinkedList<String>(), LinkedList<String>(), "")
                }
                if (TextUtils.isEmpty(jsonData)) {
                    booksLiveData.value = ArrayList<ShhBookItem>()
                    return
                }
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ShhBookItem objects instead of plain maps.
                val books = Gson().fromJson<List<ShhBookItem>>(jsonData, object : TypeToken<List<ShhBookItem>>() {}.type)
                if (isCommon) {
                    var lastUpdateTime: String? = null
                    try {
                        // optString with a null fallback yields null when the key is missing, and
                        // the current date from ConstantUtil is then used as the stamp.
                        lastUpdateTime = JSONObject(response).optString("lastUpdateTime", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    booksLiveData.lastUpdateTime = (if (lastUpdateTime == null) ConstantUtil.getCurrentDate() else lastUpdateTime )
                }
                booksLiveData.value = (books)
            }

            override fun resultDataMistake(code: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, response: String) {
                booksLiveData.type = type
                LogUtil.i(TAG, "$responseStatus  requestBooks Mistake $response type:$type")
                // Failures publish null rather than an empty list, so observers can tell an error
                // apart from an empty shelf.
                booksLiveData.value = null
            }
        }).build().execute()
    }

    /**
     * Fetches a book's key and hands only the data field's string to back on success; unlike the
     * other requests, no connectivity check runs first.
     */
    fun requestBookKey(bookId: String, back: IResponseCallBack?){
        ExecutorTaskBuilder().setHeaders(
            ShhKeyHelper.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/textbook/key/%s", bookId)))
            .setPath(ShhGeniusWeb.getBookKey(bookId)).setMethod(FProtocol.HttpMethod.GET).setResponseHandler(ShhResponseHandler)
            .setCallBack(object : IResponseCallBack{
                override fun resultDataSuccess(code: Int, response: String) {
                    LogUtil.d(TAG, "$code  requestBooks success $response")
                    var jsonData: String? = null
                    try {
                        jsonData = JSONObject(response).getString("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A parse failure reports LOAD_EXCEPTION here and leaves jsonData null;
                        // the null test below then keeps it from being reported a second time.
                        back?.resultDataMistake(code, FProtocol.NetDataProtocol.ResponseStatus.LOAD_EXCEPTION, response)
                    }
                    // A present but empty "data" field is reported as a mistake too.
                    if (TextUtils.isEmpty(jsonData)) {
                        LogUtil.i(TAG, " requestBookKey Mistake $response")
                        if (jsonData != null) back?.resultDataMistake(code, FProtocol.NetDataProtocol.ResponseStatus.LOAD_EXCEPTION, response)
                        return
                    }
                    back?.resultDataSuccess(code, jsonData.toString())
                }

                override fun resultDataMistake(code: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, response: String) {
                    LogUtil.i(TAG, "$responseStatus  requestBookKey Mistake $response")
                    back?.resultDataMistake(code, responseStatus, response)
                }
            }).build().execute()
    }

    fun uploadDeskBooks(newIds: LinkedList<String>, back: IResponseCallBack?) {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return
        }
        val jsonArray = JSONArray()
        try {
            // Each id gets its list position as order, so ["a","b"] is posted as
            // [{"uuid":"a","order":0},{"uuid":"b","order":1}], and an empty list posts [].
            for (i in 0 until newIds.size) {
                val jsonObject = JSONObject()
                jsonObject.put("uuid", newIds[i])
                jsonObject.put("order", i)
                jsonArray.put(jsonObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Posts to the same common-books endpoint that the desk GET in requestBooks uses, and the
        // response is forwarded to back without parsing.
        ExecutorTaskBuilder().setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/api/v1/usebook/bookdesk"))
                .setPath(ShhGeniusWeb.getCommonBooks()).setJsonToPost(jsonArray.toString())
                .setMethod(FProtocol.HttpMethod.POST_JSON).setResponseHandler(ShhResponseHandler)
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataSuccess(code: Int, response: String) {
                        LogUtil.d(TAG, "$code  uploadDeskBooks success $response")
                        back?.resultDataSuccess(code, response)
                    }

                    override fun resultDataMistake(code: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, response: String) {
                        LogUtil.i(TAG, "$responseStatus  uploadDeskBooks Mistake $response")
                        back?.resultDataMistake(code, responseStatus, response)
                    }
                })
                .build().execute()
    }

    fun requestBookCloudNoteCount(ids: ArrayList<String>, back: IResponseCallBack?) {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return
        }
        val jsonArray = JSONArray()
        try {
            // Ids are posted as a plain JSON string array in list order, for example ["x","y"].
            for (id in ids) {
                jsonArray.put(id)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ExecutorTaskBuilder().setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/count"))
            .setPath(ShhGeniusWeb.getBookCloudNoteCount()).setJsonToPost(jsonArray.toString())
            .setMethod(FProtocol.HttpMethod.POST_JSON).setResponseHandler(ShhResponseHandler)
            .setCallBack(object : IResponseCallBack {
                override fun resultDataSuccess(code: Int, response: String) {
                    LogUtil.d(TAG, "$code  uploadDeskBooks success $response")
                    var jsonData: String? = null
                    try {
                        jsonData = JSONObject(response).getString("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A parse failure and an empty data field both end here as LOAD_EXCEPTION, so
                    // back receives exactly one callback per response.
                    if (TextUtils.isEmpty(jsonData)) {
                        LogUtil.i(TAG, " requestBookCloudNoteCount Mistake $response")
                        back?.resultDataMistake(code, FProtocol.NetDataProtocol.ResponseStatus.LOAD_EXCEPTION, response)
                        return
                    }
                    // The non-null assertion holds because isEmpty returned false, which rules out
                    // null.
                    back?.resultDataSuccess(code, jsonData!!)
                }

                override fun resultDataMistake(code: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, response: String) {
                    LogUtil.i(TAG, "$responseStatus  uploadDeskBooks Mistake $response")
                    back?.resultDataMistake(code, responseStatus, response)
                }
            })
            .build().execute()
    }

    /**
     * The callback is passed straight through, so it receives whatever ShhResponseHandler yields,
     * with no unwrapping of data.
     */
    fun requestSubjects(callback: IResponseCallBack) {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return
        }
        ExecutorTaskBuilder().setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/api/v1/usebook/subjects"))
                .setPath(ShhGeniusWeb.getSubjects()).setMethod(FProtocol.HttpMethod.GET).setResponseHandler(ShhResponseHandler)
                .setCallBack(callback)
                .build().execute()
    }

    fun requestSwitchSchool(id: String, callback: IResponseCallBack) {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return
        }
        // The body is a single object such as {"id":"12"}, with the school id sent exactly as
        // given.
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        ExecutorTaskBuilder().setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/api/v1/user/school/switch"))
            .setPath(ShhGeniusWeb.getSwitchSchool()).setMethod(FProtocol.HttpMethod.POST_JSON).setJsonToPost(jsonObject.toString()).setResponseHandler(ShhResponseHandler)
            .setCallBack(callback)
            .build().execute()
    }
}
