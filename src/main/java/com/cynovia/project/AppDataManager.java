/*
 * Stores and reads user accounts, gift packs, red packets and live red packets in SQLite through
 * greenDAO, behind a lazily created singleton. Each public method opens its own DatabaseHelper on
 * mContext in try-with-resources, builds a DaoMaster and DaoSession, does one query or write, and
 * closes the helper on exit. Save methods are upserts: they call the matching find method, which
 * opens a second helper, then either copy fields onto the stored row and update it or insert the
 * new entity. Exceptions are caught and logged, never rethrown, so readers return null or an empty
 * list on failure. Writers then simply return.
 */
package com.cynovia.project;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.faw.sdk.models.greendao.DaoMaster;
import com.faw.sdk.models.greendao.DaoSession;
import com.faw.sdk.models.greendao.SqlGiftModelDao;
import com.faw.sdk.models.greendao.SqlLiveRedPacketModelDao;
import com.faw.sdk.models.greendao.SqlRedPacketModelDao;
import com.faw.sdk.models.greendao.SqlUserAccountDao;
import com.faw.sdk.models.sql.SqlGiftModel;
import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.faw.sdk.utils.Logger;
import com.orm.green.BaseOrmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用数据管理
 */
public final class AppDataManager extends BaseOrmManager {

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees a fully constructed object.
     */
    public static volatile AppDataManager instance;

