/*
 * Abstract base fragment behind every note list in the book detail screen and the note manager
 * screen; subclasses supply data loading, refresh, paging, selection and the confirm action
 * through abstract hooks. onCreateView inflates one shared layout; initView wires the toolbar
 * icons, the filter boxes, the swipe recycler view and a ShhBaseNoteAdapter, and onCreateView then
 * sets the adapter's list type from the concrete subclass. Selection state is not held here but in
 * the NoteManagerHelper singleton's selectors, picked by the adapter type. Cross-screen signals
 * arrive as sticky NoteEvent posts on the default EventBus, registered in onStart. Imports run
 * through ShhNoteTransportUtil with noteChangedCallback reporting back, and tapping a previewable
 * note fetches any remote attachment before opening a dialog for its type.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.DeleteNoteWay;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.book.detail.bean.ClassInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.impl.AudioCommonDialog;
import com.ixneren.genius.dialog.impl.MediaPreviewDialog;
import com.ixneren.genius.dialog.impl.PCFileAnnotationPreviewDialog;
import com.ixneren.genius.dialog.impl.PhotoPreviewDialog;
import com.ixneren.genius.dialog.impl.TextBoxCommonDialog;
import com.ixneren.genius.dialog.impl.TextPreviewDialog;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.listener.OnItemClickListener;
import com.ixneren.genius.manager.SmoothLayoutManager;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.popwindow.PopWindowUtils;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.genius.shh.book.detail.activity.ShhNoteManagerActivity;
import com.ixneren.genius.shh.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.shh.book.detail.adapter.NoteFileAdapter;
import com.ixneren.genius.shh.book.detail.adapter.ShhBaseNoteAdapter;
import com.ixneren.genius.shh.book.detail.adapter.StudentNameAdapter;
import com.ixneren.genius.shh.book.detail.dialog.ImpOtherBookNoteDialog;
import com.ixneren.genius.shh.book.detail.dialog.LabelManagerDialog;
import com.ixneren.genius.shh.book.detail.dialog.NoteImportDialog;
import com.ixneren.genius.shh.book.detail.dialog.ShhNoteFileDialog;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager;
import com.ixneren.genius.shh.book.detail.popupwindow.CustomPopWindow;
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils;
import com.ixneren.genius.shh.book.detail.utils.ShhNoteTransportUtil;
import com.ixneren.genius.shh.constant.ShhConstant;
import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao;
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.ScreenUtils;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.db.DownloadTask;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the catalog popup's row listener: CatalogAdapter is built with this fragment, so
 * onItemClick(int) receives catalog row clicks, while onItemClick(View, int) handles note rows.
 */
