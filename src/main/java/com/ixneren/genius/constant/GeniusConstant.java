/*
 * Collects the app's shared constants: storage keys, JSON field names, annotation type codes,
 * request and message codes, and storage paths. Most fields are compile-time constants that
 * callers inline, so reading them does not run this class's initializer. The login action strings
 * call BaseApplication.getInstance() and the line color array calls ConstantUtil.getColor during
 * class initialization, so the application instance must exist before any of them is first read.
 * The nested LocalPath class is initialized separately, on its first use, and computes its paths
 * once at that moment, including those built from the current user id. Two enums pair names with
 * fixed integer codes.
 */
package com.ixneren.genius.constant;

import android.os.Environment;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.manager.GeniusUserManager;

import java.io.File;

public class GeniusConstant {
    /**
     * 字符串相关
     */
    //sp usage start
    public static final String SP_NAME = "genius_sp";
    /**
     * These are key names for saved settings, and the stored key is the string value, not the
     * constant's name (SP_KEY_LAST_LOGIN_USER is stored as "remember_password"), so changing a
     * value leaves entries saved under the old key unread.
     */
    public static final String SP_KEY_IS_FIRST_START_APP = "first_start_app";
    public static final String SP_KEY_LAST_LOGIN_USER = "remember_password";
    public static final String SP_KEY_LAST_LOGIN_DATE = "last_login_date";
    public static final String SP_KEY_SECURITY_KEY = "security_key";
    public static final String SP_KEY_LOGIN_MODE = "login_mode";
    public static final String SP_KEY_SHH_LOGIN_MODE = "shh_login_mode";

    public static final String SP_KEY_LINE_NOTE_COLOR_TYPE = "sp_key_line_note_color_type";
    public static final String SP_KEY_LINE_NOTE_TYPE = "sp_key_line_note_type";
    public static final String SP_KEY_LINE_COLOR_INDEX = "sp_key_line_color_index";
    public static final String SP_KEY_LINE_TYPE_INDEX = "sp_key_line_type_index";
    public static final String SP_KEY_IS_REMEMBER_USER_INFO = "sp_key_is_remember_user_info";
    public static final String SP_KEY_IS_FIRST_ADD_ANNOTATION = "sp_key_is_first_add_annotation";
    public static final String SP_KEY_REFRESH_AUTOMATIC_SYNCHRONIZATION = "sp_key_refresh_automatic_synchronization";

    public static final String SAVE_KEY_USER = "user";
    public static final String SAVE_KEY_BOOK = "book";

    /**
     * File kinds are identified by lowercase names such as "pdf" and "word", while the *_NAME
     * constants mixed in among them hold Chinese category labels; the two groups are not
     * interchangeable.
     */
    public static final String OTHER = "other";
    public static final String VIDEO_NAME = "视频笔记等";
    public static final String PDF = "pdf";
    public static final String WORD = "word";
    public static final String PPT = "ppt";
    public static final String EXCEL = "excel";
    public static final String IMAGE_NAME = "图片笔记等";
    public static final String LINK = "link";
    public static final String LINK_NAME = "第三方资源笔记等";
    public static final String AUDIO_NAME = "音频笔记等";
    public static final String FREEBRUSH_NAME = "自由画笔等";

    /**
     * Annotation kinds identified by exact, case-sensitive name strings, kept separate from the
     * integer ANNOTATION_TYPE_* codes further down.
     */
    public static final String ANNOTATION_FULLLINE = "FullLine";
    public static final String ANNOTATION_FREEBRUSH = "NoteFreedom";
    public static final String ANNOTATION_WAVYLINE = "WavyLine";
    public static final String ANNOTATION_HIGHTLIGHTLINE = "HighlightLine";
    public static final String ANNOTATION_DOTTEDLINE = "DottedLine";

    public static final String ANNOTATION_NOTEEXTENDTEXTBOX = "NoteExtendTextBox";
    public static final String ANNOTATION_NOTEAUDIO = "NoteAudio";
    public static final String ANNOTATION_NOTEIMAGE = "NoteImage";
    public static final String ANNOTATION_NOTELINE = "NoteLine";
    public static final String ANNOTATION_NOTELINK = "NoteLink";
    public static final String ANNOTATION_NOTETEXTBOX = "NoteTextBox";
    public static final String ANNOTATION_NOTEVIDEO = "NoteVideo";
    public static final String ANNOTATION_FILE = "NoteFile";

//    图片选择
    public static final String CHOOSE_IMG_MODE_TAKE_PHOTO = "2";

