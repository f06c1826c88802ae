/*
 * Gives the AdInfo of one loaded feed ad; a feed listener gets the whole list from one request,
 * one entry per ad.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

import java.util.List;

/**
 * A loaded feed ad.
 */
public interface UnionFeedAd {
    AdInfo getAdInfo();

    interface UnionFeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<UnionFeedAd> ads);
    }
}
