/*
 * Plays a recorded audio note and shows or edits its text annotation (postil), which is capped at
 * 56 characters. initViewComplete wires the views and picks one of three layouts: a fresh
 * recording, read mode, or an existing note being viewed. It then prepares the lazily created
 * MediaPlayer once, so that initializeView can read the duration and either auto-play or seek to
 * the saved position. The fields status, currentProgress and mPlayer are shared by the play
 * button, playRecord and the pause/start helpers, while refreshSeekBarR polls the player every 10
 * ms on the main-thread handler. Every dismissal path removes handler callbacks and releases the
 * player, and saving hands the text to the annotation listener as a new type-17 annotation or as
 * an update.
 */
package com.ixneren.genius.dialog.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.TextLinkUtils;
import com.ixneren.net.utils.TimeUtils;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频弹窗,也承载了音频播出器的功能
 */
public class AudioCommonDialog extends BaseCommonDialog {
    private final static String TAG = "AudioCommonDialog";

    private TextView mTvContent;

    private ImageView iv_audio_play;
    SeekBar mSeekBarProgress;
    TextView mTvTimeStart;
    TextView mTvTimeEnd;

    /**
     * Bound to the main looper, so refreshSeekBarR and the other posted work run on the UI thread
     * and may touch views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 从录音弹窗弹出来的
     */
    private boolean isFromAudioRecordPopWindow = false;
    /**
     * Created on demand by getMediaPlayer() and set back to null by releaseMediaPlayer(), so any
     * use after a release gets a new, unprepared player.
     */
    private MediaPlayer mPlayer;// 媒体播放器
    private String audioPath;

    /**
     * In milliseconds, 1000 until initializeView replaces it with the real duration;
     * refreshStartTime stops updating the label once the position passes this value.
     */
    private int maxDuration = 1000;
    /**
     * Playback position in milliseconds: taken from the constructor, tracked by the seek bar
     * listener, and reset to 0 when playback completes.
     */
    private int currentProgress;

    /**
     * 未初始化
     */
    private static final int STATUS_NO_READY = 0;
    /**
     * 暂停
     */
    private static final int STATUS_PAUSE = 2;

    /**
     * Only STATUS_NO_READY or STATUS_PAUSE is assigned. NO_READY makes the next play click go
     * through playRecord (reset and re-prepare); PAUSE makes it resume with start().
     */
    private int status;// 当前状态

    /**
     * Read only in the first onPrepared to decide whether to auto-play. It is separate from the
     * isPlaying() method, which asks the player.
     */
    private boolean isPlaying;

    /**
     * Null for a new note; the first constructor never sets it, so saving creates an annotation
     * instead of updating one.
     */
    private AnnotationInfo annotationInfo;

    /**
     * Editable postil; mTextView below shows its character count against the 56 limit.
     */
    private EditText mEditText;
    private TextView mTextView;

    /**
     * audioPath is read by initViewComplete, playRecord and the cancel/back-key paths, so it has
     * to be set before those run.
     */
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    private boolean isFromReadMode;

    /**
     * Leaves annotationInfo null, currentProgress 0 and isPlaying false, so the dialog opens
     * stopped at the start and saving adds a new annotation.
     */
    public AudioCommonDialog(boolean isCarryWithLabelView, @NonNull Context context, int orientation,
                             boolean isFromAudioRecordPopWindow, boolean isFromReadMode) {
        super(isCarryWithLabelView, context, orientation, isFromReadMode);
        this.isFromAudioRecordPopWindow = isFromAudioRecordPopWindow;
        this.isFromReadMode = isFromReadMode;
    }

    /**
     * Opens an existing annotation at a given position, optionally resuming playback once the
     * player is prepared.
     */
    public AudioCommonDialog(@NonNull Context context, int orientation, boolean isPlaying, int progress,
                             boolean isFromAudioRecordPopWindow, AnnotationInfo annotationInfo, boolean isFromReadMode) {
        super(context, orientation, annotationInfo, isFromReadMode);
        this.annotationInfo = annotationInfo;
        this.isPlaying = isPlaying;
        this.currentProgress = progress;
        this.isFromAudioRecordPopWindow = isFromAudioRecordPopWindow;
        this.isFromReadMode = isFromReadMode;
    }