    //    图片选择
    public static final String CAMERA_PATH = "_output_image.jpg";

    /**
     * Device type code kept as the string "2", so it matches only by string equality, not as a
     * number.
     */
    public static final String GENIUS_DEVICE_INFO_TYPE_ANDROID = "2";

//  跳转到权限框
    public static final int  PERMISSION_REQUESTCODE = 3;

    //默认的文件夹类型
    public static final int ANNOTATION_TYPE_FOLDER = -1;

    //默认的未知文件类型
    public static final int ANNOTATION_TYPE_UNKNOWN = -1000;

    //图文笔记 种类
    public static final int ANNOTATION_TYPE_LINE = 0x01;
    /**
     * The integer annotation codes mix hex and decimal literals, giving 1, 7, 11 (0x0b), 13, 14,
     * 15, 17 (0x11), 18 (0x12) and 19 (0x13), so 0x11 means seventeen, not eleven; the folder (-1)
     * and unknown (-1000) values sit outside this range.
     */
    public static final int ANNOTATION_TYPE_TEXT = 0x07;
    public static final int ANNOTATION_TYPE_FILE = 0x0b;
    public static final int ANNOTATION_TYPE_FREE_BRUSH = 13;
    public static final int ANNOTATION_TYPE_NOTELINK = 14;
    public static final int ANNOTATION_TYPE_TEXTBOX = 15;
    public static final int ANNOTATION_TYPE_AUDIO = 0x11;
    public static final int ANNOTATION_TYPE_VIDEO = 0x12;
    public static final int ANNOTATION_TYPE_IMAGE = 0x13;

    //附件笔记 种类
    public static final int ANNOTATION_TYPE_TEXT_INDEX = 0;
    /**
     * Attachment-note indices 0 to 9 line up with the entries of ANNOTATION_ICON_IDS and
     * ANNOTATION_ICON_UNSELECT_IDS, which follow the same order; for example
     * ANNOTATION_TYPE_PDF_INDEX is 8, and element 8 of both arrays is the pdf icon.
     */
    public static final int ANNOTATION_TYPE_IMAGE_INDEX = 1;
    public static final int ANNOTATION_TYPE_VIDEO_INDEX = 2;
    public static final int ANNOTATION_TYPE_AUDIO_INDEX = 3;
    public static final int ANNOTATION_TYPE_NOTELINK_INDEX = 4;
    public static final int ANNOTATION_TYPE_WORD_INDEX = 5;
    public static final int ANNOTATION_TYPE_EXCEL_INDEX = 6;
    public static final int ANNOTATION_TYPE_PPT_INDEX = 7;
    public static final int ANNOTATION_TYPE_PDF_INDEX = 8;
    public static final int ANNOTATION_TYPE_PCLINK_INDEX = 9;

    //其他文件类型
    public static final int GENIUS_NOTE_FILE_WORD = 6;
    /**
     * A numbering separate from the *_INDEX values: here PPT is 5, WORD 6 and EXCEL 7, while
     * ANNOTATION_TYPE_WORD_INDEX is 5, EXCEL 6 and PPT 7, so a value from one group cannot stand
     * in for the other; PDF is 8 in both.
     */
    public static final int GENIUS_NOTE_FILE_PPT = 5;
    public static final int GENIUS_NOTE_FILE_EXCEL = 7;
    public static final int GENIUS_NOTE_FILE_PDF = 8;
    public static final int GENIUS_NOTE_FILE_OTHER = 9;

    //线里，画笔类型
    public static final int LINE_NOTE_BEELINE = 0x00;       //直线
    /**
     * Line styles run from 0 to 3 in the order straight, dotted, wavy, highlight; the
     * GENIUS_NOTE_*_LINE_POSITION values further down keep the same order.
     */
    public static final int LINE_NOTE_DOTTEDLINE = 0x01;    //虚线
    public static final int LINE_NOTE_WAVELINE = 0x02;      //波浪线
    public static final int LINE_NOTE_HIGHLIGHT = 0x03;     //高亮线

