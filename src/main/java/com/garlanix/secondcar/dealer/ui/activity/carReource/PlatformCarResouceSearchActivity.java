/*
 * Runs a keyword search over platform car listings, switching one screen between three panels:
 * saved search tags (rlHistoryRecord), live keyword suggestions (recyCler) and paged results
 * (viewXRecyclerViewLayout). While suggestionsEnabled is true, each edit of the text box sends a
 * suggestion request (request type 1). A search starts from the keyboard's search action, a
 * dropdown pick, a suggestion row or onSearchBtnClick, and asks for page 1 of results (request
 * type 0). onSuccess and onFailure branch on the request type and on mPageIndex to decide which
 * panel shows. suggestionsEnabled is set false just before each search so the resulting text
 * changes and late suggestion replies cannot replace the results; it is set back to true once a
 * reply is handled.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.HistoryBean;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.bean.ReponseKeyWord;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.PlatformCarResoucePresenter;
import com.garlanix.secondcar.dealer.tools.filter.TextInputFilter;
import com.garlanix.secondcar.dealer.ui.adapter.PlatformCarResourceSearchAdapter;
import com.garlanix.secondcar.dealer.utils.CacheCarSourceUtils;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.InputFilterUtil;
import com.garlanix.secondcar.dealer.utils.SearchHistoryManagerUtils;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.IHomeView;
import com.garlanix.secondcar.dealer.widget.ClearableAutoCompleteEditText;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter view, as the results list's pull-refresh and load-more listener, as
 * the click listener for result rows, and as the retry listener of the error view.
 */
