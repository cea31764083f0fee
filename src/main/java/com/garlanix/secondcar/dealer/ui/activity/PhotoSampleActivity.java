/*
 * Shows a full-screen, swipeable sample photo with its title, a page counter and a scrollable
 * description. initAfterOnCreate runs initData, which reads the "position" extra, creates an empty
 * list and calls initView. initView then adds one fixed sample entry at index 0 and attaches the
 * pager adapter, the page listener and the tap listener. The title, description and counter are
 * refreshed for the current page by setShoePerNum, both at setup and whenever the page changes.
 * Tapping an image shows or hides the description.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.PicBean;
import com.garlanix.secondcar.dealer.ui.adapter.BigPicAdapter;
import com.garlanix.secondcar.dealer.widget.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled by PhotoSampleActivity_ViewBinding and must be set before
 * initAfterOnCreate runs, because initData uses them straight away.
 */
public class PhotoSampleActivity extends BaseActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvRight;
    MultiTouchViewPager pdvp;
    TextView tvLeft;
    View rlTitleBar;
    TextView tv_describe;
    private List<PicBean> dataList;
    private int position;

    @Override
    public void initAfterOnCreate() {
        initData();
        setListener();
    }

    private void setListener() {
        tvLeft.setOnClickListener(this);
    }

    private void initView() {
        tvRight.setVisibility(View.GONE);
        // A ScrollingMovementMethod lets a long description scroll inside its own TextView instead
        // of being cut off.
        tv_describe.setMovementMethod(new ScrollingMovementMethod());
        PicBean picBean = new PicBean();
        picBean.Title = "行驶证";
        picBean.Description = getResources().getString(R.string.driving_title);
        picBean.PictureUrl ="2131231074";
        // The entry goes in at index 0, so with the list empty beforehand it is the first and only
        // page, and the requested position is measured against a list of size 1.
        dataList.add(0,picBean);
        BigPicAdapter mAdapter = new BigPicAdapter(dataList, this);
        pdvp.setAdapter(mAdapter);

        // The requested page is only applied if it fits the list. Position 0 gives 1 <= 1, so page
        // 0 is selected; position 3 gives 4 <= 1, so the pager stays on its default first page.
        if (position + 1 <= dataList.size()) {
            pdvp.setCurrentItem(position);
        }
        pdvp.setOnPageChangeListener(new SimplePageChangeListener() {

            @Override
            public void onPageSelect(int position) {
                setShoePerNum(position);
            }
        });
        mAdapter.setOnItemClickListener(new BigPicAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(View item, int position) {

                // Each tap flips the description between VISIBLE and GONE, so two taps bring it
                // back to where it started.
                tv_describe.setVisibility(tv_describe.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        // The page listener only fires on later page changes, so the first page's text has to be
        // filled in here by hand.
        setShoePerNum(pdvp.getCurrentItem());
    }

    private void initData() {

        tvLeft.setText("");
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        position = getIntent().getIntExtra("position", 0);
        dataList = new ArrayList<>();
        initView();

    }

    /**
     * Fills the title, description and "current/total" counter from the entry at the given page
     * index. It is called once at setup and again from the page listener.
     */
    private void setShoePerNum(int position) {
        if (dataList != null) {
            String title = dataList.get(position).Title;
            // Scrolls the description back to the top so a new page's text does not open at the
            // previous page's scroll offset.
            tv_describe.scrollTo(0,0);
            tvTitle.setText(title);
            tv_describe.setText(dataList.get(position).Description);
            int countSee=position+1;
            // The counter is 1-based with a lower bound of 1. Page 0 of a one-item list shows
            // "1/1".
            if (countSee <= 0)
                countSee = 1;
            tvRight.setText(countSee + "/" + dataList.size());
        }
    }

    /**
     * Adapter for ViewPager.OnPageChangeListener that ignores scroll events and passes only page
     * selection on to onPageSelect.
     */
    public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
        public abstract void onPageSelect(int position);

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            onPageSelect(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so back always closes this screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bigpic;
    }
}