    public static final String FILE_NAME = "其他类型笔记等";
    public static final String TEXTBOX_NAME = "富文本笔记等";
    public static final String TEXT_NAME = "文本框笔记等";
    public static final String LINE_NAME = "划线笔记等";

    //pdf点击进入的标识
    public static final String FROM_PDF_CLICK = "2";

    //PDFVIEW传递的参数列表
    public static final String PDFVIEW_PARAMS = "pdfview_params";
    public static final String PDFVIEW_PAGECOUNT = "pdfview_pageconut";
    //NoteView的intent传递的pageIndex
    public static final String NOTEVIEW_INDEX = "noteview_index";

    //时间单位
    public final static long TIME_ONE_SECOND = 1000;
    /**
     * Derived from TIME_ONE_SECOND: 60 * 1000 gives 60,000 milliseconds, and because that operand
     * is a long, the product is computed as a long rather than an int.
     */
    public final static long TIME_ONE_MINUTE_MILLIS = 60 * TIME_ONE_SECOND;

    //文件夹类型
    public static final String FOLDER_TEACHER_SHARE_FILE = "Share";
    public static final String FOLDER_TEACHER_HOMEWORK = "Task";

    //笔记标题
    public static final String ANNOTATION_TITLE = "笔记标题";

    //修改头像成功时发送广播的关键字
    public static final String AVATAR_MODIFIED_SUCCESSFULLY = "avatar_modified_successfully";

    //分享详情进入的标识
    public static final String SHARE_DETAIL_FRAGMENT_PARAM = "SHARE_PARAM";

    //来自播放列表
    public static final String FROM_PLAY_LIST = "31";

    //文件笔记详情页面传进来的参数 分别是typeid 和 labelid
    public static final String FILE_NOTE_DETAIL_FRAGMENT_TYPE = "type";
    public static final String FILE_NOTE_DETAIL_FRAGMENT_LABELID = "labelId";

    //弹窗排序标识
    public static final int ADVANCED_FILTER_POPWINDOW_DATE_BEGIN = 1;
    public static final int ADVANCED_FILTER_POPWINDOW_DATE_END = 2;

    //控件对应的id
    public static final int[] ANNOTATION_ICON_IDS = {R.drawable.note_icon_text, R.drawable.note_icon_picture, R.drawable.note_icon_video, R.drawable.note_icon_audio, R.drawable.note_icon_link, R.drawable.note_icon_word, R.drawable.note_icon_excel, R.drawable.note_icon_ppt, R.drawable.note_icon_pdf, R.drawable.note_icon_pclink};
    /**
     * Unselected variants in the same order as ANNOTATION_ICON_IDS; both arrays hold ten entries,
     * so any *_INDEX value from 0 to 9 selects a matching selected and unselected pair.
     */
    public static final int[] ANNOTATION_ICON_UNSELECT_IDS = {R.drawable.note_icon_text_u, R.drawable.note_icon_picture_u, R.drawable.note_icon_video_u, R.drawable.note_icon_audio_u, R.drawable.note_icon_link_u, R.drawable.note_icon_word_u, R.drawable.note_icon_excel_u, R.drawable.note_icon_ppt_u, R.drawable.note_icon_pdf_u, R.drawable.note_icon_pclink_u};
    /**
     * Filled at class initialization by calling ConstantUtil.getColor on five color resources in
     * the order red, yellow, green, blue, purple, so the first read of a non-inlined field of this
     * class runs those calls; index 0 is red and index 4 is purple.
     */
    public static final int[] ANNOTATION_LINE_COLOR_TYPE = {ConstantUtil.getColor(R.color.color_red),ConstantUtil.getColor(R.color.color_yellow),ConstantUtil.getColor(R.color.color_green),ConstantUtil.getColor(R.color.color_blue),ConstantUtil.getColor(R.color.color_purple)};

    public static final String EXTRA_LOGIN_CHANGE = "login_logout";

    /**
     * Origin flags are strings: history is "32", play list "31", FROM_SCAN "1" and FROM_PDF_CLICK
     * "2", so they are matched by string equality.
     */
    public static final String FROM_HISTORY_LIST = "32";

