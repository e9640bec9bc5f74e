/*
 * Groups items under a name, keeping the full list in books and a separate display list that stays
 * empty until resetBooks refills it from books.
 */
package com.ixneren.genius.base.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public class YearBooks<T> implements Comparable<YearBooks> {

  public String name;
  private ArrayList<T> books = new ArrayList<>();//课本列表
  private ArrayList<T> show = new ArrayList<>();//供显示使用列表

  public ArrayList<T> getBooks() {
    return books;
  }

  public YearBooks() {

  }

  public YearBooks(String name, ArrayList<T> books) {
    this.name = name;
    this.books = books;
  }

  public ArrayList<T> getShowList() {
    return show;
  }

  @Override
  public String toString() {
    return "YearBooks{" +
        "name='" + name + '\'' +
        ", books=" + books +
        '}';
  }

  /**
   * The comparison is reversed, so sorting orders by name descending, for example "2020" before
   * "2019"; a null name on either side throws NullPointerException.
   */
  @Override
  public int compareTo(@NonNull YearBooks books) {
    return books.name.compareTo(name);
  }

  /**
   * Clears show first so that repeated calls do not duplicate entries; it copies references, not
   * the items.
   */
  public void resetBooks() {
    show.clear();
    show.addAll(books);
  }


}
