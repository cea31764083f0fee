/*
 * Builds a car-style detail panel from one of three valuation models. A summary header shows the
 * name, guide price, image, new-car discount range and added configs. Below it, a recycler lists
 * configuration parameters grouped under sticky section titles. Each init method copies the
 * model's values into fields, flattens its config groups with initData, then calls initView, which
 * inflates the layout, binds the recycler and sticky layout, builds the section adapter from the
 * flattened list, adds the header and attaches everything to this view. initData must fill list
 * before initView creates the adapter, and the header reads the fields set beforehand. The
 * constructors only call super, so the view stays empty until an init method runs.
 */
package com.garlanix.secondcar.dealer.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.SimilarCarConfigModel;
import com.garlanix.secondcar.dealer.bean.valuation.CarStyleConfigModel;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.TestData;
import com.garlanix.secondcar.dealer.bean.valuation.TestSection;
import com.garlanix.secondcar.dealer.ui.adapter.CarStyleConfigSectionAdapter;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.lwkandroid.rcvadapter.bean.RcvSectionWrapper;
import com.lwkandroid.rcvadapter.ui.RcvStickyLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CarStyleConfigView extends LinearLayout {

    RecyclerView rcvSticky;
    RcvStickyLayout stickyLayout;
    /**
     * Flattened rows for the section adapter. Each config group adds one header wrapper followed
     * by one data wrapper per parameter.
     */
    private List<RcvSectionWrapper<TestSection,TestData>> list;
    private CarStyleConfigSectionAdapter carStyleConfigSectionAdapter;
    private TextView valuationSellCarInfoName;
    private TextView tvNewCarGuidePrice;
    private SimpleDraweeView simpleDraweeView;
    private TextView valuationSellCarInfo;
    /**
     * Bounds of the discount range. A value of 0.0 hides that bound, as decided in
     * initNewCarPreferentialPriceView.
     */
    private double mLowPrice ;
    private double mUpPrice ;
    private TextView tvNewCarDiscountLowPrice;
    private TextView tvNewCarDiscountUpPrice;
    private RelativeLayout rlNewCarPreferentialPrice;
    private TagFlowLayout flowlayoutAddConfig;
    private String mStyleFullName;
    private String mGuidePrice;
    private String imgUrl;
    private LinearLayout llAddConfig;
    /**
     * Reused across init calls and cleared first, so tags from an earlier model do not pile up.
     */
    private List<String> mAddConfigList = new ArrayList<>();
    private View viewLine;
    private FreeValuationModel freeValuationModel;
    private View viewLine1;
    private String carInfo;


    public CarStyleConfigView(Context context) {
        super(context);
    }

    public CarStyleConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overload also builds carInfo from registration date, formatted mileage with its unit
     * and city, joined by " | ". The other two overloads do not set carInfo, so the header shows
     * whatever carInfo held before, which is null on first use.
     */
    public void initCarStyleConfigData(FreeValuationModel freeValuationModel){
        this.freeValuationModel = freeValuationModel;
        mStyleFullName = this.freeValuationModel.getStyleFullName();
        mGuidePrice = this.freeValuationModel.getGuidePrice()+"";
        mLowPrice = this.freeValuationModel.getNewCarDiscountLowPrice();
        mUpPrice = this.freeValuationModel.getNewCarDiscountUpPrice();
        imgUrl = this.freeValuationModel.getImgUrl();
        carInfo = freeValuationModel.getRegDate() + " | " + NumberUtil.formatDoubleMileage(freeValuationModel.getMielage()+"") + "万公里 | " + freeValuationModel.getCityName();
        mAddConfigList.clear();
        if(freeValuationModel.getAddConfig() != null){
            mAddConfigList.addAll(freeValuationModel.getAddConfig());
        }
        initData(this.freeValuationModel.getCarStyleConfig());
        initView();
    }

    public void initCarStyleConfigData(PreciseValuationModel preciseValuationModel){
        mStyleFullName = preciseValuationModel.getStyleFullName();
        mGuidePrice = preciseValuationModel.getGuidePrice()+"";
        imgUrl = preciseValuationModel.getImgUrl();
        mLowPrice = Double.valueOf(preciseValuationModel.getNewCarDiscountLowPrice());
        mUpPrice = Double.valueOf(preciseValuationModel.getNewCarDiscountUpPrice());
        mAddConfigList.clear();
        if(preciseValuationModel.getAddConfig() != null){
            mAddConfigList.addAll(preciseValuationModel.getAddConfig());
        }
        initData(preciseValuationModel.getCarStyleConfig());
        initView();
    }

    /**
     * Follows the same steps as the PreciseValuationModel overload, but reads the discount bounds
     * from getDiscountLowPrice and getDiscountUpPrice.
     */
    public void initSimilarCarStyleConfigData(SimilarCarConfigModel similarCarConfigModel){
        mStyleFullName = similarCarConfigModel.getStyleFullName();
        mGuidePrice = similarCarConfigModel.getGuidePrice()+"";
        imgUrl = similarCarConfigModel.getImgUrl();
        mLowPrice = Double.valueOf(similarCarConfigModel.getDiscountLowPrice());
        mUpPrice = Double.valueOf(similarCarConfigModel.getDiscountUpPrice());
        mAddConfigList.clear();
        if(similarCarConfigModel.getAddConfig() != null){
            mAddConfigList.addAll(similarCarConfigModel.getAddConfig());
        }
        initData(similarCarConfigModel.getCarStyleConfig());
        initView();
    }

    /**
     * Rebuilds list from scratch on each call, and the group list must not be null. A group named
     * Engine with items (Displacement, unit L) and (Power, unit kW) yields header Engine, then
     * rows "DisplacementL" and "PowerkW" with their values. A name that already contains its unit
     * is kept as is, so "Displacement(L)" does not become "Displacement(L)L".
     */
    private void initData(List<CarStyleConfigModel> carConfigSectionModelList) {
        // 注意使用RcvSectionWrapper作为子项的包装器
        list = new ArrayList<>();
        int carConfigListSection = carConfigSectionModelList.size();
        for(int i = 0;i<carConfigListSection;i++){
            TestSection sectionSimple = new TestSection();
            sectionSimple.setSection(carConfigSectionModelList.get(i).getChineseName());
            // true marks a section header that carries only the section object. The data wrappers
            // below pass false and carry only the data.
            RcvSectionWrapper<TestSection,TestData> wrapperSimple = new RcvSectionWrapper<>(true, sectionSimple, null);
            list.add(wrapperSimple);
            for(int j = 0;j<carConfigSectionModelList.get(i).getList().size();j++){
                TestData data = new TestData();

                if (carConfigSectionModelList.get(i).getList().get(j).getName().contains(carConfigSectionModelList.get(i).getList().get(j).getUnit())) {
                    data.setContent(carConfigSectionModelList.get(i).getList().get(j).getName());
                } else {
                    data.setContent(carConfigSectionModelList.get(i).getList().get(j).getName() + carConfigSectionModelList.get(i).getList().get(j).getUnit());
                }
                data.setValue(carConfigSectionModelList.get(i).getList().get(j).getValue());
                RcvSectionWrapper<TestSection,TestData> wrapperData = new RcvSectionWrapper<>(false,null ,data );
                list.add(wrapperData);
            }
        }
    }

    /**
     * Inflates without a parent and attaches rootView as the last step. ButterKnife.bind fills
     * rcvSticky and stickyLayout from rootView, which is why it runs before either is used.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_car_style_config_layout, null);
        ButterKnife.bind(this, rootView);
        rcvSticky.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before initHeaderView, which adds the header to it.
        carStyleConfigSectionAdapter = new CarStyleConfigSectionAdapter(getContext(), list);
        initHeaderView();
        rcvSticky.setAdapter(carStyleConfigSectionAdapter);
        stickyLayout.attachToRecyclerView(rcvSticky);
        addView(rootView);

    }


    /**
     * Requires the view's context to be an Activity, because the header is inflated through the
     * Activity's inflater; any other context makes the cast throw ClassCastException. Child views
     * are looked up on the header itself. The header is added to the adapter before its texts are
     * set, and this works because the same View objects are filled in afterwards.
     */
    private void initHeaderView() {
        View headerView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.view_car_style_config_header_layout, (ViewGroup) findViewById(R.id.rl_car_style_content), false);
        viewLine1 = headerView.findViewById(R.id.view_line1);
        tvNewCarDiscountLowPrice = (TextView) headerView.findViewById(R.id.tv_new_car_discount_low_price);
        tvNewCarDiscountUpPrice = (TextView) headerView.findViewById(R.id.tv_new_car_discount_up_price);
        rlNewCarPreferentialPrice = (RelativeLayout) headerView.findViewById(R.id.rl_new_car_preferential_price);
        flowlayoutAddConfig = (TagFlowLayout) headerView.findViewById(R.id.flowlayout_add_config);
        valuationSellCarInfoName = (TextView) headerView.findViewById(R.id.valuation_sell_carInfo_name);
        tvNewCarGuidePrice = (TextView) headerView.findViewById(R.id.tv_new_car_guide_price);
        simpleDraweeView = (SimpleDraweeView) headerView.findViewById(R.id.valuation_sell_carInfo_imageView);
        valuationSellCarInfo = (TextView) headerView.findViewById(R.id.valuation_sell_carInfo);
        llAddConfig = (LinearLayout) headerView.findViewById(R.id.ll_add_config);
        viewLine = headerView.findViewById(R.id.view_line);
        carStyleConfigSectionAdapter.addHeaderView(headerView);

        initNewCarPreferentialPriceView();
        //追加配置
        initAddConfig();
        valuationSellCarInfoName.setText(mStyleFullName);
        // The guide price was turned into a String when it was copied, so NumberUtil.formatNumber
        // receives text and its result gets the 万 suffix.
        tvNewCarGuidePrice.setText(NumberUtil.formatNumber(mGuidePrice) + "万");
        simpleDraweeView.setImageURI(imgUrl);
        valuationSellCarInfo.setText(carInfo);

    }




    //追加 配置
    private void initAddConfig() {
        // Hides the whole added-config row when there are no tags. Otherwise each tag string
        // becomes its own inflated TextView in the flow layout.
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        if(mAddConfigList == null||mAddConfigList.size() < 1){
            llAddConfig.setVisibility(GONE);
        }else {
            flowlayoutAddConfig.setAdapter(new TagAdapter<String>(mAddConfigList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with the flow layout as parent but not attached, so its layout
                    // params suit the flow layout while TagFlowLayout adds the view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.view_flow_text_layout, flowlayoutAddConfig, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    /**
     * Chooses how to show the discount range from which bounds are zero. Low 0 and up 18.5 shows
     * only "18.5万", and low 12.0 with up 0 shows only "12.0万". Both 0 hides the row and its
     * divider. Equal non-zero bounds such as 15.0 and 15.0 show one "15.0万". Otherwise low 12.0
     * and up 18.5 show "12.0" and "-18.5万", which read as a range. Values print with Java's double
     * formatting, so whole numbers keep their ".0".
     */
    private void initNewCarPreferentialPriceView() {
        if(TextUtils.isEmpty("" + mLowPrice)||TextUtils.isEmpty("" + mUpPrice)){
            rlNewCarPreferentialPrice.setVisibility(GONE);
            viewLine1.setVisibility(View.GONE);
        }else {
            if(0.0 == mLowPrice && 0.0!=mUpPrice ){
                tvNewCarDiscountLowPrice.setVisibility(View.GONE);
                tvNewCarDiscountUpPrice.setText(mUpPrice+"万");
            }else if(0.0 != mLowPrice && 0.0==mUpPrice){
                tvNewCarDiscountLowPrice.setText(mLowPrice+"万");
                tvNewCarDiscountUpPrice.setVisibility(View.GONE);
            }else if(0.0 == mLowPrice && 0.0==mUpPrice){
                rlNewCarPreferentialPrice.setVisibility(GONE);
                viewLine1.setVisibility(GONE);
            }else if(0.0 != mLowPrice && 0.0!=mUpPrice){
                if(mLowPrice == mUpPrice){
                    tvNewCarDiscountLowPrice.setText(mLowPrice+"万");
                    tvNewCarDiscountUpPrice.setVisibility(View.GONE);
                }else {
                    tvNewCarDiscountLowPrice.setText(mLowPrice+"");
                    tvNewCarDiscountUpPrice.setText("-"+mUpPrice+"万");
                }
            }
        }
    }


}
