/*
 * Builds one greenDAO session over an SQLite database with two DAOs. Each DAO gets its own clone
 * of the shared config, so its identity cache belongs to this session alone.
 */
package com.gr.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig extendHomeDaoConfig;
    private final DaoConfig sendMessageDaoConfig;
    private final AdDataDao adDataDao;
    private final SendMessageDao sendMessageDao;
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // daoConfigMap must hold entries for both AdDataDao and SendMessageDao, because a missing
        // one makes get return null and clone throw. The AdDataDao config is the one kept as
        // extendHomeDaoConfig.
        extendHomeDaoConfig=daoConfigMap.get(AdDataDao.class).clone();
        extendHomeDaoConfig.initIdentityScope(type);
        sendMessageDaoConfig=daoConfigMap.get(SendMessageDao.class).clone();
        sendMessageDaoConfig.initIdentityScope(type);

        sendMessageDao=new SendMessageDao(sendMessageDaoConfig,this);
        adDataDao = new AdDataDao(extendHomeDaoConfig, this);

        // Registration maps each entity class to its DAO, which the base session's generic methods
        // use to find it.
        registerDao(SendMessage.class,sendMessageDao);
        registerDao(AdData.class, adDataDao);
    }
    
    public void clear() {
        // Empties both identity caches so that later loads read rows from the database again;
        // stored rows are untouched.
        extendHomeDaoConfig.getIdentityScope().clear();
        sendMessageDaoConfig.getIdentityScope().clear();
    }

    public AdDataDao getAdDataDao() {
        return adDataDao;
    }

    public SendMessageDao getSendMessageDao() {
        return sendMessageDao;
    }

}
