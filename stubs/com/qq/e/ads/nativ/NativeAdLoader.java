package com.qq.e.ads.nativ;

import standin.AdFill;
import standin.LoadListener;

/**
 * Stand-in for the GDT SDK's ad loader (no registry serves that SDK): answers on the main looper
 * with app video ads of 15 s made from the request, or an error for an empty unit id.
 */
public final class NativeAdLoader {
    public static final long VIDEO_MILLIS = 15000L;

    public interface Listener<T> extends LoadListener<T> {
    }

    private final String appId;

    public NativeAdLoader(String appId) {
        this.appId = appId;
    }

    /** The timeout is never reached: the stand-in answers at once. */
    public void loadData(String unitId, int count, boolean express, long timeout, Listener<NativeUnifiedADData> listener) {
        new AdFill<NativeUnifiedADData>(express ? "gdt express" : "gdt", appId, unitId, count, listener) {
            @Override
            protected NativeUnifiedADData make(String id, String title) {
                return new NativeUnifiedADData(id, title, VIDEO_MILLIS, true);
            }
        }.post();
    }
}
