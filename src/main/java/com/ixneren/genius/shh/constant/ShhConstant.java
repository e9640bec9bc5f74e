package com.ixneren.genius.shh.constant;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.manager.ShhUserManager;

import java.io.File;

/**
 * Constants of the shh app. LocalPath is built when it is first loaded, for the shh user current
 * then.
 */
public class ShhConstant {

    /**
     * Which shared notes the share list shows; the note screens switch it.
     */
    public static GeniusConstant.QueryNoteType CURRENT_SHARE_TYPE = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;

    /**
     * Text colours of the labels added to a note, taken in turn by position.
     */
    public static final int[] DIALOG_LABEL_ADDED_TEXTCOLOR_IDS = {R.color.color_red, R.color.color_yellow, R.color.color_green, R.color.color_blue};

    public static class LocalPath {
        /**
         * Ends in a separator, like GeniusConstant.LocalPath.LOCAL_PATH.
         */
        public static final String LOCAL_PATH = BaseApplication.getInstance().getFilesDir() + File.separator;

        /**
         * The shh user's folder.
         */
        public static final String LOCAL_UID_FOLDER = LOCAL_PATH + ShhUserManager.INSTANCE.getUserId();

        /**
         * Attaches
         */
        public static final String LOCAL_ATTACHES_FOLDER = LOCAL_UID_FOLDER + File.separator + GeniusConstant.NOTE_ATTACH_FOLDER;
    }
}
