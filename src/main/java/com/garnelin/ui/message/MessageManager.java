/*
 * Process-wide singleton that posts events to EventBus's default bus and registers or unregisters
 * subscribers on it. A map of registered objects serves as a set, so a second register call or an
 * unregister of an unknown object is logged and ignored instead of reaching EventBus. Keys are
 * compared by equals and hashCode, so two equal objects count as one subscriber.
 */
package com.garnelin.ui.message;

import org.greenrobot.eventbus.EventBus;
import com.garnelin.ui.UiLogHolder;

import java.util.WeakHashMap;

/**
 * Message Manager
 */
public class MessageManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public volatile static MessageManager instance;

    public final EventBus eventBus = EventBus.getDefault();

    public final WeakHashMap registeredObjects = new WeakHashMap();

    private MessageManager() {

    }

    public static MessageManager getInstance() {


        // The unlocked first check skips synchronization once created; the second check inside the
        // lock stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }


    public void postMessage(BaseMessageEvent Event) {
        /**
         * Debug Log
         */
        UiLogHolder.getLogger().debug("Base Post Message  , " + Event);
        if (eventBus != null && registeredObjects != null) {
            eventBus.post(Event);
        } else {
            UiLogHolder.getLogger().error("Event Message Post Message Failed , EventBus is Null Or Map is Null");
        }
    }

    /**
     * Register Object
     */
    public void register(Object object) {

        if (eventBus != null && registeredObjects != null) {

            // EventBus throws when the same subscriber is registered twice, so duplicates stop
            // here with a log entry.
            if (registeredObjects.containsKey(object)) {
                UiLogHolder.getLogger().error("Event Message Register Failed , Object Has Register");
                return;
            }

            /**
             * Debug Log
             */
            UiLogHolder.getLogger().debug("Event Message Register --> " + object);

            // Registered on the bus before being recorded, so if EventBus throws, for example when
            // the object has no subscriber methods, the map stays unchanged.
            eventBus.register(object);
            /**
             * Put Map , Avoid Duplicate Registration Objects
             */
            registeredObjects.put(object, object);
        } else {
            UiLogHolder.getLogger().error("Event Message Register Failed , EventBus is Null Or Map is Null");
        }
    }

    /**
     * unRegister Object
     */
    public void unregister(Object object) {
        if (eventBus != null && registeredObjects != null) {

            if (!registeredObjects.containsKey(object)) {
                UiLogHolder.getLogger().error("Event Message unRegister Failed , Object Has Not Register , " + object);
                return;
            }

            UiLogHolder.getLogger().debug("Event Message unRegister --> " + object);

            eventBus.unregister(object);

            registeredObjects.remove(object);
        } else {
            UiLogHolder.getLogger().error("Event Message unRegister Failed , EventBus is Null Or Map is Null");
        }
    }
}
