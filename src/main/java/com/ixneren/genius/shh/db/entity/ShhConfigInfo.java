/*
 * Groups settings under one root object: seven nested beans plus a version string. Several beans
 * pair int switches named is_ or show_ with the URLs or titles they relate to. Nothing here checks
 * or defaults them: an unset int reads 0, and an unset string or bean reads null. Callers reach a
 * setting by first getting its bean and then its field, so a null bean makes that second call
 * throw NullPointerException.
 */
package com.ixneren.genius.shh.db.entity;

public class ShhConfigInfo {

    /**
     * Each bean reference starts null and is set only through its setter. Getters return the same
     * bean object, so changing a bean through a getter changes this config.
     */
    private AppBean app;
    private ResourceBean resource;
    private UserCenterBean user_center;
    /**
     * Kept as text. This class does not parse or compare it.
     */
    private String version_number;
    private DataCollectorBean data_collector;
    private LoginBean login;
    private BookselfBean bookself;
    private UploadAttachmentBean upload_attachment;

    public AppBean getApp() {
        return app;
    }

    /**
     * Setters store the passed reference with no copy, and the previous bean is simply dropped
     * from this config.
     */
    public void setApp(AppBean app) {
        this.app = app;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public UserCenterBean getUser_center() {
        return user_center;
    }

    public void setUser_center(UserCenterBean user_center) {
        this.user_center = user_center;
    }

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public DataCollectorBean getData_collector() {
        return data_collector;
    }

    public void setData_collector(DataCollectorBean data_collector) {
        this.data_collector = data_collector;
    }

    public LoginBean getLogin() {
        return login;
    }

    public void setLogin(LoginBean login) {
        this.login = login;
    }

    public BookselfBean getBookself() {
        return bookself;
    }

    public void setBookself(BookselfBean bookself) {
        this.bookself = bookself;
    }
    public UploadAttachmentBean getUpload_attachment() {
        return upload_attachment;
    }

    public void setUpload_attachment(UploadAttachmentBean upload_attachment) {
        this.upload_attachment = upload_attachment;
    }


    /**
     * Holds a single URL string. Being static, it can be built without a ShhConfigInfo instance.
     */
    public static class UploadAttachmentBean {

        private String upload_attachment_url;

        public String getUpload_attachment_url() {
            return upload_attachment_url;
        }

        public void setUpload_attachment_url(String upload_attachment_url) {
            this.upload_attachment_url = upload_attachment_url;
        }
    }

    /**
     * Two int switches with no URL. The class stores whatever number it is given and never treats
     * it as a boolean.
     */
    public static class BookselfBean {

        private int is_textbook_deletion;
        private int is_textbook_movement;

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
    }

    /**
     * A URL next to an int switch. The two are independent fields, and neither setter touches the
     * other.
     */
    public static class LoginBean {

        private String login_url;
        /**
         * Stored as an int rather than a boolean, and reads 0 when unset.
         */
        private int is_auto_login;

        public String getLogin_url() {
            return login_url;
        }

        public void setLogin_url(String login_url) {
            this.login_url = login_url;
        }

        public int getIs_auto_login() {
            return is_auto_login;
        }

        public void setIs_auto_login(int is_auto_login) {
            this.is_auto_login = is_auto_login;
        }
    }

    /**
     * Two URL strings with no switch. Nothing here guards against either being null.
     */
    public static class DataCollectorBean {

        private String upload_log_url;
        private String heart_beat_url;

        public String getUpload_log_url() {
            return upload_log_url;
        }

        public void setUpload_log_url(String upload_log_url) {
            this.upload_log_url = upload_log_url;
        }

        public String getHeart_beat_url() {
            return heart_beat_url;
        }

        public void setHeart_beat_url(String heart_beat_url) {
            this.heart_beat_url = heart_beat_url;
        }
    }

    /**
     * The largest bean, with thirteen fields: six int switches and seven strings, six of them URLs
     * and one a title. Several switches sit next to a matching URL, such as
     * is_self_change_password and self_change_password_url, but the class does not link them. A
     * switch can therefore be set while its URL is null.
     */
    public static class UserCenterBean {

        private int is_avatar_modification;
        private int is_self_change_password;
        private String self_change_password_url;
        private int is_student_change_password;
        private int is_allow_class_management;
        private String class_management_url;
        private int is_avatar_display;
        private String student_change_password_url;
        private String avatar_url;
        private String software_licence_url;
        /**
         * Named with show_ rather than is_, yet stored the same way as the other int switches.
         */
        private int show_manage_user_profile;
        private String manage_user_profile_url;
        private String manage_user_profile_title;

        public int getShow_manage_user_profile() {
            return show_manage_user_profile;
        }

        public void setShow_manage_user_profile(int show_manage_user_profile) {
            this.show_manage_user_profile = show_manage_user_profile;
        }

        public String getManage_user_profile_url() {
            return manage_user_profile_url;
        }

        public void setManage_user_profile_url(String manage_user_profile_url) {
            this.manage_user_profile_url = manage_user_profile_url;
        }

        public String getManage_user_profile_title() {
            return manage_user_profile_title;
        }

        public void setManage_user_profile_title(String manage_user_profile_title) {
            this.manage_user_profile_title = manage_user_profile_title;
        }

        public int getIs_allow_class_management() {
            return is_allow_class_management;
        }

        public void setIs_allow_class_management(int is_allow_class_management) {
            this.is_allow_class_management = is_allow_class_management;
        }

        public String getClass_management_url() {
            return class_management_url;
        }

        public void setClass_management_url(String class_management_url) {
            this.class_management_url = class_management_url;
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

        public void setIs_self_change_password(int is_self_change_password) {
            this.is_self_change_password = is_self_change_password;
        }

        public String getSelf_change_password_url() {
            return self_change_password_url;
        }

        public void setSelf_change_password_url(String self_change_password_url) {
            this.self_change_password_url = self_change_password_url;
        }

        public int getIs_student_change_password() {
            return is_student_change_password;
        }

        public void setIs_student_change_password(int is_student_change_password) {
            this.is_student_change_password = is_student_change_password;
        }

        public int getIs_avatar_display() {
            return is_avatar_display;
        }

        public void setIs_avatar_display(int is_avatar_display) {
            this.is_avatar_display = is_avatar_display;
        }

        public String getStudent_change_password_url() {
            return student_change_password_url;
        }

        public void setStudent_change_password_url(String student_change_password_url) {
            this.student_change_password_url = student_change_password_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getSoftware_licence_url() {
            return software_licence_url;
        }

        public void setSoftware_licence_url(String software_licence_url) {
            this.software_licence_url = software_licence_url;
        }
    }

    /**
     * Four int switches, each with a URL of the same stem: resource_list, resource_market,
     * exercise and point_reading. The accessors are declared in a different order from the fields,
     * which has no effect on behavior.
     */
    public static class ResourceBean {

        private int is_resource_list;
        private int is_resource_market;
        private int is_exercise;
        private int is_point_reading;
        private String resource_list_url;
        private String resource_market_url;
        private String exercise_url;
        private String point_reading_url;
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

        public String getPoint_reading_url() {
            return point_reading_url;
        }

        public void setPoint_reading_url(String point_reading_url) {
            this.point_reading_url = point_reading_url;
        }

        public String getExercise_url() {
            return exercise_url;
        }

        public void setExercise_url(String exercise_url) {
            this.exercise_url = exercise_url;
        }
    }

    /**
     * Three URL strings, one for each stem in the field names (pc, andorid, ios), with no switch
     * beside them.
     */
    public static class AppBean {

        private String pc_version_update_url;
        private String andorid_version_update_url;
        private String ios_version_update_url;

        public String getPc_version_update_url() {
            return pc_version_update_url;
        }

        public void setPc_version_update_url(String pc_version_update_url) {
            this.pc_version_update_url = pc_version_update_url;
        }
        public String getAndorid_version_update_url() {
            return andorid_version_update_url;
        }

        public void setAndorid_version_update_url(String andorid_version_update_url) {
            this.andorid_version_update_url = andorid_version_update_url;
        }

        public String getIos_version_update_url() {
            return ios_version_update_url;
        }

        public void setIos_version_update_url(String ios_version_update_url) {
            this.ios_version_update_url = ios_version_update_url;
        }
    }
}
