/*
 * Lets a user pick car sources and send them against one fastNeedId, then hands a result back to
 * the caller. onCreate takes fastNeedId and selectPosition from saved state or the launching
 * Intent. initAfterOnCreate then places a MineSellCarFragment in the frame, at most once.
 * updateSendCount is where the current selection arrives: it stores the list and relabels the send
 * button. Pressing send turns that list into request parameters for SendCarResourcePresenter, and
 * a Boolean true in onSuccess returns selectPosition with result code 256 and closes the screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.SendCarResourcePresenter;
import com.garlanix.secondcar.dealer.ui.fragment.MineSellCarFragment;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.DrawableCanterButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class SendCarResourceActivity extends BaseMVPActivity<ICommonView, SendCarResourcePresenter> implements ICommonView<Number, BaseResponse> {

    /**
     * Evaluates to 257 because | binds looser than <<, so it differs from the 256 of the result
     * code below.
     */
    public final static int REQUEST_FROM_SEND_CAR_RESOURCE = 1 << 8 | 1;
    /**
     * Evaluates to 256; onSuccess passes it to setResult as the result code.
     */
    public final static int RESULT_FROM_SEND_CAR_RESOURCE = 1 << 8;
    /**
     * Evaluates to 16; tags the send request so onSuccess and onFailure can pick out its reply.
     */
    public final static int RESPONCE_CODE_SEND_CAR_RESOURCE = 1 << 4;

    /**
     * Key for both the Intent extra and the saved-state entry that hold fastNeedId, so both
     * sources are read the same way.
     */
    public final static String SEND_CAR_RESOURCE = "send_car_resource";
    /**
     * Key for selectPosition in the Intent and in saved state, and also in the result Intent built
     * by onSuccess.
     */
    public final static String SEND_CAR_RESOURCE_POSITION = "send_car_resource_position";
    @BindView(R.id.title_left)
    AppCompatImageView title_left;
    @BindView(R.id.title_middle)
    AppCompatTextView title_middle;
    @BindView(R.id.create_car_resource_btn)
    DrawableCanterButton create_car_resource_btn;
    @BindView(R.id.send_btn)
    DrawableCanterButton send_btn;
    private int fastNeedId;
    private int selectPosition;
    /**
     * Current selection, replaced wholesale by updateSendCount; an empty list blocks sending.
     */
    private List<PlatformCarResouceBean.ListBean> beanList = new ArrayList<>();

    @Override
    public SendCarResourcePresenter createPresenter() {
        return new SendCarResourcePresenter(new WeakReference<ICommonView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_car_resource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved Bundle wins over the Intent, so values kept in onSaveInstanceState survive
        // recreation; either source falls back to 0 when a key is absent.
        if (savedInstanceState == null) {
            fastNeedId = getIntent().getIntExtra(SEND_CAR_RESOURCE, 0);
            selectPosition = getIntent().getIntExtra(SEND_CAR_RESOURCE_POSITION, 0);
        } else {
            fastNeedId = savedInstanceState.getInt(SEND_CAR_RESOURCE, 0);
            selectPosition = savedInstanceState.getInt(SEND_CAR_RESOURCE_POSITION, 0);
        }
        // The fields are set before super.onCreate so they already hold their values during
        // anything the base class runs while creating.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SEND_CAR_RESOURCE, fastNeedId);
        outState.putInt(SEND_CAR_RESOURCE_POSITION, selectPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initAfterOnCreate() {
        title_middle.setText("发送车源");

        // After recreation the FragmentManager restores the earlier fragment into this container,
        // so adding only when it is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) == null) {
            // getCustomerID passes null here when no user info is found.
            loadFragment(MineSellCarFragment.getInstance(1, getCustomerID(), 3));
        }
    }

    @OnClick({R.id.title_left, R.id.create_car_resource_btn, R.id.send_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.create_car_resource_btn:
                CreateSellCarInformationActivity.actionStart(this);
                break;
            case R.id.send_btn:
                // An empty selection only shows a toast asking the user to choose a car source; no
                // request is made.
                if (beanList.isEmpty()) {
                    ToastUtil.show(this, "请选择车源");
                    return;
                }
                mPresenter.saveFastNeedNotify(RESPONCE_CODE_SEND_CAR_RESOURCE, getParams(beanList));
                break;
        }
    }

    @NonNull
    private Map<String, String> getParams(List<PlatformCarResouceBean.ListBean> beanList1) {

        // Null or empty input yields this empty map; otherwise the result is a fresh map holding
        // the joined car source IDs plus fastNeedId.
        Map<String, String> paramsMap = new HashMap<>();
        if (beanList1 == null) {
            return paramsMap;
        }
        if (beanList1.isEmpty()) {
            return paramsMap;
        }

        StringBuffer fastSellIds = new StringBuffer();
        // Commas go between items only: IDs 12, 34 and 56 give "12,34,56", and a single ID 12
        // gives "12".
        for (int i = 0; i < beanList1.size(); i++) {
            fastSellIds.append(beanList1.get(i).getCarSourceID());
            if (i != beanList1.size() - 1) {
                fastSellIds.append(",");
            }
        }
        LogUtil.i(TAG, "fastSellIds:" + fastSellIds.toString());
        // Both values are sent as strings; fastNeedId + "" turns 7 into "7".
        return RequestParameterBuilder.builder()
                .putParameter("fastSellIds", fastSellIds.toString())
                .putParameter("fastNeedId", fastNeedId + "")
                .build();
    }

    private String getCustomerID() {
        String customerId = null;
        UserInfo userInfo = DealerApp.getAppContext().getAccountHelper().getUserInfo(this);
        if (userInfo != null) {
            // Concatenation with an empty string converts the ID to text; without user info the
            // method returns null.
            customerId = userInfo.getCustomerId() + "";
        }
        return customerId;
    }


    /**
     * Adds the fragment into fragment_frame_layout and commits in one step.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_frame_layout, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list are seen when
     * sending. A null or empty list disables the button and shows the plain label; three items
     * enable it with the label "发送  (3)".
     */
    public void updateSendCount(List<PlatformCarResouceBean.ListBean> beanList) {
        SendCarResourceActivity.this.beanList = beanList;
        int size = 0;
        if (SendCarResourceActivity.this.beanList!=null){
            size=SendCarResourceActivity.this.beanList.size();
        }
        if (size==0){
            send_btn.setEnabled(false);
            send_btn.setText("发送");
        }else {
            send_btn.setEnabled(true);
            send_btn.setText("发送  (" + size + ")");

        }

    }

    @Override
    public void onSuccess(Number type, BaseResponse response) {
        switch (type.intValue()) {
            case RESPONCE_CODE_SEND_CAR_RESOURCE:
                // Only a Boolean true closes the screen; false or any other data type leaves it
                // open with no message.
                if (response.data instanceof Boolean) {
                    boolean flag = (boolean) response.data;
                    if (flag) {
                        ToastUtil.show(this, "发送成功");
                        Intent intent = new Intent();
                        // Hands back the position received at launch, so whoever gets the result
                        // sees which entry this send belonged to.
                        intent.putExtra(SEND_CAR_RESOURCE_POSITION, selectPosition);
                        setResult(RESULT_FROM_SEND_CAR_RESOURCE, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Number type, String errorMsg) {
        // Every failure shows the error message whatever the request type; the switch adds nothing
        // for the send request.
        ToastUtil.show(this, errorMsg);
        switch (type.intValue()) {
            case RESPONCE_CODE_SEND_CAR_RESOURCE:
                break;
        }
    }


}
