/*
 * Built by DaoMaster.newSession, it creates one DAO per entity from a config cloned out of the
 * master's map with the requested identity scope, and registers each DAO under its entity class so
 * the session's generic methods find it. The getters return the same DAO objects each time.
 */
package com.telvalix.xiazmfloat.Bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session over the three DAOs; each DAO gets its own copy of the master's config. */
public class DaoSession extends AbstractDaoSession {
    private final FloatBeanDao floatBeanDao;
    private final HistoryBeanDao historyBeanDao;
    private final NoteBeanDao noteBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        floatBeanDao = new FloatBeanDao(config(daoConfigMap, FloatBeanDao.class, type), this);
        historyBeanDao = new HistoryBeanDao(config(daoConfigMap, HistoryBeanDao.class, type), this);
        noteBeanDao = new NoteBeanDao(config(daoConfigMap, NoteBeanDao.class, type), this);
        registerDao(FloatBean.class, floatBeanDao);
        registerDao(HistoryBean.class, historyBeanDao);
        registerDao(NoteBean.class, noteBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<?> daoClass, IdentityScopeType type) {
        // Cloned so the identity scope set up next belongs to this session only; map.get returns
        // null, and this line throws, for a DAO class that DaoMaster did not register.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public FloatBeanDao getFloatBeanDao() {
        return floatBeanDao;
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }
}
