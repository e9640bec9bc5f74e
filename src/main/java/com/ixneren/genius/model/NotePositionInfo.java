package com.ixneren.genius.model;

/**
 * Where a note sits on its page, sent to the server as JSON: left, top, width and height, each
 * as text.
 */
public class NotePositionInfo {

    private String x;
    private String y;
    private String w;
    private String h;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
