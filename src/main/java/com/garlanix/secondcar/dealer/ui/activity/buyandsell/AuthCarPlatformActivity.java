/*
 * Hosts the platform car source list in an AuthCarSourceFragment tagged FRAGMENT_TAG and lets the
 * user pick a city for it. Tapping title_right_tv starts SelectCity2Activity for a result.
 * onActivityResult then reads the chosen CityBean, and updateCity shows its name, stores the id
 * and name, tells the fragment, and finally fires the optional OnCityChangeCallBack. The
 * title_left click (onFinish) and the first back key press both close the fragment's drop-down
 * menu when it is showing instead of leaving.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCity2Activity;
import com.garlanix.secondcar.dealer.ui.fragment.AuthCarSourceFragment;

public class AuthCarPlatformActivity extends BaseActivity {

    TextView title_middle;
    private static final int SELECT_CITY_REQ_CODE = 1000;
    TextView mRightTitle;

    public static final String FRAGMENT_TAG = "fragment_tag";

    /**
     * These hold whatever updateCity last received, null included; both start out empty.
     */
    private  String mCityId = "";
    private  String mCityName = "";

    private OnCityChangeCallBack mOnCityChangeCallBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_car_platform;
    }

    @Override
    public void initAfterOnCreate() {
        title_middle.setText(getResources().getString(R.string.jzg_auth_platform_car_resouce));
        // Skips adding when a restored fragment already carries the tag, which would otherwise
        // leave two copies in frame_layout.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            AuthCarSourceFragment authCarSourceFragment = AuthCarSourceFragment.getInstance("");
            loadFragment(authCarSourceFragment);
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns the
     * notification off.
     */
    public void setOnCityChangeCallBack(OnCityChangeCallBack callBack){
        this.mOnCityChangeCallBack = callBack;
    }

    /**
     * If the menu is showing, it is closed and the activity stays. The activity finishes only when
     * no menu was closed, which includes the case where the tagged fragment is absent.
     */
    public void onFinish(View view){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        boolean closeMenu = false;
        if (null != fragment  &&  fragment instanceof AuthCarSourceFragment){
            AuthCarSourceFragment sourceFragment = (AuthCarSourceFragment) fragment;
            if (sourceFragment.dropDownMenuIsShowing()){
                sourceFragment.closeMenu();
                closeMenu = true;
            }
        }
        if (!closeMenu){
            finish();
        }
    }

    protected void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right_tv:
                Intent intent=new Intent(this,SelectCity2Activity.class);
                jumpForResult(intent,SELECT_CITY_REQ_CODE);
                break;
        }
    }

    private void loadFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.frame_layout, fragment, FRAGMENT_TAG);
        ft.commitNow();
    }

    /**
     * The fields are set before the fragment is notified, so the fragment and the callback after
     * it see the new city. The title text changes only when both mRightTitle and cityName are
     * non-null, but the fields take the values either way.
     */
    public void updateCity(String cityId,String cityName){
        if(mRightTitle!=null&&cityName!=null){
            mRightTitle.setText(cityName);
        }
        mCityId = cityId;
        mCityName = cityName;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (null != fragment && fragment instanceof AuthCarSourceFragment){
            AuthCarSourceFragment sourceFragment = (AuthCarSourceFragment) fragment;
            sourceFragment.onCityChange(mCityId,mCityName);
        }
        if (null != mOnCityChangeCallBack){
            mOnCityChangeCallBack.onCityChangeCallBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CITY_REQ_CODE && resultCode == RESULT_OK && data != null) {
            CityBean city = (CityBean) data.getSerializableExtra("select_city2_result_key");
            if (null != city ){
                // The id is turned into text, so an id of 110 is passed on as "110".
                String cityId = String.valueOf(city.id);
                String cityName = city.name;
                updateCity(cityId ,cityName);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK event of a press, with repeat count 0, is considered;
        // held-key repeats and other keys go straight to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (null != fragment  &&  fragment instanceof AuthCarSourceFragment){
                AuthCarSourceFragment sourceFragment = (AuthCarSourceFragment) fragment;
                if (sourceFragment.dropDownMenuIsShowing()){
                    // The result of closeMenu is returned as whether the key was handled, so the
                    // superclass back handling does not run on this press.
                    return sourceFragment.closeMenu();
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
