/*
 * Collects the inputs for a detection order (city, first registration date, odometer mileage and
 * one goods package), checks them against policy limits and hands them to the next screen. Only
 * from_type FRAGMENT_CBJC inflates the package layout and asks the presenter for both the policy
 * config and the package list. The two answers reach onSuccess in either order, and the package
 * buttons are rebuilt through initPolicyConfig whenever packages are present. The chosen package
 * lives in currPolicy, and every input change recolours the submit button through
 * setBtnSubmitStatus. Submitting runs checkCheckable, fills myParams through addToolType and opens
 * one of three screens by goods type.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderParam;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackageConfigBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.AgentSaveOrderPresenter;
import com.garlanix.secondcar.dealer.simple.SimpleTextWatcher;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.utils.TimeUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.regular.EdtFileterUtils;
import com.garlanix.secondcar.dealer.utils.regular.MileageRegular;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.CheckServiceRadioButton;
import com.garlanix.secondcar.dealer.widget.UserAgreenmentView;
import com.garlanix.secondcar.dealer.widget.YbConditionView;
import com.garlanix.secondcar.dealer.widget.date.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 创建订单界面
 */
public class DetectServiceAct extends BaseMVPActivity<ICommonView, AgentSaveOrderPresenter> implements ICommonView<Number, BaseResponse> {

	@BindView(R.id.title_left)
	AppCompatImageView titleLeft;
	@BindView(R.id.title_middle)
	AppCompatTextView titleMiddle;
	
	@BindView(R.id.tvCity)
	TextView tvCity;
	
	@BindView(R.id.txtGoodTip)
	TextView txtGoodTip;
	
	@BindView(R.id.txtOrderPrice)
	TextView txtOrderPrice;
	
	@BindView(R.id.txtSPTime)
	TextView txtSPTime;
	
	@BindView(R.id.img_arrow_city)
	ImageView img_arrow_city;
	
	@BindView(R.id.llContent)
	LinearLayout llContent;
	@BindView(R.id.btnSubmit)
	Button btnSubmit;
	
	@BindView(R.id.edtMileage)
	EditText edtMileage;
	
	@BindView(R.id.title_right)
	AppCompatImageView titleRight;
	@BindView(R.id.userAgreenmentView)
	UserAgreenmentView userAgreenmentView;
	
	/**
	 * A cityId of 0 means the user has no city; checkCheckable refuses to submit while it is not
	 * positive.
	 */
	int cityId;
	String cityName;
	String ckPrice;
	String ybName;
	String ybPrice;
	
	UserInfo userInfo;
	
	/**
	 * Values of the from_type extra. Only FRAGMENT_CBJC builds content, and a missing extra
	 * defaults to 3.
	 */
	public static final  int FRAGMENT_DXJCD = 1;
	public static final int FRAGMENT_CBJC = 2;
	public static final int FRAGMENT_ESCYB = 3;
	ChooseSetMealListAct_new.MyAdapter adapter;
	LinearLayout ll_detection;
	int fromType;
	
	/**
	 * Gathers order fields across selections and clicks and is passed on as the "obj" extra. It is
	 * created once, so fields set by an earlier click remain.
	 */
	AgentOrderParam myParams = new AgentOrderParam();
	private AlertDialog notice;
	
	
	 private final static int  REQUEST_CODE= 1001;
	 
