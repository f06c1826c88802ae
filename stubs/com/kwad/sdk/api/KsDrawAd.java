package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.VideoPlayback;

/**
 * Stand-in for the Kuaishou SDK's draw (full-screen video) ad (no registry serves that SDK): its
 * view, a plain dark orange area made on the first getDrawView, plays the video while it is on a
 * window; a click on it reports the click.
 */
public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayError();

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    private final String id;
    private final String title;
    private final long durationMillis;
    private View drawView;
    private AdInteractionListener listener;

    public KsDrawAd(String id, String title, long durationMillis) {
        this.id = id;
        this.title = title;
        this.durationMillis = durationMillis;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoDuration() {
        return durationMillis;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView != null) {
            return drawView;
        }
        // In this stub the draw view is a plain coloured View with no media, and VideoPlayback
        // only times the play events by window attach and detach, unlike the Kuaishou SDK, whose
        // draw view plays the ad's actual video.
        drawView = new View(context);
        drawView.setBackgroundColor(0xFFE65100);
        drawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        new VideoPlayback(drawView, durationMillis) {
            @Override
            protected void onShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            protected void onStart() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }

            @Override
            protected void onPause(long positionMillis, long durationMillis) {
                if (listener != null) {
                    listener.onVideoPlayPause();
                }
            }

            @Override
            protected void onResume() {
                if (listener != null) {
                    listener.onVideoPlayResume();
                }
            }

            @Override
            protected void onComplete() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }

            @Override
            protected void onError(int code, String message) {
                if (listener != null) {
                    listener.onVideoPlayError();
                }
            }
        };
        return drawView;
    }
}
