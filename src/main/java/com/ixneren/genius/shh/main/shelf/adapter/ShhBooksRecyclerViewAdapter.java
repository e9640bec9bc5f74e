/*
 * Backs a RecyclerView of textbook rows shown as a list or a grid, and runs each book's download,
 * unzip or decrypt, and open steps from the row's buttons. A full bind reads note counts from the
 * user database and task state from NewDownloadManager. BookDownloadCallback reports download
 * events as notifyItemChanged payloads, either an Integer percentage or a DownloadState, which the
 * payload overload of onBindViewHolder applies without a full rebind. On success,
 * onDownloadSuccess saves the raw PDF path in the public database, unzipping first when the file
 * is not a PDF. The adapter type (COMMON or ALL) ties rows to the shared selectors in
 * ShhBookManageHelper for manage mode. setType must be called before views are created, because
 * onCreateViewHolder and BookViewHolder both pick their layout from mType.
 */
package com.ixneren.genius.shh.main.shelf.adapter;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.SelectableHolder;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.model.OpenBookEvent;
import com.ixneren.genius.shh.AttributionEvent;
import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.constant.OpenBookError;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.greendao.ShhBookItemDao;
import com.ixneren.genius.shh.db.greendao.ShhCompResItemDao;
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.shh.main.bean.DownloadSuccessEvent;
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder;
import com.ixneren.genius.shh.main.shelf.v.BooksRecyclerHelper;
import com.ixneren.genius.shh.main.shelf.v.ShhBookManageHelper;
import com.ixneren.genius.shh.main.shelf.vm.ShhBooksViewModel;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.CaErrorCode;
import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.IDownloadItem;
import com.ixneren.net.download.db.NewDownloadManager;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.net.view.CustomCircleProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShhBooksRecyclerViewAdapter extends RecyclerView.Adapter<ShhBooksRecyclerViewAdapter.BookViewHolder> {

    public String TAG = ShhBooksRecyclerViewAdapter.class.getSimpleName() + " devuser";
    /**
     * Backing list for all rows. It is replaced by setAndNotify and onManage, and getItemPosition
     * scans it linearly to map a callback's book back to its row.
     */
    private final LinkedList<ShhBookItem> mBooks = new LinkedList<>();
    /**
     * Package-access grade key, read to pick the all-books selector for this grade and to fill a
     * log value, which is "3" when it is empty and "4" otherwise.
     */
    String mGrade;
    /**
     * LINEAR,GRID
     */
    private BooksRecyclerHelper.Type mType;
    /**
     * Last click time in milliseconds for each book file_path, used only by isFastClick.
     */
    private Map<String, Long> clickInfo = new HashMap<>();

    private OnRecyclerViewItemClickListener<ShhBookItem> itemClickListener;

    /**
     * Decides which shared selector the checkboxes use and which tag, year or moved, a row shows;
     * DEFAULT and SEARCH never enter manage mode because isSelectable returns false for them.
     */
    private BookAdapterType bookAdapterType = BookAdapterType.DEFAULT;

    /**
     * The code prefixes each download callback key, for example COMMON with uuid "abc" gives
     * "1-abc".
     */
    public enum BookAdapterType {
        DEFAULT(0), COMMON(1), ALL(2), SEARCH(3);

        private int code;

        public int getCode() {
            return code;
        }

        BookAdapterType(int code) {
            this.code = code;
        }
    }

    public interface onBookDownloadStartListener {
        void onBookDownloadStart(ShhBookItem book);
    }

    private onBookDownloadStartListener onBookDownloadStartListener;

    public void setOnBookDownloadStartListener(ShhBooksRecyclerViewAdapter.onBookDownloadStartListener onBookDownloadStartListener) {
        this.onBookDownloadStartListener = onBookDownloadStartListener;
    }

    /**
     * Uses the caller's click listener as given; a row click reaches it only outside manage mode
     * and while the book is not being unzipped.
     */
    public ShhBooksRecyclerViewAdapter(ArrayList<ShhBookItem> items,
                                       OnRecyclerViewItemClickListener<ShhBookItem> itemClickListener, BookAdapterType bookAdapterType
    ) {
        mBooks.addAll(items);
        this.bookAdapterType = bookAdapterType;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 有书架使用
     */
    public ShhBooksRecyclerViewAdapter(ArrayList<ShhBookItem> items, BookAdapterType bookAdapterType) {
        mBooks.addAll(items);
        this.bookAdapterType = bookAdapterType;

        // Default shelf open flow: ignore taps in manage mode, refresh the book from the database,
        // check that it is downloaded, make sure a key exists, then decrypt and open.
        itemClickListener = (position, book) -> {
            // 书架，查询

            if (isSelectable()) return;

            // Reloads the book by uuid so that a key or path saved after this list was built is
            // used; if the query throws, the passed-in book is kept.
            try {
                book = ShhBaseApplication.getInstance().getPublicDaoSession().getShhBookItemDao()
                        .queryBuilder()//
                        .where(ShhBookItemDao.Properties.Uuid.eq(book.getUuid()))//
                        .unique();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // 书架，校验
            if (!ShhBookUtil.INSTANCE.isBookValid(book)) {
                ToastUtil.showToast(R.string.book_not_downloaded);
                return;
            }

            // 书架，打开书
            if (ShhBookUtil.INSTANCE.startingDetail) return;
            // startingDetail is a shared guard against opening twice from fast taps; each early
            // exit below that does not reach decryptOpenBook resets it.
            ShhBookUtil.INSTANCE.startingDetail = true;

            // With no stored key, the open needs a network connection; the key is fetched, written
            // back to the database, and only then is the book decrypted.
            if (TextUtils.isEmpty(book.key)) {
                // 校验 key
                if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
                    ToastUtil.showToast(R.string.book_not_downloaded);
                    ShhBookUtil.INSTANCE.startingDetail = false;
                    return;
                }

                final ShhBookItem finalBook = book;
                new ShhBooksViewModel().requestBookKey(book.getUuid(), new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int code, String key) {
                        // The key is saved before decrypting, so a later open reloads a book that
                        // already has its key and skips the request.
                        finalBook.key = key;
                        ShhBaseApplication.getInstance().getPublicDaoSession()
                                .getShhBookItemDao().insertOrReplaceInTx(finalBook);
                        decryptOpenBook(finalBook, position);
                    }

                    @Override
                    public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String message) {
                        ToastUtil.showToast(R.string.no_book_key);
                        ShhHttpManager.uploadUseBookLog(finalBook.getUuid(), OpenBookError.NO_KEY.name());
                        ShhBookUtil.INSTANCE.startingDetail = false;
                    }
                });
                return;
            }
            // A stored key skips the request and decrypts at once.
            decryptOpenBook(book, position);
        };

    }

    /**
     * manage
     */
    final void decryptOpenBook(ShhBookItem book, int position) {
        // OpenBookEvent(1) is posted before the result code is checked, so listeners hear of every
        // finished attempt; a nonzero code is reported as DECRYPT_ERROR with the code. On code 0
        // the book becomes current, and AttributionEvent signals the open only when the decrypted
        // file exists and manage mode is off; a missing file goes to handleInvalidBook.
        ShhBookUtil.INSTANCE.decrypt(book.getUuid()//
                , ShhBookUtil.INSTANCE.queryBookRawPdfPath(book)//
                , book.key, (code, rawPdfPath) -> {

                    EventBus.getDefault().post(new OpenBookEvent(1));
                    // status:success
                    if (code != 0) {
                        ShhHttpManager.uploadUseBookLog(book.getUuid(), OpenBookError.DECRYPT_ERROR.name(), code + "");
                        return;
                    }
                    LogUtil.d(TAG, DownloadState.SUCCESS + " decOrUnZip " + book);

                    ShhBookUtil.INSTANCE.setCurrentShhBook(book);


                    boolean existBook = new File(rawPdfPath).exists();
                    LogUtil.d(TAG, existBook + " onItemClick " + book);
                    if (existBook) {
                        // 跳书
                        if (!isSelectable()) {
                            EventBus.getDefault().post(new AttributionEvent());
                        }
                    } else {
                        handleInvalidBook(book, position);
                    }
                });
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int resource = 0;
        View view = null;
        // viewType is ignored and the layout comes from mType, so setType must run before the
        // first holder is created; any other Type value leaves view null.
        if (mType == BooksRecyclerHelper.Type.LINEAR) {
            resource = R.layout.book_listview_item;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(resource, parent, false);
        } else if (mType == BooksRecyclerHelper.Type.GRID) {
            resource = R.layout.book_gridview_item;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(resource, parent, false);
        }

        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder viewHolder, int _pos) {
        // Uses the holder's current adapter position, not _pos. The listeners below capture this
        // value, so a row that moves without being rebound still calls back with the index it had
        // at bind time.
        final int position = viewHolder.getAdapterPosition();
        final ShhBookItem book = mBooks.get(position);
        final String uuid = book.getUuid();
        // file_path keys the task in NewDownloadManager, while filePath is the local file the
        // download writes to and the file checked for partial progress.
        final String file_path = book.getFile_path();
        final String filePath = ShhBookUtil.INSTANCE.transformDownloadedFilePath(book);

        final boolean validBook = ShhBookUtil.INSTANCE.isBookValid(book);

        // Concatenating with an empty string turns a null cover path into the text "null" instead
        // of passing null to Uri.parse.
        String strUrl = "" + book.getCover_path();
        Uri uri = Uri.parse(strUrl);
        viewHolder.coverView.setImageURI(uri);


        final boolean isCommon = bookAdapterType == BookAdapterType.COMMON;
        final boolean isAll = bookAdapterType == BookAdapterType.ALL;
        // List rows show the full title, adding " --- " and the use year when the year tag applies
        // on the COMMON shelf; grid rows show the short title.
        viewHolder.nameView.setText(mType == BooksRecyclerHelper.Type.LINEAR ? //
                (book.getTitle() + ((ShhShelfBooksHolder.INSTANCE.showYearTag(book) && isCommon) ? " --- " + book.getUse_year() : ""))//
                : book.getShort_title());


        viewHolder.layout.setOnClickListener(view -> {
            LogUtil.d(TAG, position + " onItemClick " + book);
            //书本选择
            if (isSelectable()) {
                return;
            }

            // A book whose uuid matches ShhBookUtil's working id is still being unzipped, so the
            // tap only shows a toast.
            if (isUnzippingToast(uuid, true)) return;

            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, book);
            }

        });


        // 取消之前的事件监听

        viewHolder.chx_book_select.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so setChecked on a recycled holder does not fire
        // tapSelection for the previous book. Selection is looked up by position and uuid hash,
        // and rows of other adapter types are always unchecked.
        boolean isSelected = false;
        if (isCommon) {
            isSelected = ShhBookManageHelper.INSTANCE.getCurrentBookSelector().isSelected(position, uuid.hashCode());
        } else if (isAll) {
            isSelected = ShhBookManageHelper.INSTANCE.getAllBookSelector(mGrade).isSelected(position, uuid.hashCode());
        }
        viewHolder.chx_book_select.setChecked(isSelected);
        viewHolder.chx_book_select.setVisibility(isSelectable() ? View.VISIBLE : View.GONE);

        final boolean finalIsCommon = isCommon;
        final boolean finalIsAll = isAll;
        final boolean finalIsSelected = isSelected;
        // A user toggle flips this holder in the selector that matches the adapter type and
        // notifies the matching callback; DEFAULT and SEARCH rows do nothing here.
        viewHolder.chx_book_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (finalIsCommon) {
                    ShhBookManageHelper.INSTANCE.getCurrentBookSelector()
                            .tapSelection(viewHolder);
                    if (ShhBookManageHelper.INSTANCE.getCurrentBooksCallback() != null) {
                        ShhBookManageHelper.INSTANCE.getCurrentBooksCallback().onBookSelectChanged();
                    }
                } else if (finalIsAll) {
                    ShhBookManageHelper.INSTANCE.getAllBookSelector(mGrade)//
                            .tapSelection(viewHolder);
                    if (ShhBookManageHelper.INSTANCE.getAllBooksCallback() != null) {
                        ShhBookManageHelper.INSTANCE.getAllBooksCallback().onBookSelectChanged();
                    }

                    LogUtil.d(TAG, position + " " + ShhBookManageHelper.INSTANCE.getAllBookSelector(mGrade)//
                            .isSelectable() + " __ " + finalIsSelected);
                }
            }
        });

        // 下载完成
        if (mType == BooksRecyclerHelper.Type.LINEAR) {
            // Default status text from isBookValid; the download-progress block below may replace
            // it.
            viewHolder.txt_book_stat.setText(
                    (validBook) ? R.string.download_done_start_read : R.string.press_button_to_download_book);
            viewHolder.txt_book_stat.setCompoundDrawables(null, null, null, null);
        }

        // Grid holders never look up list_book_resources or list_book_notes, so these fields are
        // null there and are checked before use.
        if (viewHolder.list_book_resources != null) {
            viewHolder.list_book_resources.setVisibility(View.GONE);
        }


        // 笔记数量
        long currentUserNoteCount = 0;
        // Total = local notes for this uuid in the user database plus a cloud count: the cached
        // map value when present and nonzero, otherwise the book's own cloud_note_count. For
        // example, 3 local notes and a cached 5 give 8; 3 local notes with no cached entry and a
        // stored 2 give 5.
        currentUserNoteCount += ShhMainApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()//
                .where(ShhNoteInfoDao.Properties.BookId.eq(uuid))//
                .buildCount().count();
        Long noteCount = ShhBookUtil.INSTANCE.getBookCloudNotesMap().get(uuid);
        if (noteCount != null && noteCount != 0L) {
            currentUserNoteCount += noteCount;
        } else {
            currentUserNoteCount += book.getCloud_note_count();
        }

        boolean showNote = false;
        // 显示笔记书籍
        if (viewHolder.list_book_notes != null) {
            // Notes are shown only for a valid, downloaded book, and whenever they are shown
            // txt_book_stat is hidden in their place.
            showNote = currentUserNoteCount >= 0//
                    && validBook;
            if (showNote) {
                viewHolder.list_book_notes.setText(String.format(ShhMainApplication.getInstance().getString(R.string.book_item_note_count), currentUserNoteCount));
                viewHolder.list_book_notes.setVisibility(View.VISIBLE);
            } else {
                viewHolder.list_book_notes.setVisibility(View.GONE);
            }
        }

        viewHolder.txt_book_stat.setVisibility(showNote ? View.GONE : View.VISIBLE);

