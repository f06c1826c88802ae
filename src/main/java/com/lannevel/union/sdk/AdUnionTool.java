/*
 * Process-wide holder that init must fill before any request, since AdManager reads each network's
 * app id through getAppId. Before init, getContext returns null and getAppId finds nothing.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry point: init keeps the application and each network's app id, and starts following
 * the app's activities.
 */
public final class AdUnionTool {
    private static final AdUnionTool adTool = new AdUnionTool();

    private Context context;
    private Map<String, String> appIds = new HashMap<>();

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return adTool;
    }

    /**
     * @param appIds the app id of each network, keyed by its name: "tt", "gdt", "ks", "ssp", "noah", "smb"
     */
    public void init(Application application, Map<String, String> appIds) {
        this.context = application;
        // Copies the map, so later changes to the caller's map do not change the ids.
        this.appIds = new HashMap<>(appIds);
        application.registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null for a network that was given no id at init.
     */
    public String getAppId(String network) {
        return appIds.get(network);
    }
}
