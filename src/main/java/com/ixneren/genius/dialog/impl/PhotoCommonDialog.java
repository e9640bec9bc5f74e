/*
 * Builds a dialog for creating an image note: the user picks an image from the album or takes a
 * photo, types a caption with a live character counter, then saves. Picking runs in the owner
 * activity, and the chosen path comes back through setImageBitmap, which stores it in mPath and
 * replaces the two picker buttons with a thumbnail. Saving copies the image on a pool thread
 * through MediaUtil, then posts back to the main thread to pass caption, path and labels to the
 * annotation listener and close the dialog. The camera file is kept in captureFile and read or
 * replaced through the PhotoSelectListener getter and setter.
 */
package com.ixneren.genius.dialog.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.activity.ImageBrowserActivity;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.listener.PhotoSelectListener;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.utils.BitmapUtils;
import com.ixneren.pdflib.ThreadPoolProxyFactory;

import java.io.File;
import java.util.ArrayList;

public class PhotoCommonDialog extends BaseCommonDialog implements PhotoSelectListener {

    /**
     * File from MediaUtil.captureImage2, set on each camera click once permission is held; null
     * until the camera is first launched.
     */
    private File captureFile;
    private TextView mTextView;
    private EditText mEditText;
    private TextView mTevLocal;
    private TextView mTevCamare;
    private ImageView mImgDisplay;

    /**
     * Chosen image path; null or empty means nothing is chosen yet, which onSaveClick rejects, and
     * both onSaveClick and onCancelClick overwrite it with MediaUtil.copy2AndGetOfficialDestFile's
     * result.
     */
    private String mPath;

    private Context context;

    public PhotoCommonDialog(boolean isFullScreen, @NonNull Context context, int themeResId) {
        super(isFullScreen, context, themeResId);
        this.context = context;
    }

    /**
     * Runs from initViewComplete, starts in the create state (picker buttons shown, thumbnail
     * hidden) and registers this dialog as click listener so taps reach onClick.
     */
    private void initView() {
        mTextView = findViewById(R.id.tv_postil);
        mEditText = findViewById(R.id.edit_postil);
        mTevLocal = findViewById(R.id.tev_local);
        mTevCamare = findViewById(R.id.tev_camera);
        mImgDisplay = findViewById(R.id.img_display);

        mTevCamare.setOnClickListener(this);
        mTevLocal.setOnClickListener(this);
        showCreateView();
        mEditText.setVisibility(View.VISIBLE);
        initEditTextSpan();
    }

