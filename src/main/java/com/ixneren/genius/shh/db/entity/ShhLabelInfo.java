/*
 * Holds one label tied to a book by bookId: its text, an int type, a local id and a server id, two
 * use counts and three public flags. Labels compare equal only by server id, so two objects with
 * the same text but no server id stay distinct.
 */
package com.ixneren.genius.shh.db.entity;

public class ShhLabelInfo extends BaseLabelInfo{

    private String bookId;

    private String labelContent;

    private int type;

    /**
     * A boxed Long, so either id can be null. equals reads only labelServerId and ignores labelId.
     */
    private Long labelId;

    private Long labelServerId;

    /**
     * Two separate counts that the class keeps apart. Nothing here adds one into the other.
     */
    private int use_count;

    private int local_use_count;

    /**
     * Sets the seven data fields in declaration order. The three flags are left false.
     */
    public ShhLabelInfo(String bookId, String labelContent, int type, Long labelId, Long labelServerId, int use_count, int local_use_count) {
        this.bookId = bookId;
        this.labelContent = labelContent;
        this.type = type;
        this.labelId = labelId;
        this.labelServerId = labelServerId;
        this.use_count = use_count;
        this.local_use_count = local_use_count;
    }

    public ShhLabelInfo() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Long getLabelServerId() {
        return labelServerId;
    }

    public void setLabelServerId(Long labelServerId) {
        this.labelServerId = labelServerId;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public int getLocal_use_count() {
        return local_use_count;
    }

    public void setLocal_use_count(int local_use_count) {
        this.local_use_count = local_use_count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isAddToCurrentNote() {
        return isAddToCurrentNote;
    }

    public void setAddToCurrentNote(boolean addToCurrentNote) {
        isAddToCurrentNote = addToCurrentNote;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * Public and also wrapped by accessors, so they can be changed either way. No constructor sets
     * them, and equals does not read them.
     */
    public boolean isSelect;

    public boolean isAddToCurrentNote;

    public boolean isEditable;

    @Override
    public boolean equals(Object obj) {
        // Labels match only when both carry a non-null labelServerId with the same value, compared
        // by Long.equals. A label without a server id matches only itself, so list lookups find
        // it only as the same instance.
        if (this == obj) return true;
        boolean equals = false;
        if(obj != null) {
            // instanceof also admits subclasses of ShhLabelInfo.
            if(obj instanceof ShhLabelInfo) {
                if(((ShhLabelInfo)obj).getLabelServerId() != null && labelServerId != null) {
                    if(((ShhLabelInfo)obj).getLabelServerId().equals(labelServerId)) {
                        equals = true;
                    }
                }
            }
        }
        return equals;
    }
}
