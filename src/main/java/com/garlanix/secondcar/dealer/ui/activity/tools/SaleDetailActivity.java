/*
 * Shows the on-sale listings for one model in one city, grouped by car style. The StockDetailBean
 * passed in the intent fills the header texts and is handed to SaleDetailPresenter. The presenter
 * reports back through onSuccess with a list of SaleDetailBean. Each entry becomes a card whose
 * inner rows, one per StockBean, are inflated by hand, and the back button closes the screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleDetailBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.presenter.SaleDetailPresenter;
import com.garlanix.secondcar.dealer.utils.DateTimeUtils;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SaleDetailActivity extends BaseMVPActivity<IListView<SaleDetailBean>, SaleDetailPresenter<SaleDetailBean>>
        implements IListView<SaleDetailBean>, View.OnClickListener {

    TextView tvTitle;
    TextView tvBrand;
    TextView tvStyleSaleInfo;
    TextView tvSaleInfo;
    RecyclerView rvSaleInfo;
    private CommonAdapter<SaleDetailBean> adapter;
    private List<SaleDetailBean> saleDetails;
    private StockDetailBean stockDetailBean;

    @Override
    public SaleDetailPresenter createPresenter() {
        return new SaleDetailPresenter<>(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_detail;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("在售");
        // Read before any text is set, because every header line below and the presenter request
        // depend on this extra.
        stockDetailBean = (StockDetailBean) getIntent().getSerializableExtra("data");
        tvBrand.setText(String.format("%s %s 在售库存量", stockDetailBean.cityName, stockDetailBean.modelName));
        // Builds the displacement and gearbox text followed by the registration year.
        // TextViewDividerHelper then turns this text into the spannable that is shown.
        String format = String.format("%s%s  |  %s上牌", stockDetailBean.displacement, stockDetailBean.gearBox, stockDetailBean.buyCarYear);
        tvStyleSaleInfo.setText(new TextViewDividerHelper(this).getSpannableString(format));
        tvSaleInfo.setText(StringUtil.getFormatSaleInfo(this, stockDetailBean.onSale, stockDetailBean.stock));

        // Starts the request. Results arrive in onSuccess, which attaches the adapter, so the list
        // stays empty until then.
        mPresenter.getSaleDetailInfo(stockDetailBean);

        rvSaleInfo.setLayoutManager(new LinearLayoutManager(this));
        rvSaleInfo.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onSuccess(List<SaleDetailBean> data) {
        // A null result shows a toast and leaves the list without an adapter, so nothing is
        // listed.
        if (data == null) {
            ToastUtil.show(this, "未查到数据");
            return;
        }
        this.saleDetails = data;

        // A new adapter is built on each successful result, replacing any earlier one.
        adapter = new CommonAdapter<SaleDetailBean>(this, R.layout.item_sale_detail, saleDetails) {

            // Sets a text view inside an inflated row, showing "--" for a null or empty value.
            private void setText(View view, int id, String msg) {
                TextView tvSaleSource = view.findViewById(id);
                tvSaleSource.setText(TextUtils.isEmpty(msg) ? "--" : msg);
            }

            @Override
            protected void convert(ViewHolder holder, SaleDetailBean saleDetailBean, int position) {
                holder.setText(R.id.tvStyleInfo, String.format("%s", saleDetailBean.styleName));

                LinearLayout llContent = (LinearLayout) holder.getView(R.id.llContent);
                // Holders are reused, so rows added for an earlier item are removed first; without
                // this, rows of different styles would pile up in one card.
                llContent.removeAllViews();
                for (StockBean stockBean : saleDetailBean.list) {
                    // Inflated with attachToRoot false so the row can be added and then filled.
                    // The divider below uses the attaching form, so every stock row, the last one
                    // included, is followed by a divider.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_sale_detail_content, llContent, false);
                    llContent.addView(view);

                    setText(view, R.id.tvSaleSource, stockBean.sourceWeb);
                    // The month text always ends with the month suffix, so this field never falls
                    // back to "--".
                    setText(view, R.id.tvLicenseDate, DateTimeUtils.getMonth(stockBean.buyCarDate) + "月");
                    setText(view, R.id.tvMileage, NumberUtil.formatMileage(stockBean.mileage));
                    int intervalDays = DateTimeUtils.getIntervalDays(stockBean.publishDate);
                    // A negative interval becomes an empty string, which setText shows as "--"; 0
                    // or more is shown as the number itself.
                    setText(view, R.id.tvSaleDays, intervalDays >= 0 ? String.valueOf(intervalDays) : "");
                    setText(view, R.id.tvSalePrice, stockBean.listingPrice);
                    LayoutInflater.from(mContext).inflate(R.layout.divider_view, llContent);
                }
            }
        };
        rvSaleInfo.setAdapter(adapter);
    }

    /**
     * Back button handler, wired by SaleDetailActivity_ViewBinding.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
