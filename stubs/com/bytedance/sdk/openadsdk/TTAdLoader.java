/*
 * Nothing is fetched over the network in this stub, unlike the real SDK, so a load never waits on
 * a server.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdFill;
import standin.LoadListener;

/**
 * Stand-in for the Pangle SDK's ad loader (no registry serves that SDK): answers on the main looper
 * with download ads of 15 s made from the request, or an error for an empty unit id.
 */
public final class TTAdLoader {
    public static final long VIDEO_MILLIS = 15000L;

    public interface Listener<T> extends LoadListener<T> {
    }

    private final Context context;
    private final String appId;

    public TTAdLoader(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** The timeout is never reached: the stand-in answers at once. */
    public void loadFeedAd(String unitId, int count, long timeout, Listener<TTDrawFeedAd> listener) {
        new AdFill<TTDrawFeedAd>("tt", appId, unitId, count, listener) {
            @Override
            protected TTDrawFeedAd make(String id, String title) {
                return new TTDrawFeedAd(context, id, title, VIDEO_MILLIS, TTNativeAd.INTERACTION_TYPE_DOWNLOAD);
            }
        }.post();
    }

    public void loadExpressAd(String unitId, int count, Listener<TTNativeExpressAd> listener) {
        new AdFill<TTNativeExpressAd>("tt express", appId, unitId, count, listener) {
            @Override
            protected TTNativeExpressAd make(String id, String title) {
                return new TTNativeExpressAd(context, id, title, VIDEO_MILLIS, TTNativeAd.INTERACTION_TYPE_DOWNLOAD);
            }
        }.post();
    }
}
