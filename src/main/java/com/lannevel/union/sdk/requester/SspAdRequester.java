/*
 * Sends ssp requests for splash, feed, express feed, interaction and draw ads to the ADX. All but
 * draw go through NetworkAnswer.loadAdx with a fresh answer tagged "ssp", whose to(listener) hands
 * the LiquidAd result to the matching listener. Only splash passes a real timeout; the rest pass
 * 0.
 */
package com.lannevel.union.sdk.requester;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;

/**
 * The ssp requester: the ADX serves its ads.
 */
public final class SspAdRequester {
    private SspAdRequester() {
    }

    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdLoadStrategy strategy, String source, long timeout, boolean enabled) {
        NetworkAnswer.loadAdx(adSlot, false, timeout, new NetworkAnswer.Adx<LiquidAd>("ssp", adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        NetworkAnswer.loadAdx(adSlot, false, 0, new NetworkAnswer.Adx<LiquidAd>("ssp", adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadExpressFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        // The second argument is true only here, which is what sets the express feed request apart
        // from loadFeedAd.
        NetworkAnswer.loadAdx(adSlot, true, 0, new NetworkAnswer.Adx<LiquidAd>("ssp", adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadInteractionAd(UnionAdSlot adSlot, UnionInteractionAd.UnionInteractionAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        NetworkAnswer.loadAdx(adSlot, false, 0, new NetworkAnswer.Adx<LiquidAd>("ssp", adSlot, strategy, source, enabled).to(listener));
    }

    /** The ssp draw ad is the ADX's own draw video ad. */
    public static void loadDrawAd(UnionAdSlot adSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        // Draw ads skip loadAdx and ask the AdxManager directly for getAdCount() draw video ads of
        // the slot's app and unit; the answer has no strategy or source, and its flag is false.
        AdTool.getAdTool().getAdxManager().loadDrawVideoAds(adSlot.getAppId(), adSlot.getUnitId(), adSlot.getAdCount(), new NetworkAnswer.Adx<LiquidDrawVideoAd>("ssp", adSlot, null, null, false).to(listener));
    }
}
