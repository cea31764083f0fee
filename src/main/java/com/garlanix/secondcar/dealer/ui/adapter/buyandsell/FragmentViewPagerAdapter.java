/*
 * Feeds a ViewPager from a list of fragments and a list of tab titles, both passed in at
 * construction and kept as given. getItem and getPageTitle index into these lists by page
 * position.
 */
package com.garlanix.secondcar.dealer.ui.adapter.buyandsell;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment ViewPager适配器
 */

public class FragmentViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    //装载fragment和标题
    private List<T> list_fragment;
    private List<String> list_Title;

    public FragmentViewPagerAdapter(FragmentManager fm, List<T> list_fragment, List<String> list_Title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    @Override
    public T getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the title count, while getItem indexes the fragment list with the same
        // positions.
        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the title list. For any position below getCount, it
        // leaves the index unchanged.
        int index = position % this.list_Title.size();
        return list_Title.get(index);
    }

}
