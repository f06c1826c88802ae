/*
 * The field is mutable and starts null; whoever binds the ad must assign it.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The countdown label of a ks draw ad. The ks SDK draws its own view, so no layout fills it.
 */
public final class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