public class PlatformCarResouceSearchActivity extends
        BaseMVPActivity<IHomeView, PlatformCarResoucePresenter> implements IHomeView<Number, Object>,
        XRecyclerView.LoadingListener, OnItemClickListener, ErrorView.OnErrorListener{

    @BindView(R.id.viewkeyEditText)
    ClearableAutoCompleteEditText viewkeyEditText;
    @BindView(R.id.mTagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.mXRecyclerview)
    XRecyclerView mXRecyclerview;
    @BindView(R.id.viewXRecyclerViewLayout)
    RelativeLayout viewXRecyclerViewLayout;
    @BindView(R.id.rlHistoryRecord)
    RelativeLayout rlHistoryRecord;
    @BindView(R.id.errLayout)
    ErrorView errLayout;
    @BindView(R.id.viewHistoryLayout)
    LinearLayout viewHistoryLayout;
    @BindView(R.id.tv_delete_history)
    TextView tv_delete_history;
    @BindView(R.id.recyCler)
    RecyclerView recyCler;
    @BindView(R.id.scroll_delete_history_layout)
    ScrollView scroll_delete_history_layout;
    @BindView(R.id.searchTip)
    TextView searchTip;


    /**
     * Backs the tag flow adapter; refreshTagList clears and refills this list and then calls
     * notifyDataChanged, and tag clicks index into it by position.
     */
    private List<HistoryBean.History> mTagVals = new ArrayList<>();

    /**
     * Holds the text of a tapped suggestion; every onSuccess resets it to an empty string.
     */
    private String searchValue;

    private String keyEditText;
    /**
     * Read from the launching intent; it is sent as cityID only when non-empty and is passed on to
     * the detail screen.
     */
    private String mCityId;
    /**
     * Page number starting at 1. searchFunction and onRefresh reset it to 1, onLoadMore adds one,
     * and a failed later page takes one off again.
     */
    private int mPageIndex = 1;
    /**
     * Passed to the adapter constructor before any reply has arrived; each onSuccess then reads it
     * back from the adapter.
     */
    private List<PlatformCarResouceBean.ListBean> mDatas;
    private PlatformCarResourceSearchAdapter mPlatformCarResourceAdapter;
    private PlatformCarResouceBean.ListBean bean;
    /**
     * Most recent results reply, cast from onSuccess.
     */
    private PlatformCarResouceBean obj;
    /**
     * Suggestion list adapter; a new one is built for every non-empty suggestion reply.
     */
    private MySearchAdapter mAdapter;
    @BindView(R.id.title_right)
    TextView title_right;
    /**
     * Gate shared by the text watcher and onSuccess. When true, edits request suggestions and
     * suggestion replies are drawn. Searches set it false first, so a pending suggestion reply is
     * dropped and does not hide the results.
     */
    private boolean suggestionsEnabled = true;

    /**
     * Closes the screen; the View parameter gives it the shape of a click handler.
     */
    public void OnFinished(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_car_resource;
    }

    @Override
    public PlatformCarResoucePresenter createPresenter() {
        return new PlatformCarResoucePresenter(this);
    }

    /**
     * initView must run before refreshTagList, because refreshTagList calls getAdapter() on the
     * tag layout, and initView is where that adapter is set.
     */
    @Override
    public void initAfterOnCreate() {
        initView();
        initXRecyclerView();
        refreshTagList();
    }

    private void initXRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mXRecyclerview.setLayoutManager(layoutManager);
        // Starts with an empty item list; result pages are added later through refreshList and
        // loadList.
        mPlatformCarResourceAdapter = new PlatformCarResourceSearchAdapter(PlatformCarResouceSearchActivity.this,
                R.layout.list_item_platform_car, new ArrayList<>(), mDatas);
        mXRecyclerview.setAdapter(mPlatformCarResourceAdapter);

        mPlatformCarResourceAdapter.setOnItemClickListener(this);
        mXRecyclerview.setRefreshProgressStyle(ProgressStyle.SysProgress);
        mXRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        // Pull-to-refresh and load-more both go to onRefresh and onLoadMore through the listener
        // registered below.
        mXRecyclerview.isShowRefreshAndLoadAnim(true, true);
        mXRecyclerview.setPullRefreshEnabled(true);
        mXRecyclerview.setLoadingMoreEnabled(true);

        mXRecyclerview.setLoadingListener(this);
        errLayout.setOnErrorListener(this);

        // If the text is empty, any action shows a toast and returns false. If there is text, only
        // IME_ACTION_SEARCH is handled and consumed; any other action returns false.
        viewkeyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!TextUtils.isEmpty(viewkeyEditText.getText().toString())) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        try {
                            InputMethodManager manager = ((InputMethodManager) viewkeyEditText.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE));
                            // The steps in the try run in order, so an exception while hiding the
                            // keyboard skips the panel switch and the search; the exception is
                            // printed and the action still returns true.
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            //隐藏
                            rlHistoryRecord.setVisibility(View.GONE);
                            recyCler.setVisibility(View.GONE);
                            //显示
                            viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
                            // Turned off before searching so that a suggestion reply still in
                            // flight is ignored.
                            suggestionsEnabled = false;
                            searchFunction();
                            //根据输入的内容去执行搜索

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } else {
                    ToastUtil.show(PlatformCarResouceSearchActivity.this, "请输入搜索内容");
                }
                return false;
            }
        });

        viewkeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Trimmed length decides the cut: 23 trimmed characters become the first 20.
                    // The setText call fires this watcher again with 20 characters, and that
                    // second pass takes the shorter branch.
                    int len = s.toString().trim().length();
                    // The s.length() test adds nothing once the trimmed text is known to be
                    // non-empty.
                    if (!EmptyUtils.isEmpty(s.toString().trim()) && s.length() > 0) {
                        if (len > 20) {
                            viewkeyEditText.setText(s.toString().trim().substring(0, 20));
                            // Puts the cursor at the end of the cut text, position 20.
                            viewkeyEditText.setSelection(s.toString().substring(0, 20).length());
                        } else {
                            if (suggestionsEnabled) {
                                // Sends suggestion request type 1 with the current text; this is
                                // skipped while a search owns the screen.
                                mPresenter.getKeyWordsList(1, getKeyWordParam());
                            }
                            viewkeyEditText.setSelection(viewkeyEditText
                                    .getText().toString().trim().length());
                        }
                    } else {
                        // Blank text returns to the history panel and reloads the saved tags.
                        recyCler.setVisibility(View.GONE);
                        rlHistoryRecord.setVisibility(View.VISIBLE);
                        viewXRecyclerViewLayout.setVisibility(View.GONE);
                        refreshTagList();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initView() {
        // City filter for both the search and the detail screen.
        mCityId = getIntent().getStringExtra("mCityId");
        viewkeyEditText.setHint("请输入品牌/车系/车型");
        viewkeyEditText.setHintTextColor(getResources().getColor(R.color.grey_01));
        //点击搜索框下弹窗的时候
        viewkeyEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // Picking a dropdown entry searches for the box's current text; the flag is
                // cleared first so a pending suggestion reply cannot cover the results.
                suggestionsEnabled = false;
                searchFunction();
            }
        });
        // Each tag shows one saved keyword. Its delete icon removes that keyword from the
        // "CARSOURCE" history and rebuilds the tag list.
        mTagFlowLayout.setAdapter(new TagAdapter<HistoryBean.History>(mTagVals) {
            @Override
            public View getView(FlowLayout parent, int position, final HistoryBean.History history) {
                View tagTextView = LayoutInflater.from(PlatformCarResouceSearchActivity.this).inflate(R.layout
                        .list_item_tag_flow, mTagFlowLayout, false);
                TextView textView = tagTextView.findViewById(R.id.tv_text);
                textView.setText(history.vlaue);
                tagTextView.findViewById(R.id.ic_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchHistoryManagerUtils.getInstance().deleteHistory(history.vlaue, "CARSOURCE");
                        refreshTagList();
                    }
                });
                return tagTextView;
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Turning suggestions on means the setText call below triggers a suggestion request,
                // not a search.
                suggestionsEnabled = true;
                // Only fills the box; the watcher then asks for suggestions rather than running a
                // search.
                viewkeyEditText.setText(mTagVals.get(position).vlaue);
                return false;
            }
        });
        // setFilters replaces the whole filter array, so this call has to come before the length
        // filter is attached, or that filter would be dropped.
        setEditTextInhibitInputSpace(viewkeyEditText);
        viewkeyEditText.setThreshold(0);
        // Limits input to 20 characters, the same limit the text watcher enforces by cutting.
        InputFilterUtil.setInputFilters(viewkeyEditText, new TextInputFilter(20));
    }

    /**
     * Reloads saved keywords and shows the history panel. A null history leaves the tag list
     * empty, which shows searchTip in place of the tags and the clear button.
     */
    private void refreshTagList() {
        mTagVals.clear();
        HistoryBean localLists = SearchHistoryManagerUtils.getInstance().selectHistory("CARSOURCE");
        if (localLists != null) {
            mTagVals.addAll(localLists.data);
        }
        mTagFlowLayout.getAdapter().notifyDataChanged();
        recyCler.setVisibility(View.GONE);
        rlHistoryRecord.setVisibility(View.VISIBLE);
        viewXRecyclerViewLayout.setVisibility(View.GONE);
        if (mTagVals.isEmpty()) {
            viewHistoryLayout.setVisibility(View.GONE);
            searchTip.setVisibility(View.VISIBLE);
            scroll_delete_history_layout.setVisibility(View.GONE);
        } else {
            viewHistoryLayout.setVisibility(View.VISIBLE);
            searchTip.setVisibility(View.GONE);
            scroll_delete_history_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Suggestion request parameters. Unlike getParams_2, the text is not trimmed and the map is
     * not passed through encryptParams.
     */
    private Map<String, String> getKeyWordParam() {
        return RequestParameterBuilder.builder()
                .putParameter("searchValue", viewkeyEditText.getText().toString())
                .build();
    }

    //按搜索按钮进行搜索
    public void onSearchBtnClick() {
        // Sets the results panel first; for blank text it switches straight back to history and
        // stops without requesting anything.
        suggestionsEnabled = false;
        //隐藏显示
        rlHistoryRecord.setVisibility(View.GONE);
        recyCler.setVisibility(View.GONE);
        //显示搜索结果
        viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
        if (EmptyUtils.isEmpty(viewkeyEditText.getText().toString().trim()) || viewkeyEditText.getText().toString()
                .trim().length() == 0) {
            ToastUtil.show(getApplicationContext(), "请输入搜索内容");
            recyCler.setVisibility(View.GONE);
            rlHistoryRecord.setVisibility(View.VISIBLE);
            viewXRecyclerViewLayout.setVisibility(View.GONE);
            refreshTagList();
            return;
        }
        searchFunction();
    }

    /**
     * Hides the soft keyboard for whichever view currently has focus.
     */
    private void keyBack() {
        InputMethodManager manager = ((InputMethodManager) viewkeyEditText.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //搜索按钮进行搜索
    private void searchFunction() {
        // Every search path ends here. The check uses the untrimmed text. On success it resets
        // paging to page 1, requests type 0, logs an analytics event and saves the keyword to
        // history.
        if (TextUtils.isEmpty(viewkeyEditText.getText().toString())) {
            ToastUtil.show(PlatformCarResouceSearchActivity.this, "请输入搜索内容");
            return;
        }
        keyBack();
        mPageIndex = 1;
        mPresenter.getSearchPageList(0, getParams_2());
        // Joins the comma-separated keywords stored under "CARSOURCE" in preferences with the
        // current text: "a,b" plus "c" gives "a,b,c", and an empty store gives just "c".
        StringBuffer keyWordsBuffer = new StringBuffer(getSearchValues());
        if (!TextUtils.isEmpty(keyWordsBuffer.toString())) {
            keyWordsBuffer.append(",");
        }
        keyWordsBuffer.append(viewkeyEditText.getText().toString());
        CountClickTool.onEvent(getApplicationContext(), "platform_car_resouce_search_key_view",
                "platformSourceSearchKey", viewkeyEditText.getText().toString());
        // History is written through SearchHistoryManagerUtils, not the preference string above;
        // tags are reloaded from that store.
        SearchHistoryManagerUtils.getInstance().saveHistory(viewkeyEditText.getText().toString(), "CARSOURCE");
        mTagFlowLayout.getAdapter().notifyDataChanged();
        searchTip.setVisibility(View.GONE);
    }

    /**
     * Shows one suggestion per row. A row tap fills the box with that suggestion and runs a
     * search.
     */
    public class MySearchAdapter extends RecyclerView.Adapter<MySearchAdapter.ViewHolder> implements View
            .OnClickListener {
        private final Context context;
        private final List<String> history;
        /**
         * Last value bound, reused across onBindViewHolder calls.
         */
        private String value;
        private OnRecyclerViewItemClickListener mOnItemClickListener;
        private int pos;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public MySearchAdapter(Context context, List<String> history) {
            this.context = context;
            this.history = history;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens on a tap until a listener is set, which is why onSuccess sets an
            // empty one.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                pos = (int) v.getTag();
                mOnItemClickListener.onItemClick(v, pos);
                searchValue = history.get(pos);
                // Cleared before setText so the watcher does not send a suggestion request for the
                // chosen text.
                suggestionsEnabled = false;
                viewkeyEditText.setText(searchValue);
                //隐藏显示
                rlHistoryRecord.setVisibility(View.GONE);
                recyCler.setVisibility(View.GONE);
                //显示搜索结果
                viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
                suggestionsEnabled = false;
                searchFunction();
            }
        }

        @Override
        public MySearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // 将创建的View注册点击事件
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(MySearchAdapter.ViewHolder holder, int position) {
            value = history.get(position);
            // Row text is set only for a non-empty entry.
            if (!EmptyUtils.isEmpty(value)) {
                holder.text.setText(value);
            }
            // Saves the position for onClick to read.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return history.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.tv_text);
            }
        }
    }

    /**
     * Called with the tapped row before the adapter fills the box and searches.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Results request parameters. With mPageIndex 3 they hold pageIndex "3" and pageSize "10".
     * cityID and the trimmed searchValue are added only when non-empty, and the map is passed
     * through encryptParams.
     */
    private Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + mPageIndex);
        params.put("pageSize", "10");
        if (!EmptyUtils.isEmpty(mCityId)) params.put("cityID", mCityId);
        if (!EmptyUtils.isEmpty(viewkeyEditText.getText().toString().trim()))
            params.put("searchValue", viewkeyEditText.getText().toString().trim());
        return RequestParameterBuilder.encryptParams(params);
    }

    @OnClick({R.id.tv_delete_history})
    public void deleteHistory(View view) {
        saveSearchValues("", 1);
        mTagVals.clear();
        viewHistoryLayout.setVisibility(View.GONE);
        searchTip.setVisibility(View.VISIBLE);
        scroll_delete_history_layout.setVisibility(View.GONE);
        refreshTagList();
    }

    //保存搜索记录，多个关键词用逗号隔开，1代表清除
    private boolean saveSearchValues(final String keyWords, final int handleType) {
        // A handleType of 1 stores an empty string whatever keyWords holds; any other value stores
        // keyWords. Returns the result of the put.
        if (handleType == 1) {
            return SharePreferenceUtil.put(this, "CARSOURCE", "");
        } else {
            return SharePreferenceUtil.put(this, "CARSOURCE", keyWords);
        }
    }

    //取搜索记录，多个关键词用逗号隔开
    private String getSearchValues() {
        // Reads the comma-separated preference string that searchFunction starts from.
        return SharePreferenceUtil.getString(this, "CARSOURCE");
    }

    /**
     * requestType.equals(0) boxes 0 to an Integer, so only an Integer 0 takes the results branch;
     * any other Number, even one equal to 0, is handled as a keyword reply.
     */
    @Override
    public void onSuccess(Number requestType, Object obj) {
        searchValue = "";
        mDatas = mPlatformCarResourceAdapter.getmDatas();
        if (requestType.equals(0)) {
            CountClickTool.onEvent(getApplicationContext(), "platform_car_resouce_search_result_view");
            recyCler.setVisibility(View.GONE);
            rlHistoryRecord.setVisibility(View.GONE);
            viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
            this.obj = (PlatformCarResouceBean) obj;
            // An empty first page shows the error view. An empty later page keeps the loaded
            // items. Either way setNoMore stops further load-more.
            if (this.obj == null || null == this.obj.getList() || this.obj.getList().size() == 0) {
                if (mPageIndex == 1) {
                    mXRecyclerview.setVisibility(View.GONE);
                    errLayout.setVisibility(View.VISIBLE);
                    stopLoading();
                } else {
                    mXRecyclerview.setVisibility(View.VISIBLE);
                    errLayout.setVisibility(View.GONE);
                }
                mXRecyclerview.setNoMore(true);
            } else {
                mXRecyclerview.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
                stopLoading();
                // Page 1 replaces the list; later pages are appended.
                if(mPageIndex == 1) {
                    mPlatformCarResourceAdapter.refreshList(this.obj.getList());
                } else {
                    mPlatformCarResourceAdapter.loadList(this.obj.getList());
                }
            }
            // Re-enabled so the next edit asks for suggestions again.
            suggestionsEnabled = true;
        } else {
            ReponseKeyWord objKeyword = (ReponseKeyWord) obj;
            // A reply that arrives after a search took over changes nothing on screen.
            if (!suggestionsEnabled) {
                // Turned back on so the next edit asks for suggestions.
                suggestionsEnabled = true;
                return;
            }
            // An empty suggestion reply shows the results panel with its error view, not a blank
            // list.
            if (objKeyword == null || objKeyword.getList() == null || objKeyword.getList().size() == 0) {
                recyCler.setVisibility(View.GONE);
                rlHistoryRecord.setVisibility(View.GONE);
                viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
                mXRecyclerview.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
            } else {
                recyCler.setVisibility(View.VISIBLE);
                rlHistoryRecord.setVisibility(View.GONE);
                searchTip.setVisibility(View.GONE);
                viewXRecyclerViewLayout.setVisibility(View.GONE);
                if (suggestionsEnabled) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyCler.setLayoutManager(layoutManager);
                    // Each reply builds a fresh adapter over its own list, using the application
                    // context.
                    mAdapter = new MySearchAdapter(getApplicationContext(), objKeyword.getList());
                    recyCler.setAdapter(mAdapter);
                    // The empty listener is required: without one, MySearchAdapter.onClick ignores
                    // taps.
                    mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                    mAdapter.notifyDataSetChanged();
                }
            }
            suggestionsEnabled = true;
        }
    }

    /**
     * Ends the pull-refresh animation for page 1 and the load-more animation for any later page.
     */
    private void stopLoading() {
        if (mXRecyclerview == null) return;
        if (mPageIndex == 1) {
            mXRecyclerview.refreshComplete();
        } else {
            mXRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(Number requestType, String msg) {
        rlHistoryRecord.setVisibility(View.GONE);
        recyCler.setVisibility(View.GONE);
        viewXRecyclerViewLayout.setVisibility(View.VISIBLE);
        showError(msg);
        if (mPageIndex == 1) {
            mXRecyclerview.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
            stopLoading();
            showErrorView(msg);
        } else {
            ToastUtil.show(this, msg);
            if (requestType.equals(0)) {
                stopLoading();
                // Rolls the page back so the next load-more asks for the same page: page 3 fails,
                // mPageIndex becomes 2, and the next onLoadMore asks for 3 again.
                mPageIndex -= 1;
            }
        }
    }

    //显示错误视图
    private void showErrorView(String msg) {
        // Sets the message each time, but attaches errLayout as the list's empty view only the
        // first time.
        errLayout.setErrorText(msg);
        if (mXRecyclerview.getEmptyView() == null) mXRecyclerview.setEmptyView(errLayout);
    }

    //加载页面的点击事件
    @Override
    public void onError() {
        // Retry from the error view restarts at page 1.
        onRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Requests page 1 with the current box text, which may differ from the last search.
        mPageIndex = 1;
        mPresenter.getSearchPageList(0, getParams_2());
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Requests the next page; onFailure takes the increment back if that page fails.
        mPageIndex += 1;
        mPresenter.getSearchPageList(0, getParams_2());
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object object, int position) {
        // When no local login is found, the tapped listing is stored with CacheCarSourceUtils.
        if (!getAccountHelper().isLoginFromLocal(this)) {
            CacheCarSourceUtils.addCacheListBean(this,
                    (PlatformCarResouceBean.ListBean) object);
        }
        PlatformCarResouceBean.ListBean bean = (PlatformCarResouceBean.ListBean) object;
        // Marks the item as viewed and redraws its row before opening the detail screen with its
        // carSourceID and the city.
        bean.setHasView(1);
        mPlatformCarResourceAdapter.notifyItemChanged(position+1);
        Intent detailIntent = new Intent(PlatformCarResouceSearchActivity.this, PlatformCarResouceDetailActivity.class);
        detailIntent.putExtra("carId", bean.getCarSourceID());
        detailIntent.putExtra("mCityId", mCityId);
        jumpWithParams(detailIntent, false);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
        // Returns false, so long presses are not consumed.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_delete_history click handler; the other methods
        // rely on those fields.
        ButterKnife.bind(this);
    }

    private void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Drops an insertion only when its text equals a single space; returning null
                // keeps it. A pasted "a b" is kept because its source is not " ".
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

}
