/*
 * Plain data holder for three groups of endpoint strings: data collection with heartbeat and
 * log-upload addresses, login with one address, and app version-update addresses for Android, iOS
 * and PC. Field names are snake_case and the getters and setters mirror them exactly, so anything
 * that maps by field name or by property name sees the same keys. The nested classes are static,
 * so each can be created without an AppConfig. No field is initialised, so every getter returns
 * null until it is set.
 */
package com.ixneren.genius.shh.db.entity;

public class AppConfig {

    /**
     * The three group references are independent; any of them may be null while the others are
     * set.
     */
    private DataCollectorBean data_collector;
    private LoginBean login;
    private AppBean app;

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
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

    /**
     * Only the login address is held here.
     */
    public static class LoginBean {

        private String login_url;

        public String getLogin_url() {
            return login_url;
        }

        public void setLogin_url(String login_url) {
            this.login_url = login_url;
        }
    }

    /**
     * Holds the heartbeat address and the log-upload address as separate strings.
     */
    public static class DataCollectorBean {

        private String heart_beat_url;
        private String upload_log_url;

        public String getHeart_beat_url() {
            return heart_beat_url;
        }

        public void setHeart_beat_url(String heart_beat_url) {
            this.heart_beat_url = heart_beat_url;
        }

        public String getUpload_log_url() {
            return upload_log_url;
        }

        public void setUpload_log_url(String upload_log_url) {
            this.upload_log_url = upload_log_url;
        }
    }

    public static class AppBean {

        /**
         * The field is spelled andorid, and its getter and setter keep that spelling, so anything
         * mapping by name must use it as written.
         */
        private String andorid_version_update_url;
        private String ios_version_update_url;
        private String pc_version_update_url;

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

        public String getPc_version_update_url() {
            return pc_version_update_url;
        }

        public void setPc_version_update_url(String pc_version_update_url) {
            this.pc_version_update_url = pc_version_update_url;
        }
    }
}
