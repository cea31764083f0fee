/*
 * Shows saved entries in three swipeable pages whose order must match the radio buttons in tabIds.
 * The pager and radio group keep each other in step. Multi-delete mode is toggled from the title
 * bar and applied to the page currently shown. Page fragments report their item and checked counts
 * back through OnDeleteListener, which drives the visibility and enabled state of the title action
 * and the delete button. The mode is reset whenever the page changes or a delete finishes.
 */
package com.garlanix.secondcar.dealer.ui.activity.my;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.FragmentViewPagerAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.my.BaseCollectionFragment;
import com.garlanix.secondcar.dealer.ui.fragment.my.CollectionUrgentBuyFragment;
import com.garlanix.secondcar.dealer.ui.fragment.my.CollectionUrgentSaleFragment;
import com.garlanix.secondcar.dealer.ui.fragment.my.CollectionUrgentSourceFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, BaseCollectionFragment.OnDeleteListener, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rgFilter)
    RadioGroup rgFilter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @OnClick({R.id.tvRight, R.id.btnDelete, R.id.title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tvRight:
                toggleCheckMode();
                break;
            case R.id.btnDelete:
                // The delete button asks the current page to finish its multi-delete action; the
                // page itself holds the checked items.
                BaseCollectionFragment fragment = getFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.finishMultiDeleteMode();
                }
                break;
        }
    }
    @BindView(R.id.btnDelete)
    Button btnDelete;
    private boolean multipleCheckMode;

    /**
     * The list index is the pager position, and it must line up with the entries in titles and
     * tabIds.
     */
    private List<BaseCollectionFragment> myCollectionFragments;
    FragmentViewPagerAdapter<BaseCollectionFragment> adapter;
    private List<String> titles;
    private int[] tabIds = new int[]{
            R.id.rbBuy,
            R.id.rbSale,
            R.id.rbSource};

    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows creation, so only later resumes, such as returning from another
        // screen, refresh the visible page.
        if(!isFirstResume)
        {
            BaseCollectionFragment fragment = getFragment(viewPager.getCurrentItem());
            if (fragment != null)
                fragment.onRefresh();
        }
        isFirstResume = false;
    }

    @Override
    public void initAfterOnCreate() {
        myCollectionFragments = new ArrayList<>(4);
        titles = new ArrayList<>(4);
        titles.add("急求");
        myCollectionFragments.add(CollectionUrgentBuyFragment.getInstance());
        titles.add("急售");
        myCollectionFragments.add(CollectionUrgentSaleFragment.getInstance());
        titles.add("车源");
        myCollectionFragments.add(CollectionUrgentSourceFragment.getInstance());
        adapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), myCollectionFragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // recreate a fragment.
        viewPager.setOffscreenPageLimit(myCollectionFragments.size());
        viewPager.addOnPageChangeListener(this);
        rgFilter.setOnCheckedChangeListener(this);
        btnDelete.setEnabled(false);
    }

    /**
     * Looks up pages by their index in the FragmentManager's list, which relies on that list's
     * order matching the pager order; it returns null when the list is missing or too short.
     */
    private BaseCollectionFragment getFragment(int position){
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments != null && fragments.size() > position)
        {
            return (BaseCollectionFragment) fragments.get(position);
        }
        return null;
    }

    private void toggleCheckMode(){
        multipleCheckMode = !multipleCheckMode;
        setMultiDeleteMode(multipleCheckMode);
    }

    private void setMultiDeleteMode(boolean multiMode){
        this.multipleCheckMode = multiMode;
        BaseCollectionFragment fragment = getFragment(viewPager.getCurrentItem());
        // The fragment is used without a null check, so the page at the current position must
        // already be attached.
        fragment.setMultiDeleteMode(multipleCheckMode);
        // The title action is hidden when the page has no items, since there is nothing to delete.
        tvRight.setVisibility(fragment.getDataSize() > 0 ? View.VISIBLE : View.GONE);
        tvRight.setText(multipleCheckMode ? "取消" : "删除");
        btnDelete.setVisibility(multipleCheckMode ? View.VISIBLE:View.GONE);
        // The delete button starts disabled in either mode and is enabled only once
        // updateDeleteStatus reports a checked item.
        btnDelete.setEnabled(false);
    }
    @Override
    public void onBackPressed() {
        // Back first leaves multi-delete mode; only a second press closes the screen.
        if (multipleCheckMode) {
            toggleCheckMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void deleteFinish() {
        setMultiDeleteMode(false);
    }

    @Override
    public void updateDeleteStatus(int totalCount,int checkCount) {
        tvRight.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
        // The button shows only in multi-delete mode with items present. For example, 5 items with
        // 0 checked shows it disabled, and 5 with 2 checked enables it.
        btnDelete.setVisibility(multipleCheckMode && (totalCount>0) ? View.VISIBLE : View.GONE);
        btnDelete.setEnabled(checkCount>0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // The listener is detached while checking the tab, so onCheckedChanged does not call
        // setCurrentItem again for a page already selected.
        rgFilter.setOnCheckedChangeListener(null);
        rgFilter.check(tabIds[position]);
        rgFilter.setOnCheckedChangeListener(this);
        // Leaving a page cancels its multi-delete mode and re-evaluates the title action for the
        // newly shown page.
        setMultiDeleteMode(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int length = tabIds.length;
        // Maps the checked radio id to its pager index; an id not in tabIds leaves the page
        // unchanged.
        for (int i = 0; i < length; i++) {
            if (tabIds[i] == checkedId) {
                viewPager.setCurrentItem(i, true);
                break;
            }
        }
    }
    public boolean isMultiDeleteMode()
    {
        return multipleCheckMode;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }
}
