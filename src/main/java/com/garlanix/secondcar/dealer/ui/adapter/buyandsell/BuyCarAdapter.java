/*
 * Binds each buy-request row in a RecyclerView list: title, a car-age and emission line, a
 * collapsible requirement text, tag chips, an area link, creation time, the expected price and a
 * set of action buttons. How the buttons look depends on the mode passed as flag and on the item's
 * deletion and notify status. The expand/collapse choice is stored on the bean through getState,
 * so convert reads it back when a row is rebound and onClick flips it and updates the visible row
 * in place. Tapping the area fetches that request's cities and shows them in a dialog. Tapping
 * send fetches fresh user info and branches on authentication status before opening the send
 * screen, and collect taps go to the registered callback listener. The handlers cast the context,
 * so it must be an Activity, and a BaseActivity for the send flow.
 */
package com.garlanix.secondcar.dealer.ui.adapter.buyandsell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.bean.FastNeedCityBean;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.callback.OnAdapterCallBackContextListener;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.presenter.FastNeedCityPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.BuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SendCarResourceActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 买车Adapter
 */
public class BuyCarAdapter extends BaseMultiCheckAdapter<BuyCarBean.BuyCar> implements View.OnClickListener {

    /**
     * Width used to lay out the requirement text offscreen: screen width minus 32dp converted by
     * DisplayUtils. For example, if 32dp converts to 96px, a 1080px-wide screen gives 984px.
     */
    private int etvWidth;
    /**
     * Icons drawn at the end of the toggle label: the shrink icon while the text is expanded, the
     * expand icon while it is collapsed. Both get their bounds in init.
     */
    private Drawable shrinkDrawable;
    private Drawable expandDrawable;
    public static final int OTHER_REQUIRE_LENGTH = 50;
    /**
     * Values for flag. 0 shows the collect button. 1 is the send mode, where a deleted item shows
     * a disabled send button. 2 shows only the edit button.
     */
    public static final int FLAG_DEFAULT_0 = 0;//收藏：默认0
    public static final int FLAG_DEFAULT_1 = 1;//发车源：1
    public static final int FLAG_DEFAULT_2 = 2;//编辑发车源
    /**
     * Receives collect taps as callBack(item, 0, position). It may be null, in which case a tap
     * only re-applies the button look.
     */
    public OnAdapterCallBackContextListener<BuyCarBean.BuyCar> adapterCallBackContextListener;
    private TextViewDividerHelper mDividerHelper;
    /**
     * Button mode fixed at construction. The three-argument constructor leaves it at 0, which is
     * FLAG_DEFAULT_0.
     */
    private int flag;


    private Context context;

    /**
     * Both constructors create the divider helper and run init, so the helper, the width and both
     * icons are set before any bind.
     */
    public BuyCarAdapter(Context context, int layoutId, List<BuyCarBean.BuyCar> datas) {
        super(context, layoutId, datas);
        this.context = context;
        mDividerHelper = new TextViewDividerHelper(this.context);
        init();
    }

    public BuyCarAdapter(Context context, int layoutId, List<BuyCarBean.BuyCar> datas, int flag) {
        super(context, layoutId, datas);
        this.context = context;
        this.flag = flag;
        mDividerHelper = new TextViewDividerHelper(this.context);
        init();
    }

    private void init() {
        int width = DisplayUtils.getDisplayPixelWidth(mContext);
        // Subtracts 16dp for each side of the row from the screen width.
        etvWidth = width - DisplayUtils.dpToPx(mContext, 2 * 16);
        shrinkDrawable = mContext.getResources().getDrawable(R.drawable.icon_shrink);
        // An ImageSpan draws its drawable inside the drawable's bounds, and new drawables have
        // empty bounds. Each icon is therefore given its intrinsic size here, otherwise nothing
        // would show.
        shrinkDrawable.setBounds(0, 0, shrinkDrawable.getIntrinsicWidth(), shrinkDrawable.getIntrinsicHeight());
        expandDrawable = mContext.getResources().getDrawable(R.drawable.icon_expand);
        expandDrawable.setBounds(0, 0, expandDrawable.getIntrinsicWidth(), expandDrawable.getIntrinsicHeight());
    }


