/*
 * Hosts the note library view and a right-side drawer that filters its notes by note type, label,
 * catalog range and date range. The drawer is opened by a SHOW_NOTESCREEN event from the EventBus.
 * Confirming reads the checked types, flagged labels and chosen bounds, runs a local or cloud
 * filter for whichever list fragment the note view shows, and pushes the result into that
 * fragment. The chosen catalog bounds, the two date fields and the checked flags in mTypeList are
 * the shared filter state, and resetNoteScreen restores them to defaults after each confirm or
 * close. Usage is logged on open, on filter actions and on destroy, and finish hands the shown
 * fragment's index back to the caller.
 */
package com.ixneren.genius.shh.book.detail.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.base.v.AppCompatActivityWithHandler;
import com.ixneren.genius.book.detail.bean.NoteManagerNoteType;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.shh.book.detail.adapter.FilterTagAdapter;
import com.ixneren.genius.shh.book.detail.adapter.TypeAdapter;
import com.ixneren.genius.shh.book.detail.fragment.ShhBaseNoteListFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhCloudNoteFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhLocalNoteFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhShareNoteFragment;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager;
import com.ixneren.genius.shh.book.detail.popupwindow.CustomPopWindow;
import com.ixneren.genius.shh.book.detail.view.ShhNoteView;
import com.ixneren.genius.shh.book.detail.view.SpaceItemDecoration;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.utils.DeviceUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick routes taps from the drawer's date fields, both catalog selectors, and the
 * close, reset and confirm buttons, telling them apart by view id.
 */
public class ShhNoteManagerActivity extends AppCompatActivityWithHandler implements View.OnClickListener {

    private ShhNoteView mShhNoteView; //笔记库主View
    private DrawerLayout mDrawerLayout; //侧滑筛选框主体布局

    private SwipeRecyclerView mTypeRecycleView;
    private TypeAdapter mTypeAdapter;
    private ArrayList<NoteManagerNoteType> mTypeList;

    private SwipeRecyclerView mTagRecycleView;
    private FilterTagAdapter mFilterTagAdapter;

    private LinearLayout mSelectCatalog;
    private LinearLayout mSelectCatalogBox;
    private TextView mTevCatalogFrom;
    private TextView mTevCatalogTo;

    private EditText mTevTimeStart;
    private EditText mTevTimeEnd;

    private RelativeLayout mNoteScreen;
    private ImageView mImgClose;

    /**
     * Null means no start chapter has been picked, so onConfirm falls back to the first catalog
     * item's start page. Only the start picker's callback sets it, and resetNoteScreen clears it.
     */
    private ShhCatalogItem geniusCatalogItemStart; //选择过的目录（开始）
    /**
     * Null means no end chapter has been picked, so onConfirm keeps page_count as the end page.
     */
    private ShhCatalogItem geniusCatalogItemEnd; //选择过的目录（结束）
    /**
     * Backs both catalog popups and the default range labels: index 0 gives the default "from"
     * title and the last index gives the default "to" title.
     */
    private List<ShhCatalogItem> mCatalogInfo; //目录信息

    private CustomPopWindow mCatalogPopFrom;
    private CustomPopWindow mCatalogPopTo;
    /**
     * Read from the launching intent and used as the default end page of a filter; it stays 0 when
     * the extra is absent.
     */
    private int page_count;

    /**
     * Icon for each selectable type cell. Entry i pairs with note_types[i], and i itself is stored
     * as the item's position.
     */
    private int[] type_ids = new int[]{
            R.drawable.icon_paint
            , R.drawable.icon_text
            , R.drawable.icon_image
            , R.drawable.icon_video
            , R.drawable.icon_audio
            , R.drawable.icon_ppt
            , R.drawable.icon_word
            , R.drawable.icon_excel
            , R.drawable.icon_pdf
            , R.drawable.icon_textbox
            , R.drawable.icon_qita
            , R.drawable.icon_beline
            , R.drawable.icon_dash
            , R.drawable.icon_curve
            , R.drawable.icon_highlight};
    /**
     * Entry i is the type recorded for the icon type_ids[i]. Several icons share type 11 or type
     * 1, so onConfirm tells them apart by position: 5–8 and 10 give file-type strings, and 11–14
     * give pen-style codes. getTypeList loops over type_ids.length and indexes this array with the
     * same i, so both arrays must keep the same length and order.
     */
    private int[] note_types = new int[]{13, 7, 19, 18, 17,
            11, 11, 11, 11, 15
            , 11, 1, 1, 1, 1};

