/*
 * Shows a ranked list of models with their residual value ratio for one city and vehicle level,
 * and lets the user switch city. Setup reads the ids from the launching intent and asks the
 * presenter for the ranking, which answers through getHedgeRatioResult or onFailure with a tag so
 * the two requests can be told apart. The city list is fetched only on the first tap of the city
 * label, built into the drawer in getCityInfo and reused afterwards. Picking a different city
 * updates mCityId and mCityName and requests the ranking again. RankAdapter reads the shared
 * mRanks list, which only a ranking result or a ranking failure changes.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.HedgeRatioResultModels;
import com.garlanix.secondcar.dealer.bean.Rank;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;
import com.garlanix.secondcar.dealer.bean.choosecity.ListBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.HedgeRatioPresenter;
import com.garlanix.secondcar.dealer.view.IHedgeRatioView;
import com.garlanix.secondcar.dealer.view.choosecity.ChooseCityListView;
import com.garlanix.secondcar.dealer.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hedge (residual value) ratio ranking of the models of one level in one city. Opened with the
 * int extras cityId, modelLevel, modelId and makeId and the strings cityName and modelLevelName;
 * the row of modelId is highlighted. The city can be changed from the city list in the side
 * drawer, which is loaded on first use.
 */
public class ValuationHedgeActivity extends BaseMVPActivity<IHedgeRatioView, HedgeRatioPresenter>
        implements IHedgeRatioView, View.OnClickListener, ErrorView.OnErrorListener {

    /**
     * Request tags handed to the presenter and returned in onFailure; a TAG_RANKING failure goes
     * to the full-screen error view, any other tag to showError.
     */
    private static final int TAG_RANKING = 1;
    private static final int TAG_CITY_LIST = 2;

    private DrawerLayout mDrawerLayout;
    private FrameLayout mCityContainer;
    private TextView mTvCity;
    private ErrorView mErrorView;
    private ListView mListView;

    /**
     * Filled from the intent extras; a missing int extra reads as 0 and is still sent in the
     * ranking request. mCityId and mCityName change when another city is picked.
     */
    private int mCityId;
    private String mCityName;
    private int mModelLevel;
    private String mModelLevelName;
    private int mModelId;
    private int mMakeId;

    /**
     * Rows of the current ranking, shared with RankAdapter; replaced as a whole on each result,
     * never appended to.
     */
    private final List<Rank> mRanks = new ArrayList<>();
    private RankAdapter mAdapter;
    /**
     * Null until the city list first loads; openCityList uses null to decide whether to fetch it.
     */
    private ChooseCityListView mCityListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_valuation_hedge;
    }

    @Override
    public HedgeRatioPresenter createPresenter() {
        return new HedgeRatioPresenter(this);
    }

    @Override
    public void initAfterOnCreate() {
        // Extras are read before the views are set up because the level label and city label below
        // are derived from them.
        mCityId = getIntent().getIntExtra("cityId", 0);
        mCityName = getIntent().getStringExtra("cityName");
        mModelLevel = getIntent().getIntExtra("modelLevel", 0);
        mModelLevelName = getIntent().getStringExtra("modelLevelName");
        mModelId = getIntent().getIntExtra("modelId", 0);
        mMakeId = getIntent().getIntExtra("makeId", 0);

        ((TextView) findViewById(R.id.title_middle)).setText("保值率排行");
        findViewById(R.id.title_left).setOnClickListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_hedge);
        // Locked closed so the drawer cannot be swiped open; it only opens through openDrawer once
        // the city list view exists.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mCityContainer = (FrameLayout) findViewById(R.id.fl_hedge_city);
        mTvCity = (TextView) findViewById(R.id.tv_hedge_city);
        mTvCity.setOnClickListener(this);
        TextView tvLevel = (TextView) findViewById(R.id.tv_hedge_level);
        // With no level name a generic same-level label is shown instead of the name with the
        // ranking suffix.
        tvLevel.setText(TextUtils.isEmpty(mModelLevelName) ? "同级别车型" : mModelLevelName + "保值率排行");
        mErrorView = (ErrorView) findViewById(R.id.err_hedge);
        mErrorView.setOnErrorListener(this);
        mListView = (ListView) findViewById(R.id.lv_hedge_rank);
        mAdapter = new RankAdapter(this);
        mListView.setAdapter(mAdapter);

        updateCityText();
        requestRanking();
    }

    private void updateCityText() {
        // A null or empty city name shows a prompt to choose a city; a down arrow is appended in
        // both cases.
        mTvCity.setText((TextUtils.isEmpty(mCityName) ? "选择城市" : mCityName) + " ▾");
    }

    private void requestRanking() {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("cityId", mCityId)
                .putParameter("modelLevel", mModelLevel)
                .putParameter("modelId", mModelId)
                .putParameter("makeId", mMakeId)
                .build();
        // The result or failure comes back later through getHedgeRatioResult or onFailure carrying
        // this tag.
        mPresenter.getHedgeRatio(TAG_RANKING, params);
    }

    private void openCityList() {
        // The first tap only fetches the list and returns; getCityInfo opens the drawer when it
        // arrives. If that fetch fails or comes back empty the field stays null, so the next tap
        // fetches again.
        if (mCityListView == null) {
            mPresenter.getHedgeCityList(TAG_CITY_LIST, RequestParameterBuilder.builder().build());
            return;
        }
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void getCityInfo(Number tag, List<ChooseCity.ListBeanX> body) {
        // A null or empty list shows an error and leaves mCityListView null, so tapping the city
        // label retries.
        if (body == null || body.isEmpty()) {
            showError("暂无城市数据");
            return;
        }
        // The list view reads the cities given here when it is built.
        ChooseCityListView.getCityModelList(body);
        mCityListView = new ChooseCityListView(this);
        mCityListView.setChooseCityViewCallBack(new ChooseCityListView.ChooseCityViewCallBack() {
            @Override
            public void setReturnStyleInfo(ListBean listBean) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Picking the city already shown only closes the drawer, without a new request.
                if (listBean.getAreaId() == mCityId) {
                    return;
                }
                mCityId = listBean.getAreaId();
                mCityName = listBean.getAreaName();
                updateCityText();
                requestRanking();
            }
        });
        // Clears the container first so only one city list view is attached.
        mCityContainer.removeAllViews();
        mCityContainer.addView(mCityListView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void getHedgeRatioResult(Number tag, HedgeRatioResultModels body) {
        // A null body or null list yields an empty ranking, handled as no data below.
        mRanks.clear();
        if (body != null && body.getList() != null) {
            mRanks.addAll(body.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (mRanks.isEmpty()) {
            mErrorView.setNoData();
            mErrorView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mErrorView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // Scrolls the list so the current model's row is shown when it is in the ranking.
            int current = findCurrentModel();
            if (current >= 0) {
                mListView.setSelection(current);
            }
        }
    }

    /**
     * Returns the index of the first rank whose model id equals the text of mModelId, or -1. The
     * match is by string, so mModelId 123 matches "123" but not "0123"; with a missing extra it
     * looks for "0".
     */
    private int findCurrentModel() {
        for (int i = 0; i < mRanks.size(); i++) {
            if (String.valueOf(mModelId).equals(mRanks.get(i).getModelId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onFailure(Number tag, String msg) {
        // A null tag is handled like a city list failure. A ranking failure empties the list and
        // shows the message, or the default text, in the error view, whose retry calls onError; a
        // city list failure leaves the current ranking on screen.
        if (tag != null && tag.intValue() == TAG_RANKING) {
            mRanks.clear();
            mAdapter.notifyDataSetChanged();
            mErrorView.setErrorText(TextUtils.isEmpty(msg) ? ErrorView.DEFAULT_ERROR_TEXT : msg);
            mErrorView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            showError(TextUtils.isEmpty(msg) ? ErrorView.DEFAULT_ERROR_TEXT : msg);
        }
    }

    /**
     * Retry from the error view.
     */
    @Override
    public void onError() {
        // Re-sends with the current fields, so a retry after switching city asks for the new city.
        requestRanking();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_hedge_city:
                openCityList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open city drawer and only leaves the screen when the drawer is
        // closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Inner class, so it reads mRanks and mModelId of the activity directly; rows reuse
     * convertView but look up their child views on each call.
     */
    private class RankAdapter extends BaseAdapter {
        private final Context mContext;

        RankAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRanks.size();
        }

        @Override
        public Rank getItem(int position) {
            return mRanks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_valuation_hedge_rank, parent, false);
            }
            Rank rank = getItem(position);
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_hedge_rank_num);
            // The server's rank text wins; when it is empty the 1-based position is shown, e.g.
            // position 0 shows 1.
            tvNum.setText(TextUtils.isEmpty(rank.getRank()) ? String.valueOf(position + 1) : rank.getRank());
            SimpleDraweeView pic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_hedge_model_pic);
            // The else branch clears the picture so a reused row does not keep the previous
            // model's image.
            if (!TextUtils.isEmpty(rank.getModelPic())) {
                pic.setImageURI(rank.getModelPic());
            } else {
                pic.setImageURI((String) null);
            }
            String name = rank.getModelName();
            // When a make name is present it is prefixed with a space and a null model name
            // becomes empty, e.g. make "A" with no model shows "A "; without a make the model name
            // alone, possibly null, is shown.
            if (!TextUtils.isEmpty(rank.getMakeName())) {
                name = rank.getMakeName() + " " + (name == null ? "" : name);
            }
            ((TextView) convertView.findViewById(R.id.tv_hedge_model_name)).setText(name);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_hedge_price);
            // Guide price is blank when both bounds are empty, the one present bound when only one
            // is, e.g. low empty and up 12.5 gives a single 12.5 price, and a low-up range
            // otherwise.
            if (TextUtils.isEmpty(rank.getLowPrice()) && TextUtils.isEmpty(rank.getUpPrice())) {
                tvPrice.setText("");
            } else if (TextUtils.isEmpty(rank.getLowPrice()) || TextUtils.isEmpty(rank.getUpPrice())) {
                tvPrice.setText(String.format("指导价：%s万",
                        TextUtils.isEmpty(rank.getLowPrice()) ? rank.getUpPrice() : rank.getLowPrice()));
            } else {
                tvPrice.setText(String.format("指导价：%s-%s万", rank.getLowPrice(), rank.getUpPrice()));
            }
            TextView tvRatio = (TextView) convertView.findViewById(R.id.tv_hedge_ratio);
            TextView tvYear = (TextView) convertView.findViewById(R.id.tv_hedge_year);
            Rank.AppraiseRankingChildVo3Bean ratio = rank.getAppraiseRankingChildVo3();
            // Without a ratio value the row shows "--" and the plain label; the year prefix is
            // added only when a year is present.
            if (ratio != null && !TextUtils.isEmpty(ratio.getResidualRatio())) {
                tvRatio.setText(ratio.getResidualRatio() + "%");
                tvYear.setText(TextUtils.isEmpty(ratio.getYear()) ? "保值率" : ratio.getYear() + "年保值率");
            } else {
                tvRatio.setText("--");
                tvYear.setText("保值率");
            }
            // Both colors are set on every bind so a reused row loses the highlight of the model
            // it showed before.
            boolean current = String.valueOf(mModelId).equals(rank.getModelId());
            convertView.setBackgroundColor(current ? 0xFFEAF3FE : 0xFFFFFFFF);
            return convertView;
        }
    }
}