public abstract class ShhBaseNoteListFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    private static final String TAG = ShhBaseNoteListFragment.class.getSimpleName();
    /**
     * Result modes handed to ShhLocalNoteFragment.setCurrentRsesultType; closing the filter or
     * clearing a search always switches back to TYPE_RESULT_NORMAL.
     */
    public static final int TYPE_RESULT_NORMAL = 0;
    public static final int TYPE_RESULT_SEARCH = 1;
    public static final int TYPE_RESULT_SCREEN = 2;
    /**
     * Extra pixels added to the catalog box's measured width when sizing the catalog popup.
     */
    private static final int EXT_WIDTH = 150;
    public static final String TAG_MANAGE = "manage_";
    protected FrameLayout layout_catalog;
    protected List<ShhCatalogItem> mCatalogInfos;
    protected CatalogAdapter mCatalogAdapter;
    protected NoteFileAdapter mNoteFileAdapter;
    /**
     * Each popup is built anew every time it opens; the fields only keep the latest one so click
     * handlers and showScreenView can dismiss it.
     */
    private PopupWindow mCatalogPop, mClassPop, mSharePop, mNoteFilePop;
    private PCFileAnnotationPreviewDialog mPCFileAnnotationPreviewDialog;
    private TextPreviewDialog textPreviewDialog;
    private PhotoPreviewDialog photoPreviewDialog;
    private MediaPreviewDialog mediaPreviewDialog;
    private AudioCommonDialog audioCommonDialog;
    private TextBoxCommonDialog textBoxPreviewDialog;
    /**
     * Note most recently passed to completeAnnotation; handleAnnotation's text box branch reads
     * its frame and point from here rather than from its parameter.
     */
    ShhNoteInfo clickedNote;
    private DialogPlusUtils dialogPlusUtils;
    private ProgressDialog progressDialog;
    protected ShhCatalogItem selected_catalog;
    protected TextView mTevCatalog;
    public TextView mTevShare;
    private TextView mTevClass, mTevAction;
    private TextView tv_note_file_select;
    public TextView mTevNumber;
    RelativeLayout mTopTool;
    CheckBox mCheckAll;
    EditText mSearchEdit;
    public LinearLayout mFootView;
    SwipeRecyclerView mRecyclerView;
    protected LinearLayout mFilterBox;
    protected ImageView close_filter;
    ImageView mImgSearch, mImgUpload, mImgShare, mImgDelete, mImgImport,mImgNoteFile, mImgScreen, mImgTag, mImgAddFolder, img_revoke;
    ImageView mImgImportWord, mImgMove;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Counts written by noteChangedCallback.onNoteImportFinish and turned into a message by
     * import2LocalFinish; importNoteToLocal zeroes the success and mistake counts before each run.
     */
    protected int num_import_success,num_import_mistake,num_import_labelMistake;

    TextView mTevManage;
    protected View mRootView;
    RelativeLayout cloud_detail_rl_info;
    LinearLayout llDes;
    TextView tv_push_detail, tv_time_detail;
    protected ArrayList<ClassInfo> mClassInfos;
    /**
     * Replaced in initView by the subclass's getNoteInfoList; searchNoteByKey scans this list, not
     * the adapter's current rows.
     */
    List<ShhNoteInfo> mNoteInfos = new ArrayList<>();
    /**
     * Snapshot of the adapter's rows taken when the search view opens, for subclasses to restore
     * or search against.
     */
    protected List<ShhNoteInfo> mSearchResource;
    protected LinearLayout mSelectCatalogBox, mNoteFileSelectBox, mSelectShareBox, mSelectClassBox, mSearchNoteBox;
    private LabelManagerDialog mLabelDialog;
    public TextView tv_empty_normal,tv_empty_cloud;

    private int mScreenHeight;
    /**
     * Gate for the check-all box's checked-change listener; when false, checking or unchecking the
     * box programmatically does not run checkAll.
     */
    private boolean isClickMakeCheckChanged = true;
    /**
     * Set only through setIsManagerActivity; true when the fragment lives in the note manager
     * screen rather than the book detail screen.
     */
    private boolean mIsManager = false;
    /**
     * Last click time per view id, read and updated by isFastClick.
     */
    private Map<Integer, Long> clickInfo = new HashMap<>();
    private NoteImportDialog noteImportDialog;

    /**
     * While true, taps on the catalog selector do not open the catalog popup.
     */
    protected boolean isShowingFilter;

    /**
     * Shared by every toolbar icon, so all of them go through the throttle and dispatch in
     * titleToolEvent.
     */
    private View.OnClickListener titleToolClickListener = v -> {
        titleToolEvent(v);
    };
    ShhBaseNoteAdapter mShhBaseNoteAdapter;
    /**
     * Callback for renaming a file note row, given the adapter position, the row view used as the
     * popup anchor, and the note.
     */
    public interface OnFileNoteRenameListener{
        void onRename(int position, View view, ShhNoteInfo fileNoteInfo);
    }

    /**
     * Filled in by onAttachToContext only when the host activity implements AnnotationListener;
     * otherwise it stays null.
     */
    AnnotationListener annotationListener = null;

    /**
     * Handles both rows of the share popup, but only while the popup is showing, so a late second
     * tap after dismissal does nothing. It copies the tapped row's text into the share selector,
     * sets the global share type, calls the matching hook, and logs the class filter as "all" when
     * the class selector shows the localized all string.
     */
    View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSharePop != null && mSharePop.isShowing()) {
                dismissSearchView();
                mSharePop.dismiss();
                TextView tv = (TextView) v;
                mTevShare.setText(tv.getText());
                // The initial value is overwritten in both branches: 1 for notes shared out, 2 for
                // notes shared to this user.
                int type = 1;
                if (v.getId() == R.id.share_out) {
                    ShhConstant.CURRENT_SHARE_TYPE = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS;
                    onShareToOther();
                    type = 1;
                } else {
                    ShhConstant.CURRENT_SHARE_TYPE = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
                    onShareToMe();
                    type = 2;
                }
                String filter = getCurrentClassFilterNameForLog();
                ShhLogManager.INSTANCE.saveFilterShareFolderLog(TextUtils.equals(filter, getString(R.string.all)) ? "all" : filter, type);
            }
        }
    };

    /**
     * Builds at most one right-hand swipe item per row; its background and text come from the
     * subclass, keyed by the folder flag (1 or 0) and the note type.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            List<ShhNoteInfo> geniusNoteInfos = mShhBaseNoteAdapter.getGeniusNoteInfos();
            // The creator can run while the adapter has no rows; returning leaves the row without
            // a menu.
            if (geniusNoteInfos == null || geniusNoteInfos.size() == 0) {
                return;
            }
            ShhNoteInfo noteInfo = geniusNoteInfos.get(position);
            int isFolder = noteInfo.getIsFolder() ? 1 : 0;
            int type = noteInfo.getType();
            // 部分文件夹不显示侧滑菜单
            if (!ShhUserManager.INSTANCE.isTeacher() && GeniusAnnotationUtil.isMyShared && isFolder == 1) {
                return;
            }
            // A teacher in the cloud detail fragment who is not viewing their own shares also gets
            // no menu on folder rows; these are the same folder cases isCarryEndTimeForderNoteInfo
            // excludes from select-all.
            if (ShhUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared
                    && ShhBaseNoteListFragment.this instanceof ShhCloudDetailFragment && isFolder == 1) {
                return;
            }
            int width = getResources().getDimensionPixelSize(R.dimen.margin_max2);
            // Text color -1 is opaque white as an ARGB int, and height -1 is
            // ViewGroup.LayoutParams.MATCH_PARENT, so the item spans the row's full height.
            rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
                    .setBackground(getRightMenuBackground(isFolder, type)).setTextColor(-1)
                    .setText(getRightMenuString(isFolder, type)).setWidth(width)
                    .setHeight(-1));
            LogUtil.d("jdoe", isFolder + " onCreateMenu ");
        }
    };

    /**
     * Adapts the swipe recycler view's row click to the abstract onItemClick(View, int) that
     * subclasses implement.
     */
    private com.yanzhenjie.recyclerview.OnItemClickListener mItemClickListener = new com.yanzhenjie.recyclerview.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int adapterPosition) {
            ShhBaseNoteListFragment.this.onItemClick(view, adapterPosition);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The swipe menu is closed before the subclass acts, so the row is not left open
            // behind whatever dialog or refresh menuItemEvent starts.
            menuBridge.closeMenu();
            menuItemEvent(menuBridge, adapterPosition);
        }
    };

    /**
     * Passed to ShhNoteTransportUtil.importNoteToLocal; single-note inserts, updates and deletes
     * become NOTE_MANAGER_REFRESH_PDF events carrying the note in what, with type 0 for an update,
     * 1 for an insert and 2 for a delete.
     */
    ShhNoteManager.NoteChangedCallback noteChangedCallback =new ShhNoteManager.NoteChangedCallback(){
        @Override
        public void onNoteInsertOrReplace(long note_ts, boolean isUpdate, ShhNoteInfo addNote) {
            ShhLogManager.INSTANCE.saveInsertOrReplaceNoteLog(addNote.getPageIndex(),addNote,isUpdate);
            NoteEvent event = new NoteEvent(NoteEvent.NOTE_MANAGER_REFRESH_PDF);
            event.setType(isUpdate ? 0 : 1);
            event.what = addNote;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onNoteDeleted(ShhNoteInfo dbNote) {
            NoteEvent event = new NoteEvent(NoteEvent.NOTE_MANAGER_REFRESH_PDF);
            event.setType(2);
            event.what = dbNote;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onNoteImportFinish(int success, int mistake, int labelMistake) {
            // Releases the busy state that importNoteToLocal set with onNetWorkBusy when it
            // started the import.
            ShhCompResDownloadUtil.onNetWorkFree();
            num_import_success = success;
            num_import_mistake = mistake;
            num_import_labelMistake = labelMistake;
            dismissProgressDialog();
            // import2LocalFinish calls getString, so the summary is skipped when the fragment is
            // no longer attached; the counts are still stored.
            if(isAdded()){
                import2LocalFinish();
            }
        }

        @Override
        public void onNotesDeleted(List<ShhNoteInfo> dbNotes) {
            // Deletion logs are tagged with where the delete happened: the manager screen or the
            // in-book note list.
            if(dbNotes!=null){
                ShhLogManager.INSTANCE.saveDeleteNoteLog(dbNotes,
                        isManagerActivity()? DeleteNoteWay.IN_MANAGE:DeleteNoteWay.IN_NOTE_LIST);
            }
        }
    };

    /**
     * Reuses one ProgressDialog for the whole fragment. When initProgressDialog cannot create one
     * because the activity is gone, nothing is shown; when the dialog is already visible, only its
     * message and cancel flags change.
     */
    protected void showProgressDialog(String title, boolean cancelable, boolean canceledOnTouchOutside) {
        initProgressDialog();
        if (progressDialog != null) {
            progressDialog.setMessage(title);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (!progressDialog.isShowing()) {
                showProgressDialog();
            }
        }
    }

    /**
     * Shows the shared progress dialog so that neither the back key nor an outside tap dismisses
     * it.
     */
    protected void showProgressDialogNoCancel(String title) {

        initProgressDialog();
        if (progressDialog != null) {
            showProgressDialog(title, false, false);
        }
    }

    protected void showProgressDialog() {
        initProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both attach overloads feed onAttachToContext; the Activity overload forwards only below API
     * 23. The assignment there is idempotent, so reaching it more than once gives the same result.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        if (context instanceof AnnotationListener) {
            this.annotationListener = (AnnotationListener) context;
        }
    }

    /**
     * On becoming visible it restores the list or manager status, re-reads the stored catalog
     * title, lets the subclass refresh through onShow, and resets both selector labels. On hiding,
     * a synthetic ACTION_CANCEL is dispatched to the recycler view so any gesture in progress is
     * ended rather than left half-done.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setRefreshEnable(true);
        if (!hidden) {
            if (isManagerActivity()) {
                initManagerListStatus();
            } else {
                initNoteListStatus();
            }
            getCurrentPageCatalog();
            onShow();
            mTevCatalog.setText(selected_catalog == null ?  getResources().getString(R.string.all):selected_catalog.getTitle());
            tv_note_file_select.setText(getString(R.string.note_list));
        } else {
            if(mRecyclerView!=null){
                mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            }
        }
    }
    /**
     * Looks up the catalog entry whose title equals the one stored under current_index_title in
     * the MMKV store named data, limited to the current book. The first match becomes
     * selected_catalog; with no match it becomes null, which the catalog label shows as the all
     * entry.
     */
    public void getCurrentPageCatalog(){
       String title =  MMKV.mmkvWithID("data").getString("current_index_title","");
        List<ShhCatalogItem> shhCatalogItems =  ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().
                queryBuilder().where(ShhCatalogItemDao.Properties.Book_uuid.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                        ShhCatalogItemDao.Properties.Title.eq(title)).list();
        if(shhCatalogItems!=null&&shhCatalogItems.size()>0){
            selected_catalog = shhCatalogItems.get(0);
        }else {
            selected_catalog = null;
        }
    }

    /**
     * getCurrentPageCatalog runs before initView because initView writes selected_catalog's title
     * into the catalog label.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_fragment, container, false);
        getCurrentPageCatalog();
        initView(v);
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // 按列表种类设置适配器类型
        if (this instanceof ShhLocalNoteFragment) {
            mShhBaseNoteAdapter.setType(0);
            hideScrollBar();
        } else if (this instanceof ShhCloudNoteFragment) {
            mShhBaseNoteAdapter.setType(1);
        }else if(this instanceof ShhShareNoteFragment) {
            mShhBaseNoteAdapter.setType(2);
        }else if(this instanceof ShhCloudDetailFragment) {
            mShhBaseNoteAdapter.setType(3);
            hideScrollBar();
        }else if(this instanceof  ShhNoteFileDetailFragment){
            mShhBaseNoteAdapter.setType(5);
        }
        return v;

    }


    /**
     * 隐藏滚动条
     */
    private void hideScrollBar() {
        if (mRecyclerView != null)
            mRecyclerView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Order matters here: resetView hides every toolbar control, then the subclass's setView shows
     * the ones it needs. setView runs before the refresh layout, the empty texts, the recycler
     * view and the adapter are assigned, so a subclass must not touch those in setView.
     */
    private void initView(View v) {
        mRootView = v;
        cloud_detail_rl_info = v.findViewById(R.id.ll_cloud_detail_info);
        llDes = v.findViewById(R.id.ll_des);
        tv_push_detail = v.findViewById(R.id.cloud_detail_tev_push);
        tv_time_detail = v.findViewById(R.id.cloud_detail_tev_time);
        mTopTool = v.findViewById(R.id.top_tool);
        mCheckAll = v.findViewById(R.id.check_all);
        layout_catalog = v.findViewById(R.id.layout_catalog);
        mNoteFileSelectBox = v.findViewById(R.id.layout_file_select);
        mNoteFileSelectBox.setOnClickListener(this);
        mSelectCatalogBox = v.findViewById(R.id.select_catalog);
        mSelectCatalogBox.setOnClickListener(this);
        mTevCatalog = v.findViewById(R.id.tev_catalog);
        mTevCatalog.setText(selected_catalog == null ?  getResources().getString(R.string.all):selected_catalog.getTitle());
        mTevShare = v.findViewById(R.id.tev_share);
        mTevShare.setText(ShhConstant.CURRENT_SHARE_TYPE.equals(GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS) ? R.string.my_shared : R.string.share_to_me);
        mSelectShareBox = v.findViewById(R.id.select_share);
        mSelectShareBox.setOnClickListener(this);
        mSelectClassBox = v.findViewById(R.id.select_class);
        mSelectClassBox.setOnClickListener(this);
        mTevClass = v.findViewById(R.id.tev_class);
        mSearchNoteBox = v.findViewById(R.id.search_note);
        mFilterBox = v.findViewById(R.id.filter_enable);
        close_filter = v.findViewById(R.id.img_close_filter);
        close_filter.setOnClickListener(this);
        mSearchEdit = v.findViewById(R.id.search_keyword);
        // this inside the lambda is still the fragment, so the instanceof checks pick the search
        // source for the log: 1 to 3 for local, cloud and shared in the book screen, and 4 to 6
        // for the same lists in the manager screen. An empty query is rejected with a toast, any
        // other IME action is consumed, and after a search the listener returns false so the
        // default action handling still runs.
        mSearchEdit.setOnEditorActionListener((v12, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                int type = 1;
                if (TextUtils.isEmpty(mSearchEdit.getText().toString())) {
                    ToastUtil.showToast("搜索内容不能为空");
                    return true;
                }
                KeyBoardUtils.closeKeyboard(mSearchEdit, ShhBaseApplication.getInstance());
                // Concatenating with an empty string turns the Editable into a String for the
                // search and the log.
                String keyword = "" + mSearchEdit.getText();
                searchByKeyWord(keyword);
                // 记录搜索来源
                if (this instanceof ShhLocalNoteFragment) {
                    type = isManagerActivity() ? 4 : 1;
                } else if (this instanceof ShhCloudNoteFragment) {
                    type = isManagerActivity() ? 5 : 2;
                } else if (this instanceof ShhShareNoteFragment) {
                    type = isManagerActivity() ? 6 : 3;
                }
                ShhLogManager.INSTANCE.saveSearchNoteLog(keyword,type, getPageIndex());
                return false;
            }
            return true;
        });
        ImageView searchClear = v.findViewById(R.id.search_clear);
        searchClear.setOnClickListener(this);

        mTevManage = v.findViewById(R.id.note_manage);
        mTevManage.setOnClickListener(titleToolClickListener);
        mImgSearch = v.findViewById(R.id.img_search);
        mImgSearch.setOnClickListener(titleToolClickListener);
        mImgUpload = v.findViewById(R.id.img_upload);
        mImgUpload.setOnClickListener(titleToolClickListener);
        mImgShare = v.findViewById(R.id.img_share);
        mImgShare.setOnClickListener(titleToolClickListener);
        mImgMove = v.findViewById(R.id.img_move);
        mImgMove.setOnClickListener(titleToolClickListener);
        mImgScreen = v.findViewById(R.id.img_screen);
        mImgScreen.setOnClickListener(titleToolClickListener);
        mImgTag = v.findViewById(R.id.img_tag);
        mImgTag.setOnClickListener(titleToolClickListener);
        mImgNoteFile = v.findViewById(R.id.img_note_file);
        mImgNoteFile.setOnClickListener(titleToolClickListener);
        mImgImportWord = v.findViewById(R.id.img_importword);
        mImgImportWord.setOnClickListener(titleToolClickListener);
        mImgImport = v.findViewById(R.id.img_import);
        mImgImport.setOnClickListener(titleToolClickListener);
        mImgAddFolder = v.findViewById(R.id.img_add_folder);
        mImgAddFolder.setOnClickListener(titleToolClickListener);
        img_revoke = v.findViewById(R.id.img_revoke);
        img_revoke.setOnClickListener(titleToolClickListener);
        mImgDelete = v.findViewById(R.id.img_delete);
        mImgDelete.setOnClickListener(titleToolClickListener);
        mFootView = v.findViewById(R.id.bottom_view);

        mTevNumber = v.findViewById(R.id.tev_num);
        mTevAction = v.findViewById(R.id.tev_action);
        TextView tevCancel = v.findViewById(R.id.tev_cancel);
        tevCancel.setOnClickListener(this);
        mTevAction.setOnClickListener(this);
        mFootView.setVisibility(View.GONE);
        // Used by every fragment except cloud detail, where a click listener is used so that
        // programmatic setChecked calls do not trigger selection.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (isClickMakeCheckChanged) checkAll();
        };

        if (this instanceof ShhCloudDetailFragment) {
            // Only acts in the manager screen. Checking selects each row by its adapter position
            // with id 0L, skipping folders that isCarryEndTimeForderNoteInfo flags, and enables
            // revoke, import and move only if at least one row was selected. Unchecking clears the
            // selector and disables all three.
            mCheckAll.setOnClickListener(v1 -> {
                if (isManagerActivity()) {
                    if (mCheckAll.isChecked()) {
                        for (int i = 0; i < mShhBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                            if (!isCarryEndTimeForderNoteInfo(mShhBaseNoteAdapter.getGeniusNoteInfos().get(i))) {
                                NoteManagerHelper.getInstance().getCloudDetailSelector().setSelected(i, 0L, true);
                                img_revoke.setEnabled(true);
                                mImgImport.setEnabled(true);
                                mImgMove.setEnabled(true);
                            }
                        }
                    } else {
                        NoteManagerHelper.getInstance().getCloudDetailSelector().clearSelections();
                        img_revoke.setEnabled(false);
                        mImgImport.setEnabled(false);
                        mImgMove.setEnabled(false);
                    }
                    mShhBaseNoteAdapter.notifyDataSetChanged();
                    checkAll();
                }
            });
        } else {
            mCheckAll.setOnCheckedChangeListener(listener);
        }
        resetView();
        setView();
        mRefreshLayout = v.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        tv_empty_normal = v.findViewById(R.id.tv_empty_normal);
        tv_note_file_select = v.findViewById(R.id.tv_note_file_select);
        tv_empty_cloud = v.findViewById(R.id.tv_empty_cloud);
        tv_empty_cloud.setOnClickListener(this);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new SmoothLayoutManager(getActivity()));
        // Swipe menus exist only in the book screen; the manager screen works through selection
        // instead.
        if (!isManagerActivity()) {
            mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        }
        // Tells the recycler view there is no more data to load, so the local list never shows the
        // load-more footer as pending.
        if (this instanceof ShhLocalNoteFragment)
            mRecyclerView.loadMoreFinish(true, false);
        // Subclasses add a header by overriding getHeaderView; the base returns null and no header
        // is added.
        View headerView = getHeaderView();
        if (null != headerView) {
            mRecyclerView.addHeaderView(headerView);
        }
        // The swipe menu creator installed above reads mShhBaseNoteAdapter only when a row's menu
        // is built, so creating the adapter after it is fine.
        if (isManagerActivity()) {
            mShhBaseNoteAdapter = new ShhBaseNoteAdapter(5);
        } else {
            mShhBaseNoteAdapter = new ShhBaseNoteAdapter();
        }

        if (this instanceof ShhLocalNoteFragment || this instanceof ShhCloudNoteFragment) {
            // Rename is offered only in the local and cloud lists; the chosen label's server id,
            // id and content are written into the note and only that row is rebound.
            mShhBaseNoteAdapter.setFileNoteRenameListener((position, view, fileNoteInfo) -> {
                //文件笔记名字编辑
                PopWindowUtils.getInstance().showRenameNoteFilePopWindow(getActivity(), view, String.valueOf(fileNoteInfo.getLabelServerId()), fileNoteInfo.getLabelId(), labelInfo -> {
                    fileNoteInfo.setLabelServerId(labelInfo.getLabelServerId());
                    fileNoteInfo.setLabelId(labelInfo.getLabelId());
                    fileNoteInfo.setLabelContent(labelInfo.getLabelContent());
                    mShhBaseNoteAdapter.notifyItemChanged(position);
                    ShhLogManager.INSTANCE.eventNoteRenameNewFilingNoteFile(labelInfo.getLabelServerId().toString(), labelInfo.getLabelContent());
                });
            });
        }

        mRecyclerView.setOnItemClickListener(mItemClickListener);
        mShhBaseNoteAdapter.setInManagerActivity(isManagerActivity());
        // The data comes from the subclass before the adapter is attached; only the local and note
        // file detail lists push it at once, the others fill the adapter later through their own
        // loading.
        mNoteInfos = getNoteInfoList();
        mRecyclerView.setAdapter(mShhBaseNoteAdapter);
        if ((this instanceof ShhLocalNoteFragment) || (this instanceof ShhNoteFileDetailFragment)) {
            dataSetChanged();
        }
        // The manager screen turns off drag and swipe on rows.
        if (isManagerActivity()) {
            mRecyclerView.setLongPressDragEnabled(false);
            mRecyclerView.setItemViewSwipeEnabled(false);
        }
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(mLoadMoreListener);
        // Class filter entries are built once per view creation and reused by showClassPop and
        // isMultipleClasses.
        mClassInfos = getClassInfos();

    }

    /**
     * True only for a folder row in the cloud detail fragment inside the manager screen, when a
     * teacher is not viewing their own shares or a student is; every other row returns false.
     * Select-all skips rows where this is true.
     */
    private boolean isCarryEndTimeForderNoteInfo(ShhNoteInfo fstNoteInfo) {
        boolean isCarryEndTimeFloder = false;
        if (fstNoteInfo.getIsFolder() && isManagerActivity() && this instanceof ShhCloudDetailFragment) {
            if (ShhUserManager.INSTANCE.isTeacher()) {
                if (!GeniusAnnotationUtil.isMyShared)
                    return true;
            } else {
                if (GeniusAnnotationUtil.isMyShared)
                    return true;
            }
        }
        return isCarryEndTimeFloder;
    }

    public void setRefreshEnable(boolean enable) {
        if (mRefreshLayout != null) mRefreshLayout.setEnabled(enable);
    }

    /**
     * Outside the manager screen the list status is reset first. The adapter is set again before
     * the data, then a null or empty list hides the recycler view and shows the empty text. The
     * error description is added to that text only when offline and the fragment is not the local
     * list.
     */
    public void recyclerSetData(List<ShhNoteInfo> list) {
        if (!isManagerActivity())
            initNoteListStatus();
        boolean noData = list == null || list.isEmpty();
        mRecyclerView.setAdapter(mShhBaseNoteAdapter);
        mShhBaseNoteAdapter.setNoteDataSource(list);
        mRecyclerView.setVisibility(noData ? View.GONE : View.VISIBLE);
        tv_empty_normal.setVisibility(noData ? View.VISIBLE : View.GONE);
        tv_empty_cloud.setVisibility(View.GONE);
        if (NetWorkUtil.isConnect(ShhBaseApplication.getInstance()) || (this instanceof ShhLocalNoteFragment))
            tv_empty_normal.setText(ConstantUtil.getString(R.string.no_note_data));
        else
            tv_empty_normal.setText(ConstantUtil.getString(R.string.no_note_data).concat(ConstantUtil.getString(R.string.error_des)));
    }

    /**
     * Shows both empty texts; tapping tv_empty_cloud starts an import of notes from another book
     * in onClick.
     */
    protected void initImpOtherBookNote() {
        mRecyclerView.setVisibility(View.GONE);
        tv_empty_normal.setVisibility(View.VISIBLE);
        tv_empty_cloud.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 when the host is not the book detail activity or when asking it for the page index
     * throws.
     */
    private int getPageIndex() {
        int pageIndex = 0;
        if (getActivity() != null && getActivity() instanceof ShhBookDetailActivity) {
            try{
                ShhBookDetailActivity activity = (ShhBookDetailActivity) getActivity();
                pageIndex = activity.getPageIndex();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pageIndex;
    }

    protected abstract void initNoteListStatus();

    public abstract void initManagerListStatus();

    public abstract void onShow();

    private long lastTime;

    //防止快速点击
    private boolean preventClickToFast() {
        if (System.currentTimeMillis() - lastTime < 1000) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Throttled by the toolbar container's id, not the icon's, so all toolbar icons share one 500
     * ms window in isFastClick. The icon's selected state is toggled before dispatch, and several
     * branches read that new state.
     */
    private void titleToolEvent(View v) {
        if(isFastClick(mTopTool.getId())){
            return;
        }
        int id = v.getId();
        v.setSelected(!v.isSelected());
        if (id == R.id.img_search) {
            // Opening search closes any open swipe menu, toggles off other active tools, disables
            // pull-to-refresh and clears selections before the search box appears.
            mRecyclerView.smoothCloseMenu();
            resetOtherMenu();
            setRefreshEnable(false);
            selectorReset();
            KeyBoardUtils.openKeyboard(mSearchEdit, ShhBaseApplication.getInstance());
            showSearchView();
        } else if (id == R.id.img_screen) {//筛选
            KeyBoardUtils.closeKeyboard(mImgScreen, ShhBaseApplication.getInstance());
            // showScreenView clears the selected state again right away; onNoteFilter sets it
            // while a filter is active, so the next tap lands in the else branch, which closes the
            // filter box and reloads the normal list.
            if (mImgScreen.isSelected()) {
                showScreenView();
            } else {
                if (mCheckAll.isChecked())
                    mCheckAll.setChecked(false);
                setNoteFileSelectBox(View.VISIBLE);
                mFilterBox.setVisibility(View.GONE);
                if (this instanceof ShhLocalNoteFragment)
                    ((ShhLocalNoteFragment) this).setCurrentRsesultType(TYPE_RESULT_NORMAL);
                onRefresh();
            }
        } else if (id == R.id.img_tag) {
            showLabelManageDialog();
        } else if (id == R.id.img_note_file) {
            showNoteFileDialog();
        } else if (id == R.id.img_upload) {//上传笔记
            onUploadClick();
        } else if (id == R.id.img_importword) {
            if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
                ShhDialogPlusUtils.getInstance().showWarnDialog(getActivity(), getString(R.string.no_net_warn));
                return;
            }
            import2Word();
        } else if (id == R.id.img_import) {//导入
            // Import is a one-shot action, so its icon is not left selected.
            mImgImport.setSelected(false);
            if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
                ShhDialogPlusUtils.getInstance().showWarnDialog(getActivity(), getString(R.string.no_net_warn));
                return;
            }
            import2LocalNote();
        } else if (id == R.id.img_share) {//分享
            onShareClick();
        } else if (id == R.id.img_add_folder) {//创建文件夹
            mRecyclerView.smoothCloseMenu();
            onAddFolderClick();
        } else if (id == R.id.img_move) {
            onMoveClick();
        } else if (id == R.id.note_manage) {
            skipManangeActivity();
        } else if (id == R.id.img_revoke) {
            //撤销分享
            dismissSearchView();
            revokeShareNote();
        } else if (id == R.id.img_delete) {
            onDeleteClick();
        }
    }



    //跳转笔记管理
    private void skipManangeActivity() {
        if (preventClickToFast())
            return;
        mRecyclerView.smoothCloseMenu();
        KeyBoardUtils.closeKeyboard(mSearchEdit, ShhBaseApplication.getInstance());
        int fragType = 0;
        initNoteListStatus();
        if (this instanceof ShhLocalNoteFragment) {
            fragType = 0;
        } else if (this instanceof ShhCloudNoteFragment) {
            fragType = 1;
        } else if (this instanceof ShhShareNoteFragment) {
            fragType = 2;
        }
        // A null callback starts the label sync without waiting for it to finish.
        ShhNoteManager.labelInfoDatabaseComparison(null);
        Intent intent = new Intent(getContext(), ShhNoteManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("noteview_index", fragType);
        bundle.putInt("pdfview_pageconut", getCurrentBookPageCount());
        bundle.putParcelable("pdfview_params", getCurrentPageSize());
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {
        // Throttled per view id, unlike the toolbar, which shares one id.
        int id = v.getId();
        if(isFastClick(id)){
            return;
        }
        v.setSelected(!v.isSelected());
        if (id == R.id.search_clear) {
            // Clearing a search returns to the normal list: it closes menus, re-enables
            // pull-to-refresh, resets local result mode, clears selection and refreshes.
            mRecyclerView.smoothCloseMenu();
            setRefreshEnable(true);
            if (this instanceof ShhLocalNoteFragment)
                ((ShhLocalNoteFragment) this).setCurrentRsesultType(TYPE_RESULT_NORMAL);
            dismissMenuResetData();
        } else if (id == R.id.select_catalog) {
            if(!isShowingFilter)
                showCatalogPop();
        } else if (id == R.id.layout_file_select) {
            showNoteFileSelectPop();
        } else if (id == R.id.select_share) {
            showSharePop();
        } else if (id == R.id.select_class) {
            showClassPop();
        } else if (id == R.id.tev_action) {//确认
            onActionClick();

        } else if (id == R.id.tev_cancel) {//取消
            onCancelClick();
        } else if (id == R.id.img_close_filter) {//关闭筛选框
            mFilterBox.setVisibility(View.GONE);
            setNoteFileSelectBox(View.VISIBLE);
            if (this instanceof ShhLocalNoteFragment)
                ((ShhLocalNoteFragment) this).setCurrentRsesultType(TYPE_RESULT_NORMAL);
            // performClick goes through titleToolEvent, which toggles the screen icon off and so
            // takes its close branch, resetting the screen state and refreshing.
            if (mImgScreen.isSelected())
                mImgScreen.performClick();
        } else if (id == R.id.tv_empty_cloud) {// 从其他教材导入

            // Importing from another book needs the network; the progress dialog stays up until
            // the dialog reports done, then show() reloads the list.
            if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
                ShhDialogPlusUtils.getInstance().showWarnDialog(getActivity(), getString(R.string.no_net_warn));
                return;
            }
            ShhDialogPlusUtils.getInstance().showImpOtherBookNoteDialog(getActivity()).setOnImportBookNoteListener(new ImpOtherBookNoteDialog.OnImportBookNoteListener() {
                @Override
                public void onImportBookNoteBegin() {
                    showProgressDialogNoCancel("正在导入笔记...");
                }

                @Override
                public void onImportBookNoteDone() {
                    dismissProgressDialog();
                    show();
                }
            });
        }
    }

    protected void showNoteFileSelectPop() {
        showNoteFilePop();
    }

    /**
     * Switches the header from search to filter mode: clears the query, re-enables
     * pull-to-refresh, hides the search and note file selectors and shows the catalog selector and
     * filter box.
     */
    public void showFilterBox() {
        mSearchEdit.setText("");
        setRefreshEnable(true);
        setSearchNoteBox(View.GONE);
        setSelectCatalogBox(View.VISIBLE);
        setNoteFileSelectBox(View.GONE);
        mFilterBox.setVisibility(View.VISIBLE);
    }

    public void setShowingFilterStatus(boolean isShow){
        isShowingFilter = isShow;
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * 恢复点击之前的状态
     */
    final void dismissMenuResetData() {
        mCheckAll.setChecked(false);
        if (isManagerActivity()) {
            mImgUpload.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgDelete.setEnabled(false);
            mImgImport.setEnabled(false);
            img_revoke.setEnabled(false);
        }
        NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).clearSelections();
        onRefresh();
    }

    /**
     * Builds the delete confirmation text with the count in red; a count of 3 renders as the
     * question with a red 3.
     */
    public CharSequence getSpanString(int count) {
        return Html.fromHtml("确认要删除已选择的 <font color='#ff0000'>" + count + "</font> 条笔记吗?");
    }

    /**
     * Like dismissMenuResetData, but it also disables import-to-word and note file, and rebinds
     * the adapter's current rows through recyclerSetData instead of reloading them.
     */
    public void selectorReset() {
        mCheckAll.setChecked(false);
        if (isManagerActivity()) {
            mImgUpload.setEnabled(false);
            mImgImportWord.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgDelete.setEnabled(false);
            mImgImport.setEnabled(false);
            img_revoke.setEnabled(false);
            mImgNoteFile.setEnabled(false);
        }
        NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).clearSelections();
        recyclerSetData(mShhBaseNoteAdapter.getGeniusNoteInfos());
    }

    /**
     * performClick on each selected icon goes back through titleToolEvent and toggles it off. The
     * screen icon is only refreshed here, not clicked.
     */
    private void resetOtherMenu() {
        if (mImgUpload.isSelected())
            mImgUpload.performClick();
        if (mImgShare.isSelected())
            mImgShare.performClick();
        if (mImgImport.isSelected())
            mImgImport.performClick();
        if (mImgTag.isSelected())
            mImgTag.performClick();
        if (mImgScreen.isSelected()) {
            onRefresh();
        }
    }

    /**
     * The screen panel is opened by posting SHOW_NOTESCREEN; the tag icon stays unclickable until
     * a DISMISS_NOTESCREEN event reaches onEvent.
     */
    private void showScreenView() {
        mImgScreen.setSelected(false);
        mImgTag.setClickable(false);
        selectorReset();
        if (null != mLabelDialog && mLabelDialog.isShowing())
            mLabelDialog.dismissCommonDialog();
        if (mCatalogPop != null) {
            mCatalogPop.dismiss();
        }
        EventBus.getDefault().post(new NoteEvent(NoteEvent.SHOW_NOTESCREEN));
    }

    protected void onCancelClick() {
        onRefresh();
        initNoteListStatus();
    }

    /**
     * The manager screen clears all selections while the book screen calls clearAllSelector; both
     * hide the footer and rebind every row.
     */
    public void resetSelector() {
        mImgUpload.setSelected(false);
        mImgShare.setSelected(false);
        if (isManagerActivity()) {
            NoteManagerHelper.getInstance().clearAllSelections();
        } else {
            NoteManagerHelper.getInstance().clearAllSelector();
        }
        mFootView.setVisibility(View.GONE);
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }

    /**
     * Footer confirm label; empty unless a subclass overrides it.
     */
    public String getActionText() {
        return "";
    }

    /**
     * Offline shows a warning and resets the book screen's list status. In the book screen it
     * clears the current selector and flips its selectable flag; the footer then follows the cloud
     * note selector's flag. An empty list unselects the icon and returns with a toast. The manager
     * screen hands off to onShare.
     */
    private void onShareClick() {
        mRecyclerView.smoothCloseMenu();
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            ShhDialogPlusUtils.getInstance().showWarnDialog(getActivity(), getString(R.string.no_net_warn));
            if (!isManagerActivity())
                initNoteListStatus();
        } else if (!isManagerActivity()) {
            if (mShhBaseNoteAdapter.getGeniusNoteInfos() != null && mShhBaseNoteAdapter.getGeniusNoteInfos().size() > 0) {
                NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).clearSelections();
                NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).setSelectable(!NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).isSelectable());
                if (NoteManagerHelper.getInstance().getCloudNoteSelector().isSelectable()) {
                    showFootView();
                } else {
                    onRefresh();
                    dismissFootView();
                }
            } else {
                mImgShare.setSelected(false);
                ToastUtil.showToast(getResources().getString(R.string.no_note_canupload));
                return;
            }
        } else {
            onShare();
        }
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors onShareClick, but the footer follows the local note selector. With an empty list it
     * forces the selector unselectable, hides the footer, shows a toast and reloads through
     * show(), then returns before rebinding.
     */
    protected void onUploadClick() {
        mRecyclerView.smoothCloseMenu();
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            ShhDialogPlusUtils.getInstance().showWarnDialog(getActivity(), getString(R.string.no_net_warn));
            if (!isManagerActivity()) {
                initNoteListStatus();
            } else {
                mImgUpload.setSelected(false);
            }
        } else if (!isManagerActivity()) {
            NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).clearSelections();
            if (mShhBaseNoteAdapter.getGeniusNoteInfos().size() > 0) {
                NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).setSelectable(!NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).isSelectable());
                if (NoteManagerHelper.getInstance().getLocalNoteSelector().isSelectable()) {
                    showFootView();
                } else {
                    onRefresh();
                    dismissFootView();
                }
            } else {
                NoteManagerHelper.getInstance().getCurrentSelector(mShhBaseNoteAdapter.getType()).setSelectable(false);
                dismissFootView();
                mImgUpload.setSelected(false);
                ToastUtil.showToast(getResources().getString(R.string.no_note_canupload));
                show();
                return;
            }
        } else {
            onUpload();
        }
        mShhBaseNoteAdapter.notifyDataSetChanged();
    }

    protected void dismissFootView() {
        mFootView.setVisibility(View.GONE);
    }

    /**
     * The count shown is the adapter's current selected notes, read each time the footer opens.
     */
    private void showFootView() {
        mFootView.setVisibility(View.VISIBLE);
        mTevAction.setText(getActionText());
        String summary = "已选择 <font color='#ff0000'>" + mShhBaseNoteAdapter.getSelectNoteInfos().size() + "</font>条笔记";
        mTevNumber.setText(Html.fromHtml(summary));
    }

    protected void showSearchView() {
        // The base only keeps a snapshot of the current rows; subclasses extend this to change the
        // header.
        mSearchResource = mShhBaseNoteAdapter.getGeniusNoteInfos();
    }

    protected abstract void setNoSearchView();

    protected abstract void setView();

    public abstract void show();

    /**
     * No-op here; subclasses override it to run the search the IME action starts.
     */
    protected void searchByKeyWord(String keyword) {

    }

    /**
     * The label library is synced first behind a blocking progress dialog, and the label dialog is
     * built only in the sync callback. Both confirm and cancel reload the list, and cancel also
     * closes any open swipe menu.
     */
    private void showLabelManageDialog() {
        showProgressDialogNoCancel("正在同步标签库");
        ShhNoteManager.labelInfoDatabaseComparison(() -> {
            dismissProgressDialog();
            mLabelDialog = new LabelManagerDialog(getActivity(), new OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    onRefresh();

                }

                @Override
                public void onCancelClick() {
                    mRecyclerView.smoothCloseMenu();
                    onRefresh();
                }
            });
            mLabelDialog.setOwnerActivity(getActivity());
            mLabelDialog.showCommonDialog();
            mLabelDialog.show();
            ShhLogManager.INSTANCE.saveTagManageLog(1);
        });


    }

    /**
     * Confirm and cancel do nothing here; closing the dialog unselects the note file icon, and
     * batch label picks are forwarded to addNoteToFile.
     */
    private void showNoteFileDialog() {
        ShhNoteFileDialog shhNoteFileDialog = new ShhNoteFileDialog(getActivity(), new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        shhNoteFileDialog.setOnDismissListener(dialog -> mImgNoteFile.setSelected(false));
        shhNoteFileDialog.setOwnerActivity(getActivity());
        shhNoteFileDialog.showCommonDialog();
        shhNoteFileDialog.setOnAddNoteLabelsBatchListener(this::addNoteToFile);
        shhNoteFileDialog.show();
    }

    /**
     * No-op hook a subclass overrides to file the selected notes under the chosen label.
     */
    public void addNoteToFile(ShhLabelInfo labelInfo) {

    }

    /**
     * The popup is as wide as the share selector and drops just below it.
     */
    private void showSharePop() {
        View view = View.inflate(getContext(), R.layout.pop_share, null);
        TextView tvIn = view.findViewById(R.id.share_in);
        TextView tvOut = view.findViewById(R.id.share_out);
        tvIn.setOnClickListener(mShareClickListener);
        tvOut.setOnClickListener(mShareClickListener);
        view.findViewById(R.id.share_out);
        int width = mSelectShareBox.getMeasuredWidth();
        mSharePop = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty drawable is still a background, which PopupWindow needs on older platform
        // levels for outside taps and the back key to close a focusable popup.
        mSharePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mSharePop.setFocusable(true);
        mSharePop.showAsDropDown(mSelectShareBox, 0, -2);
    }

    /**
     * The list shown has an added all entry at index 0, so row positions in onItemClick index this
     * same list. The popup is the selector width plus 150 pixels and three quarters of the screen
     * height; a 300-pixel box on a 1920-pixel screen gives 450 by 1440.
     */
    private void showCatalogPop() {
        mCatalogInfos = getCatalogInfos();
        mCatalogAdapter = new CatalogAdapter(mCatalogInfos, this);
        mCatalogPop = new CustomPopWindow(getContext(), mCatalogAdapter, mSelectCatalogBox.getMeasuredWidth()+ EXT_WIDTH,mScreenHeight*3/4);
        mCatalogPop.showAsDropDown(mSelectCatalogBox,0,-2);
        // Log source for the catalog picker: 3 by default, 4 for cloud, 5 for shared; the copy
        // into finalType_ lets the dismiss lambda use it, since it must be effectively final.
        int type = 3;
        if (this instanceof ShhCloudNoteFragment){
            type = 4;
        }else if(this instanceof ShhShareNoteFragment){
            type = 5;
        }
        ShhLogManager.INSTANCE.saveCatalogListLog(type,true);//记录进入目录选择
        int finalType_ = type;
        mCatalogPop.setOnDismissListener(() -> {
            ShhLogManager.INSTANCE.saveCatalogListLog(finalType_,false);//退出目录选择
        });
    }

    /**
     * Row 0 switches to note file view unless the list type is already 4; row 1 switches back to
     * the note list unless the local list already has type 0 or the cloud list type 1. The popup
     * is three quarters of the selector's width.
     */
    private void showNoteFilePop() {
        mNoteFileAdapter = new NoteFileAdapter(position -> {
            switch (position){
                case 0:
                    mNoteFilePop.dismiss();
                    if(getNoteListType()==4) return;
                    tv_note_file_select.setText(getString(R.string.note_file));
                    openNoteFile();
                    break;
                case 1:
                    mNoteFilePop.dismiss();
                    if(this instanceof ShhLocalNoteFragment&&getNoteListType()==0) return;
                    if(this instanceof ShhCloudNoteFragment&&getNoteListType()==1) return;
                    tv_note_file_select.setText(getString(R.string.note_list));
                    openNoteList();
                    break;
            }
        });
        mNoteFilePop = new CustomPopWindow(getContext(), mNoteFileAdapter, mNoteFileSelectBox.getMeasuredWidth() * 3 / 4, 0);
        mNoteFilePop.showAsDropDown(mNoteFileSelectBox,-2,10);

    }

    public void openNoteFile(){

    }
    public void openNoteList(){

    }

    /**
     * Row positions line up with mClassInfos because getClassNames keeps its order. Picking a
     * class updates the label, logs it with type 2 for shared-to-me or 1 otherwise, and calls
     * filterClassbyName; any exception there is caught and printed.
     */
    private void showClassPop() {
        //初始化默认数据和点击事件监听器
        StudentNameAdapter nameAdapter = new StudentNameAdapter(false);
        nameAdapter.setData(getClassNames(mClassInfos));
        nameAdapter.setOnItemClickListener(position -> {
            if (mClassPop != null && mClassPop.isShowing()) {
                mClassPop.dismiss();
                try {
                    String content = mClassInfos.get(position).getClassName();
                    mTevClass.setText(content);
                    int type = ShhConstant.CURRENT_SHARE_TYPE == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME ? 2 : 1;
                    ShhLogManager.INSTANCE.saveFilterShareFolderLog(TextUtils.equals(content,getString(R.string.all))? "all":content,type);
                    filterClassbyName(mClassInfos.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mClassPop = new CustomPopWindow(getContext(), nameAdapter, mSelectClassBox.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mClassPop.showAsDropDown(mSelectClassBox,0,-2);

    }

    /**
     * No-op hook for subclasses to filter by the picked class; the all entry has a null target id.
     */
    protected void filterClassbyName(ClassInfo classInfo) {

    }

    /**
     * mClassInfos always starts with the all entry, so more than 2 entries means at least two real
     * classes; all plus two classes is 3 and gives true.
     */
    boolean isMultipleClasses() {
        return mClassInfos != null && mClassInfos.size() > 2;
    }

    boolean isSearching() {
        return mSearchNoteBox != null && mSearchNoteBox.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the names in the same order as the given infos.
     */
    protected List<String> getClassNames(ArrayList<ClassInfo> classInfos) {
        List<String> names = new ArrayList<>();
        for (ClassInfo classInfo : classInfos) {
            names.add(classInfo.getClassName());
        }
        return names;
    }

    /**
     * Starts with an all entry whose target id is null; only teachers get one more entry per
     * current attribution, and a null attribution list leaves just the all entry.
     */
    private ArrayList<ClassInfo> getClassInfos() {
        ArrayList<ClassInfo> classInfos = new ArrayList<>();
        classInfos.add(new ClassInfo(getString(R.string.all), null));
        if (ShhUserManager.INSTANCE.isTeacher()) {
            List<ShhBookAttributionInfo.Attribution> currentAttributions = ShhUserManager.INSTANCE.getShhUser().currentAttributions;
            if (currentAttributions == null) return classInfos;
            for (ShhBookAttributionInfo.Attribution attribution : currentAttributions) {
                classInfos.add(new ClassInfo(attribution.getName(), attribution.getTarget_id()));
            }
        }
        return classInfos;
    }


    /**
     * Adds an all entry for the current book with start page 0 at the front of the list returned
     * by the metadata manager.
     */
    private List<ShhCatalogItem> getCatalogInfos() {

        List<ShhCatalogItem> catalogItems = ShhBookMetaDataManager.INSTANCE.queryCatalogInfos(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        ShhCatalogItem item = new ShhCatalogItem();
        item.setBook_uuid(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        item.setTitle("全部");
        item.setStart_page(0);
        catalogItems.add(0, item);
        return catalogItems;

    }

    /**
     * The keyboard is closed after a 200 ms delay; resetView hides every header control and the
     * subclass's setNoSearchView shows the non-search set again.
     */
    public void dismissSearchView() {
        if (mSearchEdit != null) {
            mSearchEdit.postDelayed(() -> KeyBoardUtils.closeKeyboard(mSearchEdit, ShhBaseApplication.getInstance()), 200);
        }
        resetView();
        setNoSearchView();
    }

    /**
     * The catalog selector and its container always share one visibility.
     */
    public void setSelectCatalogBox(int visibility) {
        mSelectCatalogBox.setVisibility(visibility);
        layout_catalog.setVisibility(visibility);
    }
    public void setNoteFileSelectBox (int visibility) {
        mNoteFileSelectBox.setVisibility(visibility);
    }

    public void setSelectShareBox(int visibility) {
        mSelectShareBox.setVisibility(visibility);
    }

    public void setSelectClassBox(int visibility) {
        mSelectClassBox.setVisibility(visibility);
    }

    /**
     * The search box and the search icon always take opposite visibility.
     */
    public void setSearchNoteBox(int visibility) {
        mSearchNoteBox.setVisibility(visibility);
        mImgSearch.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Baseline with every header control hidden; subclasses show what they need in setView and
     * setNoSearchView.
     */
    public void resetView() {
        mSelectCatalogBox.setVisibility(View.GONE);
        mSelectShareBox.setVisibility(View.GONE);
        mSearchNoteBox.setVisibility(View.GONE);
        mSelectClassBox.setVisibility(View.GONE);
        mImgSearch.setVisibility(View.GONE);
        mImgScreen.setVisibility(View.GONE);
        mImgTag.setVisibility(View.GONE);
        mImgNoteFile.setVisibility(View.GONE);
        mImgImportWord.setVisibility(View.GONE);
        mImgImport.setVisibility(View.GONE);
        img_revoke.setVisibility(View.GONE);
        mImgAddFolder.setVisibility(View.GONE);
        mImgDelete.setVisibility(View.GONE);
        mImgUpload.setVisibility(View.GONE);
        mImgShare.setVisibility(View.GONE);
        mImgMove.setVisibility(View.GONE);
        mTevManage.setVisibility(View.GONE);
        mCheckAll.setVisibility(View.GONE);
    }

    /**
     * Must be called before the view is created for initView's adapter choice and swipe menu setup
     * to follow it. Except in cloud detail and note file detail, it also marks every selector in
     * NoteManagerHelper selectable.
     */
    public void setIsManagerActivity(boolean isManager) {
        mIsManager = isManager;
        if (!((this instanceof ShhCloudDetailFragment) || (this instanceof ShhNoteFileDetailFragment)))
            NoteManagerHelper.getInstance().setAllSelectorSelectable();
    }

    public boolean isManagerActivity() {
        return mIsManager;
    }

    public abstract void catalogSelectChange();

    protected abstract void onActionClick();

    public void onUpload() {

    }


    public void onShare() {
    }


    @Override
    public void onItemClick(int postion) {
        if (mCatalogPop != null && mCatalogPop.isShowing()) {
            mCatalogPop.dismiss();
        }
        if (mCatalogInfos != null) {
            mTevCatalog.setText(mCatalogInfos.get(postion).getTitle());
        }
        mCheckAll.setChecked(false);
    }

    protected abstract void onItemClick(View view, int position);

    public ShhBaseNoteAdapter getNoteAdapter() {
        return mShhBaseNoteAdapter;
    }

    /**
     * Hooks run by mShareClickListener after the global share type has been switched.
     */
    void onShareToMe() {
    }

    void onShareToOther() {
    }

    /**
     * Called from pull-to-refresh, cancel, filter and dialog callbacks to reload the list.
     */
    public abstract void onRefresh();

    protected abstract void checkAll();

    /**
     * Called by uploadSuccessReset in the manager screen to disable the action icons.
     */
    protected abstract void functionMenuUnable();

    /**
     * The toolbar action hooks below are no-ops here; titleToolEvent calls them for subclasses to
     * override.
     */
    protected void onDeleteClick() {

    }

    protected void revokeShareNote() {
    }

    protected void onMoveClick() {

    }

    public void onAddFolderClick() {

    }

    protected void import2Word() {

    }

    protected void import2LocalNote() {

    }

    /**
     * Called from the import cancel listener after the cancel flags are set and before the
     * imported tags are rolled back.
     */
    void onImportCancle() {

    }

    public boolean getCheckdAllState(){
        return mIsCheckedAll;
    }

    public void setCheckdAllState(boolean isSelect){
        mIsCheckedAll = isSelect;
    }

    public void setInterruptState(boolean isInterrupt){
        this.isInterrupt = isInterrupt;
    }

    @Override
    public void onStart() {
        // onStart can run many times while onDestroy runs once, so registration is checked first;
        // EventBus rejects a second register of the same subscriber.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, including those meant for other
        // subscribers, before unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means a NoteEvent posted before this fragment registered is handed over at
     * registration, on the main thread. Select changes are handled only when the event's type
     * equals this list's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NoteEvent event) {
        int action = event.getAction();
        int type = event.getType();
        switch (action) {
            case NoteEvent.NOTE_SELECT_CHANGED://当前fragment部分笔记选中
                if (type == getNoteListType())
                    onNoteSelectChanged();
                break;
            case NoteEvent.PAGE_TITLE_CHANGE:
                catalogSelectChange();
                break;
            case NoteEvent.DISMISS_NOTESCREEN:
                mImgTag.setClickable(true);
                mImgTag.setSelected(false);
                break;
            case NoteEvent.NOTEVIEW_CLOSE:
                dismissSearchView();
                resetSelector();
                break;
            default:
                break;
        }

    }

    /**
     * Only the book screen updates the footer count; the manager screen shows selection elsewhere.
     */
    public void onNoteSelectChanged() {
        if (!isManagerActivity()) {
            String summary = "已选择 <font color='#ff0000'>" + mShhBaseNoteAdapter.getSelectNoteInfos().size() + "</font> 条笔记";
            mTevNumber.setText(Html.fromHtml(summary));
        }
    }

    public void currentFragmentChanged() {

    }

    /**
     * Returns the host activity's page size, or an empty PointF with both values 0 for any other
     * host.
     */
    public PointF getCurrentPageSize() {
        if (getActivity() != null && getActivity() instanceof ShhBookDetailActivity) {
            ShhBookDetailActivity bookDetailAct = (ShhBookDetailActivity) getActivity();
            return bookDetailAct.getCurrentPageSize();
        }else if (getActivity() != null && getActivity() instanceof ShhNoteManagerActivity) {
            ShhNoteManagerActivity noteManagerAct = (ShhNoteManagerActivity) getActivity();
            return noteManagerAct.getCurrentPageSize();
        }
        return new PointF();
    }

    /**
     * Returns 0 unless the host is the book detail activity.
     */
    public int getCurrentBookPageCount() {
        int result = 0;
        if (getActivity() != null && getActivity() instanceof ShhBookDetailActivity) {
            ShhBookDetailActivity bookDetailAct = (ShhBookDetailActivity) getActivity();
            result = bookDetailAct.getCurrentBookPageCount();
        }
        return result;
    }

    /**
     * Forwards the title to whichever of the two note list activities hosts this fragment; any
     * other host is ignored.
     */
    public void setNoteViewTitle(String text) {
        if (getActivity() != null && getActivity() instanceof ShhBookDetailActivity) {
            ShhBookDetailActivity bookDetailAct = (ShhBookDetailActivity) getActivity();
            bookDetailAct.setNoteViewTitle(text);
        }
        if (getActivity() != null && getActivity() instanceof ShhNoteManagerActivity) {
            ShhNoteManagerActivity noteManagerAct = (ShhNoteManagerActivity) getActivity();
            noteManagerAct.setNoteViewTitle(text);
        }
    }

    /**
     * Returns an empty name before the class label exists.
     */
    private String getCurrentClassFilterNameForLog() {
        String name = "";
        if (mTevClass != null) {
            name = mTevClass.getText().toString();
        }
        return name;
    }

    public void showCloudNote2ShareView() {

    }


    /**
     * Called once in initView to fill mNoteInfos before the adapter is attached.
     */
    public abstract List<ShhNoteInfo> getNoteInfoList();

    public abstract void dataSetChanged();

    /**
     * Auto load-more from the swipe recycler view goes to the subclass's onLoadMore.
     */
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            ShhBaseNoteListFragment.this.onLoadMore();
        }
    };

    protected abstract void onLoadMore();

    /**
     * Pull-to-refresh goes to the abstract onRefresh.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ShhBaseNoteListFragment.this.onRefresh();
        }
    };

    /**
     * Compared with a NoteEvent's type for NOTE_SELECT_CHANGED, and with 0, 1 and 4 in the note
     * file popup.
     */
    protected abstract int getNoteListType();

    /**
     * 获取笔记右侧按钮背景，子类实现
     *
     * @param isFolder 是否是文件夹
     * @param type     button type
     */

    protected abstract int getRightMenuBackground(int isFolder, int type);

    /**
     * 获取笔记右侧按钮文字，子类实现
     *
     * @param isFolder 是否是文件夹
     * @param type     button type
     */
    protected abstract String getRightMenuString(int isFolder, int type);

    /**
     * No-op here; by the time it runs the swipe menu has already been closed.
     */
    protected void menuItemEvent(SwipeMenuBridge closeable, int adapterPosition) {

    }

    private boolean isInterrupt;
    private boolean mIsCheckedAll;

    /**
     * With one note in total the message covers that note alone, adding a label warning only if it
     * imported. Otherwise no failures gives a success message plus a label failure count, while
     * mixed results give success and failure counts. For example, 3 succeeded, 0 failed and 2
     * label failures gives success plus a two-label warning; 2 succeeded and 1 failed gives both
     * counts. Afterwards check-all is cleared and, in the manager screen, the file note selectors
     * are cleared.
     */
    public void import2LocalFinish() {
        int total = num_import_success + num_import_mistake;
        StringBuilder message = new StringBuilder();
        if (total == 1) {
            if (num_import_mistake == 0) {
                message.append(getString(R.string.import_note_success_info));
                if (num_import_labelMistake != 0) {
                    message.append(getString(R.string.import_current_note_label_failed_info));
                }
            } else {
                message.append(getString(R.string.import_note_failed_info));
            }
        } else if (num_import_mistake == 0) {
            message.append(getString(R.string.import_note_success_info));
            if (num_import_labelMistake != 0) {
                message.append(String.format(getString(R.string.import_label_fail_info), num_import_labelMistake));
            }
        } else {
            if (num_import_success == 0) {
                message.append(getString(R.string.import_note_failed_info));
            } else {
                message.append(String.format(getString(R.string.import_success_info), num_import_success)
                        .concat(String.format(getString(R.string.import_failed_info), num_import_mistake)));
            }
            if (num_import_labelMistake != 0 && num_import_success != 0) {
                message.append(String.format(getString(R.string.import_label_fail_info), num_import_labelMistake));
            }
        }
        ToastUtil.showToast(message.toString());
        mCheckAll.setChecked(false);
        if (isManagerActivity()) {
            NoteManagerHelper.getInstance().getFileNoteSelector().clearSelections();
            NoteManagerHelper.getInstance().getFileNoteDetailSelector().clearSelections();
        }
    }

    /**
     * 初始化progressDialog
     */
    private void initProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
    }


    /**
     * Linear scan of mNoteInfos keeping their order; a null list gives an empty result.
     */
    protected List<ShhNoteInfo> searchNoteByKey(String key) {
        List<ShhNoteInfo> searchResults = new ArrayList<>();
        if (mNoteInfos != null) {
            for (ShhNoteInfo info : mNoteInfos) {
                boolean hasKey = checkhasKey(info, key);
                if (hasKey) {
                    searchResults.add(info);
                }
            }
        }
        return searchResults;
    }

    /**
     * Matches the key against content, folder name, title and, except for type 15 notes, the
     * postil. It then checks the content of every label the note carries. Label ids must be
     * numeric strings, since Long.parseLong throws on anything else.
     */
    protected boolean checkhasKey(ShhNoteInfo info, String key) {
        if (info == null) return false;
        if (ConstantUtil.unEmptyHasKey(info.getContent(), key)
                || ConstantUtil.unEmptyHasKey(info.getFolderName(), key)
                || (info.getType() != 15 && ConstantUtil.unEmptyHasKey(info.getPostil(), key))
                || ConstantUtil.unEmptyHasKey(info.getTitle(), key)) {
            return true;
        } else {
            List<String> string_labels = info.getLabelIds();
            if (string_labels != null && !string_labels.isEmpty()) {
                for (String label_key : string_labels) {
                    ShhLabelInfo label_info = ShhNoteManager.queryShhLabelInfoBylabelServerId(Long.parseLong(label_key));
                    if (label_info != null) {
                        String label_content = label_info.getLabelContent();
                        if (label_content != null && key != null) {
                            if (label_content.contains(key)) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Marks the screen icon active so the next tap on it closes the filter in titleToolEvent.
     */
    public void onNoteFilter() {
        mImgScreen.setSelected(true);
    }

    /**
     * The listed types are exactly the ones handleAnnotation opens a dialog for: 1, 7, 11, 15, 17,
     * 18 and 19.
     */
    public boolean isPreviewNotes(int noteType) {
        if (noteType == 7 || noteType == 17 || noteType == 19
                || noteType == 18 || noteType == 11 || noteType == 1
                || noteType == 15) {
            return true;
        }
        return false;
    }


    /**
     * After an upload it clears selections and the footer; the manager screen also disables its
     * action icons and unchecks check-all.
     */
    protected void uploadSuccessReset() {
        resetSelector();
        if (isManagerActivity()) {
            functionMenuUnable();
            if (mCheckAll.isChecked())
                mCheckAll.setChecked(false);
        }
    }

    public void setIsClickMakeCheckChanged(boolean isClickMakeCheckChanged) {
        this.isClickMakeCheckChanged = isClickMakeCheckChanged;
    }

    /**
     * False when detached, so the import util is told whether the fragment sits in a note list
     * screen.
     */
    public boolean isInNoteListActivity() {
        return getActivity() != null ? (getActivity() instanceof ShhBookDetailActivity || getActivity() instanceof ShhNoteManagerActivity) : false;
    }


    /**
     * Offline shows a warning and returns before any state changes. Otherwise it resets the
     * counts, resets the shared import state and opens a new progress dialog sized to the note
     * count, then starts the import with noteChangedCallback and marks the network busy until
     * onNoteImportFinish.
     */
    public void importNoteToLocal(List<ShhNoteInfo> notes, ShhNoteTransportUtil.NoteImportType noteImportType) {
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            ShhDialogPlusUtils.getInstance().showWarnDialog(getActivity(), getString(R.string.no_net_warn));
            return;
        }
        num_import_mistake = 0;
        num_import_success = 0;
        initImportStatus();
        if (noteImportDialog != null) {
            noteImportDialog.setTotalNum(notes.size());
        }
        ShhNoteTransportUtil.INSTANCE.importNoteToLocal(notes, noteChangedCallback, isInNoteListActivity(), noteImportDialog, noteImportType);
        ShhCompResDownloadUtil.onNetWorkBusy();
    }

    /**
     * Wraps a single note in a list so both overloads share one import path.
     */
    public void importNoteToLocal(ShhNoteInfo current_note, ShhNoteTransportUtil.NoteImportType noteImportType) {
        List<ShhNoteInfo> current_notes = new ArrayList<>();
        current_notes.add(current_note);
        importNoteToLocal(current_notes, noteImportType);
    }

    /**
     * The import state lives in shared singletons, so it is reset before every import. The cancel
     * listener sets the cancel flags, cancels downloads tagged download, drops the imported note
     * list, calls onImportCancle, pauses for one second, then rolls back the tags already created;
     * the dialog closes only after that rollback reports done.
     */
    protected void initImportStatus() {
        ShhNoteManager.setCancleImport(false);
        ShhNoteTransportUtil.INSTANCE.setInterrupt(false);
        ShhNoteTransportUtil.INSTANCE.setImportedNotes(new ArrayList<>());
        ShhNoteTransportUtil.INSTANCE.setImportedTags(new ArrayList<>());
        ShhNoteTransportUtil.INSTANCE.setImport_num(0);
        noteImportDialog = new NoteImportDialog(getActivity());
        noteImportDialog.show();
        noteImportDialog.setOnNoteImportCancelListener(() -> {
            ShhLogManager.INSTANCE.downloadNoteBreak();
            // 设置取消标志位
            ShhNoteManager.setCancleImport(true);
            DownloadTask.cancelCallByTag("download");
            ShhNoteTransportUtil.INSTANCE.setImportedNotes(new ArrayList<>());
            ShhNoteTransportUtil.INSTANCE.setInterrupt(true);
            onImportCancle();
            // 等待1000毫秒后回滚已导入的标签
            try {
                Thread.sleep(1000);
                revertImportedTags(() -> {
                    ShhNoteTransportUtil.INSTANCE.setImportedTags(new ArrayList<>());
                    noteImportDialog.dismiss();
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Deletes the listed labels from the local database first, then asks the server to delete
     * them. The callback runs on both success and failure, so the caller's cleanup always happens.
     */
    private void revertImportedTags(OnDelTagsDone callback) {
        List<Long> tag_positions = ShhNoteTransportUtil.INSTANCE.getImportedTags();
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder().where(ShhLabelInfoDao.Properties.LabelServerId.in(tag_positions)).buildDelete().executeDeleteWithoutDetachingEntities();
        ShhHttpManager.delTags(tag_positions, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int tag, String result) {
                callback.onDelTagsDone();
            }

            @Override
            public void resultDataMistake(int tag, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String errorMsg) {
                callback.onDelTagsDone();
            }
        });

    }

    /**
     * Completion signal for revertImportedTags, called whatever the server answered.
     */
    public interface OnDelTagsDone{
        void onDelTagsDone();
    }


    /**
     * The DialogPlusUtils instance is fetched lazily because handleAnnotation uses this field for
     * most preview types.
     */
    public void popPreviewNote(ShhNoteInfo clickedNote) {
        ShhLogManager.INSTANCE.saveShareNotePreview("" + clickedNote.share_id);
        if (dialogPlusUtils == null)
            dialogPlusUtils = DialogPlusUtils.getInstance();
        if(clickedNote!=null){
            completeAnnotation(clickedNote);
        }

    }

    /**
     * Only a ShhNoteInfo replaces clickedNote; any other annotation type leaves the previous note
     * in use. Types 11, 17, 18 and 19 need an attachment: an empty path shows an error toast, a
     * path without an http or https prefix is opened as local, and a remote one is downloaded
     * first.
     */
    public void completeAnnotation(AnnotationInfo change_to_note) {
        if(change_to_note instanceof ShhNoteInfo){
            clickedNote = (ShhNoteInfo)change_to_note;
        }
        int noteType = clickedNote.getType();
        // 带附件的笔记需先下载附件
        if (noteType == 17 || noteType == 18 || noteType == 19
                || noteType == 11) {
            if (TextUtils.isEmpty(clickedNote.getResourcePath())) {
                ToastUtil.showToast("笔记数据不完整！");
                return;
            } else if (!clickedNote.getResourcePath().startsWith("http://") && !clickedNote.getResourcePath().startsWith("https://")) {
                handleAnnotation(clickedNote);
            } else {
                // The shared progress dialog is reused with the attachment message while the
                // download runs.
                getProgressDialog(true).show();
                String download_path = GeniusAnnotationUtil.getExtraAttachPath(clickedNote);
                GeniusAnnotationUtil.downloadNoteAttach(clickedNote.getResourcePath(), download_path, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The note's resource path is switched to the downloaded copy before the
                        // preview opens.
                        clickedNote.setResPath(download_path);
                        handleAnnotation(clickedNote);
                        getProgressDialog(true).dismiss();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        getProgressDialog(true).dismiss();
                        ToastUtil.showToast("附件加载失败！");
                    }

                    @Override
                    public void onCancelled() {
                        ToastUtil.showToast("附件加载已取消！");
                        getProgressDialog(true).dismiss();
                    }
                });
            }
        } else {
            handleAnnotation(clickedNote);
        }
    }

    /**
     * Reconfigures the shared progress dialog each call. The key listener consumes the first back
     * press only when fouceable is false; with true, as every caller here passes, the back key is
     * handled normally.
     */
    protected ProgressDialog getProgressDialog(boolean fouceable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("正在导入笔记附件...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return !fouceable && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
        });
        return progressDialog;
    }

    /**
     * Each type opens its own preview, and a preview of that type already showing blocks a second
     * one; type 1 has no such check.
     */
    private void handleAnnotation(ShhNoteInfo change_to_note) {
        if (change_to_note == null) return;
        // 按笔记类型打开对应的预览框
        switch (change_to_note.getType()) {
            case 7:
                if (textPreviewDialog != null && textPreviewDialog.isShowing()) return;
                textPreviewDialog = this.dialogPlusUtils.showPreviewTextDialog(getActivity(), change_to_note, null, true);
                break;
            case 19:
                if (photoPreviewDialog != null && photoPreviewDialog.isShowing()) return;
                photoPreviewDialog = this.dialogPlusUtils.showPreviewPhotoDialog(getActivity(), change_to_note, null, true);
                break;
            case 18:
                if (mediaPreviewDialog != null && mediaPreviewDialog.isShowing()) return;
                mediaPreviewDialog = this.dialogPlusUtils.showPreviewMediaDialog(getActivity(), change_to_note, null, true);
                break;
            case 17:
                if(audioCommonDialog != null && audioCommonDialog.isShowing()) return;
                audioCommonDialog = DialogPlusUtils.getInstance().showAudioDialog(getActivity(),ShhNoteManager.getPath(change_to_note),change_to_note,null,false,0,false,true);
                break;
            case 11:
                if (mPCFileAnnotationPreviewDialog != null && mPCFileAnnotationPreviewDialog.isShowing()) return;
                mPCFileAnnotationPreviewDialog = this.dialogPlusUtils.showPCAnnotationPreviewDialog(getActivity(), change_to_note, null, true);
                break;
            case 1:
                this.dialogPlusUtils.showPreviewLineDialog(getActivity(), change_to_note, null, true);
                break;
            case 15:
                if (textBoxPreviewDialog != null && textBoxPreviewDialog.isShowing()) return;
                // Frame x and width are scaled by screen width over 480, and y and height by
                // screen height over 320; a framex of 120 on a 1080-pixel-wide screen gives x =
                // 270.
                int x = (int) (clickedNote.getFramex() * ScreenUtils.getScreenWidth(getContext()) / 480);
                int y = (int) (clickedNote.getFramey() * ScreenUtils.getScreenHeight(getContext()) / 320);
                int width = (int) (clickedNote.getFramew() * ScreenUtils.getScreenWidth(getContext()) / 480);
                int height = (int) (clickedNote.getFrameh() * ScreenUtils.getScreenHeight(getContext()) / 320);
                textBoxPreviewDialog = this.dialogPlusUtils.showTextBoxDialog(true, getActivity(), TextBoxCommonDialog.DialogModel.READ, clickedNote, x, y, width, height, null, clickedNote.getPoint());
                break;
            default:
                break;
        }
    }

    /**
     * The first click for an id passes. After that a click within 500 ms of the previous one is
     * rejected, and the timestamp updates even then, so steady taps keep being rejected: clicks at
     * 0, 400, 800 and 1400 ms pass, fail, fail and pass.
     */
    protected boolean isFastClick(Integer viewId) {
        if(!clickInfo.containsKey(viewId)){
            clickInfo.put(viewId, System.currentTimeMillis());
            return false;
        }else{
            Long pre =  clickInfo.get(viewId);
            clickInfo.put(viewId, System.currentTimeMillis());
            if((System.currentTimeMillis() - pre) > 500){
                return false;
            }else{
                return true;
            }
        }
    }

}
