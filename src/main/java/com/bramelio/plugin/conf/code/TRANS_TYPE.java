package com.bramelio.plugin.conf.code;

/**
 * Pay channels served by a separate plug-in; the code is the channel name the caller passes.
 */
public enum TRANS_TYPE {
    /**
     * Each constant's name is its code, so renaming a constant changes the channel name callers
     * must pass.
     */
    BAIDU_PAY, QQ_PAY, UPMP;

    /**
     * Returns name(); for example QQ_PAY gives "QQ_PAY".
     */
    public String getCode() {
        return name();
    }
}
