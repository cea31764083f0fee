/*
 * Shows a vehicle violation report: a header with the untreated count, points and fine, plus
 * plate, VIN and engine number, above a list of individual violations. initAfterOnCreate reads the
 * orderId extra. When it is empty, the screen fills the list with one hard-coded sample and
 * appends 示例 to the title. Otherwise it asks ViolationPresenter for the report, and dealReport
 * later fills the header and the list. The data list is shared with MyAdapter, so updates replace
 * its contents in place and then notify the adapter. Of the IViolationView callbacks, only
 * dealReport does anything here.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.ViolationReportBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.presenter.ViolationPresenter;
import com.garlanix.secondcar.dealer.view.IViolationView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SpaceItemHorizontalDecoration;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 违章报告
 */
public class ViolationReportActivity extends BaseMVPActivity<IViolationView, ViolationPresenter>
        implements IViolationView {

    /**
     * Assigned by ViolationReportActivity_ViewBinding from the activity's layout.
     */
    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    XRecyclerView xrecyclerview;
    ErrorView errLayout;

    /**
     * Created by initTest or by the first dealReport, whichever runs first; null until then.
     */
    MyAdapter adapter;
    /**
     * Header row inflated once in initAfterOnCreate; initHeadView looks up its text views each
     * time a report arrives.
     */
    View headView;

    String orderId;//订单id
    /**
     * The same list instance is handed to MyAdapter, so it must be changed in place with
     * clear/addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    List<ViolationReportBean.ListBean> data = new ArrayList<>();

    @Override
    public void initAfterOnCreate() {
        xrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerview.addItemDecoration(new SpaceItemHorizontalDecoration(SizeUtils.dp2px(10)));
        // Inflating with the recycler as parent but attachToRoot false gives the header the
        // recycler's layout params without attaching it; addHeaderView attaches it next.
        headView = getLayoutInflater().inflate(R.layout.violation_report_headview, xrecyclerview, false);
        xrecyclerview.addHeaderView(headView);
        xrecyclerview.setPullRefreshEnabled(false);

        orderId = getIntent().getStringExtra("orderId");
        String title;
        // EmptyUtils.isEmpty treats both null and "" as empty, so opening the screen without the
        // extra shows the sample; for example, no orderId gives the title getTitle() followed by
        // 示例.
        if (EmptyUtils.isEmpty(orderId)) {
            initTest();
            title = getTitle().toString() + "示例";
        } else {
            mPresenter.getReport(orderId);
            title = getTitle().toString();
        }
        titleMiddle.setText(title);
    }

    private void initTest() {
        // The loop runs exactly once, adding a single sample item.
        for (int i = 0; i < 1; i++) {
            ViolationReportBean.ListBean listBean = new ViolationReportBean.ListBean();
            listBean.setAddress("长沙市岳麓区潇湘大道的***路口");
            listBean.setTime("2017-10-07 11:28:00");
            listBean.setStatus(0);
            listBean.setMoney(100);
            listBean.setDegree(3);
            listBean.setReason("驾驶中型以上载客载货汽车、校车、危险物品运输车辆以外的其他机动车行驶超过规定时速20%以上未达到50%的");
            data.add(listBean);
        }
        adapter = new MyAdapter(this, R.layout.violation_report_list_item, data);
        xrecyclerview.setAdapter(adapter);
    }

    /**
     * Requires headView to exist, so it can only follow initAfterOnCreate. Numbers get unit
     * suffixes; for example, an untreatedCount of 2 shows as 2次.
     */
    private void initHeadView(ViolationReportBean bean) {
        //未处理
        TextView txtCount = (TextView) headView.findViewById(R.id.txtCount);//次数
        TextView txtScore = (TextView) headView.findViewById(R.id.txtScore);//扣分
        TextView txtMoney = (TextView) headView.findViewById(R.id.txtMoney);//罚款

        //车辆信息
        TextView txtPlateNum = (TextView) headView.findViewById(R.id.txtPlateNum);//车牌
        TextView txtVIN = (TextView) headView.findViewById(R.id.txtVIN);//VIN
        TextView txtEngineNum = (TextView) headView.findViewById(R.id.txtEngineNum);//发动机编号

        txtCount.setText(bean.getUntreatedCount() + "次");
        txtScore.setText(bean.getUntreatedScore() + "分");
        txtMoney.setText(bean.getUntreatedMoney() + "元");
        txtPlateNum.setText(bean.getPlateNum());
        txtVIN.setText("VIN: " + bean.getVin());
        txtEngineNum.setText("发动机编号: " + bean.getEngineNum());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_report;
    }

    @Override
    public ViolationPresenter createPresenter() {
        return new ViolationPresenter(this);
    }

    @Override
    public void dealReport(String msg, ViolationReportBean bean) {
        // Contents are replaced rather than appended, so a repeated report does not duplicate
        // rows.
        data.clear();
        data.addAll(bean.getList());
        // adapter is non-null here only if initTest already ran. On the orderId path, the first
        // report creates it.
        if (adapter == null) {
            adapter = new MyAdapter(this, R.layout.violation_report_list_item, data);
            xrecyclerview.setAdapter(adapter);
        }

        initHeadView(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void dealGoodsPrice(String msg) {

    }

    @Override
    public void dealOrderNo(OrderNoBean orderNoBean, String msg) {

    }

    @Override
    public void paySuccessfully(OrderStatusBean statusBean) {

    }

    @Override
    public void payFailure() {

    }

    @Override
    public void dealCloseOrder(Boolean aBoolean) {

    }

    @Override
    public void dealRecentRecord(List<ViolationListBean> list) {

    }

    @Override
    public void getVipInfoSuccess(MemberPrivilegeBean infoBeen) {

    }

    @Override
    public void getVipInfoFailure(String msg) {

    }

    @Override
    public void createOrderResult(AdvanceOrderBean advanceOrderBean) {

    }

    @Override
    public void getOrderStatusResult(OrderStatusBean orderStatusBean) {

    }

    @Override
    public void ocrSuccessfully(LicenseBean licenseBean) {

    }

    /**
     * Only title_left is handled, and it closes the screen. Clicks on title_right, which the
     * binding also routes here, match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    class MyAdapter extends CommonAdapter<ViolationReportBean.ListBean> {

        public MyAdapter(Context context, int layoutId, List<ViolationReportBean.ListBean> data) {
            super(context, layoutId, data);
        }


        @Override
        public void convert(ViewHolder holder, ViolationReportBean.ListBean item) {
            holder.setText(R.id.txtCreateTime, item.getTime());
            // Status 0 means untreated (未处理); every other value shows as treated (已处理).
            holder.setText(R.id.txtStatus, item.getStatus() == 0 ? "未处理" : "已处理");
            holder.setText(R.id.txtAdress, item.getAddress());
            holder.setText(R.id.txtReason, item.getReason());
            // The int cast drops any fractional part of the fine before 元 is appended; for
            // example, a fine of 100 shows as 100元.
            holder.setText(R.id.txtAmerce, (int) item.getMoney() + "元");
            holder.setText(R.id.txtDeduction, item.getDegree() + "分");

        }
    }

}
