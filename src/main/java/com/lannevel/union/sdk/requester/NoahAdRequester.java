/*
 * Sends noah splash and feed requests to the ADX through NetworkAnswer.loadAdx. Each request gets
 * a fresh NetworkAnswer.Adx tagged "noah" that carries the slot, strategy, source and flag, and
 * its to(listener) delivers the LiquidAd result to the caller's listener.
 */
package com.lannevel.union.sdk.requester;

import com.lannevel.adx.sdk.LiquidAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;

/**
 * The noah requester: the ADX serves its ads.
 */
public final class NoahAdRequester {
    private NoahAdRequester() {
    }

    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdLoadStrategy strategy, String source, long timeout, boolean enabled) {
        NetworkAnswer.loadAdx(adSlot, false, timeout, new NetworkAnswer.Adx<LiquidAd>("noah", adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        // Feed requests pass a timeout of 0, where splash passes the caller's timeout.
        NetworkAnswer.loadAdx(adSlot, false, 0, new NetworkAnswer.Adx<LiquidAd>("noah", adSlot, strategy, source, enabled).to(listener));
    }
}
