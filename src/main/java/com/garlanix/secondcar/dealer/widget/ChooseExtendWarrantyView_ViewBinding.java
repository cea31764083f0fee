/*
 * Binds the views of a ChooseExtendWarrantyView to its fields using ButterKnife, looking each one
 * up by id inside the given source view, and sends clicks on the clickable ones to the target's
 * single onClick(View) handler. The constructor binds four groups in order: three, six, all and
 * chongqing. The first three groups each hold twelve clickable views plus a container layout bound
 * without a listener. The chongqing group has four clickable views, and its other six texts, its
 * container and ten divider views get no listener. The binder keeps its own reference to every
 * view that got a listener, so unbind can null the target's fields, detach those listeners and
 * then drop the target. Construct it once, with a source that already contains every id, and call
 * unbind at most once.
 */
package com.garlanix.secondcar.dealer.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.secondcar.dealer.R;

/**
 * The type bound lets one binder serve ChooseExtendWarrantyView or any subclass of it. Every field
 * it writes is reached through target, so the fields must stay visible from this package and keep
 * these exact names and types.
 */
public class ChooseExtendWarrantyView_ViewBinding<T extends ChooseExtendWarrantyView> implements Unbinder {
  /**
   * The target is non-null from construction until unbind. unbind tests it for null to reject a
   * second call, so nothing else should clear it.
   */
  protected T target;

  /**
   * Each viewNNN field holds one view that received a click listener, 40 in all, kept only so
   * unbind can remove that listener. They are declared in the same order the constructor binds
   * them, starting with the three group.
   */
  private View view2131298043;

  private View view2131298046;

  private View view2131298042;

  private View view2131297005;

  private View view2131298044;

  private View view2131298039;

  private View view2131298041;

  private View view2131297007;

  private View view2131298045;

  private View view2131298038;

  private View view2131298040;

  private View view2131297006;

  /**
   * From here the fields hold the six group's clickable views, again twelve, in binding order.
   */
  private View view2131298029;

  private View view2131298032;

  private View view2131298028;

  private View view2131296998;

  private View view2131298030;

  private View view2131298025;

  private View view2131298027;

  private View view2131297000;

  private View view2131298031;

  private View view2131298024;

  private View view2131298026;

  private View view2131296999;

  /**
   * From here the fields hold the all group's twelve clickable views.
   */
  private View view2131297888;

  private View view2131297891;

  private View view2131297887;

  private View view2131296948;

  private View view2131297889;

  private View view2131297884;

  private View view2131297886;

  private View view2131296950;

  private View view2131297890;

  private View view2131297883;

  private View view2131297885;

  private View view2131296949;

  /**
   * The last four fields hold the chongqing group's clickable views: three texts and the package
   * row.
   */
  private View view2131297908;

  private View view2131297911;

  private View view2131297907;

  private View view2131296954;

