/*
 * Shows a tabbed pair of line charts of yearly prices: one chart for the future series and one for
 * the history series, which is the dealer sell series in the newer precise data. Each public
 * setter copies model prices into the shared lists threeYearPricelist and yearPricelist as
 * price/date beans. It passes them to iniDataFut and iniDataHis, which build chart points and hand
 * them to addDataSet, and then it picks which chart is visible. The axis formatters set in
 * initSpreadLineChat read those same lists at draw time, so point i is labelled with the date of
 * list item i. Tab clicks in onClick set isFutureCarSelect, which later setter calls respect.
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
import com.garlanix.secondcar.dealer.utils.IsNull;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 未来价格趋势图
 */

public class NewValuationFutureTrendView extends LinearLayout implements View.OnClickListener {
    private LineChart spreadLineChatFut, spreadLineChatHis;
    /**
     * Future points in order; list index i is both the x value of point i on the future chart and
     * the source of its axis label. The setters only append to this list.
     */
    private List<YearPriceBean> threeYearPricelist = new ArrayList<>();
    /**
     * History points in the same index-to-x layout, feeding the history chart and its labels;
     * onClick also scans it to decide whether the history tab may open.
     */
    private List<YearPriceBean> yearPricelist = new ArrayList<>();
    private LinearLayout ll_trend, ll_tab, ll_future_trend_valuation;
    /**
     * Scratch holder for the price text each setter is converting; nothing else reads it.
     */
    private String strBusinessPrice;

    private RelativeLayout rlFutureTrend, rlHisTrend;
    private TextView tvFutureTrend, tvHisTrend, tv_unit, tvTitle;
    private View viewFutureTrend, viewHisTrend;
    private View mTopGreyView; //顶部灰色视图

    /**
     * All three constructors end in initView, so every child view exists before any setter or
     * click runs.
     */
    public NewValuationFutureTrendView(Context context) {
        super(context);
        initView();
    }

    public NewValuationFutureTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewValuationFutureTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent so its views can be looked up and wired before
        // addView attaches it at the end; the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_buycar_new_valuation_salvage_evaluate, null);

        mTopGreyView = view.findViewById(R.id.ll_future_trend_top_view);

        ll_tab = (LinearLayout) view.findViewById(R.id.ll_tab);
        ll_future_trend_valuation = (LinearLayout) view.findViewById(R.id.ll_future_trend_valuation);
        ll_trend = (LinearLayout) view.findViewById(R.id.ll_trend);
        rlFutureTrend = (RelativeLayout) view.findViewById(R.id.rl_future_trend);
        tvFutureTrend = (TextView) view.findViewById(R.id.tv_future_trend);
        viewFutureTrend = view.findViewById(R.id.view_future_trend);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        rlHisTrend = (RelativeLayout) view.findViewById(R.id.rl_history_trend);
        tvHisTrend = (TextView) view.findViewById(R.id.tv_history_trend);
        viewHisTrend = view.findViewById(R.id.view_history_trend);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        // Both tab containers go to onClick, which tells them apart by view id.
        rlFutureTrend.setOnClickListener(this);
        rlHisTrend.setOnClickListener(this);
        spreadLineChatHis = (LineChart) view.findViewById(R.id.spread_line_chat_his);
        spreadLineChatFut = (LineChart) view.findViewById(R.id.spread_line_chat_fut);
        // Both charts get the same setup; only the x-label source differs, and initSpreadLineChat
        // chooses it from the chart's id.
        initSpreadLineChat(spreadLineChatHis);
        initSpreadLineChat(spreadLineChatFut);

        // Start on the future tab, with the future chart and its underline shown and the history
        // ones hidden, matching the initial isFutureCarSelect = true.
        spreadLineChatHis.setVisibility(GONE);
        spreadLineChatFut.setVisibility(VISIBLE);

        viewHisTrend.setVisibility(GONE);
        viewFutureTrend.setVisibility(VISIBLE);

