/*
 * Holds one book record as five strings, including JSON text of URLs that this class stores
 * without parsing.
 */
package com.ixneren.genius.base.entity;

public class Record {
  /**
   * The fields are public, so they can be read or changed directly as well as through the getters
   * and setters.
   */
  public String bookId;
  public String bookDigit;
  public String bookNumber;
  public String urlsJson;
  public String token;

  public Record(String bookId, String bookDigit, String bookNumber, String urlsJson, String token) {
    this.bookId = bookId;
    this.bookDigit = bookDigit;
    this.bookNumber = bookNumber;
    this.urlsJson = urlsJson;
    this.token = token;
  }

  /**
   * Leaves all five fields null until they are set.
   */
  public Record() {

  }

  public String getBookId() {
    return bookId;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public String getBookDigit() {
    return bookDigit;
  }

  public void setBookDigit(String bookDigit) {
    this.bookDigit = bookDigit;
  }

  public String getBookNumber() {
    return bookNumber;
  }

  public void setBookNumber(String bookNumber) {
    this.bookNumber = bookNumber;
  }

  public String getUrlsJson() {
    return urlsJson;
  }

  public void setUrlsJson(String urlsJson) {
    this.urlsJson = urlsJson;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
