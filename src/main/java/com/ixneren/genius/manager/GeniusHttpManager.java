/*
 * Static helpers that send the reader's note, label, folder, textbook and search requests, each
 * through ExecutorTaskBuilder, with headers from KeyHelper plus, on some calls, token and user
 * headers taken from GeniusUserManager.INSTANCE. Each method that builds key headers first calls
 * KeyHelper.instance.requestKey(false) and then getKeyHeaders, passing the same API path the
 * request uses. Most methods hand the raw response straight to the caller's IResponseCallBack. The
 * annotation and attachment methods instead turn it into AnnotationUploadListener events. For
 * attachments the flow is upLoadAttachmentsNotes, then uploadFile, then the local note record gets
 * the returned URL before the listener is told.
 */
package com.ixneren.genius.manager;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.BatchUploadBookInfoRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteShareRequest;
import com.ixneren.genius.base.entity.request.UploadBookInfoRequest;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.interfaces.ProgressListener;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DeviceUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeniusHttpManager {
    /**
     * Log tag, used only by the success and failure logging in uploadPdfInfo and the success
     * logging in batchUploadPdfInfo.
     */
    private static String tag = "GeniusHttpManager";

    /**
     * Reports the textbook open in GeniusBookUtil.currentBookItem, together with user, client,
     * school, device and a formatted timestamp, and only logs the response. Device_type is always
     * sent as the fixed string "2".
     */
    public static void uploadPdfInfo() {
        // Every later line dereferences currentBookItem, so with no open book the method returns
        // without sending anything.
        if (GeniusBookUtil.currentBookItem == null) return;
        KeyHelper.instance.requestKey(false);
        UploadBookInfoRequest uploadBookInfoRequest = new UploadBookInfoRequest();
        uploadBookInfoRequest.setBook_id(GeniusBookUtil.currentBookItem.getBook_id());
        uploadBookInfoRequest.setClient_id(GeniusUserManager.INSTANCE.getUserClientId());
        // Long.parseLong throws NumberFormatException if the current user id is null or not a
        // plain number, and nothing here catches it.
        uploadBookInfoRequest.setUser_id(Long.parseLong(GeniusUserManager.INSTANCE.getCurrentUserId()));
        uploadBookInfoRequest.setDevice_code(DeviceUtil.getDeviceUUID(ReaderBaseApplication.getInstance()));
        uploadBookInfoRequest.setDevice_type("2");
        uploadBookInfoRequest.setSchool_id(GeniusUserManager.INSTANCE.getSchoolId());
        uploadBookInfoRequest.setSchool_year_term(GeniusBookUtil.currentBookItem.getSchool_year_term());
        uploadBookInfoRequest.setTime(ConstantUtil.convert2NormalTime(new Date()));
        // The header path argument is given as a literal here, while the request URL comes from
        // GeniusWeb.getUploadBooksInfo().
        new ExecutorTaskBuilder()
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,"/api/v2/publish/valid_textbook_enable"))
                .setPath(GeniusWeb.getUploadBooksInfo())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(new Gson().toJson(uploadBookInfoRequest))
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int id, String data) {
                        // The result goes nowhere but the debug log, so callers can't learn
                        // whether the upload worked.
                        Log.d(tag, "resultDataSuccess"+data);
                    }

                    @Override
                    public void resultDataMistake(int id, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String data) {
                        Log.d(tag, "resultDataMistake"+data);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Posts a caller-built batch of textbook usage records serialized by Gson. Successes are
     * logged and failures are ignored.
     */
    public static void batchUploadPdfInfo(BatchUploadBookInfoRequest batchUploadBookInfoRequest) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,"/api/v2/publish/user_use_textbooks"))
                .setPath(GeniusWeb.getBatchUploadBooksInfoUrl())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(new Gson().toJson(batchUploadBookInfoRequest))
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int id, String data) {
                        Log.d(tag, data);
                    }

                    // Left empty, so a failed batch upload is silent.
                    @Override
                    public void resultDataMistake(int id, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String data) {

                    }
                })
                .build()
                .execute();
    }

    /**
     * Walks the note's attachments, using the page number as both the listener id and the trailing
     * id. An ".aac" attachment is reported as failed and the loop moves to the next one. The
     * placeholder path is reported as an immediate success and ends the method. A missing file, or
     * an empty storage_center_url, is reported as failed and also ends the method. An existing
     * file goes to uploadFile, which reports asynchronously, so several uploads can be in flight
     * at once. A null attaches list does nothing.
     */
    public static void upLoadAttachmentsNotes(GeniusNoteRequest geniusNoteRequest, int page,
                                               AnnotationUploadListener uploadListener) {
        List<GeniusNoteRequest.AttachesBean> attaches = geniusNoteRequest.attaches;
        if (attaches != null) {
            for (int i = 0; i < attaches.size(); i++){
                GeniusNoteRequest.AttachesBean attachesBean = attaches.get(i);
                // The check is only on the file extension, so a renamed file passes or fails by
                // its name alone.
                if (attachesBean.url.endsWith(".aac")) {
                    uploadListener.attachUploadFailed(page, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE,
                            ConstantUtil.getString(R.string.aac_file_cannot_upload), page);
                } else {
                    // TextUtils.equals is null-tolerant, and the placeholder path needs no upload
                    // because the listener gets the placeholder itself as the resulting path.
                    if (TextUtils.equals(attachesBean.url, GeniusConstant.LocalPath.PLACE_PATH)) {
                        uploadListener.attachUploadSuccess(page,GeniusConstant.LocalPath.PLACE_PATH,page);
                        return;
                    }
                    // Uri.parse followed by String.valueOf hands back the same string, so the
                    // attachment URL is treated as a local file path.
                    String filePath = String.valueOf(Uri.parse(attachesBean.url));
                    File file = new File(filePath);
                    if (file.exists()) {
                        // The upload target is the storage_center_url config value with the file
                        // name appended. If the value is empty there is nowhere to upload, hence
                        // the failure below.
                        String noteServerAddress = GeniusUserManager.INSTANCE.getConfigUrl("storage_center_url");
                        if (TextUtils.isEmpty(noteServerAddress)) {
                            uploadListener.attachUploadFailed(page, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE,
                                    "上传失败！", page);
                            return;
                        }
                        try {
                            // URLEncoder uses form encoding, so a file named "my note.png" gives a
                            // URL ending in "my+note.png", and "笔记.png" becomes percent-encoded
                            // UTF-8 bytes.
                            uploadFile(page, geniusNoteRequest, noteServerAddress + URLEncoder.encode(file.getName(), "UTF-8"),
                                    file, uploadListener);
                        } catch (UnsupportedEncodingException e) {
                            uploadListener.attachUploadFailed(i, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE,
                                    "上传该笔记附件失败",page);
                            e.printStackTrace();
                        }
                    } else {
                        uploadListener.attachUploadFailed(page, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE,
                                "文件损坏，操作失败！", page);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Creates an annotation on the server. The caller's id is carried through to every listener
     * call so the response can be matched to its note. A transport success still counts as a
     * failure unless the body's response code is 1.
     */
    public static void uploadNoteInfoWithOutPlugin(GeniusNoteRequest geniusNoteRequest,
                                                   AnnotationUploadListener uploadListener, int id) {
        KeyHelper.instance.requestKey(false);
        String url = GeniusWeb.getApiGateBase()+
                "/api/v2/note/annotation";
        String json = new Gson().toJson(geniusNoteRequest);
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation"))
                .setJsonToPost(json)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        // Code 1 is the business success value for the annotation endpoints. Any
                        // other code is reported as LOAD_MISTAKE, with the raw body passed on for
                        // the caller to inspect.
                        if (ResponseCodeUtils.getResponseCode(s) == 1) {
                            uploadListener.resultDataSuccess(i, s, id);
                        } else {
                            uploadListener.resultDataMistake(i, FProtocol.NetDataProtocol.ResponseStatus
                                    .LOAD_MISTAKE, s, id);
                        }
                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        // Transport failures keep the library's own ResponseStatus instead of
                        // being mapped to LOAD_MISTAKE.
                        uploadListener.resultDataMistake(i, responseStatus, s, id);
                    }

                }).build()
                .execute();
    }

    /**
     * Same POST_JSON, URL and success rule as uploadNoteInfoWithOutPlugin. The only difference is
     * that token, OrgID, client_id and user_id headers are added on top of the key headers.
     */
    public static void updateNoteInfoWithOutPlugin(GeniusNoteRequest geniusNoteRequest,
                                                   AnnotationUploadListener uploadListener, int id) {
        KeyHelper.instance.requestKey(false);
        String url = GeniusWeb.getApiGateBase()+
                "/api/v2/note/annotation";
        // getKeyHeaders returns a HashMap that is modified in place. A put with a key already
        // present in it replaces that value.
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation");
        headers.put("token",GeniusUserManager.INSTANCE.getToken());
        headers.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        headers.put("client_id", "YOUR_CLIENT_ID");
        headers.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        String json = new Gson().toJson(geniusNoteRequest);
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(headers)
                .setJsonToPost(json)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        if (ResponseCodeUtils.getResponseCode(s) == 1) {
                            uploadListener.resultDataSuccess(i, s, id);
                        } else {
                            uploadListener.resultDataMistake(i, FProtocol.NetDataProtocol.ResponseStatus
                                    .LOAD_MISTAKE, s, id);
                        }
                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        uploadListener.resultDataMistake(i, responseStatus, s, id);
                    }

                }).build()
                .execute();
    }

    /**
     * Uploads one attachment file as POST_UPLOAD. Upload progress percentages are forwarded with
     * the caller's id. A response code of 200, unlike the 1 used by the annotation calls, means
     * success. The returned "url" is then saved onto the local note found by the request's
     * local_id, and attachUploadSuccess is called. Every failure path ends in attachUploadFailed
     * with the same id.
     */
    public static void uploadFile(final int id, final GeniusNoteRequest geniusNoteCreateRequest, String upLoadResFileUrl, File file,
                                   final AnnotationUploadListener uploadListener) throws UnsupportedEncodingException {
        KeyHelper.instance.requestKey(false);
        HashMap<String, String> param = new HashMap<>();
        param.put("OrgID",GeniusUserManager.INSTANCE.getSchoolId());
        // getTokenHeaders builds the base header map from the OrgID parameter, and the
        // file-specific headers are added to that map.
        HashMap<String, String> headers = GeniusUserUtil.getTokenHeaders(param);
        headers.put("client_id", "YOUR_CLIENT_ID");
        headers.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        // The MD5 is computed over the whole file on the calling thread before the request is
        // queued, so a large file delays this call.
        headers.put("Content-MD5", ConstantUtil.getFileMD5(file));
        // The file_name header uses the same form encoding as the upload URL, so the two stay
        // consistent.
        headers.put("file_name", URLEncoder.encode(file.getName(), "UTF-8"));
        HashMap<String, String> postPrarmers = new HashMap<>();
        // Content-Length is sent as a post parameter holding the byte count as text, for example
        // "2048" for a 2048-byte file. A file that has vanished since the exists() check gives
        // "0".
        postPrarmers.put("Content-Length", String.valueOf(file.length()));
        new ExecutorTaskBuilder()
                .setPath(upLoadResFileUrl)
                .setMethod(FProtocol.HttpMethod.POST_UPLOAD)
                .setHeaders(headers)
                .setTag("upload_file")
                .setFileToUpload(file.getAbsolutePath())
                .setPostParameters(postPrarmers)
                .setUploadProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(int i) {
                        uploadListener.onProgress(i, id);
                    }
                })
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        // A JSON body with a code other than 200 is reported with the fixed
                        // failure message, and the local record is left untouched.
                        if (ResponseCodeUtils.getResponseCode(s) == 200) {
                           try {
                               JSONObject jsonObject = new JSONObject(s);
                               // optString returns an empty string when "url" is absent, so an
                               // empty path would be stored and reported as a success.
                               String path = jsonObject.optString("url");
                               // If no local note has this local_id, nothing is saved locally, but
                               // the listener still gets the server path.
                               GeniusNoteInfo geniusNoteInfo = GeniusNoteManager.queryGeniusNoteInfoById(geniusNoteCreateRequest.local_id);
                               if (geniusNoteInfo != null) {
                                   geniusNoteInfo.setResourcePath(path);
                                   GeniusNoteManager.updateGeniusNoteInfo(geniusNoteInfo);
                               }
                               uploadListener.attachUploadSuccess(i, path, id);
                           } catch (Exception e){
                               uploadListener.attachUploadFailed(i, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE,
                                       "上传该笔记附件失败", id);
                               e.printStackTrace();
                           }
                        } else {
                            uploadListener.attachUploadFailed(i, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE,
                                    "上传该笔记附件失败", id);
                        }
                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        uploadListener.attachUploadFailed(i, responseStatus, s, id);
                    }
                })
                .setRequestCode(3)
                .build()
                .execute();
    }

    /**
     * Shares one note. The serialized share info is the whole body, and the caller's callback gets
     * the raw result.
     */
    public static void shareGeniusNote(GeniusNoteShareInfo geniusNoteShareInfo,IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/share")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/share"))
                .setJsonToPost(new Gson().toJson(geniusNoteShareInfo))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * The list is serialized by Gson as a JSON array, so an empty list posts "[]".
     */
    public static void uploadGeniusNotes(List<GeniusNoteRequest> geniusNoteRequests,IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/annotation/multiple")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation/multiple"))
                .setJsonToPost(new Gson().toJson(geniusNoteRequests))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Posts a share request for locally held notes to the local-share endpoint, handing the raw
     * result to the caller.
     */
    public static void shareGeniusNotes(GeniusNoteShareRequest geniusNoteShareRequest,IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/local/share")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/local/share"))
                .setJsonToPost(new Gson().toJson(geniusNoteShareRequest))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Both bookId and type go into the URL path unencoded, and the identical path is passed to
     * getKeyHeaders. For example, bookId "12" and type 3 give "/api/v2/note/book/12/type/3".
     */
    public static void queryGeniusNote(GeniusNoteQueryInfo geniusNoteQueryInfo, String bookId, int type,
                                       IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() +
                        "/api/v2/note/book/" + bookId + "/type/" + type)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,
                        "/api/v2/note/book/" + bookId + "/type/" + type))
                .setJsonToPost(new Gson().toJson(geniusNoteQueryInfo))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * The folder id is inserted into the path with String.format and used again for the header
     * path. A null folderId becomes the text "null".
     */
    public static void queryFolderNoteInfos(String folderId, GeniusNoteQueryInfo geniusNoteQueryInfo,
                                            IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        String.format("/api/v2/note/folder/%s/annotation",folderId))
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,
                        String.format("/api/v2/note/folder/%s/annotation",folderId)))
                .setJsonToPost(new Gson().toJson(geniusNoteQueryInfo))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     *
     * @param classId  班级id
     * @param userId  用户id
     * @param responseCallBack
     */
    public static void getShareFolders(String classId, String userId,
                                       String bookId, IResponseCallBack responseCallBack) {
        // Empty or null classId and userId are sent as empty query values, but bookId is
        // concatenated as is, so a null bookId is sent as "null". The token header is added to the
        // key headers.
        KeyHelper.instance.requestKey(false);
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/share/folders");
        headers.put("token",GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+ "/api/v2/note/share/folders"
                        +"?book_id="+bookId+"&class_id="+(TextUtils.isEmpty(classId) ? "" : classId)+"&user_id="
                        +(TextUtils.isEmpty(userId) ? "" : userId))
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(headers)
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Gson serializes the id list as a JSON string array, for example ["a1","b2"], which is posted
     * as the whole body.
     */
    public static void deleteGeniusNote(List<String> geniusNoteDeleteInfo, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/annotation/delete")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,
                        "/api/v2/note/annotation/delete"))
                .setJsonToPost(new Gson().toJson(geniusNoteDeleteInfo))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Builds the move body by hand. org.json's put with a null value removes the key, so a null
     * shareId or targetFolder is simply left out. A JSONException is only logged, and the request
     * is still sent with whatever fields were set.
     */
    public static void moveGeniusShareNote(Long shareId, Long targetFolder, String userId,IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("share_id", shareId);
            jsonObject.put("folder_id", targetFolder);
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/annotation/single/move")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,
                        "/api/v2/note/annotation/single/move"))
                .setJsonToPost(jsonObject.toString())
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Chooses the recall body by mode. In single mode it sends share_ids when the list is
     * non-empty, otherwise folder_id when it is non-null and non-zero, otherwise an empty object.
     * Otherwise a teacher always sends folder_id, and anyone else sends share_ids only when the
     * list is non-empty. For example, ids [5, 7] give {"share_ids":[5,7]}.
     */
    public static void revertGeniusNote(List<Long> geniusShareIds, Long folderId, IResponseCallBack responseCallBack,
                                        boolean isSingle) {
        KeyHelper.instance.requestKey(false);
        JSONObject jsonObject = new JSONObject();
        try {
            if (isSingle){
                //共享笔记ids用于批量撤回、folderId用于按文件夹撤回
                if (geniusShareIds != null && geniusShareIds.size() > 0){
                    JSONArray idsJsonArray = new JSONArray();
                    for (int i = 0; i < geniusShareIds.size(); i++) {
                        // JSONArray.put returns the same array, so each pass re-stores the growing
                        // array under share_ids, and after the loop it holds every id in order.
                        jsonObject.put("share_ids", idsJsonArray.put(geniusShareIds.get(i).longValue()));
                    }
                } else if (folderId != null && folderId != 0) {
                    jsonObject.put("folder_id", folderId);
                }
            }else {
                // For teachers the folder id is used even when it is null, in which case put drops
                // the key and the body is empty.
                if (GeniusUserManager.INSTANCE.isTeacher()) {
                    jsonObject.put("folder_id", folderId);
                } else {
                    JSONArray idsJsonArray = new JSONArray();
                    if (geniusShareIds != null && geniusShareIds.size() > 0) {
                        for (int i = 0; i < geniusShareIds.size(); i++) {
                            jsonObject.put("share_ids", idsJsonArray.put(geniusShareIds.get(i).longValue()));
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/annotation/recall")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,
                        "/api/v2/note/annotation/recall"))
                .setJsonToPost(jsonObject.toString())
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Creates a label for the book. The current user's id is sent under the field name user_code.
     */
    public static void createGeniusNoteLabel(String labelName, String pdfBookId, String curUserId, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tag_name", labelName);
            jsonObject.put("book_id", pdfBookId);
            jsonObject.put("user_code", curUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+"/api/v2/note/tag")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,"/api/v2/note/tag"))
                .setJsonToPost(jsonObject.toString())
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Uses the same path as label creation but with PUT, so the server tells update from create by
     * the method, and tag_id names the label to rename.
     */
    public static void updateGeniusNoteLabel(String labelName, String labelId, IResponseCallBack responseCallBack,String pdfBookId,String curUserId) {
        KeyHelper.instance.requestKey(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tag_name", labelName);
            jsonObject.put("tag_id", labelId);
            jsonObject.put("book_id", pdfBookId);
            jsonObject.put("user_code", curUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+"/api/v2/note/tag")
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setJsonToPost(jsonObject.toString())
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,"/api/v2/note/tag"))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * The label id is appended after File.separator in both the URL and the header path. A null id
     * becomes "null" in the path.
     */
    public static void deleteGeniusNoteLabel(Long labelId, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+"/api/v2/note/tag"+File.separator+labelId)
                .setMethod(FProtocol.HttpMethod.DELETE)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,"/api/v2/note/tag"+File.separator+labelId))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Both pdfBookId and userName are placed unencoded into the path segments, and the same path
     * string is used for the key headers. The token, OrgID, client_id and user_id headers are then
     * added.
     */
    public static void queryGeniusNoteLabelInfos(String pdfBookId, String userName, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null,
                "/api/v2/note/book/" + pdfBookId + "/user/" + userName + "/tags");
        headers.put("token",GeniusUserManager.INSTANCE.getToken());
        headers.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        headers.put("client_id", "YOUR_CLIENT_ID");
        headers.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()
                        +"/api/v2/note/book/" + pdfBookId + "/user/" + userName + "/tags")
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(headers)
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Posts the caller's folder request, serialized by Gson, to the folder endpoint.
     */
    public static void createGeniusNoteFolder(GeniusNoteFolderRequest geniusNoteFolderRequest, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/folder")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/folder"))
                .setJsonToPost(new Gson().toJson(geniusNoteFolderRequest))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Renames a folder and sets its expiry date with PUT to the same path that creation POSTs to.
     * As with the other hand-built bodies, null values are dropped by put.
     */
    public static void modifyGeniusNoteFolder(Long currentFolderId, String modifyNoteFolderName,
                                              String currentClassEndDate, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", currentFolderId);
            jsonObject.put("name", modifyNoteFolderName);
            jsonObject.put("expire_date", currentClassEndDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/folder")
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null,
                        "/api/v2/note/folder"))
                .setJsonToPost(jsonObject.toString())
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * The query parameters are concatenated without encoding, and nulls appear as "null". OrgID
     * and token are added on top of the key headers.
     */
    public static void queryGeniusNoteFolderInfos(String userId, String classId, String pdfBookId, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/folders");
        headers.put("OrgID",GeniusUserManager.INSTANCE.getSchoolId());
        headers.put("token",GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/folders"+"?user_id="+userId+"&class_id="+classId+
                        "&book_id="+pdfBookId)
                .setHeaders(headers)
                .setMethod(FProtocol.HttpMethod.GET)
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Only the keyword is encoded: Uri.encode turns "a b" into "a%20b", while the user id is
     * inserted raw. The header path is a fixed literal, apart from the URL taken from
     * GeniusWeb.getSearchResByKeywords().
     */
    public static void searchResByKey(String key, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        String url = GeniusWeb.getSearchResByKeywords()
                .concat(String.format("?userId=%s&keywords=%s", GeniusUserManager.INSTANCE.getCurrentUserId(), Uri.encode(key)));
        HashMap<String, String> headers
                = KeyHelper.instance.getKeyHeaders(null, "/api/v2/res-api/keywords/resouces");
        headers.put("token", GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(headers)
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }


    /**
     * An annotationId of 0 selects a lookup by shareId, and any other value looks up by annotation
     * id. The object is wrapped in a one-element array, so annotationId 0 with shareId 9 posts
     * [{"share_id":9}]. The full set of token and user headers is added.
     */
    public static void queryFreeBrushCoordInfo(long annotationId,long shareId,IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (0 == annotationId) {
                jsonObject.put("share_id", shareId);
            } else {
                jsonObject.put("annotation_id", annotationId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null,
                "/api/v2/note/annotation/coords");
        headers.put("token",GeniusUserManager.INSTANCE.getToken());
        headers.put("OrgID",GeniusUserManager.INSTANCE.getSchoolId());
        headers.put("client_id", "YOUR_CLIENT_ID");
        headers.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase()+
                        "/api/v2/note/annotation/coords")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(headers)
                .setJsonToPost(jsonArray.toString())
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }

    /**
     * Dereferences GeniusBookUtil.currentBookItem without a check, so it throws
     * NullPointerException if no book is open. The caller's path gets bid and uid appended, for
     * example "/ex" becomes "/ex?bid=12&uid=34".
     */
    public static void getCurrentBookExercises(String path, IResponseCallBack responseCallBack) {
        KeyHelper.instance.requestKey(false);
        String path1 = path
                .concat("?bid=" + GeniusBookUtil.currentBookItem.getBook_id())
                .concat("&uid=" + GeniusUserManager.INSTANCE.getCurrentUserId())
                ;

        // The whole path, query included, is URL-encoded and then put into the forward URL's
        // format string. The example above becomes "%2Fex%3Fbid%3D12%26uid%3D34", so its "?" and
        // "&" don't split the outer URL.
        String pathUrl = String.format(GeniusWeb.getAPPForward(), URLEncoder.encode(path1));

        new ExecutorTaskBuilder()
                .setPath(pathUrl)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/app/forward"))
                .setCallBack(responseCallBack)
                .build()
                .execute();
    }
}
