package com.lannevel.union.sdk;

/**
 * A reward video ad, as AdLoadStrategy.onAdListReady names it.
 */
public interface UnionRewardVideoAd {
}
