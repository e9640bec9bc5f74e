package com.ixneren.genius.model;

/**
 * One air-class (online lesson) entry of a book page, as the air-class list shows it: title,
 * description and icon, the link it opens (act), and the page it belongs to. page counts from 1;
 * logic_page is the page number printed in the book.
 */
public class AirClassBean implements Cloneable {

    private String book_id;
    private int page;
    private String logic_page;
    private String title;
    private String description;
    private String icon_url;
    private String act;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getLogic_page() {
        return logic_page;
    }

    public void setLogic_page(String logic_page) {
        this.logic_page = logic_page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    /**
     * A copy of this entry, or null if it cannot be copied. All fields are plain values, so the
     * shallow copy shares nothing that can change.
     */
    public AirClassBean getCloneData() {
        try {
            return (AirClassBean) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

}
