/*
 * Binds buy and sell clue rows: model name, publish date, a contact button with a status label,
 * and a mileage, licence date and city line whose separators appear only between parts that are
 * shown. The button's wording and click action depend on getIsBuy(), the stored user's member
 * level and the contact and validity flags. Clicks report to the SellCarClueAdapterListener and,
 * on the order paths, build a goods and clue map passed to createOrder on whichever of three
 * activity types hosts the list. showFeedDialog marks a row contacted, rebinds it and opens a
 * feedback dialog whose result also goes to the listener.
 */
package com.garlanix.secondcar.dealer.ui.adapter.buyandsell;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.ReponseSellAndBuyClue;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.tools.ShowDialogTool;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.SearchBuyAndSellActivity;
import com.garlanix.secondcar.dealer.ui.activity.clue.ClueCarListActivity;
import com.garlanix.secondcar.dealer.ui.activity.clue.ClueCarListSearchActivity;
import com.garlanix.secondcar.dealer.ui.adapter.CarSourceBaseHeaderAdapter;
import com.garlanix.secondcar.dealer.widget.CarClueFeedDialogView;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;
import java.util.Map;

public class SellCarClueAdapter extends CarSourceBaseHeaderAdapter<ReponseSellAndBuyClue.ListBean> {

    /**
     * Set through setSellCarClueAdapterListener; receives the click, pay-position and feedback
     * callbacks.
     */
    private SellCarClueAdapterListener mListener;
    /**
     * Read on every bind for its member level, so a level change only shows once rows are rebound.
     */
    private UserInfo userInfo;



    public SellCarClueAdapter(Context context, int itemViewLayoutId, List<ReponseSellAndBuyClue.ListBean> datas,UserInfo userInfo) {
        super(context, itemViewLayoutId, datas);
        this.userInfo=userInfo;
    }

