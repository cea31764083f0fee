/*
 * Screen where a user enters a VIN, runs the accident-vehicle query and is sent on to
 * AccidentVehicleResultActivity with the answer. The VIN entry widget is the VinInputFragment
 * declared in the layout. When its query button fires onQueryClick, the VIN is kept in a field and
 * passed to the presenter, and the result comes back through querySuccessfully. That callback
 * starts the result screen with the flag and the stored VIN, so onQueryClick must run before
 * querySuccessfully for the VIN extra to be filled.
 */
package com.garlanix.secondcar.dealer.ui.activity.tools;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.abandoned.AccidentVehiclePresenter;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.ui.fragment.VinInputFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.KeyBoardUtils;
import com.garlanix.secondcar.dealer.view.IAccidentVehicleView;

public class AccidentVehicleActivity extends BaseMVPActivity<IAccidentVehicleView, AccidentVehiclePresenter> implements View.OnClickListener, IAccidentVehicleView, VinInputFragment.QueryClickListener {

    FrameLayout flContent;
    TextView tvTitle;

    private VinInputFragment vinInputFragment;
    private String vin;

    @Override
    public AccidentVehiclePresenter createPresenter() {
        return new AccidentVehiclePresenter(this);
    }

    @Override
    public String getAgreementUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accident_vehicle;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText(R.string.accident_vehicle);
        // The fragment is not added here but looked up by id in the inflated layout, so the layout
        // must declare it with this id for the calls below to work.
        vinInputFragment = (VinInputFragment) getSupportFragmentManager().findFragmentById(R.id.vinInputFragment);
        vinInputFragment.setUserAgreement(false);
        KeyBoardUtils.initKeyBoard(flContent, vinInputFragment.getVinEditView());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        }
    }

    @Override
    public void onQueryClick(String vin) {
        this.vin = vin;
        mPresenter.queryAccidentVehicle(vin);
        // The click event is recorded only after the query has been handed to the presenter.
        CountClickTool.onEvent(this, "tianjin_port_query");
    }

    @Override
    public void querySuccessfully(Boolean accident) {
        Intent intent = new Intent(AccidentVehicleActivity.this, AccidentVehicleResultActivity.class);
        // A null flag from the presenter is sent as false, so the result screen then takes its
        // normal-vehicle branch.
        intent.putExtra(AccidentVehicleResultActivity.ACCIDENT_VEHICLE_RESULT, accident == null ? false : accident);
        intent.putExtra(AccidentVehicleResultActivity.VIN, vin);
        startActivity(intent);

    }
}
