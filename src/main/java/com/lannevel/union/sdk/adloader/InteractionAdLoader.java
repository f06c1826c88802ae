/*
 * Loads one interaction ad for a slot. loadAd picks a network key from the source and hands it to
 * requestAd. requestAd sets a count of one, an app id and a unit id on the shared UnionAdSlot,
 * then calls the matching requester with no strategy attached. Only one attempt is made: loadAd
 * sets loaded, so isExhausted reports true afterwards. onError always returns false and the other
 * callbacks do nothing.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.SspAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;

import java.util.List;

public final class InteractionAdLoader implements AdLoadStrategy {

    private UnionAdSlot adSlot;
    private UnionInteractionAd.UnionInteractionAdListener listener;//回调
    /**
     * Set by the first loadAd call and never cleared, so isExhausted turns true after one call
     * even if requestAd returned early on a null slot or listener.
     */
    private boolean loaded;

    public InteractionAdLoader(UnionAdSlot adSlot, UnionInteractionAd.UnionInteractionAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    @Override
    public void loadAd(String source) {
        // Marked before requesting so the strategy counts as used even when requestAd bails out.
        loaded = true;
        String advertiser = "__sdk__tt";
        // Picks a network other than the one named by source: "tt" in any case gives "__sdk__gdt",
        // while every other value, null included, gives "__sdk__tt".
        if ("tt".equalsIgnoreCase(source)) {
            advertiser = "__sdk__gdt";
        }
        requestAd(advertiser, source);
    }

    @Override
    public void requestAd(String network, String source) {
        // Without a slot or listener nothing is logged or requested and no listener method is
        // reached from here.
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "信息流广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余");
        adSlot.setAdCount(1);
        if ("__sdk__gdt".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GdtAdRequester.loadInteractionAd(adSlot, listener, null, source, false);
        } else if ("__sdk__ssp".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ssp"));
            SspAdRequester.loadInteractionAd(adSlot, listener, null, source, false);
        } else if ("__sdk__tt".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TtAdRequester.loadInteractionAd(adSlot, listener, null, source, false);
        } else {
            // Any unmatched key, null included, falls back to the tt requester. Unlike the
            // "__sdk__tt" branch, it leaves the app id as it is and also copies the slot type for
            // "tt" from the ADX manager.
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            adSlot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(adSlot.getSlotId(), "tt"));
            TtAdRequester.loadInteractionAd(adSlot, listener, null, source, false);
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