    //JSON 格式化相关信息
    public static final String JSON_CONSTANT_DATA  = "data";
    public static final String JSON_CONSTANT_CODE  = "code";
    public static final String JSON_CONSTANT_SUCCESS  = "success";
    public static final String JSON_CONSTANT_ID  = "id";
    public static final String JSON_CONSTANT_NAME  = "name";
    public static final String JSON_CONSTANT_URL  = "url";
    public static final String JSON_CONSTANT_USE_COUNT  = "use_count";
    public static final String JSON_CONTANT_FOLDER_ID  = "folder_id";
    /**
     * Same value as JSON_CONTANT_FOLDER_ID: both constants produce "folder_id", so either spelling
     * reads and writes the same JSON field.
     */
    public static final String JSON_CONSTANT_FOLDER_ID  = "folder_id";
    public static final String JSON_CONTANT_FOLDER_IDS  = "folder_ids";
    public static final String JSON_CONSTANT_CLASS_ID  = "class_id";
    public static final String JSON_CONSTANT_EXPIRE_DATE  = "expire_date";
    public static final String JSON_CONSTANT_TAG_NAME  = "tag_name";
    public static final String JSON_CONSTANT_TAG_ID  = "tag_id";
    public static final String JSON_CONTANT_SHARE_IDS  = "share_ids";
    public static final String JSON_CONTANT_SHARE_ID  = "share_id";
    public static final String JSON_CONTENT_ANNOTATION_ID  = "annotation_id";
    public static final String JSON_CONTANT_USER_CODE  = "user_code";
    public static final String JSON_CONTANT_USER_ID  = "user_id";
    public static final String JSON_CONTANT_USER_TYPE  = "user_type";
    public static final String JSON_CONTANT_IMAGE_URL  = "image_url";
    public static final String JSON_CONTENT_VALID  = "valid";
    public static final String JSON_CONTENT_COORD  = "coord";
    public static final String JSON_CONTENT_COORD_LINE  = "line";
    public static final String JSON_CONTENT_COORD_COLOR  = "color";
    public static final String JSON_CONTENT_COORD_FRAMEX  = "framex";
    public static final String JSON_CONTENT_COORD_FRAMEY  = "framey";
    public static final String JSON_CONTENT_COORD_FRAMEW  = "framew";
    public static final String JSON_CONTENT_COORD_FRAMEH  = "frameh";
    public static final String JSON_CONTENT_COORD_X  = "x";
    public static final String JSON_CONTENT_COORD_Y  = "y";
    /**
     * "width" and "w" are distinct JSON keys, not aliases, so a lookup with one does not find a
     * value stored under the other; the frame keys "framew" and "frameh" are likewise separate
     * from "w" and "h".
     */
    public static final String JSON_CONTENT_COORD_WIDTH  = "width";
    public static final String JSON_CONTENT_COORD_W  = "w";
    public static final String JSON_CONTENT_COORD_H  = "h";

    //方向常量
    public final static int BACK_FROM_VERTICAL = 21;

    //判Activity传递的登陆标识
    public static final String ACTION_LOGIN_CHANGE = BaseApplication.getInstance().getPackageName() + ".login_change";
    /**
     * Like ACTION_LOGIN_CHANGE, this is built at class initialization from the running package
     * name; for a package a.b it yields "a.b.login_mode_change". Because the call goes through
     * BaseApplication.getInstance(), the application instance has to exist when this class is
     * first initialized.
     */
    public static final String ACTION_LOGIN_MODE_CHANGE = BaseApplication.getInstance().getPackageName() + ".login_mode_change";
    /**
     * 数字常量
     */
    public final static int CONSTANT_DATA_CODE = 0;
    public final static int ANNOTATION_RESOURCE_STANDARD = 300;
    public final static int NUMBER_ZERO = 0;            //数字常量
    public final static int NUMBER_ONE = 1;
    public final static int NUMBER_TWO = 2;
    public final static int NUMBER_THREE = 3;
    public final static int NUMBER_FOUR = 4;
    /**
     * 0x1E is 30 in decimal.
     */
    public final static int ANNOTATION_PS = 0x1E;
    /**
     * 0xc800000 equals 209,715,200, which is 200 × 1024 × 1024; it is declared long, so comparing
     * it with long sizes needs no cast.
     */
    public final static long NORMAL_ANNOTATION_SIZE = 0xc800000;
    /**
     * 0xa00000 equals 10,485,760, which is 10 × 1024 × 1024.
     */
    public final static long NORMAL_AVATAR_SIZE = 0xa00000;
    /**
     * The limits are 56, 200 and 500; the _SHH variant raises the text-annotation cap from 200 to
     * 500.
     */
    public final static int MAXIMUM_NUMBER_NORMAL_ANNOTATION = 56;
    public final static int MAXIMUM_NUMBER_TEXT_ANNOTATION = 200;
    public final static int MAXIMUM_NUMBER_TEXT_ANNOTATION_SHH = 500;

