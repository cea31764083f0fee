/*
 * Shows the about page from its layout, sets the title text, and closes when the title's left
 * button is tapped; it uses no presenter.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;

/**
 * 关于我们: a static page with the app's name; no requests.
 */
public class AboutUsActivity extends BaseMVPActivity {

    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("关于我们");
    }

    /**
     * Only the title_left id acts; clicks from any other view do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left) {
            finish();
        }
    }
}
