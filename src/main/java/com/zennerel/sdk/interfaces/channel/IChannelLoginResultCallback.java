/*
 * Callback that delivers the outcome of a channel login as UserParams.
 */
package com.zennerel.sdk.interfaces.channel;

import com.zennerel.sdk.models.params.UserParams;

public interface IChannelLoginResultCallback {
    void onLoginResultCallback(UserParams userParams);
}
