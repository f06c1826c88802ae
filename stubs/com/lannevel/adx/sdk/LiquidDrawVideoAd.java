package com.lannevel.adx.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ADX SDK's draw (full-screen video) ad (the maker's SDK, not served): its view is
 * a plain purple area. render() answers on the main looper with the view and its size (a destroyed
 * ad answers nothing); the ad is shown when the view is on a window; a click on it reports the
 * click; startVideo keeps the screen on while the view is shown.
 */
public class LiquidDrawVideoAd extends LiquidAd {

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private View view;
    private InteractionListener listener;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        super(id, title, duration);
        this.view = new View(context);
        this.view.setBackgroundColor(0xFF4A148C);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (listener != null) {
                    listener.onAdClicked(clicked, 0);
                }
            }
        });
        this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                if (listener != null) {
                    listener.onAdShow(attached, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
                detached.setKeepScreenOn(false);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public void startVideo() {
        if (view != null) {
            view.setKeepScreenOn(true);
        }
    }

    public void destroy() {
        if (view != null) {
            view.setKeepScreenOn(false);
        }
        view = null;
        listener = null;
    }
}
