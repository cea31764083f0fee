/*
 * Lets the user search car makes by keyword and hands the chosen result back to the screen that
 * opened it. init() wires the input, button and list listeners and reads optional search settings
 * from the launch intent. Typing or pressing Enter sends the keyword through toRequestSearchList
 * and getSearchParams to the presenter, which answers through getSearchListSucceed. That callback
 * refills mSearchItemList, which the adapter and the item-click handler share, so list positions
 * always match the items. Tapping a row sets result 3002 with that item and finishes the activity.
 */
package com.garlanix.secondcar.dealer.ui.activity.ChooseCarStyle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.choosestyle.CarStyleChooseItemModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleSettingsModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.presenter.CarStyleSearchPresenter;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.utils.SingleActivityUtil;
import com.garlanix.secondcar.dealer.view.choosestyle.IChooseCarmakeSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型选择 车品牌 搜索界面
 */
public class ChooseCarMakeSearchActivity extends BaseMVPActivity<IChooseCarmakeSearchView, CarStyleSearchPresenter>
        implements IChooseCarmakeSearchView {

    private TextView mCancelSearch;
    private ImageView mClearSearchWords;
    private EditText mSearchKeyWordsEdit;
    private ListView mSearchResultListView;

    /**
     * Single list instance that the adapter holds by reference; it is cleared and refilled in
     * place, so the adapter and the click handler index the same data.
     */
    private List<CarStyleChooseItemModel> mSearchItemList = new ArrayList<>();
    /**
     * Stays null until the first search response arrives, so code that touches it before then
     * checks for null.
     */
    private CarMakeSearchAdapter mAdapter;
    //前置条件
    private ChooseStyleSettingsModel mSettingsModel;

    /**
     * Intent extra key under which a caller may pass a Serializable ChooseStyleSettingsModel; if
     * the extra is absent, mSettingsModel stays null and the default filter values are used.
     */
    public static final String GET_CHOOSE_SETTINGS_MODEL = "get_choose_style_settingsModel";

    @Override
    public int getLayoutId() {

        return R.layout.activity_choose_carmake_search_layout;
    }

    @Override
    public void initAfterOnCreate() {
        init();
    }

    @Override
    public CarStyleSearchPresenter createPresenter() {
        return new CarStyleSearchPresenter(this);
    }

    /**
     * 初始化控件
     */
    private void init() {
        mCancelSearch = (TextView) findViewById(R.id.choose_carmake_search__cancel);
        mClearSearchWords = (ImageView) findViewById(R.id.choose_carmake_search__clearEdit);
        mSearchKeyWordsEdit = (EditText) findViewById(R.id.choose_carmake_search__EditText);
        mSearchKeyWordsEdit.addTextChangedListener(mTextWatcher);
        mSearchKeyWordsEdit.setOnKeyListener(mOnKeyListener);

        mCancelSearch.setOnClickListener(mOnClickListener);
        mClearSearchWords.setOnClickListener(mOnClickListener);
        mSearchResultListView = (ListView) findViewById(R.id.choose_carmake_search_list);
        mSearchResultListView.setOnItemClickListener(mOnItemClickListener);
        //处理 获取前置条件
        mSettingsModel = (ChooseStyleSettingsModel) getIntent().getSerializableExtra(GET_CHOOSE_SETTINGS_MODEL);
    }

    /**
     * 搜索关键字 网络请求
     */
    private void toRequestSearchList(String _keyWords) {

        // The presenter gets the map that getSearchParams builds, not the raw keyword; its reply
        // comes back through getSearchListSucceed.
        mPresenter.getStyleInfo(getSearchParams(_keyWords));
    }

    /**
     * Builds the request with keys searchName, InSale and isEstimate, then returns whatever
     * RequestParameterBuilder.encryptParams makes of that map.
     */
    private Map<String, String> getSearchParams(String _keyWords) {

        Map<String, String> params = new HashMap<>();
        params.put("searchName", _keyWords);
        //处理前置条件参数
        if (mSettingsModel == null) {
            // With no settings passed in, both filters default to "0".
            params.put("InSale", "0");
            params.put("isEstimate", "0");
        } else {
            // Values come from the settings as strings; for example getInSale() of 1 and
            // getIsEstimate() of 0 give InSale "1" and isEstimate "0".
            params.put("InSale", String.valueOf(mSettingsModel.getInSale()));
            params.put("isEstimate", String.valueOf(mSettingsModel.getIsEstimate()));
        }
        return RequestParameterBuilder.encryptParams(params);
    }

    /**
     * 输入框中点击关键字 事件监听 → 网络请求
     */
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the press of Enter reaches this branch; the release is ignored.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                // The keyboard is hidden before the keyword is checked, so it closes even when the
                // box holds only spaces and no request is sent.
                InputMethodManager mImm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                mImm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Trimming means input such as "   " counts as empty; only non-empty keywords show
                // the loading dialog, which getSearchListSucceed dismisses.
                String _keyWords = mSearchKeyWordsEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(_keyWords)) {
                    ShowDialogTool.showLoadingDialog(ChooseCarMakeSearchActivity.this);
                    toRequestSearchList(_keyWords);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles the
            // Enter key in its usual way.
            return false;
        }
    };
    //////////////////////////////EditText Clear clearWords & cancelSearch /////////begin//////////

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.choose_carmake_search__cancel:
                    finish();
                    break;
                case R.id.choose_carmake_search__clearEdit:
                    // Setting empty text fires mTextWatcher, whose empty branch hides the clear
                    // button and empties the list.
                    mSearchKeyWordsEdit.setText("");
                    break;
                default:
                    break;
            }
        }
    };
    //////////////////////////////EditText Clear clearWords & cancelSearch /////////end//////////


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that reach the activity close the keyboard when any view has focus; the result
        // of hideSoftInputFromWindow is returned, and super handles the event only when nothing
        // has focus.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    //////////////////////////////////Adapter list item's click to do /////////////////begin//

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // When SingleActivityUtil.isFastDoubleClick() returns true the tap is ignored, so a
            // quick double tap cannot finish the activity twice.
            if (!SingleActivityUtil.isFastDoubleClick()) {
                CarStyleChooseItemModel _searchResultItem = mSearchItemList.get(position);
                //将数据返回给上级页面
                Intent intent = new Intent();
                intent.putExtra("get_search_result_Item_model", _searchResultItem);
                // The caller must check for result code 3002 and read the item under the extra key
                // "get_search_result_Item_model".
                setResult(3002, intent);
                Log.i("onActivityResult", "setResult do");
                finish();
            }
        }
    };
    //////////////////////////////////Adapter list item's click to do /////////////////end////

    /**
     * edit content 内容改变 监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            // Reads the whole field rather than the changed range, so each change, including a
            // paste or a delete, works on the full trimmed text.
            String _keyWords = mSearchKeyWordsEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(_keyWords)) {
                mClearSearchWords.setVisibility(View.VISIBLE);
                // Every text change sends a request with no loading dialog. Each request drops the
                // one before it, so only the answer for the latest text refills the list.
                toRequestSearchList(_keyWords);

            } else {
                // When the text is empty, a request is still sent with an empty searchName, and
                // the shown list is emptied at once without waiting for the reply.
                toRequestSearchList("");
                mClearSearchWords.setVisibility(View.GONE);
                mSearchItemList.clear();
                if (mAdapter != null) {
                    mAdapter.setSearchList(mSearchItemList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 搜索展示 list 适配器
     */
    private class CarMakeSearchAdapter extends BaseAdapter {
        /**
         * Holds whatever list was last given to it; here that is always mSearchItemList.
         */
        private List<CarStyleChooseItemModel> textList;
        private Context mContext;

        public CarMakeSearchAdapter(Context _context, List<CarStyleChooseItemModel> _textList) {
            this.mContext = _context;
            this.textList = _textList;
        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged afterwards for the
         * ListView to redraw.
         */
        public void setSearchList(List<CarStyleChooseItemModel> _textList) {
            this.textList = _textList;
        }

        public int getCount() {
            return textList.size();
        }

        public Object getItem(int position) {
            return textList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView textView;
        }

        @Override
        public View getView(int position, View mconvertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Row views are built in code rather than inflated, and the ViewHolder kept in the tag
            // lets recycled rows skip building their views again.
            if (mconvertView == null) {
                viewHolder = new ViewHolder();
                LinearLayout itemLayout = new LinearLayout(mContext);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayout.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                itemLayout.setGravity(Gravity.CENTER_VERTICAL);
                // setPadding takes pixels, so the row spacing changes with screen density.
                itemLayout.setPadding(20, 20, 5, 20);
                //文字内容
                TextView textView = new TextView(mContext);
                textView.setTextSize(16);
                textView.setText("");
                textView.setTextColor(mContext.getResources().getColor(R.color.text_item_lightgrey));
                viewHolder.textView = textView;
                itemLayout.addView(textView);
                itemLayout.setTag(viewHolder);
                mconvertView = itemLayout;
            } else {
                // Any recycled row came from this branch's earlier build step, so its tag always
                // holds a ViewHolder.
                viewHolder = (ViewHolder) mconvertView.getTag();
            }
            // Each row shows only the item's name.
            String _itemText = textList.get(position).getName();
            viewHolder.textView.setText(_itemText);
            return mconvertView;
        }
    }

    @Override
    public void getSearchListSucceed(BaseListResponse.BaseListBean<CarStyleChooseItemModel> styleInfoModel) {

        // Dismisses the dialog even when the request came from typing and no dialog was shown.
        ShowDialogTool.dismissLoadingDialog();
        //数据清理
        mSearchItemList.clear();
        // A null list from the response leaves the list empty and shows no toast.
        if (styleInfoModel.list != null) {
            mSearchItemList.addAll(styleInfoModel.list);
        }
        // The adapter is created on the first response and reused after that, with
        // notifyDataSetChanged refreshing it.
        if (mAdapter == null) {
            mAdapter = new CarMakeSearchAdapter(this, mSearchItemList);
            mSearchResultListView.setAdapter(mAdapter);

        } else {
            mAdapter.setSearchList(mSearchItemList);
            mAdapter.notifyDataSetChanged();
        }
        // The "no results" toast appears only when the server returns a list that is present but
        // empty.
        if (styleInfoModel.list != null && styleInfoModel.list.size() == 0) {
            Toast.makeText(ChooseCarMakeSearchActivity.this, "暂无搜索结果", Toast.LENGTH_SHORT).show();
        }
    }
}
