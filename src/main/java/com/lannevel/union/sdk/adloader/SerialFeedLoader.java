/*
 * Walks a waterfall of feed-ad sources, one entry per call. loadAd takes the head of pendingList,
 * copies its position, valid time and cpm into the shared UnionAdSlot, removes it, and requests
 * from the matching network on a pool thread for the slot. The requesters get this loader as their
 * strategy argument, and further loadAd calls move down the list. isExhausted tells callers when
 * the list is empty or the slot or listener is missing. requestAd is a separate path that looks up
 * the unit id from the ADX manager instead of the list and passes null as the strategy.
 */
package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.KsAdRequester;
import com.lannevel.union.sdk.requester.NoahAdRequester;
import com.lannevel.union.sdk.requester.SspAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

/**
 * 原生广告-瀑布流串行提前请求策略
 */
public final class SerialFeedLoader implements AdLoadStrategy {

    UnionAdSlot adSlot;
    UnionFeedAd.UnionFeedAdListener listener;//回调
    /**
     * Remaining waterfall entries in order; each loadAd consumes index 0, so the list handed to
     * the constructor is shrunk in place.
     */
    List<AdSetting.Data.As.Wf.So> pendingList;
    /**
     * Set true in the constructor and not changed in this class; forwarded to every feed requester
     * call except the gdt express one.
     */
    boolean enabled;
    private Handler handler;

    public SerialFeedLoader(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> pendingList, UnionFeedAd.UnionFeedAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
        this.pendingList = pendingList;
        this.enabled = true;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadAd(final String source) {
        if (adSlot == null || listener == null) {
            return;
        }
        if (pendingList == null || pendingList.size() == 0) {
            return;
        }
        // The emptiness check above runs on the calling thread, while the head entry is read and
        // removed later inside the task on the pool obtained for this slot id with argument 1.
        ExecutorServiceFactory.getThreadPool(adSlot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public void run() {
                BLogger.d("UAD_FEED_LOG", "信息流瀑布流串行请求列表长度： " + pendingList.size());
                final String network = pendingList.get(0).getId();
                String unitId = pendingList.get(0).getSi();
                BLogger.d("UAD_FEED_LOG", "瀑布流信息流广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余");
                adSlot.setAdCount(1);
                // Position is stored as text, e.g. pos 3 becomes "3"; wf_switch is set to "1" on
                // every waterfall request.
                adSlot.setWf_sort(pendingList.get(0).getPos()+"");
                adSlot.setWf_switch("1");
                adSlot.setValid_time(pendingList.get(0).getVt());
                adSlot.setCpm(pendingList.get(0).getCpm());
                // Removed before the network call, so the next loadAd moves to the following entry
                // whatever this request does. For example, three entries allow three loadAd calls,
                // after which isExhausted returns true.
                pendingList.remove(0);
                adSlot.setUnitId(unitId);
                // Entry ids are bare names such as "gdt", unlike the "__sdk__" keys used by
                // requestAd. An id matching none of the five branches issues no request, though
                // the entry has already been removed.
                if ("gdt".equals(network)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    // Slot type 1 selects the express call for gdt and ssp; the other networks
                    // have a single feed call.
                    if (adSlot.getSlotType() == 1) {
                        GdtAdRequester.loadExpressFeedAd(adSlot, listener, SerialFeedLoader.this, source);
                    } else {
                        GdtAdRequester.loadFeedAd(adSlot, listener, SerialFeedLoader.this, source, enabled);
                    }
                } else if ("tt".equals(network)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TtAdRequester.loadFeedAd(adSlot, listener, SerialFeedLoader.this, "", enabled);
                } else if ("ks".equals(network)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdRequester.loadFeedAd(adSlot, listener, SerialFeedLoader.this, "", enabled);
                } else if ("ssp".equals(network)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    if (adSlot.getSlotType() == 1) {
                        SspAdRequester.loadExpressFeedAd(adSlot, listener, SerialFeedLoader.this, source, enabled);
                    } else {
                        SspAdRequester.loadFeedAd(adSlot, listener, SerialFeedLoader.this, source, enabled);
                    }
                }  else if ("noah".equals(network)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdRequester.loadFeedAd(adSlot, listener, SerialFeedLoader.this, "", enabled);
                }
            }
        });
    }

    @Override
    public void requestAd(final String network, final String source) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_FEED_LOG", "信息流广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余");
        adSlot.setAdCount(1);
        // Keys carry the "__sdk__" prefix; any other value, null included, goes to the tt
        // requester. Every branch passes null as the strategy and true as the last flag.
        if ("__sdk__gdt".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            if (adSlot.getSlotType() == 1) {
                GdtAdRequester.loadExpressFeedAd(adSlot, listener, null, "");
            } else {
                GdtAdRequester.loadFeedAd(adSlot, listener, null, "", true);
            }
        } else if ("__sdk__ssp".equals(network)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ssp"));
            if (adSlot.getSlotType() == 1) {
                SspAdRequester.loadExpressFeedAd(adSlot, listener, null, "", true);
            } else {
                SspAdRequester.loadFeedAd(adSlot, listener, null, "", true);
            }
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TtAdRequester.loadFeedAd(adSlot, listener, null, source, true);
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
        // True when a loadAd call could issue no request: the slot or listener is missing, or no
        // entries are left.
        if (adSlot == null || listener == null) {
            return true;
        }
        if (pendingList == null || pendingList.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(Object ad) {

    }
}
