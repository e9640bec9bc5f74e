/*
 * Shows an annotation in a preview dialog that reuses the common dialog but leaves its custom
 * view, label-adding and save hooks empty. Labels are carried only for ShhNoteInfo annotations,
 * whose label beans are ShhLabelInfo objects. The labels already on the note come either from
 * label names held by the dialog when read-only, or from a stored query otherwise.
 */
package com.ixneren.genius.dialog.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;
import java.util.List;

public class BasePreviewCommonDialog extends BaseCommonDialog {

    public BasePreviewCommonDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo, boolean
            isReadOnly) {
        super(context, themeResId, annotationInfo, isReadOnly);
    }

    @Override
    public boolean isPreviewMode() {
        return true;
    }

    @Override
    protected void initViewComplete() {
    }

    @Override
    protected View getCustomView() {
        return null;
    }

    @Override
    protected void setAddLabelViewShow() {
    }

    @Override
    public boolean isCarryWithLabelView() {
        return mAnnotationInfo instanceof ShhNoteInfo;
    }

    @Override
    protected BaseLabelInfo getBaseLabelInfoBean() {
        BaseLabelInfo baseLabelInfo = null;
        // Only ShhNoteInfo annotations get a bean; any other annotation type yields null.
        if (mAnnotationInfo instanceof ShhNoteInfo) {
            baseLabelInfo = new ShhLabelInfo();
        }
        return baseLabelInfo;
    }

    @Override
    public List<? extends BaseLabelInfo> getAlreadyAddedGeniusLabelDataList() {
        if (isReadOnly) {
            List<BaseLabelInfo> alreadyAddedLabelDataResultList = new ArrayList<>();
            // Each name becomes a new bean marked as added to the current note; a null name list
            // gives an empty result.
            List<String> labelNames = getLabelNames();
            if (labelNames != null) {
                for (int i = 0; i < labelNames.size(); i++) {
                    // This relies on the annotation being a ShhNoteInfo, since the bean is null
                    // for other types.
                    BaseLabelInfo bean = getBaseLabelInfoBean();
                    bean.setLabelContent(labelNames.get(i));
                    bean.setAddToCurrentNote(true);
                    alreadyAddedLabelDataResultList.add(bean);
                }
            }
            return alreadyAddedLabelDataResultList;
        } else {
            // Editable mode reads stored labels instead, choosing the Shh store by the app-wide
            // flag and keying the query by current book id and this note's id.
            if (BaseApplication.getInstance().isShh) {
                return ShhNoteManager.queryLablelInfosByAnnotationId(ShhBookUtil.INSTANCE.getCurrentBookUUid(),
                        mAnnotationInfo.getNoteId());
            } else {
                return GeniusNoteManager.queryLablelInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(),
                        mAnnotationInfo.getNoteId());
            }
        }
    }

    /**
     * Preview mode has nothing to save, so the click is ignored.
     */
    @Override
    protected void onSaveClick() {
    }

}
