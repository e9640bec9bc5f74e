/*
 * Shows a dialog in which the user either uploads a note to the cloud or shares it with chosen
 * recipients. getCustomView inflates the layout, and then fills the share targets by role:
 * teachers get one checkbox per class attribution, and students get a list built from a network
 * response. initViewComplete uses the views that getCustomView assigns, so it must run after it;
 * it picks the starting mode from the constructor flags and from whether sharing is allowed. The
 * radio group and the starting setup both write isUploadStatus. onSaveClick reads that flag,
 * together with map, classNames and shareSelectAdapter, to decide whether to call upload2CloudNote
 * or share2Other on the registered listener.
 */
package com.ixneren.genius.shh.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.genius.adapter.ShareSelectAdapter;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;
import com.ixneren.genius.listener.NoteDialogOperateListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.bean.StuShareBean;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.views.FlowLayout;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShhUploadAndShareDialog extends BaseCommonDialog {

    private EditText mEditText;
    private TextView tv_postil;
    private RadioButton mUploadNote;
    private TextView mShareDes;
    private RadioGroup mRadioGroup;
    private RadioButton mShareNote;
    private RecyclerView mShareSelectView;
    private TextView mEmptyView;
    /**
     * When true, the radio group is hidden and the dialog opens in share mode.
     */
    private boolean mIsShare = false;
    /**
     * When true, the radio group is hidden and the dialog opens in upload mode; this flag is
     * applied after mIsShare, so it wins if both are set.
     */
    private boolean mIsUpload;
    private FlowLayout mSelectClassView;
    /**
     * Selects the onSaveClick branch: true means upload, false means share.
     */
    private boolean isUploadStatus = false;
    private LinearLayout layout_share;
    /**
     * Maps each teacher class name to its target id; if two attributions share a name, the later
     * one overwrites the earlier.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Names of the currently checked class checkboxes, in the order they were checked.
     */
    private List<String> classNames = new ArrayList<>();
    private ShareSelectAdapter shareSelectAdapter;

    public ShhUploadAndShareDialog(@NonNull Context context, int themeResId) {
        super(false, context, themeResId);
    }

    public ShhUploadAndShareDialog(@NonNull Context context, int themeResId, boolean isShare, boolean isUpload) {
        this(context, themeResId);
        this.mIsShare = isShare;
        this.mIsUpload = isUpload;
    }


    @Override
    protected void initViewComplete() {
        mShareNote.setEnabled(true);
        // If both flags are set, onShareNoteClick runs first and onUploadClick then hides the
        // share views again.
        if (mIsShare) {
            mRadioGroup.setVisibility(View.GONE);
            onShareNoteClick();
        }
        if (mIsUpload) {
            mRadioGroup.setVisibility(View.GONE);
            onUploadClick();
        }
        // Checking a button in the group also fires mOnCheckedChangeListener, which updates the
        // views and isUploadStatus as well.
        if (mIsUpload) {
            mUploadNote.setChecked(true);
            isUploadStatus = true;
        } else {
            mShareNote.setChecked(true);
        }
        mTevSave.setText("确认");
        //是否允许分享
        if (!ShhUserManager.INSTANCE.canShare()) {
            mUploadNote.setChecked(true);
            mShareNote.setEnabled(false);
            if (mIsShare) {
                dismissCommonDialog();
                ToastUtil.showToast("历史书籍不能分享！");
            }

        }
    }



    @Override
    protected View getCustomView() {
        View inflate = getLayoutInflater().inflate(R.layout.upload_student_dialog, null);
        mEditText = findViewById(R.id.edit_postil);
        tv_postil = findViewById(R.id.tv_postil);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 56, so ten characters display "10/56"; the limit
                // is only displayed here, not enforced.
                tv_postil.setText((s == null ? 0 : s.toString().length()) + "/56");
            }
        });
        mUploadNote = inflate.findViewById(R.id.rb_upload_note);
        mShareDes = inflate.findViewById(R.id.tev_des);
        mRadioGroup = inflate.findViewById(R.id.rb_group);
        mShareNote = inflate.findViewById(R.id.rb_share_note);
        layout_share = inflate.findViewById(R.id.layout_share);
        mShareSelectView = inflate.findViewById(R.id.share_list);
        mShareSelectView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEmptyView = inflate.findViewById(R.id.no_sharebean);
        mSelectClassView =  inflate.findViewById(R.id.ll_teacher);
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Returning early leaves both share target views unfilled when sharing is not allowed.
        if (!ShhUserManager.INSTANCE.canShare()) {
            return inflate;
        }
        if (ShhUserManager.INSTANCE.isTeacher()) {
            List<ShhBookAttributionInfo.Attribution> categoryList = ShhUserManager.INSTANCE.getCurrentAttributions();

            // With no attributions no checkboxes are added, so onSaveClick in share mode will only
            // show the select_class toast.
            if (categoryList.isEmpty()){
                return inflate;
            }
            try {

                for (ShhBookAttributionInfo.Attribution attribution : categoryList) {
                    map.put(attribution.getName(), attribution.getTarget_id());
                    mSelectClassView.addView(GeniusAnnotationUtil.getCheckboxForFolder(getOwnerActivity(), attribution.getName(),  new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The key comes from the checkbox tag, and remove drops one matching
                            // entry when the box is unchecked.
                            String key = (String) buttonView.getTag(R.id.tag_checkbox);
                            if (isChecked) {
                                classNames.add(key);
                            } else {
                                classNames.remove(key);
                            }
                        }
                    }));
                }
                // A single class is pre-checked; this fires the listener above, so classNames
                // starts with that one name.
                if (categoryList.size() == 1 && mSelectClassView != null) {
                    CheckBox childAt = (CheckBox) mSelectClassView.getChildAt(0);
                    childAt.setChecked(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Student path: the request URL is formatted from the chosen class id and the current
            // book's uuid.
            final List<ShareSelectAdapterBean> sharaSelectAdapterList = new ArrayList<>();
            String url = String.format(ShhGeniusWeb.getStuShareTarget(),
                    ShhUserManager.INSTANCE.getUserChosenClassId(), ShhBookUtil.INSTANCE.getCurrentBookUUid());

            ShhHttpManager.getStuShareTarget(url,new IResponseCallBack() {
                @Override
                public void resultDataSuccess(int code, String responseStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String data = jsonObject.optString("data");
                        // An empty data field changes neither the list nor the empty view.
                        if (!TextUtils.isEmpty(data)) {
                            // The raw JSON is cached in a per-user MMKV store under
                            // "stu_share_list" before it is parsed.
                            MMKV.mmkvWithID(ShhUserManager.INSTANCE.getUserId()).putString("stu_share_list", data);
                            Gson gson = new Gson();
                            List<StuShareBean> stuShareBeanList = gson.fromJson(data, new TypeToken<List<StuShareBean>>() {
                            }.getType());
                            if (stuShareBeanList != null && stuShareBeanList.size() > 0) {
                                isGetShareBeanResult(true);
                                for (StuShareBean bean : stuShareBeanList) {
                                    if (bean == null) {
                                        continue;
                                    }
                                    // Only a target_type of exactly "TEACHER" marks a target as a
                                    // teacher; any other value, including null, yields false.
                                    boolean teacher = TextUtils.equals(bean.getTarget_type(), "TEACHER");
                                    ShareSelectAdapterBean shareSelectAdapterBean = new ShareSelectAdapterBean(teacher, bean.getId(), bean.getName(), false);
                                    sharaSelectAdapterList.add(shareSelectAdapterBean);
                                }
                                // shareSelectAdapter stays null until this point, and onSaveClick
                                // treats a null adapter as nothing to share.
                                shareSelectAdapter = new ShareSelectAdapter(sharaSelectAdapterList);
                                mShareSelectView.setAdapter(shareSelectAdapter);
                            } else {
                                isGetShareBeanResult(false);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure hides the list and shows the empty placeholder
                        // instead.
                        isGetShareBeanResult(false);
                        e.printStackTrace();
                    }
                }

                @Override
                public void resultDataMistake(int errorCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String errorMsg) {
                    // A failed request shows the empty placeholder and a warning dialog on the
                    // owner activity.
                    isGetShareBeanResult(false);
                    ShhDialogPlusUtils.getInstance()
                            .showWarnDialog(getOwnerActivity(),
                                    ShhBaseApplication.getInstance().getResources().getString(R.string.get_tearcherinfo_error));
                }
            });
        }
        return inflate;
    }

    /**
     * Makes exactly one of the target list and the empty placeholder visible; each view is
     * null-checked first.
     */
    private void isGetShareBeanResult(boolean boolResult) {
        if (mShareSelectView != null){
            mShareSelectView.setVisibility(boolResult?View.VISIBLE:View.GONE);
        }
        if (mEmptyView != null){
            mEmptyView.setVisibility(boolResult?View.GONE:View.VISIBLE);
        }
    }


    /**
     * Hides all share-specific views; the two branches differ only in the label set on the share
     * radio button.
     */
    private void onUploadClick() {
        if (ShhUserManager.INSTANCE.isTeacher()) {

            mSelectClassView.setVisibility(View.GONE);
            layout_share.setVisibility(View.GONE);
            mShareNote.setText(R.string.share_to_student);
            mShareDes.setVisibility(View.GONE);
            dismissPostilView();
        } else {
            mSelectClassView.setVisibility(View.GONE);
            layout_share.setVisibility(View.GONE);
            mShareNote.setText(R.string.share_to_teacher);
            mShareDes.setVisibility(View.GONE);
            dismissPostilView();
        }
    }

    /**
     * Teachers see the class checkboxes, a description and the annotation input; students see the
     * fetched target list without the annotation input.
     */
    private void onShareNoteClick() {
        if (ShhUserManager.INSTANCE.isTeacher()) {
            mSelectClassView.setVisibility(View.VISIBLE);
            layout_share.setVisibility(View.GONE);
            mShareNote.setText(R.string.share_to_student);
            mShareDes.setVisibility(View.VISIBLE);
            mShareDes.setText(R.string.share_des_teacher);
            showPostilView();
        } else {
            mSelectClassView.setVisibility(View.GONE);
            layout_share.setVisibility(View.VISIBLE);
            mShareNote.setText(R.string.share_to_teacher);
            mShareDes.setVisibility(View.VISIBLE);
            mShareDes.setText(R.string.share_des_student);
            dismissPostilView();
        }
    }

    @Override
    protected BaseLabelInfo getBaseLabelInfoBean() {
        return null;
    }

    @Override
    public boolean isCarryWithLabelView() {
        return false;
    }

    /**
     * Without a network connection the dialog only shows a toast and stays open. In the student
     * branch, a null adapter or no selected target returns early without closing the dialog. Every
     * other path, including one where the listener is null, closes the dialog at the end.
     */
    @Override
    protected void onSaveClick() {
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            ToastUtil.showToast(getContext().getResources().getString(R.string.no_net_warn));
        } else {
            if (isUploadStatus) {
                if (noteDialogOperateListener != null) {
                    noteDialogOperateListener.upload2CloudNote();
                }
            } else {
                if (!ShhUserManager.INSTANCE.isTeacher()) {
                    if (shareSelectAdapter == null) {
                        return;
                    }
                    if (noteDialogOperateListener != null) {
                        if (shareSelectAdapter.getShareSelectAdapterBean()==null) {
                            ToastUtil.showToast(getContext().getResources().getString(R.string.select_task_or_tearch));
                            return;
                        }
                        // Type 1 means a teacher target and 2 means any other; for a selected
                        // teacher bean this calls share2Other(1, its id as a string, the bean,
                        // null, its name).
                        noteDialogOperateListener.share2Other(shareSelectAdapter.getShareSelectAdapterBean().isTeacher() ? 1 : 2
                                , String.valueOf(shareSelectAdapter.getShareSelectAdapterBean().getId()), shareSelectAdapter.getShareSelectAdapterBean(), null,
                                shareSelectAdapter.getShareSelectAdapterBean().getName());
                    }
                } else {

                    // Teachers must check at least one class before sharing.
                    if (classNames.size() == 0) {
                        ToastUtil.showToast(R.string.select_class);
                        return;
                    }
                    if (noteDialogOperateListener != null) {
                        Map<String, String> sharedCheckBox = new HashMap<>();

                        // Builds name-to-id pairs from the checked names, so ["A","B"] becomes {A:
                        // idA, B: idB}; a name missing from map gets a null id.
                        for (int i = 0; i < classNames.size(); i++) {
                            sharedCheckBox.put(classNames.get(i), map.get(classNames.get(i)));
                        }
                        //map类型-班级名称—班级id
                        noteDialogOperateListener.share2Other(0, null, null, sharedCheckBox, mEditText.getText().toString());

                    }
                }
            }
            dismissCommonDialog();
        }

    }

    /**
     * Closes the dialog without notifying either listener.
     */
    @Override
    protected void onDeleteClick() {
        dismissCommonDialog();
    }

    /**
     * Only forwards the cancel to the listener; this method does not close the dialog itself.
     */
    @Override
    protected void onCancelClick() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onCancelClick();
        }

    }

    public void setNoteDialogOperateListener(NoteDialogOperateListener noteDialogOperateListener) {
        this.noteDialogOperateListener = noteDialogOperateListener;
    }


    /**
     * Keeps isUploadStatus in step with the checked radio button; any id other than the share
     * button counts as upload.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = (group, checkedId) -> {
        if (checkedId == R.id.rb_share_note) {
            onShareNoteClick();
            isUploadStatus = false;
        } else {
            isUploadStatus = true;
            onUploadClick();
        }
    };


    /**
     * Stays null until its setter is called; every use checks for null first, so a missing
     * listener means the action is simply skipped.
     */
    private NoteDialogOperateListener noteDialogOperateListener = null;
    private OnDialogClickListener onDialogClickListener = null;

    public void setOnCancleClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
