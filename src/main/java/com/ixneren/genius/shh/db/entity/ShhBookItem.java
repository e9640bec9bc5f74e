/*
 * Holds one book's record: identifiers and file data (uuid, md5, file and cover paths, a raw PDF
 * path), text fields, a sort number, a selection flag, and a list of grade entries that each carry
 * their own list of semester phases. Items sort by order ascending through compareTo. equals and
 * hashCode rely on uuid alone, so two items with the same uuid count as one in sets and maps even
 * when every other field differs. The nested grade and phase types sort by code, fall back to
 * their display names, and offer reverse comparators that push null entries to the end.
 */
package com.ixneren.genius.shh.db.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;

public class ShhBookItem implements Comparable<ShhBookItem>{

    public static final String TYPE_BASCI = "BASCI";

    public static final String TYPE_COMPLEX = "COMPLEX";

    /**
     * Default sort position for the order field. Only the no-argument constructor keeps it,
     * because the full constructor assigns order from its argument.
     */
    public static final int ORDER_DEFAULT = 99;

    private String uuid;

    /**
     * Public and also reachable through getFile_md5 and setFile_md5, so code may write it directly
     * without the setter.
     */
    public String file_md5;

    private String file_path;

    private String title;

    private String cover_path;

    /**
     * Stored as an int, not a boolean. This class gives its values no meaning beyond what callers
     * pass in.
     */
    private int is_current_term;

    private String use_year;

    private String subject;

    private int order = ORDER_DEFAULT;

    private String subject_str;

    private int text_start_page;
    //短标题
    private String short_title;
    //型号
    private String textbook_material_type;

    private String rawPdfPath;

    private String update_time;

    private String status;

    /**
     * Stays null after the no-argument constructor. The getter returns this same list object, so
     * changes made through it are seen by this item.
     */
    private List<UsedGradeSemester> used_grade_semesters;

    private long cloud_note_count;

    /**
     * Neither constructor sets it, so it starts false. It appears in toString but plays no part in
     * equals, hashCode or compareTo.
     */
    private boolean isSelect;
    //书 对应的 键值
    public String key;

    public ShhBookItem() {
    }

    /**
     * Sets every field except isSelect. The argument order differs from the field order
     * (text_start_page, short_title, textbook_material_type and key come before subject), so
     * callers must follow this signature rather than the field list.
     */
    public ShhBookItem(String uuid, String file_md5, String file_path, String title, String cover_path, int is_current_term, String use_year, int text_start_page, String short_title, String textbook_material_type, String key, long cloud_note_count, String subject, int order, String subject_str, String rawPdfPath, String update_time, String status, List<UsedGradeSemester> used_grade_semesters) {
        this.uuid = uuid;
        this.file_md5 = file_md5;
        this.file_path = file_path;
        this.title = title;
        this.cover_path = cover_path;
        this.is_current_term = is_current_term;
        this.use_year = use_year;
        this.text_start_page = text_start_page;
        this.short_title = short_title;
        this.textbook_material_type = textbook_material_type;
        this.key = key;
        this.cloud_note_count = cloud_note_count;
        this.subject = subject;
        this.order = order;
        this.subject_str = subject_str;
        this.rawPdfPath = rawPdfPath;
        this.update_time = update_time;
        this.status = status;
        this.used_grade_semesters = used_grade_semesters;
    }

    public void setRawPdfPath(String rawPdfPath) {
        this.rawPdfPath = rawPdfPath;
    }

    @Deprecated
    public String getRawPdfPath() {
        // Concatenating with an empty string turns a null path into the text "null", so callers
        // get that text instead of null.
        return rawPdfPath+"";
    }

