/*
 * A mutable record that NetworkAnswer builds for each loaded ad: the slot fields are filled first,
 * then the network's describe sets the ad's own. AdEventTracker reports its id, title, source,
 * posId, cpm and wfSort.
 */
package com.lannevel.union.sdk.banner;

/**
 * What is known of one loaded ad: from the ad itself (id, title, duration, the network's raw ad)
 * and from the slot it was loaded for (posId, cpm, wfSort, validMillis, source).
 */
public final class AdInfo {
    public String id;
    public String title;
    public String appName;
    public String iconUrl;
    /** The network: "tt", "gdt", "ks", "ssp", "noah" or "smb". */
    public String source;
    /** The slot id. */
    public String posId;
    /**
     * The waterfall entry's cpm as text, copied from the slot.
     */
    public String cpm;
    /**
     * The entry's position as text.
     */
    public String wfSort;
    /** In milliseconds. */
    public double duration;
    /** How long the ad stays valid, in milliseconds; 0 or less for the default. */
    public long validMillis;
    public int proType;
    /**
     * The network's own ad object; AdDownloadTracker keys its records on it.
     */
    public Object rawAd;
}
