/*
 * Runs a live scanning screen that feeds camera preview frames to a native recognizer until it
 * returns a code, then opens ComPreviewActivity with that code. The native engine is initialised
 * in onCreate and released in finish with the data path, language name, rule and filter. Once the
 * surface exists, getPreview opens the camera and asks for a first frame after 200 ms. Each frame
 * is recognised on a worker thread in onPreviewFrame, and a miss re-arms the next frame request
 * through the handler, so frames are handled one at a time in a loop.
 */
package com.ixneren.genius.shh.main.scanner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.book.detail.activity.ComPreviewActivity;
import com.ixneren.genius.shh.main.OCRConstant;
import com.ixneren.genius.shh.main.bean.OCRRuleBean;
import com.ixneren.jni.JNIUtil;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class ScannerActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener, PreviewFrameShotListener {
    private SurfaceView previewSv;
    private SurfaceHolder mHolder;
    private CaptureView captureView;
    private CameraManager mCameraManager;
    private ImageButton flashButton;
    private TextView resultView;
    private String ocr_ocr;
    /**
     * Ensures only one frame is recognised at a time; it is set when work starts and cleared only
     * by the handler after a miss or by onResume.
     */
    private boolean isWorking = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            isWorking = false;
            mCameraManager.requestPreviewFrameShot();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // Initialises the native engine with the current language name, rule and filter; finish
        // passes the same kinds of arguments to the matching uninit call.
        ocr_ocr = JNIUtil.DCTextbookInit(OCRConstant.DATAPATH, OCRConstant.getTraineddataName(), getRule(), getFilter(),0L);
        previewSv = (SurfaceView) findViewById(R.id.sv_preview);
        captureView = (CaptureView) findViewById(R.id.cv_capture);
        previewSv.getHolder().addCallback(this);
        flashButton = (ImageButton) findViewById(R.id.btn_flash);
        resultView = (TextView)findViewById(R.id.tv_result);
        flashButton.setOnClickListener(this);
        mCameraManager = new CameraManager(this, captureView);
        mCameraManager.setPreviewFrameShotListener(this);
    }

    /**
     * Codes saved under "codes" in the "marks" MMKV store take priority, and an empty or missing
     * value falls back to OCRConstant.str_filter.
     */
    private  String getFilter(){
        MMKV mmkv = MMKV.mmkvWithID("marks");
        String val = mmkv.getString("codes", "");
        return TextUtils.isEmpty(val)?OCRConstant.str_filter:val;
    }

    /**
     * The built-in rule is used unless OCRAssistUtils.getOCRRule has stored a record with a
     * non-empty rule under "rule_data"; because this is re-read per frame, a newly stored rule
     * applies without restarting.
     */
    private String getRule(){
        String ret ="N1:code_correct_str_num,1;N2:code_correct_num_str,PE;N3:code_correct_str_num,0123;N4:code_correct_str_num,ACEF123456789;N5:code_correct_str_num,0123;N6:code_correct_str_num,0123456789;N7:code_correct_str_num,ACEF0123456789;N8:code_correct_str_num,ACEF0123456789;N9:code_correct_str_num,0123456789;code_correct_str_num:D0,O0,I1,Z1,S5,G6,T7,B8;code_correct_num_str:9P,0D,1I,5S,6G,7T,8B";
        MMKV mmkv = MMKV.mmkvWithID("com.col.genius.ocr");
        String val = mmkv.getString("rule_data", "");
        if(!TextUtils.isEmpty(val)){
            OCRRuleBean.RuleInfo ruleInfo = new Gson().fromJson(val, OCRRuleBean.RuleInfo.class);
            if(ruleInfo != null && !TextUtils.isEmpty(ruleInfo.getRule())){
                ret = ruleInfo.getRule();
            }
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag so scanning resumes after returning from the preview screen, since a
        // successful read leaves isWorking true.
        isWorking = false;
        // On the first resume the holder is still null and getPreview does nothing, so
        // surfaceCreated starts the camera instead.
        getPreview();
        refreshFlashButtonState();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first holder received is kept.
        if (null == mHolder) {
            mHolder = holder;
        }
        getPreview();
        refreshFlashButtonState();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes away, and surfaceCreated reopens it
        // through getPreview when the surface returns.
        mCameraManager.stopPreview();
        mCameraManager.release();
    }

    /**
     * Does nothing until a holder exists; if the camera is unavailable it closes the screen
     * through finish, which also releases the native engine.
     */
    public void getPreview() {
        if (null != mHolder) {
            mCameraManager.initCamera(mHolder);
            mCameraManager.startPreview();
            if (!mCameraManager.isCameraAvailable()) {
                Toast.makeText(this, "Camera disabled", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (null != mHolder) {
                // A one-shot timer: its task cancels its own timer and requests a single frame 200
                // ms after the preview starts, off the UI thread.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        mCameraManager.requestPreviewFrameShot();
                    }
                };
                timer.schedule(timerTask, 200L);
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam, Bitmap bitmap) {
        // Frames that arrive while a previous one is still being recognised are dropped.
        if(isWorking){
            return;
        }
        isWorking = true;
        // PNG encoding and native recognition run on a new thread so that the UI thread is not
        // blocked.
        new Thread(()->{
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            String str = JNIUtil.getMemoryWord(byteArray,getRule(), getFilter(),0,0,0L);
            // The bitmap is recycled right after encoding, so it must not be used again once this
            // thread has run.
            bitmap.recycle();
            // An empty result or the literal text "null" counts as no match.
            if(!TextUtils.isEmpty(str) && !TextUtils.equals(str,"null")){
                // The activity is started on the UI thread, and isWorking stays true, so no
                // further frames are processed until onResume.
                runOnUiThread(()->{
                    Intent intent = new Intent(this, ComPreviewActivity.class);
                    intent.putExtra("code",str);
                    intent.putExtra("openType","1");
                    startActivity(intent);
                });
            } else {
                // On a miss, the handler clears isWorking after 10 ms and asks for another frame,
                // which continues the loop.
                handler.sendEmptyMessageDelayed(0,10L);
            }
        }).start();
    }

    /**
     * The button is disabled when no flashlight is available, and its selected state mirrors the
     * flash only when one exists.
     */
    private void refreshFlashButtonState() {
        boolean isFlashLightAvailable = mCameraManager.isFlashlightAvailable();
        flashButton.setEnabled(isFlashLightAvailable);
        if (isFlashLightAvailable) {
            flashButton.setSelected(mCameraManager.isFlashOpen());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and releases the native engine with the current language name,
        // rule and filter, so every exit through finish pairs with the init in onCreate.
        JNIUtil.DCTextbookunInit(OCRConstant.DATAPATH, OCRConstant.getTraineddataName(), getRule(), getFilter(),0L);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Ends the screen through finish, so the native engine is released as well.
     */
    public void close(View v) {
        finish();
    }
}
