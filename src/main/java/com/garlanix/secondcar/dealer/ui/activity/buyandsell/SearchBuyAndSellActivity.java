/*
 * Runs a keyword search for one of five listing kinds, picked by the int flag (0–4) passed in the
 * intent. The flag selects the search hint, the result fragment, and the history category string
 * used everywhere history is saved, selected, deleted or cleared. Typing calls callBack, which
 * asks the presenter for suggestions with a fresh sequence number, and onSuccess shows only the
 * reply to the latest number. Tapping a history tag or a suggestion, pressing the keyboard search
 * action, or pressing the title button runs search. search saves the normalized keyword and
 * replaces the shown result fragment with a new one. Payment results from the base class are
 * passed on to the current fragment when it is a clue list.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.HistoryBean;
import com.garlanix.secondcar.dealer.bean.ReponseKeyWord;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.callback.OnAdapterCallBackContextListener;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.presenter.SearchBuyAndSellPresenter;
import com.garlanix.secondcar.dealer.tools.ToastManager;
import com.garlanix.secondcar.dealer.tools.filter.TextInputFilter;
import com.garlanix.secondcar.dealer.ui.fragment.BuyCarFragment;
import com.garlanix.secondcar.dealer.ui.fragment.CarSourceFragment;
import com.garlanix.secondcar.dealer.ui.fragment.SellCarFragment;
import com.garlanix.secondcar.dealer.ui.fragment.clueCar.ClueCarListFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.SearchHistoryManagerUtils;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomePayView;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchBuyAndSellActivity extends BasePayActivity<IHomePayView, SearchBuyAndSellPresenter> implements
        IHomePayView<Number, BaseResponse>, OnAdapterCallBackContextListener<String> {

    /**
     * FLAG_ZERO pairs with BuyCarFragment and the "BUY" history, FLAG_ONE with SellCarFragment and
     * "SELL". FLAG_TWO and FLAG_THREE both use ClueCarListFragment, with type "1" or "2" and
     * different history categories. FLAG_FOUR pairs with CarSourceFragment and "CARSOURCE".
     */
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_FOUR = 4;

    /**
     * These keys are used both for the launching intent's extras and for the saved instance state,
     * so a recreated activity restores the same search kind and city.
     */
    public static final String FLAG = "flag";
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";

    public static final String KEY_WORD = "key_word";

    AppCompatImageView title_left;
    ClearableAutoCompleteEditText title_middle;
    AppCompatButton title_right;
    LinearLayout viewHistoryLayout;
    TagFlowLayout tag_flowLayout;
    TextView tv_delete_history;

    View searchTip;
    ListView mAutoListView;
    FrameLayout mFrameLayout;

    private String cityId;
    private String cityName;

    private int flag;

    /**
     * Holds the result fragment from the latest search. It stays null until the first search and
     * is replaced, not reused, on each later one.
     */
    BaseMVPFragment fragment = null;

    /**
     * Counts suggestion requests. It is static, so its value survives across instances of this
     * activity. onSuccess drops any reply whose code is not the latest value. For example, typing
     * "a" then "ab" sends requests 1 and 2, so a slow reply tagged 1 is ignored.
     */
    private static int NUMBER;

    boolean isDismissDropDown = false;
    /**
     * Backing list of the tag adapter. refreshTagList clears and refills this same list in place,
     * because the adapter keeps a reference to it.
     */
    private List<HistoryBean.History> mTagVals = new ArrayList<>();

    /**
     * Suggestions shown in mAutoListView; a clicked row's position indexes into this list.
     */
    private List<String> listSearchKey = new ArrayList<>();

    /**
     * Set to false just before text is set in code, so the text change it causes does not fetch
     * suggestions; callBack sets it back to true.
     */
    private boolean isReqeustAuto = true;//是否需要请求自动完成返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so values come from the intent; a missing flag extra
        // defaults to FLAG_ZERO.
        if (savedInstanceState == null) {
            flag = getIntent().getIntExtra(FLAG, 0);
            cityId = getIntent().getStringExtra(CITY_ID);
            cityName = getIntent().getStringExtra(CITY_NAME);
        } else {
            flag = savedInstanceState.getInt(FLAG, 0);
            cityId = savedInstanceState.getString(CITY_ID);
            cityName = savedInstanceState.getString(CITY_NAME);
        }
        // The three fields are filled before the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(FLAG, flag);
        outState.putString(CITY_ID, cityId);
        outState.putString(CITY_NAME, cityName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initAfterOnCreate() {
        // Flags two and three share the generic search hint. An unknown flag leaves whatever hint
        // the layout sets.
        if (flag == FLAG_ZERO) {
            title_middle.setHint(getString(R.string.buy_car_search_hint));
        } else if (flag == FLAG_ONE) {
            title_middle.setHint(getString(R.string.sell_car_search_hint));
        } else if (flag == FLAG_TWO) {
            title_middle.setHint(R.string.search);
        } else if (flag == FLAG_THREE) {
            title_middle.setHint(R.string.search);
        } else if (flag == FLAG_FOUR) {
            title_middle.setHint(R.string.sell_car_search_hint);
        }

        // initView installs the tag adapter, and it must run first because refreshTagList calls
        // notifyDataChanged on that adapter.
        initView();

        refreshTagList();
    }

    /**
     * Creates a new result fragment for the flag and keyword, and passes it the current city. If a
     * fragment exists, it shows the result container and hides the suggestions, history and tip.
     */
    private void initFragment(int flag, String key) {
        if (flag == FLAG_ZERO) {
            fragment = BuyCarFragment.getInstance(flag, key);
            ((BuyCarFragment) fragment).setCityChange(cityId, cityName);
            CountClickTool.onEvent(this, "search_fast_need_list_page", "急求搜索页");
        } else if (flag == FLAG_ONE) {
            fragment = SellCarFragment.getInstance(flag, key);
            ((SellCarFragment) fragment).setCityChange(cityId, cityName);
            CountClickTool.onEvent(this, "search_fast_sell_list_page", "急售搜索页");

        } else if (flag == FLAG_TWO) {
            fragment = ClueCarListFragment.getInstance("1", key);
            ((ClueCarListFragment) fragment).setCityChange(cityId, cityName);
        } else if (flag == FLAG_THREE) {
            fragment = ClueCarListFragment.getInstance("2", key);
            ((ClueCarListFragment) fragment).setCityChange(cityId, cityName);
        } else if (flag == FLAG_FOUR) {
            fragment = CarSourceFragment.getInstance(key);
            ((CarSourceFragment) fragment).setCityChange(cityId, cityName);
        }
        if (fragment != null) {
            mFrameLayout.setVisibility(View.VISIBLE);
            mAutoListView.setVisibility(View.GONE);
            viewHistoryLayout.setVisibility(View.GONE);
            searchTip.setVisibility(View.GONE);

            loadFragment(fragment);
        }
    }

    /**
     * Each call replaces whatever fragment the container currently holds.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_frame_layout, fragment);
        transaction.commit();
    }

    @Override
    public SearchBuyAndSellPresenter createPresenter() {
        return new SearchBuyAndSellPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_sell_and_buy;
    }

    private void initView() {
        InputFilterUtil.setInputFilters(title_middle,
                new TextInputFilter(20));

        // Each tag shows a saved keyword with a delete icon. Deleting removes that keyword from
        // the current flag's category, then rebuilds the tag list so the view matches the stored
        // history.
        tag_flowLayout.setAdapter(new TagAdapter<HistoryBean.History>(mTagVals) {

            @Override
            public View getView(FlowLayout parent, int position, final HistoryBean.History history) {

                View view = LayoutInflater.from(SearchBuyAndSellActivity.this).inflate(R.layout.list_item_tag_flow, tag_flowLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                textView.setText(history.vlaue);

                view.findViewById(R.id.ic_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (flag == FLAG_ZERO) {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "BUY");
                        } else if (flag == FLAG_ONE) {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "SELL");
                        } else if (flag == FLAG_TWO) {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "COLLECTCARCLUE");
                        } else if (flag == FLAG_THREE) {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "BUYCARCLUE");
                        } else if (flag == FLAG_FOUR) {
                            SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "CARSOURCE");
                        }
                        refreshTagList();
                    }
                });
                return view;
            }
        });
        tag_flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The text set on the next line would trigger callBack; clearing the flag first
                // stops that change from requesting suggestions.
                isReqeustAuto = false;
                title_middle.setText(mTagVals.get(position).vlaue);
                title_middle.dismissDropDown();
                mAutoListView.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.VISIBLE);
                search();
                isDismissDropDown = true;
                return false;
            }
        });
        title_middle.setOnAdapterCallBackContextListener(this);
        // Uses the same pattern as the tag click: suppress the suggestion request caused by
        // setText, then search with the chosen suggestion.
        mAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isReqeustAuto = false;
                title_middle.setText(listSearchKey.get(position));
                search();
            }
        });
        title_middle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action is consumed; other editor actions return false
                // so their default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    title_middle.dismissDropDown();
                    search();
                    isDismissDropDown = true;
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Click target bound by the view-binding class for the back, search and clear-history views.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                search();
                break;
            case R.id.tv_delete_history:
                // History is cleared first, so the refresh finds an empty list, hides the history
                // layout and shows the search tip.
                clearHistory();
                refreshTagList();
                break;
        }
    }

    private void clearHistory() {
        if (flag == FLAG_ZERO) {
            SearchHistoryManagerUtils.getInstance().clear("BUY");
        } else if (flag == FLAG_ONE) {
            SearchHistoryManagerUtils.getInstance().clear("SELL");
        } else if (flag == FLAG_TWO) {
            SearchHistoryManagerUtils.getInstance().clear("COLLECTCARCLUE");
        } else if (flag == FLAG_THREE) {
            SearchHistoryManagerUtils.getInstance().clear("BUYCARCLUE");
        } else if (flag == FLAG_FOUR) {
            SearchHistoryManagerUtils.getInstance().clear("CARSOURCE");
        }
    }

    /**
     * Reads the box, rejects blank input with a toast, hides history, saves the normalized keyword
     * under the flag's category, and then loads a new result fragment.
     */
    private void search() {
        String key = title_middle.getText().toString();

        // The check runs on the trimmed text, so input of only spaces is treated as empty.
        if (TextUtils.isEmpty(key.trim())) {
            ToastUtil.show(this, "请输入搜索内容");
            return;
        }

        viewHistoryLayout.setVisibility(View.GONE);
        // This looks up fragment_frame_layout by id, which is a different container from
        // mFrameLayout (frame_layout); callBack hides it again when the box is emptied.
        findViewById(R.id.fragment_frame_layout).setVisibility(View.VISIBLE);


        // Surrounding whitespace is removed before saving, so "  bmw x5 " is stored and searched
        // as "bmw x5".
        String saveStr = saveStrInnerSpace(key);

        if (flag == FLAG_ZERO) {
            SearchHistoryManagerUtils.getInstance().saveHistory(saveStr, "BUY");
            CountClickTool.onEvent(this, "search_key_word_fast_need", "急求搜索页");
        } else if (flag == FLAG_ONE) {
            SearchHistoryManagerUtils.getInstance().saveHistory(saveStr, "SELL");
            CountClickTool.onEvent(this, "search_key_word_fast_sell", "急售搜索页");
        } else if (flag == FLAG_TWO) {
            SearchHistoryManagerUtils.getInstance().saveHistory(saveStr, "COLLECTCARCLUE");
        } else if (flag == FLAG_THREE) {
            SearchHistoryManagerUtils.getInstance().saveHistory(saveStr, "BUYCARCLUE");
        } else if (flag == FLAG_FOUR) {
            SearchHistoryManagerUtils.getInstance().saveHistory(saveStr, "CARSOURCE");
        }


        // Blank input has already returned, so saveStr is non-empty here and the keyword is passed
        // on as is.
        initFragment(flag, TextUtils.isEmpty(saveStr) ? "" : saveStr);
    }

    /**
     * Reloads the tags from stored history for the current flag. A null result, or a flag outside
     * 0–4, leaves the list empty, which shows the search tip in place of the history layout.
     */
    private void refreshTagList() {
        mTagVals.clear();
        HistoryBean tagBean = null;

        if (flag == FLAG_ZERO) {
            tagBean = SearchHistoryManagerUtils.getInstance().selectHistory("BUY");
        } else if (flag == FLAG_ONE) {
            tagBean = SearchHistoryManagerUtils.getInstance().selectHistory("SELL");
        } else if (flag == FLAG_TWO) {
            tagBean = SearchHistoryManagerUtils.getInstance().selectHistory("COLLECTCARCLUE");
        } else if (flag == FLAG_THREE) {
            tagBean = SearchHistoryManagerUtils.getInstance().selectHistory("BUYCARCLUE");
        } else if (flag == FLAG_FOUR) {
            tagBean = SearchHistoryManagerUtils.getInstance().selectHistory("CARSOURCE");
        }

        if (tagBean != null) {
            mTagVals.addAll(tagBean.data);
        }
        // The adapter reads mTagVals directly, so it must be told after the list is refilled.
        tag_flowLayout.getAdapter().notifyDataChanged();


        if (mTagVals.isEmpty()) {
            viewHistoryLayout.setVisibility(View.GONE);
            searchTip.setVisibility(View.VISIBLE);
        } else {
            viewHistoryLayout.setVisibility(View.VISIBLE);
            searchTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void callBack(String s, int searchBoxId, int position) {
        if (TextUtils.isEmpty(s)) {
            mAutoListView.setVisibility(View.GONE);
            if (fragment != null) fragment.clearData();
            mFrameLayout.setVisibility(View.VISIBLE);

            refreshTagList();
            if (!mTagVals.isEmpty()) viewHistoryLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.fragment_frame_layout).setVisibility(View.GONE);
            return;
        }

        if (flag != FLAG_TWO && flag != FLAG_THREE) {
            // NUMBER is incremented before sending, so each request carries a new number that
            // onSuccess compares against.
            if (isReqeustAuto)
                mPresenter.getKeyWordsList(++NUMBER, RequestParameterBuilder.builder().putParameter("searchValue", s).build());
        }
        // This is reset on every call, so a cleared flag skips only the single text change that
        // follows it.
        isReqeustAuto = true;
    }

    @Override
    public void onFailure(Number responseCode, String msg) {
        if (responseCode.intValue() == NUMBER) {

        }
    }

    @Override
    public void onSuccess(Number responseCode, BaseResponse baseResponse) {
        // A reply to an older request is ignored, so a slow response cannot replace newer
        // suggestions.
        if (responseCode.intValue() != NUMBER) return;

        if (baseResponse.data instanceof ReponseKeyWord) {
            ReponseKeyWord data = (ReponseKeyWord) baseResponse.data;

            // A missing or empty suggestion list hides the suggestions and shows the results
            // container again.
            if (data.getList() == null || data.getList().isEmpty()) {
                mAutoListView.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.VISIBLE);
            } else {
                listSearchKey.clear();
                listSearchKey.addAll(data.getList());

                // A new adapter is built over listSearchKey on each reply, so the rows match the
                // positions used in the item-click handler.
                mAutoListView.setAdapter(new ArrayAdapter(this,
                        android.R.layout.simple_list_item_1, listSearchKey));
                mAutoListView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when SendCarResourceActivity returns with its own result code. The position
        // extra defaults to 0, and only a BuyCarFragment is asked to refresh that item.
        if (requestCode == SendCarResourceActivity.REQUEST_FROM_SEND_CAR_RESOURCE
                && resultCode == SendCarResourceActivity.RESULT_FROM_SEND_CAR_RESOURCE) {
            int resourcePosition = data.getIntExtra("send_car_resource_position", 0);

            if (fragment != null && fragment instanceof BuyCarFragment) {
                ((BuyCarFragment) fragment).refreshItem(resourcePosition);
            }
        }
    }


    /**
     * Returns null or empty input unchanged. Otherwise it removes leading and trailing spaces and
     * keeps inner ones, so " a b " becomes "a b".
     */
    public String saveStrInnerSpace(String str) {
        if (TextUtils.isEmpty(str)) return str;
        String result = str.trim();
        while (result.startsWith(" ")) {
            result = result.substring(1, result.length()).trim();

        }
        while (result.endsWith(" ")) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result;
    }

    @Override
    public void paySuccessfully(OrderStatusBean tag) {
        // A toast is shown only when the user's member level is 0.
        if (getAccountHelper().getUserInfo(this).getMemberLevel() == 0) {
            ToastManager.getInstance().showToast(this);
        }
        // Payment results are forwarded only when the current fragment is a clue list, which is
        // the case for flags two and three.
        if (fragment instanceof ClueCarListFragment) {
            ((ClueCarListFragment) fragment).paySuccessfully();
        }
    }

    @Override
    public void payFailure() {
        if (fragment instanceof ClueCarListFragment) {
            ((ClueCarListFragment) fragment).payFailure();
        }
    }

    @Override
    public String getGoodName() {
        return null;
    }
}
