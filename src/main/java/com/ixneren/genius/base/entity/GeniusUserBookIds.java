/*
 * Holds one user's book id lists split three ways: current books, history books, and those moved
 * from history to current. Each list starts empty, the four-argument constructor replaces all
 * three with the caller's lists, and the getters return the live lists, so edits made through them
 * change this object.
 */
package com.ixneren.genius.base.entity;

import java.util.ArrayList;
import java.util.Arrays;

public class GeniusUserBookIds {

  private String uid;
  ArrayList<String> fromHistoryToCurrentBooks = new ArrayList<>();
  ArrayList<String> currentBooks = new ArrayList<>();
  ArrayList<String> historyBooks = new ArrayList<>();


  public GeniusUserBookIds(String uid) {
    this.uid = uid;
  }

  private GeniusUserBookIds() {

  }

  /**
   * Stores the given lists by reference; passing null for any of them makes toString throw
   * NullPointerException, since it calls toArray on each.
   */
  public GeniusUserBookIds(String uid, ArrayList<String> fromHistoryToCurrentBooks, ArrayList<String> currentBooks, ArrayList<String> historyBooks) {
    this.uid = uid;
    this.fromHistoryToCurrentBooks = fromHistoryToCurrentBooks;
    this.currentBooks = currentBooks;
    this.historyBooks = historyBooks;
  }


  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public ArrayList<String> getFromHistoryToCurrentBooks() {
    return fromHistoryToCurrentBooks;
  }

  public void setFromHistoryToCurrentBooks(ArrayList<String> fromHistoryToCurrentBooks) {
    this.fromHistoryToCurrentBooks = fromHistoryToCurrentBooks;
  }

  /**
   * Lists current books first, then history, then the moved books, which differs from the field
   * order.
   */
  @Override
  public String toString() {
    return "ShhBookIds{" +
        "uid='" + uid + '\'' +
        ", currentBooks=" + Arrays.toString(currentBooks.toArray()) +
        ", historyBooks=" + Arrays.toString(historyBooks.toArray()) +
        ", fromHistoryToCurrentBooks=" + Arrays.toString(fromHistoryToCurrentBooks.toArray()) +
        '}';
  }

  public ArrayList<String> getCurrentBooks() {
    return currentBooks;
  }

  public void setCurrentBooks(ArrayList<String> currentBooks) {
    this.currentBooks = currentBooks;
  }

  public ArrayList<String> getHistoryBooks() {
    return historyBooks;
  }

  public void setHistoryBooks(ArrayList<String> historyBooks) {
    this.historyBooks = historyBooks;
  }
}
