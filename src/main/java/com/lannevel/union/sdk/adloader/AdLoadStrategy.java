/*
 * The contract between a loader and the network answers it drives. NetworkAnswer.onError is the
 * caller that checks isExhausted before it calls loadAd with its saved source.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * How a loader gets its ad: loadAd takes the next step (for a waterfall, its next entry), requestAd
 * asks one network by its "__sdk__" key. A requester that fails calls loadAd again while
 * isExhausted is false.
 */
public interface AdLoadStrategy {
    void loadAd(String source);

    void requestAd(String network, String source);

    boolean onError(int code, String message);

    void onAdListReady(List<String> lastPendingAdvertisers, UnionRewardVideoAd rewardVideoAd);

    void release();

    void onEvent(String event);

    /**
     * Once this is true, a failed request reaches the app listener's onError instead of another
     * step.
     */
    boolean isExhausted();

    void onSuccess(Object ad);
}
