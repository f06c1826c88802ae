/*
 * Builds the confirmation dialog shown before an app ad's download and defines the callback that
 * receives the user's choice.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's dialogs.
 */
public final class UnionSDKDialog {
    private UnionSDKDialog() {
    }

    /**
     * A press on the download button calls onDownload and a press on cancel calls onCancel;
     * dismissing the dialog any other way calls neither.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    /**
     * Asks before an app ad downloads its app: the dialog names the app (the ad's title when the app
     * name is unknown) and is built over the current activity when there is one. The caller shows it.
     */
    public static AlertDialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        // The resumed activity is preferred as the dialog's context; the passed context is used
        // only when none is resumed.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        // An empty or null appName falls back to the title, so an ad with no app name and the
        // title "Game" shows "Game".
        String appName = TextUtils.isEmpty(adInfo.appName) ? adInfo.title : adInfo.appName;
        return new AlertDialog.Builder(activity != null ? activity : context)
                .setTitle(appName)
                .setPositiveButton(R.string.feed_ad_action_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDownload();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