    //根据线条设定控件的大小
    public static float[] lineSize = {20, 15, 10, 5};

    //判标签默认读取个数
    public final static int NOTE_LABEL_INIT_COUNT = 3;

    //笔记列表默认的值
    public final static int NOTE_LIST = 0x02;
    /**
     * NOTE_FILE and NOTE_FILE_FROM_LOCAL are both 1, and NOTE_LIST and NOTE_FILE_FROM_CLOUD are
     * both 2, so a bare int cannot tell which member of these pairs a caller meant.
     */
    public final static int NOTE_FILE = 0x01;
    public final static int NOTE_FILE_FROM_LOCAL = 0x01;
    public final static int NOTE_FILE_FROM_CLOUD = 0x02;

    /**
     * These request codes occupy 17 to 20 (0x11 to 0x14): image local 17, image camera 18, video
     * local 19 and video camera 20; they differ from PERMISSION_REQUESTCODE 3 and
     * REQUEST_CODE_ANDROID_O_INSTALL 221.
     */
    public static final int VIDEO_CAMERA_REQUEST_CODE = 0x14;
    public static final int VIDEO_LOCAL_REQUEST_CODE = 0x13;
    public static final int IMAGE_CAMERA_REQUEST_CODE = 0x12;
    public static final int IMAGE_LOCAL_REQUEST_CODE = 0x11;

    /**
     * The hex values 0X07 to 0X09 are 7, 8 and 9; with BATCH_UPLOAD_BEGIN at 6 and
     * REQUEST_FOLDER_NOTEINFO at 0, none of these message codes collide.
     */
    public static final int MSG_CLOUD_NOTE_IMPORT_LOCAL_BEGIN = 0X07;
    public static final int MSG_CLOUD_NOTE_IMPORT_LOCAL_SUCCESS = 0X08;
    public static final int MSG_CLOUD_NOTE_IMPORT_LOCAL_FAILED = 0X09;

    public static final int BATCH_UPLOAD_BEGIN = 0X06;

    public static final int REQUEST_FOLDER_NOTEINFO = 0X00;
    /**
     * 录音状态码
     */
    public final static int STATUS_NORMAL = 0;
    /**
     * AUDIO_RECORDING and STATUS_RECORDING both equal 1, so either name matches the recording
     * state; normal is 0 and paused is 2.
     */
    public final static int AUDIO_RECORDING = 1;
    public final static int STATUS_PAUSED = 2;
    public final static int STATUS_RECORDING = 1;

    public final static long AUDIO_TIME_INITIAL_VALUE = 0;
    public final static int AUDIO_RECORDING_TIME_INCREMENTAL_VALUE = 1;

    public final static String SUFFIX_AAC = ".aac";
    public final static String SUFFIX_MP3 = ".mp3";

    /**
     * 标签记录状态码
     */
    public static final int LINE_LABEL_NORMAL_STATUS = 0;
    public static final int LINE_LABEL_ADD_LABEL_STATUS = 1;

    /**
     * 上传状态码
     */
    public static final int UNUPLOAD = 0;
    /**
     * Upload states are the ints 0, 1 and 2, whereas ISVALID is the string "1" and matches only as
     * text.
     */
    public static final int UPLOADING = 1;
    public static final int ISUPLOADED = 2;
    public static final String ISVALID = "1";

    /**
     * 其他
     */
    public static final String SHARED_PREFERENCE_UPDATE = "update_sp";
    public static final String KEY_JSON_DATA = "json_data";
    public static final String KEY_IGNORE_DATE = "ignore_date";
    public static final String KEY_SHH_APP_UPDATE_OPTIONAL = "key_shh_app_update_optional";
    public static final String KEY_PDF_DOC = "pdf_doc";

