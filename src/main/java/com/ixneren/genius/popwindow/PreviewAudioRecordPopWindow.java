/*
 * Shows a popup that plays the audio attached to an annotation, either a note or a finger-reader
 * item, and starts playback as soon as it is built. The constructor stores the annotation and
 * calls init, which wires the views and calls playRecord. playRecord resolves a file path and
 * prepares one lazily created MediaPlayer asynchronously; once prepared, it seeks, reads the
 * duration and starts a 10 ms handler loop that moves the SeekBar. The status field,
 * currentProgress and the selected state of the play icon are shared by the click handlers, the
 * SeekBar listener and the completion callback. Leaving goes through close, which stops the
 * handler loop before releasing the player.
 */
package com.ixneren.genius.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.dialog.impl.AudioCommonDialog;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.manager.ShhBookResManager;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.utils.TimeUtils;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.io.File;

public class PreviewAudioRecordPopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "PreviewAudioRecordPopWindow";
    /**
     * Created lazily by getMediaPlayer and set back to null by releasePlayer, so any call that
     * reaches getMediaPlayer after a release builds a new, unprepared player.
     */
    private MediaPlayer mPlayer;
    /**
     * Runs both progress runnables on the main thread; close and setAnnotationInfo clear every
     * pending callback on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private ImageView iv_audio_play;
    private TextView tv_audio_name;
    private ImageView iv_delete;
    /**
     * 0 means there is no prepared source, so playing must go through playRecord; 2 means paused
     * with a prepared source, so start can resume. releasePlayer and the completion callback set
     * it back to 0.
     */
    private int status;
    /**
     * Holds a position in milliseconds, because the SeekBar max is set to the duration. It follows
     * every progress change, including those made by the update loop, so it usually holds the
     * current playback position.
     */
    private int currentProgress = 0;
    SeekBar mSeekBarProgress;
    TextView mTvTimeStart;
    TextView mTvTimeEnd;
    AnnotationInfo info = null;
    private AnnotationListener annotationListener = null;
    private AudioCommonDialog audioCommonDialog;

    /**
     * When true, the delete button is hidden and the flag is passed on to the audio dialog.
     */
    private final boolean isReadOnly;

    public <T extends AnnotationInfo> PreviewAudioRecordPopWindow(Activity activity,
                                                                  AnnotationListener listener,
                                                                  View view, int w, int h,
                                                                  T info, boolean isReadOnly) {
        super(view, w, h);
        this.mActivity = activity;
        this.info = info;
        this.annotationListener = listener;
        this.isReadOnly = isReadOnly;
        init(view);
    }

    private void init(View view) {
        iv_audio_play = (ImageView) view.findViewById(R.id.audio_play_iv_play);
        mSeekBarProgress = (SeekBar) view.findViewById(R.id.audio_play_seek);
        mTvTimeStart = (TextView) view.findViewById(R.id.audio_play_tv_start_time);
        mTvTimeEnd = (TextView) view.findViewById(R.id.audio_play_tv_end_time);
        tv_audio_name = (TextView) view.findViewById(R.id.txt_add_postil);
        iv_delete = (ImageView) view.findViewById(R.id.audio_pop_iv_delete);
        view.findViewById(R.id.audio_pop_iv_close).setOnClickListener(this);
        iv_audio_play.setOnClickListener(this);
        tv_audio_name.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        setPostil();
        // 初始化时间显示
        mTvTimeStart.setText("00:00");
        mSeekBarProgress.setProgress(0);
        // 设置SeekBar控制器
        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // fromUser is ignored, so the updates made by updateSeekBarR also land here.
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Milliseconds are turned into whole seconds rounded up: 61500 ms gives 61 + 1 =
                // 62, while 61000 ms gives 61.
                mTvTimeStart.setText(TimeUtils.makeShortTimeString(mActivity, (currentProgress / 1000
                        + (currentProgress % 1000 > 0 ? 1 : 0))));
                if (isPlaying()) {
                    seekTo(currentProgress);
                } else {
                    // With no prepared source, the drop position becomes the start point of a
                    // fresh playRecord and the icon flips to playing; when paused, only the
                    // position moves and playback stays paused.
                    if (status == 0) {
                        changeAudioPlayMiddleIcon();
                        playRecord(currentProgress);
                    } else {
                        seekTo(currentProgress);
                    }
                }
            }
        });

        if (info.isSystemRes() || isReadOnly) {
            // 系统资源没有删除按钮; 或者当前为只读状态
            iv_delete.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
        }
        // Selected marks the playing state; it starts selected because playback is started at the
        // end of init.
        iv_audio_play.setSelected(true);
        setBackgroundDrawable(new BitmapDrawable(
                mActivity.getResources(), (Bitmap) null));
        setFocusable(false);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 3) {
            setTouchable(true);
            setOutsideTouchable(false);
        }
        // currentProgress is still 0 here, so playback starts from the beginning.
        playRecord(currentProgress);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.audio_play_iv_play) {
            if (isPlaying()) {
                pauseMediaPlayer();
            }else {
                //没有播放,判断状态
                if (status == 0){
                    playRecord(currentProgress);
                }else {
                    //暂停中,继续播放
                    startMediaPlayer();
                }
            }
            // The icon flips on every tap, after the player state has been changed.
            changeAudioPlayMiddleIcon();
        } else if (id == R.id.txt_add_postil) {
            if (!info.isSystemRes()) {
                //系统资源不打开音频批注对话框
                String path = "";
                // Only note annotations supply a path to the dialog; other types pass an empty
                // string.
                if (info instanceof GeniusNoteInfo) {
                    path = ((GeniusNoteInfo) info).getResPath();
                }
                // isPlaying and currentProgress are read before close releases the player, so the
                // dialog gets the state at the moment of the tap.
                audioCommonDialog = DialogPlusUtils.getInstance().showAudioDialog(mActivity,path, info,
                        annotationListener, isPlaying(), currentProgress, false, isReadOnly);
                close();
            }
        } else if (id == R.id.audio_pop_iv_close) {
            close();
        } else if (id == R.id.audio_pop_iv_delete) {
            DialogPlusUtils.getInstance().showTipDialog(mActivity, R.string.des_delete_note, new OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    close();
                    // 删除该条音频记录
                    if (getAnnotationListener() != null && info instanceof GeniusNoteInfo) {
                        getAnnotationListener().deleteAnnotationInfo(info);
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
    }

    /**
     * Removing the callbacks before the release matters: a pending updateSeekBarR would otherwise
     * call getMediaPlayer afterwards and build a new player.
     */
    private void close() {
        if (isPlaying()) {
            getMediaPlayer().pause();
        }
        mHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        dismiss();
    }
    public void pauseMediaPlayer(){
        getMediaPlayer().pause();
        // Status 2 makes a later play tap resume with start instead of preparing again.
        status = 2;
    }

    public AnnotationListener getAnnotationListener() {
        return annotationListener;
    }

    private MediaPlayer getMediaPlayer(){
        if (mPlayer == null){
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // For this book audio the popup closes itself when playback ends.
                    if (isShhBookAudio()) {
                        close();
                        return;
                    }
                    // Fills the start label with the full length when the last reported position
                    // fell short of it.
                    if (maxDuration != getMediaCurrentDuration()) {
                        mTvTimeStart.setText(TimeUtils.makeShortTimeString(BaseApplication.getInstance(), (maxDuration / 1000
                                + (maxDuration % 1000 > 0 ? 1 : 0))));
                    }
                    mSeekBarProgress.setProgress(mSeekBarProgress.getMax());
                    currentProgress = 0;
                    // reset returns the player to its idle state, which setDataSource needs.
                    // Together with status 0, the next play tap runs playRecord again from
                    // currentProgress, which is 0 unless the bar was dragged meanwhile.
                    getMediaPlayer().reset();
                    mHandler.removeCallbacks(updateSeekBarR);
                    iv_audio_play.setSelected(false);
                    status = 0;
                }
            });
        }
        return mPlayer;
    }

    private boolean isShhBookAudio() {
        return info instanceof GeniusFingerReaderInfo && BaseApplication.getInstance().isShh;
    }

    /**
     * Errors from reset or release are only logged; the finally block still drops the player and
     * sets status 0, so the next play prepares from scratch.
     */
    private void releasePlayer(){
        if (mPlayer != null){
            try {
                mPlayer.reset();
                mPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                mPlayer = null;
                status = 0;
            }

        }
    }

    /**
     * setMediaPlayerDataSource:(设置mediaPlayer 的播放地址.) <br/>
     *
     * @return 是否文件不存在.
     */
    private boolean setMediaPlayerDataSource() {
        // The path depends on the annotation type and, for finger-reader items, on the isShh flag:
        // with it, the file name is converted by ShhBookResManager; without it, the stored
        // resource path is used.
        String path = null;
        if(info instanceof GeniusFingerReaderInfo && BaseApplication.getInstance().isShh){
            path = ShhBookResManager.INSTANCE.convertGeniusFingerReadersRespath(((GeniusFingerReaderInfo) info).getFileName());
        }else if(info instanceof GeniusFingerReaderInfo){
            GeniusFingerReaderInfo fingerReaderInfo = (GeniusFingerReaderInfo) info;
            path = fingerReaderInfo.getResPath();
        }else if(info instanceof GeniusNoteInfo){
            GeniusNoteInfo noteInfo = (GeniusNoteInfo) info;
            path = noteInfo.getResPath();
        }
        // A missing file shows a toast and returns true, so playRecord stops before preparing.
        if(!new File(path).exists()){
            ToastUtil.showToast(R.string.pdf_audio_resource_file_not_exists);
            return true;
        }
        try {
            // If this fails, the player is discarded and the step is tried once more with a fresh
            // instance; a second failure stops playRecord without preparing.
            getMediaPlayer().setDataSource(path); //设置资源路径
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            try {
                getMediaPlayer().setDataSource(path);
            } catch (Exception e1) {
                e1.printStackTrace();
                releasePlayer();
                return true;
            }
        }
        return false;

    }

    /**
     * Preparation is asynchronous, so seeking to the captured start position, reading the duration
     * and starting all wait for onPrepared. Any exception here releases the player and shows a
     * failure toast.
     */
    private void playRecord(int progress) {
        try {
            if (setMediaPlayerDataSource()) {
                return;
            }
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekTo(progress);
                    // Posted rather than run inline, so initialTimeShowR reads the duration and
                    // starts playback in a later main-thread message.
                    mHandler.post(initialTimeShowR);
                }
            });
            getMediaPlayer().prepareAsync();
        } catch (Exception e) {
            Log.d(TAG,"播放过程出现异常");
            e.printStackTrace();
            releasePlayer();
            ToastUtil.showToast("播放失败,可返回重试！", Toast.LENGTH_LONG);
        }

    }

    /**
     * Switches to another annotation: pending runnables are dropped and the old player is released
     * before playback restarts at 0 and the label is refreshed. The play icon is left as it was.
     */
    public <T extends AnnotationInfo> void setAnnotationInfo(T info) {
        this.info = info;
        mHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        playRecord(0);
        setPostil();
    }

    void setPostil(){
        String postil = "";
        if (info instanceof GeniusNoteInfo){
            postil = ((GeniusNoteInfo) info).getPostil();
        }else if(info instanceof GeniusFingerReaderInfo){
            GeniusFingerReaderInfo fingerReaderInfo = (GeniusFingerReaderInfo) info;
            postil = fingerReaderInfo.getItem_name();
        }
        // An empty label leaves the previous text in place.
        if(!TextUtils.isEmpty(postil)) {
            tv_audio_name.setText(postil);
        }
    }

    public int getPlayStatus(){
        return status;
    }

    public void seekTo(int progress) {
        getMediaPlayer().seekTo(progress);
    }

    public void startMediaPlayer(){
        getMediaPlayer().start();
    }


    public void changeAudioPlayMiddleIcon() {
        iv_audio_play.setSelected(!iv_audio_play.isSelected());
    }

    // 音频更新进度
    private Runnable updateSeekBarR = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if (getMediaCurrentDuration() <= maxDuration) {
                mTvTimeStart.setText(TimeUtils.makeShortTimeString(mActivity, (getMediaCurrentDuration() / 1000
                        + (getMediaCurrentDuration() % 1000 > 0 ? 1 : 0))));
            }
            mSeekBarProgress.setProgress(getMediaPlayer().getCurrentPosition());
            mHandler.postDelayed(this, 10);
        }
    };

    private int getMediaCurrentDuration(){
        return getMediaPlayer().getCurrentPosition();
    }

    /**
     * Holds 1000 until initialTimeShowR reads the real duration of the prepared source.
     */
    private int maxDuration = 1000;

    // 播放过程开始，设置Seekbar最大值
    private Runnable initialTimeShowR = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            try {
                maxDuration = getMediaPlayer().getDuration();

                mTvTimeEnd.setText(new StringBuilder().append(" /")
                        .append(TimeUtils.makeShortTimeString(BaseApplication.getInstance(), (maxDuration / 1000
                                + (maxDuration % 1000 > 0 ? 1 : 0)))).toString());
                mSeekBarProgress.setMax(maxDuration);
                mHandler.post(updateSeekBarR);
                startMediaPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Remembers whether the dialog was playing when the app left the foreground, so
     * returnFromDesktop resumes it only in that case.
     */
    private boolean isAudioPlayPlaying = false;

    public void quitToDesktop() {
        // audioCommonDialog is set only after the label has been tapped; before that, both desktop
        // methods do nothing.
        if (audioCommonDialog != null) {
            isAudioPlayPlaying = audioCommonDialog.isPlaying();
            audioCommonDialog.quitToDesktop();
        }
    }

    public void returnFromDesktop() {
        if (audioCommonDialog != null && isAudioPlayPlaying) {
            audioCommonDialog.returnFromDesktop();
        }
    }

    public boolean isPlaying(){
        // After a release this builds a new, idle player, which reports false.
        return getMediaPlayer().isPlaying();
    }


}
