/*
 * Gives the AdInfo of a loaded splash ad; its listener gets only the first ad of a request.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * A loaded splash ad.
 */
public interface UnionSplashAd {
    AdInfo getAdInfo();

    interface UnionSplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(UnionSplashAd ad);
    }
}
