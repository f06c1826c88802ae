/*
 * Carries one waterfall step of SerialSplashLoader onto the main thread. The loader captures unit
 * id, network and source, then posts this runnable. run writes the unit id and app id into the
 * loader's shared slot before calling the requester for that network. The loader itself is passed
 * as the strategy, and its timeout and enabled flag are read when run executes, not when the step
 * was created.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.requester.GdtAdRequester;
import com.lannevel.union.sdk.requester.KsAdRequester;
import com.lannevel.union.sdk.requester.NoahAdRequester;
import com.lannevel.union.sdk.requester.SmbAdRequester;
import com.lannevel.union.sdk.requester.SspAdRequester;
import com.lannevel.union.sdk.requester.TtAdRequester;

final class SerialSplashRetry implements Runnable {
    /**
     * Reads the loader's package-level slot, listener, timeout and enabled fields. run does no
     * null check; loadAd posts this only after checking that slot and listener are non-null.
     */
    final SerialSplashLoader outer;
    final String unitId;
    final String network;
    final String source;

    SerialSplashRetry(SerialSplashLoader outer, String unitId, String network, String source) {
        this.outer = outer;
        this.unitId = unitId;
        this.network = network;
        this.source = source;
    }

    @Override
    public final void run() {
        outer.adSlot.setUnitId(unitId);
        // Matches bare network ids from the waterfall entry. An id matching none of the six
        // branches leaves only the unit id set and makes no request. The ks call is the only one
        // that takes no timeout.
        if ("gdt".equals(network)) {
            outer.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            GdtAdRequester.loadSplashAd(outer.adSlot, outer.listener, outer, source, outer.timeout, outer.enabled);
        } else if ("tt".equals(network)) {
            outer.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            TtAdRequester.loadSplashAd(outer.adSlot, outer.listener, outer, source, outer.timeout, outer.enabled);
        } else if ("ks".equals(network)) {
            outer.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
            KsAdRequester.loadSplashAd(outer.adSlot, outer.listener, outer, source, outer.enabled);
        } else if ("noah".equals(network)) {
            outer.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
            NoahAdRequester.loadSplashAd(outer.adSlot, outer.listener, outer, source, outer.timeout, outer.enabled);
        } else if ("ssp".equals(network)) {
            outer.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
            SspAdRequester.loadSplashAd(outer.adSlot, outer.listener, outer, source, outer.timeout, outer.enabled);
        } else if ("smb".equals(network)) {
            outer.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
            SmbAdRequester.loadSplashAd(outer.adSlot, outer.listener, outer, source, outer.timeout, outer.enabled);
        }
    }
}
