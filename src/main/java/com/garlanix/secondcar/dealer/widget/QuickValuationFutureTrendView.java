/*
 * Shows a valuation's price trend as one of two line charts, switched by two tabs: a future chart
 * fed from threeYearPricelist and a history chart fed from yearPricelist. Construction inflates
 * the layout, styles both charts and attaches an empty LineData to each. A later call to
 * setValuationBuyCarBaseInfoData or setValuationPreciseInfoData copies the model's price points
 * into the two lists, turns them into chart entries through iniDataFut and iniDataHis, and picks
 * which chart and tab row are visible. The x-axis formatters read the same lists at draw time, so
 * each label is the date at the list index of its x value. isFutureCarSelect carries the chosen
 * tab between onClick and the data setters.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.newbuycarvaluation.YearPriceBean;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 估价无忧版 图表
 */

public class QuickValuationFutureTrendView extends LinearLayout implements View.OnClickListener {
    //估价无忧版的三年折现趋势

    private List<YearPriceBean> threeYearPricelist = new ArrayList<>();
    //估价无忧版的历史折现趋势
    private List<YearPriceBean> yearPricelist = new ArrayList<>();

    private  QuickValuationModel quickValuationModel;

    private  FreeValuationModel freeValuationModel;
    private Entry entry;
    private float f1;

    /**
     * Both charts sit in the same layout, and the code keeps one VISIBLE and the other GONE.
     */
    private LineChart spreadLineChatHis;
    private LineChart spreadLineChatFut;

    /**
     * Scratch field that holds the price text of the point being converted inside the two data
     * setters.
     */
    private String strBusinessPrice;
    private View mTopGreyView;
    // 未来 历史  三年 折线图
    private LinearLayout ll_tab, ll_trend;
    private RelativeLayout rlFutureTrend, rlHisTrend;
    private TextView tvFutureTrend, tvHisTrend;
    private View viewFutureTrend, viewHisTrend;
    private TextView tv_unit;
    private LinearLayout ll_future_trend_valuation;

    public QuickValuationFutureTrendView(Context context) {
        super(context);
        initView();
    }

