package com.cynovia.project;

import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;

import java.util.ArrayList;
import java.util.List;

/** The red packets the red packet tab shows, the list behind PacketRootFrame's adapter. */
public final class RedPacketStore {
    public static volatile RedPacketStore instance;
    public final List<SqlRedPacketModel> packets = new ArrayList<>();

    /**
     * This uses double-checked locking. The volatile field makes sure the second check sees a
     * fully built store.
     */
    public static RedPacketStore getInstance() {
        if (instance == null) {
            synchronized (RedPacketStore.class) {
                if (instance == null) {
                    instance = new RedPacketStore();
                }
            }
        }
        return instance;
    }

    /** Puts an opened packet in place of the one with its id, and in the database. */
    public void updatePacket(SqlRedPacketModel model) {
        for (int index = 0; index < packets.size(); index++) {
            // Every entry with the id is replaced, not just the first one.
            if (packets.get(index).getPacketId() == model.getPacketId()) {
                packets.set(index, model);
            }
        }
        // The packet is saved even when no listed entry matched.
        AppDataManager.getInstance().saveRedPacket(model);
    }
}