    public void setAdapterCallBackContextListener(OnAdapterCallBackContextListener<BuyCarBean.BuyCar> adapterCallBackContextListener) {
        this.adapterCallBackContextListener = adapterCallBackContextListener;
    }

    /**
     * Called for every row bind. Rows are recycled, so most views get their visibility and text
     * set in both branches of each if/else rather than keeping a previous item's values. The click
     * closures capture this bind's holder, buyCar and position.
     */
    @Override
    protected void convert(final ViewHolder holder, final BuyCarBean.BuyCar buyCar, final int position) {
        String shopName = "";
        shopName = TextUtils.isEmpty(buyCar.getTitle()) ? "" : buyCar.getTitle();
        holder.setText(R.id.tv_name1, shopName);
        // The age line is hidden only when both age and emission standard are empty. Otherwise it
        // reads the age label plus the age, and ' | ' plus the standard is appended only when a
        // standard exists.
        if (TextUtils.isEmpty(buyCar.getCarAge()) && TextUtils.isEmpty(buyCar.getEnvironmentStandard())) {
            holder.setVisible(R.id.tv_age, false);
        } else {
            holder.setVisible(R.id.tv_age, true);
            StringBuffer buffer = new StringBuffer();
            String carAge = TextUtils.isEmpty(buyCar.getCarAge()) ? "" : buyCar.getCarAge();
            buffer.append("车龄：" + carAge);

            String environmentStandard = TextUtils.isEmpty(buyCar.getEnvironmentStandard()) ? "" : " | " + buyCar.getEnvironmentStandard();
            buffer.append(environmentStandard);
            TextView tvAge = holder.getView(R.id.tv_age);
            // The helper is created in both constructors, so the text normally goes through its
            // getSpannableString.
            if (mDividerHelper != null) {
                tvAge.setText(mDividerHelper.getSpannableString(buffer.toString()));
            } else {
                tvAge.setText(buffer.toString());
            }
        }
        String otherRequire = buyCar.getOtherRequire();
        if (!TextUtils.isEmpty(otherRequire)) {
            holder.setVisible(R.id.tv_details, true);
            final TextView tvShrinkExpand = holder.getView(R.id.tv_details);
            TextView tvOperator = holder.getView(R.id.tv_operator);
            tvShrinkExpand.setText(otherRequire);
            // The bean itself is stored as the toggle's tag, so onClick can flip its state without
            // needing the position.
            tvOperator.setTag(buyCar);
            // State 1 means expanded: the label offers collapse with the shrink icon, and the text
            // gets a line cap large enough to show everything. Any other state collapses the text
            // to two lines.
            tvOperator.setText(buyCar.getState() == 1 ? getCloseSequence() : getOpenSequence());
            if (buyCar.getState() == 1) {
                tvShrinkExpand.setMaxLines(10000);
            } else {
                tvShrinkExpand.setMaxLines(2);
            }
            tvOperator.setOnClickListener(this);
            // Lays the text out offscreen at etvWidth with the view's own paint, because the
            // TextView may not be measured yet during bind. The resulting line count decides
            // whether a toggle is needed.
            DynamicLayout dynamicLayout = new DynamicLayout(otherRequire, tvShrinkExpand.getPaint(), etvWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            int lineCount = dynamicLayout.getLineCount();
            // Text of two lines or fewer already fits the collapsed height, so the toggle is
            // hidden. Text wrapping to three lines shows it.
            if (lineCount <= 2) {
                tvOperator.setVisibility(View.GONE);
            } else {
                tvOperator.setVisibility(View.VISIBLE);
            }
        } else {
            // Without requirement text, both the text and its toggle are hidden.
            holder.setVisible(R.id.tv_details, false);
            holder.setVisible(R.id.tv_operator, false);
        }
        final TagFlowLayout tagFlowLayout = holder.getView(R.id.tag_flowLayout);
        // A new TagAdapter is set on every bind, so a recycled row never keeps the previous item's
        // tags. A null or empty tag list hides the flow layout.
        if (buyCar.getTags() != null && buyCar.getTags().size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            List<String> tags = buyCar.getTags();
            TagAdapter tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    //孩子节点
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.list_item_buy_car_tag, tagFlowLayout, false);
                    // Each chip is inflated against the flow layout without attaching, so it takes
                    // that parent's layout params.
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }


        // Non-empty areas get a trailing ' >'. The click handler below is attached even when the
        // text is empty.
        holder.setText(R.id.tv_citys, (!TextUtils.isEmpty(buyCar.getArea()) ? (buyCar.getArea() + " >") : ""));
        holder.setOnClickListener(R.id.tv_citys, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request needs a BaseActivity as host for its view callbacks and showError.
                // With any other context the tap does nothing.
                if (mContext instanceof BaseActivity) {
                    final BaseActivity baseActivity = (BaseActivity) mContext;
                    // The city request is keyed by this item's id, sent as fastNeedId.
                    Map<String, String> fastNeedCityMap = RequestParameterBuilder.builder().putParameter("fastNeedId", String.valueOf(buyCar.getId())).build();
                    new FastNeedCityPresenter(new ACommonView<Number, List<FastNeedCityBean>>(baseActivity) {

                        @Override
                        public void onSuccess(Number number, List<FastNeedCityBean> fastNeedCityBeans) {
                            // A null or empty city list shows no dialog.
                            if (fastNeedCityBeans != null && fastNeedCityBeans.size() != 0) {
                                TextView textView = (TextView) View.inflate(mContext, R.layout.dialog_content_tv, null);
                                List<Pair<Integer, Integer>> colorBounds = new ArrayList<>(fastNeedCityBeans.size());
                                StringBuffer str = new StringBuffer("");
                                for (int i = 0; i < fastNeedCityBeans.size(); i++) {
                                    FastNeedCityBean fastNeedCityBean = fastNeedCityBeans.get(i);
                                    str.append(fastNeedCityBean.provName);
                                    str.append("\n");
                                    if (fastNeedCityBean.list != null && fastNeedCityBean.list.size() > 0) {
                                        // Builds one block per province: the name, a newline, then
                                        // the cities joined by ';'. For province A with cities X
                                        // and Y the text starts 'A', newline, 'X;Y', and the city
                                        // run spans offsets 2 to 5. That range is recorded for
                                        // colouring.
                                        int startPos = str.length();
                                        for (int cityIndex = 0; cityIndex < fastNeedCityBean.list.size(); cityIndex++) {
                                            FastNeedCityBean.ListModel listModel = fastNeedCityBean.list.get(cityIndex);
                                            str.append(listModel.cityName);
                                            if (cityIndex < fastNeedCityBean.list.size() - 1) {
                                                str.append(";");
                                            }
                                        }
                                        int endPos = str.length();
                                        // Provinces without cities record no range, so only city
                                        // runs are coloured.
                                        colorBounds.add(new Pair(startPos, endPos));
                                    }
                                    // Two newlines close every block, leaving a blank line between
                                    // provinces and after the last one.
                                    str.append("\n");
                                    str.append("\n");
                                }
                                // Spans are applied only after the whole string is built, because
                                // a SpannableString's text cannot change once created.
                                SpannableString spannableString = new SpannableString(str.toString());
                                for (int i = 0; i < colorBounds.size(); i++) {
                                    Pair<Integer, Integer> pair = colorBounds.get(i);
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_08)), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // Shows the coloured text in the inflated TextView. The single
                                // confirm button only dismisses the dialog.
                                ShowMsgDialog.showAlert2Btn(baseActivity, true, "收车区域", textView, spannableString, DisplayUtils.dpToPx(mContext, 4), "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Number number, String errorMsg) {
                            baseActivity.showError(errorMsg);
                        }
                    }).requestFastNeedCity(0, fastNeedCityMap);
                }
            }
        });
        holder.setText(R.id.tv_time, buyCar.getCreateTime());
        // Mode 0: the collect button's label, text colour and background all follow
        // getIsCollected, where 0 means not yet collected.
        if (flag == FLAG_DEFAULT_0) {
            holder.setText(R.id.btn_save_car, buyCar.getIsCollected() == 0 ? "收藏" : "已收藏");
            holder.setTextColor(R.id.btn_save_car, buyCar.getIsCollected() == 0 ? Color.parseColor("#3F80E2") : Color.parseColor("#999999"));
            holder.setBackgroundRes(R.id.btn_save_car, buyCar.getIsCollected() == 0 ? R.drawable.white_shape_create_assessment_btn_bg : R.drawable.collect_btn_click);
        } else if (flag == FLAG_DEFAULT_1) {
            // Mode 1: collect is hidden. A deleted item (isDel 1) gets a grey, disabled send
            // button marked as expired. Otherwise the button is re-enabled and restyled, which
            // matters when a row that showed a deleted item is recycled.
            holder.setVisible(R.id.btn_save_car, false);
            if (buyCar.getIsDel() == 1) {
                holder.setTextColor(R.id.btn_send_car_resouce, Color.parseColor("#999999"));
                holder.setBackgroundRes(R.id.btn_send_car_resouce, R.drawable.collect_btn_click);
                holder.getView(R.id.btn_send_car_resouce).setEnabled(false);
                holder.setText(R.id.btn_send_car_resouce, "已失效");
            } else {
                holder.setTextColor(R.id.btn_send_car_resouce, Color.parseColor("#3F80E2"));
                holder.setBackgroundRes(R.id.btn_send_car_resouce, R.drawable.white_shape_create_assessment_btn_bg);
                holder.getView(R.id.btn_send_car_resouce).setEnabled(true);
                holder.setText(R.id.btn_send_car_resouce, "发车源");
            }
        } else if (flag == FLAG_DEFAULT_2) {
            // Mode 2 shows only the edit button.
            holder.setVisible(R.id.btn_send_car_edit, true);
            holder.setVisible(R.id.btn_send_car_resouce, false);
            holder.setVisible(R.id.btn_save_car, false);
        }
        // Notify status restyles the send button only for items that are not deleted. Status 2
        // disables it in every mode. Statuses 0, 1 and any other value re-enable it with white
        // text, except in mode 1, which keeps the styling set above.
        if (buyCar.getIsDel() != 1) {
            switch (buyCar.getNotifyStatus()) {
                case 0:
                    //待发车
                    if (flag != FLAG_DEFAULT_1) {
                        holder.getView(R.id.btn_send_car_resouce).setEnabled(true);
                        holder.setText(R.id.btn_send_car_resouce, "发车源");
                        holder.setTextColor(R.id.btn_send_car_resouce, Color.parseColor("#FFFFFF"));
                        holder.setBackgroundRes(R.id.btn_send_car_resouce, R.drawable.shape_create_assessment_other_btn_bg);
                    }
                    break;
                case 1:
                    //已匹配
                    if (flag != FLAG_DEFAULT_1) {
                        holder.getView(R.id.btn_send_car_resouce).setEnabled(true);
                        holder.setText(R.id.btn_send_car_resouce, "发车源");
                        holder.setTextColor(R.id.btn_send_car_resouce, Color.parseColor("#FFFFFF"));
                        holder.setBackgroundRes(R.id.btn_send_car_resouce, R.drawable.shape_create_assessment_other_btn_bg);
                    }
                    break;

                case 2:
                    //已发车
                    holder.getView(R.id.btn_send_car_resouce).setEnabled(false);
                    holder.setText(R.id.btn_send_car_resouce, "车源已发");
                    holder.setTextColor(R.id.btn_send_car_resouce, Color.parseColor("#999999"));
                    holder.setBackgroundRes(R.id.btn_send_car_resouce, R.drawable.collect_btn_click);
                    break;
                default:
                    if (flag != FLAG_DEFAULT_1) {
                        holder.getView(R.id.btn_send_car_resouce).setEnabled(true);
                        holder.setText(R.id.btn_send_car_resouce, "发车源");
                        holder.setTextColor(R.id.btn_send_car_resouce, Color.parseColor("#FFFFFF"));
                        holder.setBackgroundRes(R.id.btn_send_car_resouce, R.drawable.shape_create_assessment_other_btn_bg);
                    }
                    break;
            }
        }

