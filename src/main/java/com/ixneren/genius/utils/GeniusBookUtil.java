package com.ixneren.genius.utils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.constant.GeniusConstant;

import java.io.File;

/**
 * The book open in the reader and the local paths of a book's files. Each book has its own folder
 * under the books folder, named by its book_id.
 */
public class GeniusBookUtil {

    /**
     * 当前教材; null while no book is open.
     */
    public static GeniusBookItem currentBookItem;

    public static String transformBookFolder(GeniusBookItem bookItem) {
        return GeniusConstant.LocalPath.LOCAL_BOOKS_FOLDER + File.separator + bookItem.getBook_id();
    }

    /**
     * The downloaded book file: its file_name inside the book's folder.
     */
    public static String transformBookPath(GeniusBookItem bookItem) {
        return transformBookFolder(bookItem) + File.separator + bookItem.getFile_name();
    }

    /**
     * Gives <book folder>/resources/<book_id>/attachments/ with a trailing separator, ready for a
     * file name.
     */
    public static String getResourceFileDirPath(GeniusBookItem bookItem) {
        return transformBookFolder(bookItem) + File.separator + GeniusConstant.BOOKS_RES_FOLDER
                + File.separator + bookItem.getBook_id() + File.separator
                + GeniusConstant.BOOK_ATTACHMENTS_FOLDER + File.separator;
    }
}
