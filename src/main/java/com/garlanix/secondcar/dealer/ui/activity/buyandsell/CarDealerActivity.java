/*
 * Shows a customer's name with their verification status, plus two tabs, 急求 and 急售, each backed by
 * a fragment built for that customer's id. The id, name and status come from the launching intent
 * on first creation and from the saved state after recreation. onSaveInstanceState writes them
 * back. initAfterOnCreate fills in the status text, then builds the fragment list before the tab
 * setup hands it to the pager adapter.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.FragmentViewPagerAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.MineBuyCarFragment;
import com.garlanix.secondcar.dealer.ui.fragment.MineSellCarFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class CarDealerActivity extends BaseActivity {
    /**
     * Keys shared by the launching intent and the saved-state bundle.
     */
    public static final String CUSTOMER_ID = "customer_id";
    public static final String USER_NAME = "user_name";
    public static final String AUTH_STATE = "auth_state";

    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    private int customerId;
    private String userName;
    /**
     * Tab titles, in the same order as initFragment adds the fragments.
     */
    private String[] tabTitles = {"急求", "急售"};
    private int authState;
    private List<Fragment> fragmentList = new ArrayList<>();

    @OnClick(R.id.title_left)
    public void Finished(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CUSTOMER_ID, customerId);
        outState.putString(USER_NAME, userName);
        outState.putInt(AUTH_STATE, authState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so any setup the base class runs from its
        // onCreate already sees them. Missing int extras read as 0.
        if (savedInstanceState == null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                customerId = extras.getInt(CUSTOMER_ID);
                userName = extras.getString(USER_NAME);
                authState = extras.getInt(AUTH_STATE);
            }
        } else {
            customerId = savedInstanceState.getInt(CUSTOMER_ID);
            userName = savedInstanceState.getString(USER_NAME);
            authState = savedInstanceState.getInt(AUTH_STATE);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initAfterOnCreate() {
        // Maps the status code to a suffix, so authState 2 shows name(已认证). Unknown codes show the
        // name alone.
        switch (authState) {
            case 0:
                tv_user_phone.setText(userName + "(待认证)");
                break;
            case 1:
                tv_user_phone.setText(userName + "(认证中)");
                break;
            case 2:
                tv_user_phone.setText(userName + "(已认证)");
                break;
            case 3:
                tv_user_phone.setText(userName + "(认证失败)");
                break;
            default:
                tv_user_phone.setText(userName + "");
                break;

        }

        // The fragment list must be filled first, because initTabLayout passes it to the adapter.
        initFragment(fragmentList);

        initTabLayout();
    }


    /**
     * 初始化Tablayout
     */
    private void initTabLayout() {

        TabLayout.Tab tab_one = sliding_tabs.newTab();
        tab_one.setText(tabTitles[0]);

        TabLayout.Tab tab_two = sliding_tabs.newTab();
        tab_two.setText(tabTitles[1]);

        //tablayout添加TAB
        sliding_tabs.addTab(tab_one);
        sliding_tabs.addTab(tab_two);

        // The adapter takes fragments and titles by index, so tab 0 is the buy fragment and tab 1
        // the sell fragment.
        FragmentViewPagerAdapter adapter_tab = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(tabTitles));
        mViewPager.setAdapter(adapter_tab);
        sliding_tabs.setupWithViewPager(mViewPager);
    }

    private void initFragment(List<Fragment> fragmentList) {
        // Both fragments receive the customer id as a string.
        MineBuyCarFragment mBuyCarfragment = MineBuyCarFragment.getInstance(customerId + "", 0x00);
        MineSellCarFragment mSellCarfragment = MineSellCarFragment.getInstance(0x00, customerId + "", 0x00);

        fragmentList.add(mBuyCarfragment);
        fragmentList.add(mSellCarfragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_dealer;
    }

}
