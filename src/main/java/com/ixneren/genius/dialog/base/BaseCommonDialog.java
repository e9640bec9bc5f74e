/*
 * Base class for the note and comment dialogs. It builds a shared layout that holds a custom view
 * from the subclass, edit, delete, save and cancel buttons, and an optional label picker. The
 * picker has two five-column grids: labels added to the current annotation and labels not yet
 * added. onCreate builds the views, wires the clicks and, when labels are carried, fills both
 * grids from the baseline in shhLabelInfosLast and the book's full label list. onAddLabel and
 * onRemoveLabel move labels between the two adapters and keep at most MAX_CHOOSE_LABEL chosen. The
 * application's isShh flag picks the Shh or Genius managers and casts throughout, and the getters
 * read fields from mAnnotationInfo according to its concrete type.
 */
package com.ixneren.genius.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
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
import java.util.List;

/**
 * note、comment dialog base class
 */
public abstract class BaseCommonDialog<T extends AnnotationInfo> extends Dialog implements DialogInterface
        .OnCancelListener, View.OnClickListener, CommonNoteLabelAdapter.OnClickAddLabelButtonListener,
        CommonNoteLabelAdapter.OnLabelSelectChangedListener, LabelListener {

    /**
     * Fraction of the display width given to the dialog in showCommonDialog; a 1080 px wide
     * display gives (int)(1080 * 0.48) = 518 px.
     */
    private static final float DEFAULT_VALUE = 0.48f;
    /**
     * Row for creating a brand-new label; it is hidden once the book has 20 labels and made
     * invisible in read-only mode.
     */
    private LinearLayout add_label;

    /**
     * Labels attached to the annotation when the label grids were built. It is the baseline for
     * use-count changes and change detection, and equalLists reorders it in place.
     */
    public List<BaseLabelInfo> shhLabelInfosLast = new ArrayList<>();
    public CommonNoteLabelAdapter lineNoteLabelAddedAdapter;
    public CommonNoteLabelAdapter lineNoteLabelUnAddAdapter;
    public RecyclerView recyclerView_added;
    public RecyclerView recyclerView_unadd;
    /**
     * Read by isCarryWithLabelView to decide whether setLabelCommonView runs, and by
     * getBaseLabelInfoBean to decide whether a placeholder is created.
     */
    public boolean mIsCarryWithLabelView;//note包含label
    public LinearLayout mLabelContent;
    /**
     * Passed to both adapters; when true, no placeholder entry is appended and the add row is
     * hidden.
     */
    public boolean isReadOnly = false;

    /**
     * Cap on chosen labels used by the add/remove logic; setLabelCommonView repeats the same value
     * as a literal 5.
     */
    public static final int MAX_CHOOSE_LABEL = 5;


    /**
     * Stays null when one of the label-view constructors is used; the getters below then fall back
     * to their defaults, because instanceof is false for null.
     */
    public T mAnnotationInfo;

    /**
     * Annotation-based constructors leave mIsCarryWithLabelView false, so the label picker is
     * skipped unless a subclass overrides isCarryWithLabelView.
     */
    public BaseCommonDialog(@NonNull Context context, int theme, T annotationInfo, boolean isReadOnly) {
        super(context, theme);
        this.mAnnotationInfo = annotationInfo;
        this.isReadOnly = isReadOnly;
    }

    /**
     * Label-view constructors set the picker flag but leave mAnnotationInfo null.
     */
    public BaseCommonDialog(boolean mIsCarryWithLabelView,@NonNull Context context, int theme, boolean isReadOnly) {
        super(context, theme);
        this.mIsCarryWithLabelView=mIsCarryWithLabelView;
        this.isReadOnly = isReadOnly;
    }

    public BaseCommonDialog(boolean mIsCarryWithLabelView,@NonNull Context context) {

        this(mIsCarryWithLabelView,context,0);
    }

    public BaseCommonDialog(boolean mIsCarryWithLabelView,@NonNull Context context,  int theme) {
        this( mIsCarryWithLabelView,context, theme, false);
    }

    public BaseCommonDialog(@NonNull Context context, T annotationInfo) {

        this(context, 0, annotationInfo);
    }

    public BaseCommonDialog(@NonNull Context context, int theme, T annotationInfo) {
        this(context, theme, annotationInfo, false);
    }

    /**
     * Always false in this class; nothing here reads it.
     */
    public boolean isPreviewMode() {
        return false;
    }

    /**
     * Created lazily by getProgressDialog and reused on later calls.
     */
    ProgressDialog progressDialog;



    /**
     * The order matters: setDialogEvent uses the views found by initDialogUI, and
     * setLabelCommonView needs the recycler views and add row. initViewComplete runs last so the
     * subclass sees the finished layout, and setCancelable(false) stops back presses and outside
     * taps from closing the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initDialogUI();
        initDialogData();
        setDialogEvent();


        if(isCarryWithLabelView()){
            setLabelCommonView();
        }

        initViewComplete();

        setCancelable(false);
    }

    public TextView mTevEdit;
    public TextView mTevDelete;
    public TextView mTevSave;
    public TextView mTevCancel;
    public TextView mTevNum;
    public LinearLayout mPostilRoot;
    public TextView tv_add;

    protected void initDialogUI() {
        if (getWindow() != null) {
            // The no-title feature must be requested before setContentView; Android rejects it
            // afterwards.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.base_dialog);
        if (getWindow() != null) {
            // ADJUST_NOTHING keeps the dialog window from resizing or panning when the soft
            // keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Without an owner activity, no views are looked up and the button fields stay null. An
        // owner activity is therefore a precondition for the rest of onCreate.
        if (null == getOwnerActivity()) {
            return;
        }
        final FrameLayout frameLayout = findViewById(R.id.custom_view);
        // getCustomView is called once, here, and its view is placed inside the custom_view frame.
        frameLayout.addView(getCustomView());
        mTevEdit = findViewById(R.id.tev_edit);
        mTevDelete = findViewById(R.id.tev_del);
        mTevSave = findViewById(R.id.tev_save);
        mTevCancel = findViewById(R.id.tev_cancel);
        mTevNum = findViewById(R.id.tev_num);
        // Number, edit and delete start hidden; subclasses show the ones they need.
        mTevNum.setVisibility(View.GONE);
        mTevEdit.setVisibility(View.GONE);
        mTevDelete.setVisibility(View.GONE);
        mPostilRoot = findViewById(R.id.root_postil);
        mLabelContent = findViewById(R.id.ll_label_content);
        tv_add = findViewById(R.id.tv_add);
        ImageView redLabelView = findViewById(R.id.iv_dialog_label_bottom_right);
        ImageView orangeLabelView = findViewById(R.id.iv_dialog_label_bottom_left);
        add_label = findViewById(R.id.rl_dialog_label_root_view);


        // In Shh mode the red corner icon, the new-label tip and the custom background are used.
        // Otherwise the orange icon and a blue tip text are shown.
        if (BaseApplication.getInstance().isShh) {//有花书，用有花书样式

            orangeLabelView.setVisibility(View.GONE);
            redLabelView.setVisibility(View.VISIBLE);
            tv_add.setText(getOwnerActivity().getResources().getText(R.string.shh_base_dialog_new_label_add_tip));
            tv_add.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.shh_dialog_label_add_bg_circle_color));
            add_label.setBackgroundResource(R.drawable.shh_dialog_add_label_tv_bg);

        } else {//无花书用原来的样式

            redLabelView.setVisibility(View.GONE);
            orangeLabelView.setVisibility(View.VISIBLE);
            tv_add.setText(getOwnerActivity().getResources().getText(R.string.shh_base_dialog_custom_label_add_tip));
            tv_add.setTextColor(ContextCompat.getColor(getOwnerActivity(), R.color.ca_blue));
        }
        recyclerView_added = findViewById(R.id.rv_labels_added);
        recyclerView_unadd = findViewById(R.id.rv_labels_unadd);

        // The whole label section disappears when the dialog does not carry labels.
        if(!isCarryWithLabelView()){
            mLabelContent.setVisibility(View.GONE);
        }
        tv_add.setOnClickListener(this);
        // The unadded grid starts hidden. It appears through onClickAddLabelButton,
        // addLabelSuccess or onRemoveLabel.
        recyclerView_unadd.setVisibility(View.GONE);
    }

    private void setDialogEvent() {
        mTevEdit.setOnClickListener(this);
        mTevDelete.setOnClickListener(this);
        mTevSave.setOnClickListener(this);
        mTevCancel.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        setOnCancelListener(this);
    }

    private void initDialogData() {

    }

    /**
     * Supplies the subclass content that initDialogUI places into the custom_view frame.
     */
    protected abstract View getCustomView();

    /**
     * Hook called at the end of onCreate, after the views and any label grids exist.
     */
    protected abstract void initViewComplete();


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Only the cancel button closes the dialog here, and it runs the onCancelClick hook first.
     * Save, edit and delete leave any dismissal to the subclass hooks.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tev_edit) {
            onEditClick();
        } else if (id == R.id.tev_del) {
            onDeleteClick();
        } else if (id == R.id.tev_save) {
            onSaveClick();
        } else if (id == R.id.tev_cancel) {
            onCancelClick();
            dismissCommonDialog();
        } else if (id == R.id.tv_add) {
            onAddEvent();
        }
    }


    /**
     * singl common genius label view processor
     */


    private void setLabelCommonView() {//批注和笔记统一使用这个样式

        // Backing list for the added grid: the baseline labels, then possibly a placeholder entry.
        List<BaseLabelInfo> data = new ArrayList<>();

        /**
         * 数据分两种样式
         * 1.添加和没添加
         * 2.通过annotationInfo获取已添加的label信息
         * 3.获取所有的label
         * 4.获取未添加的label
         * 5.避免都冲突
         *
         */


        this.shhLabelInfosLast = getAlreadyAddedGeniusLabelDataList();

        // A null baseline skips building the grids, so neither adapter is created.
        if (null == shhLabelInfosLast) {
            return;
        }

        // Queried fresh from the current book, so it includes labels attached elsewhere.
        List<? extends BaseLabelInfo> allLabel = getAllGeniusLabelDataList();
        List<BaseLabelInfo> noteLabelUnAddData = new ArrayList();

        if (null != allLabel) {
            // removeAll matches entries through the label classes' equals and changes allLabel
            // itself. What remains of allLabel becomes the unadded list.
            if (null != shhLabelInfosLast && shhLabelInfosLast.size() > 0) {
                allLabel.removeAll(shhLabelInfosLast);
            }
            // The unadded adapter is handed the queried list itself, already trimmed by removeAll.
            // For example, all labels A, B, C, D with baseline B, D leave A, C, each flagged as
            // not added. A null query leaves an empty list.
            noteLabelUnAddData = (List<BaseLabelInfo>) allLabel;
            if (!noteLabelUnAddData.isEmpty()) {
                for (BaseLabelInfo labelInfo : noteLabelUnAddData) {
                    labelInfo.setAddToCurrentNote(false);
                }
            }
        }


        if (null != shhLabelInfosLast) {
            // Null entries are dropped from the baseline itself, so the later flagging, contains
            // checks and sorting never meet null.
            shhLabelInfosLast.removeAll(Collections.singleton(null));
            for (int i = 0; i < shhLabelInfosLast.size(); i++) {
                BaseLabelInfo shhLabelInfo = shhLabelInfosLast.get(i);
                if (null != shhLabelInfo) {
                    shhLabelInfo.setAddToCurrentNote(true);
                    data.add(shhLabelInfo);
                }
            }
        }


        // The placeholder is appended only when editable and fewer than five labels are attached.
        // Three labels give four entries; five labels give five entries and no placeholder.
        if (!isReadOnly && data.size() < 5) {
            BaseLabelInfo baseLabelInfo = getBaseLabelInfoBean();
            baseLabelInfo.setType(3);
            data.add(baseLabelInfo);
        }

        // Both grids use five columns with the same item decoration.
        recyclerView_added.setLayoutManager(new GridLayoutManager(getContext(), 5));

        recyclerView_added.addItemDecoration(new GridRecycleDecoration(4));


        recyclerView_unadd.setLayoutManager(new GridLayoutManager(getContext(), 5));

        recyclerView_unadd.addItemDecoration(new GridRecycleDecoration(4));



        lineNoteLabelAddedAdapter = new CommonNoteLabelAdapter(data, isReadOnly);
        lineNoteLabelAddedAdapter.setOnClickAddLabelButtonListener(this);
        lineNoteLabelAddedAdapter.setOnLabelSelectChangedListener(this);
        // The unadded adapter gets only the selection listener; the add-button callback is wired
        // to the added adapter.
        lineNoteLabelUnAddAdapter = new CommonNoteLabelAdapter(noteLabelUnAddData, isReadOnly);
        lineNoteLabelUnAddAdapter.setOnLabelSelectChangedListener(this);

        recyclerView_added.setAdapter(lineNoteLabelAddedAdapter);
        recyclerView_unadd.setAdapter(lineNoteLabelUnAddAdapter);


        // A second query gives the current total. At 20 or more the add row is removed, and
        // read-only mode later forces it invisible either way.
        List<? extends BaseLabelInfo> currentAllLabel = getAllGeniusLabelDataList();
        boolean isLabelFull = (currentAllLabel != null && currentAllLabel.size() >= 20);
        add_label.setVisibility(isLabelFull ? View.GONE : View.VISIBLE);


        if (isReadOnly) {
            add_label.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Default baseline is empty; subclasses return the labels already on their annotation.
     */
    public List<BaseLabelInfo> getAlreadyAddedGeniusLabelDataList() {
        return new ArrayList<>();
    }

    /**
     * The placeholder is always a ShhLabelInfo, even in Genius mode, and it is null when
     * mIsCarryWithLabelView is false.
     */
    protected BaseLabelInfo getBaseLabelInfoBean() {
        return mIsCarryWithLabelView?new ShhLabelInfo():null;
    }


    /**
     * In Genius mode this dereferences GeniusBookUtil.currentBookItem, so a current book must be
     * set.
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

    protected abstract void onSaveClick();

    protected void onEditClick() {

    }

    protected void onDeleteClick() {

    }

    protected void onCancelClick() {

    }

    public void dismissPostilView() {
        mPostilRoot.setVisibility(View.GONE);
    }

    public void showPostilView() {
        mPostilRoot.setVisibility(View.VISIBLE);
    }


    /**
     * Refuses with a toast once the book has 20 labels. Otherwise it opens the add-label pop
     * window anchored at tv_add and passes this dialog, which implements LabelListener. Nothing
     * opens when the baseline holds more than MAX_CHOOSE_LABEL entries.
     */
    protected void onAddEvent() {

        List<? extends BaseLabelInfo> allGeniusLabels = getAllGeniusLabelDataList();

        if (allGeniusLabels != null && allGeniusLabels.size() >= 20) {
            ToastUtil.showToast(getOwnerActivity().getString(R.string.label_num_limit));
            return;
        }

        if (null == shhLabelInfosLast || shhLabelInfosLast.size() <= MAX_CHOOSE_LABEL) {
            PopWindowUtils.getInstance().showAddLabelPopWindow(getOwnerActivity(), tv_add, this);
        }
    }


    /**
     * Shows nothing when the owner activity is missing, finishing or, from API 17 where
     * isDestroyed exists, destroyed. After show() the width is set to DEFAULT_VALUE of the display
     * width, and the height is left unchanged.
     */
    public void showCommonDialog() {

        Activity activity = getOwnerActivity();

        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return;
            }
            show();
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager wm = activity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                final Point size = new Point();
                display.getSize(size);
                final float width_value = DEFAULT_VALUE;
                lp.width = (int) (size.x * width_value);
                window.setAttributes(lp);

            }
        }
    }

    /**
     * Dismisses only while showing and while the owner activity is alive and not finishing;
     * otherwise the call does nothing.
     */
    public void dismissCommonDialog() {
        if (isShowing()) {
            Activity activity = getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dismiss();
            }
        }
    }

    /**
     * Callback from the added adapter; it only reveals the unadded grid.
     */
    @Override
    public void onClickAddLabelButton() {

        if (recyclerView_unadd.getVisibility() == View.GONE) {
            recyclerView_unadd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLabelSelectChanged(BaseLabelInfo label, boolean isChecked) {

        if (isChecked) {
            onAddLabel(label);
        } else {
            onRemoveLabel(label);
        }
    }

    /**
     * A newly created label goes into the unadded list, not straight onto the note.
     * labelAddedIsFull is recomputed from the added count so the unadded adapter knows whether
     * more may be chosen, and the add row is then refreshed.
     */
    @Override
    public void addLabelSuccess(BaseLabelInfo newLabel) {

        List<BaseLabelInfo> labels = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        labels.add(newLabel);
        lineNoteLabelUnAddAdapter.labelAddedIsFull = lineNoteLabelAddedAdapter.getAddedLabelInfo().size() >= MAX_CHOOSE_LABEL;
        lineNoteLabelUnAddAdapter.setLabelNotesNotify(labels);
        if (recyclerView_unadd.getVisibility() == View.GONE) {
            recyclerView_unadd.setVisibility(View.VISIBLE);
        }
        setAddLabelViewShow();
    }

    /**
     * Example: added [A,B,C,D,E] with no placeholder. Removing C gives [A,B,D,E]; the size 4 is at
     * most 5 and E is a real label, so a type-3 placeholder is appended. With [A,B,+], removing A
     * leaves [B,+], whose last entry is not flagged as added, so no second placeholder is added.
     * The removed label is then unflagged and appended to the unadded list.
     */
    public void onRemoveLabel(BaseLabelInfo label) {

        if (null == label) {
            return;
        }

        if (recyclerView_unadd.getVisibility() == View.GONE) {
            recyclerView_unadd.setVisibility(View.VISIBLE);
        }

        List<BaseLabelInfo> addedlabels = lineNoteLabelAddedAdapter.getAllLabelNotes();
        List<BaseLabelInfo> unAddedlabels = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        addedlabels.remove(label);
        if (addedlabels.size() <= MAX_CHOOSE_LABEL && addedlabels.get(addedlabels.size() - 1).isAddToCurrentNote()) {
            ShhLabelInfo addLabelInfo = new ShhLabelInfo();
            addLabelInfo.setType(3);
            addedlabels.add(addLabelInfo);
        }
        lineNoteLabelAddedAdapter.setLabelNotesNotify(addedlabels);
        label.setAddToCurrentNote(false);
        if (unAddedlabels.add(label)) {
            lineNoteLabelUnAddAdapter.labelAddedIsFull = lineNoteLabelAddedAdapter.getAddedLabelInfo().size() >= MAX_CHOOSE_LABEL;
            lineNoteLabelUnAddAdapter.setLabelNotesNotify(unAddedlabels);

        }

    }

    /**
     * A full set is detected as at least five entries whose last is flagged as added, meaning five
     * real labels and no placeholder.
     */
    public void onAddLabel(BaseLabelInfo label) {

        if (null == label) {
            return;
        }

        List<BaseLabelInfo> addedlabels = lineNoteLabelAddedAdapter.getAllLabelNotes();
        List<BaseLabelInfo> unAddedlabels = lineNoteLabelUnAddAdapter.getAllLabelNotes();

        if (addedlabels.size() >= MAX_CHOOSE_LABEL && addedlabels.get(addedlabels.size() - 1).isAddToCurrentNote()) {
            ToastUtil.showToast("最多添加5条标签");
            return;
        }

        // The label leaves the unadded list by equals before it is flagged and inserted on the
        // added side.
        unAddedlabels.remove(label);

        label.setAddToCurrentNote(true);


        // With [A,B,C,D,+], adding X replaces the placeholder and gives [A,B,C,D,X], leaving no
        // slot to add more. With [A,+], X is inserted before the last entry, giving [A,X,+].
        if (addedlabels.size() >= MAX_CHOOSE_LABEL && !addedlabels.get(addedlabels.size() - 1).isAddToCurrentNote()) {
            addedlabels.remove(addedlabels.size() - 1);
            addedlabels.add(label);
        } else {
            addedlabels.add(addedlabels.size() - 1, label);
        }
        // Recomputed after the insert, so choosing the fifth label marks the unadded adapter full.
        lineNoteLabelUnAddAdapter.labelAddedIsFull = lineNoteLabelAddedAdapter.getAddedLabelInfo().size() >= MAX_CHOOSE_LABEL;

        lineNoteLabelUnAddAdapter.setLabelNotesNotify(unAddedlabels);

        lineNoteLabelAddedAdapter.setLabelNotesNotify(addedlabels);
    }

    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    private AnnotationListener annotationListener;

    public void setAnnotationListener(AnnotationListener annotationListener) {
        this.annotationListener = annotationListener;
    }

    public AnnotationListener getAnnotationListener() {
        return annotationListener;
    }

    /**
     * Delegates with an empty postil.
     */
    public void jumpToPictureLookUp(String picturePath) {
        jumpToPictureLookUp(picturePath, "");
    }

    /**
     * Opens the image browser with the path and postil as extras; without an owner activity it
     * does nothing.
     */
    public void jumpToPictureLookUp(String picturePath, String postil) {
        if (null == getOwnerActivity()) {
            return;
        }
        Intent intent = new Intent(getOwnerActivity(), ImageBrowserActivity.class);
        intent.putExtra("image_path", picturePath);
        intent.putExtra("postil", postil);
        getOwnerActivity().startActivity(intent);
    }

    public void jumpToVideoLookUp(Uri uri) {
        if (null == getOwnerActivity()) {
            return;
        }
        Intent intent = new Intent(getOwnerActivity(), SysVideoBrowserActivity.class);
        intent.setDataAndType(uri, "video/*");
        getOwnerActivity().startActivity(intent);
    }

    /**
     * Set through setPointF; this class never reads it.
     */
    public PointF pointF;


    /**
     * show progress dialog
     */
    public ProgressDialog getProgressDialog() {
        // Returns null without an owner activity. Each call reapplies the outside-touch setting
        // and installs a new key listener on the one shared instance.
        if (null == getOwnerActivity()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getOwnerActivity());
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // The first back key event is consumed so back cannot close the progress dialog.
                // Repeats, with a repeat count above zero, return false and go to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        return progressDialog;
    }

    /**
     * Through getProgressDialog this creates the progress dialog if none exists yet, before
     * checking whether it is showing.
     */
    public void dismissProgressDialog() {
        if (getProgressDialog() != null) {
            if (getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        }
    }

    /**
     * 获取标签信息
     *
     * @param labelIds
     * @param labelNames
     */


    public void initLabelInfos(List<String> labelIds, List<String> labelNames) {

        // Appends to the caller's lists without clearing them, so each call must get fresh lists.
        // It also changes stored use counts, so call it once per save. Example: baseline [A,B] and
        // now [B,C]: C gains one use, A loses one, and B is unchanged.
        List<BaseLabelInfo> addedLabels = lineNoteLabelAddedAdapter.getAddedLabelInfo();
        if (BaseApplication.getInstance().isShh) {
            if (addedLabels != null && !addedLabels.isEmpty()) {
                for (int i = 0; i < addedLabels.size(); i++) {

                    BaseLabelInfo labelInfo = addedLabels.get(i);
                    labelIds.add(String.valueOf(labelInfo.getLabelServerId()));
                    labelNames.add(labelInfo.getLabelContent());
                    // The stored record is looked up by server id, and the baseline contains check
                    // inside changeLabelUseNumAdd relies on the label class's equals matching it.
                    ShhLabelInfo shh = ShhNoteManager.queryShhLabelInfoBylabelServerId(labelInfo.getLabelServerId());
                    changeLabelUseNumAdd(shh);
                }
            }
            if (shhLabelInfosLast != null && shhLabelInfosLast.size() > 0) {
                changeLabelUseNumLess(shhLabelInfosLast);
            }

        } else {
            if (addedLabels != null && !addedLabels.isEmpty()) {
                for (int i = 0; i < addedLabels.size(); i++) {
                    BaseLabelInfo label = addedLabels.get(i);

                    labelIds.add(String.valueOf(label.getLabelServerId()));
                    labelNames.add(label.getLabelContent());
                    GeniusLabelInfo geniusLabelInfo = GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(label.getLabelServerId());
                    changeLabelUseNumAdd(geniusLabelInfo);
                }
            }
            if (shhLabelInfosLast != null && shhLabelInfosLast.size() > 0) {
                changeLabelUseNumLess(shhLabelInfosLast);
            }
        }
    }

    /**
     * 如果是已经存在的就不改变次数
     * 之前没有的，添加了就加次数
     *
     * @param newNoteLabelInfo
     */
    public void changeLabelUseNumAdd(BaseLabelInfo newNoteLabelInfo) {
        // Adds one use and writes it back only for labels absent from the baseline, or for every
        // label when the baseline is null. The cast follows isShh, so the record's type must match
        // the mode.
        if (null != shhLabelInfosLast) {
            if (!shhLabelInfosLast.contains(newNoteLabelInfo)) {
                newNoteLabelInfo.setLocal_use_count(newNoteLabelInfo.getLocal_use_count() + 1);
                if (BaseApplication.getInstance().isShh) {
                    ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) newNoteLabelInfo);
                } else {
                    GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) newNoteLabelInfo);
                }
            }
        } else {
            newNoteLabelInfo.setLocal_use_count(newNoteLabelInfo.getLocal_use_count() + 1);
            if (BaseApplication.getInstance().isShh) {
                ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) newNoteLabelInfo);
            } else {
                GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) newNoteLabelInfo);
            }
        }
    }


    /**
     * 如果旧标签不在当前的笔记或标注中，则将其使用次数减一
     *
     * @param oldList
     */
    public void changeLabelUseNumLess(List<BaseLabelInfo> oldList) {


        // When nothing is added any more, every baseline label loses one use and the method
        // returns. Otherwise each current label is reloaded by server id, and baseline labels not
        // among those records lose one use. Callers here only pass a non-empty baseline.
        List<BaseLabelInfo> laterLabelInfos = new ArrayList<>();

        List<BaseLabelInfo> labelInfoList = lineNoteLabelAddedAdapter.getAddedLabelInfo();

        if (null != labelInfoList) {
            if (labelInfoList.isEmpty()) {
                for (BaseLabelInfo baseLabelInfo : oldList) {
                    baseLabelInfo.setLocal_use_count(baseLabelInfo.getLocal_use_count() - 1);
                    // Here the type check decides which manager to use, not isShh.
                    if (baseLabelInfo instanceof ShhLabelInfo) {
                        ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) baseLabelInfo);
                    } else {
                        GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) baseLabelInfo);
                    }
                }
                return;
            }
            for (int i = 0; i < labelInfoList.size(); i++) {
                if (labelInfoList.get(i) != null) {
                    BaseLabelInfo shh = BaseApplication.getInstance().isShh ? ShhNoteManager.queryShhLabelInfoBylabelServerId(labelInfoList.get(i).getLabelServerId()) :
                            GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(labelInfoList.get(i).getLabelServerId());
                    laterLabelInfos.add(shh);
                }
            }
        }


        if (null != oldList && !oldList.isEmpty()) {
            for (BaseLabelInfo oldShhLabelInfo : oldList) {
                if (!laterLabelInfos.contains(oldShhLabelInfo)) {
                    oldShhLabelInfo.setLocal_use_count(oldShhLabelInfo.getLocal_use_count() - 1);
                    if (oldShhLabelInfo instanceof ShhLabelInfo) {
                        ShhNoteManager.updateShhLabelInfo((ShhLabelInfo) oldShhLabelInfo);
                    } else {
                        GeniusNoteManager.updateGeniusLabelInfo((GeniusLabelInfo) oldShhLabelInfo);
                    }

                }
            }
        }
    }

    /**
     * 浮窗添加更新页面样式
     */
    protected void setAddLabelViewShow() {
        // Acts only in Shh mode; in Genius mode the add row keeps its current visibility.
        if (BaseApplication.getInstance().isShh) {
            List<ShhLabelInfo> allNoteLables = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentBookUUid());
            boolean isFull = allNoteLables.size() >= 20;
            add_label.setVisibility(isFull ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns an empty string unless mAnnotationInfo is a Genius or Shh note.
     */
    public String getPostil() {
        String postil = "";
        if (mAnnotationInfo instanceof GeniusNoteInfo)
            postil = ((GeniusNoteInfo) mAnnotationInfo).getPostil();
        else if (mAnnotationInfo instanceof ShhNoteInfo)
            postil = ((ShhNoteInfo) mAnnotationInfo).getPostil();
        return postil;
    }

    /**
     * A finger-reader annotation resolves its file name through ShhBookResManager only in Shh
     * mode; in every other case the result stays empty.
     */
    public String getResPath() {
        String resPath = "";
        if (mAnnotationInfo instanceof GeniusNoteInfo)
            resPath = ((GeniusNoteInfo) mAnnotationInfo).getResPath();
        else if (mAnnotationInfo instanceof ShhNoteInfo) {
            resPath = ((ShhNoteInfo) mAnnotationInfo).getResPath();
        } else if (mAnnotationInfo instanceof GeniusFingerReaderInfo) {//指读图片
            if (BaseApplication.getInstance().isShh)
                resPath = ShhBookResManager.INSTANCE.convertGeniusFingerReadersRespath(((GeniusFingerReaderInfo) mAnnotationInfo).getFileName());
        }
        return resPath;
    }


    /**
     * 0L when mAnnotationInfo is neither note type, including when it is null.
     */
    public Long getAnnotationId() {
        Long annotationId = 0L;
        if (mAnnotationInfo instanceof GeniusNoteInfo)
            annotationId = ((GeniusNoteInfo) mAnnotationInfo).getAnnotationId();
        else if (mAnnotationInfo instanceof ShhNoteInfo)
            annotationId = ((ShhNoteInfo) mAnnotationInfo).getAnnotationId();
        return annotationId;
    }


    public long getExpireTime() {
        long expireTime = 0;
        if (mAnnotationInfo instanceof GeniusNoteInfo)
            expireTime = ((GeniusNoteInfo) mAnnotationInfo).getExpireTime();
        else if (mAnnotationInfo instanceof ShhNoteInfo)
            expireTime = ((ShhNoteInfo) mAnnotationInfo).getExpireTime();
        return expireTime;
    }

    /**
     * For Shh notes, everything up to and including the first hyphen is dropped: "12-Intro"
     * becomes "Intro". A name starting with a hyphen, such as "-x", or one without a hyphen is
     * returned unchanged.
     */
    public String getFolderName() {
        String folderName = "";
        if (mAnnotationInfo instanceof GeniusNoteInfo)
            folderName = ((GeniusNoteInfo) mAnnotationInfo).getFolderName();
        else if (mAnnotationInfo instanceof ShhNoteInfo) {
            folderName = ((ShhNoteInfo) mAnnotationInfo).getFolderName();
            if (!TextUtils.isEmpty(folderName)) {
                int index_num = folderName.indexOf("-");
                if (index_num > 0) {
                    folderName = folderName.substring(index_num + 1);
                }
            }
        }
        return folderName;
    }

    /**
     * Returns the note's own list from its getter, or a new empty list for other types.
     */
    public List<String> getLabelNames() {
        List<String> labelNames = new ArrayList<>();
        if (mAnnotationInfo instanceof GeniusNoteInfo) {
            labelNames = ((GeniusNoteInfo) mAnnotationInfo).getLabelNames();
        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
            labelNames = ((ShhNoteInfo) mAnnotationInfo).getLabelNames();
        }
        return labelNames;
    }


    /**
     * Returns true when something changed. In Shh mode it is unchanged only if the added labels
     * equal the baseline and the postil matches; in Genius mode only the postil is compared.
     * scrawlG is cast according to isShh, and equalLists reorders both label lists.
     */
    public boolean checkNormalAnnotationChange(String postil, AnnotationInfo scrawlG) {

        if (BaseApplication.getInstance().isShh) {//标签也要验证是否被改变
            if (equalLists(shhLabelInfosLast, lineNoteLabelAddedAdapter.getAddedLabelInfo()) && TextUtils.equals(postil, ((ShhNoteInfo) scrawlG).getPostil())) {
                return false;
            }
            return true;
        } else {

            if (TextUtils.equals(postil, ((GeniusNoteInfo) scrawlG).getPostil())) {
                return false;
            }
            return true;
        }

    }

    /**
     * Two nulls are equal; one null or a size difference gives false before anything is sorted.
     */
    public boolean equalLists(List<? extends BaseLabelInfo> one, List<? extends BaseLabelInfo> two) {
        if (one == null && two == null) {
            return true;
        }

        if (one == null || two == null || one.size() != two.size()) {
            return false;
        }

        // sorts both lists in place by label id before comparing
        Collections.sort(one, (shh, shh2) -> (int) (shh.getLabelId() - shh2.getLabelId()));
        Collections.sort(two, (shh, shh2) -> (int) (shh.getLabelId() - shh2.getLabelId()));
        // List.equals compares element by element with each label's equals, so sorting first makes
        // the check ignore order. For example, ids [3,1] and [1,3] both become [1,3] and compare
        // equal.
        return one.equals(two);
    }

    public void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

}
