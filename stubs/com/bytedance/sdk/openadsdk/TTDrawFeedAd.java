package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle SDK's draw (full-screen video) feed ad (no registry serves that SDK).
 */
public class TTDrawFeedAd extends TTFeedAd {
    /**
     * Public here, and the test builds ads with it; the real SDK's TTDrawFeedAd is an interface
     * with no constructor.
     */
    public TTDrawFeedAd(Context context, String id, String title, long durationMillis, int interactionType) {
        super(context, id, title, durationMillis, interactionType);
    }
}
