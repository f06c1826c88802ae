/*
 * Drives draw video ads end to end under Robolectric: setUp registers a waterfall per slot through
 * AdTestSupport.init, and load() preloads through AdManager, takes the ad and wires one Recorder
 * as its video, click and interaction listener. Each test then attaches the ad's view to the
 * activity's content view and runs the main looper with idle or idleFor. Loaders, renders,
 * playback and downloads all answer through posted main-looper tasks, so most assertions hold only
 * after the looper has run. Outcomes are read from the Recorder's event words and from the tracker
 * entries that reports(name) returns.
 */
package com.lannevel.union.sdk;

import static com.lannevel.union.sdk.AdTestSupport.entry;
import static com.lannevel.union.sdk.AdTestSupport.idle;
import static com.lannevel.union.sdk.AdTestSupport.idleFor;
import static com.lannevel.union.sdk.AdTestSupport.reports;
import static com.lannevel.union.sdk.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.manager.AdManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdTest {
    private Activity activity;
    /**
     * Content view of the activity; adding an ad view here puts it on a window, which starts its
     * show and playback, and removing it pauses them.
     */
    private FrameLayout screen;
    /**
     * One recorder per test serves every ad the test loads, so the events of several ads land in
     * one list in call order.
     */
    private final Recorder heard = new Recorder();

    /** Hears every listener of a draw ad, in order, as short words. */
    static final class Recorder implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
            UnionDrawVideoAd.CustomItemClickListener {
        /**
         * Compared through toString, which gives the form [a, b]; duplicates are kept, so counts
         * such as two shows can be checked.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Last view passed to onRenderSuccess; each later render replaces it, so a check must
         * follow the load it belongs to.
         */
        View rendered;

        @Override
        public void onAdShow(View view, int type) {
            events.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            events.add("click");
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            events.add("renderFail");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            events.add("render");
            rendered = view;
        }

        @Override
        public void onVideoLoad() {
            events.add("load");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            events.add("error");
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            events.add("progress");
        }

        @Override
        public void onVideoAdStartPlay() {
            events.add("start");
        }

        @Override
        public void onVideoAdPaused() {
            events.add("pause");
        }

        @Override
        public void onVideoAdContinuePlay() {
            events.add("resume");
        }

        @Override
        public void onVideoAdComplete() {
            events.add("complete");
        }

        @Override
        public void onTitleClick(int type) {
            // Tests expect type 4 from the tt download ad and 2 from the gdt ad, so the word
            // carries whatever type the ad gives.
            events.add("title " + type);
        }

        @Override
        public void onDownload() {
            events.add("download");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    }

    @Before
    public void setUp() {
        // Each slot id is followed by its entries in waterfall order. The first draw-tt entry has
        // an empty unit id, which the tt loader answers with an error, so the tt ad comes from
        // u-tt (id u-tt-1, wf sort "2" in informationAndLifecycle). The draw-ssp ad comes from its
        // second, ssp entry, as source() shows, and only draw-express passes 1 as the last entry
        // argument.
        AdTestSupport.init("draw-tt", entry("tt", "", 1, 0), entry("tt", "u-tt", 2, 0),
                "draw-gdt", entry("gdt", "u-gdt", 1, 0),
                "draw-ks", entry("ks", "u-ks", 1, 0),
                "draw-ssp", entry("noah", "u-noah", 1, 0), entry("ssp", "u-ssp", 2, 0),
                "draw-express", entry("tt", "u-express", 1, 1));
        // setup() takes the activity through create, start and resume, so dialogs can show on it
        // until a test finishes it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
        idle();
    }

    /** Loads the slot's draw ad as an app does: preload through AdManager, then take it. */
    private UnionDrawVideoAd load(String slotId, int scene) {
        // The loaders answer on the main looper, so the preloaded ad is cached only after this
        // idle.
        AdManager.getInstance().preloadDrawAdWf(slot(slotId, 0, scene));
        idle();
        // getDrawAd hands out the cached ad and empties the slot, so a second call gives null
        // until the ad is shown, as the first test checks.
        UnionDrawVideoAd ad = AdManager.getInstance().getDrawAd(slotId);
        assertNotNull(ad);
        ad.setVideoListener(heard);
        ad.setCustomItemClickListener(heard);
        ad.setInteractionListener(heard);
        // Events the ad posts meanwhile, such as an express ad's render answer, arrive only here,
        // after all three listeners are set.
        idle();
        return ad;
    }

    /**
     * Throws if the id is missing from the view or is not a TextView, so a layout change fails the
     * test at this call.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scene 1 fills the title, reward text and download label; render is heard at load, while
     * show, load and start wait until the view is attached. The cache stays empty after the take
     * and holds the next ad only once the view has been shown.
     */
    @Test
    public void ttDrawFeedAdInScene1ShowsItsTextsAndPreloadsTheNextAd() {
        UnionDrawVideoAd ad = load("draw-tt", 1);
        assertEquals("tt", ad.getSource());
        View view = ad.getDrawView();
        assertSame(view, heard.rendered);
        assertEquals(ad.getTitle(), text(view, R.id.ad_title));
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));
        assertEquals(activity.getString(R.string.feed_ad_action_download), text(view, R.id.ad_action));
        assertNull(AdManager.getInstance().getDrawAd("draw-tt"));
        screen.addView(view);
        idle();
        assertEquals("[render, show, load, start]", heard.events.toString());
        assertEquals(1, reports("exposure").size());
        assertEquals(1, reports("show").size());
        assertNotNull(AdManager.getInstance().getDrawAd("draw-tt"));
    }

    /**
     * Scene 0 of a gdt ad shows the detail card with the app name App u-gdt-1 and hides the info
     * bar; the close button hides the card at once, with no looper run in between.
     */
    @Test
    public void gdtAdInScene0ShowsItsDetailCardAndPreloadsTheNextAd() {
        UnionDrawVideoAd ad = load("draw-gdt", 0);
        assertEquals("gdt", ad.getSource());
        View view = ad.getDrawView();
        assertSame(view, heard.rendered);
        assertEquals("App u-gdt-1", text(view, R.id.tv_app_name));
        assertEquals(ad.getTitle(), text(view, R.id.tv_app_desc));
        assertEquals(activity.getString(R.string.feed_ad_action_download), text(view, R.id.tv_video_ad_action));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
        screen.addView(view);
        idle();
        assertEquals("[render, show, load, start]", heard.events.toString());
        assertEquals(1, reports("exposure").size());
        assertNotNull(AdManager.getInstance().getDrawAd("draw-gdt"));
        view.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
    }

    /**
     * Right after render() the button and card are gone and the card sits at -1000. After 20 s of
     * looper time the button is back and selected and the card has swapped places with
     * ll_ad_detail; closing swaps them back within 1 s.
     */
    @Test
    public void ttDefaultSceneRenderPlaysTheDetailAnimation() {
        UnionDrawVideoAd ad = load("draw-tt", 0);
        View view = ad.getDrawView();
        assertEquals(ad.getTitle(), text(view, R.id.user_nick_name));
        // The stub's description is About plus the title, so the trailing ad comes from the draw
        // view.
        assertEquals("About " + ad.getTitle() + " ad", text(view, R.id.tv_desc));
        // The tt loader makes download ads, whose button text is this.
        assertEquals("立即下载", text(view, R.id.btn_video_ad_action));
        View button = view.findViewById(R.id.btn_video_ad_action);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        ad.render();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(-1000f, card.getTranslationX(), 0f);
        idleFor(20000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0f);
        assertEquals(-1000f, view.findViewById(R.id.ll_ad_detail).getTranslationX(), 0f);
        view.findViewById(R.id.iv_close).performClick();
        idleFor(1000);
        assertEquals(-1000f, card.getTranslationX(), 0f);
        assertEquals(0f, view.findViewById(R.id.ll_ad_detail).getTranslationX(), 0f);
    }

    /**
     * The first ad is released 1 s into the animation and the looper then runs 5 s of its queued
     * steps; nothing is asserted, so the test holds only if those steps throw nothing after
     * release. The second ad checks that a release right after render leaves no draw view.
     */
    @Test
    public void releaseStopsTheDetailAnimationAndItsLaterSteps() {
        UnionDrawVideoAd ad = load("draw-tt", 0);
        ad.render();
        idleFor(1000);
        ad.release();
        idleFor(5000);
        UnionDrawVideoAd next = load("draw-tt", 0);
        next.render();
        next.release();
        idle();
        assertNull(next.getDrawView());
    }

    /**
     * All three ads share the recorder, so rendered is checked right after each load, and three
     * renders and nothing else are heard before any view is attached. The adx ad names itself adx
     * through getSource but ssp through source(). Only the express and ks views are attached,
     * giving two shows and two exposures, and clicks on their whole views give two click reports.
     */
    @Test
    public void expressKsAndAdxAdsReportRenderSuccessWithTheirViews() {
        UnionDrawVideoAd express = load("draw-express", 0);
        assertSame(express.getDrawView(), heard.rendered);
        UnionDrawVideoAd ks = load("draw-ks", 0);
        assertEquals("ks", ks.getSource());
        assertSame(ks.getDrawView(), heard.rendered);
        UnionDrawVideoAd adx = load("draw-ssp", 0);
        assertEquals("adx", adx.getSource());
        assertEquals("ssp", adx.source());
        assertSame(adx.getDrawView(), heard.rendered);
        assertEquals("[render, render, render]", heard.events.toString());
        adx.render();
        idle();
        // Rendering the adx ad keeps its screen on, even though its view is never attached.
        assertTrue(adx.getDrawView().getKeepScreenOn());
        screen.addView(express.getDrawView());
        screen.addView(ks.getDrawView());
        idle();
        assertEquals(2, Collections.frequency(heard.events, "show"));
        assertEquals(2, reports("exposure").size());
        express.getDrawView().performClick();
        ks.getDrawView().performClick();
        assertEquals(2, reports("click").size());
    }

    /**
     * The tt video lasts 15 s and plays only while its view is attached.
     */
    @Test
    public void videoEventsReachTheListenersAndTheTracker() {
        UnionDrawVideoAd ad = load("draw-tt", 1);
        View view = ad.getDrawView();
        screen.addView(view);
        idleFor(3000);
        // 15 s less the 3 s played gives 12s.
        assertEquals("12s", text(view, R.id.ad_video_time));
        // Removing the view pauses playback at once, with no looper run, and the pause report
        // carries play_millis.
        screen.removeView(view);
        assertEquals(1, reports("pause").size());
        assertTrue(reports("pause").get(0), reports("pause").get(0).contains(", play_millis="));
        idleFor(5000);
        // 5 s detached leaves the counter at 12s, so time off the window does not count.
        assertEquals("12s", text(view, R.id.ad_video_time));
        screen.addView(view);
        idleFor(2000);
        screen.removeView(view);
        String second = reports("pause").get(1);
        // The regex keeps only the digits after play_millis=, and the check bounds them under the
        // 15000 ms video length.
        assertTrue(second, Long.parseLong(second.replaceAll(".*play_millis=(\\d+).*", "$1")) < 15000);
        screen.addView(view);
        // 3 s + 2 s + 10 s covers the 15 s, so the video completes; each pause is preceded by a
        // progress event, because the video listener gets both together.
        idleFor(10000);
        assertEquals("[render, show, load, start, progress, pause, resume, progress, pause, resume, complete]", heard.events.toString());
        assertEquals(1, reports("video_complete").size());
        // The action layout is a click view, so its click reaches both the listener and the
        // tracker.
        view.findViewById(R.id.layoutAction).performClick();
        assertTrue(heard.events.contains("click"));
        assertEquals(1, reports("click").size());
    }

    /**
     * Built directly, not through AdManager, from a 0 ms tt download ad with no custom click
     * listener. Once attached it renders and shows but never loads or starts; the playback error
     * goes to onVideoError and to an error report tagged with source tt and the code the playback
     * passed on.
     */
    @Test
    public void aVideoThatCannotPlayReportsItsError() {
        AdInfo info = new AdInfo();
        info.posId = "draw-tt";
        UnionDrawVideoAd ad = new UnionDrawVideoAdImpl(new TTDrawFeedAd(activity, "bad", "Bad", 0, 4), info, slot("draw-tt", 0, 2));
        ad.setVideoListener(heard);
        ad.setInteractionListener(heard);
        screen.addView(ad.getDrawView());
        idle();
        assertEquals("[render, show, error]", heard.events.toString());
        assertTrue(reports("error").get(0), reports("error").get(0).contains("source=tt, code=60009"));
    }

    /**
     * Each click of a download ad posts a new progress and finished pair while a download listener
     * is set, yet start, finish and record are each reported once, while both clicks are reported.
     */
    @Test
    public void aDownloadAdReportsItsDownloadStartAndFinishOnce() {
        UnionDrawVideoAd ad = load("draw-express", 0);
        screen.addView(ad.getDrawView());
        ad.getDrawView().performClick();
        idle();
        ad.getDrawView().performClick();
        idle();
        assertEquals(2, reports("click").size());
        assertEquals(1, reports("download_start").size());
        assertEquals(1, reports("download_finish").size());
        assertEquals(1, reports("download_record").size());
    }

    /**
     * In scene 2 the tt download ad's title asks before acting: positive gives click, download and
     * a download_finish report, and negative gives cancel with no second click. The gdt part
     * clears the latest dialog and finishes the activity, so the null shows that no dialog opened
     * while the title type is still heard.
     */
    @Test
    public void aTitleClickOnAnAppAdAsksBeforeDownloading() {
        UnionDrawVideoAd ad = load("draw-tt", 2);
        View view = ad.getDrawView();
        screen.addView(view);
        view.findViewById(R.id.layoutTitle).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, reports("click").size());
        assertEquals(1, reports("download_finish").size());
        view.findViewById(R.id.layoutTitle).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, reports("click").size());
        assertEquals("[render, show, load, start, title 4, click, download, title 4, cancel]", heard.events.toString());
        UnionDrawVideoAd gdt = load("draw-gdt", 1);
        screen.addView(gdt.getDrawView());
        ShadowAlertDialog.reset();
        activity.finish();
        gdt.getDrawView().findViewById(R.id.layoutTitle).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(heard.events.contains("title 2"));
    }

    @Test
    public void gdtActionLabelsFollowTheAppStatus() {
        UnionDrawVideoAd ad = load("draw-gdt", 1);
        View view = ad.getDrawView();
        screen.addView(view);
        idle();
        view.findViewById(R.id.layoutAction).performClick();
        // runOneTask runs only the next queued task, which exposes the label between the first and
        // last status updates; idle() then runs the rest.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("下载50%", text(view, R.id.ad_action));
        idle();
        assertEquals("安装", text(view, R.id.ad_action));
        assertEquals("安装", text(view, R.id.tv_video_ad_action));
        AdInfo info = new AdInfo();
        // A gdt ad made directly; resume() runs before any attach, its action label is the landing
        // text, and its title click gives the click as the latest event with no dialog in between.
        UnionDrawVideoAd landing = new UnionDrawVideoAdImpl(new NativeUnifiedADData("web", "Web", 15000, false), info, 1, slot("draw-gdt", 0, 1));
        landing.setInteractionListener(heard);
        landing.resume();
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(landing.getDrawView(), R.id.ad_action));
        landing.getDrawView().findViewById(R.id.layoutTitle).performClick();
        assertEquals("click", heard.events.get(heard.events.size() - 1));
    }

    /**
     * Scene 2 repeats the title as the description and hides the time. Scene 3 keeps the info bar
     * gone for the first 3 s on the window and shows it by 3.6 s. Scene 1 shows the time and the
     * reward text.
     */
    @Test
    public void scenesChooseTheLayoutTheTextsAndTheInfoBar() {
        View scene2 = load("draw-tt", 2).getDrawView();
        assertEquals(text(scene2, R.id.ad_title), text(scene2, R.id.tv_ad_desc));
        assertEquals(View.GONE, scene2.findViewById(R.id.ad_video_time).getVisibility());
        View scene3 = load("draw-gdt", 3).getDrawView();
        View bar = scene3.findViewById(R.id.adInfoContainer);
        assertEquals(View.GONE, bar.getVisibility());
        screen.addView(scene3);
        idleFor(3000);
        assertEquals(View.GONE, bar.getVisibility());
        idleFor(600);
        assertEquals(View.VISIBLE, bar.getVisibility());
        View scene1 = load("draw-gdt", 1).getDrawView();
        assertEquals(View.VISIBLE, scene1.findViewById(R.id.ad_video_time).getVisibility());
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(scene1, R.id.tv_ad_desc));
    }

    @Test
    public void informationAndLifecycle() throws Exception {
        UnionDrawVideoAd ad = load("draw-tt", 1);
        assertEquals("u-tt-1", ad.getId());
        assertEquals("2.5", ad.getCpm());
        assertEquals("2", ad.getWfSort());
        // The tt loader's 15000 ms in seconds.
        assertEquals(15.0, ad.getVideoDuration(), 0.0);
        assertEquals("0", ad.getCacheTime());
        assertEquals(0, ad.getProType());
        assertTrue(ad.isValid());
        // With a limit of 1 ms, the 5 ms sleep makes sure the limit has passed, so the ad is
        // invalid.
        ad.getAdInfo().validMillis = 1;
        Thread.sleep(5);
        assertFalse(ad.isValid());
        // 0 turns the limit off: the ad is valid again even though more time has passed.
        ad.getAdInfo().validMillis = 0;
        assertTrue(ad.isValid());
        // After destroy, attaching the view brings no show, load or start, only the render heard
        // at load.
        ad.destroy();
        screen.addView(ad.getDrawView());
        idle();
        assertEquals("[render]", heard.events.toString());
        // release drops the draw view.
        ad.release();
        assertNull(ad.getDrawView());
        // Without ad info, the cpm falls back to 0 and the pro type to -1.
        ad.setAdInfo(null);
        assertEquals("0", ad.getCpm());
        assertEquals(-1, ad.getProType());
    }
}
