package com.lannevel.adx.sdk;

/**
 * Stand-in for the ADX SDK's plain ad (the maker's SDK, not served): the id, title and video length
 * in seconds of one ad.
 */
public class LiquidAd {
    private final String id;
    private final String title;
    private final double duration;

    public LiquidAd(String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** In seconds. */
    public double getDuration() {
        return duration;
    }
}
