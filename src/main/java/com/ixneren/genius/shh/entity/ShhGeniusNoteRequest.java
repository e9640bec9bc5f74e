/*
 * Describes one note to send. It holds the owner and class, the local identifiers, the caption and
 * content, the note type, the attachments, a page annotation, the sharing settings and the tags.
 * The nested groups are plain beans with public fields.
 */
package com.ixneren.genius.shh.entity;

import java.util.List;

public class ShhGeniusNoteRequest {
    public String user_code;
    public String class_id;
    public String user_name;
    public long local_id;
    public String client_local_id;

    /**
     * Boxed, so the id can stay null, unlike local_id, which is a primitive long and defaults to 0
     * when not set.
     */
    public Long id;
    public String caption;
    public String content;
    public String note_type;
    public String addition_note;
    public List<AttachesBean> attaches;
    public AnnotationBean annotation;
    public ShareBean share;
    public List<Integer> tags;

    public static class AttachesBean {

        public int index;
        public String format;
        public String url;
    }

    public static class AnnotationBean {

        public int page;
        public int line_color;
        public int line_width;
        /**
         * The page sizes are floats, while the other annotation sizes and positions are ints or
         * strings.
         */
        public float page_width;
        public float page_height;
        public int directoryPage;
        public int catalog_id;
        public String book_id;
        public String line_type;
        public String content_start_pos;
        public String coord;
    }

    public static class ShareBean {

        public int type;
        public String folder_name;
        public List<ClassesBean> classes;
        public String share_class_id;

        public static class ClassesBean {
            /**
             * Boxed, so a shared class entry may leave folder_id null.
             */
            public Long folder_id;
            public String class_id;
            public String class_name;
        }
    }
}
