package com.youth.banner.listener;

/**
 * Stand-in for the youth Banner 1.x library: a small working replacement written from this app's
 * callers. Told which image (0 based, in the order given to the banner) was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