        addView(view);
    }

    /**
     * Gives a chart the shared look: no touch, grid or borders, x labels at the bottom, and both y
     * axes hidden but anchored at 0. It attaches an empty LineData at the end, which addDataSet
     * needs, because addDataSet does nothing while a chart has no data.
     */
    private void initSpreadLineChat(LineChart spreadLineChat) {
        spreadLineChat.setAutoScaleMinMaxEnabled(true);
        spreadLineChat.setDrawGridBackground(false);
        spreadLineChat.setDescription(null);
        spreadLineChat.setDrawBorders(false);
        spreadLineChat.setBorderWidth(3.0f);
        spreadLineChat.setBorderColor(Color.parseColor("#DDDDDD"));
        spreadLineChat.getAxisRight().setDrawGridLines(false);
        spreadLineChat.getAxisLeft().setDrawGridLines(false);
        spreadLineChat.setBackgroundColor(Color.TRANSPARENT);
        spreadLineChat.setContentDescription("万");
        spreadLineChat.setTouchEnabled(false);
        spreadLineChat.setPinchZoom(false);
        spreadLineChat.setDragEnabled(true);

        spreadLineChat.setHorizontalFadingEdgeEnabled(true);

        spreadLineChat.getXAxis().setDrawLimitLinesBehindData(true);
        spreadLineChat.fitScreen();

        XAxis xAxis = spreadLineChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(spreadLineChat.getMeasuredWidth());
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setAxisLineColor(Color.parseColor("#DCDCDC"));

        // The label source is picked by view id, so a chart with any other id gets no custom x
        // formatter.
        switch (spreadLineChat.getId()) {
            case R.id.spread_line_chat_fut:
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    public String date;

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Labels are looked up at draw time, e.g. x = 2 shows
                        // threeYearPricelist.get(2).getDate(). Out-of-range values such as the
                        // -0.5 axis edge leave date unchanged, so the last date found is repeated,
                        // or null before any was found.
                        if (value >= 0 && value < threeYearPricelist.size()) {
                            date = threeYearPricelist.get((int) value).getDate();
                        }
                        return date;
                    }

                    @Override
                    public int getDecimalDigits() {
                        return 0;
                    }
                });

                break;
            case R.id.spread_line_chat_his:
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    public String date;

                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Same lookup as the future formatter, but against yearPricelist.
                        if (value >= 0 && value < yearPricelist.size()) {
                            date = yearPricelist.get((int) value).getDate();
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
        YAxis yLAxis = spreadLineChat.getAxisLeft();
        YAxis yRAxis = spreadLineChat.getAxisRight();

        //只让Y轴最小值从0开始绘图，最大值自适应
        yLAxis.setEnabled(false);
        yRAxis.setEnabled(false);
        // Only the minimum is fixed, so the line is scaled from 0 up to an auto-scaled maximum
        // even though both y axes are hidden.
        yLAxis.setAxisMinimum(0f);
        yLAxis.setAxisMinValue(0f);
        yRAxis.setAxisMinimum(0f);

        LineData data = new LineData();
        spreadLineChat.setData(data);
    }

    private Entry entry;

    /**
     * Turns future beans into points with x = list index and y = parsed business price, then adds
     * them as one data set on the future chart. A price that fails to parse is logged, and the
     * point reuses the previous point's price (0 for the first point). This keeps x positions
     * aligned with the date labels.
     */
    private void iniDataFut(List<YearPriceBean> list) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        float price = 0;
        for (int i = 0, length = list.size(); i < length; i++) {
            String businessPrice = list.get(i).getBusiness();
            try {
                price = Float.parseFloat(businessPrice);
            } catch (Exception e) {
                Log.d("mException", e.toString());
            }
            entry = new Entry(i, price);
            entries.add(entry);
        }

        addDataSet(spreadLineChatFut, entries, "");
        spreadLineChatFut.getLegend().setEnabled(false);
    }


    /**
     * Same conversion as iniDataFut, for the history chart.
     */
    private void iniDataHis(List<YearPriceBean> list) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        float price = 0;
        for (int i = 0, length = list.size(); i < length; i++) {
            String businessPrice = list.get(i).getBusiness();
            try {
                price = Float.parseFloat(businessPrice);
            } catch (Exception e) {
                Log.d("mException", e.toString());
            }
            entry = new Entry(i, price);
            entries.add(entry);
        }

        addDataSet(spreadLineChatHis, entries, "");
        spreadLineChatHis.getLegend().setEnabled(false);
    }


    /**
     * Adds entries as a new data set on the chart's existing LineData, styles it, and fits the x
     * axis to the points. Each call adds another set alongside any already there.
     */
    private void addDataSet(LineChart chart, ArrayList<Entry> entries, String tip) {
        LineData data = chart.getData();

        if (data != null) {
            Paint paint = new Paint();
            paint.setStrokeWidth(3f);
            paint.setColor(Color.GRAY);
            for (int i = 0; i < entries.size(); i++) {
                Canvas canvas = new Canvas();
                canvas.drawLine(entries.get(i).getX(), 0, entries.get(i).getX(), entries.get(i).getY(), paint);
                chart.draw(canvas);
            }

            LineDataSet set = new LineDataSet(entries, tip);
            set.setLineWidth(2f);//连线宽度
            set.setCircleRadius(5f);
            set.setDrawCircleHole(false);
            set.setFormLineWidth(3f);
            set.setValueTextSize(11f);
            // Point values are printed with two decimals, e.g. 12.3456 becomes 12.35 and 8 becomes
            // 8.00.
            set.setValueFormatter(new IValueFormatter() {
                public Float doubleValue;

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    doubleValue = Float.parseFloat(value + "");
                    return new DecimalFormat("#0.00").format(doubleValue);
                }
            });

            // These seven colours serve both lines and circles; the chart picks them by point
            // index modulo the list size, so the eighth point reuses the first colour.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(getContext(), R.color.line1));
            colors.add(ContextCompat.getColor(getContext(), R.color.line2));
            colors.add(ContextCompat.getColor(getContext(), R.color.line3));
            colors.add(ContextCompat.getColor(getContext(), R.color.line4));
            colors.add(ContextCompat.getColor(getContext(), R.color.line5));
            colors.add(ContextCompat.getColor(getContext(), R.color.line6));
            colors.add(ContextCompat.getColor(getContext(), R.color.point7));

            set.setColors(colors);
            set.setCircleColors(colors);

            set.setValueTextSize(12f);

            set.setDrawValues(true);//绘制数值
            set.setDrawVerticalHighlightIndicator(false);
            set.setValueTextColor(Color.parseColor("#666666"));

            set.setDrawFilled(false);
            set.setDrawVerticalHighlightIndicator(false);
            data.addDataSet(set);
            data.notifyDataChanged();

            XAxis xAxis = chart.getXAxis();
            // Half a unit of padding on each side keeps the end points off the edges: 3 entries
            // give an axis from -0.5 to 2.5 with 3 labels.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum((entries.size() - 1) * 1.0f + 0.5f);
            xAxis.setLabelCount(entries.size());

            // The chart is notified after its data so that the new set and the new axis range both
            // take effect on the next draw.
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }


    private FreeValuationModel freeValuationModel;

    /**
     * Fills the charts from a free valuation model. When both price lists are null or empty, the
     * whole trend block is hidden. Otherwise the future list goes to the future chart, and the
     * tabs appear only when at least one history point was converted.
     */
    public void setValuationBuyCarBaseInfoData(FreeValuationModel f) {
        freeValuationModel = f;
        mTopGreyView.setVisibility(GONE);

        // && binds tighter than ||, so this reads: future prices non-empty, or history prices
        // non-empty.
        if (freeValuationModel.getFuturePrice() != null && freeValuationModel.getFuturePrice().size() != 0 || freeValuationModel.getHistoryPrice() != null && freeValuationModel.getHistoryPrice().size() != 0) {
            for (int i = 0; freeValuationModel.getFuturePrice() != null && i < freeValuationModel.getFuturePrice().size(); i++) {
                try {
                    YearPriceBean mBean = new YearPriceBean();
                    strBusinessPrice = "" + freeValuationModel.getFuturePrice().get(i).getC2bPrice();
                    String strDatePrice = freeValuationModel.getFuturePrice().get(i).getYear();

                    // Round-tripping through Double normalises the text, e.g. 12 becomes 12.0;
                    // text that is not a number throws, and that year is left out.
                    mBean.setBusiness(Double.parseDouble(strBusinessPrice) + "");
                    mBean.setDate(strDatePrice);
                    threeYearPricelist.add(mBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            for (int i = 0; freeValuationModel.getHistoryPrice() != null && i < freeValuationModel.getHistoryPrice().size(); i++) {
                try {
                    YearPriceBean mBean = new YearPriceBean();
                    strBusinessPrice = "" + freeValuationModel.getHistoryPrice().get(i).getC2bPrice();
                    String strDatePrice = freeValuationModel.getHistoryPrice().get(i).getYear();

                    mBean.setBusiness(Double.parseDouble(strBusinessPrice) + "");
                    mBean.setDate(strDatePrice);
                    yearPricelist.add(mBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            // With no usable history, the tabs are hidden and only the future chart shows.
            // Otherwise both charts are filled, and the tab last chosen in onClick decides which
            // one is visible.
            if (EmptyUtils.isEmpty(yearPricelist)) {
                ll_tab.setVisibility(GONE);
                ll_future_trend_valuation.setVisibility(VISIBLE);
                spreadLineChatHis.setVisibility(GONE);
                spreadLineChatFut.setVisibility(VISIBLE);
                iniDataFut(threeYearPricelist);
            } else {
                ll_future_trend_valuation.setVisibility(VISIBLE);
                ll_tab.setVisibility(VISIBLE);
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

        } else {
            ll_trend.setVisibility(GONE);
        }
    }

    /**
     * Shows a tab as unselected: grey text and underline hidden; changeBtnBlue below does the
     * reverse.
     */
    private void changeBtnGrey(TextView tv, View view) {
        tv.setTextColor(getResources().getColor(R.color.color_text_gray));
        view.setVisibility(GONE);
    }

    private void changeBtnBlue(TextView tv, View view) {
        tv.setTextColor(getResources().getColor(R.color.loan_common_blue_color));
        view.setVisibility(VISIBLE);
    }

    public void renderGridLines(Canvas canvas) {

    }

    /**
     * Keeps the chosen tab across setter calls; true means the future chart is the visible one.
     */
    private boolean isFutureCarSelect = true;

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
                //历史价格全为0时不切换
                boolean isVisbile = false;
                // One non-zero price is enough. An empty or all-zero list leaves the selection and
                // charts exactly as they were.
                for (int i = 0; i < yearPricelist.size(); i++) {
                    if (Float.parseFloat(yearPricelist.get(i).getBusiness()) != 0) {
                        isVisbile = true;
                        break;
                    }
                }
                if (isVisbile) {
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
     * Same flow as setValuationBuyCarBaseInfoData, for a precise model, except that
     * ll_future_trend_valuation is hidden rather than shown when history exists.
     */
    public void setValuationPreciseInfoData(PreciseValuationModel p) {

        mTopGreyView.setVisibility(GONE);

        if (p.getFuturePrice() != null && p.getFuturePrice().size() != 0 ||
                p.getHistoryPrice() != null && p.getHistoryPrice().size() != 0) {
            for (int i = 0; p.getFuturePrice() != null && i < p.getFuturePrice().size(); i++) {
                try {
                    YearPriceBean mBean = new YearPriceBean();
                    strBusinessPrice = "" + p.getFuturePrice().get(i).getC2bPrice();
                    String strDatePrice = p.getFuturePrice().get(i).getYear();

                    mBean.setBusiness(Double.parseDouble(strBusinessPrice) + "");
                    mBean.setDate(strDatePrice);
                    threeYearPricelist.add(mBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            for (int i = 0; p.getHistoryPrice() != null && i < p.getHistoryPrice().size(); i++) {
                try {
                    YearPriceBean mBean = new YearPriceBean();
                    strBusinessPrice = "" + p.getHistoryPrice().get(i).getC2bPrice();
                    String strDatePrice = p.getHistoryPrice().get(i).getYear();

                    mBean.setBusiness(Double.parseDouble(strBusinessPrice) + "");
                    mBean.setDate(strDatePrice);
                    yearPricelist.add(mBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            if (EmptyUtils.isEmpty(yearPricelist)) {
                ll_tab.setVisibility(GONE);
                ll_future_trend_valuation.setVisibility(VISIBLE);
                spreadLineChatHis.setVisibility(GONE);
                spreadLineChatFut.setVisibility(VISIBLE);
                iniDataFut(threeYearPricelist);
            } else {
                ll_future_trend_valuation.setVisibility(GONE);
                ll_tab.setVisibility(VISIBLE);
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

        } else {
            ll_trend.setVisibility(GONE);
        }
    }

    /**
     * Fills the charts from the C2B and B2C future series of a precise model, reusing the two
     * tabs. The future tab is relabelled to the dealer purchase price and shows C2B; the history
     * tab is relabelled to the dealer selling price and shows B2C. If IsNull reports both series
     * as null, the trend block is hidden and nothing else runs.
     */
    public void setValuationNewPreciseInfoData(PreciseValuationModel p) {

        mTopGreyView.setVisibility(GONE);

        if (IsNull.isNull(p.getC2BFuturePrice()) && IsNull.isNull(p.getB2CFuturePrice())) {
            ll_trend.setVisibility(GONE);
            return;
        }

        tvTitle.setText("未来价格趋势");
        tvFutureTrend.setText("车商收车价");
        tvHisTrend.setText("车商售车价");

        mTopGreyView.setVisibility(GONE);

            for (int i = 0; p.getC2BFuturePrice() != null && i < p.getC2BFuturePrice().size(); i++) {
                try {
                    YearPriceBean mBean = new YearPriceBean();
                    strBusinessPrice = "" + p.getC2BFuturePrice().get(i).getPrice();
                    // Keeps characters 2 to 6 of the year text and swaps dashes for slashes, so a
                    // yyyy-MM-dd value becomes yy/MM; text shorter than 7 characters throws, and
                    // that point is left out.
                    String strDatePrice = p.getC2BFuturePrice().get(i).getYear().substring(2, 7).replace("-", "/");

                    // Unlike the B2C loop below, the C2B price text is stored as received, without
                    // the Double round trip.
                    mBean.setBusiness(strBusinessPrice);
                    mBean.setDate(strDatePrice);
                    threeYearPricelist.add(mBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            for (int i = 0; p.getB2CFuturePrice() != null && i < p.getB2CFuturePrice().size(); i++) {
                try {
                    YearPriceBean mBean = new YearPriceBean();
                    strBusinessPrice = "" + p.getB2CFuturePrice().get(i).getPrice();
                    String strDatePrice = p.getB2CFuturePrice().get(i).getYear().substring(2, 7).replace("-", "/");

                    mBean.setBusiness(Double.parseDouble(strBusinessPrice) + "");
                    mBean.setDate(strDatePrice);
                    yearPricelist.add(mBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            // Same visibility choice as the other setters, but ll_future_trend_valuation is left
            // untouched.
            if (EmptyUtils.isEmpty(yearPricelist)) {
                ll_tab.setVisibility(GONE);
                spreadLineChatHis.setVisibility(GONE);
                spreadLineChatFut.setVisibility(VISIBLE);
                iniDataFut(threeYearPricelist);
            } else {
                ll_tab.setVisibility(VISIBLE);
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

    }
}
