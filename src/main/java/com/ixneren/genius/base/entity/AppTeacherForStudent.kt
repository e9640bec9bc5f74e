/*
 * Teacher's id, name and login name, with the subjects they teach.
 */
package com.ixneren.genius.base.entity

import java.util.ArrayList

class AppTeacherForStudent(
        val teacher_uid: String,
        val teacher_name: String,
        val teacher_login_name: String,
        val teaching_subject_list: ArrayList<AppTeachingSubject>
)
