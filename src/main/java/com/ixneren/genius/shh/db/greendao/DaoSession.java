/*
 * Builds one set of the seven DAOs for a single unit of work over a shared database. The
 * constructor copies each DAO's config from the map a DaoMaster supplies, gives the copy its own
 * identity scope of the requested type, creates the DAO on that copy with this session as owner,
 * then registers it by entity class so the inherited generic methods can find it. clear empties
 * every identity scope at once, and the getters return the same DAO instance for the life of the
 * session.
 */
package com.ixneren.genius.shh.db.greendao;

import com.ixneren.genius.shh.db.entity.ShhBookIds;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.entity.ShhCompResItem;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLogInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies rather than the master's map entries; their identity scopes hold the
     * entity cache that clear empties.
     */
    private final DaoConfig shhBookIdsDaoConfig;
    private final DaoConfig shhBookItemDaoConfig;
    private final DaoConfig shhCatalogItemDaoConfig;
    private final DaoConfig shhCompResItemDaoConfig;
    private final DaoConfig shhLabelInfoDaoConfig;
    private final DaoConfig shhLogInfoDaoConfig;
    private final DaoConfig shhNoteInfoDaoConfig;

    private final ShhBookIdsDao shhBookIdsDao;
    private final ShhBookItemDao shhBookItemDao;
    private final ShhCatalogItemDao shhCatalogItemDao;
    private final ShhCompResItemDao shhCompResItemDao;
    private final ShhLabelInfoDao shhLabelInfoDao;
    private final ShhLogInfoDao shhLogInfoDao;
    private final ShhNoteInfoDao shhNoteInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so identity scopes are not shared between
        // sessions made from the same DaoMaster; get returns null for an unregistered DAO class,
        // and calling clone on that throws NullPointerException.
        shhBookIdsDaoConfig = daoConfigMap.get(ShhBookIdsDao.class).clone();
        shhBookIdsDaoConfig.initIdentityScope(type);

        shhBookItemDaoConfig = daoConfigMap.get(ShhBookItemDao.class).clone();
        shhBookItemDaoConfig.initIdentityScope(type);

        shhCatalogItemDaoConfig = daoConfigMap.get(ShhCatalogItemDao.class).clone();
        shhCatalogItemDaoConfig.initIdentityScope(type);

        shhCompResItemDaoConfig = daoConfigMap.get(ShhCompResItemDao.class).clone();
        shhCompResItemDaoConfig.initIdentityScope(type);

        shhLabelInfoDaoConfig = daoConfigMap.get(ShhLabelInfoDao.class).clone();
        shhLabelInfoDaoConfig.initIdentityScope(type);

        shhLogInfoDaoConfig = daoConfigMap.get(ShhLogInfoDao.class).clone();
        shhLogInfoDaoConfig.initIdentityScope(type);

        shhNoteInfoDaoConfig = daoConfigMap.get(ShhNoteInfoDao.class).clone();
        shhNoteInfoDaoConfig.initIdentityScope(type);

        // DAOs are made only after every config is initialised, since each DAO takes its config,
        // including the identity scope, when it is constructed.
        shhBookIdsDao = new ShhBookIdsDao(shhBookIdsDaoConfig, this);
        shhBookItemDao = new ShhBookItemDao(shhBookItemDaoConfig, this);
        shhCatalogItemDao = new ShhCatalogItemDao(shhCatalogItemDaoConfig, this);
        shhCompResItemDao = new ShhCompResItemDao(shhCompResItemDaoConfig, this);
        shhLabelInfoDao = new ShhLabelInfoDao(shhLabelInfoDaoConfig, this);
        shhLogInfoDao = new ShhLogInfoDao(shhLogInfoDaoConfig, this);
        shhNoteInfoDao = new ShhNoteInfoDao(shhNoteInfoDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls such as insert(entity) or
        // load(ShhNoteInfo.class, key) reach the right table; an entity type missing here would
        // not be routed.
        registerDao(ShhBookIds.class, shhBookIdsDao);
        registerDao(ShhBookItem.class, shhBookItemDao);
        registerDao(ShhCatalogItem.class, shhCatalogItemDao);
        registerDao(ShhCompResItem.class, shhCompResItemDao);
        registerDao(ShhLabelInfo.class, shhLabelInfoDao);
        registerDao(ShhLogInfo.class, shhLogInfoDao);
        registerDao(ShhNoteInfo.class, shhNoteInfoDao);
    }
    
    /**
     * Drops cached entities from every identity scope, so the next load of a key builds a fresh
     * object from the database instead of returning the earlier instance; stored rows are not
     * touched.
     */
    public void clear() {
        shhBookIdsDaoConfig.clearIdentityScope();
        shhBookItemDaoConfig.clearIdentityScope();
        shhCatalogItemDaoConfig.clearIdentityScope();
        shhCompResItemDaoConfig.clearIdentityScope();
        shhLabelInfoDaoConfig.clearIdentityScope();
        shhLogInfoDaoConfig.clearIdentityScope();
        shhNoteInfoDaoConfig.clearIdentityScope();
    }

    public ShhBookIdsDao getShhBookIdsDao() {
        return shhBookIdsDao;
    }

    public ShhBookItemDao getShhBookItemDao() {
        return shhBookItemDao;
    }

    public ShhCatalogItemDao getShhCatalogItemDao() {
        return shhCatalogItemDao;
    }

    public ShhCompResItemDao getShhCompResItemDao() {
        return shhCompResItemDao;
    }

    public ShhLabelInfoDao getShhLabelInfoDao() {
        return shhLabelInfoDao;
    }

    public ShhLogInfoDao getShhLogInfoDao() {
        return shhLogInfoDao;
    }

    public ShhNoteInfoDao getShhNoteInfoDao() {
        return shhNoteInfoDao;
    }

}
