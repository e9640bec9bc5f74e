/*
 * Holds one composite resource row as a mutable, Serializable bean that ShhCompResItemDao maps to
 * and from SHH_COMP_RES_ITEM. When reading a cursor, the DAO either builds an instance through the
 * all-fields constructor or refills an existing one through the setters. When binding an insert or
 * update, it reads every field back through the getters. The id field is the table's primary key
 * and every other field is an ordinary column, and the constructor takes its parameters in the
 * same order as the columns.
 */
package com.ixneren.genius.shh.db.entity;

import java.io.Serializable;

/**
 * One downloadable resource of a composite (hotspot) mark on a book page, kept per resource id.
 * uuid is the book the mark belongs to, code the mark's code, and x, y, w, h its frame on a page of pw
 * by ph. page counts from 0. isDownload is 0 until the resource file has been fetched; order 1 puts a
 * resource at the head of the download queue. playTime (added with schema 3) is a media resource's
 * play time.
 */
public class ShhCompResItem implements Serializable {

    /**
     * Fixed at 1 so a serialized instance still reads back after compatible changes to the fields;
     * changing it makes older serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of SHH_COMP_RES_ITEM. An item with this left null fails the column's NOT NULL
     * rule on insert. A second item with the same id conflicts with the stored row unless the
     * insert replaces it.
     */
    private String id;
    private String uuid;
    private String name;
    private String description;
    private String resourceType;
    private String md5;
    private String url;
    private String download_url;
    private String gmtCreate;
    private String gmtModified;
    private String code;
    /**
     * The frame and page size are floats kept in REAL columns; the DAO widens them to double when
     * binding and narrows them back to float when reading, so a value such as 0.1f comes back as
     * 0.1f.
     */
    private float x;
    private float y;
    private float w;
    private float h;
    private float pw;
    private float ph;
    private String chapterLevel;
    private int page;
    private int order;
    private int isDownload;
    private long playTime;

    /**
     * Takes the values in column order, id at position 0 through playTime at 21, so
     * ShhCompResItemDao.readEntity can pass cursor columns straight through. Adding or reordering
     * a parameter needs the same change there and in the DAO's Properties and bindValues.
     */
    public ShhCompResItem(String id, String uuid, String name, String description, String resourceType, String md5, String url, String download_url, String gmtCreate, String gmtModified, String code, float x, float y, float w, float h, float pw, float ph, String chapterLevel, int page, int order, int isDownload, long playTime) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.resourceType = resourceType;
        this.md5 = md5;
        this.url = url;
        this.download_url = download_url;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
        this.code = code;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.pw = pw;
        this.ph = ph;
        this.chapterLevel = chapterLevel;
        this.page = page;
        this.order = order;
        this.isDownload = isDownload;
        this.playTime = playTime;
    }

    /**
     * Leaves every field at its default (null, 0 or 0f), for code that fills an item field by
     * field through the setters.
     */
    public ShhCompResItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public float getPw() {
        return pw;
    }

    public void setPw(float pw) {
        this.pw = pw;
    }

    public float getPh() {
        return ph;
    }

    public void setPh(float ph) {
        this.ph = ph;
    }

    public String getChapterLevel() {
        return chapterLevel;
    }

    public void setChapterLevel(String chapterLevel) {
        this.chapterLevel = chapterLevel;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
