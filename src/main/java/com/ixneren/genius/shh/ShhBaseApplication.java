/*
 * Application base that owns two greenDAO sessions: a shared one opened when the UI process is
 * created, and a per-user one opened on first request. Both are opened by setupDB, which builds
 * the file name, skips a session that is already open and chooses plain or encrypted storage by
 * build mode. onExit closes and drops only the user session, so another user's database can be
 * opened next, while the shared session stays open.
 */
package com.ixneren.genius.shh;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.ShhOpenHelper;
import com.ixneren.genius.shh.db.greendao.DaoMaster;
import com.ixneren.genius.shh.db.greendao.DaoSession;
import com.ixneren.genius.shh.manager.ShhUserManager;

/**
 * @desc: 全局Application
 */
public abstract class ShhBaseApplication extends BaseApplication {
    //当前用户数据库通道
    private DaoSession userDaoSession;
    //公共数据库通道
    private DaoSession daoSession;

    public static ShhBaseApplication getInstance() {
        return (ShhBaseApplication) BaseApplication.instance;
    }

    /**
     * 获取公共DaoSssion，用于操作公共数据库
     */
    public DaoSession getPublicDaoSession() {
        return daoSession;
    }

    /**
     * 获取当前用户DaoSession
     */
    public DaoSession getUserDaoSession() {
        // Passes the logged-in user's id, so the user database file is named after that id.
        return getUserDaoSession(ShhUserManager.INSTANCE.getUserId());
    }

    /**
     * 获取特定用户的DaoSession
     *
     * @param uid 用户id
     */
    public DaoSession getUserDaoSession(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        //用户数据库只允许创建一次, 切换用户请先调用onExit方法清理
        if (null == userDaoSession) {
            setupDB(uid);
        }
        // An open session is returned as it is, even when uid differs from the id it was opened
        // with.
        return userDaoSession;
    }

    @Override
    @CallSuper
    public void onUiProcessCreate() {
        // Opens genius_db.db, and setupDB treats this exact name as the shared database.
        setupDB("genius_db");
    }

    @Override
    public void onExit() {
        super.onExit();
        if (null != userDaoSession) {
            // Closing the database before dropping the reference releases the file, and the next
            // getUserDaoSession opens a fresh session.
            userDaoSession.getDatabase().close();
        }
        userDaoSession = null;
        ShhGeniusWeb.NetTestModel_Shh = false;
    }

    /**
     * 创建数据库通道
     *
     * @param dbName 数据库名称
     */
    private void setupDB(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }
        boolean isPublic = TextUtils.equals("genius_db", dbName);
        //避免多次创建
        if (isPublic && null != daoSession) {
            return;
        } else if (!isPublic && null != userDaoSession) {
            return;
        }
        String dbNameKey = null;
        // Example: uid 42 becomes the file 42.db, while a name that already ends in .db is kept
        // unchanged.
        if (dbName.endsWith(".db")) {
            dbNameKey = dbName;
        } else {
            dbNameKey = dbName + ".db";
        }
        // Schema version 6 is passed for every database file, shared or per user.
        ShhOpenHelper helper = new ShhOpenHelper(this, dbNameKey, 6);
        DaoMaster daoMaster;
        // Debug builds open an unencrypted database, and all other builds open it encrypted with a
        // fixed key.
        if (isApkInDebug()) {
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        } else {
            daoMaster = new DaoMaster(helper.getEncryptedWritableDb("YOUR_DB_ENCRYPTION_KEY"));
        }
        if (isPublic) {
            daoSession = daoMaster.newSession();
        } else {
            userDaoSession = daoMaster.newSession();
        }
    }

}
