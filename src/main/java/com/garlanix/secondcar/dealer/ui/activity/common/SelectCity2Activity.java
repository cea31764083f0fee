/*
 * City picker that hosts SelectCity2Fragment and returns the chosen CityBean to the caller. The
 * title depends on the "from_tag" intent extra. The fragment receives from_type as it stands when
 * onCreate adds it after super.onCreate returns. goBackWithResult is the exit path with a result.
 */
package com.garlanix.secondcar.dealer.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.ui.fragment.common.SelectCity2Fragment;

/***
 * 选择城市
 *
 */
public class SelectCity2Activity extends BaseActivity {

    /**
     * Tag under which the picker fragment is added to the container.
     */
    private static final String TAG_CITY = "tag_city2";

    public static final String SELECT_CITY2_RESULT_KEY = "select_city2_result_key";

    @BindView(R.id.title_middle)
    TextView mTitle;

    /**
     * A "from_tag" equal to this gives the "选择城市" title; any other value, including a missing
     * extra read as 0, gives "选择地区".
     */
    public static final int FROM_TAG_YB = 0x2711;

    int from_type = 0;

    @Override
    public void initAfterOnCreate() {

        from_type = getIntent().getIntExtra("from_tag", 0);
        if (from_type == FROM_TAG_YB) {
            mTitle.setText("选择城市");
        } else {
            mTitle.setText("选择地区");
        }

    }

    @OnClick(R.id.title_left)
    public void onClick(View view) {

        if (view.getId() == R.id.title_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            SelectCity2Fragment fmSelect = SelectCity2Fragment.getInstance();

            Bundle mBundle = new Bundle();
            mBundle.putInt("from_tag", from_type);
            fmSelect.setArguments(mBundle);
            transaction.add(R.id.fragment_select_city, fmSelect, TAG_CITY);
            // commitNow attaches the fragment synchronously instead of posting the transaction.
            transaction.commitNow();
        }
    }

    /**
     * The bean goes under SELECT_CITY2_RESULT_KEY with RESULT_OK, and the screen then finishes.
     */
    public void goBackWithResult(CityBean bean) {
        Intent intent = new Intent();
        intent.putExtra(SELECT_CITY2_RESULT_KEY, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city2_container;
    }
}
