/*
 * Keeps two greenDAO sessions: a shared one on the "genius_db" database, opened when the UI
 * process starts, and a per-user one opened lazily on the first getUserDaoSession call with a
 * non-empty id. onExit closes and drops the user session. Because the base class calls onExit
 * before onUiProcessCreate, a fresh start never reuses an old user session.
 */
package com.ixneren.genius.base;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.ixneren.genius.base.db.helper.GeniusOpenHelper;
import com.ixneren.genius.base.greendao.DaoMaster;
import com.ixneren.genius.base.greendao.DaoSession;
import com.ixneren.genius.manager.GeniusUserManager;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class ReaderBaseApplication extends BaseApplication {
    private DaoSession userDaoSession;
    private DaoSession daoSession;
    private static final String TAG = ReaderBaseApplication.class.getSimpleName();

    public DaoSession getPublicDaoSession() {
        return daoSession;
    }


    /**
     * 获取用户对应的daoSession
     */
    public DaoSession getUserDaoSession() {
        return getUserDaoSession(GeniusUserManager.INSTANCE.getCurrentUserId());
    }

    /**
     * Once a user session is cached it is returned whatever userId is passed, so switching users
     * needs onExit first. An empty id returns null without opening anything.
     */
    public DaoSession getUserDaoSession(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if (null == userDaoSession) {
            setupDB(userId);
        }

        return userDaoSession;
    }


    public static ReaderBaseApplication getInstance() {
        return (ReaderBaseApplication) instance;
    }

    @CallSuper
    @Override
    public void onUiProcessCreate() {
        // Opens the shared database; setupDB recognizes it by this exact name.
        setupDB("genius_db");
    }

    @Override
    public void onExit() {
        super.onExit();
        if (null != userDaoSession) {
            userDaoSession.getDatabase().close();
        }
        userDaoSession = null;
    }

    private void setupDB(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }
        boolean isPublic = TextUtils.equals("genius_db", dbName);
        if (isPublic) {
            if (null != daoSession) {
                return;
            }
        } else {
            if (null != userDaoSession) {
                return;
            }
        }

        // Adds ".db" only when it is missing, e.g. "42" opens "42.db". The 8 is the schema version
        // passed to the helper.
        DatabaseOpenHelper helper = new GeniusOpenHelper(this, (dbName.endsWith(".db") ? dbName : dbName + ".db"), 8);
        DaoMaster daoMaster;
        //如果是DeBug模式下的就不需要加密
        if (isApkInDebug()) {
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        } else {
            daoMaster = new DaoMaster(helper.getEncryptedWritableDb("YOUR_DB_PASSWORD"));
        }
        if (isPublic) {
            daoSession = daoMaster.newSession();
        } else {
            userDaoSession = daoMaster.newSession();
        }
    }
}
