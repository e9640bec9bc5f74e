package com.ixneren.genius.base.entity.response;

import java.util.List;

/**
 * The server's list of notes (the "data" of the note list and share requests), parsed by Gson,
 * so the field names are the JSON keys. When the list is itself a share folder, id, caption and
 * end_time describe it. A paged list gives next_offset_time to ask for the next page with, and
 * has_more while more pages follow.
 */
public class NoteInfoResponse {

    private long id;
    private String caption;
    private String end_time;
    private boolean isFolder;
    private String next_offset_time;
    private boolean has_more;
    private List<DataModel> annotations;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public String getNext_offset_time() {
        return next_offset_time;
    }

    public void setNext_offset_time(String next_offset_time) {
        this.next_offset_time = next_offset_time;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<DataModel> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<DataModel> annotations) {
        this.annotations = annotations;
    }

    /**
     * One entry of the list: a note, or a share folder (isFolder) holding notes in annotations. For a
     * note, id is its server id and share_id the id of its share; client_local_id is the guid the note
     * had when it was uploaded. For a folder, caption is its name, end_time when it expires, and
     * student_count/share_student_count how many students it was given to and how many shared back.
     */
    public static class DataModel {

        private long id;
        private long share_id;
        private String client_local_id;
        private String user_code;
        private String user_name;
        private String class_id;
        private Clazz clazz;
        private String note_type;
        private String content;
        private String addition_note;
        private String coord;
        private String caption;
        private String insert_time;
        private String end_time;
        private boolean isFolder;
        private int student_count;
        private int share_student_count;
        private AnnotationInner annotation;
        private List<Attach> attaches;
        private List<Tag> tag_models;
        private List<DataModel> annotations;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getShare_id() {
            return share_id;
        }

        public void setShare_id(long share_id) {
            this.share_id = share_id;
        }

        public String getClient_local_id() {
            return client_local_id;
        }

        public void setClient_local_id(String client_local_id) {
            this.client_local_id = client_local_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public Clazz getClazz() {
            return clazz;
        }

        public void setClazz(Clazz clazz) {
            this.clazz = clazz;
        }

        public String getNote_type() {
            return note_type;
        }

        public void setNote_type(String note_type) {
            this.note_type = note_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddition_note() {
            return addition_note;
        }

        public void setAddition_note(String addition_note) {
            this.addition_note = addition_note;
        }

        public String getCoord() {
            return coord;
        }

        public void setCoord(String coord) {
            this.coord = coord;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public boolean isFolder() {
            return isFolder;
        }

        public void setFolder(boolean isFolder) {
            this.isFolder = isFolder;
        }

        public int getStudent_count() {
            return student_count;
        }

        public void setStudent_count(int student_count) {
            this.student_count = student_count;
        }

        public int getShare_student_count() {
            return share_student_count;
        }

        public void setShare_student_count(int share_student_count) {
            this.share_student_count = share_student_count;
        }

        public AnnotationInner getAnnotation() {
            return annotation;
        }

        public void setAnnotation(AnnotationInner annotation) {
            this.annotation = annotation;
        }

        public List<Attach> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<Attach> attaches) {
            this.attaches = attaches;
        }

        public List<Tag> getTag_models() {
            return tag_models;
        }

        public void setTag_models(List<Tag> tag_models) {
            this.tag_models = tag_models;
        }

        public List<DataModel> getAnnotations() {
            return annotations;
        }

        public void setAnnotations(List<DataModel> annotations) {
            this.annotations = annotations;
        }
    }

    /**
     * Where the note sits: its book and page, when it was made, and for a line note the line's
     * colour index, width and type.
     */
    public static class AnnotationInner {

        private String book_id;
        private int page;
        private String insert_time;
        private int line_color;
        private int line_width;
        private String line_type;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public int getLine_color() {
            return line_color;
        }

        public void setLine_color(int line_color) {
            this.line_color = line_color;
        }

        public int getLine_width() {
            return line_width;
        }

        public void setLine_width(int line_width) {
            this.line_width = line_width;
        }

        public String getLine_type() {
            return line_type;
        }

        public void setLine_type(String line_type) {
            this.line_type = line_type;
        }
    }

    /**
     * A file attached to a note.
     */
    public static class Attach {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A label put on a note.
     */
    public static class Tag {

        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * The class a note was shared in.
     */
    public static class Clazz {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
