/*
 * Holds the data of one upload-and-share post in three parts: the sender and target (ShareBean),
 * the share folder to create for each class (FolderBean with its own ClassesBean list), and the
 * notes themselves (annotations). Nothing is computed or checked here, so a caller fills each part
 * through its setter, and every getter returns exactly what was set, or null.
 */
package com.ixneren.genius.shh.entity;

import java.util.List;

/**
 * Uploads local notes and shares them in one post (JSON). user_type is "student" or "teacher".
 */
public class ShhGeniusNoteShareRequest {

    private String user_type;
    private ShareBean share;
    private FolderBean folder;
    /**
     * Each entry is a full ShhGeniusNoteRequest, since these notes are uploaded in this same post
     * and have no server ids yet.
     */
    private List<ShhGeniusNoteRequest> annotations;

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public FolderBean getFolder() {
        return folder;
    }

    public void setFolder(FolderBean folder) {
        this.folder = folder;
    }

    public List<ShhGeniusNoteRequest> getAnnotations() {
        return annotations;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list also change this
     * request.
     */
    public void setAnnotations(List<ShhGeniusNoteRequest> annotations) {
        this.annotations = annotations;
    }

    /**
     * Who shares and where to: a student's share folder or teacher.
     */
    public static class ShareBean {

        private String user_code;
        private String school_id;
        private String share_class_id;
        /**
         * A String here, while ShhGeniusNoteShareInfo keeps folder_id as a Long, so a value
         * carried from one to the other must be converted.
         */
        private String folder_id;
        private String teacher_code;

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getShare_class_id() {
            return share_class_id;
        }

        public void setShare_class_id(String share_class_id) {
            this.share_class_id = share_class_id;
        }

        public String getFolder_id() {
            return folder_id;
        }

        public void setFolder_id(String folder_id) {
            this.folder_id = folder_id;
        }

        public String getTeacher_code() {
            return teacher_code;
        }

        public void setTeacher_code(String teacher_code) {
            this.teacher_code = teacher_code;
        }
    }

    /**
     * The share folder a teacher creates for the shared notes, one per class. A student's request
     * carries it empty.
     */
    public static class FolderBean {

        private String book_id;
        private String user_code;
        private String type;
        private String name;
        /**
         * Holds the ClassesBean nested in this class, not ShhGeniusNoteShareInfo.ClassesBean. The
         * two types share a simple name but are distinct, so a list of one cannot be passed as a
         * list of the other.
         */
        private List<ClassesBean> classes;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }
    }

    /**
     * A class the folder is made for.
     */
    public static class ClassesBean {

        /**
         * Unlike ShhGeniusNoteShareInfo.ClassesBean, this one has no folder_id, because here the
         * folder is still to be made.
         */
        private String class_id;
        private String class_name;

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
    }
}
