/*
 * Carries the fields sent to create a note folder: its name, owner, expiry, type, book and school,
 * plus the classes it covers.
 */
package com.ixneren.genius.shh.entity;

import java.util.List;

public class ShhGeniusNoteFolderRequest {

    public String name;
    public String user_code;
    public String expire_date;
    public String type;
    public String book_id;
    public String school_id;
    public List<ClassesBean> classes;

    public static class ClassesBean {

        public String class_id;
        public String class_name;
    }
}
