/*
 * Stores and looks up user account records in a greenDAO SQLite database named "ShellGreenDao",
 * reached through one lazily created shared instance. Each data method opens its own helper in
 * try-with-resources, builds a DaoMaster and session over the writable database, and uses the
 * account DAO; the helper is closed on exit. Exceptions are logged and swallowed, so callers only
 * ever see null, an empty list or no change. Lookup by username goes through loadAccount, which
 * the save, update and delete methods call to find an existing row. The helper is given the
 * inherited mContext, so whatever sets it has to run before any data method.
 */
package com.cynovia.base.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orm.green.BaseOrmManager;
import com.orm.green.interfaces.IMigrateUpgradeCallback;
import com.cynovia.base.ShellLog;
import com.cynovia.base.models.greendao.DaoMaster;
import com.cynovia.base.models.greendao.DaoSession;
import com.cynovia.base.models.greendao.SqlUserAccountDao;
import com.cynovia.base.models.sql.SqlUserAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

@SuppressWarnings({"unused"})
public class OrmManager extends BaseOrmManager {

    //Single Instance
    private static volatile OrmManager instance;

    /**
     * Single Instance
     *
     * @return instance
     */
    public static OrmManager getInstance() {
        // Double-checked locking on a volatile field: the outer check skips the lock once the
        // instance exists, and the inner check stops two threads that both saw null from each
        // creating one.
        if (null == instance) {
            synchronized (OrmManager.class) {
                if (null == instance) {
                    instance = new OrmManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // The base class setup runs first; the data methods below read the inherited mContext
        // rather than taking a Context of their own.
        super.init(context);
        ShellLog.logDebug("初始化数据库");
    }

    // Open helper for the account database whose upgrade path hands control to the base class
    // migration instead of only rebuilding tables.
    public static class OrmDaoOpenHelper extends DaoMaster.OpenHelper {

        public OrmDaoOpenHelper(Context context, String name) {
            super(context, name);
        }

        public OrmDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            super.onUpgrade(database, oldVersion, newVersion);
            ShellLog.logDebug("OrmDaoOpenHelper --> onUpgrade , Old : " + oldVersion + " , New : " + newVersion);
            // Migration runs only when the schema version grew; an equal or lower version skips
            // it.
            if (oldVersion < newVersion) {
                // The callbacks let migrateUpgrade create and drop every generated table. Only
                // SqlUserAccountDao is passed as a DAO class, so a table whose DAO is not added to
                // this list is not passed to the migration.
                OrmManager.getInstance().migrateUpgrade(database, new IMigrateUpgradeCallback() {
                    @Override
                    public void onCreateAllTables(Database database, boolean ifNotExists) {
                        DaoMaster.createAllTables(database, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database database, boolean ifExists) {
                        DaoMaster.dropAllTables(database, ifExists);
                    }
                }, SqlUserAccountDao.class);
            }
        }
    }

    /**
     * 保存账号
     *
     * @param sqlUserAccount ORM 账户模型
     */
    public void saveAccount(SqlUserAccount sqlUserAccount) {
        ShellLog.logDebug("Save Account : " + sqlUserAccount);
        try (OrmDaoOpenHelper ormDaoOpenHelper = new OrmDaoOpenHelper(mContext, "ShellGreenDao")) {
            SQLiteDatabase sqLiteDatabase = ormDaoOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao userTable = daoSession.getSqlUserAccountDao();
            if (null != userTable) {
                // loadAccount opens a second helper on the same database file to find a row with
                // the same username.
                SqlUserAccount loadAccount = loadAccount(sqlUserAccount.getUsername());
                // An existing row keeps its own key and gets the password, token, date and
                // auto-login flag copied from the argument; with no match the argument itself is
                // inserted as a new row.
                if (loadAccount != null) {
                    loadAccount.setPassword(sqlUserAccount.getPassword());
                    loadAccount.setToken(sqlUserAccount.getToken());
                    loadAccount.setDate(sqlUserAccount.getDate());
                    loadAccount.setAutoLogin(sqlUserAccount.isAutoLogin());
                    userTable.update(loadAccount);
                } else {
                    userTable.insert(sqlUserAccount);
                }
            } else {
                // With no DAO nothing is written and only the error is logged.
                ShellLog.logError("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception e) {
            ShellLog.logException(e);
        }
    }

    /**
     * 更新是否自动登陆状态
     *
     * @param username    用户名
     * @param isAutoLogin 是否自动登陆
     */
    public void updateAccountData(String username, boolean isAutoLogin) {
        ShellLog.logDebug("Update Account Auto Login Data  UserName : " + username + " , isAutoLogin : " + isAutoLogin);
        try (OrmDaoOpenHelper ormDaoOpenHelper = new OrmDaoOpenHelper(mContext, "ShellGreenDao")) {
            SQLiteDatabase sqLiteDatabase = ormDaoOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao userTable = daoSession.getSqlUserAccountDao();
            if (null != userTable) {
                // An unknown username makes this a silent no-op.
                SqlUserAccount loadAccount = loadAccount(username);
                if (loadAccount != null) {
                    loadAccount.setAutoLogin(isAutoLogin);
                    // saveAccount loads the row again by username and updates it, so only the
                    // auto-login flag changes and the other stored fields are written back
                    // unchanged.
                    saveAccount(loadAccount);
                }
            } else {
                ShellLog.logError("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception e) {
            ShellLog.logException(e);
        }
    }

    /**
     * 更新用户密码
     *
     * @param username 用户名
     * @param password 用户密码
     */
    public void updateAccountData(String username, String password) {
        ShellLog.logDebug("Update Account Password Data  UserName : " + username);
        try (OrmDaoOpenHelper ormDaoOpenHelper = new OrmDaoOpenHelper(mContext, "ShellGreenDao")) {
            SQLiteDatabase sqLiteDatabase = ormDaoOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao userTable = daoSession.getSqlUserAccountDao();
            if (null != userTable) {
                // Same path as the auto-login overload: no match means no write, and saveAccount
                // persists only the new password over the stored row.
                SqlUserAccount loadAccount = loadAccount(username);
                if (loadAccount != null) {
                    loadAccount.setPassword(password);
                    saveAccount(loadAccount);
                }
            } else {
                ShellLog.logError("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception e) {
            ShellLog.logException(e);
        }
    }

    /**
     * 删除用户账号
     *
     * @param username 用户名
     */
    public void deleteAccount(String username) {
        ShellLog.logDebug("Delete Account UserName : " + username);
        try (OrmDaoOpenHelper ormDaoOpenHelper = new OrmDaoOpenHelper(mContext, "ShellGreenDao")) {
            SQLiteDatabase sqLiteDatabase = ormDaoOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao userTable = daoSession.getSqlUserAccountDao();
            if (null != userTable) {
                SqlUserAccount loadAccount = loadAccount(username);
                if (loadAccount != null) {
                    // The row is deleted through the entity found by username; an unknown username
                    // deletes nothing.
                    userTable.delete(loadAccount);
                }
            } else {
                ShellLog.logError("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception e) {
            ShellLog.logException(e);
        }
    }

    /**
     * 加载用户账号
     *
     * @param username 用户名
     * @return SqlUserAccount
     */
    public SqlUserAccount loadAccount(String username) {
        // Stays null when the DAO is missing, nothing matches, or the query throws.
        SqlUserAccount result = null;
        try (OrmDaoOpenHelper ormDaoOpenHelper = new OrmDaoOpenHelper(mContext, "ShellGreenDao")) {
            SQLiteDatabase sqLiteDatabase = ormDaoOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao userTable = daoSession.getSqlUserAccountDao();
            if (null != userTable) {
                // greenDAO's unique() returns null for no match and throws when more than one row
                // has this username; that exception is caught below and the method returns null.
                result = userTable.queryBuilder().where(SqlUserAccountDao.Properties.Username.eq(username)).unique();
            } else {
                ShellLog.logError("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (
                Exception e) {
            ShellLog.logException(e);
        }
        return result;
    }

    /**
     * 加载账号列表
     *
     * @return List SqlUserAccount
     */
    public List<SqlUserAccount> loadAllAccount() {
        // Starts as an empty list, so a missing DAO, an empty table or a failure all return an
        // empty list and never null.
        List<SqlUserAccount> result = new ArrayList<>();
        try (OrmDaoOpenHelper ormDaoOpenHelper = new OrmDaoOpenHelper(mContext, "ShellGreenDao")) {
            SQLiteDatabase sqLiteDatabase = ormDaoOpenHelper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao userTable = daoSession.getSqlUserAccountDao();
            if (null != userTable) {
                if (userTable.count() != 0) {
                    // Newest date first, so the most recently saved account is at index 0.
                    result = userTable.queryBuilder().orderDesc(SqlUserAccountDao.Properties.Date).list();
                }
            } else {
                ShellLog.logError("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (
                Exception e) {
            ShellLog.logException(e);
        }
        return result;
    }


}
