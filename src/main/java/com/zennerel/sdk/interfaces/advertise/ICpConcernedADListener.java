package com.zennerel.sdk.interfaces.advertise;

import com.cyvatix.mergeSdk.merge.plugin.impl.ad.CpConcernedADListener;

/**
 * Rewarded video results for the game: onRewarded(adId, data), onClose(), onError(code, msg).
 */
public interface ICpConcernedADListener extends CpConcernedADListener {
}
