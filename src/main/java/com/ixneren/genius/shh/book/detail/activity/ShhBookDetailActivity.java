/*
 * Opens a locally stored PDF textbook in a PDFView and lets the user read it, navigate its
 * catalog, and read, add, edit and delete notes drawn over its pages. onCreate runs a fixed order:
 * route injection, file checks and document opening, views, catalog loading, then annotations,
 * extension resources and the three side panels. PDFView callbacks feed taps, text selection,
 * brush strokes, note drags and page changes into this activity; these decide whether to place a
 * pending note, open a preview, show the selection menu or toggle the bars. Notes are created and
 * changed through ShhNoteManager with this activity as its callback, and the callbacks and
 * EventBus NoteEvents all end in refreshPDFAnnotation, which keeps annotationInfoList in step with
 * the view. The MMKV store "data" key current_index_title is shared by the catalog click, the
 * page-change checks and onActivityResult to decide when the current catalog section has changed.
 */
package com.ixneren.genius.shh.book.detail.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.DeleteNoteWay;
import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.activity.ImageBrowserActivity;
import com.ixneren.genius.activity.SysVideoBrowserActivity;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.v.AppCompatActivityWithHandler;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.impl.MediaPreviewDialog;
import com.ixneren.genius.dialog.impl.PCFileAnnotationPreviewDialog;
import com.ixneren.genius.dialog.impl.PhotoPreviewDialog;
import com.ixneren.genius.dialog.impl.TextBoxCommonDialog;
import com.ixneren.genius.dialog.impl.TextPreviewDialog;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.listener.OnItemClickListener;
import com.ixneren.genius.listener.PhotoSelectListener;
import com.ixneren.genius.listener.VideoSelectListener;
import com.ixneren.genius.model.GeniusExtrasInfo;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.popwindow.AudioRecordPopWindow;
import com.ixneren.genius.popwindow.HeightProvider;
import com.ixneren.genius.popwindow.PopWindowUtils;
import com.ixneren.genius.popwindow.PreviewAudioRecordPopWindow;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.shh.book.detail.adapter.WebItemAdapter;
import com.ixneren.genius.shh.book.detail.bean.ReadingConfig;
import com.ixneren.genius.shh.book.detail.bean.ShhExtendResResponse;
import com.ixneren.genius.shh.book.detail.bean.WebItemBean;
import com.ixneren.genius.shh.book.detail.fragment.ShhLocalNoteFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhWebViewFragment;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager;
import com.ixneren.genius.shh.book.detail.utils.ShhNoteTransportUtil;
import com.ixneren.genius.shh.book.detail.view.ReadingConfigView;
import com.ixneren.genius.shh.book.detail.view.ShhAirClassView;
import com.ixneren.genius.shh.book.detail.view.ShhBookResView;
import com.ixneren.genius.shh.book.detail.view.ShhNoteView;
import com.ixneren.genius.shh.constant.OpenBookError;
import com.ixneren.genius.shh.constant.ShhConstant;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.entity.UserConfig;
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao;
import com.ixneren.genius.shh.db.greendao.ShhCompResItemDao;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.manager.ShhBookResManager;
import com.ixneren.genius.shh.manager.ShhConfigInfoManager;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.shh.utils.ShhConstantUtil;
import com.ixneren.genius.utils.ClipBoardUtils;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ScreenUtils;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.StatusBarUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.views.FocusControlLayout;
import com.ixneren.jni.JNIUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DeviceUtil;
import com.ixneren.net.utils.FileUtils;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.doc.OnPDFDocOpenListener;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, annotation, catalog-item and note-change listener, so dialogs,
 * adapters, side views and ShhNoteManager are handed `this` and report back into the methods
 * below.
 */
