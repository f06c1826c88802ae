/*
 * Requests tt ads through TTAdLoader and adapts the results for the SDK's listeners. Splash, feed,
 * interaction and draw feed requests all go through load, which calls loadFeedAd on a new loader,
 * so each of them is answered with TTDrawFeedAd objects. Only a draw request on slot type 1 uses
 * loadExpressAd. The private Answer, tagged "tt", fills an AdInfo from each ad and wraps draw ads
 * in UnionDrawVideoAdImpl.
 */
package com.lannevel.union.sdk.requester;

import com.bytedance.sdk.openadsdk.TTAdLoader;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;

/**
 * The tt (Pangle) requester.
 */
public final class TtAdRequester {
    private TtAdRequester() {
    }

    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdLoadStrategy strategy, String source, long timeout, boolean enabled) {
        load(adSlot, timeout, new Answer<TTDrawFeedAd>(adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        load(adSlot, 0, new Answer<TTDrawFeedAd>(adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadInteractionAd(UnionAdSlot adSlot, UnionInteractionAd.UnionInteractionAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        load(adSlot, 0, new Answer<TTDrawFeedAd>(adSlot, strategy, source, enabled).to(listener));
    }

    /** Slot type 1 asks for an express draw ad, any other for a draw feed ad. */
    public static void loadDrawAd(UnionAdSlot adSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        if (adSlot.getSlotType() == 1) {
            // The express request passes no timeout.
            loader(adSlot).loadExpressAd(adSlot.getUnitId(), adSlot.getAdCount(), new Answer<TTNativeExpressAd>(adSlot, null, null, false).to(listener));
        } else {
            load(adSlot, 0, new Answer<TTDrawFeedAd>(adSlot, null, null, false).to(listener));
        }
    }

    /**
     * Splash passes its caller's timeout here; every other caller passes 0.
     */
    private static void load(UnionAdSlot adSlot, long timeout, NetworkAnswer<TTDrawFeedAd> answer) {
        loader(adSlot).loadFeedAd(adSlot.getUnitId(), adSlot.getAdCount(), timeout, answer);
    }

    /**
     * A new loader is built for every request, from the context held by AdUnionTool and the app id
     * currently on the slot.
     */
    private static TTAdLoader loader(UnionAdSlot adSlot) {
        return new TTAdLoader(AdUnionTool.getAdTool().getContext(), adSlot.getAppId());
    }

    private static final class Answer<T extends TTNativeAd> extends NetworkAnswer<T> {
        Answer(UnionAdSlot adSlot, AdLoadStrategy strategy, String source, boolean retry) {
            super("tt", adSlot, strategy, source, retry);
        }

        @Override
        void describe(T ad, AdInfo adInfo) {
            adInfo.id = ad.getAdId();
            adInfo.title = ad.getTitle();
            // The video duration is scaled by 1000, so an ad reporting 15 gives 15000.0, the value
            // the loader test expects for a tt splash.
            adInfo.duration = ad.getVideoDuration() * 1000.0d;
            adInfo.rawAd = ad;
        }

        @Override
        UnionDrawVideoAd wrap(T ad, AdInfo adInfo) {
            // The wrapper is chosen by the ad's runtime type: express ads come from loadDrawAd's
            // slot type 1 path, and draw feed ads come from every other path.
            if (ad instanceof TTNativeExpressAd) {
                return new UnionDrawVideoAdImpl((TTNativeExpressAd) ad, adInfo, adSlot);
            }
            return new UnionDrawVideoAdImpl((TTDrawFeedAd) ad, adInfo, adSlot);
        }
    }
}