	 /**
	  * 当前选择的商品政策
	  */
	 private PolicyPackage currPolicy;
	 /**
	  * Holds the package list from the TAG_CBJC answer. updateCkUI maps it by index onto the
	  * buttons in ll_detection, which initPolicyConfig adds in the same order.
	  */
	 List<PolicyPackage> policyPackageList;
	/**
	 * Tags sent with each presenter request and switched on in onSuccess; only TAG_YB_CONFIG and
	 * TAG_CBJC are handled there.
	 */
	public static final int TAG_CK = 2000;
	public static final int TAG_YB = 2001;
	public static final int TAG_YB_SINGLE = 2002;
	public static final int TAG_YB_CONFIG = 2003;
	PolicyPackageConfigBean policyPackageConfigBean;
	public static final int TAG_CBJC = 2004;
	/**
	 * Limits from the config: mileage in ten-thousand km and time in years, as the notice texts
	 * show. The fallbacks are 20 and 8.
	 */
	double policyMileageLimit;
	int policyTimeLimit;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_detect_base;
	}
	
	@Override
	public AgentSaveOrderPresenter createPresenter() {
		return new AgentSaveOrderPresenter(this);
	}

	@Override
	public void initAfterOnCreate() {
		// Drops any entry held under the "cache" key before this screen starts; the back button
		// does the same when leaving.
		ACache.get(this).remove("cache");
		fromType = getIntent().getIntExtra("from_type", 3);
		initFragment(fromType);//初始化fragment
		userInfo = DealerApp.getUserInfo();

		// With no user info the id falls to 0. getCityName is then never called, and the city
		// label shows the contact-support message instead.
		cityId = userInfo == null ? 0 : userInfo.getCityId();
		cityName = cityId == 0 ? "未配置城市，请联系客服" : userInfo.getCityName();
		
		if (fromType == FRAGMENT_CBJC) {
			titleMiddle.setText("承保检测");
			img_arrow_city.setVisibility(View.INVISIBLE);
			tvCity.setText(cityName);
			// Both requests go out together. Their answers may come back in either order, and
			// onSuccess handles each case.
			mPresenter.getPolicyConfigInfo(TAG_YB_CONFIG, RequestParameterBuilder.createEmptyParameter());
			mPresenter.getAcceptInsurancePackage(TAG_CBJC, RequestParameterBuilder.createEmptyParameter());
		}
		// The agreement page is chosen by city id, so a user without a city gets the page for id
		// 0.
		userAgreenmentView.setUrl("https://dealer.example/userAgreementCbjc?cityId=" + cityId);
		initEvent();
	}
	
	private void initChildView() {
		// Inflated without a parent and added to llContent afterwards. txtGoodTip is rebound here
		// to the child's view, so later tip text goes to the inflated copy.
		View childView = LayoutInflater.from(this).inflate(R.layout.fragment_cb_detect, null);
		ll_detection = (LinearLayout)childView.findViewById(R.id.ll_detection);
		linYbCondition = (LinearLayout)childView.findViewById(R.id.linYbCondition);
		txtGoodTip = (TextView)childView.findViewById(R.id.txtGoodTip);
		 llContent.addView(childView);
	}

	/***
	 * 初始化点击事件
	 */
	private void initEvent() {
		titleLeft.setOnClickListener(v -> {
			ACache.get(DetectServiceAct.this).remove("cache");
			finish();
		});
		//阅读使用协议
		RxCompoundButton.checkedChanges(userAgreenmentView.getCheckbox()).subscribe(aBoolean -> {
			setBtnSubmitStatus();
		});
		
		// Like the checkbox above, each watcher re-runs setBtnSubmitStatus. The date watcher also
		// calls updateOrderPrice.
		tvCity.addTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable editable) {
				setBtnSubmitStatus();
			}
		});	
		txtSPTime.addTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable editable) {
				setBtnSubmitStatus();
				updateOrderPrice();
			}
		});	
		
		EdtFileterUtils edtFileterUtils = new EdtFileterUtils();
		// Mileage input goes through MileageRegular, and the callback re-runs the button check.
		edtFileterUtils.initFilter(edtMileage, new MileageRegular(), str ->{
			setBtnSubmitStatus();
		});
	}


	
	/**
	 * 当商品选中的时候，更新UI
	 */
	private void updateCkUI() {
		// indexOf relies on equals. If currPolicy is not in the list, the index is -1, every
		// button is unchecked and no goods id is recorded.
		int index = policyPackageList.indexOf(currPolicy);
		for(int i=0; i < ll_detection.getChildCount(); i++) {
			CheckServiceRadioButton child = (CheckServiceRadioButton)ll_detection.getChildAt(i);
			// The matching button keeps the state the user gave it; only the others are unchecked,
			// which keeps a single choice across the row.
			if(index  == i) {
				// Records the goods id now; on submit, addToolType overwrites or clears it
				// depending on goods type.
				myParams.setGoodsId(currPolicy.getGoodsId() + "");
				ckName = currPolicy.getPackageName();
				updateOrderPrice();
			}else {
				child.setChecked(false);
			}
		}
	}
	
	LinearLayout linYbCondition;
	
	private void initPolicyConfig() {
		// Old buttons are cleared because this method runs again when the second of the two
		// answers arrives.
		ll_detection.removeAllViews();
		if(policyPackageList.size() == 1) {
			txtGoodTip.setText("您当前选择的是");
		}else {
			txtGoodTip.setText("请选择商品");
			
		}
		
		for (int i=0; i < policyPackageList.size(); i++) {
			CheckServiceRadioButton radiobtn = new CheckServiceRadioButton(this);
			radiobtn.setImgVisible(false);
			radiobtn.setshowName(policyPackageList.get(i).getPackageName());
			radiobtn.setData(policyPackageList.get(i));
			// A single package is selected and priced at once. With several packages, every button
			// starts unchecked.
			if(i == 0) {
				if(policyPackageList.size() == 1) {
					currPolicy = policyPackageList.get(0);
					radiobtn.setChecked(true);
					updateOrderPrice();
				}else {
					radiobtn.setChecked(false);
				}
			}else {
				radiobtn.setChecked(false);
			}
			
			
			// A pick stores the package first, because both setBtnSubmitStatus and updateCkUI read
			// currPolicy.
			radiobtn.setDataChangeable(policy ->{
				currPolicy = policy;
				setBtnSubmitStatus();
				updateCkUI();
			});
			ll_detection.addView(radiobtn);
		}
		
		// A missing config throws inside the try, as does any limit that is not an integer string.
		// Both limits then fall back to 20 and 8; for example, "19.5" for mileage gives 20.
		try {
			policyMileageLimit = Integer.valueOf(policyPackageConfigBean.getPolicyMileageLimit());
			policyTimeLimit = Integer.valueOf(policyPackageConfigBean.getPolicyTimeLimit());
		} catch (Exception e) {
			e.printStackTrace();
			policyMileageLimit =  20;
			policyTimeLimit =  8;
		}
		
		// Before the config is in, the buttons stand with those fallbacks; its answer builds them again.
		if (policyPackageConfigBean == null) {
			return;
		}
		// An empty or missing condition list leaves linYbCondition as it is.
		List<PolicyPackageConfigBean.PolicyTipsBean.ConditionBean> list = policyPackageConfigBean.getPolicyTips().getCondition();
		if(list == null
				|| list.size() <= 0) {
			return;
		}
		linYbCondition.removeAllViews();
		//线
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View line = new View(this);
		line.setLayoutParams(layoutParams);
		line.setBackgroundResource(R.color.app_bg_gray);
		linYbCondition.addView(line, layoutParams);
		
		for(int i=0; i < list.size(); i++) {
			
			YbConditionView ycv = new YbConditionView(this);
			linYbCondition.addView(ycv);
			ycv.setTitle(list.get(i).getTitle(), list.get(i).getType());
			ycv.setConditions(list.get(i).getContent());
			
			//线
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			ll.leftMargin = (SizeUtils.dp2px(15));
			View lv = new View(this);
			lv.setBackgroundResource(R.color.app_bg_gray);
			linYbCondition.addView(lv, ll);
		}
	}
	
	/**
	 * 检测按钮是否可用
	 */
	public void setBtnSubmitStatus() {
		// Starts from true, and any unmet input turns it off. Only the background colour changes;
		// the button stays clickable, and checkCheckable repeats the checks on click.
		boolean isCanCheck = true;
		if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {//最终确定的城市
			isCanCheck = false;
		}
		
		if (!userAgreenmentView.isChecked()) {
			isCanCheck = false;
		}
		if(EmptyUtils.isEmpty(txtSPTime.getText().toString())) {
			isCanCheck = false;
		}
		if(EmptyUtils.isEmpty(edtMileage.getText().toString().trim())){
			isCanCheck = false;
		}
		
		if(currPolicy == null) {
			isCanCheck = false;
		}
		
		if (isCanCheck) {
			btnSubmit.setBackgroundColor(getResources().getColor(R.color.light_blue));
		} else {
			btnSubmit.setBackgroundColor(getResources().getColor(R.color.item_background_blue_disabled));
		}
	}
	
	/**
	 * Without a selected package nothing changes. The label mirrors onViewClicked: goods type 1
	 * goes to the fill-order screen, and every other type goes on to a further step.
	 */
	public void updateOrderPrice() {
		if(currPolicy !=null) {
			txtOrderPrice.setText("￥"+NumberUtil.showDouble(currPolicy.getPackagePrice()));
			if(currPolicy.getGoodsType() == 1) {
				btnSubmit.setText("去填单");
			}else {
				
				btnSubmit.setText("下一步");
			}
			
		}
	}

  

	@Override
	public void onSuccess(Number flag, BaseResponse respond) {
		// Tags other than the two below are ignored.
		switch (flag.intValue()) {
		case TAG_YB_CONFIG:
			policyPackageConfigBean = (PolicyPackageConfigBean) respond.data;
			// Parsed as a double here, falling back to 20 as in initPolicyConfig. initPolicyConfig
			// re-reads both limits as integers when the packages are processed.
			try {
				policyMileageLimit = Double.valueOf(policyPackageConfigBean.getPolicyMileageLimit());
			} catch (Exception e) {
				e.printStackTrace();
				policyMileageLimit =  20;
			}
			// The bottom tip comes from the config alone, so it shows even before any packages
			// arrive.
			txtdownTip.setText((policyPackageConfigBean.getPolicyTips().getDownTip()));
			// The packages may have come first; they are built again with these limits.
			if(policyPackageList !=null && policyPackageList.size() >0) {
				initPolicyConfig();
			}

			break;
			
		case TAG_CBJC:
			// A null or empty list builds nothing, which leaves currPolicy null and submit
			// refused.
			policyPackageList = (List<PolicyPackage>) respond.data;
			if(policyPackageList !=null && policyPackageList.size() >0) {
				initPolicyConfig();
			}
			break;
		}
		
	}
	//一下是承保检测
	@BindView(R.id.txtdownTip)
	TextView txtdownTip;
	 
	/**
	  * 加载承保检测界面
	  */
	 private void initFragment(int type) {
		// Only FRAGMENT_CBJC inflates content. For other types ll_detection and linYbCondition
		// stay null, and no package request is sent that would use them.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (type) {
			case FRAGMENT_CBJC:
				initChildView();
				break;
			default:
				break;
		}
		transaction.commitNow();// 提交事务
	}
	
	@OnClick({R.id.btnSubmit, R.id.view_car_license_date_container})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnSubmit:
				// checkCheckable guarantees that currPolicy is non-null before the lines below use
				// it.
				if(!checkCheckable()) return;
				myParams.setMileage(edtMileage.getText().toString());//表显里程
				myParams.setFreeOrderFlag("0");
				myParams.setPackageName(currPolicy.getPackageName());//套餐名称
				myParams.setCityId(cityId+"");
				myParams.setCityName(cityName);
				// Must run before the intents are built, because it sets goodsType and the id
				// fields the next screen receives.
				addToolType();
				myParams.setPackagePrice(currPolicy.getPackagePrice());//商品套餐信息
				
				// Goods type 1 opens the fill-order screen and type 5 opens the VIN screen. Any
				// other type opens ConditionAddAct with the type passed along.
				if(currPolicy.getGoodsType() ==1) {
					Intent intent = new Intent(this, FillOrderActivity.class);
					intent.putExtra("obj", myParams);
					intent.putExtra("from_type", fromType);
					jumpWithParams(intent, false);
				}else if(currPolicy.getGoodsType() == 5) {
					Intent intent = new Intent(this, VinSelectAct.class);
					intent.putExtra("obj", myParams);
					intent.putExtra("from_type", fromType);
					jumpWithParams(intent, false);
				}
					else {
						Intent intent = new Intent(this, ConditionAddAct.class);
						intent.putExtra("obj", myParams);
						intent.putExtra("from_type", fromType);
						intent.putExtra("GoodsType", currPolicy.getGoodsType());
						jumpWithParams(intent, false);
					}
				break;
			case R.id.view_car_license_date_container:
				Date selectedDate = null;
				// An existing date is parsed back so the picker opens on it. If parsing fails,
				// selectedDate stays null and no date is preset.
				if(EmptyUtils.isNotEmpty(txtSPTime.getText().toString())) {
					
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					  try {
						selectedDate = simpleDateFormat.parse(txtSPTime.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Date maxDate = new Date();
				// The range runs from ten years before today up to today, matching the subtitle;
				// policyTimeLimit does not narrow it here.
				Date minDate = TimeUtils.getBeforeYear(maxDate, -(10));
				int tip = policyTimeLimit;
				TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
				if(selectedDate != null){
					builder.setSelectDate(selectedDate);
				}
				builder.setIsShowDay(true).setMaxDate(maxDate).setminDate(minDate).setTitle("首次上牌时间")
				.setSubTitle(String.format("车龄不得超过%d年", 10))
				.setOnDateSelectListener(new TimePickerDialog.OnDateSelectListener() {
					
					@Override
					public void onDateSelected(String date) {
						// The date is stored in myParams for checkCheckable and shown in
						// txtSPTime. The txtSPTime watcher then refreshes the button and the
						// price.
						myParams.setRegDate(date);	
						
											txtSPTime.setText(date);
					}
				}).build().show();
					
					
				break;
		}
	}
	
	String ckName;
	
	
	/**
	 * Rule breaches use this dialog, which the user must dismiss; missing inputs use a toast
	 * through showInfo.
	 */
	private void showNotice(String msg) {
		notice = new AlertDialog.Builder(this)
				.setMessage(msg)
				.setNegativeButton("完成", (dialog, which) -> {
					dialog.dismiss();
				}).create();
		notice.show();
	}
	
	private void showInfo(String msg) {
		ToastUtil.showLong(this, msg);
	}
	
	private float getMileageFloatValue() {
		// -1 marks an empty field, which checkCheckable reads as no mileage entered.
		float mileage = -1;
		String editMileageStr = edtMileage.getText().toString().trim();
		if (!TextUtils.isEmpty(editMileageStr)) {
			mileage = Float.parseFloat(editMileageStr);
		}
		return mileage;
	}
	
	
	private boolean checkCheckable() {
		// Checks run in order: city, date, mileage, package rules, agreement. The first failure
		// shows its message and stops.
		if (cityId <= 0) {
			showInfo("未配置城市，请联系客服");
			return false;
		}
		
		String registDate = myParams.getRegDate();
		if (TextUtils.isEmpty(registDate)) {
			showInfo("请选择首次上牌时间");
			return false;
		}
	
		
		
		float mileage = getMileageFloatValue();
		if (mileage < 0f) {
			showInfo("请输入表显里程");
			return false;
		}
		
		if(this.currPolicy != null ) {
			
				// Types 1 and 5 only cap the odometer: 19.99 passes and 20 is refused.
				if(this.currPolicy.getGoodsType() == 1 || this.currPolicy.getGoodsType() == 5) {
					if (mileage > 19.99) {//表显里程最多只能为19.99万
						showNotice("表显里程最多19.99");
						return false;
						
					}
					
					
				}else {
					// Other types add the package's own cover to the car. The registration date
					// must be no earlier than now minus (policyTimeLimit - explicitTime) years,
					// the same call the picker uses for its minimum. For example, a limit of 8 and
					// a 3-year package allow a car registered in the last 5 years.
					int explicitTime = this.currPolicy.getPolicyTimeIntValue();
					float explicitMileage  = this.currPolicy.getMileageFloatValue();
					
					Date maxDate = TimeUtils.getNowDate();//现在时间
					
					
					
					Date currentDate = TimeUtils.parseDate(registDate);//选择时间
					Date minDate = TimeUtils.getBeforeYear(maxDate, -(policyTimeLimit-explicitTime));
					
					boolean commpareDate = false;
					// If commpareDate throws, the flag stays false and the order is refused.
					try {
						commpareDate = TimeUtils.commpareDate(currentDate, minDate);
					} catch (Exception e) {
					}
					if (!commpareDate) {
						showNotice(String.format("投保时车龄+保障年限不得超过%d年", policyTimeLimit));
						return false;
					}
					
					// The sum is refused at the limit itself. With limit 20 and package 10, an
					// odometer of 10 gives 20 and fails, while 9.9 passes.
					if ((explicitMileage + mileage) >= policyMileageLimit) {
						showNotice(String.format("投保里程+保障里程不得超过%s万公里", NumberUtil.showDouble(policyMileageLimit)));
						return false;
					}
				}
		
		}else {
			showInfo("请选择商品");
			return false;
		}
		if (!userAgreenmentView.isChecked()) {
			showInfo("请先同意《检测服务协议》");
			return false;
		}
		
		return true;
	}
	
	private void addToolType() {
		// Tool type is always 3, and goodsType is stored as is. Types 1 and 5 send goodsId, type 2
		// sends policyId, and type 3 sends the goods id as assembleId. Any other type sets none of
		// the four id fields, so values left by updateCkUI or an earlier submit remain.
		int toolType = 3;
		int goodsType = currPolicy.getGoodsType();
		myParams.setToolType(toolType+"");
		myParams.setGoodsType(goodsType);
		switch (goodsType) {
		case 1:
			myParams.setGoodsId(currPolicy.getGoodsId()+"");
			myParams.setIsBuyPolicy("0");
			myParams.setAssembleId("");
			myParams.setPolicyId("");
			break;
			
		case 2:
			myParams.setGoodsId("");
			myParams.setIsBuyPolicy("1");//购买保险
			myParams.setAssembleId("");
			myParams.setPolicyId(currPolicy.getPolicyId()+"");
			break;
			
		case 3:
			myParams.setGoodsId("");
			myParams.setIsBuyPolicy("1");//购买保险
			myParams.setAssembleId(currPolicy.getGoodsId()+"");
			myParams.setPolicyId("");	
			break;
		case 5:
			myParams.setGoodsId(currPolicy.getGoodsId()+"");
			myParams.setIsBuyPolicy("0");
			myParams.setAssembleId("");
			myParams.setPolicyId("");
			break;
		}
	}

	@Override
	public void onFailure(Number flag, String msg) {
	}
}
