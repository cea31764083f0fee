/*
 * Fills a fixed panel of five trade-history slots from a FreeValuationModel. initView inflates the
 * layout and binds every row view with ButterKnife. setValuationTransactionRecordData then goes
 * through at most the first five TradeHistoryBean entries using nested count checks: it shows and
 * fills each present row and hides every slot and divider past the count. Within a row, each field
 * shows only when its value is non-empty; dates are reshaped by formatYearMonth and
 * formatYearMonthDay, and mileage and price go through NumberUtil with unit suffixes added.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.TradeHistoryBean;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

/**
 * 交易记录
 *
 */
public class ValuationTransactionRecordView extends LinearLayout {

    /**
     * Heading of the panel; hidden when the trade history is empty.
     */
    @BindView(R.id.txt_success_record)
    TextView txtSuccessRecord;

    /**
     * Views of row 1. Rows 2 to 5 repeat this set with suffixes _2 to _5, and row N is filled from
     * history entry N minus one.
     */
    @BindView(R.id.txt_FullName_1)
    TextView txtFullName1;

    /**
     * Hidden along with the purchase date of the same row when that date is empty.
     */
    @BindView(R.id.txt_line_1)
    TextView txtLine1;

    @BindView(R.id.txt_TradeSuccess_1)
    TextView txtTradeSuccess1;

    @BindView(R.id.txt_SelectDate_1)
    TextView txtSelectDate1;

    @BindView(R.id.txt_SelectMileage_1)
    TextView txtSelectMileage1;

    @BindView(R.id.txt_SalePrice_1)
    TextView txtSalePrice1;

    /**
     * Divider of row 1. It is hidden only when the history is empty, while dividers 2 to 5 are
     * hidden whenever their own row is.
     */
    @BindView(R.id.view_line_1)
    View viewLine1;

    /**
     * Holds all of row 1; its visibility decides whether the row shows at all.
     */
    @BindView(R.id.ll_trade_record_1)
    LinearLayout llTradeRecord1;

    //=====================================================

    @BindView(R.id.txt_FullName_2)
    TextView txtFullName2;

    @BindView(R.id.txt_line_2)
    TextView txtLine2;

    @BindView(R.id.txt_TradeSuccess_2)
    TextView txtTradeSuccess2;

    @BindView(R.id.txt_SelectDate_2)
    TextView txtSelectDate2;

    @BindView(R.id.txt_SelectMileage_2)
    TextView txtSelectMileage2;

    @BindView(R.id.txt_SalePrice_2)
    TextView txtSalePrice2;

    @BindView(R.id.view_line_2)
    View viewLine2;

    @BindView(R.id.ll_trade_record_2)
    LinearLayout llTradeRecord2;

    //=====================================================

    @BindView(R.id.txt_FullName_3)
    TextView txtFullName3;

    @BindView(R.id.txt_line_3)
    TextView txtLine3;

    @BindView(R.id.txt_TradeSuccess_3)
    TextView txtTradeSuccess3;

    @BindView(R.id.txt_SelectDate_3)
    TextView txtSelectDate3;

    @BindView(R.id.txt_SelectMileage_3)
    TextView txtSelectMileage3;

    @BindView(R.id.txt_SalePrice_3)
    TextView txtSalePrice3;

    @BindView(R.id.view_line_3)
    View viewLine3;

    @BindView(R.id.ll_trade_record_3)
    LinearLayout llTradeRecord3;

    //=====================================================

    @BindView(R.id.txt_FullName_4)
    TextView txtFullName4;

    @BindView(R.id.txt_line_4)
    TextView txtLine4;

    @BindView(R.id.txt_TradeSuccess_4)
    TextView txtTradeSuccess4;

    @BindView(R.id.txt_SelectDate_4)
    TextView txtSelectDate4;

    @BindView(R.id.txt_SelectMileage_4)
    TextView txtSelectMileage4;

    @BindView(R.id.txt_SalePrice_4)
    TextView txtSalePrice4;

    @BindView(R.id.view_line_4)
    View viewLine4;

