/*
 * Looks up, once, the views of the tt draw ad list item, so binding code can reach them through
 * final fields instead of searching the view tree each time. The fields cover the ad container and
 * the video area with its thumbnail. They also cover the detail row with head icon, nickname,
 * description and action button, the detail card with app icon, name, description, action text and
 * close button, and a progress bar.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_ad_draw_video: the tt draw ad with its detail row and detail card.
 */
public final class DrawVideoAdViewHolder {
    public final FrameLayout layout_container_ad;
    public final FrameLayout video_layout;
    public final ImageView img_thumb;
    public final LinearLayout ll_ad_detail;
    public final ImageView iv_head_icon;
    public final TextView user_nick_name;
    public final TextView tv_desc;
    public final Button btn_video_ad_action;
    public final RelativeLayout rl_ad_detail_card;
    public final ImageView iv_app_icon;
    public final TextView tv_app_name;
    public final TextView tv_app_desc;
    public final TextView tv_video_ad_action;
    public final ImageView iv_close;
    public final ProgressBar pb_ad;

    /**
     * Each lookup's type is inferred from its field, so an id that names a view of another type
     * throws ClassCastException here, and an id absent from itemView leaves its field null.
     */
    public DrawVideoAdViewHolder(View itemView) {
        this.layout_container_ad = itemView.findViewById(R.id.layout_container_ad);
        this.video_layout = itemView.findViewById(R.id.video_layout);
        this.img_thumb = itemView.findViewById(R.id.img_thumb);
        this.ll_ad_detail = itemView.findViewById(R.id.ll_ad_detail);
        this.iv_head_icon = itemView.findViewById(R.id.iv_head_icon);
        this.user_nick_name = itemView.findViewById(R.id.user_nick_name);
        this.tv_desc = itemView.findViewById(R.id.tv_desc);
        this.btn_video_ad_action = itemView.findViewById(R.id.btn_video_ad_action);
        this.rl_ad_detail_card = itemView.findViewById(R.id.rl_ad_detail_card);
        this.iv_app_icon = itemView.findViewById(R.id.iv_app_icon);
        this.tv_app_name = itemView.findViewById(R.id.tv_app_name);
        this.tv_app_desc = itemView.findViewById(R.id.tv_app_desc);
        this.tv_video_ad_action = itemView.findViewById(R.id.tv_video_ad_action);
        this.iv_close = itemView.findViewById(R.id.iv_close);
        this.pb_ad = itemView.findViewById(R.id.pb_ad);
    }
}