        // Parsing throws on a null or non-numeric price. The exception is caught, price stays
        // null, and the negotiable-price text is shown.
        double expectPrice = 0;
        String price = null;
        try {
            expectPrice = Double.parseDouble(buyCar.getExpectPrice());
            // The pattern always keeps two decimals, so '12.5' becomes '12.50' and zero becomes
            // '0.00'. The check below treats '0.00' as no price; otherwise the result reads
            // '12.50' plus the unit character.
            DecimalFormat df = new DecimalFormat("######0.00");
            price = df.format(expectPrice);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String sellPrice = null;
        if (TextUtils.isEmpty(price) || "0".equals(price) || "0.00".equals(price)) {
            sellPrice = "价格面议";
        } else {
            sellPrice = price + "万";
        }
        String tip = "期望收购价:";
        tip += sellPrice;
        int normalStart = 0;
        // Styling starts just after the colon. The label has five characters before ':', which
        // sits at index 5, so normalStart is 6 and only the price part is styled.
        normalStart = tip.indexOf(":") + 1;
        TextView tvPrice = holder.getView(R.id.tv_sellprice);
        tvPrice.setText(getSpannableText(tip, normalStart));
        // Collect tap: logs the event and re-applies the button look from the bean's current
        // collected flag. It then hands the item, type 0 and this bind's position to the listener,
        // if one is set.
        holder.setOnClickListener(R.id.btn_save_car, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountClickTool.onEvent(context, "save_fast_need");

                holder.setText(R.id.btn_save_car, buyCar.getIsCollected() == 0 ? "收藏" : "已收藏");
                holder.setTextColor(R.id.btn_save_car, buyCar.getIsCollected() == 0 ? Color.parseColor("#3F80E2") : Color.parseColor("#999999"));
                holder.setBackgroundRes(R.id.btn_save_car, buyCar.getIsCollected() == 0 ? R.drawable.white_shape_create_assessment_btn_bg : R.drawable.collect_btn_click);
                if (adapterCallBackContextListener != null) {
                    adapterCallBackContextListener.callBack(buyCar, 0, position);
                }
            }
        });
        // Send tap: stops if nobody is logged in, and shows a no-service toast for customer type
        // 1. Otherwise it requests fresh user info and branches on its authentication status.
        holder.setOnClickListener(R.id.btn_send_car_resouce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = DealerApp.getUserInfo();
                if (userInfo == null) return; // 未登录
                if (userInfo.getCustomerType() == 1) {
                    //普通用户
                    ToastUtil.showNoService(context);
                    return;
                }
                // The cast requires context to be a BaseActivity. The fresh UserInfo passed to
                // onSuccess shadows the local one.
                DealerApp.getAppContext().getAccountHelper().requestUserInfo(context, position, userInfo, new ACommonView<Number, UserInfo>(((BaseActivity) context)) {
                    @Override
                    public void onSuccess(Number number, UserInfo userInfo) {
                        // Per the inline notes, 0 is draft, 2 approved and 3 rejected. Case 1
                        // shows the in-review notice, and any other status does nothing.
                        switch (userInfo.getAuthStatus()) {
                            case 0:
                                //草稿
                                if (((context instanceof BuyAndSellActivity) ? ((BuyAndSellActivity) context).getUserType() : 0) == 1) {
                                    //普通用户
                                    ToastUtil.showNoService(context);
                                    return;
                                }
                                // Draft users are blocked with the no-service toast only when the
                                // host is a BuyAndSellActivity reporting user type 1. Everyone
                                // else is asked to authenticate: confirm opens the dealer auth
                                // screen, and both choices are logged.
                                showDialog("认证后才能发车源", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CountClickTool.onEvent(context, "cancel_send_car_resource_fast_need", "急求列表页");
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CountClickTool.onEvent(context, "go_to_auth_send_car_resource_fast_need", "急求列表页");
                                        context.startActivity(new Intent(context, AuthCarDealerActivity.class));
                                    }
                                });

                                break;
                            case 1:
                                // Single-button notice, whose button only dismisses it.
                                showDialog("认证中", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case 2:
                                //通过
                                if (DealerApp.getUserInfo() != null && DealerApp.getUserInfo().getCustomerId() == buyCar.getCustomerId()) {
                                    // Compared by customer id, users cannot send a car source to
                                    // their own request.
                                    ToastUtil.show(context, "不能给自己发车源");
                                } else {
                                    // Passes the request id and the row position as extras, then
                                    // starts the screen for result with SendCarResourceActivity's
                                    // request code. This cast requires an Activity context.
                                    Intent sendCarIntent = new Intent(context, SendCarResourceActivity.class);
                                    sendCarIntent.putExtra("send_car_resource", buyCar.getId());
                                    sendCarIntent.putExtra("send_car_resource_position", position);
                                    ((Activity) context).startActivityForResult(sendCarIntent, SendCarResourceActivity.REQUEST_FROM_SEND_CAR_RESOURCE);
                                }
                                break;
                            case 3:
                                //拒绝
                                Intent authIntent = new Intent(context, AuthCarDealerActivity.class);
                                // Rejected users are sent straight back to the auth screen with
                                // Key_param 0.
                                authIntent.putExtra("Key_param", 0);
                                context.startActivity(authIntent);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Number number, String errorMsg) {

                    }
                });

            }
        });
        holder.setOnClickListener(R.id.btn_send_car_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit opens the create screen with this request's id.
                CreateBuyCarInformationActivity.actionStart(context, buyCar.getId());

            }
        });

    }

    private Dialog showDialog(String tip, DialogInterface.OnClickListener negativeClickListener, DialogInterface.OnClickListener positiveClickListener) {
        // Two-button prompt with cancel and go-authenticate buttons wired to the given listeners.
        // Context must be an Activity.
        return ShowMsgDialog.showAlert2Btn(((Activity) context), false, "提示", tip, "取消", "去认证", negativeClickListener, positiveClickListener);

    }

    private Dialog showDialog(String tip, DialogInterface.OnClickListener listener) {
        // Single confirm-button variant, used for the in-review notice.
        return ShowMsgDialog.showAlert2Btn(((Activity) context), false, "提示", tip, "确定", listener);
    }

    /**
     * 从起始位置到末尾的文字设置颜色和字号
     *
     * @param tip         需要处理的文字
     * @param normalStart 起始位置
     * @return SpannableString
     */
    private SpannableString getSpannableText(String tip, int normalStart) {
        SpannableString spannableString = new SpannableString(tip);
        // Colour and size spans both run from normalStart to the end, so the label keeps its
        // default look and only the price changes.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_tip_left_color)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, normalStart, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The true argument makes 16 a dip size rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), normalStart, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Handles only the expand/collapse toggle. Views whose tag is not a BuyCar are ignored.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof BuyCarBean.BuyCar) {
            BuyCarBean.BuyCar queryBean = (BuyCarBean.BuyCar) tag;
            // Flipping the state on the bean keeps the choice across recycling, because convert
            // reads it back.
            queryBean.setState(queryBean.getState() == 1 ? 0 : 1);
            // The details text is found through the toggle's parent, so tv_details must sit inside
            // the same parent group as tv_operator.
            ViewGroup parent = (ViewGroup) v.getParent();
            TextView detailedTextView = (TextView) parent.findViewById(R.id.tv_details);
            if (queryBean.getState() == 1) {
                detailedTextView.setMaxLines(10000);
            } else {
                detailedTextView.setMaxLines(2);
            }
            TextView tvExpandShrink = (TextView) parent.findViewById(R.id.tv_operator);
            tvExpandShrink.setText(queryBean.getState() == 1 ? getCloseSequence() : getOpenSequence());
        }
    }

    /**
     * Label shown while collapsed: the expand text with the expand icon.
     */
    private CharSequence getOpenSequence() {
        return builderStateImage(1);
    }


    /**
     * Label shown while expanded: the collapse text with the shrink icon.
     */
    private CharSequence getCloseSequence() {
        return builderStateImage(0);
    }

    /**
     * flag 1 picks the expand text and icon, and any other value picks the shrink ones. The icon
     * is drawn over the final '|': each text has four characters, so the span covers index 3 to 4.
     */
    private SpannableStringBuilder builderStateImage(int flag) {
        SpannableStringBuilder builder = null;
        ImageSpan imageSpan = null;
        int length = 0;
        if (flag == 1) {
            builder = new SpannableStringBuilder("展开 |");
            imageSpan = new ImageSpan(expandDrawable, ImageSpan.ALIGN_BASELINE);
        } else {
            builder = new SpannableStringBuilder("收起 |");
            imageSpan = new ImageSpan(shrinkDrawable, ImageSpan.ALIGN_BASELINE);
        }
        length = builder.toString().length();
        builder.setSpan(imageSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
