/*
 * Holds one page extra as plain fields with getters and setters and no logic of its own. Its
 * position and size have meaning only together with the page size stored beside them, so a reader
 * should take all six from the same instance.
 */
package com.ixneren.genius.model;

/**
 * An extra resource placed on a book page: an icon at x, y with size w by h on a page of pageWidth
 * by pageHeight, which opens act_url when tapped. page counts from 1.
 */
public class GeniusExtrasInfo {

    private String book_id;
    private int page;
    /**
     * Size of the page that x, y, w and h were measured on; nothing here checks that the icon's
     * box fits inside it or that either value is above zero.
     */
    private int pageWidth;
    private int pageHeight;
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * Strings stay null until set, as only the implicit no-argument constructor exists and it
     * fills nothing.
     */
    private String icon_url;
    private String act_url;
    private String type;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getPage() {
        return page;
    }

    /**
     * Any int is kept, including zero, which falls outside pages counted from 1.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
