package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.AdFill;
import standin.LoadListener;

/**
 * Stand-in for the ADX SDK's manager (the maker's SDK, not served): looks unit ids, slot types and
 * waterfalls up in the settings; answers the ADX's own ad requests (ssp, noah and smb) on the main
 * looper with ads of 15 s made from the request, or an error for an empty unit id; and receives the
 * tracked events, which it writes to the log under REPORT_TAG.
 */
public final class AdxManager {
    public static final String REPORT_TAG = "ADX_REPORT";
    public static final double VIDEO_SECONDS = 15.0d;

    public interface Listener<T> extends LoadListener<T> {
    }

    private final Context context;
    private final AdSetting adSetting;

    AdxManager(Context context, AdSetting adSetting) {
        this.context = context;
        this.adSetting = adSetting;
    }

    /** The unit id of the network's entry in the slot's waterfall, or null when there is none. */
    public String getAdUnitId(String slotId, String network) {
        AdSetting.Data.As.Wf.So entry = find(slotId, network);
        return entry != null ? entry.getSi() : null;
    }

    /** The slot type of the network's entry in the slot's waterfall, or 0 when there is none. */
    public int getSlotType(String slotId, String network) {
        AdSetting.Data.As.Wf.So entry = find(slotId, network);
        return entry != null ? entry.getSt() : 0;
    }

    /** A copy of the slot's waterfall, in order; empty for a slot the settings do not name. */
    public List<AdSetting.Data.As.Wf.So> getWaterfall(String slotId) {
        for (AdSetting.Data.As as : adSetting.getData().getAs()) {
            if (as.getId().equals(slotId)) {
                return new ArrayList<>(as.getWf().getSo());
            }
        }
        return new ArrayList<>();
    }

    private AdSetting.Data.As.Wf.So find(String slotId, String network) {
        for (AdSetting.Data.As.Wf.So entry : getWaterfall(slotId)) {
            if (entry.getId().equals(network)) {
                return entry;
            }
        }
        return null;
    }

    /** The timeout is never reached: the stand-in answers at once. */
    public void loadAds(String appId, String unitId, int count, boolean express, long timeout, Listener<LiquidAd> listener) {
        new AdFill<LiquidAd>(express ? "adx express" : "adx", appId, unitId, count, listener) {
            @Override
            protected LiquidAd make(String id, String title) {
                return new LiquidAd(id, title, VIDEO_SECONDS);
            }
        }.post();
    }

    public void loadDrawVideoAds(String appId, String unitId, int count, Listener<LiquidDrawVideoAd> listener) {
        new AdFill<LiquidDrawVideoAd>("adx", appId, unitId, count, listener) {
            @Override
            protected LiquidDrawVideoAd make(String id, String title) {
                return new LiquidDrawVideoAd(context, id, title, VIDEO_SECONDS);
            }
        }.post();
    }

    public void report(String event, Map<String, String> fields) {
        BLogger.d(REPORT_TAG, event + " " + fields);
    }
}