    /**
     * The handler holds the activity only through a WeakReference, so a pending message does not
     * keep a destroyed activity alive.
     */
    private final NoteManagerHandler mHandler = new NoteManagerHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_manager);
        initView();
        // The guard avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Default page size. initView replaces it with the launching intent's "pdfview_params" extra
     * whenever extras are present.
     */
    private PointF pointF = new PointF();

    private void initView() {
        int currentIndex = 0;
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Chooses which note list tab ShhNoteView opens on; it defaults to 0 when there
                // are no extras.
                currentIndex = bundle.getInt("noteview_index", 0);
                page_count = bundle.getInt("pdfview_pageconut", 0);
                // If extras exist but lack this key, getParcelable returns null, so
                // getCurrentPageSize can return null.
                pointF = bundle.getParcelable("pdfview_params");
            }
        }
        Map<String, String> params = new HashMap<>(3);
        params.put("book_eTextBook_id", com.ixneren.genius.shh.utils.ShhBookUtil.INSTANCE.getCurrentBookUUid());
        // Logged one-based, so index 0 is logged as "1". This matches getNoteLogType, which maps
        // getShowFragmentIndex's 0, 1, 2 to 1, 2, 3.
        params.put("book_note_noteModel", "" + (currentIndex + 1));
        params.put("book_note_manageViewOpen", "1");
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_note_openManagement.getCode(), params, true);
        // Closing from the note view's close icon first lets the view run onClose, then calls
        // finish, which is what sets the activity result.
        mShhNoteView = new ShhNoteView(this, true, currentIndex) {
            @Override
            protected void onImageCloseClick() {
                mShhNoteView.onClose();
                finish();
            }

            @Override
            protected void onSelectChanged() {
            }
        };
        FrameLayout container = findViewById(R.id.note_contain);
        // -1 is MATCH_PARENT for both width and height, so the note view fills the container.
        container.addView(mShhNoteView, -1, -1);

        mNoteScreen = findViewById(R.id.note_screen);
        // The filter drawer panel is sized to half the device width.
        double width = (double) DeviceUtil.getWidth(ShhBaseApplication.getInstance()) / 2;
        mNoteScreen.getLayoutParams().width = (int) width;
        mDrawerLayout = findViewById(R.id.root_view);
        // Locked closed, the drawer cannot be swiped open; it opens only through showScreenView's
        // openDrawer call. The listener keeps the filter UI in step with open and close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(drawerListener);

        mTagRecycleView = findViewById(R.id.tag_list);
        final int spanCount = 5;
        GridLayoutManager tag_layoutmanager = new GridLayoutManager(this, spanCount);
        mTagRecycleView.addItemDecoration(new SpaceItemDecoration(10));
        mTagRecycleView.setLayoutManager(tag_layoutmanager);
        // The first load uses the labels' stored flags (reset=false), because no adapter exists
        // yet to copy selections from.
        mFilterTagAdapter = new FilterTagAdapter(getTagList(false));
        mTagRecycleView.setAdapter(mFilterTagAdapter);

        mTypeList = getTypeList();
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        mTypeRecycleView = findViewById(R.id.type_list);
        // Taps toggle an item's checked flag in mTypeList, which onConfirm reads later.
        mTypeRecycleView.setOnItemClickListener(mTypeItemClickListener);
        mTypeRecycleView.setLayoutManager(layoutManager);
        mTypeAdapter = new TypeAdapter(mTypeList);
        mTypeRecycleView.setAdapter(mTypeAdapter);

        mTevTimeStart = findViewById(R.id.time_start);
        mTevTimeStart.setOnClickListener(this);
        mTevTimeEnd = findViewById(R.id.time_end);
        mTevTimeEnd.setOnClickListener(this);
        mSelectCatalogBox = findViewById(R.id.select_catalog);
        mSelectCatalog = findViewById(R.id.select_catg);
        mSelectCatalog.setOnClickListener(this);
        mTevCatalogFrom = findViewById(R.id.tev_catalog_from);
        mTevCatalogTo = findViewById(R.id.tev_catalog_to);
        mSelectCatalogBox.setOnClickListener(this);
        mImgClose = findViewById(R.id.note_screen_iv_close);
        mImgClose.setOnClickListener(this);
        findViewById(R.id.note_screen_bt_reset).setOnClickListener(this);
        findViewById(R.id.note_screen_bt_confirm).setOnClickListener(this);

        // With an empty catalog the labels keep their layout text and both bounds stay null.
        mCatalogInfo = getCatalogInfo();
        if (mCatalogInfo.size() != 0) {
            mTevCatalogFrom.setText(mCatalogInfo.get(0).getTitle());
            mTevCatalogTo.setText(mCatalogInfo.get(mCatalogInfo.size() - 1).getTitle());
            geniusCatalogItemStart = null;
            geniusCatalogItemEnd = null;
        }

        // These are the default date range. The fields are made non-focusable so no keyboard or
        // cursor appears, and a tap goes to onClick, which opens a date picker.
        mTevTimeStart.setText("2018-01-01");
        mTevTimeEnd.setText(ConstantUtil.convert2NormalShortTime(new Date()));
        mTevTimeStart.setCursorVisible(false);
        mTevTimeStart.setFocusable(false);
        mTevTimeStart.setFocusableInTouchMode(false);
        mTevTimeEnd.setCursorVisible(false);
        mTevTimeEnd.setFocusable(false);
        mTevTimeEnd.setFocusableInTouchMode(false);
    }

    /**
     * Builds one unchecked entry per icon, carrying its type from note_types and its array index
     * as the position that onConfirm decodes.
     */
    private ArrayList<NoteManagerNoteType> getTypeList() {
        ArrayList<NoteManagerNoteType> typeList = new ArrayList<>();
        for (int i = 0; i < type_ids.length; i++) {
            typeList.add(new NoteManagerNoteType(type_ids[i], false, note_types[i], i));
        }
        return typeList;
    }

    private OnItemClickListener mTypeItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int adapterPosition) {
            // The checked state lives on the shared bean, so it survives redraws until
            // resetNoteScreen clears it.
            NoteManagerNoteType bean = mTypeList.get(adapterPosition);
            bean.setChecked(!bean.isChecked());
            mTypeAdapter.notifyItemChanged(adapterPosition);
        }
    };

    /**
     * Called from onEvent on SHOW_NOTESCREEN. It opens the right drawer and logs the open, with 1
     * meaning opened.
     */
    public void showScreenView() {
        this.mDrawerLayout.openDrawer(Gravity.RIGHT);
        ShhLogManager.INSTANCE.saveFilterOpenCloseLog(getNoteLogType(), 1);
    }

    /**
     * Loads every label of the current book. With reset=false it returns them with their stored
     * flags. With reset=true it copies the on-screen selection (isAddToCurrentNote) from the
     * adapter's list onto the freshly loaded labels, so onConfirm sees what the user ticked
     * without relying on the database.
     */
    private List<ShhLabelInfo> getTagList(boolean reset) {
        // Clears greenDAO's identity scope so the query below builds new label objects instead of
        // returning the cached ones that the adapter may have changed.
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().detachAll();
        List<ShhLabelInfo> allTagList = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
        if (!reset) {
            return allTagList;
        }
        //reset tagList data
        List<ShhLabelInfo> resultTagList;
        // If the adapter does not exist yet, the empty list leaves every label with its stored
        // flag.
        if (mFilterTagAdapter != null) {
            resultTagList = mFilterTagAdapter.getmTagList();
        } else {
            resultTagList = new ArrayList<>();
        }
        try {
            for (int j = 0; j < allTagList.size(); j++) {
                ShhLabelInfo bean = allTagList.get(j);
                if (resultTagList.size() > 0) {
                    for (int i = 0; i < resultTagList.size(); i++) {
                        // Labels are matched by labelId. A loaded label with no match in the
                        // adapter keeps its stored flag. Any exception is printed, and the labels
                        // are still returned.
                        if (bean.getLabelId().equals(resultTagList.get(i).getLabelId())) {
                            bean.setAddToCurrentNote(resultTagList.get(i).isAddToCurrentNote());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allTagList;
    }

    /**
     * Keeps the catalog selectors unclickable while the drawer slides, reloads labels when it
     * opens, and resets every filter and notifies listeners when it closes.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Any positive offset means the drawer is moving, so the catalog popups cannot be
            // opened mid-animation.
            if (slideOffset > 0) {
                mSelectCatalogBox.setClickable(false);
                mSelectCatalog.setClickable(false);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            mSelectCatalogBox.setClickable(true);
            mSelectCatalog.setClickable(true);
            // Tells the shown list fragment that the filter panel is visible.
            mShhNoteView.getCurrentNoteListFragment().setShowingFilterStatus(true);
            // Reloads labels with stored flags, so ticks left from an earlier session are
            // discarded.
            mFilterTagAdapter.setDataNotify(getTagList(false));
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Every close path passes through here, so the filters are always back at their
            // defaults the next time the drawer opens.
            resetNoteScreen();
            mShhNoteView.getCurrentNoteListFragment().setShowingFilterStatus(false);
            EventBus.getDefault().post(new NoteEvent(NoteEvent.DISMISS_NOTESCREEN));
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * 确定筛选笔记
     */
    public void onConfirm() {
        // noteTypes holds the checked types and notes holds the same types for logging. fileTypes
        // and feltPenTypes refine types 11 and 1 by icon position. tagIds collects the server ids
        // of ticked labels.
        List<Integer> noteTypes = new ArrayList<>();
        List<String> fileTypes = new ArrayList<>();
        List<String> tagIds = new ArrayList<>();
        List<Integer> feltPenTypes = new ArrayList<>();
        List<Integer> notes = new ArrayList<>();
        // reset=true makes the labels carry the ticks currently shown in the adapter.
        List<ShhLabelInfo> tagList = getTagList(true);

        int startPage = 0;
        // Default page range is 0 to page_count. Below it may be narrowed by the book's first
        // catalog item and by the chosen bounds.
        int endPage = page_count;

        for (int i = 0; i < mTypeList.size(); i++) {
            NoteManagerNoteType item = mTypeList.get(i);
            if (item != null) {
                if (item.isChecked()) {
                    noteTypes.add(item.getType());
                    // Only the logged copy changes type 15 to 20; noteTypes keeps 15 for the
                    // query.
                    notes.add(item.getType() == 15 ? 20 : item.getType());
                    // Worked example: checking positions 1 (type 7) and 12 (type 1) gives
                    // noteTypes [7, 1], notes [7, 1] and feltPenTypes [3], and leaves fileTypes
                    // empty, so noFileType is true.
                    if (1 == item.getType()) {
                        int position = item.getPosition();
                        if (position == 11) {
                            feltPenTypes.add(1);
                        } else if (position == 12) {
                            feltPenTypes.add(3);
                        } else if (position == 13) {
                            feltPenTypes.add(2);
                        } else if (position == 14) {
                            feltPenTypes.add(0);
                        }
                    } else if (11 == item.getType()) {
                        // Position 9 has type 15, not 11, so it never reaches this branch;
                        // positions 5–8 and 10 are the ones that add a file type.
                        int position = item.getPosition();
                        if (position == 5) {
                            fileTypes.add("ppt");
                        } else if (position == 6) {
                            fileTypes.add("word");
                        } else if (position == 7) {
                            fileTypes.add("excel");
                        } else if (position == 8) {
                            fileTypes.add("pdf");
                        } else if (position == 10) {
                            fileTypes.add("other");
                        }
                    }
                }
            }
        }

        // Comma-joined label contents of the ticked labels, used only for the log entry.
        StringBuilder tagInfos = new StringBuilder();
        for (int i = 0; i < tagList.size(); i++) {
            ShhLabelInfo labelBean = tagList.get(i);
            if (labelBean.isAddToCurrentNote()) {
                tagIds.add(String.valueOf(labelBean.getLabelServerId()));
                if (tagInfos.length() > 0) {
                    tagInfos.append(',');
                }
                tagInfos.append(labelBean.getLabelContent());
            }
        }

        // Labels are gathered before this check, but nothing is queried or closed when no type is
        // checked; the drawer stays open with a toast.
        if (noteTypes.size() == 0) {
            ToastUtil.showToast(R.string.no_notetype_select);
            return;
        }
        boolean noTag = tagIds.size() == 0 ? true : false;
        boolean noFileType = fileTypes.size() == 0 ? true : false;
        boolean noFeltPenType = feltPenTypes.size() == 0 ? true : false;

        // Appending the start and end of day makes both chosen dates inclusive.
        String startTime = mTevTimeStart.getText().toString() + " 00:00:00";
        String endTime = mTevTimeEnd.getText().toString() + " 23:59:59";
        long time_start = ConstantUtil.convert2MilliSecondTime(startTime);
        long time_end = ConstantUtil.convert2MilliSecondTime(endTime);
        try {
            // Uses the first catalog item of the current book as the default start page. If the
            // query returns nothing, get(0) throws, the exception is printed, and startPage stays
            // 0.
            ShhCatalogItem firstCatalogItem = ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().queryBuilder().where(ShhCatalogItemDao.Properties.Book_uuid.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid())).list().get(0);
            if (firstCatalogItem != null) {
                startPage = firstCatalogItem.getPdf_start_page();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An explicitly chosen chapter overrides the default start.
        if (geniusCatalogItemStart != null) {
            startPage = geniusCatalogItemStart.getPdf_start_page();
        }
        if (geniusCatalogItemEnd != null) {
            endPage = geniusCatalogItemEnd.getPdf_end_page();
        }
        List<ShhNoteInfo> filteredNoteList = null;
        ShhBaseNoteListFragment currentShowingFragment = mShhNoteView.getCurrentNoteListFragment();
        if (currentShowingFragment != null) {
            if (currentShowingFragment instanceof ShhLocalNoteFragment) {
                // The local fragment is filtered by a query for the whole book. The result type is
                // then set to 2 on that fragment.
                filteredNoteList = ShhNoteManager.advancedLocalFilter(ShhBookUtil.INSTANCE.getCurrentBookUUid(), startPage, endPage
                        , time_start, time_end, noteTypes, fileTypes, tagIds, feltPenTypes, noFileType, noFeltPenType, noTag);
                ((ShhLocalNoteFragment) currentShowingFragment).setCurrentRsesultType(2);
            } else if (currentShowingFragment instanceof ShhCloudNoteFragment) {
                // The cloud fragment is filtered over the notes it already holds rather than by a
                // book query.
                filteredNoteList = ShhNoteManager.advancedCloudFilter(currentShowingFragment.getNoteInfoList(), startPage, endPage
                        , time_start, time_end, noteTypes, fileTypes, tagIds, feltPenTypes, noFileType, noFeltPenType, noTag);
            }
            // For any other fragment type filteredNoteList is still null when it is passed here.
            currentShowingFragment.recyclerSetData(filteredNoteList);
            currentShowingFragment.onNoteFilter();
            currentShowingFragment.showFilterBox();
        }
        Map<String, String> params = new HashMap<>();
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        params.put("book_note_noteModel", "" + getNoteLogType());
        // 筛选章节范围
        params.put("book_note_noteFilterChapters", startPage + "-" + endPage);
        // 筛选笔记时间
        params.put("book_note_noteFilterTime", startTime + "-" + endTime);
        // 自定义笔记类型筛选
        try {
            // The log entry records the checked types as a bracketed list, for example "[7, 1]".
            params.put("book_note_noteFilterNoteType", Arrays.toString(notes.toArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("book_note_noteFilterTag", tagInfos.toString());
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_note_noteFilterSearch.getCode(), params, true);
        // Resetting before closing clears the form immediately. Closing then fires onDrawerClosed,
        // which resets again and posts DISMISS_NOTESCREEN.
        resetNoteScreen();
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.select_catalog) {
            // getCatalogPop builds each popup once and then returns the same cached instance, so
            // these calls toggle one popup. true selects the start-chapter picker.
            if (getCatalogPop(v, true).isShowing()) {
                getCatalogPop(v, true).dismiss();
            } else {
                getCatalogPop(v, true).showAsDropDown(v, 0, -2);
                ShhLogManager.INSTANCE.saveCatalogListLog(getCatalogLogType(), true);
            }
        } else if (i == R.id.select_catg) {
            // false selects the end-chapter picker for this anchor.
            if (getCatalogPop(v, false).isShowing()) {
                getCatalogPop(v, false).dismiss();
            } else {
                getCatalogPop(v, false).showAsDropDown(v, 0, -2);
                ShhLogManager.INSTANCE.saveCatalogListLog(getCatalogLogType(), true);
            }
        } else if (i == R.id.time_start || i == R.id.time_end) { // 时间选择
            int monthOfYear = 0;
            int dayOfMonth = 0;
            int year = 0;
            // The picker's initial date comes from this string, not from the field's current text.
            // If splitting on the space and then on dashes does not give three parts, year, month
            // and day stay 0.
            String savedText = v.getId() == R.id.time_start ? "2018-05-01" : ConstantUtil.getCurrentDate();
            String[] yearInfos = savedText.split(" ")[0].split("-");
            if (yearInfos.length == 3) {
                year = Integer.parseInt(yearInfos[0]);
                monthOfYear = Integer.parseInt(yearInfos[1]);
                dayOfMonth = Integer.parseInt(yearInfos[2]);
            }
            // DatePickerDialog months are zero-based, so the one-based month is passed as
            // monthOfYear - 1, and the callback adds 1 back.
            android.app.DatePickerDialog dialogLinstener = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_DARK, (view, year1, monthOfYear1, dayOfMonth1) -> {
                // Zero-pads month and day. For example, year 2019, monthOfYear1 8 and day 5 give
                // "2019-09-05", while monthOfYear1 9 gives "10" with no padding.
                String text = "" + year1 + "-" + (monthOfYear1 >= 9 ? "" : "0") + (monthOfYear1 + 1) + "-" + (dayOfMonth1 >= 10 ? "" : "0") + dayOfMonth1;
                long start, end;
                // The new date is checked against the other field's current text, treating the
                // start as 00:00:00 and the end as 23:59:59.
                if (v.getId() == R.id.time_start) {
                    start = ConstantUtil.convert2MilliSecondTime(text + " 00:00:00");
                    end = ConstantUtil.convert2MilliSecondTime(mTevTimeEnd.getText().toString() + " 23:59:59");
                } else {
                    start = ConstantUtil.convert2MilliSecondTime(mTevTimeStart.getText().toString() + " 00:00:00");
                    end = ConstantUtil.convert2MilliSecondTime(text + " 23:59:59");
                }
                // A reversed range is rejected with a toast, and the field keeps its previous
                // text.
                if (start > end) {
                    ToastUtil.showToast("结束日期小于起始日期，请重新选择！");
                    return;
                }
                ((EditText) v).setText(text);
            }, year, monthOfYear - 1, dayOfMonth);
            dialogLinstener.show();
        } else if (i == R.id.note_screen_iv_close) { // 关闭
            // Closing here posts DISMISS_NOTESCREEN. onDrawerClosed posts it again, along with
            // running the reset.
            EventBus.getDefault().post(new NoteEvent(NoteEvent.DISMISS_NOTESCREEN));
            this.mDrawerLayout.closeDrawer(Gravity.RIGHT);
            ShhLogManager.INSTANCE.saveFilterOpenCloseLog(getNoteLogType(), 0);
        } else if (i == R.id.note_screen_bt_reset) {
            // Reset clears the filters but leaves the drawer open.
            resetNoteScreen();
            Map<String, String> params = new HashMap<>(2);
            params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
            params.put("book_note_noteModel", "" + getNoteLogType());
            ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_note_NoteFilterResetting.getCode(), params, true);

        } else if (i == R.id.note_screen_bt_confirm) {
            onConfirm();
        }
    }

    /**
     * Catalog log codes are 6 for local, 7 for cloud and 8 for shared. A null or other fragment
     * also yields 6.
     */
    private int getCatalogLogType() {
        ShhBaseNoteListFragment fragment = mShhNoteView.getCurrentNoteListFragment();
        if (fragment == null) {
            return 6;
        }
        if (fragment instanceof ShhLocalNoteFragment) {
            return 6;
        } else if (fragment instanceof ShhCloudNoteFragment) {
            return 7;
        } else if (fragment instanceof ShhShareNoteFragment) {
            return 8;
        }
        return 6;
    }

    /**
     * 目录选择弹窗
     *
     * @param v         itemview
     * @param fromStart 是否选择起始目录
     */
    private CustomPopWindow getCatalogPop(View v, boolean fromStart) {
        // Each popup binds a CatalogAdapter to the mCatalogInfo list at the moment it is created.
        // Its callback dismisses the popup, rejects a bound that would invert the range, and
        // otherwise stores the chosen item and shows its title. Both popups are sized to the
        // anchor's measured width and 800 in height.
        if (fromStart) {
            if (mCatalogPopFrom == null) {
                mCatalogPopFrom = new CustomPopWindow(this, new CatalogAdapter(mCatalogInfo,
                        position -> {
                            if (mCatalogPopFrom != null && mCatalogPopFrom.isShowing()) {
                                mCatalogPopFrom.dismiss();
                            }
                            if (mCatalogInfo != null) {
                                // The start bound must not begin after the chosen end bound's last
                                // page. On conflict a toast is shown and the bound and its label
                                // are left as they were.
                                if (geniusCatalogItemEnd != null && mCatalogInfo.get(position).getPdf_start_page() > geniusCatalogItemEnd.getPdf_end_page()) {
                                    ToastUtil.showToast("选择目录位置开始大于结束，请重新选择");
                                    return;
                                }
                                // Storing the item makes onConfirm use its start page as the
                                // filter's startPage.
                                geniusCatalogItemStart = mCatalogInfo.get(position);
                                String text = mCatalogInfo.get(position).getTitle();
                                mTevCatalogFrom.setText(text);
                            }
                        }, false), v.getMeasuredWidth(), 800);
                // Opening is logged in onClick with true; dismissal is logged here with false.
                mCatalogPopFrom.setOnDismissListener(() -> ShhLogManager.INSTANCE.saveCatalogListLog(getCatalogLogType(), false));
            }
            return mCatalogPopFrom;
        } else if (mCatalogPopTo == null) {
            mCatalogPopTo = new CustomPopWindow(this, new CatalogAdapter(mCatalogInfo,
                    position -> {
                        if (mCatalogPopTo != null && mCatalogPopTo.isShowing()) {
                            mCatalogPopTo.dismiss();
                        }
                        if (mCatalogInfo != null) {
                            // The end chapter is rejected when the chosen start's first page is
                            // after its last page. For example, a start spanning pages 30–40
                            // against an end spanning 10–20 fails because 30 > 20, and the
                            // previous end is kept.
                            if (geniusCatalogItemStart != null && geniusCatalogItemStart.getPdf_start_page() > mCatalogInfo.get(position).getPdf_end_page()) {
                                ToastUtil.showToast("选择目录位置开始大于结束，请重新选择");
                                return;
                            }
                            // Storing the item makes onConfirm use its end page as endPage.
                            geniusCatalogItemEnd = mCatalogInfo.get(position);
                            String text = mCatalogInfo.get(position).getTitle();
                            mTevCatalogTo.setText(text);
                        }
                    }, false), v.getMeasuredWidth(), 800);
            mCatalogPopTo.setOnDismissListener(() -> ShhLogManager.INSTANCE.saveCatalogListLog(getCatalogLogType(), false));
        }
        return mCatalogPopTo;
    }

    /**
     * 重置所有筛选项
     */
    private void resetNoteScreen() {
        // Restores default labels, gray text and null bounds only when a catalog exists; the date
        // fields, type checks and labels are reset either way.
        if (mCatalogInfo != null && mCatalogInfo.size() != 0) {
            mTevCatalogFrom.setText(mCatalogInfo.get(0).getTitle());
            mTevCatalogFrom.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
            mTevCatalogTo.setText(mCatalogInfo.get(mCatalogInfo.size() - 1).getTitle());
            mTevCatalogTo.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
            geniusCatalogItemStart = null;
            geniusCatalogItemEnd = null;
        }
        mTevTimeStart.setText("2018-01-01");
        mTevTimeStart.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
        mTevTimeEnd.setText(ConstantUtil.convert2NormalShortTime(new Date()));
        mTevTimeEnd.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
        mTevTimeStart.setCursorVisible(false);
        mTevTimeStart.setFocusable(false);
        mTevTimeStart.setFocusableInTouchMode(false);
        mTevTimeEnd.setCursorVisible(false);
        mTevTimeEnd.setFocusable(false);
        mTevTimeEnd.setFocusableInTouchMode(false);
        for (int i = 0; i < mTypeList.size(); i++) {
            mTypeList.get(i).setChecked(false);
        }
        mTypeAdapter.notifyDataSetChanged();
        // Detaching here plus the detach inside getTagList means the adapter receives freshly
        // loaded labels, dropping any ticks the user made.
        ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().detachAll();
        mFilterTagAdapter.setDataNotify(getTagList(false));
    }

    /**
     * 获取笔记日志信息
     */
    private int getNoteLogType() {
        // Note log codes are 1 for local, 2 for cloud and 3 for shared. A null or other fragment
        // also yields 1.
        ShhBaseNoteListFragment fragment = mShhNoteView.getCurrentNoteListFragment();
        if (fragment == null) {
            return 1;
        }
        if (fragment instanceof ShhLocalNoteFragment) {
            return 1;
        } else if (fragment instanceof ShhCloudNoteFragment) {
            return 2;
        } else if (fragment instanceof ShhShareNoteFragment) {
            return 3;
        }
        return 1;
    }

    /**
     * 获取目录信息
     */
    private List<ShhCatalogItem> getCatalogInfo() {
        // Catalog of the current book, queried once in initView and reused by the popups and by
        // reset.
        return ShhBookMetaDataManager.INSTANCE.queryCatalogInfos(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
    }

    /**
     * Delivered on the main thread so it can touch the drawer. Only SHOW_NOTESCREEN is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent noteEvent) {
        if (noteEvent.getAction() == NoteEvent.SHOW_NOTESCREEN) { // 展示侧滑筛选框
            showScreenView();
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference.
     */
    static class NoteManagerHandler extends Handler {

        private final WeakReference<ShhNoteManagerActivity> weakReference;

        NoteManagerHandler(ShhNoteManagerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ShhNoteManagerActivity activity = weakReference.get();
            // Once the activity has been collected, the message is ignored.
            if (activity == null) {
                return;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The drawer listener is removed before the views go away so it cannot call back into
        // them.
        if (mDrawerLayout != null) {
            mDrawerLayout.removeDrawerListener(drawerListener);
        }
        super.onDestroy();
        // Clears every sticky event on the default bus, not only this activity's, and then
        // unregisters this subscriber.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        Map<String, String> params = new HashMap<>(3);
        params.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        // Logged as the view closing (manageViewOpen "0"), with the fragment type shown at that
        // moment.
        params.put("book_note_noteModel", "" + getNoteLogType());
        params.put("book_note_manageViewOpen", "0");
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_note_openManagement.getCode(), params, true);
    }

    @Override
    public void finish() {
        // The caller receives result code 100 with "result_index" set to the shown fragment's
        // index, so it can restore the same tab.
        Intent data = new Intent();
        data.putExtra("result_index", getShowFragmentIndex());
        setResult(100, data);
        NoteManagerHelper.getInstance().setAllSelectorUnSelectable();
        super.finish();
    }

    /**
     * Tab index for the caller: 0 local, 1 cloud, 2 shared. Null or other fragments give 0.
     */
    public int getShowFragmentIndex() {
        if (mShhNoteView.getCurrentNoteListFragment() != null) {
            if (mShhNoteView.getCurrentNoteListFragment() instanceof ShhLocalNoteFragment) {
                return 0;
            } else if (mShhNoteView.getCurrentNoteListFragment() instanceof ShhCloudNoteFragment) {
                return 1;
            } else if (mShhNoteView.getCurrentNoteListFragment() instanceof ShhShareNoteFragment) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open filter drawer first, then an open folder detail, and only otherwise
        // goes to default handling, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }
            if (mShhNoteView != null && mShhNoteView.isFolderDetailShowing()) {
                mShhNoteView.dismissFolderDetail();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setNoteViewTitle(String title) {
        if (mShhNoteView != null) {
            mShhNoteView.setNoteViewTitle(title);
        }
    }

    /**
     * Returns the page size taken from the launching intent. It is null when extras existed
     * without "pdfview_params".
     */
    public PointF getCurrentPageSize() {
        return pointF;
    }
}
