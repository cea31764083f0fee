/*
 * Shows a list of coin-awarding marketing activities loaded through MarketingPresenter and reacts
 * to taps on each entry. initAfterOnCreate asks the presenter for the activities. The answer
 * arrives in dealActivities with a list, or in showError with a message, and either path can
 * reveal the ErrorView, whose retry callback repeats the request. Each row's clickType decides
 * both its look and its tap action: 1 greys out and disables the row, 2 opens a share board with
 * the user's invite code and a link, and 3 opens a screen chosen by a code. The view fields are
 * assigned by MarketingActivity_ViewBinding.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.ActivityInfoBean;
import com.garlanix.secondcar.dealer.bean.MarketingBean;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.callback.SimpleOnItemClickListener;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.presenter.MarketingPresenter;
import com.garlanix.secondcar.dealer.tools.ShareTools;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.view.IMarketingView;
import com.garlanix.secondcar.dealer.widget.ErrorView;
import com.garlanix.secondcar.dealer.widget.SmartRecycleView;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MarketingActivity extends BaseMVPActivity<IMarketingView, MarketingPresenter> implements IMarketingView, View.OnClickListener {

    /**
     * Package-private rather than private so MarketingActivity_ViewBinding can assign these views
     * directly; they stay null until that binding runs.
     */
    TextView tvTitle;
    SmartRecycleView rvMarketing;
    ErrorView empty;

    @Override
    public MarketingPresenter createPresenter() {
        return new MarketingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_marketing;
    }

    @Override
    public void initAfterOnCreate() {
        tvTitle.setText("免费精币");
        // Starts the load; the result comes back later through dealActivities or showError.
        mPresenter.getActivities();
        rvMarketing.setLayoutManager(new LinearLayoutManager(this));
        // The ErrorView serves as both the empty state and the error state, so its retry simply
        // repeats the same request.
        empty.setOnErrorListener(new ErrorView.OnErrorListener() {
            @Override
            public void onError() {
                mPresenter.getActivities();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title's back button reaches this method, through the binding's debouncing
        // listener.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void dealActivities(final List<MarketingBean> marketingList) {
        // A null or empty list shows the empty view and returns before setAdapter, so any adapter
        // from an earlier result stays attached.
        if (marketingList == null || marketingList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            return;
        }
        empty.setVisibility(View.GONE);
        // A new adapter is built for every result, and the click listener closes over this same
        // list, so a position always maps to the item that was bound there.
        MarketingAdapter adapter = new MarketingAdapter(this, R.layout.item_marketing, marketingList);
        adapter.setOnItemClickListener(new SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MarketingBean bean = marketingList.get(position);
                // Type 2 shares and type 3 navigates; any other value, including the disabled type
                // 1, does nothing on tap.
                if (bean.clickType == 2) {
                    String url = bean.activityUrl;
                    // a bare invite code is turned into a registration link
                    if (url != null && !url.startsWith("http")) {
                        url = "https://dealer.example//register/toregister?code=" + url;
                    }
                    // A null url passes through unchanged, and share() then rejects it as empty
                    // with a toast.
                    share(url);
                } else if (bean.clickType == 3) {
                    toActivity(bean.activityUrl);
                }
            }
        });
        rvMarketing.setAdapter(adapter);
    }

    /**
     * The message goes on the same view that offers retry, so tapping it reloads the list.
     */
    @Override
    public void showError(String msg) {
        empty.setErrorText(msg);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each MarketingBean into item_marketing. Every colour, background and enabled state is
     * set in both branches of one flag, so a recycled row never keeps styling from its previous
     * item.
     */
    class MarketingAdapter extends CommonAdapter<MarketingBean> {

        public MarketingAdapter(Context context, int layoutId, List<MarketingBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MarketingBean data, int position) {
            holder.setText(R.id.tvName, data.name);
            holder.setText(R.id.tvDesc, data.describtion);
            holder.setText(R.id.tvGoldCount, data.goldCount);
            holder.setText(R.id.tvLimitCount, data.limitCount);

            // Only clickType 1 disables a row; every other value, including unknown ones, is drawn
            // as enabled.
            boolean enable = data.clickType != 1;

            holder.setBackgroundColor(R.id.statusView, enable ? getColor(R.color.colorPrimary) : getColor(R.color.hint_text_grey));
            holder.setTextColor(R.id.tvName, enable ? getColor(R.color.black_grey) : getColor(R.color.hint_text_grey));
            holder.setTextColor(R.id.tvDesc, enable ? getColor(R.color.final_text_dark_gray) : getColor(R.color.hint_text_grey));

            holder.setBackgroundRes(R.id.llAwardInfo, enable ? R.drawable.marketing_enable_bg : R.drawable.marketing_disenable_bg);
            holder.setTextColor(R.id.tvGoldCount, enable ? getColor(R.color.home_tip_left_color) : getColor(R.color.hint_text_grey));
            holder.setTextColor(R.id.tvLimitCount, enable ? getColor(R.color.grey_05) : getColor(R.color.hint_text_grey));

            // Both branches set the row background, so a reused view never keeps the ripple or the
            // white from an earlier row.
            holder.getConvertView().setEnabled(enable);
            if (enable) {
                // Resolves the theme's borderless selectable background into the shared typedValue
                // and applies its resource id as the ripple background.
                getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, typedValue, true);
                holder.getConvertView().setBackgroundResource(typedValue.resourceId);
            } else {
                holder.getConvertView().setBackgroundColor(Color.WHITE);
            }
        }

        /**
         * Looks the colour up through the adapter's context, which is this activity.
         */
        private int getColor(int id) {
            return mContext.getResources().getColor(id);
        }
    }

    /**
     * Builds and opens the share board. The text always carries the current user's invite code,
     * and it also carries the reward amount when the stored activity info has a goldCount. An
     * empty url or a missing user shows a toast, and nothing is shared.
     */
    private void share(String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            MyToast.showShort("数据错误");
            return;
        }
        UserInfo userInfo = DealerApp.getUserInfo();
        if (userInfo == null) {
            MyToast.showShort("用户数据错误");
            return;
        }
        ShareModel shareModel = new ShareModel();
        ActivityInfoBean activityInfoBean = AccountHelper.getActivityInfoBean(this);
        String shareText;
        // For example, invite code ABC and goldCount 50 fill both placeholders; if the activity
        // info is absent or has an empty goldCount, only the code is shown.
        if (activityInfoBean != null && !TextUtils.isEmpty(activityInfoBean.goldCount)) {
            shareText = String.format("我的邀请码是：%s，注册充值双赢各得%s枚精币。", userInfo.inviteCode, activityInfoBean.goldCount);
        } else {
            shareText = String.format("我的邀请码是：%s", userInfo.inviteCode);
        }
        shareModel.setShareText(shareText);
        shareModel.setShareUrl(shareUrl);
        shareModel.setShareTitle("示例估价专业版开启体验邀请");
        shareModel.setUMImage(new UMImage(this, R.drawable.icon_share));
        new ShareTools(this).openShareBroad(shareModel);
    }

    /**
     * Scratch value that the adapter refills through resolveAttribute before each read.
     */
    private TypedValue typedValue = new TypedValue();

    /**
     * Maps a screen code to a target activity. Only "1" is mapped, to RechargeJBActivity. Any
     * other non-empty code does nothing, and an empty code shows a toast.
     */
    private void toActivity(String screenCode) {
        if (TextUtils.isEmpty(screenCode)) {
            MyToast.showShort("数据错误");
            return;
        }
        Intent intent = null;
        switch (screenCode) {
            case "1":
                intent = new Intent(this, RechargeJBActivity.class);
                break;
        }
        if (intent != null) startActivity(intent);
    }
}
