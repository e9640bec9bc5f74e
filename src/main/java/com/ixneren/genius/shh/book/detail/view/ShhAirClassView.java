/*
 * A FrameLayout panel that lists the current book's extracurricular video resources and lets the
 * user filter, open or drag them onto a page. The constructor wires the widgets and requests the
 * list once. The response is flattened into per-page beans held in airClassBeans, which every
 * filter reads without changing. The catalog popup, the keyword search and open() each narrow that
 * list by section range, text or page before handing it to the adapter. A dragged item shows a
 * floating thumbnail; releasing it on the right half of the screen imports it through
 * annotationListener as a link annotation. Subclasses supply close() and the current page index.
 */
package com.ixneren.genius.shh.book.detail.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.manager.SmoothLayoutManager;
import com.ixneren.genius.model.AirClassBean;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.adapter.AirCLassListAdapter;
import com.ixneren.genius.shh.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.shh.book.detail.bean.AirClassResponse;
import com.ixneren.genius.shh.book.detail.bean.ShhBookResItem;
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager;
import com.ixneren.genius.shh.book.detail.popupwindow.CustomPopWindow;
import com.ixneren.genius.shh.book.detail.popupwindow.ResMovePopWindow;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课外视频列表
 */
public abstract class ShhAirClassView extends FrameLayout implements View.OnClickListener, OnRecyclerViewItemClickListener<AirClassBean>, com.ixneren.genius.listener.OnItemClickListener, AirCLassListAdapter.OnMoveListener {

    /**
     * Width and height in pixels of the drag thumbnail. Half of it is subtracted from the touch
     * point so the thumbnail stays centred under the finger, e.g. a touch at raw (500, 800) places
     * it at (425, 725).
     */
    private final static int POP_SIZE = 150;
    /**
     * Extra pixels added to the catalog selector's measured width when sizing the catalog popup.
     */
    private static final int EXT_WIDTH = 150;
    /**
     * Set only by the two-argument constructor and used for page jumps and link annotations; with
     * the one-argument constructor it stays null and no view is inflated.
     */
    public AnnotationListener annotationListener;
    private RelativeLayout airclasslist_title;
    private AirCLassListAdapter airCLassListAdapter;
    private RecyclerView recycler_view;
    private ImageView img_close;
    private ImageView img_search;
    private ImageView search_clear;
    private TextView tev_catalog;
    /**
     * Full flattened resource list, null until the server response is parsed; searches and catalog
     * filters build new lists from it instead of modifying it.
     */
    private List<AirClassBean> airClassBeans;
    private EditText search_keyword;
    private LinearLayout select_catalog;
    private LinearLayout search_airclass;
    private SmoothLayoutManager smoothLayoutManager;
    private SwipeRefreshLayout refresh_layout;

    /**************************目录******************************/
    private PopupWindow mCatalogPop;
    private ProgressDialog progressDialog;
    protected CatalogAdapter mCatalogAdapter;
    /**
     * Rebuilt every time the popup opens, with the synthetic "全部" (all) entry at position 0, so
     * catalog adapter positions index this list directly.
     */
    protected ArrayList<ShhCatalogItem> mCatalogInfos;
    /**
     * Cached so the catalog popup height can be three quarters of the screen.
     */
    private int mScreenHeight;

    /**
     * A non-null, showing window means a drag is in progress; onMove uses this to tell the start
     * of a drag from its continuation.
     */
    private PopupWindow mMovePopupWindow;

    abstract protected void close();

    /**
     * Zero-based page index used for the level-code lookup, list highlighting and the extension
     * parameters of opened links.
     */
    abstract protected int getCurrentPageIndex();

    public ShhAirClassView(@NonNull Context context) {
        super(context);
    }

