/*
 * Plain data holder for filtering a note query by user, time range, keyword, classes, tags and
 * note type, with ps limiting the count. Public field names follow the snake_case keys in the
 * sample comment below.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

public class GeniusNoteQueryInfo {


    /**
     * user_type : teacher/student/guest
     * user_code :
     * offset_time :
     * start_time : 2018-01-01
     * end_time : 2018-08-01
     * keyword : 关键词
     * ps : 30
     * class_ids : ["8b4e6bfaa0bea59146662c4e74b3926a"]
     * tags : [1,2]
     * note_type : ["gen_note","hand_note"]
     */

    public String user_type;
    public String user_code;
    public String offset_time;
    public String start_time;
    public String end_time;
    /**
     * Starts at 30, the same value shown in the sample, so a query built without touching ps still
     * carries that count.
     */
    public int ps = 30;
    public String keyword;
    public List<String> class_ids;
    public List<Integer> tags;
    public List<String> note_type;

    @Override
    public String toString() {
        // Prints only the scalar fields; class_ids, tags and note_type are left out of the text.
        return "GeniusNoteQueryInfo{" +
                "user_type='" + user_type + '\'' +
                ", user_code='" + user_code + '\'' +
                ", offset_time='" + offset_time + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", ps=" + ps +
                ", keyword='" + keyword + '\'' +
                '}';
    }
}
