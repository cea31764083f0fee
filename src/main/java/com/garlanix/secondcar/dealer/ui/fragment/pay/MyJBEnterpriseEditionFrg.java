/*
 * Shows a dealer's coin balance and a list of purchased goods with their remaining use counts. The
 * balance text is first filled from the serializable UserInfo in the arguments, or from a later
 * setUserInfo call, and shows "--" when none is given. initAfterOnCreate then sends an
 * empty-parameter goodsList request and builds the list, and onSuccess replaces the balance with
 * the response's totalPrice. It also refills the shared data list and tells MyAdapter to redraw.
 * The three view fields are assigned by the matching ViewBinding class, so they must be bound
 * before any method here touches them.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.pay.JBEnterpriseEditionBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.presenter.JBEnterpriseEditionPresenter;
import com.garlanix.secondcar.dealer.ui.activity.record.CouponRecordActivity;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;
import com.garlanix.secondcar.dealer.widget.DividerItemDecorationXRecycleView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyJBEnterpriseEditionFrg extends
        BaseMVPFragment<ICommonView<Integer, JBEnterpriseEditionBean>, JBEnterpriseEditionPresenter>
        implements ICommonView<Integer, JBEnterpriseEditionBean> {


    TextView tvMyJBTip;
    TextView tvMyJB;
    XRecyclerView recycleTimes;
    UserInfo userInfo;
    /**
     * Rows shown by MyAdapter. The adapter is built over this same list object, so it is only
     * cleared and refilled in place, never reassigned; a new list would not reach the adapter.
     */
    List<GoodsItem> data = new ArrayList<>();
    MyAdapter adapter;

    @Override
    protected JBEnterpriseEditionPresenter createPresenter() {
        return new JBEnterpriseEditionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_my_jinbi_enterprise_edition;
    }



    /**
     * Writes to tvMyJB, so it can only run once the view is bound. A null info shows "--" instead
     * of a number.
     */
    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
        if (null != userInfo) {
            tvMyJB.setText(NumberUtil.showDouble(userInfo.getBalance().doubleValue()) + "");
        } else {
            tvMyJB.setText("--");
        }
    }

    @Override
    protected void initAfterOnCreate() {
        // This local Bundle shadows the data field; the row list is not touched here.
        Bundle data = getArguments();
        if (data != null) {
            userInfo = (UserInfo) data.getSerializable(UserInfo.class.getSimpleName());

            if (userInfo != null) {
                tvMyJB.setText(NumberUtil.showDouble(userInfo.getBalance().doubleValue()) + "");
            } else {
                tvMyJB.setText("--");
            }
        }

        // The reply comes back through onSuccess, which calls adapter.notifyDataSetChanged, so the
        // adapter that initData creates must exist by the time the reply is delivered.
        mPresenter.goodsList(RequestParameterBuilder.createEmptyParameter());
        initData();
    }


    private void initData() {
        LinearLayoutManager llManger1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleTimes.setLayoutManager(llManger1);
        recycleTimes.addItemDecoration(new DividerItemDecorationXRecycleView(getActivity(), DividerItemDecorationXRecycleView.VERTICAL_LIST));
        // With pull-to-refresh off, the list is loaded only by the request in initAfterOnCreate.
        recycleTimes.setPullRefreshEnabled(false);
        adapter = new MyAdapter(getActivity(), R.layout.my_jinbi_enterprise_edition_list_item, data);
        recycleTimes.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // the XRecyclerView header takes the first position
                GoodsItem item = data.get(position - 1);
                // Only rows of goods type 1 open a screen, and it gets the row's goodsId. Clicks
                // on any other row do nothing.
                if (item.getGoodsType() == 1) { /*优惠码*/
                    Intent couponIntent = new Intent(getActivity(), CouponRecordActivity.class);
                    couponIntent.putExtra("goodsId", item.getGoodsId());
                    getActivity().startActivity(couponIntent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


    @Override
    public void onSuccess(Integer requstCode, JBEnterpriseEditionBean data) {
        // The response total overwrites whatever balance was shown from UserInfo.
        double totalPrice = data.getTotalPrice();
        tvMyJB.setText(NumberUtil.showDouble(totalPrice));

        List<JBEnterpriseEditionBean.GoodsListBean> list = data.getGoodsList();
        // A null goods list keeps the previous rows, although the balance above has already been
        // updated.
        if (list == null) {
            return;
        }

        this.data.clear();
        for (int i = 0; i < list.size(); i++) {
            JBEnterpriseEditionBean.GoodsListBean bean = list.get(i);
            // Only goods with consume type 1 become rows. For example, consume types 1, 2, 1 in
            // the response give two rows, in their original order.
            if (bean.getConsumeType() == 1) {
                GoodsItem item = new GoodsItem(bean.getGoodsId(), bean.getGoodsType(), bean.getGoodsName(), bean.getConsumeValue());
                this.data.add(item);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Failures are ignored, so the balance and the rows keep their earlier values.
     */
    @Override
    public void onFailure(Integer requstCode, String error) {

    }

    class MyAdapter extends CommonAdapter<GoodsItem> {

        public MyAdapter(Context context, int layoutId, List<GoodsItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, GoodsItem o, int position) {
            holder.setText(R.id.txtName, o.getName());
            // The arrow marks rows of goods type 1, the same rows the click listener reacts to.
            if (o.goodsType == 1) {
                holder.setVisible(R.id.img_arrow, true);
            } else {
                holder.setVisible(R.id.img_arrow, false);
            }

            // A times value of -1 gets a fixed text instead of a number. Any other value is
            // formatted by NumberUtil.showDouble with a suffix, so 5.0 shows as that formatted
            // number plus the suffix.
            if (o.getTimes() == -1) {
                holder.setText(R.id.txtTimes, "无限次");
            } else {
                holder.setText(R.id.txtTimes, NumberUtil.showDouble(o.getTimes()) + "次");
            }
        }
    }

    /**
     * Holds the id, type, name and use count copied from each GoodsListBean that passes the
     * consume-type filter in onSuccess.
     */
    class GoodsItem {
        int goodsId;
        int goodsType;
        String name;
        double times;

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public GoodsItem(int goodsId, int goodsType, String name, double times) {
            this.goodsId = goodsId;
            this.goodsType = goodsType;
            this.name = name;
            this.times = times;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }

}
