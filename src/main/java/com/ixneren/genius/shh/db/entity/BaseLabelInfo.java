/*
 * Abstract contract for a label record: a local id and a server id as nullable Long, an int type,
 * text content, the owning book id, two use counters, and editable and add-to-current-note flags.
 * It declares only abstract accessors and no fields, so each subclass decides how the values are
 * stored.
 */
package com.ixneren.genius.shh.db.entity;

public abstract class BaseLabelInfo {
    /**
     * Both ids are boxed Long, so either may be null; unboxing without a check can throw.
     */
    public abstract Long getLabelId();

    public abstract void setLabelId(Long labelId);

    public abstract Long getLabelServerId();

    public abstract void setLabelServerId(Long labelServerId);

    public abstract int getType();

    public abstract void setType(int type);

    public abstract String getLabelContent();

    public abstract void setLabelContent(String labelContent);

    public abstract String getBookId();

    public abstract void setBookId(String bookId);

    /**
     * Two separate counters are kept, use_count and local_use_count, each with its own getter and
     * setter.
     */
    public abstract int getUse_count();

    public abstract void setUse_count(int use_count);

    public abstract int getLocal_use_count();

    public abstract void setLocal_use_count(int local_use_count);

    public abstract boolean isEditable();

    public abstract void setEditable(boolean editable);

    public abstract boolean isAddToCurrentNote();

    public abstract void setAddToCurrentNote(boolean addToCurrentNote);
}
