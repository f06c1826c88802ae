/*
 * A plain mutable holder with no checks, and the same instance is handed along a whole waterfall.
 * NetworkAnswer copies the slot id, cpm, wf_sort and valid_time when each request is built. So
 * rewriting the slot for the next entry does not change an answer already sent.
 */
package com.lannevel.union.sdk;

/**
 * One ad request: the app's slot id, scene and slot type, and what the loaders set for the network
 * they ask (app id, unit id, ad count and the waterfall entry's sort, valid time and cpm).
 */
public final class UnionAdSlot {
    private String slotId;
    private String appId;
    private String unitId;
    /**
     * AdManager sets it to 1, and the requesters pass it to the network loader as the number of
     * ads to ask for.
     */
    private int adCount;
    /**
     * AdManager overwrites it with each waterfall entry's type, so a value set by the app lasts
     * only until the first entry is taken.
     */
    private int slotType;
    /**
     * The waterfall walk does not change it; the gdt and ks answers pass it to the draw ad when
     * they wrap one.
     */
    private int scene;
    /**
     * The entry's position as text, e.g. position 2 becomes "2".
     */
    private String wf_sort;
    private String wf_switch;
    /**
     * Copied unchanged into AdInfo.validMillis, so it is read in milliseconds.
     */
    private long valid_time;
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
