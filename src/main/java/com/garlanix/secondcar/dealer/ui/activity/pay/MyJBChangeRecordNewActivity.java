/*
 * Shows two pages of records in a ViewPager, coin records first and free-times records second,
 * with two tab labels and a cursor under the selected one. The tab TextViews, the fragment list
 * and the page indices share one order, so index 0 or 1 means the same tab everywhere. Swiping
 * fires onPageSelected, and tapping a label calls setCurrentItem; both recolour the labels and
 * move the cursor through cursorAnim. When the page was opened with from_notify, leaving it also
 * opens the main activity.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.adapter.record.freecoupon.FreeCouponPageAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.pay.MyFreeTimesRecordFrg;
import com.garlanix.secondcar.dealer.ui.fragment.pay.MyJBChangeRecordFrg;
import com.garlanix.secondcar.dealer.utils.DensityUtil;
import com.garlanix.secondcar.dealer.utils.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录（精币记录 & 免费次数记录）
 */
public class MyJBChangeRecordNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    FreeCouponPageAdapter pageAdapter;

    AppCompatImageView titleLeft;
    TextView txtJb;
    TextView txtFreeTimes;
    ImageView cursor;
    ViewPager myViewPage;
    AppCompatTextView titleMiddle;

    LinearLayout sursor;

    List<Fragment> list;

    int grey, blue;
    private float cursorX = 0;

    private TextView[] TextViewArgs;
    private int[] WidrhArgs;
    int pading;

    /**
     * Holds the from_notify extra. It is saved in onSaveInstanceState and read back from the saved
     * state on recreation, so the back behaviour survives recreation.
     */
    private String mFrom = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mFrom is settled before super.onCreate, so it is already set for anything super.onCreate
        // runs.
        mFrom = null;
        if (null == savedInstanceState){
            Intent intent = getIntent();
            if (null != intent){
                mFrom = intent.getStringExtra("from_notify");
            }
        }
        else {
            mFrom = savedInstanceState.getString("from_notify");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (null != mFrom){
            outState.putString("from_notify", mFrom);
        }
        super.onSaveInstanceState(outState);
    }

    private void goBack(boolean callSuperBack){
        // Only the exact string "from_notify" counts. The main activity is opened first, then this
        // page closes either through the system back path or through finish.
        if ("from_notify".equals(mFrom)){
            getAccountHelper().goMainActivity(this);
        }
        if (callSuperBack){
            super.onBackPressed();
        }
        else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_jb_change_record_layout;
    }

    @Override
    public void initAfterOnCreate() {

        this.blue = getResources().getColor(R.color.blue_03);
        this.grey = getResources().getColor(R.color.grey_12);
        cursor.setBackgroundColor(blue);

        TextViewArgs = new TextView[]{txtJb, txtFreeTimes};

        titleMiddle.setText("交易记录");

        list = new ArrayList<>();
        list.add(new MyJBChangeRecordFrg());
        list.add(new MyFreeTimesRecordFrg());

        FragmentManager fragmentManager = getSupportFragmentManager();

        pageAdapter = new FreeCouponPageAdapter(fragmentManager, list, null);
        myViewPage.setAdapter(pageAdapter);
        myViewPage.addOnPageChangeListener(this);

        resetButtonColor();
        TextViewArgs[0].setTextColor(blue);

        //动画
        int width = DensityUtil.dip2px(this, 30);
        // Left offset of the cursor under the first tab: a quarter of the screen width minus half
        // the 30dp width. For example, a 1080px screen with a 90px width gives 270-45=225.
        pading = (ScreenTools.getScreenWidth() / 4) - width / 2;
        //设置初始位置

        if (null == WidrhArgs) {
            WidrhArgs = new int[]{width, width, width};
        }

        // Placing the cursor at position 0 needs no label widths, so this call works even before
        // layout has measured the labels.
        cursorAnim(0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        resetButtonColor();
        TextViewArgs[i].setTextColor(blue);

        cursorAnim(i);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void resetButtonColor() {
        txtJb.setTextColor(grey);
        txtFreeTimes.setTextColor(grey);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                goBack(false);
                break;
            case R.id.txt_jb:
                myViewPage.setCurrentItem(0);
                // setCurrentItem may already trigger onPageSelected, which also calls cursorAnim;
                // cursorAnim only sets absolute values, so running it twice lands in the same
                // place.
                cursorAnim(0);
                break;
            case R.id.txt_free_times:
                myViewPage.setCurrentItem(1);
                cursorAnim(1);
                break;
        }
    }

    /**
     * 下滑栏动画
     */
    public void cursorAnim(int position) {
        cursorX = pading;

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        // The cursor width is the 30dp width less twice the first label's left padding.
        linearParams.width = WidrhArgs[position] - TextViewArgs[0].getPaddingLeft() * 2;
        cursor.setLayoutParams(linearParams);

        for (int i = 0; i < position; i++) {
            cursorX += TextViewArgs[i].getWidth();
        }

        // X is pading plus the widths of all earlier labels plus this label's left padding. For
        // example, position 1 with pading 225, a 540px first label and 10px padding gives
        // 225+540+10=775.
        cursor.setX(cursorX + TextViewArgs[position].getPaddingLeft());
    }
}
