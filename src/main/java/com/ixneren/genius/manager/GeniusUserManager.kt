/*
 * Keeps the logged-in user and a string config map in one process-wide object, and answers role,
 * school, class, teacher and subject queries from that user. Callers store the user with
 * setCurrentUser or setCurrentData before querying. Until then, or after clearUser, the string
 * getters return "" and the list getters return empty lists. Teacher and subject entries nested in
 * the user are copied into new App* objects on every call, so callers get fresh lists.
 */
package com.ixneren.genius.manager

import com.ixneren.genius.base.BR
import com.ixneren.genius.base.entity.AppTeacherForStudent
import com.ixneren.genius.base.entity.AppTeachingClass
import com.ixneren.genius.base.entity.AppTeachingSubject
import com.ixneren.genius.base.entity.GeniusUser
import java.io.Serializable

object GeniusUserManager {
    var token: String = ""
    var userClientId:String = ""

    fun getCurrentSerializable(): Serializable? {
        return currentUser
    }

    //持有当前用户信息
    private var currentUser: GeniusUser? = null
    /**
     * getConfigMap hands out this same instance, and setConfigMap changes its contents in place,
     * so a reference a caller already holds sees the new entries.
     */
    private val ConfigMap = HashMap<String, String>()

    fun setCurrentUser(currentUser: GeniusUser) {
        this.currentUser = currentUser
    }

    fun clearUser() {
        currentUser = null
    }

    /**
     * T is checked only at run time; any value that is not a GeniusUser returns false and leaves
     * the stored user unchanged.
     */
    inline fun <reified T> setCurrentData(t: T): Boolean {
        if (t is GeniusUser) {
            setCurrentUser(t)
            return true
        }
        return false
    }

    fun getCurrentData(): Any? {
        return currentUser
    }

    /**
     * 获取当前用户所属班级的老师信息
     */
    private fun getTeachers(): List<GeniusUser.Clazz.Teacher> {
        // Only a teacher is cut off here; any other user type, including none, falls through to
        // the class's teacher list.
        if (isTeacher()) return ArrayList()
        return getClazzStudentBelong()?.teachers ?: ArrayList()
    }

    /**
     * 获取当前学生所属班级的老师列表，转换为AppTeacherForStudent对象
     */
    fun getAppTeachersForStudent(): ArrayList<AppTeacherForStudent> {
        val teachers = getTeachers()
        return ArrayList<AppTeacherForStudent>().apply {
            // Each teacher yields exactly one entry, even one with an empty subject list, and
            // subjects keep their original order.
            for (teacher in teachers) {
                val _list = teacher.teaching_subject_list
                val appList = ArrayList<AppTeachingSubject>()
                for (teachingSubject in _list) {
                    val subjectCode = teachingSubject.subject_code
                    val shorthand = teachingSubject.shorthand
                    appList.add(AppTeachingSubject(subjectCode, shorthand))
                }
                add(AppTeacherForStudent(teacher.user_id, teacher.user_name, teacher.login_name, appList))
            }
        }
    }

    /**
     * 返回教授该科目（按科目简称匹配）的教师列表
     */
    fun getTeachersByBookSubject(targetSubjectCode: String?): ArrayList<AppTeacherForStudent> {
        val teachers = getTeachers()
        return ArrayList<AppTeacherForStudent>().apply {
            for (teacher in teachers) {
                val _list = teacher.teaching_subject_list
                for (teachingSubject in _list) {
                    val _shortHand = teachingSubject?.shorthand ?: ""
                    // A null target is compared as "", so it matches subjects whose shorthand is
                    // null or empty. For example, target "MATH" and a teacher teaching [ENG, MATH]
                    // adds that teacher once, carrying both subjects.
                    if (_shortHand == targetSubjectCode ?: "") {
                        this.add(
                            AppTeacherForStudent(
                                teacher.user_id,
                                teacher.user_name,
                                teacher.login_name,
                                ArrayList(teacher.teaching_subject_list.map { AppTeachingSubject(it.subject_code, it.shorthand) })
                            )
                        )
                        // Stops scanning this teacher after the first match, so a teacher with two
                        // matching subjects is still added only once.
                        break
                    }
                }
            }
        }
    }

