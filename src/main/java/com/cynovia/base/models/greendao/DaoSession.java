/*
 * Per-session holder of the SqlUserAccountDao, built from the config the master registered.
 */
package com.cynovia.base.models.greendao;

import com.cynovia.base.models.sql.SqlUserAccount;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the shell's tables, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sqlUserAccountDaoConfig;

    private final SqlUserAccountDao sqlUserAccountDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope stays apart from other sessions sharing the
        // master's config map; if the DAO wasn't registered, get returns null and this line
        // throws.
        sqlUserAccountDaoConfig = daoConfigMap.get(SqlUserAccountDao.class).clone();
        sqlUserAccountDaoConfig.initIdentityScope(type);

        sqlUserAccountDao = new SqlUserAccountDao(sqlUserAccountDaoConfig, this);

        // Lets the session's generic insert, load and delete calls find this DAO by entity class.
        registerDao(SqlUserAccount.class, sqlUserAccountDao);
    }

    public SqlUserAccountDao getSqlUserAccountDao() {
        return sqlUserAccountDao;
    }
}
