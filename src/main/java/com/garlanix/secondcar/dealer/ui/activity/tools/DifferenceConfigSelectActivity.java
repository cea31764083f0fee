/*
 * Lets the user pick one car style from the styles matched to a VIN, narrowing the list by
 * configuration tags. Data comes from the intent extra "data" or, when that is absent, from the
 * presenter's getReport call, whose dealReport callback fills vinQueryBean. initData must run only
 * after vinQueryBean is set, because it reads its configs and vinVos. Tag changes call
 * filterConfig, which refills filterStyle in place; tapping a style records selectedPosition and
 * enables btnSelect. Saving goes through the presenter, and selectSuccessfully either hands the
 * style back to the caller or opens the report screen, while leaving without a saved choice goes
 * through a confirmation dialog.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.event.ReportEvent;
import com.garlanix.secondcar.dealer.presenter.DiffConfigSelectPresenter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ValuationToolUtil;
import com.garlanix.secondcar.dealer.view.IDiffConfigSelectIView;
import com.garlanix.secondcar.dealer.widget.CheckableTextView;
import com.garlanix.secondcar.dealer.widget.scrolltag.HorizontalScrollTagView;
import com.garlanix.secondcar.dealer.widget.scrolltag.RowTagLayout;
import com.garlanix.secondcar.dealer.widget.scrolltag.TagAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 配置对比
 */
public class DifferenceConfigSelectActivity extends BaseMVPActivity<IDiffConfigSelectIView, DiffConfigSelectPresenter> implements View.OnClickListener, IDiffConfigSelectIView {

    TextView tvTitle;
    TextView tvSelectedConfig;
    TextView tvSplit;
    TextView tvTotalConfig;
    HorizontalScrollTagView scrollTagView;
    RecyclerView rvDiffConfig;
    Button btnSelect;

