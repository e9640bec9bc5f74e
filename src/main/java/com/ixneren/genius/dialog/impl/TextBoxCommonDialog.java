/*
 * Shows a text-box note in a WebView page inside a dialog window. The user moves the window by
 * dragging barView and resizes it by dragging dragView, with x, y, width and height kept in screen
 * pixels inside the display. DialogModel decides, through changeModel, which buttons show and
 * whether the editor or the preview page loads; after each page finishes, the stored HTML is
 * pushed in through setContent. Saving reads text and HTML back by JavaScript, then either adds a
 * new annotation or updates the existing ShhNoteInfo, scaling the frame to a 480 by 320 space.
 * showCommonDialog applies the stored geometry right after show.
 */
package com.ixneren.genius.dialog.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.dialog.base.TextBoxBaseDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 文本框
 */
public class TextBoxCommonDialog extends TextBoxBaseDialog {

    private final String URL_TEXTBOX_EDIT = "file:///android_asset/index.html";
    private final String URL_TEXTBOX_PREVIEW = "file:///android_asset/showTextBox.html";

    private Context context;
    private WebView webView;
    private TextView barView;
    private ImageView dragView;

    private ShhNoteInfo shhNoteInfo;
    private String text;
    private String html;

    private int lastX;
    private int lastY;

    /**
     * Lower bounds used only while resizing with dragView; setDialogInfo does not apply them.
     */
    private int minWidth = 1228; //最小宽度
    /**
     * Filled in the constructor from the display metrics of the owning Activity.
     */
    private int maxWidth; //手机屏幕最大宽度
    private int minHeight = 700; //最小高度
    private int maxHeight; //手机屏幕最大高度

    /**
     * Window geometry in screen pixels; the constructor replaces these starting values with half
     * the screen, centered. A value of -1 in x or y makes reSetDialog fall back to centered
     * gravity.
     */
    private int x, y, width = 1228, height = 700;

    private DialogModel dialogModel = DialogModel.EDIT;


    /**
     * EDIT loads the editor page with a save button; PREVIEW loads the preview page with an edit
     * button; READ loads the preview page with no save, edit or delete button.
     */
    public enum DialogModel{
        EDIT, PREVIEW, READ
    }


    public TextBoxCommonDialog(boolean cancel, @NonNull Context context, int themeResId) {
        super(cancel, context, themeResId);
        this.context = context;

        // The context is cast to Activity, so any other Context throws ClassCastException.
        // Example: a 2000 by 1200 screen gives width 1000, height 600, x 500 and y 300.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels;

        width = maxWidth / 2;
        height = maxHeight / 2;


        x = (maxWidth - width) / 2;
        y = (maxHeight - height) / 2;

    }

    public void setShhNoteInfo(ShhNoteInfo shhNoteInfo) {
        this.shhNoteInfo = shhNoteInfo;
        // mAnnotationInfo is the base class's copy, which getAlreadyAddedGeniusLabelDataList uses
        // to look up labels. A null note leaves text and html as they were.
        mAnnotationInfo = shhNoteInfo;

        if (shhNoteInfo != null) {
            text = shhNoteInfo.getContent();
            html = shhNoteInfo.getPostil();
        }
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();

        initView();
    }

    private void changeModel() {
        if (dialogModel == DialogModel.EDIT) {
            mTevSave.setVisibility(View.VISIBLE);
            mTevEdit.setVisibility(View.GONE);
            // Delete shows only for an existing note, in both EDIT and PREVIEW.
            if (shhNoteInfo == null) {
                mTevDelete.setVisibility(View.GONE);
            } else {
                mTevDelete.setVisibility(View.VISIBLE);
            }

            webView.loadUrl(URL_TEXTBOX_EDIT);
        } else if (dialogModel == DialogModel.PREVIEW) {
            mTevSave.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.VISIBLE);

            if (shhNoteInfo == null) {
                mTevDelete.setVisibility(View.GONE);
            } else {
                mTevDelete.setVisibility(View.VISIBLE);
            }

            webView.loadUrl(URL_TEXTBOX_PREVIEW);
        } else if (dialogModel == DialogModel.READ) {
            mTevSave.setVisibility(View.GONE);
            mTevDelete.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.GONE);

