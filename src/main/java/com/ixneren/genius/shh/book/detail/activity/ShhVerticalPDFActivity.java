/*
 * Shows the current book's PDF vertically with the notes one student submitted, and lets the
 * viewer step to the previous or next student. On creation it injects the file name and start
 * position, then parses the homework JSON held in DataHolder into per-student note lists. It opens
 * the book document with the sorted pages that carry that student's notes. commitedStudents and
 * commitedStudentIds are index-aligned, and mPreviousPosition and mNextPosition hold the
 * neighbours of the shown student so the arrow labels reload through getCurrentNoteList. Tapping
 * an annotation first downloads a remote attachment if needed, then opens a preview dialog, web
 * page or external app by note type, logging each view.
 */
package com.ixneren.genius.shh.book.detail.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.book.detail.utils.DataHolder;
import com.ixneren.genius.dialog.impl.AudioCommonDialog;
import com.ixneren.genius.dialog.impl.MediaPreviewDialog;
import com.ixneren.genius.dialog.impl.PhotoPreviewDialog;
import com.ixneren.genius.dialog.impl.TextBoxCommonDialog;
import com.ixneren.genius.dialog.impl.TextPreviewDialog;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.dialog.NoteImportDialog;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.shh.utils.ShhConstantUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ExternalUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ScreenUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.db.DownloadTask;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/genius_book_detail_shh/vertical_book_detail")
public class ShhVerticalPDFActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = ShhVerticalPDFActivity.class.getSimpleName();
    private ImageView mImgClose;
    private TextView mCurrentStudent, mPreviousStudent, mNextStudent;
    /**
     * Notes of the student currently shown; it is replaced by the list from studentNoteInfos on
     * each switch and is read by page conversion, restoring and lookup.
     */
    List<ShhNoteInfo> geniusNoteInfos = new ArrayList<>();
    @Autowired(name = "extra_click_postion_vertical_activity")
    public int clickStudentPosition;
    private PDFView mPdfView;
    @Autowired(name = "extra_file_name")
    public String title;
    /**
     * Maps a student caption to its folder id; a repeated caption keeps the id of the later
     * folder.
     */
    public Map<String, Long> studentCommitInfoMap = new HashMap<>();

    /**
     * Keyed by folder id; the two lists below are filled in the same order, so one position
     * indexes both.
     */
    public Map<Long, List<ShhNoteInfo>> studentNoteInfos = new HashMap<>();
    public List<String> commitedStudents = new ArrayList<>();
    private List<Long> commitedStudentIds = new ArrayList<>();
    public List<String> serverIds = new ArrayList<>();
    private String mCurrentStudentName, homeworkJson;
    //  上一个和下一个学生名字的position
    public int mPreviousPosition, mNextPosition;
    private DialogPlusUtils dialogPlusUtils;

    private NoteImportDialog noteImportDialog;
    private ProgressDialog progressDialog;

    // 代表的是从哪里查看学生的分享笔记，1,代表从作业本进入,2代表从查看学生下一个或上一个笔记切换
    private int lookStudentShareNotesWay = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_vertical);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_pdf);
        ARouter.getInstance().inject(this);
        initData();
        initView();
        initDialogInstance();
        // If initData called finish, the remaining steps still run; with no parsed students
        // getCurrentNoteList returns early and nothing opens.
        getCurrentNoteList(clickStudentPosition);
    }

    private void initData() {
        homeworkJson = (String) DataHolder.INSTANCE.retrieve("json_data");
        // Both the JSON and the injected title must be non-empty; otherwise no students are parsed
        // and the screen closes.
        if (!TextUtils.isEmpty(homeworkJson) && !TextUtils.isEmpty(title)) {
            handJsonData(homeworkJson);
        } else {
            ToastUtil.showToast("JSON数据异常！");
            this.finish();
        }
    }

    private void handJsonData(String homeworkJson) {
        this.homeworkJson = homeworkJson;
        NoteInfoResponse noteInfoResponse = new Gson().fromJson(homeworkJson, NoteInfoResponse.class);
        List<NoteInfoResponse.DataModel> noteInfoList = noteInfoResponse.getAnnotations();
        // Only top-level folders count as submissions, and a folder without annotations is
        // skipped. For example, folders "A" (2 notes), "B" (none) and "C" (1 note) give positions
        // 0 for A and 1 for C.
        if (noteInfoList != null && noteInfoList.size() > 0) {
            // 判断是否是文件夹，文件夹表示学生提交的作业
            for (int i = 0; i < noteInfoList.size(); i++) {
                NoteInfoResponse.DataModel model = noteInfoList.get(i);
                if (model.isFolder()) {
                    List<NoteInfoResponse.DataModel> dataModels = model.getAnnotations();
                    if (dataModels != null && dataModels.size() > 0) {
                        commitedStudents.add(model.getCaption());
                        commitedStudentIds.add(model.getId());
                        // The submitted data models are converted once here, so switching students
                        // later reuses these lists instead of converting again.
                        studentNoteInfos.put(model.getId(), ShhNoteManager.generateShhNoteInfos(dataModels));
                        studentCommitInfoMap.put(model.getCaption(), model.getId());
                    }
                }
            }
        }
    }

    //  不每次都去读取笔记
    private void getCurrentNoteList(int clickStudentPosition2) {
        // serverIds is cleared even when the position is rejected below, so after an out-of-range
        // call it is left empty.
        serverIds.clear();
        // Only the upper bound is checked; negative positions are not reached through the labels,
        // because the previous label is hidden when mPreviousPosition is below zero.
        if (clickStudentPosition2 >= commitedStudents.size())
            return;
        mCurrentStudentName = commitedStudents.get(clickStudentPosition2);
        mCurrentStudent.setText(String.format((String) getText(R.string.current_student), mCurrentStudentName));
        Long model_ID = commitedStudentIds.get(clickStudentPosition2);
        geniusNoteInfos = studentNoteInfos.get(model_ID);
        // The PDF is opened before the neighbour labels are updated; if no document is available,
        // openPDFFile finishes the activity.
        openPDFFile();
        diaplayStudentOther(clickStudentPosition2);
        // Collects the server id of every note as text for the folder-view log; a null id becomes
        // the string "null".
        for (ShhNoteInfo geniusNoteInfo : geniusNoteInfos)
            serverIds.add(geniusNoteInfo.getServerNoteId() + "");
        // lookStudentShareNotesWay records whether this view came from the homework entry (1) or
        // from the previous/next arrows (2).
        ShhLogManager.INSTANCE.saveViewShareFolderLog(title,
                mCurrentStudentName, serverIds, lookStudentShareNotesWay);
    }

    private void diaplayStudentOther(int clickstudentPosition2) {
        mPreviousPosition = clickstudentPosition2 - 1;
        mNextPosition = clickstudentPosition2 + 1;
        // At position 0, previous is -1, so the previous label is hidden. With 3 students at
        // position 2, next is 3, which is not below the size, so the next label is hidden.
        if (mPreviousPosition >= 0) {
            mPreviousStudent.setVisibility(View.VISIBLE);
            mPreviousStudent.setText(String.format(" < %s", commitedStudents.get(mPreviousPosition)));
        } else
            mPreviousStudent.setVisibility(View.GONE);

        if (mNextPosition >= commitedStudents.size())
            mNextStudent.setVisibility(View.GONE);
        else {
            mNextStudent.setText(String.format("%s > ", commitedStudents.get(mNextPosition)));
            mNextStudent.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mCurrentStudent = findViewById(R.id.tev_current_name);
        mPreviousStudent = findViewById(R.id.tev_previous_student);
        mNextStudent = findViewById(R.id.tev_next_student);
        mImgClose = findViewById(R.id.img_close);

        mPreviousStudent.setOnClickListener(this);
        mNextStudent.setOnClickListener(this);
        mImgClose.setOnClickListener(this);

        mPdfView = findViewById(R.id.pdf_container);
        // 竖向排列
        mPdfView.setOrientation(PDFView.VERTICAL);
        // Taps on blank page areas give a null target and are ignored; a tap on an annotation goes
        // to completeAnnotation.
        mPdfView.setOnClickListener((pageIndex, pageOffset, targetObject) -> {
            if (targetObject != null) {
                completeAnnotation(targetObject);
            }
        });
    }

    private AudioCommonDialog audioCommonDialog;
    private TextPreviewDialog textPreviewDialog;
    private TextBoxCommonDialog textBoxPreviewDialog;
    private PhotoPreviewDialog photoPreviewDialog;
    private MediaPreviewDialog mediaPreviewDialog;
    /**
     * Set when the import dialog is cancelled, so a download success that still arrives afterwards
     * is dropped.
     */
    private boolean isCancle;

    private void completeAnnotation(AnnotationInfo targetObject) {
        if (targetObject == null) return;
        ShhNoteInfo geniusNoteInfo = (ShhNoteInfo) targetObject;
        int type = geniusNoteInfo.getType();
        // 音频、视频、图片、文档的附件为网络地址时需先下载
        if (type == 17 || type == 18 || type == 19 || type == 11) {
            if (TextUtils.isEmpty(geniusNoteInfo.getResourcePath())) {
                ToastUtil.showToast("笔记数据不完整！");
                return;
            }
            // Only http and https paths are downloaded; any other path is treated as local and
            // previewed directly.
            if (geniusNoteInfo.getResourcePath().startsWith("http://") || geniusNoteInfo.getResourcePath().startsWith("https://")) {
                noteImportDialog = new NoteImportDialog(this);
                noteImportDialog.show();
                isCancle = false;
                // The cancel button cancels every download tagged "download", not only this one,
                // and raises isCancle before closing the dialog.
                noteImportDialog.setOnNoteImportCancelListener(() -> {
                    DownloadTask.cancelCallByTag("download");
                    isCancle = true;
                    noteImportDialog.dismiss();
                });
                // One attachment per tap, so the dialog shows a total of 1.
                noteImportDialog.setTotalNum(1);
                String download_path = GeniusAnnotationUtil.getExtraAttachPath(geniusNoteInfo);
                GeniusAnnotationUtil.downloadNoteAttach(geniusNoteInfo.getResourcePath(), download_path, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCancelled() {
                        ToastUtil.showToast("附件加载已取消！");
                        importDialogDismiss();
                    }

                    @Override
                    public void onLoading(long count, long current, boolean isUpload) {
                        // Integer percent of bytes received, guarded against a zero total. For
                        // example, current 500 of count 2000 gives 500*100/2000 = 25; a count of 0
                        // gives 0.
                        int percent = count > 0 ? (int) (current * 100 / count) : 0;
                        noteImportDialog.setCurrentPrecent(percent);
                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onSuccess(String t) {
                        // On success the downloaded local file replaces the resource path through
                        // setResPath, and only then is the note handled, so previews read the
                        // local copy.
                        if (!isCancle) {
                            geniusNoteInfo.setResPath(download_path);
                            handleAnnotation(geniusNoteInfo);
                            importDialogDismiss();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // A failure only closes the dialog and toasts; the note keeps its remote
                        // path.
                        importDialogDismiss();
                        ToastUtil.showToast("附件加载失败！");
                    }
                });
            } else handleAnnotation(geniusNoteInfo);
        } else {
            handleAnnotation(geniusNoteInfo);
        }
    }

    private int[] convertPageIndexIntArray() {
        // Collects distinct page indexes in ascending order. For example, notes on pages 3, 1 and
        // 3 give [1, 3].
        Set<Integer> pageSets = new HashSet<>();
        for (ShhNoteInfo s : geniusNoteInfos) {
            pageSets.add(s.getPageIndex());
        }
        List<Integer> array = new ArrayList(pageSets);
        Collections.sort(array);
        int[] intArray = new int[array.size()];
        for (int i = 0; i < array.size(); i++) {
            intArray[i] = array.get(i);
        }
        return intArray;
    }

    private void importDialogDismiss() {
        // Safe to call after a cancel or when no download ran, since it only dismisses a dialog
        // that exists and is showing.
        if (noteImportDialog != null && noteImportDialog.isShowing()) {
            noteImportDialog.dismiss();
        }
    }

    private void openPDFFile() {
        // The document comes from a shared holder and is not loaded here; without it the activity
        // shows a toast and closes.
        PDFDocument pdfDocument = ShhBookUtil.INSTANCE.getCurrentPDFDocument();
        if (pdfDocument != null) {
            mPdfView.initPDFView(pdfDocument, convertPageIndexIntArray());
            // Notes are restored after initPDFView, because setPdfData pushes them into the view
            // that was just initialised.
            restore2AnnotationList(geniusNoteInfos);
        } else {
            ToastUtil.showToast("请判断图书完整性！");
            this.finish();
        }
    }


    // 恢复笔记并加载进行
    private int count;
    private int currentCount;

    private void restore2AnnotationList(List<ShhNoteInfo> geniusNoteInfos) {
        // count and currentCount are reset for every student; currentCount ends equal to count,
        // since it is incremented before any skip.
        count = geniusNoteInfos.size();
        currentCount = 0;
        for (int i = 0; i < geniusNoteInfos.size(); i++) {
            ShhNoteInfo geniusNoteInfo = geniusNoteInfos.get(i);
            // The server id is copied into the note id, so annotations in the view are identified
            // by their server ids.
            geniusNoteInfo.setNoteId(geniusNoteInfo.getServerNoteId());
            geniusNoteInfo.setResDrawable(ShhConstantUtil.getSelectorDrawable(geniusNoteInfo.getType(), geniusNoteInfo.getFile_type()));
            currentCount++;
            // 自由画笔缺少坐标时向服务器查询
            if (geniusNoteInfo.getType() == 13) {
                // Free-brush notes that already carry points are drawn as they are; only empty
                // ones are fetched.
                if (geniusNoteInfo.getGeniusFreeBrushInfos() == null || geniusNoteInfo.getGeniusFreeBrushInfos().size() == 0) {
                    // A free-brush note with no server id cannot be queried and is left without
                    // coordinates.
                    if (geniusNoteInfo.getServerNoteId() == null) continue;
                    // The query is asynchronous. When a response arrives, its first "data" entry's
                    // coord string is restored into this same note object and the view is
                    // refreshed. A failed response or malformed JSON leaves the note unchanged.
                    ShhHttpManager.queryFreeBrushCoordInfo(geniusNoteInfo.getServerNoteId(), geniusNoteInfo.share_id, new IResponseCallBack() {
                        @Override
                        public void resultDataSuccess(int code, String s) {
                            Log.d(TAG, "resultDataSuccess： " + s);
                            int response_code = ResponseCodeUtils.getResponseCode(s);
                            if (response_code == 1) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        JSONObject jsonInfo = jsonArray.getJSONObject(0);
                                        String coord = jsonInfo.optString("coord");
                                        ShhNoteManager.restoreCoordInfo(coord, geniusNoteInfo);
                                        setPdfData();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {

                        }
                    });
                }
            }
        }
        // Pushes the notes at once; free-brush notes fetched above fill in later through the
        // callback's own setPdfData call.
        setPdfData();
    }

    private void initDialogInstance() {
        dialogPlusUtils = DialogPlusUtils.getInstance();
    }

    private void setPdfData() {
        // An empty or null list is never pushed, so the view keeps whatever annotations it already
        // had.
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0)
            mPdfView.setAnnotationData(geniusNoteInfos);
    }

    @Override
    public void onClick(View v) {
        // The three checks are independent; close finishes the activity, and the arrows reload the
        // list at the stored neighbour position.
        if (v.getId() == R.id.img_close) {
            this.finish();
        }

        if (v.getId() == R.id.tev_previous_student) { //  上一个学生
            // Marks the view as reached by switching, for the folder-view log written in
            // getCurrentNoteList.
            lookStudentShareNotesWay = 2;
            getCurrentNoteList(mPreviousPosition);
        }

        if (v.getId() == R.id.tev_next_student) {
            lookStudentShareNotesWay = 2;
            getCurrentNoteList(mNextPosition);

        }
    }


    protected ProgressDialog getProgressDialog(final boolean dissmissOnBack) {
        // One dialog instance is reused; each call resets the message and replaces the key
        // listener.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在导入笔记附件...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the first Back press when dissmissOnBack is false, so
                // Back does not close the dialog; outside touches are already blocked above.
                return (!dissmissOnBack && (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0));
            }
        });
        return progressDialog;
    }

    private void handleAnnotation(ShhNoteInfo geniusNoteInfo) {
        // Every handled tap is logged as a view of a student's shared note, before the
        // type-specific action and even for types that do nothing.
        if (geniusNoteInfo == null) return;
        //  统计 查看学生分享笔记的情况
        ShhLogManager.INSTANCE.saveViewStudentSharedNoteLog(geniusNoteInfo, title, mCurrentStudentName);
        switch (geniusNoteInfo.getType()) {
            case 7:
                // Each dialog-based type returns early while its dialog is still showing, so a
                // second tap does not stack a duplicate; the type-1 preview has no such guard.
                if (textPreviewDialog != null && textPreviewDialog.isShowing()) return;
                textPreviewDialog = dialogPlusUtils.showPreviewTextDialog(this, geniusNoteInfo, null, true);
                break;
            case 1:
                // 预览
                dialogPlusUtils.showPreviewLineDialog(this, geniusNoteInfo, null, true);
                break;
            case 17:
                if (audioCommonDialog != null && audioCommonDialog.isShowing()) return;
                audioCommonDialog = DialogPlusUtils.getInstance()
                        .showAudioDialog(this, ShhNoteManager.getPath(geniusNoteInfo), geniusNoteInfo, null, false, 0, false, true);
                try {
                    ShhLogManager.INSTANCE.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_playAudios);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                if (textBoxPreviewDialog != null && textBoxPreviewDialog.isShowing()) return;
                //ratio 480*320
                int x = (int) (geniusNoteInfo.getFramex() * ScreenUtils.getScreenWidth(this) / 480);
                int y = (int) (geniusNoteInfo.getFramey() * ScreenUtils.getScreenHeight(this) / 320);
                int width = (int) (geniusNoteInfo.getFramew() * ScreenUtils.getScreenWidth(this) / 480);
                int height = (int) (geniusNoteInfo.getFrameh() * ScreenUtils.getScreenHeight(this) / 320);
                textBoxPreviewDialog = dialogPlusUtils.showTextBoxDialog(true, this, TextBoxCommonDialog.DialogModel.READ,
                        geniusNoteInfo, x, y, width, height, null, geniusNoteInfo.getPoint());
                break;
            case 18:
                if (mediaPreviewDialog != null && mediaPreviewDialog.isShowing()) return;
                mediaPreviewDialog = dialogPlusUtils.showPreviewMediaDialog(this, geniusNoteInfo, null, true);
                try {
                    ShhLogManager.INSTANCE.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_playVideo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:

                if (!TextUtils.isEmpty(geniusNoteInfo.getHtmlUrl())) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    String redirect = ShhGeniusWeb.getRedirect();
                    // The note URL, with the user id and token appended, is URL-encoded as a whole
                    // and placed into the redirect format string; the key headers are built for
                    // the "/teaching/redirect" path.
                    String fomatUrl = String.format(redirect, URLEncoder.encode(geniusNoteInfo.getHtmlUrl()
                            + "&uid=" + ShhUserManager.INSTANCE.getUserId() + "&token=" + ShhUserManager.INSTANCE.getToken()));
                    intent.putExtra("URL", fomatUrl);
                    intent.putExtra("header", ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect"));
                    intent.putExtra("extra_is_in_book", true);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(R.string.no_bookres);
                }
                break;
            case 19:
                if (photoPreviewDialog != null && photoPreviewDialog.isShowing()) return;
                photoPreviewDialog = dialogPlusUtils.showPreviewPhotoDialog(this, geniusNoteInfo, null, true);
                try {
                    ShhLogManager.INSTANCE.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_lookPicture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                openExternalFile(geniusNoteInfo);
                break;
            default:
                break;
        }

    }

    private void openExternalFile(ShhNoteInfo geniusnoteinfo) {
        // Any exception while building or starting the intent shows the same no-resource toast as
        // a missing path or a null intent.
        try {
            if (!TextUtils.isEmpty(geniusnoteinfo.getResPath())) {
                // The local path set after a download is used here; a remote path that was never
                // downloaded is passed as it is.
                Intent intent = ExternalUtils.openFile(geniusnoteinfo.getResPath());
                if (intent != null) {
                    startActivity(intent);
                    ShhLogManager.INSTANCE.saveClickFileNoteLog(geniusnoteinfo, LogEventCode.event_note_lookDocument);
                } else {
                    ToastUtil.showToast(R.string.no_bookres);
                }
            } else {
                ToastUtil.showToast(R.string.no_bookres);
            }

        } catch (Exception e) {
            ToastUtil.showToast(R.string.no_bookres);
        }
    }

    @Override
    public void finish() {
        // Result code 21 is set before super.finish so the caller receives it.
        setResult(21);
        super.finish();
        // mPdfView is null when finish is called from initData, because initView has not run yet;
        // the check skips release in that case.
        if (mPdfView != null) {
            mPdfView.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Everything in DataHolder is discarded once the screen stops; the homework JSON was
        // already copied into fields during creation.
        DataHolder.INSTANCE.clear();
    }

    /**
     * Returns the first current note whose server id equals the given id, or null when the list is
     * empty or no note matches.
     */
    private ShhNoteInfo getGeniusNoteInfoByID(long noteInfo_id) {
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0) {
            for (ShhNoteInfo noteInfo : geniusNoteInfos) {
                if (noteInfo.getServerNoteId() == noteInfo_id)
                    return noteInfo;
            }
        }
        return null;
    }
}