    /**
     * initView must run before initData, because the response callback writes into the adapter and
     * labels that initView creates.
     */
    public ShhAirClassView(@NonNull Context context, AnnotationListener annotationListener) {
        super(context);
        this.annotationListener = annotationListener;
        initView();
        initData();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.book_airclass_view, this);

        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        airclasslist_title = findViewById(R.id.airclasslist_title);
        recycler_view = findViewById(R.id.recycler_view);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        img_search = findViewById(R.id.img_search);
        img_search.setOnClickListener(this);
        search_clear = findViewById(R.id.search_clear);
        search_clear.setOnClickListener(this);
        select_catalog = findViewById(R.id.select_catalog);
        search_airclass = findViewById(R.id.search_airclass);
        search_keyword = findViewById(R.id.search_keyword);
        tev_catalog = findViewById(R.id.tev_catalog);
        refresh_layout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is switched off; the layout only wraps the list.
        refresh_layout.setEnabled(false);
        airCLassListAdapter = new AirCLassListAdapter();
        smoothLayoutManager = new SmoothLayoutManager(getContext());
        recycler_view.setLayoutManager(smoothLayoutManager);
        recycler_view.setAdapter(airCLassListAdapter);
        airCLassListAdapter.setOnRecyclerItemClickListener(this);
        airCLassListAdapter.setOnMoveListener(this);
        select_catalog.setOnClickListener(this);

