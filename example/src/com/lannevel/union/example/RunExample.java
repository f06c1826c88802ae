/*
 * Runs the activity's onCreate under Robolectric and lets the main looper catch up on posted work.
 * It then moves the clock 30 s so the one-second draw show and later callbacks fire, and prints
 * each report logged under AdxManager.REPORT_TAG.
 */
package com.lannevel.union.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannevel.adx.sdk.AdxManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The host: runs ExampleActivity under Robolectric for 30 s of app time, then prints what the SDK
 * reported to the ADX stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws InterruptedException {
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Twenty short real sleeps, each followed by idle, give work on other threads time to post
        // to the main looper. idle then runs that work without moving the clock.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdxManager.REPORT_TAG)) {
            ExampleActivity.print("tracked " + item.msg);
        }
    }
}