    @BindView(R.id.ll_trade_record_4)
    LinearLayout llTradeRecord4;

    //=====================================================

    @BindView(R.id.txt_FullName_5)
    TextView txtFullName5;

    @BindView(R.id.txt_line_5)
    TextView txtLine5;

    @BindView(R.id.txt_TradeSuccess_5)
    TextView txtTradeSuccess5;

    @BindView(R.id.txt_SelectDate_5)
    TextView txtSelectDate5;

    @BindView(R.id.txt_SelectMileage_5)
    TextView txtSelectMileage5;

    @BindView(R.id.txt_SalePrice_5)
    TextView txtSalePrice5;

    @BindView(R.id.view_line_5)
    View viewLine5;

    @BindView(R.id.ll_trade_record_5)
    LinearLayout llTradeRecord5;

    @BindView(R.id.txt_SelectInfo_1)
    LinearLayout txtSelectInfo1;

    @BindView(R.id.txt_SelectInfo_2)
    LinearLayout txtSelectInfo2;

    @BindView(R.id.txt_SelectInfo_3)
    LinearLayout txtSelectInfo3;

    @BindView(R.id.txt_SelectInfo_4)
    LinearLayout txtSelectInfo4;

    @BindView(R.id.txt_SelectInfo_5)
    LinearLayout txtSelectInfo5;

    public ValuationTransactionRecordView(Context context) {
        super(context);
        initView();
    }

