/*
 * Sends smb splash requests to the ADX through NetworkAnswer.loadAdx, with the caller's timeout
 * and a fresh answer tagged "smb" that delivers the LiquidAd result to the splash listener; no
 * other ad kind is offered.
 */
package com.lannevel.union.sdk.requester;

import com.lannevel.adx.sdk.LiquidAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;

/**
 * The smb requester: the ADX serves its ads.
 */
public final class SmbAdRequester {
    private SmbAdRequester() {
    }

    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdLoadStrategy strategy, String source, long timeout, boolean enabled) {
        NetworkAnswer.loadAdx(adSlot, false, timeout, new NetworkAnswer.Adx<LiquidAd>("smb", adSlot, strategy, source, enabled).to(listener));
    }
}
