package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * Reports several books in one post: one UploadBookInfoRequest per book, sent as the JSON list
 * "books".
 */
public class BatchUploadBookInfoRequest {

    private List<UploadBookInfoRequest> books;

    public List<UploadBookInfoRequest> getBooks() {
        return books;
    }

    public void setBooks(List<UploadBookInfoRequest> books) {
        this.books = books;
    }
}
