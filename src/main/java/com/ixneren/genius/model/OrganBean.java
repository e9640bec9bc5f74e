/*
 * Holds an organization record with its id, type, name, parent id and school fields, plus a list
 * of DeptsBean departments. All fields are public, with no accessors.
 */
package com.ixneren.genius.model;

import java.util.List;

public class OrganBean {


    public String organ_id;
    public String organ_type;
    public String organ_name;
    public String parent_organ_id;
    public String school_year_type;
    public String school_paragraph;

    /**
     * depts starts as null until something assigns a list.
     */
    public List<DeptsBean> depts;

    /**
     * The class is static, so it can be created without an OrganBean.
     */
    public static class DeptsBean {
        /**
         * dept_id : 99
         * dept_type : 3
         * dept_name : 六年级1班
         * grade : 1
         * start_year : 2004
         * end_year : 2004
         * grade_id : 2004
         */

        public String dept_id;
        /**
         * The sample shows numeric-looking values, but they are stored as strings and must be
         * parsed before use as numbers.
         */
        public String dept_type;
        public String dept_name;
        public String grade;
        public String start_year;
        public String end_year;
        public String grade_id;


    }
}
