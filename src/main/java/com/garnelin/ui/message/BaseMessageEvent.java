/*
 * Carries a code that identifies the target and an optional payload; both fields are final, so an
 * event cannot change after construction. Being abstract, it is posted as a subclass, and EventBus
 * routes it to subscribers by that class.
 */
package com.garnelin.ui.message;

/**
 * Base Message
 */
public abstract class BaseMessageEvent {

    /**
     * Define Code , For Notification Target
     */
    public final Object code;
    /**
     * Custom  Data
     */
    public final Object data;


    /**
     * Payload-free form: data is always null.
     */
    public BaseMessageEvent(Object code) {
        this.code = code;
        this.data = null;
    }


    public BaseMessageEvent(Object code, Object data) {
        this.code = code;
        this.data = data;
    }

    public Object getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseMessageEvent{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
