/*
 * Builds and shows the reader's popup windows: a hint bubble that takes no input, a link
 * confirmation dialog, dialogs that create or rename a note label or note folder on the server and
 * then copy the result into the local store, and draggable audio record and preview panels. Each
 * show method builds or inflates its content, wires its buttons, and calls showAtLocation last. In
 * the label dialogs the confirm button is disabled while a request is pending and re-enabled in
 * both callbacks. BaseApplication's isShh flag chooses between the Shh managers and the Genius
 * managers wherever both are used. Dragging keeps its per-gesture offsets in the singleton's mDx
 * and mDy, so every draggable window set up through this instance shares them.
 */
package com.ixneren.genius.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.listener.LabelListener;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.DeviceUtil;
import com.ixneren.net.utils.DimenUtil;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no per-window state; the only instance fields are the two drag offsets, and callers reach
 * the object through getInstance.
 */
public class PopWindowUtils {
    /**
     * Created lazily and then reused, so every caller of getInstance works on this same object and
     * its mDx and mDy.
     */
    private static PopWindowUtils popWindowUtils;
    /**
     * Horizontal distance from the finger's raw x to the window's left edge. It is set on
     * ACTION_DOWN and added to raw x on each ACTION_MOVE. It lives on the singleton rather than in
     * the listener, so a press on one draggable window replaces the value that any other drag
     * listener would read.
     */
    private int mDx;
    /**
     * Vertical counterpart of mDx: the window's top minus the raw touch y at the moment of the
     * press.
     */
    private int mDy;

    private PopWindowUtils() {
    }

    /**
     * Uses a plain null check with no locking: the first call creates the instance and later calls
     * return the same object.
     */
    public static PopWindowUtils getInstance() {
        if (popWindowUtils == null) {
            popWindowUtils = new PopWindowUtils();
        }
        return popWindowUtils;
    }

