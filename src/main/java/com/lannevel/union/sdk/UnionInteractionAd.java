/*
 * Gives the AdInfo of a loaded interstitial; its listener gets only the first ad of a request.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * A loaded interstitial ad.
 */
public interface UnionInteractionAd {
    AdInfo getAdInfo();

    interface UnionInteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(UnionInteractionAd ad);
    }
}
