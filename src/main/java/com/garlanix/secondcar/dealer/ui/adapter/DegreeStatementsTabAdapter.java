/*
 * ViewPager adapter over a fixed list of prebuilt page views. Each page is added to the container
 * when instantiated and removed when destroyed.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DegreeStatementsTabAdapter extends PagerAdapter {

    private ArrayList<View> viewList;
    private ArrayList<String> titleList;

    public DegreeStatementsTabAdapter(ArrayList<View> viewList) {

        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The View itself is returned as the page key, so isViewFromObject compares by identity.
        // The view must have no parent at this point, or addView fails.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
