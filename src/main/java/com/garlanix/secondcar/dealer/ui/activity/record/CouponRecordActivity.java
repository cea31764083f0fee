/*
 * Shows three CouponFragment pages in a ViewPager under three text tabs, for unused, used and
 * expired coupons. All three get the same goodsId from the launching intent, and the screen title
 * is "免费次数". A tab tap and a page swipe both end in cursorAnim, which resizes the underline cursor
 * and moves it under the chosen tab. onPageSelected also turns every tab grey and then colors the
 * selected one blue. initAfterOnCreate uses the bound views directly and computes the cursor
 * geometry once from the screen width.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.enums.CouponType;
import com.garlanix.secondcar.dealer.ui.adapter.record.freecoupon.FreeCouponPageAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.record.freetimes.CouponFragment;
import com.garlanix.secondcar.dealer.utils.DensityUtil;
import com.garlanix.secondcar.dealer.utils.ScreenTools;

import java.util.ArrayList;
import java.util.List;

public class CouponRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_right_tv)
    AppCompatTextView titleRightTv;
    @BindView(R.id.title_right)
    AppCompatImageView titleRight;
    @BindView(R.id.layout_title)
    CollapsingToolbarLayout layoutTitle;
    @BindView(R.id.txt_unuse)
    TextView txtUnuse;
    @BindView(R.id.txt_record)
    TextView txtRecord;
    @BindView(R.id.txt_expired)
    TextView txtExpired;
    @BindView(R.id.cursor)
    ImageView cursor;
    @BindView(R.id.my_view_page)
    ViewPager myViewPage;
    /**
     * Recomputed from pading on every cursorAnim call, so earlier moves never add up.
     */
    private float cursorX = 0;
    /**
     * Cursor base width per tab in pixels. All three entries hold the same 30dp value.
     */
    private int[] WidrhArgs;
    /**
     * Tabs in page order, so index i here matches page i of the adapter.
     */
    private TextView[] TextViewArgs;

    List<Fragment> list;
    CouponFragment UnCouponFragment,couponUsageRecordFragment,ExpiredcouponFragment;
    int goodsId;
    FreeCouponPageAdapter pageAdapter;
    int blue=0;
    int grey=0;
    /**
     * Left offset of the cursor under the first tab, set in initAfterOnCreate.
     */
    int pading = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_times_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initAfterOnCreate() {
        // If the intent has no "goodsId", this defaults to 0, and that value is passed to all
        // three fragments.
        goodsId=getIntent().getIntExtra("goodsId",0);
        blue = getResources().getColor(R.color.blue_03);
        grey = getResources().getColor(R.color.grey_12);
        cursor.setBackgroundColor(blue);
        TextViewArgs = new TextView[]{ txtUnuse,txtRecord,txtExpired};
        titleMiddle.setText("免费次数");
        list = new ArrayList<>();

        UnCouponFragment =new CouponFragment();

        Bundle unuseBundle=new Bundle();
        // The three fragments differ only in their "type" argument, one CouponType value each.
        unuseBundle.putInt("type", CouponType.unused.value());
        unuseBundle.putInt("goodsId", goodsId);
        UnCouponFragment.setArguments(unuseBundle);

        ExpiredcouponFragment =new CouponFragment();
        Bundle ExpiredBundle=new Bundle();
        ExpiredBundle.putInt("type", CouponType.expired.value());
        ExpiredBundle.putInt("goodsId", goodsId);
        ExpiredcouponFragment.setArguments(ExpiredBundle);

        couponUsageRecordFragment =new CouponFragment();
        Bundle usedBundle=new Bundle();
        usedBundle.putInt("type", CouponType.used.value());
        usedBundle.putInt("goodsId", goodsId);
        couponUsageRecordFragment.setArguments(usedBundle);

        // The order unused, used, expired must match TextViewArgs (txtUnuse, txtRecord,
        // txtExpired), because page positions index that array.
        list.add(UnCouponFragment);
        list.add(couponUsageRecordFragment);
        list.add(ExpiredcouponFragment);

        FragmentManager manager = getSupportFragmentManager();
        pageAdapter = new FreeCouponPageAdapter(manager, list,null);
        myViewPage.setAdapter(pageAdapter);
        myViewPage.addOnPageChangeListener(this);

        // ViewPager does not call onPageSelected for the first page, so tab 0 is colored here by
        // hand.
        resetButtonColor();
        TextViewArgs[0].setTextColor(blue);

        int widht = DensityUtil.dip2px(this,30);
        // This centers a 30dp cursor in the first sixth of the screen. Example: width 1080, widht
        // 90 gives 1080/6 − 45 = 135.
        pading = ScreenTools.getScreenWidth()/6-widht/2;

        if (WidrhArgs == null) {
            WidrhArgs = new int[]{widht, widht, widht};
        }
        // For index 0 the loop in cursorAnim adds no tab widths, so this works even before the
        // tabs are measured.
        cursorAnim(0);
    }

    /**
     * title_right_tv and cursor are bound here but have no case, so taps on them fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.title_left, R.id.title_right_tv, R.id.txt_unuse, R.id.txt_record, R.id.txt_expired, R.id.cursor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.txt_unuse:
                // When the page changes, setCurrentItem also fires onPageSelected, which repeats
                // cursorAnim with the same index and so reaches the same position.
                myViewPage.setCurrentItem(0);
                cursorAnim(0);
                break;
            case R.id.txt_record:
                myViewPage.setCurrentItem(1);
                cursorAnim(1);
                break;
            case R.id.txt_expired:
                myViewPage.setCurrentItem(2);
                cursorAnim(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        resetButtonColor();
        // The position is always 0 to 2 because the adapter holds exactly the three fragments that
        // line up with the three tabs.
        TextViewArgs[position].setTextColor(blue);
        cursorAnim(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 恢复所有页签文字颜色
     * **/
    public void resetButtonColor(){
        txtUnuse.setTextColor(grey);
        txtRecord.setTextColor(grey);
        txtExpired.setTextColor(grey);
    }
    /**
     * 游标移动到选中页签下方
     */
    public void cursorAnim(int index) {
        cursorX = pading;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        // The width shrinks by the first tab's left padding on both sides. Example: 90 − 2×10 =
        // 70.
        layoutParams.width = WidrhArgs[index] - TextViewArgs[0].getPaddingLeft()*2;
        cursor.setLayoutParams(layoutParams);
        // Adds the widths of all tabs before the selected one. Example: pading 135 with tabs 360
        // wide gives 135 + 720 = 855 for index 2.
        for (int i = 0; i < index; i++) {
            cursorX = cursorX + TextViewArgs[i].getWidth();
        }
        // Shifting by one left padding after removing two from the width keeps the shortened
        // cursor centered.
        cursor.setX(cursorX+TextViewArgs[index].getPaddingLeft());
    }
}
