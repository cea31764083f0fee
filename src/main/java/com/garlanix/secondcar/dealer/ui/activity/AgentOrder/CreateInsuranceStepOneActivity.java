/*
 * Shows the layout for the first step of creating insurance and adds no behaviour of its own.
 */
package com.garlanix.secondcar.dealer.ui.activity.AgentOrder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garlanix.secondcar.dealer.R;

public class CreateInsuranceStepOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_insurance_step_one);
    }
}
