/*
 * Wraps one loaded draw-video ad from one of several ad sources behind the UnionDrawVideoAd
 * interface. The source is picked by sourceType and by which ad field the constructor filled.
 * setInteractionListener does the main work: it builds or requests the ad view, wires each
 * source's click, show, video and download callbacks to the caller's listeners and to
 * AdEventTracker, and reports render success. render() then starts adx playback or replays the tt
 * detail animation, which reads the holder built in setInteractionListener, so that call must come
 * first. Show events also preload the next draw ad for the same slot. release() stops animations,
 * pending posts and the shared static countdown timer and drops the listeners.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AdDownloadTracker;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventTracker;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Static, so one countdown timer is shared by every instance. A scene 1 start or a resume in
     * any ad cancels whatever timer is running, and a pause or release() on any instance cancels
     * it for all of them.
     */
    static CountDownTimer countDownTimer;
    /**
     * Views of the gdt layout, set by createGdtAdView and cleared by release(). The gdt callbacks
     * registered there read it later, long after the method returned.
     */
    private GDTDrawVideoAdViewHolder gdtHolder;
    /**
     * Receives the title-click, download and cancel events from the confirm dialog shown when the
     * title of an app-download ad is tapped. It may be null, and every use checks for that.
     */
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
    /**
     * Holder for the tt draw feed layout used outside scenes 1 to 3. render() and the detail
     * animation's posted steps read it without a null check, so it must be set before render()
     * runs and stay set while those steps are pending.
     */
    DrawVideoAdViewHolder drawHolder;
    /**
     * Holder for the tt draw feed layout used in scenes 1, 2 and 3. The scene 1 countdown writes
     * its ad_video_time text, and the show callback reads its info bar for the scene 3 slide-in.
     */
    TTDrawVideoAdViewHolder ttHolder;
    /**
     * The detail animation started by render(). It is kept so that a second render() or release()
     * can cancel it before it touches the holder views again.
     */
    private Animator detailAnimator;
    /** Runs the detail animation's delayed button steps, so that release() can cancel them. */
    private final Handler detailHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by the ks countdown ticks. Any exception they raise while setting its text is caught
     * inside the tick and ignored.
     */
    KSDrawVideoAdViewHolder ksHolder;
    /**
     * The view built by setInteractionListener for tt draw feed and gdt ads, and returned by
     * getDrawView for those sources. It is null until that call and again after release().
     */
    private View drawView;
    /**
     * Countdown time left, in milliseconds. A scene 1 start sets it from adInfo.duration, each
     * tick takes 1000 off, and a resume builds a new timer from what is left. For example, 15000
     * with five ticks done leaves 10000 for the resumed timer.
     */
    long countdownMillis;
    /**
     * Set once by setInteractionListener; the first non-null value stays until release() clears
     * it.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    /**
     * Read by every video callback when the callback fires, so setting it before or after
     * setInteractionListener both take effect.
     */
    UnionDrawVideoAd.VideoListener videoListener;
    /**
     * Wall-clock time of the last play start or resume. The pause handlers report (now -
     * playStartTime) as watch time, then reset it to 0.
     */
    long playStartTime = 0;
    /**
     * Set by each constructor to the wall-clock time of creation. getCacheTime and isValid measure
     * the ad's age from it.
     */
    private long createTime = 0;
    /**
     * One of "tt", "ks", "adx" or "gdt". Every per-source method compares it case-insensitively
     * and also checks the matching ad field, because both tt constructors set the same value.
     */
    private String sourceType;
    /**
     * Exactly one of the five ad fields below is set, by the constructor that was used.
     */
    private TTDrawFeedAd ttDrawFeedAd;

    /**
     * Per-ad data such as duration, cpm, ids, title and validity, passed to almost every tracker
     * call. The error callbacks read adInfo.posId directly, so it must be non-null when a video
     * error arrives.
     */
    AdInfo adInfo;
    /**
     * The slot this ad was loaded for. Every show callback passes it to AdManager.preloadDrawAdWf.
     */
    UnionAdSlot adSlot;
    /**
     * Layout scene. 0 is the default, 1 adds the duration countdown and the ad_draw_reward_desc
     * text, and 3 hides the info bar and slides it in after a show. For tt draw feed ads, scenes 1
     * to 3 use a different layout from every other scene.
     */
    int scene;
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxDrawAd;
    private NativeUnifiedADData gdtAd;

    /**
     * The tt draw feed constructor takes the scene from the slot. The express and adx constructors
     * leave the scene at 0.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.sourceType = "tt";
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
        this.scene = unionAdSlot.getScene();
    }

    /**
     * The tt express constructor. The scene stays 0, and no express code path reads it.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ttExpressAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.sourceType = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * The ks constructor, like the gdt one, takes the scene as its own argument rather than from
     * the slot.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot unionAdSlot) {
        this.sourceType = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * For an adx ad, the LiquidDrawVideoAd object itself supplies the view, id, title and
     * duration, and it starts its own video.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd liquidDrawVideoAd, AdInfo adInfo, UnionAdSlot unionAdSlot) {
        this.sourceType = "adx";
        this.adxDrawAd = liquidDrawVideoAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    public UnionDrawVideoAdImpl(NativeUnifiedADData nativeUnifiedADData, AdInfo adInfo, int scene, UnionAdSlot unionAdSlot) {
        this.sourceType = "gdt";
        this.gdtAd = nativeUnifiedADData;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = unionAdSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
     * 2.625, 28 dp gives 73.5 + 0.5 = 74 and 16 dp gives 42 + 0.5 = 42.5, which is cast to 42.
     */
    private static int dp2px(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Inflates the gdt layout and fills it for the current scene, then binds the ad to its click
     * views. Pattern type 2 ads also get a media view with a video listener, and every ad gets an
     * event listener for exposure, clicks and app status. The method returns null only for a null
     * ad; setInteractionListener stores the result in drawView.
     */
    private View createGdtAdView(final NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return null;
        }
        // Uses the ad tool's context, not an activity, for inflation, image loading and building
        // the download dialog.
        final Context context = AdUnionTool.getAdTool().getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        // The holder is assigned before the try, so the media and event listeners set after the
        // try can reach it even when filling the views fails.
        this.gdtHolder = new GDTDrawVideoAdViewHolder(itemView);
        try {
            // Scene 3 starts with the info bar gone. The exposure handler below slides it in
            // later.
            if (this.scene == 3) {
                this.gdtHolder.adInfoContainer.setVisibility(View.GONE);
            }
            // Scene 1 shows ad_video_time only when adInfo has a positive duration, because the
            // countdown that fills that text only starts in that case.
            if (this.scene == 1) {
                this.gdtHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (this.adInfo == null || !(this.adInfo.duration > 0.0)) {
                    this.gdtHolder.ad_video_time.setVisibility(View.GONE);
                } else {
                    this.gdtHolder.ad_video_time.setVisibility(View.VISIBLE);
                }
                this.gdtHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                // Every other scene hides the time and shows the ad title as the description.
                this.gdtHolder.ad_video_time.setVisibility(View.GONE);
                this.gdtHolder.tv_ad_desc.setText(nativeUnifiedADData.getTitle());
            }
            List<View> clickViews = new ArrayList<>();
            List<View> customClickViews = new ArrayList<>();
            // Scene 0 swaps the info bar for the detail card. The card's close button only hides
            // the card.
            if (this.scene == 0) {
                this.gdtHolder.adInfoContainer.setVisibility(View.GONE);
                this.gdtHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                // The app name comes from the ad's app info and falls back to adInfo.appName when
                // that is missing or empty. It stays "" when both are absent.
                String appName = nativeUnifiedADData.getAppMiitInfo() != null ? nativeUnifiedADData.getAppMiitInfo().getAppName() : "";
                if (TextUtils.isEmpty(appName) && this.adInfo != null) {
                    appName = this.adInfo.appName;
                }
                this.gdtHolder.tv_app_name.setText(appName);
                this.gdtHolder.tv_app_desc.setText(nativeUnifiedADData.getTitle());
                // isAppAd picks between the download and landing labels. onADStatusChanged later
                // replaces this text as the app's download state changes.
                this.gdtHolder.tv_video_ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                customClickViews.add(this.gdtHolder.iv_app_icon);
                clickViews.add(this.gdtHolder.tv_video_ad_action);
                // Glide loads the icon asynchronously into the icon view, which is also a custom
                // click view.
                Glide.with(context).load(nativeUnifiedADData.getIconUrl()).into(this.gdtHolder.iv_app_icon);
                this.gdtHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        UnionDrawVideoAdImpl.this.gdtHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                // Outside scene 0, the title and action text go on the info bar.
                this.gdtHolder.ad_title.setText(nativeUnifiedADData.getTitle());
                this.gdtHolder.ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // adInfo.iconUrl is overwritten with the gdt icon URL. A null adInfo throws here
                // into the catch below, which skips bindAdToView.
                this.adInfo.iconUrl = nativeUnifiedADData.getIconUrl();
                // Non-app ads hand the title to the SDK as a custom click view. App ads get a
                // confirm dialog on the title instead.
                if (!nativeUnifiedADData.isAppAd()) {
                    customClickViews.add(this.gdtHolder.layoutTitle);
                } else {
                    this.gdtHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // A new dialog is built on every tap, whether or not it can be shown.
                            Dialog showDownloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public final void onCancel() {
                                    if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                        UnionDrawVideoAdImpl.this.customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public final void onDownload() {
                                    // Confirming clicks layoutAction, which is a registered click
                                    // view, so the SDK handles the download.
                                    // customItemClickListener is notified afterwards.
                                    UnionDrawVideoAdImpl.this.gdtHolder.layoutAction.performClick();
                                    if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                        UnionDrawVideoAdImpl.this.customItemClickListener.onDownload();
                                    }
                                }
                            }, UnionDrawVideoAdImpl.this.adInfo);
                            // onTitleClick fires with the pattern type before the activity check,
                            // so it is reported even when no dialog is shown.
                            if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                UnionDrawVideoAdImpl.this.customItemClickListener.onTitleClick(nativeUnifiedADData.getAdPatternType());
                            }
                            // The dialog is shown only while a current activity exists and is
                            // neither finishing nor destroyed.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() == null || UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() || UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                return;
                            }
                            showDownloadSureDialog.show();
                        }
                    });
                }
                clickViews.add(this.gdtHolder.layoutAction);
            }
            // clickViews holds the action view in every scene: tv_video_ad_action in scene 0,
            // layoutAction outside it. customClickViews holds the icon in scene 0, or the title for
            // non-app ads.
            nativeUnifiedADData.bindAdToView(context, this.gdtHolder.layout_container_ad, null, clickViews, customClickViews);
        } catch (Exception e) {
            // Any failure above is logged and swallowed, and the view is still returned with the
            // listeners below attached.
            BLogger.d("UAD_LOG", "gdtAdViewHolder.exception=" + e.getMessage());
        }
        // Only pattern type 2 gets a media view and video callbacks. Other gdt ads report no
        // start, pause, completion or countdown from here.
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // Video settings: autoplay policy value 1, sound on in the list, muted on the detail
            // page, and no progress bar.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            // The video plays inside video_layout, and the listener below relays its events.
            nativeUnifiedADData.bindMediaView(this.gdtHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public final void onVideoStop() {
                }

                @Override
                public final void onVideoReady() {
                }

                @Override
                public final void onVideoInit() {
                }

                @Override
                public final void onVideoLoading() {
                }

                @Override
                public final void onVideoCompleted() {
                    // Completion is tracked first, then the listener is told, then any countdown
                    // still on screen is replaced by 0s.
                    AdEventTracker.trackVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                    // Checks the time view for null before setting its text.
                    if (UnionDrawVideoAdImpl.this.gdtHolder.ad_video_time != null) {
                        UnionDrawVideoAdImpl.this.gdtHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public final void onVideoPause() {
                    // Reports the watch time since the last start or resume, then clears the start
                    // time.
                    // Pausing also cancels the shared timer, while countdownMillis keeps the time
                    // left for resume.
                    AdEventTracker.trackPause(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0L;
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (UnionDrawVideoAdImpl.countDownTimer != null) {
                        UnionDrawVideoAdImpl.countDownTimer.cancel();
                    }
                }

                @Override
                public final void onVideoStart() {
                    // Records the start time that the pause handler subtracts to report watch
                    // time.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                    // Only scene 1 with a positive duration gets a countdown. Any running timer,
                    // possibly one from another instance, is cancelled and replaced.
                    if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.adInfo.duration > 0.0) {
                        if (UnionDrawVideoAdImpl.countDownTimer != null) {
                            UnionDrawVideoAdImpl.countDownTimer.cancel();
                            UnionDrawVideoAdImpl.countDownTimer = null;
                        }
                        // adInfo.duration is in milliseconds, the same unit getVideoDuration
                        // divides by 1000, so 15000 runs a 15 s countdown.
                        UnionDrawVideoAdImpl.this.countdownMillis = (long) UnionDrawVideoAdImpl.this.adInfo.duration;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        // Ticks every 1000 ms. The text shows whole seconds left, rounded down, so
                        // a remaining 14999 ms reads "14s".
                        UnionDrawVideoAdImpl.countDownTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.countdownMillis, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long j) {
                                // Any exception while updating the text is swallowed, and the log
                                // line below still runs.
                                try {
                                    UnionDrawVideoAdImpl.this.countdownMillis -= 1000;
                                    // A negative remaining time is shown as 0s.
                                    if (j < 0) {
                                        UnionDrawVideoAdImpl.this.gdtHolder.ad_video_time.setText("0s");
                                    } else {
                                        UnionDrawVideoAdImpl.this.gdtHolder.ad_video_time.setText((j / 1000) + "s");
                                    }
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + j);
                            }
                        };
                        UnionDrawVideoAdImpl.countDownTimer.start();
                    }
                }

                @Override
                public final void onVideoError(AdError adError) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    AdEventTracker.trackError(UnionDrawVideoAdImpl.this.adInfo.posId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public final void onVideoLoaded(int i) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                    }
                }

                @Override
                public final void onVideoResume() {
                    // A resume resets the start time so the next pause reports only the time
                    // played since this resume.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    if (UnionDrawVideoAdImpl.countDownTimer != null) {
                        UnionDrawVideoAdImpl.countDownTimer.cancel();
                        UnionDrawVideoAdImpl.countDownTimer = null;
                    }
                    // Restarts from countdownMillis without checking the scene. Only a scene 1
                    // start sets that value, so in other scenes it is 0 and no timer starts. Once
                    // all the ticks have run, it is 0 or less and the countdown stays stopped.
                    if (UnionDrawVideoAdImpl.this.countdownMillis > 0) {
                        UnionDrawVideoAdImpl.countDownTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.countdownMillis, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long j) {
                                try {
                                    UnionDrawVideoAdImpl.this.countdownMillis -= 1000;
                                    if (j < 0) {
                                        UnionDrawVideoAdImpl.this.gdtHolder.ad_video_time.setText("0s");
                                    } else {
                                        UnionDrawVideoAdImpl.this.gdtHolder.ad_video_time.setText((j / 1000) + "s");
                                    }
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + j);
                            }
                        };
                        UnionDrawVideoAdImpl.countDownTimer.start();
                    }
                }

                @Override
                public final void onVideoClicked() {
                }
            });
        }
        // This listener is set even when bindAdToView failed inside the try above.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public final void onADError(AdError adError) {
                // An SDK ad error is passed on as a render failure with a null view, after render
                // success was already reported.
                if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                    UnionDrawVideoAdImpl.this.interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public final void onADExposed() {
                // On exposure, the caller's listener is told first with a null view and type 0,
                // then exposure and show are tracked and the next draw ad for this slot is
                // preloaded.
                if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                    UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                }
                AdEventTracker.trackExposure(UnionDrawVideoAdImpl.this.adInfo);
                AdEventTracker.trackShow(UnionDrawVideoAdImpl.this.adInfo);
                // Preloading here means a replacement for this slot starts loading as soon as this
                // ad has been seen.
                AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                // gdtHolder is null after release(), and then no slide-in is scheduled.
                final RelativeLayout relativeLayout = UnionDrawVideoAdImpl.this.gdtHolder != null ? UnionDrawVideoAdImpl.this.gdtHolder.adInfoContainer : null;
                if (relativeLayout != null) {
                    try {
                        // In scene 3 the hidden info bar slides in from the bottom after a delay
                        if (UnionDrawVideoAdImpl.this.scene == 3) {
                            // The bar waits 3000 ms, then a further 500 ms, so it starts sliding
                            // in 3.5 s after exposure and takes 400 ms to arrive.
                            relativeLayout.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    if (relativeLayout != null) {
                                        // The bar starts one full height of its own below its
                                        // final spot (y 1.0) and moves up to 0.0.
                                        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                                        translateAnimation.setDuration(400L);
                                        relativeLayout.postDelayed(new Runnable() {
                                            @Override
                                            public final void run() {
                                                relativeLayout.setVisibility(View.VISIBLE);
                                                relativeLayout.startAnimation(translateAnimation);
                                            }
                                        }, 500L);
                                    }
                                }
                            }, 3000L);
                        }
                    } catch (Exception unused) {
                    }
                }
            }

            @Override
            public final void onADClicked() {
                // Clicks are forwarded with a null view and type 0, then tracked.
                if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                    UnionDrawVideoAdImpl.this.interactionListener.onAdClick(null, 0);
                }
                // The click is tracked whether or not a listener is set.
                AdEventTracker.trackClick(UnionDrawVideoAdImpl.this.adInfo);
            }

            @Override
            public final void onADStatusChanged() {
                try {
                    // Non-app ads always show the landing label, and only on ad_action;
                    // tv_video_ad_action keeps its text.
                    if (!nativeUnifiedADData.isAppAd()) {
                        UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Status 0 and 32 show the download label and 1 shows the open label. The rest
                    // are listed below, and any other value falls back to the landing label. The
                    // whole switch sits in a try whose exceptions are ignored.
                    switch (nativeUnifiedADData.getAppStatus()) {
                        case 0:
                        case 32:
                            UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText(R.string.feed_ad_action_download);
                            UnionDrawVideoAdImpl.this.gdtHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            return;
                        case 1:
                            UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText(R.string.draw_ad_action_open);
                            UnionDrawVideoAdImpl.this.gdtHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            return;
                        case 4:
                            // Status 4 shows the current progress, so a progress of 42 gives 下载42%
                            // on both labels.
                            UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                            UnionDrawVideoAdImpl.this.gdtHolder.tv_video_ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                            return;
                        case 8:
                            // Statuses 8 and 16 set fixed text labels on both action views.
                            UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText("安装");
                            UnionDrawVideoAdImpl.this.gdtHolder.tv_video_ad_action.setText("安装");
                            return;
                        case 16:
                            UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText("下载失败，重新下载");
                            UnionDrawVideoAdImpl.this.gdtHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            return;
                        // Any status not listed above shows the landing label on both views.
                        default:
                            UnionDrawVideoAdImpl.this.gdtHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            UnionDrawVideoAdImpl.this.gdtHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            return;
                    }
                } catch (Exception unused) {
                }
            }
        });
        return itemView;
    }

    @Override
    public final void destroy() {
        // Only the gdt and tt draw feed ads are destroyed here. release() destroys the adx and tt
        // express ads instead.
        if (this.gdtAd != null) {
            this.gdtAd.destroy();
        }
        if (this.ttDrawFeedAd != null) {
            this.ttDrawFeedAd.destroy();
        }
    }

    @Override
    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public final String getCacheTime() {
        // Seconds since construction as text, truncated, so an age of 65400 ms gives "65".
        return "" + ((System.currentTimeMillis() - this.createTime) / 1000);
    }

    @Override
    public final String getCpm() {
        // Returns "0" when there is no adInfo.
        return this.adInfo != null ? this.adInfo.cpm : "0";
    }

    @Override
    public final View getDrawView() {
        // tt draw feed and gdt return drawView, which stays null until setInteractionListener has
        // built it. Express and adx ask their ad for the view.
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttDrawFeedAd != null) {
            return this.drawView;
        }
        // The draw feed check comes first, so each tt instance reaches the branch for the ad field
        // its constructor set.
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttExpressAd != null) {
            return this.ttExpressAd.getExpressAdView();
        }
        // The ks view is requested again with the current activity on every call.
        if ("ks".equalsIgnoreCase(this.sourceType) && this.ksDrawAd != null) {
            return this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(this.sourceType) && this.gdtAd != null) {
            return this.drawView;
        }
        return null;
    }

    @Override
    public final String getId() {
        // adx reads its own ad. The other sources read adInfo.id, and "" comes back when nothing
        // matches.
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getId();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.id;
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.id;
        }
        if ("gdt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.id;
        }
        return "";
    }

    @Override
    public final int getProType() {
        // -1 marks a missing adInfo.
        return this.adInfo != null ? this.adInfo.proType : -1;
    }

    @Override
    public final String getSource() {
        // The constructor's source tag. source() below returns adInfo.source, a separate field.
        return this.sourceType;
    }

    @Override
    public final String getTitle() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.title;
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.title;
        }
        return "";
    }

    @Override
    public final double getVideoDuration() {
        // adx reports its own duration. The other sources convert adInfo.duration from
        // milliseconds to seconds, so 15000 gives 15.0. Without adInfo the result is 0.0.
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getDuration();
        }
        // tt, ks and gdt branches are identical apart from the tag check.
        if ("tt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.duration / 1000.0d;
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.duration / 1000.0d;
        }
        if ("gdt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.duration / 1000.0d;
        }
        return 0.0;
    }

    @Override
    public final String getWfSort() {
        return this.adInfo != null ? this.adInfo.wfSort : "";
    }

    @Override
    public final boolean isValid() {
        // The ad is valid while it is younger than adInfo.validMillis, or younger than 1,200,000
        // ms (20 minutes) when that value is missing or not positive. With validMillis 0, an ad
        // aged 19 minutes is valid and one aged 21 minutes is not.
        return System.currentTimeMillis() - this.createTime < (this.adInfo != null && this.adInfo.validMillis > 0 ? this.adInfo.validMillis : 1200000L);
    }

    @Override
    public final void release() {
        // adx is destroyed and nulled, and tt draw feed and ks are only nulled.
        if (this.adxDrawAd != null) {
            this.adxDrawAd.destroy();
            this.adxDrawAd = null;
        }
        if (this.ttDrawFeedAd != null) {
            this.ttDrawFeedAd = null;
        }
        // The express ad is destroyed but the field keeps its reference.
        if (this.ttExpressAd != null) {
            this.ttExpressAd.destroy();
        }
        // gdt is not touched here; destroy() releases it.
        if (this.ksDrawAd != null) {
            this.ksDrawAd = null;
        }
        // Clearing the holders and drawView makes getDrawView return null for tt draw feed and gdt
        // ads.
        this.drawHolder = null;
        this.gdtHolder = null;
        this.drawView = null;
        if (this.detailAnimator != null) {
            // Its listeners read drawHolder, cleared above, so none may hear this cancel.
            this.detailAnimator.removeAllListeners();
            this.detailAnimator.cancel();
            this.detailAnimator = null;
        }
        // Removes the pending show and select steps for the action button, which would otherwise
        // read the cleared drawHolder.
        this.detailHandler.removeCallbacksAndMessages(null);
        // The timer is static, so this also stops a countdown started by another instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Callbacks that arrive after release check these fields and skip the caller.
        this.interactionListener = null;
        this.videoListener = null;
        this.customItemClickListener = null;
    }

    @Override
    public final void render() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            // Posting runs startVideo on the main looper, whatever thread render() is called from.
            // Outside the adx case and the branch below, render() does nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    UnionDrawVideoAdImpl.this.adxDrawAd.startVideo();
                }
            });
        } else if ("tt".equalsIgnoreCase(this.sourceType) && this.ttDrawFeedAd != null && this.scene != 1 && this.scene != 2 && this.scene != 3) {
            // Cancelling with the listeners still attached lets the old animator's end callback
            // run now, before the reset below hides the card again.
            if (this.detailAnimator != null) {
                this.detailAnimator.cancel();
                this.detailAnimator = null;
            }
            // Resets to the start state: the button hidden and unselected, the card hidden and
            // parked 1000 px to the left, and the detail panel at 0 with its view animation
            // cleared.
            this.drawHolder.btn_video_ad_action.setVisibility(View.GONE);
            this.drawHolder.rl_ad_detail_card.setVisibility(View.GONE);
            this.drawHolder.rl_ad_detail_card.setTranslationX(-1000.0f);
            this.drawHolder.rl_ad_detail_card.clearAnimation();
            this.drawHolder.ll_ad_detail.setTranslationX(0.0f);
            this.drawHolder.ll_ad_detail.clearAnimation();
            this.drawHolder.btn_video_ad_action.setSelected(false);
            // The animator comes from the draw_video_detail_anim resource and targets
            // ll_ad_detail.
            this.detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            this.detailAnimator.setTarget(this.drawHolder.ll_ad_detail);
            // The start callback schedules the button steps, and the end callback brings in the
            // card.
            this.detailAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    // These delays run from the animation start. The action button appears after 3
                    // s and switches to its selected look after 5 s. release() cancels both; a
                    // second render() does not.
                    UnionDrawVideoAdImpl.this.detailHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            UnionDrawVideoAdImpl.this.drawHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                        }
                    }, 3000L);
                    UnionDrawVideoAdImpl.this.detailHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            UnionDrawVideoAdImpl.this.drawHolder.btn_video_ad_action.setSelected(true);
                        }
                    }, 5000L);
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // When the detail animation ends, the card appears and slides from -1000 to 0
                    // over 300 ms.
                    UnionDrawVideoAdImpl.this.drawHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                    UnionDrawVideoAdImpl.this.drawHolder.rl_ad_detail_card.animate().translationX(0.0f).setDuration(300L).start();
                }
            });
            this.detailAnimator.start();
        }
    }

    @Override
    public final void resume() {
        // Only the gdt ad is resumed; the other sources do nothing here.
        if (this.gdtAd != null) {
            this.gdtAd.resume();
        }
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
        // Replaces adInfo. Later tracking calls and getters use the new value.
        this.adInfo = adInfo;
    }

    @Override
    public final void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public final void setInteractionListener(final UnionDrawVideoAd.InteractionListener interactionListener) {
        // Returns at once when a listener is already set, so the view and callbacks are built only
        // once per instance. release() clears the field, so a later call builds them again.
        if (this.interactionListener != null) {
            return;
        }
        // The field is set before building, so the callbacks registered below can reach it and the
        // tt and gdt branches can report success through it.
        this.interactionListener = interactionListener;
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            // Only render success is forwarded from adx. Its click, show and failure callbacks do
            // nothing here.
            this.adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public final void onAdClicked(View view, int i) {
                }

                @Override
                public final void onAdShow(View view, int i) {
                }

                @Override
                public final void onRenderFail(View view, String str, int i) {
                }

                @Override
                public final void onRenderSuccess(View view, float width, float height) {
                    interactionListener.onRenderSuccess(view, width, height);
                }
            });
            // Rendering is started only after the listener is attached.
            this.adxDrawAd.render();
        } else if ("tt".equalsIgnoreCase(this.sourceType) && this.ttDrawFeedAd != null) {
            // Scenes 1 to 3 use the listitem_tt_ad_draw_video layout with its info bar. Other
            // scenes use listitem_ad_draw_video with the detail card that render() animates.
            if (this.scene == 1 || this.scene == 2 || this.scene == 3) {
                if (this.ttDrawFeedAd != null) {
                    // Uses the ad tool's context for inflation, Glide and the download dialog, as
                    // in the gdt path.
                    final Context context = AdUnionTool.getAdTool().getContext();
                    this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    this.ttHolder = new TTDrawVideoAdViewHolder(itemView);
                    // Scene 3 starts with the info bar gone, and the show callback slides it in
                    // later.
                    if (this.scene == 3) {
                        this.ttHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        this.ttHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    this.ttHolder.video_layout.setVisibility(View.VISIBLE);
                    // getAdView supplies the SDK's own video view, which is placed into
                    // video_layout at the end of this block.
                    View adView = this.ttDrawFeedAd.getAdView();
                    this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // The cover is loaded only when the ad has a cover image with a URL.
                    if (this.ttDrawFeedAd.getVideoCoverImage() != null && this.ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(this.ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(this.ttHolder.img_thumb);
                    }
                    this.ttHolder.ad_title.setText(this.ttDrawFeedAd.getTitle());
                    // Interaction type 4 is treated as an app download: download label, confirm
                    // dialog on the title, and a download listener further down.
                    this.ttHolder.ad_action.setText(this.ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 1 shows the time only with a positive duration, matching the countdown
                    // condition in the start callback below.
                    if (this.scene == 1) {
                        if (this.adInfo == null || !(this.adInfo.duration > 0.0)) {
                            this.ttHolder.ad_video_time.setVisibility(View.GONE);
                        } else {
                            this.ttHolder.ad_video_time.setVisibility(View.VISIBLE);
                        }
                        this.ttHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        this.ttHolder.ad_video_time.setVisibility(View.GONE);
                        this.ttHolder.tv_ad_desc.setText(this.ttDrawFeedAd.getTitle());
                    }
                    // layout_container_ad and layoutAction are always click views, and layoutTitle
                    // joins them only for non-download ads. creativeViews stays empty.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(this.ttHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    if (this.ttDrawFeedAd.getInteractionType() != 4) {
                        clickViews.add(this.ttHolder.layoutTitle);
                    } else {
                        // The ad is held in a final local, so the click handler keeps reading the
                        // same ad even after release() nulls the field.
                        final TTDrawFeedAd feedAd = this.ttDrawFeedAd;
                        this.ttHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                                // A new dialog is built on every tap. onTitleClick fires before
                                // the activity check, so it is reported even when no dialog
                                // appears.
                                Dialog showDownloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public final void onCancel() {
                                        if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                            UnionDrawVideoAdImpl.this.customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public final void onDownload() {
                                        // Confirming clicks layoutAction, a registered click view,
                                        // so the SDK starts the download.
                                        UnionDrawVideoAdImpl.this.ttHolder.layoutAction.performClick();
                                        if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                            UnionDrawVideoAdImpl.this.customItemClickListener.onDownload();
                                        }
                                    }
                                }, UnionDrawVideoAdImpl.this.adInfo);
                                if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                    UnionDrawVideoAdImpl.this.customItemClickListener.onTitleClick(feedAd.getInteractionType());
                                }
                                // The dialog is shown only while the current activity exists and
                                // is neither finishing nor destroyed.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() == null || UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() || UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    return;
                                }
                                showDownloadSureDialog.show();
                            }
                        });
                    }
                    // layoutAction is added in both cases, after the title decision.
                    clickViews.add(this.ttHolder.layoutAction);
                    // Clicks are tracked from onAdCreativeClick; onAdClicked does nothing.
                    this.ttDrawFeedAd.registerViewForInteraction(this.ttHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public final void onAdShow(TTNativeAd tTNativeAd) {
                            // Same show handling as the gdt exposure: the listener is told,
                            // exposure and show are tracked, the next ad is preloaded, and scene 3
                            // slides in the info bar after 3.5 s.
                            if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                                UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                            }
                            AdEventTracker.trackExposure(UnionDrawVideoAdImpl.this.adInfo);
                            AdEventTracker.trackShow(UnionDrawVideoAdImpl.this.adInfo);
                            AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                            // ttHolder is null once cleared, and then nothing is scheduled.
                            final RelativeLayout relativeLayout = UnionDrawVideoAdImpl.this.ttHolder != null ? UnionDrawVideoAdImpl.this.ttHolder.adInfoContainer : null;
                            if (relativeLayout != null) {
                                try {
                                    // In scene 3 the hidden info bar slides in from the bottom after a delay
                                    if (UnionDrawVideoAdImpl.this.scene == 3) {
                                        relativeLayout.postDelayed(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (relativeLayout != null) {
                                                    final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                                                    translateAnimation.setDuration(400L);
                                                    relativeLayout.postDelayed(new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            relativeLayout.setVisibility(View.VISIBLE);
                                                            relativeLayout.startAnimation(translateAnimation);
                                                        }
                                                    }, 500L);
                                                }
                                            }
                                        }, 3000L);
                                    }
                                } catch (Exception unused) {
                                }
                            }
                        }

                        @Override
                        public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                            AdEventTracker.trackClick(UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                                UnionDrawVideoAdImpl.this.interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
                        }
                    });
                    // Relays load, error, progress and completion, records play times for pause
                    // reports, and runs the scene 1 countdown.
                    this.ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public final void onVideoLoad(TTFeedAd tTFeedAd) {
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public final void onVideoError(int errorCode, int extraCode) {
                            // The error is tracked under code 60009 with source tt and the text
                            // "errorCode:extraCode", for example "1:2".
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventTracker.trackError(UnionDrawVideoAdImpl.this.adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public final void onProgressUpdate(long current, long duration) {
                            // Progress values are passed on unchanged.
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
                            AdEventTracker.trackVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
                            // Reports the time since the last start or continue, then clears the
                            // start time.
                            AdEventTracker.trackPause(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                            UnionDrawVideoAdImpl.this.playStartTime = 0L;
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                            }
                            // Cancels the shared timer but keeps countdownMillis.
                            if (UnionDrawVideoAdImpl.countDownTimer != null) {
                                UnionDrawVideoAdImpl.countDownTimer.cancel();
                            }
                        }

                        @Override
                        public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
                            // Only the start time is reset here; no countdown timer is started.
                            UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
                            // Marks the play start for the next pause report.
                            UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                            }
                            // In scene 1 with a positive duration, any running timer is replaced
                            // by one counting down from the full duration, shown in
                            // ttHolder.ad_video_time.
                            if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.adInfo.duration > 0.0) {
                                if (UnionDrawVideoAdImpl.countDownTimer != null) {
                                    UnionDrawVideoAdImpl.countDownTimer.cancel();
                                    UnionDrawVideoAdImpl.countDownTimer = null;
                                }
                                // Converted from the double duration in milliseconds to a long.
                                UnionDrawVideoAdImpl.this.countdownMillis = (long) UnionDrawVideoAdImpl.this.adInfo.duration;
                                UnionDrawVideoAdImpl.countDownTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.countdownMillis, 1000L) {
                                    @Override
                                    public final void onFinish() {
                                    }

                                    @Override
                                    public final void onTick(long j) {
                                        try {
                                            // Each tick takes 1000 off countdownMillis, in step
                                            // with the seconds shown.
                                            UnionDrawVideoAdImpl.this.countdownMillis -= 1000;
                                            if (j < 0) {
                                                UnionDrawVideoAdImpl.this.ttHolder.ad_video_time.setText("0s");
                                            } else {
                                                UnionDrawVideoAdImpl.this.ttHolder.ad_video_time.setText((j / 1000) + "s");
                                            }
                                        } catch (Exception unused) {
                                        }
                                        BLogger.d("UAD_LOG", "downTime=" + j);
                                    }
                                };
                                UnionDrawVideoAdImpl.countDownTimer.start();
                            }
                        }
                    });
                    // The download listener is set only for type 4 ads.
                    if (this.ttDrawFeedAd.getInteractionType() == 4) {
                        this.ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            // These flags make the start and finish events tracked once per
                            // listener, however many progress callbacks arrive.
                            private boolean activeReported;
                            private boolean finishReported;

                            @Override
                            public final void onIdle() {
                            }

                            @Override
                            public final void onDownloadActive(long j, long j2, String str, String str2) {
                                // The first active callback reports the download start; later
                                // progress is ignored.
                                if (!this.activeReported) {
                                    AdEventTracker.trackDownloadStart(UnionDrawVideoAdImpl.this.adInfo);
                                    this.activeReported = true;
                                }
                            }

                            @Override
                            public final void onDownloadFailed(long j, long j2, String str, String str2) {
                            }

                            @Override
                            public final void onDownloadFinished(long j, String str, String str2) {
                                // The finish event is tracked first. adInfo.rawAd then goes to
                                // AdDownloadTracker when adInfo exists.
                                if (!this.finishReported) {
                                    AdEventTracker.trackDownloadFinish(UnionDrawVideoAdImpl.this.adInfo);
                                    if (UnionDrawVideoAdImpl.this.adInfo != null) {
                                        AdDownloadTracker.track(UnionDrawVideoAdImpl.this.adInfo.rawAd, UnionDrawVideoAdImpl.this.adInfo);
                                    }
                                    this.finishReported = true;
                                }
                            }

                            @Override
                            public final void onDownloadPaused(long j, long j2, String str, String str2) {
                            }

                            @Override
                            public final void onInstalled(String str, String str2) {
                            }
                        });
                    }
                    // video_layout is emptied first, so it holds only the SDK view.
                    this.ttHolder.video_layout.removeAllViews();
                    this.ttHolder.video_layout.addView(adView);
                    // drawView is what getDrawView returns and what onRenderSuccess receives after
                    // this block.
                    this.drawView = itemView;
                } else {
                    // Unreachable in practice, since the outer check already needs ttDrawFeedAd.
                    this.drawView = null;
                }
            } else if (this.ttDrawFeedAd != null) {
                // The default-scene path fills the detail layout with icon, cover, title,
                // description and button text. It registers the clicks and sets the video and
                // download listeners, and render() later animates the result.
                final Context context = AdUnionTool.getAdTool().getContext();
                this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Builds drawHolder, which render() needs.
                View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                this.drawHolder = new DrawVideoAdViewHolder(itemView);
                this.drawHolder.video_layout.setVisibility(View.VISIBLE);
                // The SDK video view is added to video_layout further down, after the texts are
                // set.
                View adView = this.ttDrawFeedAd.getAdView();
                this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Without an icon URL, both icon views show the SDK's ad logo bitmap. Otherwise
                // Glide loads the icon into both.
                if (this.ttDrawFeedAd.getIcon() == null || this.ttDrawFeedAd.getIcon().getImageUrl() == null) {
                    this.drawHolder.iv_head_icon.setImageBitmap(this.ttDrawFeedAd.getAdLogo());
                    this.drawHolder.iv_app_icon.setImageBitmap(this.ttDrawFeedAd.getAdLogo());
                } else {
                    Glide.with(context).load(this.ttDrawFeedAd.getIcon().getImageUrl()).into(this.drawHolder.iv_head_icon);
                    Glide.with(context).load(this.ttDrawFeedAd.getIcon().getImageUrl()).into(this.drawHolder.iv_app_icon);
                }
                if (this.ttDrawFeedAd.getVideoCoverImage() != null && this.ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(this.ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(this.drawHolder.img_thumb);
                }
                // The title fills both the nickname and the app name, and the description fills
                // both description views.
                this.drawHolder.user_nick_name.setText(this.ttDrawFeedAd.getTitle());
                this.drawHolder.tv_app_name.setText(this.ttDrawFeedAd.getTitle());
                this.drawHolder.tv_desc.setText(this.ttDrawFeedAd.getDescription());
                this.drawHolder.tv_app_desc.setText(this.ttDrawFeedAd.getDescription());
                // The logo drawable is given bounds of 28 by 16 dp so the image span has a size to
                // draw at.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                drawable.setBounds(0, 0, dp2px(context, 28.0f), dp2px(context, 16.0f));
                ImageSpan imageSpan = new ImageSpan(drawable);
                SpannableString spannableString = new SpannableString(" ad");
                // Replaces the "ad" characters (indexes 1 to 3) with the logo image, leaving the
                // leading space as a gap after the description.
                spannableString.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Appended after the description text, so the logo follows it.
                this.drawHolder.tv_desc.append(spannableString);
                this.drawHolder.video_layout.removeAllViews();
                this.drawHolder.video_layout.addView(adView);
                // The progress bar maximum is in milliseconds, from the SDK duration in seconds,
                // so 15.2 gives 15200.
                this.drawHolder.pb_ad.setMax((int) (this.ttDrawFeedAd.getVideoDuration() * 1000.0d));
                // Close slides the card 1000 px to the left in 300 ms, and the detail panel
                // returns when that ends.
                this.drawHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Uses the card's ViewPropertyAnimator, the same one render() uses to
                        // slide the card in.
                        UnionDrawVideoAdImpl.this.drawHolder.rl_ad_detail_card.animate().translationX(-1000.0f).setDuration(300L).setListener(new Animator.AnimatorListener() {
                            @Override
                            public final void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public final void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public final void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                // Only an end that leaves the card at exactly -1000 moves the
                                // detail panel back to 0; any other end position leaves it alone.
                                if (UnionDrawVideoAdImpl.this.drawHolder.rl_ad_detail_card.getTranslationX() == -1000.0f) {
                                    UnionDrawVideoAdImpl.this.drawHolder.ll_ad_detail.animate().translationX(0.0f).setDuration(300L).start();
                                }
                            }
                        }).start();
                    }
                });
                // tv_video_ad_action starts selected, while btn_video_ad_action is only selected
                // by render()'s 5 s step.
                this.drawHolder.tv_video_ad_action.setSelected(true);
                // When the button text equals the view_detail string, " >" is appended to both
                // labels; otherwise they show the text as given.
                if (context.getResources().getString(R.string.view_detail).equals(this.ttDrawFeedAd.getButtonText())) {
                    this.drawHolder.btn_video_ad_action.setText(this.ttDrawFeedAd.getButtonText() + " >");
                    this.drawHolder.tv_video_ad_action.setText(this.ttDrawFeedAd.getButtonText() + " >");
                } else {
                    this.drawHolder.btn_video_ad_action.setText(this.ttDrawFeedAd.getButtonText());
                    this.drawHolder.tv_video_ad_action.setText(this.ttDrawFeedAd.getButtonText());
                }
                // Both action labels are click views alongside the container, and creativeViews
                // stays empty.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(this.drawHolder.layout_container_ad);
                List<View> creativeViews = new ArrayList<>();
                clickViews.add(this.drawHolder.btn_video_ad_action);
                clickViews.add(this.drawHolder.tv_video_ad_action);
                // Clicks are tracked from onAdCreativeClick, and onAdClicked does nothing.
                this.ttDrawFeedAd.registerViewForInteraction(this.drawHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
                    }

                    @Override
                    public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                        // The click is tracked before the listener is told, with the clicked view
                        // and type 0.
                        AdEventTracker.trackClick(UnionDrawVideoAdImpl.this.adInfo);
                        if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                            UnionDrawVideoAdImpl.this.interactionListener.onAdClick(view, 0);
                        }
                    }

                    @Override
                    public final void onAdShow(TTNativeAd tTNativeAd) {
                        // Same show handling as the other paths, but with no info bar slide-in.
                        if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                            UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                        }
                        AdEventTracker.trackExposure(UnionDrawVideoAdImpl.this.adInfo);
                        AdEventTracker.trackShow(UnionDrawVideoAdImpl.this.adInfo);
                        AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                    }
                });
                // Relays load, error, progress, completion and play times. There is no countdown
                // on this path.
                this.ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public final void onVideoLoad(TTFeedAd tTFeedAd) {
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                        }
                    }

                    @Override
                    public final void onVideoError(int errorCode, int extraCode) {
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                        }
                        AdEventTracker.trackError(UnionDrawVideoAdImpl.this.adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                    }

                    @Override
                    public final void onProgressUpdate(long current, long duration) {
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                        }
                    }

                    @Override
                    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
                        AdEventTracker.trackVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                        }
                    }

                    @Override
                    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
                        // Reports the time since the last start or continue, then clears the start
                        // time.
                        AdEventTracker.trackPause(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                        UnionDrawVideoAdImpl.this.playStartTime = 0L;
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                        }
                    }

                    @Override
                    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
                        // Resets the start time so the next pause measures from here.
                        UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
                        UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                        }
                    }
                });
                // Same once-only download reporting as in scenes 1 to 3.
                if (this.ttDrawFeedAd.getInteractionType() == 4) {
                    this.ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                        private boolean activeReported;
                        private boolean finishReported;

                        @Override
                        public final void onIdle() {
                        }

                        @Override
                        public final void onDownloadActive(long j, long j2, String str, String str2) {
                            if (!this.activeReported) {
                                AdEventTracker.trackDownloadStart(UnionDrawVideoAdImpl.this.adInfo);
                                this.activeReported = true;
                            }
                        }

                        @Override
                        public final void onDownloadFailed(long j, long j2, String str, String str2) {
                        }

                        @Override
                        public final void onDownloadFinished(long j, String str, String str2) {
                            if (!this.finishReported) {
                                AdEventTracker.trackDownloadFinish(UnionDrawVideoAdImpl.this.adInfo);
                                if (UnionDrawVideoAdImpl.this.adInfo != null) {
                                    AdDownloadTracker.track(UnionDrawVideoAdImpl.this.adInfo.rawAd, UnionDrawVideoAdImpl.this.adInfo);
                                }
                                this.finishReported = true;
                            }
                        }

                        @Override
                        public final void onDownloadPaused(long j, long j2, String str, String str2) {
                        }

                        @Override
                        public final void onInstalled(String str, String str2) {
                        }
                    });
                }
                // The filled detail layout becomes the view that getDrawView returns.
                this.drawView = itemView;
            } else {
                this.drawView = null;
            }
            // Success is reported at once with a size of 0 by 0, not a measured size.
            this.interactionListener.onRenderSuccess(this.drawView, 0.0f, 0.0f);
        } else if ("gdt".equalsIgnoreCase(this.sourceType) && this.gdtAd != null) {
            // gdt builds its view here and reports success the same way, even when createGdtAdView
            // only logged a failure.
            this.drawView = createGdtAdView(this.gdtAd);
            this.interactionListener.onRenderSuccess(this.drawView, 0.0f, 0.0f);
        } else if ("tt".equalsIgnoreCase(this.sourceType) && this.ttExpressAd != null) {
            // The express ad's listener forwards the SDK's own render result and size, so nothing
            // is reported here directly.
            this.ttExpressAd.setCanInterruptVideoPlay(true);
            // Express callbacks pass the SDK's view and type through, where the other paths use a
            // null view and type 0.
            this.ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public final void onAdClicked(View view, int type) {
                    // Forwards the click first, then tracks it.
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdClick(view, type);
                    }
                    AdEventTracker.trackClick(UnionDrawVideoAdImpl.this.adInfo);
                }

                @Override
                public final void onAdShow(View view, int type) {
                    // Same show handling as the other sources: the listener is told, exposure and
                    // show are tracked, and the next ad is preloaded.
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdShow(view, type);
                    }
                    AdEventTracker.trackExposure(UnionDrawVideoAdImpl.this.adInfo);
                    AdEventTracker.trackShow(UnionDrawVideoAdImpl.this.adInfo);
                    AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                }

                @Override
                public final void onRenderFail(View view, String message, int code) {
                    // Render failures are only forwarded, not tracked.
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onRenderFail(view, message, code);
                    }
                }

                @Override
                public final void onRenderSuccess(View view, float width, float height) {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            // Same relay and pause timing as the draw feed default path. There is no countdown
            // here.
            this.ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public final void onClickRetry() {
                }

                @Override
                public final void onProgressUpdate(long current, long duration) {
                    // Progress values are passed on unchanged.
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public final void onVideoAdComplete() {
                    AdEventTracker.trackVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public final void onVideoAdContinuePlay() {
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public final void onVideoAdPaused() {
                    // Reports the time since the last start or continue, then clears the start
                    // time.
                    AdEventTracker.trackPause(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0L;
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public final void onVideoAdStartPlay() {
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public final void onVideoError(int errorCode, int extraCode) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdEventTracker.trackError(UnionDrawVideoAdImpl.this.adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public final void onVideoLoad() {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                    }
                }
            });
            // Same once-only download start and finish reporting for express ads of interaction
            // type 4.
            if (this.ttExpressAd.getInteractionType() == 4) {
                this.ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean activeReported;
                    private boolean finishReported;

                    @Override
                    public final void onIdle() {
                    }

                    @Override
                    public final void onDownloadActive(long j, long j2, String str, String str2) {
                        if (!this.activeReported) {
                            AdEventTracker.trackDownloadStart(UnionDrawVideoAdImpl.this.adInfo);
                            this.activeReported = true;
                        }
                    }

                    @Override
                    public final void onDownloadFailed(long j, long j2, String str, String str2) {
                    }

                    @Override
                    public final void onDownloadFinished(long j, String str, String str2) {
                        if (!this.finishReported) {
                            AdEventTracker.trackDownloadFinish(UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.adInfo != null) {
                                AdDownloadTracker.track(UnionDrawVideoAdImpl.this.adInfo.rawAd, UnionDrawVideoAdImpl.this.adInfo);
                            }
                            this.finishReported = true;
                        }
                    }

                    @Override
                    public final void onDownloadPaused(long j, long j2, String str, String str2) {
                    }

                    @Override
                    public final void onInstalled(String str, String str2) {
                    }
                });
            }
            // The express render starts last, after all listeners are attached.
            this.ttExpressAd.render();
        } else if ("ks".equalsIgnoreCase(this.sourceType) && this.ksDrawAd != null) {
            // Uses the method parameter, which equals the field just set. ks reports success
            // before its listener is set, passing the view for the current activity.
            if (interactionListener != null) {
                // The size passed on is the screen width in dp and the height from UIUtils, both
                // read from the current activity.
                float widthDp = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                interactionListener.onRenderSuccess(this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), widthDp, height);
            }
            // Relays ks clicks, shows and video events to the caller and the trackers.
            this.ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public final void onAdClicked() {
                    // Clicks go to the listener with a null view and type 0, then are tracked.
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdClick(null, 0);
                    }
                    AdEventTracker.trackClick(UnionDrawVideoAdImpl.this.adInfo);
                }

                @Override
                public final void onAdShow() {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                    }
                    AdEventTracker.trackExposure(UnionDrawVideoAdImpl.this.adInfo);
                    AdEventTracker.trackShow(UnionDrawVideoAdImpl.this.adInfo);
                    AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                }

                @Override
                public final void onVideoPlayError() {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        // The ks error callback carries no codes, so 403 is passed for both and
                        // tracked as "403:403" under code 60009.
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(403, 403);
                    }
                    AdEventTracker.trackError(UnionDrawVideoAdImpl.this.adInfo.posId, "ks", 60009, "403:403");
                }

                @Override
                public final void onVideoPlayEnd() {
                    // Completion is tracked before the listener is told, but the countdown text is
                    // not reset here.
                    AdEventTracker.trackVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public final void onVideoPlayStart() {
                    // Marks the play start for the next pause report.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");
                    // The same scene 1 countdown as the other sources, shown in
                    // ksHolder.ad_video_time.
                    if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.adInfo.duration > 0.0) {
                        if (UnionDrawVideoAdImpl.countDownTimer != null) {
                            UnionDrawVideoAdImpl.countDownTimer.cancel();
                            UnionDrawVideoAdImpl.countDownTimer = null;
                        }
                        UnionDrawVideoAdImpl.this.countdownMillis = (long) UnionDrawVideoAdImpl.this.adInfo.duration;
                        UnionDrawVideoAdImpl.countDownTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.countdownMillis, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long j) {
                                try {
                                    UnionDrawVideoAdImpl.this.countdownMillis -= 1000;
                                    if (j < 0) {
                                        UnionDrawVideoAdImpl.this.ksHolder.ad_video_time.setText("0s");
                                    } else {
                                        UnionDrawVideoAdImpl.this.ksHolder.ad_video_time.setText((j / 1000) + "s");
                                    }
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + j);
                            }
                        };
                        UnionDrawVideoAdImpl.countDownTimer.start();
                    }
                }

                @Override
                public final void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    // Reports the time since the last start or resume, clears it, and cancels the
                    // shared timer while keeping countdownMillis.
                    AdEventTracker.trackPause(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0L;
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                    if (UnionDrawVideoAdImpl.countDownTimer != null) {
                        UnionDrawVideoAdImpl.countDownTimer.cancel();
                    }
                }

                @Override
                public final void onVideoPlayResume() {
                    // A resume resets the start time so the next pause reports only time played
                    // since here.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                    // Unlike the gdt resume, this one checks for scene 1 and a non-null adInfo
                    // before restarting from countdownMillis.
                    if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.countdownMillis > 0) {
                        if (UnionDrawVideoAdImpl.countDownTimer != null) {
                            UnionDrawVideoAdImpl.countDownTimer.cancel();
                            UnionDrawVideoAdImpl.countDownTimer = null;
                        }
                        UnionDrawVideoAdImpl.countDownTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.countdownMillis, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long j) {
                                try {
                                    UnionDrawVideoAdImpl.this.countdownMillis -= 1000;
                                    if (j < 0) {
                                        UnionDrawVideoAdImpl.this.ksHolder.ad_video_time.setText("0s");
                                    } else {
                                        UnionDrawVideoAdImpl.this.ksHolder.ad_video_time.setText((j / 1000) + "s");
                                    }
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + j);
                            }
                        };
                        UnionDrawVideoAdImpl.countDownTimer.start();
                    }
                }
            });
        }
    }

    @Override
    public final void setVideoListener(UnionDrawVideoAd.VideoListener videoListener) {
        // Stored only; each video callback reads the field when it fires.
        this.videoListener = videoListener;
    }

    @Override
    public final String source() {
        // Returns adInfo.source, or null without adInfo; this differs from getSource, which
        // returns the constructor's tag.
        return this.adInfo != null ? this.adInfo.source : null;
    }
}
