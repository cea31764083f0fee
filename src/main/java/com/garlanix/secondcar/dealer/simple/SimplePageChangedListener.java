package com.garlanix.secondcar.dealer.simple;

import android.support.v4.view.ViewPager;

/**
 * A ViewPager.OnPageChangeListener with empty methods; override only what is needed.
 */
public class SimplePageChangedListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
