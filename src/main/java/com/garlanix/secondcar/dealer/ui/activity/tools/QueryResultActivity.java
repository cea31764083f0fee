/*
 * Shows a read-only report of a vehicle query as a vertical list of label and value rows. On
 * creation it reads a product id, a sample flag and a parcelled detail object from the launching
 * intent, and titles the screen from the product id. It then converts the detail into KeyValueItem
 * rows, using the insurance rows when the id is 16 and the driving-licence rows otherwise. The
 * rows are all in itemList before the adapter is created, so the list is complete when first shown
 * and needs no change notification. The back button in the title bar closes the screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;
import com.garlanix.secondcar.dealer.bean.KeyValueItem;
import com.garlanix.secondcar.dealer.ui.adapter.KeyValueItemAdapter;
import com.garlanix.secondcar.dealer.utils.BusinessHelper;
import com.garlanix.secondcar.dealer.utils.StringUtil;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;

import java.util.ArrayList;
import java.util.List;

public class QueryResultActivity extends BaseActivity {
    /**
     * Assigned by QueryResultActivity_ViewBinding from the title_middle and rvItems ids.
     */
    AppCompatTextView titleMiddle;
    RecyclerView rvItems;

    /**
     * Product id that picks the report kind. Both this field and the intent default use 16, so a
     * launch without the extra shows the insurance layout.
     */
    private int goodsId = 16;
    private boolean isSample;
    /**
     * Rows shown by the adapter, in display order. One of the convert methods fills it once, and
     * it is then handed to KeyValueItemAdapter.
     */
    private List<KeyValueItem> itemList;
    private KeyValueItemAdapter adapter;

    @Override
    public void initAfterOnCreate() {
        itemList = new ArrayList<>();
        goodsId = getIntent().getIntExtra("goodsId", 16);
        isSample = getIntent().getBooleanExtra("sample", false);
        // The title comes from BusinessHelper for this id, with a different suffix appended when
        // the screen shows a sample report rather than a real one.
        String title = BusinessHelper.getTitleByGoodsId(goodsId);
        titleMiddle.setText(isSample ? title + "报告示例" : title + "报告");

        // The parcel under "data" must match this branch: id 16 reads it as InsuranceOrderDetail,
        // and every other id reads it as DrivingLicenseDetail.
        if (goodsId == 16) {
            InsuranceOrderDetail orderDetail = getIntent().getParcelableExtra("data");
            convertInsurance(orderDetail);
        } else {
            DrivingLicenseDetail orderDetail = getIntent().getParcelableExtra("data");
            convertDrivingLicense(orderDetail);
        }
        // Created only after the rows exist, so the adapter starts with the full list.
        adapter = new KeyValueItemAdapter(this, R.layout.item_query_detail, itemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvItems.setLayoutManager(layoutManager);
        rvItems.addItemDecoration(new SpaceItemHorizontalDecoration(2));
        rvItems.setAdapter(adapter);
    }

    /**
     * Turns an insurance order into 21 rows in this order: car and owner, insured person, policy
     * holder, vehicle data, then the commercial and compulsory policy dates and numbers. Every
     * value goes through StringUtil.checkNull, so a null field still yields a row. The extra true
     * argument is set on the last row of the owner, insured and holder blocks and on the final
     * policy number.
     */
    private void convertInsurance(InsuranceOrderDetail orderDetail) {
        KeyValueItem plateNumber = new KeyValueItem("车牌号", StringUtil.checkNull(orderDetail.getPlateNumber()));
        KeyValueItem licenseOwner = new KeyValueItem("车主姓名", StringUtil.checkNull(orderDetail.getLicenseOwner()));
        KeyValueItem ownerIdType = new KeyValueItem("车主证件类型", StringUtil.checkNull(orderDetail.getIdTypeName()));
        KeyValueItem ownerIdNumber = new KeyValueItem("车主证件号", StringUtil.checkNull(orderDetail.getCredentislasNum()), true);
        KeyValueItem insureName = new KeyValueItem("被保人", StringUtil.checkNull(orderDetail.getInsuredName()));
        KeyValueItem insureIdType = new KeyValueItem("被保人证件类型", StringUtil.checkNull(orderDetail.getInsuredIdTypeName()));
        KeyValueItem insureMobile = new KeyValueItem("被保人手机号", StringUtil.checkNull(orderDetail.getInsuredMobile()));
        KeyValueItem insureIdNumber = new KeyValueItem("被保人证件号", StringUtil.checkNull(orderDetail.getInsuredIdCard()), true);
        KeyValueItem holderName = new KeyValueItem("投保人", StringUtil.checkNull(orderDetail.getPostedName()));
        KeyValueItem holderIdType = new KeyValueItem("投保人证件类型", StringUtil.checkNull(orderDetail.getHolderIdTypeName()));
        KeyValueItem holderMobile = new KeyValueItem("投保人手机号", StringUtil.checkNull(orderDetail.getHolderMobile()));
        KeyValueItem holderIdNumber = new KeyValueItem("投保人证件号", StringUtil.checkNull(orderDetail.getHolderIdCard()), true);
        KeyValueItem model = new KeyValueItem("品牌型号", StringUtil.checkNull(orderDetail.getModleName()));
        KeyValueItem vin = new KeyValueItem("VIN", StringUtil.checkNull(orderDetail.getVin()));
        KeyValueItem engineNumber = new KeyValueItem("发动机号", StringUtil.checkNull(orderDetail.getEngineNum()));
        KeyValueItem seatCount = new KeyValueItem("座位数", StringUtil.checkNull(String.valueOf(orderDetail.getSeatCount())));
        KeyValueItem registerDate = new KeyValueItem("车辆注册日期", StringUtil.checkNull(orderDetail.getRegisterDate()));
        KeyValueItem businessExpiredDate = new KeyValueItem("商业险到期日", StringUtil.checkNull(orderDetail.getBusinessExpireDate()));
        KeyValueItem businessInsureNo = new KeyValueItem("商业险保单号", StringUtil.checkNull(orderDetail.getBizNo()));
        KeyValueItem forceExpiredDate = new KeyValueItem("交强险到期日", StringUtil.checkNull(orderDetail.getForceExpireDate()));
        KeyValueItem forceInsureNo = new KeyValueItem("交强险保单号", StringUtil.checkNull(orderDetail.getForceNo()), true);

        // The order of these add calls is the display order, so moving a line here moves that row
        // on screen.
        itemList.add(plateNumber);
        itemList.add(licenseOwner);
        itemList.add(ownerIdType);
        itemList.add(ownerIdNumber);
        itemList.add(insureName);
        itemList.add(insureIdType);
        itemList.add(insureMobile);
        itemList.add(insureIdNumber);
        itemList.add(holderName);
        itemList.add(holderIdType);
        itemList.add(holderMobile);
        itemList.add(holderIdNumber);
        itemList.add(model);
        itemList.add(vin);
        itemList.add(engineNumber);
        itemList.add(seatCount);
        itemList.add(registerDate);
        itemList.add(businessExpiredDate);
        itemList.add(businessInsureNo);
        itemList.add(forceExpiredDate);
        itemList.add(forceInsureNo);
    }

    /**
     * Turns a driving-licence detail into 11 rows in the same way. Here the extra true argument
     * marks the VIN row and the last row.
     */
    private void convertDrivingLicense(DrivingLicenseDetail orderDetail) {
        KeyValueItem plateNumber = new KeyValueItem("车牌号", StringUtil.checkNull(orderDetail.getPlateNumber()));
        KeyValueItem licenseOwner = new KeyValueItem("车主姓名", StringUtil.checkNull(orderDetail.getLicenseOwner()));
        KeyValueItem engineNumber = new KeyValueItem("发动机号", StringUtil.checkNull(orderDetail.getEngineNumber()));
        KeyValueItem vin = new KeyValueItem("VIN", StringUtil.checkNull(orderDetail.getVin()), true);
        KeyValueItem firstRecordTime = new KeyValueItem("初次登记日期", StringUtil.checkNull(orderDetail.getFirstRecordTime()));
        KeyValueItem checkoutValidTime = new KeyValueItem("检验有效期止", StringUtil.checkNull(orderDetail.getCheckoutValidTime()));
        KeyValueItem licenseStatus = new KeyValueItem("机动车状态", StringUtil.checkNull(orderDetail.getLicenseStatusName()));
        KeyValueItem engineType = new KeyValueItem("发动机型号", StringUtil.checkNull(orderDetail.getEngineType()));
        KeyValueItem carType = new KeyValueItem("车辆类型", StringUtil.checkNull(orderDetail.getCarTypeName()));
        KeyValueItem carColor = new KeyValueItem("车身颜色", StringUtil.checkNull(orderDetail.getCarColorName()));
        KeyValueItem useNature = new KeyValueItem("使用性质", StringUtil.checkNull(orderDetail.getUsedNatureName()), true);

        itemList.add(plateNumber);
        itemList.add(licenseOwner);
        itemList.add(engineNumber);
        itemList.add(vin);
        itemList.add(firstRecordTime);
        itemList.add(checkoutValidTime);
        itemList.add(licenseStatus);
        itemList.add(engineType);
        itemList.add(carType);
        itemList.add(carColor);
        itemList.add(useNature);
    }

    /**
     * Target of the title_left click listener set up by the view binding; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_query_reasult;
    }
}
