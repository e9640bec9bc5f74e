/*
 * Per-user record of book id lists: current books, all books and current complex books, plus a
 * last-update time kept as a string. The uid constructor and the no-argument constructor keep the
 * empty lists from the field initialisers, while the full constructor and the setters store
 * whatever lists they get, so a null argument leaves that list null. The getters return the held
 * list objects themselves, so changes made through them change this record.
 */
package com.ixneren.genius.shh.db.entity;

import java.util.ArrayList;
import java.util.LinkedList;

public class ShhBookIds {
    private String uid;
    private String lastUpdateTime;
    /**
     * Starts as an empty LinkedList, so a record from the shorter constructors never has a null
     * list here.
     */
    private LinkedList<String> currentBooks = new LinkedList<>();
    private ArrayList<String> allBooks = new ArrayList<>();
    private LinkedList<String> currentComplexBooks = new LinkedList<>();

    public ShhBookIds(String uid) {
        this.uid = uid;
    }

    /**
     * Each list argument replaces the empty initial list, including when it is null.
     */
    public ShhBookIds(String uid, String lastUpdateTime, LinkedList<String> currentBooks, ArrayList<String> allBooks, LinkedList<String> currentComplexBooks) {
        this.uid = uid;
        this.lastUpdateTime = lastUpdateTime;
        this.currentBooks = currentBooks;
        this.allBooks = allBooks;
        this.currentComplexBooks = currentComplexBooks;
    }

    /**
     * Leaves uid and lastUpdateTime null while the three lists stay empty.
     */
    public ShhBookIds() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public LinkedList<String> getCurrentBooks() {
        return currentBooks;
    }

    public void setCurrentBooks(LinkedList<String> currentBooks) {
        this.currentBooks = currentBooks;
    }

    public ArrayList<String> getAllBooks() {
        return allBooks;
    }

    /**
     * The parameter is named userHistoryBooks, but it replaces allBooks.
     */
    public void setAllBooks(ArrayList<String> userHistoryBooks) {
        this.allBooks = userHistoryBooks;
    }

    public LinkedList<String> getCurrentComplexBooks() {
        return currentComplexBooks;
    }

    public void setCurrentComplexBooks(LinkedList<String> currentComplexBooks) {
        this.currentComplexBooks = currentComplexBooks;
    }
}