@Route(path = "/genius_book_detail_shh/book_detail_shh_activity")
public class ShhBookDetailActivity extends AppCompatActivityWithHandler implements
        View.OnClickListener, AnnotationListener, OnItemClickListener, ShhNoteManager.NoteChangedCallback {

    private static final String TAG = ShhBookDetailActivity.class.getSimpleName() + " cchen";
    /**
     * Pixel margin used by showPop: the selection menu goes above the selection when its top is
     * more than 200 px below the view top, below it when its bottom is more than 200 px above the
     * view bottom, and centred on it otherwise.
     */
    private static final float SAFE_DISTANCE = 200f;
    /**
     * Message code sent by extras2GeniusNoteInfos once its worker thread has built the
     * extension-resource list, so that setExercisesData runs on the handler's thread, not the
     * worker's.
     */
    private static final int ADD_EXTRAS = 0;
    /**
     * Reaches the activity only through getActivity() and drops every message once that returns
     * null or the activity is finishing, so late messages never touch released views.
     */
    private static class BookDetailHandler extends StaticHandler {
        protected BookDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShhBookDetailActivity activity = (ShhBookDetailActivity) getActivity();
            if (activity != null && activity.isFinishing() || activity == null) {
                return;
            }
            switch (msg.what) {
                case ADD_EXTRAS:
                    // The list read here is the one extras2GeniusNoteInfos stored with setExtra
                    // just before sending ADD_EXTRAS.
                    activity.mPdfView.setExercisesData(ShhBookUtil.INSTANCE.getExtra());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in onCreate before any early finish(), because finish() posts the PDF release
     * through this handler; handleImagePath and handleVideoPath also use it to check whether the
     * activity is finishing.
     */
    BookDetailHandler bookDetailHandler;

    /**
     * ARouter fills these three fields during inject() in onCreate; book_id keys the note and
     * catalog queries, book_name is shown in the title bar, and mBookPath must name an existing,
     * valid PDF or onCreate finishes.
     */
    @Autowired(name = "book_id")
    public  String book_id;
    @Autowired(name = "book_name")
    public  String book_name;
    @Autowired(name = "book_path")
    public  String mBookPath;

    /**
     * Popup playing system audio resources; handleAnnotation reuses it while it is showing,
     * onPause/onResume pause and resume it, closeDialog dismisses it, and dispatchTouchEvent
     * blocks all touches while it shows.
     */
    private PreviewAudioRecordPopWindow playSystemRes;
    private ShhAirClassView mShhAirClassView;
    private ShhNoteView mShhNoteView;
    private ShhBookResView mShhBookResView;
    private ImageView mArrowDown;
    private ImageView mArrowUp;
    private FrameLayout mCanCleRoot;
    private FrameLayout mClearRoot;
    private PopupWindow mEraserPop;
    private TextView mSizeDes;
    private FrameLayout mSizeRoot;
    private FrameLayout mColorRoot;
    private FrameLayout mRevokeRoot;
    private ImageView mColorButton;
    private ImageView mImgSize;
    private ImageView mIvNormal;
    private ImageView mIvMin;
    private ImageView mIvMid;
    private ImageView mIvMax;
    private ImageView mImgBlue;
    private ImageView mImgPurple;
    private ImageView mImgGreen;
    private ImageView mImgYellow;
    private ImageView mImgRed;
    private PopupWindow mColorPop;
    private PopupWindow mSizePop;
    private ImageButton mImagePaintClear;
    private ImageButton mImagePaintSize;
    private ImageButton mImagePaintColor;
    private EditText mEtCatalog;
    private ImageView mImagePaint;
    /**
     * Adapter and list for the third-party web entries built in initWebMenu; positions in datas
     * are the positions handed to onItemClickListener.
     */
    WebItemAdapter webItemAdapter;
    List<WebItemBean> datas;
    private RecyclerView recyclerViewWeb;
    /**
     * Zero means no note placement is pending; otherwise it holds the view id of the chosen
     * note-type button, set by startNoteAdd and reset by cancleNoteAdd, and the next PDF tap
     * places that note type.
     */
    private int curNoteTypeId;
    private LinearLayout note_content;
    private PopupWindow addNotePopWindow;
    private ImageView mImageCancel;
    private RadioButton mImageTextBox;
    private RadioButton mImageAudio;
    private RadioButton mImageVideo;
    private RadioButton mImagePhoto;
    private RadioButton mImageText;
    private RadioGroup mNoteMenuGroup;
    private ImageButton mImageTool;
    private LinearLayout mWebContent;
    private LinearLayout mWebContainer;
    private ImageButton mWebTool;
    private TextView catalog_empty;
    private RecyclerView recyclerViewCatery;
    /**
     * Catalog rows for this book, loaded by initCatalogView; onItemClick indexes it with the
     * adapter position.
     */
    private List<ShhCatalogItem> geniusCatalogItemInfos;
    private RelativeLayout mCatalogLayout;
    private LinearLayout configRootLayout;
    private ImageView mImgShowNote;
    private TextView mGotoPage;
    private RelativeLayout mFootBar;
    private RelativeLayout mHeadBar;
    private DrawerLayout mDrawerLayout;
    private TextView mTevBookName;
    private ImageView mImgBack;
    private ImageView mImgPageMode;
    private ImageView mImgHide;
    private PDFView mPdfView;
    private PCFileAnnotationPreviewDialog mPCFileAnnotationPreviewDialog;
    private TextPreviewDialog textPreviewDialog;
    private TextBoxCommonDialog textBoxPreviewDialog;
    private PhotoPreviewDialog photoPreviewDialog;
    private MediaPreviewDialog mediaPreviewDialog;
    /**
     * Returned by the photo and video dialogs and needed later: the camera permission result
     * stores the capture file in photoSelectListener, and the activity results deliver the chosen
     * file through these listeners.
     */
    private PhotoSelectListener photoSelectListener = null;
    private VideoSelectListener videoSelectListener = null;
    private DialogPlusUtils dialogPlusUtils;
    /**
     * Index into ids and GeniusConstant.ANNOTATION_LINE_COLOR_TYPE, ordered red, yellow, green,
     * blue, purple; the default 3 picks blue.
     */
    private int mCurrentColorIndex = 3;
    /**
     * Mirror of what the PDF view shows: the book's user notes plus the system resource
     * annotations; refreshPDFAnnotation() rebuilds it, the three-state overload adds or removes
     * single entries, and getAnnotationInfoById searches it.
     */
    private List<AnnotationInfo> annotationInfoList = new ArrayList<>();

    /**
     * Runs 5.2 s with ignored ticks; it starts when the document opens and startTimer restarts it
     * on every page change, so startDownloadRes only runs once a page has stayed unchanged for 5.2
     * s.
     */
    CountDownTimer countDownTimer = new CountDownTimer(5200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startDownloadRes();
        }
    };
    private FocusControlLayout mNoteContainer;
    /**
     * Screen rectangle of the current text selection, set by showPop and stored with the line note
     * in addLineAnnotation.
     */
    private RectF lineRectF = new RectF();
    /**
     * Selection data from the last onMenuDisplay; the copy action and addLineAnnotation read its
     * content and areas, and nothing here clears it.
     */
    private AnnotationInfo mLineAnnotationInfo;
    private ImageView imgLine;
    /**
     * System resource annotations loaded in refreshPDFAnnotation; handleAnnotation searches it by
     * note id for system-resource taps whose type is neither 307 nor 308.
     */
    private List<GeniusFingerReaderInfo> sysAnnotationInfoList;
    /**
     * 划线类型与颜色对应的图标
     */
    public int[][] line_type_colors = new int[][]{
            {/* 实线类型 0 */
                    R.drawable.crossed_beeline_red,/*红*/
                    R.drawable.crossed_beeline_yellow,/*黄*/
                    R.drawable.crossed_beeline_green,/*绿*/
                    R.drawable.crossed_beeline_blue,/*蓝*/
                    R.drawable.crossed_beeline_purple /*紫*/
            },
            {/* 虚线 1 */
                    R.drawable.crossed_dashed_red,
                    R.drawable.crossed_dashed_yellow,
                    R.drawable.crossed_dashed_green,
                    R.drawable.crossed_dashed_blue,
                    R.drawable.crossed_dashed_purple
            },
            {/* 波浪线 2 */
                    R.drawable.crossed_curve_red,
                    R.drawable.crossed_curve_yellow,
                    R.drawable.crossed_curve_green,
                    R.drawable.crossed_curve_blue,
                    R.drawable.crossed_curve_purple
            },
            {/* 涂色 3 */
                    R.drawable.crossed_highlight_red,
                    R.drawable.crossed_highlight_yellow,
                    R.drawable.crossed_highlight_green,
                    R.drawable.crossed_highlight_blue,
                    R.drawable.crossed_highlight_purple
            }
    };
    /**
     * True while the web icon list is expanded; showWebMenu and hideWebMenu are the only writers.
     */
    private boolean isWebMenuSpread = false;
    ShhWebViewFragment shhWebViewFragment;
    /**
     * -1 means no web entry has been picked yet.
     */
    int lastSelectWebIconPosition = -1;//上一次选择的位置
    /**
     * Tapping the same web icon again while its fragment still exists only shows that fragment, so
     * a page hidden with back keeps its loaded state; any other tap builds a new fragment for the
     * tapped URL and adds it to fl_container.
     */
    WebItemAdapter.OnItemClickListener onItemClickListener = (url, position) -> {
        if (lastSelectWebIconPosition == position && shhWebViewFragment != null) {
            //与上一次选择的相同 并且之前加载过 显示即可 不需要再加载
            getSupportFragmentManager().beginTransaction().show(shhWebViewFragment).commit();
        } else {
            shhWebViewFragment = new ShhWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            shhWebViewFragment.setArguments(bundle);
            shhWebViewFragment.setOnClickListener(new ShhWebViewFragment.OnClickListener() {
                @Override
                public void onClose() {
                    // Closing removes the fragment, clears the selected flag on the last picked
                    // icon and drops the reference, so the next tap on that icon loads the page
                    // again.
                    getSupportFragmentManager().beginTransaction().remove(shhWebViewFragment).commit();
                    datas.get(lastSelectWebIconPosition).setSelect(false);
                    webItemAdapter.notifyItemChanged(lastSelectWebIconPosition);
                    shhWebViewFragment = null;
                }

                @Override
                public void onBack() {
                    // Back only hides the fragment, keeping it for the reuse branch above.
                    getSupportFragmentManager().beginTransaction().hide(shhWebViewFragment).commit();
                }
            });
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, shhWebViewFragment).show(shhWebViewFragment).commit();
        }
        // Recorded after both branches so the next tap can be compared with this one.
        lastSelectWebIconPosition = position;
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Steps run in a required order: the view tree and injection first, then the book checks,
        // then views, catalog, annotations and side panels.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_pdf);
        // Must precede openPDFFile and initHeadView, which read mBookPath and book_name.
        ARouter.getInstance().inject(this);
        // Starts this book with an empty extension list; extras2GeniusNoteInfos replaces it when
        // getExtrasData's response arrives.
        ShhBookUtil.INSTANCE.setExtra(new ArrayList<>());
        // Created before the early finish() calls below because finish() posts work to this
        // handler.
        bookDetailHandler = new BookDetailHandler(this);
        // The caller sets the current book before routing here; without it there is nothing to
        // open, so the activity closes at once.
        if (null == ShhBookUtil.INSTANCE.getCurrentShhBook()) {
            finish();
            return;
        }

        // 打开本地PDF书籍
        if (!openPDFFile()) {
            finish();
            return;
        }

        // initView must run before catalog setup, since initCatalogView uses recyclerViewCatery
        // and resumeLastReadPage writes the hint of mEtCatalog.
        initView();
        getReadingConfig();
        // Status "1" fetches the catalog from the server and builds the catalog list and resumes
        // the page only in the callback; any other status uses the local database.
        if (TextUtils.equals(ShhBookUtil.INSTANCE.getCurrentShhBook().getStatus(), "1")) {
            //请求目录
            ShhBookMetaDataManager.INSTANCE.getBookCatalog(() -> {
                initCatalogView();
                resumeLastReadPage();
            });
        } else {
            List<ShhCatalogItem> list = ShhBookMetaDataManager.INSTANCE.queryCatalogInfos(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
            // An empty local catalog is parsed from the book's catalog XML, each item is marked
            // for whether it has resources, and the items are saved in one transaction before
            // initCatalogData reads them back.
            if (null == list || list.isEmpty()) {
                //本地目录数据库为空
                List<ShhCatalogItem> listFromFile = ShhBookMetaDataManager.INSTANCE.getCatalogXML(ShhBookUtil.INSTANCE.getCurrentShhBook());
                ShhBookMetaDataManager.INSTANCE.judgeCatalogHasRes(listFromFile);
                ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().insertOrReplaceInTx(listFromFile);
            }
            ShhBookMetaDataManager.INSTANCE.initCatalogData();
            initCatalogView();
            resumeLastReadPage();
        }
        // The check keeps a second registration from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Needs mPdfView and book_id, both set above.
        refreshPDFAnnotation();
        getCompResData();
        getExtrasData();
        // The note list, resource list and air class panels are all added to mNoteContainer, each
        // starting hidden; the show methods pick which one is visible.
        initNoteView();
        initBookResView();
        initBookAirClassView();

        ShhNoteManager.labelInfoDatabaseComparison(null);
        ShhHttpManager.claimBook();
        // Builds the selection menu and its WindowManager parameters, which showPop needs the
        // first time text is selected.
        initPopWindow();//为了划线显示菜单

    }

    /**
     * Pushes the current book's comp-resource notes into the view as exercise data when the book
     * opens.
     */
    private void getCompResData() {
        List<ShhNoteInfo> shhNoteInfos = ShhNoteManager.getCurrentBookCompRes();
        mPdfView.setExercisesData(shhNoteInfos);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Posts the book uuid, the user's chosen school id and platform ANDROID; for each item of a
     * response whose code is 1 it adds a ReadingConfigView to configRootLayout, while empty
     * bodies, other codes, parse errors and request failures add nothing.
     */
    private void getReadingConfig() {
        JSONObject json = new JSONObject();
        try {
            json.put("book_id", ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
            json.put("school_id", ShhUserManager.INSTANCE.getUserChosenSchoolId());
            json.put("platform", "ANDROID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShhHttpManager.getReadingConfig(json.toString(), new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int code, String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    ReadingConfig readingConfig = gson.fromJson(result, ReadingConfig.class);
                    if (readingConfig.getCode() == 1) {
                        List<ReadingConfig.ConfigData> dataList = readingConfig.getData();
                        if (null != dataList && !dataList.isEmpty()) {
                            for (ReadingConfig.ConfigData configData : dataList) {
                                ReadingConfigView readingConfigView = new ReadingConfigView(ShhBookDetailActivity.this, configData);
                                configRootLayout.addView(readingConfigView);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus status, String result) {

            }
        });
    }

    /**
     * Reads the response's "data" field as a JSON array of extension resources, converts them for
     * the current book and hands them to extras2GeniusNoteInfos; a missing field or bad JSON is
     * printed and the book shows no extensions.
     */
    private void getExtrasData() {
        if (null == ShhBookUtil.INSTANCE.getCurrentShhBook()) {
            return;
        }
        ShhHttpManager.getBookExtandRes(new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int code, String result) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String data = resultObj.getString("data");
                    // 获取原始书籍拓展资源数据
                    List<ShhExtendResResponse> responseList = new Gson().fromJson(data,
                            new TypeToken<List<ShhExtendResResponse>>() {
                            }.getType());
                    List<GeniusExtrasInfo> geniusExtrasInfos = ShhBookMetaDataManager.INSTANCE.convert2GeniusExtrasInfo(
                            ShhBookUtil.INSTANCE.getCurrentBookUUid(), responseList);
                    extras2GeniusNoteInfos(geniusExtrasInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus status, String result) {

            }
        });
    }

    /**
     * The anonymous subclass supplies what the panel cannot know itself: closing hides the
     * container, resets the paint popups and right menu and logs the close, and the current page
     * comes from the PDF view.
     */
    private void initBookResView() {
        if (null == mShhBookResView) {
            mShhBookResView = new ShhBookResView(this, this) {
                @Override
                public void onImageCloseClick() {
                    mNoteContainer.setVisibility(View.GONE);
                    ShhBookDetailActivity.this.mShhBookResView.setVisibility(View.GONE);
                    resetPaintView();
                    resetRightMenu();
                    ShhLogManager.INSTANCE.saveResListLog(mPdfView.getCurrentPageIndex(), false);
                }

                @Override
                public int getCurrentPageIndex() {
                    return mPdfView.getCurrentPageIndex();
                }
            };
        }
        // The side container is half the device width, e.g. 960 px on a 1920 px wide device; the
        // panel fills it through the -1, -1 (match parent) size.
        mNoteContainer.getLayoutParams().width = DeviceUtil.getWidth(ShhBaseApplication.getInstance()) / 2;
        mShhBookResView.setTitleBackground(R.drawable.bg_noteview_title);
        mShhBookResView.setVisibility(View.GONE);
        mNoteContainer.addView(mShhBookResView, -1, -1);
    }

    /**
     * Same setup as the resource panel; closing resets the paint popups and right menu before
     * hiding the container.
     */
    private void initBookAirClassView() {
        if (null == mShhAirClassView) {
            mShhAirClassView = new ShhAirClassView(this, this) {
                @Override
                protected void close() {
                    resetPaintView();
                    resetRightMenu();
                    mNoteContainer.setVisibility(View.GONE);
                }

                @Override
                protected int getCurrentPageIndex() {
                    return mPdfView.getCurrentPageIndex();
                }
            };
        }
        mNoteContainer.getLayoutParams().width = DeviceUtil.getWidth(ShhBaseApplication.getInstance()) / 2;
        mShhAirClassView.setTitleBackground(R.drawable.bg_noteview_title);
        mShhAirClassView.setVisibility(View.GONE);
        mNoteContainer.addView(mShhAirClassView, -1, -1);
    }

    private void initNoteView() {
        if (null == mShhNoteView) {
            // Closing posts NOTEVIEW_CLOSE so other subscribers can react, then hides the
            // container and logs the close for the current page.
            mShhNoteView = new ShhNoteView(this, false, 0) {
                @Override
                protected void onSelectChanged() {
                }

                @Override
                protected void onImageCloseClick() {
                    resetPaintView();
                    resetRightMenu();
                    EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTEVIEW_CLOSE));
                    mNoteContainer.setVisibility(View.GONE);
                    ShhLogManager.INSTANCE.saveNoteListLog(mPdfView.getCurrentPageIndex(), false);
                }
            };
            // Unlike the two panels above, this setup runs only when the note view is first
            // created.
            mNoteContainer.getLayoutParams().width = DeviceUtil.getWidth(ShhBaseApplication.getInstance()) / 2;
            mShhNoteView.setTitleBackground(R.drawable.bg_noteview_title);
            mShhNoteView.setVisibility(View.GONE);
            mNoteContainer.addView(mShhNoteView, -1, -1);
        }
    }

    /**
     * The adapter reports taps to onItemClick with the row position, which indexes
     * geniusCatalogItemInfos.
     */
    public void initCatalog() {
        CatalogAdapter catalogAdapter = new CatalogAdapter(geniusCatalogItemInfos, this, true, true);
        recyclerViewCatery.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCatery.setAdapter(catalogAdapter);
    }

    private void initView() {
        mImgShowNote = findViewById(R.id.img_show_note);
        mImgShowNote.setOnClickListener(this);
        mFootBar = findViewById(R.id.book_footbar);
        mHeadBar = findViewById(R.id.book_titlebar);
        mDrawerLayout = findViewById(R.id.root_view);
        mNoteContainer = findViewById(R.id.note_contain);
        // Locked closed so the catalog drawer never opens by swipe; showHideBookCatalog is the
        // only way to open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                ShhLogManager.INSTANCE.saveCatalogListLog(1, true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                ShhLogManager.INSTANCE.saveCatalogListLog(1, false);
                // Closing the drawer hides a keyboard left open by the page-number field.
                KeyBoardUtils.closeKeyboard(mDrawerLayout, ShhBaseApplication.getInstance());
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        initHeadView();
        initFootView();
        initRightMenu();
        initDialogInstance();
        // Flips the bars once from their layout state and logs it; resetRightMenu then sets the
        // tool button from the display mode.
        toggleHeadAndFootViewVisibility();
        resetRightMenu();
    }

    private void initDialogInstance() {
        dialogPlusUtils = DialogPlusUtils.getInstance();
    }

    private void initFootView() {
        findViewById(R.id.layout_catalog).setOnClickListener(this);
        findViewById(R.id.layout_note).setOnClickListener(this);
        ImageView imgCatalogClose = findViewById(R.id.book_catalog_iv_close);
        mCatalogLayout = findViewById(R.id.ll_catalog);
        // Keeps the catalog panel above the soft keyboard: its height becomes StatusBarUtil's
        // height minus the keyboard height, e.g. 1200 and 400 leave 800, and 1200 again when the
        // keyboard reports 0.
        new HeightProvider(this).init().setHeightListener(height -> {
            // 目录高度随软键盘高度调整
            if (mCatalogLayout != null) {
                ViewGroup.LayoutParams params = mCatalogLayout.getLayoutParams();
                params.height = StatusBarUtil.INSTANCE.getHeight(this) - height;
                mCatalogLayout.setLayoutParams(params);
            }
        });
        mEtCatalog = findViewById(R.id.et_catalog);
        mGotoPage = findViewById(R.id.mGotoPage);
        mGotoPage.setOnClickListener(this);
        recyclerViewCatery = findViewById(R.id.recycler_view_categary);
        catalog_empty = findViewById(R.id.catalog_empty);
        note_content = findViewById(R.id.note_content);
        // Animates children of the note hint area as they are added or removed.
        initAnimator(note_content);
        imgCatalogClose.setOnClickListener(this);
        configRootLayout = findViewById(R.id.layout_config_root);
    }

    /**
     * Children are made unclickable while a layout animation runs and clickable again when it
     * ends, so a tap cannot land mid-animation.
     */
    private void initAnimator(ViewGroup viewGroup) {
        LayoutTransition mTransitioner = new LayoutTransition();
        if (null != viewGroup) {
            viewGroup.setLayoutTransition(mTransitioner);
            viewGroup.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childView = viewGroup.getChildAt(i);
                        childView.setClickable(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childView = viewGroup.getChildAt(i);
                        childView.setClickable(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The book name shown is the injected book_name, so it reflects the route arguments, not the
     * book record.
     */
    private void initHeadView() {
        mImgPageMode = findViewById(R.id.img_page_mode);
        mImgHide = findViewById(R.id.img_hide);
        mImgBack = findViewById(R.id.img_back);
        mTevBookName = findViewById(R.id.tev_book_name);
        mTevBookName.setText(book_name);
        mImgPageMode.setOnClickListener(this);
        mImgHide.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
    }

    /**
     * Returns false, after a toast and an uploaded FILE_ERROR log, when the file is missing, when
     * the native check fails or when opening throws; only after a successful start does it attach
     * the PDF callbacks and log the enter-book event.
     */
    private boolean openPDFFile() {
        mPdfView = findViewById(R.id.pdf_container);
        try {
            File file = new File(mBookPath);
            if (!file.exists()) {
                ToastUtil.showToast(R.string.check_pdf_file);
                ShhHttpManager.uploadUseBookLog(ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                        OpenBookError.FILE_ERROR.name());
                return false;
            }

            // 检查下载的pdf文件是否合法
            int checkCode = JNIUtil.bookCheckPDF(mBookPath);
            // A non-zero code from the native check rejects the file, and that code is added to
            // the uploaded log.
            if (checkCode != 0) {
                ToastUtil.showToast(R.string.check_pdf_file);
                ShhHttpManager.uploadUseBookLog(ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                        OpenBookError.FILE_ERROR.name(), checkCode + "");
                return false;
            }

            mPdfView.initPDFView(mBookPath, new OnPDFDocOpenListener() {
                @Override
                public void onPDFDocOpenSuccess() {
                    // Starts the first idle countdown once the document is open, so resource
                    // downloads begin 5.2 s later if the page stays put.
                    if (null != countDownTimer) {
                        countDownTimer.start();
                    }
                    // The book file is deleted as soon as the document opens; the result is only
                    // logged, and onDestroy deletes the same path again.
                    boolean result = file.delete();
                    LogUtil.d(TAG, "onPDFDocOpenSuccess delete " + result);
                }

                @Override
                public void onPDFDocOpenFailure(int errorCode) {
                    throw new IllegalArgumentException(getResources().getString(R.string.check_pdf_file));
                }
            });
            // Published so finish() can release the document along with the view.
            ShhBookUtil.INSTANCE.setCurrentPDFDocument(mPdfView.getPDFDocument());
        } catch (Exception e) {
            ToastUtil.showToast(R.string.check_pdf_file);
            ShhHttpManager.uploadUseBookLog(ShhBookUtil.INSTANCE.getCurrentBookUUid(), OpenBookError.FILE_ERROR.name());
            return false;
        }

        // 所有的 PDF 事件回调请在以下方法中处理
        // 设置PDF点击监听回调
        mPdfView.setOnClickListener((x, y, info) -> {
            // Tap routing: paint mode ignores taps; a pending note type places the note at the
            // tap; with no side panel, a blank tap toggles the bars and an annotation tap opens
            // it; with a side panel open, blank taps do nothing so the bars stay hidden.
            // Annotation taps pass the 1 s throttle of operateTimeTip first.
            if (isPaintMode) {
                return;
            }
            if (curNoteTypeId != 0) {
                addPositionAnnotation(x, y);
                return;
            }
            if (!isSideViewDisplay()) {
                if (info == null) {
                    toggleHeadAndFootViewVisibility();
                } else {
                    if (operateTimeTip()) { //true  点击不频繁状态下
                        handleAnnotation(info);
                    }
                }
            } else {
                if (info != null) {
                    if (operateTimeTip()) { //true  点击不频繁状态下
                        handleAnnotation(info);
                    }
                }
            }
        });
        // 设置 PDF 变换回调
        mPdfView.setOnMatrixChangeListener(rectF -> {
            // Any pan or zoom hides the selection menu, whose screen position is then stale, and
            // keeps the displayed page rectangle that getResRealPoint needs.
            dismissPop();
            this.mPdfRectF = rectF;
        });
        // 批注菜单弹窗回调
        mPdfView.setOnMenuDisplayListener(new PDFViewAttacher.OnMenuDisplayListener() {
            // Logs the selection and shows the line or copy menu over it; the scale and rectangle
            // let showPop map page areas to screen pixels.
            @Override
            public void onMenuDisplay(AnnotationInfo v, float scale, RectF rectF) {
                Log.d(TAG, "onMenuDisplay()方法触发: " + "v: " + scale + " rectF: " + rectF + " content: " + v.getContent());
                showPop(v, scale, rectF);
            }

            @Override
            public void onMenuDismiss() {
                Log.d(TAG, "onMenuDismiss()方法触发");
                dismissPop();
            }
        });
        // 手绘批注增删改回调
        mPdfView.setOnFreeBrushEndListener(annotationInfo -> freeBrushOperation(annotationInfo));
        // 位置更新回调
        mPdfView.setOnPositionChangedListener(info -> {
            // Saves the dragged note's new rectangle and point and logs the change; ids with no
            // stored note, such as system resources, are ignored.
            ShhNoteInfo noteInfo = ShhNoteManager.queryShhNoteInfoById(info.getNoteId());
            if (noteInfo == null) {
                return;
            }
            noteInfo.setRectF(info.getRectF());
            noteInfo.setPoint(info.getPoint());
            ShhLogManager.INSTANCE.saveInsertOrReplaceNoteLog(mPdfView.getCurrentPageIndex(),
                    noteInfo, false);
            ShhNoteManager.updateShhNoteInfo(noteInfo);
        });
        // 设置页面切换回调
        mPdfView.setOnPageIndexChangedListener((oldIndex, newIndex, isUser) -> {
            //重新开始倒计时 页面静止后执行下载资源任务
            startTimer();
            // Every page change restarts the idle countdown, leaves paint mode, hides the
            // selection menu, reopens the air class panel for the new page, updates the
            // "current/last" hint, stops playing audio and, for user swipes only, logs the jump.
            closePaintMode();
            dismissPop();
            // The hint index comes from the book metadata; a negative value is shown as 0, e.g. -1
            // yields "0/120" when the last page maps to 120.
            int newHintIndex = ShhBookMetaDataManager.INSTANCE.getHintIndex(newIndex);
            if (newHintIndex < 0) {
                newHintIndex = 0;
            }
            mShhAirClassView.open(newIndex);
            mEtCatalog.setHint(newHintIndex + "/" + ShhBookMetaDataManager.INSTANCE.getHintIndex(mPdfView.getPageCount() - 1));
            judgePageTitleChange(oldIndex, newIndex, isUser);
            //如有播放语音就关闭
            if (null != playSystemRes && playSystemRes.isPlaying()) {
                playSystemRes.pauseMediaPlayer();
                playSystemRes.dismiss();
            }
            if (isUser) {
                ShhLogManager.INSTANCE.addJumpPageLog(newIndex, JumpPageType.SLIDE.getCode());
            }
        });

        // The enter-book log records the page shown right after opening; resumeLastReadPage logs
        // the same event after it restores the last page.
        mPdfView.setCurrentActivity(this);
        Map<String, String> params = new HashMap(3);
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        params.put("book_eTextBook_page", mPdfView.getCurrentPageIndex() + "");
        params.put("book_enterBook", "1");
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_book_enterBook.getCode(), params, true);
        return true;
    }

    // 重新开始倒计时 结束后执行资源下载
    private void startTimer() {
        // Cancelling first makes the 5.2 s wait start over instead of running two countdowns.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    //在页面静止状态下 去下载资源
    private void startDownloadRes() {
        // Runs the database query off the main thread: it selects this book's comp-resource items
        // not yet downloaded (IsDownload 0) whose page is at or after the current page index and
        // hands them to ShhCompResDownloadUtil.startWork.
        new Thread(() -> {
            int pageIndex = mPdfView.getCurrentPageIndex();
            ShhCompResItemDao shhCompResItemDao = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao();
            //本书未下载且页码不小于当前页的资源
            WhereCondition condition1 = ShhCompResItemDao.Properties.IsDownload.eq(0);
            WhereCondition condition2 = ShhCompResItemDao.Properties.Uuid.eq(book_id);
            WhereCondition condition3 = ShhCompResItemDao.Properties.Page.ge(pageIndex);
            ShhCompResDownloadUtil.startWork(shhCompResItemDao.queryBuilder().where(condition2, condition1, condition3).build().list());
        }).start();
    }

    private PointF getResRealPoint(int x, int y, boolean isSysRes) {
        // Converts a screen point to page coordinates using the last rectangle from the
        // matrix-change callback, so that callback must have fired first; rate is displayed width
        // over page width, e.g. a 1000 px wide display of a 500 unit page gives 2.
        float rate = mPdfRectF.width() / mPdfView.getPageSize(mPdfView.getCurrentPageIndex()).x;
        // System-resource points arrive relative to the parent, so the view's left offset is
        // removed first; user taps are already view-relative.
        float moveX = isSysRes ? x - mPdfView.getLeft() : x;
        // With rect left 100, top 0 and rate 2, a tap at (300, 80) becomes page point (100, 40).
        PointF point = new PointF((moveX - mPdfRectF.left) / rate, (y - mPdfRectF.top) / rate);
        // Only x is clamped: a point left of the page is moved 50 units inside the left edge and
        // one past the right edge is moved 50 units inside that edge; y is kept as computed.
        if(point.x < 0){
            point.x = 50f;
        }
        if(point.x>mPdfView.getPageSize(mPdfView.getCurrentPageIndex()).x) {
            point.x = mPdfView.getPageSize(mPdfView.getCurrentPageIndex()).x - 50f;
        }
        return point;
    }

    private void addPositionAnnotation(float x, float y) {
        // Ignored with nothing pending or while the view is still loading.
        if (curNoteTypeId == 0 || mPdfView.isLoading()) {
            return;
        }
        // Dialogs and popups receive this page point so the new note is anchored where the user
        // tapped.
        PointF point = getResRealPoint((int) x, (int) y, false);
        if (curNoteTypeId == R.id.menu_text) {
            dismissLineContent();
            dialogPlusUtils.showNormalTextDialog(true, this, this, point);
        } else if (curNoteTypeId == R.id.menu_photo) {
            dismissLineContent();
            photoSelectListener = dialogPlusUtils.showPhotoDialog(true, this, this, point);
        } else if (curNoteTypeId == R.id.menu_video) {
            dismissLineContent();
            videoSelectListener = dialogPlusUtils.showMediaDialog(true, this, this, point);
        } else if (curNoteTypeId == R.id.menu_audio) {
            dismissLineContent();
            // The audio popup is kept in a field because the record permission result,
            // onPause/onResume and closeDialog all act on it.
            audioRecordPopWindow = PopWindowUtils.getInstance().showAudioRecordPopWindow(this, mPdfView, this, point);
        } else if (curNoteTypeId == R.id.menu_textbox) {
            dismissLineContent();
            dialogPlusUtils.showTextBoxDialog(true, this, this, point);
        }
        // Runs whatever the branch, so each placement tap creates at most one note and the next
        // tap behaves normally again.
        cancleNoteAdd();
    }

    private static final int MENU_REQUEST_CODE = 100;
    /**
     * The activity-result codes are 0x11 (17), 0x12 (18), 0x11 + 2 (19) and 0x11 + 3 (20),
     * distinct from SELECT_PHOTO (21) and MENU_REQUEST_CODE (100); the permission codes 1 to 6 are
     * a separate set used only in onRequestPermissionsResult.
     */
    private static final int SELECT_PHOTO_REQUEST_CODE = 0x11;
    private static final int TAKE_PHOTO_REQUEST_CODE = 0x12;
    private static final int SELECT_VIDEO_REQUEST_CODE = 0x11 + 2;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 0x11 + 3;
    private static final int READ_EXTERNAL_REQUEST_CODE_PHOTO = 4;
    private static final int CAMERA_REQUEST_CODE_PHOTO = 5;
    private static final int RECORD_REQUEST_CODE_AUDIO = 6;
    private static final int READ_EXTERNAL_REQUEST_CODE_VIDEO = 2;
    private static final int CAMERA_REQUEST_CODE_VIDEO = 1;
    private static final int SELECT_PHOTO = 21;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case retries the action that asked for the permission when it is granted and
        // otherwise shows an explanation dialog; the single-permission cases look only at the
        // first permission in the result.
        switch (requestCode) {
            case READ_EXTERNAL_REQUEST_CODE_PHOTO:
                if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        DialogPlusUtils.getInstance().showRequestPermissionDialog(this,
                                getString(R.string.storage_permission_message_album));
                    } else {
                        // 系统相册
                        MediaUtil.selectFromAlbum(this, SELECT_PHOTO_REQUEST_CODE);
                    }
                }
                break;
            case CAMERA_REQUEST_CODE_PHOTO:
                if (TextUtils.equals(permissions[0], Manifest.permission.CAMERA)) {
                    // The capture file is stored in photoSelectListener so the TAKE_PHOTO result
                    // can read its path; the listener must have come from an open photo dialog.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        DialogPlusUtils.getInstance().showRequestPermissionDialog(this,
                                getString(R.string.camera_permission_message));
                    } else {
                        // 相机
                        photoSelectListener.setCaptureFile(MediaUtil
                                .captureImage2(this, TAKE_PHOTO_REQUEST_CODE));
                    }
                }
                break;
            case READ_EXTERNAL_REQUEST_CODE_VIDEO:
                if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        DialogPlusUtils.getInstance().showRequestPermissionDialog(this,
                                getString(R.string.storage_permission_message_album));
                    } else {
                        // 系统相册
                        MediaUtil.selectVideoFromAlbum(this, SELECT_VIDEO_REQUEST_CODE);
                    }
                }
                break;
            case CAMERA_REQUEST_CODE_VIDEO:
                // The video case needs both camera and storage, so it collects every denied
                // permission.
                List<String> deny = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deny.add(permissions[i]);
                    }
                }

                if (!deny.isEmpty()) { // 有未授权的，
                    String title;
                    // Two denials get the combined camera-and-storage title; a single denial names
                    // only camera or only storage; the title fills the placeholder in
                    // video_permission_message.
                    if (deny.size() == 2) {
                        title = "相机和存储";
                    } else {
                        if (deny.contains(Manifest.permission.CAMERA)) {
                            title = "相机";
                        } else {
                            title = "存储";
                        }
                    }

                    String message = String.format(getString(R.string.video_permission_message), title);
                    DialogPlusUtils.getInstance().showRequestPermissionDialog(this, message);
                } else {
                    // 相机录制视频
                    MediaUtil.captureVideo(this, CAPTURE_VIDEO_REQUEST_CODE);
                }
                break;
            case RECORD_REQUEST_CODE_AUDIO:
                if (TextUtils.equals(permissions[0], Manifest.permission.RECORD_AUDIO)) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        DialogPlusUtils.getInstance().showRequestPermissionDialog(this,
                                getString(R.string.audio_permission_message));
                    } else {
                        // Recording only starts here once permission arrives, on the popup created
                        // by addPositionAnnotation.
                        audioRecordPopWindow.handleRecordingActions();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void judgePageTitleChange(int oldIndex, int newIndex, boolean byHand) {
        // Titles come from the page-to-title map and may be null for pages without one.
        String oldIndexTitle = ShhBookMetaDataManager.INSTANCE.getPageTitle_map().get(oldIndex);
        String newIndexTitle = ShhBookMetaDataManager.INSTANCE.getPageTitle_map().get(newIndex);
        // Only page changes made by the user and judged a section change by isCatalogChanged
        // refresh the visible resource or air class panel and post PAGE_TITLE_CHANGE.
        if (byHand && isCatalogChanged(oldIndexTitle, newIndexTitle)) {
            if (mShhBookResView.getVisibility() == View.VISIBLE) {
                mShhBookResView.open(newIndex);
            } else if (mShhAirClassView.getVisibility() == View.VISIBLE) {
                // 空中课堂刷新
                mShhAirClassView.open(ShhBookMetaDataManager.INSTANCE.getPageLevelCode().get(newIndex));
            }
            NoteEvent noteEvent = new NoteEvent(NoteEvent.PAGE_TITLE_CHANGE);
            EventBus.getDefault().post(noteEvent);
        }
    }

    private boolean isCatalogChanged(String oldIndexTitle, String newIndexTitle) {
        // No pending catalog click: the new title is stored, and any difference from the old title
        // counts as a change.
        if (TextUtils.isEmpty(ShhBookMetaDataManager.INSTANCE.getCatalogByClick())) {
            MMKV.mmkvWithID("data").putString("current_index_title", newIndexTitle);
            if (!TextUtils.equals(oldIndexTitle, newIndexTitle)) {
                return true;
            }
        } else {
            // A catalog click on the 全部 entry never counts as a change; any other clicked entry
            // becomes the base section stored in current_index_title.
            if (!TextUtils.equals("全部", ShhBookMetaDataManager.INSTANCE.getCatalogByClick())) {
                // An empty new or stored title clears the stored title and counts as a change.
                if (TextUtils.isEmpty(newIndexTitle) || TextUtils.isEmpty(MMKV.mmkvWithID("data").getString("current_index_title", ""))) {
                    MMKV.mmkvWithID("data").putString("current_index_title", "");
                    return true;
                } else {
                    // Leaving the clicked section stores the new title and clears the click
                    // marker, so later changes go back to plain title comparison.
                    if (isChangeBaseCatalog(newIndexTitle)) {
                        MMKV.mmkvWithID("data").putString("current_index_title", newIndexTitle);
                        ShhBookMetaDataManager.INSTANCE.setCatalogByClick("");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isChangeBaseCatalog(String newIndexTitle) {
        // Both titles must resolve to catalog items, since their page ranges are read without a
        // null check.
        ShhCatalogItem baseCatalog = ShhNoteManager.getShhCatalogByTitle(MMKV.mmkvWithID("data").getString("current_index_title", ""));
        ShhCatalogItem currentCatalog = ShhNoteManager.getShhCatalogByTitle(newIndexTitle);
        // A change means the new section starts before or ends after the base: with base pages 10
        // to 20, 12 to 15 is no change while 8 to 15 is.
        if (currentCatalog.getPdf_start_page() < baseCatalog.getPdf_start_page() ||
                currentCatalog.getPdf_end_page() > baseCatalog.getPdf_end_page()) {
            return true;
        }
        return false;
    }

    private void resumeLastReadPage() {
        // The last page is stored per user and book, under the user id joined with the book uuid,
        // by onStop.
        int index = MMKV.mmkvWithID(ShhUserManager.INSTANCE.getUserId() + ShhBookUtil.INSTANCE.getCurrentBookUUid()).getInt("last_read_page_index", 0);
        // Clearing the click marker makes isCatalogChanged compare plain titles from here on.
        ShhBookMetaDataManager.INSTANCE.setCatalogByClick("");
        // Page 0 needs no jump, so the hint is set here directly; otherwise the page-change
        // callback writes it.
        if (index != 0) {
            mPdfView.goToPage(index);
        } else {
            mEtCatalog.setHint("0/" + ShhBookMetaDataManager.INSTANCE.getHintIndex(mPdfView.getPageCount() - 1));
        }
        // Stores the section title of the resumed page and tells subscribers the section is now
        // known.
        MMKV.mmkvWithID("data").putString("current_index_title", ShhBookMetaDataManager.INSTANCE.getPageTitle_map().get(index));
        NoteEvent noteEvent = new NoteEvent(NoteEvent.PAGE_TITLE_CHANGE);
        EventBus.getDefault().post(noteEvent);
        Map<String, String> params = new HashMap(3);
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        params.put("book_eTextBook_page", mPdfView.getCurrentPageIndex() + "");
        params.put("book_enterBook", "1");
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_book_enterBook.getCode(), params, true);
    }

    private void handleAnnotation(AnnotationInfo data) {
        ShhNoteInfo info = null;
        try {
            // A failed lookup leaves info null; system resources do not read it.
            info = ShhNoteManager.queryShhNoteInfoById(data.getNoteId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data.isSystemRes()) {
            // Type 308 opens ComPreviewActivity with the note's postil as "code" and openType "2";
            // the cast needs the tapped item to be a ShhNoteInfo.
            if (data.getType() == 308) {
                Intent i = new Intent(this, ComPreviewActivity.class);
                i.putExtra("code", ((ShhNoteInfo) data).getPostil());
                i.putExtra("openType", "2");
                startActivity(i);
            } else if (data.getType() == 307) {
                if (null == ShhBookUtil.INSTANCE.getExtra_annotations()) {
                    return;
                }
                // Matched by note id, then the first match is logged and opened.
                for (ShhNoteInfo geniusNoteInfo : ShhBookUtil.INSTANCE.getExtra_annotations()) {
                    if (data.getNoteId() == geniusNoteInfo.getNoteId()) {
                        ShhLogManager.INSTANCE.savePlaySysRes(geniusNoteInfo);
                        // 点击跳转逻辑
                        Intent intent = new Intent(this, WebViewActivity.class);
                        // The resource path plus the page's extension parameters is URL-encoded
                        // into the redirect template, and signed headers for the redirect path go
                        // along.
                        intent.putExtra("URL",
                                String.format(ShhGeniusWeb.getRedirect(),
                                        URLEncoder.encode(geniusNoteInfo.getResPath() + ShhBookMetaDataManager.INSTANCE.getExtendsParams
                                                (mPdfView.getCurrentPageIndex(), true, geniusNoteInfo.getResPath()))));
                        intent.putExtra("header", ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect"));
                        intent.putExtra("LEFT_BUTTON", true);
                        intent.putExtra("extra_is_in_book", true);
                        startActivity(intent);
                        break;
                    }
                }
            } else {
                // Other system resources are matched by note id in sysAnnotationInfoList; the type
                // picks audio, video or image handling as the case comments say.
                for (GeniusFingerReaderInfo fingerReaderInfo : sysAnnotationInfoList) {
                    if (data.getNoteId() == fingerReaderInfo.getNoteId()) {
                        ShhLogManager.INSTANCE.savePlaySysRes(fingerReaderInfo);
                        switch (fingerReaderInfo.getType()) {
                            case 17:
                                // 播放音频批注
                                playAudioUpdateSystemRes(fingerReaderInfo);
                                break;
                            case 18:
                                // 播放视频批注
                                playMediaAnnotation(fingerReaderInfo);
                                break;
                            case 19:
                                // 显示图片批注
                                showImageAnnotation(fingerReaderInfo);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        } else {
            // User notes open a preview by type; most preview cases first return when their dialog
            // is already showing so a double tap opens only one.
            switch (data.getType()) {
                // 文本批注
                case 7:
                    if (textPreviewDialog != null && textPreviewDialog.isShowing()) {
                        return;
                    }
                    textPreviewDialog = dialogPlusUtils.showPreviewTextDialog(this, info, this);
                    break;
                case 19:
                    if (photoPreviewDialog != null && photoPreviewDialog.isShowing()) {
                        return;
                    }
                    photoPreviewDialog = dialogPlusUtils.showPreviewPhotoDialog(this, info, this);
                    try {
                        ShhLogManager.INSTANCE.saveClickFileNoteLog(info, LogEventCode.event_note_lookPicture);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 18:
                    if (mediaPreviewDialog != null && mediaPreviewDialog.isShowing()) {
                        return;
                    }
                    mediaPreviewDialog = dialogPlusUtils.showPreviewMediaDialog(this, info, this);
                    try {
                        ShhLogManager.INSTANCE.saveClickFileNoteLog(info, LogEventCode.event_note_playVideo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 17:
                    playAudioUpdateSystemRes(info);
                    try {
                        ShhLogManager.INSTANCE.saveClickFileNoteLog(info, LogEventCode.event_note_playAudios);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    // 网页批注
                    if (!TextUtils.isEmpty(info.getHtmlUrl()) && ShhUserManager.INSTANCE.getShhUser() != null) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("URL",
                                String.format(ShhGeniusWeb.getRedirect(),
                                        URLEncoder.encode(info.getHtmlUrl() + "&uid=" + ShhUserManager.INSTANCE.getUserId()
                                                + "&school_id=" + ShhUserManager.INSTANCE.getShhUser().currentSchoolID)));
                        intent.putExtra("header", ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect"));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(R.string.no_bookres);
                    }
                    break;
                case 11:
                    if (mPCFileAnnotationPreviewDialog != null && mPCFileAnnotationPreviewDialog.isShowing()) {
                        return;
                    }
                    try {
                        ShhLogManager.INSTANCE.saveClickFileNoteLog(info, LogEventCode.event_note_lookDocument);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPCFileAnnotationPreviewDialog = dialogPlusUtils.showPCAnnotationPreviewDialog(this, info, this, false);
                    break;
                case 1:
                    // 划线类型批注
                    dialogPlusUtils.showPreviewLineDialog(this, info, this);
                    break;
                case 15:
                    // 文本框批注
                    if (textBoxPreviewDialog != null && textBoxPreviewDialog.isShowing()) {
                        return;
                    }
                    // Stored frame values are scaled to this screen: x and width by screen width
                    // over 480, y and height by screen height over 320; e.g. framex 240 on a 1920
                    // px wide screen becomes 960.
                    int width = (int) (info.getFramex() * ScreenUtils.getScreenWidth(this) / 480);
                    int heigth = (int) (info.getFramey() * ScreenUtils.getScreenHeight(this) / 320);
                    int lendth = (int) (info.getFramew() * ScreenUtils.getScreenWidth(this) / 480);
                    int sort = (int) (info.getFrameh() * ScreenUtils.getScreenHeight(this) / 320);
                    textBoxPreviewDialog = dialogPlusUtils.showTextBoxDialog(true, this,
                            TextBoxCommonDialog.DialogModel.PREVIEW, info, width, heigth, lendth, sort, this, info.getPoint());
                    break;
            }
        }
    }

    private String getResPath(AnnotationInfo file) {
        String path = "";
        // Resolves the playable path from whichever note type it gets; finger-reader items are
        // converted only when the application's isShh flag is set, and anything else yields an
        // empty string.
        if (file instanceof GeniusNoteInfo) {
            GeniusNoteInfo shhNoteInfo = (GeniusNoteInfo) file;
            path = shhNoteInfo.getResPath();
        } else if (file instanceof ShhNoteInfo) {
            ShhNoteInfo shhNoteInfo = (ShhNoteInfo) file;
            path = shhNoteInfo.getResPath();
        } else if (file instanceof GeniusFingerReaderInfo && BaseApplication.getInstance().isShh) {
            GeniusFingerReaderInfo shhNoteInfo = (GeniusFingerReaderInfo) file;
            path = ShhBookResManager.INSTANCE.convertGeniusFingerReadersRespath(
                    shhNoteInfo.getFileName());
        }
        return path;
    }

    private void playMediaAnnotation(AnnotationInfo data) {
        Intent intent = new Intent(this, SysVideoBrowserActivity.class);
        intent.setDataAndType(Uri.parse(getResPath(data)), "video/*");
        startActivity(intent);
    }

    private void showImageAnnotation(AnnotationInfo data) {
        Intent intent = new Intent(this, ImageBrowserActivity.class);
        intent.putExtra("image_path", getResPath(data));
        startActivity(intent);
    }

    private <T extends AnnotationInfo> void playAudioUpdateSystemRes(T annotationInfo) {
        // System audio reuses a showing popup by swapping its item, so taps on other resources
        // just change what it plays; a dismissed popup is recreated.
        if (annotationInfo.isSystemRes()) {
            if (playSystemRes == null) {
                playSystemRes = PopWindowUtils.getInstance().showPreviewAudioRecordPopWindow(this, mPdfView, annotationInfo, this);
            } else {
                if (playSystemRes.isShowing()) {
                    playSystemRes.setAnnotationInfo(annotationInfo);
                } else {
                    playSystemRes = PopWindowUtils.getInstance().showPreviewAudioRecordPopWindow(this, mPdfView, annotationInfo, this);
                }
            }
        } else {
            // User audio notes open a dialog with the file path that ShhNoteManager resolves for
            // the note.
            DialogPlusUtils.getInstance().showAudioDialog(this, ShhNoteManager.getPath(annotationInfo), annotationInfo, this,
                    false, 0, false, false);
        }
    }

    /**
     * POP
     */
    private RelativeLayout popRootView;
    /**
     * The selection menu is added straight to the WindowManager rather than shown in a
     * PopupWindow; initPopWindow makes it not focusable so keys still reach the activity.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private View mMenuView;
    /**
     * Displayed page rectangle from the last matrix change; null until the first one.
     */
    private RectF mPdfRectF;

    private void showPop(AnnotationInfo mData, float v, RectF rectF) {
        // Stored before hiding the old menu so the copy and line actions use this selection.
        mLineAnnotationInfo = mData;
        dismissPop();

        PointF pageSize = new PointF(mPdfView.getWidth(), mPdfView.getHeight());
        // Maps the selection's page areas to screen rectangles; the box below runs from the first
        // rectangle's top-left to the last one's bottom-right, so at least one rectangle is
        // needed.
        List<RectF> rectS = Util.getDisplayRects(mData.getSelectAreas(), v,
                rectF);
        RectF lineScreenRectF = new RectF(rectS.get(0).left,
                rectS.get(0).top,
                rectS.get(rectS.size() - 1).right,
                rectS.get(rectS.size() - 1).bottom);
        Log.d(TAG, "划线笔记集合大小: " + rectS.size());
        // lineRectF shares this object, so the clip done by intersect below also changes the
        // rectangle later stored with a line note.
        lineRectF = lineScreenRectF;
        // intersect clips the box to the view; a selection wholly off screen shows no menu.
        if (!lineScreenRectF.intersect(0, 0, pageSize.x, pageSize.y)) {
            return;
        }

        // The icon comes from the line_type_colors table, rows being line types 0 to 3 and columns
        // colours in red-to-purple order; the default [3][3] is the blue highlight.
        int resLineTypeColor;
        try {
            int lineType = MMKV.mmkvWithID("data").getInt("last_line_type_index", 3);
            int lineColor = MMKV.mmkvWithID("data").getInt("last_line_color_index", 3);
            resLineTypeColor = line_type_colors[lineType][lineColor];
        } catch (Exception e) {
            // A stored index outside the table throws, which falls back to the blue highlight
            // icon.
            resLineTypeColor = line_type_colors[3][3];
        }
        // A 0, 0 measure spec is UNSPECIFIED, so the menu reports its natural size before it is
        // attached.
        mMenuView.measure(0, 0);
        imgLine.setImageResource(resLineTypeColor);
        // Half of the measured size is used as the window size, and half of that again centres it:
        // a 400 by 200 menu gives a 200 by 100 window, and a selection centred at x 500 with view
        // left 0 puts it at x 400, spanning 400 to 600.
        int widthPixelsDis = mMenuView.getMeasuredWidth() / 2;
        int heightPixelsDis = mMenuView.getMeasuredHeight() / 2;
        if (lineScreenRectF.top > SAFE_DISTANCE) {
            popRootView.setBackgroundResource(R.drawable.line_note_bg_menu);
            // Above: the 100 px window sits directly over the selection top.
            createView(lineScreenRectF.centerX() - (widthPixelsDis >> 1) + mPdfView.getLeft(), lineScreenRectF.top - heightPixelsDis);
        } else if (lineScreenRectF.bottom < pageSize.y - SAFE_DISTANCE) {
            popRootView.setBackgroundResource(R.drawable.line_note_bg_menu_down);
            // Below: the window starts at the selection bottom and uses the downward background.
            createView(lineScreenRectF.centerX() - (widthPixelsDis >> 1) + mPdfView.getLeft(), lineScreenRectF.bottom);
        } else {
            popRootView.setBackgroundResource(R.drawable.line_note_bg_menu);
            // Neither side has room: the window is centred vertically on the selection.
            createView(lineScreenRectF.centerX() - (widthPixelsDis >> 1) + mPdfView.getLeft(), lineScreenRectF.centerY() - (heightPixelsDis >> 1));
        }
        mWindowLayoutParams.width = widthPixelsDis;
        mWindowLayoutParams.height = heightPixelsDis;
        // dismissPop removed any earlier instance, so the menu is normally added again here with
        // the new position.
        if (mMenuView.getParent() == null) {
            mWindowManager.addView(mMenuView, mWindowLayoutParams);
        }
    }

    private void initPopWindow() {
        if (mMenuView == null) {
            // The menu view and window parameters are built once; later calls reuse them.
            mMenuView = View.inflate(this, R.layout.line_note_popwindow, null);
            imgLine = mMenuView.findViewById(R.id.img_line);
            mMenuView.findViewById(R.id.ll_note_line).setOnClickListener(this);
            mMenuView.findViewById(R.id.ll_note_copy).setOnClickListener(this);
            popRootView = mMenuView.findViewById(R.id.rel_root);
        }
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            mWindowLayoutParams = new WindowManager.LayoutParams();
            mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
            // TOP | LEFT gravity makes the x and y from createView offsets from the screen's
            // top-left corner.
            mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
    }

    private void createView(float xInScreen, float yInScreen) {
        // Only stores the coordinates, truncated to whole pixels; showPop applies them when it
        // adds the view.
        mWindowLayoutParams.x = (int) (xInScreen);
        mWindowLayoutParams.y = (int) (yInScreen);
    }

    private void dismissPop() {
        if (mMenuView != null) {
            // On API 19 and above removal happens only if the view is attached; older versions
            // cannot check that, so removal is tried and its exception printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mMenuView.isAttachedToWindow()) {
                    mWindowManager.removeViewImmediate(mMenuView);
                }
            } else {
                try {
                    mWindowManager.removeViewImmediate(mMenuView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void toggleHeadAndFootViewVisibility() {
        Map<String, String> params = new HashMap(3);
        // An empty id is logged when no book is set, so this also works during teardown.
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentShhBook() == null ? "" : ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
        params.put("book_eTextBook_page", mPdfView.getCurrentPageIndex() + "");
        // Showing happens only without a side panel; when a panel is open and the bars are hidden,
        // nothing changes and the log carries no book_openMenu value.
        if (mHeadBar.getVisibility() == View.VISIBLE) {
            mHeadBar.setVisibility(View.GONE);
            mFootBar.setVisibility(View.GONE);
            params.put("book_openMenu", "0");
        } else {
            if (!isSideViewDisplay()) {
                mHeadBar.setVisibility(View.VISIBLE);
                mFootBar.setVisibility(View.VISIBLE);
                params.put("book_openMenu", "1");
            }
        }
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_book_openMenu.getCode(), params, true);
    }

    private void initRightMenu() {
        // The web entries are set up first, then the note and paint buttons, all of which route
        // through onClick.
        initWebMenu();
        mImageTool = findViewById(R.id.menu_tool);
        mNoteMenuGroup = findViewById(R.id.rg_note_menu);
        mImagePaint = findViewById(R.id.menu_paint);
        mImageText = findViewById(R.id.menu_text);
        mImagePhoto = findViewById(R.id.menu_photo);
        mImageVideo = findViewById(R.id.menu_video);
        mImageAudio = findViewById(R.id.menu_audio);
        mImageTextBox = findViewById(R.id.menu_textbox);
        mImageCancel = findViewById(R.id.menu_cancel);
        mImagePaintColor = findViewById(R.id.paint_color);
        mImagePaintSize = findViewById(R.id.paint_size);
        mImagePaintClear = findViewById(R.id.paint_clear);
        ImageButton mPaintReverse = findViewById(R.id.paint_revoke);
        ImageButton mPaintCancel = findViewById(R.id.paint_cancel);
        mColorButton = findViewById(R.id.img_color_button);
        mImgSize = findViewById(R.id.img_size);
        mSizeDes = findViewById(R.id.text_size_des);
        mColorRoot = findViewById(R.id.paint_color_root);
        mSizeRoot = findViewById(R.id.paint_size_root);
        mClearRoot = findViewById(R.id.paint_clear_root);
        mRevokeRoot = findViewById(R.id.paint_revoke_root);
        mCanCleRoot = findViewById(R.id.paint_cancel_root);

        mImageTool.setOnClickListener(this);
        mImagePaint.setOnClickListener(this);
        mImageText.setOnClickListener(this);
        mImagePhoto.setOnClickListener(this);
        mImageVideo.setOnClickListener(this);
        mImageAudio.setOnClickListener(this);
        mImageTextBox.setOnClickListener(this);
        mImageCancel.setOnClickListener(this);

        mImagePaintColor.setOnClickListener(this);
        mImagePaintSize.setOnClickListener(this);
        mImagePaintClear.setOnClickListener(this);
        mPaintReverse.setOnClickListener(this);
        mPaintCancel.setOnClickListener(this);
        // Leaves the note and paint button sets hidden until the tool button expands them.
        resetRightMenu();
    }

    private void initWebMenu() {
        mWebTool = findViewById(R.id.menu_web);
        mWebContainer = findViewById(R.id.ll_web_container);
        mWebContent = findViewById(R.id.ll_web_content);
        recyclerViewWeb = findViewById(R.id.rv_web);
        mArrowUp = findViewById(R.id.iv_arrow_up);
        mArrowDown = findViewById(R.id.iv_arrow_down);
        datas = new ArrayList<>();

        UserConfig userConfig = ShhConfigInfoManager.INSTANCE.getUserConfigFromMMKV();
        // One entry per configured third-party item; without user config the list stays empty and
        // the web button is hidden.
        if (null != userConfig) {
            for (UserConfig.ThirdPartConfig thirdPartConfig : userConfig.getThirdPartConfig()) {
                datas.add(new WebItemBean(thirdPartConfig.getIcon_url(), thirdPartConfig.getTitle(), false, thirdPartConfig.getUrl()));
            }
        }

        if (datas.isEmpty()) {
            mWebTool.setVisibility(View.GONE);
        } else {
            mWebTool.setVisibility(View.VISIBLE);
            mWebTool.setOnClickListener(this);
            // Up to three entries size the list to its content; more show the arrows and fix the
            // list at 180 dp, e.g. 360 px at density 2.
            if (datas.size() <= 3) {
                mArrowUp.setVisibility(View.GONE);
                mArrowDown.setVisibility(View.GONE);
            } else {
                mArrowUp.setVisibility(View.VISIBLE);
                mArrowDown.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics()));
                recyclerViewWeb.setLayoutParams(params);
            }
            webItemAdapter = new WebItemAdapter(datas, onItemClickListener);
            recyclerViewWeb.setAdapter(webItemAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click goes through all handlers, and each acts only on its own view ids;
        // rightMenuEvent's fast-click check therefore sees every click and only stops its own
        // branch, not the handlers after it.
        footMenuEvent(v);
        headMenuEvent(v);
        leftMenuEvent(v);
        rightMenuEvent(v);
        paintEvent(v);
        colorViewEvent(v);
        sizeViewEvent(v);
        eraserViewEvent(v);
        lineNoteViewEvent(v);
    }

    private void lineNoteViewEvent(View v) {
        // Copy puts the selected text on the clipboard, then clears the selection and hides the
        // menu.
        if (v.getId() == R.id.ll_note_copy) {
            //复制到粘贴板
            ClipBoardUtils.setClipboard(this, mLineAnnotationInfo.getContent());
            //关闭文本选中状态并释放资源
            mPdfView.consumeSelectTextData();
            dismissPop();
        } else if (v.getId() == R.id.ll_note_line) {
            // Line opens the line dialog with the last type and colour, 0 and blue by default; its
            // result comes back through addLineAnnotation, which still reads mLineAnnotationInfo
            // since dismissLineContent does not clear it.
            dismissLineContent();
            final int lastLineType = MMKV.mmkvWithID("data").getInt("last_line_type", 0);
            final int lastLineColor = MMKV.mmkvWithID("data").getInt("last_line_color", ConstantUtil.getColor(R.color.color_blue));
            DialogPlusUtils.getInstance().showCommonLineDialog(true, this, lastLineType, lastLineColor, this);
        }
    }

    private void dismissLineContent() {
        // Hides the bars, the text selection and the selection menu together before a dialog
        // opens.
        mHeadBar.setVisibility(View.GONE);
        mFootBar.setVisibility(View.GONE);
        mPdfView.consumeSelectTextData();
        dismissPop();
    }

    private void eraserViewEvent(View v) {
        // The eraser popup's close button also turns erase mode off.
        if (v.getId() == R.id.paint_eraser_clear) {
            if (mEraserPop != null) {
                mEraserPop.dismiss();
                mPdfView.closeEraseMode();
            }
        }
    }

    private void leftMenuEvent(View v) {
        if (v.getId() == R.id.book_catalog_iv_close) {
            //打开或关闭目录页面
            showHideBookCatalog();
        } else if (v.getId() == R.id.mGotoPage) {
            // An empty field only closes the drawer and keyboard.
            if (!TextUtils.isEmpty(mEtCatalog.getEditableText().toString())) {
                int pageIndex = Integer.parseInt(mEtCatalog.getEditableText().toString());
                // Entries above the last page's hint index are rejected with a toast and the field
                // is cleared.
                if (pageIndex > ShhBookMetaDataManager.INSTANCE.getHintIndex(mPdfView.getPageCount() - 1)) {
                    ToastUtil.showToast(getResources().getString(R.string.pageindex_outof_bound));
                    mEtCatalog.setText("");
                    return;
                }
                if (pageIndex == 0) {
                    jump2Page(0, JumpPageType.INDEX.getCode());
                } else {
                    // Non-zero entries map to a real page index; in double display that index is
                    // halved, e.g. real index 9 goes to spread 4.
                    jump2Page(
                            mPdfView.isSingleDisplay() ? ShhBookMetaDataManager.INSTANCE.getRealIndex(pageIndex) :
                                    ShhBookMetaDataManager.INSTANCE.getRealIndex(pageIndex) / 2, JumpPageType.INDEX.getCode());
                }
                // The hint keeps what the user typed, not the page reached.
                mEtCatalog.setHint(pageIndex + "/" + ShhBookMetaDataManager.INSTANCE.getHintIndex(mPdfView.getPageCount() - 1));
            }
            mEtCatalog.setText("");
            mDrawerLayout.closeDrawers();
            KeyBoardUtils.closeKeyboard(mEtCatalog, ShhBaseApplication.getInstance());
        }
    }

    private void headMenuEvent(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_page_mode) {
            // The button's selected state is flipped before changePageMode so it tracks the
            // display mode.
            v.setSelected(!v.isSelected());
            changePageMode();
        } else if (v.getId() == R.id.img_hide) {
            // 隐藏头部与底部菜单，切换批注显示状态
            dismissLineContent();
            // Hides the bars and selection first, then toggles whether notes are shown.
            setAllAnnotationState(v);
        }
    }

    private void setAllAnnotationState(View v) {
        if (v == null) {
            return;
        }
        // The button's selected state is the single record of whether notes are hidden; callers
        // pass mImgHide so the state stays in one place.
        v.setSelected(!v.isSelected());
        Map<String, String> params = new HashMap(4);
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        params.put("book_eTextBook_page", mPdfView.getCurrentPageIndex() + "");
        params.put("app_event_triggerWay", "0");
        // Hidden: all annotations disappear, the floating show-notes button appears and the note
        // tools collapse and hide.
        if (v.isSelected()) {// 隐藏
            mPdfView.dismissAllAnnotations();
            mImgShowNote.setVisibility(View.VISIBLE);
            resetRightMenu();
            mImageTool.setVisibility(View.GONE);
            params.put("book_note_hide", "1");
        } else {
            mPdfView.showAllAnnotations();
            mImgShowNote.setVisibility(View.GONE);
            // Shown: the tool button comes back only in single-page display, since note tools are
            // not offered on spreads.
            if (mPdfView.isSingleDisplay()) {
                mImageTool.setVisibility(View.VISIBLE);
            }
            params.put("book_note_hide", "0");
        }
        ShhLogManager.INSTANCE.addLogByOperation
                (LogEventCode.event_book_hideNote.getCode(), params, true);
    }

    private void changePageMode() {
        Map<String, String> params = new HashMap(4);
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        params.put("book_eTextBook_page", mPdfView.getCurrentPageIndex() + "");
        params.put("app_event_triggerWay", "0");
        // Switching to double pages collapses an expanded tool menu and hides the tool button.
        if (mPdfView.isSingleDisplay()) {//双页
            mPdfView.setDisplayDouble();
            if (isSpread) {
                resetRightMenu();
            }
            mImageTool.setVisibility(View.GONE);
            params.put("book_eTextBook_isDouble", "1");
        } else {//单页
            // Switching to single pages shows the tool button only when notes are visible, i.e.
            // the show-notes button is gone.
            if (mImgShowNote.getVisibility() == View.GONE) {
                mImageTool.setVisibility(View.VISIBLE);
            }
            mPdfView.setDisplaySingle();
            params.put("book_eTextBook_isDouble", "0");
        }
        ShhLogManager.INSTANCE.addLogByOperation(
                LogEventCode.event_book_changeDoublePage.getCode(), params, true);
    }

    private void footMenuEvent(View v) {
        if (v.getId() == R.id.layout_catalog) {
            //打开或关闭目录页面
            showHideBookCatalog();
        } else if (v.getId() == R.id.layout_note) {
            // The note list needs single-page display and visible notes, so both are forced before
            // the panel opens.
            if (!mPdfView.isSingleDisplay()) {
                mPdfView.setDisplaySingle();
                mImgPageMode.setSelected(false);
            }
            // GONE visibility in BaseInfoManager means all annotations are hidden.
            if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
                setAllAnnotationState(mImgHide);
            }
            resetRightMenu();
            showNoteView();
        }
    }

    private void showBookCurrentRes() {
        // Only the resource panel stays visible in the side container, opened for the current page
        // and logged.
        mHeadBar.setVisibility(View.GONE);
        mFootBar.setVisibility(View.GONE);
        mShhNoteView.setVisibility(View.GONE);
        mShhAirClassView.setVisibility(View.GONE);
        mShhBookResView.setVisibility(View.VISIBLE);
        mNoteContainer.setVisibility(View.VISIBLE);
        mShhBookResView.open(mPdfView.getCurrentPageIndex());
        ShhLogManager.INSTANCE.saveResListLog(mPdfView.getCurrentPageIndex(), true);
    }

    private void showBookAirClass() {
        // Only the air class panel stays visible; its content is loaded by the page-change
        // callback and judgePageTitleChange.
        mHeadBar.setVisibility(View.GONE);
        mFootBar.setVisibility(View.GONE);
        mShhNoteView.setVisibility(View.GONE);
        mShhBookResView.setVisibility(View.GONE);
        mShhAirClassView.setVisibility(View.VISIBLE);
        mNoteContainer.setVisibility(View.VISIBLE);
    }

    private void gotoExercise() {
        // The exercise URL plus the page's extension parameters is encoded into the redirect
        // template; without a configured URL only a toast appears.
        if (!TextUtils.isEmpty(ShhConfigInfoManager.INSTANCE.getExerciseUrl())) {
            startActivity(new Intent(getApplicationContext(),
                    WebViewActivity.class)
                    .putExtra("URL",
                            String.format(ShhGeniusWeb.getRedirect(),
                                    URLEncoder.encode(ShhConfigInfoManager.INSTANCE.getExerciseUrl()
                                            + ShhBookMetaDataManager.INSTANCE.getExtendsParams(mPdfView.getCurrentPageIndex(), false,
                                            ShhConfigInfoManager.INSTANCE.getExerciseUrl()))))
                    .putExtra("header", ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect"))
                    .putExtra("extra_is_in_book", true));
        } else {
            ToastUtil.showToast(R.string.no_exercise);
        }
    }

    private void showNoteView() {
        if (mShhNoteView == null) {
            return;
        }
        // Closes the catalog, hides the bars and other panels, clears note selection and the
        // catalog-click marker, then reloads and shows the note list.
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        mHeadBar.setVisibility(View.GONE);
        mFootBar.setVisibility(View.GONE);
        mShhBookResView.setVisibility(View.GONE);
        mShhAirClassView.setVisibility(View.GONE);
        NoteManagerHelper.getInstance().clearAllSelector();
        ShhBookMetaDataManager.INSTANCE.setCatalogByClick("");
        mShhNoteView.dataSetChanged();
        mShhNoteView.setVisibility(View.VISIBLE);
        mNoteContainer.setVisibility(View.VISIBLE);
        ShhLogManager.INSTANCE.saveNoteListLog(mPdfView.getCurrentPageIndex(), true);
    }

    private void showHideBookCatalog() {
        // Opening the catalog hides any open side panel and refreshes the list so its highlight
        // matches the current page.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
            if (null != mShhNoteView && mNoteContainer.getVisibility() == View.VISIBLE) {
                mNoteContainer.setVisibility(View.GONE);
            }
            if (null != recyclerViewCatery.getAdapter()) {
                recyclerViewCatery.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void paintEvent(View v) {
        // Each popup request closes the other paint popups first, so at most one is open.
        if (v.getId() == R.id.paint_cancel) {
            closePaintMode();
        } else if (v.getId() == R.id.paint_color) {
            dismissAllPaintWindow();
            showTextColorView();
        } else if (v.getId() == R.id.paint_size) {
            dismissAllPaintWindow();
            showTextSizeView();
        } else if (v.getId() == R.id.paint_clear) {
            dismissAllPaintWindow();
            showTextEraserMenu();
        } else if (v.getId() == R.id.paint_revoke) {
            // Undoes the last free-brush stroke on the view.
            mPdfView.revokeFreeBrush();
        }
    }

    private void closePaintMode() {
        // Does nothing outside paint mode; otherwise restores the note tools, closes paint popups
        // and leaves brush mode. The page-change callback calls it too.
        if (!isPaintMode) {
            return;
        }
        showCommonMenu();
        resetPaintView();
        mPdfView.closeFreeBrushMode();
    }

    private void dismissAllPaintWindow() {
        // Closing the eraser popup also turns erase mode off, so erasing never continues without
        // its menu.
        if (mColorPop != null && mColorPop.isShowing()) {
            mColorPop.dismiss();
        }
        if (mSizePop != null && mSizePop.isShowing()) {
            mSizePop.dismiss();
        }
        if (mEraserPop != null && mEraserPop.isShowing()) {
            mEraserPop.dismiss();
            mPdfView.closeEraseMode();
        }
    }

    private void resetPaintView() {
        // Same three popups closed as dismissAllPaintWindow; used when panels close and when the
        // right menu resets.
        if (mColorPop != null && mColorPop.isShowing()) {
            mColorPop.dismiss();
        }
        if (mSizePop != null && mSizePop.isShowing()) {
            mSizePop.dismiss();
        }
        if (mEraserPop != null && mEraserPop.isShowing()) {
            mEraserPop.dismiss();
            mPdfView.closeEraseMode();
        }
    }

    private void showTextEraserMenu() {
        // A new popup is built on every open, replacing the field; only the newest one can be
        // dismissed through it.
        View view = View.inflate(this, R.layout.paint_eraser, null);
        initEraserView(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int heigth = view.getMeasuredHeight();
        int widthPixelsDis = mImagePaintClear.getMeasuredWidth();
        mEraserPop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mEraserPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mEraserPop.setTouchable(true);
        mEraserPop.setFocusable(false);
        mEraserPop.setAnimationStyle(R.style.showPopupAnimation);
        mEraserPop.setOutsideTouchable(false);
        // The offsets put the popup above the button with right edges aligned: a 300 px popup over
        // a 100 px button is moved 200 px left and up by its height.
        mEraserPop.showAsDropDown(mImagePaintClear, -(width - widthPixelsDis), -heigth);
    }

    private void initEraserView(View view) {
        ImageButton mClear = view.findViewById(R.id.paint_eraser_clear);
        TextView mNormal = view.findViewById(R.id.tv_eraser_normal);
        // Each newly built eraser menu starts with normal erase off.
        mNormal.setSelected(false);
        TextView mAll = view.findViewById(R.id.tv_eraser_all);
        mAll.setOnClickListener(v -> {
            mPdfView.clearAllFreeBrush();
        });
        // The selected flag tracks erase mode: tap once to erase single strokes, again to stop.
        mNormal.setOnClickListener(v -> {
            if (v.isSelected()) {
                mPdfView.closeEraseMode();
            } else {
                mPdfView.openEraseMode();
            }
            v.setSelected(!v.isSelected());
        });
        mClear.setOnClickListener(this);
    }

    /**
     * Parallel arrays: index 0 is the thickest stroke at 20 and index 3 the thinnest at 5; the
     * default index 2 draws at 10.
     */
    private String[] thickness = {"特粗", "中粗", "普通", "极细"};
    private float[] lineSize = new float[]{20, 15, 10, 5,};
    private int mCurrentSizeIndex = 2;

    private void sizeViewEvent(View v) {
        int index;
        // Row ids map to indices 0 to 3 of the size arrays; the close button only dismisses, and
        // any other view gives -1 and leaves the size as it is.
        if (v.getId() == R.id.ll_max) {
            index = 0;
        } else if (v.getId() == R.id.ll_mid) {
            index = 1;
        } else if (v.getId() == R.id.ll_com) {
            index = 2;
        } else if (v.getId() == R.id.ll_min) {
            index = 3;
        } else {
            if (v.getId() == R.id.paint_size_iv) {
                if (mSizePop != null) {
                    mSizePop.dismiss();
                }
            }
            index = -1;
        }
        if (index == -1) {
            return;
        }
        mCurrentSizeIndex = index;
        // The new width applies to strokes drawn from now on, and the label shows the matching
        // thickness name.
        BaseInfoManager.getInstance().setPaintWidth(lineSize[mCurrentSizeIndex]);
        mSizeDes.setText(thickness[mCurrentSizeIndex]);
        showSelectTextSizeView();
    }

    private void showSelectTextSizeView() {
        // Needs the size popup's dot views, which initSizeView binds; the chosen size's dot takes
        // the current colour and the rest are black.
        resetTextSizeView();
        if (mCurrentSizeIndex == 0) {
            mIvMax.setImageResource(ids[mCurrentColorIndex]);
        } else if (mCurrentSizeIndex == 1) {
            mIvMid.setImageResource(ids[mCurrentColorIndex]);
        } else if (mCurrentSizeIndex == 2) {
            mIvNormal.setImageResource(ids[mCurrentColorIndex]);
        } else if (mCurrentSizeIndex == 3) {
            mIvMin.setImageResource(ids[mCurrentColorIndex]);
        }
    }

    private void resetTextSizeView() {
        mIvMax.setImageResource(R.drawable.round_black);
        mIvMid.setImageResource(R.drawable.round_black);
        mIvNormal.setImageResource(R.drawable.round_black);
        mIvMin.setImageResource(R.drawable.round_black);
    }

    /**
     * Dot icons in the same red-to-purple order as mCurrentColorIndex and the line colour table.
     */
    private int[] ids = {
            R.drawable.round_red,
            R.drawable.round_yellow,
            R.drawable.round_green,
            R.drawable.round_blue,
            R.drawable.round_purple
    };

    private void colorViewEvent(View v) {
        int index;
        // Swatch ids map to colour indices 0 to 4; the close button only dismisses, and other
        // views leave the colour as it is.
        if (v.getId() == R.id.rel_red) {
            index = 0;
        } else if (v.getId() == R.id.rel_yellow) {
            index = 1;
        } else if (v.getId() == R.id.rel_green) {
            index = 2;
        } else if (v.getId() == R.id.rel_blue) {
            index = 3;
        } else if (v.getId() == R.id.rel_purple) {
            index = 4;
        } else {
            if (v.getId() == R.id.paint_color_iv_colour) {
                if (mColorPop != null) {
                    mColorPop.dismiss();
                }
            }
            index = -1;
        }
        if (index == -1) {
            return;
        }
        mCurrentColorIndex = index;
        // The paint colour, the colour button and the size button all switch to the chosen colour,
        // and the tick moves to it.
        BaseInfoManager.getInstance().setPaintColor(GeniusConstant.ANNOTATION_LINE_COLOR_TYPE[mCurrentColorIndex]);
        mColorButton.setImageResource(ids[mCurrentColorIndex]);
        showSelectColor();
        mImgSize.setImageResource(ids[mCurrentColorIndex]);
    }

    private void showSelectColor() {
        // Needs the colour popup's tick views, bound by initColorView; only the tick for the
        // current colour is shown.
        resetColorView();
        if (mCurrentColorIndex == 0) {
            mImgRed.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 1) {
            mImgYellow.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 2) {
            mImgGreen.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 3) {
            mImgBlue.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 4) {
            mImgPurple.setVisibility(View.VISIBLE);
        }
    }

    private void resetColorView() {
        mImgRed.setVisibility(View.INVISIBLE);
        mImgYellow.setVisibility(View.INVISIBLE);
        mImgGreen.setVisibility(View.INVISIBLE);
        mImgBlue.setVisibility(View.INVISIBLE);
        mImgPurple.setVisibility(View.INVISIBLE);
    }

    /**
     * True between opening brush mode and closeDrawing via closePaintMode or resetRightMenu; the
     * PDF tap handler ignores taps while it is set.
     */
    private boolean isPaintMode = false;

    private void rightMenuEvent(View v) {
        // Within 500 ms of the previous click the action is refused, and the RadioGroup's
        // automatic check is undone by re-checking the last accepted button and unchecking this
        // one.
        if (isRightMenuFastClick()) {
            if (lastClickView != null) {
                if (lastClickView instanceof RadioButton) {
                    ((RadioButton) lastClickView).setChecked(true);
                }
                if (v instanceof RadioButton) {
                    ((RadioButton) v).setChecked(false);
                }
            }
            return;
        } else {
            // Only accepted clicks are remembered as the button to fall back to.
            lastClickView = v;
        }
        if (v.getId() == R.id.menu_tool) {
            // The tool button hides the selection, toggles the bars, expands the note tools and
            // collapses the web list.
            dismissLineContent();
            toggleHeadAndFootViewVisibility();
            showCommonMenu();
            hideWebMenu();
        } else if (v.getId() == R.id.menu_web) {
            // The web button first collapses the note and paint tools, then toggles its own list.
            resetRightMenu();
            if (isWebMenuSpread) {
                hideWebMenu();
            } else {
                showWebMenu();
            }
        } else if (v.getId() == R.id.menu_paint) {
            // Starting to paint drops any pending note placement.
            if (curNoteTypeId != 0) {
                cancleNoteAdd();
            }
            // Paint mode needs the shared 1 s throttle and a loaded page; the view refuses brush
            // mode while another operation is active, which gives the toast.
            if (operateTimeTip() && !mPdfView.isLoading()) {
                if (mPdfView.openFreeBrushMode()) {
                    dismissLineContent();
                    showPaintMenu();
                    isPaintMode = true;
                    // No note type stays checked while painting.
                    mNoteMenuGroup.clearCheck();
                } else {
                    ToastUtil.showToast("请你先关闭其他操作！");
                }
            }
        } else if (v.getId() == R.id.menu_cancel) {
            cancleNoteAdd();
            resetRightMenu();
        } else if (v.getId() == R.id.img_show_note) {
            setAllAnnotationState(mImgHide);
        } else if (v.getId() == R.id.menu_text || v.getId() == R.id.menu_photo
                || v.getId() == R.id.menu_video || v.getId() == R.id.menu_audio
                || v.getId() == R.id.menu_textbox) {
            // Tapping the pending note type again cancels placement instead of restarting it.
            if (curNoteTypeId == v.getId()) {
                cancleNoteAdd();
                return;
            }
            startNoteAdd(v.getId());
        }
    }

    private void showWebMenu() {
        isWebMenuSpread = true;
        mWebContent.setVisibility(View.VISIBLE);
        mWebContainer.setBackgroundResource(R.drawable.bg_web_shape);
    }

    @SuppressLint("ResourceAsColor")
    private void hideWebMenu() {
        isWebMenuSpread = false;
        mWebContent.setVisibility(View.GONE);
        mWebContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    private void startNoteAdd(int viewId) {
        // The "choose a position" hint is shown only if it is not already showing, so switching
        // note type keeps one hint.
        if (null == addNotePopWindow || !addNotePopWindow.isShowing()) {
            addNotePopWindow = PopWindowUtils.getInstance().showTextNormalPopWindow(this,
                    getResources().getString(R.string.select_add_position), note_content);
        }
        curNoteTypeId = viewId;
        // Scrolling is off while a note type is pending so the next tap lands on the page, and the
        // side container is told to intercept.
        mPdfView.setCanScroll(false);
        if (mHeadBar != null && mHeadBar.getVisibility() == View.VISIBLE) {
            mHeadBar.setVisibility(View.GONE);
            mFootBar.setVisibility(View.GONE);
        }
        mNoteContainer.setmIsIntercept(true);
    }

    private void cancleNoteAdd() {
        // Reverses startNoteAdd: hint closed, type cleared, scrolling back on, no radio button
        // checked and the container stops intercepting.
        if (null != addNotePopWindow) {
            addNotePopWindow.dismiss();
        }
        curNoteTypeId = 0;
        mPdfView.setCanScroll(true);
        mNoteMenuGroup.clearCheck();
        mNoteContainer.setmIsIntercept(false);
    }

    /**
     * Shared by annotation taps and paint-mode entry: opening an annotation also blocks entering
     * paint mode for the next second, and the other way round.
     */
    long limitTime = 0;

    // 两次操作间隔超过1秒才允许执行
    private boolean operateTimeTip() {
        // With limitTime 10 000, a call at 10 800 returns false and leaves limitTime as it is; a
        // call at 11 001 returns true and moves limitTime to 11 001.
        if (System.currentTimeMillis() - limitTime > 1000) {
            limitTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private void showTextSizeView() {
        // Built fresh on each open like the eraser menu, right-aligned above the size button.
        View view = View.inflate(this, R.layout.paint_size, null);
        initSizeView(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int heigth = view.getMeasuredHeight();
        int widthPixelsDis = mImagePaintSize.getMeasuredWidth();
        mSizePop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mSizePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mSizePop.setTouchable(true);
        mSizePop.setFocusable(false);
        mSizePop.setAnimationStyle(R.style.showPopupAnimation);
        mSizePop.setOutsideTouchable(false);
        mSizePop.showAsDropDown(mImagePaintSize, -(width - widthPixelsDis), -heigth);
    }

    private void initSizeView(View view) {
        LinearLayout mLlMax = view.findViewById(R.id.ll_max);
        LinearLayout mLlMid = view.findViewById(R.id.ll_mid);
        LinearLayout mLlCom = view.findViewById(R.id.ll_com);
        LinearLayout mLlMin = view.findViewById(R.id.ll_min);
        ImageView mSizeClose = view.findViewById(R.id.paint_size_iv);
        mIvMax = view.findViewById(R.id.iv_text_size_max);
        mIvMid = view.findViewById(R.id.iv_text_size_mid);
        mIvNormal = view.findViewById(R.id.iv_text_size_normal);
        mIvMin = view.findViewById(R.id.iv_text_size_min);
        mSizeClose.setOnClickListener(this);
        mLlMax.setOnClickListener(this);
        mLlMid.setOnClickListener(this);
        mLlCom.setOnClickListener(this);
        mLlMin.setOnClickListener(this);
        // Marks the current size as soon as the popup's views are bound.
        showSelectTextSizeView();
    }

    private void showTextColorView() {
        // Built fresh on each open, right-aligned above the colour button, with the current colour
        // ticked.
        View view = View.inflate(this, R.layout.paint_color, null);
        initColorView(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int heigth = view.getMeasuredHeight();
        int widthPixelsDis = mImagePaintColor.getMeasuredWidth();
        mColorPop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mColorPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mColorPop.setTouchable(true);
        mColorPop.setFocusable(false);
        mColorPop.setAnimationStyle(R.style.showPopupAnimation);
        mColorPop.setOutsideTouchable(false);
        mColorPop.showAsDropDown(mImagePaintColor, -(width - widthPixelsDis), -heigth);
        showSelectColor();
    }

    private void initColorView(View view) {
        mImgRed = view.findViewById(R.id.img_red);
        mImgYellow = view.findViewById(R.id.img_yellow);
        mImgGreen = view.findViewById(R.id.img_green);
        mImgBlue = view.findViewById(R.id.img_blue);
        mImgPurple = view.findViewById(R.id.img_purple);
        RelativeLayout mRelRed = view.findViewById(R.id.rel_red);
        RelativeLayout mRelYellow = view.findViewById(R.id.rel_yellow);
        RelativeLayout mRelGreen = view.findViewById(R.id.rel_green);
        RelativeLayout mRelBlue = view.findViewById(R.id.rel_blue);
        RelativeLayout mRelPurple = view.findViewById(R.id.rel_purple);
        ImageView mColorClose = view.findViewById(R.id.paint_color_iv_colour);
        mColorClose.setOnClickListener(this);
        mRelRed.setOnClickListener(this);
        mRelYellow.setOnClickListener(this);
        mRelGreen.setOnClickListener(this);
        mRelBlue.setOnClickListener(this);
        mRelPurple.setOnClickListener(this);
    }

    private static final int MENU_DELAY_TIME = 500;//右边菜单点击时间间隔500ms
    private View lastClickView;

    protected boolean isRightMenuFastClick() {
        long currentTime = System.currentTimeMillis();
        // The time updates on both paths, so a steady stream of clicks under 500 ms apart stays
        // blocked: clicks at 0, 400 and 800 ms refuse the second and third.
        if (currentTime - firstClickTime < MENU_DELAY_TIME) {
            firstClickTime = currentTime;//连续点击时同样更新时间
            return true;
        } else {
            firstClickTime = currentTime;
            return false;
        }
    }

    /**
     * Starts at 0, so the first click is never taken as fast.
     */
    private long firstClickTime;

    private void showCommonMenu() {
        // Leaves paint mode, makes hidden notes visible again and shows the note tools instead of
        // the paint tools.
        isPaintMode = false;
        if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
            setAllAnnotationState(mImgHide);
        }
        isSpread = true;
        mImageTool.setVisibility(View.GONE);
        setCommonMenu(View.VISIBLE);
        setPaintView(View.GONE);
        // Restores the colour and width from the current indices; the eraser's clearing is
        // separate.
        BaseInfoManager.getInstance().setPaintColor(GeniusConstant.ANNOTATION_LINE_COLOR_TYPE[mCurrentColorIndex]);
        BaseInfoManager.getInstance().setPaintWidth(lineSize[mCurrentSizeIndex]);
    }

    private void setCommonMenu(int visibility) {
        mImagePaint.setVisibility(visibility);
        mImageText.setVisibility(visibility);
        mImagePhoto.setVisibility(visibility);
        mImageVideo.setVisibility(visibility);
        mImageAudio.setVisibility(visibility);
        mImageTextBox.setVisibility(visibility);
        mImageCancel.setVisibility(visibility);
    }

    private void showPaintMenu() {
        mImageTool.setVisibility(View.GONE);
        setCommonMenu(View.GONE);
        setPaintView(View.VISIBLE);
    }

    private void setPaintView(int visibility) {
        mColorRoot.setVisibility(visibility);
        mSizeRoot.setVisibility(visibility);
        mClearRoot.setVisibility(visibility);
        mRevokeRoot.setVisibility(visibility);
        mCanCleRoot.setVisibility(visibility);
    }

    /**
     * True while the note tools are expanded; changePageMode collapses them before switching to
     * double pages.
     */
    private boolean isSpread = false;

    private void resetRightMenu() {
        isSpread = false;
        // The tool button returns only in single-page display with notes visible.
        if (mPdfView.isSingleDisplay()) {
            if (mImgShowNote.getVisibility() == View.GONE) {
                mImageTool.setVisibility(View.VISIBLE);
            }
        }
        // Both button sets collapse, paint popups close and paint mode ends.
        setCommonMenu(View.GONE);
        setPaintView(View.GONE);
        resetPaintView();
        isPaintMode = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MENU_REQUEST_CODE:
                // This request counts only when the result code also equals 100.
                if (resultCode != MENU_REQUEST_CODE) {
                    return;
                }
                if (mShhNoteView != null) {
                    // Opens the note panel tab chosen in the launched activity, 0 by default.
                    mShhNoteView.showFragmentByIndex(data.getIntExtra("result_index", 0));
                }

                try {
                    // Looks up the stored section for this book; if the current page lies outside
                    // its start and end pages, the view jumps to its first page, e.g. section
                    // pages 10 to 20 while on index 25 goes to index 9.
                    String title = MMKV.mmkvWithID("data").getString("current_index_title", "");
                    ShhCatalogItem last = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().
                            queryBuilder().where(ShhCatalogItemDao.Properties.Book_uuid.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                                    ShhCatalogItemDao.Properties.Title.eq(title)).unique();
                    if (null != last && !ShhBookMetaDataManager.INSTANCE.between(mPdfView.getCurrentPageIndex(),
                            last.getPdf_start_page(), last.getPdf_end_page())) {
                        mPdfView.goToPage(last.getPdf_start_page() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_PHOTO_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data != null) {
                    try {
                        Uri uri = data.getData();
                        if (null == uri) {
                            return;
                        }
                        // The file path is read from the DATA column of the picked image's URI;
                        // the cursor is closed even when reading fails.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (null != cursor) {
                            String path;
                            try {
                                cursor.moveToFirst();
                                int index = cursor.getColumnIndex(proj[0]);
                                path = cursor.getString(index);
                            } finally {
                                cursor.close();
                            }
                            // Files failing MediaUtil's size check are rejected with a toast.
                            if (!MediaUtil.isQualified(new File(path).length())) {
                                ToastUtil.showToast(R.string.insert_picture_tip_info);
                                return;
                            }
                            if (null != photoSelectListener) {
                                handleImagePath(path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAKE_PHOTO_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (null != photoSelectListener) {
                    // The camera writes to the file stored in photoSelectListener when permission
                    // was granted.
                    String path = photoSelectListener.getCaptureFile().getAbsolutePath();
                    if (!MediaUtil.isQualified(new File(path).length())) {
                        ToastUtil.showToast(R.string.insert_picture_tip_info);
                        return;
                    }
                    handleImagePath(path);
                }
                break;
            case SELECT_VIDEO_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) return;
                    // Picked and recorded videos go through the same size check; the listener then
                    // receives the URI.
                    String path = FileUtils.getPathFromUri(this, uri);
                    if (!MediaUtil.isQualified(new File(path).length())) {
                        ToastUtil.showToast(R.string.insert_video_tip_info);
                        return;
                    }
                    if (videoSelectListener != null) {
                        handleVideoPath(uri);
                    }
                }
                break;
            case CAPTURE_VIDEO_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) return;
                    String path = FileUtils.getPathFromUri(this, uri);
                    if (!MediaUtil.isQualified(new File(path).length())) {
                        ToastUtil.showToast(R.string.insert_video_tip_info);
                        return;
                    }
                    if (videoSelectListener != null) {
                        handleVideoPath(uri);
                    }
                }
                break;
            case SELECT_PHOTO:
                // Returning from this request reactivates the PDF view whatever the result code.
                setActive(true);
                break;
            default:
                break;
        }
    }

    public void setActive(boolean active){
        // The selection menu and selected text are cleared before the view changes state.
        dismissPop();
        mPdfView.consumeSelectTextData();
        mPdfView.setActive(active);
    }

    private void handleVideoPath(Uri uri) {
        // The path resolution happens before the finishing check, so only delivery is skipped for
        // a closing activity.
        String path = MediaUtil.getMediaPath(uri, null);
        if (bookDetailHandler.getActivity().isFinishing()) {
            return;
        }
        videoSelectListener.setMediaImageBitmap(path);
    }

    private void handleImagePath(final String path) {
        // A closing activity does not pass the image to the dialog.
        if (bookDetailHandler.getActivity().isFinishing()) {
            return;
        }
        photoSelectListener.setImageBitmap(path);
    }

    private AudioRecordPopWindow audioRecordPopWindow;

    /**
     * Back from the background, the popups restore themselves, system audio restarts only if
     * onPause saw it playing and its status reads 2, and an open note panel refreshes its list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (audioRecordPopWindow != null) {
            audioRecordPopWindow.returnFromDesktop();
        }
        if (playSystemRes != null) {
            playSystemRes.returnFromDesktop();
            if (playSystemRes.getPlayStatus() == 2
                    && isPreviewPopPlaying) {
                playSystemRes.startMediaPlayer();
            }
        }
        if (isSideViewDisplay()) {
            mShhNoteView.currentFragmentRefresh();
        }
    }

    /**
     * Activity切换到后台时暂停弹窗中的录音与播放
     */
    @Override
    protected void onPause() {
        // Records whether system audio was playing so onResume resumes only playback that the
        // pause stopped.
        super.onPause();
        if (audioRecordPopWindow != null) {
            audioRecordPopWindow.quitToDesktop();
        }
        if (playSystemRes != null) {
            playSystemRes.quitToDesktop();
            isPreviewPopPlaying = playSystemRes.isPlaying();
            if (isPreviewPopPlaying) {
                playSystemRes.pauseMediaPlayer();
            }
        }
    }

    /**
     * While either audio popup is showing, the activity drops every touch without dispatching it,
     * so the page and menus cannot react.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (playSystemRes != null && playSystemRes.isShowing()) {
            return false;
        } else if (audioRecordPopWindow != null && audioRecordPopWindow.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Jumps only when the tapped section differs from the stored one; the click is recorded so
     * isCatalogChanged uses it as the base section.
     */
    @Override
    public void onItemClick(int pageNumber) {
        if (geniusCatalogItemInfos != null) {
            ShhCatalogItem item = geniusCatalogItemInfos.get(pageNumber);
            if (!TextUtils.equals(MMKV.mmkvWithID("data").getString("current_index_title", ""), item.getTitle())) {
                ShhBookMetaDataManager.INSTANCE.setCatalogByClick(item.getTitle());
                MMKV.mmkvWithID("data").putString("current_index_title", geniusCatalogItemInfos.get(pageNumber).getTitle());
                NoteEvent noteEvent = new NoteEvent(NoteEvent.PAGE_TITLE_CHANGE);
                EventBus.getDefault().post(noteEvent);
                // Catalog pages are 1-based: start page 11 becomes index 10 in single display and
                // 5 in double display.
                if (mPdfView.isSingleDisplay()) {
                    mPdfView.goToPage(item.getPdf_start_page() - 1);
                } else {
                    mPdfView.goToPage((item.getPdf_start_page() - 1) / 2);
                }
            }
        }
        // Any tap closes the catalog drawer, even when no jump was needed.
        showHideBookCatalog();
    }

    /**
     * Creation callbacks from the note dialogs save the note for book_id on the current page;
     * ShhNoteManager then calls back into onNoteInsertOrReplace, which updates the view.
     */
    @Override
    public void addAnnotation(int annotationType, String filePath, String content, List<String> startPoints, List<String> endPoints) {
        ShhNoteManager.addAnnotation(book_id, annotationType, filePath, content, mPdfView.getCurrentPageIndex(), startPoints, endPoints, this);
    }

    @Override
    public void addHasPositionAnnotation(int annotationType, String filePath, String content,
                                         List<String> startPoints, List<String> endPoints,
                                         PointF point) {
        ShhNoteManager.addAnnotation(book_id, annotationType, filePath, content, mPdfView.getCurrentPageIndex(),
                startPoints, endPoints, point, this);
    }

    @Override
    public void addTextBoxAnnotation(int annotationType, String filePath, String title, String content,
                                     List<String> startPoints, List<String> endPoints, PointF point, int framex, int framey, int framew, int frameh) {
        ShhNoteManager.addTextBoxAnnotation(book_id, annotationType, filePath, title, content,
                mPdfView.getCurrentPageIndex(), startPoints, endPoints, point,
                framex, framey, framew, frameh, this);
    }

    /**
     * Only ShhNoteInfo updates are saved; other annotation types are ignored.
     */
    @Override
    public <T extends AnnotationInfo> void updateAnnotation(T annotationInfo) {
        if (annotationInfo instanceof ShhNoteInfo) {
            ShhNoteInfo shhNoteInfo = (ShhNoteInfo) annotationInfo;
            ShhNoteManager.updateAnnotationPostil(shhNoteInfo, this);
        }
    }

    /**
     * Deletes by note id and, for ShhNoteInfo, also records the deletion log through
     * onNotesDeleted.
     */
    @Override
    public <T extends AnnotationInfo> void deleteAnnotationInfo(T deletedInfo) {
        ShhNoteManager.deleteAnnotation(deletedInfo.getNoteId(), this);
        if (deletedInfo instanceof ShhNoteInfo) {
            ShhNoteInfo noteInfo = (ShhNoteInfo) deletedInfo;
            List<ShhNoteInfo> noteInfos = new ArrayList<>();
            noteInfos.add(noteInfo);
            onNotesDeleted(noteInfos);
        }
    }

    @Override
    public void addLineAnnotation(int annotationType, int noteColor, String postil, List<String> baseColumn, List<String> relatedCloums) {
        // 关闭划线菜单
        dismissPop();
        // The line note takes the text, areas and clipped screen rectangle of the selection
        // captured by showPop, with the dialog's type, colour and postil.
        ShhNoteManager.addLineAnnotation(book_id, noteColor, annotationType, 0, postil, baseColumn, relatedCloums,
                mPdfView.getCurrentPageIndex(), mLineAnnotationInfo.getContent(),
                mLineAnnotationInfo.getSelectAreas(), mLineAnnotationInfo.getDisplayAreas(), lineRectF, this);
    }

    @Override
    public void addLinkAnnotation(int annotationType, String filePath, String content, String url, String title, int width, int height) {
        // The width and height received are used as the link's screen point and converted with the
        // system-resource offset before saving.
        PointF realPoint = getResRealPoint(width, height, true);
        ShhNoteManager.addLinkAnnotation(book_id, annotationType, filePath, content, url, title, mPdfView.getCurrentPageIndex(),
                realPoint, this);
    }

    /**
     * Full rebuild: all annotations are hidden, the list is reloaded from the database, each note
     * gets its icon, system resources are loaded and converted, and the view gets the combined
     * list before showing it again.
     */
    @Override
    public void refreshPDFAnnotation() {
        if (mPdfView != null) {
            // 隐藏全部批注，加载数据重绘
            mPdfView.dismissAllAnnotations();
            // Clearing first keeps the list free of duplicates across rebuilds.
            annotationInfoList.clear();
            annotationInfoList.addAll(ShhNoteManager.queryShhNoteInfoInBook(book_id));
            for (AnnotationInfo info : annotationInfoList) {
                info.setResDrawable(ShhConstantUtil.getSelectorDrawable(info.getType(), ((ShhNoteInfo) info).getFile_type()));
            }
            // 加入系统资源批注
            sysAnnotationInfoList = ShhBookResManager.INSTANCE.queryGeniusFingerReaderInfos(ShhBookUtil.INSTANCE.getCurrentBookUUid());
            // Converts the loaded finger-reader items in place before they are added to the list.
            ShhBookResManager.INSTANCE.convert2ShhGeniusFingerReaders(sysAnnotationInfoList);
            annotationInfoList.addAll(sysAnnotationInfoList);
            // 添加批注数据
            mPdfView.setAnnotationData(annotationInfoList);
            mPdfView.showAllAnnotations();
        }
    }

    /**
     * 根据id获取批注
     */
    public AnnotationInfo getAnnotationInfoById(long id) {
        // Never returns null: an id not in the list yields a new empty AnnotationInfo.
        AnnotationInfo getAnnotationInfo = new AnnotationInfo();
        if (annotationInfoList.size() > 0) {
            for (AnnotationInfo annotationInfo : annotationInfoList) {
                if (annotationInfo.getNoteId() == id) {
                    getAnnotationInfo = annotationInfo;
                    break;
                }
            }
        }
        return getAnnotationInfo;
    }

    /**
     * operateState 2 deletes, 1 updates and 0 adds, matching onNoteDeleted and
     * onNoteInsertOrReplace; hidden notes are made visible first so the change can be seen.
     */
    @Override
    public <T extends AnnotationInfo> void refreshPDFAnnotation(int operateState, long id, T AnnotationInfo) {
        // 如果笔记已隐藏则显示笔记
        if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
            setAllAnnotationState(mImgHide);
        }
        // The item to delete is found in the local list by id, removed from the view and the list,
        // and ShhNoteManager is told about deleted ShhNoteInfo notes.
        if (operateState == 2) {//删除后刷新
            // 获取待删除批注
            AnnotationInfo deleteInfo = getAnnotationInfoById(id);
            // 删除PDF批注
            mPdfView.deleteAnnotation(deleteInfo);
            // 批注列表删除
            annotationInfoList.remove(deleteInfo);
            // 批注数据同步更新
            if (AnnotationInfo instanceof ShhNoteInfo) {
                // Runs only when the passed item is a ShhNoteInfo.
                ShhNoteManager.handleNoteDeleted((ShhNoteInfo) AnnotationInfo);
            }
        } else if (operateState == 1) {//修改后刷新
            // 日志更新逻辑
            if (AnnotationInfo instanceof ShhNoteInfo) {
                ShhLogManager.INSTANCE.saveInsertOrReplaceNoteLog(AnnotationInfo.getPageIndex(), ((ShhNoteInfo) AnnotationInfo), false);
            }
            // 设置批注在数据库中的ID
            AnnotationInfo.setNoteId(id);
            // 刷新
            mPdfView.updateAnnotation(AnnotationInfo);
        } else if (operateState == 0) {//添加后刷新
            // New notes are logged and take their database id and type icon before being drawn.
            if (AnnotationInfo instanceof ShhNoteInfo) {
                ShhNoteInfo info = (ShhNoteInfo) AnnotationInfo;
                ShhLogManager.INSTANCE.saveInsertOrReplaceNoteLog(AnnotationInfo.getPageIndex(), info, true);
                // 设置批注ID与图标
                AnnotationInfo.setNoteId(info.getAnnotationId());
                AnnotationInfo.setResDrawable(ShhConstantUtil.getSelectorDrawable(
                        AnnotationInfo.getType(), info.getFile_type()));
            }
            // The view and annotationInfoList both gain the added item, keeping the two in step.
            mPdfView.addAnnotation(AnnotationInfo);
            annotationInfoList.add(AnnotationInfo);
        }
    }


    /**
     * 跳转到指定页
     */
    @Override
    public boolean jump2Page(int pageIndex, int type) {
        // 当前页与目标页相同
        if (mPdfView.getCurrentPageIndex() == pageIndex) {
            // Asking for the current page returns false without logging a jump.
            return false;
        }
        // A visible paint-cancel button means free-brush mode is on, and jumps are refused until
        // it ends.
        if (mCanCleRoot.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast("请您先退出自由画笔模式！");
            return false;
        }
        resetRightMenu();
        mPdfView.goToPage(pageIndex);
        // The logged page is read after goToPage.
        ShhLogManager.INSTANCE.addJumpPageLog(mPdfView.getCurrentPageIndex(), type);
        return true;
    }

    /**
     * 选中批注
     */
    @Override
    public <T extends AnnotationInfo> void onAnnotationSelected(T annotationInfo) {
        // A null selection is ignored.
        if (annotationInfo == null) {
            return;
        }
        mPdfView.onAnnotationSelected(annotationInfo);
    }

    private void initCatalogView() {
        geniusCatalogItemInfos = ShhBookMetaDataManager.INSTANCE.queryCatalogInfos(book_id);
        // Queries by book_id; an empty catalog hides the list and shows the empty notice.
        if (!geniusCatalogItemInfos.isEmpty()) {
            initCatalog();
            catalog_empty.setVisibility(View.GONE);
        } else {
            recyclerViewCatery.setVisibility(View.GONE);
            catalog_empty.setVisibility(View.VISIBLE);
        }
    }

    private void freeBrushOperation(AnnotationInfo annotationInfo) {
        // Brush strokes that were added, changed or removed are saved for book_id, with callbacks
        // coming back here.
        ShhNoteManager.freeBrushOperation(book_id, annotationInfo, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open note folder detail and consumes the key; otherwise note
            // selection is cleared and normal back handling runs.
            if (mShhNoteView != null && mShhNoteView.isFolderDetailShowing()) {
                mShhNoteView.dismissFolderDetail();
                return true;
            } else {
                NoteManagerHelper.getInstance().clearAllSelector();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        // Delivered on the main thread, so the view updates below are safe to make directly.
        int action = event.getAction();
        switch (action) {
            case NoteEvent.NOTE_MANAGER_REFRESH_PDF:
                int annotionFlag = event.getType();
                long annotationId = event.getParam();
                ShhNoteInfo shhNoteInfo = (ShhNoteInfo) event.what;
                // Deletions use the note's own annotation id; updates and adds use the id carried
                // in the event.
                if (annotionFlag == 2) {
                    refreshPDFAnnotation(annotionFlag, shhNoteInfo.getAnnotationId(), shhNoteInfo);
                } else if (annotionFlag == 1 || annotionFlag == 0) {
                    refreshPDFAnnotation(annotionFlag, annotationId, shhNoteInfo);
                }
                break;
            case NoteEvent.NOTES_IMPORT_DONE:
                refreshPDFAnnotation();
                break;
            case NoteEvent.IMPORT_SUCCESS:
                ShhNoteTransportUtil.NoteImportType noteImportType =
                        (ShhNoteTransportUtil.NoteImportType) event.what;
                List<ShhNoteInfo> notes = ShhNoteTransportUtil.INSTANCE.getImportedNotes();
                // The import is logged by source, shared or cloud, before the notes are merged.
                if (noteImportType == ShhNoteTransportUtil.NoteImportType.TYPE_SHARE) {
                    ShhLogManager.INSTANCE.saveImportShareNoteLog(notes);
                } else if (noteImportType == ShhNoteTransportUtil.NoteImportType.TYPE_CLOUD) {
                    ShhLogManager.INSTANCE.saveImportNoteLog(notes);
                }
                for (ShhNoteInfo shhNote : notes) {
                    ShhNoteInfo existShh = ShhNoteTransportUtil.INSTANCE.getSameNote(shhNote);
                    if (existShh != null) {
                        // 已有相同内容的笔记存在则更新
                        long noteId = existShh.getAnnotationId();
                        // A matching existing note keeps its id, is overwritten in the database
                        // and redrawn as a change.
                        shhNote.setAnnotationId(noteId);
                        ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().updateInTx(shhNote);
                        refreshPDFAnnotation(1, noteId, shhNote);
                    } else {
                        // 否则插入一条新笔记
                        long noteId = ShhBaseApplication.getInstance().getUserDaoSession()
                                .getShhNoteInfoDao().insertWithoutSettingPk(shhNote);
                        // A new note gets the id assigned on insert and is drawn as an addition.
                        shhNote.setAnnotationId(noteId);
                        refreshPDFAnnotation(0, noteId, shhNote);
                    }
                }
                // The import state is reset so the next import starts with no interrupt flag, no
                // notes and a count of zero.
                ShhNoteTransportUtil.INSTANCE.setInterrupt(false);
                ShhNoteTransportUtil.INSTANCE.setImportedNotes(new ArrayList<>());
                ShhNoteTransportUtil.INSTANCE.setImport_num(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        // The page is saved on every stop, under the same per-user, per-book key read by
        // resumeLastReadPage.
        super.onStop();
        if (null != ShhBookUtil.INSTANCE.getCurrentShhBook()) {
            MMKV.mmkvWithID(ShhUserManager.INSTANCE.getUserId() + ShhBookUtil.INSTANCE.getCurrentBookUUid())
                    .putInt("last_read_page_index", mPdfView.getCurrentPageIndex());
        }
    }

    @Override
    protected void onDestroy() {
        if (null != ShhBookUtil.INSTANCE.getCurrentShhBook()) {
            // 退出书籍日志
            Map<String, String> params = new HashMap(3);
            // Logs leaving the book with the page shown at exit and deletes the book file again.
            params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
            params.put("book_eTextBook_page", mPdfView.getCurrentPageIndex() + "");
            params.put("book_enterBook", "0");
            ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_book_enterBook.getCode(),
                    params, true);
            new File(mBookPath).delete();
        }
        // Cancelling stops a pending download run after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        shhWebViewFragment = null;
        super.onDestroy();
        // Unregistering stops event delivery, and the shared share type and startingDetail flag
        // return to their defaults.
        EventBus.getDefault().clearCaches();
        EventBus.getDefault().unregister(this);
        ShhConstant.CURRENT_SHARE_TYPE = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
        ShhBookUtil.INSTANCE.startingDetail = false;
    }

    @Override
    public void finish() {
        // The view and document release is posted to the handler, so it runs after the current
        // message; the popups are closed before the activity finishes.
        bookDetailHandler.post(() -> {
            if (null != mPdfView) {
                mPdfView.release();
            }
            if (null != ShhBookUtil.INSTANCE.getCurrentPDFDocument()) {
                ShhBookUtil.INSTANCE.getCurrentPDFDocument().release();
            }
        });
        closeDialog();
        super.finish();
    }

    private void closeDialog() {
        if (playSystemRes != null) {
            // Pauses audio that is still playing before the popup is dismissed and dropped.
            isPreviewPopPlaying = playSystemRes.isPlaying();
            if (isPreviewPopPlaying) {
                playSystemRes.pauseMediaPlayer();
            }
            playSystemRes.dismiss();
            playSystemRes = null;
        }

        if (audioRecordPopWindow != null) {
            // A recording in status 1 or 2 is closed without saving before the popup goes.
            if (audioRecordPopWindow.getStatus() == 1 ||
                    audioRecordPopWindow.getStatus() == 2) {
                audioRecordPopWindow.closeAudioWithOutSave();
            }
            audioRecordPopWindow.dismiss();
            audioRecordPopWindow = null;
        }
    }

    private boolean isPreviewPopPlaying;

    /**
     * 笔记刷新回调
     *
     * @param operation 操作名，新增还是修改
     * @param id        新增、修改后返回的id
     * @param ann       新增、修改后的笔记信息
     */
    @Override
    public void onNoteInsertOrReplace(long id, boolean operation, ShhNoteInfo ann) {
        // The open note panel's list is refreshed only when its current tab is the local-note
        // fragment.
        if (isSideViewDisplay()) {
            if (null != mShhNoteView.getCurrentNoteListFragment() && mShhNoteView.getCurrentNoteListFragment() instanceof ShhLocalNoteFragment) {
                mShhNoteView.currentFragmentRefresh();
            }
        }
        // operation true means a new note, redrawn as an addition (state 0); false means a
        // replaced one, redrawn as a change (state 1).
        refreshPDFAnnotation(!operation ? 1 : 0, id, ann);
    }

    /**
     * 删除笔记回调
     */
    @Override
    public void onNoteDeleted(ShhNoteInfo note) {
        // Null is ignored; an open note panel reloads, then the note leaves the page view.
        if (note == null) {
            return;
        }
        if (isSideViewDisplay()) {
            mShhNoteView.dataSetChanged();
        }
        refreshPDFAnnotation(2, note.getAnnotationId(), note);
    }

    /**
     * 笔记批量删除回调
     */
    @Override
    public void onNotesDeleted(List<ShhNoteInfo> deleteList) {
        // Only writes the in-book deletion log; the page view is updated by onNoteDeleted.
        if (deleteList != null) {
            ShhLogManager.INSTANCE.saveDeleteNoteLog(deleteList, DeleteNoteWay.IN_BOOK);
        }
    }

    /**
     * 获取当前页
     */
    public int getPageIndex() {
        // Returns 0 before the view exists.
        return mPdfView == null ? 0 : mPdfView.getCurrentPageIndex();
    }

    /**
     * 获取当前页大小
     */
    public PointF getCurrentPageSize() {
        // Size of the current page as the PDF view reports it.
        return mPdfView.getPageSize(mPdfView.getCurrentPageIndex());
    }

    /**
     * 将拓展资源转换为系统资源批注
     */
    public void extras2GeniusNoteInfos(List<GeniusExtrasInfo> data) {
        // Builds the notes on a pool thread and hands them to the handler, which passes them to
        // the view on its thread; a null list is ignored.
        if (null == data) {
            return;
        }
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(() -> {
            List<ShhNoteInfo> noteInfoList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                GeniusExtrasInfo extrasInfo = data.get(i);
                if (extrasInfo == null) {
                    continue;
                }
                ShhNoteInfo shhNoteInfo = new ShhNoteInfo();
                // Ids are the current time plus the item's position, so items built in one batch
                // never share an id.
                shhNoteInfo.setNoteId(System.currentTimeMillis() + i);
                // Type 307 with the system flag routes a later tap to the extension branch of
                // handleAnnotation.
                shhNoteInfo.setType(307);
                shhNoteInfo.setSystemRes(true);
                // Resource pages are 1-based, so page 1 lands on index 0.
                shhNoteInfo.setPageIndex(extrasInfo.getPage() - 1);
                shhNoteInfo.setResPath(extrasInfo.getAct_url());
                shhNoteInfo.setResDrawable(ConstantUtil.getExtraDrawable(extrasInfo.getIcon_url()));
                shhNoteInfo.setRelativeWidth(extrasInfo.getPageWidth());
                shhNoteInfo.setRelativeHeight(extrasInfo.getPageHeight());
                // The position is the box centre: x 100 with width 40 gives 120.
                shhNoteInfo.setRelativePosition(new PointF(extrasInfo.getX() + (extrasInfo.getW() >> 1), extrasInfo.getY() + extrasInfo.getH() / 2));
                shhNoteInfo.setRelativeSize(new PointF(extrasInfo.getW(), extrasInfo.getH()));
                noteInfoList.add(shhNoteInfo);
            }
            // Stored before the message is sent so the handler reads the finished list.
            ShhBookUtil.INSTANCE.setExtra(noteInfoList);
            bookDetailHandler.sendEmptyMessage(ADD_EXTRAS);
        });
    }


    public void setNoteViewTitle(String title) {
        // Does nothing until the note panel exists.
        if (null != mShhNoteView) {
            mShhNoteView.setNoteViewTitle(title);
        }
    }

    @Override
    public void onNoteImportFinish(int totalNumber, int failNumber, int repeatNumber) {

    }

    public int getCurrentBookPageCount() {
        return mPdfView.getPageCount();
    }

    public int getCurrentPage() {
        return mPdfView.getCurrentPageIndex();
    }

    /**
     * An open side panel is the visible note container, whichever of the three panels it holds.
     */
    private boolean isSideViewDisplay() {
        return mNoteContainer.getVisibility() == View.VISIBLE;
    }

    public void openRes() {
        // Resources and air class need single-page display, so a spread is switched back first,
        // the page-mode button is deselected and the tools collapse.
        if (!mPdfView.isSingleDisplay()) {
            mPdfView.setDisplaySingle();
            mImgPageMode.setSelected(false);
        }
        resetRightMenu();
        showBookCurrentRes();
    }

    public void openAirClass() {
        // Same switch to single pages as openRes, then only the air class panel is shown.
        if (!mPdfView.isSingleDisplay()) {
            mPdfView.setDisplaySingle();
            mImgPageMode.setSelected(false);
        }
        resetRightMenu();
        showBookAirClass();
    }

    @Override
    public void addLineAnnotation(int annotationType, int noteColor) {
    }
}
