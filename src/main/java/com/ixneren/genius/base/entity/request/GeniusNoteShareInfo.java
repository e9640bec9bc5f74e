package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * Shares notes that are already on the server (ids are their server ids), posted as JSON. A
 * teacher shares to classes; a student shares either into a share folder (folder_id) or to a teacher
 * (teacher_code). Fields left null are not sent.
 */
public class GeniusNoteShareInfo {

    private String user_code;
    private List<Long> ids;
    private List<ClassesBean> classes;
    private Long folder_id;
    private String teacher_code;
    private String folder_name;

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public Long getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(Long folder_id) {
        this.folder_id = folder_id;
    }

    public String getTeacher_code() {
        return teacher_code;
    }

    public void setTeacher_code(String teacher_code) {
        this.teacher_code = teacher_code;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    /**
     * A class the notes are shared to, with the share folder of that class when there is one.
     */
    public static class ClassesBean {

        private String class_id;
        private String class_name;
        private Long folder_id;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public Long getFolder_id() {
            return folder_id;
        }

        public void setFolder_id(Long folder_id) {
            this.folder_id = folder_id;
        }
    }
}
