/*
 * Describes one book record: text metadata, download addresses, a list of Extra entries, a
 * per-page ResourcesBean tree, and a ContentsBean tree of chapters, sub-items and attachments.
 * Instances are Serializable, and each nested class carries its own fixed serialVersionUID.
 * Identity follows book_id through equals and hashCode, while compareTo orders by book_full_name,
 * so sorting and equality look at different fields. The file path is not stored; it is computed on
 * each call by GeniusBookUtil.transformBookPath from this item. Accessors do no validation, any
 * field may be null, and lists are kept by reference.
 */
package com.ixneren.genius.base.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixneren.genius.utils.GeniusBookUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeniusBookItem implements Serializable, Comparable<GeniusBookItem> {

    /**
     * Fixed stream version id: while this value stays the same, a stream written before a field
     * was added or removed still deserializes, and absent fields are left at their defaults.
     */
    private static final long serialVersionUID = -8399334843366047038L;
    private String book_id;
    private String book_full_name;
    private String book_short_name;
    private String author;
    private String subject;
    private String decodedPath;
    private String apply_grade;
    private String grade;
    private String school_term;
    private String school_year;
    private String school_year_term;
    private String year;
    private String cover_download_url;
    private String book_download_url;
    private String md5;
    private String is_used;
    private String file_name;
    private String update_time;
    /**
     * Entries of the inner class Extra; each one is bound to an enclosing GeniusBookItem instance.
     */
    private ArrayList<GeniusBookItem.Extra> extras;
    private ResourcesBean resources;
    private String textbook_type;
    /**
     * Public, and also reached through getBody_start_page and setBody_start_page; both paths touch
     * the same field, and an item built with the no-argument constructor starts at 0.
     */
    public int body_start_page;
    /**
     * Top level of the chapter tree: each ContentsBean holds a page range and its own SubItemBean
     * list, which in turn holds AttachmentsBean entries.
     */
    private ArrayList<ContentsBean> contents;

    /**
     * Set apart from the constructor; getDecodedPath reads it back through string conversion.
     */
    public void setDecodedPath(String decodedPath) {
        this.decodedPath = decodedPath;
    }

    /**
     * Public flag that getCurrent and setCurrent also read and write; it defaults to false and is
     * not printed by toString.
     */
    public boolean current;

    public GeniusBookItem() {
    }

    /**
     * Copies each argument into the matching field with no checks, and keeps the extras and
     * contents lists as the caller's own references, so later changes to those lists show through
     * this item. The argument order differs from the field order (current and body_start_page come
     * fourth and fifth), so callers must follow this signature.
     */
    public GeniusBookItem(String book_id, String book_full_name, String book_short_name, boolean current, int body_start_page, String author, String subject, String apply_grade, String grade, String school_term, String school_year, String school_year_term, String year, String cover_download_url, String book_download_url, String md5, String is_used, String file_name, String update_time, ArrayList<Extra> extras, String decodedPath, ResourcesBean resources, String textbook_type, ArrayList<ContentsBean> contents) {
        this.book_id = book_id;
        this.book_full_name = book_full_name;
        this.book_short_name = book_short_name;
        this.current = current;
        this.body_start_page = body_start_page;
        this.author = author;
        this.subject = subject;
        this.apply_grade = apply_grade;
        this.grade = grade;
        this.school_term = school_term;
        this.school_year = school_year;
        this.school_year_term = school_year_term;
        this.year = year;
        this.cover_download_url = cover_download_url;
        this.book_download_url = book_download_url;
        this.md5 = md5;
        this.is_used = is_used;
        this.file_name = file_name;
        this.update_time = update_time;
        this.extras = extras;
        this.decodedPath = decodedPath;
        this.resources = resources;
        this.textbook_type = textbook_type;
        this.contents = contents;
    }

    public String getApply_grade() {
        return apply_grade;
    }

    public void setApply_grade(String apply_grade) {
        this.apply_grade = apply_grade;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBook_download_url() {
        return book_download_url;
    }

    public void setBook_download_url(String book_download_url) {
        this.book_download_url = book_download_url;
    }

    public String getBook_full_name() {
        return book_full_name;
    }

    public void setBook_full_name(String book_full_name) {
        this.book_full_name = book_full_name;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_short_name() {
        return book_short_name;
    }

    public void setBook_short_name(String book_short_name) {
        this.book_short_name = book_short_name;
    }

    public String getCover_download_url() {
        return cover_download_url;
    }

    public void setCover_download_url(String cover_download_url) {
        this.cover_download_url = cover_download_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIs_used() {
        return is_used;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public ResourcesBean getResources() {
        return resources;
    }

    public void setResources(ResourcesBean resources) {
        this.resources = resources;
    }

    public String getSchool_term() {
        return school_term;
    }

    public void setSchool_term(String school_term) {
        this.school_term = school_term;
    }

    public String getSchool_year() {
        return school_year;
    }

    public void setSchool_year(String school_year) {
        this.school_year = school_year;
    }

    public String getSchool_year_term() {
        return school_year_term;
    }

    public void setSchool_year_term(String school_year_term) {
        this.school_year_term = school_year_term;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTextbook_type() {
        return textbook_type;
    }

    public void setTextbook_type(String textbook_type) {
        this.textbook_type = textbook_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public ArrayList<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(ArrayList<ContentsBean> contents) {
        this.contents = contents;
    }

    /**
     * Computed on every call by passing this item to GeniusBookUtil.transformBookPath; nothing is
     * stored here.
     */
    public String getFilePath() {
        return GeniusBookUtil.transformBookPath(this);
    }

    public String getDecodedPath() {
        // String concatenation turns a null decodedPath into the four-character text "null", so
        // this method never returns a null reference and a null check by the caller cannot detect
        // an unset path.
        return "" + decodedPath;
    }


    /**
     * Named items come out in descending order because o is compared against this. With this named
     * "Alpha" and o named "Beta", "Beta".compareTo("Alpha") is positive, so "Alpha" sorts after
     * "Beta". Only book_full_name counts here, so a sorted set built on this ordering treats two
     * items with the same name as duplicates even when their book_id values differ.
     */
    @Override
    public int compareTo(@NonNull GeniusBookItem o) {
        // Items with a null or empty name sort before named items and are equal to each other.
        if (TextUtils.isEmpty(o.getBook_full_name()))
            return TextUtils.isEmpty(this.getBook_full_name()) ? 0 : 1;
        if (TextUtils.isEmpty(this.getBook_full_name()))
            return -1;
        // From here on, both names are non-empty.
        return o.getBook_full_name().compareTo(this.getBook_full_name());
    }

    @Override
    public String toString() {
        // Prints every instance field except current. Extras print through Extra.toString, while
        // resources and the contents entries print in the default Object form because
        // ResourcesBean and ContentsBean do not override toString.
        return "GeniusBookItem{" +
                "book_id='" + book_id + '\'' +
                ", book_full_name='" + book_full_name + '\'' +
                ", book_short_name='" + book_short_name + '\'' +
                ", author='" + author + '\'' +
                ", subject='" + subject + '\'' +
                ", decodedPath='" + decodedPath + '\'' +
                ", apply_grade='" + apply_grade + '\'' +
                ", grade='" + grade + '\'' +
                ", school_term='" + school_term + '\'' +
                ", school_year='" + school_year + '\'' +
                ", school_year_term='" + school_year_term + '\'' +
                ", year='" + year + '\'' +
                ", cover_download_url='" + cover_download_url + '\'' +
                ", book_download_url='" + book_download_url + '\'' +
                ", md5='" + md5 + '\'' +
                ", is_used='" + is_used + '\'' +
                ", file_name='" + file_name + '\'' +
                ", update_time='" + update_time + '\'' +
                ", extras=" + extras +
                ", resources=" + resources +
                ", textbook_type='" + textbook_type + '\'' +
                ", body_start_page='" + body_start_page + '\'' +
                ", contents=" + contents +
                '}';
    }

    public ArrayList<GeniusBookItem.Extra> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<GeniusBookItem.Extra> extras) {
        this.extras = extras;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their book_id values match under TextUtils.equals, which also
        // counts two null ids as a match, or when super.equals (object identity) holds; null or
        // any other type gives false. Example: two separately built items that both have book_id
        // "7" are equal whatever their names.
        return obj != null && obj instanceof GeniusBookItem && (TextUtils.equals(((GeniusBookItem) obj).getBook_id(), book_id) || super.equals(obj));

    }

    @Override
    public int hashCode() {
        // Hashes only book_id, with 0 for null, which keeps it consistent with equals: items equal
        // by id share a hash, and all null-id items hash to 0.
        return book_id == null ? 0 : book_id.hashCode();
    }


    public boolean getCurrent() {
        return this.current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public int getBody_start_page() {
        return body_start_page;
    }

    public void setBody_start_page(int body_start_page) {
        this.body_start_page = body_start_page;
    }

    /**
     * Static nested class, so, unlike Extra, it holds no reference to an enclosing GeniusBookItem
     * and can be created or deserialized on its own. No check ties end_page to start_page, or the
     * sub-item ranges to this range.
     */
    public static class ContentsBean implements Serializable {
        private static final long serialVersionUID = 1853225370635889125L;
        private int end_page;
        private int start_page;
        private String name;
        private List<SubItemBean> sub_item;

        public int getEnd_page() {
            return end_page;
        }

        public void setEnd_page(int end_page) {
            this.end_page = end_page;
        }

        public int getStart_page() {
            return start_page;
        }

        public void setStart_page(int start_page) {
            this.start_page = start_page;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubItemBean> getSub_item() {
            return sub_item;
        }

        public void setSub_item(List<SubItemBean> sub_item) {
            this.sub_item = sub_item;
        }

        /**
         * Second level of the chapter tree, with the same page-range and name fields as
         * ContentsBean but holding AttachmentsBean entries instead of further sub-items.
         */
        public static class SubItemBean implements Serializable {
            private static final long serialVersionUID = -4592162799197809899L;
            private int end_page;
            private int start_page;
            private String name;
            private List<AttachmentsBean> attachments;

            public int getEnd_page() {
                return end_page;
            }

            public void setEnd_page(int end_page) {
                this.end_page = end_page;
            }

            public int getStart_page() {
                return start_page;
            }

            public void setStart_page(int start_page) {
                this.start_page = start_page;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AttachmentsBean> getAttachments() {
                return attachments;
            }

            public void setAttachments(List<AttachmentsBean> attachments) {
                this.attachments = attachments;
            }

            /**
             * Leaf of the chapter tree; it carries the same four string fields as RegionsBean but
             * no position coordinates.
             */
            public static class AttachmentsBean implements Serializable {
                private static final long serialVersionUID = 5857845434473914626L;
                private String path;
                private String file_name;
                private String item_name;
                private String type;

                public String getPath() {
                    return this.path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getType() {
                    return this.type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * count is a separate int that nothing here keeps in step with pages.size(), so the two can
     * differ if only one of them is set.
     */
    public static class ResourcesBean implements Serializable {
        private static final long serialVersionUID = -6811227583973449134L;
        private int count;
        private List<PagesBean> pages;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        /**
         * One page entry: its page_no, width and height ints, and the regions placed on it.
         */
        public static class PagesBean implements Serializable {
            private static final long serialVersionUID = -7250400934678474752L;
            private int width;
            private int page_no;
            private int height;

            private List<RegionsBean> regions;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getPage_no() {
                return page_no;
            }

            public void setPage_no(int page_no) {
                this.page_no = page_no;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public List<RegionsBean> getRegions() {
                return regions;
            }

            public void setRegions(List<RegionsBean> regions) {
                this.regions = regions;
            }

            /**
             * A region inside a page, placed by position_x and position_y, that names a resource
             * through path, file_name and item_name plus a type string.
             */
            public static class RegionsBean implements Serializable {
                private static final long serialVersionUID = 2940197243270585005L;
                private String path;
                private int position_y;
                private int position_x;
                private String type;
                private String file_name;
                private String item_name;

                public String getPath() {
                    return this.path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getPosition_x() {
                    return position_x;
                }

                public void setPosition_x(int position_x) {
                    this.position_x = position_x;
                }

                public int getPosition_y() {
                    return position_y;
                }

                public void setPosition_y(int position_y) {
                    this.position_y = position_y;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getType() {
                    return this.type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * Non-static inner class: creating an Extra needs an enclosing GeniusBookItem (outer.new
     * Extra()), and serializing an Extra also writes that enclosing item. Its five fields are
     * public with no accessors.
     */
    public class Extra implements Serializable {

        /**
         * Compile-time String constants, which an inner class may declare as static; type is a
         * String, so compare it with equals, not ==.
         */
        public static final String TYPE_CLICK_READ = "1";
        public static final String TYPE_EXERCISE = "2";

        private static final long serialVersionUID = -3227586582736894308L;

        public String detail_url;
        public String icon_url;
        public String name;
        public String type;
        public String url;

        @Override
        public String toString() {
            return "Extra{" +
                    "detail_url='" + detail_url + '\'' +
                    ", icon_url='" + icon_url + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
