/*
 * Builds a read-only history valuation report for one car from a HistoryValuationModel and a few
 * strings passed in the fragment arguments. initAfterOnCreate reads the signed-in user's auth
 * status and customer type, then initView fills each report section in a fixed order: new-car
 * discount, accident check, market prices, structure summary, mileage analysis and maintenance
 * records. Two RecyclerView adapters render the mileage and maintenance lists. The insurance and
 * urgent buy/sell buttons branch on customer type, login state and auth status. For type-1
 * customers the insurance branch asks the presenter for a permission check, whose answer comes
 * back through isHavePerm.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.MaintenanceRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.MileageRecordBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.presenter.HistoryValuationDetailsPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHistoryValuationDetailsView;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.HaveQuestionDialogView;
import com.garlanix.secondcar.dealer.widget.ValuationBaseInfoView;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryValuationReportFragment extends BaseMVPFragment<IHistoryValuationDetailsView,
        HistoryValuationDetailsPresenter> implements IHistoryValuationDetailsView {
    /**
     * The view fields in this class are bound by ButterKnife in onCreateView and must be bound
     * before initView runs, because every init method writes to them directly.
     */
    ValuationBaseInfoView valuationBaseInfoView;
    private Unbinder unbinder;
    TextView maxInsuranceAmount;
    RelativeLayout rlMaxInsuranceAmount;
    TextView maxMaintenanceAmount;
    RelativeLayout rlMaxMaintenanceAmount;
    RelativeLayout rlTotalMaintenanceAmount;
    TextView totalMaintenanceAmount;
    TextView tvSearchInsurance;
    TextView tvUrgentSale;
    /**
     * Report data taken from the "historyValuationModel" argument; every section and both action
     * buttons read from it.
     */
    private HistoryValuationModel historyValuationModel;
    TextView viewCarColorTextLabel;
    /**
     * Adapter for the maintenance list, created only when the model has at least one maintenance
     * record.
     */
    private MaintenanceRecordAdapter maintainAdapter;
    ImageView ivAccidentVehicleResult;
    TextView tvAccidentVehicleResult;
    TextView tvVin;
    TextView tvAccidentCarAge;
    TextView line1;
    TextView tvAccidentCarMileage;
    TextView line2;
    TextView tvAccidentCarMonthMileage;
    LinearLayout llAccidentVertival;
    LinearLayout llPurchancePrice;
    LinearLayout rlNewCarPreferentialPrice;
    TextView tvNewCarDiscountLowPrice;
    TextView tvNewCarDiscountUpPrice;
    TextView tvAccidentTiaobiao;
    TextView tvAccidentResult;
    /**
     * VIN from the arguments; shown in the accident section and passed on to the insurance and
     * sell screens.
     */
    private String vin;
    RelativeLayout rlFireBack;
    RelativeLayout rlMaintainBack;
    RelativeLayout rlStructureBack;
    /**
     * Accident flag from the model: 0 shows the normal-history state and the price block, 1 shows
     * the accident warning and hides the price block.
     */
    private String accidentCarFlag;
    //是否认证状态
    private int authStatus;
    TextView tvStructureNoneQuestion;
    TextView tvStructureHaveQuestion;
    TextView tvFireNoneQuestion;
    TextView tvFireHaveQuestion;
    TextView tvMaintainNoneQuestion;
    TextView tvMaintainHaveQuestion;
    TextView tvLossAny;

    /**
     * Mileage flag from the model: 0 marks mileage as normal, 1 as abnormal; also consulted in the
     * accident section.
     */
    private String mileageFlag;
    LinearLayout llMileage;
    RecyclerView rvMileage;
    private MileageAnilysisAdapter mAdapter;
    /**
     * Never assigned here; initMileageAnilysis uses a local list of the same name instead.
     */
    private List<MileageRecordBean> mileageRecord;
    private String purchasePrice, wholesalePrice, retailPrice;
    TextView txtBuyCarPurchasePrice;
    TextView txtBuyCarRetailPrice;
    TextView txtDealerWholeCarPrice;
    TextView tvMileageException;
    TextView tvMileageFlag;
    /**
     * Maintenance records whose recordType is 2, collected by initMaintenanceRecord and shown by
     * the component problem dialog.
     */
    private ArrayList<MaintenanceRecordBean> carComponentExceList;
    /**
     * Maintenance records whose recordType is 3, collected by initMaintenanceRecord and shown by
     * the structure problem dialog.
     */
    private ArrayList<MaintenanceRecordBean> constructExceList;
    private String recordType, constructFlag, fireFlag, waterFlag, carComponentRecordsFlag, monthMileage;
    LinearLayout llMaintain;
    RecyclerView rvMaintain;
    private String carStyle, carMileage, carLicenceDate, carPlaceCity;
    TextView tvFireRecommend, tvStructureRecommend, tvMaintainRecommend;
    private String lowPrice, upPrice, baseInfo = "";
    TextView tvNewCar;
    View viewLine;
    View view1;
    //模式 0:买车；1：卖车
    private int flag = 0;
    /**
     * Customer type of the signed-in user; type 1 takes the permission-check path for insurance
     * and gets a no-service toast for urgent buy or sell.
     */
    private int userType;

    @Override
    protected HistoryValuationDetailsPresenter createPresenter() {
        // Passing a WeakReference means the presenter does not keep the fragment reachable on its
        // own.
        return new HistoryValuationDetailsPresenter(new WeakReference<>(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_valuation_report;
    }

    @Override
    protected void initAfterOnCreate() {
        // Without user info, authStatus and userType keep their default of 0.
        UserInfo user = DealerApp.getUserInfo();
        if (user != null) {
            authStatus = user.getAuthStatus();
            userType = user.getCustomerType();
        }
        Bundle bundle = getArguments();
        // All sections are filled only when arguments exist, so a fragment created without a
        // bundle shows the layout's default content.
        if (bundle != null) {
            historyValuationModel = (HistoryValuationModel) bundle.getSerializable("historyValuationModel");
            vin = bundle.getString("vin");
            carStyle = bundle.getString("carStyle");
            carMileage = bundle.getString("carMileage");
            carLicenceDate = bundle.getString("carLicenceDate");
            carPlaceCity = bundle.getString("carPlaceCity");
            initView();
        }
    }

    private void initView() {
        // The order below is relevant: initStructureAnaly installs click listeners that read
        // constructExceList and carComponentExceList at click time, and initMaintenanceRecord
        // fills those lists afterwards.
        valuationBaseInfoView.setValuationBuyCarBaseInfoData(historyValuationModel);
        initNewCarPreferentialPriceView();
        //初始化事故排查
        initAccidentVertival();
        //初始化 市场售价数据
        iniPurchasePrice();
        //初始化结构摘要分析
        initStructureAnaly();
        //初始化里程分析
        initMileageAnilysis();
        //初始化保养记录
        initMaintenanceRecord();
    }

    //初始化结构摘要分析
    private void initStructureAnaly() {
        // The red/blue badge is red when any of the four flags is 1. For example, construct "0",
        // fire "0", water "1" and component "0" give 异常 in red, and the fire/water row switches to
        // its problem text with a grey background.
        if (!EmptyUtils.isEmpty(historyValuationModel)) {
            constructFlag = historyValuationModel.getConstructFlag();
            fireFlag = historyValuationModel.getFireFlag();
            waterFlag = historyValuationModel.getWaterFlag();
            carComponentRecordsFlag = historyValuationModel.getCarComponentRecordsFlag();
            // Only constructFlag is checked for emptiness; the other three flags are parsed
            // directly, so they must hold integer text whenever constructFlag is non-empty, or
            // Integer.parseInt throws.
            if (!TextUtils.isEmpty(constructFlag)) {
                if (Integer.parseInt(constructFlag) == 1 || Integer.parseInt(fireFlag) == 1 || Integer.parseInt(waterFlag) == 1 || Integer.parseInt(carComponentRecordsFlag) == 1) {
                    tvLossAny.setText("异常");
                    tvLossAny.setTextColor(getResources().getColor(R.color.red));
                    tvLossAny.setBackgroundResource(R.drawable.sel_stroke_red_radius);
                } else {
                    tvLossAny.setText("正常");
                    tvLossAny.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvLossAny.setBackgroundResource(R.drawable.sel_stroke_blue_radius);
                }
                // Each row has a 0 branch and a 1 branch. Any other value leaves that row's
                // visibility as the layout set it.
                if (Integer.parseInt(carComponentRecordsFlag) == 0) {
                    tvMaintainNoneQuestion.setVisibility(View.VISIBLE);
                    tvMaintainHaveQuestion.setVisibility(View.GONE);
                }
                if (Integer.parseInt(carComponentRecordsFlag) == 1) {
                    tvMaintainNoneQuestion.setVisibility(View.GONE);
                    tvMaintainHaveQuestion.setVisibility(View.VISIBLE);
                    rlMaintainBack.setBackgroundColor(getResources().getColor(R.color.bg_grey14));
                }
                // Fire and water share one row: a 1 in either flag marks it as a problem, and only
                // 0 in both marks it as clean.
                if (Integer.parseInt(fireFlag) == 1 || Integer.parseInt(waterFlag) == 1) {
                    tvFireNoneQuestion.setVisibility(View.GONE);
                    tvFireHaveQuestion.setVisibility(View.VISIBLE);
                    rlFireBack.setBackgroundColor(getResources().getColor(R.color.bg_grey14));
                }
                if (Integer.parseInt(fireFlag) == 0 && Integer.parseInt(waterFlag) == 0) {
                    tvFireNoneQuestion.setVisibility(View.VISIBLE);
                    tvFireHaveQuestion.setVisibility(View.GONE);
                }
                if (Integer.parseInt(constructFlag) == 0) {
                    tvStructureNoneQuestion.setVisibility(View.VISIBLE);
                    tvStructureHaveQuestion.setVisibility(View.GONE);
                }
                if (Integer.parseInt(constructFlag) == 1) {
                    tvStructureNoneQuestion.setVisibility(View.GONE);
                    tvStructureHaveQuestion.setVisibility(View.VISIBLE);
                    rlStructureBack.setBackgroundColor(getResources().getColor(R.color.bg_grey14));
                }
            }

            // The listeners are installed even when constructFlag is empty. The dialog receives
            // whatever list the field holds at click time.
            tvStructureHaveQuestion.setOnClickListener(new View.OnClickListener() {
                public HaveQuestionDialogView haveQuestionDialogView;

                @Override
                public void onClick(View v) {
                    // A new dialog view is built on every click, so it always reflects the current
                    // list.
                    haveQuestionDialogView = new HaveQuestionDialogView(getActivity(), constructExceList);
                    ShowDialogTool.showSelfViewDialog(getActivity(), haveQuestionDialogView, false, null);
                }
            });
            tvMaintainHaveQuestion.setOnClickListener(new View.OnClickListener() {
                public HaveQuestionDialogView haveQuestionDialogView;

                @Override
                public void onClick(View v) {
                    haveQuestionDialogView = new HaveQuestionDialogView(getActivity(), carComponentExceList);
                    ShowDialogTool.showSelfViewDialog(getActivity(), haveQuestionDialogView, false, null);
                }
            });
        }


    }

    //初始化保养记录
    private void initMaintenanceRecord() {
        if (!EmptyUtils.isEmpty(historyValuationModel)) {
            List<MaintenanceRecordBean> maintenanceRecord = historyValuationModel.getMaintenanceRecord();
            // Both problem lists are recreated on every call, even when there are no records, so
            // the dialogs then receive empty lists rather than null.
            carComponentExceList = new ArrayList<>();
            constructExceList = new ArrayList<>();
            // An empty or missing record list hides the whole maintenance section.
            if (!EmptyUtils.isEmpty(maintenanceRecord) && maintenanceRecord.size() != 0) {
                llMaintain.setVisibility(View.VISIBLE);
                //获取构件异常数据
                for (int i = 0; i < maintenanceRecord.size(); i++) {
                    recordType = maintenanceRecord.get(i).getRecordType();
                    // Records with an empty recordType, or any type other than 2 or 3 (such as 1),
                    // go into neither problem list. They still appear in the adapter, which gets
                    // the full list.
                    if (!TextUtils.isEmpty(recordType)) {
                        if (Integer.parseInt(recordType) == 2) {
                            carComponentExceList.add(maintenanceRecord.get(i));
                        }
                        if (Integer.parseInt(recordType) == 3) {
                            constructExceList.add(maintenanceRecord.get(i));
                        }
                    }

                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                rvMaintain.setLayoutManager(layoutManager);
                // Turning off nested scrolling keeps this list from taking part in nested
                // scrolling with its parent.
                rvMaintain.setNestedScrollingEnabled(false);
                maintainAdapter = new MaintenanceRecordAdapter(getContext(), maintenanceRecord);
                rvMaintain.setAdapter(maintainAdapter);
            } else {
                llMaintain.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Renders one maintenance record per row. It is static, so it only uses the context and list
     * it is given, not the fragment's fields.
     */
    public static class MaintenanceRecordAdapter
            extends RecyclerView.Adapter<MaintenanceRecordAdapter.ViewHolder>
            implements View.OnClickListener {
        private final Context context;
        private final List<MaintenanceRecordBean> maintenanceRecordList;
        /**
         * Optional listener; onClick does nothing while it is unset.
         */
        private OnRecyclerViewItemClickListener mOnItemClickListener;
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
            this.mOnItemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if(mOnItemClickListener !=null){
                // The tag is the adapter position stored by onBindViewHolder, so the cast to int
                // only works on views bound there.
                pos = (int) v.getTag();
                mOnItemClickListener.onItemClick(v, pos);
            }
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            private final TextView tvMaintenanceInfo, tvServiceType, tvNotify, tvNotify1,
                    tvMaintenanceMileage, tvMaintenanceContent, tvMaintenanceMaterial, tvMaintenanceRemark;
            private final LinearLayout llMaintenanceRemark, llMaintenanceContent, llMaintenanceMaterial;
            public ViewHolder(View view){
                super(view);
                tvMaintenanceInfo = (TextView) view.findViewById(R.id.tvMaintenanceInfo);
                tvServiceType = (TextView) view.findViewById(R.id.tvServiceType);
                tvNotify = (TextView) view.findViewById(R.id.tvNotify);
                tvNotify1 = (TextView) view.findViewById(R.id.tvNotify1);
                tvMaintenanceMileage = (TextView) view.findViewById(R.id.tvMaintenanceMileage);
                tvMaintenanceContent = (TextView) view.findViewById(R.id.tvMaintenanceContent);
                tvMaintenanceMaterial = (TextView) view.findViewById(R.id.tvMaintenanceMaterial);
                tvMaintenanceRemark = (TextView) view.findViewById(R.id.tvMaintenanceRemark);
                llMaintenanceRemark = (LinearLayout) view.findViewById(R.id.llMaintenanceRemark);
                llMaintenanceContent = (LinearLayout) view.findViewById(R.id.llMaintenanceContent);
                llMaintenanceMaterial = (LinearLayout) view.findViewById(R.id.llMaintenanceMaterial);
            }
        }
        /**
         * These fields are reassigned on every bind and only carry values within a single
         * onBindViewHolder call.
         */
        private String recordType, type, dateTime, mileage, content, material, remark;
        private int pos;
        public MaintenanceRecordAdapter(Context context, List<MaintenanceRecordBean> maintenanceRecordList){
            this.context = context;
            this.maintenanceRecordList = maintenanceRecordList;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance_report_ftt_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // One adapter instance serves as the click listener for every row; the row is
            // identified through the view tag.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MaintenanceRecordAdapter.ViewHolder holder, int position) {
            recordType = maintenanceRecordList.get(position).getRecordType();
            // recordType is checked for emptiness before parsing, as in the filtering in
            // initMaintenanceRecord. Type 1 is styled green and types 2 and 3 orange.
            if(!TextUtils.isEmpty(recordType) && Integer.parseInt(recordType) == 1){
                holder.tvServiceType.setTextColor(context.getResources().getColor(R.color.light_green));
                holder.tvServiceType.setBackgroundResource(R.drawable.sel_stroke_green_radius2);
                holder.tvNotify.setVisibility(View.GONE);
            }
            // For type 2, tvNotify is shown and tvNotify1 hidden. For type 3, tvNotify is hidden
            // and tvNotify1 shown. The later checks override the unconditional VISIBLE set just
            // before them.
            if(!TextUtils.isEmpty(recordType) && (Integer.parseInt(recordType) == 2 || Integer.parseInt(recordType) == 3)){
                holder.tvServiceType.setTextColor(context.getResources().getColor(R.color.home_tip_left_color));
                holder.tvServiceType.setBackgroundResource(R.drawable.sel_stroke_orange_radius);
                holder.tvNotify.setVisibility(View.VISIBLE);
                if(Integer.parseInt(recordType) == 2){
                    holder.tvNotify.setVisibility(View.VISIBLE);
                }
                if(Integer.parseInt(recordType) != 2){
                    holder.tvNotify.setVisibility(View.GONE);
                }
                if(Integer.parseInt(recordType) == 3){
                    holder.tvNotify1.setVisibility(View.VISIBLE);
                }
                if(Integer.parseInt(recordType) != 3){
                    holder.tvNotify1.setVisibility(View.GONE);
                }
            }
            type = maintenanceRecordList.get(position).getType();
            if(!TextUtils.isEmpty(type)){
                holder.tvServiceType.setText(type);
            }
            dateTime = maintenanceRecordList.get(position).getDateTime();
            mileage = maintenanceRecordList.get(position).getMileage();
            // Both texts are written when either value is present. For example, dateTime "2019-05"
            // and mileage "3.5" give the info text "2019-05" and "里程数：3.5万".
            if(!TextUtils.isEmpty(dateTime) || !TextUtils.isEmpty(mileage)){
                holder.tvMaintenanceInfo.setText(dateTime);
                holder.tvMaintenanceMileage.setText("里程数："+mileage+"万");
            }
            content = maintenanceRecordList.get(position).getContent();
            if(!TextUtils.isEmpty(content)){
                holder.llMaintenanceContent.setVisibility(View.VISIBLE);
                // Content, material and remark are HTML text rendered through Html.fromHtml. Each
                // wrapper layout is hidden when its text is empty, so recycled rows do not keep an
                // old section visible.
                holder.tvMaintenanceContent.setText(Html.fromHtml(content));
            }else{
                holder.llMaintenanceContent.setVisibility(View.GONE);
            }
            material = maintenanceRecordList.get(position).getMaterial();
            if(!TextUtils.isEmpty(material)){
                holder.llMaintenanceMaterial.setVisibility(View.VISIBLE);
                holder.tvMaintenanceMaterial.setText(Html.fromHtml(material));
            }else{
                holder.llMaintenanceMaterial.setVisibility(View.GONE);
            }
            remark = maintenanceRecordList.get(position).getRemark();
            if(!TextUtils.isEmpty(remark)){
                holder.llMaintenanceRemark.setVisibility(View.VISIBLE);
                holder.tvMaintenanceRemark.setText(Html.fromHtml(remark));
            }else{
                holder.llMaintenanceRemark.setVisibility(View.GONE);
            }
            // Stores the position for onClick to read back.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // The list must be non-null; the fragment only creates this adapter after checking the
            // list is non-empty.
            return maintenanceRecordList.size();
        }

    }

    //初始化销售
    private void iniPurchasePrice() {
        // Unlike the other init methods, this one does not check the model for emptiness; initView
        // is only reached with a bundle, and the values are used directly.
        purchasePrice = historyValuationModel.getPurchasePrice();
        wholesalePrice = historyValuationModel.getWholesalePrice();
        retailPrice = historyValuationModel.getRetailPrice();
        // Prices are shown in units of 万 by appending the suffix, e.g. "12.5" becomes "12.5万".
        txtBuyCarPurchasePrice.setText(purchasePrice + "万");
        txtBuyCarRetailPrice.setText(retailPrice + "万");
        txtDealerWholeCarPrice.setText(wholesalePrice + "万");
        accidentCarFlag = historyValuationModel.getAccidentCarFlag();
        // accidentCarFlag must hold integer text here, or Integer.parseInt throws. Values other
        // than 0 or 1 leave the price block's visibility unchanged.
        if (Integer.parseInt(accidentCarFlag) == 0) {
            llPurchancePrice.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(accidentCarFlag) == 1) {
            llPurchancePrice.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

    }

    //初始化里程分析
    private void initMileageAnilysis() {
        if (!EmptyUtils.isEmpty(historyValuationModel)) {
            mileageFlag = historyValuationModel.getMileageFlag();
            // The section is shown only when the record list is non-empty; the flag badge is
            // styled only when mileageFlag is non-empty.
            if (!EmptyUtils.isEmpty(historyValuationModel.getMileageRecord()) && historyValuationModel.getMileageRecord().size() != 0) {
                llMileage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mileageFlag)) {
                    // 0 shows a blue 正常 badge and hides the exception note. 1 shows a red 异常 badge
                    // and the note. Other values keep the layout defaults.
                    if (Integer.parseInt(mileageFlag) == 0) {
                        tvMileageFlag.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvMileageFlag.setBackgroundResource(R.drawable.sel_stroke_blue_radius);
                        tvMileageFlag.setText("正常");
                        tvMileageException.setVisibility(View.GONE);
                    }
                    if (Integer.parseInt(mileageFlag) == 1) {
                        tvMileageFlag.setTextColor(getResources().getColor(R.color.red));
                        tvMileageFlag.setBackgroundResource(R.drawable.sel_stroke_red_radius);
                        tvMileageFlag.setText("异常");
                        tvMileageException.setVisibility(View.VISIBLE);
                    }
                }
                List<MileageRecordBean> mileageRecord = historyValuationModel.getMileageRecord();
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                rvMileage.setLayoutManager(mLayoutManager);
                rvMileage.setNestedScrollingEnabled(false);
                mAdapter = new MileageAnilysisAdapter(getContext(), mileageRecord);
                rvMileage.setAdapter(mAdapter);
            } else {
                llMileage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * RecyclerView 单击事件定义
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * 里程分析适配器
     */
    public class MileageAnilysisAdapter extends RecyclerView.Adapter<MileageAnilysisAdapter.ViewHolder>
            implements View.OnClickListener {

        private final Context context;
        private final List<MileageRecordBean> mileageRecordList;
        /**
         * Per-bind scratch values, overwritten for each row.
         */
        private String mileageType, anaMileage, analysisResult;
        private String intoStoreTime;
        private OnRecyclerViewItemClickListener mOnItemClickListener;
        private int pos;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * The fragment passes historyValuationModel.getMileageRecord() as the list, so
         * getItemCount and the rows read in onBindViewHolder come from the same list.
         */
        public MileageAnilysisAdapter(Context context, List<MileageRecordBean> mileageRecordList) {
            this.context = context;
            this.mileageRecordList = mileageRecordList;
        }

        @Override
        public MileageAnilysisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mileage_analysis, parent, false);
            ViewHolder holder = new ViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MileageAnilysisAdapter.ViewHolder holder, int position) {
            // Appending "" turns the mileage into text for display with the 公里 suffix.
            anaMileage = historyValuationModel.getMileageRecord().get(position).getMileage() + "";
            analysisResult = historyValuationModel.getMileageRecord().get(position).getAnalysis();
            intoStoreTime = historyValuationModel.getMileageRecord().get(position).getIntoStoreTime();
            mileageType = historyValuationModel.getMileageRecord().get(position).getMileageType();
            if (!TextUtils.isEmpty(mileageType)) {
                // Type 4 marks an exception row: the analysis text is hidden, the exception label
                // shown and the background greyed. Other types reset the background to
                // transparent, so a recycled row that was grey does not stay grey.
                if (Integer.parseInt(mileageType) == 4) {
                    holder.tvAnaliseResult.setVisibility(View.GONE);
                    holder.tvExceptionRecord.setVisibility(View.VISIBLE);
                    holder.backGround4.setBackgroundColor(getResources().getColor(R.color.bg_grey14));
                } else {
                    holder.tvAnaliseResult.setVisibility(View.VISIBLE);
                    holder.tvExceptionRecord.setVisibility(View.GONE);
                    holder.backGround4.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (!TextUtils.isEmpty(analysisResult)) {
                        holder.tvAnaliseResult.setText(analysisResult);
                    }
                }
            }
            if (!TextUtils.isEmpty(anaMileage)) {
                holder.tvMileage.setText(anaMileage + "公里");
            }
            if (!TextUtils.isEmpty(intoStoreTime)) {
                holder.tvDate.setText(intoStoreTime);
            }
            // Stores the position for onClick to read back.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mileageRecordList.size();
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // Reads back the position stored during binding; clicks are ignored while no
                // listener is set.
                pos = (int) view.getTag();
                mOnItemClickListener.onItemClick(view, pos);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvMileage;
            private final TextView tvDate;
            private final TextView tvExceptionRecord;
            private final TextView tvAnaliseResult;
            private final RelativeLayout backGround4;

            public ViewHolder(View itemView) {
                super(itemView);
                tvMileage = (TextView) itemView.findViewById(R.id.tvMileage);
                tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                tvExceptionRecord = (TextView) itemView.findViewById(R.id.tvExceptionRecord);
                tvAnaliseResult = (TextView) itemView.findViewById(R.id.tvAnaliseResult);
                backGround4 = (RelativeLayout) itemView.findViewById(R.id.backGround4);
            }
        }
    }

    /**
     * Fills the accident section: VIN, car age, total mileage and monthly mileage, then an
     * accident verdict chosen by accidentCarFlag.
     */
    private void initAccidentVertival() {
        if (!EmptyUtils.isEmpty(historyValuationModel)) {
            if (!EmptyUtils.isEmpty(vin)) {
                tvVin.setVisibility(View.VISIBLE);
                tvVin.setText("车架号：" + vin);
            } else {
                tvVin.setVisibility(View.GONE);
            }
            NumberFormat nf = NumberFormat.getInstance();
            // Strips ".00" so whole values display without decimals, e.g. "1500.00" becomes
            // "1500". Any other value, such as "1500.50", is shown unchanged.
            if (historyValuationModel.getMonthMileage() != null && historyValuationModel.getMonthMileage().contains(".00")) {
                monthMileage = historyValuationModel.getMonthMileage().replace(".00", "");
            } else {
                monthMileage = historyValuationModel.getMonthMileage();
            }
            // An empty value or a value of "0", "0.0" or "0.00" hides the age and its divider.
            // Otherwise the value is parsed as a double and formatted by the default-locale
            // NumberFormat, e.g. "3.50" is shown as 3.5 years.
            if (TextUtils.isEmpty(historyValuationModel.getCarYear())||historyValuationModel.getCarYear().equals("0") || historyValuationModel.getCarYear().equals("0.0")||historyValuationModel.getCarYear().equals("0.00")) {
                line1.setVisibility(View.GONE);
                tvAccidentCarAge.setVisibility(View.GONE);
            } else {
                tvAccidentCarAge.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                tvAccidentCarAge.setText("车龄：" + nf.format(Double.parseDouble(historyValuationModel.getCarYear())) + "年");
            }
            // Same zero test as car age; the value is shown in 万公里, e.g. "6.00" is shown as
            // "行驶：6万公里".
            if (TextUtils.isEmpty(historyValuationModel.getTotalMileage())||historyValuationModel.getTotalMileage().equals("0") || historyValuationModel.getTotalMileage().equals("0.0")|| historyValuationModel.getTotalMileage().equals("0.00")) {
                line2.setVisibility(View.GONE);
                tvAccidentCarMileage.setVisibility(View.GONE);
            } else {
                tvAccidentCarMileage.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvAccidentCarMileage.setText("行驶：" + nf.format(Double.parseDouble(historyValuationModel.getTotalMileage())) + "万公里");
            }
            // The zero test uses the raw model value, while the displayed text uses the version
            // with ".00" stripped.
            if (TextUtils.isEmpty(historyValuationModel.getMonthMileage()) || historyValuationModel.getMonthMileage().equals("0") || historyValuationModel.getMonthMileage().equals("0.0")||historyValuationModel.getMonthMileage().equals("0.00")) {
                tvAccidentCarMonthMileage.setVisibility(View.GONE);
            } else {
                tvAccidentCarMonthMileage.setVisibility(View.VISIBLE);
                tvAccidentCarMonthMileage.setText("月均行驶：" + monthMileage + "公里");
            }
            accidentCarFlag = historyValuationModel.getAccidentCarFlag();
            // Flag 0 shows the no-major-accident verdict with the normal image and hides both
            // warnings. Flag 1 shows the accident warning and image. Any other value hides the
            // whole section.
            if (Integer.parseInt(accidentCarFlag) == 0) {
                tvAccidentResult.setVisibility(View.VISIBLE);
                tvAccidentResult.setText("车史无大事故");
                ivAccidentVehicleResult.setImageResource(R.drawable.img_normal_vehicle);
                llAccidentVertival.setVisibility(View.VISIBLE);
                tvAccidentTiaobiao.setVisibility(View.GONE);
                tvAccidentVehicleResult.setVisibility(View.GONE);
            } else if (Integer.parseInt(accidentCarFlag) == 1) {
                tvAccidentResult.setVisibility(View.VISIBLE);
                tvAccidentVehicleResult.setVisibility(View.VISIBLE);
                tvAccidentVehicleResult.setText("检测该车可能为事故车，无法基于车辆历史定价");
                ivAccidentVehicleResult.setImageResource(R.drawable.img_accident_vehicle);
                llAccidentVertival.setVisibility(View.VISIBLE);
                mileageFlag = historyValuationModel.getMileageFlag();
                // Only within the accident branch: mileageFlag "1" adds the odometer-tampering
                // warning and "0" hides it. Here mileageFlag must be non-null, since equals is
                // called on it.
                if (mileageFlag.equals("0")) {
                    tvAccidentTiaobiao.setVisibility(View.GONE);
                } else if (mileageFlag.equals("1")) {
                    tvAccidentTiaobiao.setVisibility(View.VISIBLE);
                    tvAccidentTiaobiao.setText("检测该车存在调表可能，无法基于车辆历史定价");
                }
            } else {
                llAccidentVertival.setVisibility(View.GONE);
            }
        } else {
            llAccidentVertival.setVisibility(View.GONE);
        }

    }

    //初始化新车优惠价(如都为0 不显示)
    private void initNewCarPreferentialPriceView() {
        // The comparisons below are plain string tests against "0", so a value such as "0.0"
        // counts as non-zero.
        lowPrice = historyValuationModel.getNewCarDiscountLowPrice();
        upPrice = historyValuationModel.getNewCarDiscountUpPrice();
        // If either bound is empty, the row and its divider are hidden.
        if (TextUtils.isEmpty(lowPrice) || TextUtils.isEmpty(upPrice)) {
            rlNewCarPreferentialPrice.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            // Cases: low "0" with up "20" shows only "20万". Low "15" with up "0" shows only "15万".
            // Both "0" hide the row. Equal non-zero bounds such as "15"/"15" show "15万". Different
            // bounds such as "15"/"20" show "15" and "-20万", which read together as "15-20万".
            if ("0".equals(lowPrice) && !"0".equals(upPrice)) {
                tvNewCarDiscountLowPrice.setVisibility(View.GONE);
                tvNewCarDiscountUpPrice.setText(upPrice + "万");
            } else if (!"0".equals(lowPrice) && "0".equals(upPrice)) {
                tvNewCarDiscountLowPrice.setText(lowPrice + "万");
                tvNewCarDiscountUpPrice.setVisibility(View.GONE);
            } else if ("0".equals(lowPrice) && "0".equals(upPrice)) {
                rlNewCarPreferentialPrice.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else if (!"0".equals(lowPrice) && !"0".equals(upPrice)) {
                if (lowPrice.equals(upPrice)) {
                    tvNewCarDiscountLowPrice.setText(lowPrice + "万");
                    tvNewCarDiscountUpPrice.setVisibility(View.GONE);
                } else {
                    tvNewCarDiscountLowPrice.setText("" + lowPrice);
                    tvNewCarDiscountUpPrice.setText("-" + upPrice + "万");
                }

            }
        }
    }


    /**
     * Click handler bound by ButterKnife for the insurance and urgent buy/sell buttons.
     */
    @OnClick({R.id.tvSearchInsurance, R.id.tvUrgentSale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearchInsurance:
                // Without a local login the user is sent to the login screen. Type-1 customers
                // first go through the presenter's permission check with code 4, whose answer
                // arrives in isHavePerm. Everyone else opens the insurance screen directly with
                // the VIN.
                if (getAccountHelper().isLoginFromLocal(getActivity())) {
                    if (userType == 1) {
                        mPresenter.getOrgOrderPerm(4);
                    } else {
                        CountClickTool.onEvent(getContext(), "insurance_view", "估值报告");
                        Intent insuranceIntent = new Intent(getContext(), InsuranceClaimsActivity.class);
                        insuranceIntent.putExtra("vin", vin);
                        startActivity(insuranceIntent);
                    }
                } else {
                    getAccountHelper().goLoginActivity(getActivity());
                }
                break;
            case R.id.tvUrgentSale:
                // Index 0 of the sheet is the urgent-buy request (我要急求) and index 1 is the
                // urgent-sale entry (我要急售).
                showSheetDialog("取消", new String[]{"我要急求", "我要急售"}, new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The car style is built before the user type is checked. Style, make and
                        // model ids go through Integer.valueOf, so they must hold integer text.
                        JzgCarChooseStyle chooseCarStyle = new JzgCarChooseStyle();
                        chooseCarStyle.setId(Integer.valueOf(historyValuationModel.getStyleId()));
                        chooseCarStyle.setFullName(historyValuationModel.getStyleFullName());
                        chooseCarStyle.setBrandId(Integer.valueOf(historyValuationModel.getMakeId()));
                        chooseCarStyle.setBrandName(historyValuationModel.getMakeName());
                        chooseCarStyle.setModeId(Integer.valueOf(historyValuationModel.getModelId()));
                        chooseCarStyle.setModeName(historyValuationModel.getModelName());
                        SelectCitysResult cityResult = new SelectCitysResult();
                        // Only the city name is filled in, from the carPlaceCity argument.
                        cityResult.city = new CityBean();
                        cityResult.city.name = carPlaceCity;
                        switch (index) {
                            case 0:
                                if (userType == 1) {
                                    ToastUtil.showNoService(getContext());
                                    return;
                                }
                                // Auth status 0 asks the user to get authenticated, 1 reports that
                                // authentication is in progress, 2 opens the buy-request form and
                                // 3 opens the dealer auth screen. Other values do nothing.
                                switch (authStatus) {
                                    case 0:
                                        // flag must be set before showWaitForAuthDialog, which
                                        // reads it to choose between the buy and sell messages.
                                        flag = 0;
                                        showWaitForAuthDialog();
                                        break;
                                    case 1:
                                        showAuthProcessDialog();
                                        break;
                                    case 2:
                                        CreateBuyCarInformationActivity.actionStart(getActivity(), chooseCarStyle, null, 0.0, null, null, null,null);
                                        break;
                                    case 3:
                                        Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                        intent.putExtra("Key_param", 0);
                                        startActivity(intent);
                                        break;
                                }
                                break;
                            case 1:
                                if (userType == 1) {
                                    ToastUtil.showNoService(getContext());
                                    return;
                                }
                                switch (authStatus) {
                                    case 0:
                                        flag = 1;
                                        showWaitForAuthDialog();
                                        break;
                                    case 1:
                                        showAuthProcessDialog();
                                        break;
                                    case 2:
                                        // The sell form also receives the VIN, the city and the
                                        // model's registration date and mileage, which the buy
                                        // form does not.
                                        CreateSellCarInformationActivity.actionStart(getActivity(), vin, 0, chooseCarStyle, null, cityResult, historyValuationModel.getRegDate(), historyValuationModel.getMileage(), 0, null, null, null,null,null);
                                        break;
                                    case 3:
                                        Intent intent = new Intent(getActivity(), AuthCarDealerActivity.class);
                                        intent.putExtra("Key_param", 0);
                                        startActivity(intent);
                                        break;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * One-button notice that authentication is in progress; it only dismisses itself.
     */
    private void showAuthProcessDialog() {
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", "认证中", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Picks its message from flag: 0 gives the buy-request text and 1 the sale text. The confirm
     * button opens AuthCarDealerActivity without the Key_param extra that the status-3 path adds.
     */
    private void showWaitForAuthDialog() {
        String message = null;
        if (flag == 0) {
            message = "认证后才能发布急求信息";
        } else if (flag == 1) {
            message = "认证后才能发布急售信息";
        }
        ShowMsgDialog.showAlert2Btn(getActivity(), false, "提示", message, "取消", "去认证",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getContext(), AuthCarDealerActivity.class));
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding here connects the view fields and the @OnClick
        // handler, and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void isHavePerm(boolean isHavePerm, int postion) {
        switch (postion) {
            case 4:
                if (isHavePerm) {
                    CountClickTool.onEvent(getContext(), "insurance_view", "估值报告");
                    Intent insuranceIntent = new Intent(getContext(), InsuranceClaimsActivity.class);
                    insuranceIntent.putExtra("vin", vin);
                    startActivity(insuranceIntent);
                } else {
                    ToastUtil.showNoService(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only when binding happened, releasing the view references after the view is
        // destroyed.
        if (!EmptyUtils.isEmpty(unbinder)) {
            unbinder.unbind();
        }
    }


}
