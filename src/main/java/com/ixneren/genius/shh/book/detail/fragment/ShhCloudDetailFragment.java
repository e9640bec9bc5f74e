/*
 * Shows one shared cloud folder. On attach it requests the folder's contents by share id and
 * parses the JSON into a flat list: each student subfolder becomes a closed folder row, and each
 * other entry becomes a note row. Student notes are kept in studentFolderNoteMap, keyed by folder
 * id. Tapping a folder row splices its notes into or out of mNoteInfos, and the positions held by
 * the type-3 selector are shifted to match. In manager mode, selected rows can be imported
 * locally, with folders expanding to their notes, or revoked through the server, after which the
 * selection is reset. For task folders a header shows commit counts and the deadline.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.utils.DataHolder;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.listener.OnItemClickListener;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.genius.shh.book.detail.adapter.StudentNameAdapter;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.book.detail.utils.ShhNoteTransportUtil;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShhCloudDetailFragment extends ShhBaseNoteListFragment {
    /**
     * Id of the shared folder itself. It stays -1 unless the response is marked as a folder, and
     * revoke adds it to the folder ids only when it is not -1.
     */
    private long folderID = -1;

    /**
     * Whether the commit-state card in the teacher header is expanded; the show button toggles it.
     */
    boolean isShowState = false;
    /**
     * Captions of student subfolders that hold at least one note; their count is the numerator of
     * the commit summary.
     */
    List<String> alreadyCommitedStudentNames = new ArrayList<>();
    /**
     * Captions of student subfolders with no notes; this count is added to the committed count to
     * give the summary's total.
     */
    List<String> unCommitedStudentNames = new ArrayList<>();
    /**
     * Top-level rows built by handJsonData: folder rows for students who committed, plus direct
     * notes. getNoteInfoList returns this same list, and revoke removes rows from it.
     */
    List<ShhNoteInfo> geniusNoteInfoList = new ArrayList<>();
    /**
     * Notes of each committed student, keyed by the long subfolder id that the folder row also
     * stores as its folder_id string.
     */
    Map<Long, List<ShhNoteInfo>> studentFolderNoteMap = new HashMap<>();
    private String title = "";
    private String endTime;
    /**
     * Raw data JSON from the last response, saved to DataHolder before the vertical reader opens.
     */
    private String homeworkJson = "";

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void onShow() {
        // Cloud detail has no pull refresh, so refresh is disabled each time the fragment is
        // shown, and any search text is cleared and the search view dismissed.
        mRefreshLayout.setEnabled(false);
        mSearchEdit.setText("");
        dismissSearchView();
    }

    @Override
    protected int getNoteListType() {
        // The same number is passed to getCurrentSelector in openFolder and closeFolder.
        return 3;
    }

    @Override
    protected void searchByKeyWord(String searchKey) {

    }

    @Override
    protected void onActionClick() {

    }

    @Override
    protected void checkAll() {
        // Only unchecking acts here, by resetting the selector; a checked box does nothing in this
        // override.
        if (!mCheckAll.isChecked()) {
            resetSelector();
        }
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setEnabled(false);
    }

    @Override
    protected void setNoSearchView() {

    }

    @Override
    protected void onLoadMore() {
        // The whole folder arrives in one response, so load-more finishes at once with no further
        // pages.
        mRecyclerView.loadMoreFinish(true, false);

    }

    @Override
    protected void onItemClick(View view, int position) {
        int type = mShhBaseNoteAdapter.getItemViewType(position);
        // Rows of view types 1, 3 and 4 are treated as folders to toggle; any other type returns
        // at once.
        if (type != 1 && type != 3 && type != 4)
            return;
        ShhNoteInfo info = mNoteInfos.get(position);
        if (info.isFolderOpen()) {
            closeFolder(info, position);
        } else {
            openFolder(info, position);
        }
    }

    /**
     * Inserts the folder's notes right after its row, shifting the selector first to make room.
     * Example: with 10 rows and a folder at 2 holding 3 notes, the selections at rows 3..9 move to
     * 6..12, walking from the end so nothing is overwritten before it is read. Rows 3..5 then take
     * the folder row's checked state, and the notes are added at index 3.
     */
    private void openFolder(ShhNoteInfo info, int position) {
        List<ShhNoteInfo> shhNoteInfos = studentFolderNoteMap.get(Long.parseLong(info.getFolder_id()));
        // The folder row's selection is read before anything moves, so that its notes can copy it.
        boolean isChecked = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions().contains(position);

        // A folder with no stored notes leaves both the list and the selector untouched.
        if (shhNoteInfos == null || shhNoteInfos.isEmpty()) return;
        int count = shhNoteInfos.size();
        for (int j = mNoteInfos.size() - 1; j > position; j--) {
            boolean selected = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions().contains(j);
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(j + count, 0, selected);
        }
        for (int i = 0; i < shhNoteInfos.size(); i++) {
            ShhNoteInfo shhNoteInfo = shhNoteInfos.get(i);
            shhNoteInfo.setInFolder(true);
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(position + i + 1, 0, isChecked);
        }

        // The notes are inserted after the selector shift, so list indices and selected positions
        // line up again.
        mNoteInfos.addAll(position + 1, shhNoteInfos);
        info.setFolderOpen(true);
        mShhBaseNoteAdapter.setDataWithoutReset(mNoteInfos);
        // Opening is logged with 1; closeFolder and onDetach log 0 with a folder name.
        ShhLogManager.INSTANCE.saveCloseOpenFolderLog(info.getFolderName(), 1);

    }

    /**
     * Removes the folder's notes, drops their selector entries and moves the later ones back.
     * Then it re-applies the folder row's own checked state.
     */
    private void closeFolder(ShhNoteInfo info, int position) {
        List<ShhNoteInfo> shhNoteInfos = studentFolderNoteMap.get(Long.parseLong(info.getFolder_id()));
        // removeAll matches by equals, so every occurrence of these note objects leaves
        // mNoteInfos, not only the run after position.
        mNoteInfos.removeAll(shhNoteInfos);
        info.setFolderOpen(false);
        boolean isChecked = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions().contains(position);
        int count = shhNoteInfos.size();
        // mNoteInfos is already shorter by count, so the bound size + count spans the old length.
        // Example: 13 rows and a folder at 2 with 3 notes leave 10 rows; pos runs 3..12 and takes
        // the selection of pos + 3, so old 6 moves to 3, and the last three read 13..15, past the
        // old end, and come back unselected.
        for (int pos = position + 1; pos < mNoteInfos.size() + count; pos++) {
            //取消选择文件夹内的笔记，后面的选择前移
            boolean selected = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions().contains(pos + count);
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(pos, 0, selected);
        }

        NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(position, 0, isChecked);
        mShhBaseNoteAdapter.setDataWithoutReset(mNoteInfos);
        ShhLogManager.INSTANCE.saveCloseOpenFolderLog(info.getFolderName(), 0);
    }

    @Override
    protected void setView() {
        // In manager mode, import and revoke start disabled until onNoteSelectChanged sees a
        // selection.
        if (isManagerActivity()) {
            mTopTool.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            img_revoke.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
            img_revoke.setEnabled(false);
            mImgImport.setEnabled(false);
            // A teacher viewing a folder not shared by them loses check-all and revoke, and the
            // next check hides revoke for every non-teacher.
            if (ShhUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared) {
                mCheckAll.setVisibility(View.GONE);
                img_revoke.setVisibility(View.GONE);
            }

            if (!ShhUserManager.INSTANCE.isTeacher()) {
                img_revoke.setVisibility(View.GONE);
            }

        } else {
            mTopTool.setVisibility(View.GONE);
        }
    }

    @Override
    public List<ShhNoteInfo> getNoteInfoList() {
        // Also disables pull refresh. The list returned is the same instance that revoke later
        // shrinks.
        mRefreshLayout.setEnabled(false);
        return geniusNoteInfoList;
    }

    @Override
    protected String getRightMenuString(int position, int scorceType) {
        // Every row offers the same preview label, whatever its position or type.
        return ConstantUtil.getString(R.string.shh_note_swipe_preview_menu);
    }

    @Override
    protected int getRightMenuBackground(int position, int scoreType) {
        // Only the first row gets the dark background, and only when its type is not previewable;
        // every other row is blue.
        if (position == 0 && !isPreviewNotes(scoreType)) {
            return R.drawable.selector_dark;
        }
        return R.drawable.selector_blue;
    }

    @Override
    public void show() {

    }

    @Override
    protected void functionMenuUnable() {
        //云笔记中不需要隐藏
    }

    @Override
    public void catalogSelectChange() {
        //云笔记中不需要刷新
    }

    @Override
    public void dataSetChanged() {
        //云笔记中不需要刷新
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loading starts as soon as the fragment attaches. Stale DataHolder content is cleared,
        // and a non-cancelable progress dialog names the kind of folder.
        DataHolder.INSTANCE.clear();
        showProgressDialogNoCancel(getString(isTaskFolder() ? R.string.loading_task_folder : R.string.loading_normal_folder));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong yields 0 when SHARE_PARAM is absent; the query also carries the
            // user's role and id.
            long shareId = bundle.getLong("SHARE_PARAM");
            GeniusNoteQueryInfo noteQueryInfo = new GeniusNoteQueryInfo();
            if (ShhUserManager.INSTANCE.isTeacher()) {
                noteQueryInfo.user_type = "teacher";
            } else {
                noteQueryInfo.user_type = "student";
            }
            noteQueryInfo.user_code = ShhUserManager.INSTANCE.getUserId();
            ShhHttpManager.queryFolderNoteInfos(String.valueOf(shareId), noteQueryInfo, new IResponseCallBack() {
                @Override
                public void resultDataSuccess(int reqGeniusCode, String content) {
                    String data = null;
                    // A response with no string data field leaves data null, and control falls
                    // through to the error toast.
                    try {
                        data = new JSONObject(content).getString("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(data)) {
                        handJsonData(data);
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showToast("数据获取错误！");
                    }
                }

                @Override
                public void resultDataMistake(int reqGeniusCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String msg) {
                    // On failure only the dialog is dismissed, and the list stays empty.
                    dismissProgressDialog();
                }
            });

        }
    }

    /**
     * Parses the data object with Gson and builds geniusNoteInfoList in response order. Each
     * annotation that is itself a folder stands for one student. With notes, it becomes a closed
     * folder row, its caption joins the committed names and its notes go into
     * studentFolderNoteMap. Without notes, only its caption is recorded as uncommitted. Any other
     * annotation is converted on its own and added as a plain note row.
     */
    private void handJsonData(String data) {
        dismissProgressDialog();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Kept verbatim so the vertical reader can read the whole folder again through DataHolder.
        homeworkJson = data;
        NoteInfoResponse noteInfoResponse = new Gson().fromJson(data, NoteInfoResponse.class);
        title = noteInfoResponse.getCaption();
        endTime = noteInfoResponse.getEnd_time();
        if (noteInfoResponse.isFolder()) {
            folderID = noteInfoResponse.getId();
        }
        List<NoteInfoResponse.DataModel> annotations = noteInfoResponse.getAnnotations();
        if (annotations != null && annotations.size() > 0) {
            for (int i = 0; i < annotations.size(); i++) {
                NoteInfoResponse.DataModel dataModel = annotations.get(i);
                if (dataModel.isFolder()) {
                    List<NoteInfoResponse.DataModel> eachStudentNotes = dataModel.getAnnotations();
                    if (eachStudentNotes != null && eachStudentNotes.size() > 0) {
                        ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
                        shhNoteInfo.setAnnotationId(dataModel.getId());
                        shhNoteInfo.setIsFolder(true);
                        shhNoteInfo.setFolder_id(String.valueOf(dataModel.getId()));
                        shhNoteInfo.setFolderName(dataModel.getCaption());
                        // The row date defaults to the subfolder's insert time and is replaced by
                        // its first note's insert time when that entry is not null.
                        shhNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(dataModel.getInsert_time()));
                        if (eachStudentNotes.get(0) != null) {
                            shhNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(eachStudentNotes.get(0).getInsert_time()));
                        }
                        shhNoteInfo.isFolderOpen = false;
                        geniusNoteInfoList.add(shhNoteInfo);
                        alreadyCommitedStudentNames.add(dataModel.getCaption());
                        // The map key is the long id, while the row stores it as a string;
                        // openFolder and import2LocalNote parse it back with Long.parseLong.
                        studentFolderNoteMap.put(dataModel.getId(), ShhNoteManager.generateShhNoteInfos(eachStudentNotes));
                    } else {
                        unCommitedStudentNames.add(dataModel.getCaption());
                    }
                } else {
                    // Wrapped in a one-element list because generateShhNoteInfos takes a list.
                    List<NoteInfoResponse.DataModel> teacherNotes = new ArrayList<>();
                    teacherNotes.add(dataModel);
                    geniusNoteInfoList.addAll(ShhNoteManager.generateShhNoteInfos(teacherNotes));
                }
            }
        }
        setNoteViewTitle(title);
        // setHeader must run after the name lists are filled, because the header's counts come
        // from them.
        setHeader();
        recyclerSetData(geniusNoteInfoList);
        if (geniusNoteInfoList == null || geniusNoteInfoList.size() < 1) {
            // An empty result still makes the recycler visible.
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when the teacher flag and isMyShared differ: a teacher viewing something not shared by
     * them, or a non-teacher viewing their own share.
     */
    private boolean isTaskFolder() {
        return (ShhUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared)
                || (!ShhUserManager.INSTANCE.isTeacher() && GeniusAnnotationUtil.isMyShared);
    }

    /**
     * Returns a header only for task folders. In manager mode it fills the fixed info area (commit
     * count for teachers, deadline for all) and returns null, so no header is added. Otherwise,
     * for teachers only, it inflates a card with the commit summary and two six-column grids of
     * names, with the grids hidden until the show button is tapped.
     */
    public View getFolderRootView() {
        if (!isTaskFolder()) return null;

        if (isManagerActivity()) {
            cloud_detail_rl_info.setVisibility(View.VISIBLE);
            llDes.setVisibility(View.VISIBLE);
            if (ShhUserManager.INSTANCE.isTeacher()) {
                tv_push_detail.setVisibility(View.VISIBLE);
                int successCommitSize = alreadyCommitedStudentNames.size();
                int failureCommitSize = unCommitedStudentNames.size();
                // Example: 18 committed and 2 empty folders give 已提交:18/20人.
                tv_push_detail.setText("已提交:" + successCommitSize + "/" + (successCommitSize + failureCommitSize) + "人");
            } else {
                tv_push_detail.setVisibility(View.GONE);
            }
            tv_time_detail.setText("截止日期: " + endTime);
            return null;
        } else {
            cloud_detail_rl_info.setVisibility(View.GONE);

            if (ShhUserManager.INSTANCE.isTeacher()) {
                View commitStateView = View.inflate(getContext(), R.layout.student_commit, null);
                final CardView llCommitState = commitStateView.findViewById(R.id.ll_commit_state);
                TextView tvState = commitStateView.findViewById(R.id.tev_push);
                int successCommitSize = alreadyCommitedStudentNames.size();
                int failureCommitSize = unCommitedStudentNames.size();
                tvState.setText("已提交:" + successCommitSize + "/" + (successCommitSize + failureCommitSize) + "人");

                TextView tvTime = commitStateView.findViewById(R.id.tev_time);
                tvTime.setText("截止日期:" + endTime);
                final TextView showButton = commitStateView.findViewById(R.id.tev_show_state);
                showButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShowState) {
                            llCommitState.setVisibility(View.GONE);
                            showButton.setText(R.string.show_commit_state);
                            isShowState = false;
                        } else {
                            llCommitState.setVisibility(View.VISIBLE);
                            showButton.setText(R.string.hide_commit_state);
                            isShowState = true;
                        }
                        // The logged value is 0 after expanding and 1 after collapsing.
                        ShhLogManager.INSTANCE.saveViewStudentFolderLog(title, isShowState ? 0 : 1);
                    }
                });
                // The button starts on the show label, matching the hidden card set below.
                showButton.setText(R.string.show_commit_state);

                RecyclerView studentSubmit = commitStateView.findViewById(R.id.commit_students);
                RecyclerView studentUnSubmit = commitStateView.findViewById(R.id.un_commit_students);

                studentSubmit.setLayoutManager(new GridLayoutManager(getContext(), 6));
                studentUnSubmit.setLayoutManager(new GridLayoutManager(getContext(), 6));

                StudentNameAdapter nameAdapter = new StudentNameAdapter(true);
                studentSubmit.setAdapter(nameAdapter);
                nameAdapter.setData(alreadyCommitedStudentNames);
                // A tap passes the position in the committed-name list and the folder title on to
                // the reader.
                nameAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The JSON is saved just before navigating, so the reader receives this
                        // folder's data.
                        DataHolder.INSTANCE.save("json_data", homeworkJson);
                        openVerticalActivity(position, title);
                    }
                });

                // The two grids get adapters built with different flags, and only the committed
                // grid has a click listener.
                StudentNameAdapter unCommitNameAdapter = new StudentNameAdapter(false);
                studentUnSubmit.setAdapter(unCommitNameAdapter);
                unCommitNameAdapter.setData(unCommitedStudentNames);
                ((TextView) commitStateView.findViewById(R.id.tv_work_commit_status)).setText("已提交学生" + successCommitSize + "人");
                ((TextView) commitStateView.findViewById(R.id.tv_work_uncommit_status)).setText("未提交学生" + failureCommitSize + "人");

                llCommitState.setVisibility(View.GONE);

                return commitStateView;
            }
            return null;
        }
    }

    /**
     * Opens the vertical reader only from ShhBookDetailActivity, marking that activity inactive
     * first; from any other host nothing happens. Request code 21 identifies the result that comes
     * back to the activity.
     */
    private void openVerticalActivity(int position, String title) {
        if (getActivity() == null) return;

        if (getActivity() instanceof ShhBookDetailActivity) {
            ((ShhBookDetailActivity) getActivity()).setActive(false);
        } else {
            return;
        }

        ARouter.getInstance().build("/genius_book_detail_shh/vertical_book_detail")
                .withInt("extra_click_postion_vertical_activity", position)
                .withString("extra_file_name", title)
                .navigation(getActivity(), 21);
    }

    //添加列表头部
    private void setHeader() {
        // A null view, returned in manager mode or for non-task folders, adds no header.
        View view = getFolderRootView();
        if (view != null) {
            mRecyclerView.addHeaderView(view);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving the screen is logged as closing the folder, with 0 as in closeFolder.
        ShhLogManager.INSTANCE.saveCloseOpenFolderLog(title, 0);
    }

    @Override
    public void import2LocalFinish() {
        super.import2LocalFinish();
        // After an import finishes, the selection is cleared as well.
        resetSelector();
    }

    @Override
    protected void menuItemEvent(SwipeMenuBridge menuBridge, int adapterPosition) {
        super.menuItemEvent(menuBridge, adapterPosition);
        // The row is taken from the adapter's own list, so adapterPosition must index that list.
        // Only previewable note types open a preview.
        ShhNoteInfo info = mShhBaseNoteAdapter.getGeniusNoteInfos().get(adapterPosition);
        if (isPreviewNotes(info.getType())) {
            popPreviewNote(info);
        }
    }

    @Override
    protected void import2LocalNote() {
        // setView runs first, so the toolbar is refreshed even outside manager mode, where nothing
        // is imported.
        setView();
        if (!isManagerActivity()) {
            return;
        }
        ArrayList<ShhNoteInfo> selectNoteInfos = mShhBaseNoteAdapter.getSelectNoteInfos();
        List<ShhNoteInfo> egginList = new ArrayList<>();
        if (selectNoteInfos != null && selectNoteInfos.size() > 0) {
            for (int i = 0; i < selectNoteInfos.size(); i++) {
                ShhNoteInfo shhNoteInfo = selectNoteInfos.get(i);
                // A plain note is added once, while a selected folder row adds all of its
                // student's notes from studentFolderNoteMap in place of itself.
                if (!shhNoteInfo.getIsFolder()) {
                    if (!egginList.contains(shhNoteInfo)) {
                        egginList.add(shhNoteInfo);
                    }
                } else {
                    // A folder_id that is not a number throws inside parseLong; the exception is
                    // caught and that folder is skipped.
                    try {
                        List<ShhNoteInfo> folderNotes = studentFolderNoteMap.get(Long.parseLong(shhNoteInfo.getFolder_id()));
                        if (folderNotes != null) {
                            egginList.addAll(folderNotes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The combined list is imported with the cloud import type.
            importNoteToLocal(egginList, ShhNoteTransportUtil.NoteImportType.TYPE_CLOUD);
        } else {
            ToastUtil.showToast("请先选择笔记");
            mImgImport.setSelected(false);
        }
    }

    @Override
    public void onNoteSelectChanged() {
        super.onNoteSelectChanged();
        if (isManagerActivity()) {
            // Any selection enables import and revoke, though setView may still keep revoke
            // hidden.
            if (mShhBaseNoteAdapter.getSelectNoteInfos().size() > 0) {
                mTopTool.setVisibility(View.VISIBLE);
                mImgImport.setVisibility(View.VISIBLE);
                img_revoke.setEnabled(true);
                mImgImport.setEnabled(true);
            } else {
                img_revoke.setEnabled(false);
                mImgImport.setEnabled(false);
            }

            // Check-all mirrors whether the cloud-detail selector holds as many positions as the
            // adapter has rows; for example, 5 selected of 5 rows checks it.
            if (NoteManagerHelper.getInstance().getCloudDetailSelector().getSelectedPositions().size() == mShhBaseNoteAdapter.getGeniusNoteInfos().size()) {
                mCheckAll.setChecked(true);
            } else {
                mCheckAll.setChecked(false);
            }
        }
    }

    @Override
    void onImportCancle() {
        super.onImportCancle();
        // Cancelling an import drops check-all along with every selection.
        if (mCheckAll.isChecked()) {
            mCheckAll.setChecked(false);
        }
        resetSelector();
    }

    @Override
    protected void initNoteListStatus() {
        // Clears the selector that matches the adapter's type, while initManagerListStatus clears
        // the cloud-detail selector directly.
        NoteManagerHelper.getInstance().clearSelectorByType(mShhBaseNoteAdapter.getType());
    }

    @Override
    public void initManagerListStatus() {
        // Selections are cleared and the adapter redrawn before setView disables the tools again.
        NoteManagerHelper.getInstance().getCloudDetailSelector().clearSelections();
        mShhBaseNoteAdapter.notifyDataSetChanged();
        setView();
    }

    /**
     * Sends one revoke request for the selected rows: note rows contribute their share_id, folder
     * rows their folder id, and a folderId other than -1 is added first among the folder ids. How
     * the response is read depends on whether any folder row was selected. With folders, data is
     * an object holding successCount and allCount; without, data is the failure count itself. On
     * code 1 the selected rows leave geniusNoteInfoList and the list is bound again.
     */
    public void revoke(final long folderId, final ArrayList<ShhNoteInfo> selectNoteInfos) {
        if (selectNoteInfos == null || selectNoteInfos.isEmpty()) {
            return;
        }
        final ArrayList<Long> mIds = new ArrayList<>();
        final ArrayList<Long> mFolderIds = new ArrayList<>();
        boolean isFolder = false;
        if (folderId != -1) {  //如果时提交作业，则由传入的folderID决定删除哪些作业
            mFolderIds.add(folderId);
        }
        for (ShhNoteInfo shhNoteInfo : selectNoteInfos) {
            if (shhNoteInfo.getIsFolder()) {
                isFolder = true;
                mFolderIds.add(Long.valueOf(shhNoteInfo.getFolder_id()));
            } else {
                mIds.add(Long.valueOf(shhNoteInfo.share_id));
            }
        }

        // Copied to a final local so the anonymous callback can read it.
        final boolean finalIsFolder = isFolder;
        ShhHttpManager.revertGeniusNote(mIds, mFolderIds, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String content) {
                try {
                    ShhNoteTransportUtil.INSTANCE.saveRevokeLog(selectNoteInfos);
                    if (finalIsFolder) {
                        if (ResponseCodeUtils.getResponseCode(content) == 1) {
                            JSONObject object = (new JSONObject(content)).optJSONObject("data");
                            int successCount = object.optInt("successCount");
                            // Example: allCount 5 and successCount 3 give failCount 2 and the
                            // partial-result toast.
                            int failCount = object.optInt("allCount") - successCount;
                            // The selected rows are removed locally even when the server reports
                            // some failures.
                            geniusNoteInfoList.removeAll(selectNoteInfos);
                            recyclerSetData(geniusNoteInfoList);
                            if (failCount == 0) { //全部删除成功
                                ToastUtil.showToast(R.string.revert_success_tip);
                            } else {
                                ToastUtil.showToast("撤销成功" + successCount + "个，撤销失败" + failCount + "个");
                            }
                        } else {
                            ToastUtil.showToast(R.string.revert_fail_tip);
                        }
                    } else if (ResponseCodeUtils.getResponseCode(content) == 1) {
                        int failCount = new JSONObject(content).optInt("data");
                        // Example: 4 selected rows and data 1 give 3 succeeded and 1 failed.
                        int successCount = selectNoteInfos.size() - failCount;
                        geniusNoteInfoList.removeAll(selectNoteInfos);
                        recyclerSetData(geniusNoteInfoList);
                        if (failCount == 0) { //全部删除成功
                            ToastUtil.showToast(R.string.revert_success_tip);
                        } else {
                            ToastUtil.showToast("撤销成功" + successCount + "个，撤销失败" + failCount + "个");
                        }
                    } else {
                        ToastUtil.showToast(R.string.revert_fail_tip);
                    }

                    // After any response the attempt is logged, the manager selection is cleared
                    // and the tools are refreshed. If check-all was set, it is cleared, and
                    // checkAll then resets the selector.
                    if (isManagerActivity()) {
                        initManagerListStatus();
                    }
                    if (mCheckAll.isChecked()) { //撤销成功后再次点击setCheck操作
                        mCheckAll.setChecked(false);
                        checkAll();
                    } else {
                        setView();//刷新撤销按钮是否可点击
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String content) {
                // Failure runs the same reset steps as success, then shows the revert failure text
                // through ShhDialogPlusUtils.
                ShhNoteTransportUtil.INSTANCE.saveRevokeLog(selectNoteInfos);
                if (isManagerActivity()) {
                    initManagerListStatus();
                }
                if (mCheckAll.isChecked()) {
                    mCheckAll.setChecked(false);
                    checkAll();
                } else {
                    setView();//刷新撤销按钮是否可点击
                }
                ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(getActivity(), getString(R.string.revert_fail_tip));
            }
        });
    }

    @Override
    protected void revokeShareNote() {
        if (mShhBaseNoteAdapter.getSelectNoteInfos() == null || mShhBaseNoteAdapter.getSelectNoteInfos().size() <= 0) {
            return;
        }
        // folderID is -1 for a share that is not a folder; otherwise the shared folder itself is
        // revoked along with the selection.
        revoke(folderID, mShhBaseNoteAdapter.getSelectNoteInfos());
    }
}
