/*
 * Contract for identifier adapters: init, four identifier getters and a support check.
 */
package com.garnelin.mobile;

public interface OaidSource {

    void init();

    String getAaId();

    String getOaId();

    String getVaId();

    String getUdId();

    boolean isSupported();
}
