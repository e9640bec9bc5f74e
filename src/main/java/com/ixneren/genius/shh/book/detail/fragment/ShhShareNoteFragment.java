/*
 * Shows the shared-notes list (notes and folders shared to the user, or shared by the user) and
 * carries out the teacher and student actions on it: revoke, move into a share folder, import to
 * local notes, edit or create a folder, and preview. Every list load goes through show(), which
 * pages with a server cursor (offset time), a page size of 30, an optional keyword and a class
 * filter. resetState() rewinds that paging, so a fresh list needs resetState() followed by show();
 * calling show() alone asks for the next page and appends to the list. The global
 * GeniusAnnotationUtil.isMyShared flag is recomputed from ShhConstant.CURRENT_SHARE_TYPE on each
 * load and on each folder open, and it decides swipe labels, toolbar buttons and which action a
 * swipe runs. Selection state lives in NoteManagerHelper's share selector, and the toolbar buttons
 * are enabled or disabled to match it.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.bean.ClassInfo;
import com.ixneren.genius.book.detail.bean.Folder;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;
import com.ixneren.genius.listener.NoteFolderDialogListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.listener.OnFolderClickListener;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.book.detail.utils.ShhNoteTransportUtil;
import com.ixneren.genius.shh.constant.ShhConstant;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteFolderRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteQueryInfo;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the share-specific hooks of ShhBaseNoteListFragment; the list, adapter, search field
 * and toolbar views it touches (mNoteInfos, mShhBaseNoteAdapter, mCheckAll, mImgMove, img_revoke
 * and so on) come from the base class.
 */
public class ShhShareNoteFragment extends ShhBaseNoteListFragment {

    private static final String TAG="ShhShareNoteFragment";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onActionClick() {
    }

    /**
     * Set by resetState() and cleared by the first successful response; no other code in this
     * class reads it.
     */
    private boolean isRefreshing = false;

    //当前页
    private int current_page;
    /**
     * Server cursor taken from next_offset_time and sent back as offset_time; null asks for the
     * first page.
     */
    private String mNextOffsetTime;// 分页获取笔记 参考数据
    /**
     * Copied from has_more on each successful load; when false, onLoadMore() sends no request and
     * stopLoading() reports that nothing more can load.
     */
    private boolean mHasMore = true;// 是否还有下一页数据
    /**
     * Teacher-only class filter set by filterClassbyName(); resetState() leaves it alone, so
     * refreshes and searches keep filtering by this class.
     */
    private ClassInfo mFilterClass;

    @Override
    public void onShow() {
        // Clears the search text, hides the search bar and rewinds paging, but does not call
        // show(), so the reload has to come from another call.
        mSearchEdit.setText("");
        super.dismissSearchView();
        resetState();
    }

    @Override
    public List<ShhNoteInfo> getNoteInfoList() {
        return mNoteInfos;
    }

    @Override
    protected int getRightMenuBackground(int position,int noteInfoType) {
        // Only position 0 of a note that cannot be previewed gets the dark background; for
        // example, position 0 of a previewable note and position 1 of any note both get blue.
        if (position == 0&&!isPreviewNotes(noteInfoType)) {
            return R.drawable.selector_dark;
        } else {
            return R.drawable.selector_blue;
        }
    }

    @Override
    protected String getRightMenuString(int position,int noteInfoType) {
        // The label depends on role and tab: a teacher in my-shared sees revoke at every position;
        // a teacher in share-to-me sees preview at 0 and edit elsewhere; a student in my-shared
        // sees preview at 0 and null elsewhere; a student in share-to-me always sees import.
        // menuItemEvent() follows the same split.
        if(ShhUserManager.INSTANCE.isTeacher()){
            if (GeniusAnnotationUtil.isMyShared) {
                return ConstantUtil.getString(R.string.revert_annotation);
            } else if (position == 0) {
                return ConstantUtil.getString(R.string.shh_note_swipe_preview_menu);
            } else {
                return ConstantUtil.getString(R.string.button_edit);
            }
        } else {
            if(GeniusAnnotationUtil.isMyShared){
                if(position == 0){
                    return ConstantUtil.getString(R.string.shh_note_swipe_preview_menu);
                }else{
                    return null;
                }
            }else{
                return ConstantUtil.getString(R.string.import_to_local);
            }
        }
    }

    /**
     * Shared by all callbacks of one batch move: successNoteInfos collects the notes whose move
     * returned code 1, and resultSize counts answered requests. moveInfosToFolders() resets both
     * before the dialog opens.
     */
    private List<ShhNoteInfo> successNoteInfos = new ArrayList<>();
    int resultSize = 0;

    /**
     * 共享笔记的父文件夹是否可编辑：仅老师版给他人的共享且有过期时间时可编辑
     */
    public static boolean canFolderBeEdit(ShhNoteInfo noteInfo, GeniusConstant.QueryNoteType type) {
        if(noteInfo==null){
            return false;
        }
        // All three conditions must hold; for example, a folder with expireTime 0 is never
        // editable, even for a teacher in share-to-others.
        return noteInfo.getExpireTime() != 0 && type == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS && ShhUserManager.INSTANCE.isTeacher();
    }

    @Override
    public void onRefresh() {
        // Paging is reset first so show() requests the first page with a null cursor and replaces
        // the list instead of appending.
        resetState();
        show();
        super.dismissSearchView();
        setView();
    }

    @Override
    protected void onLoadMore() {
        // show() sends the cursor saved from the last response, and the nonzero current_page makes
        // the response handler append the new page to mNoteInfos.
        if(mHasMore){
            show();
            current_page++;
        }else{
            mRecyclerView.loadMoreFinish(false, false);
        }
    }

