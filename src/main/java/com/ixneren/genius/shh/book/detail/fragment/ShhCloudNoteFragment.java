/*
 * Shows the current book's cloud notes from the server, either as a flat note list (adapter type
 * 1) or as a list of folders built from local labels (adapter type 4), and runs bulk actions on
 * the selection: export to Word, import to local notes, share, and delete. Selections are kept in
 * two shared selectors on NoteManagerHelper, one per list type, and most actions branch on
 * getNoteListType() to pick the selector and the path. An action on folders first re-queries every
 * cloud note and keeps those whose label names match a selected folder, then passes them to the
 * same per-note routine the flat list uses. On the management page the tool buttons follow the
 * selection count, and a finished action resets the selection through doMenuFunFinish,
 * selectorReset or uploadSuccessReset. A chosen catalog is stored in the "data" MMKV store and
 * narrows the list to that catalog's page range.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.base.entity.ParseEntity.GsonHelper;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.bean.NoteShareResponse;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;
import com.ixneren.genius.listener.NoteDialogOperateListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.model.HttpResult;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.bean.StuShareBean;
import com.ixneren.genius.shh.book.detail.dialog.ShhUploadAndShareDialog;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.book.detail.utils.ShhNoteTransportUtil;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteFolderRequest;
import com.ixneren.genius.shh.entity.ShhGeniusNoteQueryInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteShareInfo;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol.NetDataProtocol.ResponseStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps two list modes in one adapter, told apart by the adapter type: 1 for the flat cloud note
 * list and 4 for the folder list. Many handlers check isManagerActivity() because the same
 * fragment also serves a page without the management toolbar, where only search, share and the
 * manage entry are shown.
 */
public class ShhCloudNoteFragment extends ShhBaseNoteListFragment implements NoteDialogOperateListener {

    /**
     * Operation codes passed to manageFileNotes and checked again in saveFileNoteLog; they pick
     * what is done with the notes found inside the selected folders. Only 1, 3 and 4 produce a
     * folder log entry.
     */
    private final int ACTION_MANAGE_FAILE_NOTE_IMPORT_LOCAL = 1;
    private final int ACTION_MANAGE_FAILE_NOTE_IMPORT_WORD = 2;
    private final int ACTION_MANAGE_FAILE_NOTE_SHARE_2TEACHER = 3;
    private final int ACTION_MANAGE_FAILE_NOTE_SHARE_2STUDENT = 4;
    private final int ACTION_MANAGE_FAILE_NOTE_SHARE_DELETE = 5;

    @Override
    public void onShow() {
        // Closing the search view also reloads the list for the current adapter type, so clearing
        // the search text afterwards keeps a stale keyword from showing over fresh data.
        onDismissSearchView();
        mSearchEdit.setText("");
    }

    @Override
    public void currentFragmentChanged() { }

    @Override
    public List<ShhNoteInfo> getNoteInfoList() {
        return mNoteInfos;
    }

    @Override
    protected int getRightMenuBackground(int parentPosition, int position) {
        return R.drawable.selector_blue;
    }

    @Override
    protected String getRightMenuString(int parentPosition, int position) {
        return getString(R.string.import_to_local);
    }

    @Override
    public void onRefresh() {
        // Runs before the status reset and the reload that onDismissSearchView triggers, so the
        // folder list rebuilt from local labels sees the result.
        ShhNoteManager.labelInfoDatabaseComparison(null);
        if (isManagerActivity()) {
            // On the management page both the cloud selector and the check-all box are cleared;
            // elsewhere only the selector of the current adapter type is cleared and the footer
            // hidden.
            initManagerListStatus();
        } else {
            initNoteListStatus();
        }
        mRefreshLayout.setRefreshing(false);
        // This call does the actual reload: it calls openNoteList or openNoteFile depending on the
        // adapter type.
        onDismissSearchView();
    }

    public void onDismissSearchView() {
        super.dismissSearchView();
        // Type 1 reloads from the server through show(); type 4 rebuilds the folder rows from the
        // local label table, without a network call.
        if (mShhBaseNoteAdapter.getType() == 1) {
            //针对云笔记搜索处理
            openNoteList();
        } else if (mShhBaseNoteAdapter.getType() == 4) {
            //针对云笔记归档搜索处理
            openNoteFile();
        }

        // After a reload the selection may no longer cover every row; for example with 5 rows and
        // 3 selected the check-all box would be wrong, so it is unchecked.
        if (isManagerActivity() && mCheckAll.isChecked()
                && mShhBaseNoteAdapter.getSelectNoteInfos().size() != mShhBaseNoteAdapter.getGeniusNoteInfos().size()) {
            mCheckAll.setChecked(false);
        }
    }

    @Override
    protected void onLoadMore() {
        // show() fetches the whole list in one request, so load-more finishes at once and reports
        // no further pages.
        mRecyclerView.loadMoreFinish(true, false);
    }