  /**
   * Every lookup is required, so a source missing any id, or holding a view of the wrong type,
   * throws IllegalStateException partway through. For example, if R.id.txt_six_unit_name1 is
   * absent, the throw comes after the whole three group is already bound with live listeners, and
   * no binder is returned that could unbind them.
   */
  public ChooseExtendWarrantyView_ViewBinding(final T target, View source) {
    // Stored first because the listeners below capture the target parameter, and unbind needs the
    // field to clear the target later.
    this.target = target;

    // One local is reused for every clickable view, since each view is needed only long enough to
    // cast it, store it and attach a listener.
    View view;
    // The quoted description goes into the exception message when the id is missing, naming both
    // the field and the method, so a crash report shows which binding failed.
    view = Utils.findRequiredView(source, R.id.txt_three_unit_name1, "field 'txtThreeUnitName1' and method 'onClick'");
    // castView checks that the found view is a TextView. A layout that declares this id with
    // another view class fails here with an IllegalStateException instead of a later
    // ClassCastException.
    target.txtThreeUnitName1 = Utils.castView(view, R.id.txt_three_unit_name1, "field 'txtThreeUnitName1'", TextView.class);
    // Kept privately because the target's field is nulled during unbind before the listeners are
    // removed. This reference is then the only way left to reach the view.
    view2131298043 = view;
    // ButterKnife's debouncing listener ignores a click that comes before its reset has run on the
    // main thread. That keeps a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the one onClick on the target can tell from the
        // view's id which of the 40 views was tapped.
        target.onClick(v);
      }
    });
    // Each row in a group is bound as three TextViews followed by its LinearLayout. The first row
    // of the three group is name1, three_mile, max_two and then one_year.
    view = Utils.findRequiredView(source, R.id.txt_three_unit_three_mile, "field 'txtThreeUnitThreeMile' and method 'onClick'");
    target.txtThreeUnitThreeMile = Utils.castView(view, R.id.txt_three_unit_three_mile, "field 'txtThreeUnitThreeMile'", TextView.class);
    view2131298046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three_unit_max_two, "field 'txtThreeUnitMaxTwo' and method 'onClick'");
    target.txtThreeUnitMaxTwo = Utils.castView(view, R.id.txt_three_unit_max_two, "field 'txtThreeUnitMaxTwo'", TextView.class);
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row layout itself is clickable and goes to the same handler as the texts inside it, so a
    // tap on the row's padding reaches onClick with this LinearLayout as the view.
    view = Utils.findRequiredView(source, R.id.ll_three_unit_one_year, "field 'llThreeUnitOneYear' and method 'onClick'");
    target.llThreeUnitOneYear = Utils.castView(view, R.id.ll_three_unit_one_year, "field 'llThreeUnitOneYear'", LinearLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second row of the three group follows the same pattern: name2, four_mile, max_three and
    // then the two_year layout.
    view = Utils.findRequiredView(source, R.id.txt_three_unit_name2, "field 'txtThreeUnitName2' and method 'onClick'");
    target.txtThreeUnitName2 = Utils.castView(view, R.id.txt_three_unit_name2, "field 'txtThreeUnitName2'", TextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three_unit_four_mile, "field 'txtThreeUnitFourMile' and method 'onClick'");
    target.txtThreeUnitFourMile = Utils.castView(view, R.id.txt_three_unit_four_mile, "field 'txtThreeUnitFourMile'", TextView.class);
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three_unit_max_three, "field 'txtThreeUnitMaxThree' and method 'onClick'");
    target.txtThreeUnitMaxThree = Utils.castView(view, R.id.txt_three_unit_max_three, "field 'txtThreeUnitMaxThree'", TextView.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two_year layout is cast to LinearLayout, so the target's field must stay of type
    // LinearLayout or a supertype of it.
    view = Utils.findRequiredView(source, R.id.ll_three_unit_two_year, "field 'llThreeUnitTwoYear' and method 'onClick'");
    target.llThreeUnitTwoYear = Utils.castView(view, R.id.ll_three_unit_two_year, "field 'llThreeUnitTwoYear'", LinearLayout.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The third row of the three group: name3, five_mile, max_four and then three_year.
    view = Utils.findRequiredView(source, R.id.txt_three_unit_name3, "field 'txtThreeUnitName3' and method 'onClick'");
    target.txtThreeUnitName3 = Utils.castView(view, R.id.txt_three_unit_name3, "field 'txtThreeUnitName3'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three_unit_five_mile, "field 'txtThreeUnitFiveMile' and method 'onClick'");
    target.txtThreeUnitFiveMile = Utils.castView(view, R.id.txt_three_unit_five_mile, "field 'txtThreeUnitFiveMile'", TextView.class);
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_three_unit_max_four, "field 'txtThreeUnitMaxFour' and method 'onClick'");
    target.txtThreeUnitMaxFour = Utils.castView(view, R.id.txt_three_unit_max_four, "field 'txtThreeUnitMaxFour'", TextView.class);
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last clickable view of the three group, and its binding lines up with the field
    // view2131297006.
    view = Utils.findRequiredView(source, R.id.ll_three_unit_three_year, "field 'llThreeUnitThreeYear' and method 'onClick'");
    target.llThreeUnitThreeYear = Utils.castView(view, R.id.ll_three_unit_three_year, "field 'llThreeUnitThreeYear'", LinearLayout.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container gets no listener. findRequiredViewAsType does the lookup and the cast in one
    // call, because no view reference is needed afterwards.
    target.llThreeUnit = Utils.findRequiredViewAsType(source, R.id.ll_three_unit, "field 'llThreeUnit'", LinearLayout.class);
    // The six group repeats the three group's layout exactly: three rows, each made of three texts
    // and a row layout, all sending clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.txt_six_unit_name1, "field 'txtSixUnitName1' and method 'onClick'");
    target.txtSixUnitName1 = Utils.castView(view, R.id.txt_six_unit_name1, "field 'txtSixUnitName1'", TextView.class);
    view2131298029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_three_mile, "field 'txtSixUnitThreeMile' and method 'onClick'");
    target.txtSixUnitThreeMile = Utils.castView(view, R.id.txt_six_unit_three_mile, "field 'txtSixUnitThreeMile'", TextView.class);
    view2131298032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_max_two, "field 'txtSixUnitMaxTwo' and method 'onClick'");
    target.txtSixUnitMaxTwo = Utils.castView(view, R.id.txt_six_unit_max_two, "field 'txtSixUnitMaxTwo'", TextView.class);
    view2131298028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six group's first row layout is bound after its three texts, as in the three group, so a
    // wrong id here fails only after those texts are already set on the target.
    view = Utils.findRequiredView(source, R.id.ll_six_unit_one_year, "field 'llSixUnitOneYear' and method 'onClick'");
    target.llSixUnitOneYear = Utils.castView(view, R.id.ll_six_unit_one_year, "field 'llSixUnitOneYear'", LinearLayout.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_name2, "field 'txtSixUnitName2' and method 'onClick'");
    target.txtSixUnitName2 = Utils.castView(view, R.id.txt_six_unit_name2, "field 'txtSixUnitName2'", TextView.class);
    view2131298030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_four_mile, "field 'txtSixUnitFourMile' and method 'onClick'");
    target.txtSixUnitFourMile = Utils.castView(view, R.id.txt_six_unit_four_mile, "field 'txtSixUnitFourMile'", TextView.class);
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_max_three, "field 'txtSixUnitMaxThree' and method 'onClick'");
    target.txtSixUnitMaxThree = Utils.castView(view, R.id.txt_six_unit_max_three, "field 'txtSixUnitMaxThree'", TextView.class);
    view2131298027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second row layout of the six group.
    view = Utils.findRequiredView(source, R.id.ll_six_unit_two_year, "field 'llSixUnitTwoYear' and method 'onClick'");
    target.llSixUnitTwoYear = Utils.castView(view, R.id.ll_six_unit_two_year, "field 'llSixUnitTwoYear'", LinearLayout.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_name3, "field 'txtSixUnitName3' and method 'onClick'");
    target.txtSixUnitName3 = Utils.castView(view, R.id.txt_six_unit_name3, "field 'txtSixUnitName3'", TextView.class);
    view2131298031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_five_mile, "field 'txtSixUnitFiveMile' and method 'onClick'");
    target.txtSixUnitFiveMile = Utils.castView(view, R.id.txt_six_unit_five_mile, "field 'txtSixUnitFiveMile'", TextView.class);
    view2131298024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_six_unit_max_four, "field 'txtSixUnitMaxFour' and method 'onClick'");
    target.txtSixUnitMaxFour = Utils.castView(view, R.id.txt_six_unit_max_four, "field 'txtSixUnitMaxFour'", TextView.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable view of the six group, stored in view2131296999 for unbind.
    view = Utils.findRequiredView(source, R.id.ll_six_unit_three_year, "field 'llSixUnitThreeYear' and method 'onClick'");
    target.llSixUnitThreeYear = Utils.castView(view, R.id.ll_six_unit_three_year, "field 'llSixUnitThreeYear'", LinearLayout.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six group's container is bound without a listener, like llThreeUnit.
    target.llSixUnit = Utils.findRequiredViewAsType(source, R.id.ll_six_unit, "field 'llSixUnit'", LinearLayout.class);
    // The all group starts here with the same twelve-view pattern, named txtAllUnit and llAllUnit.
    view = Utils.findRequiredView(source, R.id.txt_all_unit_name1, "field 'txtAllUnitName1' and method 'onClick'");
    target.txtAllUnitName1 = Utils.castView(view, R.id.txt_all_unit_name1, "field 'txtAllUnitName1'", TextView.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_three_mile, "field 'txtAllUnitThreeMile' and method 'onClick'");
    target.txtAllUnitThreeMile = Utils.castView(view, R.id.txt_all_unit_three_mile, "field 'txtAllUnitThreeMile'", TextView.class);
    view2131297891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_max_two, "field 'txtAllUnitMaxTwo' and method 'onClick'");
    target.txtAllUnitMaxTwo = Utils.castView(view, R.id.txt_all_unit_max_two, "field 'txtAllUnitMaxTwo'", TextView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The first row layout of the all group.
    view = Utils.findRequiredView(source, R.id.ll_all_unit_one_year, "field 'llAllUnitOneYear' and method 'onClick'");
    target.llAllUnitOneYear = Utils.castView(view, R.id.ll_all_unit_one_year, "field 'llAllUnitOneYear'", LinearLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_name2, "field 'txtAllUnitName2' and method 'onClick'");
    target.txtAllUnitName2 = Utils.castView(view, R.id.txt_all_unit_name2, "field 'txtAllUnitName2'", TextView.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_four_mile, "field 'txtAllUnitFourMile' and method 'onClick'");
    target.txtAllUnitFourMile = Utils.castView(view, R.id.txt_all_unit_four_mile, "field 'txtAllUnitFourMile'", TextView.class);
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_max_three, "field 'txtAllUnitMaxThree' and method 'onClick'");
    target.txtAllUnitMaxThree = Utils.castView(view, R.id.txt_all_unit_max_three, "field 'txtAllUnitMaxThree'", TextView.class);
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second row layout of the all group.
    view = Utils.findRequiredView(source, R.id.ll_all_unit_two_year, "field 'llAllUnitTwoYear' and method 'onClick'");
    target.llAllUnitTwoYear = Utils.castView(view, R.id.ll_all_unit_two_year, "field 'llAllUnitTwoYear'", LinearLayout.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_name3, "field 'txtAllUnitName3' and method 'onClick'");
    target.txtAllUnitName3 = Utils.castView(view, R.id.txt_all_unit_name3, "field 'txtAllUnitName3'", TextView.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_five_mile, "field 'txtAllUnitFiveMile' and method 'onClick'");
    target.txtAllUnitFiveMile = Utils.castView(view, R.id.txt_all_unit_five_mile, "field 'txtAllUnitFiveMile'", TextView.class);
    view2131297883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_unit_max_four, "field 'txtAllUnitMaxFour' and method 'onClick'");
    target.txtAllUnitMaxFour = Utils.castView(view, R.id.txt_all_unit_max_four, "field 'txtAllUnitMaxFour'", TextView.class);
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable view of the all group.
    view = Utils.findRequiredView(source, R.id.ll_all_unit_three_year, "field 'llAllUnitThreeYear' and method 'onClick'");
    target.llAllUnitThreeYear = Utils.castView(view, R.id.ll_all_unit_three_year, "field 'llAllUnitThreeYear'", LinearLayout.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The all group's container, bound without a listener.
    target.llAllUnit = Utils.findRequiredViewAsType(source, R.id.ll_all_unit, "field 'llAllUnit'", LinearLayout.class);
    // The chongqing group binds only its first row for clicks: package1, three_mile, max_two and
    // the package layout.
    view = Utils.findRequiredView(source, R.id.txt_chongqing_unit_package1, "field 'txtChongqingUnitPackage1' and method 'onClick'");
    target.txtChongqingUnitPackage1 = Utils.castView(view, R.id.txt_chongqing_unit_package1, "field 'txtChongqingUnitPackage1'", TextView.class);
    view2131297908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chongqing_unit_three_mile, "field 'txtChongqingUnitThreeMile' and method 'onClick'");
    target.txtChongqingUnitThreeMile = Utils.castView(view, R.id.txt_chongqing_unit_three_mile, "field 'txtChongqingUnitThreeMile'", TextView.class);
    view2131297911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chongqing_unit_max_two, "field 'txtChongqingUnitMaxTwo' and method 'onClick'");
    target.txtChongqingUnitMaxTwo = Utils.castView(view, R.id.txt_chongqing_unit_max_two, "field 'txtChongqingUnitMaxTwo'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llChongqingUnitPackage is the only chongqing layout with a listener, and clicks on it reach
    // the same onClick as every other group.
    view = Utils.findRequiredView(source, R.id.ll_chongqing_unit_package, "field 'llChongqingUnitPackage' and method 'onClick'");
    target.llChongqingUnitPackage = Utils.castView(view, R.id.ll_chongqing_unit_package, "field 'llChongqingUnitPackage'", LinearLayout.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining chongqing texts get fields but no listener, so this binder never reports a
    // click on any of them to onClick.
    target.txtChongqingUnitPackage2 = Utils.findRequiredViewAsType(source, R.id.txt_chongqing_unit_package2, "field 'txtChongqingUnitPackage2'", TextView.class);
    target.txtChongqingUnitFourMile = Utils.findRequiredViewAsType(source, R.id.txt_chongqing_unit_four_mile, "field 'txtChongqingUnitFourMile'", TextView.class);
    target.txtChongqingUnitMaxThree = Utils.findRequiredViewAsType(source, R.id.txt_chongqing_unit_max_three, "field 'txtChongqingUnitMaxThree'", TextView.class);
    target.txtChongqingUnitPackage3 = Utils.findRequiredViewAsType(source, R.id.txt_chongqing_unit_package3, "field 'txtChongqingUnitPackage3'", TextView.class);
    target.txtChongqingUnitFiveMile = Utils.findRequiredViewAsType(source, R.id.txt_chongqing_unit_five_mile, "field 'txtChongqingUnitFiveMile'", TextView.class);
    target.txtChongqingUnitMaxFour = Utils.findRequiredViewAsType(source, R.id.txt_chongqing_unit_max_four, "field 'txtChongqingUnitMaxFour'", TextView.class);
    // The chongqing container, bound without a listener like the other three containers.
    target.llChongqingUnit = Utils.findRequiredViewAsType(source, R.id.ll_chongqing_unit, "field 'llChongqingUnit'", LinearLayout.class);
    // The ten divider fields are plain View, so findRequiredView alone is enough and no cast is
    // done. A missing divider id still throws like any other required view.
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line0, "field 'viewLine0'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line5, "field 'viewLine5'");
    target.viewLine6 = Utils.findRequiredView(source, R.id.view_line6, "field 'viewLine6'");
    target.viewLine7 = Utils.findRequiredView(source, R.id.view_line7, "field 'viewLine7'");
    target.viewLine8 = Utils.findRequiredView(source, R.id.view_line8, "field 'viewLine8'");
    target.viewLine9 = Utils.findRequiredView(source, R.id.view_line9, "field 'viewLine9'");
  }

  /**
   * Undoes the constructor in three steps: the target's fields, then the listeners, then the
   * binder's own link to the target. After it returns, the views no longer hold listeners that
   * capture the target.
   */
  @Override
  public void unbind() {
    // Read once into a local so the null check and all of the field clearing use the same
    // reference.
    T target = this.target;
    // A second call finds the field already null and throws. For example, calling unbind twice
    // gives an IllegalStateException reading "Bindings already cleared." on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field the constructor set is nulled, including the containers and dividers that got no
    // listener, so the target keeps no reference into the view tree.
    target.txtThreeUnitName1 = null;
    target.txtThreeUnitThreeMile = null;
    target.txtThreeUnitMaxTwo = null;
    target.llThreeUnitOneYear = null;
    target.txtThreeUnitName2 = null;
    target.txtThreeUnitFourMile = null;
    target.txtThreeUnitMaxThree = null;
    target.llThreeUnitTwoYear = null;
    target.txtThreeUnitName3 = null;
    target.txtThreeUnitFiveMile = null;
    target.txtThreeUnitMaxFour = null;
    target.llThreeUnitThreeYear = null;
    target.llThreeUnit = null;
    target.txtSixUnitName1 = null;
    target.txtSixUnitThreeMile = null;
    target.txtSixUnitMaxTwo = null;
    target.llSixUnitOneYear = null;
    target.txtSixUnitName2 = null;
    target.txtSixUnitFourMile = null;
    target.txtSixUnitMaxThree = null;
    target.llSixUnitTwoYear = null;
    target.txtSixUnitName3 = null;
    target.txtSixUnitFiveMile = null;
    target.txtSixUnitMaxFour = null;
    target.llSixUnitThreeYear = null;
    target.llSixUnit = null;
    target.txtAllUnitName1 = null;
    target.txtAllUnitThreeMile = null;
    target.txtAllUnitMaxTwo = null;
    target.llAllUnitOneYear = null;
    target.txtAllUnitName2 = null;
    target.txtAllUnitFourMile = null;
    target.txtAllUnitMaxThree = null;
    target.llAllUnitTwoYear = null;
    target.txtAllUnitName3 = null;
    target.txtAllUnitFiveMile = null;
    target.txtAllUnitMaxFour = null;
    target.llAllUnitThreeYear = null;
    target.llAllUnit = null;
    target.txtChongqingUnitPackage1 = null;
    target.txtChongqingUnitThreeMile = null;
    target.txtChongqingUnitMaxTwo = null;
    target.llChongqingUnitPackage = null;
    target.txtChongqingUnitPackage2 = null;
    target.txtChongqingUnitFourMile = null;
    target.txtChongqingUnitMaxThree = null;
    target.txtChongqingUnitPackage3 = null;
    target.txtChongqingUnitFiveMile = null;
    target.txtChongqingUnitMaxFour = null;
    target.llChongqingUnit = null;
    // The divider fields are cleared here too, even though they were bound only to keep a
    // reference and have no listener to remove.
    target.viewLine0 = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;
    target.viewLine6 = null;
    target.viewLine7 = null;
    target.viewLine8 = null;
    target.viewLine9 = null;

    // Each anonymous listener captures the target, so leaving it on a view that outlives the
    // target would keep the target reachable. The field is nulled after the listener is removed
    // because the call needs the reference.
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131298046.setOnClickListener(null);
    view2131298046 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    // The six group's listeners are removed in the same order they were attached.
    view2131298029.setOnClickListener(null);
    view2131298029 = null;
    view2131298032.setOnClickListener(null);
    view2131298032 = null;
    view2131298028.setOnClickListener(null);
    view2131298028 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131298030.setOnClickListener(null);
    view2131298030 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
    view2131298027.setOnClickListener(null);
    view2131298027 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131298031.setOnClickListener(null);
    view2131298031 = null;
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    // The all group's listeners are removed next.
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    // The chongqing group's four listeners are removed last. None of its other views had a
    // listener to remove.
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;

    // This is cleared last, so the null guard above fires on any later call. A throw earlier in
    // this method would leave it set and the guard would not fire.
    this.target = null;
  }
}