    private void initEditTextSpan() {
        // The counter starts at zero; the same 56 goes to the counter and to the input filter
        // below, so both must change together to stay consistent.
        mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, 0));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Recomputed from the whole text length after every edit, e.g. typing a third
                // character shows the count for 3 against 56.
                mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, length));
            }
        });
        EditTextUtils.configPositleFilterInfo(mEditText, 56);
    }

    @Override
    protected void initViewComplete() {
        initView();
    }

    @Override
    protected View getCustomView() {
        return getLayoutInflater().inflate(R.layout.photo_common_dialog, null);
    }

    private void showCreateView() {
        mImgDisplay.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.VISIBLE);
        mTevCamare.setVisibility(View.VISIBLE);
    }

    private void showUpdateView() {
        mImgDisplay.setVisibility(View.VISIBLE);
        mTevLocal.setVisibility(View.GONE);
        mTevCamare.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base dialog's click handling runs first; this method only adds the two picker ids.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tev_local) {
            // When storage permission is missing, only the request with code 4 is sent, and this
            // click does not open the album.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getOwnerActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            } else {
                MediaUtil.selectFromAlbum(getOwnerActivity(), 17);
            }
        } else if (id == R.id.tev_camera) {
            // PermissionChecker also checks app-op state, unlike the plain ContextCompat check
            // above; request code 5 is sent only when an owner activity exists.
            if (PermissionChecker.checkCallingOrSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (getOwnerActivity() != null)
                    ActivityCompat.requestPermissions(getOwnerActivity(), new String[]{Manifest.permission.CAMERA}, 5);
            } else {
                // The returned file is kept because the captured photo is written there, not
                // returned as data.
                captureFile = MediaUtil.captureImage2(getOwnerActivity(), 18);
            }
        }
    }

    @Override
    protected void onSaveClick() {
        String postil = mEditText.getText().toString();
        onSaveClick(postil);
    }

    /**
     * Public overload so a caption can be passed in directly; it stops with a toast when no image
     * has been chosen.
     */
    public void onSaveClick(String text) {
        if (TextUtils.isEmpty(mPath)) {
            ToastUtil.showToast("请先选择要插入的图片/视频");
            return;
        }

        // The progress dialog stays up until the posted main-thread runnable dismisses it together
        // with this dialog.
        getProgressDialog().setMessage("正在保存该图片笔记，请稍后操作");
        getProgressDialog().show();

        //先将图片复制到官方资源目录，再回到主线程添加笔记
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
            @Override public void run() {
                // Runs on a pool thread, so the copy does not block the UI; mPath is replaced by
                // the copy's path, so the listener receives the copy rather than the picked
                // original.
                mPath = MediaUtil.copy2AndGetOfficialDestFile(mPath);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        if (getAnnotationListener() != null) {
                            ArrayList<String> labelIds = new ArrayList<>();
                            ArrayList<String> labelNames = new ArrayList<>();
                            // Label lists stay empty unless the dialog carries its label view.
                            if (isCarryWithLabelView()) {
                                initLabelInfos(labelIds, labelNames);
                            }
                            // With isShh set the note is added with the base dialog's pointF
                            // position, otherwise without one; the same 19 is the first argument
                            // in both calls.
                            if (BaseApplication.getInstance().isShh) {
                                getAnnotationListener()
                                        .addHasPositionAnnotation(19, text, mPath, labelIds,
                                                labelNames, pointF);
                            } else {
                                getAnnotationListener().addAnnotation(19, text, mPath, labelIds, labelNames);
                            }
                        }
                        // Both dialogs close even when no listener is set, in which case the image
                        // is copied but no note is added.
                        dismissProgressDialog();
                        dismissCommonDialog();
                    }
                });

            }
        });
    }

    @Override
    protected void onCancelClick() {
        // With an image chosen, mPath is mapped to its official destination path and that file is
        // deleted if present; with none chosen, cancel does nothing here.
        if (!TextUtils.isEmpty(mPath)) {
            mPath = MediaUtil.copy2AndGetOfficialDestFile(mPath);
            File file = new File(mPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onDeleteClick() {

    }

    @Override
    public void dismissCommonDialog() {
        // Closes the keyboard opened for the caption before the base dismissal.
        KeyBoardUtils.closeKeyboard(mEditText, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    /**
     * Receives the picked or captured path and switches the view into display mode; the bitmap is
     * decoded scaled to the thumbnail's layout width and height instead of at full size.
     */
    @Override
    public void setImageBitmap(final String path) {
        mPath = path;
        mTevCamare.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.GONE);
        mImgDisplay.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mImgDisplay.getLayoutParams();
        Bitmap bitmap = BitmapUtils.compressBitmap(path, layoutParams.width, layoutParams.height);
        mImgDisplay.setImageBitmap(bitmap);

        mImgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the final path parameter, so a later change of mPath during save does not
                // change what the browser opens.
                Intent intent = new Intent(getOwnerActivity(), ImageBrowserActivity.class);
                intent.putExtra("image_path", path);
                if (getOwnerActivity() != null) {
                    getOwnerActivity().startActivity(intent);
                }
            }
        });
    }


    @Override
    public File getCaptureFile() {
        return captureFile;
    }

    @Override
    public void setCaptureFile(File captureFile) {
        this.captureFile = captureFile;
    }
}