    private void stopLoading(){
        // Ends the pull-to-refresh spinner; the second loadMoreFinish argument follows mHasMore,
        // so the recycler stops offering load-more once the server reports no more pages.
        mRefreshLayout.setRefreshing(false);
        if(mHasMore){
            mRecyclerView.loadMoreFinish(false, true);
        }else{
            mRecyclerView.loadMoreFinish(false, false);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        // An empty or null adapter list ignores the click; position is expected to be within the
        // adapter list.
        if (mShhBaseNoteAdapter.getGeniusNoteInfos() != null && mShhBaseNoteAdapter.getGeniusNoteInfos().size() > 0) {
            ShhNoteInfo ShhNoteInfo = mShhBaseNoteAdapter.getGeniusNoteInfos().get(position);
            if (ShhNoteInfo.getIsFolder()) {
                // Folders open only with a network connection; without one the user gets a toast
                // and nothing else changes.
                if (!NetWorkUtil.isConnect(BaseApplication.getInstance())) {
                    ToastUtil.showToast(R.string.check_net);
                    return;
                }
                setNoteViewTitle(ShhNoteInfo.getFolderName());
                // The flag is refreshed here so the folder detail view sees the tab that is
                // current at click time: true for every share type except share-to-me.
                GeniusAnnotationUtil.isMyShared = ShhConstant.CURRENT_SHARE_TYPE != GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
                // The folder is opened by posting a NoteEvent on EventBus carrying the folder's
                // annotation id in what and the manager-mode flag; the view is built by whichever
                // subscriber handles NOTE_SHOW_FOLDER_DETAIL.
                NoteEvent noteEvent = new NoteEvent(NoteEvent.NOTE_SHOW_FOLDER_DETAIL);
                noteEvent.what = ShhNoteInfo.getAnnotationId();
                noteEvent.setManagerActivity(isManagerActivity());
                EventBus.getDefault().post(noteEvent);
                ShhLogManager.INSTANCE.saveCloseOpenFolderLog(ShhNoteInfo.getFolderName(), 1);//打开文件夹
            }
        }
    }

    @Override
    protected void menuItemEvent(SwipeMenuBridge menu, int position) {
        super.menuItemEvent(menu, position);
        // Every swipe action talks to the server, so none runs without a connection.
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            ToastUtil.showToast(getContext().getResources().getString(R.string.no_net_warn));
            return;
        }
        // The note is read from the adapter list at the swiped position; a null entry ends the
        // handler silently.
        ShhNoteInfo noteInfo= mShhBaseNoteAdapter.getGeniusNoteInfos().get(position);
        if(noteInfo==null){
            return;
        }
        if (ShhUserManager.INSTANCE.isTeacher()) {//老师版
            if (GeniusAnnotationUtil.isMyShared) {//给他人的共享笔记/文件夹操作
                //撤回按钮
                ArrayList<ShhNoteInfo> tempInfo=new ArrayList<ShhNoteInfo>();
                tempInfo.add(noteInfo);
                revoke(tempInfo);
            }else{//给我的共享仅支持文件夹编辑、笔记预览
                if(noteInfo.getIsFolder()){//文件夹编辑功能
                    popEditFolderDialog(noteInfo);
                }else{//笔记预览功能
                    // Only types accepted by isPreviewNotes() open a preview; for other types the
                    // swipe does nothing, which matches the menu background chosen for them.
                    if (isPreviewNotes(noteInfo.getType())) {
                        popPreviewNote(noteInfo);
                    }
                }
            }
        } else {//学生版
            if (GeniusAnnotationUtil.isMyShared) {//给他人共享仅可预览笔记
                if(noteInfo.getIsFolder()){//文件夹不可操作
                    ToastUtil.showToast("\u4e0d\u53ef\u64cd\u4f5c\uff01\uff01");
                }else{//笔记预览功能
                    if (isPreviewNotes( noteInfo.getType())) {
                        popPreviewNote(noteInfo);
                    }
                }
            } else {//导入到本地笔记
                // Students on the share-to-me tab import notes or folders alike, tagged as share
                // imports.
                importNoteToLocal(noteInfo, ShhNoteTransportUtil.NoteImportType.TYPE_SHARE);
            }
        }
    }