    @Override
    protected void initViewComplete() {
        mTextView = findViewById(R.id.tv_postil);
        mEditText = findViewById(R.id.edit_postil);

        mTvContent = findViewById(R.id.audio_tev_content);
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        iv_audio_play = findViewById(R.id.audio_play_iv_play);
        mSeekBarProgress = findViewById(R.id.audio_play_seek);
        mTvTimeStart = findViewById(R.id.audio_play_tv_start_time);
        mTvTimeEnd = findViewById(R.id.audio_play_tv_end_time);

        // Pauses if playing. Otherwise, when status is NO_READY (first click, or after completion
        // or release), it rebuilds the player through playRecord; after a pause it only resumes.
        // The icon's selected state is flipped afterwards in every case.
        iv_audio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pauseMediaPlayer();
                } else {
                    if (status == STATUS_NO_READY) {
                        playRecord();
                    } else {
                        startMediaPlayer();
                    }
                }
                iv_audio_play.setSelected(!iv_audio_play.isSelected());
            }
        });

        // Stays "" when there is no annotation or it is of another type, but getPostil() may put
        // null here, hence the null check before the length is taken.
        String mContent = "";

        if (annotationInfo instanceof GeniusNoteInfo) {
            mContent = ((GeniusNoteInfo) annotationInfo).getPostil();
        } else if (annotationInfo instanceof ShhNoteInfo) {
            mContent = ((ShhNoteInfo) annotationInfo).getPostil();
        }

        // A fresh recording hides delete and edit, shows save, and starts directly in the edit
        // box.
        if (isFromAudioRecordPopWindow) {
            mTevDelete.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.GONE);
            mTevSave.setVisibility(View.VISIBLE);

            mTvContent.setVisibility(View.GONE);

            mEditText.setVisibility(View.VISIBLE);
        } else if (isFromReadMode) {
            mTevEdit.setVisibility(View.GONE);
            mTevSave.setVisibility(View.GONE);

            mTvContent.setVisibility(View.VISIBLE);

            mEditText.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mContent)) {
                mTvContent.setText(mContent);
            }
            // 链接富文本
            TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(), 1, mTvContent);
        } else {
            // An existing note opens as read-only text, with edit and delete available.
            mTevDelete.setVisibility(View.VISIBLE);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevSave.setVisibility(View.GONE);

            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mContent);
            // 链接富文本
            TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(), 1, mTvContent);

            mEditText.setVisibility(View.GONE);
            // setEditableMode later rebinds this same button to save.
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditableMode();
                }
            });
        }

        // The edit box is prefilled only for an existing note, so switching to edit mode keeps the
        // current postil.
        if (annotationInfo != null) {
            mEditText.setText(mContent);
        }

        // Initial counter value: 0 for a fresh recording, otherwise the postil length, e.g.
        // "hello" gives 5 of 56.
        int num = 0;
        if (isFromAudioRecordPopWindow) {
            num = 0;
        } else {
            if (mContent != null) {
                num = mContent.length();
            }
        }
        mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, num));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the counter on every edit so it matches the text after the input
                // filter is applied.
                int num = s.length();
                mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, num));
            }
        });

        // 设置笔记最多输入字数
        EditTextUtils.configPositleFilterInfo(mEditText, 56);

        mTvTimeStart.setText("00:00");
        mSeekBarProgress.setProgress(currentProgress);

        // This first prepare is used only to learn the duration and restore the position; actual
        // playback goes through playRecord.
        try {
            getMediaPlayer().setDataSource(audioPath);
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The callback is async and may arrive after the owning activity has finished,
                    // so it is ignored then.
                    if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
                        initializeView();
                        // Auto-play resets and re-prepares the player in playRecord, which then
                        // seeks to currentProgress and starts.
                        if (isPlaying) {
                            iv_audio_play.setSelected(true);
                            playRecord();
                        } else {
                            iv_audio_play.setSelected(false);
                            mSeekBarProgress.setProgress(currentProgress);
                            seekTo(currentProgress);
                            if (isPlaying) {
                                mHandler.post(refreshSeekBarR);
                            } else {
                                // Rounds up to whole seconds: 2500 ms gives count 2 and mod 500,
                                // so the label shows 3 seconds.
                                int count = currentProgress / 1000;
                                int mod = currentProgress % 1000;
                                mTvTimeStart.setText(TimeUtils.makeShortTimeString(getOwnerActivity(), count + (mod > 0 ? 1 : 0)));
                            }
                        }
                    }
                }
            });
            getMediaPlayer().prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same round-up rule as elsewhere, e.g. 1001 ms shows as 2 seconds.
     */
    private void refreshStartTime() {
        if (getMediaCurrentDuration() <= maxDuration) {
            int count = getMediaCurrentDuration() / 1000;
            int mod = getMediaCurrentDuration() % 1000;
            mTvTimeStart.setText(TimeUtils.makeShortTimeString(BaseApplication.getInstance(),
                    count + (mod > 0 ? 1 : 0)));
        }
    }

    /**
     * Reschedules itself every 10 ms while the owner activity is alive. It stops only through
     * removeCallbacks (completion, quitToDesktop, dismissal) or when the activity is gone or
     * finishing.
     */
    Runnable refreshSeekBarR = new Runnable() {
        @Override
        public void run() {
            if (getOwnerActivity() != null && (getOwnerActivity() != null && !getOwnerActivity().isFinishing())) {
                refreshStartTime();
                mSeekBarProgress.setProgress(getMediaCurrentDuration());
                mHandler.postDelayed(refreshSeekBarR, 10);
            }
        }
    };

    /**
     * Must run after preparation because getDuration() needs a prepared player; it sets the seek
     * bar range in milliseconds.
     */
    private void initializeView() {
        maxDuration = getMediaPlayer().getDuration();
        mSeekBarProgress.setMax(maxDuration);
        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for programmatic setProgress calls from refreshSeekBarR, so
                // currentProgress follows playback as well as user drags.
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The player seeks only when the drag ends, not on every intermediate change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int count = currentProgress / 1000;
                int mod = currentProgress % 1000;
                mTvTimeStart.setText(TimeUtils.makeShortTimeString(BaseApplication.getInstance(),
                        count + (mod > 0 ? 1 : 0)));
                seekTo(currentProgress);
            }
        });
        // Displays e.g. " /1:01" style output for 61000 ms, since 61000 / 1000 = 61 and the
        // remainder of 0 adds nothing.
        mTvTimeEnd.setText(String.format(" /%s",
                TimeUtils.makeShortTimeString(BaseApplication.getInstance(), maxDuration / 1000 + (maxDuration % 1000 > 0 ? 1 : 0))));
    }


    /**
     * Errors from pause() are printed and ignored; status becomes PAUSE regardless, so the next
     * click resumes via start().
     */
    public void pauseMediaPlayer() {
        try {
            getMediaPlayer().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }

        status = STATUS_PAUSE;
    }

    public void startMediaPlayer() {
        getMediaPlayer().start();
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected View getCustomView() {
        @SuppressLint("InflateParams")
        View customView = getLayoutInflater().inflate(R.layout.audio_play_dialog, null);
        return customView;
    }

    /**
     * The base dialog's save button routes here with the current edit-box text.
     */
    @Override
    protected void onSaveClick() {
        String mContent = mEditText.getText().toString();
        this.onSaveClick(mContent);
    }

    /**
     * Pauses playback and turns empty text into "". It then dismisses, which releases the player
     * and clears the handler, before notifying the listener. audioPath is a plain string and
     * remains usable afterwards.
     */
    public void onSaveClick(String mContent) {
        try {
            if (isPlaying()) {
                getMediaPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mContent)) {
            mContent = "";
        }

        dismissCommonDialog();

        if (getAnnotationListener() != null) {
            // New note: labels are collected only when the label view is shown, and the Shh
            // variant also passes the base class's pointF.
            if (annotationInfo == null) {
                ArrayList<String> labelIds = new ArrayList<>();
                ArrayList<String> labelNames = new ArrayList<>();

                if (isCarryWithLabelView()) {
                    initLabelInfos(labelIds, labelNames);
                }

                if (BaseApplication.getInstance().isShh) {
                    getAnnotationListener().addHasPositionAnnotation(17, mContent, audioPath, labelIds, labelNames, pointF);
                } else {
                    getAnnotationListener().addAnnotation(17, mContent, audioPath, labelIds, labelNames);
                }
            } else {
                // Existing note: the listener is called only when checkNormalAnnotationChange
                // reports a change. Shh notes also get their label lists rebuilt from the current
                // selection.
                if (checkNormalAnnotationChange(mContent, annotationInfo)) {
                    if (annotationInfo instanceof ShhNoteInfo) {
                        ((ShhNoteInfo) annotationInfo).setPostil(mContent);

                        ArrayList<String> labelIds = new ArrayList<>();
                        ArrayList<String> labelNames = new ArrayList<>();
                        initLabelInfos(labelIds, labelNames);

                        ((ShhNoteInfo) annotationInfo).setLabelIds(labelIds);
                        ((ShhNoteInfo) annotationInfo).setLabelNames(labelNames);
                    } else {
                        ((GeniusNoteInfo) annotationInfo).setPostil(mContent);
                    }
                    getAnnotationListener().updateAnnotation(annotationInfo);
                }
            }
        }
    }

    @Override
    protected void onDeleteClick() {
        // Deletion happens only after confirmation; cancel leaves the dialog open and unchanged.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                try {
                    if (getMediaPlayer().isPlaying()) {
                        getMediaPlayer().pause();
                    }

                    if (getAnnotationListener() != null) {
                        getAnnotationListener().deleteAnnotationInfo(annotationInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if pausing or deleting threw, so the dialog always closes after
                // confirmation.
                dismiss();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * reset() returns the player to the idle state so setDataSource can be called again, whatever
     * state it was in before. Preparation then seeks, starts polling and starts playback.
     */
    private void playRecord() {
        getMediaPlayer().reset();
        try {
            getMediaPlayer().setDataSource(audioPath);
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekTo(currentProgress);
                    mSeekBarProgress.setProgress(currentProgress);
                    mHandler.postDelayed(refreshSeekBarR, 10);
                    startMediaPlayer();
                }
            });
            getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion, shows the full duration and fills the bar. currentProgress
                    // and status are set so that the next click replays from 0 through playRecord.
                    mTvTimeStart.setText(TimeUtils.makeShortTimeString(BaseApplication.getInstance(),
                            maxDuration / 1000 + (maxDuration % 1000 > 0 ? 1 : 0)));
                    mSeekBarProgress.setProgress(mSeekBarProgress.getMax());

                    currentProgress = 0;

                    mHandler.removeCallbacks(refreshSeekBarR);
                    iv_audio_play.setSelected(false);

                    status = STATUS_NO_READY;
                }
            });
            // mPlayer is non-null here because the getMediaPlayer() calls above created it if
            // needed.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure during setup drops the player (status back to NO_READY) and tells the
            // user playback failed.
            releaseMediaPlayer();
            Toast.makeText(getOwnerActivity(), "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCancelClick() {
        super.onCancelClick();

        // Cancelling a fresh recording discards it by deleting its audio file; for existing notes
        // cancel only pauses.
        if (isFromAudioRecordPopWindow) {
            if (isPlaying()) {
                pauseMediaPlayer();
            }

            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            if (isPlaying()) {
                pauseMediaPlayer();
            }
        }
    }

    @Override
    public void dismissCommonDialog() {
        KeyBoardUtils.closeKeyboard(mEditText, BaseApplication.getInstance());
        mHandler.removeCallbacksAndMessages(null);
        releaseMediaPlayer();
        super.dismissCommonDialog();
    }

    @Override
    public void dismiss() {
        KeyBoardUtils.closeKeyboard(mEditText, BaseApplication.getInstance());
        mHandler.removeCallbacksAndMessages(null);
        releaseMediaPlayer();
        super.dismiss();
    }

    /**
     * 释放资源
     */
    void releaseMediaPlayer() {
        // The finally block clears the reference and status even if reset or release throws, so
        // the next play click always rebuilds the player.
        if (null != mPlayer) {
            try {
                mPlayer.reset();
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mPlayer = null;
                status = STATUS_NO_READY;
            }
        }
    }

    MediaPlayer getMediaPlayer() {
        // Lazily creates the player; callers like isPlaying() therefore create one if it was
        // released.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        return mPlayer;
    }

    private int getMediaCurrentDuration() {
        return getMediaPlayer().getCurrentPosition();
    }

    /**
     * Position in milliseconds, the same unit as the seek bar and currentProgress.
     */
    public void seekTo(int i) {
        getMediaPlayer().seekTo(i);
    }

    /**
     * Swaps the text view for the edit box, opens the keyboard with the cursor at the end, and
     * turns the edit button into a save button wired to onSaveClick.
     */
    public void setEditableMode() {
        mTvContent.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        mEditText.requestFocus();
        KeyBoardUtils.openKeyboard(mEditText, BaseApplication.getInstance());
        mEditText.setSelection(mEditText.getText().toString().length());
        mTevEdit.setText("保存");
        mEditText.requestFocus();
        mTevEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
    }

    /**
     * Pairs with returnFromDesktop: pauses and stops polling while the app is in the background;
     * status becomes PAUSE.
     */
    public void quitToDesktop() {
        pauseMediaPlayer();
        mHandler.removeCallbacks(refreshSeekBarR);
    }

    /**
     * Resumes playback and restarts polling immediately rather than after the 10 ms delay.
     */
    public void returnFromDesktop() {
        startMediaPlayer();
        mHandler.post(refreshSeekBarR);
    }

    public boolean isPlaying() {
        return getMediaPlayer().isPlaying();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key discards a fresh recording like cancel does, then lets the base class
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromAudioRecordPopWindow) {
            if (isPlaying()) {
                pauseMediaPlayer();
            }
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isPreviewMode() {
        // Every mode except a fresh recording counts as preview.
        return !isFromAudioRecordPopWindow;
    }

    @Override
    public List<BaseLabelInfo> getAlreadyAddedGeniusLabelDataList() {
        // Read-only dialogs build label items from the stored names, each marked as already added
        // to this note.
        if (isReadOnly) {
            List<BaseLabelInfo> mlistData = new ArrayList<>();
            List<String> labelNames = getLabelNames();
            if (labelNames != null) {
                for (int i = 0; i < labelNames.size(); i++) {
                    BaseLabelInfo item = getBaseLabelInfoBean();
                    item.setLabelContent(labelNames.get(i));
                    item.setAddToCurrentNote(true);
                    mlistData.add(item);
                }
            }
            return mlistData;
        }

        // Fresh recordings and non-Shh builds use the base list; otherwise labels are queried by
        // current book and this note's id.
        if (isFromAudioRecordPopWindow || !BaseApplication.getInstance().isShh) {
            return super.getAlreadyAddedGeniusLabelDataList();
        } else {
            return (List<BaseLabelInfo>) ShhNoteManager.queryLablelInfosByAnnotationId(
                    ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                    annotationInfo.getNoteId());
        }
    }

    @Override
    public void onClickAddLabelButton() {
        super.onClickAddLabelButton();

        // Label changes switch into edit mode so they can be saved, unless the edit box is already
        // showing.
        if (mEditText.getVisibility() == View.VISIBLE) return;

        setEditableMode();
    }

    @Override
    public void onAddLabel(BaseLabelInfo labelInfo) {
        super.onAddLabel(labelInfo);

        if (mEditText.getVisibility() == View.VISIBLE) return;

        setEditableMode();
    }

    @Override
    public void onRemoveLabel(BaseLabelInfo labelInfo) {
        super.onRemoveLabel(labelInfo);

        if (mEditText.getVisibility() == View.VISIBLE) return;

        setEditableMode();
    }

    @Override
    public boolean isCarryWithLabelView() {
        // A fresh recording follows the constructor flag; other notes show labels only in the Shh
        // build.
        return isFromAudioRecordPopWindow ? mIsCarryWithLabelView : BaseApplication.getInstance().isShh;
    }

    @Override
    protected BaseLabelInfo getBaseLabelInfoBean() {
        // Label items are ShhLabelInfo only when the label view is carried; otherwise this returns
        // null.
        return isCarryWithLabelView() ? new ShhLabelInfo() : null;
    }

}