    /**
     * Initialized on its first use, separately from the outer class, and each path is computed
     * once at that point, so LOCAL_UID_FOLDER and EXTRA_UID_FOLDER keep the user id that was
     * current then for the rest of the process. Outer names such as NOTE_ATTACH_FOLDER are
     * compile-time constants, so using them before their declaration further down is allowed and
     * yields their values.
     */
    public static class LocalPath {
        /**
         * getFilesDir() and getExternalFilesDir(null) return File objects that concatenation turns
         * into path strings, and each base ends with File.separator so folder names can be
         * appended directly.
         */
        public static final String LOCAL_PATH = BaseApplication.getInstance().getFilesDir() + File.separator;
        public static final String EXTRA_PATH = BaseApplication.getInstance().getExternalFilesDir(null) + File.separator;
        public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        /**
         * With an external storage root of /sdcard, this gives "/sdcard/ixneren", and
         * SDCARD_RES_PATH gives "/sdcard/ixneren/Attaches".
         */
        public static final String SDCARD_IXNEREN_PATH = SDCARD_PATH + "ixneren";

        /**
         * Attaches 文件夹
         */
        public static final String SDCARD_RES_PATH = SDCARD_IXNEREN_PATH + File.separator + NOTE_ATTACH_FOLDER;

        /**
         * users
         */
        public static final String LOCAL_USERS_FOLDER = LOCAL_PATH + USERS_FOLDER;

        /**
         * uiid
         */
        public static final String LOCAL_UID_FOLDER = LOCAL_PATH + GeniusUserManager.INSTANCE.getCurrentUserId();

        /**
         * books
         */
        public static final String LOCAL_BOOKS_FOLDER = LOCAL_PATH + BOOKS_SAVE_FOLDER;

        /**
         * Attaches
         */
        public static final String LOCAL_ATTACHES_FOLDER = LOCAL_UID_FOLDER + File.separator + NOTE_ATTACH_FOLDER;

        /**
         * resources
         */
        public static final String EXTRA_RES_FOLDER = EXTRA_PATH + USERS_RES_FOLDER + File.separator;

        /**
         * uiid
         */
        public static final String EXTRA_UID_FOLDER = EXTRA_RES_FOLDER + GeniusUserManager.INSTANCE.getCurrentUserId();

        /**
         * Attaches
         */
        public static final String EXTRA_ATTACHES_FOLDER = EXTRA_UID_FOLDER + File.separator + NOTE_ATTACH_FOLDER;

        public static final String DOWNLOAD_FOLDER_NAME = "genius";
        public static final String DOWNLOAD_FILE_NAME = "genius_new.apk";
        /**
         * Built from the external storage root directly rather than from SDCARD_PATH; with a root
         * of /sdcard it gives "/sdcard/genius/genius_new.apk".
         */
        public static final String DOWNLOAD_UPDATE_APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DOWNLOAD_FOLDER_NAME + File.separator + DOWNLOAD_FILE_NAME;
        /**
         * Uses a qualified reference to LOCAL_ATTACHES_FOLDER, which is declared earlier and so is
         * already set; with user id u this gives the files directory plus "/u/Attaches/place.jpg".
         * Moved above that field, this line would still compile through the qualified name but
         * would read null.
         */
        public static final String PLACE_PATH = LocalPath.LOCAL_ATTACHES_FOLDER + File.separator + "place.jpg";
    }
    /**
     * 文件夹
     */
    public static final String USERS_FOLDER = "users";
    /**
     * USERS_RES_FOLDER and BOOKS_RES_FOLDER share the value "resources", so user and book resource
     * paths use the same folder name.
     */
    public static final String BOOKS_SAVE_FOLDER = "books";
    public static final String BOOK_ATTACHMENTS_FOLDER = "attachments";
    public static final String USERS_RES_FOLDER = "resources";
    public static final String BOOKS_RES_FOLDER = "resources";
    public static final String NOTE_ATTACH_FOLDER = "Attaches";

    public static final String USERS_LINKRES_FOLDER = "genius_linkres";

    public static final String BOOK_PARAM = "3ebd326f4fdbdbe7741ca03b02b2a5ee";

    public static final String CONTENT_START_POS = "0";

    public static final String EMPTY_STRING_INFO = "";

    public static final long AUDIO_PLAYER_REFRESH_TIME_DELAY = 10;
    public static final String AUDIO_PLAYER_TIME_BEGIN = "00:00";
    public static final int AUDIO_PLAYER_PROGRESS_BEGIN = 0;

