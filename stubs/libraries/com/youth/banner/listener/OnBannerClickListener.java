/*
 * Stand-in for youth Banner 1.4.x's (old) OnBannerClickListener: the tapped page, 1-based.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
