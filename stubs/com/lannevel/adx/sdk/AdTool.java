package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.entity.AdSetting;

/**
 * Stand-in for the ADX SDK's entry point (the maker's SDK, not served): keeps the context and the
 * ADX manager built from the settings that init is given.
 */
public final class AdTool {
    private static final AdTool adTool = new AdTool();

    private Context context;
    private AdxManager adxManager;

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return adTool;
    }

    public void init(Context context, AdSetting adSetting) {
        this.context = context;
        this.adxManager = new AdxManager(context, adSetting);
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
