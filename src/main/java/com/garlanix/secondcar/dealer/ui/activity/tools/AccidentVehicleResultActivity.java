/*
 * Shows the outcome of an accident-vehicle query. It reads the boolean and the VIN passed as
 * intent extras under the two public keys, writes the VIN into tvVin, and shows one image and
 * message for a flagged vehicle and another for a normal one. The back button in the title bar
 * closes the screen.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;

public class AccidentVehicleResultActivity extends BaseActivity implements View.OnClickListener {
    public final static String ACCIDENT_VEHICLE_RESULT = "AccidentVehicleResult";
    public final static String VIN = "vin";

    TextView tvTitle;
    TextView tvVin;
    ImageView ivAccidentVehicleResult;
    TextView tvAccidentVehicleResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accident_vehicle_result;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText(R.string.accident_vehicle);
        // A missing extra defaults to true, so a launch without this key shows the accident image
        // and text; AccidentVehicleActivity always puts the key.
        boolean accidentVehicleResult = getIntent().getBooleanExtra(ACCIDENT_VEHICLE_RESULT, true);
        String vin = getIntent().getStringExtra(VIN);
        // A missing VIN extra is passed to String.format as null and printed as the text "null".
        tvVin.setText(String.format("车辆识别代码：%s", vin));
        if (accidentVehicleResult) {
            ivAccidentVehicleResult.setImageResource(R.drawable.img_tianjing_vehicle);
            tvAccidentVehicleResult.setText(R.string.accident_result);
        } else {
            ivAccidentVehicleResult.setImageResource(R.drawable.img_normal_vehicle);
            tvAccidentVehicleResult.setText(R.string.normal_result);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        }
    }
}
