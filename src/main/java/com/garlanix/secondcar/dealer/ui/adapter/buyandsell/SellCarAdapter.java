/*
 * Binds one sell-car listing per row: its image, its name, a line joining licence date, mileage
 * and city run through a divider helper, an expected-price line whose price part is recoloured and
 * enlarged, and extras that depend on the flag. The flag given at construction (left at 0 by the
 * shorter constructor) picks the variant: greying viewed names under 0, hiding the maintenance tag
 * under 2, and showing or hiding the edit button. setDelStatus only affects rows bound afterwards,
 * so the list has to be refreshed for it to show.
 */
package com.garlanix.secondcar.dealer.ui.adapter.buyandsell;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class SellCarAdapter extends BaseMultiCheckAdapter<PlatformCarResouceBean.ListBean> {

    /**
     * Display variants chosen by the flag field; 0 is also the value when the three-argument
     * constructor leaves the flag unset.
     */
    public static final int FLAG_DEFAULT_0=0;
    public static final int FLAG_DEFAULT_1=1;
    public static final int FLAG_DEFAULT_2=2;
    public static final int FLAG_DEFAULT_3=3;


    private Context context;

    private int flag;
    /**
     * Adapter-wide delete mode; under variant 2 it hides the edit button on each row bound while
     * it is true.
     */
    private boolean isDel = false;

    public SellCarAdapter(Context context, int layoutId, List<PlatformCarResouceBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
        mDividerHelper = new TextViewDividerHelper(context);
    }


    public SellCarAdapter(Context context, int layoutId, List<PlatformCarResouceBean.ListBean> datas,int flag) {
        super(context, layoutId, datas);
        this.context=context;
        this.flag=flag;
        mDividerHelper = new TextViewDividerHelper(context);
    }

    public void setDelStatus(boolean isDel) {
        this.isDel = isDel;
    }

    private TextViewDividerHelper mDividerHelper;

    @Override
    public void convert(ViewHolder holder, final PlatformCarResouceBean.ListBean sellcar, int position) {
        SimpleDraweeView ivIcon = holder.getView(R.id.iv_icon);
        ivIcon.setImageURI(sellcar.getCarSourceImageUrl());


        holder.setText(R.id.tv_name, sellcar.getFullName());


        String licensedDate = null;
        String mileage = null;
        String city = null;
        String price = null;

        StringBuffer buffer = new StringBuffer();

        //上牌日期 里程 城市

        licensedDate =TextUtils.isEmpty(sellcar.getLicensedDate()) ? "" : sellcar.getLicensedDate();

        buffer.append(licensedDate);

            // Mileage arrives as a string; an empty, null or non-numeric value throws, which
            // leaves mileage null so its segment is left out. With two fixed decimals, "3" becomes
            // "3.00" and the segment reads " | 3.00万公里".
            try {
                double mileages=Double.parseDouble(sellcar.getMileage());
                mileage = new DecimalFormat("######0.00").format(mileages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        buffer.append(TextUtils.isEmpty(mileage) ? "" : " | "+mileage + "万公里");

        // The city segment carries its own leading separator, so an empty city name adds nothing
        // to the line.
        city = TextUtils.isEmpty(sellcar.getCityName()) ? "" : " | " + sellcar.getCityName();

        buffer.append(city);



        holder.setText(R.id.tv_time, buffer.toString());

        TextView tvtime=holder.getView(R.id.tv_time);


        if(mDividerHelper!=null){
            tvtime.setText(mDividerHelper.getSpannableString(buffer.toString()));
        }else {
            tvtime.setText(buffer.toString());
        }




        // A name turns light grey only in variant 0 when hasView is nonzero; every other case sets
        // it back to dark grey, which matters because rows are recycled.
        if (sellcar.getHasView() != 0 && flag == FLAG_DEFAULT_0) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#C5C5C5"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }

        // This per-item deletion marker is separate from the adapter-wide isDel field.
        holder.setVisible(R.id.viewUndercarriage, sellcar.getIsDel() == 1);

        // Same parsing as mileage: on failure price stays null and the price line is cleared
        // below.
        try {
            double sellPrice = Double.parseDouble(sellcar.getSellPrice());
            price = new DecimalFormat("######0.00").format(sellPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label before the price is six characters long, so styling starts exactly at the
        // price; for a sell price of "12.5" the text is "期望出售价:12.50万" and "12.50万" is styled.
        // When price is null the string is still built but then discarded by the emptiness check.
        SpannableString string = getSpannableText("期望出售价:" + price + "万", 6);
        TextView textView = holder.getView(R.id.tv_sellprice);
        textView.setText(TextUtils.isEmpty(price) ? "" : string);

        //维护信息
        if (flag == FLAG_DEFAULT_2) {
            // Variant 2 hides the maintenance tag; the other variants show it only when
            // hasMaintenance is 1.
            holder.setVisible(R.id.tv_addmaintenance, false);
        } else {
            boolean hasMaintenance = sellcar.getHasMaintenance() == 1;
            holder.setVisible(R.id.tv_addmaintenance, hasMaintenance);
        }
        switch (flag) {
            case FLAG_DEFAULT_0:
                holder.setVisible(R.id.btn_send_car_edit,false);

                break;
            // Variant 1 leaves the edit button as the layout or a previously bound row left it.
            case FLAG_DEFAULT_1:
                break;
            case FLAG_DEFAULT_2:

                if (isDel){
                    holder.setVisible(R.id.btn_send_car_edit, false);
                }else {
                    holder.setVisible(R.id.btn_send_car_edit, true);

                    holder.setOnClickListener(R.id.btn_send_car_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A missing or unparsable car source id leaves carId at 0, and the
                            // click then returns without opening the edit screen.
                            int carId=0;
                            try {
                                carId=Integer.parseInt(sellcar.getCarSourceID());
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                            if(carId==0){
                                return;
                            }

                            CreateSellCarInformationActivity.actionStart(context,carId);
                        }
                    });
                }
                break;
            case FLAG_DEFAULT_3:
                holder.setVisible(R.id.btn_send_car_edit, false);

                break;
        }

    }

    /**
     * @param text  需要改变的文字
     * @param start 从第几个字符变色
     * @return 生成修改后的颜色
     */
    private SpannableString getSpannableText(String text, int start) {
        SpannableString spannableString = new SpannableString(text);
        // The anonymous span sets the colour and also the text size in updateDrawState, so the
        // text from start to the end is both recoloured and drawn at the big font size; the
        // exclusive flags keep text inserted at either edge unstyled.
        spannableString.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_tip_left_color)) {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setTextSize(mContext.getResources().getDimension(R.dimen.font_size_big));
                    }
                }, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
