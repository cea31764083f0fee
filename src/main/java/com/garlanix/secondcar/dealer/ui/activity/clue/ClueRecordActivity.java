/*
 * Shows two lists built from the same record fragment in a ViewPager, with a title-bar radio group
 * kept in step with the pager and a title-bar button that toggles a multi-delete mode.
 * initAfterOnCreate runs initView and then initViewPage. Checking a radio button moves the pager.
 * A page change checks the matching radio button, tells the shown fragment which page it is, and
 * cancels delete mode in the other fragment. mCheckedPosition and mMultiDeleteMode are shared by
 * the click handlers. Fragments are fetched by index 0 or 1 from the fragment manager's list.
 */
package com.garlanix.secondcar.dealer.ui.activity.clue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.ui.fragment.clueCar.MySellCarClueRecordFragment;

import java.util.List;

/***
 *  Deprecated
 *
 */
@Deprecated
public class ClueRecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.title_radio1)
    RadioButton title_radio1;
    @BindView(R.id.title_radio2)
    RadioButton title_radio2;
    @BindView(R.id.view_pager)
    ViewPager mviewpager;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.deleteClue)
    Button mDelete;
    
    /**
     * Index of the selected page, set only in onPageSelected and starting at 0; it picks which
     * fragment receives the delete-mode and delete calls.
     */
    private int mCheckedPosition;
    /**
     * Id of the radio button matching the selected page, set by both the radio listener and the
     * page listener.
     */
    private int mCheckedId;

    /**
     * The array length is the adapter's page count, so there are exactly two pages.
     */
    private String[] tabTitles = new String[]{"收车线索", "买车线索"};
    /**
     * When true, the title-right button reads as cancel and the bottom delete button is shown.
     */
    private boolean mMultiDeleteMode = false;

    @OnClick(R.id.title_left)
    public void OnFinish() {
        finish();
    }

    private void setCheckedID(int checkedId) {
        mCheckedId = checkedId;
    }

    /**
     * The title-right button starts hidden and only appears once isShowDelete(true) is called.
     */
    public void initView() {
        title_radio1.setText(tabTitles[0]);
        title_radio2.setText(tabTitles[1]);

        title_right.setText("删除");
        title_right.setVisibility(View.GONE);
        title_right.setCompoundDrawables(null, null, null, null);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mode is flipped first so that updateOperationUI and the fragment call both
                // see the new value.
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
                // If the fragment manager holds no fragments yet, only the title and delete button
                // change.
                if (getFragments() != null && getFragments().size() > 0) {
                    // This relies on list index matching page index and on each page fragment
                    // implementing OnMultiCheckListner.
                    OnMultiCheckListner l = (OnMultiCheckListner) (getFragments().get(mCheckedPosition));

                    if (mMultiDeleteMode) {
                        l.onStartMultiDeleteMode();
                        // On entering the mode, the delete button stays disabled until
                        // isDeleteEnable(true) is called.
                        isDeleteEnable(false);
                    } else {
                        l.onCancelMultiDeleteMode();
                    }

                }

            }
        });
    }

    /**
     * For example, when mMultiDeleteMode is true, the button shows the cancel text and the delete
     * button becomes visible; when false, it shows the delete text and the delete button is
     * hidden.
     */
    private void updateOperationUI() {
        if (mMultiDeleteMode) {
            title_right.setText(R.string.api_cancel);
        } else {
            title_right.setText(R.string.del_text);
        }

        mDelete.setVisibility(mMultiDeleteMode ? View.VISIBLE : View.GONE);
    }

    /**
     * This sets the mode to the argument as given (false leaves delete mode) and refreshes the
     * bar, without notifying any fragment.
     */
    public void cancleDeleteState(boolean isCancleDelete) {
        mMultiDeleteMode = isCancleDelete;
        updateOperationUI();
    }

    public void isDeleteEnable(boolean isEnable) {
        mDelete.setEnabled(isEnable);
    }

    public void isShowDelete(boolean isShow) {
        if (isShow) {
            title_right.setVisibility(View.VISIBLE);
        } else {
            title_right.setVisibility(View.GONE);
        }

    }

    /**
     * Callers treat entries 0 and 1 of this list as the first and second pages.
     */
    public List<Fragment> getFragments() {
        return getSupportFragmentManager().getFragments();
    }

    private void initViewPage() {
        // Both pages use MySellCarClueRecordFragment: page 0 is created with "2" and page 1 with
        // "1".
        final FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return MySellCarClueRecordFragment.getInstance("2");
                } else {
                    return MySellCarClueRecordFragment.getInstance("1");
                }
            }

        };
        mviewpager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so the page listener can
        // read indexes 0 and 1 from getFragments.
        mviewpager.setOffscreenPageLimit(1);
        mviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        mCheckedPosition = 0;
                        setCheckedID(title_radio1.getId());
                        // The listener is detached while checking so that onCheckedChanged does
                        // not call setCurrentItem again; it is reattached right after.
                        mRadioGroup.setOnCheckedChangeListener(null);
                        mRadioGroup.check(mCheckedId);
                        mRadioGroup.setOnCheckedChangeListener(ClueRecordActivity.this);
                        MySellCarClueRecordFragment onChekedListener0 = (MySellCarClueRecordFragment) getFragments().get(0);
                        // The shown fragment gets its page index, and the other one is told to
                        // leave delete mode, while this activity's mMultiDeleteMode is left as it
                        // was.
                        onChekedListener0.onChecked(0);
                        MySellCarClueRecordFragment l0 = (MySellCarClueRecordFragment) (getFragments().get(1));
                        l0.onCancelMultiDeleteMode();
                        break;
                    case 1:
                        mCheckedPosition = 1;
                        setCheckedID(title_radio2.getId());
                        mRadioGroup.setOnCheckedChangeListener(null);
                        mRadioGroup.check(mCheckedId);
                        mRadioGroup.setOnCheckedChangeListener(ClueRecordActivity.this);
                        MySellCarClueRecordFragment onChekedListener1 = (MySellCarClueRecordFragment) getFragments().get(1);
                        onChekedListener1.onChecked(1);
                        MySellCarClueRecordFragment l1 = (MySellCarClueRecordFragment) (getFragments().get(0));
                        l1.onCancelMultiDeleteMode();

                        break;
                }
                
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The radio listener is attached last, after the pager has its adapter.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clue_record;
    }

    @Override
    public void initAfterOnCreate() {

        // initView runs before initViewPage.
        initView();
        initViewPage();
    }

     

    @OnClick({R.id.deleteClue})
    public void onClick(View view) {
        

        // The clear call goes to the fragment of the current page, 0 or 1, taken from
        // mCheckedPosition.
        if (view.getId() == R.id.deleteClue) {
            if (mCheckedPosition == 0) {
                OnMultiCheckListner dCheckListner0 = (OnMultiCheckListner) (getFragments().get(0));
                dCheckListner0.onClearMultiStates();
            } else {
                OnMultiCheckListner dCheckListner1 = (OnMultiCheckListner) (getFragments().get(1));
                dCheckListner1.onClearMultiStates();
            }

        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        
        // When the page actually changes, setCurrentItem fires onPageSelected, which re-checks
        // this same button with the listener detached, so the two listeners do not loop.
        setCheckedID(checkedId);
        switch (checkedId) {
            case R.id.title_radio1:
                mviewpager.setCurrentItem(0);
                break;
            case R.id.title_radio2:
                mviewpager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    /**
     * Single callback that receives the selected page index; the activity calls onChecked directly
     * on the cast fragment.
     */
    public interface OnChekedListener {
        void onChecked(int position);
    }

}
