package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's app download listener (no registry serves that SDK). The stand-in
 * reports onDownloadActive and onDownloadFinished when a download ad is clicked.
 */
public interface TTAppDownloadListener {
    /**
     * This stub never calls onIdle, onDownloadPaused, onDownloadFailed or onInstalled; the real
     * SDK does.
     */
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
