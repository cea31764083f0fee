/*
 * Full-screen guide screen that pages through WelcomeFragment instances, one per image resource in
 * imgs, with an indicator row tracking the selected page. The same imgs list sizes both the
 * indicator and the adapter, so both must see it filled before the adapter is set. The indicator
 * hides on the last page and reappears on earlier pages.
 */
package com.garlanix.secondcar.dealer.ui.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.simple.SimplePageChangedListener;
import com.garlanix.secondcar.dealer.ui.fragment.WelcomeFragment;
import com.garlanix.secondcar.dealer.view.PagerIndicatorContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideActivity extends BaseActivity{

    /**
     * Image resource ids; the list size is both the page count and the indicator count.
     */
    private List<Integer> imgs = new ArrayList<>();
    private PagerIndicatorContainer indicatorContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is switched to full screen before the base onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initAfterOnCreate() {

        // Only one image is added, so the pager has one page and the indicator one dot.
        imgs.add(R.mipmap.guide2);

        ViewPager pager = findViewById(R.id.welcome_pager);
        indicatorContainer = findViewById(R.id.indicator);
        indicatorContainer.initIndicators(imgs.size());

        pager.setAdapter(new pagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new SimplePageChangedListener() {

            @Override
            public void onPageSelected(int position) {
                indicatorContainer.setItemSelected(position);

                // For example, with 3 indicator children, position 2 hides the row and positions 0
                // and 1 show it; with the single image, position 0 is already the last.
                if (position == indicatorContainer.getChildCount() - 1) {
                    indicatorContainer.setVisibility(View.GONE);
                } else {
                    indicatorContainer.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isSwipeBackEnable() {
        // Returns false to the base class's swipe-back hook for this screen.
        return false;
    }

    /**
     * The pager only asks for positions below getCount, so imgs.get stays in range.
     */
    class pagerAdapter extends FragmentPagerAdapter {
        public pagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return WelcomeFragment.getInstance(imgs.get(position), position);
        }

        @Override
        public int getCount() {
            return imgs.size();
        }
    }

}
