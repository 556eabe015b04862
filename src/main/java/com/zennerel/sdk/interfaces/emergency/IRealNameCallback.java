package com.zennerel.sdk.interfaces.emergency;

/**
 * Handed to the emergency module's realName dialog; it returns the account with the entered name
 * and id card number.
 */
public interface IRealNameCallback {
    /**
     * Four strings in this order: account name, password, real name, id card.
     */
    void onRealName(String username, String password, String realName, String idCard);
}
