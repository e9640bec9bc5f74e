/*
 * Binds a list of ShhNoteInfo entries into a RecyclerView, choosing one of four holder layouts per
 * row: ordinary notes, folders, folder headers in cloud detail lists, and file entries. The
 * adapter's list mode (type) and each entry's folder flag decide the view type, and the same type
 * value is passed to NoteManagerHelper.getCurrentSelector for every checkbox lookup, so selection
 * state is keyed by adapter position across rebinds. Each checkbox change taps that selector, may
 * cascade to neighbouring rows of the same folder, and posts a NOTE_SELECT_CHANGED event on
 * EventBus. Remote video covers are extracted on a worker thread and come back as a Bitmap payload
 * through notifyItemChanged.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.SelectableHolder;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.fragment.ShhBaseNoteListFragment;
import com.ixneren.genius.shh.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DateUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.net.utils.DeviceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the current entry list, the list mode and the flags read while binding. The list reference
 * is assigned by the setters rather than copied, so the caller and the adapter share one list
 * object.
 */
public class ShhBaseNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ShhBaseNoteAdapter.class.getSimpleName() + " jdoe";

    /**
     * List modes passed to the constructor or setType. Besides choosing layouts, label sources and
     * time texts, the value is the argument to getCurrentSelector for every selection read and
     * write in this adapter.
     */
    public static final int LOCAL_NOTE = 0; // 主要用于笔记的分类区分
    public static final int CLOUD_NOTE = 1;
    public static final int SHARE_NOTE = 2;
    public static final int CLOUD_DETAIL_NOTE = 3;
    public static final int FILE_NOTE = 4;
    public static final int FILE_NOTE_DETAIL = 5;
    public static final int NOTE_FILE_DETAIL = 6;

    /**
     * View types produced by getItemViewType: every non-folder entry is NOTE_TYPE_NORMAL, while
     * folder entries are split into three layouts by the list mode.
     */
    public static final int NOTE_TYPE_NORMAL = 0;
    public static final int NOTE_TYPE_FOLDER = 1;
    public static final int NOTE_TYPE_FOLDER_CAN_BE_EDIT = 3;
    public static final int NOTE_TYPE_FOLDER_DETAIL = 4;
    public static final int NOTE_TYPE_FILE = 5;

    /**
     * Fixed width of each label view, one fourteenth of the device width computed once when the
     * class loads; for example a 1080 px wide screen gives 1080 / 14 = 77 px after integer
     * division.
     */
    public static final int LABEL_WIDTH = DeviceUtil.getWidth(ShhBaseApplication.getInstance()) / 14;
    /**
     * Label text colours, picked by the label's index in its source list, so the first label gets
     * the first colour, the second the second, and so on.
     */
    public static final String[] labelColors = new String[]{"#6cb645", "#009956", "#008a8a", "#015089", "#452568"};

    private int type;
    /**
     * Set through setIsCloudNote and read only when binding file rows, where it hides the rename
     * button.
     */
    private boolean isCloudNote;

    /**
     * When true, checkbox visibility follows role and list-mode rules instead of the selector's
     * selectable flag, and folder taps in CLOUD_DETAIL_NOTE cascade to the rows below them.
     */
    private boolean isInManagerActivity = false;
    private List<ShhNoteInfo> mGeniusNoteInfos = new ArrayList<>();
    /**
     * Callback fired by the rename button on file rows; while it is null, rename taps do nothing.
     */
    private ShhBaseNoteListFragment.OnFileNoteRenameListener fileNoteRenameListener;

    public ShhBaseNoteAdapter() {
    }

    public ShhBaseNoteAdapter(int type) {
        this.type = type;
    }

    public void setIsCloudNote(boolean isCloudNote) {
        this.isCloudNote = isCloudNote;
    }

    public void setFileNoteRenameListener(ShhBaseNoteListFragment.OnFileNoteRenameListener fileNoteRenameListener) {
        this.fileNoteRenameListener = fileNoteRenameListener;
    }

    public boolean isInManagerActivity() {
        return isInManagerActivity;
    }

    public void setInManagerActivity(boolean inManagerActivity) {
        isInManagerActivity = inManagerActivity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True only when a non-null, non-empty list is held; a null list and an empty list both give
     * false.
     */
    public boolean isAlreadySetData() {
        if (mGeniusNoteInfos != null && mGeniusNoteInfos.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the list and clears the current selector, because selections are stored by position
     * and would otherwise mark whatever notes now sit at those positions in the new list.
     */
    public void setNoteDataSource(List<ShhNoteInfo> noteInfos) {
        this.mGeniusNoteInfos = noteInfos;
        NoteManagerHelper.getInstance().getCurrentSelector(type).clearSelections();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list but keeps existing selections, so a previously selected position still
     * reads as selected; that stays correct only while the same notes keep the same positions.
     */
    public void setDataWithoutReset(List<ShhNoteInfo> noteInfos) {
        this.mGeniusNoteInfos = noteInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list in place, so that list must accept addAll; a null argument adds
     * nothing but still triggers a full refresh.
     */
    public void addNoteDataSource(List<ShhNoteInfo> noteInfos) {
        if (noteInfos != null) {
            mGeniusNoteInfos.addAll(noteInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Folder entries get a mode-dependent layout: FILE_NOTE gives NOTE_TYPE_FILE,
        // CLOUD_DETAIL_NOTE gives NOTE_TYPE_FOLDER_DETAIL, and any other mode gives
        // NOTE_TYPE_FOLDER.
        if (mGeniusNoteInfos.get(position).getIsFolder()) {
            if (type == FILE_NOTE) {
                return NOTE_TYPE_FILE;
            }
            if (type == CLOUD_DETAIL_NOTE) {
                return NOTE_TYPE_FOLDER_DETAIL;
            }
            return NOTE_TYPE_FOLDER;
        } else {
            return NOTE_TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both folder view types inflate item_note_folder into a FolderNoteHolder; any view type
        // not matched here falls through to the ordinary note layout.
        if (viewType == NOTE_TYPE_FOLDER || viewType == NOTE_TYPE_FOLDER_CAN_BE_EDIT) {//folder
            View root = inflater.inflate(R.layout.item_note_folder, parent, false);
            return new FolderNoteHolder(root);
        } else if (viewType == NOTE_TYPE_FOLDER_DETAIL) {
            View folderDetail = inflater.inflate(R.layout.item_detail_folder, parent, false);
            return new FolderDetailHolder(folderDetail);
        } else if (viewType == NOTE_TYPE_FILE) {
            View fileNote = inflater.inflate(R.layout.item_note_file, parent, false);
            return new FileNoteHolder(fileNote);
        } else {
            View root = inflater.inflate(R.layout.item_note, parent, false);
            return new NormalNoteHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped entirely while the list is null or empty.
        if (mGeniusNoteInfos == null || mGeniusNoteInfos.isEmpty()) return;
        ShhNoteInfo noteInfo = mGeniusNoteInfos.get(position);
        // Dispatch is by holder class, not view type; the final branch casts to FolderNoteHolder,
        // the one class onCreateViewHolder creates that the earlier checks do not cover.
        if (holder instanceof NormalNoteHolder) { // 普通笔记
            onBindNormalHolder(noteInfo, (NormalNoteHolder) holder);
        } else if (holder instanceof FolderDetailHolder) {
            onBindFolderDetailHolder(noteInfo, (FolderDetailHolder) holder);
        } else if (holder instanceof FileNoteHolder) {
            onBindFileHolder(noteInfo, (FileNoteHolder) holder);
        } else { // 文件夹笔记
            onBindFolderHolder(noteInfo, (FolderNoteHolder) holder);
        }
    }


    private void onBindFileHolder(ShhNoteInfo info, FileNoteHolder holder) {
        // File rows show the entry's label content as their name, then wire the checkbox and
        // rename button.
        holder.fileName.setText(info.getLabelContent());
        handleFileNoteCheckBox(holder, info);
    }

    private void onBindFolderDetailHolder(ShhNoteInfo info, FolderDetailHolder holder) {
        // The folder name passes through removeParenthesis before display, as it does for ordinary
        // folder rows.
        holder.tevName.setText(ConstantUtil.removeParenthesis(info.getFolderName()));
        // Only for teachers are the expand arrow, time and checkbox updated; the arrow image
        // follows the entry's folderOpen flag, shrink_up when open and shrink when closed.
        if (ShhUserManager.INSTANCE.isTeacher()) {
            holder.imgSwitch.setVisibility(View.VISIBLE);
            if (info.isFolderOpen()) {
                holder.imgSwitch.setImageResource(R.drawable.shrink_up);
            } else {
                holder.imgSwitch.setImageResource(R.drawable.shrink);
            }
            holder.tevTime.setText(DateUtils.shhTimeAgo(info.getDate()));
            // The header checkbox is removed from layout in the shared-by-me view or whenever the
            // adapter is outside the manager screen.
            if (GeniusAnnotationUtil.isMyShared || !isInManagerActivity) {
                holder.checkBoxPre.setVisibility(View.GONE);
            } else {
                holder.checkBoxPre.setVisibility(View.VISIBLE);
            }
            handleFolderCheckBox2(holder, info);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only a Bitmap payload on a normal row
        // is handled, by setting it as the cover; that is the payload getVideoBitmap sends, so a
        // late thumbnail does not rebind text, labels or listeners. Any other payload is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof NormalNoteHolder) {
                Object payload = payloads.get(0);
                if (payload instanceof Bitmap) {
                    ((NormalNoteHolder) holder).imgCover.setImageBitmap((Bitmap) payload);
                }
            }
        }
    }


    private void onBindFolderHolder(ShhNoteInfo noteInfo, FolderNoteHolder holder) {
        // Inside the manager screen: CLOUD_DETAIL_NOTE always shows the checkbox, teachers see it
        // only in the shared-by-me view, other users only outside it. INVISIBLE keeps the
        // checkbox's space in the row, unlike the GONE used outside the manager screen.
        if (isInManagerActivity) {
            if (type == CLOUD_DETAIL_NOTE) {
                holder.checkBoxPre.setVisibility(View.VISIBLE);
            } else if (ShhUserManager.INSTANCE.isTeacher()) {

                if (GeniusAnnotationUtil.isMyShared) {
                    holder.checkBoxPre.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBoxPre.setVisibility(View.INVISIBLE);
                }
            } else {
                if (GeniusAnnotationUtil.isMyShared) {
                    holder.checkBoxPre.setVisibility(View.INVISIBLE);
                } else {
                    holder.checkBoxPre.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside the manager screen the checkbox appears only once the selector is in
            // selectable mode, which any checkbox tap switches on.
            if (NoteManagerHelper.getInstance().getCurrentSelector(type).isSelectable()) {
                holder.checkBoxPre.setVisibility(View.VISIBLE);
            } else {
                holder.checkBoxPre.setVisibility(View.GONE);
            }
        }
        handleFolderCheckBox(holder, noteInfo);
        holder.tevName.setText(ConstantUtil.removeParenthesis(noteInfo.getFolderName()));
        handleFolderHolderTimeShow(holder, noteInfo);
    }

    private void handleFolderCheckBox2(FolderDetailHolder holder, final ShhNoteInfo info) {
        final ShhBaseNoteAdapter adapter = this;
        // Position is captured at bind time; the listener below uses this value for the cascade,
        // not a position read at tap time.
        final int position = holder.getAdapterPosition();

        // The listener is detached before setChecked so restoring the stored state on a recycled
        // view does not fire the previous row's listener and tap the selector a second time.
        holder.checkBoxPre.setOnCheckedChangeListener(null);

        // Folder headers are looked up in the selector with 0L as the id.
        holder.checkBoxPre.setChecked(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelected(position, 0L));
        // A user toggle first switches the selector into selectable mode, so tapSelection acts on
        // this holder, then posts the change event after the cascade.
        holder.checkBoxPre.setOnCheckedChangeListener((buttonView, isChecked) -> {
            NoteManagerHelper.getInstance().getCurrentSelector(type).setSelectable(true);
            NoteManagerHelper.getInstance().getCurrentSelector(type).tapSelection(holder);

            // In the manager screen's cloud detail list, checking or unchecking a folder header
            // applies the same state to the rows that follow it up to the next folder.
            if (adapter.isInManagerActivity && adapter.type == CLOUD_DETAIL_NOTE) {
                notifyTheSameFolderCheckBox(info, isChecked, position);
            }
            EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, type));
        });
    }


    private void handleFileNoteCheckBox(FileNoteHolder holder, final ShhNoteInfo info) {
        final int position = holder.getAdapterPosition();

        holder.checkBoxPre.setOnCheckedChangeListener(null);

        // File rows pass the entry's label id as the selector's second key instead of 0L.
        holder.checkBoxPre.setChecked(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelected(position, info.getLabelId()));
        holder.checkBoxPre.setOnCheckedChangeListener((buttonView, isChecked) -> {
            NoteManagerHelper.getInstance().getCurrentSelector(type).setSelectable(true);
            NoteManagerHelper.getInstance().getCurrentSelector(type).tapSelection(holder);
            EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, type));
        });

        // Renaming is offered only when the adapter is not marked as showing cloud notes.
        holder.renameButton.setVisibility(isCloudNote ? View.GONE : View.VISIBLE);
        // The listener receives the bind-time position, the button itself and the entry; with no
        // listener set the tap is ignored.
        holder.renameButton.setOnClickListener(v -> {
            if (fileNoteRenameListener != null) {
                fileNoteRenameListener.onRename(position, holder.renameButton, info);
            }
        });
    }

    private void handleFolderCheckBox(FolderNoteHolder holder, final ShhNoteInfo info) {
        final ShhBaseNoteAdapter adapter = this;
        final int position = holder.getAdapterPosition();

        // Detached before restoring the checked state, for the same reason as in
        // handleFolderCheckBox2: setChecked would otherwise fire a stale listener.
        holder.checkBoxPre.setOnCheckedChangeListener(null);

        holder.checkBoxPre.setChecked(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelected(position, 0L));
        // Same sequence as the folder header: enter selectable mode, tap this holder, cascade in
        // the manager screen's CLOUD_DETAIL_NOTE list, then post NOTE_SELECT_CHANGED.
        holder.checkBoxPre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NoteManagerHelper.getInstance().getCurrentSelector(type).setSelectable(true);
                NoteManagerHelper.getInstance().getCurrentSelector(type).tapSelection(holder);

                if (adapter.isInManagerActivity && adapter.type == CLOUD_DETAIL_NOTE) {
                    notifyTheSameFolderCheckBox(info, isChecked, position);
                }
                EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, type));
            }
        });
    }

    /**
     * Walks forward from the row after the folder, writing the folder's new state into the
     * selector for every non-folder row until the next folder or the list end. For example, with
     * rows [folder A, note, note, folder B], toggling position 0 sets positions 1 and 2 and stops
     * at 3. notifyItemChanged rebinds each changed row so its checkbox redraws from the selector.
     */
    private void notifyTheSameFolderCheckBox(ShhNoteInfo info, boolean isChecked, int position) {
        List<ShhNoteInfo> noteInfos = getGeniusNoteInfos();
        int currentPositon = position + 1;
        while (currentPositon < noteInfos.size()) {
            ShhNoteInfo otherInfo = noteInfos.get(currentPositon);
            if (otherInfo.getIsFolder()) {
                break;
            }
            NoteManagerHelper.getInstance().getCurrentSelector(type).setSelected(currentPositon, 0L, isChecked);
            notifyItemChanged(currentPositon);
            currentPositon++;
        }
    }

    /**
     * Updates the enclosing folder's checkbox after a child note toggles; folder entries and notes
     * not flagged as being in a folder return without changes.
     */
    private void notifyTheFolderReset(ShhNoteInfo info, boolean isChecked, int position) {
        List<ShhNoteInfo> noteInfos = getGeniusNoteInfos();
        if (info.getIsFolder() || !info.isInFolder()) {
            return;
        }

        // Scans backwards from the row above the note until it meets a folder row, which is taken
        // as the note's parent; the scan stops after updating that one folder.
        int currentPostion = position - 1;
        while (currentPostion < noteInfos.size()) {
            ShhNoteInfo otherInfo = noteInfos.get(currentPostion);
            if (otherInfo.getIsFolder()) {
                // Checking a child checks the folder only when all its children are selected,
                // while unchecking any child always unchecks the folder. E.g. rows [folder, n1,
                // n2] with n1 already selected: checking n2 makes checkAllChild(0) true, so
                // position 0 is selected and redrawn.
                if (isChecked) {
                    if (checkAllChild(currentPostion)) {
                        NoteManagerHelper.getInstance().getCurrentSelector(type).setSelected(currentPostion, 0L, true);
                    }
                } else {
                    NoteManagerHelper.getInstance().getCurrentSelector(type).setSelected(currentPostion, 0L, false);
                }
                notifyItemChanged(currentPostion);
                break;
            } else {
                currentPostion--;
            }
        }
    }

    // true only if the folder has at least one child and all its children are selected
    private boolean checkAllChild(int currentPostion) {
        List<ShhNoteInfo> noteInfos = getGeniusNoteInfos();
        currentPostion = currentPostion + 1;
        boolean result = false;
        // Children are the consecutive non-folder rows after the folder; each is tested against
        // the selector's selected positions, not against checkbox views, and the first unselected
        // child ends the scan with false.
        while (currentPostion < noteInfos.size()) {
            ShhNoteInfo info = noteInfos.get(currentPostion);
            if (info.getIsFolder()) {
                break;
            } else {
                if (NoteManagerHelper.getInstance().getCurrentSelector(getType()).getSelectedPositions().contains(currentPostion)) {
                    currentPostion++;
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    private void handleNormalHolderTimeShow(NormalNoteHolder holder, ShhNoteInfo info) {
        // Only share and cloud detail lists change the time line here; other modes keep the
        // relative time already set in onBindNormalHolder.
        if (type == SHARE_NOTE) {
            if (ShhUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared) {
                // The page shown is the note's page index minus the book's text start page plus 2,
                // clamped at 0; e.g. index 10 with start page 4 gives 10 - 4 + 2 = 8, and index 1
                // with start page 5 gives -2, shown as 0.
                int pageNum = info.getPageIndex() - ShhBookUtil.INSTANCE.getCurrentShhBook().getText_start_page() + 2;
                // Teachers viewing others' shares get page, relative time and class name on one
                // line, and the note author's user name in the time field.
                String resultText = String.format(holder.tevPage.getContext().getString(R.string.page_num), pageNum >= 0 ? pageNum : 0) +
                        "   " + DateUtils.shhTimeAgo(info.getDate()) + "   " + info.getClassName();
                holder.tevPage.setText(resultText);
                holder.tevTime.setText(info.userName);
            } else {
                // In the shared-by-me view the time field is set to the relative time; otherwise
                // it is left as set by the caller.
                if (GeniusAnnotationUtil.isMyShared) holder.tevTime.setText(DateUtils.shhTimeAgo(info.getDate()));
            }
        } else if (type == CLOUD_DETAIL_NOTE) {
            // Cloud detail rows show no time.
            holder.tevTime.setText("");
        }
    }

    private void handleFolderHolderTimeShow(FolderNoteHolder holder, ShhNoteInfo info) {
        holder.tevCreateTime.setText(DateUtils.shhTimeAgo(info.getDate()));
        holder.imgNoteType.setImageURI("res://com.ixneren.genius.shh.book.detail/" + R.drawable.folder);

        StringBuilder builder;
        // Teachers outside the shared-by-me view see the submission count as current/total plus
        // the deadline; non-teachers see only the deadline, and only in the shared-by-me view; the
        // remaining cases hide both texts.
        if (ShhUserManager.INSTANCE.isTeacher()) {
            if (GeniusAnnotationUtil.isMyShared) {
                holder.tevSubmitNum.setVisibility(View.INVISIBLE);
                holder.tevEndTime.setVisibility(View.INVISIBLE);
            } else {
                holder.tevSubmitNum.setVisibility(View.VISIBLE);
                builder = new StringBuilder();
                builder.append("已提交：").append(info.getCurrentMember())
                        .append("/").append(info.getTotalMember());
                holder.tevSubmitNum.setText(builder.toString());
                holder.tevEndTime.setVisibility(View.VISIBLE);

                builder = new StringBuilder();
                builder.append("截止日期: ");
                // The deadline is formatted from the expire time in milliseconds; once the current
                // time is past it, the whole builder is replaced, so the expired marker shows
                // instead of the date.
                String endTime = ConstantUtil.convert2NormalTimeNoSecond(new Date(info.getExpireTime()));
                builder.append(endTime);
                if (System.currentTimeMillis() > info.getExpireTime()) {
                    builder = new StringBuilder("已截止");
                }
                holder.tevEndTime.setText(builder.toString());
            }
        } else {
            if (GeniusAnnotationUtil.isMyShared) {
                holder.tevSubmitNum.setVisibility(View.INVISIBLE);
                holder.tevEndTime.setVisibility(View.VISIBLE);

                builder = new StringBuilder();
                builder.append("截止日期: ");
                // Same deadline rule as the teacher branch: a formatted date before expiry, the
                // expired marker after it.
                String endTime = ConstantUtil.convert2NormalTimeNoSecond(new Date(info.getExpireTime()));
                builder.append(endTime);
                if (System.currentTimeMillis() > info.getExpireTime()) {
                    builder = new StringBuilder("已截止");
                }
                holder.tevEndTime.setText(builder.toString());
            } else {
                holder.tevSubmitNum.setVisibility(View.INVISIBLE);
                holder.tevEndTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void onBindNormalHolder(final ShhNoteInfo noteInfo, final NormalNoteHolder holder) {
        if (noteInfo == null) return;

        // Captured at bind time; the checkbox listener, the folder reset and the thumbnail
        // callback all use this value.
        final int position = holder.getAdapterPosition();
        // The upload state icon is shown only in LOCAL_NOTE and FILE_NOTE_DETAIL lists; its image
        // is still chosen further down for every mode.
        if (type == LOCAL_NOTE || type == FILE_NOTE_DETAIL) {
            holder.imgUploadState.setVisibility(View.VISIBLE);
        } else {
            holder.imgUploadState.setVisibility(View.GONE);
        }

        // Normal rows always show the checkbox in the manager screen, elsewhere only while the
        // selector is selectable.
        if (isInManagerActivity) {
            holder.checkBoxPre.setVisibility(View.VISIBLE);
        } else {
            if (NoteManagerHelper.getInstance().getCurrentSelector(type).isSelectable()) {
                holder.checkBoxPre.setVisibility(View.VISIBLE);
            } else {
                holder.checkBoxPre.setVisibility(View.GONE);
            }
        }

        // Detached before setChecked so restoring the stored state on a recycled view does not
        // trigger the previous row's listener.
        holder.checkBoxPre.setOnCheckedChangeListener(null);

        // Notes are keyed by annotation id, falling back to 0L when it is null so the Long is
        // never unboxed from null.
        holder.checkBoxPre.setChecked(NoteManagerHelper.getInstance().getCurrentSelector(type)
                .isSelected(position, noteInfo.getAnnotationId() != null ? noteInfo.getAnnotationId() : 0L));

        holder.checkBoxPre.setOnCheckedChangeListener((buttonView, isChecked) -> {
            NoteManagerHelper.getInstance().getCurrentSelector(type).setSelectable(true);
            NoteManagerHelper.getInstance().getCurrentSelector(type).tapSelection(holder);
            // Runs after tapSelection, so this note's new state is already in the selector when
            // the parent folder checks whether all children are selected.
            notifyTheFolderReset(noteInfo, isChecked, position);
            EventBus.getDefault().post(new NoteEvent(NoteEvent.NOTE_SELECT_CHANGED, type));
        });

        // note type
        setNoteTypeImg(noteInfo, holder.imgNoteType);

        // Cloud notes show the uploaded icon; others show the uploading icon while isUploading is
        // set and no image otherwise, which also clears the icon left on a recycled view.
        if (noteInfo.getIsCloudNote()) {
            holder.imgUploadState.setImageResource(R.drawable.uploaded);
        } else {
            if (noteInfo.isUploading) {
                holder.imgUploadState.setImageResource(R.drawable.uploading);
            } else {
                holder.imgUploadState.setImageDrawable(null);
            }
        }

        // content text
        if (TextUtils.isEmpty(noteInfo.getContent()) || noteInfo.getType() != 1) {
            // Quoted original text appears only for type 1 notes with content; newlines are
            // replaced by tabs before the text is formatted into the original_text string.
            holder.tevSelectText.setVisibility(View.GONE);
        } else {
            holder.tevSelectText.setVisibility(View.VISIBLE);
            holder.tevSelectText.setText(String.format(BaseApplication.getInstance().getString(R.string.original_text),
                    noteInfo.getContent().replace("\n", "\t")));
        }

        // The postil view is always made visible, since the branch below always sets some text in
        // it.
        holder.tevPostil.setVisibility(View.VISIBLE);

        // postil text
        if (TextUtils.isEmpty(noteInfo.getPostil()) || "".equals(noteInfo.getPostil())) {
            // A null or empty postil shows the empty-postil tip, even for type 15 notes.
            holder.tevPostil.setText(R.string.note_info_empty_postil_tip);
        } else {
            // Type 15 notes with a postil display their content in the postil field instead of the
            // postil.
            if (noteInfo.getType() == 15) {
                holder.tevPostil.setText(noteInfo.getContent());
            } else {
                holder.tevPostil.setText(noteInfo.getPostil());
            }
        }
        // Type 7 notes may show up to 10 postil lines, all other types 2.
        holder.tevPostil.setMaxLines(noteInfo.getType() == 7 ? 10 : 2);

        // note cover
        if (ConstantUtil.isWithAttachResourceNote(noteInfo.getType())) {
            // Only note types with an attached resource show a cover; all others hide it.
            holder.imgCover.setVisibility(View.VISIBLE);
            // Setting an empty URI clears any cover left on a recycled view before the new load
            // begins.
            holder.imgCover.setImageURI("");
            // LOCAL_NOTE lists read the entry's local resource path, every other mode its resource
            // path.
            String imagePath = type == LOCAL_NOTE ? noteInfo.getResPath() : noteInfo.getResourcePath();
            loadImg(imagePath, holder.imgCover, noteInfo.getType(), position);
        } else {
            holder.imgCover.setVisibility(View.GONE);
        }

        // page of text book
        try {
            // Same page formula as handleNormalHolderTimeShow; any exception while computing or
            // formatting it leaves the page text as "0".
            int pageNum = noteInfo.getPageIndex() - ShhBookUtil.INSTANCE.getCurrentShhBook().getText_start_page() + 2;
            holder.tevPage.setText(String.format(holder.tevPage.getContext().getString(R.string.page_num),
                    pageNum >= 0 ? pageNum : 0));
        } catch (Exception e) {
            holder.tevPage.setText("0");
            e.printStackTrace();
        }
        // time
        holder.tevTime.setText(DateUtils.shhTimeAgo(noteInfo.getDate()));

        // Local label records are resolved from the entry's label id strings: each id is parsed as
        // a long, and ids with no stored record are skipped.
        List<ShhLabelInfo> labelList = new ArrayList<>();
        // Server label names come straight from the entry and are used by every mode other than
        // LOCAL_NOTE.
        List<String> sLabelList = noteInfo.getLabelNames();

        if (noteInfo.getLabelIds() != null) {
            for (String labelId : noteInfo.getLabelIds()) {
                ShhLabelInfo info = ShhNoteManager.queryShhLabelInfoBylabelServerId(Long.parseLong(labelId));
                if (info != null) labelList.add(info);
            }
        } else {
            labelList.clear();
        }

        // Both branches end the same way: LOCAL_NOTE renders the resolved label records, other
        // modes the server names, and an empty or null list hides the label row.
        if (isInManagerActivity) {
            if (type == LOCAL_NOTE) {
                if (labelList.size() <= 0) {
                    holder.labellLayout.setVisibility(View.GONE);
                } else {
                    holder.labellLayout.setVisibility(View.VISIBLE);
                    addLocalLabelsTextView(labelList, holder.ll_labels);
                }
            } else {
                if (sLabelList == null || sLabelList.size() <= 0) {
                    holder.labellLayout.setVisibility(View.GONE);
                } else {
                    holder.labellLayout.setVisibility(View.VISIBLE);
                    addSeverLabelsTextView(sLabelList, holder.ll_labels);
                }
            }
        } else {
            if (type == LOCAL_NOTE) {
                noteLabelsShow(holder, labelList);
            } else {
                noteLabelsShow(holder, sLabelList);
            }
        }

        // Runs last so its mode-specific texts overwrite the page and time set above.
        handleNormalHolderTimeShow(holder, noteInfo);
    }

    /**
     * Generic over the label element type; the list mode decides the unchecked cast, so LOCAL_NOTE
     * callers must pass ShhLabelInfo items and every other mode strings.
     */
    public <T> void noteLabelsShow(NormalNoteHolder holder, List<T> sLabelList) {
        if (sLabelList == null || sLabelList.size() <= 0) {
            holder.labellLayout.setVisibility(View.GONE);
        } else {
            holder.labellLayout.setVisibility(View.VISIBLE);
            if (type == LOCAL_NOTE)
                addLocalLabelsTextView((List<ShhLabelInfo>) sLabelList, holder.ll_labels);
            else addSeverLabelsTextView((List<String>) sLabelList, holder.ll_labels);
        }
    }

    /**
     * 添加服务器标签
     */
    private void addSeverLabelsTextView(List<String> stringList, ViewGroup ll_labels) {
        // An empty or null list returns before removeAllViews; the callers hide the label
        // container in that case instead.
        if (stringList == null || stringList.isEmpty()) return;

        // Clearing first is needed because the container belongs to a recycled row and still holds
        // the previous note's labels.
        ll_labels.removeAllViews();
        for (int i = 0; i < stringList.size(); i++) {
            String str = stringList.get(i);
            // Blank names are skipped but still use up their index, so each later label keeps the
            // colour of its list position.
            if (TextUtils.isEmpty(str)) continue;

            ll_labels.addView(createLabelView(str, labelColors[i]));
        }
    }

    /**
     * 添加本地标签
     */
    private void addLocalLabelsTextView(List<ShhLabelInfo> labelList, ViewGroup ll_labels) {
        if (labelList == null || labelList.isEmpty()) return;

        // Old label views are removed first for the same reason as for server labels; a null
        // record is skipped while keeping its colour slot.
        ll_labels.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            ShhLabelInfo labelInfo = labelList.get(i);
            if (labelInfo != null) {
                ll_labels.addView(createLabelView(labelInfo.getLabelContent(), labelColors[i]));
            }
        }

    }

    private TextView createLabelView(String labelName, String labelColor) {
        // Labels are created with the application context, centred text, the colour given for
        // their index and a fixed LABEL_WIDTH.
        TextView labelView = new TextView(ShhBaseApplication.getInstance());
        labelView.setText(labelName);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.parseColor(labelColor));

        // The dimension is already in pixels, so setTextSize uses COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        int textSize = ShhBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.textsize_note_label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Padding and margins are raw pixel values, not dp.
        labelView.setPadding(5, 3, 5, 3);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LABEL_WIDTH,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 0, 5, 0);
        labelView.setLayoutParams(layoutParams);
        return labelView;
    }

    /**
     * The int type parameter is the note's type and shadows the adapter's list mode field inside
     * this method.
     */
    private void loadImg(String imgPath, SimpleDraweeView draweeView, int type, int position) {
        // A null path returns at once, leaving the cover empty as cleared by the caller.
        if (imgPath == null) return;

        // Type 14 notes get res_place as both placeholder and failure image, set only when a
        // hierarchy exists.
        if (type == 14 && draweeView.getHierarchy() != null) {
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.res_place);
            draweeView.getHierarchy().setFailureImage(R.drawable.res_place);
        }
        try {
            // Paths starting with http are treated as remote, which also matches https. Remote
            // type 18 covers are not loaded by Fresco; a frame is extracted on a worker thread and
            // delivered later as a payload.
            if (imgPath.startsWith("http")) {
                if (type == 18) {
                    getVideoBitmap(imgPath, position);
                } else {
                    draweeView.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.parse(imgPath))
                            .setAutoPlayAnimations(true)
                            .build());
                }
            } else {
                if (type == 18) {
                    // Local type 18 files go through an ImageRequest with 50x50 resize options;
                    // other local files load from a file URI without resizing.
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(imgPath)))
                            .setResizeOptions(new ResizeOptions(50, 50))
                            .build();
                    draweeView.setController(Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .build());
                } else {
                    draweeView.setController(Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(new File(imgPath)))
                            .setAutoPlayAnimations(true)
                            .build());
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing the path or building the controller are only printed, so the
            // cover stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Starts a new thread per call that opens the remote path with MediaMetadataRetriever, takes a
     * frame, crops it to a 50x50 thumbnail and posts it to the main thread for the row at the
     * given position.
     */
    private void getVideoBitmap(final String imgPath, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    // An empty header map is passed with the remote path.
                    media.setDataSource(imgPath, new HashMap<String, String>());
                    final Bitmap bmp = media.getFrameAtTime();
                    // When no frame can be read the row is never updated and keeps its empty
                    // cover.
                    if (bmp == null) return;
                    // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the full-size frame once
                    // the thumbnail is made.
                    final Bitmap finalBitmap = ThumbnailUtils.extractThumbnail(bmp, 50, 50, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    // notifyItemChanged must be called on the main thread, so it is posted to the
                    // main looper; the bitmap travels as the payload read by the three-argument
                    // onBindViewHolder.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position, finalBitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Release sits in finally so the retriever is freed on success, on a
                        // missing frame and on failure alike.
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Chooses the type icon from the note's type, refined by line type for type 1 and by file type
     * string for type 11; unknown line types fall back to the highlight icon and unknown file
     * types to qita.
     */
    private void setNoteTypeImg(ShhNoteInfo noteInfo, SimpleDraweeView noteTypeImg) {
        // This local type is the note's type and shadows the adapter's list mode field.
        int type = noteInfo.getType();
        // Types matched by no case keep resId 0, which still goes into the URI below.
        int resId = 0;
        switch (type) {
            case 7:
                resId = R.drawable.note_text;
                break;
            case 19:
                resId = R.drawable.note_image;
                break;
            case 18:
                resId = R.drawable.note_video;
                break;
            case 17:
                resId = R.drawable.note_audio;
                break;
            case 1:
                if (noteInfo.getLineType() == 1) {
                    resId = R.drawable.note_crossed_beeline_p;
                } else if (noteInfo.getLineType() == 3) {
                    resId = R.drawable.note_crossed_dashed_p;
                } else if (noteInfo.getLineType() == 0) {
                    resId = R.drawable.note_crossed_highlight;
                } else if (noteInfo.getLineType() == 2) {
                    resId = R.drawable.note_crossed_curve_p;
                } else {
                    resId = R.drawable.note_crossed_highlight;
                }
                break;
            case 13:
                resId = R.drawable.note_paint;
                break;
            case 14:
                resId = R.drawable.note_link;
                break;
            case 11:
                final String fileType = noteInfo.getFile_type();
                if (TextUtils.equals(fileType, "word")) {
                    resId = R.drawable.note_word;
                } else if (TextUtils.equals(fileType, "excel")) {
                    resId = R.drawable.note_excel;
                } else if (TextUtils.equals(fileType, "pdf")) {
                    resId = R.drawable.note_pdf;
                } else if (TextUtils.equals(fileType, "ppt")) {
                    resId = R.drawable.note_ppt;
                } else {
                    resId = R.drawable.qita;
                }
                break;
            case 15:
                resId = R.drawable.note_textbox;
                break;
        }
        // The drawable id becomes the path of a res: URI that Fresco resolves against local
        // resources.
        Uri uri = new Uri.Builder().scheme("res").path(resId + "").build();
        noteTypeImg.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build());
    }

    /**
     * Replaces a null list with an empty one, so getItemCount and the cascade helpers always get a
     * list.
     */
    public List<ShhNoteInfo> getGeniusNoteInfos() {
        if (mGeniusNoteInfos == null)
            mGeniusNoteInfos = new ArrayList<>();
        return mGeniusNoteInfos;
    }

    @Override
    public int getItemCount() {
        return getGeniusNoteInfos().size();
    }

    /**
     * Maps the selector's selected positions back to entries in the order the selector returns
     * them; each position must be a valid index into the current list.
     */
    public ArrayList<ShhNoteInfo> getSelectNoteInfos() {
        ArrayList<ShhNoteInfo> selectNotes = new ArrayList<>();

        List<Integer> positions = NoteManagerHelper.getInstance().getCurrentSelector(type).getSelectedPositions();
        if (positions.size() > 0) {
            for (int i = 0; i < positions.size(); i++) {
                selectNotes.add(getGeniusNoteInfos().get(positions.get(i)));
            }
        }
        return selectNotes;
    }

    /**
     * setSelectable and setActivated only store flags for the multiselector; the checkbox itself
     * is drawn from the selector during binding.
     */
    public static class NormalNoteHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        CheckBox checkBoxPre;
        SimpleDraweeView imgNoteType;
        ImageView imgUploadState;
        TextView tevSelectText;
        TextView tevPostil;
        SimpleDraweeView imgCover;
        TextView tevPage;
        TextView tevTime;
        Space childSpace;
        LinearLayout ll_labels;
        RelativeLayout labellLayout;
        private boolean selectable;
        private boolean activated;

        public NormalNoteHolder(View itemView) {
            super(itemView);
            checkBoxPre = itemView.findViewById(R.id.select_box);
            imgNoteType = itemView.findViewById(R.id.note_type);
            imgUploadState = itemView.findViewById(R.id.img_upload);
            tevSelectText = itemView.findViewById(R.id.tev_content);
            tevPostil = itemView.findViewById(R.id.tev_postil);
            // The postil, page and time texts share the textsize_note_label pixel size, applied
            // once when the holder is created.
            int textSize_note_label = ShhBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.textsize_note_label);
            tevPostil.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_note_label);
            imgCover = itemView.findViewById(R.id.img_cover);
            tevPage = itemView.findViewById(R.id.tev_page_num);
            tevPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_note_label);
            tevTime = itemView.findViewById(R.id.tev_time);
            tevTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_note_label);
            childSpace = itemView.findViewById(R.id.child_space);
            ll_labels = itemView.findViewById(R.id.ll_labels);
            labellLayout = itemView.findViewById(R.id.label_layout);
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }

    /**
     * Folder row holder; name, submission count, deadline and creation time are all set to
     * textsize_note_label when the holder is created.
     */
    public static class FolderNoteHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        CheckBox checkBoxPre;
        TextView tevName;
        SimpleDraweeView imgNoteType;
        TextView tevSubmitNum;
        TextView tevEndTime;
        TextView tevCreateTime;
        private boolean selectable;
        private boolean activated;

        public FolderNoteHolder(View itemView) {
            super(itemView);
            checkBoxPre = itemView.findViewById(R.id.select_box);
            tevName = itemView.findViewById(R.id.tev_name);
            tevName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShhBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.textsize_note_label));
            imgNoteType = itemView.findViewById(R.id.note_type);
            tevSubmitNum = itemView.findViewById(R.id.submit_num);
            tevSubmitNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShhBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.textsize_note_label));
            tevEndTime = itemView.findViewById(R.id.end_time);
            tevEndTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShhBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.textsize_note_label));
            tevCreateTime = itemView.findViewById(R.id.create_time);
            tevCreateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ShhBaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.textsize_note_label));
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }

    /**
     * Header row for folders in CLOUD_DETAIL_NOTE lists, holding the name, time, expand arrow and
     * checkbox; its text sizes come from the layout.
     */
    public static class FolderDetailHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        private boolean selectable;
        private boolean activated;

        private TextView tevName, tevTime;
        private ImageView imgSwitch;
        private CheckBox checkBoxPre;

        public FolderDetailHolder(View itemView) {
            super(itemView);
            tevName = itemView.findViewById(R.id.tev_name);
            tevTime = itemView.findViewById(R.id.tev_time_top);
            imgSwitch = itemView.findViewById(R.id.img_switch);
            checkBoxPre = itemView.findViewById(R.id.select_box);
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }

    /**
     * File row holder with the file name, checkbox and rename button.
     */
    public static class FileNoteHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        TextView fileName;
        CheckBox checkBoxPre;
        ImageView renameButton;

        private boolean selectable;
        private boolean activated;

        public FileNoteHolder(View itemView) {
            super(itemView);
            checkBoxPre = itemView.findViewById(R.id.select_box);
            fileName = itemView.findViewById(R.id.file_name);
            renameButton = itemView.findViewById(R.id.btn_rename);
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }
}
