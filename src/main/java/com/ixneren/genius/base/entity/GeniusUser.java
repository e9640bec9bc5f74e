/*
 * Models a user profile as one object graph: plain text fields plus a School, Grade and Clazz, and
 * for a teacher, lists of subject and grade entries. Every type here only holds values, so nothing
 * checks that the student or teacher parts match user_type, and any of them can be null. All
 * nested types are static and Serializable, so the graph serializes without links back to an outer
 * instance. Lists are kept and returned by reference, so edits to a returned list change the user
 * itself.
 */
package com.ixneren.genius.base.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user of the base reader, one row per user_id in GENIUS_USER. It replaced
 * GeniusUserInfo at schema 5 (see GeniusOpenHelper). user_type is "TEACHER" or "STUDENT", while
 * user_type_code keeps the server's code: "01" student, "02" teacher. A student has a clazz
 * (with its teachers); a teacher has a school, teaching subjects and teaching grades.
 * It is Serializable so it can be handed on as a whole; BaseObservable's callbacks are not
 * written, so a copy read back has no observers.
 */
public class GeniusUser extends BaseObservable implements Serializable {

    /**
     * Fixed at 1 so Java serialization can still read older copies after fields are added;
     * changing this number or a field's type can make reading stored copies fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String user_name;
    private String login_name;
    /**
     * There is no link between this field and user_type_code: setUser_type leaves the code as it
     * was. A caller changing one must set the other too, for example TEACHER together with "02".
     */
    private String user_type;
    private String user_type_code;
    private String user_source;
    private String sex;
    private String birthday;
    private String tel;
    private String email;
    private String qq;
    private String wechat;
    private String sina;
    /**
     * Bound in layouts. After setAvatar, call notifyPropertyChanged(BR.avatar) so bound views
     * show the new picture.
     */
    private String avatar;
    /**
     * Separate from the school fields inside Clazz; this class does not keep the two in step.
     */
    private School school;
    /**
     * Holds a Grade object, unlike Clazz.grade and ClazzListBean.grade, which are plain strings.
     */
    private Grade grade;
    private Clazz clazz;
    /**
     * Uses the TeachingSubject type nested in Clazz.Teacher, so a teacher's own subjects and the
     * subjects of a class's teachers share one shape. It is declared as ArrayList, which is
     * Serializable, unlike the List fields in the nested classes.
     */
    private ArrayList<Clazz.Teacher.TeachingSubject> teaching_subject_list;
    private ArrayList<TeachingGrade> teaching_grade_list;

