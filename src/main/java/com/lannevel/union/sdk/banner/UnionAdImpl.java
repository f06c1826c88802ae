/*
 * One wrapper serves the splash, feed and interstitial listeners, so NetworkAnswer hands out the
 * same type whatever kind was asked for; it only returns the AdInfo it was built with.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;

/**
 * A loaded splash, feed or interstitial ad.
 */
public final class UnionAdImpl implements UnionSplashAd, UnionFeedAd, UnionInteractionAd {
    private final AdInfo adInfo;

    public UnionAdImpl(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
