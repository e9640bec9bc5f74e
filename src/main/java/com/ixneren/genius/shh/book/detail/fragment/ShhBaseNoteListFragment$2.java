/*
 * Cancel handler for a dialog shown by a note-list fragment. Confirm does nothing, while cancel
 * logs a tag-manage event and returns the fragment's tag, filter and, for local notes, result-type
 * state to their defaults.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.listener.OnDialogClickListener;

class ShhBaseNoteListFragment$2 implements OnDialogClickListener {
    final ShhBaseNoteListFragment noteFragment;

    ShhBaseNoteListFragment$2(ShhBaseNoteListFragment fragment) {
        this.noteFragment = fragment;
    }

    public void onConfirmClick() {
    }

    public void onCancelClick() {
        ShhLogManager.INSTANCE.saveTagManageLog(0);
        this.noteFragment.mImgTag.setSelected(false);
        // The filter box is closed only when the screen icon was selected.
        if (this.noteFragment.mImgScreen.isSelected()) {
            this.noteFragment.mImgScreen.setSelected(false);
            this.noteFragment.setNoteFileSelectBox(0);
            this.noteFragment.mFilterBox.setVisibility(8);
        }
        if (this.noteFragment instanceof ShhLocalNoteFragment) {
            ((ShhLocalNoteFragment) this.noteFragment).setCurrentRsesultType(0);
            this.noteFragment.dismissMenuResetData();
        }
    }
}
