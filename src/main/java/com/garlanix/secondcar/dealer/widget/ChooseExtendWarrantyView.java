/*
 * Renders ten selectable warranty option blocks and keeps at most one of them highlighted. The
 * user can tap a block or its text to toggle the selection. Ten blocks, each with a container,
 * three TextViews and a divider, are inflated into a single child and bound by ButterKnife in
 * initView. A tap goes through onClick, which flips the shared selectIndex field. changeTextColor
 * then repaints every block against that field. Finally the new index, or -1 after a deselect, is
 * passed to the IChooseInsurance listener, so setChooseInsurance has to be called before the first
 * tap.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlanix.secondcar.dealer.R;

public class ChooseExtendWarrantyView extends LinearLayout  {

    /**
     * Receives the index of the newly selected block (0 to 9), or -1 when a tap deselects the
     * block that was already selected.
     */
    public interface IChooseInsurance{
        void getInsurance(int insurance);
    }

    /**
     * Set only through setChooseInsurance; onClick calls it with no null check, so it must be
     * assigned before any bound view is tapped.
     */
    private IChooseInsurance iChooseInsurance;

    public void setChooseInsurance(IChooseInsurance iChooseInsurance) {
        this.iChooseInsurance = iChooseInsurance;
    }

    /**
     * One container per option block, in the same order as the indices 0 to 9 that selectIndex
     * uses; each container is both a click target and the view whose border drawable is swapped on
     * selection.
     */
    @BindView(R.id.ll_three_unit_one_year)
    LinearLayout llThreeUnitOneYear;
    @BindView(R.id.ll_three_unit_two_year)
    LinearLayout llThreeUnitTwoYear;
    @BindView(R.id.ll_three_unit_three_year)
    LinearLayout llThreeUnitThreeYear;
    @BindView(R.id.ll_six_unit_one_year)
    LinearLayout llSixUnitOneYear;
    @BindView(R.id.ll_six_unit_two_year)
    LinearLayout llSixUnitTwoYear;
    @BindView(R.id.ll_six_unit_three_year)
    LinearLayout llSixUnitThreeYear;
    @BindView(R.id.ll_all_unit_one_year)
    LinearLayout llAllUnitOneYear;
    @BindView(R.id.ll_all_unit_two_year)
    LinearLayout llAllUnitTwoYear;
    @BindView(R.id.ll_all_unit_three_year)
    LinearLayout llAllUnitThreeYear;
    @BindView(R.id.ll_chongqing_unit_package)
    LinearLayout llChongqingUnitPackage;
    /**
     * Each block has three TextViews that onClick treats like the block itself and that
     * selectIndex recolours together, in the order name, mileage line, max line.
     */
    @BindView(R.id.txt_three_unit_name1)
    TextView txtThreeUnitName1;
    @BindView(R.id.txt_three_unit_three_mile)
    TextView txtThreeUnitThreeMile;
    @BindView(R.id.txt_three_unit_max_two)
    TextView txtThreeUnitMaxTwo;
    @BindView(R.id.txt_three_unit_name2)
    TextView txtThreeUnitName2;
    @BindView(R.id.txt_three_unit_four_mile)
    TextView txtThreeUnitFourMile;
    @BindView(R.id.txt_three_unit_max_three)
    TextView txtThreeUnitMaxThree;
    @BindView(R.id.txt_three_unit_name3)
    TextView txtThreeUnitName3;
    @BindView(R.id.txt_three_unit_five_mile)
    TextView txtThreeUnitFiveMile;
    @BindView(R.id.txt_three_unit_max_four)
    TextView txtThreeUnitMaxFour;
    @BindView(R.id.txt_six_unit_name1)
    TextView txtSixUnitName1;
    @BindView(R.id.txt_six_unit_three_mile)
    TextView txtSixUnitThreeMile;
    @BindView(R.id.txt_six_unit_max_two)
    TextView txtSixUnitMaxTwo;
    @BindView(R.id.txt_six_unit_name2)
    TextView txtSixUnitName2;
    @BindView(R.id.txt_six_unit_four_mile)
    TextView txtSixUnitFourMile;
    @BindView(R.id.txt_six_unit_max_three)
    TextView txtSixUnitMaxThree;
    @BindView(R.id.txt_six_unit_name3)
    TextView txtSixUnitName3;
    @BindView(R.id.txt_six_unit_five_mile)
    TextView txtSixUnitFiveMile;
    @BindView(R.id.txt_six_unit_max_four)
    TextView txtSixUnitMaxFour;
    @BindView(R.id.txt_all_unit_name1)
    TextView txtAllUnitName1;
    @BindView(R.id.txt_all_unit_three_mile)
    TextView txtAllUnitThreeMile;
    @BindView(R.id.txt_all_unit_max_two)
    TextView txtAllUnitMaxTwo;
    @BindView(R.id.txt_all_unit_name2)
    TextView txtAllUnitName2;
    @BindView(R.id.txt_all_unit_four_mile)
    TextView txtAllUnitFourMile;
    @BindView(R.id.txt_all_unit_max_three)
    TextView txtAllUnitMaxThree;
    @BindView(R.id.txt_all_unit_name3)
    TextView txtAllUnitName3;
    @BindView(R.id.txt_all_unit_five_mile)
    TextView txtAllUnitFiveMile;
    @BindView(R.id.txt_all_unit_max_four)
    TextView txtAllUnitMaxFour;
    @BindView(R.id.txt_chongqing_unit_package1)
    TextView txtChongqingUnitPackage1;
    @BindView(R.id.txt_chongqing_unit_three_mile)
    TextView txtChongqingUnitThreeMile;
    @BindView(R.id.txt_chongqing_unit_max_two)
    TextView txtChongqingUnitMaxTwo;
    @BindView(R.id.txt_chongqing_unit_name2)
    TextView txtChongqingUnitPackage2;
    @BindView(R.id.txt_chongqing_unit_four_mile)
    TextView txtChongqingUnitFourMile;
    @BindView(R.id.txt_chongqing_unit_max_three)
    TextView txtChongqingUnitMaxThree;
    @BindView(R.id.txt_chongqing_unit_name3)
    TextView txtChongqingUnitPackage3;
    @BindView(R.id.txt_chongqing_unit_five_mile)
    TextView txtChongqingUnitFiveMile;
    @BindView(R.id.txt_chongqing_unit_max_four)
    TextView txtChongqingUnitMaxFour;
    /**
     * Dividers viewLine0 to viewLine9, one per block with the same index; selectIndex paints them
     * light_blue or grey_04.
     */
    @BindView(R.id.view_line0)
    View viewLine0;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.view_line4)
    View viewLine4;
    @BindView(R.id.view_line5)
    View viewLine5;
    @BindView(R.id.view_line6)
    View viewLine6;
    @BindView(R.id.view_line7)
    View viewLine7;
    @BindView(R.id.view_line8)
    View viewLine8;
    @BindView(R.id.view_line9)
    View viewLine9;
    @BindView(R.id.ll_chongqing_unit)
    LinearLayout llChongqingUnit;
    @BindView(R.id.ll_three_unit)
    LinearLayout llThreeUnit;
    @BindView(R.id.ll_six_unit)
    LinearLayout llSixUnit;
    @BindView(R.id.ll_all_unit)
    LinearLayout llAllUnit;


    private Unbinder unbinder;
    /**
     * 当前选中项，-1 为未选中；0-2 三大件 1/2/3 年，3-5 六大件 1/2/3 年，
     * 6-8 全车 1/2/3 年，9 重汽套餐
     */
    private int selectIndex=-1;
    private int selected=-1;

    /**
     * Every constructor calls initView, so the bound fields are filled whether the view is
     * inflated from XML or created in code.
     */
    public ChooseExtendWarrantyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChooseExtendWarrantyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChooseExtendWarrantyView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        // Inflating with a null parent drops the root element's layout_ attributes, which is why
        // MATCH_PARENT params are set by hand on the next statement.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_choose_extend_warranty_layout,
                null);
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding targets contentView because the ids live in the inflated child.
        unbinder = ButterKnife.bind(this, contentView);

        // The inflated layout becomes the only child of this LinearLayout; binding before adding
        // is fine because the ids are looked up inside contentView itself.
        addView(contentView);
    }


    /**
     * Each block's container and its texts share one handler, so a tap that lands on a TextView
     * (which may consume the click) still selects the block; for block 9 only the container and
     * its first three texts are registered.
     */
    @OnClick({ R.id.ll_three_unit_one_year, R.id.ll_three_unit_two_year, R.id.ll_three_unit_three_year, R.id.ll_six_unit_one_year,
            R.id.ll_six_unit_two_year, R.id.ll_six_unit_three_year, R.id.ll_all_unit_one_year, R.id.ll_all_unit_two_year, R.id.ll_all_unit_three_year, R.id.ll_chongqing_unit_package,
            R.id.txt_three_unit_name1, R.id.txt_three_unit_three_mile, R.id.txt_three_unit_max_two,
            R.id.txt_three_unit_name2, R.id.txt_three_unit_four_mile, R.id.txt_three_unit_max_three,
            R.id.txt_three_unit_name3, R.id.txt_three_unit_five_mile, R.id.txt_three_unit_max_four,
            R.id.txt_six_unit_name1, R.id.txt_six_unit_three_mile, R.id.txt_six_unit_max_two,
            R.id.txt_six_unit_name2, R.id.txt_six_unit_four_mile, R.id.txt_six_unit_max_three,
            R.id.txt_six_unit_name3, R.id.txt_six_unit_five_mile, R.id.txt_six_unit_max_four,
            R.id.txt_all_unit_name1, R.id.txt_all_unit_three_mile, R.id.txt_all_unit_max_two,
            R.id.txt_all_unit_name2, R.id.txt_all_unit_four_mile, R.id.txt_all_unit_max_three,
            R.id.txt_all_unit_name3, R.id.txt_all_unit_five_mile, R.id.txt_all_unit_max_four,
            R.id.txt_chongqing_unit_package1, R.id.txt_chongqing_unit_three_mile, R.id.txt_chongqing_unit_max_two,
           })
    public void onClick(View view){
        // Four ids map to each index: the container plus its three texts, so every listed id ends
        // in the same toggle, repaint and notify sequence.
        switch (view.getId()){
            case R.id.ll_three_unit_one_year:
            case R.id.txt_three_unit_name1:
            case R.id.txt_three_unit_three_mile:
            case R.id.txt_three_unit_max_two:

                // Toggle rule: tapping the selected block clears it, and tapping any other block
                // moves the selection there. Example: with selectIndex 2, tapping
                // ll_three_unit_three_year gives -1, and tapping ll_six_unit_one_year then gives
                // 3.
                if (selectIndex==0){
                    selectIndex=-1;
                }else {
                    selectIndex=0;
                }
                // Repainting all blocks first also clears the previous highlight, since the old
                // index is not kept separately.
                changeTextColor(selectIndex);
                // The listener is called on every tap, including a deselect, so it must handle -1.
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_three_unit_two_year:
            case R.id.txt_three_unit_name2:
            case R.id.txt_three_unit_four_mile:
            case R.id.txt_three_unit_max_three:
                if (selectIndex==1){
                    selectIndex=-1;
                }else {
                    selectIndex=1;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_three_unit_three_year:
            case R.id.txt_three_unit_name3:
            case R.id.txt_three_unit_five_mile:
            case R.id.txt_three_unit_max_four:
                if (selectIndex==2){
                    selectIndex=-1;
                }else {
                    selectIndex=2;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_six_unit_one_year:
            case R.id.txt_six_unit_name1:
            case R.id.txt_six_unit_three_mile:
            case R.id.txt_six_unit_max_two:
                if (selectIndex==3){
                    selectIndex=-1;
                }else {
                    selectIndex=3;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_six_unit_two_year:
            case R.id.txt_six_unit_name2:
            case R.id.txt_six_unit_four_mile:
            case R.id.txt_six_unit_max_three:
                if (selectIndex==4){
                    selectIndex=-1;
                }else {
                    selectIndex=4;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_six_unit_three_year:
            case R.id.txt_six_unit_name3:
            case R.id.txt_six_unit_five_mile:
            case R.id.txt_six_unit_max_four:
                if (selectIndex==5){
                    selectIndex=-1;
                }else {
                    selectIndex=5;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_all_unit_one_year:
            case R.id.txt_all_unit_name1:
            case R.id.txt_all_unit_three_mile:
            case R.id.txt_all_unit_max_two:
                if (selectIndex==6){
                    selectIndex=-1;
                }else {
                    selectIndex=6;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_all_unit_two_year:
            case R.id.txt_all_unit_name2:
            case R.id.txt_all_unit_four_mile:
            case R.id.txt_all_unit_max_three:
                if (selectIndex==7){
                    selectIndex=-1;
                }else {
                    selectIndex=7;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_all_unit_three_year:
            case R.id.txt_all_unit_name3:
            case R.id.txt_all_unit_five_mile:
            case R.id.txt_all_unit_max_four:
                if (selectIndex==8){
                    selectIndex=-1;
                }else {
                    selectIndex=8;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            case R.id.ll_chongqing_unit_package:
            case R.id.txt_chongqing_unit_package1:
            case R.id.txt_chongqing_unit_three_mile:
            case R.id.txt_chongqing_unit_max_two:
                if (selectIndex==9){
                    selectIndex=-1;
                }else {
                    selectIndex=9;
                }
                changeTextColor(selectIndex);
                iChooseInsurance.getInsurance(selectIndex);
                break;
            // Ids outside the ten groups fall through without touching the selection or calling
            // the listener.
            default:break;
        }
    }

    /**
     * The parameter is ignored: each selectIndex call compares against the field of the same name,
     * which holds the same value at every call from onClick. With -1 all ten blocks get the
     * unselected style.
     */
    private void changeTextColor(int selectIndex) {
        selectIndex(0,txtThreeUnitName1,txtThreeUnitThreeMile,txtThreeUnitMaxTwo,llThreeUnitOneYear,viewLine0);
        selectIndex(1,txtThreeUnitName2,txtThreeUnitFourMile,txtThreeUnitMaxThree,llThreeUnitTwoYear,viewLine1);
        selectIndex(2,txtThreeUnitName3,txtThreeUnitFiveMile,txtThreeUnitMaxFour,llThreeUnitThreeYear,viewLine2);
        selectIndex(3,txtSixUnitName1,txtSixUnitThreeMile,txtSixUnitMaxTwo,llSixUnitOneYear,viewLine3);
        selectIndex(4,txtSixUnitName2,txtSixUnitFourMile,txtSixUnitMaxThree,llSixUnitTwoYear,viewLine4);
        selectIndex(5,txtSixUnitName3,txtSixUnitFiveMile,txtSixUnitMaxFour,llSixUnitThreeYear,viewLine5);
        selectIndex(6,txtAllUnitName1,txtAllUnitThreeMile,txtAllUnitMaxTwo,llAllUnitOneYear,viewLine6);
        selectIndex(7,txtAllUnitName2,txtAllUnitFourMile,txtAllUnitMaxThree,llAllUnitTwoYear,viewLine7);
        selectIndex(8,txtAllUnitName3,txtAllUnitFiveMile,txtAllUnitMaxFour,llAllUnitThreeYear,viewLine8);
        selectIndex(9,txtChongqingUnitPackage1,txtChongqingUnitThreeMile,txtChongqingUnitMaxTwo,llChongqingUnitPackage,viewLine9);
    }

    /**
     * Applies one of two styles to a single block, depending on whether its fixed index equals the
     * selectIndex field. When it matches, the block gets the blue border drawable, and its divider
     * and all three texts turn light_blue. Otherwise it gets the black border and a grey_04
     * divider.
     */
    private void selectIndex(int index, TextView unit1, TextView unit2,
                             TextView unit3,LinearLayout linearLayout,View view){
        if (index==selectIndex){
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue_border));
            view.setBackgroundColor(getResources().getColor(R.color.light_blue));
            unit1.setTextColor(getResources().getColor(R.color.light_blue));
            unit2.setTextColor(getResources().getColor(R.color.light_blue));
            unit3.setTextColor(getResources().getColor(R.color.light_blue));
        }else if (index!=selectIndex){
            // In the unselected style the first two texts become black_03 while the third becomes
            // grey_04, so the max line reads lighter than the name and mileage.
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_black_border));
            view.setBackgroundColor(getResources().getColor(R.color.grey_04));
            unit1.setTextColor(getResources().getColor(R.color.black_03));
            unit2.setTextColor(getResources().getColor(R.color.black_03));
            unit3.setTextColor(getResources().getColor(R.color.grey_04));
        }
    }

}