    fun isStudent(): Boolean = currentUser?.user_type_code == "01"

    fun isTeacher(): Boolean = currentUser?.user_type_code == "02"

    fun hasUser() = currentUser != null

    private fun getClazzStudentBelong() = currentUser?.clazz

    fun getStudentClazzId() =
        getClazzStudentBelong()?.class_id ?: ""

    fun getStudentClazzName() =
        getClazzStudentBelong()?.class_name ?: ""

    fun getAvatar() = currentUser?.avatar ?: ""

    fun getConfigMap(): HashMap<String, String> {
        return ConfigMap
    }

    fun setConfigMap(map: Map<String, String>) {
        ConfigMap.clear()
        ConfigMap.putAll(map)
    }

    fun getConfigUrl(key: String): String = ConfigMap[key] ?: ""

    //返回当前登录用户的id
    fun getCurrentUserId(): String {
        return currentUser?.user_id ?: ""
    }

    //返回当前登录用户的姓名
    fun getCurrentUserName(): String {
        return currentUser?.user_name ?: ""
    }

    //返回当前登录用户的用户名
    fun getLoginName(): String {
        return currentUser?.login_name ?: ""
    }


    /**
     * 返回当前身份的学校id，学生在clazz中获取，教师和管理员在school中获取
     */
    fun getSchoolId() =
        (if (isStudent()) getClazzStudentBelong()?.school_id else currentUser?.school?.school_id) ?: ""


    /**
     * 返回当前身份的学校名称，学生在clazz中获取，教师和管理员在school中获取
     */
    fun getSchoolName() =
        (if (isStudent()) getClazzStudentBelong()?.school_name else currentUser?.school?.school_name) ?: ""

    /**
     * 刷新头像
     */
    fun refreshAvatar(avatar: String) {
        // Both calls are no-ops with no user; notifyPropertyChanged lets data-binding views bound
        // to the avatar property redraw.
        currentUser?.avatar = avatar
        currentUser?.notifyPropertyChanged(BR.avatar)
    }

    /**
     * 获取教授班级
     */
    private fun getTeachingClasses(): ArrayList<GeniusUser.TeachingGrade.ClazzListBean> {
        val list = ArrayList<GeniusUser.TeachingGrade.ClazzListBean>()
        // With no user or a student, the result is empty; otherwise the class lists of all grades
        // are joined in grade order, e.g. grades with 2 and 3 classes give 5 entries.
        if (currentUser == null) return ArrayList()
        if (isStudent()) return ArrayList()
        currentUser?.teaching_grade_list?.forEach { grade ->
            list.addAll(grade.clazz_list)
        }
        return list
    }

    /**
     * 获取Appclass对象的列表
     */
    fun getAppTeachingClasses(): ArrayList<AppTeachingClass> =
        ArrayList<AppTeachingClass>().apply {
            for (clazz in getTeachingClasses()) {
                add(AppTeachingClass(clazz.class_id, clazz.class_name, clazz.grade_id, clazz.class_name))
            }
        }

    /**
     * 获取当前教师教授的课程
     */
    private fun getTeachingSubjects(): ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> {
        if (currentUser == null) return ArrayList()
        if (isStudent()) return ArrayList()
        // Non-student users read subjects from their own teaching_subject_list rather than from a
        // class.
        return currentUser?.teaching_subject_list ?: ArrayList()
    }

    /**
     * 获取AppSubject对象列表
     */
    fun getAppTeachingSubjects(): ArrayList<AppTeachingSubject> = ArrayList<AppTeachingSubject>().apply {
        // Each subject becomes one AppTeachingSubject holding its code and shorthand, in the same
        // order as the source list.
        for (subject in getTeachingSubjects()) {
            add(
                AppTeachingSubject(
                    subject.subject_code,
                    subject.shorthand
                )
            )
        }
    }
}
