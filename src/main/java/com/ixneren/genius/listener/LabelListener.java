package com.ixneren.genius.listener;

import com.ixneren.genius.shh.db.entity.BaseLabelInfo;

/**
 * Called once a new label (or note folder) has been saved.
 */
public interface LabelListener {

    void addLabelSuccess(BaseLabelInfo labelInfo);
}
