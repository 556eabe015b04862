/*
 * Gives one unit of work its own set of the four DAOs, each built from a private copy of the
 * master's config so identity caches stay per session. The constructor clones and scopes each
 * config, then creates each DAO, then registers it, and each step needs the one before it.
 * Afterwards the getters return these fixed DAOs, and the base session's generic insert, load and
 * delete calls route by entity class to the DAO registered for it.
 */
package com.faw.sdk.models.greendao;

import com.faw.sdk.models.sql.SqlGiftModel;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final SqlGiftModelDao sqlGiftModelDao;
    private final SqlUserAccountDao sqlUserAccountDao;
    private final SqlLiveRedPacketModelDao sqlLiveRedPacketModelDao;
    private final SqlRedPacketModelDao sqlRedPacketModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the master's config as an untouched template; without it every session
        // would share and overwrite one identity scope. get returns null for a DAO class the
        // master never registered, and clone would then throw.
        DaoConfig giftConfig = daoConfigMap.get(SqlGiftModelDao.class).clone();
        // With IdentityScopeType.None no cache is kept, and each query builds fresh entity
        // objects.
        giftConfig.initIdentityScope(type);
        DaoConfig accountConfig = daoConfigMap.get(SqlUserAccountDao.class).clone();
        accountConfig.initIdentityScope(type);
        DaoConfig liveConfig = daoConfigMap.get(SqlLiveRedPacketModelDao.class).clone();
        liveConfig.initIdentityScope(type);
        DaoConfig packetConfig = daoConfigMap.get(SqlRedPacketModelDao.class).clone();
        packetConfig.initIdentityScope(type);

        sqlGiftModelDao = new SqlGiftModelDao(giftConfig, this);
        sqlUserAccountDao = new SqlUserAccountDao(accountConfig, this);
        sqlLiveRedPacketModelDao = new SqlLiveRedPacketModelDao(liveConfig, this);
        sqlRedPacketModelDao = new SqlRedPacketModelDao(packetConfig, this);

        // Keys are entity classes, so a call such as insert on a SqlGiftModel made through the
        // session finds this DAO.
        registerDao(SqlGiftModel.class, sqlGiftModelDao);
        registerDao(SqlUserAccount.class, sqlUserAccountDao);
        registerDao(SqlLiveRedPacketModel.class, sqlLiveRedPacketModelDao);
        registerDao(SqlRedPacketModel.class, sqlRedPacketModelDao);
    }

    public SqlGiftModelDao getSqlGiftModelDao() {
        return sqlGiftModelDao;
    }

    public SqlUserAccountDao getSqlUserAccountDao() {
        return sqlUserAccountDao;
    }

    public SqlLiveRedPacketModelDao getSqlLiveRedPacketModelDao() {
        return sqlLiveRedPacketModelDao;
    }

    public SqlRedPacketModelDao getSqlRedPacketModelDao() {
        return sqlRedPacketModelDao;
    }
}
