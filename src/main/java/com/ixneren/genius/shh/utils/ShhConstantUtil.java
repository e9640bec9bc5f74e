/*
 * Picks icon drawables for annotations from an annotation type and a file-type string, and builds
 * two-state drawables from them. getNormalDrawable and getSelectedDrawable walk the same decision
 * chain over two parallel ten-entry resource arrays. getSelectorDrawable joins their results into
 * one StateListDrawable. getGeniusFingerReaderDrawable builds the same kind of pair from fixed
 * voice icons. Resources are resolved through application singletons, which must be set up before
 * any call.
 */
package com.ixneren.genius.shh.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.constant.ShhConstant;
import com.ixneren.pdflib.label.AnnotationInfo;

public class ShhConstantUtil {
	/**
	 * Index order is shared with ANNOTATION_ICON_UNSELECT_IDS: 0 text, 1 image, 2 video, 3 audio,
	 * 4 note link, 5 word, 6 excel, 7 ppt, 8 pdf, 9 link, which is also the fallback. This array
	 * supplies the non-selected state.
	 */
	public static final int[] ANNOTATION_ICON_IDS = new int[] { R.drawable.text_circular_normal, R.drawable.photo_circular_normal,
			R.drawable.video_circular_normal, R.drawable.audio_circular_normal, R.drawable.data_circular_normal,
			R.drawable.word_circular_normal, R.drawable.excel_circular_normal, R.drawable.ppt_circular_normal,
			R.drawable.pdf_circular_normal, R.drawable.link_circular_normal };

	/**
	 * This array is read by getSelectedDrawable, so these icons are shown in the selected state.
	 */
	public static final int[] ANNOTATION_ICON_UNSELECT_IDS = new int[] { R.drawable.text_circular, R.drawable.photo_circular,
			R.drawable.video_circular, R.drawable.audio_circular, R.drawable.data_circular,
			R.drawable.word_circular, R.drawable.excel_circular, R.drawable.ppt_circular,
			R.drawable.pdf_circular, R.drawable.link_circular};

	public static String getCurrentUserAttachDirPath() {
		return ShhConstant.LocalPath.LOCAL_ATTACHES_FOLDER;
	}

	/**
	 * Resolves the colour against the ShhBaseApplication instance, while getDrawable uses the
	 * BaseApplication instance.
	 */
	public static int getColor(int resId) {
		return ContextCompat.getColor(ShhBaseApplication.getInstance(), resId);
	}

	/**
	 * Checks the type in a fixed order and returns on the first match. For ANNOTATION_TYPE_FILE,
	 * the string picks one of indexes 5 to 8.
	 */
	public static Drawable getNormalDrawable(int type, String annotationFileType) {

		if (type == AnnotationInfo.ANNOTATION_TYPE_TEXT) {
			return getDrawable(ANNOTATION_ICON_IDS[0]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_IMAGE) {
			return getDrawable(ANNOTATION_ICON_IDS[1]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_VIDEO) {
			return getDrawable(ANNOTATION_ICON_IDS[2]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_AUDIO) {
			return getDrawable(ANNOTATION_ICON_IDS[3]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_NOTELINK) {
			return getDrawable(ANNOTATION_ICON_IDS[4]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_FILE) {
			// TextUtils.equals accepts null, and matching is exact and case-sensitive. For
			// example, null, "txt" or "PDF" match nothing and fall through to index 9, while "pdf"
			// gives index 8.
			if (TextUtils.equals(annotationFileType, "word")) {
				return getDrawable(ANNOTATION_ICON_IDS[5]);
			}
			if (TextUtils.equals(annotationFileType, "excel")) {
				return getDrawable(ANNOTATION_ICON_IDS[6]);

			}
			if (TextUtils.equals(annotationFileType, "ppt")) {
				return getDrawable(ANNOTATION_ICON_IDS[7]);
			}
			if (TextUtils.equals(annotationFileType, "pdf")) {
				return getDrawable(ANNOTATION_ICON_IDS[8]);
			}

			return getDrawable(ANNOTATION_ICON_IDS[9]);

		}
		// Any type not listed above gets the link icon at index 9.
		return getDrawable(ANNOTATION_ICON_IDS[9]);
	}

	public static Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(BaseApplication.getInstance(), resId);
	}

	/**
	 * Same decision chain as getNormalDrawable, applied to ANNOTATION_ICON_UNSELECT_IDS.
	 */
	public static Drawable getSelectedDrawable(int type, String annotationFileType) {

		if (type == AnnotationInfo.ANNOTATION_TYPE_TEXT) {
			return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[0]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_IMAGE) {
			return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[1]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_VIDEO) {
			return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[2]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_AUDIO) {
			return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[3]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_NOTELINK) {
			return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[4]);
		}

		if (type == AnnotationInfo.ANNOTATION_TYPE_FILE) {
			if (TextUtils.equals(annotationFileType, "word")) {
				return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[5]);
			}
			if (TextUtils.equals(annotationFileType, "excel")) {
				return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[6]);

			}
			if (TextUtils.equals(annotationFileType, "ppt")) {
				return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[7]);
			}
			if (TextUtils.equals(annotationFileType, "pdf")) {
				return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[8]);
			}

			return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[9]);

		}
		return getDrawable(ANNOTATION_ICON_UNSELECT_IDS[9]);
	}

	public static Drawable getSelectorDrawable(int type, String annotationFileType)
	{
		// StateListDrawable uses the first state set that matches, and the empty set matches every
		// state. The selected entry must therefore be added before the default one, or it would
		// never be shown.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_selected}, getSelectedDrawable(type, annotationFileType));// 选中
		drawable.addState(new int[]{}, getNormalDrawable(type, annotationFileType));// 默认
		return drawable;
	}

	/**
	 * Builds the same selected/default pair for the fixed voice icons, without any type lookup.
	 */
	public static Drawable getGeniusFingerReaderDrawable()
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_selected}, getDrawable(R.drawable.voice_circular));// 选中
		drawable.addState(new int[]{}, getDrawable(R.drawable.voice_circular_normal));// 默认
		return drawable;
	}
}
