/*
 * Holds one label tied to a book and extends BaseLabelInfo. It records the label text, an int
 * type, a local key and a server key, server and local use counts, and flags for editing, status
 * and membership in the current note. The overridden accessors read and write fields declared in
 * this class, and the public flags can also be written directly, bypassing those accessors.
 */
package com.ixneren.genius.base.entity;

import com.ixneren.genius.shh.db.entity.BaseLabelInfo;

public class GeniusLabelInfo extends BaseLabelInfo {
    private String bookId;
    private String labelContent;
    private int type;
    /**
     * Boxed Long, so it may be null; getLabelId returns it unchanged.
     */
    private Long labelId;//本地SQLite 的主键
    /**
     * Public flag with no accessor in this class; toString prints it, and both constructors leave
     * it false.
     */
    public boolean status;
    public boolean isEditable;//标签是否在编辑状态
    private Long labelServerId;//服务器的主键ID
    private int use_count;//服务器使用次数
    private int local_use_count;//本地使用次数
    /**
     * Public, and also reached through isAddToCurrentNote and setAddToCurrentNote; toString does
     * not print it.
     */
    public boolean isAddToCurrentNote;

    /**
     * Leaves status, isEditable and isAddToCurrentNote at false; labelId and labelServerId may be
     * passed as null.
     */
    public GeniusLabelInfo(String bookId, String labelContent, int type, Long labelId, Long labelServerId, int use_count, int local_use_count) {
        this.bookId = bookId;
        this.labelContent = labelContent;
        this.type = type;
        this.labelId = labelId;
        this.labelServerId = labelServerId;
        this.use_count = use_count;
        this.local_use_count = local_use_count;
    }

    public GeniusLabelInfo() {
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public String getLabelContent() {
        return labelContent;
    }

    @Override
    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Long getLabelId() {
        return labelId;
    }

    @Override
    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    @Override
    public Long getLabelServerId() {
        return labelServerId;
    }

    @Override
    public void setLabelServerId(Long labelServerId) {
        this.labelServerId = labelServerId;
    }

    @Override
    public int getUse_count() {
        return use_count;
    }

    @Override
    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    @Override
    public int getLocal_use_count() {
        return local_use_count;
    }

    @Override
    public void setLocal_use_count(int local_use_count) {
        this.local_use_count = local_use_count;
    }

    @Override
    public boolean isAddToCurrentNote() {
        return isAddToCurrentNote;
    }

    @Override
    public void setAddToCurrentNote(boolean addToCurrentNote) {
        isAddToCurrentNote = addToCurrentNote;
    }

    @Override
    public boolean isEditable() {
        return isEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public String toString() {
        return "GeniusLabelInfo{" +
                "bookId='" + bookId + '\'' +
                ", labelContent='" + labelContent + '\'' +
                ", type=" + type +
                ", labelId=" + labelId +
                ", status=" + status +
                ", isEditable=" + isEditable +
                ", labelServerId=" + labelServerId +
                ", use_count=" + use_count +
                ", local_use_count=" + local_use_count +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Labels are equal only when both have a non-null labelServerId and the ids match. A label
        // without a server id equals only itself, so List.contains, indexOf and
        // remove find it only as the same instance. labelId, content and counts are ignored.
        if (this == obj) return true;
        if (obj != null && obj instanceof GeniusLabelInfo) {
            GeniusLabelInfo info = (GeniusLabelInfo) obj;
            // Long.equals compares values, not references: server ids of 5L held in two separate
            // Long objects still match, which == on the boxed values would not guarantee.
            if (info.getLabelServerId() != null && this.labelServerId != null)
                return info.getLabelServerId().equals(this.labelServerId);
        }
        return false;

    }
}
