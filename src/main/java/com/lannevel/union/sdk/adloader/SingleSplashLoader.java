/*
 * Makes a single splash-ad request. loadAd marks the loader used and picks "__sdk__gdt" when the
 * source is "tt", otherwise "__sdk__tt". requestAd fills the slot and calls that network's splash
 * requester with the stored timeout, no strategy and the flag set to false. Any key other than
 * "__sdk__gdt" is sent to tt.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;

import java.util.List;

/**
 * 简单开屏广告加载器
 */
public final class SingleSplashLoader implements AdLoadStrategy {

    private UnionAdSlot adSlot;
    private UnionSplashAd.UnionSplashAdListener listener;//回调
    /**
     * Passed through unchanged to both splash requesters.
     */
    private long timeout;
    private boolean loaded;

    public SingleSplashLoader(UnionAdSlot adSlot, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        this.adSlot = adSlot;
        this.listener = listener;
        this.timeout = timeout;
    }

    @Override
    public void loadAd(String source) {
        // Set before the null checks in requestAd, so even a call that requests nothing leaves
        // isExhausted true.
        loaded = true;
        String advertiser = "__sdk__tt";
        if ("tt".equalsIgnoreCase(source)) {
            advertiser = "__sdk__gdt";
        }
        requestAd(advertiser, source);
    }

    /**
     * The source is forwarded as given to either requester.
     */
    @Override
    public void requestAd(String network, String source) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余");
        adSlot.setAdCount(1);
        // Only the gdt branch sets an app id; the tt branch sets just the unit id.
        if ("__sdk__gdt".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GdtAdRequester.loadSplashAd(adSlot, listener, null, source, timeout, false);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TtAdRequester.loadSplashAd(adSlot, listener, null, source, timeout, false);
        }
    }

    @Override
    public boolean onError(int code, String message) {
        return false;
    }

    @Override
    public void onAdListReady(List<String> lastPendingAdvertisers, UnionRewardVideoAd rewardVideoAd) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public boolean isExhausted() {
        return loaded;
    }

    @Override
    public void onSuccess(Object ad) {

    }
}
