/*
 * Hosts three note-list tabs (local, cloud, share) as fragments in the host activity's fragment
 * manager, plus two overlay panels for a share folder detail and a note label detail. The
 * constructor inflates the layout and registers with EventBus. Attaching to the window adds the
 * tab listener and selects the starting tab. Detaching removes the listener, clears sticky events
 * and unregisters. Selecting a tab shows one fragment, hides the other two, records it as the
 * current list fragment and logs the switch, while NoteEvents open or close the detail panels.
 */
package com.ixneren.genius.shh.book.detail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.fragment.ShhBaseNoteListFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhCloudDetailFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhCloudNoteFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhLocalNoteFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhNoteFileDetailFragment;
import com.ixneren.genius.shh.book.detail.fragment.ShhShareNoteFragment;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.KeyBoardUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the close/back action and a hook for tab changes. The view assumes its Context
 * is a FragmentActivity, because getSupportFragmentManager casts it.
 */
public abstract class ShhNoteView extends FrameLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Created once in initView and reused for the life of the view; showFragment compares its
     * argument by identity against these fields.
     */
    private ShhLocalNoteFragment mShhLocalNoteFragment;
    private ShhCloudNoteFragment mShhCloudNoteFragment;

    /**
     * The two fields are set before initView because initView reads mIsInManagerActivity. The
     * isRegistered check avoids the exception EventBus throws on a second registration.
     * Registration happens only here, while onDetachedFromWindow unregisters.
     */
    public ShhNoteView(@NonNull FragmentActivity activity, boolean isManagerActivity, int pageIndex) {
        super(activity);
        mIsInManagerActivity = isManagerActivity;
        mPageIndex = pageIndex;
        initView();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Set by showFragment and null until the first tab is shown; dataSetChanged and
     * currentFragmentRefresh do nothing while it is null.
     */
    private ShhBaseNoteListFragment mCurrentBookNoteListFragment = null;//当前笔记列表Fragment
    private ShhShareNoteFragment mShhShareNoteFragment;
    private ImageView mImageClose;
    private ImageView mImageBack;
    /**
     * Holds three tabs at positions 0, 1 and 2, matching the switch in onTabSelected.
     */
    private TabLayout activity_shelf;
    /**
     * Tab position selected when the view is attached.
     */
    private int mPageIndex;
    //是否在管理中心中显示
    public final boolean mIsInManagerActivity;


    //当前笔记列表Fragment
    public ShhBaseNoteListFragment getCurrentNoteListFragment() {
        return mCurrentBookNoteListFragment;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // inflate attaches the layout under this FrameLayout, so the findViewById calls below
        // search its children.
        inflate(getContext(), R.layout.note_view, this);
        mImageClose = (ImageView) findViewById(R.id.img_close);
        mImageBack = (ImageView) findViewById(R.id.img_back);
        noteList_title = (RelativeLayout) findViewById(R.id.noteList_title);
        tvCloudDetailTitle = (TextView) findViewById(R.id.cloud_detail_tv_title);
        tvNoteFileDetailTitle = (TextView) findViewById(R.id.note_file_detail_title);
        mNoteFolderDetail = (LinearLayout) findViewById(R.id.note_folder_detail);
        mNoteFileDetail = (LinearLayout) findViewById(R.id.note_file_detail);
        mFolderDetailContent = (FrameLayout) findViewById(R.id.folder_detail_content);
        mNoteFileDetailContent = (FrameLayout) findViewById(R.id.note_file_detail_content);
        mImg_back_cloudDetail = (ImageView) findViewById(R.id.img_back_cloudDetail);
        mImgBackNoteFile = (ImageView) findViewById(R.id.img_back_note_file);
        RelativeLayout folderDetailTitle = (RelativeLayout) findViewById(R.id.title_folder_detail);
        // Both detail panels close by hiding their container only; the fragment stays until the
        // next show replaces it.
        mImg_back_cloudDetail.setOnClickListener(view -> dismissFolderDetail());
        mImgBackNoteFile.setOnClickListener(view -> dismissNoteFileDetail());

        mImageBack.setOnClickListener(view -> {
            KeyBoardUtils.closeKeyboard(mImageClose, ShhBaseApplication.getInstance());
            ShhNoteView.this.onImageCloseClick();
        });

        mImageClose.setOnClickListener(view -> {
            KeyBoardUtils.closeKeyboard(mImageClose, ShhBaseApplication.getInstance());
            ShhNoteView.this.onImageCloseClick();
        });
        activity_shelf = (TabLayout) findViewById(R.id.tab_layout_shelf);
        // Assumes the tab strip's parent in note_view is a RelativeLayout. In manager mode it gets
        // a fixed width and is centred; otherwise it stretches between the back and close icons.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity_shelf.getLayoutParams();
        if (mIsInManagerActivity) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_300);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_back);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.img_close);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        activity_shelf.setLayoutParams(layoutParams);
        // All three tabs share one custom view layout; the order of addTab calls fixes their
        // positions.
        TabLayout.Tab tabOne = activity_shelf.newTab().setCustomView(R.layout.shh_tab_layout);
        TabLayout.Tab tabTwo = activity_shelf.newTab().setCustomView(R.layout.shh_tab_layout);
        TabLayout.Tab tabThree = activity_shelf.newTab().setCustomView(R.layout.shh_tab_layout);
        activity_shelf.addTab(tabOne.setText(R.string.str_local_note));
        activity_shelf.addTab(tabTwo.setText(R.string.str_cloud_note));
        activity_shelf.addTab(tabThree.setText(R.string.str_share_note));

        // Only constructed here; each is added to the fragment manager the first time showFragment
        // receives it.
        mShhLocalNoteFragment = new ShhLocalNoteFragment();
        mShhCloudNoteFragment = new ShhCloudNoteFragment();
        mShhShareNoteFragment = new ShhShareNoteFragment();

        mImageBack.setVisibility(GONE);
        mImageClose.setVisibility(VISIBLE);
        if (mIsInManagerActivity) {
            folderDetailTitle.setBackgroundResource(R.drawable.bg_common);
            mShhLocalNoteFragment.setIsManagerActivity(true);
            mShhCloudNoteFragment.setIsManagerActivity(true);
            mShhShareNoteFragment.setIsManagerActivity(true);
            mImageClose.setVisibility(GONE);
            mImageBack.setVisibility(VISIBLE);
        }
        // The share folder panel starts hidden, so isFolderDetailShowing returns false until
        // showFolderDetail runs.
        mNoteFolderDetail.setVisibility(View.GONE);
    }



    private RelativeLayout noteList_title;
    private TextView tvCloudDetailTitle;
    private TextView tvNoteFileDetailTitle;
    private ImageView mImg_back_cloudDetail;
    private ImageView mImgBackNoteFile;

    private LinearLayout mNoteFolderDetail;
    private LinearLayout mNoteFileDetail;
    private FrameLayout mFolderDetailContent;
    private FrameLayout mNoteFileDetailContent;


    /**
     * 显示指定索引页面
     *
     * @param index
     */
    public void showFragmentByIndex(int index) {
        // Selects the tab at index. An index outside 0..count-1 does nothing. Selecting the tab
        // that is already selected is a reselect, which onTabSelected does not see.
        for (int i = 0; i < activity_shelf.getTabCount(); ++i) {
            if (i != index) continue;
            TabLayout.Tab tab = activity_shelf.getTabAt(i);
            if (tab != null) tab.select();
            break;
        }
    }

    /**
     * 显示fragment页面
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        // A null argument fails instanceof, so the current list fragment stays unchanged before
        // the early return.
        if (fragment instanceof ShhBaseNoteListFragment) {
            mCurrentBookNoteListFragment = (ShhBaseNoteListFragment) fragment;
        }
        if (fragment == null) {
            return;
        }
        // Adds on first display under the tag from getFragmentTag; later calls only show and hide.
        if (!fragment.isAdded()) {
            addFragment(fragment);
        }

        // A second transaction, committed after the add one, so the show and hide run after the
        // add.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShhLocalNoteFragment == fragment) {
            transaction.show(mShhLocalNoteFragment);
            transaction.hide(mShhCloudNoteFragment);
            transaction.hide(mShhShareNoteFragment);
        } else if (mShhCloudNoteFragment == fragment) {
            transaction.hide(mShhLocalNoteFragment);
            transaction.show(mShhCloudNoteFragment);
            transaction.hide(mShhShareNoteFragment);
        } else if (mShhShareNoteFragment == fragment) {
            transaction.hide(mShhLocalNoteFragment);
            transaction.hide(mShhCloudNoteFragment);
            transaction.show(mShhShareNoteFragment);
        }
        transaction.commit();
        // commit() only schedules the transaction, so these three calls run before the show and
        // hide take effect.
        if (mCurrentBookNoteListFragment != null) {
            mCurrentBookNoteListFragment.currentFragmentChanged();
            // 选中tab加载书籍目录
            mCurrentBookNoteListFragment.getCurrentPageCatalog();
            mCurrentBookNoteListFragment.show();
        }
    }

    /**
     * 添加fragment
     *
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment, getFragmentTag(fragment));
        transaction.commit();
    }

    /**
     * 取得fragment的tag
     *
     * @param fragment
     * @return
     */
    private String getFragmentTag(Fragment fragment) {
        // For example, ShhCloudNoteFragment in manager mode gets the tag
        // "manage_ShhCloudNoteFragment", otherwise "ShhCloudNoteFragment".
        String className = fragment.getClass().getSimpleName();
        String flag;
        if (mIsInManagerActivity == true) {
            flag = "manage_";
        } else {
            flag = "";
        }
        return flag + className;
    }

    /**
     * 取得FragmentManager
     *
     * @return
     */
    private FragmentManager getSupportFragmentManager() {
        // The constructor takes a FragmentActivity and passes it to super, which makes this cast
        // hold.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    /**
     * 取消选择
     *
     * @param tab
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tab标签被选中
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 切换Tab标签
        int index = tab.getPosition();
        // The subclass hook runs before the fragment switch and the log entry.
        onSelectChanged();
        // Logs three keys. book_note_isManageView is "2" in manager mode, "1" otherwise.
        // book_note_noteModel is "1", "2" or "3" for positions 0, 1 and 2. For example, choosing
        // the cloud tab in manager mode logs isManageView "2" and noteModel "2". Any other
        // position logs without noteModel.
        Map<String, String> map = new HashMap<>(3);
        map.put("book_eTextBook_id", ShhBookUtil.INSTANCE.getCurrentBookUUid());
        map.put("book_note_isManageView", mIsInManagerActivity == true ? "2" : "1");
        switch (index) {
            case 0:
                showFragment(mShhLocalNoteFragment);
                map.put("book_note_noteModel", "1");
                break;
            case 1:
                showFragment(mShhCloudNoteFragment);
                map.put("book_note_noteModel", "2");
                break;
            case 2:
                showFragment(mShhShareNoteFragment);
                map.put("book_note_noteModel", "3");
                break;

        }
        ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_note_changeNoteModel.getCode(), map, true);
    }

    /**
     * 刷新前台UI
     */
    public void dataSetChanged() {
        // Skipped while the share folder panel is visible; the note label panel does not block it.
        if (isFolderDetailShowing()) {
            return;
        }
        if (mCurrentBookNoteListFragment != null) {
            mCurrentBookNoteListFragment.dataSetChanged();
        }
    }


    /**
     * 刷新当前列表
     */
    public void currentFragmentRefresh() {
        // Same rule as dataSetChanged: no refresh while the share folder panel is visible.
        if (isFolderDetailShowing()) {
            return;
        }
        if (mCurrentBookNoteListFragment != null) {
            mCurrentBookNoteListFragment.onRefresh();
        }
    }

    /**
     * tab发生改变
     */
    protected abstract void onSelectChanged();

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * With sticky = true, a NoteEvent posted before this view registers is delivered during
     * registration in the constructor. Delivery is on the main thread, so views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NoteEvent event) {
        switch (event.getAction()) {
            case NoteEvent.NOTE_SHOW_FOLDER_DETAIL: // 显示分享文件夹详情
                // event.what must hold a Long; it is unboxed when showFolderDetail puts it into
                // the Bundle.
                Long shareId = (Long) event.what;

                // A manager-mode event is acted on only when the current list fragment reports
                // manager mode. Any other event opens the panel in every registered view.
                if (event.isManagerActivity()) {  // 管理中心
                    if (this.mCurrentBookNoteListFragment != null &&
                            this.mCurrentBookNoteListFragment.isManagerActivity() == true) {
                        showFolderDetail(shareId);
                    }
                } else { // 展示
                    showFolderDetail(shareId);
                }
                break;
            case NoteEvent.NOTE_DISMISS_FOLDER_DETAIL: // 隐藏分享文件夹详情
                dismissFolderDetail();
                break;
            case NoteEvent.NOTE_SHOW_FILE_DETAIL: // 显示笔记分类详情
                Long labelId = event.getParam();
                int nodeType = event.getType();
                // Looks up the label by the current book UUID and the label server id. The title
                // is set before showNoteFileDetail, which acts only in manager mode, so outside
                // manager mode only the title text changes.
                ShhLabelInfo classfication = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder().where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid()), ShhLabelInfoDao.Properties.LabelServerId.eq(labelId)).unique();
                tvNoteFileDetailTitle.setText(classfication.getLabelContent());
                showNoteFileDetail(labelId, nodeType);

                break;


        }
    }

    /**
     * 分享文件夹详情界面是否显示
     */
    public boolean isFolderDetailShowing() {
        // Checks only the share folder panel, not the note label panel.
        return mNoteFolderDetail.getVisibility() == View.VISIBLE;
    }

    /**
     * 分享文件夹详情界面隐藏
     */
    public void dismissFolderDetail() {
        mNoteFolderDetail.setVisibility(View.GONE);
    }

    /**
     * 笔记分类详情界面隐藏
     */
    private void dismissNoteFileDetail() {
        mNoteFileDetail.setVisibility(View.GONE);
    }

    /**
     * 显示分享文件夹详情
     *
     * @param shareId
     */
    private void showFolderDetail(Long shareId) {
        // Clears the old views of the container before the new detail fragment replaces the
        // previous one.
        if (mFolderDetailContent != null) {
            mFolderDetailContent.removeAllViews();
        }
        ShhCloudDetailFragment shhCloudDetailFragment = new ShhCloudDetailFragment();
        if (mIsInManagerActivity) {
            shhCloudDetailFragment.setIsManagerActivity(true);
        }
        Bundle arg = new Bundle();
        // The detail fragment reads the share id under the key "SHARE_PARAM".
        arg.putLong("SHARE_PARAM", shareId);
        shhCloudDetailFragment.setArguments(arg);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.folder_detail_content, shhCloudDetailFragment);
        transaction.commit();
        // The panel becomes visible right away, while the fragment transaction is still pending.
        mNoteFolderDetail.setVisibility(View.VISIBLE);
    }

    /**
     * 展示笔记文件夹详情
     *
     * @param labelId id
     */
    private void showNoteFileDetail(Long labelId, int nodeType) {
        // Does nothing outside manager mode.
        if (mIsInManagerActivity == true) {
            if (mNoteFileDetailContent != null) {
                mNoteFileDetailContent.removeAllViews();
            }
            ShhNoteFileDetailFragment shhNoteFileDetailFragment = new ShhNoteFileDetailFragment();
            shhNoteFileDetailFragment.setIsManagerActivity(true);
            Bundle args = new Bundle();
            // The detail fragment receives the label id under "labelId" and the node type under
            // "type".
            args.putLong("labelId", labelId);
            args.putInt("type", nodeType);
            shhNoteFileDetailFragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace() removes the earlier file detail fragment from this container. The share
            // folder detail uses replace() as well.
            transaction.replace(R.id.note_file_detail_content, shhNoteFileDetailFragment);
            transaction.commit();
            mNoteFileDetail.setVisibility(VISIBLE);
        }

    }


    protected abstract void onImageCloseClick();

    @Override
    protected void onAttachedToWindow() {
        // The listener is added before the selection so select() reaches onTabSelected. Position 0
        // is already selected when the first tab is added, so selecting it is a reselect. The
        // explicit showFragment below covers that case, without onSelectChanged or a log entry.
        super.onAttachedToWindow();
        if (activity_shelf != null) {
            activity_shelf.addOnTabSelectedListener(ShhNoteView.this);
        }
        if (activity_shelf != null && activity_shelf.getTabAt(mPageIndex) != null) {
            activity_shelf.getTabAt(mPageIndex).select();
        }
        if (mPageIndex == 0) {
            showFragment(mShhLocalNoteFragment);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener first so a detached view gets no tab callbacks.
        // removeAllStickyEvents clears every sticky event on the default bus, of any type, so a
        // view created later does not replay them.
        if (activity_shelf != null) {
            activity_shelf.removeOnTabSelectedListener(ShhNoteView.this);
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置title标题
     *
     * @param title
     */
    public void setNoteViewTitle(String title) {
        // Writes to the share folder detail panel's title view (cloud_detail_tv_title).
        tvCloudDetailTitle.setText(title);
    }

    /**
     * 设置标题背景色
     *
     * @param resId
     */
    public void setTitleBackground(int resId) {
        // noteList_title comes from initView; the null check keeps the call harmless if the layout
        // lacks that id.
        if (null != noteList_title) {
            noteList_title.setBackgroundResource(resId);
        }
    }

    public void onClose() {

    }
}
