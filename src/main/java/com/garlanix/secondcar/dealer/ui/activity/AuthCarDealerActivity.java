/*
 * Hosts the car-dealer certification flow in one container, showing either the main fragment or
 * the success fragment. The page choice, mParam, comes from the launching intent or from saved
 * state, and onSaveInstanceState saves it again. initAfterOnCreate shows the success page only for
 * PARAM_MESSGER_SUCCESS and the main page otherwise. mCurrentTag tracks the page shown so back
 * presses can be routed.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.fragment.AuthCarDealerFragment;
import com.garlanix.secondcar.dealer.ui.fragment.AuthCarDealerSuccessFragment;

/**
 * 车行认证的activity
 */
public class AuthCarDealerActivity  extends BaseActivity {
    public static final String KEY_PARAM = "Key_param";
    /**
     * 主页参数
     */
    public static final int PARAM_MESSGER = -2;
    /**
     * 成功页面参数
     */
    public static final int PARAM_MESSGER_SUCCESS = -3;
    /**
     * 当前页面
     */
    String mCurrentTag ;

    private int mParam = -1;

    @Override
    public void initAfterOnCreate() {
        if (mParam == PARAM_MESSGER_SUCCESS){
            onSuccess();
        }else{
            onMain();
        }
    }

    public int getParam() {
        return mParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mParam is read before super.onCreate, so it is already set for whatever the base
        // onCreate runs. A first launch takes KEY_PARAM from the intent, defaulting to -1, and a
        // recreation restores the saved value.
        if (savedInstanceState == null){
            Intent intent = getIntent();
            if (null != intent){
                mParam = intent.getIntExtra(KEY_PARAM,-1);
            }else{
                mParam = -1;
            }
        }else{
            mParam = savedInstanceState.getInt(KEY_PARAM,-1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_PARAM, mParam);
        super.onSaveInstanceState(outState);
    }

    /**
     * 进入主页
     */
    public void onMain() {
        mCurrentTag = "main";
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container,new AuthCarDealerFragment(),mCurrentTag);
        // commitNow makes the fragment findable by its tag at once, which onBackPressed relies on.
        transaction.commitNow();
    }
    /**
     * 进入成功页面
     */
    public void onSuccess() {
        mCurrentTag = "success";
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container,new AuthCarDealerSuccessFragment(),mCurrentTag);
        transaction.commitNow();
    }

    @Override
    public void onBackPressed() {
        // On the main page, back is passed to the fragment. Other pages use the default handling,
        // which onSuperBackPressed also exposes.
        if (mCurrentTag.equals("main")){
           AuthCarDealerFragment main = (AuthCarDealerFragment) getSupportFragmentManager().findFragmentByTag(mCurrentTag);
            main.onBackPressed();
        }else {
            onSuperBackPressed();
        }
    }

    public void onSuperBackPressed(){
        super.onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_car_dealer;
    }

}
