/*
 * Shows either a three-price panel (purchase, retail and wholesale) with transfer and colour
 * messages, or a two-price panel (C2B and B2C). setPriceViewData and setNewPriceViewData each make
 * their own panel visible and hide the other, so whichever is called last decides what appears.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;

/**
 * 价格曝光，收购价，零售价，批发价
 */

public class ValuationPrecisePriceView extends LinearLayout {

    /**
     * These three fields hold the purchase, retail and wholesale prices, in that order from left
     * to right.
     */
    private TextView mLeftPriceText, mMiddlePriceText,mRightPriceText;
    private TextView mTextView1, mTextView2;

    private LinearLayout llPriceView, llNewPriceView;

    private TextView tvC2BPrice, tvB2CPrice;

    public ValuationPrecisePriceView(Context context) {
        super(context);
        initView();
    }

    public ValuationPrecisePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPrecisePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_price, this);
        mTextView1 = (TextView) findViewById(R.id.precise_val_price_text1);
        mTextView2 = (TextView) findViewById(R.id.precise_val_price_text2);
        mLeftPriceText = (TextView) findViewById(R.id.precise_val_price_left);
        mMiddlePriceText = (TextView) findViewById(R.id.precise_val_price_middle);
        mRightPriceText = (TextView) findViewById(R.id.precise_val_price_right);

        // ll_price is the three-price panel and ll_new_price is the two-price panel; the setters
        // toggle between them.
        llPriceView = findViewById(R.id.ll_price);
        tvC2BPrice = findViewById(R.id.tv_c2b_price);
        tvB2CPrice = findViewById(R.id.tv_b2c_price);

        llNewPriceView = findViewById(R.id.ll_new_price);
    }

    public void setPriceViewData(PreciseValuationModel mPreciseValuationModel) {

        setShowData(mPreciseValuationModel);
    }

    private void setShowData(PreciseValuationModel mPreciseValuationModel) {
        llPriceView.setVisibility(VISIBLE);
        mTextView1.setText(mPreciseValuationModel.getTransferMsg());
        // TextUtils.isEmpty treats both null and "" as empty, so the colour line is hidden in
        // either case.
        if (!TextUtils.isEmpty(mPreciseValuationModel.getColorMsg())) {
            mTextView2.setText(mPreciseValuationModel.getColorMsg());
            mTextView2.setVisibility(VISIBLE);
        } else
            mTextView2.setVisibility(GONE);

        // Values are joined to "万" as they are, without formatting, so 12.5 shows as "12.5万".
        mLeftPriceText.setText(mPreciseValuationModel.getPurchasePrice() + "万");
        mMiddlePriceText.setText(mPreciseValuationModel.getRetailPrice() + "万");
        mRightPriceText.setText(mPreciseValuationModel.getWholesalePrice() + "万");


        llNewPriceView.setVisibility(GONE);
    }

    public void setNewPriceViewData(PreciseValuationModel model) {
        // A null model returns before touching visibility, so whichever panel was showing stays.
        if (model == null) return;
        llPriceView.setVisibility(GONE);

        llNewPriceView.setVisibility(VISIBLE);
        tvC2BPrice.setText(model.getC2BPrices() + "万");
        tvB2CPrice.setText(model.getB2CPrices() + "万");

    }
}
