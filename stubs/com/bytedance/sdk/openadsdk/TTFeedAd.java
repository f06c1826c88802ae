package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.VideoPlayback;

/**
 * Stand-in for the Pangle SDK's feed ad (no registry serves that SDK): its video plays while its ad
 * view is on a window and reports to the video listener.
 */
public class TTFeedAd extends TTNativeAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdStartPlay(TTFeedAd ad);
    }

    private VideoAdListener videoListener;

    TTFeedAd(Context context, String id, String title, long durationMillis, int interactionType) {
        super(context, id, title, durationMillis, interactionType);
        this.playback = new VideoPlayback(adView, durationMillis) {
            @Override
            protected void onShow() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(TTFeedAd.this);
                }
            }

            @Override
            protected void onStart() {
                if (videoListener != null) {
                    videoListener.onVideoLoad(TTFeedAd.this);
                    videoListener.onVideoAdStartPlay(TTFeedAd.this);
                }
            }

            @Override
            protected void onPause(long positionMillis, long durationMillis) {
                if (videoListener != null) {
                    // Progress is reported only once per pause in this stub; the real SDK reports
                    // it repeatedly during playback.
                    videoListener.onProgressUpdate(positionMillis, durationMillis);
                    videoListener.onVideoAdPaused(TTFeedAd.this);
                }
            }

            @Override
            protected void onResume() {
                if (videoListener != null) {
                    videoListener.onVideoAdContinuePlay(TTFeedAd.this);
                }
            }

            @Override
            protected void onComplete() {
                if (videoListener != null) {
                    videoListener.onVideoAdComplete(TTFeedAd.this);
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

    public View getAdView() {
        return adView;
    }

    /** The stand-in's ads carry no images. */
    public TTImage getVideoCoverImage() {
        return null;
    }

    public void setVideoAdListener(VideoAdListener videoListener) {
        this.videoListener = videoListener;
    }
}
