/*
 * Holds one catalog entry of a book: the owning book's uuid, a title, two codes, a nesting level,
 * a resource flag and two page ranges, one under start/end and one under pdf_start/pdf_end. It is
 * a plain Serializable value with no equals override, so two entries with the same fields are
 * still different objects to equals.
 */
package com.ixneren.genius.shh.db.entity;

import java.io.Serializable;

public class ShhCatalogItem implements Serializable{

    /**
     * A fixed UID lets serialized entries be read back while the fields stay compatible. Changing
     * it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -4736624927212803015L;

    private String book_uuid;

    private String title;

    private String code;

    private String level_code;

    /**
     * The class does not relate this range to the pdf_ range or check that start comes before end.
     * Both pairs are stored exactly as given.
     */
    private int start_page;

    private int end_page;

    private int pdf_start_page;

    private int pdf_end_page;

    private int level;

    private boolean hasRes;

    /**
     * Arguments follow the field declaration order, book_uuid through hasRes.
     */
    public ShhCatalogItem(String book_uuid, String title, String code, String level_code, int start_page, int end_page, int pdf_start_page, int pdf_end_page, int level, boolean hasRes) {
        this.book_uuid = book_uuid;
        this.title = title;
        this.code = code;
        this.level_code = level_code;
        this.start_page = start_page;
        this.end_page = end_page;
        this.pdf_start_page = pdf_start_page;
        this.pdf_end_page = pdf_end_page;
        this.level = level;
        this.hasRes = hasRes;
    }

    /**
     * Leaves the strings null, the ints 0 and hasRes false until the setters run.
     */
    public ShhCatalogItem() {
    }

    public String getBook_uuid() {
        return book_uuid;
    }

    public void setBook_uuid(String book_uuid) {
        this.book_uuid = book_uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStart_page() {
        return start_page;
    }

    public void setStart_page(int start_page) {
        this.start_page = start_page;
    }

    public int getEnd_page() {
        return end_page;
    }

    public void setEnd_page(int end_page) {
        this.end_page = end_page;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A boolean getter named with get rather than is, matching the field name hasRes.
     */
    public boolean getHasRes() {
        return hasRes;
    }

    public void setHasRes(boolean hasRes) {
        this.hasRes = hasRes;
    }

    public String getLevel_code() {
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public int getPdf_start_page() {
        return pdf_start_page;
    }

    public void setPdf_start_page(int pdf_start_page) {
        this.pdf_start_page = pdf_start_page;
    }

    public int getPdf_end_page() {
        return pdf_end_page;
    }

    public void setPdf_end_page(int pdf_end_page) {
        this.pdf_end_page = pdf_end_page;
    }

    @Override
    public String toString() {
        return "ShhCatalogItem{" +
                "book_uuid='" + book_uuid + '\'' +
                ", title='" + title + '\'' +
                ", code='" + code + '\'' +
                ", level_code='" + level_code + '\'' +
                ", start_page=" + start_page +
                ", end_page=" + end_page +
                ", pdf_start_page=" + pdf_start_page +
                ", pdf_end_page=" + pdf_end_page +
                ", level=" + level +
                ", hasRes=" + hasRes +
                '}';
    }
}
