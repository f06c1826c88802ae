/*
 * Turns each ad event into an event name and an ordered field map and passes both to
 * AdxManager.report. Ad events take their fields from an AdInfo; errors, which have no ad, take
 * them from the slot id and network directly.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the ads' events to the ADX, each with the ad's fields.
 */
public final class AdEventTracker {
    private AdEventTracker() {
    }

    public static void trackExposure(AdInfo adInfo) {
        report("exposure", adInfo);
    }

    public static void trackShow(AdInfo adInfo) {
        report("show", adInfo);
    }

    public static void trackClick(AdInfo adInfo) {
        report("click", adInfo);
    }

    public static void trackVideoComplete(AdInfo adInfo) {
        report("video_complete", adInfo);
    }

    public static void trackDownloadStart(AdInfo adInfo) {
        report("download_start", adInfo);
    }

    public static void trackDownloadFinish(AdInfo adInfo) {
        report("download_finish", adInfo);
    }

    /** Reports how long the video played, in milliseconds, before it paused. */
    public static void trackPause(AdInfo adInfo, long playMillis) {
        Map<String, String> fields = fields(adInfo);
        // Added after the common fields, so it comes last in the map.
        fields.put("play_millis", String.valueOf(playMillis));
        AdTool.getAdTool().getAdxManager().report("pause", fields);
    }

    public static void trackError(String posId, String network, int code, String message) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("pos_id", posId);
        fields.put("source", network);
        fields.put("code", String.valueOf(code));
        fields.put("message", message);
        AdTool.getAdTool().getAdxManager().report("error", fields);
    }

    /**
     * Public so other classes can report events not named here, such as AdDownloadTracker's
     * "download_record".
     */
    public static void report(String event, AdInfo adInfo) {
        AdTool.getAdTool().getAdxManager().report(event, fields(adInfo));
    }

    /**
     * LinkedHashMap keeps the keys in this order: id, title, source, pos_id, cpm, wf_sort. A null
     * AdInfo field goes in as a null value.
     */
    private static Map<String, String> fields(AdInfo adInfo) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("id", adInfo.id);
        fields.put("title", adInfo.title);
        fields.put("source", adInfo.source);
        fields.put("pos_id", adInfo.posId);
        fields.put("cpm", adInfo.cpm);
        fields.put("wf_sort", adInfo.wfSort);
        return fields;
    }
}
