/*
 * Drives the splash, feed and interaction loaders against the SDK started by AdTestSupport and
 * checks which network, unit, app id and waterfall fields each delivered ad carries. Every
 * listener appends to loaded or errors, and heard takes the oldest ad as a "source id title"
 * string whose id and title show the unit id and app id the request used. Answers arrive on the
 * main looper, so each test idles it, and feed waterfalls also need settle.
 */
package com.lannevel.union.sdk;

import static com.lannevel.union.sdk.AdTestSupport.entry;
import static com.lannevel.union.sdk.AdTestSupport.idle;
import static com.lannevel.union.sdk.AdTestSupport.slot;
import static com.lannevel.union.sdk.AdTestSupport.waterfall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannevel.union.sdk.adloader.InteractionAdLoader;
import com.lannevel.union.sdk.adloader.SerialFeedLoader;
import com.lannevel.union.sdk.adloader.SerialSplashLoader;
import com.lannevel.union.sdk.adloader.SingleFeedAdLoader;
import com.lannevel.union.sdk.adloader.SingleSplashLoader;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final List<AdInfo> loaded = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private final UnionSplashAd.UnionSplashAdListener splashListener = new UnionSplashAd.UnionSplashAdListener() {
        @Override
        public void onError(int code, String message) {
            errors.add(code + ":" + message);
        }

        @Override
        public void onSplashAdLoad(UnionSplashAd ad) {
            loaded.add(ad.getAdInfo());
        }
    };

    private final UnionFeedAd.UnionFeedAdListener feedListener = new UnionFeedAd.UnionFeedAdListener() {
        @Override
        public void onError(int code, String message) {
            errors.add(code + ":" + message);
        }

        @Override
        public void onFeedAdLoad(List<UnionFeedAd> ads) {
            for (UnionFeedAd ad : ads) {
                loaded.add(ad.getAdInfo());
            }
        }
    };

    private final UnionInteractionAd.UnionInteractionAdListener interactionListener = new UnionInteractionAd.UnionInteractionAdListener() {
        @Override
        public void onError(int code, String message) {
            errors.add(code + ":" + message);
        }

        @Override
        public void onInteractionAdLoad(UnionInteractionAd ad) {
            loaded.add(ad.getAdInfo());
        }
    };

    @Before
    public void setUp() {
        // Slot "s" gets one entry per network at positions 1 to 6; only the tt entry has a slot
        // type, 3, which the interaction test later sees on its slot.
        AdTestSupport.init("s", entry("gdt", "u-gdt", 1, 0), entry("tt", "u-tt", 2, 3), entry("ks", "u-ks", 3, 0),
                entry("ssp", "u-ssp", 4, 0), entry("noah", "u-noah", 5, 0), entry("smb", "u-smb", 6, 0));
    }

    /** The first ad heard and not yet taken, as "source id title". */
    private String heard() {
        assertFalse("errors: " + errors, loaded.isEmpty());
        AdInfo info = loaded.remove(0);
        return info.source + " " + info.id + " " + info.title;
    }

    /** Lets the feed waterfall's pooled requests and the answers on the main looper run. */
    private static void settle(String slotId) throws Exception {
        // getThreadPool hands back the pool already kept for the slot id, so the no-op queues
        // behind the loader's requests, and on a one-thread pool get() returns only after they
        // ran. Idling then delivers answers that may queue further requests, hence several rounds.
        for (int i = 0; i < 4; i++) {
            ExecutorServiceFactory.getThreadPool(slotId, 1).submit(() -> null).get();
            idle();
        }
    }

    @Test
    public void singleSplashLoaderPicksGdtForTtAndTtForAnyOtherSource() {
        // A single splash loader makes one request and is then exhausted. The key "Tt" matches tt
        // without regard to case and is served by gdt, while a null key is served by tt.
        SingleSplashLoader loader = new SingleSplashLoader(slot("s", 0, 0), splashListener, 3000);
        assertFalse(loader.isExhausted());
        loader.loadAd("Tt");
        idle();
        assertEquals("gdt u-gdt-1 gdt ad u-gdt-1 for app app-gdt", heard());
        assertTrue(loader.isExhausted());
        new SingleSplashLoader(slot("s", 0, 0), splashListener, 3000).loadAd(null);
        idle();
        assertTrue(heard().startsWith("tt u-tt-1 tt ad u-tt-1"));
    }

    @Test
    public void serialSplashLoaderMovesPastAFailedEntryToTheNext() {
        // The gdt entry has an empty unit id, so only the tt entry at position 2 serves. Its
        // wfSort is "2", its cpm is "2.5", and its valid time is 2 × 60000 = 120000 ms, all from
        // AdTestSupport.entry.
        SerialSplashLoader loader = new SerialSplashLoader(slot("s", 0, 0),
                waterfall(entry("gdt", "", 1, 0), entry("tt", "u-tt", 2, 0)), splashListener, 3000);
        loader.loadAd("");
        // Not exhausted until the answer is delivered on the main looper.
        assertFalse(loader.isExhausted());
        idle();
        assertTrue(loader.isExhausted());
        assertEquals(1, loaded.size());
        AdInfo info = loaded.get(0);
        assertEquals("tt", info.source);
        assertEquals("u-tt-1", info.id);
        assertEquals("s", info.posId);
        assertEquals("2", info.wfSort);
        assertEquals("2.5", info.cpm);
        assertEquals(120000L, info.validMillis);
        // 15 from the tt ad's duration, times 1000 in the tt answer.
        assertEquals(15000.0, info.duration, 0.0);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aWaterfallOfOnlyEmptyUnitIdsEndsInOneError() throws Exception {
        // None of these entries yields an ad, and each loader reports one error when its waterfall
        // runs out, so two loaders give two errors and no ads.
        new SerialSplashLoader(slot("s", 0, 0), waterfall(entry("gdt", "", 1, 0), entry("ks", null, 2, 0),
                entry("smb", "", 3, 0)), splashListener, 3000).loadAd("");
        idle();
        new SerialFeedLoader(slot("feed-empty", 0, 0), waterfall(entry("tt", "", 1, 0), entry("noah", "", 2, 0)),
                feedListener).loadAd("");
        settle("feed-empty");
        assertTrue(loaded.isEmpty());
        assertEquals(2, errors.size());
    }

    @Test
    public void eachSplashEntryAsksItsOwnNetworkWithItsOwnAppId() {
        for (String network : AdTestSupport.NETWORKS) {
            // Each network's first unit is served with the app id that init gave that network.
            new SerialSplashLoader(slot("s", 0, 0), waterfall(entry(network, "u-" + network, 1, 0)), splashListener, 3000)
                    .loadAd("");
            idle();
            String ad = heard();
            assertTrue(ad, ad.startsWith(network + " u-" + network + "-1 "));
            assertTrue(ad, ad.endsWith(" for app app-" + network));
        }
    }

    @Test
    public void serialSplashFallbackKeysTakeTheUnitIdFromTheAdx() {
        // An empty waterfall is exhausted from the start, yet requestAd still works. A "__sdk__"
        // key takes its unit id from slot "s" in the ADX settings, and an unknown network falls
        // back to tt.
        SerialSplashLoader loader = new SerialSplashLoader(slot("s", 0, 0), waterfall(), splashListener, 3000);
        assertTrue(loader.isExhausted());
        loader.requestAd("__sdk__ks", "");
        loader.requestAd("__sdk__gdt", "");
        loader.requestAd("__sdk__unknown", "");
        idle();
        assertTrue(heard().startsWith("ks u-ks-1 "));
        assertTrue(heard().startsWith("gdt u-gdt-1 "));
        assertTrue(heard().startsWith("tt u-tt-1 "));
    }

    @Test
    public void singleFeedLoaderTakesTheExpressRequestForSlotType1() {
        // The expected ads show tt and gdt swapped: "tt" is served by gdt, as an express ad on
        // slot type 1, and "gdt" is served by tt. An ssp fallback key gives an ADX express ad even
        // on slot type 0.
        new SingleFeedAdLoader(slot("s", 1, 0), feedListener).loadAd("tt");
        new SingleFeedAdLoader(slot("s", 0, 0), feedListener).loadAd("tt");
        new SingleFeedAdLoader(slot("s", 0, 0), feedListener).requestAd("__sdk__ssp", "");
        new SingleFeedAdLoader(slot("s", 0, 0), feedListener).loadAd("gdt");
        idle();
        assertTrue(heard().startsWith("gdt u-gdt-1 gdt express ad "));
        assertTrue(heard().startsWith("gdt u-gdt-1 gdt ad "));
        assertTrue(heard().startsWith("ssp u-ssp-1 adx express ad "));
        assertTrue(heard().startsWith("tt u-tt-1 tt ad "));
    }

    @Test
    public void serialFeedLoaderWalksTheWaterfallOnTheSlotsPool() throws Exception {
        // The ks entry's empty unit id is passed over, so the first load serves ssp at position 2
        // and the second serves gdt, after which the loader is exhausted.
        SerialFeedLoader loader = new SerialFeedLoader(slot("s", 1, 0),
                waterfall(entry("ks", "", 1, 0), entry("ssp", "u-ssp", 2, 0), entry("gdt", "u-gdt", 3, 0)), feedListener);
        loader.loadAd("");
        settle("s");
        AdInfo info = loaded.get(0);
        assertEquals("ssp u-ssp-1 adx express ad u-ssp-1 for app app-ssp", heard());
        assertEquals("2", info.wfSort);
        assertFalse(loader.isExhausted());
        loader.loadAd("");
        settle("s");
        assertEquals("gdt u-gdt-1 gdt express ad u-gdt-1 for app app-gdt", heard());
        assertTrue(loader.isExhausted());
        loader.requestAd("__sdk__other", "");
        idle();
        assertTrue(heard().startsWith("tt u-tt-1 "));
    }

    @Test
    public void interactionLoaderSendsUnknownKeysToTtWithItsSlotType() {
        InteractionAdLoader loader = new InteractionAdLoader(slot("s", 0, 0), interactionListener);
        loader.loadAd("TT");
        idle();
        assertEquals("gdt u-gdt-1 gdt ad u-gdt-1 for app app-gdt", heard());
        assertTrue(loader.isExhausted());
        UnionAdSlot slot = slot("s", 0, 0);
        new InteractionAdLoader(slot, interactionListener).requestAd("__sdk__ssp", "");
        idle();
        assertEquals("ssp u-ssp-1 adx ad u-ssp-1 for app app-ssp", heard());
        // An unrecognized key goes to tt. The title shows the app id app-ssp that the previous
        // request left on the shared slot, and the slot now carries tt's slot type 3 from setUp.
        new InteractionAdLoader(slot, interactionListener).requestAd("mystery", "");
        idle();
        assertEquals("tt u-tt-1 tt ad u-tt-1 for app app-ssp", heard());
        assertEquals(3, slot.getSlotType());
    }

    @Test
    public void aSingleLoaderWithoutAUnitIdHearsTheError() {
        // Slot "bare" has no entries, so the loader finds no unit id and reports one error.
        AdTestSupport.init("bare");
        new InteractionAdLoader(slot("bare", 0, 0), interactionListener).loadAd("");
        idle();
        assertTrue(loaded.isEmpty());
        assertEquals(1, errors.size());
    }
}
