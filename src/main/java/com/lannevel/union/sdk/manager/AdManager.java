/*
 * Process-wide cache of draw ads, keyed by slot id. preloadDrawAdWf takes the slot's waterfall
 * from the ADX settings, and loadNext asks one entry at a time, with each failure calling loadNext
 * again on the rest of the list. The first ad to load is stored, and getDrawAd later removes and
 * returns it.
 */
package com.lannevel.union.sdk.manager;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.KsAdRequester;
import com.lannevel.union.sdk.requester.SspAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one ready draw ad for each slot: preloadDrawAdWf loads it, getDrawAd hands it to the app.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    /**
     * One ad per slot id: a later load for the same slot replaces the earlier ad.
     */
    private final Map<String, UnionDrawVideoAd> drawAds = new HashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Walks the slot's waterfall from the ADX settings one entry at a time (tt, ks, gdt and ssp
     * serve draw ads) and keeps the first ad that loads for the slot.
     */
    public void preloadDrawAdWf(UnionAdSlot adSlot) {
        loadNext(adSlot, AdTool.getAdTool().getAdxManager().getWaterfall(adSlot.getSlotId()));
    }

    /**
     * Removes the entry it takes from the given list, so each call sees only the entries not yet
     * tried. The same slot object is rewritten for every entry, but each network answer copies the
     * slot fields it needs when it is built, so an earlier request keeps its own entry's values.
     */
    private void loadNext(final UnionAdSlot adSlot, final List<AdSetting.Data.As.Wf.So> pendingList) {
        // Reached when every entry has failed or the waterfall was empty. Nothing is stored, so
        // getDrawAd returns null.
        if (pendingList.isEmpty()) {
            BLogger.d("UAD_DRAW_LOG", "draw广告位 " + adSlot.getSlotId() + " 瀑布流没有可用的广告");
            return;
        }
        AdSetting.Data.As.Wf.So entry = pendingList.remove(0);
        String network = entry.getId();
        adSlot.setAdCount(1);
        adSlot.setAppId(AdUnionTool.getAdTool().getAppId(network));
        adSlot.setUnitId(entry.getSi());
        adSlot.setSlotType(entry.getSt());
        adSlot.setWf_sort(entry.getPos() + "");
        adSlot.setValid_time(entry.getVt());
        adSlot.setCpm(entry.getCpm());
        UnionDrawVideoAd.UnionDrawVideoAdListener listener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The draw requesters pass no strategy, so every failure ends here and moves on.
                // For "draw", a ks failure leads to the tt entry, and a tt failure leads to the
                // empty-list stop.
                loadNext(adSlot, pendingList);
            }

            @Override
            public void onDrawVideoAdLoad(UnionDrawVideoAd ad) {
                drawAds.put(adSlot.getSlotId(), ad);
            }
        };
        if ("tt".equals(network)) {
            TtAdRequester.loadDrawAd(adSlot, listener);
        } else if ("ks".equals(network)) {
            KsAdRequester.loadDrawAd(adSlot, listener);
        } else if ("gdt".equals(network)) {
            GdtAdRequester.loadDrawAd(adSlot, listener);
        } else if ("ssp".equals(network)) {
            SspAdRequester.loadDrawAd(adSlot, listener);
        } else {
            // A network with no draw requester is skipped without a request.
            loadNext(adSlot, pendingList);
        }
    }

    /** Hands out the slot's ready draw ad, or null when none has loaded. */
    public UnionDrawVideoAd getDrawAd(String slotId) {
        return drawAds.remove(slotId);
    }
}
