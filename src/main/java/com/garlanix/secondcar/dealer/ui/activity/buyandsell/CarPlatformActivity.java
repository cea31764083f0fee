/*
 * Hosts the car-source listing screen: one CarSourceFragment in frame_layout under FRAGMENT_TAG,
 * with a city label in the title bar. Tapping the label opens SelectCityActivity for a result.
 * onActivityResult reduces the reply to one CityBean and passes it to updateCity, which updates
 * the label, the stored city, the fragment and an optional listener. The title-bar back arrow and
 * the hardware back key both close the fragment's drop-down menu first when it is open, and only
 * otherwise leave the screen. Every fragment lookup goes by tag, so it must match the tag used
 * when the fragment was added.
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
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.callback.OnCityChangeCallBack;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.fragment.CarSourceFragment;

/**
 * 车源平台
 */
public class CarPlatformActivity extends BaseActivity {

    /**
     * Both are filled by CarPlatformActivity_ViewBinding. mRightTitle is the city label that also
     * opens the city picker.
     */
    TextView title_middle;
    TextView mRightTitle;
    /**
     * Passed to jumpForResult and checked in onActivityResult to recognise the city picker's
     * reply.
     */
    private static final int SELECT_CITY_REQ_CODE = 100;

    /**
     * The current city, empty until updateCity first runs. updateCity overwrites both values
     * together and forwards them to the fragment.
     */
    private String mCityId = "";
    private String mCityName = "";
    public static final String FRAGMENT_TAG = "fragment_tag";

    /**
     * An optional single listener, told after every city change. Setting a new one replaces the
     * old, and null disables it.
     */
    private OnCityChangeCallBack mOnCityChangeCallBack;
    @Override
    public void initAfterOnCreate() {
        title_middle.setText(getResources().getString(R.string.platform_car_resouce));

        // A recreated activity gets its fragment back from the fragment manager under the same
        // tag. Adding only when the tag is missing avoids stacking a second CarSourceFragment in
        // the frame.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            loadFragment(CarSourceFragment.getInstance(""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_platform;
    }

    public void setOnCityChangeCallBack(OnCityChangeCallBack onCityChangeCallBack) {
        mOnCityChangeCallBack = onCityChangeCallBack;
    }

    /**
     * Back-arrow handler. If the fragment's drop-down menu is showing, this click only closes the
     * menu and returns; otherwise the activity finishes.
     */
    public void onFinish(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && fragment instanceof CarSourceFragment) {
            CarSourceFragment carSourceFragment = (CarSourceFragment) fragment;
            if (carSourceFragment != null && carSourceFragment.dropDownMenuIsShowing()) {
                carSourceFragment.closeMenu();
                return;
            }
        }
        finish();
    }

    private void loadFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout, fragment,FRAGMENT_TAG);
        // commitNow applies the add synchronously, so the fragment can be found by FRAGMENT_TAG as
        // soon as this returns.
        transaction.commitNow();
    }

    /**
     * 更新城市
     * @param newCityId
     *          城市ID
     * @param cityName
     *          城市名称
     */
    public void updateCity(String newCityId, String cityName) {
        // When cityName is null the label keeps its old text, but the null name is still stored
        // and forwarded below.
        if (mRightTitle != null){
            if(cityName != null){
                mRightTitle.setText(cityName);
            }
        }

        mCityId = newCityId;
        mCityName = cityName;

        // Only a CarSourceFragment is told about the change; any other fragment under the tag is
        // skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(fragment != null && fragment instanceof CarSourceFragment){
            CarSourceFragment carSourceFragment = (CarSourceFragment) fragment;
            carSourceFragment.onCityChange(mCityId, mCityName);
        }

        if(mOnCityChangeCallBack != null){
            mOnCityChangeCallBack.onCityChangeCallBack();
        }
    }

    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv:
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("flag_mode_key", 402653186);
                jumpForResult(intent,SELECT_CITY_REQ_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without data is ignored, and the
        // current city stays as it is.
        if (requestCode == SELECT_CITY_REQ_CODE && resultCode == RESULT_OK && data != null) {
            //得到选择的城市
            SelectCitysResult selectCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
            // One city is chosen in priority order. The located city comes first, then the
            // hot-city pick when it carries a CityBean, then the plainly selected city. If none is
            // set, nothing changes. The id is turned into text by concatenation with an empty
            // string, so an id of 12 becomes "12".
            CityBean cityBean = null;
            if(selectCitysResult.locationCity != null){
                cityBean = selectCitysResult.locationCity;
            }else if(selectCitysResult.hotCitys != null && selectCitysResult.hotCitys.getCityBean() != null){
                cityBean = selectCitysResult.hotCitys.getCityBean();
            }else if(selectCitysResult.city != null){
                cityBean = selectCitysResult.city;
            }

            if(cityBean != null){
                updateCity(cityBean.id+"", cityBean.name );
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is considered. Key repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null && fragment instanceof CarSourceFragment) {
                CarSourceFragment carSourceFragment = (CarSourceFragment) fragment;
                if (carSourceFragment != null && carSourceFragment.dropDownMenuIsShowing()) {
                    // closeMenu's own result is reported as whether the key was handled. super is
                    // skipped in this branch, so this press is not passed to the default back
                    // handling.
                    return carSourceFragment.closeMenu();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
