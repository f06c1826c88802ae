package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.VideoPlayback;

/**
 * Stand-in for the Pangle SDK's express ad (no registry serves that SDK): the SDK renders the whole
 * ad as one view. render() answers on the main looper; the video plays while the view is on a
 * window; a click on the view reports the click and starts a download ad's download.
 */
public class TTNativeExpressAd extends TTNativeAd {
    public static final int RENDER_FAILED = 50002;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        /**
         * onClickRetry is never called in this stub.
         */
        void onClickRetry();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad();
    }

    private ExpressAdInteractionListener expressListener;
    private ExpressVideoAdListener videoListener;
    private boolean destroyed;

    public TTNativeExpressAd(Context context, String id, String title, long durationMillis, int interactionType) {
        super(context, id, title, durationMillis, interactionType);
        this.adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expressListener != null) {
                    expressListener.onAdClicked(view, getInteractionType());
                }
                download();
            }
        });
        this.playback = new VideoPlayback(adView, durationMillis) {
            @Override
            protected void onShow() {
                if (expressListener != null) {
                    expressListener.onAdShow(adView, getInteractionType());
                }
            }

            @Override
            protected void onStart() {
                if (videoListener != null) {
                    videoListener.onVideoLoad();
                    videoListener.onVideoAdStartPlay();
                }
            }

            @Override
            protected void onPause(long positionMillis, long durationMillis) {
                if (videoListener != null) {
                    // Progress is reported only once per pause in this stub; the real SDK reports
                    // it repeatedly during playback.
                    videoListener.onProgressUpdate(positionMillis, durationMillis);
                    videoListener.onVideoAdPaused();
                }
            }

            @Override
            protected void onResume() {
                if (videoListener != null) {
                    videoListener.onVideoAdContinuePlay();
                }
            }

            @Override
            protected void onComplete() {
                if (videoListener != null) {
                    videoListener.onVideoAdComplete();
                }
            }

            @Override
            protected void onError(int code, String message) {
                if (videoListener != null) {
                    videoListener.onVideoError(code, 0);
                }
            }
        };
        this.playback.setInterruptible(false);
    }

    public View getExpressAdView() {
        return adView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener expressListener) {
        this.expressListener = expressListener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Answers on the main looper with the view and its size, or a failure once destroyed. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (expressListener == null) {
                    return;
                }
                if (destroyed) {
                    expressListener.onRenderFail(adView, "the ad was destroyed", RENDER_FAILED);
                } else {
                    // The size passed is the view's current pixel size, 0 x 0 while the view is
                    // not yet laid out, whereas the real SDK reports the rendered ad's size.
                    expressListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