    public void setSellCarClueAdapterListener(SellCarClueAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final ReponseSellAndBuyClue.ListBean item) {
        holder.setText(R.id.viewStyleFullName, item.getStyleFullName());
        holder.setText(R.id.viewPublishDate, item.getPublishDate());
        final TextView viewLook = holder.getView(R.id.viewLook);
        if (mDatas.size() == getPosition(holder) - 1) {
            holder.setVisible(R.id.bottom_line, false);
        } else {
            holder.setVisible(R.id.bottom_line,true);
        }
        Log.i("TAG","getPrice="+item.getPrice());
        Log.i("TAG","item.getPrice().equals =="+item.getPrice().equals("0.00"));
        // getIsBuy() equal to 0 selects the branch that can create orders; any other value only
        // reports clicks to the listener.
        if(item.getIsBuy()==0) {
            // A member level above 0 shows contact wording and, on click, fires both callbacks and
            // then creates an order; a level of 0 or below shows the price instead.
            if(userInfo.getMemberLevel()>0){
                holder.setText(R.id.viewLook, "联系车主");
                // Once contacted the button reads "contact again" and the label shows valid for
                // isValid 1, invalid for 2 and plain contacted otherwise; uncontacted rows clear
                // the label, which recycled rows need.
                if (item.getIsContacted()==1) {
                    holder.setText(R.id.viewLook, "再次联系");
                    if(item.getIsValid()==1) {
                        holder.setText(R.id.viewLinked, "有效联系");
                    }else if(item.getIsValid()==2){
                        holder.setText(R.id.viewLinked, "无效联系");
                    }else{
                        holder.setText(R.id.viewLinked, "已联系");
                    }
                } else {
                    holder.setText(R.id.viewLook, "联系车主");
                    holder.setText(R.id.viewLinked, "");
                }
                holder.setOnClickListener(R.id.viewLook, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set nothing happens, not even order creation; otherwise
                        // the item callback and the pay-position callback both run before
                        // createOrder.
                        if (mListener != null) {
                            mListener.carClueAdapterClickCallBack(item, getPosition(holder));
                            mListener.carClueAdapterPayPostionCallBack(getPosition(holder));
                            if(mContext instanceof ClueCarListActivity){
                                // The order map uses goodsId 6 for item type 1 and 7 for any other
                                // type, plus the clue id; the same map is built for each of the
                                // three host activity types, and any other host gets no order.
                                Map<String,String> map= RequestParameterBuilder
                                        .builder()
                                        .putParameter("goodsId",item.getType()==1?6:7)
                                        .putParameter("clueId",item.getId())
                                        .build();
                                ((ClueCarListActivity)mContext).createOrder(map);
                            }else if(mContext instanceof ClueCarListSearchActivity){
                                Map<String,String> map= RequestParameterBuilder
                                        .builder()
                                        .putParameter("goodsId",item.getType()==1?6:7)
                                        .putParameter("clueId",item.getId())
                                        .build();
                                ((ClueCarListSearchActivity)mContext).createOrder(map);
                            }else if(mContext instanceof SearchBuyAndSellActivity){
                                Map<String,String> map= RequestParameterBuilder
                                        .builder()
                                        .putParameter("goodsId",item.getType()==1?6:7)
                                        .putParameter("clueId",item.getId())
                                        .build();
                                ((SearchBuyAndSellActivity)mContext).createOrder(map);
                            }
                        }
                    }
                });


            }else{
                // Non-members see the item's price followed by the pay-to-view wording; tapping
                // reports only the position and then creates the same order as the member path.
                final String price=item.getPrice();
                holder.setText(R.id.viewLook, price + "元看手机号");
                holder.setText(R.id.viewLinked, "");
                holder.setOnClickListener(R.id.viewLook, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.carClueAdapterPayPostionCallBack(getPosition(holder));
                        if(mContext instanceof ClueCarListActivity){
                            Map<String,String> map= RequestParameterBuilder
                                    .builder()
                                    .putParameter("goodsId",item.getType()==1?6:7)
                                    .putParameter("clueId",item.getId())
                                    .build();
                            ((ClueCarListActivity)mContext).createOrder(map);
                        }else if(mContext instanceof ClueCarListSearchActivity){
                            Map<String,String> map= RequestParameterBuilder
                                    .builder()
                                    .putParameter("goodsId",item.getType()==1?6:7)
                                    .putParameter("clueId",item.getId())
                                    .build();
                            ((ClueCarListSearchActivity)mContext).createOrder(map);
                        }else if(mContext instanceof SearchBuyAndSellActivity){
                            Map<String,String> map= RequestParameterBuilder
                                    .builder()
                                    .putParameter("goodsId",item.getType()==1?6:7)
                                    .putParameter("clueId",item.getId())
                                    .build();
                            ((SearchBuyAndSellActivity)mContext).createOrder(map);
                        }
                    }
                });
            }


        }else{
            // Same contact and validity wording as the member case, but the click only forwards
            // the item and its position.
            if (item.getIsContacted()==1) {
                holder.setText(R.id.viewLook, "再次联系");
                if(item.getIsValid()==1) {
                    holder.setText(R.id.viewLinked, "有效联系");
                }else if (item.getIsValid()==2){
                    holder.setText(R.id.viewLinked, "无效联系");
                }else{
                    holder.setText(R.id.viewLinked, "已联系");
                }
            } else {
                holder.setText(R.id.viewLook, "联系车主");
                holder.setText(R.id.viewLinked, "");
            }
            holder.setOnClickListener(R.id.viewLook, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.carClueAdapterClickCallBack(item, getPosition(holder));
                    }
                }
            });

        }


        // All fragment views are hidden first because the holder may still carry visibility from a
        // previously bound item; each check below turns on only what applies.
        holder.setVisible(R.id.tv_time,false);
        holder.setVisible(R.id.tv_date,false);
        holder.setVisible(R.id.tv_area,false);
        holder.setVisible(R.id.tv_lin1,false);
        holder.setVisible(R.id.tv_lin2,false);
        // Mileage is shown unless it is "0.00" or empty.
        if (!item.getMiileage().equals("0.00")&&!item.getMiileage().equals(""))  {
            holder.setVisible(R.id.tv_time,true);
            holder.setText(R.id.tv_time,item.getMiileage() + "万公里");

        }else{
            holder.setVisible(R.id.tv_time,false);
            holder.setVisible(R.id.tv_lin1,false);
        }
        // A licence date of "", "未知" or "0" counts as absent. Otherwise the first separator
        // appears only if mileage is already visible, which is why mileage has to be evaluated
        // before the date.
        if (item.getLicenseDate().equals("")||item.getLicenseDate().equals("未知")||item.getLicenseDate().equals("0")) {
            holder.setVisible(R.id.tv_lin1,false);
            holder.setVisible(R.id.tv_date,false);

        } else{
            if(holder.getView(R.id.tv_time).getVisibility()==View.VISIBLE) {
                holder.setVisible(R.id.tv_lin1,true);
            }
            holder.setText(R.id.tv_date,item.getLicenseDate() + "上牌");
            holder.setVisible(R.id.tv_date,true);
        }
        if (item.getCityname().equals("")) {
            holder.setVisible(R.id.tv_area,false);
        } else {
            // The city reuses whichever separator fits: tv_lin2 after a visible date, else tv_lin1
            // after a visible mileage. For mileage "3.00", a date of "0" and a city, the row reads
            // mileage, tv_lin1, city.
            if(holder.getView(R.id.tv_date).getVisibility()==View.VISIBLE){
                holder.setVisible(R.id.tv_lin2,true);
            }else if(holder.getView(R.id.tv_time).getVisibility()==View.VISIBLE){
                holder.setVisible(R.id.tv_lin1,true);
            }
            holder.setText(R.id.tv_area,item.getCityname());
            holder.setVisible(R.id.tv_area,true);
        }
    }

    /**
     * Acts only on a row not yet contacted, or contacted with isValid 0; other rows are left
     * unchanged. The host context has to be an Activity because of the cast passed to
     * ShowDialogTool.
     */
    public void showFeedDialog(final ViewHolder holder, final ReponseSellAndBuyClue.ListBean item) {
        TextView viewLook = holder.getView(R.id.viewLook);
        if (item.getIsContacted() == 0 || (item.getIsContacted() == 1 && item.getIsValid() == 0)) {
            // Marking the item contacted and notifying its position rebinds the row, so the button
            // switches to the contacted wording before the dialog appears.
            item.setIsContacted(1);
            notifyItemChanged(getPosition(holder));

            CarClueFeedDialogView carClueFeedDialogView = new CarClueFeedDialogView(mContext);
            ShowDialogTool.showSelfViewDialog((Activity) mContext, carClueFeedDialogView, true, null);
            carClueFeedDialogView.setCarClueFeedDialogListener(new CarClueFeedDialogView.CarClueFeedDialogListener() {
                @Override
                public void carClueFeedDialogFinish(String feedbackType, String feedbackRemark) {
                    // The chosen feedback type and remark go to the listener together with the
                    // item; within this adapter the dialog is dismissed only on cancel.
                    if (mListener != null) {
                        mListener.carClueFeedDialogCallBack(item, feedbackType, feedbackRemark);
                    }
                }

                @Override
                public void carClueFeedDialogCancel() {
                    ShowDialogTool.dismissSelfViewDialog();
                }
            });
        }
    }


    /**
     * On the member path an implementation gets carClueAdapterClickCallBack before
     * carClueAdapterPayPostionCallBack; the non-member path calls only the latter, and clues with
     * a nonzero isBuy only the former.
     */
    public interface SellCarClueAdapterListener {

        void carClueAdapterClickCallBack(ReponseSellAndBuyClue.ListBean item, int positon);

        void carClueAdapterPayPostionCallBack(int position);
        /**
         * 线索反馈回调
         */
        void carClueFeedDialogCallBack(ReponseSellAndBuyClue.ListBean item, String type, String remark);
    }
}