    /**
     * Double-checked locking: the first null check avoids taking the lock once the instance
     * exists. The second check, inside the lock, stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static AppDataManager getInstance() {
        if (instance == null) {
            synchronized (AppDataManager.class) {
                if (instance == null) {
                    instance = new AppDataManager();
                }
            }
        }

        return instance;
    }

    @Override
    public final void init(Context context) {
        // Call this before any data method, since every one of them passes mContext from the base
        // class to DatabaseHelper.
        super.init(context);
        Logger.debug("初始化数据库");
    }

    /**
     * 记录用户账号信息
     *
     * @param info 登录用户信息
     */
    public final void saveAccount(SqlUserAccount info) {
        Logger.debug("Save Account : " + info);
        // The helper is closed when the block ends, whether it ends normally or by an exception.
        // Any exception, including one from opening the database, is logged by the catch below,
        // and the caller gets no sign that the save failed.
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlUserAccountDao accountDao = daoSession.getSqlUserAccountDao();
            // A null DAO means the session could not supply the account table. The method only
            // logs this and writes nothing.
            if (accountDao != null) {
                // 限制帐号的记录，仅按照用户账号记录一条
                SqlUserAccount account = findAccountByUsername(info.getUsername());
                // On a match, only password, token, date and the auto-login flag are copied onto
                // the stored row, so its primary key and other columns are kept. When no row has
                // this username, info is inserted as given.
                if (account != null) {
                    account.setPassword(info.getPassword());
                    account.setToken(info.getToken());
                    account.setDate(info.getDate());
                    account.setAutoLogin(info.isAutoLogin());
                    // greenDAO update finds the row by the entity's primary key, which is why the
                    // loaded account is updated rather than info.
                    accountDao.update(account);
                } else {
                    accountDao.insert(info);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 更新帐号自动登录状态
     *
     * @param username    帐号
     * @param isAutoLogin 是否自动登录
     */
    public final void updateAccountData(String username, boolean isAutoLogin) {
        Logger.debug("Update Account Auto Login Data  UserName : " + username + " , isAutoLogin : " + isAutoLogin);
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao accountDao = daoSession.getSqlUserAccountDao();
            if (accountDao != null) {
                // The outer session here only checks that the DAO exists. The lookup and the write
                // each open their own helper, through findAccountByUsername and saveAccount.
                SqlUserAccount account = findAccountByUsername(username);
                if (account != null) {
                    account.setAutoLogin(isAutoLogin);
                    // saveAccount looks the username up again and copies the changed flag back
                    // onto the stored row. Password, token and date come from that same row, so
                    // they stay unchanged. An unknown username does nothing.
                    saveAccount(account);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 更新帐号密码
     *
     * @param username 帐号
     * @param password 密码
     */
    public final void updateAccountData(String username, String password) {
        Logger.debug("Update Account Password Data  UserName : " + username);
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao accountDao = daoSession.getSqlUserAccountDao();
            if (accountDao != null) {
                SqlUserAccount account = findAccountByUsername(username);
                if (account != null) {
                    account.setPassword(password);
                    // Same path as the auto-login overload: token, date and flag are rewritten
                    // with their stored values, and only the password actually changes.
                    saveAccount(account);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 根据帐号查找记录
     *
     * @param username 帐号
     * @return 帐号登录信息
     */
    public final SqlUserAccount findAccountByUsername(String username) {
        SqlUserAccount account = null;
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlUserAccountDao accountDao = daoSession.getSqlUserAccountDao();
            if (accountDao != null) {
                // unique() returns null when no row matches. When more than one row shares the
                // username it throws, and the catch below logs the error, so null is returned in
                // that case too.
                account = accountDao.queryBuilder().where(SqlUserAccountDao.Properties.Username.eq(username)).build().unique();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return account;
    }

    /**
     * 加载所有的帐号记录
     *
     * @return 返回帐号历史记录信息
     */
    public final List loadAllAccount() {
        List list = new ArrayList();
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlUserAccountDao accountDao = daoSession.getSqlUserAccountDao();
            if (accountDao != null) {
                // On an empty table the query is skipped and the fresh empty ArrayList is
                // returned. Callers therefore get an empty list, never null.
                if (accountDao.count() != 0) {
                    // Sorted by Date descending, so the most recently saved account comes first.
                    list = accountDao.queryBuilder().orderDesc(SqlUserAccountDao.Properties.Date).build().list();
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return list;
    }

    /**
     * 保存礼包数据
     *
     * @param model 礼包实体
     */
    public final void saveGift(SqlGiftModel model) {
        Logger.debug("Save Gift : " + model);
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlGiftModelDao giftModelDao = daoSession.getSqlGiftModelDao();
            if (giftModelDao != null) {
                // 按照礼包Id 来限制礼包信息的唯一性
                SqlGiftModel gift = findGiftById(model.getGiftId());
                // On a match, name and content are always overwritten, but the code is overwritten
                // only when the new one is non-empty. For example, resaving a gift whose code is
                // null keeps the code already stored for that gift id.
                if (gift != null) {
                    gift.setName(model.getName());
                    gift.setContent(model.getContent());
                    if (!TextUtils.isEmpty(model.getCode())) {
                        gift.setCode(model.getCode());
                    }
                    // Updates the stored row by its primary key. When the gift id is new, the
                    // model is inserted as is, code included.
                    giftModelDao.update(gift);
                } else {
                    giftModelDao.insert(model);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 根据礼包Id 查找礼包信息，一个礼包Id唯一对应一个礼包
     *
     * @param giftId 礼包Id
     * @return 礼包实体
     */
    public final SqlGiftModel findGiftById(String giftId) {
        SqlGiftModel model = null;
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlGiftModelDao giftModelDao = daoSession.getSqlGiftModelDao();
            if (giftModelDao != null) {
                // Returns null when the gift id is unknown, or when the lookup throws (for
                // example, several rows share the id), since the catch logs and falls through.
                model = giftModelDao.queryBuilder().where(SqlGiftModelDao.Properties.GiftId.eq(giftId)).build().unique();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return model;
    }

    /**
     * 按类型加载红包信息
     *
     * @param type 红包类型
     * @return 红包信息
     */
    public final List loadRedPacketsByType(int type) {
        Logger.debug("Load All RedPacket Type : " + type);
        List list = new ArrayList();
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlRedPacketModelDao packetModelDao = daoSession.getSqlRedPacketModelDao();
            if (packetModelDao != null) {
                // The count is taken over the whole table, not only this type. A non-empty table
                // with no rows of the requested type still runs the query and yields an empty
                // list.
                if (packetModelDao.count() != 0) {
                    // Filters on RewardType only, and the query sets no ordering.
                    list = packetModelDao.queryBuilder().where(SqlRedPacketModelDao.Properties.RewardType.eq(type)).build().list();
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return list;
    }

    /**
     * 加载类型 12、13 的红包
     *
     * @return 红包实体
     */
    public final ArrayList loadRedPacketsGroupOne() {
        // Concatenates the per-type results in call order, type 12 rows before type 13 rows. For
        // example, two rows of type 12 and one of type 13 give a list of three, with the type 12
        // rows first. Each call opens its own database connection, and a failed call adds nothing.
        ArrayList list = new ArrayList();
        list.addAll(loadRedPacketsByType(12));
        list.addAll(loadRedPacketsByType(13));
        return list;
    }

    /**
     * 加载类型 14、3、10 的红包
     *
     * @return 红包实体
     */
    public final ArrayList loadRedPacketsGroupTwo() {
        // Same pattern for three types, appended in the order 14, 3, then 10. The types differ, so
        // no row appears twice.
        ArrayList list = new ArrayList();
        list.addAll(loadRedPacketsByType(14));
        list.addAll(loadRedPacketsByType(3));
        list.addAll(loadRedPacketsByType(10));
        return list;
    }

    /**
     * 加载类型 4 至 9 以及 11 的红包
     *
     * @return 红包实体
     */
    public final ArrayList loadRedPacketsGroupThree() {
        // Seven separate queries, one per type from 4 to 9 and then 11, appended in that order.
        // Type 10 is not in this group.
        ArrayList list = new ArrayList();
        list.addAll(loadRedPacketsByType(4));
        list.addAll(loadRedPacketsByType(5));
        list.addAll(loadRedPacketsByType(6));
        list.addAll(loadRedPacketsByType(7));
        list.addAll(loadRedPacketsByType(8));
        list.addAll(loadRedPacketsByType(9));
        list.addAll(loadRedPacketsByType(11));
        return list;
    }

    /**
     * 清空红包信息
     */
    public final void clearRedPackets() {
        Logger.debug("Remove All RedPacket Data");
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlRedPacketModelDao packetModelDao = daoSession.getSqlRedPacketModelDao();
            if (packetModelDao != null) {
                // Removes every red packet row regardless of type. Live red packets are in a
                // separate table and are not touched.
                packetModelDao.deleteAll();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 保存红包数据
     *
     * @param newModel 红包数据
     */
    public final void saveRedPacket(SqlRedPacketModel newModel) {
        Logger.debug("Save Novice RedPacket : " + newModel);
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlRedPacketModelDao packetModelDao = daoSession.getSqlRedPacketModelDao();
            if (packetModelDao != null) {
                // A red packet is identified by the pair of packet id and reward type. The same
                // packet id under two types gives two separate rows.
                SqlRedPacketModel oldModel = findRedPacket(newModel.getPacketId(), newModel.getRewardType());
                if (oldModel != null) {
                    oldModel.setPacketIcon(newModel.getPacketIcon());
                    // This sets the same value the row was just matched on. The row therefore
                    // keeps its key pair, and every other listed field is taken from newModel.
                    oldModel.setRewardType(newModel.getRewardType());
                    oldModel.setEndTime(newModel.getEndTime());
                    oldModel.setDescription(newModel.getDescription());
                    oldModel.setRewardValue(newModel.getRewardValue());
                    oldModel.setAmount(newModel.getAmount());
                    oldModel.setPacketDesc(newModel.getPacketDesc());
                    oldModel.setOrderId(newModel.getOrderId());
                    oldModel.setReceiveTime(newModel.getReceiveTime());
                    oldModel.setLimitTime(newModel.getLimitTime());
                    oldModel.setName(newModel.getName());
                    oldModel.setOpenState(newModel.getOpenState());
                    oldModel.setCreateTime(newModel.getCreateTime());
                    // Unlike saveGift, fields are copied without empty checks, so a null in
                    // newModel overwrites the stored value.
                    packetModelDao.update(oldModel);
                } else {
                    packetModelDao.insert(newModel);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 根据红包Id和类型进行查找
     *
     * @param packetId   红包Id
     * @param rewardType 红包类型
     * @return 红包信息
     */
    public final SqlRedPacketModel findRedPacket(int packetId, Integer rewardType) {
        SqlRedPacketModel model = null;
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlRedPacketModelDao packetModelDao = daoSession.getSqlRedPacketModelDao();
            if (packetModelDao != null) {
                // The two conditions passed to where are combined with AND, so both the id and the
                // type must match.
                model = packetModelDao.queryBuilder().where(
                        SqlRedPacketModelDao.Properties.PacketId.eq(packetId),
                        SqlRedPacketModelDao.Properties.RewardType.eq(rewardType)).build().unique();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        // Logged after the helper is closed. A model of null here means either no match or a
        // caught exception.
        Logger.debug("Load RedPacket Id : " + packetId + " , RewardType : " + rewardType + " , Model : " + model);
        return model;
    }

    /**
     * 加载所有的礼包信息
     *
     * @return 礼包集合
     */
    public final List loadAllGifts() {
        List list = new ArrayList();
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlGiftModelDao giftModelDao = daoSession.getSqlGiftModelDao();
            if (giftModelDao != null) {
                // Skips loading on an empty table, which leaves the empty ArrayList as the result.
                if (giftModelDao.count() != 0) {
                    list = giftModelDao.loadAll();
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return list;
    }

    /**
     * 更新礼包的礼包号信息
     *
     * @param giftId 礼包Id
     * @param code   礼包号
     */
    public final void updateGiftCode(String giftId, String code) {
        Logger.debug("Update Gift Code Data Gift Id : " + giftId + " , Code : " + code);
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlGiftModelDao giftModelDao = daoSession.getSqlGiftModelDao();
            if (giftModelDao != null) {
                // The outer session only checks the DAO. The lookup and the write go through
                // findGiftById and saveGift, each on its own connection.
                SqlGiftModel model = findGiftById(giftId);
                if (model != null) {
                    model.setCode(code);
                    // saveGift ignores an empty code. For example, updateGiftCode(id, "") sets the
                    // code to "", but saveGift sees TextUtils.isEmpty as true and leaves the
                    // stored code in place. This call can set a code but never clear it.
                    saveGift(model);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 清除礼包信息
     */
    public final void clearGifts() {
        Logger.debug("Remove All Gift Data");
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlGiftModelDao sqlGiftModelsDao = daoSession.getSqlGiftModelDao();
            if (sqlGiftModelsDao != null) {
                // Deletes all gift rows in one call. A later saveGift for any id then inserts a
                // new row.
                sqlGiftModelsDao.deleteAll();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 保存直播红包信息
     *
     * @param newModel 最新的直播红包信息
     */
    public final void saveLiveRedPacket(SqlLiveRedPacketModel newModel) {
        Logger.debug("Save Live RedPacket : " + newModel);
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlLiveRedPacketModelDao packetModelDao = daoSession.getSqlLiveRedPacketModelDao();
            if (packetModelDao != null) {
                // Live red packets are keyed by packet id alone, without a reward type.
                SqlLiveRedPacketModel oldModel = findLiveRedPacket(newModel.getPacketId());
                if (oldModel != null) {
                    // Name, title, anchor name and amount are always copied.
                    oldModel.setName(newModel.getName());
                    oldModel.setTitle(newModel.getTitle());
                    oldModel.setAnchorName(newModel.getAnchorName());
                    oldModel.setAmount(newModel.getAmount());
                    // Countdown and state are set only when they differ. Either way the stored row
                    // ends up holding the new values before the update.
                    if (newModel.getCountDown() != oldModel.getCountDown()) {
                        oldModel.setCountDown(newModel.getCountDown());
                    }
                    if (newModel.getState() != oldModel.getState()) {
                        oldModel.setState(newModel.getState());
                    }
                    packetModelDao.update(oldModel);
                } else {
                    packetModelDao.insert(newModel);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * 根据红包Id查找直播红包信息
     *
     * @param packetId 红包Id
     * @return 直播红包信息
     */
    public final SqlLiveRedPacketModel findLiveRedPacket(int packetId) {
        SqlLiveRedPacketModel model = null;
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlLiveRedPacketModelDao packetModelDao = daoSession.getSqlLiveRedPacketModelDao();
            if (packetModelDao != null) {
                // This inner catch handles query errors such as several rows sharing one packet
                // id. The outer catch is left for helper and session failures. Both only log, and
                // the method returns null.
                try {
                    model = packetModelDao.queryBuilder().where(
                            SqlLiveRedPacketModelDao.Properties.PacketId.eq(packetId)).build().unique();
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return model;
    }

    /**
     * 加载所有的直播红包信息
     *
     * @return 直播红包信息
     */
    public final List loadAllLiveRedPackets() {
        List list = new ArrayList();
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            final SqlLiveRedPacketModelDao packetModelDao = daoSession.getSqlLiveRedPacketModelDao();
            if (packetModelDao != null) {
                // No count check here: loadAll on an empty table gives an empty list, and on
                // failure the initial empty ArrayList is returned.
                list = packetModelDao.loadAll();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return list;
    }

    /**
     * 清空直播红包信息
     */
    public final void clearLiveRedPackets() {
        Logger.debug("Remove All Live RedPacket Data");
        try (SQLiteOpenHelper helper = new DatabaseHelper(mContext)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            SqlLiveRedPacketModelDao packetModelDao = daoSession.getSqlLiveRedPacketModelDao();
            if (packetModelDao != null) {
                // Clears only the live red packet table. Accounts, gifts and ordinary red packets
                // stay.
                packetModelDao.deleteAll();
            } else {
                Logger.error("数据库异常 , 请清除本地缓存重新进入");
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
