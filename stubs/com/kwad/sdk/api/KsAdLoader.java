/*
 * Nothing is fetched over the network in this stub, unlike the real SDK.
 */
package com.kwad.sdk.api;

import standin.AdFill;
import standin.LoadListener;

/**
 * Stand-in for the Kuaishou SDK's ad loader (no registry serves that SDK): answers on the main
 * looper with draw ads of 15 s made from the request, or an error for an empty unit id.
 */
public final class KsAdLoader {
    public static final long VIDEO_MILLIS = 15000L;

    public interface Listener<T> extends LoadListener<T> {
    }

    private final String appId;

    public KsAdLoader(String appId) {
        this.appId = appId;
    }

    public void loadDrawAd(String unitId, int count, Listener<KsDrawAd> listener) {
        new AdFill<KsDrawAd>("ks", appId, unitId, count, listener) {
            @Override
            protected KsDrawAd make(String id, String title) {
                return new KsDrawAd(id, title, VIDEO_MILLIS);
            }
        }.post();
    }
}