    public String getDownloadedFileName() {
        // Keeps the last slash. For file_path "books/a/x.pdf", lastIndexOf gives 7 and the result
        // is "/x.pdf". With no slash, lastIndexOf returns -1, Math.max lifts it to 0, and the
        // whole path comes back. A null file_path throws NullPointerException.
        return file_path.substring(Math.max(0, file_path.lastIndexOf('/')));
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public int getIs_current_term() {
        return is_current_term;
    }

    public void setIs_current_term(int is_current_term) {
        this.is_current_term = is_current_term;
    }

    public String getUse_year() {
        return use_year;
    }

    public void setUse_year(String use_year) {
        this.use_year = use_year;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSubject_str() {
        return subject_str;
    }

    public void setSubject_str(String subject_str) {
        this.subject_str = subject_str;
    }


    public long getCloud_note_count() {
        return cloud_note_count;
    }

    public void setCloud_note_count(long cloud_note_count) {
        this.cloud_note_count = cloud_note_count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int compareTo(@NonNull ShhBookItem o) {
        // Ascending by order. An item with order 3 against one at the default 99 gives 3 - 99 =
        // -96, so the 3 sorts first. Equal orders give 0, with no tie-break on other fields.
        return order - o.order;
    }

    public List<UsedGradeSemester> getUsed_grade_semesters() {
        return used_grade_semesters;
    }

    public void setUsed_grade_semesters(List<UsedGradeSemester> used_grade_semesters) {
        this.used_grade_semesters = used_grade_semesters;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShhBookItem item = (ShhBookItem) o;
        // TextUtils.equals treats two null uuids as equal, so two items that both lack a uuid
        // count as equal.
        return TextUtils.equals(uuid, item.uuid);
    }

    @Override
    public int hashCode() {
        // Follows equals: equal uuids give equal hashes, and a null uuid hashes to 0.
        return uuid == null ? 0 : uuid.hashCode();
    }

    /**
     * One grade a book is used in, with its own semester phases. Ordering goes by
     * grade_level_code, while equals and hashCode go by grade_level_str, so sorting and set
     * membership use different fields.
     */
    public static class UsedGradeSemester implements Comparable<UsedGradeSemester>{
        private String grade_level;

        private String grade_level_str;

        private String grade_level_code;

        private List<UsedSemesterPhase> used_semester_phases;

        public String getGrade_level() {
            return grade_level;
        }

        public void setGrade_level(String grade_level) {
            this.grade_level = grade_level;
        }

        public String getGrade_level_str() {
            return grade_level_str;
        }

        public void setGrade_level_str(String grade_level_str) {
            this.grade_level_str = grade_level_str;
        }

        public String getGrade_level_code() {
            return grade_level_code;
        }

        public void setGrade_level_code(String grade_level_code) {
            this.grade_level_code = grade_level_code;
        }

        public List<UsedSemesterPhase> getUsed_semester_phases() {
            return used_semester_phases;
        }

        public void setUsed_semester_phases(List<UsedSemesterPhase> used_semester_phases) {
            this.used_semester_phases = used_semester_phases;
        }

        @Override
        public int compareTo(@NonNull UsedGradeSemester o) {
            // An empty or null code on this side returns -1 unless the other's is empty or null
            // too, when the names decide, so such entries sort first in ascending order. When this
            // code is set, the other's code must be non-null, since String.compareTo rejects null.
            if(!TextUtils.isEmpty(grade_level_code)) {
                return grade_level_code.compareTo(o.grade_level_code);
            }
            // For two entries with empty codes and names "A" and "B", String.valueOf keeps the
            // names and compareTo gives a negative value, so "A" sorts first. A null name becomes
            // the text "null" before comparing.
            return TextUtils.isEmpty(o.grade_level_code) ? String.valueOf(grade_level_str).compareTo(String.valueOf(o.grade_level_str)) : -1;
        }

        @Override
        public int hashCode() {
            // A set name supplies the hash. Without a name, Object's identity hash is used
            // instead.
            if(grade_level_str == null) {
                return super.hashCode();
            } else {
                return grade_level_str.hashCode();
            }
        }

        @Override
        public boolean equals(Object obj) {
            // instanceof also rejects null and lets a subclass instance match. Only
            // grade_level_str is compared, and two null names count as equal.
            if(!(obj instanceof UsedGradeSemester)) return false;
            return TextUtils.equals(this.grade_level_str, ((UsedGradeSemester)obj).grade_level_str);
        }

        /**
         * One semester phase within a grade. It follows the grade type's rules: it orders by
         * semester_phase_code and judges equality and hash by semester_phase_str.
         */
        public static class UsedSemesterPhase implements Comparable<UsedSemesterPhase>{

            private String semester_phase;

            private String semester_phase_str;

            private String semester_phase_code;

            public String getSemester_phase() {
                return semester_phase;
            }

            public void setSemester_phase(String semester_phase) {
                this.semester_phase = semester_phase;
            }

            public String getSemester_phase_str() {
                return semester_phase_str;
            }

            public void setSemester_phase_str(String semester_phase_str) {
                this.semester_phase_str = semester_phase_str;
            }

            public String getSemester_phase_code() {
                return semester_phase_code;
            }

            public void setSemester_phase_code(String semester_phase_code) {
                this.semester_phase_code = semester_phase_code;
            }

            @Override
            public int compareTo(@NonNull UsedSemesterPhase o) {
                // As for grades, an empty own code gives -1 (or the names decide when both are
                // empty), and a set code needs the other's code to be non-null.
                if(!TextUtils.isEmpty(semester_phase_code)) {
                    return semester_phase_code.compareTo(o.semester_phase_code);
                }
                return TextUtils.isEmpty(o.semester_phase_code) ? String.valueOf(semester_phase_str).compareTo(String.valueOf(o.semester_phase_str)) : -1;
            }

            @Override
            public int hashCode() {
                if(semester_phase_str == null) {
                    return super.hashCode();
                } else {
                    return semester_phase_str.hashCode();
                }
            }

            @Override
            public boolean equals(Object obj) {
                if(!(obj instanceof UsedSemesterPhase)) return false;
                return TextUtils.equals(this.semester_phase_str, ((UsedSemesterPhase)obj).semester_phase_str);
            }

            /**
             * Reverses the natural order and puts nulls last. A null o1 returns 1, so it sorts
             * after o2, and a null o2 returns -1. For two non-null phases, swapping the arguments
             * to compareTo flips the result. When both are null the result is 1.
             */
            public static Comparator<UsedSemesterPhase> reverseComparetor = new Comparator<UsedSemesterPhase>() {
                @Override
                public int compare(UsedSemesterPhase o1, UsedSemesterPhase o2) {
                    if(o1 == null) return 1;
                    if(o2 == null) return -1;
                    return o2.compareTo(o1);
                }
            };
        }

        /**
         * Same scheme as the phase comparator: null grades go to the end, and non-null grades sort
         * in reverse of compareTo, by code or, when codes are empty, by name.
         */
        public static Comparator<UsedGradeSemester> reverseComparetor = new Comparator<UsedGradeSemester>() {
            @Override
            public int compare(UsedGradeSemester o1, UsedGradeSemester o2) {
                if(o1 == null) return 1;
                if(o2 == null) return -1;
                return o2.compareTo(o1);
            }
        };
    }

    public int getText_start_page() {
        return text_start_page;
    }

    public void setText_start_page(int text_start_page) {
        this.text_start_page = text_start_page;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getTextbook_material_type() {
        return textbook_material_type;
    }

    public void setTextbook_material_type(String textbook_material_type) {
        this.textbook_material_type = textbook_material_type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through getters. The grade list prints through the
        // list's toString, and since the nested types do not override toString, each entry shows
        // as its class name and hash.
        return "ShhBookItem{" +
                "uuid='" + uuid + '\'' +
                ", file_md5='" + file_md5 + '\'' +
                ", file_path='" + file_path + '\'' +
                ", title='" + title + '\'' +
                ", cover_path='" + cover_path + '\'' +
                ", is_current_term=" + is_current_term +
                ", use_year='" + use_year + '\'' +
                ", text_start_page=" + text_start_page +
                ", short_title='" + short_title + '\'' +
                ", textbook_material_type='" + textbook_material_type + '\'' +
                ", key='" + key + '\'' +
                ", cloud_note_count=" + cloud_note_count +
                ", subject='" + subject + '\'' +
                ", order=" + order +
                ", subject_str='" + subject_str + '\'' +
                ", rawPdfPath='" + rawPdfPath + '\'' +
                ", update_time='" + update_time + '\'' +
                ", isSelect=" + isSelect +
                ", used_grade_semesters=" + used_grade_semesters +

                '}';
    }
}
