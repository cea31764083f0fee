/*
 * Shows a vertical list of markets for the user to pick one from, and reports each pick through a
 * ChoiceListenerable. On construction it inflates its layout, turns off pull-to-refresh and
 * load-more, and asks CarMarketFiltPresenter for the list. The presenter answers through the
 * ICommonView callbacks, and onSuccess fills the data list that MyAdapter renders. The selected
 * flag on each CarMarketFiltBean is the only selection state. choiceMarket and cancelMarketChoice
 * rewrite that flag across the whole list and then refresh the adapter, and convert colors each
 * row from it.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CarMarketFiltBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseStatus;
import com.garlanix.secondcar.dealer.presenter.CarMarketFiltPresenter;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarMarketFiltView extends LinearLayout implements ICommonView<Number, BaseListResponse> {


    View childView;
    XRecyclerView listMarket;
    Button btnOk;
    CarMarketFiltPresenter carMarketFiltPresenter;
    /**
     * This is the same list instance given to MyAdapter and it is never reassigned, so loads
     * change it in place and the adapter keeps reading it.
     */
    List<CarMarketFiltBean> data = new ArrayList<>();
    MyAdapter adapter;
    /**
     * Optional receiver of picks. Until setChoiceListener is called, taps still move the highlight
     * but nothing is reported.
     */
    ChoiceListenerable choiceListenerable;

    public CarMarketFiltView(Context context) {
        this(context, null);
    }

    public CarMarketFiltView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarMarketFiltView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        childView = LayoutInflater.from(getContext()).inflate(R.layout.market_filt_view, this);
        listMarket = (XRecyclerView) childView.findViewById(R.id.listMarket);
        btnOk = (Button) childView.findViewById(R.id.btnOk);
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listMarket.setLayoutManager(lm);
        listMarket.setPullRefreshEnabled(false);
        listMarket.setLoadingMoreEnabled(false);
        carMarketFiltPresenter = new CarMarketFiltPresenter(this);
        carMarketFiltPresenter.getMarketList(1000);
        adapter = new MyAdapter(getContext(), R.layout
                .car_market_filt_item_layout, data);

        // Row taps go to choiceMarket with the position the list reports. Long presses return
        // false, so they are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                choiceMarket(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        listMarket.setAdapter(adapter);
    }

    public void setChoiceListener(ChoiceListenerable choiceListener){
        this.choiceListenerable = choiceListener;

    }

    /**
     * Selects the row at a click position and reports it. Position 0 and positions past the end
     * are dropped before anything changes, so an empty list ignores every click.
     */
    private void choiceMarket(int position) {
        // click positions are offset by one from the data index
        if (position-1<0||position-1>=data.size()) return;
        // A click at position 3 marks index 2 selected and clears every other entry, so one row is
        // selected afterwards.
        for (int i = 0; i < data.size(); i++) {
            CarMarketFiltBean item = data.get(i);
            if (i == (position-1)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        // Refreshes every row, because both the old and the new selection change color.
        adapter.notifyDataSetChanged();
        if (null != choiceListenerable)
            choiceListenerable.choiceListener(data.get(position-1));
    }

    /**
     * Resets the selection to the entries whose id is 0 and clears all others. With no such entry
     * nothing stays selected, and an empty list only triggers the refresh.
     */
    public void cancelMarketChoice() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId()==0) {
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }
        if (adapter!=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The loading, failure, error and login callbacks below are left empty, so this view shows no
     * progress or error state of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading(String message, boolean showCancle) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }

    /**
     * Replaces the list only when the status is OK and the returned list is non-empty, then marks
     * its first entry selected. For example, a response of three markets shows all three with the
     * first highlighted. An OK response with a null or empty list keeps the old rows. Any other
     * status shows the response message as a toast and leaves the list as it was.
     */
    @Override
    public void onSuccess(Number taskType, BaseListResponse response) {
        if (response.getStatus() == ResponseStatus.OK.getValue()) {
            Object object = response.data.list;
            if (null != object) {
                List<CarMarketFiltBean> dataBeen = (List<CarMarketFiltBean>) object;
                if (dataBeen != null && dataBeen.size() > 0) {
                    data.clear();
                    data.addAll(dataBeen);
                    // Marking the first element of dataBeen also marks the first element of data,
                    // because addAll put the same object references into data.
                    CarMarketFiltBean item = dataBeen.get(0);
                    item.setSelected(true);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(getContext(), response.getMsg());
        }
    }

    @Override
    public void onFailure(Number taskType, String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onNoLogin(String Msg) {

    }

    @Override
    public void onSingleLoginView(String msg) {

    }

    @Override
    public void onUserDisable(String msg) {

    }

    /**
     * Binds each bean to a row: the market name, in the highlight color when selected and grey
     * otherwise. The flag is read on every bind, so notifyDataSetChanged is enough to move the
     * highlight.
     */
    class MyAdapter extends CommonAdapter<CarMarketFiltBean> {

        public MyAdapter(Context context, int layoutId, List<CarMarketFiltBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CarMarketFiltBean item, int position) {
            holder.setText(R.id.txtMarketName, item.getMarketName());
            TextView txtMarketName = holder.getView(R.id.txtMarketName);
            if (item.isSelected()) {
                txtMarketName.setTextColor(getContext().getResources().getColor(R.color.drop_down_selected));
            } else {
                txtMarketName.setTextColor(getContext().getResources().getColor(R.color.grey_05));
            }
        }
    }


    /**
     * Receives the bean the user tapped. It is called only from choiceMarket, not by
     * cancelMarketChoice and not when the list loads.
     */
    public interface ChoiceListenerable{
        void choiceListener(CarMarketFiltBean marketFiltBean);
    }
}
