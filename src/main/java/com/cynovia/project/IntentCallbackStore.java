/*
 * Passes a PayContext across an Intent by storing it in a static map under a random UUID and
 * putting only that UUID in the Intent's extras. The receiving side later reads the UUID back and
 * removes the entry.
 */
package com.cynovia.project;

import android.content.Intent;

import java.util.HashMap;
import java.util.UUID;

public abstract class IntentCallbackStore {
    public static final HashMap<UUID, PayContext> callbacks = new HashMap<>();
    public static final HashMap<UUID, PayContext> callbacksByToken = new HashMap<>();

    public static void attachCallback(PayContext callback, Intent intent) {
        if (callback != null) {
            final UUID uuid = UUID.randomUUID();

            callbacks.put(uuid, callback);
            intent.putExtra("i_uuid_b_c", uuid);
        }
    }

    public static PayContext takeCallback(Intent intent) {
        if (intent == null) {
            return null;
        }
        Object obj = intent.getSerializableExtra("i_uuid_b_c");

        if (obj instanceof UUID) {
            UUID uuid = (UUID) obj;
            // Removing the entry makes the lookup one-shot, so a second take for the same intent
            // returns null.
            return callbacks.remove(uuid);
        }

        return null;
    }

}
