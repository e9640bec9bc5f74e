/*
 * Shows a dialog for creating or editing a note task folder. It has a name field, an expiry date
 * and time chooser and, in create mode, one checkbox per class of the current user.
 * initViewComplete fills the fields, either with a default one day ahead or with the existing
 * expiry and name, and builds the checkboxes whose check changes keep classNames in step. The
 * chooser pops a bottom window with two wheel lists whose moves rewrite dateText through
 * setChooseInfo. onSaveClick validates the input, then hands either a ShhGeniusNoteFolderRequest
 * to createFileFolder or the id, classes, name and date to modifyFileFolder, and then confirms and
 * dismisses.
 */
package com.ixneren.genius.shh.book.detail.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.listener.NoteFolderDialogListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo;
import com.ixneren.genius.shh.entity.ShhGeniusNoteFolderRequest;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DateUtils;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.views.FlowLayout;
import com.ixneren.genius.views.loopview.LoopView;
import com.ixneren.genius.views.loopview.OnItemSelectedListener;
import com.ixneren.net.utils.DeviceUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteFolderDialog extends BaseCommonDialog {

    private TextView tvDateChoose;
    private EditText etFileName;
    /**
     * Expiry string sent on save. Both branches of initViewComplete overwrite this initial value,
     * and setChooseInfo replaces it whenever the chooser updates.
     */
    private String dateText = "2018-8-23";
    /**
     * Tag strings of the currently checked class checkboxes, in check order. Only create mode adds
     * to it, so in edit mode it stays empty and modifyFileFolder receives an empty string for the
     * classes.
     */
    private List<String> classNames = new ArrayList<>();
    /**
     * Maps the removeParenthesis form of each attribution name to its target id. onSaveClick looks
     * ids up by the checkbox tag strings, so class_id is only non-null where a tag equals one of
     * these keys.
     */
    private Map<String, String> map = new HashMap<>();
    NoteFolderDialogListener noteFolderDialogListener = null;
    private final OnDialogClickListener mOnDialogClickListener;
    /**
     * Selects between create and edit behaviour in both initViewComplete and onSaveClick.
     */
    private boolean isCreate;
    private AnnotationInfo mAnnotationInfo;

    public void setNoteFolderDialogListener(NoteFolderDialogListener noteFolderDialogListener) {
        this.noteFolderDialogListener = noteFolderDialogListener;
    }

    public NoteFolderDialog(@NonNull Context context, OnDialogClickListener onDialogClickListener, boolean isCreate, AnnotationInfo annotationInfo) {
        super(context, R.style.DialogTheme, annotationInfo);
        this.mOnDialogClickListener = onDialogClickListener;
        this.isCreate = isCreate;
        this.mAnnotationInfo = annotationInfo;
    }

    @Override
    public boolean isCarryWithLabelView() {
        return false;
    }


    @Override
    protected void initViewComplete() {
        List<ShhBookAttributionInfo.Attribution> currentAttributions = ShhUserManager.INSTANCE.getShhUser().currentAttributions;
        TextView tvMutiSelect = findViewById(R.id.tv_muti_select);
        tvDateChoose = findViewById(R.id.tv_date_choose);
        tvDateChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(etFileName, ShhBaseApplication.getInstance());
                popDateChooseView();
            }
        });
        etFileName = findViewById(R.id.et_folder_name);
        EditTextUtils.configPositleFilterInfo(etFileName, 56);
        if (isCreate) {
            // In create mode, dateText is getShhFutureDate(1) inserted into the shh_futureDate
            // string resource, while the label shows only the bare value. Opening the chooser
            // later replaces dateText with the "date time:00" form.
            this.dateText = String.format(BaseApplication.getInstance().getString(R.string.shh_futureDate), DateUtils.getShhFutureDate(1));
            tvDateChoose.setText(DateUtils.getShhFutureDate(1));
        } else {
            // In edit mode the stored expiry is written with seconds into dateText, but shown
            // without seconds in the label.
            dateText = ConstantUtil.convert2NormalTime(new Date(getExpireTime()));
            String fileName = getFolderName();
            etFileName.setText(fileName);
            // Places the cursor after the prefilled name; any exception is only printed, so the
            // rest of the setup still runs.
            try {
                if (!TextUtils.isEmpty(fileName)) {
                    etFileName.setSelection(fileName.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDateChoose.setText(ConstantUtil.convert2NormalTimeNoSecond(new Date(getExpireTime())));
        }

        FlowLayout flowLayout = findViewById(R.id.ll_choose_classes);

        TextView tvEditStatusInfo = findViewById(R.id.tv_edit_status_info);
        if (isCreate) {
            tvMutiSelect.setVisibility(View.VISIBLE);
            tvEditStatusInfo.setVisibility(View.GONE);
            // Each attribution contributes a map entry and a checkbox in the flow layout, whose
            // listener adds or removes that checkbox's tag string in classNames.
            for (int i = 0; i < currentAttributions.size(); i++) {
                ShhBookAttributionInfo.Attribution attribution = currentAttributions.get(i);
                map.put(ConstantUtil.removeParenthesis(attribution.getName()), attribution.getTarget_id());
                flowLayout.addView(GeniusAnnotationUtil.getCheckboxForFolder(getOwnerActivity(), attribution.getName(), new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String classInfo = (String) buttonView.getTag(R.id.tag_checkbox);
                        if (isChecked) {
                            classNames.add(classInfo);
                        } else {
                            // Unchecking removes the first equal string, so the list holds each
                            // checked class once as long as checks and unchecks alternate.
                            classNames.remove(classInfo);
                        }

                    }
                }));
            }
            // With exactly one class, its checkbox is checked up front so the user need not pick
            // it before saving.
            if (currentAttributions.size() == 1) {
                CheckBox checkBox = (CheckBox) flowLayout.getChildAt(0);
                checkBox.setChecked(true);
            }
        } else {
            tvMutiSelect.setVisibility(View.GONE);
            tvEditStatusInfo.setVisibility(View.VISIBLE);
        }
        dismissPostilView();
        KeyBoardUtils.openKeyboard(etFileName, ShhBaseApplication.getInstance());
    }


    /**
     * Wheel positions remembered between openings of the chooser; the date wheel starts at index 1
     * and the time wheel at 0. Both are clamped to the current list sizes before use.
     */
    private int lastDataIndex = 1, lastTimeIndex = 0;

    /**
     * Builds the bottom chooser from two non-looping wheels and writes the remembered selection
     * into dateText and the label at once, before any scrolling. The window is then added to the
     * owner activity's window manager. Nothing happens without an owner activity or when the date
     * list is empty.
     */
    private void popDateChooseView() {
        if (getOwnerActivity() != null) {

            @SuppressLint("InflateParams") View viewRoot = getOwnerActivity().getLayoutInflater().inflate(R.layout.date_chooser_bottom, null);
            // Measuring before attaching makes getMeasuredHeight available for the window height
            // and the y offset below.
            viewRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            LoopView dateLoopView = viewRoot.findViewById(R.id.date_loop_view);
            final List<String> dateList = DateUtils.get7date();
            // Returning here leaves dateText and the label untouched and adds no window.
            if (dateList.size() == 0) {
                return;
            }
            dateLoopView.setNotLoop();
            dateLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Clamps the wheel index into the list; with 7 dates an index of 9 becomes 6
                    // and -1 becomes 0.
                    if (index < 0) {
                        index = 0;
                    } else if (index >= dateList.size()) {
                        index = dateList.size() - 1;
                    }
                    lastDataIndex = index;
                    dateInfo = dateList.get(index);
                    setChooseInfo(dateInfo, timeInfo);
                    tvDateChoose.setText(String.format("%s %s", dateInfo, timeInfo));
                }
            });
            dateLoopView.setItems(dateList);
            // A remembered index beyond a shorter list is pulled back to its last item; for
            // example, 1 becomes 0 for a single-item list.
            if (lastDataIndex >= dateList.size()) {
                lastDataIndex = dateList.size() - 1;
            }
            dateLoopView.setInitPosition(lastDataIndex);
            dateInfo = dateList.get(lastDataIndex);

            LoopView timeLoopView = viewRoot.findViewById(R.id.time_loop_view);
            final List<String> timeList = DateUtils.getTimeList();
            timeLoopView.setNotLoop();
            timeLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (index < 0) {
                        index = 0;
                    } else if (index >= timeList.size()) {
                        index = timeList.size() - 1;
                    }
                    lastTimeIndex = index;
                    timeInfo = timeList.get(index);
                    setChooseInfo(dateInfo, timeInfo);
                    tvDateChoose.setText(String.format("%s %s", dateInfo, timeInfo));
                }
            });
            timeLoopView.setItems(timeList);
            if (lastTimeIndex >= timeList.size()) {
                lastTimeIndex = timeList.size() - 1;
            }
            timeLoopView.setInitPosition(lastTimeIndex);

            // timeInfo must be set before setChooseInfo, so that merely opening the chooser
            // already produces a full "date time:00" value.
            timeInfo = timeList.get(lastTimeIndex);
            setChooseInfo(dateInfo, timeInfo);
            tvDateChoose.setText(String.format("%s %s", dateInfo, timeInfo));
            // Half-dimmed, full-width window anchored top-left. Its y is screen height minus view
            // height, so a 600 px view on a 1920 px screen sits at y 1320, flush with the bottom.
            final WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wl.dimAmount = 0.5f;
            wl.gravity = Gravity.TOP | Gravity.LEFT;
            wl.width = DeviceUtil.getWidth(getOwnerActivity()); // 宽度
            wl.height = viewRoot.getMeasuredHeight(); // 高度
            wl.x = 0; // 左右坐标
            wl.y = getOwnerActivity().getResources().getDisplayMetrics().heightPixels - viewRoot.getMeasuredHeight(); // 上下坐标
            final WindowManager wm = getOwnerActivity().getWindow().getWindowManager();
            wm.addView(viewRoot, wl);
            viewRoot.findViewById(R.id.tv_close_info).setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    // On KitKat and later the view is removed only while attached, so repeated
                    // taps do nothing. Older versions lack isAttachedToWindow and rely on the
                    // try/catch instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        boolean attachedToWindow = viewRoot.isAttachedToWindow();

                        if (attachedToWindow) {
                            wm.removeViewImmediate(viewRoot);
                        }
                    } else {
                        try {
                            wm.removeViewImmediate(viewRoot);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Latest selections of the two wheels, shared by both listeners so that each update combines
     * with the other wheel's current value.
     */
    private String dateInfo, timeInfo;

    /**
     * Joins the wheel values with seconds appended: date "D" and time "T" give "D T:00".
     */
    private void setChooseInfo(String dateInfo, String timeInfo) {
        this.dateText = String.format("%s %s:00", dateInfo, timeInfo);
    }

    @Override
    protected View getCustomView() {
        return getLayoutInflater().inflate(R.layout.note_add_folder_layout, null);
    }

    @Override
    protected void onSaveClick() {
        // Checks run in order: network, empty name, whitespace-only name (for example "   ") and,
        // in create mode, at least one class. Each failure shows a message and returns with the
        // dialog still open.
        if (!NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
            DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.no_net_warn,
                    null);
            return;
        }
        if (TextUtils.isEmpty(etFileName.getText())) {
            ToastUtil.showToast(R.string.task_name_empty);
            return;
        }
        if (TextUtils.isEmpty(etFileName.getText().toString().trim())) {
            ToastUtil.showToast(R.string.task_name_empty);
            return;
        }
        if(isCreate){
            if (classNames.size() == 0) {
                ToastUtil.showToast(R.string.choose_class_tip_info);
                return;
            }
            ShhGeniusNoteFolderRequest shhGeniusNoteFolderRequest = new ShhGeniusNoteFolderRequest();
            // school_id is filled only when a user is present; user_code is always set.
            if (ShhUserManager.INSTANCE.hasUser()){
                shhGeniusNoteFolderRequest.school_id = ShhUserManager.INSTANCE.getShhUser().currentSchoolID;
            }

            shhGeniusNoteFolderRequest.user_code = ShhUserManager.INSTANCE.getUserId();
            shhGeniusNoteFolderRequest.name = "" + etFileName.getText().toString().trim();
            shhGeniusNoteFolderRequest.expire_date = dateText;
            shhGeniusNoteFolderRequest.book_id = ShhBookUtil.INSTANCE.getCurrentBookUUid();
            List<ShhGeniusNoteFolderRequest.ClassesBean> classeList= new ArrayList<>();
            // One ClassesBean per checked class, pairing its tag string with the id found in map.
            for (int i = 0; i < classNames.size(); i++) {
                String className = classNames.get(i);
                ShhGeniusNoteFolderRequest.ClassesBean classesBean = new ShhGeniusNoteFolderRequest.ClassesBean();
                classesBean.class_name = className;
                classesBean.class_id = map.get(className);
                classeList.add(classesBean);
            }
            shhGeniusNoteFolderRequest.type="Task";
            shhGeniusNoteFolderRequest.classes=classeList;
            if (noteFolderDialogListener!=null){
                noteFolderDialogListener.createFileFolder(shhGeniusNoteFolderRequest);
            }
        }else {
            if (noteFolderDialogListener!=null){
                // Edit mode joins the checked classes with commas, so ["A","B"] becomes "A,B" and
                // an empty list becomes "".
                StringBuilder sb = new StringBuilder();
                if (classNames!=null){
                    for (int i=0;i<classNames.size();i++){
                        sb.append(classNames.get(i));
                        if (i<classNames.size()-1){
                            sb.append(",");
                        }
                    }
                }
                noteFolderDialogListener.modifyFileFolder(getAnnotationId(),sb.toString(),"" + etFileName.getText().toString().trim(),dateText);
            }
        }
        // Reached by both branches after validation: hides the keyboard, reports confirmation,
        // then dismisses.
        KeyBoardUtils.closeKeyboard(etFileName, ShhBaseApplication.getInstance());
        mOnDialogClickListener.onConfirmClick();
        dismissCommonDialog();
    }

    @Override
    protected void onCancelClick() {
        KeyBoardUtils.closeKeyboard(etFileName, ShhBaseApplication.getInstance());
        dismissCommonDialog();
        // Here the cancel callback comes after dismissal and only if a listener was given.
        if (mOnDialogClickListener != null)
            mOnDialogClickListener.onCancelClick();
    }

    @Override
    protected BaseLabelInfo getBaseLabelInfoBean() {
        return null;
    }


}