    /**
     * Stores each of the nineteen arguments as given, with no null checks and no copying, so the
     * lists passed in stay shared with the caller.
     */
    public GeniusUser(String user_id, String user_name, String login_name, String user_type, String user_type_code, String user_source, String sex, String birthday, String tel, String email, String qq, String wechat, String sina, String avatar, School school, Grade grade, Clazz clazz, ArrayList<Clazz.Teacher.TeachingSubject> teaching_subject_list, ArrayList<TeachingGrade> teaching_grade_list) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.login_name = login_name;
        this.user_type = user_type;
        this.user_type_code = user_type_code;
        this.user_source = user_source;
        this.sex = sex;
        this.birthday = birthday;
        this.tel = tel;
        this.email = email;
        this.qq = qq;
        this.wechat = wechat;
        this.sina = sina;
        this.avatar = avatar;
        this.school = school;
        this.grade = grade;
        this.clazz = clazz;
        this.teaching_subject_list = teaching_subject_list;
        this.teaching_grade_list = teaching_grade_list;
    }

    /**
     * Leaves every field null; the setters then fill it in one at a time.
     */
    public GeniusUser() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_type_code() {
        return user_type_code;
    }

    public void setUser_type_code(String user_type_code) {
        this.user_type_code = user_type_code;
    }

    public String getUser_source() {
        return user_source;
    }

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    /**
     * Null until the constructor or setClazz supplies one, so check it before reading class_id or
     * teachers.
     */
    public Clazz getClazz() {
        return clazz;
    }

    public void setClazz(Clazz clazz) {
        this.clazz = clazz;
    }

    /**
     * Returns the stored list itself, or null if none was set; adding to it changes this user.
     */
    public ArrayList<Clazz.Teacher.TeachingSubject> getTeaching_subject_list() {
        return teaching_subject_list;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes show up here.
     */
    public void setTeaching_subject_list(ArrayList<Clazz.Teacher.TeachingSubject> teaching_subject_list) {
        this.teaching_subject_list = teaching_subject_list;
    }

    /**
     * Returns the stored list or null; each TeachingGrade in it carries its own class list.
     */
    public ArrayList<TeachingGrade> getTeaching_grade_list() {
        return teaching_grade_list;
    }

    public void setTeaching_grade_list(ArrayList<TeachingGrade> teaching_grade_list) {
        this.teaching_grade_list = teaching_grade_list;
    }

    /**
     * The school a teacher or administrator belongs to.
     */
    public static class School implements Serializable {

        /**
         * Each nested class needs its own id, because Java serialization checks every class in the
         * graph separately.
         */
        private static final long serialVersionUID = 1L;

        private String school_id;
        private String school_name;

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
    }

    /**
     * The grade a student is in.
     */
    public static class Grade implements Serializable {

        private static final long serialVersionUID = 1L;

        private String grade_id;
        private String grade_name;

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }
    }

    /**
     * The class a student belongs to, with its school and the teachers of the class.
     */
    public static class Clazz implements Serializable {

        private static final long serialVersionUID = 1L;

        private String class_id;
        private String class_name;
        /**
         * grade_id and grade name the class's grade as plain strings, not as a Grade object.
         */
        private String grade_id;
        private String grade;
        /**
         * A copy of the school inside the class, kept apart from GeniusUser.school and not updated
         * along with it.
         */
        private String school_id;
        private String school_name;
        private String start_year;
        private String end_year;
        private String parent_school_id;
        private String school_type;
        private String school_paragraph;
        private String school_year_type;
        /**
         * Declared as List, so serializing the user works only if the list assigned here is itself
         * Serializable, such as ArrayList. Any other list makes writing throw
         * NotSerializableException.
         */
        private List<Teacher> teachers;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getStart_year() {
            return start_year;
        }

        public void setStart_year(String start_year) {
            this.start_year = start_year;
        }

        public String getEnd_year() {
            return end_year;
        }

        public void setEnd_year(String end_year) {
            this.end_year = end_year;
        }

        public String getParent_school_id() {
            return parent_school_id;
        }

        public void setParent_school_id(String parent_school_id) {
            this.parent_school_id = parent_school_id;
        }

        public String getSchool_type() {
            return school_type;
        }

        public void setSchool_type(String school_type) {
            this.school_type = school_type;
        }

        public String getSchool_paragraph() {
            return school_paragraph;
        }

        public void setSchool_paragraph(String school_paragraph) {
            this.school_paragraph = school_paragraph;
        }

        public String getSchool_year_type() {
            return school_year_type;
        }

        public void setSchool_year_type(String school_year_type) {
            this.school_year_type = school_year_type;
        }

        /**
         * Returns the stored list, not a copy, or null if none was set.
         */
        public List<Teacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<Teacher> teachers) {
            this.teachers = teachers;
        }


        /**
         * A teacher of a student's class.
         */
        public static class Teacher implements Serializable {

            private static final long serialVersionUID = 1L;

            private String user_id;
            private String user_name;
            private String login_name;
            /**
             * Each teacher's subjects use the TeachingSubject type declared just below.
             */
            private ArrayList<TeachingSubject> teaching_subject_list;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getLogin_name() {
                return login_name;
            }

            public void setLogin_name(String login_name) {
                this.login_name = login_name;
            }

            /**
             * Returns the stored list, not a copy, or null if none was set.
             */
            public ArrayList<TeachingSubject> getTeaching_subject_list() {
                return teaching_subject_list;
            }

            public void setTeaching_subject_list(ArrayList<TeachingSubject> teaching_subject_list) {
                this.teaching_subject_list = teaching_subject_list;
            }


            /**
             * A subject a teacher teaches: its code and its short name, which books are matched by.
             */
            public static class TeachingSubject implements Serializable {

                private static final long serialVersionUID = 1L;

                /**
                 * subject_code and shorthand are separate strings, and nothing ties a code to its
                 * short name beyond both being set on the same object.
                 */
                private String subject_code;
                private String shorthand;

                public String getSubject_code() {
                    return subject_code;
                }

                public void setSubject_code(String subject_code) {
                    this.subject_code = subject_code;
                }

                public String getShorthand() {
                    return shorthand;
                }

                public void setShorthand(String shorthand) {
                    this.shorthand = shorthand;
                }
            }
        }
    }

    /**
     * A grade a teacher teaches in, with the classes taught there.
     */
    public static class TeachingGrade implements Serializable {

        private static final long serialVersionUID = 1L;

        private String grade_id;
        private String grade_name;
        /**
         * Starts empty, so classes can be added to a grade built in code.
         */
        private List<ClazzListBean> clazz_list = new ArrayList<>();

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        /**
         * Never null unless setClazz_list was given null, because the field starts as an empty
         * ArrayList. The list returned is the stored one, so adding to it adds to this grade.
         */
        public List<ClazzListBean> getClazz_list() {
            return clazz_list;
        }

        /**
         * Replaces the list instead of copying into it, so the initial empty list is dropped. A
         * List that is not Serializable here would make writing the user fail.
         */
        public void setClazz_list(List<ClazzListBean> clazz_list) {
            this.clazz_list = clazz_list;
        }


        /**
         * One class of a teaching grade.
         */
        public static class ClazzListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String class_id;
            private String class_name;
            /**
             * grade_id and grade repeat the enclosing grade as strings; nothing checks that they
             * match the TeachingGrade's grade_id and grade_name.
             */
            private String grade_id;
            private String grade;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(String grade_id) {
                this.grade_id = grade_id;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
