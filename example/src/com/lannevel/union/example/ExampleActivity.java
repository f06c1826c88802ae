/*
 * Runs the whole SDK once from one screen. It gives the ADX settings the waterfalls of four slots
 * and gives the union SDK one app id per network. It then starts a single and a serial splash
 * loader, a single and a serial feed loader, and an interstitial loader, each with a listener that
 * only prints. The draw slot goes through AdManager instead: it is preloaded at once and claimed
 * one second later on the main looper, and a rendered draw view is added to the one FrameLayout.
 * Every outcome goes through print, so a run can be followed on standard output.
 */
package com.lannevel.union.example;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.InteractionAdLoader;
import com.lannevel.union.sdk.adloader.SerialFeedLoader;
import com.lannevel.union.sdk.adloader.SerialSplashLoader;
import com.lannevel.union.sdk.adloader.SingleFeedAdLoader;
import com.lannevel.union.sdk.adloader.SingleSplashLoader;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.manager.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host app's screen: starts the SDK, runs each loader once, then shows the slot's draw ad a
 * second after preloading it, and prints every callback.
 */
public class ExampleActivity extends Activity {
    /**
     * Root view of the screen; onRenderSuccess adds the draw ad's view here, so it must be set
     * before the delayed show runs.
     */
    private FrameLayout screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new FrameLayout(this);
        setContentView(screen);

        // The ADX settings go in first because the serial loaders and AdManager read their
        // waterfalls from AdTool's AdxManager by slot id. So "splash", "feed", "interstitial" and
        // "draw" must match the slot ids given to adSlot below.
        AdTool.getAdTool().init(getApplication(), new AdSetting(new AdSetting.Data(Arrays.asList(
                slot("splash", new So("gdt", "", 1, 600000, "8.0", 0), new So("tt", "u-splash-tt", 2, 600000, "6.5", 0)),
                slot("feed", new So("ks", "", 1, 600000, "5.0", 0), new So("ssp", "u-feed-ssp", 2, 600000, "4.0", 1),
                        new So("gdt", "u-feed-gdt", 3, 600000, "3.0", 0)),
                slot("interstitial", new So("tt", "u-inter-tt", 1, 600000, "7.0", 0)),
                slot("draw", new So("ks", "", 1, 600000, "9.0", 0), new So("tt", "u-draw-tt", 2, 600000, "8.5", 0))))));
        // Each network name maps to "app-" plus the name, e.g. "tt" gives "app-tt". AdManager
        // looks these up with getAppId for each waterfall entry, and a network left out here gets
        // a null app id.
        Map<String, String> appIds = new HashMap<>();
        for (String network : new String[]{"tt", "gdt", "ks", "ssp", "noah", "smb"}) {
            appIds.put(network, "app-" + network);
        }
        AdUnionTool.getAdTool().init(getApplication(), appIds);

        // Each loader gets a fresh slot because slots are mutable, and AdManager shows that a
        // waterfall walk rewrites the slot it is given for every entry.
        new SingleSplashLoader(adSlot("splash", 0), splashListener("SingleSplashLoader"), 3000).loadAd("");
        // Unlike the single loaders, the serial ones also get the slot's waterfall from the ADX
        // settings, so a failed request can move on to the next entry.
        new SerialSplashLoader(adSlot("splash", 0),
                AdTool.getAdTool().getAdxManager().getWaterfall("splash"), splashListener("SerialSplashLoader"), 3000).loadAd("");
        // The only loader here that is given a network name, "tt", as its source.
        new SingleFeedAdLoader(adSlot("feed", 0), feedListener("SingleFeedAdLoader")).loadAd("tt");
        new SerialFeedLoader(adSlot("feed", 1),
                AdTool.getAdTool().getAdxManager().getWaterfall("feed"), feedListener("SerialFeedLoader")).loadAd("");
        new InteractionAdLoader(adSlot("interstitial", 0), new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                print("InteractionAdLoader onError " + code + " " + message);
            }

