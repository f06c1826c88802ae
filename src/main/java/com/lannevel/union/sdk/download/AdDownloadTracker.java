/*
 * Removes duplicate download reports by the network's raw ad. track reports "download_record"
 * through AdEventTracker the first time a raw ad is seen, and does nothing after that.
 */
package com.lannevel.union.sdk.download;

import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.report.AdEventTracker;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Records the app downloads that ads finished, one record for each network ad, and reports each
 * record to the ADX.
 */
public final class AdDownloadTracker {
    /**
     * Weak keys let a raw ad be collected once nothing else holds it. Membership uses the raw ad's
     * equals and hashCode, as WeakHashMap does.
     */
    private static final Set<Object> finished = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    private AdDownloadTracker() {
    }

    public static void track(Object rawAd, AdInfo adInfo) {
        // add returns false for a raw ad already recorded, so a second track call with the same ad
        // reports nothing.
        if (finished.add(rawAd)) {
            AdEventTracker.report("download_record", adInfo);
        }
    }
}