    /**
     * Shows a text bubble near the bottom centre of the screen, with a pointing-hand icon to the
     * left of the text. It returns the window so the caller can dismiss it. The window is neither
     * touchable nor focusable, so input keeps going to the activity underneath while the bubble is
     * visible.
     */
    public PopupWindow showTextNormalPopWindow(final Activity activity, final String text, View parent) {
        PopupWindow popupWindow = new PopupWindow(activity);
        // The popup has no background of its own, so the bubble's whole look comes from the
        // bg_tran_popwindow drawable set on the TextView.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.bg_tran_popwindow);
        textView.setTextColor(Color.WHITE);
        // setPadding takes raw pixels (35 left and right, 25 top and bottom), while
        // setTextSize(18) is in scaled pixels, so the padding looks smaller relative to the text
        // on denser screens.
        textView.setPadding(35, 25, 35, 25);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.hand_point_icon);
        // The WithIntrinsicBounds variant sizes the icon from the drawable's own width and height,
        // so no separate setBounds call is needed.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        popupWindow.setContentView(textView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        // Consumes any touch event that does reach the window, so nothing inside the bubble reacts
        // to it.
        popupWindow.setTouchInterceptor((v, event) -> true);
        // With BOTTOM gravity the y offset is measured upward from the bottom edge, so the bubble
        // sits 300 px above the bottom and is centred horizontally.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 300);
        return popupWindow;
    }

    /**
     * 显示超链接跳转
     *
     * @param activity
     * @param text
     * @param parent
     */
    public void showHyperlinkPopWindow(final Activity activity, final String text, View parent) {
        // A touchable, focusable window that is later sized MATCH_PARENT both ways. It covers the
        // screen area of parent's window, so the dialog's buttons receive the taps.
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_hyperlink_jump, null);
        TextView tvHyperlinkContent = content.findViewById(R.id.tv_hyperlink_content);
        // Lets a long link scroll inside the text view instead of being cut off at the view's
        // height.
        tvHyperlinkContent.setMovementMethod(new ScrollingMovementMethod());
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Underlines the whole string, from index 0 to text.length(). EXCLUSIVE_EXCLUSIVE means
        // the span would not grow if text were later inserted at either end.
        spannableString.setSpan(underlineSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHyperlinkContent.setText(spannableString);
        Button btConfirm = content.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(text);
                // When isShh is set, the link opens in the in-app WebViewActivity through the
                // server's redirect page rather than in an external app.
                if (BaseApplication.getInstance().isShh) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("SOURCE", 2);
                    intent.putExtra("extra_original_url", text);
                    intent.putExtra("LEFT_BUTTON", true);
                    // The link is URL-encoded before it is put into the redirect template from
                    // ShhGeniusWeb.getRedirect(). As a result, its own ?, & and = characters
                    // travel as a single parameter value instead of splitting the outer query.
                    String redirectUrl = String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(text));
                    intent.putExtra("URL", redirectUrl);
                    // ShhKeyHelper builds the headers for the /teaching/redirect path, the same
                    // path the redirect URL targets. They are passed to WebViewActivity under the
                    // header extra, next to the original link and the redirect URL.
                    intent.putExtra("header", ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect"));
                    intent.putExtra("extra_is_in_book", true);
                    activity.startActivity(intent);
                } else {
                    // ACTION_VIEW hands the URI to whichever app handles it. If none does,
                    // startActivity throws, the catch shows the check-browser toast, and dismiss
                    // is skipped, so the dialog stays up. The window is dismissed only after a
                    // successful start.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        ToastUtil.showToast(R.string.please_check_browser_is_exist);
                    }
                }
            }
        });
        // Cancel only dismisses the window; nothing else has been started by this dialog.
        Button btCancle = content.findViewById(R.id.bt_cancle);
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(content);
        // MATCH_PARENT in both directions, together with CENTER gravity and zero offsets below,
        // makes the window fill the area of parent's window.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示添加笔和批注标签窗口
     *
     * @param activity
     * @param parent
     */
    public void showAddLabelPopWindow(final Activity activity, View parent, final LabelListener onAddLabelSuccessListener) {
        // INPUT_METHOD_NEEDED lets the soft keyboard appear for the popup's text field.
        // SOFT_INPUT_ADJUST_RESIZE resizes the window to make room for the keyboard, so the
        // buttons stay visible above it.
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        View content = activity.getLayoutInflater().inflate(R.layout.popwindow_addlebal, null);
        EditText et_addlabel = content.findViewById(R.id.et_addlabel);
        // Opens the keyboard on the input field immediately. The cancel path and each successful
        // create close it again before dismissing.
        KeyBoardUtils.openKeyboard(et_addlabel, BaseApplication.getInstance());
        Button btConfirm = content.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected here. A name made only of spaces passes
                // TextUtils.isEmpty and goes on to the duplicate check and the server.
                String tagName = et_addlabel.getText().toString();
                if (TextUtils.isEmpty(tagName)) {
                    ToastUtil.showToast("输入内容为空！");
                    return;
                }
                // Both branches follow the same steps with their own managers: a local
                // duplicate-name check, a server create request, then a local insert using the id
                // the server returned.
                if (BaseApplication.getInstance().isShh) {
                    if (ShhNoteManager.isExistSameLabelContent(tagName)) {
                        ToastUtil.showToast(R.string.warn_label_repeat);
                        return;
                    }
                    // The button stays disabled until a callback arrives, so repeated taps cannot
                    // send several create requests for the same name. Each callback re-enables it
                    // as its first step.
                    btConfirm.setEnabled(false);
                    ShhHttpManager.createGeniusNoteLabel(tagName, ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                            ShhUserManager.INSTANCE.getUserId(), new IResponseCallBack() {
                                @Override
                                public void resultDataSuccess(int code, String response) {
                                    btConfirm.setEnabled(true);
                                    // Success means ResponseCodeUtils reads a code of 1 from the
                                    // body. Any other value shows the cloud-failure toast and
                                    // leaves the window open with the typed name still in place.
                                    if (ResponseCodeUtils.getResponseCode(response) == 1) {
                                        ToastUtil.showToast(R.string.add_label_cloud_success);
                                        try {
                                            // The new label's server id comes from data.id, and
                                            // optLong gives 0 if that key is missing. If the data
                                            // object is missing, the resulting exception is caught
                                            // inside this try. The catch only prints the stack
                                            // trace, so the window stays open after the success
                                            // toast has already appeared.
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONObject dataObject = jsonObject.optJSONObject("data");
                                            Long labelId = dataObject.optLong("id");
                                            // The local row stores the current book's uuid, the
                                            // server id and the typed name, with type 2, as every
                                            // label created in this class does. The row is
                                            // inserted before the listener is told about it.
                                            ShhLabelInfo shhLabelInfo = new ShhLabelInfo();
                                            shhLabelInfo.setBookId(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
                                            shhLabelInfo.setLabelServerId(labelId);
                                            shhLabelInfo.setType(2);
                                            shhLabelInfo.setLabelContent(tagName);
                                            ShhNoteManager.insertLabelInfo(shhLabelInfo);
                                            onAddLabelSuccessListener.addLabelSuccess(shhLabelInfo);
                                            KeyBoardUtils.closeKeyboard(et_addlabel, ShhBaseApplication.getInstance());
                                            popupWindow.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtil.showToast(R.string.add_label_cloud_fail);
                                    }
                                }

                                @Override
                                public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                                    btConfirm.setEnabled(true);
                                    // The Shh branch shows the server's raw response text as the
                                    // toast. The Genius branch below shows a fixed failure string
                                    // instead.
                                    ToastUtil.showToast(response);
                                }
                            });
                } else {
                    // The same flow runs against the Genius managers. The book id comes from
                    // GeniusBookUtil.currentBookItem, both for the request and for the stored row.
                    if (GeniusNoteManager.isExistSameLabelContent(tagName)) {
                        ToastUtil.showToast(R.string.warn_label_repeat);
                        return;
                    }
                    btConfirm.setEnabled(false);
                    String book_id = GeniusBookUtil.currentBookItem.getBook_id();
                    String userId = GeniusUserManager.INSTANCE.getCurrentUserId();
                    GeniusHttpManager.createGeniusNoteLabel(tagName, book_id, userId, new IResponseCallBack() {
                        @Override
                        public void resultDataSuccess(int requestCode, String contentAsString) {
                            btConfirm.setEnabled(true);
                            if (ResponseCodeUtils.getResponseCode(contentAsString) == 1) {
                                ToastUtil.showToast(R.string.add_label_cloud_success);
                                try {
                                    JSONObject jsonObject = new JSONObject(contentAsString);
                                    JSONObject dataObject = jsonObject.optJSONObject("data");
                                    Long labelId = dataObject.optLong("id");
                                    GeniusLabelInfo geniusLabelInfo = new GeniusLabelInfo();
                                    geniusLabelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
                                    geniusLabelInfo.setLabelServerId(labelId);
                                    geniusLabelInfo.setType(2);
                                    geniusLabelInfo.setLabelContent(tagName);
                                    GeniusNoteManager.insertLabelInfo(geniusLabelInfo);
                                    onAddLabelSuccessListener.addLabelSuccess(geniusLabelInfo);
                                    KeyBoardUtils.closeKeyboard(et_addlabel, ReaderBaseApplication.getInstance());
                                    popupWindow.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(R.string.add_label_cloud_fail);
                            }
                        }

                        @Override
                        public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String contentAsString) {
                            btConfirm.setEnabled(true);
                            ToastUtil.showToast(R.string.add_label_cloud_fail);
                        }
                    });
                }
            }
        });
        // Cancel closes the keyboard before dismissing, so the keyboard does not remain open over
        // the activity after the popup is gone.
        Button btCancle = content.findViewById(R.id.bt_cancle);
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyboard(et_addlabel, BaseApplication.getInstance());
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 添加文件夹
     *
     * @param activity
     * @param parent
     * @param onAddLabelSuccessListener
     */
    public void showAddNoteFilePopWindow(final Activity activity, View parent, final LabelListener onAddLabelSuccessListener) {
        // Reuses the add-label layout with a folder title and a close caption. A folder is created
        // and stored as a Shh label, so this dialog goes through the Shh managers whatever the
        // value of isShh.
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        View content = activity.getLayoutInflater().inflate(R.layout.popwindow_addlebal, null);
        TextView title = content.findViewById(R.id.tv_title);
        title.setText("创建文件夹");
        Button btCancle = content.findViewById(R.id.bt_cancle);
        btCancle.setText("关闭");
        EditText et_addlabel = content.findViewById(R.id.et_addlabel);
        KeyBoardUtils.openKeyboard(et_addlabel, BaseApplication.getInstance());
        Button btConfirm = content.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tagName = et_addlabel.getText().toString();
                if (TextUtils.isEmpty(tagName)) {
                    ToastUtil.showToast("输入内容为空！");
                    return;
                }
                // Folders go through the same isExistSameLabelContent check as labels, so a name
                // already used by a label is refused as a repeat.
                if (ShhNoteManager.isExistSameLabelContent(tagName)) {
                    ToastUtil.showToast(R.string.warn_label_repeat);
                    return;
                }
                btConfirm.setEnabled(false);
                ShhHttpManager.createGeniusNoteLabel(tagName, ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                        ShhUserManager.INSTANCE.getUserId(), new IResponseCallBack() {
                            @Override
                            public void resultDataSuccess(int code, String response) {
                                btConfirm.setEnabled(true);
                                if (ResponseCodeUtils.getResponseCode(response) == 1) {
                                    // Only the success toast differs from the Shh branch of the
                                    // add-label dialog. The stored row, the listener call and the
                                    // closing of the keyboard are the same.
                                    ToastUtil.showToast(R.string.add_note_file_success);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject dataObject = jsonObject.optJSONObject("data");
                                        Long labelId = dataObject.optLong("id");
                                        ShhLabelInfo shhLabelInfo = new ShhLabelInfo();
                                        shhLabelInfo.setBookId(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid());
                                        shhLabelInfo.setLabelServerId(labelId);
                                        shhLabelInfo.setType(2);
                                        shhLabelInfo.setLabelContent(tagName);
                                        ShhNoteManager.insertLabelInfo(shhLabelInfo);
                                        onAddLabelSuccessListener.addLabelSuccess(shhLabelInfo);
                                        KeyBoardUtils.closeKeyboard(et_addlabel, ShhBaseApplication.getInstance());
                                        popupWindow.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showToast(R.string.add_label_cloud_fail);
                                }
                            }

                            @Override
                            public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                                btConfirm.setEnabled(true);
                                ToastUtil.showToast(response);
                            }
                        });
            }

        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyboard(et_addlabel, BaseApplication.getInstance());
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Overload with no touch point; it passes null for touchPoint.
     */
    public AudioRecordPopWindow showAudioRecordPopWindow(Activity activity, View view, AnnotationListener listener) {
        return showAudioRecordPopWindow(activity, view, listener, null);
    }

    public AudioRecordPopWindow showAudioRecordPopWindow(Activity activity, View view, AnnotationListener listener, PointF touchPoint) {
        View pv = activity.getLayoutInflater().inflate(R.layout.base_book_detail_pop_audio_record, null);
        // The record panel is 248 dp wide and 252 dp tall. Both sizes are converted to pixels here
        // before being given to the window's constructor along with the listener and touch point.
        AudioRecordPopWindow audioRecordPopWindow = new AudioRecordPopWindow(activity, pv, DimenUtil.dp2px(activity, 248), DimenUtil.dp2px(activity, 252), listener, touchPoint);
        // The drag listener gets the same start point that showAtLocation uses below: x 50 px and
        // y equal to 200 minus 48 dp. If dp2px(48) returns 144, for example, y is 56. Matching
        // values keep the first press's offset consistent with the real position, so the panel
        // does not jump on the first drag.
        setPopWindowTouchMoveListener(50,
                200 - DimenUtil.dp2px(activity, 48),
                audioRecordPopWindow.getContentView().findViewById(R.id.rl_root), audioRecordPopWindow);
        audioRecordPopWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 50, 200 - DimenUtil.dp2px(activity, 48));
        return audioRecordPopWindow;
    }

    /**
     * Overload that passes false for isMove.
     */
    public <T extends AnnotationInfo> PreviewAudioRecordPopWindow showPreviewAudioRecordPopWindow(Activity activity, View view, T data, AnnotationListener listener) {
        return showPreviewAudioRecordPopWindow(activity, view, data, listener, false);
    }

    public <T extends AnnotationInfo> PreviewAudioRecordPopWindow showPreviewAudioRecordPopWindow(Activity activity, View view, T data, AnnotationListener listener, boolean isMove) {
        View pv = activity.getLayoutInflater().inflate(R.layout.preview_audio_record, null);
        // 400 dp wide and as tall as its content. The data and isMove values are passed straight
        // to the window's constructor.
        PreviewAudioRecordPopWindow previewAudioRecordPopWindow = new PreviewAudioRecordPopWindow(activity, listener, pv, DimenUtil.dp2px(activity, 400), ViewGroup.LayoutParams.WRAP_CONTENT, data, isMove);
        // Not focusable and not outside-touchable, so the activity behind keeps focus and still
        // receives touches outside the panel while the preview is open.
        previewAudioRecordPopWindow.setFocusable(false);
        previewAudioRecordPopWindow.setOutsideTouchable(false);
        // Registered with the same start point that showAtLocation uses below, as the record panel
        // is, so the first drag starts from where the panel actually appears.
        setPopWindowTouchMoveListener(50,
                200 - DimenUtil.dp2px(activity, 48),
                previewAudioRecordPopWindow.getContentView().findViewById(R.id.rl_root), previewAudioRecordPopWindow);
        previewAudioRecordPopWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 50, 200 - DimenUtil.dp2px(activity, 48));
        return previewAudioRecordPopWindow;
    }


    /**
     * Returns the view's bounds in screen pixels. The top-left comes from getLocationOnScreen, and
     * the bottom-right adds width and height. For a 200 by 50 view at screen (100, 40), the result
     * is RectF(100, 40, 300, 90). A view that has not been laid out yet has zero size, which gives
     * an empty rectangle at its location.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /**
     * 设置PopWindow随触摸事件移动
     *
     * @param view
     * @param popupWindow
     */
    public void setPopWindowTouchMoveListener(final int mCurrentX, final int mCurrentY, View view, final PopupWindow popupWindow) {
        // Each call installs a new listener. Its currentX and currentY start at the given position
        // and then follow the window's clamped position after every move. The starting values must
        // equal the position the window is shown at, or the first drag starts from the wrong
        // place.
        view.setOnTouchListener(new View.OnTouchListener() {
            private int currentX = mCurrentX;
            private int currentY = mCurrentY;
            // Largest allowed left and top: screen size minus content size. Both are recomputed on
            // every press, so a panel whose size has changed still stays fully on screen.
            private int mMaxDownX;
            private int mMaxDownY;
            //重写onTouch事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d("onTouch", "ACTION_DOWN");
                        // The measured sizes come from the content's last layout pass, and
                        // DeviceUtil supplies the screen size. For example, a 1080 px wide screen
                        // and a 400 px wide content view give an mMaxDownX of 680.
                        mMaxDownY = DeviceUtil.getHeight(BaseApplication.getInstance()) - popupWindow.getContentView().getMeasuredHeight();
                        mMaxDownX = DeviceUtil.getWidth(BaseApplication.getInstance()) - popupWindow.getContentView().getMeasuredWidth();
                        // The distance from the finger to the window corner stays fixed for the
                        // whole gesture. For example, a window at x 50 and a press at raw x 300
                        // give an mDx of -250.
                        mDx = (int) (currentX - event.getRawX());
                        mDy = (int) (currentY - event.getRawY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 拿到拖动点的绝对坐标
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        // The new corner is the finger's position plus the offset saved at press
                        // time. Continuing the example, moving the finger to raw x 1000 gives a
                        // currentX of 750.
                        currentX = x + mDx;
                        currentY = y + mDy;
                        LogUtil.d("cchen onTouch", "ACTION_MOVE " + event);
                        // Clamps in two steps. The three outer branches keep y within
                        // 0..mMaxDownY, and each inner branch keeps x within 0..mMaxDownX; every
                        // branch ends in the same update call. In the example, 750 is above 680,
                        // so currentX becomes 680 and the panel stops at the right edge. The
                        // clamped values are kept, so the next press measures its offset from the
                        // window's real position.
                        if (currentY <= 0) {
                            currentY = 0;
                            if (currentX <= 0) {
                                currentX = 0;
                                // MATCH_PARENT is -1, which PopupWindow.update treats as "keep the
                                // current width and height", so only the position changes. force
                                // set to true makes the window reposition even when the values
                                // look unchanged.
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            } else if (currentX > mMaxDownX) {
                                currentX = mMaxDownX;
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            } else {
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            }
                        } else if (currentY >= 0 && currentY <= mMaxDownY) {
                            if (currentX <= 0) {
                                currentX = 0;
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            } else if (currentX > mMaxDownX) {
                                currentX = mMaxDownX;
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            } else {
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            }
                        } else {
                            currentY = mMaxDownY;
                            if (currentX <= 0) {
                                currentX = 0;
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            } else if (currentX > mMaxDownX) {
                                currentX = mMaxDownX;
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            } else {
                                popupWindow.update(currentX, currentY, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true claims the gesture from ACTION_DOWN onward. This is what makes
                // the following ACTION_MOVE events arrive at this listener.
                return true;
            }
        });
    }


    //重命名笔记
    public void showRenameNoteFilePopWindow(final Activity activity, View parent, String oldLabelContent, Long labelId, final LabelListener listener) {
        // Renames an existing label on the server, then updates the local copies: the name stored
        // inside each note that carries the label, and the label row itself. Unlike the create
        // dialogs, it checks for a network connection before sending the request.
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        View content = activity.getLayoutInflater().inflate(R.layout.popwindow_addlebal, null);
        TextView title = content.findViewById(R.id.tv_title);
        title.setText("修改归档:");
        Button btCancle = content.findViewById(R.id.bt_cancle);
        btCancle.setText("取消");
        EditText et_addlabel = content.findViewById(R.id.et_addlabel);
        KeyBoardUtils.openKeyboard(et_addlabel, BaseApplication.getInstance());
        Button btConfirm = content.findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(v -> {
            String newLabelContent = et_addlabel.getText().toString();
            if (TextUtils.isEmpty(newLabelContent)) {
                ToastUtil.showToast("输入内容为空！");
                return;
            }
            // A name that already exists as a label is refused with the same-file warning. The
            // confirm button is still enabled at this point, so the user can edit the name and try
            // again.
            if (ShhNoteManager.isExistSameLabelContent(newLabelContent)) {
                ToastUtil.showToast(R.string.warn_same_file_note);
            } else {
                btConfirm.setEnabled(false);
                // With no connection, the button is re-enabled at once and a tip dialog is shown
                // instead of sending a request.
                if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
                    btConfirm.setEnabled(true);
                    DialogPlusUtils.getInstance().showTipDialog(activity, R.string.no_net_warn, null);
                    return;
                }
                // The callback is the third argument, followed by the book uuid and the user id.
                // Both callbacks dismiss the window first, so a failed rename also closes the
                // dialog and the confirm button is not re-enabled.
                ShhHttpManager.updateGeniusNoteLabel(newLabelContent, oldLabelContent, new IResponseCallBack() {
                            @Override
                            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String contentAsString) {
                                popupWindow.dismiss();
                                ToastUtil.showToast(R.string.update_file_note_fail);
                            }

                            @Override
                            public void resultDataSuccess(int requestCode, String contentAsString) {
                                popupWindow.dismiss();
                                if (ResponseCodeUtils.getResponseCode(contentAsString) == 1) {
                                    ToastUtil.showToast(R.string.update_file_note_success);
                                    try {
                                        JSONObject jsonObject = new JSONObject(contentAsString);
                                        JSONObject dataObject = jsonObject.optJSONObject("data");
                                        // The label id in the response is used both to find the
                                        // affected notes and as the new server id of the local
                                        // label row.
                                        Long newLabelId = dataObject.optLong("id");
                                        //更新noteInfo
                                        List<ShhNoteInfo> shhNoteInfos = ShhNoteManager.queryNoteInfosByLabelId(ShhBookUtil.INSTANCE.getCurrentBookUUid(), String.valueOf(newLabelId));
                                        // Each note keeps labelIds and labelNames as parallel
                                        // lists, so the new name is written at the index where
                                        // this id appears in labelIds. Notes where indexOf returns
                                        // -1 are left as they are.
                                        if (shhNoteInfos != null && shhNoteInfos.size() != 0) {
                                            for (int i = 0; i < shhNoteInfos.size(); i++) {
                                                ShhNoteInfo noteInfo = shhNoteInfos.get(i);
                                                if (noteInfo != null) {
                                                    int index = noteInfo.getLabelIds().indexOf(String.valueOf(newLabelId));
                                                    if (index >= 0) {
                                                        noteInfo.getLabelNames().set(index, newLabelContent);
                                                    }
                                                }
                                            }
                                        }
                                        // Writes the whole list back in one call, including notes
                                        // whose names did not change.
                                        ShhNoteManager.updateShhNoteInfo(shhNoteInfos);
                                        //更新shhLabelInfo
                                        ShhLabelInfo shhLabelInfo = ShhNoteManager.queryGeniusLabelInfoBylabelId(labelId);
                                        if (shhLabelInfo != null) {
                                            shhLabelInfo.setLabelContent(newLabelContent);
                                            shhLabelInfo.setLabelServerId(newLabelId);
                                            ShhNoteManager.updateGeniusLabelInfo(shhLabelInfo);
                                        }
                                        // The listener receives null when no local row matched
                                        // labelId.
                                        if (listener != null) {
                                            listener.addLabelSuccess(shhLabelInfo);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showToast(R.string.update_file_note_fail);
                                }
                            }
                        }
                        , ShhBookUtil.INSTANCE.getCurrentBookUUid(), ShhUserManager.INSTANCE.getUserId());
            }
        });
        // Cancel closes the keyboard and dismisses without contacting the server.
        btCancle.setOnClickListener(v -> {
            KeyBoardUtils.closeKeyboard(et_addlabel, BaseApplication.getInstance());
            popupWindow.dismiss();
        });
        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
