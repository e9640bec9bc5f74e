/*
 * Shows the notes filed under one label, in one of two modes set by the "type" argument: 1 reads
 * the local notes from the database, and 2 fetches the cloud notes from the server and keeps those
 * carrying this label. Selection lives in the shared file-detail selector from NoteManagerHelper,
 * and the toolbar buttons are enabled or disabled from its selection count. Local uploads run in
 * two phases: each attachment is uploaded first, with progress in UpLoadFileDialog, and a counter
 * of resolved requests starts the batch note request once it reaches the number of selected
 * requests. The same counter can instead start a batch share. Sharing builds share requests
 * (teachers first create per-class folders), while delete, Word export and import to local act on
 * the current selection.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.base.entity.ParseEntity.GsonHelper;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.bean.NoteShareResponse;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;
import com.ixneren.genius.dialog.impl.UpLoadFileDialog;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.listener.NoteDialogOperateListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.model.HttpResult;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.dialog.ShhUploadAndShareDialog;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.book.detail.utils.ShhNoteTransportUtil;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao;
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao;
import com.ixneren.genius.shh.entity.ShhGeniusNoteFolderRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteQueryInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteShareRequest;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShhNoteFileDetailFragment extends ShhBaseNoteListFragment implements  UpLoadFileDialog.OnUpLoadFileCancel,NoteDialogOperateListener {

    /**
     * Server id of the label whose notes are listed. It filters the database query and, as a
     * string, is matched against each note's label id list.
     */
    private long labelId; // 对应的 labelid
    /**
     * 1 means local notes from the database and 2 means cloud notes from the server. Any other
     * value loads nothing and only shows the top tool bar.
     */
    private int type = 0;
    /**
     * Filled only in local mode, at attach time and again after a delete. In cloud mode it stays
     * empty, because the fetched list goes straight to the recycler.
     */
    List<ShhNoteInfo> geniusNoteInfoList = new ArrayList<>();
    /**
     * Blocks a second upload dialog while one is open. It is cleared by the dialog's dismiss
     * listener and by both delete dialog buttons.
     */
    private boolean isShowDialog = false;
    /**
     * Created anew by initUpLoadStatus for each upload or share run, so a run never reuses an
     * earlier dialog's counts.
     */
    private UpLoadFileDialog upLoadFileDialog;     //上传文件
    /**
     * Holds a request for every selected note, including those that need no attachment upload. Its
     * size is the target that index_uploadAttachs must reach before the batch step runs.
     */
    private List<ShhGeniusNoteRequest> selectNoteRequests;
    /**
     * Counts requests resolved so far: attachment uploaded, attachment failed in upload mode, or
     * skipped as needing no upload. Reaching selectNoteRequests.size() triggers
     * checkCouldUploadShare.
     */
    private int index_uploadAttachs; //上传附件时的序列号
    /**
     * Set by any attachment failure. In share mode it also stops arrangeNoteData from starting
     * further attachment uploads.
     */
    private boolean isShareFailed;
    /**
     * Set when the user cancels the progress dialog. It stops new attachment uploads and makes
     * batchUploadNotes take its failure branch.
     */
    private boolean isUpLoadCancel;
    /**
     * Requests whose attachment upload failed. They are removed from the batch upload so the
     * remaining notes still go through.
     */
    private List<ShhGeniusNoteRequest> failedNoteRequests = new ArrayList<>();
    /**
     * Sum of the attachment sizes of the requests that need uploading. It is reset by
     * initUpLoadStatus and passed to the dialog as an int.
     */
    private long totalFileSize;
    /**
     * Per-note uploaded amount, keyed by integer index, which the dialog receives whole on every
     * progress tick to compute overall progress.
     */
    private ConcurrentHashMap<Integer,Double> map_countSize;
    /**
     * Number of attachments uploaded successfully in the current run, shown as the dialog's
     * finished-file count.
     */
    int currentNum = 0;

    @Override
    public void onAttach(Context context) {
        // Reads the label id and mode from the arguments. Local notes are queried synchronously
        // here, before the view exists. Cloud mode shows a progress dialog and starts an
        // asynchronous fetch. A missing bundle or a labelId of 0 or less leaves the list empty.
        super.onAttach(context);
        // 获取归档标签参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            labelId = bundle.getLong("labelId");
            type = bundle.getInt("type");
            if (labelId > 0) {
                if (type == 1) {
                    geniusNoteInfoList = ShhNoteManager.queryNoteInfosByLabelId(ShhBookUtil.INSTANCE.getCurrentBookUUid(),labelId+"");
                } else if (type == 2) {
                    showProgressDialog();
                    getCloudNotesData();
                }
            }
        }
    }

    /**
     * Queries every cloud note of the current book in one request. The user type sent is the
     * opposite of the current user's role: a teacher queries as "student" and a student as
     * "teacher". On success the response goes into the base-class mNoteInfos and is filtered down
     * to this label before being bound. Any parse error binds an empty list.
     */
    private void getCloudNotesData() {

        ShhGeniusNoteQueryInfo geniusNoteQueryInfo = new ShhGeniusNoteQueryInfo();

        if (ShhUserManager.INSTANCE.isTeacher()) {
            geniusNoteQueryInfo.user_type = "student";
        } else {
            geniusNoteQueryInfo.user_type = "teacher";
        }
        geniusNoteQueryInfo.user_code = ShhUserManager.INSTANCE.getUserId();
        // The very large page size asks for all notes in a single page. onLoadMore never fetches
        // another page.
        geniusNoteQueryInfo.ps = 999999999;
        ShhHttpManager.queryGeniusNote(geniusNoteQueryInfo, ShhBookUtil.INSTANCE.getCurrentBookUUid(), GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_CLOUD.getCode(),new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int statusCode, String response) {
                dismissProgressDialog();
                // With an empty body the progress dialog is already gone and the list keeps its
                // current contents.
                if (TextUtils.isEmpty(response)) return;
                try {
                    NoteInfoResponse responseBean =
                            GsonHelper.getInstance().fromJsonObject(response, NoteInfoResponse.class).getData();
                    mNoteInfos = ShhNoteManager.convertNoteInfoResponse2ShhNoteInfos(responseBean);
                    // If the fragment has been detached, views are not touched. mNoteInfos has
                    // already been replaced at this point.
                    if (getActivity()==null)return;
                    recyclerSetData(filterByFile(mNoteInfos));
                } catch (Exception e) {
                    recyclerSetData(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorString) {
                dismissProgressDialog();
                recyclerSetData(null);
            }
        });
    }

    /**
     * Keeps notes whose label id list contains this label id as an element string. For example,
     * with labelId 42 a note whose list holds "42" is kept and one holding "421" is not. A null or
     * empty input gives an empty list, never null.
     */
    private List<ShhNoteInfo> filterByFile(List<ShhNoteInfo> noteInfos) {
        List<ShhNoteInfo> tempList = new ArrayList<>();
        if (noteInfos !=null && noteInfos.size() > 0){
            for (ShhNoteInfo noteInfo : noteInfos){
                if (noteInfo.getLabelIds()!=null && noteInfo.getLabelIds().contains(labelId+""))tempList.add(noteInfo);
            }
        }
        return tempList;
    }

    @Override
    public List<ShhNoteInfo> getNoteInfoList() {
        // Pull-to-refresh is disabled for this screen whenever the base class asks for the list.
        mRefreshLayout.setEnabled(false);
        return geniusNoteInfoList;
    }

    @Override
    protected int getNoteListType() {
        // 5 is the list type that onItemClick checks on the adapter and that is posted with
        // NOTE_SELECT_CHANGED.
        return 5;
    }

    @Override
    protected int getRightMenuBackground(int maxNoteCount, int position) {
        return 0;
    }

    @Override
    protected String getRightMenuString(int maxNoteCount, int position) {
        return null;
    }

    @Override
    protected void checkAll() {
        if (mCheckAll.isChecked()) {
            if (mShhBaseNoteAdapter.getGeniusNoteInfos() != null && !mShhBaseNoteAdapter.getGeniusNoteInfos().isEmpty()) {
                mImgUpload.setEnabled(true);
                mImgDelete.setEnabled(true);
                mImgShare.setEnabled(true);
                mImgImportWord.setEnabled(true);
                mImgImport.setEnabled(true);
            }
            if (mShhBaseNoteAdapter != null) {
                for (int i = 0; i < mShhBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                    // A null annotation id becomes 0 so that unboxing cannot throw.
                    long annotationId = mShhBaseNoteAdapter.getGeniusNoteInfos().get(i).getAnnotationId() == null ? 0 : mShhBaseNoteAdapter.getGeniusNoteInfos().get(i).getAnnotationId();
                    NoteManagerHelper.getInstance().getFileNoteDetailSelector().setSelected(i,annotationId, true);
                }
            }
        } else {
            mImgUpload.setEnabled(false);
            mImgDelete.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgImportWord.setEnabled(false);
            mImgImport.setEnabled(false);
            NoteManagerHelper.getInstance().getFileNoteDetailSelector().clearSelections();
        }
        if (mShhBaseNoteAdapter != null) {
            mShhBaseNoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActionClick() {

    }

    @Override
    public void onShow() {
        dataSetChanged();
    }

    @Override
    public void show() {

    }

    @Override
    protected void onItemClick(View view, int position) {
        // Only list type 5 toggles selection, and only while the selector is in selectable mode.
        // Each position is keyed with id 0 here, unlike checkAll, which passes real annotation
        // ids.
        if (mShhBaseNoteAdapter.getType() == 5) {
            if (NoteManagerHelper.getInstance().getFileNoteDetailSelector().isSelectable()) {
                boolean isSelected = NoteManagerHelper.getInstance().getFileNoteDetailSelector().isSelected(position,0 );
                NoteManagerHelper.getInstance().getFileNoteDetailSelector().setSelected(position, 0,!isSelected);
                mShhBaseNoteAdapter.notifyItemChanged(position);
                // Tells selection listeners that the type-5 list changed, so the toolbar and
                // check-all state can be recomputed.
                EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, 5));
            }
        }
    }

    @Override
    protected void setView() {
        mTopTool.setVisibility(View.VISIBLE);
        if (type == 1){

            mImgUpload.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);

            mImgUpload.setEnabled(false);
            mImgDelete.setEnabled(false);

        } else if (type == 2){

            mImgImportWord.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);

            mImgImportWord.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);

            mImgImport.setVisibility(View.VISIBLE);

            mImgImportWord.setEnabled(false);
            mImgImport.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgImport.setEnabled(false);

        }

    }

    @Override
    public void catalogSelectChange() {

    }

    @Override
    public void dataSetChanged() {
        // Only local mode rebinds here. The selection is cleared first because its positions would
        // not match the replaced list.
        if (type == 1){
            NoteManagerHelper.getInstance().getFileNoteDetailSelector().clearSelections();
            recyclerSetData(geniusNoteInfoList);
        }

    }


    @Override
    public void initManagerListStatus() {

    }

    @Override
    protected void initNoteListStatus() {

    }

    @Override
    public void onNoteSelectChanged() {
        super.onNoteSelectChanged();
        if (getNoteAdapter() == null) {
            return;
        }
        if (type == 1 || type == 2){

            // The check box is set with the click flag off and turned back on afterwards, so the
            // change is marked as not coming from a user click.
            setIsClickMakeCheckChanged(false);
            if (NoteManagerHelper.getInstance().getFileNoteDetailSelector().getSelectedPositions().size() == getNoteAdapter().getGeniusNoteInfos().size()) {
                mCheckAll.setChecked(true);
            } else {
                mCheckAll.setChecked(false);
            }
            setIsClickMakeCheckChanged(true);

            if (NoteManagerHelper.getInstance().getFileNoteDetailSelector().getSelectedPositions().size() > 0) {
                mImgUpload.setEnabled(true);
                mImgDelete.setEnabled(true);
                mImgShare.setEnabled(true);
                mImgImportWord.setEnabled(true);
                mImgImport.setEnabled(true);
            } else {
                mImgUpload.setEnabled(false);
                mImgDelete.setEnabled(false);
                mImgShare.setEnabled(false);
                mImgImportWord.setEnabled(false);
                mImgImport.setEnabled(false);
            }

        }
    }

    @Override
    protected void functionMenuUnable() {

    }

    // 笔记上传
    @Override
    public void onUpload() {

        // Only local notes can be uploaded, so cloud mode ignores this action.
        if (type != 1) {
            return;
        }

        if (isShowDialog){
            return;
        }else{
            isShowDialog = true;
        }

        // The false second argument asks the dialog for upload rather than share. The dialog
        // receives this fragment as its NoteDialogOperateListener, so its choices come back
        // through upload2CloudNote and the share callbacks below.
        ShhUploadAndShareDialog upDialog = ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(
                getActivity(), false, false,this);

        if (upDialog != null) {
            // 关闭时回调
            upDialog.setOnDismissListener(di -> {
                isShowDialog = false;
                mImgUpload.setSelected(false);
            });

            upDialog.setOnCancleClickListener(new OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    // onRefresh only disables the refresh layout, so cancelling reloads nothing.
                    onRefresh();
                }

                @Override
                public void onConfirmClick() {

                }
            });
        }
    }

    /**
     * 学生上传笔记到老师
     * @param shareUpInfo
     * @param folderName
     */
    @Override
    public void studentShare2Teacher(int shareUpInfo, String targetId,String folderName) {
        // Shares whatever is currently selected in the adapter. shareUpInfo is 1 for a teacher
        // target and 2 for a shared folder, as set by share2Other.
        studentShareNotes2Teacher(mShhBaseNoteAdapter.getSelectNoteInfos(),shareUpInfo,targetId,folderName);
    }

    /**
     * 老师创建共享夹到学生
     * @param classes
     * @param folderName
     */
    @Override
    public void teacherShare2Student(Map<String, String> classes, String folderName) {
        // Teachers share the adapter's current selection into new per-class folders.
        teacherShareNotes2Student(mShhBaseNoteAdapter.getSelectNoteInfos(), classes, folderName);
    }

    private void teacherShareNotes2Student(List<ShhNoteInfo> noteInfos, Map<String, String> classes, String folderName) {
        // The first step creates one "Share" folder for the current book, listing each chosen
        // class by name (key) and id (value). The folder ids returned are then used to share the
        // notes.
        ShhGeniusNoteFolderRequest folderRequest = new ShhGeniusNoteFolderRequest();
        folderRequest.user_code = ShhUserManager.INSTANCE.getUserId();
        folderRequest.type = "Share";
        folderRequest.book_id = ShhBookUtil.INSTANCE.getCurrentBookUUid();
        List<ShhGeniusNoteFolderRequest.ClassesBean> classesBeanList = new ArrayList<>();
        if (classes != null) {
            for (String key : classes.keySet()) {
                ShhGeniusNoteFolderRequest.ClassesBean classesBean = new ShhGeniusNoteFolderRequest.ClassesBean();
                classesBean.class_name = key;
                classesBean.class_id = classes.get(key);
                classesBeanList.add(classesBean);
            }
        }
        folderRequest.classes = classesBeanList;
        // An empty folder name is replaced by a generated one: a prefix for the first note's type,
        // followed by the note count and "条笔记". With 3 notes this gives the prefix plus "3条笔记".
        // This path needs at least one note in the list.
        if ("".equals(folderName)) {
            folderRequest.name = ConstantUtil.convert2FolderName(noteInfos.get(0).getType()) + noteInfos.size() + "条笔记";
        } else {
            folderRequest.name = folderName;
        }
        // 先创建共享夹，再按班级对应的共享夹共享笔记
        ShhHttpManager.createGeniusNoteFolder(folderRequest, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int statusCode, String response) {
                if (ResponseCodeUtils.getResponseCode(response) == 1) {
                    try {
                        // The server answers with one entry per class. Each entry's class_id is
                        // mapped to its folder_id, with optLong giving 0 when the id is absent,
                        // and convert2GeniusShareInfo receives that map together with the classes.
                        // If the data array is missing, no share request is sent and no message is
                        // shown.
                        JSONArray dataArray = new JSONObject(response).optJSONArray("data");
                        if (dataArray != null) {
                            Map<String, Long> folderIds = new HashMap<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject folderObject = dataArray.optJSONObject(i);
                                Long folderId = folderObject.optLong("folder_id");
                                folderIds.put(folderObject.optString("class_id"), folderId);
                            }
                            ShhHttpManager.shareGeniusNote(ShhNoteManager.convert2GeniusShareInfo(noteInfos,
                                    "共享文件夹名字", 0, null, classes, folderIds), new IResponseCallBack() {
                                @Override
                                public void resultDataSuccess(int shareStatusCode, String shareResponse) {
                                    if (ResponseCodeUtils.getResponseCode(shareResponse) == 1) {
                                        ToastUtil.showToast(R.string.share_success);
                                    } else {
                                        ToastUtil.showToast(R.string.share_fail);
                                    }
                                    // The share state is reset after any share response, whether
                                    // it succeeded or failed.
                                    uploadSuccessReset();
                                    if (isManagerActivity()) {
                                        functionMenuUnable();
                                    }
                                }

                                @Override
                                public void resultDataMistake(int shareStatusCode, FProtocol.NetDataProtocol.ResponseStatus shareStatus, String shareError) {
                                    ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.share_fail));
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(R.string.share_fail);
                }
            }

            @Override
            public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorString) {
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), errorString);
            }
        });
    }

    private void studentShareNotes2Teacher(List<ShhNoteInfo> noteInfos, int shareUpInfo, String targetId, String folderName) {
        // Student shares go out in a single request, with no folder creation. targetId is either
        // the teacher code or the folder id, depending on shareUpInfo.
        ShhHttpManager.shareGeniusNote(ShhNoteManager.convert2GeniusShareInfo(noteInfos,
                "共享文件夹名字", shareUpInfo, targetId, null, null), new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int statusCode, String response) {
                if (ResponseCodeUtils.getResponseCode(response) == 1) {
                    ToastUtil.showToast(R.string.share_success);
                } else {
                    ToastUtil.showToast(R.string.share_fail);
                }
                // Only notes that have a non-empty guid are logged, and only when the share
                // response code is 1.
                List<String> guids = new ArrayList<>();
                for (ShhNoteInfo noteInfo : noteInfos) {
                    if (!TextUtils.isEmpty(noteInfo.getGuid())) {
                        guids.add(noteInfo.getGuid());
                    }
                }
                if (ResponseCodeUtils.getResponseCode(response) == 1) {
                    saveUploadOrShareLog(false, guids);
                }
                uploadSuccessReset();
            }

            @Override
            public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorString) {
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.share_fail));
            }
        });
    }

    @Override
    public void upload2CloudNote() {
        // An empty selection shows a toast and stops here. Otherwise the network is marked busy, a
        // non-cancellable progress dialog is shown and the selected notes are flagged as
        // uploading. arrangeNoteData then starts the attachment phase in upload mode.
        if (mShhBaseNoteAdapter.getSelectNoteInfos() == null || mShhBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
            ToastUtil.showToast("请选择笔记");
            return;
        }
        ShhCompResDownloadUtil.onNetWorkBusy();
        showProgressDialogNoCancel(getString(R.string.updating));
        setUploadingStatus(true);
        arrangeNoteData(true, 0, null, null,null,null);
    }

    /**
     * Sets the uploading flag on every currently selected note and redraws the whole list so the
     * flag shows.
     */
    private void setUploadingStatus(boolean isUploading) {

        for (ShhNoteInfo shhNoteInfo : mShhBaseNoteAdapter.getSelectNoteInfos()) {
        	shhNoteInfo.isUploading = isUploading;
        }
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }

    /**
     * 笔记共享
     * @param classesID
     * @param entryID
     * @param folderName
     */
    @Override
    public void share2Other(int type, String classesID, ShareSelectAdapterBean entryID, Map<String, String> classes, String folderName) {
        // Students pick between a teacher (shareUpInfo 1) and a shared folder (2) from the chosen
        // entry. Teachers ignore the entry and share to the chosen classes.
        if (!ShhUserManager.INSTANCE.isTeacher()) {
            // 学生端
            if (entryID.isTeacher()) {
                studentShare2Teacher(1,entryID.getId()+"",folderName);
            } else {
                studentShare2Teacher(2,entryID.getId()+"",folderName);
            }
        } else {
            // 老师端
            teacherShare2Student(classes, folderName);
        }
    }

    /**
     * Runs the attachment phase before a batch upload or share. First, the requests that need an
     * attachment upload are collected to size the progress dialog. Then every selected request is
     * walked: each request that needs one has its first attachment uploaded asynchronously, and
     * each other request is counted at once. For example, with 4 selected notes where one is type
     * 1, the skip raises the counter to 1 and the three upload callbacks raise it to 4, which
     * equals the size and starts the batch step.
     */
    private void arrangeNoteData(boolean isUpLoad, int shareUpInfo, String targetId,ShareSelectAdapterBean adapterBean, Map<String, String> classes, String folderName){

        selectNoteRequests = ShhNoteManager.convert2UploadGeniusNoteRequestBeans(mShhBaseNoteAdapter.getSelectNoteInfos(), getCurrentPageSize());

        List<ShhGeniusNoteRequest> list  = new ArrayList<>();
        for (ShhGeniusNoteRequest noteRequest : selectNoteRequests) {
            // Note types 1, 7, 13 and 15, and requests that already have a positive server id, are
            // excluded from attachment upload. The second loop below repeats the same test, so the
            // two loops must stay in step.
            int type = ConstantUtil.convert2GeniusNoteType(noteRequest.note_type);
            if (1 == type
                    || 7 == type
                    || 13 == type
                    || 15 == type) {
                continue;
            }
            if (noteRequest.id != null && noteRequest.id > 0) {
                continue;
            }
            list.add(noteRequest);
        }

        // Must run before getTotalFileSize, because it zeroes totalFileSize and creates the dialog
        // that the next lines configure.
        initUpLoadStatus();
        getTotalFileSize(list);
        upLoadFileDialog.setTotalFileNum(list.size());
        upLoadFileDialog.setTotalSize((int) totalFileSize);
        upLoadFileDialog.setCustomNum(0);

        // The progress map is reused across runs and cleared here. Each note index is seeded with
        // 0.0 so the dialog sums from zero.
        if (map_countSize == null){
            map_countSize = new ConcurrentHashMap<>();
        }else {
            map_countSize.clear();
        }

        for (int i = 0; i < list.size(); i++){
            map_countSize.put(i,0.0);
        }

        if (selectNoteRequests != null && !selectNoteRequests.isEmpty()) {
            for (int i = 0; i < selectNoteRequests.size(); i++) {
                ShhGeniusNoteRequest geniusNoteRequest = selectNoteRequests.get(i);
                int type = ConstantUtil.convert2GeniusNoteType(geniusNoteRequest.note_type);
                if (1 != type
                        && 7 != type
                        && 13 != type
                        && 15 != type
                        && (geniusNoteRequest.id == null || geniusNoteRequest.id <= 0)) {
                    // Returning here stops new uploads. Requests not yet counted keep
                    // index_uploadAttachs below the total, so this loop never starts the batch
                    // step.
                    if ((!isUpLoad && isShareFailed) || isUpLoadCancel) {
                        return;
                    }

                    int attachCount = 0;
                    // Only attachment 0 is uploaded and measured, which requires each request to
                    // have at least one attachment. The size uses the same unit argument as
                    // getTotalFileSize, so progress and total are comparable.
                    double fileSize = FileUtils.getFileOrFilesSize(geniusNoteRequest.attaches.get(attachCount).url,2);
                    final int finalIndex_note = i;

                    ShhHttpManager.upLoadAttachmentsNotes(geniusNoteRequest, attachCount, new AnnotationUploadListener() {
                        @Override
                        public void onProgress(int currentSize, int contentLength) {
                            // currentSize is treated as a percentage of the file. A file of size
                            // 2.0 at 50 records 1.0 for this note.
                            map_countSize.put (finalIndex_note,fileSize * currentSize / 100);
                            upLoadFileDialog.setCustomSize(map_countSize);
                        }

                        @Override
                        public void attachUploadSuccess(int statusCode, String response, int attIndex) {
                            // The returned response string replaces the attachment's local url, so
                            // the later batch request carries the uploaded value.
                            geniusNoteRequest.attaches.get(0).url = response;
                            currentNum++ ;
                            upLoadFileDialog.setCustomNum(currentNum);
                            index_uploadAttachs++;
                            if (index_uploadAttachs >= selectNoteRequests.size()) {
                                // Whichever callback or skip brings the counter to the total
                                // starts the batch step, so it runs exactly once per completed
                                // run.
                                checkCouldUploadShare(isUpLoad,selectNoteRequests,shareUpInfo,targetId,adapterBean,classes,folderName);
                            }
                        }
                        @Override
                        public void attachUploadFailed(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String error, int atIndex) {
                            // In upload mode a failed note is recorded and still counted, and the
                            // batch goes ahead without it. In share mode the whole share is
                            // abandoned and the selection is reset.
                            isShareFailed = true;
                            if (isUpLoad){
                                failedNoteRequests.add(geniusNoteRequest);
                                index_uploadAttachs++;
                                if (index_uploadAttachs >= selectNoteRequests.size()) {
                                    checkCouldUploadShare(true,selectNoteRequests,shareUpInfo,targetId,adapterBean,classes,folderName);
                                }
                            }else{
                                batchShareFailed();
                            }
                        }

                        @Override
                        public void resultDataSuccess(int statusCode, String response, int listIndex) {
                        }

                        @Override
                        public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String error, int atIndex) {

                        }

                    });
                } else {
                    // 无需上传附件的笔记直接计数
                    index_uploadAttachs++;
                    if (index_uploadAttachs >= selectNoteRequests.size()) {
                        checkCouldUploadShare(isUpLoad,selectNoteRequests,shareUpInfo,targetId,adapterBean,classes,folderName);
                    }
                }
            }
        }
    }

    /**
     * Resets every per-run counter and flag, then shows a fresh progress dialog whose cancel
     * button calls back onUpLoadFileCancel on this fragment.
     */
    protected void initUpLoadStatus(){
        index_uploadAttachs = 0;
        currentNum = 0;
        isShareFailed = false;
        isUpLoadCancel = false;
        failedNoteRequests.clear();
        totalFileSize = 0;
        upLoadFileDialog = new UpLoadFileDialog(getActivity());
        upLoadFileDialog.show();
        upLoadFileDialog.setOnUpLoadFileCancelListener(this);
    }

    /**
     * Accumulates into the field rather than a local, so the total is only correct after
     * initUpLoadStatus has set it to 0.
     */
    private void getTotalFileSize(List<ShhGeniusNoteRequest> list) {
        for (ShhGeniusNoteRequest bean : list) {
            totalFileSize += FileUtils.getFileOrFilesSize(bean.attaches.get(0).url,2);
        }
    }

    private void checkCouldUploadShare(boolean isUpLoad,List<ShhGeniusNoteRequest> geniusNoteRequests, int shareUpInfo, String targetId, ShareSelectAdapterBean adapterBeans, Map<String, String> classes, String fllderName){
        // In upload mode, a copy of all requests minus the failed ones is sent. removeAll matches
        // by the requests' equals. A null or empty request list just closes the dialog.
        if (geniusNoteRequests != null && geniusNoteRequests.size() > 0) {
            if (isUpLoad){
                List<ShhGeniusNoteRequest> uploadRequests = new ArrayList<>(geniusNoteRequests);
                uploadRequests.removeAll(failedNoteRequests);
                batchUploadNotes(uploadRequests);
            }else{
                batchShareNotes(geniusNoteRequests,shareUpInfo,targetId,adapterBeans,classes,fllderName);
            }
        }else{
            dismissUpLoadDialog();
        }
    }

    private void batchUploadNotes(List<ShhGeniusNoteRequest> selectNoteRequests_success) {
        // The uploading flags are cleared before the request, so the list stops showing progress
        // whatever the outcome.
        setUploadingStatus(false);
        if (selectNoteRequests_success != null && !selectNoteRequests_success.isEmpty() && !isUpLoadCancel) {
            // Counts only attachment failures, because skipped notes remain in the success list.
            // For example, 5 selected with 1 failure sends 4 and reports 4 and 1 through the
            // upload_info string.
            int faildSize = this.selectNoteRequests.size() - selectNoteRequests_success.size();
            ShhHttpManager.uploadGeniusNotes(selectNoteRequests_success, new IResponseCallBack() {
                @Override
                public void resultDataSuccess(int statusCode, String response) {
                    ShhCompResDownloadUtil.onNetWorkFree();
                    try {
                        Type type = new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                        }.getType();
                        HttpResult httpResult = new Gson().fromJson(response, type);
                        uploadSuccessReset();
                        // On code 1 with returned data, the matching local notes are marked as
                        // cloud notes and the upload is logged by each request's client_local_id.
                        if (httpResult.getCode() == 1) {
                            ToastUtil.showToast(faildSize == 0 ? getResources().getString(R.string.upload_success) : String.format(getResources().getString(R.string.upload_info), selectNoteRequests_success.size(), faildSize));
                            List<NoteShareResponse> data = (List<NoteShareResponse>) httpResult.getData();
                            if (data != null && data.size() > 0) {
                                changeNoteStatus(data);
                                List<String> lableIds = new ArrayList<>();
                                for (ShhGeniusNoteRequest shhNoteInfo : selectNoteRequests_success){
                                    lableIds.add(shhNoteInfo.client_local_id);
                                }
                                saveUploadOrShareLog(true,lableIds);
                            }
                        } else {
                            setUploadingStatus(false);
                            ToastUtil.showToast(R.string.upload_fail);
                        }
                        dismissUpLoadDialog();
                    } catch (Exception e) {
                        setUploadingStatus(false);
                        ToastUtil.showToast(R.string.upload_fail);
                        dismissUpLoadDialog();
                    }
                }

                @Override
                public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorString) {
                    ShhCompResDownloadUtil.onNetWorkFree();
                    dismissUpLoadDialog();
                    setUploadingStatus(false);
                    ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.upload_fail));
                }
            });
        } else {
            // Reached when nothing is left to send or the user cancelled. The selection and filter
            // state are reset and the failure dialog is shown.
            ShhCompResDownloadUtil.onNetWorkFree();
            dismissUpLoadDialog();
            resetSelector();
            if (isManagerActivity()) {
                mCheckAll.setChecked(false);
                mImgScreen.setSelected(false);
                mFilterBox.setVisibility(View.GONE);
                functionMenuUnable();
            }
            ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.upload_fail));
        }
    }

    /**
     * Logs upload or share events against this label's database row, found by current book and
     * server id. If no row is found, nothing is logged.
     */
    private void saveUploadOrShareLog(boolean isUpload,List<String> localId) {
        ShhLabelInfo shhLabelInfo = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                        ShhLabelInfoDao.Properties.LabelServerId.eq(labelId)).unique();
        if (shhLabelInfo == null) {
            return;
        }

        if (isUpload) {
            //记录上传日志
            ShhLogManager.INSTANCE.eventNoteFilingNoteUpdata(localId, shhLabelInfo.getLabelServerId().toString(), shhLabelInfo.getLabelContent());
        } else {
            //记录共享日志
            ShhLogManager.INSTANCE.eventNoteLocalFilingNoteShare(localId, shhLabelInfo.getLabelServerId().toString(), shhLabelInfo.getLabelContent());
        }
    }

    /**
     * Download logs use the notes' server ids and this label's id and content. They are skipped
     * when the label row is absent.
     */
    private void saveDownLog(ArrayList<ShhNoteInfo> shhNoteInfos) {
        ShhLabelInfo shhLabelInfo = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                .where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                        ShhLabelInfoDao.Properties.LabelServerId.eq(labelId)).unique();

        if (shhLabelInfo == null) {
            return;
        }
        ArrayList<String> downLoadList = new ArrayList<>();
        for (ShhNoteInfo shhNoteInfo : shhNoteInfos) {
            downLoadList.add(shhNoteInfo.getServerNoteId() + "");
        }

        ShhLogManager.INSTANCE.eventNoteFilingNoteDownload(downLoadList, shhLabelInfo.getLabelServerId().toString(), shhLabelInfo.getLabelContent());
    }

    private void batchShareNotes(List<ShhGeniusNoteRequest> selectGeniusNoteInfos, int shareUpInfo, String targetId, ShareSelectAdapterBean adapterBean, Map<String, String> classes, String fllderName) {

        // The check is on the field selectNoteRequests, not on the list passed in. An empty field
        // goes straight to the share-failure path.
        if (selectNoteRequests != null && !selectNoteRequests.isEmpty()) {
            ShhHttpManager.shareGeniusNotes(convert2ShareRequestInfo(selectGeniusNoteInfos,shareUpInfo, targetId,adapterBean,classes,fllderName), new IResponseCallBack() {
                @Override
                public void resultDataSuccess(int statusCode, String response) {
                    ShhCompResDownloadUtil.onNetWorkFree();
                    try {
                        HttpResult httpResult = new Gson().fromJson(response, new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                        }.getType());
                        uploadSuccessReset();
                        if (httpResult.getCode() == 1) {
                            ToastUtil.showToast(R.string.share_success);
                            List<String> lableIds = new ArrayList<>();
                            for (ShhGeniusNoteRequest shhNoteInfo : selectGeniusNoteInfos){
                                lableIds.add(shhNoteInfo.client_local_id);
                            }
                            saveUploadOrShareLog(false,lableIds);
                        } else {
                            ToastUtil.showToast(R.string.share_fail);
                        }
                        dismissUpLoadDialog();
                    } catch (Exception e) {
                        dismissUpLoadDialog();
                        ToastUtil.showToast(R.string.share_fail);
                    }
                }

                @Override
                public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorString) {
                    ShhCompResDownloadUtil.onNetWorkFree();
                    dismissUpLoadDialog();
                    ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.share_fail));
                }
            });
        } else {
            batchShareFailed();
        }
    }

    /**
     * 分享接口请求转bean
     *
     * @param geniusNoteInfos
     * @return
     */
    private ShhGeniusNoteShareRequest convert2ShareRequestInfo(List<ShhGeniusNoteRequest> geniusNoteInfos, int shareUpInfo, String targetId, ShareSelectAdapterBean adapterBean, Map<String, String> classes, String folderName) {
        // Builds one share request around the given note requests. A student gets a share bean
        // targeting either a folder (shareUpInfo 2, which needs a non-null adapterBean) or a
        // teacher code. A teacher gets a folder bean listing the classes and a name built the same
        // way as in teacherShareNotes2Student. Both beans are always attached, and the folder bean
        // stays empty for students.
        ShhGeniusNoteShareRequest shareRequestInfo = new ShhGeniusNoteShareRequest();//返回的对象
        ShhGeniusNoteShareRequest.ShareBean shareBean = new ShhGeniusNoteShareRequest.ShareBean();
        ShhGeniusNoteShareRequest.FolderBean folderBean = new ShhGeniusNoteShareRequest.FolderBean();

        shareBean.setUser_code(ShhUserManager.INSTANCE.getUserId());
        // School and class ids are added only when a user is logged in.
        if (ShhUserManager.INSTANCE.hasUser()) {
            shareBean.setSchool_id(ShhUserManager.INSTANCE.getShhUser().currentSchoolID);
            shareBean.setShare_class_id(ShhUserManager.INSTANCE.getShhUser().currentClassID);
        }

        if (!ShhUserManager.INSTANCE.isTeacher()) {
            //学生
            shareRequestInfo.setUser_type("student");
            if (shareUpInfo == 2) {
                //共享夹
                shareBean.setFolder_id(adapterBean.getId() + "");
            } else {
                //老师
                shareBean.setTeacher_code(targetId);
            }
        } else {
            shareRequestInfo.setUser_type("teacher");
            folderBean.setBook_id(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
            folderBean.setUser_code(ShhUserManager.INSTANCE.getUserId());
            folderBean.setType("Share");
            List<ShhGeniusNoteShareRequest.ClassesBean> classesBeanList = new ArrayList<>();
            if (classes != null) {
                for (String key : classes.keySet()) {
                    ShhGeniusNoteShareRequest.ClassesBean ss = new ShhGeniusNoteShareRequest.ClassesBean();
                    ss.setClass_id(classes.get(key));
                    ss.setClass_name(key);
                    classesBeanList.add(ss);
                }
            }
            folderBean.setClasses(classesBeanList);
            // The generated name counts the adapter's current selection, not the request list
            // passed in.
            folderBean.setName("".equals(folderName) ?
                    ConstantUtil.convert2FolderName(mShhBaseNoteAdapter.getSelectNoteInfos().get(0).getType()) + mShhBaseNoteAdapter.getSelectNoteInfos().size() + "条笔记" : folderName);

        }
        shareRequestInfo.setShare(shareBean);
        shareRequestInfo.setFolder(folderBean);
        shareRequestInfo.setAnnotations(geniusNoteInfos);
        return shareRequestInfo;
    }

    /**
     * For each returned entry with a non-zero annotation id, finds the local note whose
     * AnnotationId equals the entry's local_id. It stores the server id, sets the cloud flag and
     * updates that row. Entries with no local match are skipped. It returns the local and server
     * id lists, or null for empty input; batchUploadNotes does not use the return value.
     */
    private HashMap<String, ArrayList<String>> changeNoteStatus(List<NoteShareResponse> annotations) {
        HashMap<String, ArrayList<String>> makeState = new HashMap<>();
        ArrayList<String> localIds = new ArrayList<>();
        ArrayList<String> serverIds = new ArrayList<>();
        if (annotations != null && !annotations.isEmpty()) {

            for (NoteShareResponse shareResponse : annotations) {
                if (shareResponse != null && shareResponse.getAnnotation_id() != 0) {
                    ShhNoteInfo shhNoteInfo = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(ShhNoteInfoDao.Properties.AnnotationId.eq(shareResponse.getLocal_id())).unique();
                    if (shhNoteInfo == null) continue;
                    shhNoteInfo.setServerNoteId(shareResponse.getAnnotation_id());
                    localIds.add("" + shareResponse.getLocal_id());
                    serverIds.add("" + shareResponse.getAnnotation_id());
                    shhNoteInfo.setIsCloudNote(true);
                    //更新本地笔记的云端标记
                    ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(shhNoteInfo);
                }
            }
            mImgScreen.setSelected(false);
            mFilterBox.setVisibility(View.GONE);
            mShhBaseNoteAdapter.notifyDataSetChanged();
            makeState.put("localIds", localIds);
            makeState.put("serverIds", serverIds);
            return makeState;
        }
        return null;
    }

    /**
     * Closes the progress UI, clears the selection and shows the share-failure dialog. In the
     * manager activity it also unticks check-all.
     */
    private void batchShareFailed() {
        dismissUpLoadDialog();
        resetSelector();
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
        ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.share_fail));
    }

    @Override
    public void onUpLoadFileCancel() {
        dismissProgressDialog();
        ShhCompResDownloadUtil.onNetWorkFree();
        map_countSize.clear();
        isUpLoadCancel = true;
        ShhLogManager.INSTANCE.uploadNoteBreak();
    }

    /**
     * Closes both the base progress dialog and the upload dialog. The upload dialog is closed only
     * if it exists and is showing.
     */
    protected void dismissUpLoadDialog(){
        dismissProgressDialog();
        if (upLoadFileDialog != null && upLoadFileDialog.isShowing()){
            upLoadFileDialog.dismiss();
        }
    }

    @Override
    protected void onDeleteClick() {
        // Removes this label from each selected note, not the note itself, after the user
        // confirms.
        super.onDeleteClick();
        if (mShhBaseNoteAdapter == null) {
            return;
        }

        final ArrayList<ShhNoteInfo> finalSelectNoteInfos = mShhBaseNoteAdapter.getSelectNoteInfos();
        DialogPlusUtils.getInstance().showTipDialog(getActivity(),
                getResources().getString(R.string.confirm_delete),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.warm_delete_note_from_file),
                new OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The label row supplies the label's content. Its index in the note's
                        // label name list is used to remove the id and the name at the same
                        // position, so the two lists stay parallel. If the row is missing, the
                        // confirm does nothing.
                        ShhLabelInfo shhLabelInfo = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                                .where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                                        ShhLabelInfoDao.Properties.LabelServerId.eq(labelId)).unique();

                        if (shhLabelInfo == null) {
                            return;
                        }
                        showProgressDialogNoCancel(getString(R.string.deletenote_loading));
                        ArrayList<String> noteList = new ArrayList<String>();
                        // One try wraps the whole loop, so an exception ends it for the remaining
                        // notes. The log, the database write and the refresh below still run.
                        try {

                            for (ShhNoteInfo shhNoteInfo : finalSelectNoteInfos) {
                                noteList.add(shhNoteInfo.getGuid());
                                int labelIndex = shhNoteInfo.getLabelNames().indexOf(shhLabelInfo.getLabelContent());
                                shhNoteInfo.getLabelIds().remove(labelIndex);
                                shhNoteInfo.getLabelNames().remove(labelIndex);
                                // The label's note count is lowered once per processed note.
                                ShhNoteManager.setTabNumLessen(shhLabelInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ShhLogManager.INSTANCE.eventNoteCancelFilingNote(noteList, shhLabelInfo.getLabelServerId().toString(), shhLabelInfo.getLabelContent());

                        // Writes back every selected note, so the shortened label lists are stored
                        // before the list is reloaded from the database.
                        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplaceInTx(finalSelectNoteInfos);
                        isShowDialog = false;
                        refreshByDeleteNote();
                    }

                    @Override
                    public void onCancelClick() {
                        mImgDelete.setSelected(false);
                        isShowDialog = false;
                    }
                });
    }

    /**
     * Reloads the label's notes from the database and rebinds them, which also clears the
     * selection through dataSetChanged.
     */
    private void refreshByDeleteNote() {
        mCheckAll.setChecked(false);
        mImgDelete.setSelected(false);
        dismissProgressDialog();
        geniusNoteInfoList = ShhNoteManager.queryNoteInfosByLabelId(ShhBookUtil.INSTANCE.getCurrentBookUUid(),labelId+"");
        dataSetChanged();
    }

    @Override
    protected void onLoadMore() {
        // All notes are loaded at once, so load-more finishes straight away.
        mRecyclerView.loadMoreFinish(true,false);
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setEnabled(false);
    }

    @Override
    protected void import2LocalNote() {
        // Imports the selected cloud notes into local storage and logs their server ids against
        // this label.
        importNoteToLocal(mShhBaseNoteAdapter.getSelectNoteInfos(), ShhNoteTransportUtil.NoteImportType.TYPE_CLOUD);
        saveDownLog(mShhBaseNoteAdapter.getSelectNoteInfos());
    }

    @Override
    protected void import2Word() {
        importNotes2Word(mShhBaseNoteAdapter.getSelectNoteInfos());
    }

    /**
     * 笔记导出word
     * @param noteInfoArrayList 导出的笔记
     */
    private void importNotes2Word(List<ShhNoteInfo> noteInfoArrayList) {
        // Does nothing for an empty list. Otherwise it asks the server for a Word export of the
        // notes' server ids, and each note must have a server id.
        if (noteInfoArrayList.size() <= 0) {
            return;
        }
        showProgressDialogNoCancel("导出word");
        final List<String> ids = new ArrayList<>();
        for (ShhNoteInfo noteInfo : noteInfoArrayList) {
            ids.add(noteInfo.getServerNoteId().toString());

        }
        ShhHttpManager.exportWord(ids, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int statusCode, String response) {
                dismissProgressDialog();
                // Both outcomes reset the selection and the buttons before the response is
                // handled.
                resetViews();
                if (TextUtils.isEmpty(response)) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response's "data" field is opened with ACTION_VIEW as a uri. An empty
                    // value opens nothing and writes no export log.
                    String returnContent = jsonObject.optString("data");
                    if (TextUtils.isEmpty(returnContent)) {
                        return;
                    }

                    ShhLogManager.INSTANCE.saveExportNoteLog(ids, "01");

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(returnContent);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorString) {
                dismissProgressDialog();
                resetViews();
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(),getString(R.string.export_word_fail));
            }
        });
    }

    /**
     * 重置状态为初始化状态
     */
    public void resetViews() {
        // Clears check-all and the selection, then calls setView so every action button returns to
        // visible and disabled for the current mode.
        if (mCheckAll.isChecked()) {
            mCheckAll.setChecked(false);
        }
        NoteManagerHelper.getInstance().getFileNoteDetailSelector().clearSelections();
        if (mShhBaseNoteAdapter != null) {
            mShhBaseNoteAdapter.notifyDataSetChanged();
        }
        setView();
    }

    @Override
    public void onShare() {

        // Sharing needs at least one selected position. Otherwise it shows a toast and deselects
        // the share button.
        if (NoteManagerHelper.getInstance().getFileNoteDetailSelector().getSelectedPositions().size()<=0){
            mImgShare.setSelected(false);
            ToastUtil.showToast("请先选择要共享的笔记");
            return;
        }

        // The true second argument asks the dialog for share rather than upload. The user's target
        // choice returns through share2Other.
        ShhUploadAndShareDialog upDialog = ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(
                getActivity(), true, false,this);

        if (upDialog != null) {
            upDialog.setOnDismissListener(di -> mImgShare.setSelected(false));

            upDialog.setOnCancleClickListener(new OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    onRefresh();
                }

                @Override
                public void onConfirmClick() {

                }
            });
        }
    }

    @Override
    protected void setNoSearchView() {

    }

    @Override
    public void onCancel() {

    }

}