    public ValuationTransactionRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationTransactionRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root layout params from the XML are not applied; the
        // next line sets MATCH_PARENT in both directions before the view is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_transaction_record_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Binding against the inflated view resolves every @BindView field in this class. The
        // setter uses those fields without null checks, so the binding must happen during
        // construction, as it does here.
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * vm and its trade history must be non-null. Entries after the fifth are ignored. Example:
     * with three entries, rows 1 to 3 are made visible and filled, the sum >= 4 check fails, and
     * rows 4 and 5 and dividers 4 and 5 are hidden.
     */
    public void setValuationTransactionRecordData(FreeValuationModel vm) {
        // sum sets how deep the nested checks below go. Each level fills one more row, and its
        // else branch hides every later row and divider.
        int sum = vm.getTradeHistory().size();

        if (sum >= 1) {
            // Rows are set VISIBLE explicitly, so a later call with more entries brings back rows
            // that an earlier, shorter call hid.
            llTradeRecord1.setVisibility(View.VISIBLE);

            // EmptyUtils.isEmpty decides for each field separately; an empty value hides only that
            // field and leaves the rest of the row showing.
            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(0).getFullName())) {
                txtFullName1.setVisibility(GONE);
            } else {
                txtFullName1.setVisibility(VISIBLE);
                txtFullName1.setText(vm.getTradeHistory().get(0).getFullName()+"");
            }
            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(0).getPurchaseDate())) {
                txtSelectDate1.setVisibility(GONE);
                txtLine1.setVisibility(GONE);
            } else {
                txtSelectDate1.setVisibility(VISIBLE);
                // The purchase date goes through formatYearMonth and shows as year.month. The
                // publish date further down goes through formatYearMonthDay and shows as
                // year.month.day.
                txtSelectDate1.setText(formatYearMonth(vm.getTradeHistory().get(0).getPurchaseDate()));
            }

            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(0).getMileage())) {
                txtSelectMileage1.setVisibility(GONE);
            } else {
                txtSelectMileage1.setVisibility(VISIBLE);
                // The mileage is turned into a string for NumberUtil.formatMileage, and the 万公里
                // unit is appended to the result.
                txtSelectMileage1.setText(NumberUtil.formatMileage(vm.getTradeHistory().get(0).getMileage() + "")+"万公里");
            }
            // Both the check and the formatting take the price in string form; the formatted value
            // gets the 万 unit.
            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(0).getListingPrice() + "")) {
                txtSalePrice1.setVisibility(GONE);
            } else {
                txtSalePrice1.setVisibility(VISIBLE);
                txtSalePrice1.setText(NumberUtil.formatNumber(vm.getTradeHistory().get(0).getListingPrice() + "")+"万");
            }
            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(0).getPublishDate())) {
                txtTradeSuccess1.setVisibility(GONE);
            } else {
                txtTradeSuccess1.setVisibility(VISIBLE);
                // The formatted publish date gets the 成交 suffix; when the date is empty, only this
                // view is hidden.
                txtTradeSuccess1.setText(formatYearMonthDay(vm.getTradeHistory().get(0).getPublishDate()) +" 成交");
            }

            // Row 2 and later are reached only inside the enclosing checks, so a row is filled
            // only when every earlier row was filled too.
            if (sum >= 2) {
                llTradeRecord2.setVisibility(View.VISIBLE);

                if (EmptyUtils.isEmpty(vm.getTradeHistory().get(1).getFullName())) {
                    txtFullName2.setVisibility(GONE);
                } else {
                    txtFullName2.setVisibility(VISIBLE);
                    // Row 1 appends an empty string to the name and this row does not; a non-empty
                    // name shows the same text either way.
                    txtFullName2.setText(vm.getTradeHistory().get(1).getFullName());
                }
                if (EmptyUtils.isEmpty(vm.getTradeHistory().get(1).getPurchaseDate())) {
                    txtSelectDate2.setVisibility(GONE);
                    txtLine2.setVisibility(GONE);
                } else {
                    txtSelectDate2.setVisibility(VISIBLE);
                    txtSelectDate2.setText(formatYearMonth(vm.getTradeHistory().get(1).getPurchaseDate()));
                }

                if (EmptyUtils.isEmpty(vm.getTradeHistory().get(1).getMileage())) {
                    txtSelectMileage2.setVisibility(GONE);
                } else {
                    txtSelectMileage2.setVisibility(VISIBLE);
                    txtSelectMileage2.setText(NumberUtil.formatMileage(vm.getTradeHistory().get(1).getMileage() + "")+"万公里");
                }
                if (EmptyUtils.isEmpty(vm.getTradeHistory().get(1).getListingPrice() + "")) {
                    txtSalePrice2.setVisibility(GONE);
                } else {
                    txtSalePrice2.setVisibility(VISIBLE);
                    txtSalePrice2.setText(NumberUtil.formatNumber(vm.getTradeHistory().get(1).getListingPrice() + "")+"万");
                }
                if (EmptyUtils.isEmpty(vm.getTradeHistory().get(1).getPublishDate())) {
                    txtTradeSuccess2.setVisibility(GONE);
                } else {
                    txtTradeSuccess2.setVisibility(VISIBLE);
                    txtTradeSuccess2.setText(formatYearMonthDay(vm.getTradeHistory().get(1).getPublishDate()) + " 成交");
                }

                // Row 3, from history index 2, filled the same way as rows 1 and 2.
                if (sum >= 3) {
                    llTradeRecord3.setVisibility(View.VISIBLE);

                    if (EmptyUtils.isEmpty(vm.getTradeHistory().get(2).getFullName())) {
                        txtFullName3.setVisibility(GONE);
                    } else {
                        txtFullName3.setVisibility(VISIBLE);
                        txtFullName3.setText(vm.getTradeHistory().get(2).getFullName());
                    }
                    if (EmptyUtils.isEmpty(vm.getTradeHistory().get(2).getPurchaseDate())) {
                        txtSelectDate3.setVisibility(GONE);
                        txtLine3.setVisibility(GONE);
                    } else {
                        txtSelectDate3.setVisibility(VISIBLE);
                        txtSelectDate3.setText(formatYearMonth(vm.getTradeHistory().get(2).getPurchaseDate()));
                    }

                    if (EmptyUtils.isEmpty(vm.getTradeHistory().get(2).getMileage())) {
                        txtSelectMileage3.setVisibility(GONE);
                    } else {
                        txtSelectMileage3.setVisibility(VISIBLE);
                        txtSelectMileage3.setText(NumberUtil.formatMileage(vm.getTradeHistory().get(2).getMileage() + "") + "万公里");
                    }
                    if (EmptyUtils.isEmpty(vm.getTradeHistory().get(2).getListingPrice() + "")) {
                        txtSalePrice3.setVisibility(GONE);
                    } else {
                        txtSalePrice3.setVisibility(VISIBLE);
                        txtSalePrice3.setText(NumberUtil.formatNumber(vm.getTradeHistory().get(2).getListingPrice() + "") + "万");
                    }
                    if (EmptyUtils.isEmpty(vm.getTradeHistory().get(2).getPublishDate())) {
                        txtTradeSuccess3.setVisibility(GONE);
                    } else {
                        txtTradeSuccess3.setVisibility(VISIBLE);
                        txtTradeSuccess3.setText(formatYearMonthDay(vm.getTradeHistory().get(2).getPublishDate()) + " 成交");
                    }

                    // Row 4, from history index 3.
                    if (sum >= 4) {
                        llTradeRecord4.setVisibility(View.VISIBLE);

                        if (EmptyUtils.isEmpty(vm.getTradeHistory().get(3).getFullName())) {
                            txtFullName4.setVisibility(GONE);
                        } else {
                            txtFullName4.setVisibility(VISIBLE);
                            txtFullName4.setText(vm.getTradeHistory().get(3).getFullName());
                        }
                        if (EmptyUtils.isEmpty(vm.getTradeHistory().get(3).getPurchaseDate())) {
                            txtSelectDate4.setVisibility(GONE);
                            txtLine4.setVisibility(GONE);
                        } else {
                            txtSelectDate4.setVisibility(VISIBLE);
                            txtSelectDate4.setText(formatYearMonth(vm.getTradeHistory().get(3).getPurchaseDate()));
                        }

                        if (EmptyUtils.isEmpty(vm.getTradeHistory().get(3).getMileage())) {
                            txtSelectMileage4.setVisibility(GONE);
                        } else {
                            txtSelectMileage4.setVisibility(VISIBLE);
                            txtSelectMileage4.setText(NumberUtil.formatMileage(vm.getTradeHistory().get(3).getMileage() + "") + "万公里");
                        }
                        if (EmptyUtils.isEmpty(vm.getTradeHistory().get(3).getListingPrice() + "")) {
                            txtSalePrice4.setVisibility(GONE);
                        } else {
                            txtSalePrice4.setVisibility(VISIBLE);
                            txtSalePrice4.setText(NumberUtil.formatNumber(vm.getTradeHistory().get(3).getListingPrice() + "") + "万");
                        }
                        if (EmptyUtils.isEmpty(vm.getTradeHistory().get(3).getPublishDate())) {
                            txtTradeSuccess4.setVisibility(GONE);
                        } else {
                            txtTradeSuccess4.setVisibility(VISIBLE);
                            txtTradeSuccess4.setText(formatYearMonthDay(vm.getTradeHistory().get(3).getPublishDate()) + " 成交");
                        }

                        // Row 5, from history index 4; it is the last slot, so any further entries
                        // are not shown.
                        if (sum >= 5) {
                            llTradeRecord5.setVisibility(View.VISIBLE);

                            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(4).getFullName())) {
                                txtFullName5.setVisibility(GONE);
                            } else {
                                txtFullName5.setVisibility(VISIBLE);
                                txtFullName5.setText(vm.getTradeHistory().get(4).getFullName());
                            }
                            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(4).getPurchaseDate())) {
                                txtSelectDate5.setVisibility(GONE);
                                txtLine5.setVisibility(GONE);
                            } else {
                                txtSelectDate5.setVisibility(VISIBLE);
                                txtSelectDate5.setText(formatYearMonth(vm.getTradeHistory().get(4).getPurchaseDate()));
                            }

                            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(4).getMileage())) {
                                txtSelectMileage5.setVisibility(GONE);
                            } else {
                                txtSelectMileage5.setVisibility(VISIBLE);
                                txtSelectMileage5.setText(NumberUtil.formatMileage(vm.getTradeHistory().get(4).getMileage() + "") + "万公里");
                            }
                            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(4).getListingPrice() + "")) {
                                txtSalePrice5.setVisibility(GONE);
                            } else {
                                txtSalePrice5.setVisibility(VISIBLE);
                                txtSalePrice5.setText(NumberUtil.formatNumber(vm.getTradeHistory().get(4).getListingPrice() + "") + "万");
                            }
                            if (EmptyUtils.isEmpty(vm.getTradeHistory().get(4).getPublishDate())) {
                                txtTradeSuccess5.setVisibility(GONE);
                            } else {
                                txtTradeSuccess5.setVisibility(VISIBLE);
                                txtTradeSuccess5.setText(formatYearMonthDay(vm.getTradeHistory().get(4).getPublishDate()) + " 成交");
                            }

                        } else {
                            // Exactly four entries: only slot 5 and its divider are hidden.
                            llTradeRecord5.setVisibility(GONE);
                            viewLine5.setVisibility(GONE);
                        }

                    } else {
                        // Exactly three entries: slots 4 and 5 and their dividers are hidden.
                        llTradeRecord4.setVisibility(GONE);
                        llTradeRecord5.setVisibility(GONE);
                        viewLine4.setVisibility(GONE);
                        viewLine5.setVisibility(GONE);
                    }
                } else {
                    // Exactly two entries: slots 3 to 5 and their dividers are hidden.
                    llTradeRecord3.setVisibility(GONE);
                    llTradeRecord4.setVisibility(GONE);
                    llTradeRecord5.setVisibility(GONE);
                    viewLine3.setVisibility(GONE);
                    viewLine4.setVisibility(GONE);
                    viewLine5.setVisibility(GONE);

                }

            } else {
                // Exactly one entry: rows 2 to 5 and dividers 2 to 5 are hidden, and divider 1
                // stays as it was.
                llTradeRecord2.setVisibility(GONE);
                llTradeRecord3.setVisibility(GONE);
                llTradeRecord4.setVisibility(GONE);
                llTradeRecord5.setVisibility(GONE);
                viewLine2.setVisibility(GONE);
                viewLine3.setVisibility(GONE);
                viewLine4.setVisibility(GONE);
                viewLine5.setVisibility(GONE);
            }
        } else {
            // Empty history: the heading, all five rows and all five dividers are hidden, so the
            // panel shows nothing.
            txtSuccessRecord.setVisibility(GONE);
            llTradeRecord1.setVisibility(GONE);
            llTradeRecord2.setVisibility(GONE);
            llTradeRecord3.setVisibility(GONE);
            llTradeRecord4.setVisibility(GONE);
            llTradeRecord5.setVisibility(GONE);
            viewLine1.setVisibility(GONE);
            viewLine2.setVisibility(GONE);
            viewLine3.setVisibility(GONE);
            viewLine4.setVisibility(GONE);
            viewLine5.setVisibility(GONE);
        }
    }

    /**
     * Splits on '-' and joins the first two parts with '.', e.g. "2016-05-12" gives "2016.05".
     * Null or empty input returns "". A non-empty string with no '-' throws
     * ArrayIndexOutOfBoundsException at s_temp[1].
     */
    private String formatYearMonth(String s) {
        String cs = "";
        if (!TextUtils.isEmpty(s)) {
            String[] s_temp = s.split("-");
            cs = s_temp[0] + "." + s_temp[1];
        }
        return cs;
    }

    /**
     * Uses the same split but keeps three parts and cuts the third to its first two characters,
     * which drops any time after the day. For example, "2017-03-08 10:20:00" splits into "2017",
     * "03" and "08 10:20:00" and gives "2017.03.08". The input needs two '-' separators and at
     * least two characters after the second, or the indexing or substring throws.
     */
    private String formatYearMonthDay(String s) {
        String cs = "";
        if (!TextUtils.isEmpty(s)) {
            String[] s_temp = s.split("-");
            cs = s_temp[0] + "." + s_temp[1] + "." + s_temp[2].substring(0, 2);
        }
        return cs;
    }
}
