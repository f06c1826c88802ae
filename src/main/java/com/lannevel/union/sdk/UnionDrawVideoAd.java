/*
 * The app's handle on a loaded draw ad, built by a requester's wrap from the network ad, its
 * AdInfo and the slot. AdManager keeps one per slot until getDrawAd hands it out. The app then
 * sets a video listener for playback and an interaction listener, whose onRenderSuccess gives it
 * the view to place.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * A loaded draw (full-screen video) ad. setInteractionListener builds its view, which the listener
 * receives on render success and getDrawView returns.
 */
public interface UnionDrawVideoAd {
    void destroy();

    AdInfo getAdInfo();

    /** Seconds since the ad was loaded. */
    String getCacheTime();

    String getCpm();

    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    /** In seconds. */
    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    void setInteractionListener(InteractionListener interactionListener);

    void setVideoListener(VideoListener videoListener);

    String source();

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        void onRenderFail(View view, String message, int code);

        /**
         * The view arrives with its width and height; the example adds the view to its root layout
         * here.
         */
        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onProgressUpdate(long current, long duration);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();
    }

    /** Hears the steps of an app ad's download confirmation. */
    interface CustomItemClickListener {
        void onTitleClick(int type);

        void onDownload();

        void onCancel();
    }

    /**
     * In AdManager's use, onError moves the waterfall on and onDrawVideoAdLoad keeps the ad for
     * the slot. The draw requesters pass no strategy, so every error reaches this listener.
     */
    interface UnionDrawVideoAdListener {
        void onError(int code, String message);

        void onDrawVideoAdLoad(UnionDrawVideoAd ad);
    }
}
