/* Stand-in for the Unity Ads SDK (not served here): only what the app calls. */
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width, height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
