/*
 * Implements the listener interfaces of the TT, GDT, KS and ADX loaders, so one answer object can
 * be given to any of them. Subclasses supply only describe and wrap, while the final onLoad and
 * onError decide where results go. Construction copies the slot's id, cpm, wf_sort and valid time,
 * so a slot rewritten for a later waterfall entry does not change this answer. to() must be called
 * before the answer is handed to a loader, since results go to whichever listener is set.
 */
package com.lannevel.union.sdk.requester;

import com.bytedance.sdk.openadsdk.TTAdLoader;
import com.kwad.sdk.api.KsAdLoader;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.LiquidAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoadStrategy;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionAdImpl;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.qq.e.ads.nativ.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * What the requesters share: the answer to one request. A loaded ad becomes an AdInfo, made from
 * the slot as it was when asked and from the ad, and goes to the one listener that to() was given.
 * An error moves the waterfall on through the strategy, when there is one, retrying is on and it is
 * not exhausted; otherwise it reaches the listener.
 */
abstract class NetworkAnswer<T> implements TTAdLoader.Listener<T>, NativeAdLoader.Listener<T>, KsAdLoader.Listener<T>, AdxManager.Listener<T> {
    /**
     * Kept live, not copied, because wrap reads the scene and hands the slot to the draw ad.
     */
    final UnionAdSlot adSlot;
    private final String network;
    private final AdLoadStrategy strategy;
    private final String source;
    private final boolean retry;
    private final String posId;
    private final String cpm;
    private final String wfSort;
    private final long validMillis;
    /**
     * Only one of these is meant to be set; onLoad and onError check them in the order splash,
     * interaction, draw, then feed.
     */
    private UnionSplashAd.UnionSplashAdListener splashListener;
    private UnionFeedAd.UnionFeedAdListener feedListener;
    private UnionInteractionAd.UnionInteractionAdListener interactionListener;
    private UnionDrawVideoAd.UnionDrawVideoAdListener drawListener;

    NetworkAnswer(String network, UnionAdSlot adSlot, AdLoadStrategy strategy, String source, boolean retry) {
        this.network = network;
        this.adSlot = adSlot;
        this.strategy = strategy;
        this.source = source;
        this.retry = retry;
        this.posId = adSlot.getSlotId();
        this.cpm = adSlot.getCpm();
        this.wfSort = adSlot.getWf_sort();
        this.validMillis = adSlot.getValid_time();
    }

    /** Sets the ad's own part of its AdInfo: id, title, duration in milliseconds and the raw ad. */
    abstract void describe(T ad, AdInfo adInfo);

    /** The draw ad that wraps a loaded ad. */
    abstract UnionDrawVideoAd wrap(T ad, AdInfo adInfo);

    final NetworkAnswer<T> to(UnionSplashAd.UnionSplashAdListener listener) {
        this.splashListener = listener;
        return this;
    }

    final NetworkAnswer<T> to(UnionFeedAd.UnionFeedAdListener listener) {
        this.feedListener = listener;
        return this;
    }

    final NetworkAnswer<T> to(UnionInteractionAd.UnionInteractionAdListener listener) {
        this.interactionListener = listener;
        return this;
    }

    final NetworkAnswer<T> to(UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.drawListener = listener;
        return this;
    }

    /**
     * The slot part is filled first. describe only sets id, title, duration and raw ad, so the
     * slot values stay as copied.
     */
    private AdInfo info(T ad) {
        AdInfo adInfo = new AdInfo();
        adInfo.source = network;
        adInfo.posId = posId;
        adInfo.cpm = cpm;
        adInfo.wfSort = wfSort;
        adInfo.validMillis = validMillis;
        describe(ad, adInfo);
        return adInfo;
    }

    @Override
    public final void onLoad(List<T> ads) {
        // Splash, interstitial and draw listeners get only the first ad: three ads returned for a
        // splash request give one UnionAdImpl, and the other two are dropped.
        T ad = ads.get(0);
        if (splashListener != null) {
            splashListener.onSplashAdLoad(new UnionAdImpl(info(ad)));
        } else if (interactionListener != null) {
            interactionListener.onInteractionAdLoad(new UnionAdImpl(info(ad)));
        } else if (drawListener != null) {
            drawListener.onDrawVideoAdLoad(wrap(ad, info(ad)));
        } else {
            // A feed request keeps every ad, each with its own AdInfo, so three ads give a list of
            // three.
            List<UnionFeedAd> feedAds = new ArrayList<>();
            for (T each : ads) {
                feedAds.add(new UnionAdImpl(info(each)));
            }
            feedListener.onFeedAdLoad(feedAds);
        }
    }

    @Override
    public final void onError(int code, String message) {
        // Every failure is logged under UAD_LOG with the network, slot id, code and message,
        // whether or not it moves on.
        BLogger.d("UAD_LOG", network + " 广告位 " + posId + " 请求失败 " + code + ":" + message);
        // Moving on replaces the listener's onError: with a strategy, retry on and entries left,
        // the app hears nothing of this failure. A serial feed request that fails, for example,
        // asks the strategy for its next step with the same source.
        if (strategy != null && retry && !strategy.isExhausted()) {
            strategy.loadAd(source);
        } else if (splashListener != null) {
            splashListener.onError(code, message);
        } else if (interactionListener != null) {
            interactionListener.onError(code, message);
        } else if (drawListener != null) {
            drawListener.onError(code, message);
        } else {
            feedListener.onError(code, message);
        }
    }

    /** Asks the ADX, which serves the ssp, noah and smb ads itself. */
    static void loadAdx(UnionAdSlot adSlot, boolean express, long timeout, NetworkAnswer<LiquidAd> answer) {
        // The ADX call gets the same slot values as the network loaders, with this answer as its
        // listener.
        AdTool.getAdTool().getAdxManager().loadAds(adSlot.getAppId(), adSlot.getUnitId(), adSlot.getAdCount(), express, timeout, answer);
    }

    /** The answer of the ADX for one of the networks that it serves. */
    static final class Adx<A extends LiquidAd> extends NetworkAnswer<A> {
        /**
         * The network name is what the answer reports as the source of the ads the ADX serves.
         */
        Adx(String network, UnionAdSlot adSlot, AdLoadStrategy strategy, String source, boolean retry) {
            super(network, adSlot, strategy, source, retry);
        }

        @Override
        void describe(A ad, AdInfo adInfo) {
            adInfo.id = ad.getId();
            adInfo.title = ad.getTitle();
            // Scales getDuration by 1000 to store milliseconds, as describe's contract asks, e.g.
            // 15 becomes 15000.0.
            adInfo.duration = ad.getDuration() * 1000.0d;
            adInfo.rawAd = ad;
        }

        /** Only draw requests are wrapped, and they load draw ads. */
        @Override
        UnionDrawVideoAd wrap(A ad, AdInfo adInfo) {
            return new UnionDrawVideoAdImpl((LiquidDrawVideoAd) ad, adInfo, adSlot);
        }
    }
}
