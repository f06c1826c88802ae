/*
 * Runs a splash-ad waterfall, one entry per loadAd call. The head of pendingList is copied into
 * the shared UnionAdSlot and removed on the calling thread. A SerialSplashRetry posted to the main
 * looper then sets the unit id and calls the network requester, passing this loader and the stored
 * timeout. isExhausted reports whether any entry is left. requestAd offers a direct path keyed by
 * "__sdk__" names, taking unit ids from the ADX manager.
 */
package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.KsAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;

import java.util.List;

/**
 * 开屏广告-瀑布流串行提前请求策略
 */
public final class SerialSplashLoader implements AdLoadStrategy {

    UnionAdSlot adSlot;
    UnionSplashAd.UnionSplashAdListener listener;//回调
    /**
     * Consumed from index 0, one entry per loadAd call; the caller's list is shrunk in place.
     */
    private List<AdSetting.Data.As.Wf.So> pendingList;
    private Handler handler;
    boolean enabled;
    /**
     * Timeout given by the creator, forwarded unchanged to every splash requester call that takes
     * one.
     */
    long timeout;

    public SerialSplashLoader(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> pendingList, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        this.adSlot = adSlot;
        this.listener = listener;
        this.pendingList = pendingList;
        this.enabled = true;
        this.timeout = timeout;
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
        BLogger.d("UAD_SPLASH_LOG", "开屏瀑布流串行请求列表长度： " + pendingList.size());
        // Unit id and network are captured before the head is removed, because the posted task
        // runs later and cannot read them from the list.
        final String unitId = pendingList.get(0).getSi();
        final String network = pendingList.get(0).getId();
        BLogger.d("UAD_SPLASH_LOG", "瀑布流开屏广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余 unitId="+unitId);
        adSlot.setAdCount(1);
        adSlot.setWf_sort(pendingList.get(0).getPos()+"");
        adSlot.setWf_switch("1");
        adSlot.setValid_time(pendingList.get(0).getVt());
        adSlot.setCpm(pendingList.get(0).getCpm());
        // Removing here rather than in the task means a second loadAd call already sees the next
        // entry before this request runs. For example, two entries allow two calls, after which
        // isExhausted returns true.
        pendingList.remove(0);
        // The constructor always creates the handler; this only recreates it if it has been
        // cleared.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Posting to the main looper makes the request run on the main thread, whichever thread
        // called loadAd.
        handler.post(new SerialSplashRetry(this, unitId, network, source));
    }

    @Override
    public void requestAd(String network, String source) {
        if (adSlot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 "+adSlot.getSlotId()+" 用 "+ network+" 补余");
        adSlot.setAdCount(1);
        // Keys other than "__sdk__gdt" and "__sdk__ks", null included, fall through to the tt
        // requester. This path passes null as the strategy, unlike the waterfall path.
        if ("__sdk__gdt".equals(network)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            GdtAdRequester.loadSplashAd(adSlot, listener, null, source, timeout, enabled);
        } else if ("__sdk__ks".equals(network)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
            KsAdRequester.loadSplashAd(adSlot, listener, null, source, enabled);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TtAdRequester.loadSplashAd(adSlot, listener, null, source, timeout, enabled);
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
