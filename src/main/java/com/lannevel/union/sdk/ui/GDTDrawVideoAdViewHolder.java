/*
 * Looks up, once, the views of the gdt draw ad list item into final fields. These are the gdt
 * SDK's NativeAdContainer and MediaView, which hold the ad and its video, an info bar with title,
 * scrolling description, video time and action, and a detail card with app icon, name,
 * description, action text and close button.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * The views of listitem_gdt_ad_draw_video: the gdt draw ad with its info bar and detail card.
 */
public final class GDTDrawVideoAdViewHolder {
    public final NativeAdContainer layout_container_ad;
    public final MediaView video_layout;
    public final RelativeLayout adInfoContainer;
    public final LinearLayout layoutTitle;
    public final TextView ad_title;
    /**
     * A MarqueeTextView, so a long description scrolls on its one line instead of being cut.
     */
    public final MarqueeTextView tv_ad_desc;
    public final TextView ad_video_time;
    public final LinearLayout layoutAction;
    public final TextView ad_action;
    public final RelativeLayout rl_ad_detail_card;
    public final ImageView iv_app_icon;
    public final TextView tv_app_name;
    public final TextView tv_app_desc;
    public final TextView tv_video_ad_action;
    public final ImageView iv_close;

    /**
     * Types are inferred from the fields, so a layout whose id holds another view type fails with
     * ClassCastException here; ids missing from itemView leave their fields null.
     */
    public GDTDrawVideoAdViewHolder(View itemView) {
        this.layout_container_ad = itemView.findViewById(R.id.layout_container_ad);
        this.video_layout = itemView.findViewById(R.id.video_layout);
        this.adInfoContainer = itemView.findViewById(R.id.adInfoContainer);
        this.layoutTitle = itemView.findViewById(R.id.layoutTitle);
        this.ad_title = itemView.findViewById(R.id.ad_title);
        this.tv_ad_desc = itemView.findViewById(R.id.tv_ad_desc);
        this.ad_video_time = itemView.findViewById(R.id.ad_video_time);
        this.layoutAction = itemView.findViewById(R.id.layoutAction);
        this.ad_action = itemView.findViewById(R.id.ad_action);
        this.rl_ad_detail_card = itemView.findViewById(R.id.rl_ad_detail_card);
        this.iv_app_icon = itemView.findViewById(R.id.iv_app_icon);
        this.tv_app_name = itemView.findViewById(R.id.tv_app_name);
        this.tv_app_desc = itemView.findViewById(R.id.tv_app_desc);
        this.tv_video_ad_action = itemView.findViewById(R.id.tv_video_ad_action);
        this.iv_close = itemView.findViewById(R.id.iv_close);
    }
}
