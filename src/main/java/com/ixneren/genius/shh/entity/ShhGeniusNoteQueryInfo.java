/*
 * Holds the filters for a note query: who asks, which school and classes, a time window with an
 * offset, the page size, a keyword, the note types and the tags.
 */
package com.ixneren.genius.shh.entity;

import java.util.List;

public class ShhGeniusNoteQueryInfo {

    public String user_type;
    public String user_code;
    public String school_id;
    public List<String> class_ids;
    public String offset_time;
    public String start_time;
    public String end_time;
    /**
     * The page size is 30 unless the caller sets another value.
     */
    public int ps = 30;
    public String keyword;
    public List<String> note_type;
    public List<Integer> tags;

    /**
     * Leaves out school_id, class_ids, note_type and tags, so logs of this object never show those
     * filters.
     */
    @Override
    public String toString() {
        return "ShhGeniusNoteQueryInfo{" +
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
