/*
 * Records the answers to three engine questions, each a pair of mutually exclusive options: normal
 * or abnormal running, engine changed or not, and gearbox changed or not. Each answer is one
 * boolean flag, where true means the abnormal or changed option. A click that changes a flag
 * restyles its pair and at once republishes all answers into the activity's shared static list.
 * The activity can then read the current state without calling the fragment.
 */
package com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.CarProblemIdentificationActivity;

import java.util.ArrayList;
import java.util.List;

public class EngineFragment extends Fragment {

    TextView txtRunNormal;
    TextView txtRunAbnormal;
    TextView txtEngineChangeNo;
    TextView txtEngineChangeYes;
    TextView txtGearboxChangeNo;
    TextView txtGearboxChangeYes;

    Unbinder unbinder;
    /**
     * One flag per question, in order: index 0 is running, 1 is engine changed and 2 is gearbox
     * changed. Only the first three entries are read.
     */
    private List<Boolean> engineList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_engine, container, false);
        // Binding must run on the freshly inflated view before it is returned, because it fills
        // the six TextView fields and wires their clicks to onClick.
        unbinder = ButterKnife.bind(this, view);
        initEngineList();
        return view;
    }

    private void initEngineList() {
        for (int i = 0; i < 3; i++) {
            engineList.add(false);
        }
        // With every flag false, this publishes an empty string, so the shared slot holds a
        // defined value before any click.
        initSelectNum();
    }

    /**
     * Every pair follows one pattern: the negative option acts only when its flag is true, and the
     * positive option only when it is false. Tapping the option already chosen therefore does
     * nothing. A real change swaps the selected and unselected background and colour between the
     * two views, flips the flag and republishes the answers.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_run_normal:
                if (engineList.get(0)) {
                    txtRunNormal.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtRunNormal.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtRunAbnormal.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtRunAbnormal.setTextColor(getResources().getColor(R.color.grey_05));

                    engineList.set(0, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_run_abnormal:
                if (!engineList.get(0)) {
                    txtRunNormal.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtRunNormal.setTextColor(getResources().getColor(R.color.grey_05));
                    txtRunAbnormal.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtRunAbnormal.setTextColor(getResources().getColor(R.color.colorPrimary));

                    engineList.set(0, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_engine_change_no:
                if (engineList.get(1)) {
                    txtEngineChangeNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtEngineChangeNo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtEngineChangeYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtEngineChangeYes.setTextColor(getResources().getColor(R.color.grey_05));

                    engineList.set(1, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_engine_change_yes:
                // The engine flag at index 1 appears as 2 in the published string.
                if (!engineList.get(1)) {
                    txtEngineChangeYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtEngineChangeYes.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtEngineChangeNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtEngineChangeNo.setTextColor(getResources().getColor(R.color.grey_05));

                    engineList.set(1, true);
                    initSelectNum();
                }
                break;
            case R.id.txt_gearbox_change_no:
                if (engineList.get(2)) {
                    txtGearboxChangeNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtGearboxChangeNo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtGearboxChangeYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtGearboxChangeYes.setTextColor(getResources().getColor(R.color.grey_05));

                    engineList.set(2, false);
                    initSelectNum();
                }
                break;
            case R.id.txt_gearbox_change_yes:
                if (!engineList.get(2)) {
                    txtGearboxChangeYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_select_bg));
                    txtGearboxChangeYes.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtGearboxChangeNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_value_car_unselect_bg));
                    txtGearboxChangeNo.setTextColor(getResources().getColor(R.color.grey_05));

                    engineList.set(2, true);
                    initSelectNum();
                }
                break;
            default:
                break;
        }
    }

    // Stores the 1-based indices of the selected problems, comma-separated, in slot 3 of the shared list
    private void initSelectNum() {
        StringBuilder stringBuilder = new StringBuilder();
        // Walks the flags in order and appends the index plus one with a trailing comma. For
        // example, flags false, true, true give "2,3,", and all false give an empty string.
        for (int i = 0; i < 3; i++) {
            if ("4".equals(stringBuilder.toString())) {
                stringBuilder.replace(0, stringBuilder.toString().length(), "");
            }
            if (engineList.get(i)) {
                stringBuilder.append((i + 1) + ",");
            }
        }
        if (TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append("");
        }
        // The activity's static list must already hold at least four entries, or set throws
        // IndexOutOfBoundsException.
        CarProblemIdentificationActivity.structrueList.set(3, stringBuilder.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches the click listeners, so onClick is no longer
        // reached once the view is gone.
        unbinder.unbind();
    }
}
