/*
 * Shows the current book's locally stored notes in a list that switches between individual notes
 * (adapter type 0) and archive folders built from labels (adapter type 4), in either a plain or a
 * manager mode. Selection lives in the shared multi-selectors of NoteManagerHelper, and the
 * check-all box, toolbar icons and selected count are recomputed from them. Upload and share both
 * go through arrangeNoteData, which sends each note's attachment first, counts every request as
 * finished, and only then calls the batch upload or share request. Deletion, filing into folders
 * and import events write to the greenDAO session and then reload the list through dataSetChanged
 * or onRefresh.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.book.detail.bean.NoteShareResponse;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;
import com.ixneren.genius.dialog.impl.UpLoadFileDialog;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.listener.NoteDialogOperateListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.model.HttpResult;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.bean.StuShareBean;
import com.ixneren.genius.shh.book.detail.dialog.ShhUploadAndShareDialog;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao;
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao;
import com.ixneren.genius.shh.entity.ShhGeniusNoteRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteShareRequest;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.FileUtils;
import com.ixneren.net.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Local-note tab of the base note list; it is also the cancel listener of the upload progress
 * dialog and is passed as the listener argument whenever the upload-and-share dialog is opened.
 */
public class ShhLocalNoteFragment extends ShhBaseNoteListFragment implements UpLoadFileDialog.OnUpLoadFileCancel, NoteDialogOperateListener {
    private static final String TAG = ShhLocalNoteFragment.class.getSimpleName();

    /**
     * Keeps dialogs from stacking: set when the upload or share dialog opens and cleared by
     * dismiss listeners, onCancel, onCancelClick and the delete confirmations; while it is true,
     * onUpload, onShare and onActionClick return without doing anything.
     */
    private boolean isShowDialog = false;

    @Override
    public List<ShhNoteInfo> getNoteInfoList() {
        // Reads every note of the currently open book from the database; the "all" catalog entry
        // uses it to reset the list.
        return ShhNoteManager.queryShhNoteInfoInBook(ShhBookUtil.INSTANCE.getCurrentBookUUid());
    }

    @Override
    public void onShow() {
        // The search text is cleared before the search view is dismissed, so the list comes back
        // unfiltered each time the tab is shown.
        mSearchEdit.setText("");
        onDismissSearchView();
    }

    @Override
    protected int getRightMenuBackground(int position, int viewType) {
        return R.drawable.selector_red;
    }

    @Override
    protected String getRightMenuString(int position, int viewType) {
        return getString(R.string.delete);
    }

    @Override
    public void onRefresh() {
        // Manager mode clears the selector of the current type and disables the toolbar actions;
        // plain mode clears the selection of the current list type and hides the footer.
        if (isManagerActivity()) {
            initManagerListStatus();
        } else {
            initNoteListStatus();
        }

        // Both branches stop the pull-to-refresh spinner and then rebuild the list through
        // onDismissSearchView, which reloads notes or folders depending on the adapter type.
        mRefreshLayout.setRefreshing(false);
        onDismissSearchView();
    }

    @Override
    protected void onLoadMore() {
        // Reports load-more as finished with no further pages, since the list is read in full from
        // the local database.
        mRecyclerView.loadMoreFinish(true, false);
    }