            @Override
            public void onInteractionAdLoad(UnionInteractionAd ad) {
                print("InteractionAdLoader onInteractionAdLoad " + describe(ad.getAdInfo()));
            }
        }).loadAd("");

        // The scene must be set before the preload, because the gdt and ks answers read it from
        // the slot when they wrap a loaded ad.
        UnionAdSlot drawSlot = adSlot("draw", 0);
        drawSlot.setScene(1);
        // Starts the waterfall walk for "draw": its ks entry is asked first, then the tt entry if
        // ks fails, and the first ad that loads is kept under "draw".
        AdManager.getInstance().preloadDrawAdWf(drawSlot);
        // One second on the main looper gives the preload time to finish. If no ad has loaded by
        // then, getDrawAd returns null and showDrawAd prints so; an ad that loads later stays in
        // AdManager unclaimed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // getDrawAd removes the ad, so this is the only place that receives it.
                showDrawAd(AdManager.getInstance().getDrawAd("draw"));
            }
        }, 1000);
    }

    /**
     * Prints the ad's fields, then attaches both listeners. Setting the interaction listener is
     * what builds the view, which then arrives in onRenderSuccess.
     */
    private void showDrawAd(UnionDrawVideoAd ad) {
        // Null when no waterfall entry loaded an ad within the second, or when the ad was already
        // claimed.
        if (ad == null) {
            print("no draw ad is ready");
            return;
        }
        // The duration printed comes from getVideoDuration, which the interface gives in seconds.
        print("draw ad " + ad.getSource() + " " + ad.getId() + " \"" + ad.getTitle() + "\" cpm " + ad.getCpm()
                + ", " + ad.getVideoDuration() + " s");
        ad.setVideoListener(new UnionDrawVideoAd.VideoListener() {
            @Override
            public void onVideoLoad() {
                print("draw onVideoLoad");
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                print("draw onVideoError " + errorCode + " " + extraCode);
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                print("draw onProgressUpdate " + current + "/" + duration);
            }

            @Override
            public void onVideoAdStartPlay() {
                print("draw onVideoAdStartPlay");
            }

            @Override
            public void onVideoAdPaused() {
                print("draw onVideoAdPaused");
            }

            @Override
            public void onVideoAdContinuePlay() {
                print("draw onVideoAdContinuePlay");
            }

            @Override
            public void onVideoAdComplete() {
                print("draw onVideoAdComplete");
            }
        });
        ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                print("draw onAdShow");
            }

            @Override
            public void onAdClick(View view, int type) {
                print("draw onAdClick");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                print("draw onRenderFail " + code + " " + message);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                print("draw onRenderSuccess " + view.getClass().getSimpleName());
                // The only step that puts the draw ad on screen; a render failure leaves the
                // screen empty.
                screen.addView(view);
            }
        });
    }

    /**
     * Builds one ADX slot setting with its entries in the given order. The entries are copied into
     * an ArrayList because a list from Arrays.asList alone is fixed-size and its remove throws,
     * while the waterfall list is shrunk as it is walked.
     */
    private static As slot(String slotId, So... entries) {
        return new As(slotId, new Wf(new ArrayList<>(Arrays.asList(entries))));
    }

    /**
     * Sets only the slot id and type, and the loaders fill in the rest. For the draw slot,
     * AdManager overwrites the type with each entry's type.
     */
    private static UnionAdSlot adSlot(String slotId, int slotType) {
        UnionAdSlot adSlot = new UnionAdSlot();
        adSlot.setSlotId(slotId);
        adSlot.setSlotType(slotType);
        return adSlot;
    }

    /**
     * One-line summary for every load callback: the network, ad id, quoted title and cpm, all
     * taken from the AdInfo that the requester built.
     */
    private static String describe(AdInfo info) {
        return info.source + " " + info.id + " \"" + info.title + "\" cpm " + info.cpm;
    }

    /**
     * The loader name is used only as a print prefix, so this one factory serves both splash
     * loaders.
     */
    private static UnionSplashAd.UnionSplashAdListener splashListener(final String loader) {
        return new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onError(int code, String message) {
                print(loader + " onError " + code + " " + message);
            }

            @Override
            public void onSplashAdLoad(UnionSplashAd ad) {
                print(loader + " onSplashAdLoad " + describe(ad.getAdInfo()));
            }
        };
    }

    private static UnionFeedAd.UnionFeedAdListener feedListener(final String loader) {
        return new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                print(loader + " onError " + code + " " + message);
            }

            @Override
            public void onFeedAdLoad(List<UnionFeedAd> ads) {
                // Prints only the first ad of the list.
                print(loader + " onFeedAdLoad " + describe(ads.get(0).getAdInfo()));
            }
        };
    }

    /**
     * Package-visible and static so that RunExample prints its tracked reports with the same
     * "[example] " prefix.
     */
    static void print(String line) {
        System.out.println("[example] " + line);
    }
}
