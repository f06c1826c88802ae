/*
 * Sends splash, feed and draw requests alike through KsAdLoader.loadDrawAd with the slot's app id,
 * unit id and ad count. The Answer then hands the result out as the kind its listener asks for.
 * The enabled flag becomes the answer's retry, and draw requests get neither a strategy nor retry,
 * so their failures reach the listener.
 */
package com.lannevel.union.sdk.requester;

import com.kwad.sdk.api.KsAdLoader;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;

/**
 * The ks (Kuaishou) requester.
 */
public final class KsAdRequester {
    private KsAdRequester() {
    }

    /**
     * Takes no timeout, and none is passed to the loader.
     */
    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        load(adSlot, new Answer(adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        load(adSlot, new Answer(adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadDrawAd(UnionAdSlot adSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        load(adSlot, new Answer(adSlot, null, null, false).to(listener));
    }

    private static void load(UnionAdSlot adSlot, NetworkAnswer<KsDrawAd> answer) {
        new KsAdLoader(adSlot.getAppId()).loadDrawAd(adSlot.getUnitId(), adSlot.getAdCount(), answer);
    }

    private static final class Answer extends NetworkAnswer<KsDrawAd> {
        Answer(UnionAdSlot adSlot, AdLoadStrategy strategy, String source, boolean retry) {
            super("ks", adSlot, strategy, source, retry);
        }

        @Override
        void describe(KsDrawAd ad, AdInfo adInfo) {
            adInfo.id = ad.getId();
            adInfo.title = ad.getTitle();
            adInfo.duration = ad.getVideoDuration();
            adInfo.rawAd = ad;
        }

        @Override
        UnionDrawVideoAd wrap(KsDrawAd ad, AdInfo adInfo) {
            // The scene is read from the live slot when the ad loads.
            return new UnionDrawVideoAdImpl(ad, adInfo, adSlot.getScene(), adSlot);
        }
    }
}
