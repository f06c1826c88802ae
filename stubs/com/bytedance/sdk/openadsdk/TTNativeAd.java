package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.VideoPlayback;

/**
 * Stand-in for the Pangle SDK's native ad (no registry serves that SDK): one ad made from a request,
 * with a plain coloured video view. A click on a registered view reports the click and, for a
 * download ad (interaction type 4), downloads the app: progress, then finished.
 */
public class TTNativeAd {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    static final long APP_BYTES = 8L << 20;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final View adView;
    VideoPlayback playback;
    AdInteractionListener interactionListener;
    private final String id;
    private final String title;
    private final long durationMillis;
    private final int interactionType;
    private TTAppDownloadListener downloadListener;

    TTNativeAd(Context context, String id, String title, long durationMillis, int interactionType) {
        this.id = id;
        this.title = title;
        this.durationMillis = durationMillis;
        this.interactionType = interactionType;
        this.adView = new View(context);
        this.adView.setBackgroundColor(0xFF1A237E);
    }

    public String getAdId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "About " + title;
    }

    public String getButtonText() {
        return interactionType == INTERACTION_TYPE_DOWNLOAD ? "立即下载" : "查看详情";
    }

    public int getInteractionType() {
        return interactionType;
    }

    /** In seconds. */
    public double getVideoDuration() {
        return durationMillis / 1000.0d;
    }

    /** The stand-in's ads carry no images: null, as for an ad without an icon. */
    public TTImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(28, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        playback.setInterruptible(canInterrupt);
    }

    /**
     * Clicks on the first list report onAdCreativeClick, clicks on the second onAdClicked. The ad is
     * shown through its video view, which lives in the container.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        // The container argument is ignored in this stub. The real SDK reports clicks on
        // clickViews through onAdClicked and clicks on creativeViews through onAdCreativeClick,
        // the reverse of the mapping here.
        this.interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interactionListener != null) {
                        interactionListener.onAdCreativeClick(view, TTNativeAd.this);
                    }
                    download();
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(view, TTNativeAd.this);
                    }
                    download();
                }
            });
        }
    }

    /**
     * Only one progress step at half of the fixed 8 MiB (8 << 20 bytes) is posted, then finished;
     * nothing is fetched or installed, whereas the real SDK downloads the app and reports its real
     * sizes.
     */
    final void download() {
        final TTAppDownloadListener listener = downloadListener;
        if (interactionType != INTERACTION_TYPE_DOWNLOAD || listener == null) {
            return;
        }
        final String fileName = id + ".apk";
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadActive(APP_BYTES, APP_BYTES / 2, fileName, title);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFinished(APP_BYTES, fileName, title);
            }
        });
    }

    public void destroy() {
        playback.stop();
        interactionListener = null;
        downloadListener = null;
    }
}
