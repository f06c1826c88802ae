package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.VideoPlayback;

/**
 * Stand-in for the GDT SDK's native ad (no registry serves that SDK): one video ad made from a
 * request. Once bound to its container it is exposed, and its video plays, while the container is
 * on a window; a click on a bound view reports the click and, for an app ad, downloads the app:
 * status 4 (downloading, with its progress), then 8 (ready to install).
 */
public class NativeUnifiedADData {
    public static final int PATTERN_VIDEO = 2;
    public static final int STATUS_NOT_INSTALLED = 0;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_DOWNLOADED = 8;

    /** The app that an app ad offers. */
    public static class AppMiitInfo {
        private final String appName;

        AppMiitInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }

    private final String id;
    private final String title;
    private final long durationMillis;
    private final boolean appAd;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private VideoPlayback playback;
    private int appStatus = STATUS_NOT_INSTALLED;
    private int progress;

    public NativeUnifiedADData(String id, String title, long durationMillis, boolean appAd) {
        this.id = id;
        this.title = title;
        this.durationMillis = durationMillis;
        this.appAd = appAd;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The stand-in's ads carry no images. */
    public String getIconUrl() {
        return null;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appAd ? new AppMiitInfo("App " + id) : null;
    }

    /** The stand-in's ads are all video ads. */
    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public int getVideoDuration() {
        return (int) durationMillis;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setNativeAdEventListener(NativeADEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** The logo's layout params are not used: the stand-in shows no logo. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> customClickViews) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(customClickViews);
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                    download();
                }
            });
        }
        playback = new VideoPlayback(container, durationMillis) {
            @Override
            protected void onShow() {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }

            @Override
            protected void onStart() {
                if (mediaListener != null) {
                    mediaListener.onVideoLoaded((int) durationMillis);
                    mediaListener.onVideoStart();
                }
            }

            @Override
            protected void onPause(long positionMillis, long durationMillis) {
                if (mediaListener != null) {
                    mediaListener.onVideoPause();
                }
            }

            @Override
            protected void onResume() {
                if (mediaListener != null) {
                    mediaListener.onVideoResume();
                }
            }

            @Override
            protected void onComplete() {
                if (mediaListener != null) {
                    mediaListener.onVideoCompleted();
                }
            }

            @Override
            protected void onError(int code, String message) {
                if (mediaListener != null) {
                    mediaListener.onVideoError(new AdError(code, message));
                }
            }
        };
    }

    /**
     * The video plays in the bound container, so the stand-in keeps only the listener: the media
     * view shows where it plays, and the options change nothing without real playback.
     */
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    private void download() {
        if (!appAd || appStatus != STATUS_NOT_INSTALLED) {
            return;
        }
        // The stub reports downloading at 50 and then downloaded at 100 on the next two turns of
        // the main looper, without fetching or installing anything, whereas the real SDK downloads
        // the app and reports its status as the download goes on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                changeStatus(STATUS_DOWNLOADING, 50);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                changeStatus(STATUS_DOWNLOADED, 100);
            }
        });
    }

    private void changeStatus(int appStatus, int progress) {
        this.appStatus = appStatus;
        this.progress = progress;
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }

    /** Called when the app comes back: reports the app status again, as it may have changed. */
    public void resume() {
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }

    public void destroy() {
        if (playback != null) {
            playback.stop();
        }
        eventListener = null;
        mediaListener = null;
    }
}
