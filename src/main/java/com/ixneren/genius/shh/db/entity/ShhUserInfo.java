/*
 * Holds a user's profile as public fields, plus the current class and school selection and a tree
 * of schools, grade groups and groups. Each class in the tree is Serializable, so the whole object
 * graph can be written and read with Java serialization. The class extends BaseObservable so data
 * binding can observe it, yet only avatar carries @Bindable.
 */
package com.ixneren.genius.shh.db.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 * 需要序列化
 */
public class ShhUserInfo extends BaseObservable implements Serializable {

    /**
     * Fixed so that adding or removing fields keeps older serialized copies readable; changing
     * this number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1274939662390029957L;

    /**
     * This is a primitive long, so an absent id reads as 0 rather than null.
     */
    public long id;

    public String telephone;
    public String birthday;
    public String nick_name;
    public String token;
    @Bindable
    public String avatar;
    public String qq;
    public String user_type;
    public String user_type_str;
    public String email;
    public String create_time;
    public String update_time;
    public boolean disabled;
    public String user_gender;
    public String user_gender_str;
    public String real_name;
    public String user_name;

    public String currentClassID;
    public String currentClassName;
    public String currentSchoolID;
    public String currentSchoolName;
    /**
     * Every class in this list's tree implements Serializable and declares its own
     * serialVersionUID, so the tree is written along with the user.
     */
    public List<SchoolsBean> schools;
    /**
     * Serializing a user whose list here is non-null needs Attribution to be Serializable;
     * otherwise writeObject throws NotSerializableException.
     */
    public List<ShhBookAttributionInfo.Attribution> currentAttributions;

    /**
     * One school entry, with its grade groups and their groups nested two levels deeper.
     */
    public static class SchoolsBean implements Serializable {
        private static final long serialVersionUID = -8854794355489897005L;
        public String create_time;
        public String update_time;
        public long id;
        public boolean disabled;
        public String name;
        public String short_name;
        public String education_system;
        public String region_code;
        public String address;
        public String area;
        public String education_system_str;
        public boolean is_default;
        public List<GradeGroupsBean> grade_groups;


        /**
         * grade_groups prints through GradeGroupsBean's inherited Object.toString, which shows the
         * class name and hash rather than the groups inside.
         */
        @Override
        public String toString() {
            return "SchoolsBean{" +
                    "create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", id=" + id +
                    ", disabled=" + disabled +
                    ", name='" + name + '\'' +
                    ", short_name='" + short_name + '\'' +
                    ", education_system='" + education_system + '\'' +
                    ", region_code='" + region_code + '\'' +
                    ", address='" + address + '\'' +
                    ", area='" + area + '\'' +
                    ", education_system_str='" + education_system_str + '\'' +
                    ", grade_groups=" + grade_groups +
                    ", is_default=" + is_default +
                    '}';
        }

        /**
         * Holds the groups for one grade level and has no toString of its own.
         */
        public static class GradeGroupsBean implements Serializable {
            private static final long serialVersionUID = 6023953762409961818L;
            public String grade_level;
            public String grade_level_str;
            public List<GroupsBean> groups;

            public static class GroupsBean implements Serializable {
                private static final long serialVersionUID = 5423186460918727144L;
                public String create_time;
                public String update_time;
                public long id;
                public boolean disabled;

                public String name;
                public long charge_person_id;
                public long school_id;
                public String grade_level;
                public String group_type;

                public String grade_level_str;
                public String group_name_str;
                public String group_type_str;
                public List<String> teaching_subject_types;
                public List<String> teaching_subject_types_str;

                /**
                 * Prints every field of the group, and the two string lists show their elements.
                 */
                @Override
                public String toString() {
                    return "GroupsBean{" +
                            "create_time='" + create_time + '\'' +
                            ", update_time='" + update_time + '\'' +
                            ", id=" + id +
                            ", disabled=" + disabled +
                            ", name='" + name + '\'' +
                            ", charge_person_id=" + charge_person_id +
                            ", school_id=" + school_id +
                            ", grade_level='" + grade_level + '\'' +
                            ", group_type='" + group_type + '\'' +
                            ", grade_level_str='" + grade_level_str + '\'' +
                            ", group_name_str='" + group_name_str + '\'' +
                            ", group_type_str='" + group_type_str + '\'' +
                            ", teaching_subject_types=" + teaching_subject_types +
                            ", teaching_subject_types_str=" + teaching_subject_types_str +
                            '}';
                }

            }
        }
    }
}