    public static final int LABEL_TYPE_SERVER = 0x01;
    public static final int LABEL_TYPE_CUSTOM = 0x02;
    public static final int LABEL_TYPE_ADD = 0x03;

    /**
     * The identity codes keep their leading zero as strings ("01", "02"), so they match only that
     * exact text, not "1" or the int 1.
     */
    public static final String IDENTIFY_TYPE_STUDENT = "01";
    public static final String IDENTIFY_TYPE_TEACHER = "02";
    public static final String IDENTIFY_TYPE_STUDENT_NAME = "student";
    public static final String IDENTIFY_TYPE_TEACHER_NAME = "teacher";

    /**
     * 480 by 320, a 3:2 width-to-height ratio.
     */
    public static final int VALUE_TEXTBOX_ZOOM_WIDTH = 480;
    public static final int VALUE_TEXTBOX_ZOOM_HEIGHT = 320;

    /**
     * Positions 10 to 13 follow the LINE_NOTE_* order straight, dotted, wavy, highlight, each
     * being the matching LINE_NOTE_* value plus 10.
     */
    public static final int GENIUS_NOTE_STRAIGHT_LINE_POSITION = 10;
    public static final int GENIUS_NOTE_DOTTED_LINE_POSITION = 11;
    public static final int GENIUS_NOTE_WAVY_LINE_POSITION = 12;
    public static final int GENIUS_NOTE_HIGHT_LINE_POSITION = 13;


    public static final int GENIUS_NOTE_INFO_SHAREBEAN_NO_SHARE = 0;
    public static final int GENIUS_NOTE_INFO_SHAREBEAN_SHARE = 1;

    public static final int IMPORT_COMMON_NOTEINFO = 0x01;

    public static final String FILE_FORMAT_PICTURE = ".jpg";
    public static final String FILE_FORMAT_AUDIO = ".amr";
    public static final String FILE_FORMAT_MP4 = ".mp4";

    public static final int SHARE_TYPE_TEACHER = 0x01;
    public static final int SHARE_TYPE_FOLDER = 0x02;

    public static final int REFRESH_TYPE_ADD = 0x00;
    public static final int REFRESH_TYPE_UPDATE = 0x01;
    public static final int REFRESH_TYPE_DELETE = 0x02;

    public static final String KEY_UPDATE_VERSION_NAME = "version_name";
    public static final String KEY_UPDATE_FORCE = "force";
    public static final String KEY_UPDATE_URL = "apk_url";
    public static final String KEY_UPDATE_CONTENT = "content";
    public static final String KEY_UPDATE_MD5 = "md5";

    public static final int REQUEST_CODE_ANDROID_O_INSTALL = 221;

    public static final String CHOOSE_IMG_MODE_FROM_PHOTO = "1";

    public static final int CATA_TYPE_PARENT_LEVEL = 0;
    public static final int CATA_TYPE_SUB_LEVEL = 1;
    public static final int CATALOG_ID = 0;
    public static final String FROM_SCAN = "1";
    /**
     * Computed at outer-class initialization from the external storage root; with a root of
     * /sdcard it gives "/sdcard/data/files/Android.pdf".
     */
    public static final String TEST_BOOK_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "data" + File.separator + "files" + File.separator + "Android.pdf";

    /**
     * Binds each query kind to a fixed code from 1 to 3 that getCode returns; each code is one
     * more than the constant's ordinal, and reordering the constants would change the ordinals but
     * not the codes.
     */
    public static enum QueryNoteType{
        GENIUS_NOTE_INFO_TYPE_CLOUD(1),
        GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS(2),
        GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME(3);

        private int code;

        QueryNoteType(int code){
            this.code = code;
        }

        public int getCode(){
            return code;
        }
    }

    /**
     * SCHOOL has code 2 and PRIVATE code 1; the field initializer value 1 runs first and is then
     * overwritten by the constructor argument, so each constant's code is exactly the value in its
     * declaration.
     */
    public static enum LoginMode{
        SCHOOL(2),
        PRIVATE(1);
        private int logCode = 1;

        LoginMode(int logCode){
            this.logCode = logCode;
        }

        public int getLogCode(){
            return logCode;
        }
    }
}
