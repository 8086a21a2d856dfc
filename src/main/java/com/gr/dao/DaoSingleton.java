package com.gr.dao;

import com.gr.jiujiu.MyApplication;

/**
 * One DaoSession over the app database "jiujiu-db", opened on the first getInstance() with
 * MyApplication.applicationContext (so MyApplication.onCreate must have run).
 */
public class DaoSingleton {
    private static DaoSingleton instance;
    private final DaoSession daoSession;

    private DaoSingleton() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(MyApplication.applicationContext, "jiujiu-db", null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static synchronized DaoSingleton getInstance() {
        if (instance == null) {
            instance = new DaoSingleton();
        }
        return instance;
    }

    public AdDataDao getAdDataDao() {
        return daoSession.getAdDataDao();
    }

    public SendMessageDao getSendMessageDao() {
        return daoSession.getSendMessageDao();
    }
}
