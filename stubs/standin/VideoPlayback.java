package standin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/ (no real SDK holds it): plays an ad's
 * video while the ad's view is attached to a window. The first attach shows the ad and starts the
 * video (or fails it when the video has no length), a detach pauses it, a later attach resumes it,
 * and it completes once it has been on a window for its whole duration.
 */
public abstract class VideoPlayback implements View.OnAttachStateChangeListener, Runnable {
    public static final int NO_VIDEO = 50001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long durationMillis;
    private long remainingMillis;
    private long playedSince;
    private boolean shown;
    private boolean playing;
    private boolean interruptible = true;

    protected VideoPlayback(View view, long durationMillis) {
        this.durationMillis = durationMillis;
        this.remainingMillis = durationMillis;
        view.addOnAttachStateChangeListener(this);
    }

    protected abstract void onShow();

    protected abstract void onStart();

    protected abstract void onPause(long positionMillis, long durationMillis);

    protected abstract void onResume();

    protected abstract void onComplete();

    protected abstract void onError(int code, String message);

    /** Whether leaving the window pauses the video; when not, it plays on to its end. */
    public final void setInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (shown) {
            if (!playing && remainingMillis > 0) {
                play();
                onResume();
            }
            return;
        }
        shown = true;
        onShow();
        if (remainingMillis <= 0) {
            onError(NO_VIDEO, "the video has no length");
            return;
        }
        play();
        onStart();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (!playing || !interruptible) {
            return;
        }
        playing = false;
        handler.removeCallbacks(this);
        remainingMillis -= SystemClock.uptimeMillis() - playedSince;
        onPause(durationMillis - remainingMillis, durationMillis);
    }

    private void play() {
        playing = true;
        playedSince = SystemClock.uptimeMillis();
        handler.postDelayed(this, remainingMillis);
    }

    @Override
    public final void run() {
        playing = false;
        remainingMillis = 0;
        onComplete();
    }

    /** Ends the playback for good: nothing more is reported. */
    public final void stop() {
        handler.removeCallbacks(this);
        playing = false;
        shown = true;
        remainingMillis = 0;
    }
}
