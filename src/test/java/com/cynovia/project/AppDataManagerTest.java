/*
 * Checks AppDataManager's account and live red packet storage through the singleton initialized
 * with the Robolectric application. Saving under a user name already stored replaces that row, and
 * the list comes back newest first. Saving a second packet with the same lookup value keeps only
 * the later one.
 */
package com.cynovia.project;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.faw.sdk.models.sql.SqlUserAccount;
import com.faw.sdk.models.sql.redPacket.SqlLiveRedPacketModel;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The 5aw SDK's local storage: one row per user name, newest first; a live red packet is kept once per id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataManagerTest {

    @Test
    public void storedAccountsAreOnePerUserNewestFirst() {
        AppDataManager manager = AppDataManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // Trace: "old" is saved at 1000 and "new" at 2000. Saving "old" again at 3000 with p3 and
        // auto-login off replaces the first row, and updateAccountData sets "new"'s password to
        // p4.
        manager.saveAccount(new SqlUserAccount(null, "old", "p1", "t1", new Date(1000), true));
        manager.saveAccount(new SqlUserAccount(null, "new", "p2", "t2", new Date(2000), true));
        manager.saveAccount(new SqlUserAccount(null, "old", "p3", "t3", new Date(3000), false));
        manager.updateAccountData("new", "p4");

        List<?> accounts = manager.loadAllAccount();
        // Two rows remain; "old" comes first because its date, 3000, is newer than 2000, and it
        // carries the values of its latest save.
        assertEquals(2, accounts.size());
        SqlUserAccount first = (SqlUserAccount) accounts.get(0);
        assertEquals("old", first.getUsername());
        assertEquals("p3", first.getPassword());
        assertEquals(false, first.isAutoLogin());
        assertEquals("p4", manager.findAccountByUsername("new").getPassword());
    }

    @Test
    public void liveRedPacketIsKeptOncePerId() {
        AppDataManager manager = AppDataManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // Both packets carry 7, the value findLiveRedPacket looks up by, but differ in their first
        // argument and in their seventh, 0 then 1.
        manager.saveLiveRedPacket(new SqlLiveRedPacketModel("1", "a", 10, null, "n", 7, 0, "t"));
        manager.saveLiveRedPacket(new SqlLiveRedPacketModel("2", "a", 0, null, "n", 7, 1, "t"));
        assertEquals(1, manager.loadAllLiveRedPackets().size());
        // The second save replaced the first, so the single row has state 1.
        assertEquals(1, manager.findLiveRedPacket(7).getState());
    }
}
