/*
 * Draws the vehicle-condition radar chart of a precise valuation in one of two forms.
 * setRadarChartViewData uses the car score: five axes, a composite score and the original panel.
 * setRadarChartNewViewData uses the accurate car score: six axes scaled by 20, plus the new panel
 * with accident level and composite rating, coloured through VehicleConditionHelper and shown as
 * "--" when missing. setLevelDesc makes the description label open a popup built from a
 * LevelDescModel.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.LevelDescModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.helper.VehicleConditionHelper;
import com.garlanix.secondcar.dealer.popwindow.PopwindowUtils;
import com.garlanix.secondcar.dealer.utils.IsNull;

/**
 * 精准估价的雷达图
 */

public class ValuationPreciseRadarView extends LinearLayout{

    private PolygonRadarView mRadarView;
    private TextView mScoreText,tvLevelDescription;
    private PreciseValuationModel mPreciseValuationModel;

    public ValuationPreciseRadarView(Context context) {
        super(context);
        initView();
    }

    public ValuationPreciseRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationPreciseRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_valuation_precise_radar, this);
        mRadarView = (PolygonRadarView)findViewById(R.id.radar_view);
        // The two panels are toggled by the two setters, so only one of them is visible at a time
        // after either setter runs.
        llOriginalView = (LinearLayout) findViewById(R.id.ll_original_view);
        llNewView = (LinearLayout) findViewById(R.id.ll_new_view);
        mScoreText = (TextView)findViewById(R.id.precise_val_radar_score);
        tvLevelDescription = findViewById(R.id.tv_level_description);

        tvAccidentLevel = findViewById(R.id.tv_accident_level);
        tvAccidentLevelDesc = findViewById(R.id.tv_accident_level_desc);
        tvCompositeRating = findViewById(R.id.tv_composite_rating);
        tvCompositeRatingDesc = findViewById(R.id.tv_composite_rating_desc);
    }

    public void setRadarChartViewData(PreciseValuationModel mPreciseValuationModel)
    {
        this.mPreciseValuationModel = mPreciseValuationModel;

        // A missing car score returns before the panels are toggled, so the view keeps whatever an
        // earlier call showed.
        if (IsNull.isNull(this.mPreciseValuationModel.getCarScore())) return;

        llOriginalView.setVisibility(VISIBLE);
        llNewView.setVisibility(GONE);
        // Each sub-score is parsed to a double in the same order as items below, because
        // dataValue[i] is plotted on axis items[i].
        double appearance = Double.valueOf(this.mPreciseValuationModel.getCarScore().getAppearance());
        double electrical = Double.valueOf(this.mPreciseValuationModel.getCarScore().getElectrical());
        double powerValue = Double.valueOf(this.mPreciseValuationModel.getCarScore().getPower());
        double indoorValue = Double.valueOf(this.mPreciseValuationModel.getCarScore().getInterior());
        double structureValue = Double.valueOf(this.mPreciseValuationModel.getCarScore().getStructure());

        String[] items = new String[]{"外观", "电气", "动力", "内饰", "车柱"};
        double[] dataValue = new double[]{appearance, electrical, powerValue, indoorValue, structureValue};

        // The first argument is the axis count and matches the five labels and five values.
        mRadarView.setData(5, items, dataValue);
        mScoreText.setText(this.mPreciseValuationModel.getCarScore().getCompositeScore());

    }


    /**
     * These fields are declared here but assigned in initView, which every constructor runs first.
     */
    private LinearLayout llOriginalView, llNewView;

    TextView tvAccidentLevel, tvCompositeRating, tvAccidentLevelDesc, tvCompositeRatingDesc;
    public void setRadarChartNewViewData(PreciseValuationModel model) {
        if (model == null) return;

        if (!IsNull.isNull(model.getAccurateCarScore())) {
            double appearance = Double.valueOf(model.getAccurateCarScore().getAppearance());
            double electrical = Double.valueOf(model.getAccurateCarScore().getElectrical());
            double chassisValue = Double.valueOf(model.getAccurateCarScore().getChassis());
            double indoorValue = Double.valueOf(model.getAccurateCarScore().getInterior());
            double machineValue = Double.valueOf(model.getAccurateCarScore().getEngine());
            double structureValue = Double.valueOf(model.getAccurateCarScore().getStructure());

            String[] items = new String[]{"外观", "电气", "底盘", "内饰", "机舱", "结构"};
            // Each sub-score is multiplied by 20 before plotting, so a score of 4.5 is drawn at
            // 90.
            double[] dataValue = new double[]{appearance * 20, electrical * 20, chassisValue * 20, indoorValue * 20, machineValue * 20, structureValue * 20};

            // The radar is made visible only in this branch, with six axes for six labels.
            mRadarView.setData(6, items, dataValue);
            mRadarView.setVisibility(VISIBLE);
        }

        // The panels switch even when the accurate score is missing, in which case the radar keeps
        // whatever data it held before.
        llOriginalView.setVisibility(GONE);
        llNewView.setVisibility(VISIBLE);


        if (!IsNull.isNull(model.getAccidentLevel())) {
            tvAccidentLevel.setText(model.getAccidentLevel());
            // The colour string comes from VehicleConditionHelper by level name. Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse.
            tvAccidentLevel.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(model.getAccidentLevel())));
        } else tvAccidentLevel.setText("--");

        if (!IsNull.isNull(model.getCompositeRating())) {
            tvCompositeRating.setText(model.getCompositeRating());
            tvCompositeRating.setTextColor(Color.parseColor(VehicleConditionHelper.getTextColorByName(model.getCompositeRating())));
        } else tvCompositeRating.setText("--");

        tvAccidentLevelDesc.setText(!IsNull.isNull(model.getAccidentLevelDesc()) ? model.getAccidentLevelDesc() : "--");
        tvCompositeRatingDesc.setText(!IsNull.isNull(model.getCompositeRatingDesc()) ? model.getCompositeRatingDesc() : "--");

    }

    public void setLevelDesc(LevelDescModel model) {

        // The lambda captures the model passed in, and calling setLevelDesc again replaces the
        // listener. The popup is anchored to tvLevelDescription.
        tvLevelDescription.setOnClickListener(view -> {
            PopwindowUtils.popWindowBottomToTop(
                    getContext(),
                    tvLevelDescription,
                    model
            );
        });
    }
}
