/*
 * Builds the home screen's tool grid and turns a tapped tool id into a screen launch. init fills a
 * list from HomeToolsEnum.getData() and wraps it in a RecyclerView adapter; a tap reads the item's
 * id and passes it through checkUserType. checkUserType either calls jumpAct directly or hands the
 * id to the host activity's checkGoodsPerm, depending on the user's customer type. jumpAct
 * switches on the id to start an activity, record a click event and forward an optional Bundle.
 * The public history_price, fastValuation and accurateValuationNew let other screens enter the
 * same routing with a fixed id and their own bundle.
 */
package com.garlanix.secondcar.dealer.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.ToolsBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.ChooseSetMealListAct_new;
import com.garlanix.secondcar.dealer.ui.activity.AgentOrder.DetectServiceAct;
import com.garlanix.secondcar.dealer.ui.activity.JzgMainActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationSearchActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.QuickValuationSearchActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.AccurateAppraiseActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.CommonQueryActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.CurrentSaleActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceClaimsActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.QueryMaintenanceActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.ViolationHomeActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeToolsHelper extends AbsToolsHelper {

    //免费估值
    private final int FREE_VALUATION = 1001;
    //精准估值
    private final int ACCURATE_VALUATION = 1002;
    //快速估值
    private final int FAST_VALUATION = 14;
    //新精准估值
    private final int NEW_ACCURATE_VALUATION = 1;

    /**
     * Holds the visible tool entries in adapter order, so a click position indexes straight into
     * this list to find the tapped tool's id.
     */
    private List<ToolsBean> data;
    private MyAdapter adapter;

    /**
     * Set only by the click listener, to the id of the most recently tapped tool.
     */
    private int goodsId;

    public HomeToolsHelper(Context context) {
        super(context);
    }

    /**
     * Must run before setRecyclerView or closeSetMealEntry, which both use the adapter. The
     * adapter is created only on the first call; later calls only build a new data list.
     */
    public void init() {
        data = new ArrayList<>();
        data.addAll(HomeToolsEnum.getData());

        if (adapter == null) {
            adapter = new MyAdapter(context, R.layout.home_list_item, data);
        }
    }

    /**
     * Binds the adapter and attaches the click listener, so taps on this RecyclerView run the
     * checkUserType and jumpAct routing.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public MyAdapter getAdapter() {
        return adapter;
    }

    private void updateData() {
        data.clear();
        data.addAll(HomeToolsEnum.getData());
    }

    /**
     * Changes the use flag on the given HomeToolsEnum constant, refills data from
     * HomeToolsEnum.getData() and redraws the grid. Because the flag sits on an enum constant, the
     * change also applies to later getData() calls anywhere in the process.
     */
    public void closeSetMealEntry(HomeToolsEnum homeToolsEnum, boolean isClose) {
        if (isClose) {
            homeToolsEnum.setUse(false);
        } else {
            homeToolsEnum.setUse(true);
        }
        updateData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each ToolsBean to home_list_item by setting its name on R.id.text and its drawable on
     * R.id.image.
     */
    class MyAdapter extends CommonAdapter<ToolsBean> {

        public MyAdapter(Context context, int resId, List<ToolsBean> datas) {
            super(context, resId, datas);
        }

        @Override
        public void convert(ViewHolder holder, ToolsBean item) {
            holder.setText(R.id.text, item.getName());

            holder.setImageResource(R.id.image, item.getDrawableId());
        }
    }

    /**
     * Maps a tap to a tool id by position in data. Long clicks return false, so they are not
     * consumed.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
            goodsId = data.get(position).getId();
            checkUserType(goodsId);
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
            return false;
        }
    };


    /**
     * Passes the id and bundle to checkGoodsPerm, but only when the context is a MainActivity or a
     * VinRecognitionReportActivity. With any other context, or a null one, nothing happens.
     */
    public void checkPerm(int goodsId, Bundle bundle) {
        if (context != null && context instanceof MainActivity) {
            MainActivity activity = (MainActivity) this.context;
            activity.checkGoodsPerm(goodsId, bundle);
        } else if (context != null && context instanceof VinRecognitionReportActivity) {
            VinRecognitionReportActivity activity = (VinRecognitionReportActivity) this.context;
            activity.checkGoodsPerm(goodsId, bundle);
        }
    }

    /**
     * Chooses a route from the customer type. For type 0, any id goes straight to jumpAct. For
     * type 1, only ids 102 and 10001 go to jumpAct, and others such as 14 go to checkPerm. Any
     * other type does nothing. Example: a type-1 user tapping id 3 reaches checkPerm(3, bundle),
     * not the maintenance screen.
     */
    private void checkUserType(int goodsId, Bundle bundle) {
        UserInfo userInfo = getUserInfo();
        // With no user info the type counts as 0, which takes the direct jumpAct route.
        int customerType = userInfo == null ? 0 : userInfo.getCustomerType();
        switch (customerType) {
            case 0:
                jumpAct(goodsId, bundle);
                break;
            case 1:
                if (goodsId == 102 || goodsId == 10001) {
                    jumpAct(goodsId, bundle);
                } else {
                    checkPerm(goodsId, bundle);
                }
                break;
            default:
                break;
        }
    }

    private void checkUserType(int goodsId) {
        checkUserType(goodsId, null);
    }

    /**
     * Gives up with a no-network toast before any launch or event when DealerApp.networkAvailable
     * is false. Otherwise it switches on the id. Most cases start their screen only when isLogin()
     * returns false. Unknown ids do nothing.
     */
    public void jumpAct(int goodsId, Bundle bundle) {
        if (!DealerApp.networkAvailable) {
            ToastUtil.show(context, R.string.no_network);
            return;
        }
        switch (goodsId) {
            // The log line runs whether or not the screen is started. The screen gets both the
            // warranty-only flag and from_type 1.
            case 0://单卖延保

                if (!isLogin()) {
                    Intent scan = new Intent(context, ChooseSetMealListAct_new.class);
                    scan.putExtra("Extended.Warranty.Only", true);
                    scan.putExtra("from_type", 1);
                    context.startActivity(scan);

                }
                LogUtil.e(TAG, "二手车延保");
                break;
            // Reached through accurateValuationNew (NEW_ACCURATE_VALUATION is 1). This case has no
            // isLogin() gate, always records its event, and adds only type 1, so a caller's bundle
            // is not forwarded.
            case 1:
                LogUtil.e(TAG, "新精准估值");
                Intent main = new Intent(context, JzgMainActivity.class);
                main.putExtra("type", 1);
                context.startActivity(main);
                CountClickTool.onEvent(context, "home_valuation_precise");

                break;
            // The click event is recorded before the isLogin() check, so it is counted even when
            // no screen opens. history_price forwards its bundle here as extras alongside type 2.
            case 2:
                LogUtil.e(TAG, "车史定价");
                CountClickTool.onEvent(context, "history_valuation_view", "首页");
                if (!isLogin()) {
                    Intent historyIntent = new Intent(context, HistoryValuationSearchActivity.class);
                    historyIntent.putExtra("type", 2);
                    if (bundle != null) {
                        historyIntent.putExtras(bundle);
                    }
                    context.startActivity(historyIntent);
                }
                break;
            case 3://维保查询
                LogUtil.e(TAG, "维保查询");
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "maintenance_view", "首页");
                    Intent scan = new Intent(context, QueryMaintenanceActivity.class);
                    // The VIN report passes the VIN in the bundle.
                    if (bundle != null) {
                        scan.putExtras(bundle);
                    }
                    context.startActivity(scan);
                }
                break;
            case 4:
                LogUtil.e(TAG, "保险理赔");
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "insurance_view", "首页");
                    Intent scan = new Intent(context, InsuranceClaimsActivity.class);
                    // The VIN report passes the VIN in the bundle.
                    if (bundle != null) {
                        scan.putExtras(bundle);
                    }
                    context.startActivity(scan);
                }
                break;
            case 5:
                LogUtil.e(TAG, "车架号识别");
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "vin_recognition_view", "首页");
                    Intent scan = new Intent(context, VinRecognitionActivity.class);
                    context.startActivity(scan);
                }

                break;
            // FREE and FAST open the same screen with type 0 and the same event. Only FAST
            // forwards the caller's bundle ("style", "vin"), as extras the valuation form reads.
            case FREE_VALUATION://免费估值
                LogUtil.e(TAG, "免费估值");
                Intent freeIntent = new Intent(context, QuickValuationSearchActivity.class);
                freeIntent.putExtra("type", 0);
                context.startActivity(freeIntent);
                CountClickTool.onEvent(context, "home_valuation_free");

                break;
            case FAST_VALUATION://快速估值
                LogUtil.e(TAG, "快速估值");
                Intent intent = new Intent(context, QuickValuationSearchActivity.class);
                intent.putExtra("type", 0);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
                CountClickTool.onEvent(context, "home_valuation_free");
                break;
            // Unlike the free and fast cases, this one is gated by isLogin(). It adds type 1 and
            // forwards the bundle.
            case ACCURATE_VALUATION://精准估值
                LogUtil.e(TAG, "精准估值");
                if (!isLogin()) {
                    Intent accurate = new Intent(context, AccurateAppraiseActivity.class);
                    accurate.putExtra("type", 1);
                    if (bundle != null) {
                        accurate.putExtras(bundle);
                    }
                    context.startActivity(accurate);
                }
                break;
            // The event is recorded after the gate, so it fires whether or not the violation
            // screen was started.
            case 15://违章查询
                LogUtil.e(TAG, "违章查询");
                if (!isLogin()) {
                    Intent intent5 = new Intent(context, ViolationHomeActivity.class);
                    context.startActivity(intent5);
                }
                CountClickTool.onEvent(context, "weizhang_view");
                break;
            // Ids 16 and 17 open the same CommonQueryActivity. Each passes its own id as the
            // goodsId extra, and that extra is the only thing that tells the two queries apart.
            case 16://保单查询
                LogUtil.e(TAG, "保单查询");
                CountClickTool.onEvent(context, "baodan_view");
                if (!isLogin()) {
                    Intent intent5 = new Intent(context, CommonQueryActivity.class);
                    intent5.putExtra("goodsId", 16);
                    context.startActivity(intent5);
                }
                break;
            case 17://行驶证查询
                LogUtil.e(TAG, "行驶证查询");
                CountClickTool.onEvent(context, "xingshizheng_view");
                if (!isLogin()) {
                    Intent intent5 = new Intent(context, CommonQueryActivity.class);
                    intent5.putExtra("goodsId", 17);
                    context.startActivity(intent5);
                }
                break;


            // No log or click event is recorded for this id. DetectServiceAct is opened with
            // from_type 2.
            case 99://承保检测
                if (!isLogin()) {
                    Intent scan = new Intent(context, DetectServiceAct.class);
                    scan.putExtra("from_type", 2);
                    context.startActivity(scan);

                }
                break;
            case 10001://在售库存查询
                LogUtil.e(TAG, "在售库存查询");
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "inventory_view");
                    Intent scan = new Intent(context, CurrentSaleActivity.class);
                    context.startActivity(scan);
                }
                break;
            // Not gated by isLogin(). It shares ChooseSetMealListAct_new with case 0 but passes
            // from_type 3 instead of 1.
            case 102://代下检测单
                LogUtil.e(TAG, "代下检测单");
                Intent intent8 = new Intent(context, ChooseSetMealListAct_new.class);
                intent8.putExtra("from_type", 3);
                context.startActivity(intent8);
                break;

            default:
                break;
        }
    }

    /**
     * Calls jumpAct directly, so checkUserType and checkPerm are skipped whatever the customer
     * type.
     */
    public void jumpAct(int goodsId) {
        jumpAct(goodsId, null);
    }

    /**
     * Routes through the customer-type check as id 2; the bundle's "style" and "vin" go to the
     * history pricing form as extras.
     */
    public void history_price(Bundle bundle) {
        checkUserType(2, bundle);
    }


    /**
     * Uses id 14, so for customer type 0 the bundle reaches QuickValuationSearchActivity as
     * extras. For type 1 it goes to checkPerm instead.
     */
    public void fastValuation(Bundle bundle) {
        checkUserType(FAST_VALUATION, bundle);
    }

    /**
     * Enters with id 1. A type-0 user lands on the JzgMainActivity case, and a type-1 user is
     * passed to checkPerm with the bundle.
     */
    public void accurateValuationNew(Bundle bundle) {
        checkUserType(NEW_ACCURATE_VALUATION, bundle);
    }
}
