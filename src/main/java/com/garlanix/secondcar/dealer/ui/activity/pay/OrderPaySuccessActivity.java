/*
 * Shows the payment result screen using order values that earlier screens left in shared
 * preferences under orederDesc, orederId, orederType and vin. initAfterOnCreate runs initData,
 * which reads those values, shows or hides the order number, VIN and wait-tip rows by order type,
 * and keeps the type in orederType. Both exits, the finish button or row and the back key, run
 * finished(). It uses that stored type to decide whether to open the pay-password setup and which
 * EventBus events to post.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.event.CloseActivityEvent;
import com.garlanix.secondcar.dealer.event.PayFinishEvent;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class OrderPaySuccessActivity extends BaseMVPActivity {

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter: the screen reads everything from shared preferences and makes no
        // requests.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @BindView(R.id.btnFinish)
    Button btnFinish;

    @BindView(R.id.tvPayState)
    TextView tvPayState;

    @BindView(R.id.tvPayDesc)
    TextView tvPayDesc;

    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;

    @BindView(R.id.llOriderFinished)
    LinearLayout llOriderFinished;

    @BindView(R.id.tvVIN)
    TextView tvVIN;

    @BindView(R.id.tvWaitTip)
    TextView tvWaitTip;

    @OnClick({R.id.btnFinish, R.id.llOriderFinished})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llOriderFinished:
            case R.id.btnFinish:
                // finished() runs before finish(), so the events are posted and any pay-password
                // screen is launched while this activity is still open.
                finished();
                finish();
                break;

        }
    }

    /**
     * Holds the order type as read from preferences so finished() can branch on it later; it stays
     * null until initData has run.
     */
    String orederType;

    private void initData() {
        tvPayState.setText("支付成功");
        tvPayDesc.setText(SharePreferenceUtil.getString(this, "orederDesc"));
        String orederId = SharePreferenceUtil.getString(this, "orederId");
        orederType = SharePreferenceUtil.getString(this, "orederType");
        String vin = SharePreferenceUtil.getString(this, "vin");

        if (!TextUtils.isEmpty(orederId)) {
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText("订单号：" + orederId);
        }


        if (!TextUtils.isEmpty(orederType)) {

            // Types 1 to 5 all fall through to the VIN row, which is shown only when a VIN is
            // stored. Type 9 hides the VIN, and 100 and 101 hide the order number. Any other type,
            // such as the 102 stored before a WeChat payment, changes neither row here.
            switch (Integer.parseInt(orederType)) {
                case 1:
                case 2:
                case 3:

                case 4:
                case 5:
                    if (!TextUtils.isEmpty(vin)) {
                        tvVIN.setVisibility(View.VISIBLE);
                        tvVIN.setText("VIN码：" + vin);
                    } else {
                        tvVIN.setVisibility(View.GONE);
                    }

                    break;
                case 9:
                    tvVIN.setVisibility(View.GONE);
                    break;
                case 100:

                    tvOrderNumber.setVisibility(View.GONE);

                    break;
                case 101:
                    tvOrderNumber.setVisibility(View.GONE);
                    break;
                default:

                    break;
            }
            // Types 3 and 2 also show a wait tip, each naming a different menu entry; every other
            // type hides it.
            if (Integer.parseInt(orederType) == 3) {
                tvWaitTip.setVisibility(View.VISIBLE);
                String payTip = "维保查询中";
                showPayTip(payTip);
            } else if (Integer.parseInt(orederType) == 2) {
                tvWaitTip.setVisibility(View.VISIBLE);
                String payTip = "车史定价中";
                showPayTip(payTip);
            } else {
                tvWaitTip.setVisibility(View.GONE);
            }


        } else {
            // With no stored type, the VIN and wait tip are hidden, while the order number still
            // depends on orederId above.
            tvVIN.setVisibility(View.GONE);
            tvWaitTip.setVisibility(View.GONE);

        }
    }

    /**
     * 显示支付提示
     */
    private void showPayTip(String payTip) {
        String payTipText = "\t预计5分钟可查看报告\n可在个人中心 > " + payTip + "查看";
        SpannableString spannableString = new SpannableString(payTipText);
        // "5分钟" starts at index 3, after the tab and two characters, and is three characters long,
        // so the spans cover indices 3 to 6 exclusive; the +3 only fits that phrase.
        int colorStart = payTipText.indexOf("5分钟");
        int colorEnd = colorStart + 3;
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_02)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWaitTip.setText(spannableString);

    }

    @Override
    public void initAfterOnCreate() {

        initData();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity first, and finished() still runs afterwards
        // to launch the follow-up screen and post the events.
        super.onBackPressed();
        finished();
    }

    private void finished() {
        if (orederType != null) {

            // Only type 100 checks the pay-password state; if the user has none set, the setup
            // screen is opened before this one closes.
            if (Integer.parseInt(orederType) == 100 && !DealerApp.getUserInfo().isSetPayPassword()) {
                jumpWithoutParams(SetPayPasswordActivity.class, false);
            }
        }


        // CloseActivityEvent(0) is posted for every type, including when no type was read.
        EventBus.getDefault().post(CloseActivityEvent.build(0));

        // PayFinishEvent is skipped for types 100 and 101 and for a null type; type 102, for
        // example, posts both events.
        if (orederType != null && Integer.parseInt(orederType) != 100 && Integer.parseInt(orederType) != 101)
            EventBus.getDefault().post(PayFinishEvent.build(0));
    }
}