        // Returning true consumes the search key; an empty keyword only shows a prompt toast and
        // leaves the list unchanged.
        search_keyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = search_keyword.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    searchAirClassData(keyword);
                    KeyBoardUtils.closeKeyboard(search_keyword, ShhBaseApplication.getInstance());

                } else {
                    ToastUtil.showToast("请输入搜索内容");
                }
                return true;
            }
            return false;
        });

    }

    /**
     * Keeps items whose title, or otherwise description, contains the keyword as a case-sensitive
     * substring; the else-if adds each item at most once. Before data loads the result is an empty
     * list.
     */
    private void searchAirClassData(String content) {
        ArrayList<AirClassBean> airClassBeanList = new ArrayList<>();
        if (airClassBeans != null && airClassBeans.size() > 0) {
            for (AirClassBean airClassBean : airClassBeans) {
                if (!TextUtils.isEmpty(airClassBean.getTitle()) && airClassBean.getTitle().contains(content)) {
                    airClassBeanList.add(airClassBean);
                } else if (!TextUtils.isEmpty(airClassBean.getDescription()) && airClassBean.getDescription().contains(content)) {
                    airClassBeanList.add(airClassBean);
                }
            }
        }
        airCLassListAdapter.setmAirClassList(airClassBeanList, getCurrentPageIndex());
    }

    private void initData() {

        ShhBookUtil shhBookUtil = ShhBookUtil.INSTANCE;
        // Without a current book no request is sent and the list stays empty.
        if (shhBookUtil.getCurrentShhBook() == null)
            return;

        IResponseCallBack callback = new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int taskCode, String reponse) {
                // The "data" array of the response is parsed into page groups; malformed JSON is
                // only printed, and the failure callback below does nothing, so the list keeps its
                // previous content.
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<AirClassResponse> versionDTOList = gson.fromJson(data, new TypeToken<List<AirClassResponse>>() {
                    }.getType());
                    airClassBeans = extras2AirClasses(versionDTOList);
                    //请求成功按章节加载数据
                    getCurrentPageData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int taskCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String error) {

            }
        };
        ShhHttpManager.getBookAirClassList(callback);
    }

    /**
     * Maps the current page index to its catalog level code, then filters the list to that section
     * through open(String).
     */
    private void getCurrentPageData() {
        String currentPageLevelCode = ShhBookMetaDataManager.INSTANCE.getPageLevelCode().get(getCurrentPageIndex());
        open(currentPageLevelCode);
    }

    /**
     * Flattens page groups: each resource becomes one bean carrying its group's page and
     * logic_page plus the current book id. Two groups with 2 and 3 resources give 5 beans, in
     * server order.
     */
    private List<AirClassBean> extras2AirClasses(List<AirClassResponse> versionDTOList) {
        List<AirClassBean> airClassBeanList = new ArrayList<>();
        for (AirClassResponse airClassBean :
                versionDTOList) {
            for (AirClassResponse.ResourcesBean resourcesBean :
                    airClassBean.getResources()) {
                AirClassBean airClassBean1 = new AirClassBean();

                airClassBean1.setAct(resourcesBean.getAct());
                airClassBean1.setIcon_url(resourcesBean.getIcon_url());
                airClassBean1.setBook_id(ShhBookUtil.INSTANCE.getCurrentBookUUid());
                airClassBean1.setPage(airClassBean.getPage());
                airClassBean1.setLogic_page(airClassBean.getLogic_page());
                airClassBean1.setTitle(resourcesBean.getTitle());
                airClassBean1.setDescription(resourcesBean.getDescription());
                airClassBeanList.add(airClassBean1);
            }
        }
        return airClassBeanList;
    }

    public void setTitleBackground(int colorId) {
        airclasslist_title.setBackgroundResource(colorId);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other view are ignored.
        int res = v.getId();
        if (res == R.id.img_close) {//关闭课外视频列表界面
            close();
        } else if (res == R.id.select_catalog) {//显示目录
            showCatalogPop();
        } else if (res == R.id.img_search) {//展示搜索
            showSearch();
        } else if (res == R.id.search_clear) {//展示目录
            closeSearch();
        }
    }

    /**
     * Swaps the catalog selector and search icon for the search box, then focuses it and opens the
     * keyboard.
     */
    private void showSearch() {
        select_catalog.setVisibility(GONE);
        img_search.setVisibility(GONE);
        search_airclass.setVisibility(VISIBLE);
        search_keyword.requestFocus();
        KeyBoardUtils.openKeyboard(search_keyword, ShhBaseApplication.getInstance());
    }

    /**
     * Clears the keyword and restores the current page's section, discarding any search result.
     */
    private void closeSearch() {
        search_keyword.setText("");
        select_catalog.setVisibility(VISIBLE);
        img_search.setVisibility(VISIBLE);
        search_airclass.setVisibility(GONE);
        KeyBoardUtils.closeKeyboard(img_close, ShhBaseApplication.getInstance());
        getCurrentPageData();
    }

    @Override
    public void onItemClick(int position, AirClassBean airClassBean) {
        // Items without an act link do nothing. Otherwise the extension parameters are appended to
        // act, the whole string is URL-encoded and substituted into the redirect template, and
        // headers signed for the redirect path go along.
        if (TextUtils.isEmpty(airClassBean.getAct()))
            return;
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(airClassBean.getAct() + ShhBookMetaDataManager.INSTANCE.getExtendsParams(getCurrentPageIndex(), true, airClassBean.getAct()))));
        intent.putExtra("header", ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect"));
        intent.putExtra("LEFT_BUTTON", true);
        intent.putExtra("extra_is_in_book", true);
        getContext().startActivity(intent);
    }

    /**************************目录******************************/
    private void showCatalogPop() {
        // A new popup is built each time: selector width plus 150 wide, three quarters of the
        // screen tall, shown 2 pixels above the selector's bottom edge; dismissing it writes a
        // catalog-list log entry.
        mCatalogInfos = getCatalogInfos();
        mCatalogAdapter = new CatalogAdapter(mCatalogInfos, this);
        mCatalogPop = new CustomPopWindow(getContext(), mCatalogAdapter, select_catalog.getMeasuredWidth() + EXT_WIDTH, mScreenHeight * 3 / 4);
        mCatalogPop.showAsDropDown(select_catalog, 0, -2);
        mCatalogPop.setOnDismissListener(() -> ShhLogManager.INSTANCE.saveCatalogListLog(2, false));
    }

    private ArrayList<ShhCatalogItem> getCatalogInfos() {
        // The cast requires the query to return an ArrayList. The "全部" entry with start page 0 is
        // prepended so position 0 selects everything.
        ArrayList<ShhCatalogItem> infos = (ArrayList<ShhCatalogItem>) ShhBookMetaDataManager.INSTANCE.queryCatalogInfos(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        ShhCatalogItem shhCatalogItem = new ShhCatalogItem();
        shhCatalogItem.setBook_uuid(ShhBookUtil.INSTANCE.getCurrentBookUUid());
        shhCatalogItem.setTitle("全部");
        shhCatalogItem.setStart_page(0);
        infos.add(0, shhCatalogItem);
        return infos;
    }

    @Override
    public void onItemClick(int position) {
        // Position indexes mCatalogInfos, so this must follow showCatalogPop. Only real sections
        // jump: the target is pdf_start_page minus one, e.g. start page 12 jumps to index 11. The
        // chosen title is also stored under current_index_title in the "data" MMKV store.
        if (mCatalogPop != null && mCatalogPop.isShowing()) {
            mCatalogPop.dismiss();
        }
        tev_catalog.setText(mCatalogInfos.get(position).getTitle());
        ShhBookMetaDataManager.INSTANCE.setCatalogByClick(mCatalogInfos.get(position).getTitle());
        if (position > 0) {
            annotationListener.jump2Page(mCatalogInfos.get(position).getPdf_start_page()-1, JumpPageType.CATALOG.getCode());
        }
        //目录定位当前页显示目录
        MMKV.mmkvWithID("data").putString("current_index_title", mCatalogInfos.get(position).getTitle());
        selectAndSetPageData(mCatalogInfos.get(position));
    }

    /**
     * A null item leaves the list unchanged. "全部", matched by title, shows the whole list; any
     * other section keeps items whose page lies in the inclusive range pdf_start_page to
     * pdf_end_page, so a 10–15 section keeps pages 10 and 15 and drops 16.
     */
    private void selectAndSetPageData(ShhCatalogItem catalogItem) {
        if (catalogItem == null)
            return;
        if (TextUtils.equals(catalogItem.getTitle(), "全部")) {
            airCLassListAdapter.setmAirClassList(airClassBeans);
        } else {
            ArrayList<AirClassBean> currentList = new ArrayList<>();
            if (airClassBeans != null) {
                for (AirClassBean item :
                        airClassBeans) {
                    if (item.getPage() <= catalogItem.getPdf_end_page() && item.getPage() >= catalogItem.getPdf_start_page()) {
                        currentList.add(item);
                    }
                }
            }
            airCLassListAdapter.setmAirClassList(currentList);
        }
    }

    @Override
    public void onMove(MotionEvent event, int position, AirClassBean item, View view) {


        // Called for every touch event of a drag, so the method acts as a small state machine
        // keyed on whether the thumbnail is showing.
        if (mMovePopupWindow != null && mMovePopupWindow.isShowing()) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                int x = (int) event.getRawX();
                // Only a release past the horizontal midpoint imports, e.g. x > 540 on a
                // 1080-pixel-wide screen; a cancel never imports.
                if (event.getAction() == MotionEvent.ACTION_UP && x > DeviceUtil.getWidth(getContext()) / 2) {//拖到屏幕右半边时导入
                    AirClassBean carouselBean = item.getCloneData();
                    if (carouselBean != null) {
                        // Maps the bean onto a resource bean: icon to small picture, act to HTML
                        // URL, description to brief.
                        ShhBookResItem.ResourceListBean bean = new ShhBookResItem.ResourceListBean();
                        bean.setSmall_pic_url(carouselBean.getIcon_url());
                        bean.setHtml_url(carouselBean.getAct());
                        bean.setTitle(carouselBean.getTitle());
                        bean.setBrief(carouselBean.getDescription());
                        insertLinkAnnotation(bean, event);
                    }
                }

                // The thumbnail is dismissed and scrolling restored whether or not anything was
                // imported.
                mMovePopupWindow.dismiss();
                smoothLayoutManager.setScrollEnabled(true);
            } else {
                // Intermediate events only move the thumbnail to follow the raw touch point.
                mMovePopupWindow.update((int) (event.getRawX() - POP_SIZE / 2), (int) (event.getRawY() - POP_SIZE / 2), -1, -1, true);
            }
        } else {
            // With no drag in progress, a release or cancel is ignored, so a drag starts only on a
            // down or move event.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                return;

            mMovePopupWindow = new ResMovePopWindow(getContext(), item.getIcon_url(), POP_SIZE, POP_SIZE);
            mMovePopupWindow.setAnimationStyle(R.style.PopupAnimation);
            // The thumbnail starts at the touch position relative to the dragged item view.
            mMovePopupWindow.showAsDropDown(view, (int) event.getX(), (int) -event.getY());
            // List scrolling stays off while the thumbnail follows the finger and is turned back
            // on only in the release or cancel branch above.
            smoothLayoutManager.setScrollEnabled(false);
        }
    }

    /**
     * Shows a non-cancelable dialog, then adds a type 14 link annotation at the raw drop point.
     * With no local attachment path it uses the placeholder image at once; otherwise it downloads
     * the icon and uses the downloaded file path.
     */
    private void insertLinkAnnotation(ShhBookResItem.ResourceListBean bean, MotionEvent event) {
        if (getProgressDialog() != null) {
            progressDialog.setMessage("导入中...");
            progressDialog.show();
        }

        final String download_path = GeniusAnnotationUtil.getAttachPath(bean.getSmall_pic_url());
        if (TextUtils.isEmpty(download_path)) {
            bean.setSmall_pic_url(GeniusConstant.LocalPath.PLACE_PATH);
            annotationListener.addLinkAnnotation(14, bean.getBrief(), bean.getSmall_pic_url(), bean.getHtml_url(), bean.getTitle(), (int) event.getRawX(), (int) event.getRawY());
            dismissProgressDialog();
            ToastUtil.showToast("导入成功");
            return;
        }
        GeniusAnnotationUtil.downloadNoteAttach(bean.getSmall_pic_url(), download_path, new RequestCallBack<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long totalSize, long currentSize, boolean isUploading) {

            }

            // Cancel and failure both close the dialog and report failure without adding an
            // annotation.
            @Override
            public void onCancelled() {
                dismissProgressDialog();
                ToastUtil.showToast("导入失败");
            }


            @Override
            public void onSuccess(String dataData) {
                bean.setSmall_pic_url(download_path);
                annotationListener.addLinkAnnotation(14, bean.getBrief(), bean.getSmall_pic_url(), bean.getHtml_url(), bean.getTitle(), (int) event.getRawX(), (int) event.getRawY());
                dismissProgressDialog();
                ToastUtil.showToast("导入成功");
            }

            @Override
            public void onFailure(int error, String msg) {
                dismissProgressDialog();
                ToastUtil.showToast("导入失败");
            }
        });
    }

    /**
     * Creates the dialog lazily and reuses it; non-cancelable is reapplied on every call. Returns
     * null only when there is no context.
     */
    private ProgressDialog getProgressDialog() {
        if (getContext() == null) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    private void dismissProgressDialog() {
        if (getProgressDialog() != null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }

    /**
     * An empty level code shows "全部" with the full list and page highlight. Otherwise it looks up
     * the book's single catalog item for that code and filters by its page range; any exception,
     * including more than one match from unique(), is printed and the list left as it was.
     */
    public void open(String currentPageLevelCode) {
        if (!TextUtils.isEmpty(currentPageLevelCode)) {
            try {
                ShhCatalogItem catalogItem = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().queryBuilder()
                        .where(ShhCatalogItemDao.Properties.Book_uuid.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()),
                                ShhCatalogItemDao.Properties.Level_code.eq(currentPageLevelCode)).unique();
                selectAndSetPageData(catalogItem);
                tev_catalog.setText(catalogItem.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            tev_catalog.setText("全部");
            airCLassListAdapter.setmAirClassList(airClassBeans,getCurrentPageIndex());

        }
    }

    /**
     * Leaves search mode first, which reloads the section of getCurrentPageIndex(), then passes
     * the given index to the adapter; the section filter is not recomputed from currentPageIndex.
     */
    public void open(int currentPageIndex) {
        if (search_airclass.getVisibility() == VISIBLE) {
            closeSearch();
        }
        airCLassListAdapter.setCurrentPage(currentPageIndex);
    }



}
