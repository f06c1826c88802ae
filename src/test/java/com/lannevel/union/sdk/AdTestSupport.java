/*
 * Builds the ADX settings and app ids the loader tests run against. It also offers shortcuts to
 * make slots and entries, drive the main looper and read reports.
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AdxManager;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the SDK as an app does: the ADX with its settings, then AdUnionTool with app ids. */
final class AdTestSupport {
    /**
     * These are also the keys of the app id map: each network gets the app id "app-" plus its
     * name.
     */
    static final String[] NETWORKS = {"tt", "gdt", "ks", "ssp", "noah", "smb"};

    private AdTestSupport() {
    }

    /** An entry for the network whose place, valid time (pos minutes) and cpm follow from pos. */
    static So entry(String network, String unitId, int pos, int slotType) {
        // For pos 2 this gives place 2, valid time 120000 ms and cpm "2.5".
        return new So(network, unitId, pos, 60000L * pos, pos + ".5", slotType);
    }

    /** slotsAndEntries: a slot id, then its entries, then the next slot id... */
    static void init(Object... slotsAndEntries) {
        List<AdSetting.Data.As> slots = new ArrayList<>();
        // Each String starts a slot and the So values after it become its entries, so init("s", a,
        // b, "t") makes "s" with a and b, and "t" with none. Any other argument type throws
        // ClassCastException.
        for (int i = 0; i < slotsAndEntries.length; i++) {
            List<So> entries = new ArrayList<>();
            String slotId = (String) slotsAndEntries[i];
            while (i + 1 < slotsAndEntries.length && slotsAndEntries[i + 1] instanceof So) {
                entries.add((So) slotsAndEntries[++i]);
            }
            slots.add(new AdSetting.Data.As(slotId, new AdSetting.Data.As.Wf(entries)));
        }
        Application app = RuntimeEnvironment.getApplication();
        AdTool.getAdTool().init(app, new AdSetting(new AdSetting.Data(slots)));
        Map<String, String> appIds = new HashMap<>();
        for (String network : NETWORKS) {
            appIds.put(network, "app-" + network);
        }
        AdUnionTool.getAdTool().init(app, appIds);
    }

    static List<So> waterfall(So... entries) {
        // A mutable ArrayList rather than the fixed-size Arrays.asList view.
        return new ArrayList<>(Arrays.asList(entries));
    }

    static UnionAdSlot slot(String slotId, int slotType, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setSlotType(slotType);
        slot.setScene(scene);
        return slot;
    }

    static void idle() {
        // Runs every task now due on the main looper; idleFor also advances the clock, so delayed
        // tasks such as timeouts fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The events reported to the ADX, each as "event {fields}". */
    static List<String> reports(String event) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdxManager.REPORT_TAG)) {
            // The trailing space keeps one event name from matching a longer one that starts with
            // it, such as "show" against "shown".
            if (item.msg.startsWith(event + " ")) {
                found.add(item.msg);
            }
        }
        return found;
    }
}
