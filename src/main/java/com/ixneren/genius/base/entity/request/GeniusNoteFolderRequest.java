/*
 * Plain data holder for a note folder: its public fields are named in snake_case to match the JSON
 * keys in the sample below, and its nested ClassesBean lists the classes the folder is tied to.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

public class GeniusNoteFolderRequest {

    /**
     * user_code :
     * name : Java8新特性
     * book_id : 10248
     * type : second
     * expire_date :
     * classes : [{"class_id":"5231491c85f3a62c5e8dfcd587b347ab"}]
     */

    public String user_code;
    public String name;
    public String book_id;
    public String type;
    public String expire_date;
    /**
     * The sample gives each entry only a class_id, so class_name may stay null there.
     */
    public List<ClassesBean> classes;

    public static class ClassesBean {
        /**
         * class_id : 5231491c85f3a62c5e8dfcd587b347ab
         * class_name : 123
         */

        public String class_id;
        public String class_name;
    }
}
