/*
 * Holds a nested configuration tree as plain mutable objects: a UserConfig owns one BookselfBean,
 * LoginBean, ResourceBean, UploadAttachmentBean and UserCenterBean, a version string and a list of
 * ThirdPartConfig entries. Every section is a static nested class with private fields and one
 * getter and setter per field, so a caller builds or fills the tree top-down by creating section
 * objects and passing them to the outer setters. Nothing is validated or computed; each getter
 * returns exactly what its setter last stored, or the Java default when it was never set.
 */
package com.ixneren.genius.shh.db.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new UserConfig has null in all five
 * section fields, in the list and in version_number until the setters fill them.
 */
public class UserConfig {

    /**
     * Each section field holds one nested object; replacing it through a setter discards every
     * value in the old object rather than merging the two.
     */
    private BookselfBean bookself;
    private LoginBean login;
    private ResourceBean resource;
    private UploadAttachmentBean upload_attachment;
    private UserCenterBean user_center;
    private String version_number;

    /**
     * Its accessors drop the underscores (getThirdPartConfig, setThirdPartConfig), while every
     * other accessor in this file keeps the field's spelling after get or set, so the bean
     * property name here is thirdPartConfig while the field is third_part_config.
     */
    private List<ThirdPartConfig> third_part_config;

    /**
     * One entry of the list; its four strings are independent and nothing checks that any is
     * present, so each may be null.
     */
    public static class ThirdPartConfig {
        private String title;
        private String img_url;
        private String url;
        private String icon_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object; it
     * is null until setThirdPartConfig is called.
     */
    public  List<ThirdPartConfig> getThirdPartConfig() {
        return third_part_config;
    }
    /**
     * Stores the reference as given, including null; no copy is made, so the caller's later edits
     * to that list show through here.
     */
    public  void setThirdPartConfig(List<ThirdPartConfig> third_part_config ){
        this.third_part_config = third_part_config;
    }

    public BookselfBean getBookself() {
        return bookself;
    }

    public void setBookself(BookselfBean bookself) {
        this.bookself = bookself;
    }

    public LoginBean getLogin() {
        return login;
    }

