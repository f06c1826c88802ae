package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's ad image (no registry serves that SDK). The stand-in's ads carry no
 * images, so none is ever made.
 */
public interface TTImage {
    /**
     * Only the URL here; the real TTImage also gives width and height.
     */
    String getImageUrl();
}
