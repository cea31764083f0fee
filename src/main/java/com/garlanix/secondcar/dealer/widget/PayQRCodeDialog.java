/*
 * Shows a payment QR code in a dialog pinned to the bottom of the screen, with a hint about which
 * app to scan it with. The caller has to show the dialog before calling updateQRCode, because the
 * image and hint views are looked up in onCreate. The check-order button closes the dialog, opens
 * a record screen chosen by goodsType and asks ActivityStackManager to finish the activity class
 * given as fromClass. The cancel button only closes the dialog.
 */
package com.garlanix.secondcar.dealer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.ui.activity.SingleSellInsuranceActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.CheckRecordActivity;

public class PayQRCodeDialog extends Dialog implements View.OnClickListener {
    Activity context;
    ImageView ivQRcode;
    private int goodsType;
    /**
     * The activity class to finish after the user goes to check the order.
     */
    private Class<?> fromClass;
    TextView sysDesc;

    public PayQRCodeDialog(Activity activity, int themeResId, Class<?> fromClass, int goodsType) {
        super(activity, themeResId);
        this.context = activity;
        this.fromClass = fromClass;
        this.goodsType = goodsType;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_qrcode, null));
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog spans the full width at the bottom of the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.y = 0;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Window attributes are applied before init, so the views are looked up in a window that
        // already has its final size.
        onWindowAttributesChanged(attributes);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        findViewById(R.id.cancle_qrcode).setOnClickListener(this);
        findViewById(R.id.btnCheckOrder).setOnClickListener(this);
        this.ivQRcode = (ImageView) findViewById(R.id.payQRcode);
        this.sysDesc = (TextView) findViewById(R.id.sysDesc);
    }

    /**
     * Payment channel 1 gets the Alipay hint and 2 the WeChat hint; any other value leaves the
     * hint text unchanged.
     */
    public void updateQRCode(Bitmap bitmap, int payChannel) {
        this.ivQRcode.setImageBitmap(bitmap);
        if (payChannel == 1) {
            this.sysDesc.setText("使用支付宝扫一扫，支付订单");
        } else if (payChannel != 2) {
        } else {
            this.sysDesc.setText("使用微信扫一扫，支付订单");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnCheckOrder) {
            dismiss();
            Activity activity = this.context;
            // The new screen is started before fromClass is finished, so the screen that opened
            // this dialog is closed only after its replacement has been launched.
            activity.startActivity(new Intent(activity, getTargetClassByGoodsType()));
            ActivityStackManager.getAppManager().finishActivity(this.fromClass);
        } else if (id != R.id.cancle_qrcode) {
        } else {
            dismiss();
        }
    }

    /**
     * Only goodsType 2 leads to SingleSellInsuranceActivity; 1 and every other value lead to
     * CheckRecordActivity.
     */
    private Class<?> getTargetClassByGoodsType() {
        int goodsType = this.goodsType;
        return goodsType != 1 ? goodsType != 2 ? CheckRecordActivity.class : SingleSellInsuranceActivity.class : CheckRecordActivity.class;
    }
}