    /**
     * Opens the folder dialog in edit mode (false flag, with the chosen folder); only
     * modifyFileFolder() does work. Response code 1 reloads the list from the first page and logs
     * the change, any other code shows a failure toast, and a transport error shows the
     * server-supplied text.
     */
    public void popEditFolderDialog(ShhNoteInfo selectedFolderInfo) {//弹框编辑文件夹
        ShhDialogPlusUtils.getInstance().showNoteFolderDialog(getActivity(), new NoteFolderDialogListener<ShhGeniusNoteFolderRequest>() {
            @Override
            public void createFileFolder(ShhGeniusNoteFolderRequest t) {
                //不需实现
            }

            //classesNames 为提交修改时没用到..
            @Override
            public void modifyFileFolder(Long annotationID, String classesNames, String name, String expireTime) {
                // classesNames is not sent to the server; it only goes into the log entry after a
                // successful edit.
                ShhHttpManager.modifyGeniusNoteFolder(annotationID, name, expireTime, new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestType, String data) {
                        if(ResponseCodeUtils.getResponseCode(data) == 1){
                            resetState();
                            show();
                            ShhLogManager.INSTANCE.saveUpdateShareFolderNoteLog(classesNames, name, expireTime);
                        } else {
                            ToastUtil.showToast(R.string.modif_task_fail);
                        }
                    }
                    @Override
                    public void resultDataMistake(int requestType, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                        ToastUtil.showToast(data);
                    }
                });
            }
        }, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {

            }
        }, false, selectedFolderInfo);
    }

    /**
     * Single-note entry into the move flow; it first fetches the share folders the note can go to.
     */
    public void popMove2FolderDialog(ShhNoteInfo noteInfo){//获得共享文件夹列表
        ArrayList<ShhNoteInfo> moveInfos=new ArrayList<ShhNoteInfo>();
        moveInfos.add(noteInfo);
        requestShareFolders(moveInfos);
    }

    /**
     * Turns the folder JSON array into Folder objects with Gson; a null or empty result shows a
     * toast. A parse exception is only logged, so the user sees no dialog and no message.
     */
    private void onGetShareFolders(String data, final List<ShhNoteInfo> moveInfos) {
        //将文件夹数据转集合
        Gson gson = new Gson();
        List<Folder> mFolders = null;
        try {
            mFolders = gson.fromJson(data, new TypeToken<List<Folder>>() {}.getType());
            if (mFolders != null && mFolders.size() > 0) {
                moveInfosToFolders(mFolders, moveInfos);
            } else {
                ToastUtil.showToast(R.string.task_empty);
            }
        } catch (Exception e){
            LogUtil.d(TAG,e.getMessage());
        }
    }

    /**
     * Resets the batch counters, then opens the folder picker. Choosing a folder sends one move
     * request per non-folder note; each answer raises resultSize, and when it reaches totalCount a
     * summary runs. For example, three notes with two code-1 answers and one error give failSize 1
     * and the partial-failure toast.
     */
    private void moveInfosToFolders(final List<Folder> mFolders, List<ShhNoteInfo> moveInfos) {
        resultSize = 0;
        successNoteInfos.clear();
        final List<ShareSelectAdapterBean> shareSelectAdapterBeans = getShareSelectAdapterBeans(mFolders);
        ShhDialogPlusUtils.getInstance().showMove2ShareDialog(true, getActivity(),
                new OnFolderClickListener() {
                    @Override
                    public void onItemClick(final long folder_id, final String name) {
                        // A folder id of -1 is treated as no real choice and starts nothing.
                        if (folder_id != -1) {
                            showProgressDialog(getString(R.string.moving_note), true, true);
                            // Folders are filtered out first; if the selection held only folders,
                            // totalCount is 0, the user gets a toast and no request is sent.
                            final List<ShhNoteInfo> canMoveInfos = getCanMoveInfos(moveInfos);
                            //总请求数
                            final int totalCount = canMoveInfos.size();
                            if (totalCount == 0) {
                                ToastUtil.showToast(R.string.no_note_can_move);
                                dismissProgressDialog();
                                return;
                            }
                            for (int i = 0; i < totalCount; i++) {
                                final ShhNoteInfo geniusNoteInfo = canMoveInfos.get(i);
                                ShhHttpManager.moveGeniusShareNote(geniusNoteInfo.share_id, folder_id, geniusNoteInfo.getUserCode(),new IResponseCallBack() {
                                    @Override
                                    public void resultDataSuccess(int requestType, String data) {
                                        // Every answer counts toward the total, but only code 1 is
                                        // recorded as a success, so any other code counts as a
                                        // failure in the summary.
                                        resultSize++;
                                        if (ResponseCodeUtils.getResponseCode(data) == 1) {
                                            successNoteInfos.add(geniusNoteInfo);
                                        }
                                        // Each single answer already clears the selection, closes
                                        // the progress dialog and reloads the list from the first
                                        // page, before the summary check below.
                                        initManagerListStatus();
                                        dismissProgressDialog();
                                        resetState();
                                        show();
                                        // The summary runs once, on whichever answer arrives last;
                                        // failSize is total requests minus successes.
                                        if (resultSize == totalCount) {
                                            final int failSize = totalCount - successNoteInfos.size();
                                            if (failSize == 0) {
                                                //成功
                                                ToastUtil.showToast(R.string.batch_move_to_task_done);
                                            } else {//部分失败
                                                ToastUtil.showToast(String.format(getString(R.string.batch_move_to_task_done_with_fail), failSize));
                                            }
                                            ShhLogManager.INSTANCE.saveMoveNoteToFolderNoteLog(successNoteInfos, name);
                                            dismissProgressDialog();
                                            initManagerListStatus();
                                            mCheckAll.setChecked(false);
                                            checkAll();
                                            resetState();
                                            show();
                                        }
                                    }

                                    @Override
                                    public void resultDataMistake(int requestType, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                                        // Transport errors count toward the total but never add to
                                        // the successes, so they show up in failSize.
                                        resultSize++;
                                        initManagerListStatus();
                                        dismissProgressDialog();
                                        if (resultSize == totalCount) {
                                            final int failSize = totalCount - successNoteInfos.size();
                                            if (failSize == 0) {
                                                //成功
                                                ToastUtil.showToast(R.string.batch_move_to_task_done);
                                            } else {//部分失败
                                                ToastUtil.showToast(String.format(getString(R.string.batch_move_to_task_done_with_fail), failSize));
                                            }
                                            ShhLogManager.INSTANCE.saveMoveNoteToFolderNoteLog(successNoteInfos, name);
                                            dismissProgressDialog();
                                            initManagerListStatus();
                                            mCheckAll.setChecked(false);
                                            checkAll();
                                            resetState();
                                            show();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, shareSelectAdapterBeans);
    }

    @NonNull
    private List<ShhNoteInfo> getCanMoveInfos(List<ShhNoteInfo> moveInfos) {
        // Keeps the input order and drops folders, since only notes are sent in move requests.
        final List<ShhNoteInfo> canMoveInfos = new ArrayList<>();
        for (int i = 0; i < moveInfos.size(); i++) {
            ShhNoteInfo info = moveInfos.get(i);
            if (!info.getIsFolder()) {
                canMoveInfos.add(info);
            }
        }
        return canMoveInfos;
    }

    @NonNull
    private List<ShareSelectAdapterBean> getShareSelectAdapterBeans(List<Folder> mFolders) {
        // Each folder becomes an unselected entry keyed by its id as a string, labelled with its
        // caption, with the last flag true when task_folder_expired is 0.
        List<ShareSelectAdapterBean> shareSelectAdapterBeans = new ArrayList<>();
        for(Folder f: mFolders){
            boolean selected=false;
            ShareSelectAdapterBean bean=new ShareSelectAdapterBean(selected, "" + f.getId(), f.getCaption(), null,
                    f.getTask_folder_expired() == 0);
            shareSelectAdapterBeans.add(bean);
        }
        return shareSelectAdapterBeans;
    }

    @Override
    protected void setView() {
        // In manager mode the action buttons start disabled and onNoteSelectChanged() enables them
        // once something is selected. A teacher in my-shared gets revoke, a teacher in share-to-me
        // gets move, a student in my-shared gets revoke only, and a student in share-to-me gets
        // neither.
        if (isManagerActivity()) {
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.GONE);
            mImgImport.setVisibility(View.VISIBLE);
            mImgImport.setEnabled(false);
            mCheckAll.setVisibility(View.GONE);
            mCheckAll.setChecked(false);
            mImgShare.setImageResource(R.drawable.share_n);
            if(ShhUserManager.INSTANCE.isTeacher()){
                if (GeniusAnnotationUtil.isMyShared) {
                    img_revoke.setVisibility(View.VISIBLE);
                    img_revoke.setEnabled(false);
                } else {
                    img_revoke.setVisibility(View.GONE);
                    img_revoke.setEnabled(false);
                    mImgMove.setVisibility(View.VISIBLE);
                    mImgMove.setEnabled(false);
                }
            }else{
                if(GeniusAnnotationUtil.isMyShared){
                    img_revoke.setVisibility(View.VISIBLE);
                    img_revoke.setEnabled(false);
                    mImgMove.setVisibility(View.GONE);
                    mImgMove.setEnabled(false);
                }else{
                    img_revoke.setVisibility(View.GONE);
                    img_revoke.setEnabled(false);
                    mImgMove.setVisibility(View.GONE);
                    mImgMove.setEnabled(false);
                }
            }

        } else {
            if(!ShhUserManager.INSTANCE.isTeacher()){
                mImgAddFolder.setVisibility(View.GONE);
                mImgSearch.setVisibility(View.VISIBLE);
                mTevManage.setVisibility(View.VISIBLE);
                mImgImport.setVisibility(View.GONE);
            }else{
                // Teachers can add folders outside manager mode; the button is disabled below when
                // the logged-in user has no current school.
                mImgAddFolder.setVisibility(View.VISIBLE);
                mImgSearch.setVisibility(View.VISIBLE);
                mTevManage.setVisibility(View.VISIBLE);
                mSelectCatalogBox.setVisibility(View.INVISIBLE);
                mImgImport.setVisibility(View.GONE);
                //如果没选学校,添加文件夹按钮无法使用
                if (ShhUserManager.INSTANCE.hasUser()&&TextUtils.isEmpty(ShhUserManager.INSTANCE.getShhUser().currentSchoolID)) {
                    mImgAddFolder.setEnabled(false);
                }
            }
        }
        // Both modes show the share-type dropdown; the class selector is then decided by
        // displaySelectClassView().
        setSelectShareBox(View.VISIBLE);//共享笔记下，显示共享给我和我的共享下拉筛选按钮
        displaySelectClassView();
    }

    private void displaySelectClassView(){
        // Only teachers with several classes get the class selector, and not while searching. In
        // that searching case neither branch runs, so the selector keeps whatever visibility it
        // had.
        if (ShhUserManager.INSTANCE.isTeacher() && isMultipleClasses()) {//多班级老师显示选择班级入口
            if(!isSearching()){//搜索时不显示班级选择
                setSelectClassBox(View.VISIBLE);
            }
        } else {
            setSelectClassBox(View.GONE);

        }
    }

    @Override
    public void currentFragmentChanged() {
        resetState();
    }

    @Override
    public void onNoteSelectChanged() {
        // Runs only in manager mode. setIsClickMakeCheckChanged(false) and (true) bracket the
        // programmatic setChecked call. Check-all is ticked when the selected count equals the
        // size of the selectable list; for example, 5 entries with 1 folder on a tab that excludes
        // folders tick it at 4 selections.
        if (getNoteAdapter() != null && isManagerActivity()) {
            int selectSize = 0;
            setIsClickMakeCheckChanged(false);
            selectSize = NoteManagerHelper.getInstance().getShareNoteSelector().getSelectedPositions().size();
            if (selectSize == getSelectedNotesList().size()) {
                mCheckAll.setChecked(true);
            } else {
                mCheckAll.setChecked(false);
            }
            setIsClickMakeCheckChanged(true);
            // Any non-empty selection enables import, revoke and move together; which of them are
            // visible was already decided by setView() and the tab handlers.
            if (NoteManagerHelper.getInstance().getShareNoteSelector().getSelectedPositions().size() > 0) {//选中某单个或多个后，按钮可用，否则不可用
                img_revoke.setEnabled(true);
                mImgImport.setEnabled(true);
                mImgMove.setEnabled(true);
            } else {
                img_revoke.setEnabled(false);
                mImgImport.setEnabled(false);
                mImgMove.setEnabled(false);
            }
        }
    }

    private List<ShhNoteInfo> getSelectedNotesList() {
        List<ShhNoteInfo> noteInfos = new ArrayList<>();
        // && binds tighter than ||, so folders are excluded for a teacher in share-to-me and for a
        // student in share-to-others. Every other combination uses the adapter's list as returned.
        if (ShhUserManager.INSTANCE.isTeacher() && ShhConstant.CURRENT_SHARE_TYPE == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME ||
                !ShhUserManager.INSTANCE.isTeacher() && ShhConstant.CURRENT_SHARE_TYPE == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS) {
            if (mShhBaseNoteAdapter.getGeniusNoteInfos() != null) {
                for (ShhNoteInfo info : mShhBaseNoteAdapter.getGeniusNoteInfos()) {
                    if (!info.getIsFolder()) {
                        noteInfos.add(info);
                    }
                }
            }
        } else {
            noteInfos = mShhBaseNoteAdapter.getGeniusNoteInfos();
        }
        return noteInfos;
    }

    @Override
    void onShareToMe() {
        resetState();
        if (isManagerActivity()) {
            if(ShhUserManager.INSTANCE.isTeacher()){
                mImgMove.setVisibility(View.VISIBLE);
                mImgMove.setEnabled(false);
                img_revoke.setVisibility(View.GONE);
            }else{
                mImgMove.setVisibility(View.GONE);
                mImgMove.setEnabled(false);
                img_revoke.setVisibility(View.GONE);
            }
        }
        show();
    }

    @Override
    void onShareToOther() {
        resetState();
        if (isManagerActivity()) {
            mImgMove.setVisibility(View.GONE);
            img_revoke.setVisibility(View.VISIBLE);
            mImgImport.setEnabled(false);
            img_revoke.setEnabled(false);
        }
        show();
    }

    private String mKeyWord;//搜索关键字
    /**
     * Clears the cursor, page counter and keyword and sets hasMore back to true; the class filter
     * and the share type are kept. Each path that wants a fresh first page calls this before
     * show().
     */
    private void resetState() {
        isRefreshing = true;
        mNextOffsetTime = null;
        mHasMore = true;
        current_page=0;
        mKeyWord = null;
    }

    @Override
    public void dataSetChanged() {
        resetState();
        show();
    }

    @Override
    protected int getNoteListType() {
        // Matches the adapter type that show() sets, and initNoteListStatus() clears the selector
        // for that same type.
        return 2;
    }

    @Override
    public void show() {
        // The dropdown label follows the current share type, so it stays right after any path that
        // changes the type and reloads.
        if (mTevShare != null) {
            mTevShare.setText(ShhConstant.CURRENT_SHARE_TYPE.equals(GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS) ? R.string.my_shared : R.string.share_to_me);
        }
        // The progress dialog cannot be cancelled by the user; both response callbacks dismiss it.
        showProgressDialogNoCancel(ConstantUtil.getString(R.string.sharedata_loading));
        if (mShhBaseNoteAdapter != null) {
            mShhBaseNoteAdapter.setType(2);
        }

        GeniusAnnotationUtil.isMyShared = ShhConstant.CURRENT_SHARE_TYPE != GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
        final ShhGeniusNoteQueryInfo geniusNoteQueryInfo = new ShhGeniusNoteQueryInfo();
        List<String> classIds = new ArrayList<>();
        classIds.clear();
        // Teachers send class_ids only when the filter class has a non-empty id, and students only
        // when they have a chosen class; otherwise class_ids is not set.
        if (ShhUserManager.INSTANCE.isTeacher()) {

            geniusNoteQueryInfo.user_type = "teacher";
            if (mFilterClass != null && mFilterClass.getClassID() != null && !TextUtils.isEmpty(mFilterClass.getClassID())) {
                classIds.add(mFilterClass.getClassID());
                geniusNoteQueryInfo.class_ids = classIds;
            }
        } else {
            geniusNoteQueryInfo.user_type = "student";
            if(!TextUtils.isEmpty(ShhUserManager.INSTANCE.getUserChosenClassId())){
                classIds.add(ShhUserManager.INSTANCE.getUserChosenClassId());
                geniusNoteQueryInfo.class_ids = classIds;
            }
        }
        geniusNoteQueryInfo.user_code = ShhUserManager.INSTANCE.getUserId();
        // The school id is sent only when a user is logged in.
        if (ShhUserManager.INSTANCE.hasUser()) {
            geniusNoteQueryInfo.school_id = ShhUserManager.INSTANCE.getShhUser().currentSchoolID;
        }
        // A null cursor asks for the first page, 30 entries are requested per page, and a null
        // keyword means a plain listing rather than a search.
        geniusNoteQueryInfo.offset_time = mNextOffsetTime;
        geniusNoteQueryInfo.ps = 30;
        geniusNoteQueryInfo.keyword = mKeyWord;//有keyword即搜索
        // The query is scoped to the currently open book and to the current share type's code.
        ShhHttpManager.queryGeniusNote(geniusNoteQueryInfo, ShhBookUtil.INSTANCE.getCurrentBookUUid(), ShhConstant.CURRENT_SHARE_TYPE.getCode(), new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestType, String data) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(data)) {
                    // The keyword is kept so load-more pages stay within the search; resetState()
                    // and a failed request clear it.
                    try {
                        // The payload under "data" is read as a string and mapped with Gson to
                        // NoteInfoResponse; the cursor and has_more are saved before the activity
                        // check, so they change even if the fragment is gone.
                        JSONObject jsonObject = new JSONObject(data);
                        String exportBookResult = jsonObject.optString("data");
                        Gson gson = new Gson();
                        NoteInfoResponse noteInfoResponse = gson.fromJson(exportBookResult, NoteInfoResponse.class);
                        mNextOffsetTime = noteInfoResponse.getNext_offset_time();
                        mHasMore = noteInfoResponse.isHas_more();
                        List<ShhNoteInfo> noteInfoList = ShhNoteManager.convertNoteInfoResponse2ShhNoteInfos(noteInfoResponse);
                        // Returns before any view work once the activity is gone; the paging
                        // fields above have already been updated.
                        if (getActivity() == null) {//界面已销毁
                            return;
                        }
                        if (isRefreshing) {
                            isRefreshing = false;
                        }
                        // Page zero replaces the list; later pages are appended to mNoteInfos and
                        // the same list is handed back to the adapter. For example, a first load
                        // of 30 followed by one load-more of 30 leaves 60 entries.
                        if (current_page == 0) {
                            mNoteInfos = noteInfoList;
                            recyclerSetData(mNoteInfos);
                        } else {
                            if (noteInfoList != null) {
                                mNoteInfos.addAll(noteInfoList);//加载更多和分页加载数据合并
                            }
                            mShhBaseNoteAdapter.setNoteDataSource(mNoteInfos);
                        }
                        // Once the data is in place, check-all is synced, the refresh and
                        // load-more indicators are stopped and the class selector is re-evaluated.
                        checkIsAllSelect();
                        stopLoading();

                        displaySelectClassView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopLoading();
                    }
                }

            }

            @Override
            public void resultDataMistake(int requestType, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                // A failed request empties the list, stops the indicators, drops the search
                // keyword and shows the failure text in the empty view. With a connection the user
                // is offered a reload dialog; without one a no-network dialog appears.
                recyclerSetData(null);
                dismissProgressDialog();
                stopLoading();
                mKeyWord=null;
                tv_empty_normal.setText(getResources().getString(R.string.get_sharenotes_fail));
                if (NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
                    DialogPlusUtils.getInstance().showTipDialog(getActivity(), getResources().getString(R.string.reload), getResources().getString(R.string.cancel), getResources().getString(R.string.load_sharenote_fail), new OnDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // The retry calls show() without resetState(), so it reuses the
                            // current cursor and page counter; the keyword was already cleared
                            // above.
                            show();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                } else {
                    ShhDialogPlusUtils.getInstance().showHasNoNetDialog(getActivity());
                }
                displaySelectClassView();
            }
        });
    }

    private void checkIsAllSelect() {
        // An empty adapter list leaves check-all as it is. Here the selected count is compared
        // with every adapter entry, folders included, unlike onNoteSelectChanged().
        if (mShhBaseNoteAdapter.getGeniusNoteInfos().size() != 0) {
            mCheckAll.setChecked(NoteManagerHelper.getInstance().getShareNoteSelector().getSelectedPositions().size() == mShhBaseNoteAdapter.getGeniusNoteInfos().size());
        }
    }

    @Override
    public void onAddFolderClick() {
        // Creating a folder needs the server; without a connection the add icon is deselected and
        // a toast is shown.
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            mImgAddFolder.setSelected(false);
            ToastUtil.showToast(getContext().getResources().getString(R.string.no_net_warn));
            return;
        }
        // Opens the folder dialog in create mode (true flag, no folder); only createFileFolder()
        // does work.
        ShhDialogPlusUtils.getInstance().showNoteFolderDialog(getActivity(), new NoteFolderDialogListener<ShhGeniusNoteFolderRequest>() {
            @Override
            public void createFileFolder(ShhGeniusNoteFolderRequest geniusNoteFolderRequest) {//新建文件夹后切换到给我的共享界面
                ShhHttpManager.createGeniusNoteFolder(geniusNoteFolderRequest, new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestType, String data) {
                        // On code 1 the user gets a success toast, and the request's class names
                        // are joined with commas for the log; for example, classes A and B give
                        // "A,B".
                        if(ResponseCodeUtils.getResponseCode(data) == 1){
                            ToastUtil.showToast(R.string.create_task_success);
                            StringBuilder classNames=new StringBuilder();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                for(int i=0;i<jsonArray.length();i++){
                                    classNames.setLength(0);
                                    for(int j=0;j<geniusNoteFolderRequest.classes.size();j++){
                                        classNames.append(geniusNoteFolderRequest.classes.get(j).class_name);
                                        if(j<geniusNoteFolderRequest.classes.size()-1){
                                            classNames.append(",");
                                        }
                                    }
                                }
                                // The share type is switched before onShareToMe() so its show()
                                // queries the share-to-me tab, where the user sees the new folder.
                                ShhConstant.CURRENT_SHARE_TYPE = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
                                onShareToMe();
                                ShhLogManager.INSTANCE.saveCreateShareFolderNoteLog(classNames.toString(),geniusNoteFolderRequest.name,geniusNoteFolderRequest.expire_date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            ToastUtil.showToast(R.string.create_task_fail);
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestType, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                        ToastUtil.showToast(R.string.create_task_fail);
                    }
                });
            }

            @Override
            public void modifyFileFolder(Long aLong, String className, String name, String s1) {

            }
        }, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // Both dialog buttons deselect the add-folder icon, so it does not stay
                // highlighted after the dialog closes.
                mImgAddFolder.setSelected(false);
            }

            @Override
            public void onCancelClick() {
                mImgAddFolder.setSelected(false);
            }
        }, true, null);
    }

    @Override
    protected void setNoSearchView() {
        if (isManagerActivity()) {
            setSelectShareBox(View.VISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            if(ShhConstant.CURRENT_SHARE_TYPE == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME){
                if(ShhUserManager.INSTANCE.isTeacher()){
                    mImgMove.setVisibility(View.VISIBLE);
                    mImgMove.setEnabled(false);
                    img_revoke.setVisibility(View.GONE);
                }else{
                    mImgMove.setVisibility(View.GONE);
                    mImgMove.setEnabled(false);
                    img_revoke.setVisibility(View.GONE);
                }
            } else if(ShhConstant.CURRENT_SHARE_TYPE == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS){
                mImgMove.setVisibility(View.GONE);
                img_revoke.setVisibility(View.VISIBLE);
            }

            mImgShare.setImageResource(R.drawable.share_n);
        } else {
            if(!ShhUserManager.INSTANCE.isTeacher()){
                setSelectShareBox(View.VISIBLE);
                mImgAddFolder.setVisibility(View.GONE);
                mImgSearch.setVisibility(View.VISIBLE);
                mTevManage.setVisibility(View.VISIBLE);
                setSelectClassBox(View.GONE);
            }else{
                setSelectClassBox(View.VISIBLE);
                setSelectShareBox(View.VISIBLE);
                mImgAddFolder.setVisibility(View.VISIBLE);
                mImgSearch.setVisibility(View.VISIBLE);
                mTevManage.setVisibility(View.VISIBLE);
                mSelectCatalogBox.setVisibility(View.INVISIBLE);
            }
        }
        displaySelectClassView();
    }

    @Override
    protected void searchByKeyWord(String mKeyWord) {
        searchShareNoteByKey(mKeyWord);
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
    }

    @Override
    protected void functionMenuUnable() {
        mImgImport.setEnabled(false);
        mImgMove.setEnabled(false);
        img_revoke.setEnabled(false);
    }

    @Override
    protected void initNoteListStatus() {
        // Clears the selector registered for the adapter's type; show() sets that type to 2.
        NoteManagerHelper.getInstance().clearSelectorByType(mShhBaseNoteAdapter.getType());
    }

    @Override
    public void initManagerListStatus() {
        // Clears the share selection, then setView() puts the toolbar back to its disabled,
        // unchecked starting state.
        NoteManagerHelper.getInstance().getShareNoteSelector().clearSelections();
        setView();
    }

    private void searchShareNoteByKey(String keyword) {
        // resetState() clears mKeyWord, so the keyword has to be assigned after it and before
        // show().
        resetState();
        //获取可搜索数据
        mKeyWord = keyword;
        show();
    }

    @Override
    protected void checkAll() {
        // Only disables buttons when the selection is empty and never enables any; enabling is
        // left to onNoteSelectChanged(). Students have no move button to disable in share-to-me.
        if (isManagerActivity()) {
            if(ShhUserManager.INSTANCE.isTeacher()){
                if (mShhBaseNoteAdapter.getSelectNoteInfos().size() == 0) {//没有选择任何笔记 此时不可以编辑
                    if (GeniusAnnotationUtil.isMyShared) {
                        mImgImport.setEnabled(false);
                        img_revoke.setEnabled(false);
                    } else {
                        mImgImport.setEnabled(false);
                        mImgMove.setEnabled(false);
                    }
                }
            }else{
                if (mShhBaseNoteAdapter.getSelectNoteInfos().size() == 0) {//没有选择任何笔记 此时不可以编辑
                    if (GeniusAnnotationUtil.isMyShared) {
                        mImgImport.setEnabled(false);
                        img_revoke.setEnabled(false);
                    } else {
                        mImgImport.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    protected void showSearchView() {
        // Opens search with an empty, focused field and hides the class selector, the search icon
        // and the catalog box while the search box is shown.
        super.showSearchView();
        mSearchEdit.setText("");
        mSearchEdit.requestFocus();
        setSelectClassBox(View.GONE);
        mImgSearch.setVisibility(View.GONE);
        setSearchNoteBox(View.VISIBLE);
        setSelectCatalogBox(View.GONE);
    }

    @Override
    protected void filterClassbyName(ClassInfo classInfo) {
        resetState();
        mFilterClass = classInfo;
        show();
    }

    @Override
    protected void import2LocalNote() {//导入多条笔记到我的笔记
        // Imports the selection as a share import only in manager mode and only when something is
        // selected.
        if (isManagerActivity() && mShhBaseNoteAdapter.getSelectNoteInfos().size() != 0) {//管理界面
            importNoteToLocal(mShhBaseNoteAdapter.getSelectNoteInfos(), ShhNoteTransportUtil.NoteImportType.TYPE_SHARE);
        }
    }

    @Override
    public void import2LocalFinish() {
        super.import2LocalFinish();
        if (isManagerActivity()) {
            initManagerListStatus();
            onRefresh();
        }
        if (mCheckAll.isChecked()) {
            mCheckAll.setChecked(false);
            checkAll();
        } else {
            setView();
        }
        dismissProgressDialog();
    }

    @Override
    protected void revokeShareNote() {
        // Revokes the current selection; a null or empty selection does nothing.
        if (mShhBaseNoteAdapter.getSelectNoteInfos() != null && mShhBaseNoteAdapter.getSelectNoteInfos().size() > 0) {
            revoke(mShhBaseNoteAdapter.getSelectNoteInfos());
        }
    }

    /**
     * Splits the entries into folder ids (folder_id turned into a Long) and note share ids, then
     * revokes both in one request. The revoke log is saved on both success and failure, and both
     * paths end by clearing the selection and reloading from the first page.
     */
    private void revoke(final ArrayList<ShhNoteInfo> noteInfos) {if (noteInfos == null || noteInfos.isEmpty()) {
        return;
    }

        final ArrayList<Long> ids_note = new ArrayList<Long>();
        final ArrayList<Long> ids_folder = new ArrayList<Long>();
        boolean isFolder = false;
        for (ShhNoteInfo info : noteInfos) {
            if (info.getIsFolder()) {
                isFolder = true;
                ids_folder.add(Long.valueOf(info.getFolder_id()));
            } else {
                ids_note.add(info.share_id);
            }
        }
        // Copied into a final local so the anonymous callback below can capture it.
        final boolean finalIsFolder = isFolder;
        ShhHttpManager.revertGeniusNote(ids_note, ids_folder, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestType, String data) {
                try {
                    ShhNoteTransportUtil.INSTANCE.saveRevokeLog(noteInfos);
                    if (finalIsFolder) {
                        // When any folder is involved, the counts come from data.successCount and
                        // data.allCount; for example, allCount 5 and successCount 3 give failNum 2
                        // and the partial-result toast.
                        if (ResponseCodeUtils.getResponseCode(data) == 1) {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            int success = jsonObject1.optInt("successCount");
                            int failNum = jsonObject1.optInt("allCount") - success;
                            if (failNum == 0) {
                                //成功
                                ToastUtil.showToast(R.string.revert_success_tip);
                            } else {//部分失败
                                ToastUtil.showToast("\u64a4\u9500\u6210\u529f" + success + "\u4e2a\uff0c\u64a4\u9500\u5931\u8d25" + failNum + "\u4e2a");
                            }
                        } else {
                            ToastUtil.showToast(R.string.revert_fail_tip);
                        }
                    }else{
                        if (ResponseCodeUtils.getResponseCode(data) == 1) {
                            JSONObject jsonObject = new JSONObject(data);
                            int success = jsonObject.optInt("data");
                            int failNum = noteInfos.size() - success;
                            if (success == 0) {
                                //成功
                                ToastUtil.showToast(R.string.revert_success_tip);
                            } else {//部分失败
                                ToastUtil.showToast("\u64a4\u9500\u6210\u529f" + failNum + "\u4e2a\uff0c\u64a4\u9500\u5931\u8d25" + success + "\u4e2a");
                            }
                        } else {
                            ToastUtil.showToast(R.string.revert_fail_tip);
                        }
                    }
                    // The selection is cleared first so the reload below does not keep stale
                    // selected positions, then the buttons are disabled and the list is fetched
                    // again from the first page.
                    if (isManagerActivity()) {
                        initManagerListStatus();
                    }
                    functionMenuUnable();
                    resetState();
                    show();
                    if (mCheckAll.isChecked()) {
                        mCheckAll.setChecked(false);
                        checkAll();
                    } else {
                        setView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int requestType, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                // The failure path clears and reloads the same way as the success path, refreshes
                // the adapter in manager mode, and then shows a revoke-failure dialog based on the
                // network state.
                ShhNoteTransportUtil.INSTANCE.saveRevokeLog(noteInfos);
                if (isManagerActivity()) {
                    initManagerListStatus();
                    mShhBaseNoteAdapter.notifyDataSetChanged();
                }
                functionMenuUnable();
                resetState();
                show();
                if (mCheckAll.isChecked()) {
                    mCheckAll.setChecked(false);
                    checkAll();
                } else {
                    setView();
                }
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.revert_fail_tip));
            }
        });
    }

    @Override
    protected void onMoveClick() {
        if (mShhBaseNoteAdapter.getSelectNoteInfos() != null && mShhBaseNoteAdapter.getSelectNoteInfos().size() > 0) {
            requestShareFolders(mShhBaseNoteAdapter.getSelectNoteInfos());
        }
    }

    /**
     * The class id is taken from the first entry, falling back to the user's chosen class and then
     * to an empty string. Folders are requested for that class, the user and the current book, and
     * a non-empty "data" string is handed to onGetShareFolders().
     */
    private void requestShareFolders(final List<ShhNoteInfo> geniusNoteInfoList) {
        if (geniusNoteInfoList == null || geniusNoteInfoList.size() <= 0) {
            return;
        }
        String mClassId;
        if (geniusNoteInfoList.get(0).getClassID() == null) {
            mClassId = ShhUserManager.INSTANCE.getUserChosenClassId();
        } else {
            mClassId = geniusNoteInfoList.get(0).getClassID();
        }
        mClassId= TextUtils.isEmpty(mClassId)?"":mClassId;
        ShhHttpManager.getShareFolders(mClassId, ShhUserManager.INSTANCE.getUserId(), ShhBookUtil.INSTANCE.getCurrentBookUUid(), new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestType, String data) {
                //取出任务文件夹数据
                String mFolderData = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws when "data" is missing; the catch leaves mFolderData null,
                    // which leads to the no-data toast below.
                    mFolderData = jsonObject.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(mFolderData)) {
                    onGetShareFolders(mFolderData, geniusNoteInfoList);
                } else {//无数据时提示
                    ToastUtil.showToast("\u6682\u65e0\u53ef\u79fb\u52a8\u5230\u7684\u4efb\u52a1\uff01");
                }
            }

            @Override
            public void resultDataMistake(int requestType, FProtocol.NetDataProtocol.ResponseStatus status, String data) {
                ToastUtil.showToast("\u83b7\u53d6\u4efb\u52a1\u5217\u8868\u5931\u8d25\uff01");
            }
        });
    }

    @Override
    public void catalogSelectChange(){

    }

    public interface OnSearchNotesInFolderDone{
        //在文件夹内搜索笔记完毕
        void onSearchNotesInFolderDone();
    }
}
