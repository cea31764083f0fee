/*
 * Shows stock figures for a car series in a city: header counts from a SaleStockBean, a link to a
 * ranking screen, and one tab page per model stock entry, each an InventoryFragment. The intent
 * supplies the city, the full name and the bean. All fragments share one scroll listener, which
 * slides the header group llGroup up as the current page's list scrolls, stopping at the tab bar's
 * top. Switching pages passes the current header offset to the new page, so the header and list
 * stay in step. With no city stock or no model stock, the tabs are hidden and an empty view is
 * shown.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockBean;
import com.garlanix.secondcar.dealer.ui.fragment.InventoryFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 车库存
 * */
public class SaleInventoryActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys: SALE_STOCK_DATA carries the SaleStockBean and CITY carries the city name.
     */
    public static final String SALE_STOCK_DATA = "sale_data";
    public static final String CITY = "city";
    TextView tvTitle;
    TextView tvSaleInfo;
    TextView tvCurrentSaleCount;
    TextView tvTotalSale;
    TextView tvSaleRank;
    TabLayout tabLayout;
    TextView tvStyleSaleInfo;
    ViewPager viewPager;
    LinearLayout llGroup;
    FrameLayout flContent;
    View groupDivider;
    View empty;

    private SaleStockBean saleStockBean;
    /**
     * Tab titles and pages are parallel lists, so entry i of titles labels fragments.get(i). Both
     * are created only when there is stock to show and stay null otherwise.
     */
    private List<String> titles;
    private List<InventoryFragment> fragments;
    private String fullName;

    /**
     * Largest upward shift allowed for llGroup, taken from the tab bar's top. It is 0 until the
     * first scroll state change.
     */
    private int groupTop;

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("库存情况");
        String city = getIntent().getStringExtra(CITY);
        fullName = getIntent().getStringExtra("fullName");
        saleStockBean = (SaleStockBean) getIntent().getSerializableExtra(SALE_STOCK_DATA);
        tvSaleInfo.setText(String.format("%s %s在售库存量", city, fullName));
        tvCurrentSaleCount.setText(String.format("共%d辆在售", saleStockBean.cityOnSale));
        tvTotalSale.setText(String.format("该车系全国共%d辆在售", saleStockBean.allOnSale));
        // Hides the rank link when the national count is 0 or the ranking list is null or empty.
        if (saleStockBean.allOnSale == 0 || saleStockBean.modelRanking == null || saleStockBean.modelRanking.size() == 0) {
            tvSaleRank.setVisibility(View.GONE);
        }
        // With no city stock or no model entries, the empty view replaces the tabs and style line,
        // and initStock is skipped.
        if (saleStockBean.cityOnSale == 0 || saleStockBean.modelStock == null || saleStockBean.modelStock.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            tvStyleSaleInfo.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
            initStock();
        }
    }

    /**
     * Replaces the style line with the given on-sale and stock counts, formatted by
     * StringUtil.getFormatSaleInfo.
     */
    public void setStyleSaleInfo(int onSale, int stock) {
        tvStyleSaleInfo.setText(StringUtil.getFormatSaleInfo(this, onSale, stock));
    }

    private void initStock() {
        // Creates one tab and one fragment per StockBean, in bean order. For example, displacement
        // "1.6L" and gearBox "AT" give the tab title "1.6L AT".
        for (StockBean stockBean : saleStockBean.modelStock) {
            titles.add(String.format("%s %s", stockBean.displacement, stockBean.gearBox));
            InventoryFragment inventoryFragment = InventoryFragment.newInstance(stockBean);
            // Every fragment gets the same listener, so whichever page scrolls moves the header.
            inventoryFragment.setOnScrollListener(onScrollListener);
            fragments.add(inventoryFragment);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // Must follow setAdapter so the tabs are built from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // A limit equal to the page count keeps every page alive, so no fragment is destroyed when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_inventory;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tvSaleRank:
                CountClickTool.onEvent(this, "inventory_brand_rank_view");
                Intent intent = new Intent(this, SaleRankViewActivity.class);
                // Passes the ranking list under rank_data and the series name under fullName. The
                // link is visible only when that list is non-empty.
                intent.putExtra("rank_data", saleStockBean.modelRanking);
                intent.putExtra("fullName", fullName);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sends the header's current translation (0 or negative, cast to int) to the newly selected
     * page, so its list can be scrolled to match where the header already sits.
     */
    @Override
    public void onPageSelected(int position) {
        InventoryFragment inventoryFragment = fragments.get(position);
        inventoryFragment.scrollRecyclerView((int) llGroup.getTranslationY());
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // getTop is the layout position and ignores translationY, so this stays the full
            // distance to the tab bar while the group moves.
            groupTop = tabLayout.getTop();
        }

        // Shifts the header group up with the list, stopping once the tab bar reaches the top
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Skips calls with no vertical movement.
            if (dy == 0)
                return;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Acts only while the first row is the first visible one; after it has scrolled away,
            // the header keeps its last offset.
            if (firstVisibleItem > 0) {
                return;
            }
            // top is how far the first row has moved above the list's top. For example, a row top
            // of -120 gives 120, so with groupTop 300 the header moves up 120; a row top of -450
            // gives 450, which is clamped to 300.
            int top = -layoutManager.findViewByPosition(firstVisibleItem).getTop();
            if (top >= groupTop) {
                top = groupTop;
            }
            llGroup.setTranslationY(-top);
        }
    };

}
