/*
 * Holds one catalog entry of a book: a name, a start and an end page, a flag for whether resources
 * exist, and an int type. It is a plain mutable holder with no checks between its fields. Unlike
 * GeniusBookItem, it neither implements Serializable nor overrides equals, so two entries match
 * only when they are the same instance.
 */
package com.ixneren.genius.base.entity;

public class GeniusCatalogItemInfo {
    private String book_id;
    private String name;
    private int pageIndex;
    private int pageEndIndex;//结束页
    private boolean hasRes;//是否存在资源
    private int type;

    /**
     * Stores the arguments as given; nothing requires pageEndIndex to be at least pageIndex.
     */
    public GeniusCatalogItemInfo(String book_id, String name, int pageIndex, int pageEndIndex, boolean hasRes,int type) {
        this.book_id = book_id;
        this.name = name;
        this.pageIndex = pageIndex;
        this.pageEndIndex = pageEndIndex;
        this.hasRes = hasRes;
        this.type = type;
    }

    public GeniusCatalogItemInfo() {
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageEndIndex() {
        return pageEndIndex;
    }

    public void setPageEndIndex(int pageEndIndex) {
        this.pageEndIndex = pageEndIndex;
    }

    public boolean getHasRes() {
        return hasRes;
    }

    public void setHasRes(boolean hasRes) {
        this.hasRes = hasRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
