/*
 * Shows the platform car source list by hosting one MarketCarSourceFragment under FRAGMENT_TAG.
 * The title_left click and the back key both go through isNeedFinish, so a drop-down menu that is
 * open in that fragment is closed first, and the screen leaves only on the next press.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.MarketCarSourceFragment;

public class MarketCarResourceListActivity extends BaseActivity implements View.OnClickListener {

    TextView title_middle;
    public static final String FRAGMENT_TAG = "fragment_tag";

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_car_resouce_list;
    }

    @Override
    public void initAfterOnCreate() {
        title_middle.setText(getResources().getString(R.string.jzg_auth_platform_car_resouce));
        // After a recreation the fragment manager already holds the tagged fragment, so adding
        // another one here would stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        MarketCarSourceFragment marketCarSourceFragment = MarketCarSourceFragment.getInstance("");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.frame_layout, marketCarSourceFragment, FRAGMENT_TAG);
        // commitNow attaches the fragment synchronously, so isNeedFinish can find it by tag right
        // away.
        ft.commitNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                if (isNeedFinish()){
                    finish();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        if (!isNeedFinish()){
            return;
        }
        super.onBackPressed();
    }
    /**
     * Returns false after closing a menu that is showing, as on the first back press with the menu
     * open. Returns true when no tagged fragment exists or when its menu is already closed.
     */
    public boolean isNeedFinish(){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment  != null&& fragment instanceof MarketCarSourceFragment){
            MarketCarSourceFragment sourceFragment = (MarketCarSourceFragment) fragment;
            if (sourceFragment.dropDownMenuIsShowing()){
                sourceFragment.closeMenu();
                return false;
            }
        }
        return true;
    }
}
