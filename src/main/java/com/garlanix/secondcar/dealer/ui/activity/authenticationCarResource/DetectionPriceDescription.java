/*
 * Shows a price explanation screen built from two price strings passed in the intent. The two
 * strings fill the detection_price_desc resource, which is rendered as HTML. Below it, a fixed
 * list of inspection fee tiers by car valuation is shown through DetectionPriceAdapter.
 */
package com.garlanix.secondcar.dealer.ui.activity.authenticationCarResource;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.adapter.DetectionPriceAdapter;

public class DetectionPriceDescription extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the valuation price and the inspection price.
     */
    public static final String VALUATION_PRICE_KEY = "valuation_Price";
    public static final String DECTION_PRICE_KEY = "dection_Price";
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview_prcice_desc)
    RecyclerView recycleViewPrciceDesc;
    String valuationPrice;
    String dectionPrice;

    /**
     * Only title_left is handled; it closes the screen.
     */
    @OnClick({R.id.title_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void initAfterOnCreate() {
        valuationPrice = getIntent().getStringExtra(VALUATION_PRICE_KEY);
        dectionPrice = getIntent().getStringExtra(DECTION_PRICE_KEY);
        // The format resource gets the valuation price first and the inspection price second. A
        // missing extra is passed as null.
        String detectionPriceDesc = getResources().getString(R.string.detection_price_desc, valuationPrice, dectionPrice);
        tvPriceDesc.setText(Html.fromHtml(detectionPriceDesc));
        tvTitle.setText("价格说明");
        // Seven fixed fee tiers, from the lowest valuation band to the highest.
        String[] detectionPriceArr = {"车辆估值在5万以下时，检测费用收取400元", "车辆估值在5～10万区间时，检测费用收取600元",
                "车辆估值在10～20万区间时，检测费用收取800元", "车辆估值在20～30万区间时，检测费用收取1200元",
                "车辆估值在30～50万区间时，检测费用收取1600元", "车辆估值在50～80万区间时，检测费用收取2000元",
                "车辆估值在80万以上时，检测费用收取2400元"};
        recycleViewPrciceDesc.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPrciceDesc.setAdapter(new DetectionPriceAdapter(this, detectionPriceArr));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detection_price_description;
    }
}
