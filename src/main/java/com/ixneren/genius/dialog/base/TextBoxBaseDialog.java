/*
 * Base class for the note popup dialog, with an optional two-list label picker. onCreate inflates
 * a shared frame, puts the subclass view from getCustomView into it, wires the buttons, builds the
 * label grids when the dialog carries labels, and then calls initViewComplete. The added grid ends
 * with a "plus" entry of type 3 while fewer than MAX_CHOOSE_LABEL labels are attached. onAddLabel,
 * onRemoveLabel and addLabelSuccess move labels between the two adapters. When saving,
 * initLabelInfos compares the final labels with shhLabelInfosLast, the labels loaded at open time,
 * and updates each label's stored use count.
 */
package com.ixneren.genius.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.activity.ImageBrowserActivity;
import com.ixneren.genius.activity.SysVideoBrowserActivity;
import com.ixneren.genius.adapter.CommonNoteLabelAdapter;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.decoration.GridRecycleDecoration;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.listener.LabelListener;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.popwindow.PopWindowUtils;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhBookResManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通用的弹出文本框对话框
 */
public abstract class TextBoxBaseDialog<T extends AnnotationInfo> extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener,
    CommonNoteLabelAdapter.OnClickAddLabelButtonListener,
        CommonNoteLabelAdapter.OnLabelSelectChangedListener, LabelListener {

    protected static final float DEFAULT_VALUE = 0.48f;
    /**
     * Upper limit on labels attached to one note. It caps the added grid, decides when the plus
     * entry is dropped or restored, and sets the unadded adapter's labelAddedIsFull flag.
     */
    public static final int MAX_CHOOSE_LABEL = 5;
    public TextView mTevCancel;
    public TextView mTevDelete;
    public TextView mTevSave;
    public TextView mTevNum;
    public TextView mTevEdit;
    public LinearLayout mPostilRoot;

    public LinearLayout mLabelContent;
    public RecyclerView recyclerView_added;
    public RecyclerView recyclerView_unadd;
    public CommonNoteLabelAdapter lineNoteLabelAddedAdapter;
    public CommonNoteLabelAdapter lineNoteLabelUnAddAdapter;
    public TextView tv_add;
    protected LinearLayout add_label;
    public PointF pointF;
    /**
     * In read-only mode no plus entry is added to the added grid, and the new-label button is made
     * INVISIBLE, so it keeps its layout space.
     */
    public boolean isReadOnly = false;
    /**
     * Labels the note had when the dialog opened. It is set only by setLabelCommonView. Later code
     * compares it with the current added labels to detect edits and to raise or lower use counts.
     */
    protected List<BaseLabelInfo> shhLabelInfosLast = new ArrayList<>();
    /**
     * Decides whether onCreate builds the label grids and whether initDialogUI hides the label
     * area. Only the constructors that take this flag can set it to true.
     */
    public boolean mIsCarryWithLabelView = false;
    private AnnotationListener annotationListener;

    /**
     * The order matters: views must exist before listeners are attached and before the label grids
     * are built. initViewComplete runs last so a subclass sees a fully built dialog. Because
     * setCancelable(false) is set, back and outside taps do not close the dialog, so closing goes
     * through the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogUI();
        initDialogData();
        setDialogEvent();
        if (isCarryWithLabelView()) {
            setLabelCommonView();
        }
        initViewComplete();
        setCancelable(false);
    }

    /**
     * Label-flag constructors leave mAnnotationInfo null, so getPostil and the other annotation
     * getters fall back to their defaults. A theme id of 0 makes Dialog use its default theme.
     */
    public TextBoxBaseDialog(boolean isCarryWithLabelView, @NonNull Context context) {
        this(isCarryWithLabelView, context, 0);
    }

    public TextBoxBaseDialog(boolean isCarryWithLabelView, @NonNull Context context, int themeResId) {
        this(isCarryWithLabelView, context, themeResId, false);
    }

    public TextBoxBaseDialog(boolean isCarryWithLabelView, @NonNull Context context, int themeResId, boolean isReadOnly) {
        super(context, themeResId);
        mIsCarryWithLabelView = isCarryWithLabelView;
        this.isReadOnly = isReadOnly;
    }

    /**
     * The note or annotation being shown. Only the annotation constructors set it. The getters
     * below cast it by checking its runtime type.
     */
    public T mAnnotationInfo;

    /**
     * Annotation constructors leave mIsCarryWithLabelView false, so the label area stays hidden
     * and setLabelCommonView is skipped in onCreate.
     */
    public TextBoxBaseDialog(@NonNull Context context, T annotationInfo) {
        this(context, 0, annotationInfo);
    }

    public TextBoxBaseDialog(@NonNull Context context, int themeResId, T annotationInfo) {
        this(context, themeResId, annotationInfo, false);
    }

    public TextBoxBaseDialog(@NonNull Context context, int themeResId, T annotationInfo, boolean isReadOnly) {
        super(context, themeResId);
        mAnnotationInfo = annotationInfo;
        this.isReadOnly = isReadOnly;
    }


    /**
     * 获取当前自定义的弹窗视图
     */
    protected abstract View getCustomView();

    /**
     * Builds the shared frame and looks up its views. The subclass view is added into the
     * custom_view FrameLayout.
     */
    protected void initDialogUI() {
        // requestFeature has to run before setContentView, because Android rejects window feature
        // requests once content has been added.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.dialog_textbox_base);
        if (getWindow() != null) {
            // SOFT_INPUT_ADJUST_NOTHING keeps the dialog from being resized or moved when the
            // keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Without an owner activity, the method returns before any view field is looked up.
        // setDialogEvent and the label setup then use those fields, so an owner activity must be
        // set before the dialog is shown.
        if (getOwnerActivity() == null)
            return;
        FrameLayout custom_view = (FrameLayout) findViewById(R.id.custom_view);
        custom_view.addView(getCustomView());
        mTevEdit = (TextView) findViewById(R.id.tev_edit);
        mTevDelete = (TextView) findViewById(R.id.tev_del);
        mTevSave = (TextView) findViewById(R.id.tev_save);
        mTevCancel = (TextView) findViewById(R.id.tev_cancel);
        mTevNum = (TextView) findViewById(R.id.tev_num);
        mTevNum.setVisibility(View.GONE);

        mTevEdit.setVisibility(View.GONE);
        mTevDelete.setVisibility(View.GONE);
        mPostilRoot = (LinearLayout) findViewById(R.id.root_postil);
        mLabelContent = (LinearLayout) findViewById(R.id.ll_label_content);
        tv_add = (TextView) findViewById(R.id.tv_add);
        ImageView iv_dialog_label_bottom_right = (ImageView) findViewById(R.id.iv_dialog_label_bottom_right);
        ImageView iv_dialog_label_bottom_left = (ImageView) findViewById(R.id.iv_dialog_label_bottom_left);
        add_label = (LinearLayout) findViewById(R.id.rl_dialog_label_root_view);
        // The isShh flag picks the styling and the hint text for the new-label button. Only the
        // non-Shh branch keeps the default background of add_label.
        if (BaseApplication.getInstance().isShh) {
            iv_dialog_label_bottom_left.setVisibility(View.GONE);
            iv_dialog_label_bottom_right.setVisibility(View.VISIBLE);
            tv_add.setText(getOwnerActivity().getResources().getText(R.string.shh_base_dialog_new_label_add_tip));
            tv_add.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.shh_dialog_label_add_bg_circle_color));
            add_label.setBackgroundResource(R.drawable.shh_dialog_add_label_tv_bg);
        } else {
            iv_dialog_label_bottom_right.setVisibility(View.GONE);
            iv_dialog_label_bottom_left.setVisibility(View.VISIBLE);
            tv_add.setText(getOwnerActivity().getResources().getText(R.string.shh_base_dialog_custom_label_add_tip));
            tv_add.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.ca_blue));
        }
        recyclerView_added = (RecyclerView) findViewById(R.id.rv_labels_added);
        recyclerView_unadd = (RecyclerView) findViewById(R.id.rv_labels_unadd);

        if (!isCarryWithLabelView()) {
            mLabelContent.setVisibility(View.GONE);
        }
        tv_add.setOnClickListener(this);
        // The unadded grid starts hidden. It appears when the plus entry is tapped, or when a
        // label is added or removed.
        recyclerView_unadd.setVisibility(View.GONE);

    }

    private void initDialogData() {
    }

    /**
     * tv_add already got this listener in initDialogUI, so setting it again has no extra effect.
     * Every click ends up in onClick.
     */
    private void setDialogEvent() {
        mTevEdit.setOnClickListener(this);
        mTevDelete.setOnClickListener(this);
        mTevSave.setOnClickListener(this);
        mTevCancel.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        setOnCancelListener(this);
    }

    /**
     * Builds both label grids from the data source. The added grid holds the note's current labels
     * plus an optional plus entry. The unadded grid holds all other labels of the current book.
     */
    private void setLabelCommonView() {
        List<BaseLabelInfo> addedLabels = new ArrayList<>();
        shhLabelInfosLast = getAlreadyAddedGeniusLabelDataList();
        // A null result from the subclass skips all grid setup, leaving both adapters null.
        if (shhLabelInfosLast == null) return;
        List<BaseLabelInfo> unaddedLabels = new ArrayList<>();
        List<? extends BaseLabelInfo> tempList = getAllGeniusLabelDataList(); //所有标签集合
        if (tempList != null) {
            // removeAll matches by BaseLabelInfo.equals. What remains of the full list becomes
            // the unadded list.
            if (shhLabelInfosLast != null && shhLabelInfosLast.size() > 0) {
                // This removes items in place from the list returned by getAllGeniusLabelDataList,
                // matching by BaseLabelInfo.equals. That list object then becomes the unadded
                // adapter's data.
                tempList.removeAll(shhLabelInfosLast);//移除已经存在的说有lable标签
            }
            unaddedLabels = (List<BaseLabelInfo>) tempList;
            if (!unaddedLabels.isEmpty()) {
                for (int i = 0; i < unaddedLabels.size(); i++) {
                    BaseLabelInfo label = unaddedLabels.get(i);
                    label.setAddToCurrentNote(false);
                }
            }

        }
        if (shhLabelInfosLast != null) {
            // Null entries are removed from shhLabelInfosLast itself, so the later use-count
            // comparisons never see a null.
            shhLabelInfosLast.removeAll(Collections.singleton(null));
            for (int i = 0; i < shhLabelInfosLast.size(); i++) {
                BaseLabelInfo label = shhLabelInfosLast.get(i);
                if (label != null) {
                    label.setAddToCurrentNote(true);
                    addedLabels.add(label);
                }
            }
        }
        //添加加号按钮在标签列表末尾
        if (!isReadOnly && addedLabels.size() < 5) {
            // setLabelCommonView runs only when mIsCarryWithLabelView is true, so
            // getBaseLabelInfoBean returns a ShhLabelInfo here. Type 3 marks it as the plus entry.
            // For example, 3 labels give 4 grid items, while 5 labels give 5 items and no plus.
            BaseLabelInfo labelInfo = getBaseLabelInfoBean();
            labelInfo.setType(3);
            addedLabels.add(labelInfo);
        }
        //添加的标签列表
        recyclerView_added.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Both grids use 5 columns with a decoration of 4, so one row holds the full quota of
        // MAX_CHOOSE_LABEL labels.
        recyclerView_added.addItemDecoration(new GridRecycleDecoration(4));
        //未添加的标签列表
        recyclerView_unadd.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView_unadd.addItemDecoration(new GridRecycleDecoration(4));
        //已添加标签列表
        lineNoteLabelAddedAdapter = new CommonNoteLabelAdapter(addedLabels, isReadOnly);
        // Only the added adapter gets the plus-button callback, because the plus entry exists only
        // in that list.
        lineNoteLabelAddedAdapter.setOnClickAddLabelButtonListener(this);
        lineNoteLabelAddedAdapter.setOnLabelSelectChangedListener(this);
        //未添加标签列表
        lineNoteLabelUnAddAdapter = new CommonNoteLabelAdapter(unaddedLabels, isReadOnly);
        lineNoteLabelUnAddAdapter.setOnLabelSelectChangedListener(this);

        recyclerView_added.setAdapter(lineNoteLabelAddedAdapter);
        recyclerView_unadd.setAdapter(lineNoteLabelUnAddAdapter);
        //设置添加新标签按钮的可见性
        List<? extends BaseLabelInfo> tempList1 = getAllGeniusLabelDataList();
        // The new-label button shows only while the book has fewer than 20 labels in total. This
        // matches the 20-label check in onAddEvent.
        add_label.setVisibility((tempList1 == null || tempList1.size() < 20) ? View.VISIBLE : View.GONE);
        if (isReadOnly) {
            add_label.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Subclasses override this to supply the note's existing labels. The default empty list means
     * the note starts with no labels.
     */
    protected List<BaseLabelInfo> getAlreadyAddedGeniusLabelDataList() {
        return new ArrayList<>();
    }

    /**
     * Returns null when the dialog does not carry labels. Callers that read the result only run
     * when labels are carried.
     */
    protected BaseLabelInfo getBaseLabelInfoBean() {
        return mIsCarryWithLabelView ? new ShhLabelInfo() : null;
    }

    /**
     * Shh mode queries by the current book UUID. Otherwise it queries by the book id of
     * GeniusBookUtil.currentBookItem. The caller may change the returned list.
     */
    public List<? extends BaseLabelInfo> getAllGeniusLabelDataList() {
        if (BaseApplication.getInstance().isShh) {
            return ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        } else {
            return GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());
        }
    }

    public boolean isCarryWithLabelView() {
        return mIsCarryWithLabelView;
    }


    /**
     * Cancellation is disabled in onCreate, so this listener exists only to satisfy the interface
     * and does nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    public void dismissPostilView() {
        mPostilRoot.setVisibility(View.GONE);
    }

    public void showPostilView() {
        mPostilRoot.setVisibility(View.VISIBLE);
    }

    /**
     * The edit and delete hooks do nothing by default, and initDialogUI hides their buttons. A
     * subclass must show the buttons and override these hooks to use them.
     */
    protected void onEditClick() {
    }

    protected void onDeleteClick() {
    }

    /**
     * Called when Save is tapped. The base class does not close the dialog after saving, so the
     * subclass decides when to dismiss.
     */
    protected abstract void onSaveClick();

    protected void onCancelClick() {
    }

    /**
     * Called last in onCreate, after all views, listeners and label grids exist.
     */
    protected abstract void initViewComplete();

    public boolean isPreviewMode() {
        return false;
    }


    /**
     * Handles the new-label button. It refuses to open the popup once the book already has 20
     * labels.
     */
    protected void onAddEvent() {
        List<? extends BaseLabelInfo> tempList = getAllGeniusLabelDataList();
        // Example: with 20 labels in the book, a toast is shown and no popup opens. With 19, the
        // check passes.
        if (tempList != null && tempList.size() >= 20) {
            ToastUtil.showToast(getOwnerActivity().getString(R.string.label_num_limit));
            return;
        }
        // This dialog is passed to the popup, and it implements LabelListener, whose
        // addLabelSuccess puts a new label into the unadded grid.
        if (shhLabelInfosLast == null || shhLabelInfosLast.size() <= MAX_CHOOSE_LABEL) {
            PopWindowUtils.getInstance().showAddLabelPopWindow(getOwnerActivity(), tv_add, this);
        }
    }

    /**
     * Dismisses only while the dialog is showing and its activity is alive. Dismissing a dialog
     * whose activity window is gone can throw in Android.
     */
    public void dismissCommonDialog() {
        if (isShowing()) {
            Activity activity = getOwnerActivity();
            // A null owner activity also blocks the dismiss, so the dialog stays open.
            if (null != activity && !activity.isFinishing()) {
                dismiss();
            }
        }
    }

    /**
     * Sends each button to its hook. Only Cancel also closes the dialog, after onCancelClick has
     * run.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tev_edit) {//点击了编辑
            onEditClick();
        } else if (id == R.id.tev_del) {//点击了删除
            onDeleteClick();
        } else if (id == R.id.tev_save) {//点击了保存
            onSaveClick();
        } else if (id == R.id.tev_cancel) {//点击了取消
            onCancelClick();
            dismissCommonDialog();
        } else if (id == R.id.tv_add) {//点击了添加按钮
            onAddEvent();
        }

    }

    /**
     * Called by the added adapter when the plus entry is tapped. It only reveals the unadded grid;
     * choosing a label there goes through onLabelSelectChanged.
     */
    @Override
    public void onClickAddLabelButton() {
        if (recyclerView_unadd.getVisibility() == View.GONE) {
            recyclerView_unadd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both adapters report here. Chosen moves a label into the added grid, and unchosen moves it
     * back to the unadded grid.
     */
    @Override
    public void onLabelSelectChanged(BaseLabelInfo label, boolean isChosen) {
        if (isChosen) {
            onAddLabel(label);
        } else {
            onRemoveLabel(label);
        }
    }

    /**
     * Adds a newly created label to the unadded grid, so the user must still choose it to attach
     * it. The full flag is recomputed so the unadded adapter knows whether more labels may be
     * chosen.
     */
    @Override
    public void addLabelSuccess(BaseLabelInfo label) {
        List<BaseLabelInfo> labelInfos = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        labelInfos.add(label);
        // The flag is true when the added adapter reports MAX_CHOOSE_LABEL or more added labels.
        lineNoteLabelUnAddAdapter.labelAddedIsFull = lineNoteLabelAddedAdapter.getAddedLabelInfo().size() >= MAX_CHOOSE_LABEL;
        lineNoteLabelUnAddAdapter.setLabelNotesNotify(labelInfos);
        if (recyclerView_unadd.getVisibility() == View.GONE) {
            recyclerView_unadd.setVisibility(View.VISIBLE);
        }
        setAddLabelViewShow();
    }

    /**
     * Moves a label from the added grid to the unadded one. It restores the plus entry when the
     * grid was full.
     */
    public void onRemoveLabel(BaseLabelInfo label) {
        if (label == null) return;
        if (recyclerView_unadd.getVisibility() == View.GONE) {
            recyclerView_unadd.setVisibility(View.VISIBLE);
        }
        List<BaseLabelInfo> labelInfosAdd = lineNoteLabelAddedAdapter.getAllLabelNotes();
        List<BaseLabelInfo> labelInfosUnAdd = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        // List.remove here matches by equals, so an equal copy of the label is also removed.
        labelInfosAdd.remove(label);
        // The code treats a last item flagged as added as a real label, which means no plus entry
        // is present. Example: full [A,B,C,D,E], remove C to get [A,B,D,E]. The last item E is a
        // label, so a new ShhLabelInfo of type 3 is added, giving [A,B,D,E,+]. If the list already
        // ended in the plus entry, nothing is appended.
        if (labelInfosAdd.size() <= MAX_CHOOSE_LABEL && labelInfosAdd.get(labelInfosAdd.size() - 1).isAddToCurrentNote()) {
            ShhLabelInfo infoBean = new ShhLabelInfo();
            infoBean.setType(3);
            labelInfosAdd.add(infoBean);
        }
        lineNoteLabelAddedAdapter.setLabelNotesNotify(labelInfosAdd);
        // The flag is cleared before the label goes into the unadded list, so later checks of the
        // last item never treat it as added.
        label.setAddToCurrentNote(false);
        // ArrayList.add returns true, so the unadded grid is refreshed and the full flag is
        // recomputed.
        if (labelInfosUnAdd.add(label)) {
            lineNoteLabelUnAddAdapter.labelAddedIsFull = lineNoteLabelAddedAdapter.getAddedLabelInfo().size() >= MAX_CHOOSE_LABEL;
            lineNoteLabelUnAddAdapter.setLabelNotesNotify(labelInfosUnAdd);
        }
    }

    /**
     * Moves a chosen label from the unadded grid into the added grid, keeping any plus entry at
     * the end.
     */
    public void onAddLabel(BaseLabelInfo label) {

        if (label == null) return;
        List<BaseLabelInfo> labelInfosAdd = lineNoteLabelAddedAdapter.getAllLabelNotes();
        List<BaseLabelInfo> labelInfosUnAdd = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        // Five or more items ending in a real label means five labels are already attached, so the
        // add is refused with a toast.
        if (labelInfosAdd.size() >= MAX_CHOOSE_LABEL && labelInfosAdd.get(labelInfosAdd.size() - 1).isAddToCurrentNote()) {
            ToastUtil.showToast("最多添加" + MAX_CHOOSE_LABEL + "条标签");
            return;
        }

        // The label is removed from the unadded list before any position is chosen, so it cannot
        // appear in both lists.
        labelInfosUnAdd.remove(label);
        label.setAddToCurrentNote(true);
        // Five items ending in the plus entry means four labels plus the button. Example:
        // [A,B,C,D,+] with E becomes [A,B,C,D,E], and the plus entry is dropped at the limit.
        if (labelInfosAdd.size() >= MAX_CHOOSE_LABEL && !labelInfosAdd.get(labelInfosAdd.size() - 1).isAddToCurrentNote()) {

            //标签已满时用新标签替换末尾的加号按钮
            labelInfosAdd.remove(labelInfosAdd.size() - 1);
            labelInfosAdd.add(label);
        } else {

            // Otherwise the label goes just before the last item, which is the plus entry.
            // Example: [A,B,+] with C becomes [A,B,C,+].
            labelInfosAdd.add(labelInfosAdd.size() - 1, label);

        }

        // The same full test as elsewhere: true once the added adapter reports five or more added
        // labels.
        lineNoteLabelUnAddAdapter.labelAddedIsFull = lineNoteLabelAddedAdapter.getAddedLabelInfo().size() < MAX_CHOOSE_LABEL ? false : true;
        lineNoteLabelUnAddAdapter.setLabelNotesNotify(labelInfosUnAdd);
        lineNoteLabelAddedAdapter.setLabelNotesNotify(labelInfosAdd);

    }

    /**
     * The listener is only stored here and handed back through getAnnotationListener.
     */
    public void setAnnotationListener(AnnotationListener annotationListener) {
        this.annotationListener = annotationListener;
    }

    public AnnotationListener getAnnotationListener() {
        return annotationListener;
    }

    /**
     * 跳到图片浏览的Activity
     */
    public void jumpToPictureLookUp(String imgPath) {
        // Passes an empty caption, so the browser gets an empty "postil" extra.
        jumpToPictureLookUp(imgPath, "");
    }

    /**
     * 跳到图片浏览的Activity
     */
    public void jumpToPictureLookUp(String imgPath, String imgPostil) {
        // Does nothing without an owner activity. Otherwise it starts the image browser with the
        // path under "image_path" and the caption under "postil".
        if (getOwnerActivity() == null) return;
        Intent intent = new Intent(getOwnerActivity(), ImageBrowserActivity.class);
        intent.putExtra("image_path", imgPath);
        intent.putExtra("postil", imgPostil);
        getOwnerActivity().startActivity(intent);
    }

    /**
     * 跳到视频浏览的Activity
     */
    public void jumpToVideoLookUp(Uri videoPath) {
        if (getOwnerActivity() == null) return;
        Intent intent = new Intent(getOwnerActivity(), SysVideoBrowserActivity.class);
        intent.setDataAndType(videoPath, "video/*");
        getOwnerActivity().startActivity(intent);
    }


    /**
     * Created lazily by getProgressDialog and reused after that.
     */
    ProgressDialog progressDialog;

    /**
     * Returns null without an owner activity. Otherwise it creates the dialog on first use. Each
     * call reapplies the outside-touch and key settings, so repeated calls give the same
     * configured instance.
     */
    public ProgressDialog getProgressDialog() {
        if (getOwnerActivity() == null) return null;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getOwnerActivity());
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener consumes back-key events with a repeat count of zero, which covers
                // the first press and the release. Together with setCanceledOnTouchOutside(false),
                // the user cannot close the progress dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        return progressDialog;
    }

    /**
     * getProgressDialog is called up to three times here and may create the dialog just to check
     * it. It returns null only when there is no owner activity.
     */
    public void dismissProgressDialog() {
        if (getProgressDialog() != null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }

    /**
     * Fills the two output lists with the server id, as a string, and the text of each added
     * label. It then updates use counts against the labels loaded at open time. Example: opened
     * with {A,B}, saved with {B,C}: C goes up by one, A goes down by one, and B is unchanged.
     */
    public void initLabelInfos(List<String> truelabels, List<String> trueStrlabels) {
        //对标签数量进行统计
        List<BaseLabelInfo> labelInfos = lineNoteLabelAddedAdapter.getAddedLabelInfo();
        // The two branches differ only in which manager re-reads the label by server id. The
        // increment is applied to that fresh database copy.
        if (BaseApplication.getInstance().isShh) {
            if (labelInfos != null && !labelInfos.isEmpty()) {
                for (int j = 0; j < labelInfos.size(); j++) {
                    BaseLabelInfo bean = labelInfos.get(j);
                    truelabels.add(String.valueOf((bean.getLabelServerId())));
                    trueStrlabels.add(bean.getLabelContent());
                    // If no stored label matches the server id, temp is null and is passed on as
                    // is.
                    ShhLabelInfo temp = ShhNoteManager.queryShhLabelInfoBylabelServerId(bean.getLabelServerId());
                    changeLabelUseNumAdd(temp);
                }
            }

            // Decrements run after the increments. changeLabelUseNumLess reads the current added
            // labels again itself.
            if (shhLabelInfosLast != null && shhLabelInfosLast.size() > 0) {
                changeLabelUseNumLess(shhLabelInfosLast);
            }
        } else {
            if (labelInfos != null && !labelInfos.isEmpty()) {
                for (int j = 0; j < labelInfos.size(); j++) {
                    BaseLabelInfo bean = labelInfos.get(j);
                    truelabels.add(String.valueOf((bean.getLabelServerId())));
                    trueStrlabels.add(bean.getLabelContent());
                    GeniusLabelInfo temp = GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(bean.getLabelServerId());
                    changeLabelUseNumAdd(temp);
                }
            }
            if (shhLabelInfosLast != null && shhLabelInfosLast.size() > 0) {
                changeLabelUseNumLess(shhLabelInfosLast);
            }
        }
    }

    /**
     * Raises the use count by one and saves it, but only for labels the note did not have at open
     * time. Membership is tested with equals against shhLabelInfosLast. The cast matches the isShh
     * mode.
     */
    public void changeLabelUseNumAdd(BaseLabelInfo labelInfoNew) {
        if (shhLabelInfosLast != null) {
            // Skipping labels that were already attached stops counts from growing each time a
            // note is saved again with the same labels.
            if (!shhLabelInfosLast.contains(labelInfoNew)) {
                labelInfoNew.setLocal_use_count(labelInfoNew.getLocal_use_count() + 1);
                if (BaseApplication.getInstance().isShh) {
                    ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) labelInfoNew);
                } else {
                    GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) labelInfoNew);
                }
            }
        } else {
            // With no open-time list, every label counts as new and is incremented.
            labelInfoNew.setLocal_use_count(labelInfoNew.getLocal_use_count() + 1);
            if (BaseApplication.getInstance().isShh) {
                ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) labelInfoNew);
            } else {
                GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) labelInfoNew);
            }
        }

    }

    /**
     * Lowers by one the stored use count of each old label that is no longer attached. The manager
     * is picked by the label's runtime type rather than by the isShh flag.
     */
    public void changeLabelUseNumLess(List<BaseLabelInfo> OdLabelInfos) {
        List<BaseLabelInfo> labelInfoNews = new ArrayList<>();
        List<BaseLabelInfo> labelInfos = lineNoteLabelAddedAdapter.getAddedLabelInfo();
        if (labelInfos != null) {
            // When no labels remain attached, every old label is decremented and the method
            // returns early.
            if (labelInfos.isEmpty()) {
                for (BaseLabelInfo label : OdLabelInfos) {
                    //这里直接需要更新标签的引用计数
                    label.setLocal_use_count(label.getLocal_use_count() - 1);
                    if (label instanceof ShhLabelInfo) {
                        ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) label);
                    } else {
                        GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) label);
                    }
                }
                return;
            } else {
                // Current labels are re-read from the database by server id, so the contains test
                // below compares database records with the old list, matched by equals.
                for (int j = 0; j < labelInfos.size(); j++) {
                    if (labelInfos.get(j) != null)
                        labelInfoNews.add(BaseApplication.getInstance().isShh ? ShhNoteManager.queryShhLabelInfoBylabelServerId(labelInfos.get(j).getLabelServerId())
                                : GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(labelInfos.get(j).getLabelServerId()));

                }
            }
        }
        // If the added adapter returned null, labelInfoNews stays empty and every old label is
        // decremented.
        if (OdLabelInfos != null && !OdLabelInfos.isEmpty()) {
            for (BaseLabelInfo label : OdLabelInfos) {
                if (!labelInfoNews.contains(label)) {
                    //这里直接需要更新标签的引用计数
                    label.setLocal_use_count(label.getLocal_use_count() - 1);
                    if (label instanceof ShhLabelInfo) {
                        ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) label);
                    } else {
                        GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) label);
                    }
                }
            }
        }

    }

    /**
     * Refreshes the new-label button against the 20-label limit. Only Shh mode updates it;
     * otherwise the button keeps its current visibility.
     */
    protected void setAddLabelViewShow() {
        if (BaseApplication.getInstance().isShh) {
            List<ShhLabelInfo> tempList = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentBookUUid());
            add_label.setVisibility(tempList.size() < 20 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the note text for GeniusNoteInfo or ShhNoteInfo annotations. Any other type,
     * including a null annotation, gives an empty string.
     */
    public String getPostil() {
        String postil = "";
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            postil = ((GeniusNoteInfo) mAnnotationInfo).getPostil();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            postil = ((ShhNoteInfo) mAnnotationInfo).getPostil();
        }
        return postil;
    }

    /**
     * Gives the resource path of a note. For a GeniusFingerReaderInfo in Shh mode, the path is
     * built from its file name by ShhBookResManager. Other cases give an empty string.
     */
    public String getResPath() {
        String resPath = "";
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            resPath = ((GeniusNoteInfo) mAnnotationInfo).getResPath();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            resPath = ((ShhNoteInfo) mAnnotationInfo).getResPath();
        } else if (mAnnotationInfo instanceof GeniusFingerReaderInfo && BaseApplication.getInstance().isShh) {
            //听力资源路径
            resPath = ShhBookResManager.INSTANCE.convertGeniusFingerReadersRespath(((GeniusFingerReaderInfo) mAnnotationInfo).getFileName());
        }
        return resPath;
    }

    /**
     * Gives 0 for annotation types that carry no annotation id.
     */
    public Long getAnnotationId() {
        Long annotationId = 0L;
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            annotationId = ((GeniusNoteInfo) mAnnotationInfo).getAnnotationId();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            annotationId = ((ShhNoteInfo) mAnnotationInfo).getAnnotationId();
        }
        return annotationId;
    }


    /**
     * Gives 0 when the annotation is neither note type, including when it is null.
     */
    public long getExpireTime() {
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            return ((GeniusNoteInfo) mAnnotationInfo).getExpireTime();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            return ((ShhNoteInfo) mAnnotationInfo).getExpireTime();
        }
        return 0L;
    }

    /**
     * For Shh notes, everything up to and including the first hyphen is removed. For example,
     * "3-Math" becomes "Math". "-Math" is left as is, because the index must be greater than 0.
     */
    public String getFolderName() {
        String folderName = "";
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            folderName = ((GeniusNoteInfo) mAnnotationInfo).getFolderName();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            folderName = ((ShhNoteInfo) mAnnotationInfo).getFolderName();
            if (!TextUtils.isEmpty(folderName)) {
                int index = folderName.indexOf("-");
                if (index > 0) {
                    folderName = folderName.substring(index + 1);
                }
            }
        }
        return folderName;
    }

    /**
     * Gives an empty list for other annotation types. For note types it returns whatever list the
     * note holds.
     */
    public List<String> getLabelNames() {
        List<String> stringList = new ArrayList<>();
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            stringList = ((GeniusNoteInfo) mAnnotationInfo).getLabelNames();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            stringList = ((ShhNoteInfo) mAnnotationInfo).getLabelNames();
        }
        return stringList;
    }


    /**
     * 判断是否修改了原内容或者标签
     */
    public boolean checkNormalAnnotationChange(String editNoteContent, AnnotationInfo annotationInfo) {
        // Shh mode counts a change in the labels or in the text. The other mode compares only the
        // text. The cast assumes the annotation type matches the mode. Because of short-circuit
        // evaluation, the text is not compared when the labels already differ.
        if (BaseApplication.getInstance().isShh) {
            return !equalLists(shhLabelInfosLast, lineNoteLabelAddedAdapter.getAddedLabelInfo()) || !TextUtils.equals(editNoteContent, ((ShhNoteInfo) annotationInfo).getPostil());
        } else {
            return !TextUtils.equals(editNoteContent, ((GeniusNoteInfo) annotationInfo).getPostil());
        }
    }

    /**
     * 比较标签集合是否一致
     */
    public boolean equalLists(List<? extends BaseLabelInfo> one, List<? extends BaseLabelInfo> two) {
        // Two null lists count as equal, and exactly one null list counts as unequal.
        if (one == null && two == null) {
            return true;
        }

        // Lists of different sizes are unequal before any sorting happens.
        if ((one == null && two != null) || one != null && two == null || (one.size() != two.size())) {
            return false;
        }

        // Both lists are sorted in place by label id. Callers such as checkNormalAnnotationChange
        // therefore reorder shhLabelInfosLast and whatever list the adapter returned. Sorting lets
        // lists holding the same labels in a different order compare equal.
        Collections.sort(one, new Comparator<BaseLabelInfo>() {
            @Override
            public int compare(BaseLabelInfo o1, BaseLabelInfo o2) {
                return (int) (o1.getLabelId() - o2.getLabelId());
            }
        });
        Collections.sort(two, new Comparator<BaseLabelInfo>() {
            @Override
            public int compare(BaseLabelInfo o1, BaseLabelInfo o2) {
                return (int) (o1.getLabelId() - o2.getLabelId());
            }
        });

        // List.equals compares the items pairwise with BaseLabelInfo.equals, in the sorted order.
        return one.equals(two);
    }

    /**
     * The point is only stored in the public field pointF.
     */
    public void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

    /**
     * Rebuilds both label grids for editing an existing note. Unlike setLabelCommonView, it reads
     * the attached labels from ShhNoteManager by the note id, whatever the isShh mode is. It does
     * not reset shhLabelInfosLast.
     */
    protected void setLabelViewEdit() {
        // Each call adds another GridRecycleDecoration to grids that already have one, so calling
        // it after setLabelCommonView adds to the spacing.
        List<BaseLabelInfo> labelInfos = (List<BaseLabelInfo>) ShhNoteManager.queryLablelInfosByAnnotationId(ShhBookUtil.INSTANCE.getCurrentBookUUid(), mAnnotationInfo.getNoteId());
        if (labelInfos != null) {
            for (BaseLabelInfo label : labelInfos) {
                label.setAddToCurrentNote(true);
            }
        }
        List<BaseLabelInfo> unaddedLabels = new ArrayList<>();
        List<? extends BaseLabelInfo> tempList = getAllGeniusLabelDataList();
        if (tempList != null) {
            if (labelInfos != null && labelInfos.size() > 0) {
                tempList.removeAll(labelInfos);//移除已经存在的说有lable标签
            }
            unaddedLabels = (List<BaseLabelInfo>) tempList;
            if (!unaddedLabels.isEmpty()) {
                for (int i = 0; i < unaddedLabels.size(); i++) {
                    BaseLabelInfo label = unaddedLabels.get(i);
                    label.setAddToCurrentNote(false);
                }
            }

        }
        //添加加号按钮在标签列表末尾
        if (!isReadOnly && labelInfos.size() < 5) {
            // The plus entry rule is the same as in setLabelCommonView. getBaseLabelInfoBean
            // returns null when labels are not carried, so this path needs mIsCarryWithLabelView
            // to be true.
            BaseLabelInfo labelInfo = getBaseLabelInfoBean();
            labelInfo.setType(3);
            labelInfos.add(labelInfo);
        }
        //添加的标签列表
        recyclerView_added.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView_added.addItemDecoration(new GridRecycleDecoration(4));
        //未添加的标签列表
        recyclerView_unadd.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView_unadd.addItemDecoration(new GridRecycleDecoration(4));
        //已添加标签列表
        lineNoteLabelAddedAdapter = new CommonNoteLabelAdapter(labelInfos, isReadOnly);
        // The listeners are the same as in setLabelCommonView, so chosen and removed labels go
        // through onAddLabel and onRemoveLabel.
        lineNoteLabelAddedAdapter.setOnClickAddLabelButtonListener(this);
        lineNoteLabelAddedAdapter.setOnLabelSelectChangedListener(this);
        //未添加标签列表
        lineNoteLabelUnAddAdapter = new CommonNoteLabelAdapter(unaddedLabels, isReadOnly);
        lineNoteLabelUnAddAdapter.setOnLabelSelectChangedListener(this);

        recyclerView_added.setAdapter(lineNoteLabelAddedAdapter);
        recyclerView_unadd.setAdapter(lineNoteLabelUnAddAdapter);
        //设置添加新标签按钮的可见性
        List<? extends BaseLabelInfo> tempList1 = getAllGeniusLabelDataList();
        // The same 20-label limit as in setLabelCommonView, with the button made INVISIBLE in
        // read-only mode.
        add_label.setVisibility((tempList1 == null || tempList1.size() < 20) ? View.VISIBLE : View.GONE);
        if (isReadOnly) {
            add_label.setVisibility(View.INVISIBLE);
        }
    }

}
