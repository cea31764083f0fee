/*
 * Shows the detailed configuration that compares a car style with a similar style. On creation the
 * activity builds request parameters from the launching intent's extras and asks the presenter to
 * load the configuration. The result comes back through ocrSuccessfully and is handed to
 * CarStyleConfigView. The back button in the title bar closes the screen.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.SimilarCarConfigModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.SimilarCarStyleModelPresenter;
import com.garlanix.secondcar.dealer.view.ISimilarCarStyleConfigView;
import com.garlanix.secondcar.dealer.widget.CarStyleConfigView;

import java.util.Map;

public class SimilarCarStyleConfigActivity extends BaseMVPActivity<ISimilarCarStyleConfigView, SimilarCarStyleModelPresenter> implements ISimilarCarStyleConfigView {


    TextView title_middle;
    CarStyleConfigView viewCarStyleConfig;


    @Override
    public void initAfterOnCreate() {
        mPresenter.getSimilarCarStyleConfig(getParams_2());
        initTitle();
    }

    private void initTitle() {
        title_middle.setText("详细配置");
    }

    /**
     * Callback from the presenter with the loaded comparison. A null result is ignored, so the
     * configuration view keeps whatever it showed before.
     */
    @Override
    public void ocrSuccessfully(SimilarCarConfigModel data) {
        if (data != null) {
            viewCarStyleConfig.initSimilarCarStyleConfigData(data);
        }
    }


    /**
     * Needs the intent to carry extras holding "styleId", "similarStyleId" and "cityId".
     * SimilarModelsActivity.onQueryMoreCarModels puts exactly these keys when it starts this
     * screen.
     */
    private Map<String, String> getParams_2() {
        Bundle args = new Bundle();
        args = getIntent().getExtras();

        return RequestParameterBuilder
                .builder()
                .putParameter("styleId", args.getString("styleId"))
                .putParameter("similarStyleId", args.getString("similarStyleId"))
                .putParameter("cityId", args.getString("cityId"))
                .build();
    }

    @Override
    public SimilarCarStyleModelPresenter createPresenter() {
        return new SimilarCarStyleModelPresenter(this);
    }

    /**
     * Has no listener registration of its own; SimilarCarStyleConfigActivity_ViewBinding wires it
     * to the title_left view through a debounced click listener.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_car_style_config;
    }
}
