/*
 * Lists dealer quotes for a new car and lets the user phone a dealer. initAfterOnCreate reads a
 * CarOfferListBean and up to three valuation models from the Intent, copies the offers into a new
 * list, finds its views, and calls initData, which fills the car header and attaches
 * MyOfferAdapter. Tapping a row's phone view stores that row's numbers in titleArraydialogItem and
 * opens an ActionSheet. The chosen index comes back through onOtherButtonClick, which starts a
 * dial intent, so titleArraydialogItem is the state the adapter and the sheet callback share.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.CarOfferList;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;

import java.util.ArrayList;
import java.util.List;

public class NewCarOfferActivity extends BaseActivity implements ActionSheet.ActionSheetListener, View.OnClickListener {

    private RecyclerView rv_offer;

    private SimpleDraweeView valuation_newcar_offer_imageView;
    private TextView valuation_newcar_offer_name;
    private TextView tv_valuation_newcar_offer_guide_price;

    //返回
    private TextView view_title_return_textView;
    //三个点
    private TextView view_title_right_textView;
    //新车报价
    private TextView view_title_textView;
    //新车报价model
    private List<CarOfferList> newCarOfferBean;
    private Intent intent;
    private CarOfferListBean carOfferList;

    private FreeValuationModel freeValuationModel;
    private PreciseValuationModel mPreciseValuationModel;
    private QuickValuationModel mQuickValuationModel;
    private LinearLayoutManager mLayoutManager;
    private MyOfferAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_car_offer;
    }

    @Override
    public void initAfterOnCreate() {
        // Unlike the valuation models, this extra must be present and carry a list, or the copy
        // loop below throws.
        carOfferList = (CarOfferListBean) getIntent().getSerializableExtra("carOfferList");
        // Any of the valuation models may be absent. If none is present, the header fields keep
        // their layout defaults.
        freeValuationModel = (FreeValuationModel) getIntent().getSerializableExtra("freeValuationModel");
        mPreciseValuationModel = (PreciseValuationModel) getIntent().getSerializableExtra("preciseValuationModel");
        mQuickValuationModel = (QuickValuationModel) getIntent().getSerializableExtra("quickValuationModel");
        // A shallow copy: the list is new, but it holds the same offer objects.
        List<CarOfferList> newOfferList = new ArrayList<CarOfferList>();
        for (int i = 0; i < carOfferList.getList().size(); i++) {
            newOfferList.add(carOfferList.getList().get(i));
        }

        valuation_newcar_offer_imageView = (SimpleDraweeView)findViewById(R.id.valuation_newcar_offer_imageView);
        valuation_newcar_offer_name = (TextView)findViewById(R.id.valuation_newcar_offer_name);
        tv_valuation_newcar_offer_guide_price = (TextView)findViewById(R.id.tv_valuation_newcar_offer_guide_price);

        view_title_return_textView = (TextView) findViewById(R.id.view_title_return_textView);
        view_title_right_textView = (TextView) findViewById(R.id.view_title_right_textView);
        view_title_textView = (TextView) findViewById(R.id.view_title_textView);
        rv_offer = (RecyclerView) findViewById(R.id.rv_offer);

        // The right-hand title action is hidden on this screen.
        view_title_right_textView.setVisibility(View.GONE);
        view_title_return_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData(newOfferList);

    }

    /**
     * Empty; the return button has its own listener set in initAfterOnCreate.
     */
    @Override
    public void onClick(View view) {

    }

    private void initData(List<CarOfferList> newOfferList) {
        // The models are applied in the order free, quick, precise, so when several are present
        // the later one overwrites the header. For example, if quick and precise are both present,
        // the precise car is shown.
        if (freeValuationModel != null) {
            valuation_newcar_offer_imageView.setImageURI(freeValuationModel.getImgUrl());
            valuation_newcar_offer_name.setText(freeValuationModel.getStyleFullName());
            // Appends a unit suffix to the guide price exactly as the model returns it.
            tv_valuation_newcar_offer_guide_price.setText(freeValuationModel.getGuidePrice() +"万");
        }
        if (mQuickValuationModel != null) {
            valuation_newcar_offer_imageView.setImageURI(mQuickValuationModel.getImgUrl());
            valuation_newcar_offer_name.setText(mQuickValuationModel.getStyleFullName());
            tv_valuation_newcar_offer_guide_price.setText(mQuickValuationModel.getGuidePrice() +"万");
        }

        if (mPreciseValuationModel != null) {
            valuation_newcar_offer_imageView.setImageURI(mPreciseValuationModel.getImgUrl());
            valuation_newcar_offer_name.setText(mPreciseValuationModel.getStyleFullName());
            tv_valuation_newcar_offer_guide_price.setText(mPreciseValuationModel.getGuidePrice() +"万");
        }

        //set title
        view_title_textView.setText("新车报价");

        mLayoutManager = new LinearLayoutManager(this);
        rv_offer.setLayoutManager(mLayoutManager);
        mAdapter = new MyOfferAdapter(newOfferList);
        rv_offer.setAdapter(mAdapter);

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * index is a position among the other-button titles, which are exactly titleArraydialogItem,
     * so it selects from the same array. ACTION_DIAL only opens the dialer with the number filled
     * in, and the intent is started only when some activity can handle it.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + titleArraydialogItem[index]));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Numbers of the row whose phone view was tapped last; set just before the sheet opens and
     * read when a number is chosen.
     */
    public String[] titleArraydialogItem;

    public class MyOfferAdapter extends RecyclerView.Adapter<MyOfferAdapter.ViewHolder> {

        /**
         * The other fields are scratch values that each onBindViewHolder call overwrites, so they
         * reflect only the last row bound.
         */
        private final List<CarOfferList> newCarOfferList;
        private String itemPrice;
        private String Tel;
        private String TelNew;
        private String[] titleArray;
        private String sTel;
        private String TelOld;
        private String Tel1;
        private String Tel2;

        public MyOfferAdapter(List<CarOfferList> newCarOfferList) {
            this.newCarOfferList = newCarOfferList;
        }

        @Override
        public MyOfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_offer_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyOfferAdapter.ViewHolder holder, final int position) {
            holder.tv_company.setText(newCarOfferList.get(position).getFulleName());
            holder.tv_address.setText(newCarOfferList.get(position).getAddress());
            // The price is turned into text. A price whose text is "0" leaves the price view
            // blank, and any other value gets the unit suffix.
            itemPrice = "" + newCarOfferList.get(position).getPrice();
            if (itemPrice.isEmpty() || itemPrice.equals(null) || itemPrice.equals("0")) {
                holder.tv_sell_price.setText("");
            } else {
                holder.tv_sell_price.setText(itemPrice + "万");
            }

            Tel = newCarOfferList.get(position).getTels();
            // Full-width commas (U+FF0C) become ASCII commas before the split, so both separators
            // work; for example "111，222,333" yields three numbers.
            TelNew = Tel.replace('\uFF0C', ',');
            titleArray = TelNew.split(",");
            StringBuilder builder = new StringBuilder();
            // Joins the parts with commas and cuts off the trailing one, so ["111","222"] builds
            // "111,222," and sTel becomes "111,222". split always returns at least one element, so
            // sTel is set on every bind.
            for (int i = 0; i < titleArray.length; i++) {
                builder.append(titleArray[i] + ",");
                sTel = builder.substring(0, builder.length() - 1);
                sTel.toString();
            }
            holder.tv_tel.setText(sTel);
            // Tapping the phone view opens an action sheet of numbers. The choice comes back
            // through onOtherButtonClick.
            // The sheet lists this row's numbers, the array onOtherButtonClick dials from.
            final String[] rowTels = titleArray;
            // rowTels is captured for each bind, because titleArray is an adapter field that every
            // later bind overwrites.
            holder.tv_dianhua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleArraydialogItem = rowTels;
                    ActionSheet.createBuilder(NewCarOfferActivity.this, getSupportFragmentManager())
                            .setTag("请选择电话号码")
                            .setOtherButtonTitles(titleArraydialogItem)
                            .setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(NewCarOfferActivity.this)
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return newCarOfferList.size();
        }

        /**
         * Holds the row's five TextViews, which are looked up once when the view is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_company;
            private final TextView tv_sell_price;
            private final TextView tv_address;
            private final TextView tv_tel;
            private final TextView tv_dianhua;

            public ViewHolder(View view) {
                super(view);
                tv_company = (TextView) view.findViewById(R.id.tv_company);
                tv_sell_price = (TextView) view.findViewById(R.id.tv_sell_price);
                tv_address = (TextView) view.findViewById(R.id.tv_address);
                tv_tel = (TextView) view.findViewById(R.id.tv_tel);
                tv_dianhua = (TextView) view.findViewById(R.id.tv_dianhua);
            }
        }
    }
}