// ------------------------ 下载逻辑 ------------------------

        // 进度 大于0
        int progress = getProgressInDownloadDb(book.getFile_path());

        // 根据数据状态
        DownloadState taskStatus = NewDownloadManager.getInstance().getTaskStatus(book.getFile_path() + "");
        LogUtil.d(TAG, book.getTitle() + " " + validBook + " onBindViewHolder " + taskStatus + "," + position);

        // A task at 1 to 99 percent whose local file still exists is shown as partial. IDLE is
        // treated as CANCELLED so the resume icon appears, and list rows switch the status text to
        // downloading or downloaded with the percent, for example 42.
        final File file = new File(filePath);
        if (progress > 0 && progress < 100//
                && file.exists()) {
            // 修改进度,会出现下载文件丢失的情况,所以添加file判断
            viewHolder.progress_bar.setProgress(progress);

            if (taskStatus == DownloadState.IDLE) {
                taskStatus = DownloadState.CANCELLED;
            }
            if (mType == BooksRecyclerHelper.Type.LINEAR) {
                viewHolder.txt_book_stat.setText(ShhMainApplication.getInstance().getString(//
                        taskStatus == DownloadState.LOADING ? R.string.downloading : R.string.downloaded, progress + ""));
                viewHolder.txt_book_stat.setVisibility(View.VISIBLE);
                viewHolder.list_book_notes.setVisibility(View.GONE);
                viewHolder.list_book_resources.setVisibility(View.GONE);
            }
        }

        // Icon choice: CANCELLED shows the bar with the start bitmap, LOADING or STARTED shows the
        // bar with the pause bitmap, and any other state shows the plain download button.
        if (taskStatus == DownloadState.CANCELLED) {
            viewHolder.progress_bar.setVisibility(View.VISIBLE);
            viewHolder.progress_bar.setCenterBitmap(R.drawable.download_start);
            viewHolder.downloadView.setVisibility(View.INVISIBLE);
        } else if (taskStatus == DownloadState.LOADING || taskStatus == DownloadState.STARTED) { // 准备完成
            viewHolder.progress_bar.setVisibility(View.VISIBLE);
            viewHolder.progress_bar.setCenterBitmap(R.drawable.download_pause);
            viewHolder.downloadView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.progress_bar.setVisibility(View.INVISIBLE);
            viewHolder.downloadView.setVisibility(View.VISIBLE);
        }

        // A usable book, or one being unzipped right now, shows neither control; this overrides
        // the choice above.
        if (validBook || isUnzippingToast(uuid, false)) {
            // progress
            viewHolder.downloadView.setVisibility(View.INVISIBLE);
            viewHolder.progress_bar.setVisibility(View.INVISIBLE);
        }

        // A new callback is built on each bind but is handed to NewDownloadManager only when a
        // download starts from this row; its key is the type code plus uuid, for example "2-abc"
        // on the ALL shelf.
        BookDownloadCallback callback = new BookDownloadCallback(book, bookAdapterType.code + "-" + book.getUuid());


        //日志收集用的集合
        Map downLoadParams = new HashMap<String, String>(1);
        // Parameters sent with the download, pause and resume log events; the target value is "1"
        // for grid and "2" for list.
        downLoadParams.put("book_eTextBook_id", uuid);
        downLoadParams.put("bookselves_viewModel_now", TextUtils.isEmpty(mGrade) ? "3" : "4");
        downLoadParams.put("app_event_triggerWay", "0");
        downLoadParams.put("bookselves_viewModel_target", "" + (mType == BooksRecyclerHelper.Type.GRID ? "1" : "2"));


        // 开始下载
        viewHolder.downloadView.setOnClickListener(view -> {

            // 快速,管理,解析期间
            if (isFastClick(book)) return;
            // Clicks are ignored when repeated within a second, in manage mode, or while this book
            // is unzipping.
            if (isSelectable()) {
                return;
            }
            if (isUnzippingToast(uuid, true)) return;

            // StartDownload
            DownloadState taskStatus1 = NewDownloadManager.getInstance().getTaskStatus(file_path);
            LogUtil.d(TAG, " downloadView click " + taskStatus1);
            // A WAITING task is cancelled. Because taskStatus1 keeps its old value, this click
            // does not fall into the start branch below and only cancels.
            if (taskStatus1 == DownloadState.WAITING) {
                NewDownloadManager.getInstance().cancel(file_path);
            }

            // 未下载，停止下载都有可能
            if (taskStatus1 == DownloadState.IDLE//
                    || taskStatus1 == DownloadState.CANCELLED//
                    || taskStatus1 == DownloadState.FAILURE//
                    ) {
                // 校验网络
                if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
                    ToastUtil.showToast(R.string.no_net_warn);
                    return;
                }

                // 校验数量
                if (NewDownloadManager.getInstance().getRunningTaskCount() >= 5) {
                    ToastUtil.showToast(R.string.max_download);
                    return;
                }

                // 下载1个资源包--线程，独立的,先下载
                new Thread(() -> ShhCompResDownloadUtil.startWork(ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().queryBuilder().where(ShhCompResItemDao.Properties.Uuid.eq(book.getUuid())).list())).start();

                // 权限获取成功后的回调执行
                new ShhBooksViewModel().requestBookKey(uuid, new IResponseCallBack() { //
                    @Override
                    public void resultDataSuccess(int code, String key) {
                        // The key is set only on this in-memory book. If the file is already
                        // complete and valid, no download runs and onDownloadSuccess records or
                        // unzips it; otherwise a new task starts with the callback built above,
                        // and its result code picks a toast.
                        book.key = key;

                        if (ShhBookUtil.INSTANCE.isDownloadValid(book)) {
                            ToastUtil.showToast(R.string.dcz_exist_unzipping);
                            // 下载完成
                            onDownloadSuccess(book);
                        } else {
                            // 第一次下载
                            int result = NewDownloadManager.getInstance().download(file_path, filePath, callback);
                            switch (result) {
                                case CaErrorCode.DOWNLOAD_ALREADY: // 已经下载
                                    ToastUtil.showToast(R.string.download_already);
                                    break;
                                case CaErrorCode.DOWNLOAD_URL_ILLEGAL: // 无预览地址
                                    ToastUtil.showToast(R.string.download_url_ill);
                                    break;
                            }

                            // 下载按钮埋点
                            ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_bookselves_download.getCode(), downLoadParams);
                        }
                    }

                    @Override
                    public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String message) {
                        // A failed key request only shows a toast, and no download starts without
                        // a key.
                        ToastUtil.showToast(R.string.no_book_key);
                    }
                });
            }
        });

        // Pause and resume control. Active states (LOADING, STARTED, WAITING) are paused, and
        // stopped states (CANCELLED, IDLE, FAILURE) are restarted; unlike the download button,
        // this path neither requests a key nor checks the running-task count, and a fast click
        // shows a toast.
        viewHolder.progress_bar.setOnClickListener(view -> {
            //用户用户暂停、继续操作时必须不能快速操作
            if (isFastClick(book)) {
                ToastUtil.showToast("请不要快速操作");
                return;
            }
            if (isUnzippingToast(uuid, true)) return;

            // stop download
            DownloadState taskStatus1 = NewDownloadManager.getInstance().getTaskStatus(book.getFile_path());

            LogUtil.d(TAG, " progress_bar click " + taskStatus1);
            if (taskStatus1 == DownloadState.LOADING || taskStatus1 == DownloadState.STARTED//
                    || taskStatus1 == DownloadState.WAITING//
                    ) {
                // 点击暂停文件
                NewDownloadManager.getInstance().pause(file_path);

                //点击暂停按钮埋点
                ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_bookselves_pauseDownload.getCode(), downLoadParams);

            } else if (taskStatus1 == DownloadState.CANCELLED || taskStatus1 == DownloadState.IDLE || taskStatus1 == DownloadState.FAILURE) {
                //判断网络
                if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
                    ToastUtil.showToast(R.string.no_net_warn);
                    return;
                }
                int result = NewDownloadManager.getInstance().download(file_path, filePath, callback);

                switch (result) {
                    case CaErrorCode.DOWNLOAD_ALREADY: // 已经下载
                        ToastUtil.showToast(R.string.download_already);
                        break;
                    case CaErrorCode.DOWNLOAD_URL_ILLEGAL: // 无预览地址
                        ToastUtil.showToast(R.string.download_url_ill);
                        break;
                }
                //点击继续按钮埋点
                ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_bookselves_goOnDownload.getCode(), downLoadParams);
            }
        });

        // Year tag on the COMMON shelf: status "0" shows the year with an unreviewed marker and
        // status "1" shows the year alone. The ALL shelf instead shows a moved tag when the book
        // is also on the common shelf, using the unexamine color for status "0".
        if (isCommon) {
            if (ShhShelfBooksHolder.INSTANCE.showYearTag(book)) {
                if (TextUtils.equals(book.getStatus(), "0")) {
                    viewHolder.txt_book_year.setText("  " + book.getUse_year() + "未审核");
                    viewHolder.txt_book_year.setVisibility(View.VISIBLE);
                    viewHolder.txt_book_year.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(), R.color.color_book_tag_unexamine));
                } else if (TextUtils.equals(book.getStatus(), "1")) {
                    viewHolder.txt_book_year.setText("  " + book.getUse_year() + "  ");
                    viewHolder.txt_book_year.setVisibility(View.VISIBLE);
                    viewHolder.txt_book_year.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(), R.color.color_book_tag_examine));
                }
            } else {
                viewHolder.txt_book_year.setVisibility(View.GONE);
            }
            viewHolder.txt_book_moved.setVisibility(View.GONE);
        } else if (isAll) {
            if (ShhShelfBooksHolder.INSTANCE.isBookInCommon(book.getUuid())) {
                viewHolder.txt_book_moved.setVisibility(View.VISIBLE);
                if (TextUtils.equals(book.getStatus(), "0")) {
                    viewHolder.txt_book_moved.setText("已移动未审核");
                    viewHolder.txt_book_moved.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(), R.color.color_book_tag_unexamine));
                } else {
                    viewHolder.txt_book_moved.setText("已移动");
                    viewHolder.txt_book_moved.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(), R.color.color_book_tag_examine));
                }

            } else {
                viewHolder.txt_book_moved.setVisibility(View.GONE);
            }

            viewHolder.txt_book_year.setVisibility(View.GONE);
        }

        // 增加“未审核”样式，和列表是否被移动优先级更高
        if (TextUtils.equals(book.getStatus(), "0")) {
            // Runs after the type-specific tags, so status "0" replaces any year text with the
            // plain unreviewed label in every adapter type; otherwise the year tag stays only in
            // the COMMON-shelf status "1" case set above.
            viewHolder.txt_book_year.setText("未审核");
            viewHolder.txt_book_year.setVisibility(View.VISIBLE);
            viewHolder.txt_book_year.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(), R.color.color_book_tag_unexamine));
        } else if (!isCommon || !ShhShelfBooksHolder.INSTANCE.showYearTag(book) || !TextUtils.equals(book.getStatus(), "1")) {
            viewHolder.txt_book_year.setVisibility(View.GONE);
        }