            webView.loadUrl(URL_TEXTBOX_PREVIEW);
        }
    }

    private void initView() {
        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Both pages receive the same call. The HTML is Base64 encoded with NO_WRAP
                // because that alphabet has no quotes or line breaks that could end the JavaScript
                // string literal inside the javascript: URL. Nothing is pushed when html is empty
                // or for any other URL.
                if (!TextUtils.isEmpty(html)) {
                    if (TextUtils.equals(url, URL_TEXTBOX_EDIT)) {
                        String encodedHtml = Base64.encodeToString(html.getBytes(), Base64.NO_WRAP);
                        webView.loadUrl("javascript:setContent('" + encodedHtml + "')");
                    } else if (TextUtils.equals(url, URL_TEXTBOX_PREVIEW)) {
                        String encodedHtml = Base64.encodeToString(html.getBytes(), Base64.NO_WRAP);
                        webView.loadUrl("javascript:setContent('" + encodedHtml + "')");
                    }
                }
            }
        });
        // JavaScript must stay enabled for setContent, getText and getHtml to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        dragView = findViewById(R.id.tev_drag);
        barView = findViewById(R.id.bar);

        // The WebViewClient is set before changeModel loads the first page, so onPageFinished sees
        // that load.
        changeModel();

        dragView.setOnTouchListener((view, motionEvent) -> {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // lastX and lastY are shared with the bar listener; each ACTION_DOWN resets
                    // them, and each MOVE updates them so the deltas stay incremental.
                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (motionEvent.getRawX() - lastX);
                    int dy = (int) (motionEvent.getRawY() - lastY);

                    // Width is clamped to minWidth first and then to the room right of x, so the
                    // screen edge wins over the minimum. Example: maxWidth 2000, x 500, width 1400
                    // and dx 200 give 1600, which is cut to 1500.
                    width += dx;
                    if (width <= minWidth) {
                        width = minWidth;
                    }
                    if (width + x >= maxWidth) {
                        width = maxWidth - x;
                    }
                    height += dy;
                    if (height <= minHeight) {
                        height = minHeight;
                    }
                    if (height + y >= maxHeight) {
                        height = maxHeight - y;
                    }

                    reSetDialog();

                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is needed for MOVE events to keep
            // arriving.
            return true;
        });

        barView.setOnTouchListener((view, motionEvent) -> {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (motionEvent.getRawX() - lastX);
                    int dy = (int) (motionEvent.getRawY() - lastY);

                    // Position is clamped to 0 first and then pulled back so the right and bottom
                    // edges stay on screen. Example: maxWidth 2000, width 1000, x 900 and dx 200
                    // give 1100, which is pulled back to 1000.
                    x += dx;
                    if (x < 0) {
                        x = 0;
                    }

                    if (x + width > maxWidth) {
                        x = maxWidth - width;
                    }

                    y += dy;
                    if (y < 0) {
                        y = 0;
                    }

                    if (y + height > maxHeight) {
                        y = maxHeight - height;
                    }

                    reSetDialog();


                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        });

        // If the window is still centered when it shows, x and y are recalculated from the current
        // size so the first drag starts from the position on screen.
        setOnShowListener(dialogInterface -> {
            int gravity = getWindow().getAttributes().gravity;
            if (gravity == Gravity.CENTER) {
                x = (maxWidth - width) / 2;
                y = (maxHeight - height) / 2;
            }
        });
    }


    public void setDialogModel(DialogModel model)
    {
        // Only stores the mode and isReadOnly; the buttons and page change the next time
        // changeModel runs, from initView or onEditClick.
        this.dialogModel = model;
        if(model == DialogModel.PREVIEW)
        {
           isReadOnly = true;
        }else if(model == DialogModel.EDIT){
            isReadOnly = false;
        }else if(model == DialogModel.READ){
            isReadOnly = true;
        }
    }

    private void reSetDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Unless x or y is -1, the window uses top-left gravity so lp.x and lp.y act as absolute
        // offsets; otherwise it stays centered. Width and height are applied in both cases.
        if (x != -1 && y != -1) {
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.x = x;
            lp.y = y;
        } else {
            lp.gravity = Gravity.CENTER;
        }
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    @Override
    protected View getCustomView() {
        return getLayoutInflater().inflate(R.layout.dialog_text_box, null);
    }

    @Override
    protected void onDeleteClick() {
        // Deletion happens only after confirmation; without a listener, confirm does nothing and
        // the dialog stays open.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note,
                new OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (getAnnotationListener() != null) {
                            getAnnotationListener().deleteAnnotationInfo(shhNoteInfo);
                            dismissCommonDialog();
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    protected void onEditClick() {
        // Reloading the editor page makes onPageFinished push the stored html back in.
        dialogModel = DialogModel.EDIT;
        isReadOnly = false;
        changeModel();
        setLabelViewEdit();

    }

    @Override
    protected void onSaveClick() {
        // Cleared first so the callbacks below start from empty values.
        text = "";
        html = "";

        // evaluateJavascript exists from API 19; on older versions nothing is read or saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Results come back JSON-encoded, with surrounding quotes and backslash escapes. The
            // getText callback only stores the text; the getHtml callback finishes the save using
            // it.
            webView.evaluateJavascript("javascript:getText()", value -> {
                String text = subString(value);
                text = StringUtils.normalizeSpace(text);
                this.text = text;
            });
            webView.evaluateJavascript("javascript:getHtml()", value -> {
                String html = subString(value);
                this.html = StringEscapeUtils.unescapeJava(html);
                // normalizeSpace ran on the still-escaped text. Example: a result of a, backslash,
                // n, b in quotes loses its quotes in subString; unescapeJava turns the backslash-n
                // into a line break, and replaceAll removes it, giving ab.
                this.text = StringEscapeUtils.unescapeJava(text);
                this.text = this.text.replaceAll("\n", "");

                // Empty text after this cleanup stops the save with a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast("请输入文本笔记内容");
                    return;
                }

                // A null shhNoteInfo means a new note; otherwise the existing note is updated.
                if (shhNoteInfo == null) {
                    onSaveClick(text, this.html);
                } else {
                    updataClick(text, this.html);
                }
            });
        }
    }


    /**
     * Strips one leading and one trailing double quote when present. Example: abc wrapped in
     * quotes gives abc; unquoted input is returned as is.
     */
    private String subString(String text) {
        if (text.indexOf("\"") == 0) {
            text = text.substring(1);
        }
        if (text.lastIndexOf("\"") == text.length() - 1) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }


    private void onSaveClick(String text, String html) {
        // Dismisses before calling the listener, so the dialog closes even when no listener is
        // set.
        dismissCommonDialog();

        if (getAnnotationListener() != null) {
            ArrayList<String> shhLablelIds = new ArrayList<>();
            ArrayList<String> shhLabels = new ArrayList<>();
              // Labels are collected only when the label view is carried; otherwise both lists go
              // out empty.
              if (isCarryWithLabelView()) {
                initLabelInfos(shhLablelIds, shhLabels);
            }

            if (BaseApplication.getInstance().isShh) {
                // The pixel frame is scaled to a 480 by 320 space with integer division. Example:
                // maxWidth 2000 and x 500 give 120; maxHeight 1200 and y 300 give 80.
                int frameX = x * 480 / maxWidth;
                int frameY = y * 320 / maxHeight;
                int frameW = width * 480 / maxWidth;
                int frameH = height * 320 / maxHeight;

                // 15 is passed as the annotation type on both paths; the non-Shh path sends
                // neither html nor frame.
                getAnnotationListener().addTextBoxAnnotation(15, text, html, null, shhLablelIds, shhLabels, pointF, frameX, frameY, frameW, frameH);
            } else {
                getAnnotationListener().addAnnotation(15, text, null, shhLablelIds, shhLabels);
            }
        }
    }

    private void updataClick(String text, String html) {
        if (getAnnotationListener() != null) {
            ArrayList<String> shhLablelIds = new ArrayList<>();
            ArrayList<String> shhLabels = new ArrayList<>();
            if (isCarryWithLabelView()) {
                // The previously added labels are refreshed from
                // getAlreadyAddedGeniusLabelDataList before initLabelInfos builds the lists.
                shhLabelInfosLast = (List<BaseLabelInfo>) getAlreadyAddedGeniusLabelDataList();
                initLabelInfos(shhLablelIds, shhLabels);
            }

            // Unlike a new save, an update always recomputes and stores the frame, with the same
            // 480 by 320 scaling.
            int frameX = x * 480 / maxWidth;
            int frameY = y * 320 / maxHeight;
            int frameW = width * 480 / maxWidth;
            int frameH = height * 320 / maxHeight;

            // The note is changed in place and then passed to updateAnnotation. This path needs
            // shhNoteInfo to be non-null, which onSaveClick checks before calling it.
            shhNoteInfo.setFramex(frameX);
            shhNoteInfo.setFramey(frameY);
            shhNoteInfo.setFramew(frameW);
            shhNoteInfo.setFrameh(frameH);
            shhNoteInfo.setContent(text);
            shhNoteInfo.setPostil(html);
            shhNoteInfo.setLabelIds(shhLablelIds);
            shhNoteInfo.setLabelNames(shhLabels);

            getAnnotationListener().updateAnnotation(shhNoteInfo);

        }

        dismissCommonDialog();
    }

    public void setDialogInfo(int x, int y, int width, int height) {
        // x and y are taken only when inside [0, max); width and height are ignored when -1 or 0.
        // Both are then cut so the box ends at the screen edge. Example: maxWidth 2000, x 1500 and
        // width 800 give width 500. minWidth and minHeight are not applied.
        if (x >= 0 && x < maxWidth) {
            this.x = x;
        }

        if (y >= 0 && y < maxHeight) {
            this.y = y;
        }

        if (width != -1 && width != 0) {
            this.width = width;
        }

        if (this.x + this.width > maxWidth) {
            this.width = maxWidth - this.x;
        }


        if (height != -1 && height != 0) {
            this.height = height;
        }

        if (this.y + this.height > maxHeight) {
            this.height = maxHeight - this.y;
        }
    }

    public void showCommonDialog() {
        Activity activity = getOwnerActivity();
        // Returns without showing when the owner Activity is null, finishing or destroyed;
        // isDestroyed is checked only from API 17, where it exists.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }

        show();

        // reSetDialog after show applies the stored geometry to the window.
        reSetDialog();
    }

    @Override
    public List<? extends BaseLabelInfo> getAlreadyAddedGeniusLabelDataList() {

        // In PREVIEW and READ, the labels come from the note's label names, each wrapped in a
        // fresh BaseLabelInfo marked as added; null names give an empty list.
        if (dialogModel == DialogModel.PREVIEW || dialogModel == DialogModel.READ){
            List<BaseLabelInfo> labelInfos = new ArrayList<>();
            List<String> labelNames = getLabelNames();

           if (labelNames != null)
           {
               for (int i = 0; i < labelNames.size(); i++) {
                   BaseLabelInfo labelInfo = getBaseLabelInfoBean();
                   labelInfo.setLabelContent(labelNames.get(i));
                   labelInfo.setAddToCurrentNote(true);
                   labelInfos.add(labelInfo);
               }
           }

            return labelInfos;
        }else {
            // In EDIT, the labels are queried for the current book and the note id; with no note,
            // an empty list is returned.
            if (mAnnotationInfo == null) {
                return new ArrayList<>();
            }
            return ShhNoteManager.queryLablelInfosByAnnotationId(ShhBookUtil.INSTANCE.getCurrentBookUUid(), mAnnotationInfo.getNoteId());
        }
    }


}
