/*
 * Looks up, once, the views of the tt draw ad list item with an info bar into final fields: the ad
 * container, video area and thumbnail, and the bar's title, scrolling description, video time and
 * action.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_tt_ad_draw_video: the tt draw ad with its info bar.
 */
public final class TTDrawVideoAdViewHolder {
    public final FrameLayout layout_container_ad;
    public final FrameLayout video_layout;
    public final ImageView img_thumb;
    public final RelativeLayout adInfoContainer;
    public final LinearLayout layoutTitle;
    public final TextView ad_title;
    public final MarqueeTextView tv_ad_desc;
    public final TextView ad_video_time;
    public final LinearLayout layoutAction;
    public final TextView ad_action;

    /**
     * Each field's type fixes the cast of its lookup, so a mismatched view type throws
     * ClassCastException, and an id missing from itemView leaves its field null. Unlike the gdt
     * holder, this one looks up no detail card or close button.
     */
    public TTDrawVideoAdViewHolder(View itemView) {
        this.layout_container_ad = itemView.findViewById(R.id.layout_container_ad);
        this.video_layout = itemView.findViewById(R.id.video_layout);
        this.img_thumb = itemView.findViewById(R.id.img_thumb);
        this.adInfoContainer = itemView.findViewById(R.id.adInfoContainer);
        this.layoutTitle = itemView.findViewById(R.id.layoutTitle);
        this.ad_title = itemView.findViewById(R.id.ad_title);
        this.tv_ad_desc = itemView.findViewById(R.id.tv_ad_desc);
        this.ad_video_time = itemView.findViewById(R.id.ad_video_time);
        this.layoutAction = itemView.findViewById(R.id.layoutAction);
        this.ad_action = itemView.findViewById(R.id.ad_action);
    }
}