// ------------------------ 下载逻辑 ------------------------

    }

    /**
     * Debounce keyed by file_path and shared by the download button and the progress bar. The
     * first click only records the time, and each later click both compares with and overwrites
     * the stored time: clicks at 0, 800 and 1900 ms give false, true (800 ≤ 1000) and false (1100
     * > 1000).
     */
    private boolean isFastClick(ShhBookItem book) {
        boolean isFastClick = false;

        if (!clickInfo.containsKey(book.getFile_path())) {
            clickInfo.put(book.getFile_path(), System.currentTimeMillis());
            return false;
        }

        Long startTime = clickInfo.get(book.getFile_path());
        clickInfo.put(book.getFile_path(), System.currentTimeMillis());

        if ((System.currentTimeMillis() - startTime) <= 1000) {
            isFastClick = true;
        }

        return isFastClick;
    }

    /**
     * Returns the stored percent for the task keyed by id, truncated to int, or 0 when
     * NewDownloadManager has no item for it.
     */
    private int getProgressInDownloadDb(String id) {
        int progress = 0;
        IDownloadItem itemByFileId = NewDownloadManager.getInstance().getItem(id);

        if (itemByFileId != null) {
            progress = (int) itemByFileId.getProgress();
        }
        return progress;
    }

    /**
     * 如果是同一本书，并且正在解析,则返回true
     *
     * @param showToast 是否提示
     */
    private boolean isUnzippingToast(String bookId, boolean showToast) {
        boolean working = TextUtils.equals(bookId, ShhBookUtil.INSTANCE.getWorkingId());
        if (working && showToast) {
            ToastUtil.showToast(R.string.unzipping);
        }

        return working;
    }

    @Override
    public void onBindViewHolder(BookViewHolder viewHolder, int position, List<Object> payloads) {
        // Only the first payload is applied; with no payload this falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            Object object = payloads.get(0);
            // An Integer is a percent from BookDownloadCallback.onLoading: the download button is
            // hidden, the bar is shown at that value, and list rows show the downloading text.
            if (object instanceof Integer) {
                int progress = (int) object;
                // 隐藏笔记，资源数量 (空间再使用)

                if (mType == BooksRecyclerHelper.Type.LINEAR) {
                    viewHolder.txt_book_stat.setText(ShhMainApplication.getInstance().getString(R.string.downloading, progress + ""));
                    viewHolder.txt_book_stat.setVisibility(View.VISIBLE);
                    if (viewHolder.list_book_resources != null) {
                        viewHolder.list_book_resources.setVisibility(View.GONE);
                    }
                }

                viewHolder.downloadView.setVisibility(View.GONE);
                viewHolder.progress_bar.setProgress(progress);
                viewHolder.progress_bar.setVisibility(View.VISIBLE);

            } else if (object instanceof DownloadState) { // 状态切换

                // On success both controls are hidden. List rows recompute the note total the same
                // way as the full bind and show it in place of the status text.
                if (object == DownloadState.SUCCESS) {

                    int position1 = viewHolder.getAdapterPosition();
                    ShhBookItem book = mBooks.get(position1);

                    viewHolder.txt_book_stat.setCompoundDrawables(null, null, null, null);
                    viewHolder.progress_bar.setProgress(100);
                    viewHolder.progress_bar.setVisibility(View.GONE);

                    viewHolder.downloadView.setVisibility(View.GONE);
                    // 资源已成功下载

                    if (mType == BooksRecyclerHelper.Type.LINEAR) {
                        // 笔记数量
                        long currentUserNoteCount = 0;
                        currentUserNoteCount += ShhMainApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder()//
                                .where(ShhNoteInfoDao.Properties.BookId.eq(book.getUuid()))//
                                .buildCount().count();

                        Long noteCount = ShhBookUtil.INSTANCE.getBookCloudNotesMap().get(book.getUuid());
                        if (noteCount != null && noteCount != 0L) {
                            currentUserNoteCount += noteCount;
                        } else {
                            currentUserNoteCount += book.getCloud_note_count();
                        }


                        viewHolder.list_book_notes.setText(//
                                String.format(ShhMainApplication.getInstance().getString(R.string.book_item_note_count), currentUserNoteCount));

                        viewHolder.list_book_notes.setVisibility(View.VISIBLE);

                        viewHolder.txt_book_stat.setVisibility(View.GONE);
                    }
                } else if (object == DownloadState.STARTED) {
                    // Started or waiting: the bar replaces the button, showing the stored progress
                    // with the pause icon.
                    viewHolder.downloadView.setVisibility(View.GONE);
                    viewHolder.progress_bar.setVisibility(View.VISIBLE);

                    int position1 = viewHolder.getAdapterPosition();
                    ShhBookItem book = mBooks.get(position1);
                    viewHolder.progress_bar.setProgress(getProgressInDownloadDb(book.getFile_path()));
                    viewHolder.progress_bar.setCenterBitmap(R.drawable.download_pause);
                } else if (object == DownloadState.CANCELLED) {
                    // Cancelled rows are rebuilt by the full bind, which picks the icon from the
                    // stored progress and the task state.
                    onBindViewHolder(viewHolder, position);
                } else if (object == DownloadState.FAILURE) {

                    // If the local file is still there, the bar stays with the start icon so the
                    // download can resume; otherwise the row goes back to the download button with
                    // zero progress.
                    int position1 = viewHolder.getAdapterPosition();
                    ShhBookItem book = mBooks.get(position1);

                    if (!TextUtils.isEmpty(ShhBookUtil.INSTANCE.transformDownloadedFilePath(book)) && new File(ShhBookUtil.INSTANCE.transformDownloadedFilePath(book)).exists()) {
                        viewHolder.progress_bar.setCenterBitmap(R.drawable.download_start);
                    } else {
                        viewHolder.downloadView.setVisibility(View.VISIBLE);
                        viewHolder.progress_bar.setVisibility(View.GONE);
                        viewHolder.progress_bar.setProgress(0);
                        viewHolder.progress_bar.setCenterBitmap(R.drawable.download_start);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    public BooksRecyclerHelper.Type getType() {
        return mType;
    }

    @Override
    public int getItemViewType(int position) {
        // Tied to mType, so switching between list and grid gives a different view type and
        // RecyclerView does not reuse a holder of one layout for the other.
        return mType.getValue();
    }

    public void setType(BooksRecyclerHelper.Type type) {
        mType = type;
    }

    /**
     * Replaces all rows and redraws everything; books must be non-null because its size is logged
     * first.
     */
    public void setAndNotify(List<ShhBookItem> books) {
        LogUtil.d(TAG, "setAndNotify " + books.size());
        mBooks.clear();
        mBooks.addAll(books);
        notifyDataSetChanged();
    }

    /**
     * @return 0, 循环走不通，书本就是0， 现在或以前错误，下次打开必须初始化
     * @description 管理模式下，多选--check , 全选--books , 移到--books
     * <p>
     * books 和CheckBox 绑定
     * 是否由模式决定
     * 非管理模式 1 代表全选[隐藏CheckBox] 2.代表 所有书籍
     * 管理模式 1 + 选择 2 + 选择
     */
    public int onManage(YearBooks<ShhBookItem> yearBooks) {
        // Does not call notify itself, so the caller must refresh the view. The result is the
        // number of rows now held, and 0 for an empty or null ALL set; outside manage mode the
        // list has already been cleared by then.
        boolean isCommon = bookAdapterType == BookAdapterType.COMMON;
        boolean isAll = bookAdapterType == BookAdapterType.ALL;

        // In manage mode the current rows are kept, with COMMON rows only re-sorted. Outside it
        // the list is rebuilt, COMMON from ShhShelfBooksHolder after initCurrentBooks and ALL from
        // yearBooks.
        if (isSelectable()) {
            if (isCommon) {
                //  不需要初始化
                Collections.sort(mBooks);
            } else if (isAll) {
                if (yearBooks == null || yearBooks.getBooks().size() == 0) {
                    return 0;
                }
            }
        } else {
            mBooks.clear();
            // 重新赋值
            if (isCommon) {
                ShhShelfBooksHolder.INSTANCE.initCurrentBooks();
                mBooks.addAll(ShhShelfBooksHolder.INSTANCE.getCurrentBooks());
                Collections.sort(mBooks);
            } else if (isAll) {
                if (yearBooks == null || yearBooks.getBooks().size() == 0) {
                    return 0;
                }
                mBooks.addAll(yearBooks.getBooks());
            }
        }

        LogUtil.d(TAG, mBooks.size() + " onManage ");

        return mBooks.size();
    }

    /**
     * 为正在下载的书籍重新注册下载回调
     */
    public void registerDownloadCallback(BookAdapterType mAdapterType) {
        // Attaches fresh callbacks tied to this adapter to running, started or waiting tasks so
        // their events update these rows; the key prefix comes from the parameter, not from
        // bookAdapterType.
        LogUtil.d(TAG, "registerDownloadCallback " + mAdapterType);
        for (int i = 0; i < mBooks.size(); i++) {
            ShhBookItem bookItem = mBooks.get(i);
            DownloadState taskStatus = NewDownloadManager.getInstance().getTaskStatus(bookItem.getFile_path());
            if (taskStatus == DownloadState.LOADING//
                    || taskStatus == DownloadState.STARTED//
                    || taskStatus == DownloadState.WAITING//
                    ) {
                NewDownloadManager.getInstance().register(bookItem.getFile_path(), new//
                        BookDownloadCallback(bookItem, mAdapterType.code + "-" + bookItem.getUuid()));
            }
        }
    }

    /**
     * if book is not downloaded , register download listener
     */
    class BookDownloadCallback extends RequestCallBack<File> {


        /**
         * The book this callback reports on; each event looks up its current row with
         * getItemPosition, so reordering the list does not misdirect updates.
         */
        private final ShhBookItem item;

        BookDownloadCallback(ShhBookItem item, String key) {
            super(key);
            this.item = item;
        }

        @Override
        public void onStart() {

            // 统计书籍处理
            if (bookAdapterType == BookAdapterType.COMMON) {
            }

            // onStart and onWaiting both send STARTED, so a queued task already shows the pause
            // icon.
            notifyItemChanged(getItemPosition(item), DownloadState.STARTED);
        }

        @Override
        public void onCancelled() {
            notifyItemChanged(getItemPosition(item), DownloadState.CANCELLED);
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // Percent from bytes: a total of 2,000,000 and a current of 500,000 give 50, and a
            // zero or unknown total gives 0. The multiplication is done in long before the
            // division.
            int progress = total > 0 ? (int) ((current * 100) / total) : 0;
            notifyItemChanged(getItemPosition(item), progress);
        }

        @Override
        public void onSuccess(String filePath) {
            // 校验
            if (!ShhBookUtil.INSTANCE.isDownloadValid(item)) {
                // 下载失败
                new File(ShhBookUtil.INSTANCE.transformDownloadedFilePath(item)).delete();
                IOUtils.delFileOrFolder(ShhBookUtil.INSTANCE.transformBookFolder(item));
                notifyItemChanged(getItemPosition(item), DownloadState.FAILURE);
                return;
            }

            if (isUnzippingToast(item.getUuid(), false)) {
                notifyItemChanged(getItemPosition(item), DownloadState.SUCCESS);
                return;
            }

            onDownloadSuccess(item);
        }

        @Override
        public void onFailure(int code, String msg) {
            // Marks the row failed and shows a toast with the title and the error code.
            notifyItemChanged(getItemPosition(item), DownloadState.FAILURE);
            ToastUtil.showToast(ShhMainApplication.getInstance().getString(R.string.download_error) + " " + item.getTitle() + " " + code);
        }

        @Override
        public void onWaiting() {
            notifyItemChanged(getItemPosition(item), DownloadState.STARTED);
        }
    }

    final void onDownloadSuccess(ShhBookItem item) {
        // A downloaded PDF is used directly as the raw file; any other file is unzipped first and
        // the extracted PDF path is saved. Only the unzip path posts DownloadSuccessEvent, and an
        // unzip error is logged as UNZIP_ERROR without changing the row.
        if (item.getDownloadedFileName().endsWith("pdf")) {
            item.setRawPdfPath(ShhBookUtil.INSTANCE.transformDownloadedFilePath(item));
            // 下载成功
            ShhMainApplication.getInstance().getPublicDaoSession()
                    .getShhBookItemDao().insertOrReplaceInTx(item);
            notifyItemChanged(getItemPosition(item), DownloadState.SUCCESS);
        } else {

            //  --------------------------------- [ 下载成功后，解压 ] ---------------------------------
            ShhBookUtil.INSTANCE.unzipOnly(item.getUuid()//
                    , ShhBookUtil.INSTANCE.transformDownloadedFilePath(item)//
                    , (code, rawPdfPath) -> {
                        // status:success
                        if (code == 0) {

                            item.setRawPdfPath(rawPdfPath);
                            // 下载成功
                            ShhMainApplication.getInstance().getPublicDaoSession()
                                    .getShhBookItemDao().insertOrReplaceInTx(item);
                            notifyItemChanged(getItemPosition(item), DownloadState.SUCCESS);
                            // 数量，同步更新
                            EventBus.getDefault().post(new DownloadSuccessEvent(1));
                        } else {
                            ShhHttpManager.uploadUseBookLog(item.getUuid(), OpenBookError.UNZIP_ERROR.name());
                        }
                    });
        }
    }

    /**
     * 整体定位
     */
    public int getItemPosition(ShhBookItem book) {
        // Matches by ShhBookItem.equals and returns -1 when the book is no longer in the list.
        for (int i = 0; i < mBooks.size(); i++) {
            if (mBooks.get(i).equals(book)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 处理已经被删除，下载完成 单还未解析完成的书籍
     */
    private void handleInvalidBook(ShhBookItem book, int position) {
        // Reached when decryption reported success but the raw PDF is missing; it only shows a
        // toast.
        ToastUtil.showToast("该图书没有下载完成！！");
    }

    private boolean isSelectable() {
        // COMMON asks the current-books selector, ALL asks ShhBookManageHelper's flag, and DEFAULT
        // or SEARCH are never selectable.
        boolean isCommon = bookAdapterType == BookAdapterType.COMMON;
        boolean isAll = bookAdapterType == BookAdapterType.ALL;
        if (isCommon) {
            //管理模式已开启
            return ShhBookManageHelper.INSTANCE.getCurrentBookSelector().isSelectable();
        } else if (isAll) {
            return ShhBookManageHelper.INSTANCE.isAllBooksSelectable();
        }

        return false;
    }

    /**
     * 功效：图书体类
     */
    public class BookViewHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        /**
         * The holder implements SelectableHolder so the shared selectors can toggle it in
         * tapSelection; selectable and activated are only stored here.
         */
        SimpleDraweeView coverView;
        TextView txt_book_stat;
        ImageView downloadView;
        TextView nameView;

        TextView list_book_resources;
        private TextView list_book_notes;
        private final TextView txt_book_year;
        private final TextView txt_book_moved;
        private boolean activated;
        private boolean selectable;
        ViewGroup layout; // linearlayout , relativelayout （接口何能统一）

        CheckBox chx_book_select;
        private final CustomCircleProgressBar progress_bar;

        BookViewHolder(View view) {
            // Looks up views by the layout chosen from mType; grid holders leave
            // list_book_resources and list_book_notes null, and both layouts share the checkbox
            // and progress bar ids.
            super(view);
            if (mType == BooksRecyclerHelper.Type.LINEAR) {
                coverView = view.findViewById(R.id.list_book_thumb);
                nameView = view.findViewById(R.id.list_book_name_tv);
                layout = view.findViewById(R.id.layout_book_item);
                txt_book_stat = view.findViewById(R.id.list_book_download_status);
                downloadView = view.findViewById(R.id.img_book_download);
                list_book_resources = view.findViewById(R.id.list_book_resources);
                list_book_notes = view.findViewById(R.id.list_book_notes);
                txt_book_year = view.findViewById(R.id.txt_book_year);
                txt_book_moved = view.findViewById(R.id.txt_book_moved);
            } else {
                coverView = view.findViewById(R.id.grid_book_thumb);
                nameView = view.findViewById(R.id.grid_book_name_tv);
                layout = view.findViewById(R.id.layout_book_item);
                txt_book_stat = view.findViewById(R.id.txt_book_stat);
                downloadView = view.findViewById(R.id.img_book_download);
                txt_book_year = view.findViewById(R.id.txt_book_year);
                txt_book_moved = view.findViewById(R.id.txt_book_moved);
            }

            chx_book_select = view.findViewById(R.id.chx_book_select);

            progress_bar = view.findViewById(R.id.progress_bar);
            LogUtil.d(TAG, mType + " (new BookViewHolder) " + this);
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean b) {
            activated = b;
        }

        public boolean isActivated() {
            return activated;
        }
    }

}
