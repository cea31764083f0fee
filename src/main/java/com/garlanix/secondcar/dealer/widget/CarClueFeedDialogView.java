/*
 * Provides a feedback panel for a car lead: a radio pair marking it valid or not valid, a text
 * field, and OK and cancel controls. The current choice is kept in mResult as "1" for valid or "2"
 * otherwise. OK passes that code and the typed text to CarClueFeedDialogListener; cancel calls the
 * listener's cancel method. Both do nothing when no listener is set.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

public class CarClueFeedDialogView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    public void setCarClueFeedDialogListener(CarClueFeedDialogListener carClueFeedDialogListener) {
        mListener = carClueFeedDialogListener;
    }

    private CarClueFeedDialogListener mListener;

    /**
     * Defaults to "1", so pressing OK without touching the radios reports the lead as valid.
     */
    private String mResult = "1";

    private Button viewOk;

    private TextView viewCancel;

    private EditText viewEd;

    private RadioGroup viewRadioGroup;

    public CarClueFeedDialogView(Context context) {
        this(context, null);
    }

    public CarClueFeedDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarClueFeedDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_carclue_layout, null);
        // The layout is inflated without a root, so its params are set by hand.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This view's own params are set here as well, so the panel fills the width and wraps its
        // height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        viewOk = (Button) view.findViewById(R.id.viewOk);
        // Looked up on this rather than on view. That works only because addView above has already
        // attached the inflated layout.
        viewCancel = (TextView) findViewById(R.id.viewCancel);
        viewEd = (EditText) view.findViewById(R.id.viewEd);
        viewRadioGroup = (RadioGroup) view.findViewById(R.id.viewRadioGroup);
        viewRadioGroup.setOnCheckedChangeListener(this);
        viewOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    // The text is passed as typed and may be empty.
                    mListener.carClueFeedDialogFinish(mResult, viewEd.getText().toString());
                }
            }
        });
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.carClueFeedDialogCancel();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked ID instead of the checkedId argument, then decides by the
        // button's label. The chosen button gets the highlight color and the other gets the plain
        // one.
        RadioButton radioButton = (RadioButton) findViewById(viewRadioGroup.getCheckedRadioButtonId());
        String result = radioButton.getText().toString();
        // Only this exact label maps to "1". Any other label, including a changed wording in the
        // layout, maps to "2".
        if (result.equals("有效")) {
            ((RadioButton) findViewById(R.id.rbValid)).setTextColor(Color.parseColor("#FF3F80E2"));
            ((RadioButton) findViewById(R.id.rbNoValid)).setTextColor(Color.parseColor("#FF666666"));
            mResult = "1";
        } else {
            ((RadioButton) findViewById(R.id.rbValid)).setTextColor(Color.parseColor("#FF666666"));
            ((RadioButton) findViewById(R.id.rbNoValid)).setTextColor(Color.parseColor("#FF3F80E2"));
            mResult = "2";
        }
    }

    public interface CarClueFeedDialogListener {
        void carClueFeedDialogFinish(String valid, String text);

        void carClueFeedDialogCancel();
    }
}