    public void setLogin(LoginBean login) {
        this.login = login;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public UploadAttachmentBean getUpload_attachment() {
        return upload_attachment;
    }

    public void setUpload_attachment(UploadAttachmentBean upload_attachment) {
        this.upload_attachment = upload_attachment;
    }

    public UserCenterBean getUser_center() {
        return user_center;
    }

    public void setUser_center(UserCenterBean user_center) {
        this.user_center = user_center;
    }

    /**
     * The version is kept as a String, so any ordering done on it as text differs from numeric
     * order: "10".compareTo("9") is negative.
     */
    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    /**
     * The is_* fields are plain ints, not booleans, so any meaning given to their values lies with
     * the code that reads them. The String fields beside them (tab names, URLs, show_school_name)
     * are stored independently, and nothing in this class ties a string to its int.
     */
    public static class BookselfBean {
        private int is_open_scanning;
        private int is_textbook_deletion;
        private int is_textbook_movement;
        private String tab_all_name;
        private String tab_current_name;
        private String tab_resource_center_name;
        private int is_show_resource_center;
        private int is_show_reading_room;
        private String show_reading_room_url;
        private String tab_reading_room_name;
        private String resource_center_url;

        /**
         * Unset ints read as 0 and unset strings as null, so a reader cannot tell an explicit 0
         * from a value that was never set.
         */
        private int is_show_school_name;
        private String show_school_name;

        public int getIs_open_scanning() {
            return is_open_scanning;
        }

        public void setIs_open_scanning(int is_open_scanning) {
            this.is_open_scanning = is_open_scanning;
        }

        public int getIs_textbook_deletion() {
            return is_textbook_deletion;
        }

        public void setIs_textbook_deletion(int is_textbook_deletion) {
            this.is_textbook_deletion = is_textbook_deletion;
        }

        public int getIs_textbook_movement() {
            return is_textbook_movement;
        }

        public void setIs_textbook_movement(int is_textbook_movement) {
            this.is_textbook_movement = is_textbook_movement;
        }

        public String getTab_current_name() {
            return tab_current_name;
        }

        public void setTab_current_name(String tab_current_name) {
            this.tab_current_name = tab_current_name;
        }

        public String getTab_all_name() {
            return tab_all_name;
        }

        public void setTab_all_name(String tab_all_name) {
            this.tab_all_name = tab_all_name;
        }

        public String getTab_resource_center_name() {
            return tab_resource_center_name;
        }

        public void setTab_resource_center_name(String tab_resource_center_name) {
            this.tab_resource_center_name = tab_resource_center_name;
        }

        public int getIs_show_resource_center() {
            return is_show_resource_center;
        }

        public void setIs_show_resource_center(int is_show_resource_center) {
            this.is_show_resource_center = is_show_resource_center;
        }

        public int getIs_show_reading_room() {
            return is_show_reading_room;
        }

        public void setIs_show_reading_room(int is_show_reading_room) {
            this.is_show_reading_room = is_show_reading_room;
        }

        public String getShow_reading_room_url() {
            return show_reading_room_url;
        }

        public void setShow_reading_room_url(String show_reading_room_url) {
            this.show_reading_room_url = show_reading_room_url;
        }

        public String getTab_reading_room_name() {
            return tab_reading_room_name;
        }

        public void setTab_reading_room_name(String tab_reading_room_name) {
            this.tab_reading_room_name = tab_reading_room_name;
        }

        public String getResource_center_url() {
            return resource_center_url;
        }

        public void setResource_center_url(String resource_center_url) {
            this.resource_center_url = resource_center_url;
        }

        public int getIs_show_school_name() {
            return is_show_school_name;
        }

        /**
         * is_show_school_name and show_school_name are set separately; a caller can store a name
         * while the int stays 0, or the reverse.
         */
        public void setIs_show_school_name(int is_show_school_name) {
            this.is_show_school_name = is_show_school_name;
        }

        public String getShow_school_name() {
            return show_school_name;
        }

        public void setShow_school_name(String show_school_name) {
            this.show_school_name = show_school_name;
        }
    }

    /**
     * Two longs and one int, all 0 when never set; nothing here links allow_auto_login_time to
     * is_auto_login, so each must be set on its own.
     */
    public static class LoginBean {
        private long allow_auto_login_time;
        private int is_auto_login;

        public int getIs_auto_login() {
            return is_auto_login;
        }

        public void setIs_auto_login(int is_auto_login) {
            this.is_auto_login = is_auto_login;
        }

        public long getAllow_auto_login_time() {
            return allow_auto_login_time;
        }

        /**
         * Reads zhongwengeiqian, whose field is declared further down; Java resolves fields
         * regardless of declaration order, so moving the declaration changes nothing.
         */
        public long getZhongwengeiqian() {
            return zhongwengeiqian;
        }

        public void setZhongwengeiqian(long zhongwengeiqian) {
            this.zhongwengeiqian = zhongwengeiqian;
        }

        /**
         * Declared after its accessors; like the other long in this class it starts at 0.
         */
        private long zhongwengeiqian;

        public void setAllow_auto_login_time(long allow_auto_login_time) {
            this.allow_auto_login_time = allow_auto_login_time;
        }
    }

    /**
     * Four is_* ints, each next to a URL string with a matching stem (is_exercise with
     * exercise_url, is_point_reading with point_reading_url, and so on); the class only stores
     * them, so no rule that a URL must be present when its int is set is enforced here.
     */
    public static class ResourceBean {
        private String exercise_url;
        private int is_exercise;
        private int is_point_reading;
        private int is_resource_list;
        private int is_resource_market;
        private String point_reading_url;
        private String resource_list_url;
        private String resource_market_url;

        public String getExercise_url() {
            return exercise_url;
        }

        public void setExercise_url(String exercise_url) {
            this.exercise_url = exercise_url;
        }

        public int getIs_exercise() {
            return is_exercise;
        }

        public void setIs_exercise(int is_exercise) {
            this.is_exercise = is_exercise;
        }

        public int getIs_point_reading() {
            return is_point_reading;
        }

        public void setIs_point_reading(int is_point_reading) {
            this.is_point_reading = is_point_reading;
        }

        public int getIs_resource_list() {
            return is_resource_list;
        }

        public void setIs_resource_list(int is_resource_list) {
            this.is_resource_list = is_resource_list;
        }

        public int getIs_resource_market() {
            return is_resource_market;
        }

        public void setIs_resource_market(int is_resource_market) {
            this.is_resource_market = is_resource_market;
        }

        public String getPoint_reading_url() {
            return point_reading_url;
        }

        public void setPoint_reading_url(String point_reading_url) {
            this.point_reading_url = point_reading_url;
        }

        public String getResource_list_url() {
            return resource_list_url;
        }

        public void setResource_list_url(String resource_list_url) {
            this.resource_list_url = resource_list_url;
        }

        public String getResource_market_url() {
            return resource_market_url;
        }

        public void setResource_market_url(String resource_market_url) {
            this.resource_market_url = resource_market_url;
        }
    }

    /**
     * Wraps a single URL string, which stays null until set.
     */
    public static class UploadAttachmentBean {
        private String upload_attachment_url;

        public String getUpload_attachment_url() {
            return upload_attachment_url;
        }

        /**
         * Stores the string as given; an empty string and null remain different values to callers.
         */
        public void setUpload_attachment_url(String upload_attachment_url) {
            this.upload_attachment_url = upload_attachment_url;
        }
    }

    /**
     * Sixteen fields, eight ints and eight strings, each with its own getter and setter and no
     * cross-checks, so setting an int never clears or fills the URL with a similar stem.
     */
    public static class UserCenterBean {
        private String avatar_url;
        private String class_management_url;
        private int is_allow_class_management;
        private int is_avatar_display;
        private int is_avatar_modification;
        private int is_self_change_password;
        private int is_student_change_password;
        private String self_change_password_url;
        private String software_licence_url;
        private String student_change_password_url;
        /**
         * Two separate ints cover the privacy agreement, one named for first open and one for the
         * user center, while only one URL field, privacy_agreement_url, exists for it.
         */
        private int is_show_privacy_agreement_at_first_open;
        private int is_show_privacy_agreement_at_user_center;
        private String privacy_agreement_url;
        /**
         * Unlike the other int switches this one has no is_ prefix, and its accessors follow that
         * spelling: getShow_manage_user_profile.
         */
        private int show_manage_user_profile;
        private String manage_user_profile_title;
        private String manage_user_profile_url;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getClass_management_url() {
            return class_management_url;
        }

        public void setClass_management_url(String class_management_url) {
            this.class_management_url = class_management_url;
        }

        public int getIs_allow_class_management() {
            return is_allow_class_management;
        }

        public void setIs_allow_class_management(int is_allow_class_management) {
            this.is_allow_class_management = is_allow_class_management;
        }

        public int getIs_avatar_display() {
            return is_avatar_display;
        }

        public void setIs_avatar_display(int is_avatar_display) {
            this.is_avatar_display = is_avatar_display;
        }

        public int getIs_avatar_modification() {
            return is_avatar_modification;
        }

        public void setIs_avatar_modification(int is_avatar_modification) {
            this.is_avatar_modification = is_avatar_modification;
        }

        public int getIs_self_change_password() {
            return is_self_change_password;
        }

        /**
         * The self and student password switches each have their own URL field,
         * self_change_password_url and student_change_password_url, set through separate setters.
         */
        public void setIs_self_change_password(int is_self_change_password) {
            this.is_self_change_password = is_self_change_password;
        }

        public int getIs_student_change_password() {
            return is_student_change_password;
        }

        public void setIs_student_change_password(int is_student_change_password) {
            this.is_student_change_password = is_student_change_password;
        }

        public String getSelf_change_password_url() {
            return self_change_password_url;
        }

        public void setSelf_change_password_url(String self_change_password_url) {
            this.self_change_password_url = self_change_password_url;
        }

        public String getSoftware_licence_url() {
            return software_licence_url;
        }

        public void setSoftware_licence_url(String software_licence_url) {
            this.software_licence_url = software_licence_url;
        }

        public String getStudent_change_password_url() {
            return student_change_password_url;
        }

        public void setStudent_change_password_url(String student_change_password_url) {
            this.student_change_password_url = student_change_password_url;
        }

        public int getIs_show_privacy_agreement_at_first_open() {
            return is_show_privacy_agreement_at_first_open;
        }

        public void setIs_show_privacy_agreement_at_first_open(int is_show_privacy_agreement_at_first_open) {
            this.is_show_privacy_agreement_at_first_open = is_show_privacy_agreement_at_first_open;
        }

        public int getIs_show_privacy_agreement_at_user_center() {
            return is_show_privacy_agreement_at_user_center;
        }

        public void setIs_show_privacy_agreement_at_user_center(int is_show_privacy_agreement_at_user_center) {
            this.is_show_privacy_agreement_at_user_center = is_show_privacy_agreement_at_user_center;
        }

        public String getPrivacy_agreement_url() {
            return privacy_agreement_url;
        }

        public void setPrivacy_agreement_url(String privacy_agreement_url) {
            this.privacy_agreement_url = privacy_agreement_url;
        }

        public int getShow_manage_user_profile() {
            return show_manage_user_profile;
        }

        public void setShow_manage_user_profile(int show_manage_user_profile) {
            this.show_manage_user_profile = show_manage_user_profile;
        }

        public String getManage_user_profile_title() {
            return manage_user_profile_title;
        }

        public void setManage_user_profile_title(String manage_user_profile_title) {
            this.manage_user_profile_title = manage_user_profile_title;
        }

        /**
         * Title and URL are stored apart from show_manage_user_profile, so a caller that sets that
         * int must fill these two itself if it wants them present.
         */
        public String getManage_user_profile_url() {
            return manage_user_profile_url;
        }

        public void setManage_user_profile_url(String manage_user_profile_url) {
            this.manage_user_profile_url = manage_user_profile_url;
        }
    }


}
