/*
 * Holds one tag record: the book id, tag name, version, use count and a numeric tag id, each with
 * a plain getter and setter.
 */
package com.ixneren.genius.model;

public class Label {


    /**
     * book_id : xyz
     * tag_name : 标签1
     * version : 0
     * use_count : 0
     */

    private String book_id;
    /**
     * The field names keep the underscore spelling of the keys in the sample above.
     */
    private String tag_name;
    private int version;
    private int use_count;
    /**
     * tag_id does not appear in the sample above, and it is a long while the two counters are
     * ints.
     */
    private long tag_id;

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }
}