    /**
     * Request code for the report screen; onActivityResult matches it to decide whether to close.
     */
    private static final int SELECTED_CODE = 100;
    /**
     * Index into filterStyle, not into vinQueryBean.vinVos. The value -1 means nothing is chosen,
     * and btnSelect stays disabled while it is -1, so onClick never calls get(-1).
     */
    private int selectedPosition = -1;
    private List<String> tags;
    private VinQueryBean vinQueryBean;
    private TagAdapter<String> tagAdapter;
    private CommonAdapter<VinQueryBean.StyleBean> carAdapter;
    /**
     * The same list object carAdapter displays; it is cleared and refilled rather than replaced so
     * the adapter keeps seeing the current rows.
     */
    private List<VinQueryBean.StyleBean> filterStyle;
    /**
     * The style sent with the last save request, kept so the result does not depend on the list.
     */
    private VinQueryBean.StyleBean savingBean;
    private String orderId;
    /**
     * Read from the "need_result" extra; when true, selectSuccessfully returns the style to the
     * caller instead of opening the report screen.
     */
    private boolean needResult;
    /**
     * Becomes true only after a save that opens the report screen; while false, back and the
     * title's left button show the reminder dialog instead of finishing.
     */
    private boolean isSelectedStyle = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_difference_config_select;
    }

    @Override
    public DiffConfigSelectPresenter createPresenter() {
        return new DiffConfigSelectPresenter(this);
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("配置对比");
        btnSelect.setEnabled(false);
        vinQueryBean = (VinQueryBean) getIntent().getSerializableExtra("data");
        needResult = getIntent().getBooleanExtra("need_result", false);
        orderId = getIntent().getStringExtra("id");
        // With no bean passed in, the report is fetched by orderId, and dealReport calls initData
        // once it arrives.
        if (vinQueryBean == null) {
            mPresenter.getReport(orderId);
        } else {
            initData();
        }
    }

    private void initData() {
        tags = vinQueryBean.configs;
        tvSelectedConfig.setText(String.valueOf(0));
        tvSplit.setText("/");
        tvTotalConfig.setText(String.valueOf(tags.size()));
        // Tag positions reported by the scroll view index into tags, which filterConfig relies on
        // when mapping positions back to tag strings.
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(RowTagLayout parent, int position, String s) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tag_car_config, parent, false);
                textView.setText(s);
                return textView;
            }
        };
        scrollTagView.setAdapter(tagAdapter);
        scrollTagView.setOnSelectListener(selectedList -> filterConfig(selectedList));

        // A separate list, so filtering can clear filterStyle without emptying
        // vinQueryBean.vinVos, which filterConfig reads as the full source each time.
        filterStyle = new ArrayList<>();
        filterStyle.addAll(vinQueryBean.vinVos);

        //车型列表
        carAdapter = new CommonAdapter<VinQueryBean.StyleBean>(this, R.layout.item_car_config, filterStyle) {
            @Override
            protected void convert(ViewHolder holder, VinQueryBean.StyleBean item, int position) {
                CheckableTextView checkableTextView = (CheckableTextView) holder.getConvertView();
                // Only the row at selectedPosition is checked; the click handler's
                // notifyDataSetChanged rebinds every row, which clears the previous check.
                checkableTextView.setChecked(position == selectedPosition);
                checkableTextView.setText(item.styleFullName);
            }
        };
        carAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectedPosition = position;
                carAdapter.notifyDataSetChanged();
                btnSelect.setEnabled(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvDiffConfig.setAdapter(carAdapter);
        rvDiffConfig.setLayoutManager(new LinearLayoutManager(this));
    }

    //过滤车款列表
    private void filterConfig(Set<Integer> selectedList) {
        tvSelectedConfig.setText(String.valueOf(selectedList.size()));
        tvTotalConfig.setText(String.valueOf(tags.size()));
        //注意: selectedList为标签position的集合
        Set<String> filterTags = new HashSet<>();
        for (Integer integer : selectedList) {
            filterTags.add(tags.get(integer));
        }
        List<VinQueryBean.StyleBean> tempList = new ArrayList<>();
        for (VinQueryBean.StyleBean styleBean : vinQueryBean.vinVos) {
            //过滤配置, 使用集合的包含所有, 即标签的交集
            if (styleBean.config.containsAll(filterTags)) {
                tempList.add(styleBean);
            }
        }
        //刷新车型列表
        selectedPosition = -1;
        btnSelect.setEnabled(false);
        filterStyle.clear();
        filterStyle.addAll(tempList);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                if (isSelectedStyle) {
                    finish();
                } else {
                    showUnselectedReminder();
                }
                break;
            case R.id.btnSelect:
                // selectedPosition is valid here because the button is enabled only by an item tap
                // and disabled again by every refilter.
                VinQueryBean.StyleBean bean = filterStyle.get(selectedPosition);
                savingBean = bean;
                // The VIN is copied onto the style so the save request, and the result built
                // later, carry it.
                bean.vin = vinQueryBean.vin;
                mPresenter.saveSelectResult(orderId, vinQueryBean.vin, bean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isSelectedStyle) {
            super.onBackPressed();
        } else {
            showUnselectedReminder();
        }
    }

    private void showUnselectedReminder() {
        ShowMsgDialog.showAlert2Btn(DifferenceConfigSelectActivity.this, false,
                "提示", "您还没有选择车型，是否退出", "取消", "退出",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // A null vinQueryBean means the report never loaded, so nothing is sent
                        // and the screen just closes; otherwise the presenter records the
                        // unselected state and setUnselectedSuccessfully finishes.
                        if (vinQueryBean != null) {
                            mPresenter.setUnselectedInfo(orderId, vinQueryBean);
                        } else {
                            LogUtil.e(TAG, "数据错误");
                            finish();
                        }
                    }
                }).show();
    }

    @Override
    public void dealReport(VinQueryReportBean bean) {
        // Replaces the bean from the fetched report, then builds tags and the style list from it.
        vinQueryBean = bean.vinAllVo;
        initData();
    }

    /**
     * Runs after the presenter saves the choice. It uses the same style that onClick sent, even
     * if the list was refiltered in between.
     */
    @Override
    public void selectSuccessfully() {
        VinQueryBean.StyleBean bean = savingBean;
        bean.vin = vinQueryBean.vin;

        if (needResult) {
            Intent intent = new Intent();
            intent.putExtra("style", ValuationToolUtil.buildStyle(bean));
            intent.putExtra("vin", vinQueryBean.vin);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            CountClickTool.onEvent(this, "vin_recognition_report", "参配对比页面");
            // Set before launching the report so that backing out of this screen later no longer
            // asks for confirmation.
            isSelectedStyle = true;
            Intent intent = new Intent(this, VinRecognitionReportActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("isUnique", false);
            intent.putExtra("data", bean);
            startActivityForResult(intent, SELECTED_CODE);
            // Other screens are told through EventBus that this order's report changed, tagged
            // with type 1.
            EventBus.getDefault().post(new ReportEvent(orderId, 1));
        }
    }

    @Override
    public void setUnselectedSuccessfully() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTED_CODE) {
            // If the report screen closes without RESULT_OK this screen closes too; with RESULT_OK
            // it stays open.
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }
}
