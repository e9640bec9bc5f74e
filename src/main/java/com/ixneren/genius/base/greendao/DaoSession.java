/*
 * Holds one working set of greenDAO DAOs over a shared database, one for each of the eleven entity
 * types. The constructor runs three steps in order: first it copies each DaoConfig from the
 * master's map and sets its identity scope. Next it builds each DAO on its copy. Last, it
 * registers each DAO under its entity class. Callers reach the DAOs through the getters, and clear
 * drops every cached entity held by this session.
 */
package com.ixneren.genius.base.greendao;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusLoginInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserBookIds;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.entity.Record;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Copies owned by this session alone, each holding the identity scope that caches entities for
     * its table.
     */
    private final DaoConfig geniusBookItemDaoConfig;
    private final DaoConfig geniusCatalogItemInfoDaoConfig;
    private final DaoConfig geniusFingerReaderInfoDaoConfig;
    private final DaoConfig geniusLabelInfoDaoConfig;
    private final DaoConfig geniusLoginInfoDaoConfig;
    private final DaoConfig geniusNoteInfoDaoConfig;
    private final DaoConfig geniusUserDaoConfig;
    private final DaoConfig geniusUserBookIdsDaoConfig;
    private final DaoConfig geniusUserInfoDaoConfig;
    private final DaoConfig logInfoDaoConfig;
    private final DaoConfig recordDaoConfig;

    /**
     * Built once in the constructor and never replaced, so a getter returns the same DAO for the
     * whole life of the session.
     */
    private final GeniusBookItemDao geniusBookItemDao;
    private final GeniusCatalogItemInfoDao geniusCatalogItemInfoDao;
    private final GeniusFingerReaderInfoDao geniusFingerReaderInfoDao;
    private final GeniusLabelInfoDao geniusLabelInfoDao;
    private final GeniusLoginInfoDao geniusLoginInfoDao;
    private final GeniusNoteInfoDao geniusNoteInfoDao;
    private final GeniusUserDao geniusUserDao;
    private final GeniusUserBookIdsDao geniusUserBookIdsDao;
    private final GeniusUserInfoDao geniusUserInfoDao;
    private final LogInfoDao logInfoDao;
    private final RecordDao recordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so its identity scope is not shared with
        // other sessions made from the same DaoMaster. The map keeps the untouched templates for
        // later sessions. Each lookup needs the DAO class to have been registered in DaoMaster, or
        // get returns null and clone fails.
        geniusBookItemDaoConfig = daoConfigMap.get(GeniusBookItemDao.class).clone();
        // The scope type decides caching: Session keeps one object per key for this session, while
        // None leaves every load as a fresh object.
        geniusBookItemDaoConfig.initIdentityScope(type);

        geniusCatalogItemInfoDaoConfig = daoConfigMap.get(GeniusCatalogItemInfoDao.class).clone();
        geniusCatalogItemInfoDaoConfig.initIdentityScope(type);

        geniusFingerReaderInfoDaoConfig = daoConfigMap.get(GeniusFingerReaderInfoDao.class).clone();
        geniusFingerReaderInfoDaoConfig.initIdentityScope(type);

        geniusLabelInfoDaoConfig = daoConfigMap.get(GeniusLabelInfoDao.class).clone();
        geniusLabelInfoDaoConfig.initIdentityScope(type);

        geniusLoginInfoDaoConfig = daoConfigMap.get(GeniusLoginInfoDao.class).clone();
        geniusLoginInfoDaoConfig.initIdentityScope(type);

        geniusNoteInfoDaoConfig = daoConfigMap.get(GeniusNoteInfoDao.class).clone();
        geniusNoteInfoDaoConfig.initIdentityScope(type);

        geniusUserDaoConfig = daoConfigMap.get(GeniusUserDao.class).clone();
        geniusUserDaoConfig.initIdentityScope(type);

        geniusUserBookIdsDaoConfig = daoConfigMap.get(GeniusUserBookIdsDao.class).clone();
        geniusUserBookIdsDaoConfig.initIdentityScope(type);

        geniusUserInfoDaoConfig = daoConfigMap.get(GeniusUserInfoDao.class).clone();
        geniusUserInfoDaoConfig.initIdentityScope(type);

        logInfoDaoConfig = daoConfigMap.get(LogInfoDao.class).clone();
        logInfoDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config is ready, so it starts with the identity scope chosen
        // above and a link back to this session.
        geniusBookItemDao = new GeniusBookItemDao(geniusBookItemDaoConfig, this);
        geniusCatalogItemInfoDao = new GeniusCatalogItemInfoDao(geniusCatalogItemInfoDaoConfig, this);
        geniusFingerReaderInfoDao = new GeniusFingerReaderInfoDao(geniusFingerReaderInfoDaoConfig, this);
        geniusLabelInfoDao = new GeniusLabelInfoDao(geniusLabelInfoDaoConfig, this);
        geniusLoginInfoDao = new GeniusLoginInfoDao(geniusLoginInfoDaoConfig, this);
        geniusNoteInfoDao = new GeniusNoteInfoDao(geniusNoteInfoDaoConfig, this);
        geniusUserDao = new GeniusUserDao(geniusUserDaoConfig, this);
        geniusUserBookIdsDao = new GeniusUserBookIdsDao(geniusUserBookIdsDaoConfig, this);
        geniusUserInfoDao = new GeniusUserInfoDao(geniusUserInfoDaoConfig, this);
        logInfoDao = new LogInfoDao(logInfoDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);

        // Registering by entity class lets session-level calls that take an entity find the
        // matching DAO without the caller naming it.
        registerDao(GeniusBookItem.class, geniusBookItemDao);
        registerDao(GeniusCatalogItemInfo.class, geniusCatalogItemInfoDao);
        registerDao(GeniusFingerReaderInfo.class, geniusFingerReaderInfoDao);
        registerDao(GeniusLabelInfo.class, geniusLabelInfoDao);
        registerDao(GeniusLoginInfo.class, geniusLoginInfoDao);
        registerDao(GeniusNoteInfo.class, geniusNoteInfoDao);
        registerDao(GeniusUser.class, geniusUserDao);
        registerDao(GeniusUserBookIds.class, geniusUserBookIdsDao);
        registerDao(GeniusUserInfo.class, geniusUserInfoDao);
        registerDao(LogInfo.class, logInfoDao);
        registerDao(Record.class, recordDao);
    }
    
    /**
     * Empties the identity scope of every table, so a later load of a key reads the row again from
     * the database instead of returning a cached object. Entities already held by callers keep
     * whatever state they had.
     */
    public void clear() {
        geniusBookItemDaoConfig.clearIdentityScope();
        geniusCatalogItemInfoDaoConfig.clearIdentityScope();
        geniusFingerReaderInfoDaoConfig.clearIdentityScope();
        geniusLabelInfoDaoConfig.clearIdentityScope();
        geniusLoginInfoDaoConfig.clearIdentityScope();
        geniusNoteInfoDaoConfig.clearIdentityScope();
        geniusUserDaoConfig.clearIdentityScope();
        geniusUserBookIdsDaoConfig.clearIdentityScope();
        geniusUserInfoDaoConfig.clearIdentityScope();
        logInfoDaoConfig.clearIdentityScope();
        recordDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter hands back the single DAO made in the constructor for this session; DAOs from
     * two sessions do not share cached entities.
     */
    public GeniusBookItemDao getGeniusBookItemDao() {
        return geniusBookItemDao;
    }

    public GeniusCatalogItemInfoDao getGeniusCatalogItemInfoDao() {
        return geniusCatalogItemInfoDao;
    }

    public GeniusFingerReaderInfoDao getGeniusFingerReaderInfoDao() {
        return geniusFingerReaderInfoDao;
    }

    public GeniusLabelInfoDao getGeniusLabelInfoDao() {
        return geniusLabelInfoDao;
    }

    public GeniusLoginInfoDao getGeniusLoginInfoDao() {
        return geniusLoginInfoDao;
    }

    public GeniusNoteInfoDao getGeniusNoteInfoDao() {
        return geniusNoteInfoDao;
    }

    public GeniusUserDao getGeniusUserDao() {
        return geniusUserDao;
    }

    public GeniusUserBookIdsDao getGeniusUserBookIdsDao() {
        return geniusUserBookIdsDao;
    }

    public GeniusUserInfoDao getGeniusUserInfoDao() {
        return geniusUserInfoDao;
    }

    public LogInfoDao getLogInfoDao() {
        return logInfoDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

}
