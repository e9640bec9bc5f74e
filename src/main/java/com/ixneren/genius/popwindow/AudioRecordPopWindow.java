/*
 * Shows a popup that records microphone audio as AAC, with pause, resume, re-record, save and
 * close actions. Pausing stops the MediaRecorder, so each recorded stretch becomes its own
 * timestamped file whose path is collected in mList. Saving stops the recorder, checks every
 * segment's size, joins the segments into one AAC file and deletes them. The joined file is then
 * either converted to MP3 asynchronously or checked and handed to the audio dialog. The status
 * field (0 idle, 1 recording, 2 paused) drives every button, and a main-thread Handler runs the
 * elapsed-time and spectrum animations while recording.
 */
package com.ixneren.genius.popwindow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.impl.AudioCommonDialog;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.shh.utils.ShhConstantUtil;
import com.ixneren.genius.utils.AACHelper;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.views.SpectrumView;
import com.ixneren.net.utils.FileUtils;
import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AudioRecordPopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "AudioRecordPopWindow";

    /**
     * Used for permission checks, dialogs and time formatting; the animation runnables stop when
     * it is null or finishing.
     */
    private Activity mActivity;
    private AudioCommonDialog audioCommonDialog;
    /**
     * Passed unchanged to the audio dialog opened after a successful save.
     */
    private final AnnotationListener listener;
    private int status = 0; // 0 未录制, 1 录制中，2 录制暂停。

    private SpectrumView sv;
    private ImageView iv_audio_middle;
    private TextView tv_audio_middle;
    private TextView tv_time_show;
    /**
     * Posts both animation runnables on the main thread; stopAnimation clears every callback on it
     * at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by getMediaRecorder and set back to null after each release, so the next
     * access builds a newly configured recorder.
     */
    private MediaRecorder mRecorder = null;
    /**
     * Path of the segment being recorded. After a save it holds the merged AAC path, and after MP3
     * conversion the .mp3 path.
     */
    private String fileName = null;
    /**
     * Paths of finished segments for the current take, in recording order; composeVoiceFile
     * concatenates them in this order.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    /**
     * Elapsed seconds shown in tv_time_show; it keeps counting across pauses and is reset to 0
     * only by reRecording.
     */
    private long timeNow = 0;
    /**
     * Time in milliseconds of the last click accepted by preventClickToFast.
     */
    private long limitTime;
    /**
     * Only forwarded to the audio dialog in the isShh branch; stays null when the five-argument
     * constructor is used.
     */
    private PointF pointF;

    public AudioRecordPopWindow(Activity activity, View contentView, int width, int height, AnnotationListener listener) {
        super(contentView, width, height);
        mActivity = activity;
        this.listener = listener;
        init(contentView);
    }

    public AudioRecordPopWindow(Activity activity, View contentView, int width, int height, AnnotationListener listener, PointF pointF) {
        super(contentView, width, height);
        mActivity = activity;
        this.listener = listener;
        init(contentView);
        this.pointF = pointF;
    }

    /**
     * Wires the three buttons and the record button to onClick and looks up the display views. It
     * also makes sure the attachment directory that startRecord writes into exists.
     */
    private void init(View contentView) {
        contentView.findViewById(R.id.iv_audio_save).setOnClickListener(this);
        contentView.findViewById(R.id.audio_pop_iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.iv_audio_rerecord).setOnClickListener(this);
        sv = contentView.findViewById(R.id.sv);
        iv_audio_middle = contentView.findViewById(R.id.iv_audio_middle);
        tv_audio_middle = contentView.findViewById(R.id.tv_audio_middle);
        tv_time_show = contentView.findViewById(R.id.audio_record_tv_time);
        iv_audio_middle.setOnClickListener(this);
        setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        setFocusable(false);
        if (Build.VERSION.SDK_INT >= 3) {
            setTouchable(true);
            setOutsideTouchable(false);
        }
        //创建目文件夹
        File dir;
        // The directory choice must match the one in startRecord and closeAudioWithSave, or
        // segment files would be written to a folder that was never created.
        if (BaseApplication.getInstance().isShh) {
            dir = new File(ShhConstantUtil.getCurrentUserAttachDirPath());
        } else {
            dir = new File(ConstantUtil.getCurrentUserAttachDirPath());
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_audio_rerecord) {
            if (preventClickToFast()) {
                return;
            }
            reRecording();
        } else if (id == R.id.iv_audio_middle) {
            // Without RECORD_AUDIO the tap only triggers the permission request and returns, so
            // the user must tap again after granting it.
            if (PermissionChecker.checkCallingOrSelfPermission(mActivity, android.Manifest.permission.RECORD_AUDIO) != PermissionChecker.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.RECORD_AUDIO}, 6);
                return;
            }
            if (preventClickToFast()) {
                return;
            }
            handleRecordingActions();
        } else if (id == R.id.iv_audio_save) {// 停止及保存面板
            if (preventClickToFast()) {
                return;
            }
            // Nothing has been recorded yet, so there is nothing to join.
            if (status == 0) {
                ToastUtil.showToast(R.string.empty_audio_annotation_save_failed);
                return;
            }
            try {
                closeAudioWithSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.audio_pop_iv_close) {
            // Recorder cleanup and file deletion run only when something was recorded; the popup
            // is dismissed in every case.
            if (status != 0) {
                try {
                    closeAudioWithOutSave();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
    }

    /**
     * 防止快速点击
     */
    private boolean preventClickToFast() {
        // Clicks less than 1000 ms after the last accepted one are rejected and do not move
        // limitTime. Example: accepted at t=0, rejected at t=600, accepted again at t=1000.
        if (System.currentTimeMillis() - limitTime < 1000) {
            ToastUtil.showToast(R.string.click_to_fast_please_try_again_later);
            return true;
        } else {
            limitTime = System.currentTimeMillis();
        }
        return false;
    }

    /**
     * 重新录制
     */
    private void reRecording() {
        // 如果是刚进入页面就点击重新录制无效
        if (status == 0) {
            return;
        }
        // Resets the timer display and button before touching the recorder, so the UI is idle even
        // if stop() throws below.
        timeNow = 0;
        String showTime = TimeUtils.makeShortTimeString(mActivity, timeNow);
        tv_audio_middle.setText("开始录音");
        tv_time_show.setText(showTime);
        iv_audio_middle.setImageResource(R.drawable.audio_play);
        if (status == 1) {
            stopAnimation();
        }
        sv.clearAllSpectrum();
        // While paused, pauseRecord has already stopped and reconfigured the recorder. Only an
        // active recording needs stopping here, and its segment must join the list so
        // clearRecordTempFileList deletes it too.
        if (status == 1) {
            try {
                getMediaRecorder().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            addCurrentRecordFile2List();
            // After stop() a MediaRecorder goes back to its initial state, so source, format and
            // encoder must be set again before the next prepare().
            setMediaRecorderParams();
        }
        clearRecordTempFileList();
        status = 0;
    }

    /**
     * 添加录制产生的文件到文件列表
     */
    private void addCurrentRecordFile2List() {
        // Guards against adding the same segment twice, for example when pause and save both try
        // to add it.
        if (!mList.contains(fileName)) {
            mList.add(fileName);
        }
    }

    /**
     * 清空录制产生的临时文件
     */
    private void clearRecordTempFileList() {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                IOUtils.delFileOrFolder(new File(mList.get(i)));
            }
            mList.clear();
        }
    }

    /**
     * 控制录制过程
     */
    public void handleRecordingActions() {
        // In each branch the button is disabled and its icon and text switch before the recorder
        // call, and re-enabled once the call succeeds. On an exception the matching restore method
        // puts both UI and recorder back into the state before the tap.
        if (status == 0) {// 当前录制状态为未录制
            try {
                iv_audio_middle.setClickable(false);
                iv_audio_middle.setImageResource(R.drawable.audio_play_pause);
                tv_audio_middle.setText("暂停");
                startRecord();
                iv_audio_middle.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
                restoreNormalStatus();
            }
        } else if (status == 1) {// 当前录制状态为录制中
            try {
                iv_audio_middle.setClickable(false);
                iv_audio_middle.setImageResource(R.drawable.audio_play);
                tv_audio_middle.setText("继续");
                pauseRecord();
                iv_audio_middle.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
                restoreRecordingStatus();
            }
        } else if (status == 2) {// 当前录制状态为暂停
            // Resuming works like starting: startRecord opens a new segment file and does not
            // append to the previous one.
            try {
                iv_audio_middle.setClickable(false);
                iv_audio_middle.setImageResource(R.drawable.audio_play_pause);
                tv_audio_middle.setText("暂停");
                startRecord();
                iv_audio_middle.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
                restorePausedStatus();
            }
        }
    }

    /**
     * 恢复到未录制时的UI状态
     */
    private void restoreNormalStatus() {
        // Rollback for a failed first start, also used after a failed save or conversion. It
        // removes the current fileName file and releases the recorder so that the next start
        // builds a new one.
        iv_audio_middle.setClickable(true);
        iv_audio_middle.setImageResource(R.drawable.audio_play);
        tv_audio_middle.setText("开始录音");
        stopAnimation();
        sv.clearAllSpectrum();
        // 停止失败时需要删除文件
        if (new File(fileName).exists()) {
            new File(fileName).delete();
        }
        getMediaRecorder().release();
        mRecorder = null;
        status = 0;
    }

    /**
     * 恢复到暂停时的UI状态
     */
    private void restorePausedStatus() {
        // Rollback for a failed resume: the partly created segment is deleted and status returns
        // to 2, so the segments recorded earlier stay in mList.
        iv_audio_middle.setClickable(true);
        iv_audio_middle.setImageResource(R.drawable.audio_play);
        tv_audio_middle.setText("继续");
        stopAnimation();
        if (new File(fileName).exists()) {
            new File(fileName).delete();
        }
        getMediaRecorder().release();
        mRecorder = null;
        status = 2;
    }

    /**
     * 恢复到录制时的UI状态
     */
    private void restoreRecordingStatus() {
        // Rollback for a failed pause. The broken segment is deleted and dropped from mList, and
        // recording restarts in a new segment file. If that restart throws an IOException, the
        // state falls back to paused.
        iv_audio_middle.setClickable(true);
        iv_audio_middle.setImageResource(R.drawable.audio_play_pause);
        tv_audio_middle.setText("暂停");
        startAnimation();
        // 删除录制过程中由于过快点击录制发生错误的文件
        Log.d(TAG, "删除录制过程中由于过快点击录制发生错误的文件：" + fileName);
        if (new File(fileName).exists()) {
            new File(fileName).delete();
        }
        mList.remove(fileName);
        try {
            getMediaRecorder().release();
            mRecorder = null;
            startRecord();
        } catch (IOException e) {
            e.printStackTrace();
            restorePausedStatus();
            return;
        }
        status = 1;
    }

    /**
     * 开始或继续录制
     */
    private void startRecord() throws IOException {
        // The name is the current time in milliseconds, so each start or resume writes a separate
        // file in the attachment directory.
        if (BaseApplication.getInstance().isShh)
            fileName = ShhConstantUtil.getCurrentUserAttachDirPath() + File.separator +
                    System.currentTimeMillis() + ".aac";
        else fileName = ConstantUtil.getCurrentUserAttachDirPath() + File.separator +
                System.currentTimeMillis() + ".aac";
        // MediaRecorder needs the output file set before prepare() and prepare() before start();
        // startMediaRecorder then sets status to 1.
        getMediaRecorder().setOutputFile(fileName);
        getMediaRecorder().prepare();
        startMediaRecorder();
        startAnimation();
    }

    /**
     * 暂停录制
     */
    private void pauseRecord() throws InterruptedException {
        Log.d(TAG, "录制完一段视频: " + "文件名字: " + fileName);
        stopAnimation();
        // Pause is a full stop: the segment file is finalized here and added to mList, and the
        // recorder is reconfigured for the next resume.
        getMediaRecorder().stop();
        setMediaRecorderParams();
        status = 2;
        addCurrentRecordFile2List();
    }

    /**
     * 关闭音频面板并保存录音
     */
    private void closeAudioWithSave() {
        // The progress dialog stays up until one of the branches below dismisses it. On the MP3
        // path that happens inside the converter callback.
        showProgressDialog();
        try {
            stopAnimation();
            if (status == 1) {
                // If stopping a live recording fails, restoreRecordingStatus drops that segment
                // and starts a new one, so the user stays in recording mode.
                getMediaRecorder().stop();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtil.showToast(R.string.warning_record_last_file);
            if (status == 1) {
                restoreRecordingStatus();
            }
            return;
        }
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        // 如果是停止录制操作，则把此段录制文件加入到列表
        if (status == 1) {
            // When paused, the last segment was already added by pauseRecord; only an active
            // recording still has its segment outside the list.
            addCurrentRecordFile2List();
        }
        // 录制文件列表中文件是否符合规范
        boolean qualifiedFlag = true;
        // Stops at the first segment that MediaUtil.isQualified rejects by length. One rejected
        // segment discards the whole take and resets the panel to idle.
        for (int i = 0; i < mList.size(); i++) {
            File file = new File(mList.get(i));
            long length = file.length();
            qualifiedFlag = MediaUtil.isQualified(length);
            if (!qualifiedFlag) {
                break;
            }
        }
        if (!qualifiedFlag) {
            clearRecordTempFileList();
            dismissProgressDialog();
            ToastUtil.showToast(R.string.insert_audio_tip_info);
            restoreNormalStatus();
            return;
        }

        // A new timestamped name is used for the merged output so that it differs from every
        // segment path that clearRecordTempFileList is about to delete.
        if (BaseApplication.getInstance().isShh)
            fileName = ShhConstantUtil.getCurrentUserAttachDirPath() + File.separator +
                    System.currentTimeMillis() + ".aac";
        else fileName = ConstantUtil.getCurrentUserAttachDirPath() + File.separator +
                System.currentTimeMillis() + ".aac";
        // 合成AAC录制文件
        composeVoiceFile(mList, fileName);
        clearRecordTempFileList();
        // With isSupportFFmpeg the result is checked and shown later in the converter callback.
        // Otherwise the merged AAC is checked and shown here, but only while the activity is still
        // alive.
        if (BaseApplication.getInstance().isSupportFFmpeg){
            convert2Mp3File();
        }else {
            if (null!=mActivity&&!mActivity.isFinishing()){
                // 判断最终合成的文件是否符合录制规范
                File file = new File(fileName);
                // If the merged file is too short or too large under MediaUtil.isQualified, it is
                // deleted and the panel stays open. The panel is not reset to idle.
                if (MediaUtil.isQualified(file.length())) {
                    dismiss();
                    if (BaseApplication.getInstance().isShh)
                        audioCommonDialog = DialogPlusUtils.getInstance().showAudioDialog(true, mActivity, fileName, listener,true,false,pointF);
                    else
                        audioCommonDialog = DialogPlusUtils.getInstance().showAudioDialog(false, mActivity, fileName, listener,true,false);
                    dismissProgressDialog();
                } else {
                    if (new File(fileName).exists()) {
                        new File(fileName).delete();
                    }
                    dismissProgressDialog();
                    ToastUtil.showToast(R.string.insert_audio_tip_info);
                }
            }
        }
    }

    /**
     * getProgressDialog(false) blocks touches outside the dialog and the back key, so the user
     * cannot interact while saving.
     */
    private void showProgressDialog() {
        ProgressDialog progressDialog = getProgressDialog(false);
        if (progressDialog != null) {
            progressDialog.setMessage(ConstantUtil.getString(R.string.audio_saving_tip_info));
            progressDialog.show();
        }
    }

    /**
     * Converts the merged AAC file to MP3 on the converter's own schedule; all follow-up work
     * happens in the callback.
     */
    private void convert2Mp3File() {
        File aacWaveFile = new File(fileName);
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                if (null!=mActivity&&!mActivity.isFinishing()) {
                    // On success the AAC source is always deleted. fileName is switched to the
                    // .mp3 path by replacing ".aac", and that MP3 is either deleted as out of
                    // range or passed to the audio dialog.
                    if (!MediaUtil.isQualified(convertedFile.length())) {
                        dismissProgressDialog();
                        ToastUtil.showToast(R.string.insert_audio_tip_info);
                        File aacFile = new File(fileName);
                        if (aacFile.exists()) {
                            aacFile.delete();
                        }
                        fileName = fileName.replace(".aac", ".mp3");
                        File mp3File = new File(fileName);
                        if (mp3File.exists()) {
                            mp3File.delete();
                        }
                        restoreNormalStatus();
                    } else {
                        dismiss();
                        dismissProgressDialog();
                        File aacFile = new File(fileName);
                        if (aacFile.exists()) {
                            aacFile.delete();
                        }
                        fileName = fileName.replace(".aac", ".mp3");
                        if (BaseApplication.getInstance().isShh)
                            audioCommonDialog = DialogPlusUtils.getInstance().showAudioDialog(true, mActivity, fileName, listener,true,false,pointF);
                        else
                            audioCommonDialog = DialogPlusUtils.getInstance().showAudioDialog(false, mActivity, fileName, listener,true,false);
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Unlike onSuccess, this branch does not check whether the activity is finishing
                // before resetting the UI.
                ToastUtil.showToast(R.string.record_save_failed);
                File aacFile = new File(fileName);
                if (aacFile.exists()) {
                    aacFile.delete();
                }
                dismissProgressDialog();
                restoreNormalStatus();
            }
        };
        AndroidAudioConverter.with(BaseApplication.getInstance()).setFile(aacWaveFile).setFormat(AudioFormat.MP3)
                .setCallback(callback).convert();
    }

    private void dismissProgressDialog() {
        ProgressDialog progressDialog = getProgressDialog(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Any pending posts are removed first, so resuming never leaves two copies of a runnable
     * posting themselves. Each runs once right away, so the timer advances as soon as recording
     * resumes: resuming at 5 s shows 6 s at once.
     */
    private void startAnimation() {
        mHandler.removeCallbacks(recordViewR);
        mHandler.removeCallbacks(audioViewR);
        mHandler.post(recordViewR);
        mHandler.post(audioViewR);
    }

    /**
     * Advances timeNow by one and reposts itself every 1000 ms until stopAnimation clears the
     * handler or the activity finishes.
     */
    Runnable recordViewR = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            timeNow += 1;
            String showTime = TimeUtils.makeShortTimeString(mActivity, timeNow);
            tv_time_show.setText(showTime);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Adds a random bar height from 0 to 19 every 100 ms; the spectrum is decorative and not taken
     * from the microphone level.
     */
    Runnable audioViewR = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            sv.addSpectrum(new Random().nextInt(20));
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * 获取MediaRecorder
     */
    private MediaRecorder getMediaRecorder() {
        // On first use the recorder is configured; setMediaRecorderParams calls back into this
        // getter, which by then returns the new mRecorder instead of recursing.
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
            setMediaRecorderParams();
        }
        return mRecorder;
    }

    /**
     * 启动录制
     */
    private void startMediaRecorder() {
        getMediaRecorder().start();
        status = 1;
    }

    /**
     * 关闭音频面板，不保存录音
     */
    public void closeAudioWithOutSave() {
        // Stops and releases the recorder, then deletes all segments including the current one. A
        // current path already ending in .mp3 is a converted result, so it is left in place.
        stopAudioRecord();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (!mList.contains(fileName) && !fileName.endsWith(".mp3")) {
            mList.add(fileName);
        }
        clearRecordTempFileList();
    }

    /**
     * 停止录制
     */
    private void stopAudioRecord() {
        stopAnimation();
        if (status == 1) {
            try {
                getMediaRecorder().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 配置MediaRecorder录制参数，录制参数需要重新设置
     */
    private void setMediaRecorderParams() {
        // 设置录制音频源
        getMediaRecorder().setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制音频格式
        if (Build.VERSION.SDK_INT >= 16) {
            getMediaRecorder().setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        }
        // 设置录制音频采样频率
        if (Build.VERSION.SDK_INT >= 10) {
            // 44.1 kHz sampling at 96 kbps, applied on API 10 and above.
            getMediaRecorder().setAudioSamplingRate(44100);
            getMediaRecorder().setAudioEncodingBitRate(96000);
        }
        // 设置录制音频编码
        getMediaRecorder().setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        // Passing null removes every pending callback and message on mHandler, which stops both
        // the timer and the spectrum runnables.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 合成语音文件
     */
    private void composeVoiceFile(List<String> list, String fileHandle) {
        // Writes the first segment in full and each later one from the offset returned by
        // AACHelper.getHeaderLength for the first segment. With three segments, the output is
        // segment 0 whole, then segments 1 and 2 without their leading bytes.
        FileOutputStream fos = null;
        RandomAccessFile ra = null;
        try {
            File fileNew = new File(fileHandle);
            // A single segment needs no joining and is copied unchanged.
            if (list.size() == 1) {
                FileUtils.copyFile(new File(list.get(0)), fileNew);
                return;
            }
            fos = new FileOutputStream(fileNew);
            for (int i = 0; i < list.size(); i++) {
                // 头信息长度，除第一个文件外都跳过头信息
                int dataLength = AACHelper.getHeaderLength(list.get(0));
                ra = new RandomAccessFile(list.get(i), "r");
                if (i != 0) {
                    ra.seek(dataLength);
                }
                byte[] buffer = new byte[8 * 1024];
                int len = 0;
                while ((len = ra.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                ra.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ra != null) {
                    ra.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Records whether the audio dialog was playing when the app went to the background, so
     * returnFromDesktop resumes playback only in that case.
     */
    private boolean audioPostilDialogIsPlaying;

    public void quitToDesktop() {
        if (audioCommonDialog != null) {
            audioPostilDialogIsPlaying = audioCommonDialog.isPlaying();
            audioCommonDialog.quitToDesktop();
        }
    }

    public void returnFromDesktop() {
        if (audioCommonDialog != null) {
            if (audioPostilDialogIsPlaying) {
                audioCommonDialog.returnFromDesktop();
            }
        }
    }

    /**
     * One dialog per popup; getProgressDialog reuses it, so showProgressDialog and
     * dismissProgressDialog act on the same instance.
     */
    ProgressDialog progressDialog = null;

    protected ProgressDialog getProgressDialog(boolean cancel) {
        if (mActivity == null) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With cancel false the first Back key event is consumed, so Back does not close
                // the dialog; repeated key events are not consumed.
                if (!cancel && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        return progressDialog;
    }
}
