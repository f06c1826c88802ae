/*
 * Each public loader builds an Answer tied to one app listener and hands it to a NativeAdLoader
 * made with the slot's app id, which asks for the slot's unit id and ad count. Building the Answer
 * copies the slot's current values, so a loaded ad's AdInfo matches the entry that was asked. The
 * enabled flag becomes the answer's retry, which decides whether a failure moves the strategy on
 * or reaches the listener.
 */
package com.lannevel.union.sdk.requester;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.qq.e.ads.nativ.NativeAdLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * The gdt requester.
 */
public final class GdtAdRequester {
    private GdtAdRequester() {
    }

    public static void loadSplashAd(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, AdLoadStrategy strategy, String source, long timeout, boolean enabled) {
        // Only the splash request passes a timeout; the others pass 0.
        load(adSlot, false, timeout, new Answer(adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        load(adSlot, false, 0, new Answer(adSlot, strategy, source, enabled).to(listener));
    }

    /** Takes no flag: a failure always moves a given strategy on. */
    public static void loadExpressFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener, AdLoadStrategy strategy, String source) {
        // The only request sent with express set.
        load(adSlot, true, 0, new Answer(adSlot, strategy, source, true).to(listener));
    }

    public static void loadInteractionAd(UnionAdSlot adSlot, UnionInteractionAd.UnionInteractionAdListener listener, AdLoadStrategy strategy, String source, boolean enabled) {
        load(adSlot, false, 0, new Answer(adSlot, strategy, source, enabled).to(listener));
    }

    public static void loadDrawAd(UnionAdSlot adSlot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        // No strategy and no retry, so every failure reaches the listener.
        load(adSlot, false, 0, new Answer(adSlot, null, null, false).to(listener));
    }

    private static void load(UnionAdSlot adSlot, boolean express, long timeout, NetworkAnswer<NativeUnifiedADData> answer) {
        new NativeAdLoader(adSlot.getAppId()).loadData(adSlot.getUnitId(), adSlot.getAdCount(), express, timeout, answer);
    }

    private static final class Answer extends NetworkAnswer<NativeUnifiedADData> {
        Answer(UnionAdSlot adSlot, AdLoadStrategy strategy, String source, boolean retry) {
            super("gdt", adSlot, strategy, source, retry);
        }

        @Override
        void describe(NativeUnifiedADData ad, AdInfo adInfo) {
            adInfo.id = ad.getId();
            adInfo.title = ad.getTitle();
            adInfo.duration = ad.getVideoDuration();
            adInfo.rawAd = ad;
        }

        @Override
        UnionDrawVideoAd wrap(NativeUnifiedADData ad, AdInfo adInfo) {
            // The scene is read from the live slot when the ad loads, not from the copy taken when
            // the request was built.
            return new UnionDrawVideoAdImpl(ad, adInfo, adSlot.getScene(), adSlot);
        }
    }
}
