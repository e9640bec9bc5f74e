/*
 * Wraps the app's calls to a remote teaching API: each public static method builds one
 * ExecutorTaskBuilder request, sends it with execute(), and hands the response to a callback
 * rather than returning it. Most methods sign the request with headers from ShhKeyHelper for the
 * endpoint path, usually without the gateway base or query string. Most bodies are JSON, built by
 * Gson from request objects or by hand with org.json. Some endpoints read the current book UUID
 * from ShhBookUtil and the user or school from ShhUserManager. Attachment upload runs in two
 * steps: upLoadAttachmentsNotes checks each attachment and calls uploadFile, whose success
 * callback writes the returned URL into the local note database.
 */
package com.ixneren.genius.shh.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.shh.ShhResponseHandler;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteFolderRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteQueryInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteShareInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteShareRequest;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.request.UseBookLogRequest;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShhHttpManager {
    private static String tag = "ShhHttpManager";

    /**
     * 占用课本
     */
    public static void claimBook() {
        // With no current book there is no UUID to put in the path, so the method returns before
        // building the request and sends nothing.
        if (ShhBookUtil.INSTANCE.getCurrentShhBook() == null) return;
        // The signed header path and the request path are both filled with the same
        // getCurrentBookUUid() value, so the signature covers the book being claimed. The request
        // goes to the URL template from ShhGeniusWeb, not to this literal.
        new ExecutorTaskBuilder()
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/usebook/claimbook/%s", ShhBookUtil.INSTANCE.getCurrentBookUUid())))
                .setPath(String.format(ShhGeniusWeb.getApiAlaimbook(), ShhBookUtil.INSTANCE.getCurrentBookUUid()))
                .setMethod(FProtocol.HttpMethod.POST)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(new IResponseCallBack() {
                    // Both callback bodies are empty, so the caller gets no signal, and success
                    // and failure are handled the same way.
                    @Override
                    public void resultDataSuccess(int url, String result) {

                    }

                    @Override
                    public void resultDataMistake(int url, FProtocol.NetDataProtocol.ResponseStatus status, String message) {

                    }
                })
                .build().execute();
    }

    /**
     * 上传课本使用日志
     *
     * @param uuid 标识
     * @param info 使用信息
     */
    public static void uploadUseBookLog(String uuid, String info) {
        // Delegates to the three-argument form with an empty user code, so the body always carries
        // a code field, even when none is known.
        uploadUseBookLog(uuid, info, "");
    }

    /***
     * 上传课本使用日志
     * @param uuid 标识
     * @param info 使用信息
     * @param code 用户编码
     */
    public static void uploadUseBookLog(String uuid, String info, String code) {
        // The uuid, info and code fields become the JSON body through Gson below. A field set to
        // null is left out by Gson's default settings.
        UseBookLogRequest useBookLogRequest = new UseBookLogRequest();
        useBookLogRequest.setUuid(uuid);
        useBookLogRequest.setInfo(info);
        useBookLogRequest.setCode(code);

        // The signed headers come back as a map, and the charset entry is added to that same map
        // afterwards. Signing therefore has to happen before the put, and the charset header is
        // not part of what was signed.
        HashMap<String, String> headers = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/usebook/log");
        headers.put("charset", "UTF-8");
        // This is a send-and-forget call: it posts the serialized log as JSON and ignores the
        // result in both callbacks.
        new ExecutorTaskBuilder()
                .setHeaders(headers)
                .setPath(ShhGeniusWeb.getApiUseBookLog())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setJsonToPost(new Gson().toJson(useBookLogRequest))
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int url, String result) {

                    }

                    @Override
                    public void resultDataMistake(int url, FProtocol.NetDataProtocol.ResponseStatus status, String message) {

                    }
                })
                .build().execute();
    }

    /**
     * Walks the note's attachments and reports every outcome through uploadListener, keyed by
     * localId. An .aac file is reported as failed and skipped. A placeholder or empty URL counts
     * as success with an empty URL. A missing file or an unconfigured upload endpoint counts as
     * failure. Any other attachment goes to uploadFile. If attaches is null, the listener is never
     * called.
     */
    public static void upLoadAttachmentsNotes(ShhGeniusNoteRequest noteRequest, int localId, AnnotationUploadListener uploadListener) {
        if (noteRequest.attaches != null) {
            for (int i = 0; i < noteRequest.attaches.size(); i++) {
                ShhGeniusNoteRequest.AttachesBean bean = noteRequest.attaches.get(i);
                // Only .aac is rejected, and the loop continues to the next attachment. For
                // example, ["a.aac", "b.png"] reports a failure for a.aac and then still uploads
                // b.png.
                if (bean.url.endsWith(".aac")) {
                    uploadListener.attachUploadFailed(localId, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, ConstantUtil.getString(R.string.aac_file_cannot_upload), localId);
                    continue;
                }
                // An attachment whose URL is the placeholder path or empty has nothing to upload,
                // so success is reported with an empty URL. The return ends the whole loop, so
                // attachments after this one are not handled in this call.
                if (TextUtils.equals(bean.url, GeniusConstant.LocalPath.PLACE_PATH) || TextUtils.isEmpty(bean.url)) {
                    uploadListener.attachUploadSuccess(localId, "", localId);
                    return;
                }

                // For a string that Uri.parse reads, String.valueOf gives back that same string.
                // The attachment URL text is therefore used directly as a file path.
                File uploadFile = new File(String.valueOf(Uri.parse(bean.url)));
                // The file must still exist on disk. If it does not, a single failure is reported
                // and the loop stops, as in the placeholder case.
                if (!uploadFile.exists()) {
                    uploadListener.attachUploadFailed(localId, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "文件损坏，操作失败！", localId);
                    return;
                }
                // The upload base URL comes from configuration. If it is empty, no attachment can
                // be sent, so failure is reported and the loop returns.
                String attachUrl = ShhConfigInfoManager.INSTANCE.getUploadAttachmentUrl();
                if (TextUtils.isEmpty(attachUrl)) {
                    uploadListener.attachUploadFailed(localId, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传失败！", localId);
                    return;
                }
                try {
                    // The file name is appended to the base URL after URL-encoding. For example,
                    // "my note.png" becomes "my+note.png". UTF-8 is a charset every Java platform
                    // must support, so the catch is not expected to run.
                    String url = URLEncoder.encode(uploadFile.getName(), "UTF-8");
                    uploadFile(localId, noteRequest, attachUrl + url, uploadFile, uploadListener);
                } catch (UnsupportedEncodingException e) {
                    uploadListener.attachUploadFailed(i, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传该笔记附件失败", localId);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends one file with POST_UPLOAD and forwards progress and results to uploadListener, using
     * position as the index. A 200 response has its url field stored in the local note row found
     * by local_id, and that url is passed to attachUploadSuccess. Any other code, a parse error or
     * a network error goes to attachUploadFailed.
     */
    public static void uploadFile(int position, ShhGeniusNoteRequest geniusNoteCreateRequest, String url, File uploadFile, AnnotationUploadListener uploadListener) throws UnsupportedEncodingException {
        // Unlike the other methods, the signature here is computed over the full upload URL,
        // including the base and the encoded file name, rather than a bare API path.
        HashMap<String, String> headers = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, url);
        // The school, user, content MD5 and encoded file name all go into the same signed header
        // map. The MD5 is computed from the file here, before the request is built.
        headers.put("OrgID", ShhUserManager.INSTANCE.getUserChosenSchoolId());
        headers.put("user_id", ShhUserManager.INSTANCE.getUserId());
        headers.put("Content-MD5", ConstantUtil.getFileMD5(uploadFile));
        // The file_name header uses the same encoding as the URL suffix, so the two match. For
        // example, both read "my+note.png".
        headers.put("file_name", URLEncoder.encode(uploadFile.getName(), "UTF-8"));

        HashMap<String, String> postParameters = new HashMap<>();
        // The file's byte size is sent as a post parameter. For example, a 2048-byte file sends
        // "2048".
        postParameters.put("Content-Length", String.valueOf(uploadFile.length()));

        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_UPLOAD)
                .setHeaders(headers)
                .setTag("upload_file")
                .setFileToUpload(uploadFile.getAbsolutePath())
                .setPostParameters(postParameters)
                .setUploadProgressListener(progress -> uploadListener.onProgress(progress, position))
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int url, String json) {
                        // Only a response code of 200 leads to parsing. Any other code is reported
                        // as a failed upload with a fixed message.
                        if (ResponseCodeUtils.getResponseCode(json) == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // optString gives "" when the url key is missing. A 200 response
                                // without a url still takes the success path, and an empty path is
                                // written to the database.
                                String attachUrl = jsonObject.optString("url");
                                //附件上传成功后更新数据库的resourcePath字段
                                ShhNoteInfo geniusNoteInfo = ShhNoteManager.queryShhNoteInfoById(geniusNoteCreateRequest.local_id);
                                // If no local row matches local_id, the database write is skipped,
                                // but success is still reported to the listener.
                                if (geniusNoteInfo != null) {
                                    geniusNoteInfo.setResourcePath(attachUrl);
                                    ShhNoteManager.updateShhNoteInfo(geniusNoteInfo);
                                }

                                uploadListener.attachUploadSuccess(url, attachUrl, position);
                            } catch (Exception e) {
                                uploadListener.attachUploadFailed(url, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传该笔记附件失败", position);
                                e.printStackTrace();
                            }
                        } else {
                            uploadListener.attachUploadFailed(url, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传该笔记附件失败", position);
                        }
                    }

                    @Override
                    public void resultDataMistake(int url, FProtocol.NetDataProtocol.ResponseStatus status, String msg) {
                        // A transport-level failure passes its status and message to the listener
                        // unchanged.
                        uploadListener.attachUploadFailed(url, status, msg, position);
                    }
                })
                .setRequestCode(3)
                .build().execute();
    }


    /**
     * Shares a single note. shareInfo is serialized by Gson as the body, and the caller's callback
     * receives the result.
     */
    public static void shareGeniusNote(ShhGeniusNoteShareInfo shareInfo, IResponseCallBack callBack) {
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/share")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/share"))
                .setJsonToPost(new Gson().toJson(shareInfo))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }


    /**
     * 批量创建或更新笔记-1:N
     *
     * @param noteRequests 批量创建笔记请求
     * @param callBack     回调
     */
    public static void uploadGeniusNotes(List<ShhGeniusNoteRequest> noteRequests, IResponseCallBack callBack) {
        // The list is serialized as one JSON array, so several notes are created or updated in a
        // single request. An empty list sends "[]".
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/multiple")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/multiple"))
                .setJsonToPost(new Gson().toJson(noteRequests))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 批量分享笔记
     *
     * @param request  批量分享请求
     * @param callBack 回调
     */
    public static void shareGeniusNotes(ShhGeniusNoteShareRequest request, IResponseCallBack callBack) {
        // Sends the whole share request object as the body to the local/share endpoint.
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/local/share")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/local/share"))
                .setJsonToPost(new Gson().toJson(request))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 同步笔记
     *
     * @param request  同步笔记请求
     * @param bookId   课本id
     * @param type     类型
     * @param callBack 回调
     */
    public static void queryGeniusNote(ShhGeniusNoteQueryInfo request, String bookId, int type, IResponseCallBack callBack) {
        // bookId and type are spliced into both the request path and the signed path without
        // escaping. For example, bookId "b1" and type 2 give
        // "/teaching/api/v1/note/book/b1/type/2".
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/book/" + bookId + "/type/" + type)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/book/" + bookId + "/type/" + type))
                .setJsonToPost(new Gson().toJson(request))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 查询笔记夹的笔记信息
     *
     * @param folderId      笔记夹id
     * @param noteQueryInfo 查询条件
     * @param callBack      回调
     */
    public static void queryFolderNoteInfos(String folderId, GeniusNoteQueryInfo noteQueryInfo, IResponseCallBack callBack) {
        // String.format turns a null folderId into the text "null". For example, null gives
        // ".../note/folder/null/annotation".
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + String.format("/teaching/api/v1/note/folder/%s/annotation", folderId))
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/note/folder/%s/annotation", folderId)))
                .setJsonToPost(new Gson().toJson(noteQueryInfo))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 根据笔记夹id查找笔记
     *
     * @param jsonString 笔记夹id集合json
     * @param callBack   回调
     */
    public static void getNoteFromFolders(String jsonString, IResponseCallBack callBack) {
        // jsonString is posted as it is. The caller must pass an already serialized JSON list of
        // folder ids.
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/folder/annotation")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/folder/annotation"))
                .setJsonToPost(jsonString)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 获取共享到班级的笔记夹
     *
     * @param class_id 班级id
     * @param book_id  课本id
     * @param callBack 回调
     */
    public static void getShareFolders(String class_id, String stu_code, String book_id, IResponseCallBack callBack) {
        // The path is kept apart from the query string so that the signature covers only the path.
        String url = "/teaching/api/v1/note/share/folders";
        HashMap<String, String> keyHeaders = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, url);
        // An empty or null class_id or stu_code becomes an empty parameter. book_id is not
        // checked, so a null value is concatenated as "null". For example, book_id "b1" with no
        // class or user gives "?book_id=b1&class_id=&user_id=".
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + url + "?book_id=" + book_id + "&class_id=" + (TextUtils.isEmpty(class_id) ? "" : class_id) + "&user_id=" + (TextUtils.isEmpty(stu_code) ? "" : stu_code))
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(keyHeaders)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 批量删除笔记
     *
     * @param ids      笔记id集合
     * @param callBack 回调
     */
    public static void deleteGeniusNote(List<String> ids, IResponseCallBack callBack) {
        // The ids are sent as a JSON array of strings, for example ["n1","n2"].
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/delete")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/delete"))
                .setJsonToPost(new Gson().toJson(ids))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 把笔记移动到某笔记夹
     *
     * @param annotation_id 笔记id
     * @param folder_id     笔记夹id
     * @param callBack      回调
     */
    public static void moveGeniusShareNote(Long annotation_id, Long folder_id, String stu_code, IResponseCallBack callBack) {
        // The annotation id goes into the body under share_id, and stu_code under user_id. If put
        // throws, the partly filled object is still sent.
        JSONObject innerObject = new JSONObject();
        try {
            innerObject.put("share_id", annotation_id);
            innerObject.put("folder_id", folder_id);
            innerObject.put("user_id", stu_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/single/move")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/single/move"))
                .setJsonToPost(innerObject.toString())
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 根据笔记id或笔记夹id反分享笔记
     *
     * @param annotation_ids 笔记id
     * @param folder_ids     笔记夹id
     * @param callBack       回调
     */
    public static void revertGeniusNote(List<Long> annotation_ids, List<Long> folder_ids, IResponseCallBack callBack) {
        // Chooses one of two endpoints. With any annotation ids, it posts share_ids and optionally
        // one folder_id to v2/recall. Otherwise it posts folder_ids to batchRecall. If both lists
        // are null or empty, batchRecall is still called, with the body "{}".
        JSONObject jo = new JSONObject();
        if (annotation_ids != null && annotation_ids.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < annotation_ids.size(); i++) {
                    // JSONArray.put returns the same array, so every iteration stores that one
                    // array again under share_ids. After the loop it holds all ids in order. For
                    // example, ids 5 and 7 give {"share_ids":[5,7]}.
                    jo.put("share_ids", jsonArray.put(annotation_ids.get(i).longValue()));
                }

                if (folder_ids != null && !folder_ids.isEmpty()) { //默认取folder_ids第一个
                    jo.put("folder_id", folder_ids.get(0));
                }

                // The request is built inside the try, so a JSONException while filling the body
                // means no request is sent and the callback is never called.
                new ExecutorTaskBuilder()
                        .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/v2/recall")
                        .setMethod(FProtocol.HttpMethod.POST_JSON)
                        .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/v2/recall"))
                        .setJsonToPost(jo.toString())
                        .setResponseHandler(ShhResponseHandler.INSTANCE)
                        .setCallBack(callBack)
                        .build().execute();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            try {
                // Folder ids are collected the same way as share_ids above. For example, [3,4]
                // gives {"folder_ids":[3,4]}.
                if (folder_ids != null && folder_ids.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < folder_ids.size(); i++) {
                        jo.put("folder_ids", jsonArray.put(folder_ids.get(i).longValue()));
                    }
                }

                new ExecutorTaskBuilder()
                        .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/batchRecall")
                        .setMethod(FProtocol.HttpMethod.POST_JSON)
                        .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/batchRecall"))
                        .setJsonToPost(jo.toString())
                        .setResponseHandler(ShhResponseHandler.INSTANCE)
                        .setCallBack(callBack)
                        .build().execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建笔记标签。如需创建多个笔记标签，多次调用本接口即可。
     *
     * @param tagName  标签名称
     * @param book_id  课本id
     * @param stu_code 用户编码
     * @param callBack 回调
     */
    public static void createGeniusNoteLabel(String tagName, String book_id, String stu_code, IResponseCallBack callBack) {
        // stu_code is sent under the key user_code. With Android's JSONObject, putting a null
        // value removes the key, so a null tag name or book id is simply left out of the body.
        JSONObject jo = new JSONObject();
        try {
            jo.put("tag_name", tagName);
            jo.put("book_id", book_id);
            jo.put("user_code", stu_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The create call and the update below use the same tag path. Only the HTTP method tells
        // the server which one is meant: POST here, PUT for update.
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/tag")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/tag"))
                .setJsonToPost(jo.toString())
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 修改笔记标签
     *
     * @param name     标签名称
     * @param tagId    标签id
     * @param callBack 回调
     */
    public static void updateGeniusNoteLabel(String name, String tagId, IResponseCallBack callBack, String book_id, String stu_code) {
        // The body matches the create call plus tag_id. The parameter order puts callBack before
        // book_id and stu_code, so callers must pass arguments in this order.
        JSONObject jo = new JSONObject();
        try {
            jo.put("tag_name", name);
            jo.put("tag_id", tagId);
            jo.put("book_id", book_id);
            jo.put("user_code", stu_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/tag")
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setJsonToPost(jo.toString())
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/tag"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 删除笔记标签
     *
     * @param tagId    标签id
     * @param callBack 回调
     */
    public static void deleteGeniusNoteLabel(Long tagId, IResponseCallBack callBack) {
        // On Android File.separator is "/". For example, tagId 42 gives
        // "/teaching/api/v1/note/tag/42", and a null tagId gives ".../tag/null".
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/tag" + File.separator + tagId)
                .setMethod(FProtocol.HttpMethod.DELETE)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/tag" + File.separator + tagId))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 查询用户在某课本下创建的所有笔记标签
     *
     * @param book_id  课本id
     * @param callBack 回调
     */
    public static void queryGeniusNoteLabelInfos(String book_id, String stu_code, IResponseCallBack callBack) {
        // Both ids go into the path unescaped. For example, book "b1" and user "u9" give
        // "/teaching/api/v1/note/book/b1/user/u9/tags".
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/book/" + book_id + "/user/" + stu_code + "/tags")
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/book/" + book_id + "/user/" + stu_code + "/tags"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 创建（同步）笔记夹
     *
     * @param noteFolderCreateRequest 同步笔记夹请求
     * @param callBack                回调
     */
    public static void createGeniusNoteFolder(ShhGeniusNoteFolderRequest noteFolderCreateRequest, IResponseCallBack callBack) {
        // The folder request object is serialized whole by Gson, and the server creates or syncs
        // the folder from it.
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/folder")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/folder"))
                .setJsonToPost(new Gson().toJson(noteFolderCreateRequest))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 修改笔记夹
     *
     * @param folder_id   笔记夹id
     * @param folder_name 笔记夹名称
     * @param expire_date 过期时间
     * @param callBack    回调
     */
    public static void modifyGeniusNoteFolder(Long folder_id, String folder_name, String expire_date, IResponseCallBack callBack) {
        // The body uses the keys id, name and expire_date. A null argument drops its key from the
        // body, so the server sees only the fields that were given.
        JSONObject innerObject = new JSONObject();
        try {
            innerObject.put("id", folder_id);
            innerObject.put("name", folder_name);
            innerObject.put("expire_date", expire_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // PUT on the same path used by create. The method is what turns this into an update.
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/folder")
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/folder"))
                .setJsonToPost(innerObject.toString())
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * 查询笔记夹信息
     *
     * @param callBack 回调
     */
    public static void queryGeniusNoteFolderInfos(String user_id, String school_id, String bookid, IResponseCallBack callBack) {
        // school_id is sent as the class_id query parameter. The OrgID header, however, comes from
        // the user manager's chosen school and not from this argument.
        String urlPath = "/teaching/api/v1/note/folders";
        HashMap<String, String> headers = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, urlPath);
        headers.put("OrgID", ShhUserManager.INSTANCE.getUserChosenSchoolId());
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + urlPath + "?user_id=" + user_id + "&class_id=" + school_id + "&book_id=" + bookid)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(headers)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void searchResByKey(String url, IResponseCallBack callBack) {
        // The signature is always computed for ShhGeniusWeb.SEARCH_RESOURCE_LIST, whatever full
        // url the caller passes as the request path.
        HashMap<String, String> headers = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, ShhGeniusWeb.SEARCH_RESOURCE_LIST);
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(headers)
                .setCallBack(callBack)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .build().execute();

    }

    /**
     * The body is a one-element array. share_id is used when shareId is non-zero, and
     * annotation_id otherwise. For example, shareId 0 and annotationId 9 give
     * [{"annotation_id":9}].
     */
    public static void queryFreeBrushCoordInfo(long annotationId, long shareId, IResponseCallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (0 != shareId) {
                jsonObject.put("share_id", shareId);
            } else {
                jsonObject.put("annotation_id", annotationId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        String urlPath = "/teaching/api/v1/note/annotation/coords";
        // Besides the signed headers, this call adds OrgID, client_id and user_id, all in the same
        // map after signing.
        HashMap<String, String> headers = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, urlPath);
        headers.put("OrgID", ShhUserManager.INSTANCE.getUserChosenSchoolId());
        headers.put("client_id", "YOUR_CLIENT_ID");
        headers.put("user_id", ShhUserManager.INSTANCE.getUserId());
        new ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getShhApiGateBase() + urlPath)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(headers)
                .setJsonToPost(jsonArray.toString())
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * The caller supplies the full URL, including any query. The signature always covers the
     * share/target path.
     */
    public static void getStuShareTarget(String url, IResponseCallBack callBack) {
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/share/target"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getBookExtendsStatus(IResponseCallBack callBack) {
        // The URL template from ShhGeniusWeb and the signed literal path are filled with the same
        // current book UUID, so the request and its signature refer to one book. The three methods
        // below follow the same pattern.
        String url = String.format(ShhGeniusWeb.getBookExtends(), ShhBookUtil.INSTANCE.getCurrentBookUUid());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/textbook/extend/%s", ShhBookUtil.INSTANCE.getCurrentBookUUid())))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getBookExercise(IResponseCallBack callBack) {
        // The exercise list for the current book uses the same template-plus-signed-path pairing
        // as above.
        String url = String.format(ShhGeniusWeb.getBookExercise(), ShhBookUtil.INSTANCE.getCurrentBookUUid());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/textbook/exercise/%s", ShhBookUtil.INSTANCE.getCurrentBookUUid())))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getBookExtandRes(IResponseCallBack callBack) {
        // The extended resources for the current book, signed on the extend/resource path.
        String url = String.format(ShhGeniusWeb.getBookExtendRes(), ShhBookUtil.INSTANCE.getCurrentBookUUid());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/textbook/extend/resource/%s", ShhBookUtil.INSTANCE.getCurrentBookUUid())))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getBookAirClassList(IResponseCallBack callBack) {
        // The air-course navigation resources for the current book, signed on the
        // aircourse/nav/resource path.
        String url = String.format(ShhGeniusWeb.getBookAirClassList(), ShhBookUtil.INSTANCE.getCurrentBookUUid());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/textbook/extend/aircourse/nav/resource/%s", ShhBookUtil.INSTANCE.getCurrentBookUUid())))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * The note ids are sent as a JSON array, and the server's export response goes to the
     * callback.
     */
    public static void exportWord(List<String> noteIds, IResponseCallBack callBack) {
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/exportWord";
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/exportWord"))
                .setJsonToPost(new Gson().toJson(noteIds))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getCanImpBookList(IResponseCallBack callBack) {
        // The query carries the current book UUID and the current user id, the latter as
        // user_code. The signed path leaves the query out.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/resource/list" +
                String.format("?uuid=%s&user_code=%s", ShhBookUtil.INSTANCE.getCurrentBookUUid(), ShhUserManager.INSTANCE.getUserId());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/resource/list"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void importOtherBookNotes(String bookId, IResponseCallBack callBack) {
        // bookId is the source book and the current book is the destination. Everything travels in
        // the query string, and the POST has no body.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/annotation/import" +
                String.format("?source_uuid=%s&dest_uuid=%s&user_code=%s", bookId, ShhBookUtil.INSTANCE.getCurrentBookUUid(), ShhUserManager.INSTANCE.getUserId());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/annotation/import"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getOfflineTime(IResponseCallBack callBack) {
        // A plain GET for the configured offline time. It has no parameters and is signed on its
        // own path.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/config/offline_time";
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/config/offline_time"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void refreshToken(IResponseCallBack callBack) {
        // This endpoint sits under /ucenter rather than /teaching, and the signature uses that
        // same path.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/ucenter/api/v1/user/tokenRefreshTrigger";
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/ucenter/api/v1/user/tokenRefreshTrigger"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    /**
     * The tag ids are posted as a JSON array of numbers, for example [1,2], so several tags are
     * deleted in one request.
     */
    public static void delTags(List<Long> ids, IResponseCallBack callBack) {
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/note/tags/del";
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/note/tags/del"))
                .setJsonToPost(new Gson().toJson(ids))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getOwnConfig(IResponseCallBack callBack) {
        // Unlike the other requests in this class, this one sets no response handler, so
        // ShhResponseHandler is not used for it.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/config/own_config";
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/config/own_config"))
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getReadingConfig(String paramJson, IResponseCallBack callBack) {
        // paramJson is posted unchanged, so the caller builds the reading-config query body.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/textbook/reading_config";

        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/textbook/reading_config"))
                .setJsonToPost(paramJson)
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }

    public static void getAllBookMarkResource(IResponseCallBack callBack) {
        // A GET with no parameters that fetches mark resources for all textbooks and is signed on
        // its own path.
        String url = ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/textbook/all_textbook_mark_resource";

        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/textbook/all_textbook_mark_resource"))
                .setResponseHandler(ShhResponseHandler.INSTANCE)
                .setCallBack(callBack)
                .build().execute();
    }
}
