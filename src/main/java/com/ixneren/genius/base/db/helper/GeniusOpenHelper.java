/*
 * Opens the app's greenDAO database, creating every table on first open and applying schema
 * changes step by step on upgrade. onUpgrade switches on the old version and falls through:
 * starting at 3 runs every step down to 7. The version-4 step opens a DaoSession on the database
 * being upgraded. Through it, that step copies the first legacy user-info row into the new user
 * table and then empties the record table.
 */
package com.ixneren.genius.base.db.helper;

import android.content.Context;

import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.base.greendao.DaoMaster;
import com.ixneren.genius.base.greendao.DaoSession;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.base.greendao.GeniusUserDao;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.base.greendao.RecordDao;
import com.ixneren.genius.model.OrganBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class GeniusOpenHelper extends DatabaseOpenHelper {

    public GeniusOpenHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // Dropping with ifExists true and then creating with ifNotExists true leaves a complete,
        // empty schema even if part of one was already present.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, final int newVersion) {
        // Example: oldVersion 5 skips cases 3 and 4 and adds the log table's UserJson column. It
        // then falls into cases 6 and 7, which add the record table's UrlsJson and Token columns.
        switch (oldVersion) {
            case 3:
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", GeniusNoteInfoDao.TABLENAME, GeniusNoteInfoDao.Properties.Extra1.columnName));
            case 4:
                GeniusUserDao.createTable(db, true);// 创建表，如果已存在，抛异常，设置参数为true则不会抛异常
                // The session wraps the same db handle passed to onUpgrade, so the migration reads
                // and writes through the database being upgraded instead of reopening it.
                DaoMaster daoMaster = new DaoMaster(db); // 构造数据库信息
                DaoSession daoSession = daoMaster.newSession(); // 构造SESSION
                GeniusUser user = null;
                // 迁移旧数据（最多1条）
                List<GeniusUserInfo> userInfos = daoSession.getGeniusUserInfoDao().loadAll();
                // When there are no legacy rows, user stays null and nothing is inserted below.
                if (userInfos.size() > 0) {
                    // 迁移数据
                    GeniusUserInfo old = userInfos.get(0);
                    // The legacy type code picks the branch: "02" takes the teacher path and "01"
                    // the student path. Any other code copies only the common fields and sets no
                    // user_type.
                    boolean isTeacher = "02".equals(old.user_type);
                    boolean isStudent = "01".equals(old.user_type);
                    user = new GeniusUser();
                    user.setUser_id(old.user_id);
                    user.setUser_name(old.user_name);
                    user.setLogin_name(old.login_name);
                    user.setUser_type_code(old.user_type);
                    user.setUser_source(old.user_source);
                    user.setSex(old.sex);
                    user.setBirthday(old.birthday);
                    user.setTel(old.tel);
                    user.setEmail(old.email);
                    user.setQq(old.qq);
                    user.setWechat(old.wechat);
                    user.setSina(old.sina);
                    user.setAvatar(old.image_url);
                    // The School object is attached only when the legacy record has an organ;
                    // otherwise the user gets no school.
                    GeniusUser.School school = new GeniusUser.School();
                    OrganBean organ = old.getOrgan();
                    if (organ != null) {
                        school.setSchool_id(organ.organ_id);
                        school.setSchool_name(organ.organ_name);
                        user.setSchool(school);
                    }
                    if (isTeacher) {
                        user.setUser_type("teacher".toUpperCase());
                        // 迁移学科
                        List<String> subjects = old.subjects;
                        List<String> subjects2 = old.subjects2;
                        // Subjects and shorthands are paired by index, so if subjects2 is null or
                        // shorter, the later subjects get no shorthand. Example: subjects [a,b,c]
                        // with subjects2 [x] give shorthand x to a only.
                        if (subjects != null) {
                            ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> teachingSubjects = new ArrayList<>();
                            for (int i = 0; i < subjects.size(); i++) {
                                GeniusUser.Clazz.Teacher.TeachingSubject teachingSubject = new GeniusUser.Clazz.Teacher.TeachingSubject();
                                teachingSubject.setSubject_code(subjects.get(i));
                                // 有缩写属性
                                try {
                                    if (subjects2 != null) {
                                        if (subjects2.size() > i) {
                                            teachingSubject.setShorthand(subjects2.get(i));
                                        }
                                    }
                                } catch ( Exception e ) {
                                    // An exception while reading a shorthand is only logged, so
                                    // the subject is still added without one.
                                    e.printStackTrace();
                                }
                                teachingSubjects.add(teachingSubject);
                            }
                            // The list is set only when subjects is non-null; an empty subjects
                            // list yields an empty list.
                            user.setTeaching_subject_list(teachingSubjects);
                        }
                        // 迁移教学年级班级
                        if (organ != null) {
                            List<OrganBean.DeptsBean> depts = organ.depts;
                            if (depts != null) {
                                // Departments are grouped by grade_id, so each grade appears once
                                // with all its classes. Example: departments A and B in grade g1
                                // and C in g2 give two TeachingGrade entries, with g1 holding
                                // classes A and B.
                                HashMap<String, GeniusUser.TeachingGrade> teachingGradeMap = new HashMap<String, GeniusUser.TeachingGrade>();
                                for (OrganBean.DeptsBean dept : depts) {
                                    GeniusUser.TeachingGrade teachingGrade = teachingGradeMap.get(dept.grade_id);
                                    // The first department of a grade creates its TeachingGrade,
                                    // and later ones with the same grade_id reuse it from the map.
                                    if (teachingGrade == null) {
                                        teachingGrade = new GeniusUser.TeachingGrade();
                                        teachingGrade.setGrade_id(dept.grade_id);
                                        teachingGrade.setGrade_name(dept.grade);
                                    }
                                    GeniusUser.TeachingGrade.ClazzListBean clazzListBean = new GeniusUser.TeachingGrade.ClazzListBean();
                                    clazzListBean.setClass_id(dept.dept_id);
                                    clazzListBean.setClass_name(dept.dept_name);
                                    clazzListBean.setGrade_id(dept.grade_id);
                                    clazzListBean.setGrade(dept.grade);
                                    // This needs getClazz_list() to return a mutable list on a new
                                    // TeachingGrade, because classes are appended to it directly.
                                    teachingGrade.getClazz_list().add(clazzListBean);
                                    teachingGradeMap.put(dept.grade_id, teachingGrade);
                                }
                                if (teachingGradeMap.size() > 0) {
                                    // The list follows HashMap iteration order, not the order of
                                    // the legacy departments. An empty depts list leaves the
                                    // teaching grade list unset.
                                    user.setTeaching_grade_list(new ArrayList<GeniusUser.TeachingGrade>(teachingGradeMap.values()));
                                }
                            }
                        }
                    } else if (isStudent) {
                        user.setUser_type("student".toUpperCase());
                        // 迁移年级班级
                        if (organ != null && organ.depts != null && organ.depts.size() > 0) {
                            // A student takes only the first department and ignores any others.
                            // Both the grade and the class come from it, and the organ's school
                            // details are copied onto the class.
                            OrganBean.DeptsBean dept = organ.depts.get(0);
                            GeniusUser.Grade grade = new GeniusUser.Grade();
                            grade.setGrade_id(dept.grade_id);
                            grade.setGrade_name(dept.grade);
                            user.setGrade(grade);
                            GeniusUser.Clazz clazz = new GeniusUser.Clazz();
                            clazz.setClass_id(dept.dept_id);
                            clazz.setClass_name(dept.dept_name);
                            clazz.setGrade_id(dept.grade_id);
                            clazz.setGrade(dept.grade);
                            clazz.setSchool_id(organ.organ_id);
                            clazz.setSchool_name(organ.organ_name);
                            clazz.setStart_year(dept.start_year);
                            clazz.setEnd_year(dept.end_year);
                            clazz.setParent_school_id(organ.parent_organ_id);
                            clazz.setSchool_type(organ.organ_type);
                            clazz.setSchool_paragraph(organ.school_paragraph);
                            clazz.setSchool_year_type(organ.school_year_type);
                            user.setClazz(clazz);
                        }
                    }
                }
                // The insert runs only when a legacy row was found, while the record-table wipe
                // after it runs either way.
                if(user != null) {
                    GeniusUserDao loginRecordDao = daoSession.getGeniusUserDao();
                    // insertOrReplace overwrites a row with the same key instead of failing on a
                    // duplicate.
                    loginRecordDao.insertOrReplaceInTx(user);
                }
                // 清空旧数据，之后可选
                daoSession.getRecordDao().deleteAll();
            /// 不写break 要一路串下来
            case 5:
                // 更新日志表
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", LogInfoDao.TABLENAME, LogInfoDao.Properties.UserJson.columnName));
            // Cases 6 and 7 each add one text column to the record table, and existing rows hold
            // NULL in it.
            case 6:
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", RecordDao.TABLENAME, RecordDao.Properties.UrlsJson.columnName));
            case 7:
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", RecordDao.TABLENAME, RecordDao.Properties.Token.columnName));
            // Old versions below 3 or above 7 land here directly, and the schema is left
            // unchanged.
            default:
                break;
        }
    }

}
