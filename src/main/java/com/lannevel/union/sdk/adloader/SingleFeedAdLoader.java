/*
 * Makes one feed-ad request for a slot. loadAd chooses a network key other than the source and
 * passes it to requestAd. requestAd sets the count and ids, then calls the matching requester with
 * no strategy and false as the flag. loaded turns true on the first loadAd, after which
 * isExhausted reports true. The callbacks are empty and onError returns false.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.SspAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;

import java.util.List;

/**
 * 简单原生广告加载器
 */
public final class SingleFeedAdLoader implements AdLoadStrategy {

    private UnionAdSlot adSlot;
    private UnionFeedAd.UnionFeedAdListener listener;//回调
    /**
     * Never reset, so this loader serves a single loadAd call.
     */
    private boolean loaded;

    public SingleFeedAdLoader(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    @Override
    public void loadAd(String source) {
        loaded = true;
        String advertiser = "__sdk__tt";
        // Source "tt" in any case selects "__sdk__gdt"; anything else, null included, selects
        // "__sdk__tt".
        if ("tt".equalsIgnoreCase(source)) {
            advertiser = "__sdk__gdt";
        }
        requestAd(advertiser, source);
    }

    @Override
    public void requestAd(String network, String source) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_FEED_LOG", "信息流广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余");
        adSlot.setAdCount(1);
        // "__sdk__ssp" is reachable only by calling requestAd directly, since loadAd never
        // produces it. Any unmatched key goes to tt.
        if ("__sdk__gdt".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            // Slot type 1 uses the gdt express call, which takes no flag; other types use the
            // plain feed call with false.
            if (adSlot.getSlotType() == 1) {
                GdtAdRequester.loadExpressFeedAd(adSlot, listener, null, "");
            } else {
                GdtAdRequester.loadFeedAd(adSlot, listener, null, "", false);
            }
        } else if ("__sdk__ssp".equals(network)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ssp"));
            SspAdRequester.loadExpressFeedAd(adSlot, listener, null, source, false);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TtAdRequester.loadFeedAd(adSlot, listener, null, source, false);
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