    @Override
    protected void onItemClick(View view, int position) {
        // In the flat list a tap only toggles selection, and only while the cloud selector is in
        // selectable mode; otherwise the tap does nothing here.
        if (mShhBaseNoteAdapter.getType() == 1) {
            if (NoteManagerHelper.getInstance().getCloudNoteSelector().isSelectable()) {
                // The selector is keyed by position with an id of 0 here, unlike checkAll, which
                // passes the annotation id.
                boolean isSelected = NoteManagerHelper.getInstance().getCloudNoteSelector().isSelected(position, 0);
                NoteManagerHelper.getInstance().getCloudNoteSelector().setSelected(position, 0, !isSelected);
                mShhBaseNoteAdapter.notifyItemChanged(position);
                // The event carries 1 so listeners know the cloud list's selection changed;
                // onNoteSelectChanged then updates the toolbar.
                EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, 1));
            }
        } else if (mShhBaseNoteAdapter.getType() == 4) {
            // In the folder list a tap opens the folder: the event carries the label's server id,
            // type 2 and the management flag, and the detail view is opened by whoever handles
            // NOTE_SHOW_FILE_DETAIL.
            ShhNoteInfo shhNoteInfo = mShhBaseNoteAdapter.getGeniusNoteInfos().get(position);
            NoteEvent openClickEvent = new NoteEvent(NoteEvent.NOTE_SHOW_FILE_DETAIL);
            openClickEvent.setParam(shhNoteInfo.getLabelServerId());
            openClickEvent.setType(2);
            openClickEvent.setManagerActivity(true);
            EventBus.getDefault().post(openClickEvent);
        }
    }


    @Override
    protected void setView() {
        setSelectCatalogBox(View.VISIBLE);
        // On the management page every tool is shown but disabled; onNoteSelectChanged and
        // checkAll enable them once something is selected.
        if (isManagerActivity()) {
            setSelectShareBox(View.GONE);
            setSelectClassBox(View.GONE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mImgImportWord.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
            mImgImportWord.setEnabled(false);
            mImgImport.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgDelete.setEnabled(false);
            setNoteFileSelectBox(View.VISIBLE);
        } else {
            mImgSearch.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);

            //不为笔记管理页面则隐藏该选项框
            setNoteFileSelectBox(View.GONE);

            // Outside the management page sharing works on the whole selection dialog, so the
            // share button follows only the user's share permission.
            if (ShhUserManager.INSTANCE.canShare()) {
                mImgShare.setEnabled(true);
            } else {
                mImgShare.setEnabled(false);
            }
        }
    }

    @Override
    public void onShare() {
        // The empty-selection check reads the selector that matches the list type, so a folder
        // selection is counted in the file selector and a note selection in the cloud selector.
        if (getNoteListType() == 1) {
            if (NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size() <= 0) {
                // Unselecting the icon here undoes the pressed state the tap put on it, since no
                // dialog will be shown to reset it.
                mImgShare.setSelected(false);
                ToastUtil.showToast("请先选择要共享的笔记");
                return;
            }

        } else if (getNoteListType() == 4) {
            if (NoteManagerHelper.getInstance().getFileNoteSelector().getSelectedPositions().size() <= 0) {
                mImgShare.setSelected(false);
                ToastUtil.showToast("请先选择要共享的笔记");
                return;
            }
        }

        // The helper may decline to show the dialog and return null; in that case the share icon
        // stays as it is and nothing else happens.
        ShhUploadAndShareDialog shareDialog = ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), true, false, this);
        if (shareDialog == null) {
            return;
        }
        // Any dismissal, whether after sharing or not, returns the share icon to its unpressed
        // state.
        shareDialog.setOnDismissListener(dialog -> mImgShare.setSelected(false));
        shareDialog.setOnCancleClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {
                // Cancelling reloads the list and resets selections via onRefresh.
                onRefresh();
            }
        });
    }

    @Override
    public void dataSetChanged() {
        // Any data change triggers a full server reload rather than a local update.
        show();
    }

    /**
     * 显示笔记
     */

    @Override
    public void show() {
        if (mShhBaseNoteAdapter != null) {
            // Setting type 1 first makes every later getNoteListType() call treat the screen as
            // the flat list, even while the request is in flight.
            mShhBaseNoteAdapter.setType(1);
        }
        if (isAdded()) {
            // The progress dialog is only shown while the fragment is attached, since getString
            // needs a context.
            showProgressDialogNoCancel(getString(R.string.clouddata_loading));
        }

        ShhGeniusNoteQueryInfo shhGeniusNoteQueryInfo = new ShhGeniusNoteQueryInfo();
        // A teacher's query sets user_type to "student" and any other user's to "teacher".
        if (ShhUserManager.INSTANCE.isTeacher()) {
            shhGeniusNoteQueryInfo.user_type = "student";
        } else {
            shhGeniusNoteQueryInfo.user_type = "teacher";
        }

        shhGeniusNoteQueryInfo.user_code = ShhUserManager.INSTANCE.getUserId();
        // The same ps value is used in manageFileNotes, so both places fetch the list in one
        // request instead of paging.
        shhGeniusNoteQueryInfo.ps = 999999999;
        ShhHttpManager.queryGeniusNote(shhGeniusNoteQueryInfo, ShhBookUtil.INSTANCE.getCurrentBookUUid(), GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_CLOUD.getCode(),
                new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestdCode, String jsonResult) {
                        dismissProgressDialog();
                        if (TextUtils.isEmpty(jsonResult)) {
                            return;
                        }

                        try {
                            // mNoteInfos is replaced before the activity check, so the full
                            // unfiltered list is kept even if the view is already gone.
                            NoteInfoResponse noteInfoResponse = GsonHelper.getInstance().fromJsonObject(jsonResult, NoteInfoResponse.class).getData();
                            mNoteInfos = ShhNoteManager.convertNoteInfoResponse2ShhNoteInfos(noteInfoResponse);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            // With no catalog chosen the list passes through unchanged; with one,
                            // only notes in its page range are shown, while mNoteInfos keeps every
                            // note for later filtering and search.
                            List<ShhNoteInfo> shhNoteInfos = resetByCatalog(mNoteInfos);
                            recyclerSetData(shhNoteInfos);
                            // The empty-state prompt depends on the full list, not the filtered
                            // one, so a catalog with no notes still shows an empty list without
                            // it.
                            if (mNoteInfos.isEmpty()) {
                                initImpOtherBookNote();
                            }
                            //控制全选按钮
                            if (mCheckAll.isChecked()
                                    && mShhBaseNoteAdapter.getSelectNoteInfos().size() != mShhBaseNoteAdapter.getGeniusNoteInfos().size()) {
                                mCheckAll.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getActivity() != null) {
                                recyclerSetData(null);
                                initImpOtherBookNote();
                                tv_empty_normal.setText(getString(R.string.get_cloudnotes_fail));
                                if (mNoteInfos != null) {
                                    mNoteInfos.clear();
                                }
                            }
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                        // The progress dialog is dismissed before anything else so it cannot stay
                        // up after a failed request.
                        dismissProgressDialog();
                        recyclerSetData(null);
                        initImpOtherBookNote();
                        // The helper decides from the connection state whether to show its dialog;
                        // the empty text is set either way.
                        ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.load_cloudnotes_fail));
                        tv_empty_normal.setText(getString(R.string.get_cloudnotes_fail));
                        if (mNoteInfos != null) {
                            mNoteInfos.clear();
                        }
                    }
                });
    }


    @Override
    protected void setNoSearchView() {
        // Restores the same visibility as setView but leaves the enabled state of each tool as it
        // was, so a selection made before searching keeps its buttons.
        setSelectCatalogBox(View.VISIBLE);
        if (isManagerActivity()) {
            setSelectShareBox(View.GONE);
            setSelectClassBox(View.GONE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mImgImportWord.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
        } else {
            mImgSearch.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void searchByKeyWord(String key) {
        // Filtering is local, on the data already loaded; the selection is dropped on the
        // management page because row positions change with the result.
        List<ShhNoteInfo> shhNoteInfos = searchNoteByKey(key);
        recyclerSetData(shhNoteInfos);
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
    }

    @Override
    protected int getNoteListType() {
        // Before the adapter exists the fragment counts as the flat list, type 1.
        return mShhBaseNoteAdapter == null ? 1 : mShhBaseNoteAdapter.getType();
    }

    @Override
    protected void import2Word() {
        if (getNoteListType() == 1) {
            // For the flat list the selected rows are the notes themselves; for folders the rows
            // are labels and must first be resolved to the notes inside them.
            importNotes2Word(mShhBaseNoteAdapter.getSelectNoteInfos());
        } else if (getNoteListType() == 4) {
            manageFileNotes(mShhBaseNoteAdapter.getSelectNoteInfos(), ACTION_MANAGE_FAILE_NOTE_IMPORT_WORD);
        }
    }

    /**
     * Sends the server note ids of the given notes to the export service and, on success, opens
     * the returned link in a viewer.
     */
    private void importNotes2Word(List<ShhNoteInfo> shhNoteInfos) {
        // An empty list returns before the progress dialog, so no request or dialog is left open.
        if (shhNoteInfos.size() <= 0) {
            return;
        }

        showProgressDialogNoCancel("导出word");
        List<String> guids = new ArrayList<>();
        for (ShhNoteInfo shhNoteInfo : shhNoteInfos) {
            // getServerNoteId() is expected to be set for cloud notes; each id is sent as a
            // string.
            guids.add(shhNoteInfo.getServerNoteId().toString());
        }

        ShhHttpManager.exportWord(guids, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestdCode, String jsonResult) {
                dismissProgressDialog();
                // The selection is reset as soon as the server answers, even if the answer has no
                // link.
                doMenuFunFinish();

                if (TextUtils.isEmpty(jsonResult)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    // The link is read from the "data" field; a missing or empty value ends the
                    // flow without any message.
                    String url = jsonObject.optString("data");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The log gets "00" for the flat list and "01" for the folder list, read at
                    // response time from the adapter type.
                    ShhLogManager.INSTANCE.saveExportNoteLog(guids, getNoteListType() == 1
                            ? "00" : "01");
                    // A VIEW intent lets the system choose an app for the exported file's link.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                dismissProgressDialog();
                // On a network failure the selection is still reset, so the user has to select the
                // notes again to retry.
                doMenuFunFinish();
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.export_word_fail));
            }
        });
    }


    @Override
    protected void functionMenuUnable() {
        // Unpresses and disables the tools; the Word export button is only disabled, since it is
        // not pressed elsewhere in this file.
        mImgImport.setSelected(false);
        mImgShare.setSelected(false);
        mImgDelete.setSelected(false);
        mImgImportWord.setEnabled(false);
        mImgImport.setEnabled(false);
        mImgShare.setEnabled(false);
        mImgDelete.setEnabled(false);
    }

    @Override
    protected void initNoteListStatus() {
        mImgUpload.setSelected(false);
        mImgShare.setSelected(false);
        // Clears only the selector for the current adapter type, so a folder selection survives a
        // reset made while the flat list is shown and the other way round.
        NoteManagerHelper.getInstance().clearSelectorByType(mShhBaseNoteAdapter.getType());
        mFootView.setVisibility(View.GONE);
    }

    @Override
    public void initManagerListStatus() {
        // Only the cloud selector is cleared here; the file selector is cleared by checkAll and
        // doMenuFunFinish.
        NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
        mCheckAll.setChecked(false);
        mImgImportWord.setSelected(false);
        mImgScreen.setSelected(false);
        mImgDelete.setSelected(false);
        // The filter box is hidden and, on the management page, the folder switch shown again so
        // the toolbar matches a fresh list.
        mFilterBox.setVisibility(View.GONE);
        if (isManagerActivity()) {
            setNoteFileSelectBox(View.VISIBLE);
        }
        functionMenuUnable();
    }

    @Override
    protected void checkAll() {
        if (isManagerActivity()) {
            if (mCheckAll.isChecked()) {
                // Tools are enabled only when there is at least one row, so checking all on an
                // empty list leaves them disabled.
                if (mShhBaseNoteAdapter.getGeniusNoteInfos() != null && !mShhBaseNoteAdapter.getGeniusNoteInfos().isEmpty()) {
                    mImgImportWord.setEnabled(true);
                    mImgImport.setEnabled(true);
                    if (ShhUserManager.INSTANCE.canShare()) {
                        mImgShare.setEnabled(true);
                    }
                    mImgDelete.setEnabled(true);
                }
                if (!mShhBaseNoteAdapter.getGeniusNoteInfos().isEmpty()) {
                    // Each row is marked by its position, with the annotation id or 0 when it is
                    // null; folder rows usually have no annotation id, so they are marked with 0.
                    for (int i = 0; i < mShhBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                        ShhNoteInfo geniusNoteInfo = mShhBaseNoteAdapter.getGeniusNoteInfos().get(i);
                        Long annotationId = geniusNoteInfo.getAnnotationId();

                        if (getNoteListType() == 1) {
                            NoteManagerHelper.getInstance().getCloudNoteSelector().setSelected(i, annotationId == null ? 0 : annotationId, true);
                        } else if (getNoteListType() == 4) {
                            NoteManagerHelper.getInstance().getFileNoteSelector().setSelected(i, annotationId == null ? 0 : annotationId, true);
                        }
                    }
                }
            } else {
                // Unchecking all disables the tools and clears only the selector of the current
                // list type.
                functionMenuUnable();

                if (getNoteListType() == 1) {
                    NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
                } else if (getNoteListType() == 4) {
                    NoteManagerHelper.getInstance().getFileNoteSelector().clearSelections();
                }
            }
            // A full refresh is needed because every row's check state may have changed.
            mShhBaseNoteAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showCloudNote2ShareView() {
        super.showCloudNote2ShareView();
    }

    @Override
    public String getActionText() {
        // The label depends only on whether the user is a teacher: teachers share to students,
        // others to teachers.
        if (ShhUserManager.INSTANCE.isTeacher()) {
            return "共享给学生";
        }
        return "共享给老师";
    }

    @Override
    protected void menuItemEvent(SwipeMenuBridge menuBridge, int adapterPosition) {
        // The base class handles the menu closing; the only action here is importing the swiped
        // note into local notes.
        super.menuItemEvent(menuBridge, adapterPosition);

        importNoteToLocal(mShhBaseNoteAdapter.getGeniusNoteInfos().get(adapterPosition),
                ShhNoteTransportUtil.NoteImportType.TYPE_CLOUD);
    }

    @Override
    protected void onActionClick() {
        // Only the cloud selector is checked, so this action works on the flat list's selection.
        if (NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size() <= 0) {
            ToastUtil.showToast("请先选择笔记");
            return;
        }
        ShhDialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), true, false, this);
    }

    @Override
    protected void showSearchView() {
        super.showSearchView();
        mSearchEdit.setText("");
        mSearchEdit.requestFocus();
        // Both branches do the same thing: the search icon is replaced by the search box and the
        // catalog box is hidden while searching.
        if (isManagerActivity()) {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
        } else {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
        }
    }

    /**
     * 笔记选择状态改变
     */
    @Override
    public void onNoteSelectChanged() {
        super.onNoteSelectChanged();

        if (getNoteAdapter() == null) {
            return;
        }

        if (isManagerActivity()) {
            // The check-all box is set by code here, so the click flag is switched off around it
            // and turned back on afterwards.
            setIsClickMakeCheckChanged(false);
            // The box is checked when either selector covers every row; for example, 4 rows with 4
            // cloud selections check it even if the file selector holds 0.
            if (NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size() != mShhBaseNoteAdapter.getGeniusNoteInfos().size()
                    && NoteManagerHelper.getInstance().getFileNoteSelector().getSelectedPositions().size() != mShhBaseNoteAdapter.getGeniusNoteInfos().size()) {
                mCheckAll.setChecked(false);
            } else {
                mCheckAll.setChecked(true);
            }

            setIsClickMakeCheckChanged(true);

            // Tools are enabled from the selector of the current list type; share also needs the
            // share permission, but it is disabled for an empty selection whatever the permission.
            if (getNoteListType() == 1) {
                if (NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size() > 0) {
                    mImgImportWord.setEnabled(true);
                    mImgImport.setEnabled(true);
                    if (ShhUserManager.INSTANCE.canShare()) {
                        mImgShare.setEnabled(true);
                    }
                    mImgDelete.setEnabled(true);
                } else {
                    mImgImportWord.setEnabled(false);
                    mImgImport.setEnabled(false);
                    mImgShare.setEnabled(false);
                    mImgDelete.setEnabled(false);
                }
            } else if (getNoteListType() == 4) {
                if (NoteManagerHelper.getInstance().getFileNoteSelector().getSelectedPositions().size() > 0) {
                    mImgImportWord.setEnabled(true);
                    mImgImport.setEnabled(true);
                    if (ShhUserManager.INSTANCE.canShare()) {
                        mImgShare.setEnabled(true);
                    }
                    mImgDelete.setEnabled(true);
                } else {
                    mImgImportWord.setEnabled(false);
                    mImgImport.setEnabled(false);
                    mImgShare.setEnabled(false);
                    mImgDelete.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void studentShare2Teacher(int shareWay, String classIds, String shareName) {
        // The value passed as classIds becomes the target teacher id for the flat list, or the
        // folder id for the folder path.
        if (getNoteListType() == 1) {//云笔记列表中的笔记共享
            studentShareNotes2Teacher(mShhBaseNoteAdapter.getSelectNoteInfos(), shareWay, classIds, shareName);
        } else if (getNoteListType() == 4) {//文件目录的笔记共享
            manageFileNotes(mShhBaseNoteAdapter.getSelectNoteInfos(), ACTION_MANAGE_FAILE_NOTE_SHARE_2TEACHER,
                    shareWay, classIds, shareName, null);
        }
    }

    /**
     * 学生共享给指定老师
     */
    private void studentShareNotes2Teacher(List<ShhNoteInfo> shhNoteInfos, int shareWay, String teacherId, String nameFolder) {
        // The folder name passed to the server is a fixed string; the user's name reaches only the
        // log, through nameFolder.
        ShhGeniusNoteShareInfo geniusNoteShareInfo = ShhNoteManager.convert2GeniusShareInfo(shhNoteInfos,
                "共享文件夹名字", shareWay, teacherId, null, null);
        ShhHttpManager.shareGeniusNote(geniusNoteShareInfo, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestdCode, String jsonResult) {
                // Response code 1 means success, and only then is the share logged. On any
                // response the selection is reset; a network failure only shows the error dialog.
                if (ResponseCodeUtils.getResponseCode(jsonResult) == 1) {
                    ToastUtil.showToast(R.string.share_success);
                    // The log is written only on a successful answer, not on a network failure.
                    saveShareNoteLog(geniusNoteShareInfo, nameFolder);
                } else {
                    ToastUtil.showToast(R.string.share_fail);
                }

                uploadSuccessReset();
            }

            @Override
            public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.share_fail));
            }
        });
    }

    /**
     * desc:保存共享日志log
     *
     * @param geniusNoteShareInfo
     */
    private void saveShareNoteLog(ShhGeniusNoteShareInfo geniusNoteShareInfo, String folderName) {
        //创建空的注释列表
        ArrayList<String> noteIds = new ArrayList<>();
        ArrayList<String> guids = new ArrayList<>();

        try {
            // The log takes the guids of the adapter's current selection, so when whole folders
            // are shared it holds the folder rows' guids where set.
            for (ShhNoteInfo shhNoteInfo : mShhBaseNoteAdapter.getSelectNoteInfos()) {
                if (!TextUtils.isEmpty(shhNoteInfo.getGuid())) {
                    guids.add(shhNoteInfo.getGuid());
                }
            }

            //获取老师列表
            MMKV mmkv = MMKV.mmkvWithID(ShhUserManager.INSTANCE.getUserId());
            String studentShareJson = mmkv.getString("stu_share_list", "");
            if (!TextUtils.isEmpty(studentShareJson)) {
                List<StuShareBean> stuTeacherBeans = new Gson().fromJson(studentShareJson, new TypeToken<List<StuShareBean>>() {
                }.getType());
                if (stuTeacherBeans != null && !stuTeacherBeans.isEmpty()) {
                    for (StuShareBean stuTeacherBean : stuTeacherBeans) {
                        if ("TEACHER".equals(stuTeacherBean.getTarget_type())) {
                            stuTeacherBean.getName();
                            break;
                        }
                    }
                }
            }

            // Note ids come from the share request itself, so they match the notes actually sent,
            // whatever was selected.
            for (Long id : geniusNoteShareInfo.getIds()) {
                noteIds.add(id + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The log is saved even if collecting ids threw part-way; it then holds only what was
        // collected before the exception.
        ShhLogManager.INSTANCE.saveShareNoteLog2(true, noteIds, guids);
    }

    @Override
    public void teacherShare2Student(Map<String, String> classNameMap, String nameFolder) {
        // The empty check here is also what keeps teacherShareNotes2Student from calling get(0) on
        // an empty list.
        if (mShhBaseNoteAdapter.getSelectNoteInfos() == null || mShhBaseNoteAdapter.getSelectNoteInfos().isEmpty()) {
            return;
        }
        if (getNoteListType() == 1) {
            teacherShareNotes2Student(mShhBaseNoteAdapter.getSelectNoteInfos(), classNameMap, nameFolder);
        } else if (getNoteListType() == 4) {//文件目录的笔记共享
            manageFileNotes(mShhBaseNoteAdapter.getSelectNoteInfos(), ACTION_MANAGE_FAILE_NOTE_SHARE_2STUDENT,
                    -1, "", nameFolder, classNameMap);
        }

    }

    /**
     * Shares in two requests: first creates one share folder per chosen class, then shares the
     * notes into those folders using the class-to-folder map from the first answer.
     */
    private void teacherShareNotes2Student(List<ShhNoteInfo> shhNoteInfos, Map<String, String> classNameMap, String nameFolder) {
        ShhGeniusNoteFolderRequest request = new ShhGeniusNoteFolderRequest();
        request.user_code = ShhUserManager.INSTANCE.getUserId();
        request.type = "Share";
        request.book_id = ShhBookUtil.INSTANCE.getCurrentBookUUid();

        List<ShhGeniusNoteFolderRequest.ClassesBean> classes = new ArrayList<>();

        // A null map yields an empty class list, so the folder request is still sent but names no
        // class.
        if (classNameMap != null) {
            Set<String> classNameSet = classNameMap.keySet();
            ShhGeniusNoteFolderRequest.ClassesBean classesBean;
            for (String className : classNameSet) {
                classesBean = new ShhGeniusNoteFolderRequest.ClassesBean();
                classesBean.class_name = className;
                classesBean.class_id = classNameMap.get(className);
                classes.add(classesBean);
            }
        }


        request.classes = classes;
        // An empty name gets a default built from the first note's type and the count, for example
        // the type's folder name followed by "3条笔记" for three notes; callers make sure the list is
        // not empty.
        if ("".equals(nameFolder)) {
            request.name = ConstantUtil.convert2FolderName(shhNoteInfos.get(0).getType())
                    + shhNoteInfos.size() + "条笔记";
        } else {
            request.name = nameFolder;
        }

        ShhHttpManager.createGeniusNoteFolder(request, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestdCode, String jsonResult) {
                if (ResponseCodeUtils.getResponseCode(jsonResult) == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        // The folder answer must hold a "data" array; if not, no share request is
                        // sent and no toast is shown.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null) {
                            Map<String, Long> map = new HashMap<>();

                            JSONObject jsonObjectItem;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObjectItem = jsonArray.optJSONObject(i);
                                // Each entry maps a class id to its new folder id, for example
                                // class_id "c1" and folder_id 10 become "c1" → 10; optLong gives 0
                                // when folder_id is missing.
                                Long aLong = jsonObjectItem.optLong("folder_id");
                                map.put(jsonObjectItem.optString("class_id"), aLong);
                            }

                            // Share way 0 and a null teacher id select the class path; the map
                            // from the folder step tells convert2GeniusShareInfo which folder each
                            // class's notes go into.
                            ShhGeniusNoteShareInfo geniusNoteShareInfo = ShhNoteManager.convert2GeniusShareInfo(shhNoteInfos,
                                    "共享文件夹名字", 0, null, classNameMap, map);

                            ShhHttpManager.shareGeniusNote(geniusNoteShareInfo, new IResponseCallBack() {
                                @Override
                                public void resultDataSuccess(int requestdCode, String jsonResult) {
                                    if (ResponseCodeUtils.getResponseCode(jsonResult) == 1) {
                                        ToastUtil.showToast(R.string.share_success);
                                        // The answer is parsed again into typed records so each
                                        // shared note's annotation id and share id can be logged.
                                        HttpResult<List<NoteShareResponse>> httpResult =
                                                new Gson().fromJson(jsonResult, new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                                                }.getType());
                                        if (httpResult != null) {
                                            List<NoteShareResponse> list = httpResult.getData();
                                            //创建空的注释列表
                                            ArrayList<String> noteIds = new ArrayList<>();
                                            ArrayList<String> guids = new ArrayList<>();
                                            for (NoteShareResponse shareResponse : list) {
                                                noteIds.add(String.valueOf(shareResponse.getAnnotation_id()));
                                                guids.add(String.valueOf(shareResponse.getShare_id()));
                                            }
                                            ShhLogManager.INSTANCE.saveShareNoteLog2(false, guids, noteIds);
                                        }

                                    } else {
                                        ToastUtil.showToast(R.string.share_fail);
                                    }

                                    // The selection is reset after any server answer, whether the
                                    // share worked or not.
                                    uploadSuccessReset();

                                    // On the management page the tools are also disabled so they
                                    // match the now empty selection.
                                    if (isManagerActivity()) {
                                        functionMenuUnable();
                                    }

                                }

                                @Override
                                public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                                    ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.share_fail));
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
            public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                // A failure in the folder step passes the server message to the dialog helper
                // instead of the generic share-failed text.
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), message);
            }
        });
    }

    @Override
    public void upload2CloudNote() {
    }

    @Override
    public void onCancel() {
        // Cancelling the share dialog returns the share icon to its unpressed state.
        mImgShare.setSelected(false);
    }

    @Override
    public void share2Other(int type, String folderId, ShareSelectAdapterBean bean, Map<String, String> classNameMap, String name) {
        // Students share to one target: shareWay is 1 when the chosen entry is a teacher and 2
        // otherwise, with the entry's id as the target.
        if (!ShhUserManager.INSTANCE.isTeacher()) {
            if (bean.isTeacher()) {
                studentShare2Teacher(1, String.valueOf(bean.getId()), name);
            } else {
                studentShare2Teacher(2, String.valueOf(bean.getId()), name);
            }
            return;
        }
        // Teachers always share to the classes in classNameMap.
        teacherShare2Student(classNameMap, name);
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // Row 0 means the whole book: the stored title is cleared, the catalog is set to "全部" and
        // the list is fetched again from the server.
        if (position == 0) {
            MMKV.mmkvWithID("data").putString("current_index_title", "");
            ShhBookMetaDataManager.INSTANCE.setCatalogByClick("全部");
            selected_catalog = null;
            show();
        } else {
            // Any other row filters the notes already loaded; resetByCatalog pushes the filtered
            // list to the recycler itself.
            selected_catalog = mCatalogInfos.get(position);
            MMKV mmkv = MMKV.mmkvWithID("data");
            // The title is stored so catalogSelectChange can later tell whether the catalog really
            // changed.
            mmkv.putString("current_index_title", selected_catalog.getTitle());
            ShhBookMetaDataManager.INSTANCE.setCatalogByClick(selected_catalog.getTitle());
            if (null != mNoteInfos && null != selected_catalog) {
                List<ShhNoteInfo> shhNoteInfos = resetByCatalog(mNoteInfos);
            }
        }

        NoteEvent event = new NoteEvent(NoteEvent.PAGE_TITLE_CHANGE);
        EventBus.getDefault().post(event);

        if (annotationListener != null) {
            // The reader jumps to the catalog's first page, made zero-based: a catalog starting on
            // page 12 opens index 11. Row 0 jumps to the start page of the first catalog entry.
            annotationListener.jump2Page(mCatalogInfos.get(position).getPdf_start_page() - 1, JumpPageType.CATALOG.getCode());
        }
    }

    @Override
    public void catalogSelectChange() {
        MMKV mmkv = MMKV.mmkvWithID("data");
        // An unchanged title means the list is already filtered; for example with nothing stored
        // and no catalog selected both sides are "" and nothing runs.
        String oldCatalog = mmkv.getString("current_index_title", "");
        String newCatalog = selected_catalog == null ? "" : selected_catalog.getTitle();
        if (!TextUtils.equals(oldCatalog, newCatalog)) {
            // The current page's catalog is looked up first, so the label and the filter below use
            // the updated catalog.
            getCurrentPageCatalog();
            mTevCatalog.setText(selected_catalog == null ? getResources().getString(R.string.all) : selected_catalog.getTitle());
            List<ShhNoteInfo> shhNoteInfos = resetByCatalog(mNoteInfos);
        }
    }

    /**
     * Keeps the notes whose zero-based page index lies in the selected catalog's one-based page
     * range; with pages 5 to 8, indices 4 to 7 pass.
     */
    private List<ShhNoteInfo> resetByCatalog(List<ShhNoteInfo> list) {
        if (selected_catalog == null) {
            return list;
        } else {
            List<ShhNoteInfo> result = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ShhNoteInfo info = list.get(i);
                    int pageIndex = info.getPageIndex();
                    if (pageIndex >= selected_catalog.getPdf_start_page() - 1 && pageIndex <= selected_catalog.getPdf_end_page() - 1) {
                        result.add(info);
                    }
                }
                // The filtered list goes to the recycler here whenever the input is non-empty, so
                // callers that ignore the return value still update the screen.
                recyclerSetData(result);
            }
            // A non-empty list with no matching notes returns an empty list after the recycler was
            // set to that empty list; an empty or null input returns an empty list without
            // touching the recycler.
            return result;
        }
    }

    @Override
    protected void onDeleteClick() {
        if (mShhBaseNoteAdapter == null) {
            return;
        }
        // The selection is captured before the dialog opens, so the delete acts on what was
        // selected when the button was pressed.
        ArrayList<ShhNoteInfo> infos = mShhBaseNoteAdapter.getSelectNoteInfos();
        DialogPlusUtils.getInstance().showTipDialog(getActivity(),
                getResources().getString(R.string.confirm_delete),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.warm_delete),
                new OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (getNoteListType() == 1) {
                            deleteNotes(infos);
                        } else if (getNoteListType() == 4) {
                            // Deleting folders deletes the cloud notes filed under them, found
                            // through manageFileNotes.
                            manageFileNotes(infos, ACTION_MANAGE_FAILE_NOTE_SHARE_DELETE);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        mImgDelete.setSelected(false);
                    }
                });
    }

    private void deleteNotes(List<ShhNoteInfo> shhNoteInfos) {
        // Note ids are collected before the request, so they are still there for the log after the
        // list is cleared.
        List<String> guids = new ArrayList<>();
        for (int i = 0; i < shhNoteInfos.size(); i++) {
            ShhNoteInfo shhNoteInfo = shhNoteInfos.get(i);
            guids.add(shhNoteInfo.getServerNoteId().toString());
        }
        // The delete icon is unpressed as soon as the request is sent.
        mImgDelete.setSelected(false);
        ShhHttpManager.deleteGeniusNote(guids, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestdCode, String jsonResult) {
                if (ResponseCodeUtils.getResponseCode(jsonResult) == 1) {
                    ToastUtil.showToast(R.string.delete_cloud_note_success);
                    // The notes are removed from the adapter rows, the full list and the search
                    // source before the input list is cleared; clearing first would leave nothing
                    // to remove.
                    mShhBaseNoteAdapter.getGeniusNoteInfos().removeAll(shhNoteInfos);
                    mNoteInfos.removeAll(shhNoteInfos);
                    if (mSearchResource != null) {
                        mSearchResource.removeAll(shhNoteInfos);
                    }
                    // The input list may be the adapter's selection list, so clearing it also
                    // empties the selection kept there.
                    shhNoteInfos.clear();
                    selectorReset();
                    if (mNoteInfos.isEmpty()) {
                        initImpOtherBookNote();
                    }
                    //埋点
                    ShhLogManager.INSTANCE.removeCloudNote(guids);
                } else {
                    ToastUtil.showToast(R.string.delete_cloud_note_fail);
                }
                // The adapter is refreshed after any server answer, even a failed one, so a failed
                // delete still redraws the current rows.
                mShhBaseNoteAdapter.notifyDataSetChanged();
            }

            @Override
            public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                ToastUtil.showToast(R.string.delete_cloud_note_fail);
            }
        });
    }

    @Override
    protected void import2LocalNote() {
        if (getNoteListType() == 1) {
            importNoteToLocal(mShhBaseNoteAdapter.getSelectNoteInfos(), ShhNoteTransportUtil.NoteImportType.TYPE_CLOUD);
        } else if (getNoteListType() == 4) {//文件目录的笔记导入本地笔记
            manageFileNotes(mShhBaseNoteAdapter.getSelectNoteInfos(), ACTION_MANAGE_FAILE_NOTE_IMPORT_LOCAL);
        }
    }

    private void manageFileNotes(List<ShhNoteInfo> shhNoteInfos, int operateType) {
        // Plain folder operations need no share settings, so the share way is -1 and the folder
        // id, folder name and class map are empty.
        manageFileNotes(shhNoteInfos, operateType, -1, "", "", null);
    }

    /**
     * @param shhNoteInfos 云笔记归档笔记文件夹
     * @param operateType  归档笔记操作类型
     */
    private void manageFileNotes(List<ShhNoteInfo> shhNoteInfos, int operateType,
                                 int shareWay, String folderId,
                                 String shareFolderName, Map<String, String> classNameMap) {
        // The dialog cannot be cancelled, so the user waits for the full note query before the
        // chosen operation starts.
        showProgressDialogNoCancel("加载中...");

        ShhGeniusNoteQueryInfo shhGeniusNoteQueryInfo = new ShhGeniusNoteQueryInfo();
        if (ShhUserManager.INSTANCE.isTeacher()) {
            shhGeniusNoteQueryInfo.user_type = "student";
        } else {
            shhGeniusNoteQueryInfo.user_type = "teacher";
        }

        List<String> fileNames = new ArrayList<>();
        for (ShhNoteInfo shhNoteInfo : shhNoteInfos) {
            // The selected rows are folders, so their label content is the folder name to match
            // against each note's label names.
            fileNames.add(shhNoteInfo.getLabelContent());
        }

        shhGeniusNoteQueryInfo.user_code = ShhUserManager.INSTANCE.getUserId();
        shhGeniusNoteQueryInfo.ps = 999999999;
        ShhHttpManager.queryGeniusNote(shhGeniusNoteQueryInfo, ShhBookUtil.INSTANCE.getCurrentBookUUid(), GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_CLOUD.getCode(),
                new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestdCode, String jsonResult) {
                        dismissProgressDialog();
                        if (TextUtils.isEmpty(jsonResult)) {
                            return;
                        }

                        try {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            // Every cloud note is fetched again instead of using mNoteInfos,
                            // because in folder mode that list may hold folder rows.
                            NoteInfoResponse noteInfoResponse = GsonHelper.getInstance().fromJsonObject(jsonResult, NoteInfoResponse.class).getData();
                            List<ShhNoteInfo> geniusNoteInfoList =
                                    ShhNoteManager.convertNoteInfoResponse2ShhNoteInfos(noteInfoResponse);
                            //获取需要操作的文件夹下的笔记
                            List<ShhNoteInfo> operateGeniusNoteInfos = new ArrayList<>();
                            for (ShhNoteInfo geniusNoteInfo : geniusNoteInfoList) {
                                // retainAll narrows the note's label list in place to the selected
                                // folder names; for example folders ["A"] and labels ["A","B"]
                                // leave ["A"], so the note is taken.
                                List<String> intersection = geniusNoteInfo.getLabelNames();
                                if (intersection != null) {
                                    intersection.retainAll(fileNames);
                                    if (intersection.size() > 0) {
                                        operateGeniusNoteInfos.add(geniusNoteInfo);
                                    }
                                }
                            }

                            // If no note is filed under the chosen folders, only a toast is shown
                            // and the selection is kept.
                            if (operateGeniusNoteInfos.isEmpty()) {
                                ToastUtil.showToast("文件夹下无笔记");
                            } else {
                                if (operateType == ACTION_MANAGE_FAILE_NOTE_IMPORT_LOCAL) {
                                    //云笔记文件夹导入本地笔记
                                    saveFileNoteLog(operateType, shhNoteInfos, operateGeniusNoteInfos);
                                    importNoteToLocal(operateGeniusNoteInfos,
                                            ShhNoteTransportUtil.NoteImportType.TYPE_CLOUD);
                                } else if (operateType == ACTION_MANAGE_FAILE_NOTE_IMPORT_WORD) {
                                    // Export to Word writes no folder log here; importNotes2Word
                                    // writes its own export log.
                                    importNotes2Word(operateGeniusNoteInfos);
                                } else if (operateType == ACTION_MANAGE_FAILE_NOTE_SHARE_2TEACHER) {
                                    //云笔记文件夹共享给老师
                                    studentShareNotes2Teacher(operateGeniusNoteInfos, shareWay, folderId, shareFolderName);
                                    saveFileNoteLog(operateType, shhNoteInfos, operateGeniusNoteInfos);
                                } else if (operateType == ACTION_MANAGE_FAILE_NOTE_SHARE_2STUDENT) {
                                    //云笔记文件夹共享给学生
                                    teacherShareNotes2Student(operateGeniusNoteInfos, classNameMap, shareFolderName);
                                    saveFileNoteLog(operateType, shhNoteInfos, operateGeniusNoteInfos);
                                } else if (operateType == ACTION_MANAGE_FAILE_NOTE_SHARE_DELETE) {
                                    //云笔记文件夹删除
                                    deleteNotes(operateGeniusNoteInfos);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
                        // A failed query only closes the dialog; the user gets no message and the
                        // selection is kept.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Logs a folder operation with the folders' server ids and names as JSON arrays and the guids
     * of the notes found inside them.
     */
    private void saveFileNoteLog(int operateType, List<ShhNoteInfo> shhNoteInfos,
                                 List<ShhNoteInfo> fileShhNoteInfos) {
        // Both lists must be non-empty, otherwise nothing is logged.
        if (shhNoteInfos == null || shhNoteInfos.isEmpty()) {
            return;
        }
        if (fileShhNoteInfos == null || fileShhNoteInfos.isEmpty()) {
            return;
        }
        List<String> folderIds = new ArrayList<>();
        List<String> folderNames = new ArrayList<>();
        for (ShhNoteInfo shhNoteInfo : shhNoteInfos) {
            // getLabelServerId() is expected to be set on folder rows; openNoteFile copies it from
            // the local label.
            folderIds.add(shhNoteInfo.getLabelServerId().toString());
            folderNames.add(shhNoteInfo.getLabelContent());
        }

        ArrayList<String> annotationIds = new ArrayList<>();
        for (ShhNoteInfo shhNoteInfo : fileShhNoteInfos) {
            annotationIds.add(shhNoteInfo.getGuid());
        }

        // Only import and the two share operations are logged; other codes fall through without an
        // entry.
        if (operateType == ACTION_MANAGE_FAILE_NOTE_IMPORT_LOCAL) {
            ShhLogManager.INSTANCE.eventNoteFilingNoteDownload(annotationIds, new Gson().toJson(folderIds), new Gson().toJson(folderNames));
        } else if (operateType == ACTION_MANAGE_FAILE_NOTE_SHARE_2TEACHER
                || operateType == ACTION_MANAGE_FAILE_NOTE_SHARE_2STUDENT) {
            ShhLogManager.INSTANCE.eventNoteCloudFilingNoteShare(annotationIds, new Gson().toJson(folderIds), new Gson().toJson(folderNames));
        }
    }

    @Override
    public void import2LocalFinish() {
        // After an import into local notes the selection and tool states are reset the same way as
        // after an export.
        super.import2LocalFinish();
        doMenuFunFinish();
    }

    public void doMenuFunFinish() {
        // The cloud selector is always cleared; the file selector and the tool buttons only on the
        // management page, where they are used.
        NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
        if (isManagerActivity()) {
            NoteManagerHelper.getInstance().getFileNoteSelector().clearSelections();
        }
        if (isManagerActivity()) {
            mImgImportWord.setEnabled(false);
            mImgImport.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgDelete.setEnabled(false);
            // The move button is also disabled here, unlike in functionMenuUnable.
            mImgMove.setEnabled(false);
        }
        mCheckAll.setChecked(false);
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }


    @Override
    public void openNoteFile() {
        // Folder rows come from the labels stored locally for the current book, not from the
        // server.
        List<ShhLabelInfo> shhlable = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
        List<ShhNoteInfo> shhNoteInfos = new ArrayList<>();
        for (ShhLabelInfo shhNoteInfo : shhlable) {
            ShhNoteInfo geniusNoteInfo = new ShhNoteInfo();
            geniusNoteInfo.setLabelContent(shhNoteInfo.getLabelContent());
            geniusNoteInfo.setLabelId(shhNoteInfo.getLabelId());
            geniusNoteInfo.setLabelServerId(shhNoteInfo.getLabelServerId());
            // Each row is a placeholder note that carries only label data and is marked as a
            // folder, so the adapter can draw it as a folder.
            geniusNoteInfo.setIsFolder(true);
            shhNoteInfos.add(geniusNoteInfo);
        }

        //类型定型为NoteFile
        mShhBaseNoteAdapter.setType(4);
        mShhBaseNoteAdapter.setIsCloudNote(true);
        recyclerSetData(shhNoteInfos);
        switchListStatus(1);
    }

    @Override
    public void openNoteList() {
        setSelectCatalogBox(View.VISIBLE);
        // The toolbar is reset before show() switches the adapter to type 1 and starts the server
        // reload.
        switchListStatus(2);
        show();
    }

    private void switchListStatus(int type) {
        // Switching modes always drops the check-all state, since the rows change completely.
        mCheckAll.setChecked(false);
        switch (type) {
            case 1://切换至文件夹列表
                // In folder mode search, filter and delete are hidden and the other tools
                // disabled, but only on the note list screen; elsewhere nothing changes.
                if (isInNoteListActivity()) {
                    setSelectCatalogBox(View.GONE);
                    mImgSearch.setVisibility(View.GONE);
                    mImgScreen.setVisibility(View.GONE);
                    mImgDelete.setVisibility(View.GONE);
                    mImgImportWord.setSelected(false);
                    mImgImportWord.setEnabled(false);
                    mImgImport.setSelected(false);
                    mImgImport.setEnabled(false);
                    mImgShare.setSelected(false);
                    mImgShare.setEnabled(false);
                }
                break;

            case 2://切换至笔记列表
                mImgSearch.setVisibility(View.VISIBLE);
                // Back in the flat list the search icon always returns; filter and delete return,
                // with every tool disabled, only on the management page.
                if (isManagerActivity()) {
                    mImgScreen.setVisibility(View.VISIBLE);
                    mImgDelete.setVisibility(View.VISIBLE);
                    mImgImportWord.setSelected(false);
                    mImgImportWord.setEnabled(false);
                    mImgImport.setSelected(false);
                    mImgImport.setEnabled(false);
                    mImgShare.setSelected(false);
                    mImgShare.setEnabled(false);
                    mImgDelete.setSelected(false);
                    mImgDelete.setEnabled(false);
                }
                break;
        }
    }
}