    @Override
    protected void onItemClick(View v, int position) {
        // Type 0 is the note list: a tap either toggles selection or opens the note.
        if (mShhBaseNoteAdapter.getType() == 0) {
            if (mShhBaseNoteAdapter.isAlreadySetData()) {
                final ShhNoteInfo annotationInfo = mShhBaseNoteAdapter.getGeniusNoteInfos().get(position);
                final int pageIndex = annotationInfo.getPageIndex(); // 页码
                // In selection mode the tap toggles the position in the local-note selector (with
                // id 0L) and posts NOTE_SELECT_CHANGED so the selection-dependent UI is
                // recomputed; otherwise it navigates to the note.
                if (NoteManagerHelper.getInstance().getLocalNoteSelector().isSelectable()) {
                    boolean selected = NoteManagerHelper.getInstance().getLocalNoteSelector().isSelected(position, 0L);
                    NoteManagerHelper.getInstance().getLocalNoteSelector().setSelected(position, 0L, !selected);
                    mShhBaseNoteAdapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, 0));
                } else {
                    if (annotationListener != null) {
                        // The note detail is delivered after a 200 ms delay when the page jump
                        // succeeded, so it arrives after the reader has switched pages; when the
                        // jump failed it is posted with no delay. A viewing log is saved in both
                        // cases.
                        boolean isSuccess = annotationListener.jump2Page(pageIndex, JumpPageType.NOTE.getCode());
                        // 延时回调笔记详情
                        if (mRootView != null) {
                            mRootView.postDelayed(() -> annotationListener.onAnnotationSelected(annotationInfo), isSuccess ? 200 : 0);
                        }

                        ShhLogManager.INSTANCE.saveLookNoteLog(annotationInfo);
                    }
                }
            }

        } else if (mShhBaseNoteAdapter.getType() == 4) {

            // Folder rows carry the label's server id, which the posted event uses to open that
            // folder's details in manager context.
            final ShhNoteInfo tagInfo = mShhBaseNoteAdapter.getGeniusNoteInfos().get(position);
            NoteEvent event = new NoteEvent(NoteEvent.NOTE_SHOW_FILE_DETAIL); // 文件夹
            event.setParam(tagInfo.getLabelServerId());
            event.setType(1);
            event.setManagerActivity(true);
            EventBus.getDefault().post(event);

        }
    }

    @Override
    protected void setView() {
        // Sets up the toolbar for the two modes. Manager mode shows search, filter, tag, upload,
        // delete, check-all and the folder button, but starts upload, delete and the folder button
        // disabled until something is selected; plain mode shows only search, upload and the
        // manage entry.
        setSelectCatalogBox(View.VISIBLE);

        if (isManagerActivity()) {
            setSelectShareBox(View.GONE);
            setSelectClassBox(View.GONE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgTag.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);

            mImgNoteFile.setVisibility(View.VISIBLE);
            setNoteFileSelectBox(View.VISIBLE);

            mImgNoteFile.setEnabled(false);
            mImgUpload.setEnabled(false);
            mImgDelete.setEnabled(false);
        } else {
            mImgSearch.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);

            setNoteFileSelectBox(View.GONE);
        }

    }

    @Override
    public void onUpload() {
        // Opening is ignored while another dialog is showing; the dismiss listener below clears
        // the flag and unselects the upload icon.
        if (isShowDialog) return;

        isShowDialog = true;
        ShhUploadAndShareDialog uploadAndShareDialog = ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), false, false, this);
        // Listeners are attached only when the helper returns a dialog.
        if (uploadAndShareDialog != null) {
            uploadAndShareDialog.setOnDismissListener(dialog -> {
                isShowDialog = false;
                mImgUpload.setSelected(false);
            });

            uploadAndShareDialog.setOnCancleClickListener(new OnDialogClickListener() {
                @Override
                public void onConfirmClick() {

                }

                @Override
                public void onCancelClick() {
                    // Cancelling from the dialog rebuilds the list and clears selections through
                    // onRefresh.
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onShare() {
        // The dialog is opened with its first flag true, for sharing rather than uploading; no
        // dismiss listener is attached here, so isShowDialog is cleared through onCancel or
        // onCancelClick.
        super.onShare();
        if (isShowDialog) return;

        isShowDialog = true;
        ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), true, false,this);
    }

    @Override
    public void dataSetChanged() {
        // mNoteInfos is always re-read first, so the default branch sees notes added or removed
        // since the last load.
        mNoteInfos = ShhNoteManager.queryShhNoteInfoInBook(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        // 笔记列表
        if (mShhBaseNoteAdapter != null) {
            // The list is rebuilt according to currentRsesultType: 1 re-runs the current search
            // text, 2 reloads the rows already shown by their annotation ids so filtered rows get
            // fresh data, and any other value shows the selected catalog range or the whole book.
            if (currentRsesultType == 1) { //查询

                List<ShhNoteInfo> tempList = searchNoteByKey(mSearchEdit.getText().toString()); // 获取搜索结果
                recyclerSetData(tempList);

            } else if (currentRsesultType == 2) { //筛选

                final List<ShhNoteInfo> noteInfos = mShhBaseNoteAdapter.getGeniusNoteInfos();
                // An empty filtered list is left as it is rather than reloaded, and rows without
                // an annotation id drop out of the reload.
                if (noteInfos != null && !noteInfos.isEmpty()) {
                    List<Long> ids = new ArrayList<>();
                    for (ShhNoteInfo shhNoteInfo : noteInfos) {
                        if (shhNoteInfo.getAnnotationId() != null) {
                            ids.add(shhNoteInfo.getAnnotationId());
                        }
                    }
                    recyclerSetData(ShhNoteManager.queryShhNoteInfoByIds(ids));
                }

            } else {
                List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
                if (selected_catalog != null) {
                    // Catalog bounds are shifted down by one, the same shift used when jumping to
                    // a catalog's start page; for example, a catalog spanning pages 10 to 12
                    // queries page indices 9 through 11.
                    shhNoteInfos = ShhNoteManager.queryShhNoteInfosByPageIndex(ShhBookUtil.INSTANCE.getCurrentBookUUid(),selected_catalog.getPdf_start_page()-1,selected_catalog.getPdf_end_page()-1);
                } else {
                    // With no catalog selected, the full book list is shown only when a current
                    // book exists; otherwise an empty list is set.
                    if (ShhBookUtil.INSTANCE.getCurrentShhBook() != null) {
                        shhNoteInfos = mNoteInfos;
                    }
                }
                recyclerSetData(shhNoteInfos);
            }
        }

        if (mShhBaseNoteAdapter != null && mTevNumber != null) {
            // The selected count is rendered with its number in red through an HTML font tag; for
            // example, 3 selected notes show "已选择 3条笔记" with the 3 in red.
            String str = "已选择 <font color='#ff0000'>" + mShhBaseNoteAdapter.getSelectNoteInfos().size() + "</font>条笔记";
            final Spanned result = Html.fromHtml(str);
            mTevNumber.setText(result);
        }
    }

    public void onDismissSearchView() {
        // After the search view closes, the list is rebuilt for the current adapter type;
        // openNoteList and openNoteFile both go through switchListStatus, which unchecks
        // check-all.
        super.dismissSearchView();

        if (mShhBaseNoteAdapter.getType() == 0) {
            openNoteList();
        } else if (mShhBaseNoteAdapter.getType() == 4) {
            openNoteFile();
        }

        // 查询与选中记录不符时 全选状态不选中
        if (isManagerActivity() && mCheckAll.isChecked() && mShhBaseNoteAdapter.getSelectNoteInfos().size() != mShhBaseNoteAdapter.getGeniusNoteInfos().size()) {
            mCheckAll.setChecked(false);
        }
    }

    @Override
    protected void setNoSearchView() {
        // Restores the toolbar after search is closed; unlike setView, it does not change the
        // enabled state of upload, delete or the folder button.
        setSelectCatalogBox(View.VISIBLE);//展示目录列表
        if (isManagerActivity()) {
            setSelectShareBox(View.GONE);
            setSelectClassBox(View.GONE);

            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgTag.setVisibility(View.VISIBLE);
            mImgNoteFile.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
        } else {
            mImgSearch.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        if (mRecyclerView != null && mShhBaseNoteAdapter != null) {
            // Forces the note-list type and reloads the whole book, ignoring any catalog
            // selection; it does nothing before the recycler view and adapter exist.
            mShhBaseNoteAdapter.setType(0);
            mNoteInfos = ShhNoteManager.queryShhNoteInfoInBook(ShhBookUtil.INSTANCE.getCurrentBookUUid());
            recyclerSetData(mNoteInfos);
        }
    }

    @Override
    protected void searchByKeyWord(String keyWord) {
        // Hides the folder selector and records search mode, so later dataSetChanged calls re-run
        // this search. In manager mode the check-all box is cleared and the selection-dependent
        // buttons are disabled, because the visible rows changed.
        setNoteFileSelectBox(View.GONE);
        setCurrentRsesultType(1);
        List<ShhNoteInfo> result = searchNoteByKey(keyWord); // 获取搜索结果
        recyclerSetData(result);

        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
    }

    /**
     * Number of attachments uploaded successfully in the current batch, shown in the progress
     * dialog; initUpLoadStatus resets it.
     */
    int currentNum = 0;
    /**
     * dataSetChanged and initManagerListStatus branch on this value; the latter resets selection
     * only in mode 0.
     */
    private int currentRsesultType = 0; // 0 默认全展示 ；1 搜索 ；2 筛选

    @Override
    protected int getNoteListType() {
        return mShhBaseNoteAdapter.getType();
    }

    @Override
    protected void functionMenuUnable() {
        // Disables the three selection-dependent actions; called whenever the selection becomes
        // empty or the visible rows change.
        mImgUpload.setEnabled(false);
        mImgDelete.setEnabled(false);
        mImgNoteFile.setEnabled(false);
    }

    @Override
    protected void initNoteListStatus() {
        // Plain-mode reset: unhighlights upload and share, disables the folder button, clears the
        // selector matching the current list type and hides the footer.
        mImgUpload.setSelected(false);
        mImgShare.setSelected(false);
        mImgNoteFile.setEnabled(false);
        NoteManagerHelper.getInstance().clearSelectorByType(mShhBaseNoteAdapter.getType());
        mFootView.setVisibility(View.GONE);
    }

    @Override
    public void initManagerListStatus() {
        // Only the default result mode resets selection; while a search or filter is active, this
        // method leaves everything unchanged.
        if (currentRsesultType == 0) {
            MultiSelector manager;
            // Type 0 uses the local-note selector; any other type uses the folder selector.
            if (mShhBaseNoteAdapter.getType() == 0) {
                manager = NoteManagerHelper.getInstance().getLocalNoteSelector();
            } else {
                manager = NoteManagerHelper.getInstance().getFileNoteSelector();
            }

            manager.clearSelections();
            mCheckAll.setChecked(false);
            mImgScreen.setSelected(false);
            mImgDelete.setSelected(false);
            mFilterBox.setVisibility(View.GONE);

            if (isManagerActivity()) {
                setNoteFileSelectBox(View.VISIBLE);
            }

            functionMenuUnable();
        }
    }

    /**
     * 管理状态下点击全选按钮事件
     */
    @Override
    protected void checkAll() {
        // Only manager mode reacts. Checking selects every visible row and enables upload, delete
        // and the folder button when rows exist; unchecking disables them and clears the selector
        // of the current type.
        if (isManagerActivity()) {
            if (mCheckAll.isChecked()) {
                // 改变其他功能状态
                if (mShhBaseNoteAdapter.getGeniusNoteInfos() != null && !mShhBaseNoteAdapter.getGeniusNoteInfos().isEmpty()) {
                    mImgUpload.setEnabled(true);
                    mImgDelete.setEnabled(true);
                    mImgNoteFile.setEnabled(true);
                }

                if (mShhBaseNoteAdapter != null) {
                    // Rows are selected by position, with the note's annotation id in the note
                    // list or the label server id in the folder list; for example, three folder
                    // rows set positions 0, 1 and 2.
                    for (int i = 0; i < mShhBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                        if (mShhBaseNoteAdapter.getType() == 0) {
                            NoteManagerHelper.getInstance().getLocalNoteSelector().setSelected(i, mShhBaseNoteAdapter.getGeniusNoteInfos().get(i).getAnnotationId(), true);
                        } else if (mShhBaseNoteAdapter.getType() == 4) {
                            NoteManagerHelper.getInstance().getFileNoteSelector().setSelected(i, mShhBaseNoteAdapter.getGeniusNoteInfos().get(i).getLabelServerId(), true);
                        }
                    }
                }
            } else {
                mImgUpload.setEnabled(false);
                mImgDelete.setEnabled(false);
                mImgNoteFile.setEnabled(false);

                if (mShhBaseNoteAdapter.getType() == 0) {
                    NoteManagerHelper.getInstance().getLocalNoteSelector().clearSelections();
                } else if (mShhBaseNoteAdapter.getType() == 4) {
                    NoteManagerHelper.getInstance().getFileNoteSelector().clearSelections();
                }
            }

            if (mShhBaseNoteAdapter != null) {
                // A full redraw is needed because every row's checkbox may have changed.
                mShhBaseNoteAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActionClick() {
        if (isShowDialog) return;

        // At least one position must be selected in the local-note selector, whatever the list
        // type, before the upload dialog opens; its dismiss listener clears the guard flag.
        if (NoteManagerHelper.getInstance().getLocalNoteSelector().getSelectedPositions().size() <= 0) {
            ToastUtil.showToast("请先选择笔记");
        } else {
            ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), false, false,this)
                    .setOnDismissListener(dialog -> isShowDialog = false);
            isShowDialog = true;
        }
    }

    @Override
    protected void menuItemEvent(SwipeMenuBridge menu, final int position1) {
        // Swipe-menu delete: after confirmation, only plain mode deletes the note at that
        // position, through the annotation listener, and then resets the plain-mode selection
        // state.
        super.menuItemEvent(menu, position1);
        DialogPlusUtils.getInstance().showTipDialog(getActivity(), getResources().getString(R.string.confirm_delete), getResources().getString(R.string.cancel), getResources().getString(R.string.warm_delete), new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (!isManagerActivity()) { // 非管理模式 删除笔记
                    final ShhNoteInfo geniusNoteInfo = mShhBaseNoteAdapter.getGeniusNoteInfos().get(position1);
                    if (annotationListener != null) {
                        annotationListener.deleteAnnotationInfo(geniusNoteInfo);
                    }
                    initNoteListStatus();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    protected void showSearchView() {
        // Clears and focuses the search field, hides the search icon and catalog selector and
        // shows the search box; plain mode also hides the check-all box.
        super.showSearchView();
        mSearchEdit.setText("");
        mSearchEdit.requestFocus();

        if (isManagerActivity()) {
            mImgSearch.setVisibility(View.GONE);//管理模式点击之后隐藏搜索按钮
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
        } else {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
            mCheckAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {

        // Catalog selection. Only the note list reacts: position 0 is the "all" entry and clears
        // the catalog, and any other position filters notes to that catalog's page range.
        super.onItemClick(position);

        if (mShhBaseNoteAdapter.getType() == 0) {

            if (position == 0) {
                // The chosen title is saved under current_index_title in the "data" MMKV store,
                // which catalogSelectChange later compares with selected_catalog; the "all" entry
                // stores an empty title.
                MMKV.mmkvWithID("data").putString("current_index_title", "");
                ShhBookMetaDataManager.INSTANCE.setCatalogByClick("全部");
                selected_catalog = null;
                recyclerSetData(getNoteInfoList());
            } else {
                selected_catalog = mCatalogInfos.get(position);
                if (selected_catalog != null) {
                    MMKV.mmkvWithID("data").putString("current_index_title", selected_catalog.getTitle());
                    ShhBookMetaDataManager.INSTANCE.setCatalogByClick(selected_catalog.getTitle());
                    List<ShhNoteInfo> selectedlist = ShhNoteManager.queryShhNoteInfosByPageIndex(ShhBookUtil.INSTANCE.getCurrentBookUUid(), selected_catalog.getPdf_start_page() - 1, selected_catalog.getPdf_end_page() - 1);
                    recyclerSetData(selectedlist);
                }
            }

            // The title-change event is posted after the list is updated, for either choice.
            NoteEvent eventType = new NoteEvent(NoteEvent.PAGE_TITLE_CHANGE);
            EventBus.getDefault().post(eventType);

            // The reader also jumps to the catalog's start page minus one; for position 0 this
            // uses the first catalog entry's start page.
            if (annotationListener != null)
                annotationListener.jump2Page(mCatalogInfos.get(position).getPdf_start_page() - 1, JumpPageType.CATALOG.getCode());

        } else {
            mShhBaseNoteAdapter.getType();
        }
    }

    @Override
    public void studentShare2Teacher(int which, String userCode, final String roomName) {

    }

    @Override
    public void catalogSelectChange() {
        //如果选择的目录发生变化，则刷新
        if (!TextUtils.equals(MMKV.mmkvWithID("data").getString("current_index_title", ""), selected_catalog == null ? "" : selected_catalog.getTitle())) {
            getCurrentPageCatalog(); // 刷新当前页面目录
            // Once getCurrentPageCatalog has updated the selection, the label shows the catalog
            // title or the localized "all" text, and onRefresh rebuilds the list.
            mTevCatalog.setText(selected_catalog == null ? getResources().getString(R.string.all) : selected_catalog.getTitle());
            onRefresh();
        }
    }

    @Override
    public void teacherShare2Student(Map<String, String> selectClassInfoList, String taskName) {

    }

    @Override
    public String getActionText() {
        return getString(R.string.upload_to_cloud);
    }

    @Override
    public void onNoteSelectChanged() {
        super.onNoteSelectChanged();

        MultiSelector manager;
        if (mShhBaseNoteAdapter.getType() == 0) {
            manager = NoteManagerHelper.getInstance().getLocalNoteSelector();
        } else {
            manager = NoteManagerHelper.getInstance().getFileNoteSelector();
        }

        // In manager mode the check-all box mirrors whether every visible row is selected: 4 of 4
        // checks it and 3 of 4 clears it. The click flag is false only while the box is set, and
        // is restored to true afterwards.
        if (getNoteAdapter() != null && isManagerActivity()) {
            setIsClickMakeCheckChanged(false);
            if (manager.getSelectedPositions().size() == getNoteAdapter().getGeniusNoteInfos().size()) {
                mCheckAll.setChecked(true);
            } else {
                mCheckAll.setChecked(false);
            }

            setIsClickMakeCheckChanged(true);

            // In manager mode, upload, delete and the folder button are enabled exactly when at
            // least one position is selected in the current type's selector.
            if (manager.getSelectedPositions().size() > 0) {
                mImgNoteFile.setEnabled(true);
                mImgUpload.setEnabled(true);
                mImgDelete.setEnabled(true);
            } else {
                mImgNoteFile.setEnabled(false);
                mImgUpload.setEnabled(false);
                mImgDelete.setEnabled(false);
            }
        }
    }

    @Override
    public void upload2CloudNote() { // 批量上传
        // An empty selection is refused with a toast. Otherwise the network is marked busy, a
        // non-cancelable progress dialog is shown, the selected rows are flagged as uploading, and
        // the attachment phase starts with the upload flag and no share target.
        if (mShhBaseNoteAdapter.getSelectNoteInfos() == null || mShhBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
            ToastUtil.showToast("请选择笔记");
            return;
        }

        ShhCompResDownloadUtil.onNetWorkBusy();
        showProgressDialogNoCancel(getString(R.string.updating));
        setUploadingStatus(true);
        arrangeNoteData(true, 0, null, null, null, null);
    }

    /**
     * 修改笔记上传状态
     *
     * @param uploadFlag true是上传状态 false 非上传状态
     */
    private void setUploadingStatus(boolean uploadFlag) {
        // Sets the uploading flag on each selected note and redraws the list; the flag is cleared
        // again when the batch finishes or fails.
        for (ShhNoteInfo shhNoteInfo : mShhBaseNoteAdapter.getSelectNoteInfos()) {
            shhNoteInfo.isUploading = uploadFlag;
        }
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {

        // Dialog cancel: clears the guard flag and unhighlights the share icon.
        isShowDialog = false;
        mImgShare.setSelected(false);
    }

    @Override
    public void share2Other(int which, String userCode, ShareSelectAdapterBean shareClass, Map<String, String> selectClassList, final String roomName) {
        // Makes the same entry checks as upload2CloudNote, but the rows are not flagged as
        // uploading, and the share target (which, userCode, class, class map, room name) is passed
        // through to the share request.
        if (mShhBaseNoteAdapter.getSelectNoteInfos() == null || mShhBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
            ToastUtil.showToast("请选择笔记");
            return;
        }

        ShhCompResDownloadUtil.onNetWorkBusy();
        showProgressDialogNoCancel(getString(R.string.sharing));
        arrangeNoteData(false, which, userCode, shareClass, selectClassList, roomName);
    }

    /**
     * Requests built for the current batch; arrangeNoteData and its callbacks compare the finished
     * counter with its size, and batchUploadNotes uses it to work out how many failed.
     */
    private List<ShhGeniusNoteRequest> selectNoteRequests;
    /**
     * Counts requests finished in any way: skipped note types, already-uploaded notes, and each
     * attachment that succeeded or, for upload, failed.
     */
    private int index_uploadAttachs;// 笔记基础信息批量上传后，单个上传笔记附件
    private boolean isShareFailed; //为了只通知服务器一次 只有一张失败返回这个参数就为true
    private long totalFileSize; // 上传文件总大小
    /**
     * Set by onUpLoadFileCancel; it stops the loop from starting more attachment uploads and makes
     * batchUploadNotes take its failure branch.
     */
    private boolean isUpLoadCancel;// 上传进程是否被取消（dialog消失）
    /**
     * Filled only in upload mode; these requests are removed from the batch before the notes
     * themselves are sent.
     */
    private List<ShhGeniusNoteRequest> failedNoteRequests = new ArrayList<>(); // 本次附件上传失败的笔记
    private UpLoadFileDialog upLoadFileDialog;
    /**
     * The dialog receives the whole map on each progress tick and sums the progress from it.
     */
    private ConcurrentHashMap<Integer, Double> map_countSize; // 每个附件已上传的大小

    /**
     * Runs in two phases. First each selected note's attachment is uploaded on its own; then, when
     * index_uploadAttachs reaches the number of requests, checkCouldUploadShare sends the batch
     * upload or share. The note list uses the selected notes directly, while the folder list
     * expands the selected folders into the notes filed in them.
     */
    public void arrangeNoteData(final boolean isUpload, final int which, final String userCode, final ShareSelectAdapterBean shareClass, final Map<String, String> selectClassList, final String roomName) {
        List<ShhNoteInfo> geniusNoteInfos = new ArrayList<>();
        if (mShhBaseNoteAdapter.getType() == 0) {
            geniusNoteInfos = mShhBaseNoteAdapter.getSelectNoteInfos();
        } else if (mShhBaseNoteAdapter.getType() == 4) {
            geniusNoteInfos = getHasFilesNotes(isUpload, mShhBaseNoteAdapter.getSelectNoteInfos());
        }
        // An empty result undoes the busy state, the uploading flags and any progress dialog
        // before returning.
        if (geniusNoteInfos.isEmpty()) {
            ToastUtil.showToast("未选中笔记");
            setUploadingStatus(false);
            ShhCompResDownloadUtil.onNetWorkFree();
            dismissUpLoadDialog();
            return;
        }

        // Builds one request per note, passing the current page size to the converter.
        selectNoteRequests = ShhNoteManager.convert2UploadGeniusNoteRequestBeans(geniusNoteInfos, getCurrentPageSize());

        // 统计文件总大小
        List<ShhGeniusNoteRequest> fileRequests = new ArrayList<>();
        // Only requests whose note type is none of the four listed and that have no positive
        // server id carry a file still to upload; these define the file count and total size
        // shown.
        for (int i = 0; i < selectNoteRequests.size(); i++) {
            ShhGeniusNoteRequest geniusNoteRequest = selectNoteRequests.get(i);
            int noteType = ConstantUtil.convert2GeniusNoteType(geniusNoteRequest.note_type);
            if (1 != noteType && 7 != noteType && 13 != noteType && 15 != noteType) {
                if (geniusNoteRequest.id == null || geniusNoteRequest.id <= 0) {
                    fileRequests.add(geniusNoteRequest);
                }
            }
        }

        // initUpLoadStatus must run before the dialog setters below, because it creates the
        // progress dialog and resets the counters; getTotalFileSize then adds to the freshly
        // zeroed total.
        initUpLoadStatus();

        getTotalFileSize(fileRequests);

        upLoadFileDialog.setTotalFileNum(fileRequests.size());
        // The total is cast to int, dropping any fraction.
        upLoadFileDialog.setTotalSize((int) totalFileSize);
        upLoadFileDialog.setCustomNum(0);

        // The progress map is reused across batches: it is emptied, then given one zero entry per
        // file.
        if (map_countSize == null) {
            map_countSize = new ConcurrentHashMap<>();
        } else {
            map_countSize.clear();
        }
        // 初始化各附件的上传进度
        for (int i = 0; i < fileRequests.size(); i++) {
            map_countSize.put(i, 0d);
        }

        // 遍历
        if (selectNoteRequests != null && !selectNoteRequests.isEmpty()) {
            // Each request increments index_uploadAttachs at most once, either here or in its
            // upload callback, and whichever increment reaches the request count triggers
            // checkCouldUploadShare. For example, with three requests, one of type 1 and one with
            // id 5 bring the count to 1 and 2 at once, and the third reaches 3 in
            // attachUploadSuccess.
            for (int i = 0; i < selectNoteRequests.size(); i++) {
                final ShhGeniusNoteRequest geniusNoteRequest = selectNoteRequests.get(i);
                int noteType = ConstantUtil.convert2GeniusNoteType(geniusNoteRequest.note_type);
                if (1 != noteType && 7 != noteType && 13 != noteType && 15 != noteType) {
                    if (geniusNoteRequest.id != null && geniusNoteRequest.id > 0) { // 已上传到云端
                        index_uploadAttachs++;
                        if (index_uploadAttachs >= selectNoteRequests.size()) {
                            checkCouldUploadShare(isUpload, selectNoteRequests, which, userCode, shareClass, selectClassList, roomName);
                        }
                    } else {
                        if (!isUpload && isShareFailed) {// 分享多张笔记 并且有一张失败，直接不上传了
                            return;
                        }
                        // After a cancel the loop returns, so requests after this one are neither
                        // sent nor counted.
                        if (isUpLoadCancel) return; // 上传被取消

                        // Only the first attachment's local path is sized and uploaded, as
                        // attachment index 0; finalI keeps the loop index as the key for the
                        // progress map.
                        final double fileSize = FileUtils.getFileOrFilesSize(geniusNoteRequest.attaches.get(0).url, 2);
                        final int finalI = i;
                        ShhHttpManager.upLoadAttachmentsNotes(geniusNoteRequest, 0, new AnnotationUploadListener() {

                            @Override
                            public void resultDataSuccess(int responseStatusCode, String response, int position) {

                            }

                            @Override
                            public void resultDataMistake(int responseStatusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorMsg, int position) {

                            }

                            @Override
                            public void onProgress(int finish, int currentLength) {
                                // finish is used as a percentage: a file of size 500 at finish 40
                                // stores 200 under this index.
                                map_countSize.put(finalI, fileSize * finish / 100.0);
                                upLoadFileDialog.setCustomSize(map_countSize); // 更新上传进度
                            }

                            @Override
                            public void attachUploadSuccess(int attchIndex, String url, int noteType) {
                                // The url returned for the uploaded file replaces the local path
                                // in the request, so the later batch request refers to the remote
                                // copy.
                                geniusNoteRequest.attaches.get(0).url = url;

                                currentNum++;
                                upLoadFileDialog.setCustomNum(currentNum);

                                index_uploadAttachs++;
                                if (index_uploadAttachs >= selectNoteRequests.size()) {
                                    checkCouldUploadShare(isUpload, selectNoteRequests, which, userCode, shareClass, selectClassList, roomName);
                                }
                            }

                            @Override
                            public void attachUploadFailed(int attchIndex, FProtocol.NetDataProtocol.ResponseStatus status, String errMsg, int noteType) {
                                // Any attachment failure marks the batch as failed. An upload
                                // keeps going and later drops this request; a share ends the whole
                                // batch at once, without counting this request.
                                isShareFailed = true;
                                if (isUpload) {
                                    failedNoteRequests.add(geniusNoteRequest);
                                    index_uploadAttachs++;
                                    if (index_uploadAttachs >= selectNoteRequests.size()) {
                                        checkCouldUploadShare(true, selectNoteRequests, which, userCode, shareClass, selectClassList, roomName);
                                    }

                                } else {
                                    batchShareFailed();
                                }
                            }
                        });
                    }
                } else {
                    // Notes of the four excluded types have no attachment to send and count as
                    // finished immediately.
                    index_uploadAttachs++;
                    if (index_uploadAttachs >= selectNoteRequests.size()) {
                        checkCouldUploadShare(isUpload, selectNoteRequests, which, userCode, shareClass, selectClassList, roomName);
                    }
                }
            }
        }
    }

    /**
     * 获取所选归档文件夹中的笔记，并根据 上传 和 分享 保存埋点
     *
     * @param isUpload        当前的操作是否为上传
     * @param geniusNoteInfos 选中的归档文件夹
     * @return 所选文件夹中的笔记
     */
    private List<ShhNoteInfo> getHasFilesNotes(boolean isUpload, ArrayList<ShhNoteInfo> geniusNoteInfos) {
        if (geniusNoteInfos == null || geniusNoteInfos.isEmpty()) {
            ToastUtil.showToast("请选择归档文件夹");
            return new ArrayList<>();
        }

        // Label server ids and titles are taken from the selected folder rows as parallel lists;
        // both are JSON-encoded for the log event, while the note guids are passed as a list.
        List<String> labelIds = new ArrayList<>();
        List<String> labelNames = new ArrayList<>();

        for (ShhNoteInfo geniusNoteInfo : geniusNoteInfos) {
            labelIds.add(geniusNoteInfo.getLabelServerId().toString());
            labelNames.add(geniusNoteInfo.getLabelContent());
        }

        List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(ShhNoteInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid())).list();
        if (shhNoteInfos == null || shhNoteInfos.isEmpty()) {
            return new ArrayList<>();
        }

        // Whether a note belongs to a selected folder is decided by
        // ShhNoteManager.getIncludeIdsNoteInfos against every note of the current book.
        List<ShhNoteInfo> shareNotes = ShhNoteManager.getIncludeIdsNoteInfos(shhNoteInfos, labelIds);
        ArrayList<String> guidNotes = new ArrayList<>();
        for (ShhNoteInfo shareNote : shareNotes) {
            guidNotes.add(shareNote.getGuid());
        }

        // 归档文件夹行为埋点
        if (isUpload) {
            ShhLogManager.INSTANCE.eventNoteFilingNoteUpdata(guidNotes, new Gson().toJson(labelIds), new Gson().toJson(labelNames));
        } else {
            ShhLogManager.INSTANCE.eventNoteLocalFilingNoteShare(guidNotes, new Gson().toJson(labelIds), new Gson().toJson(labelNames));
        }

        return shareNotes;
    }

    /**
     * 初始化上传参数
     */
    protected void initUpLoadStatus() {
        // Resets all per-batch state and opens a new progress dialog on each call, registering
        // this fragment as its cancel listener.
        index_uploadAttachs = 0; //初始化
        currentNum = 0;
        failedNoteRequests.clear();
        isShareFailed = false;
        isUpLoadCancel = false;
        totalFileSize = 0;
        upLoadFileDialog = new UpLoadFileDialog(getActivity());
        upLoadFileDialog.show();
        upLoadFileDialog.setOnUpLoadFileCancelListener(this);
    }

    /**
     * 获得笔记附件总大小
     *
     * @param fileRequests
     */
    private void getTotalFileSize(List<ShhGeniusNoteRequest> fileRequests) {
        // Only the first attachment of each request is counted, matching what arrangeNoteData
        // uploads, and sizes use the same unit argument 2.
        for (ShhGeniusNoteRequest fileRequest : fileRequests) {
            totalFileSize += FileUtils.getFileOrFilesSize(fileRequest.attaches.get(0).url, 2);
        }
    }

    /**
     * 检查是否可以进行上传和分享批量操作
     *
     * @param isUpload        当前的操作是否为上传
     * @param selectNoteInfos 批量操作的笔记集合
     */
    private void checkCouldUploadShare(boolean isUpload, List<ShhGeniusNoteRequest> selectNoteInfos, final int which, final String userCode, final ShareSelectAdapterBean shareClass, final Map<String, String> selectClassList, final String taskName) {
        // An upload sends only the requests whose attachment did not fail; a share sends the whole
        // list. An empty list only closes the dialogs.
        if (selectNoteInfos != null && selectNoteInfos.size() > 0) {
            if (isUpload) {
                // A copy is filtered so that selectNoteRequests stays whole, since
                // batchUploadNotes needs it to compute the failure count.
                List<ShhGeniusNoteRequest> uploadRequests = new ArrayList<>(selectNoteInfos);
                uploadRequests.removeAll(failedNoteRequests);
                batchUploadNotes(uploadRequests);
            } else {
                batchShareNotes(selectNoteInfos, which, userCode, shareClass, selectClassList, taskName);
            }
        } else {
            dismissUpLoadDialog();
        }
    }

    private void batchUploadNotes(final List<ShhGeniusNoteRequest> selectNoteRequests_success) {
        // The uploading flags are cleared before anything else, on every path.
        setUploadingStatus(false);
        // Nothing left to send, or a user cancel, ends the batch as a failure: the network is
        // released, dialogs are closed, the selection is reset, the manager toolbar is disabled,
        // and the upload-failed message is shown through isFaildByNetDisconnent.
        if (selectNoteRequests_success == null || selectNoteRequests_success.isEmpty() || isUpLoadCancel) {
            ShhCompResDownloadUtil.onNetWorkFree();
            dismissUpLoadDialog();
            resetSelector();
            if (isManagerActivity()) {
                mCheckAll.setChecked(false);
                mImgScreen.setSelected(false);
                mFilterBox.setVisibility(View.GONE);
                functionMenuUnable();
            }
            ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.upload_fail));
            return;
        }

        // For example, five notes selected with two attachment failures leave three to send, so
        // faildSize is 2 and the toast reports 3 and 2 through upload_info; with zero failures it
        // shows plain upload_success.
        final int faildSize = selectNoteRequests.size() - selectNoteRequests_success.size();
        ShhHttpManager.uploadGeniusNotes(selectNoteRequests_success, new IResponseCallBack() {

            @Override
            public void resultDataSuccess(int responseStatusCode, String response) {
                ShhCompResDownloadUtil.onNetWorkFree();

                HttpResult result;
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                    }.getType();
                    // The response is parsed as an HttpResult holding NoteShareResponse items; any
                    // parse or later exception lands in the catch, which clears the flags and
                    // reports failure.
                    result = gson.fromJson(response, type);

                    //重置上传状态
                    uploadSuccessReset();

                    // Code 1 means success: the returned items mark the local notes as cloud notes
                    // through changeNoteStatus, and the notes matching their local ids are logged
                    // as uploaded.
                    if (result.getCode() == 1) {
                        ToastUtil.showToast(faildSize == 0 ? getResources().getString(R.string.upload_success) : String.format(getResources().getString(R.string.upload_info), selectNoteRequests_success.size(), faildSize));
                        List<NoteShareResponse> data = (List<NoteShareResponse>) result.getData();
                        if (data != null && data.size() > 0) {
                            changeNoteStatus(data);

                            List<Long> localIds = new ArrayList<>();
                            for (NoteShareResponse noteResponse : data) {
                                localIds.add(noteResponse.getLocal_id());
                            }
                            List<ShhNoteInfo> shhNoteInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(ShhNoteInfoDao.Properties.AnnotationId.in(localIds)).list();
                            ShhLogManager.INSTANCE.saveUploadNoteLog(shhNoteInfos);
                        }
                    } else {
                        setUploadingStatus(false);
                        ToastUtil.showToast(R.string.upload_fail);
                    }

                    dismissUpLoadDialog();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    setUploadingStatus(false);
                    ToastUtil.showToast(R.string.upload_fail);

                    dismissUpLoadDialog();
                }
            }

            @Override
            public void resultDataMistake(int responseStatusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorMsg) {
                // Transport failure: the network is released, the dialogs are closed and the row
                // flags are cleared.
                ShhCompResDownloadUtil.onNetWorkFree();
                dismissUpLoadDialog();
                setUploadingStatus(false);
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.upload_fail));
            }
        });

    }

    private void batchShareNotes(List<ShhGeniusNoteRequest> selectNoteInfos, int which, String userCode, ShareSelectAdapterBean shareClass, Map<String, String> selectClassList, final String taskName) {
        // The emptiness check reads the selectNoteRequests field, which checkCouldUploadShare also
        // passes in as selectNoteInfos, so both refer to the same list here.
        if (selectNoteRequests != null && !selectNoteRequests.isEmpty()) {
            ShhHttpManager.shareGeniusNotes(convert2ShareRequestInfo(selectNoteInfos, which, userCode, shareClass, selectClassList, taskName), new IResponseCallBack() {
                @Override
                public void resultDataSuccess(int responseStatusCode, String response) {
                    ShhCompResDownloadUtil.onNetWorkFree();
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                        }.getType();
                        HttpResult result = gson.fromJson(response, type);

                        //重置上传状态
                        uploadSuccessReset();

                        // Only code 1 shows success and logs; any other code just closes the
                        // dialogs, and a parse exception shows share_fail.
                        if (result.getCode() == 1) {
                            ToastUtil.showToast(R.string.share_success);
                            // saveShareNoteLog also calls changeNoteStatus, so this is where the
                            // shared notes are marked as cloud notes.
                            saveShareNoteLog(result, selectClassList, taskName);
                        }

                        dismissUpLoadDialog();

                    } catch (Exception e) {
                        dismissUpLoadDialog();
                        ToastUtil.showToast(R.string.share_fail);
                    }

                }

                @Override
                public void resultDataMistake(int responseStatusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorMsg) {
                    ShhCompResDownloadUtil.onNetWorkFree();
                    dismissUpLoadDialog();
                    ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.share_fail));
                }
            });
        } else {
            batchShareFailed();
        }
    }

    //分享笔记的埋点
    private void saveShareNoteLog(HttpResult<List<NoteShareResponse>> result, Map<String, String> selectClassList, String taskName) {
        // Marks the shared notes as cloud notes through changeNoteStatus and logs the returned
        // annotation and share ids; when the response has no usable data, empty lists are logged.
        String targetName = "";

        ArrayList<String> local_ids = new ArrayList<>();
        ArrayList<String> share_ids = new ArrayList<>();

        try {
            HashMap<String, ArrayList<String>> share_local = changeNoteStatus(result.getData());
            if (share_local != null) {
                local_ids = share_local.get("localIds");
                share_ids = share_local.get("serverIds");
            }

            // A teacher's class names (the map keys) are joined with commas in the map's iteration
            // order and the trailing comma removed, so keys A and B give "A,B"; a student takes
            // the name of the first TEACHER entry in the share list stored in the user's MMKV
            // store. Exceptions, such as from an empty or null class map, are caught, and logging
            // still runs.
            if (ShhUserManager.INSTANCE.isTeacher()) {
                StringBuilder strbu = new StringBuilder();
                for (String key : selectClassList.keySet()) {
                    strbu.append(key);
                    strbu.append(",");
                }
                strbu.deleteCharAt(strbu.lastIndexOf(","));

                targetName = strbu.toString();

            } else {
                String stuShareInfo = MMKV.mmkvWithID(ShhUserManager.INSTANCE.getUserId()).getString("stu_share_list", "");
                if (!TextUtils.isEmpty(stuShareInfo)) {
                    final List<StuShareBean> stuShareLists = (List<StuShareBean>) new Gson().fromJson(stuShareInfo, new TypeToken<List<StuShareBean>>() {
                    }.getType());
                    if (stuShareLists != null && !stuShareLists.isEmpty()) {
                        for (StuShareBean stuShareBean : stuShareLists) {
                            if ("TEACHER".equals(stuShareBean.getTarget_type())) {
                                targetName = stuShareBean.getName();
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        ShhLogManager.INSTANCE.saveShareNoteLog2(false, share_ids ,local_ids);

    }

    /**
     * Ends a failed share batch: releases the network, closes the dialogs and clears the
     * selection; in manager mode it also unchecks check-all and disables the actions.
     */
    private void batchShareFailed() {
        ShhCompResDownloadUtil.onNetWorkFree();
        dismissUpLoadDialog();
        resetSelector();
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
        ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.share_fail));
    }

    /**
     * 更新笔记状态
     *
     * @param datas
     * @return 云端笔记id（localIds）与分享id（serverIds）；无数据时为 null
     */
    private HashMap<String, ArrayList<String>> changeNoteStatus(List<NoteShareResponse> datas) {

        // Responses with a zero annotation id, or with no matching local note, are skipped. For
        // each other response, the local note found by local_id receives the server annotation id
        // and the cloud flag and is written back, and its annotation id and share id are collected
        // as strings.
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        ArrayList<String> share_local = new ArrayList<>();
        ArrayList<String> share_id = new ArrayList<>();
        // Null or empty input returns null before the adapter is touched.
        if (datas == null || datas.isEmpty()) return null;
        try {
            for (NoteShareResponse data : datas) {
                if (data == null || data.getAnnotation_id() == 0) {
                    continue;
                }
                ShhNoteInfo shhNoteInfo = ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(ShhNoteInfoDao.Properties.AnnotationId.eq(data.getLocal_id())).unique();
                if (shhNoteInfo == null) {
                    continue;
                }
                shhNoteInfo.setServerNoteId(data.getAnnotation_id());
                share_local.add(data.getAnnotation_id() + "");
                share_id.add(data.getShare_id() + "");
                shhNoteInfo.setIsCloudNote(true);

                ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(shhNoteInfo);
            }
        } catch (Exception e) {
            // An exception ends the loop, but the notes already updated stay saved and the map
            // still returns what was collected.
            e.printStackTrace();
        }

        // The adapter is redrawn after the loop, so rows show their new cloud state.
        mShhBaseNoteAdapter.notifyDataSetChanged();

        map.put("localIds", share_local);
        map.put("serverIds", share_id);
        return map;
    }

    private ShhGeniusNoteShareRequest convert2ShareRequestInfo(List<ShhGeniusNoteRequest> selectNoteInfos, final int which, final String userCode, final ShareSelectAdapterBean shareClass, final Map<String, String> selectClassList, final String taskName) {
        // The share part carries the user and, when a user is loaded, the current school and class
        // ids. A student targets either a folder (which == 2, using the selected class's id) or a
        // teacher by user code; a teacher instead fills a folder for the current book with one
        // class entry per map key, the key being the class name and the value the class id.
        ShhGeniusNoteShareRequest shhGeniusNoteShareRequest = new ShhGeniusNoteShareRequest();

        ShhGeniusNoteShareRequest.ShareBean share = new ShhGeniusNoteShareRequest.ShareBean();
        ShhGeniusNoteShareRequest.FolderBean folder = new ShhGeniusNoteShareRequest.FolderBean();

        share.setUser_code(ShhUserManager.INSTANCE.getUserId());
        if (ShhUserManager.INSTANCE.hasUser()) {
            share.setSchool_id(ShhUserManager.INSTANCE.getShhUser().currentSchoolID);
            share.setShare_class_id(ShhUserManager.INSTANCE.getShhUser().currentClassID);
        }

        if (!ShhUserManager.INSTANCE.isTeacher()) {
            shhGeniusNoteShareRequest.setUser_type("student");
            if (which == 2) {
                share.setFolder_id("" + shareClass.getId());
            } else {
                share.setTeacher_code(userCode);
            }
        } else {

            shhGeniusNoteShareRequest.setUser_type("teacher");

            folder.setBook_id(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
            folder.setUser_code(ShhUserManager.INSTANCE.getUserId());
            folder.setType("Share");

            List<ShhGeniusNoteShareRequest.ClassesBean> classes = new ArrayList<>();

            if (selectClassList != null) {
                for (String key : selectClassList.keySet()) {
                    ShhGeniusNoteShareRequest.ClassesBean classesBean = new ShhGeniusNoteShareRequest.ClassesBean();
                    classesBean.setClass_id(selectClassList.get(key));
                    classesBean.setClass_name(key);
                    classes.add(classesBean);
                }
            }

            folder.setClasses(classes);
            String temp_name = "";
            // An empty task name produces a default folder name from the first note's type
            // followed by the count, so three notes give the type-based prefix and then "3条笔记";
            // any other name is used as given.
            if ("".equals(taskName)) {
                temp_name = ConstantUtil.convert2FolderName(ConstantUtil.convert2GeniusNoteType(selectNoteInfos.get(0).note_type)) + selectNoteInfos.size() + "条笔记";
            } else {
                temp_name = taskName;
            }
            folder.setName(temp_name);
        }

        // The folder object is attached for students too, left unfilled.
        shhGeniusNoteShareRequest.setShare(share);
        shhGeniusNoteShareRequest.setFolder(folder);
        shhGeniusNoteShareRequest.setAnnotations(selectNoteInfos);

        return shhGeniusNoteShareRequest;
    }

    protected void dismissUpLoadDialog() {
        // Closes both the plain progress dialog and, when it is showing, the upload progress
        // dialog; the end paths of upload and share use it.
        dismissProgressDialog();

        if (upLoadFileDialog != null && upLoadFileDialog.isShowing()) {
            upLoadFileDialog.dismiss();
        }
    }

    @Override
    protected void onCancelClick() {
        super.onCancelClick();

        // Besides the base handling, clears the guard flag and unhighlights the share icon.
        isShowDialog = false;
        mImgShare.setSelected(false);
    }

    @Override
    protected void onDeleteClick() {
        super.onDeleteClick();

        //管理模式
        if (mShhBaseNoteAdapter == null) {
            return;
        }

        // Deletion depends on the list type: notes are deleted in the note list, archive folders
        // in the folder list.
        if (mShhBaseNoteAdapter.getType() == 0) {
            deleteLocalNotes();
        } else if (mShhBaseNoteAdapter.getType() == 4) {
            deleteNoteFiles();
        }
    }

    /**
     * 删除选定笔记
     */
    private void deleteLocalNotes() {
        // The selection and the shown list are captured before the confirmation dialog, so the
        // confirm handler works on the rows selected when delete was tapped.
        final ArrayList<ShhNoteInfo> infos = mShhBaseNoteAdapter.getSelectNoteInfos();
        mNoteInfos = mShhBaseNoteAdapter.getGeniusNoteInfos();
        DialogPlusUtils.getInstance().showTipDialog(getActivity(), getResources().getString(R.string.confirm_delete), getResources().getString(R.string.cancel), getResources().getString(R.string.warm_delete), new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                showProgressDialogNoCancel(getString(R.string.deletenote_loading));
                for (int i = 0; i < infos.size(); i++) {
                    ShhNoteInfo note = infos.get(i);
                    if (note != null) {
                        // Each selected note is deleted by its annotation id with the shared
                        // change callback; the whole list is then reported once through
                        // onNotesDeleted.
                        ShhNoteManager.deleteAnnotation(note.getAnnotationId(), noteChangedCallback);
                    }
                }

                if (noteChangedCallback != null) {
                    noteChangedCallback.onNotesDeleted(infos);
                }

                // The deleted rows are removed from the shown list and from the search source, so
                // a later search does not return them; the captured selection is cleared
                // afterwards.
                mNoteInfos.removeAll(infos);
                if (mSearchResource != null) {
                    mSearchResource.removeAll(infos);
                }

                infos.clear();

                isShowDialog = false;
                // refreshByDeleteNote closes the progress dialog and resets check-all, the delete
                // icon and the selector.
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
     * 删除选定的笔记文件
     */
    private void deleteNoteFiles() {
        // Local data changes before the server request: onDeleteNotesFileSuccess removes the
        // labels from notes and deletes the label rows, then delTags is sent. Both server outcomes
        // close the progress dialog and rebuild through onRefresh, and the failure path also shows
        // a toast.
        final ArrayList<ShhNoteInfo> infos = mShhBaseNoteAdapter.getSelectNoteInfos();
        DialogPlusUtils.getInstance().showTipDialog(getActivity(), getResources().getString(R.string.confirm_delete), getResources().getString(R.string.cancel), getResources().getString(R.string.warm_delete_note_file), new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                showProgressDialogNoCancel(getString(R.string.deletenote_loading));

                List<Long> labelIds = new ArrayList<>();
                ArrayList<String> labelNames = new ArrayList<>();
                ArrayList<String> labelNamesSave = new ArrayList<>();
                for (ShhNoteInfo note : infos) {
                    // labelNames receives each id as text and labelNamesSave the folder titles;
                    // both go to the log event.
                    labelIds.add(note.getLabelServerId());
                    labelNames.add(note.getLabelServerId().toString());
                    labelNamesSave.add(note.getLabelContent());
                }

                // 删除归挡行为埋点
                ShhLogManager.INSTANCE.eventNoteDeleteNewFilingNoteFile(labelNames, labelNamesSave);

                onDeleteNotesFileSuccess(labelIds);

                ShhHttpManager.delTags(labelIds, new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int responseStatusCode, String response) {

                        isShowDialog = false;
                        dismissProgressDialog();
                        refreshByDeleteFile();
                    }

                    @Override
                    public void resultDataMistake(int responseStatusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorMsg) {

                        dismissProgressDialog();
                        ToastUtil.showToast("删除归档文件夹失败");
                        isShowDialog = false;
                        refreshByDeleteFile();
                    }
                });

            }

            @Override
            public void onCancelClick() {

                mImgDelete.setSelected(false);
                isShowDialog = false;
            }
        });
    }

    private void onDeleteNotesFileSuccess(List<Long> labelIds) {
        // A note's label ids and names are parallel lists, so the name at a removed id's index is
        // removed too: ids ["7","9"] and names ["A","B"] with folder 9 deleted become ["7"] and
        // ["A"]. All of the book's notes are then written back in one transaction.
        List<ShhNoteInfo> listAll = ShhNoteManager.queryShhNoteInfoInBook(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        // With no notes in the book, only a success toast is shown; the label rows are still
        // deleted below.
        if (listAll.isEmpty()) {
            ToastUtil.showToast("删除成功");
        } else {
            // 从本书笔记中移除已删除的标签
            for (ShhNoteInfo shhNoteInfoUpdate : listAll) {
                for (Long labelId : labelIds) {
                    List<String> oldLabelIds = shhNoteInfoUpdate.getLabelIds();
                    List<String> oldLabelNames = shhNoteInfoUpdate.getLabelNames();
                    if (oldLabelIds != null && oldLabelIds.contains(labelId.toString())) {
                        int index = oldLabelIds.indexOf(labelId.toString());
                        if (index >= 0) {
                            oldLabelIds.remove(index);
                            oldLabelNames.remove(index);
                            shhNoteInfoUpdate.setLabelIds(oldLabelIds);
                            shhNoteInfoUpdate.setLabelNames(oldLabelNames);
                        }
                    }
                }
            }

            ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplaceInTx(listAll);
        }

        // Label rows are deleted id by id, restricted to the current book, with a bulk delete
        // query.
        for (Long labelId : labelIds) {
            ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder()
                    .where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()), ShhLabelInfoDao.Properties.LabelServerId.eq(labelId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    private void refreshByDeleteNote() {

        mCheckAll.setChecked(false);
        mImgDelete.setSelected(false);

        dismissProgressDialog();

        // The selector is picked from the current type through getCurrentSelector.
        NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).clearSelections();
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }

    private void refreshByDeleteFile() {
        // Rebuilds through onRefresh, which also clears the selection state for the current mode.
        onRefresh();
    }

    /**
     * Sticky main-thread subscription, so a note or label import posted before registration is
     * still delivered; both trigger dataSetChanged, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent_local(NoteEvent event) {

        switch (event.getAction()) {
            case NoteEvent.NOTE_IMPORT_SUCCESS:
            case NoteEvent.LABEL_IMPORT_SUCCESS:
                dataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpLoadFileCancel() {

        // Sets the cancel flag and releases the UI and network. Uploads already started are not
        // stopped here; if the batch still reaches its count, batchUploadNotes sees the flag and
        // ends the batch as a failure.
        dismissProgressDialog();
        ShhCompResDownloadUtil.onNetWorkFree();
        map_countSize.clear();
        isUpLoadCancel = true;

        ShhLogManager.INSTANCE.uploadNoteBreak();
    }

    @Override
    public void openNoteFile() {
        // Switches the toolbar to folder mode before filling the list with folder rows.
        switchListStatus(1);
        refreshNoteFile();

    }

    private void refreshNoteFile() {
        // Each label of the current book becomes a placeholder note row flagged as a folder,
        // carrying the label's title, local id and server id; folder clicks, check-all and folder
        // deletion read these rows.
        List<ShhLabelInfo> labelInfos = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());

        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        for (ShhLabelInfo labelInfo : labelInfos) {
            ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
            shhNoteInfo.setLabelContent(labelInfo.getLabelContent());
            shhNoteInfo.setLabelId(labelInfo.getLabelId());
            shhNoteInfo.setLabelServerId(labelInfo.getLabelServerId());
            shhNoteInfo.setIsFolder(true);

            shhNoteInfos.add(shhNoteInfo);
        }

        mShhBaseNoteAdapter.setType(4);
        recyclerSetData(shhNoteInfos);

    }

    @Override
    public void openNoteList() {
        // Restores the note toolbar, sets type 0 and rebuilds through dataSetChanged, so the
        // current search, filter or catalog is applied.
        switchListStatus(2);
        mShhBaseNoteAdapter.setType(0);
        dataSetChanged();
    }

    @Override
    public void addNoteToFile(ShhLabelInfo info) {
        // Files the selected notes into the chosen folder. A null folder shows a toast; an empty
        // selection does nothing.
        super.addNoteToFile(info);

        if (info == null) {
            ToastUtil.showToast("请选择一个归档文件夹");
            return;
        }

        List<ShhNoteInfo> selectNoteInfos = mShhBaseNoteAdapter.getSelectNoteInfos();
        ArrayList<String> guids = new ArrayList<>();

        if (selectNoteInfos == null || selectNoteInfos.isEmpty()) {
            return;
        }

        for (ShhNoteInfo shhNoteInfo : selectNoteInfos) {
            // Notes of type 13 are skipped entirely: they are neither labelled nor logged.
            if (shhNoteInfo.getType() == 13) {
                continue;
            }
            List<String> labelNames = shhNoteInfo.getLabelNames();
            List<String> labelIds = shhNoteInfo.getLabelIds();
            if (labelNames == null) {
                labelNames = new ArrayList<>();
            }

            if (labelIds == null) {
                labelIds = new ArrayList<>();
            }

            // 每条笔记最多归入 5 个文件夹
            if (labelNames.size() < 5 && !labelNames.contains(info.getLabelContent())) {
                labelNames.add(info.getLabelContent());
                labelIds.add(info.getLabelServerId() + "");

                shhNoteInfo.setLabelNames(labelNames);
                shhNoteInfo.setLabelIds(labelIds);

                //刷新目录标签数量
                ShhNoteManager.setTabNumPlus(info);
            }

            // The guid is logged for every processed note, including ones already in the folder
            // or at the limit.
            guids.add(shhNoteInfo.getGuid());
        }

        // 保存行为埋点
        ShhLogManager.INSTANCE.eventNoteFilingNote(guids, info.getLabelServerId().toString(), info.getLabelContent());
        // All selected notes are written back in one transaction, changed or not; then check-all
        // is cleared and the list is rebuilt.
        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().insertOrReplaceInTx(selectNoteInfos);

        if (mCheckAll.isChecked()) {
            mCheckAll.setChecked(false);
        }

        dataSetChanged();
    }

    /**
     * 每次切换后记得重置相应的状态
     */
    private void switchListStatus(int which) {
        // Check-all is always cleared. Case 1 hides the note-only tools in manager mode and
        // disables upload and delete; case 2 shows them again and disables the folder button,
        // upload and delete until a new selection is made.
        mCheckAll.setChecked(false);
        switch (which) {
            case 1:    // 笔记本列表 -> 归档列表
                if (isManagerActivity()) {
                    setSelectCatalogBox(View.GONE);

                    mImgNoteFile.setVisibility(View.GONE);
                    mImgSearch.setVisibility(View.GONE);
                    mImgScreen.setVisibility(View.GONE);
                    mImgTag.setVisibility(View.GONE);
                    mImgUpload.setSelected(false);
                    mImgUpload.setEnabled(false);
                    mImgDelete.setSelected(false);
                    mImgDelete.setEnabled(false);
                }

                break;
            case 2: // 归档列表 -> 笔记本列表

                if (isManagerActivity()) {
                    setSelectCatalogBox(View.VISIBLE);

                    mImgSearch.setVisibility(View.VISIBLE);
                    mImgNoteFile.setVisibility(View.VISIBLE);
                    mImgScreen.setVisibility(View.VISIBLE);
                    mImgTag.setVisibility(View.VISIBLE);
                    mImgNoteFile.setSelected(false);
                    mImgNoteFile.setEnabled(false);
                    mImgUpload.setSelected(false);
                    mImgUpload.setEnabled(false);
                    mImgDelete.setSelected(false);
                    mImgDelete.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    public void setCurrentRsesultType(int currentRsesultType) {
        // dataSetChanged and initManagerListStatus read this mode; searchByKeyWord sets it to 1.
        this.currentRsesultType = currentRsesultType;
    }
}
