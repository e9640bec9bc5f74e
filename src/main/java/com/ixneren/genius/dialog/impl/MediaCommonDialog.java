/*
 * Builds a new video note: the user picks a video from the album or records one, adds a postil of
 * up to 56 characters, and saves. Permission checks in onClick start the picker or the camera.
 * setMediaImageBitmap, the VideoSelectListener callback, then records the path in mMediaPath, the
 * one piece of state shared by preview, save and cancel. Saving copies the file on a pool thread
 * and then, on the main thread, hands type 18 with the text, the path and any labels to the
 * annotation listener before closing. Cancelling removes the file at the destination path.
 */
package com.ixneren.genius.dialog.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.listener.VideoSelectListener;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.ThreadPoolProxyFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加视频对话框
 */

public class MediaCommonDialog extends BaseCommonDialog implements VideoSelectListener {

    private EditText mEditText;
    private TextView mTextView;
    private ImageView mImgDisplay;
    private TextView mTevLocal;
    private TextView mTevCamera;
    /**
     * Empty until a video is chosen; save refuses to run while it is empty.
     */
    private String mMediaPath;
    private Context context;


    public MediaCommonDialog(boolean isNeedLabel, @NonNull Context context, int themeResId) {
        super(isNeedLabel ,context, themeResId);
        this.context = context;
    }


    private void initView() {
        mTextView = (TextView) findViewById(R.id.tv_postil);
        mEditText = (EditText) findViewById(R.id.edit_postil);
        mTevLocal = (TextView) findViewById(R.id.tev_local);
        mTevCamera = (TextView) findViewById(R.id.tev_camera);
        mImgDisplay = (ImageView) findViewById(R.id.img_display);
        mTevCamera.setOnClickListener(this);
        mTevLocal.setOnClickListener(this);
        // Starts with the picker buttons showing and the thumbnail hidden, until a video is
        // chosen.
        showCreateView();
        initEditTextSpan();
    }

    private void initEditTextSpan() {
        // Sets the counter to zero before any typing, because a new note starts with no text.
        mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, 0));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = editable.length();
                mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, count));
            }
        });
        EditTextUtils.configPositleFilterInfo(mEditText, 56);
    }

    @Override
    protected void initViewComplete() {
        initView();
    }

    @Override
    protected void onCancelClick() {
        super.onCancelClick();
        // Passes the chosen path through copy2AndGetOfficialDestFile and deletes the file at the
        // returned path if it exists, so nothing is left behind when the note is dropped.
        if (!TextUtils.isEmpty(mMediaPath)) {
            mMediaPath = MediaUtil.copy2AndGetOfficialDestFile(mMediaPath);
            File videoFile = new File(mMediaPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
    }


    @Override
    protected View getCustomView() {
        View view = getLayoutInflater().inflate(R.layout.media_common_dialog, null);
        return view;
    }

    private void showCreateView() {
        mImgDisplay.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.VISIBLE);
        mTevCamera.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveClick() {
        onSaveClick(mEditText.getText().toString());
    }

    public void onSaveClick(final String  content) {
        // The toast asks the user to pick the image or video to insert first.
        if (TextUtils.isEmpty(mMediaPath)) {
            ToastUtil.showToast("请先选择要插入的图片/视频");
            return;
        }
        getProgressDialog().setMessage("正在保存该视频笔记，请稍后操作");
        getProgressDialog().show();
        // The file copy runs on a pool thread, and the result is posted to the main looper because
        // the listener call and the dismissals touch views.
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                //copy the video file to its official destination
                mMediaPath = MediaUtil.copy2AndGetOfficialDestFile(mMediaPath);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAnnotationListener() != null) {
                            ArrayList<String> labelIds = new ArrayList<String>();
                            ArrayList<String> labelNames = new ArrayList<String>();
                            // Labels are collected only when the dialog carries a label view;
                            // otherwise empty lists are passed.
                            if (isCarryWithLabelView()) {
                                initLabelInfos(labelIds, labelNames);
                            }

                            // Shh mode uses the positioned call with pointF; other modes add the
                            // annotation without a position.
                            if (BaseApplication.getInstance().isShh) {
                                getAnnotationListener().addHasPositionAnnotation(18, content, mMediaPath, labelIds, labelNames, pointF);
                            } else {
                                getAnnotationListener().addAnnotation(18, content, mMediaPath, labelIds, labelNames);
                            }


                        }
                        // The progress dialog and this dialog close even when no listener is set.
                        dismissProgressDialog();
                        dismissCommonDialog();
                    }
                });
            }
        });

    }

    @Override
    public void dismissCommonDialog() {
        // Hides the keyboard before the base dismiss, while the EditText is still attached.
        KeyBoardUtils.closeKeyboard(mEditText, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tev_local) {
            // If the storage permission is missing, this branch only requests it (request code 2)
            // and does not open the album; once it is granted, the album opens with request code
            // 19.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getOwnerActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                MediaUtil.selectVideoFromAlbum(getOwnerActivity(), 19);
            }
        } else if (id == R.id.tev_camera) {
            // permissions needed to capture a video
            String[] permissionsList = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // Requests only the permissions not yet granted, under request code 1; recording
            // starts, with request code 20, only when none are missing.
            List<String> needRequestPermissionList = new ArrayList<>();
            for (int i = 0; i < permissionsList.length; i++) {
                if (ContextCompat.checkSelfPermission(context, permissionsList[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(permissionsList[i]);
                }
            }
            if (needRequestPermissionList.isEmpty()) {
                MediaUtil.captureVideo(getOwnerActivity(), 20);
            } else {
                String[] permission = needRequestPermissionList
                        .toArray(new String[needRequestPermissionList.size()]);
                ActivityCompat.requestPermissions(getOwnerActivity(), permission, 1);
            }

        }
    }

    @Override
    protected void onDeleteClick() {

    }


    @Override
    public void setMediaImageBitmap(final String path) {
        // Replaces the picker buttons with a thumbnail of the chosen video.
        mMediaPath = path;
        mTevCamera.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.GONE);
        mImgDisplay.setVisibility(View.VISIBLE);
        // If no thumbnail can be made, a failure image is shown instead.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            mImgDisplay.setImageBitmap(bitmap);
        } else {
            mImgDisplay.setImageResource(R.drawable.load_faild);
        }
        mImgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the path passed here; it does not follow mMediaPath after save rewrites
                // it.
                jumpToVideoLookUp(Uri.fromFile(new File(path)));
            }
        });
    }
}
