/*
 * Shows the "my" page's tool entries in a GridView and opens a record screen when one is tapped.
 * init takes the enabled entries from MyCenterToolsEnum.getData() and wraps them in a
 * MyCenterAdapter. setGridView sizes the grid to the number of entries and attaches the click
 * listener. A tap reads the entry's id and goes through checkUserType to jumpAct, which starts the
 * record activity for that id when isLogin() returns false. closeSetMealEntry toggles an entry and
 * refills the shared list.
 */
package com.garlanix.secondcar.dealer.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garlanix.lib.slp.utils.ScreenUtils;
import com.garlanix.secondcar.dealer.bean.ToolsBean;
import com.garlanix.secondcar.dealer.ui.activity.SingleSellInsuranceActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.HistoryValuationRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.InsuranceRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.MaintenanceQuetyRecordActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.OrderRecordListActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.VinRecognitionRecordActivity;
import com.garlanix.secondcar.dealer.ui.adapter.my.MyCenterAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;

import java.util.List;

public class MyCenterToolsOrderHelper extends AbsToolsHelper {

    /**
     * The list returned by getData() in init. updateData refills this same object in place, and
     * click positions index into it.
     */
    List<ToolsBean> data;
    MyCenterAdapter adapter;

    public MyCenterToolsOrderHelper(Context context) {
        super(context);
    }

    /**
     * Must run before setGridView or closeSetMealEntry, since both read data or adapter. The
     * adapter is created only on the first call.
     */
    public void init() {
        data = MyCenterToolsEnum.getData();
        if (adapter == null) {
            adapter = new MyCenterAdapter(context, data);
        }
    }

    public MyCenterAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets the grid's height to the number of rows of five tiles times 76 dp. Example: 5 entries
     * give ceil(5 / 5.0) = 1 row, which is 76 dp; 6 entries give 2 rows, which is 152 dp. A null
     * grid is ignored.
     */
    public void setGridView(GridView mGridView) {
        if (mGridView == null) {
            return;
        }
        int itemCount = 5;
        int lineNum = (int) Math.ceil(data.size() * 1.0 / itemCount);
        mGridView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, lineNum * 76)));

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(onItemClickListener);
    }


    /**
     * Turns a tapped grid position into the entry's id and routes it.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int goodsId = data.get(position).getId();
            checkUserType(goodsId);
        }
    };

    /**
     * Unlike the home helper, this does no customer-type or permission check. Every id goes
     * straight to jumpAct.
     */
    private void checkUserType(int goodsId) {
        jumpAct(goodsId);
    }

    /**
     * Because the flag lives on the enum constant, the change also affects later
     * MyCenterToolsEnum.getData() calls made by other code. After the change, the list is rebuilt
     * and the grid redrawn. The grid height set earlier is not recalculated.
     */
    public void closeSetMealEntry(MyCenterToolsEnum myCenterToolsEnum, boolean isClose) {
        if (isClose) {
            myCenterToolsEnum.setUse(false);
        } else {
            myCenterToolsEnum.setUse(true);
        }
        updateData();
        adapter.notifyDataSetChanged();
    }

    private void updateData() {
        data.clear();
        data.addAll(MyCenterToolsEnum.getData());
    }

    /**
     * Each case records a click event and starts its screen only when isLogin() returns false.
     * There is no network check here. Ids outside 0 to 11 do nothing.
     */
    private void jumpAct(int id) {
        switch (id) {
            case 0:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "check_record", "我的页面");
                    Intent intent = new Intent(context, CheckRecordActivity.class);
                    context.startActivity(intent);

                }
                break;
            // Ids 1 and 2 open the same container activity. The key_valuation_price_record extra,
            // 1 or 2, tells the two record types apart.
            case 1:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "free_valuation_price_record", "我的页面");
                    Intent intent = new Intent(context, ValuationPriceRecordContainerActivity.class);
                    intent.putExtra("key_valuation_price_record", 1);
                    context.startActivity(intent);

                }
                break;
            case 2:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "accurate_valuation_price_record", "我的页面");
                    Intent intent = new Intent(context, ValuationPriceRecordContainerActivity.class);
                    intent.putExtra("key_valuation_price_record", 2);
                    context.startActivity(intent);
                }
                break;
            case 3:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "maintenance_record", "我的页面");
                    Intent intent = new Intent(context, MaintenanceQuetyRecordActivity.class);
                    context.startActivity(intent);
                }
                break;
            // Ids 4 and 10 both record the insurance_record event. They pass different page
            // labels, and id 10 opens a different screen.
            case 4:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "insurance_record", "查询页面");
                    Intent intent = new Intent(context, InsuranceRecordActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 5:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "vin_recognition_record", "我的页面");
                    Intent intent = new Intent(context, VinRecognitionRecordActivity.class);
                    context.startActivity(intent);
                }
                break;
            // Ids 6, 7 and 8 open the same list activity. The extra keyed by its simple class
            // name, set to 3, 16 or 17, selects which record list it shows.
            case 6:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "vin_violation_record", "我的页面");
                    Intent intent = new Intent(context, OrderRecordListActivity.class);
                    intent.putExtra(OrderRecordListActivity.class.getSimpleName(), 3);
                    context.startActivity(intent);
                }
                break;
            case 7:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "baodan_query_record", "我的页面");
                    Intent intent = new Intent(context, OrderRecordListActivity.class);
                    intent.putExtra(OrderRecordListActivity.class.getSimpleName(), 16);
                    context.startActivity(intent);
                }
                break;
            case 8:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "xingshizheng_query_record", "我的页面");
                    Intent intent = new Intent(context, OrderRecordListActivity.class);
                    intent.putExtra(OrderRecordListActivity.class.getSimpleName(), 17);
                    context.startActivity(intent);
                }
                break;
            case 9:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "history_valuation_record", "我的页面");
                    Intent intent = new Intent(context, HistoryValuationRecordActivity.class);
                    context.startActivity(intent);
                }
                break;
            // Ids 10 and 11 both open SingleSellInsuranceActivity. from_type 1 or 2 is the only
            // difference between them.
            case 10:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "insurance_record", "我的页面");
                    Intent scan = new Intent(context, SingleSellInsuranceActivity.class);
                    scan.putExtra("from_type", 1);
                    context.startActivity(scan);
                }
                break;
            case 11:
                if (!isLogin()) {
                    CountClickTool.onEvent(context, "cbjc_record", "我的页面");
                    Intent scan = new Intent(context, SingleSellInsuranceActivity.class);
                    scan.putExtra("from_type", 2);
                    context.startActivity(scan);
                }
                break;
            default:
                break;
        }
    }
}