    public QuickValuationFutureTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuickValuationFutureTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated without a parent and then added as this LinearLayout's child. The
     * starting state shows the future chart and its tab underline and hides the history ones,
     * which matches isFutureCarSelect starting as true.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_quick_future_two_year_tendency, null);

        mTopGreyView= view.findViewById(R.id.ll_future_trend_top_view);
        ll_tab= (LinearLayout) view.findViewById(R.id.ll_tab);

        ll_future_trend_valuation= (LinearLayout) view.findViewById(R.id.ll_future_trend_valuation);

        ll_trend = (LinearLayout) view.findViewById(R.id.ll_trend);
        rlFutureTrend = (RelativeLayout) view.findViewById(R.id.rl_future_trend);
        tvFutureTrend = (TextView) view.findViewById(R.id.tv_future_trend);
        viewFutureTrend = view.findViewById(R.id.view_future_trend);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        rlHisTrend = (RelativeLayout) view.findViewById(R.id.rl_history_trend);
        tvHisTrend = (TextView) view.findViewById(R.id.tv_history_trend);
        viewHisTrend = view.findViewById(R.id.view_history_trend);
        rlFutureTrend.setOnClickListener(this);
        rlHisTrend.setOnClickListener(this);
        spreadLineChatHis =
                (LineChart) view.findViewById(R.id.spread_line_chat_his);
        spreadLineChatFut = (LineChart) view.findViewById(R.id.spread_line_chat_fut);
        // Styling has to run after both lookups, because initSpreadLineChat chooses the x
        // formatter from the chart's id.
        initSpreadLineChat(spreadLineChatHis);
        initSpreadLineChat(spreadLineChatFut);
        spreadLineChatHis.setVisibility(View.GONE);
        spreadLineChatFut.setVisibility(View.VISIBLE);
        viewHisTrend.setVisibility(View.GONE);
        viewFutureTrend.setVisibility(View.VISIBLE);
        addView(view);
    }

    /**
     * Gives a chart a fixed, non-interactive look with hidden y axes and a bottom x axis whose
     * labels are dates from the matching list. It then attaches an empty LineData so addDataSet
     * finds a data object to append to.
     */
    private void initSpreadLineChat(LineChart mChatView) {
        mChatView.setAutoScaleMinMaxEnabled(true);

        mChatView.setDrawGridBackground(false);
        mChatView.setDescription(null);
        mChatView.setDrawBorders(false);
        //边框线宽
        mChatView.setBorderWidth(3f);
        //边框颜色
        mChatView.setBorderColor(Color.parseColor("#DDDDDD"));
        mChatView.getAxisRight().setDrawGridLines(false);
        mChatView.getAxisLeft().setDrawGridLines(false);
        mChatView.setBackgroundColor(Color.TRANSPARENT);
        mChatView.setContentDescription("万");

        // 如果被禁掉，则在图表上既不能拖拽也不能缩放
        mChatView.setTouchEnabled(false);
        // 拖拽滚动
        mChatView.setDragEnabled(true);
        // 缩放
        mChatView.setPinchZoom(false);
        mChatView.setHorizontalFadingEdgeEnabled(true);

        mChatView.getXAxis().setDrawLimitLinesBehindData(true);
        mChatView.fitScreen();

        // X轴设置显示位置在底部
        XAxis xAxis = mChatView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(mChatView.getMeasuredWidth());
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);

        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setAxisLineColor(Color.parseColor("#DCDCDC"));
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineWidth(0.5f);
        //根据图表来判断

        switch (mChatView.getId()) {
            case R.id.spread_line_chat_his:
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    public String date;


                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The x value is an entry index, and the float is truncated, so 1.7 reads
                        // index 1. An out-of-range value, such as 3.0 for a three-item list,
                        // returns the date cached by the previous call, or null if no in-range
                        // call has happened yet.
                        if (0 <= value && value < yearPricelist.size()) {
                            YearPriceBean entity = yearPricelist.get((int) value);
                            date = entity.getDate();
                        }
                        return date;
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });
                break;
            case R.id.spread_line_chat_fut:

                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    public String date;

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        if (0 <= value && value < threeYearPricelist.size()) {
                            YearPriceBean entity = threeYearPricelist.get((int) value);
                            date = entity.getDate();
                        }
                        return date;
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });
                break;
        }
        /**
         * Y轴
         */
        YAxis leftAxis = mChatView.getAxisLeft();
        YAxis rightAxis = mChatView.getAxisRight();
        // Both y axes are hidden, so no price scale is drawn. The minimum of 0 pins the lower
        // bound at zero instead of fitting it to the lowest price.
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinValue(0f);
        rightAxis.setAxisMinimum(0f);
        // addDataSet appends datasets to this object rather than replacing it.
        LineData data = new LineData();
        mChatView.setData(data);

    }

    /**
     * Builds one entry per bean, with x as the list index and y as the parsed business price, then
     * hands the entries to addDataSet for the future chart and hides its legend. For example,
     * prices "10.0", "abc", "8.0" give entries (0,10), (1,10), (2,8). A first value that fails to
     * parse gives 0.
     */
    private void iniDataFut(List<YearPriceBean> yearPriceBean) {
        ArrayList<Entry> entries = new ArrayList<>();

        int total = yearPriceBean.size();
        // 解析失败时沿用上一个价格
        float price = 0f;
        //获取折线图的数据集合
        for (int i = 0; i < total; i++) {
            String strPrice = yearPriceBean.get(i).getBusiness();//获取价格
            try {
                price = Float.parseFloat(strPrice);
            } catch (Exception mException) {
                Log.d("mException", mException.toString());
            }
            entry = new Entry(i, price);

            entries.add(entry);

        }

        addDataSet(spreadLineChatFut, entries, "");

        spreadLineChatFut.getLegend().setEnabled(false);

    }

    /**
     * Same conversion as iniDataFut, applied to the history chart; an empty list gives a dataset
     * with no entries.
     */
    private void iniDataHis(List<YearPriceBean> yearPriceBean) {
        ArrayList<Entry> entries = new ArrayList<>();

        int total = yearPriceBean.size();
        // 解析失败时沿用上一个价格
        float price = 0f;
        //获取折线图的数据集合
        for (int i = 0; i < total; i++) {
            String strPrice = yearPriceBean.get(i).getBusiness();//获取价格


            try {
                price = Float.parseFloat(strPrice);
            } catch (Exception mException) {
                Log.d("mException", mException.toString());
            }
            entry = new Entry(i, price);

            entries.add(entry);

        }

        addDataSet(spreadLineChatHis, entries, "");
        spreadLineChatHis.getLegend().setEnabled(false);

    }

    /**
     * Appends a new styled dataset to the chart's existing LineData, fits the x axis to the entry
     * count, then makes the chart recompute and redraw. Nothing happens if the chart has no data
     * object.
     */
    private void addDataSet(LineChart mChatView, ArrayList<Entry> entries, String priceDec) {
        LineData data = mChatView.getData();

        if (data != null) {
            Paint p = new Paint(); // 通过Paint画布的样式
            p.setStrokeWidth(3);
            p.setColor(Color.GRAY);

            for (int i = 0; i < entries.size(); i++) {
                Canvas canvas = new Canvas(); // 创建一个画布
                canvas.drawLine(entries.get(i).getX(), 0, entries.get(i).getX(), entries.get(i).getY(), p); // 画直线
                mChatView.draw(canvas);
            }
            LineDataSet set1 = new LineDataSet(entries, priceDec);


            set1.setLineWidth(2F);//线宽
            set1.setCircleRadius(5f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(3f);
            set1.setValueTextSize(11f);

            // Each point is labelled with the float's own string form, so 12.5 shows as "12.5" and
            // a whole 12 shows as "12.0".
            set1.setValueFormatter(new IValueFormatter() {
                public Float doubleValue;

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                ViewPortHandler viewPortHandler) {

                    doubleValue = Float.parseFloat(value + "");
                    return doubleValue + "";
                }
            });
            // The chart library takes these seven colors by entry index for the points and line.
            // It starts again from the first color once there are more entries than colors.
            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(ContextCompat.getColor(getContext(), R.color.line1));
            colors.add(ContextCompat.getColor(getContext(), R.color.line2));
            colors.add(ContextCompat.getColor(getContext(), R.color.line3));
            colors.add(ContextCompat.getColor(getContext(), R.color.line4));
            colors.add(ContextCompat.getColor(getContext(), R.color.line5));
            colors.add(ContextCompat.getColor(getContext(), R.color.line6));
            colors.add(ContextCompat.getColor(getContext(), R.color.point7));

            set1.setColors(colors);
            set1.setCircleColors(colors);

            set1.setValueTextSize(12f);
            set1.setDrawValues(true);//在轴点上显示数字
            set1.setDrawVerticalHighlightIndicator(false);
            set1.setValueTextColor(Color.parseColor("#666666"));
            set1.setDrawFilled(false);
            set1.setDrawVerticalHighlightIndicator(false);

            data.addDataSet(set1);
            data.notifyDataChanged();
            XAxis xAxis = mChatView.getXAxis();
            // Half a unit of padding on each side keeps the first and last points off the chart
            // edges. With 3 entries the axis spans -0.5 to 2.5, and a label count of 3 asks for
            // one label per point.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum((entries.size() - 1) * 1 + 0.5f);

            xAxis.setLabelCount(entries.size());


            // notifyDataSetChanged makes the chart recompute its ranges from the new dataset, and
            // invalidate then schedules the redraw.
            mChatView.notifyDataSetChanged();
            mChatView.invalidate();
        }
    }

    /**
     * Reads the quick model's C2B future prices into the future list and its B2C prices into the
     * history list. Each year is converted from "-" to "/" form, so "2021-06" becomes "2021/06".
     * Each price is round-tripped through Double, so 15 becomes "15.0". A point whose conversion
     * throws, for example a null price that becomes the text "null", is skipped by the catch. If
     * both model lists are null or empty, the whole trend section is hidden.
     */
    public void setValuationBuyCarBaseInfoData(QuickValuationModel quickValuationModel) {
        this.quickValuationModel=quickValuationModel;
        mTopGreyView.setVisibility(View.GONE);
        if ((quickValuationModel.getB2CFuturePrice()!=null && quickValuationModel.getB2CFuturePrice().size()!=0) ||
                (quickValuationModel.getC2BFuturePrice()!=null && quickValuationModel.getC2BFuturePrice().size()!=0)){
            for (int i = 0; quickValuationModel.getC2BFuturePrice() != null && i < quickValuationModel.getC2BFuturePrice().size(); i++) {
                    try {
                        YearPriceBean yearsPriceModel = new YearPriceBean();
                        strBusinessPrice ="" + quickValuationModel.getC2BFuturePrice().get(i).getPrice();
                        String strBusinessTime = quickValuationModel.getC2BFuturePrice().get(i).getYear().replace("-", "/");

                        yearsPriceModel.setBusiness("" + Double.parseDouble(strBusinessPrice));
                        yearsPriceModel.setDate(strBusinessTime);
                        threeYearPricelist.add(yearsPriceModel);
                    }catch (Exception e){
                        spreadLineChatHis.setVisibility(GONE);
                    }

            }

            for (int i = 0; quickValuationModel.getB2CFuturePrice() != null && i < quickValuationModel.getB2CFuturePrice().size(); i++) {
                try {
                    YearPriceBean yearsPriceModel = new YearPriceBean();
                    strBusinessPrice = "" + quickValuationModel.getB2CFuturePrice().get(i).getPrice();
                    String strBusinessTime = quickValuationModel.getB2CFuturePrice().get(i).getYear().replace("-", "/");

                    yearsPriceModel.setBusiness("" + Double.parseDouble(strBusinessPrice));
                    yearsPriceModel.setDate(strBusinessTime);
                    yearPricelist.add(yearsPriceModel);//折线图历史折价 b2c
                }catch (Exception e){
                    spreadLineChatHis.setVisibility(GONE);
                }
            }


            // With no history points, only the future chart is built and shown, and the tab row is
            // left as it is. Otherwise both charts are built, the tab row is shown, and
            // isFutureCarSelect picks the visible chart, so a tab chosen earlier carries over to
            // new data.
            if (EmptyUtils.isEmpty(yearPricelist)){
                ll_future_trend_valuation.setVisibility(View.VISIBLE);
                spreadLineChatHis.setVisibility(GONE);
                spreadLineChatFut.setVisibility(View.VISIBLE);
                iniDataFut(threeYearPricelist);
            }else {
                ll_future_trend_valuation.setVisibility(View.VISIBLE);
                ll_tab.setVisibility(View.VISIBLE);
                iniDataFut(threeYearPricelist);
                iniDataHis(yearPricelist);

                if (isFutureCarSelect) {
                    spreadLineChatHis.setVisibility(GONE);
                    spreadLineChatFut.setVisibility(VISIBLE);
                } else {
                    spreadLineChatFut.setVisibility(GONE);
                    spreadLineChatHis.setVisibility(VISIBLE);
                }
            }

        }else {
            ll_trend.setVisibility(View.GONE);
        }
    }

    /**
     * True while the future tab is selected; it starts true to match the state set in initView.
     */
    private boolean isFutureCarSelect = true;
    /**
     * Marks a tab as unselected with grey text and a hidden underline; changeBtnBlue does the
     * reverse.
     */
    private void changeBtnGrey(TextView mTvTrend, View view) {
        mTvTrend.setTextColor(getResources().getColor(R.color.color_text_gray));
        view.setVisibility(View.GONE);
    }

    private void changeBtnBlue(TextView mTvTrend, View view) {
        mTvTrend.setTextColor(getResources().getColor(R.color.loan_common_blue_color));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Tab clicks only swap text colors, underlines and which chart is visible; the charts' data is
     * not rebuilt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_future_trend:
                changeBtnBlue(tvFutureTrend, viewFutureTrend);
                changeBtnGrey(tvHisTrend, viewHisTrend);
                isFutureCarSelect = true;
                spreadLineChatHis.setVisibility(GONE);
                spreadLineChatFut.setVisibility(VISIBLE);
                break;
            case R.id.rl_history_trend:
                // The history tab opens only if at least one history price is non-zero. With an
                // empty list or all prices at "0.0", the click does nothing and the future tab
                // stays selected. The stored prices came from Double's string form, so
                // Float.parseFloat can read them.
                Boolean isShow = false;
                for (int i = 0; i < yearPricelist.size(); i++) {
                    if (Float.parseFloat(yearPricelist.get(i).getBusiness())!=0) {
                        isShow = true;
                        break;
                    }
                }
                if (isShow) {
                    changeBtnBlue(tvHisTrend, viewHisTrend);
                    changeBtnGrey(tvFutureTrend, viewFutureTrend);
                    isFutureCarSelect = false;
                    spreadLineChatFut.setVisibility(GONE);
                    spreadLineChatHis.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Same flow as setValuationBuyCarBaseInfoData, but for a precise model: both future and
     * history points use the C2B price, and the year text is kept unchanged. Unlike the quick
     * setter, it hides the tab row when there is no history and hides ll_future_trend_valuation
     * when there is.
     */
    public void setValuationPreciseInfoData(PreciseValuationModel model) {
        mTopGreyView.setVisibility(View.GONE);
        if ((model.getFuturePrice()!=null && model.getFuturePrice().size()!=0)||
                (model.getHistoryPrice()!=null && model.getHistoryPrice().size()!=0)){
            for (int i = 0; model.getFuturePrice() != null && i < model.getFuturePrice().size(); i++) {
                try {
                    YearPriceBean yearsPriceModel = new YearPriceBean();
                    strBusinessPrice ="" + model.getFuturePrice().get(i).getC2bPrice();
                    String strBusinessTime = model.getFuturePrice().get(i).getYear();

                    yearsPriceModel.setBusiness("" + Double.parseDouble(strBusinessPrice));
                    yearsPriceModel.setDate(strBusinessTime);
                    threeYearPricelist.add(yearsPriceModel);
                }catch (Exception e){
                    spreadLineChatHis.setVisibility(GONE);

                }

            }

            for (int i = 0; model.getHistoryPrice() != null && i < model.getHistoryPrice().size(); i++) {
                try {
                    YearPriceBean yearsPriceModel = new YearPriceBean();
                    strBusinessPrice = "" + model.getHistoryPrice().get(i).getC2bPrice();
                    String strBusinessTime = model.getHistoryPrice().get(i).getYear();

                    yearsPriceModel.setBusiness("" + Double.parseDouble(strBusinessPrice));
                    yearsPriceModel.setDate(strBusinessTime);
                    yearPricelist.add(yearsPriceModel);//折线图历史折价 b2c
                }catch (Exception e){
                    spreadLineChatHis.setVisibility(GONE);

                }
            }


            if (EmptyUtils.isEmpty(yearPricelist)){
                ll_tab.setVisibility(View.GONE);
                ll_future_trend_valuation.setVisibility(View.VISIBLE);
                spreadLineChatHis.setVisibility(GONE);
                spreadLineChatFut.setVisibility(View.VISIBLE);
                iniDataFut(threeYearPricelist);
            }else {
                ll_future_trend_valuation.setVisibility(View.GONE);
                ll_tab.setVisibility(View.VISIBLE);
                iniDataFut(threeYearPricelist);
                iniDataHis(yearPricelist);

                if (isFutureCarSelect) {
                    spreadLineChatHis.setVisibility(GONE);
                    spreadLineChatFut.setVisibility(VISIBLE);
                } else {
                    spreadLineChatFut.setVisibility(GONE);
                    spreadLineChatHis.setVisibility(VISIBLE);
                }
            }

        }else {
            ll_trend.setVisibility(View.GONE);
        }
    }


    public void renderGridLines(Canvas c) {

    }


}
