/*
 * Plain data holder for one note as the snake_case keys in the sample describe it. It carries the
 * owner, the text, and tag ids, plus three nested parts. ShareBean names the classes and folder it
 * goes to. AnnotationBean places it on a page of a book with line style. AttachesBean lists the
 * attached files.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

public class GeniusNoteRequest {

    /**
     * id : 1
     * user_code :
     * user_name : 学生/家长/老师
     * content : 笔记内容
     * caption : 标题（可选）
     * class_id : 4b73c5e6779ac7eea37822360f6b7e03
     * note_type : gen_note/eng_note
     * addition_note : 补充笔记（可选）
     * tags : [1,2,3]
     * share : {"type":2,"classes":[{"class_id":"","class_name":"","folder_id"1"}],"folder_name":""}
     * annotation : {"book_id":"","catalog_id":"1","coord":"","page":1,"page_width":600,"page_height":400}
     */

    public Long id;
    public String user_code;
    public String user_name;
    public String content;
    public String caption;
    public String class_id;
    public String note_type;
    public String addition_note;
    public ShareBean share;
    public AnnotationBean annotation;
    /**
     * A primitive long, so it reads 0 when never set, while the boxed id above can stay null.
     */
    public long local_id;

    public List<AttachesBean> attaches;

    public List<Integer> tags;

    /**
     * The sample shows type 2 with a list of target classes, each of which may carry its own
     * folder_id.
     */
    public static class ShareBean {
        /**
         * type : 2
         * classes : [{"class_id":"","class_name":"","folder_id"1"}]
         * folder_name :
         */

        public int type;
        public String folder_name;
        public List<ClassesBean> classes;

        public static class ClassesBean {
            /**
             * class_id :
             * class_name :
             * folder_id"1"
             */

            public String class_id;
            public String class_name;
            /**
             * Boxed, so an entry without a folder keeps null rather than 0.
             */
            public Long folder_id;
        }
    }

    /**
     * Ties the note to a spot on a page: the sample has page 1 of a 600 by 400 page, with coord
     * giving the position on it.
     */
    public static class AnnotationBean {
        /**
         * book_id :
         * catalog_id : 1
         * coord :
         * page : 1
         * page_width : 600
         * page_height : 400
         */

        public String book_id;
        public int catalog_id;
        public String coord;
        public int page;
        /**
         * Floats, so page sizes such as 600 and 400 are kept as given and fractional sizes are not
         * cut off.
         */
        public float page_width;
        public float page_height;
        // 划线类型
        public String line_type;
        // 划线颜色
        public int line_color;
        // 划线线宽
        public int line_width;

        /**
         * Added beyond the fields in the sample above, like the three line settings.
         */
        public String content_start_pos;
    }

    public static class AttachesBean {
        /**
         * format : image/png
         * index : 0
         * url :
         */

        public String format;
        /**
         * Order of the attachment in the list, 0 for the first in the sample.
         */
        public int index;
        public String url;
    }
}
