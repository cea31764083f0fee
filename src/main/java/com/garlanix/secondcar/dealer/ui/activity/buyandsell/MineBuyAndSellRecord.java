/*
 * Shows the current dealer's buy and sell records as two pages in a ViewPager, kept in step with a
 * two-button RadioGroup in the title. Each page change rechecks the matching radio button with its
 * listener detached, and a radio change moves the pager, so the two controls never trigger each
 * other in a loop. A shared multi-delete flag is toggled from the title, mirrored in the title
 * text and buttons by updateOperationUI, and passed to the visible fragment through
 * OnMultiCheckListner. Publishing a new record goes through an action sheet gated by the user's
 * customer type and auth status. Some activity results pick a page and refresh its fragment.
 */
package com.garlanix.secondcar.dealer.ui.activity.buyandsell;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.fragment.MineBuyCarFragment;
import com.garlanix.secondcar.dealer.ui.fragment.MineSellCarFragment;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.widget.ActionSheet;

import java.util.List;

public class MineBuyAndSellRecord extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {
    RadioButton title_radio1;
    RadioButton title_radio2;
    TextView title_right;
    Button mDelete;
    ImageView mFb;

    ViewPager mviewpager;
    RadioGroup mRadioGroup;

    /**
     * Its length sets the adapter's page count (2). Index 0 is the buy page and index 1 the sell
     * page, the same order getItem and the radio buttons use.
     */
    private String[] tabTitles = {"急求", "急售"};

    /**
     * Id of the last checked radio button, written both by onCheckedChanged and by onPageSelected.
     */
    private int mCheckedId;
    /**
     * True while the list is in multi-select delete mode. It is flipped by the title button and
     * switched off by a page change or by onRemove.
     */
    private boolean mMultiDeleteMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_buy_and_sell;
    }

    /**
     * Opens an action sheet whose index 0 leads to a buy record and index 1 to a sell record. The
     * chosen index is acted on only when the user's auth status allows it.
     */
    public void addBuyAndSell(View view) {
        showSheetDialog("取消", new String[]{"我要急求", "我要急售"}, new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                // With no logged-in user, the status stays 0, so a null user gets the
                // wait-for-auth dialog.
                int statusAuth = 0;
                UserInfo user = DealerApp.getUserInfo();
                if (user != null)
                    statusAuth = user.getAuthStatus();
                // Customer type 1 is stopped here before any auth check, so such users never see
                // the auth dialogs.
                if (user != null && user.getCustomerType() == 1) {
                    ToastUtil.showNoService(MineBuyAndSellRecord.this);
                    return;
                }
                // Only statuses 0 to 3 are handled. Any other value closes the sheet with no
                // action.
                switch (statusAuth) {
                    case 0:
                        //未认证
                        showWaitForAuthDialog(index);
                        break;
                    case 1:
                        //认证中
                        showAuthProcessDialog();
                        break;
                    case 2:
                        //认证成功
                        if (index == 0) {
                            CreateBuyCarInformationActivity.actionStart(MineBuyAndSellRecord.this);
                        } else if (index == 1) {
                            CreateSellCarInformationActivity.actionStart(MineBuyAndSellRecord.this);
                        }
                        break;
                    case 3:
                        //认证失败
                        Intent intentAuth = new Intent(MineBuyAndSellRecord.this, AuthCarDealerActivity.class);
                        intentAuth.putExtra("Key_param", 0);
                        startActivity(intentAuth);
                        break;
                }
            }
        });

    }

    /**
     * 认证中弹窗
     */
    private void showAuthProcessDialog() {
        ShowMsgDialog.showAlert2Btn(this, false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 等待认证弹窗
     */
    private void showWaitForAuthDialog(int index) {

        // The message depends on the sheet index (0 buy, 1 sell). Any other index passes a null
        // message.
        ShowMsgDialog.showAlert2Btn(this, false, "提示",
                index == 0 ? "认证后才能发布急求信息" : index == 1 ? "认证后才能发布急售信息" : null,
                "取消", "去认证",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转认证
                        startActivity(new Intent(MineBuyAndSellRecord.this, AuthCarDealerActivity.class));
                        dialog.dismiss();
                    }
                }
        );
    }

    private void setCheckedID(int checkedId) {
        this.mCheckedId = checkedId;
    }

    /**
     * Labels the radio buttons from tabTitles and removes title_right's drawables, so it shows
     * only the delete text.
     */
    public void initView() {
        title_radio1.setText(tabTitles[0]);
        title_radio2.setText(tabTitles[1]);
        title_right.setText("删除");
        title_right.setCompoundDrawables(null, null, null, null);
    }

    /**
     * The title and delete buttons route here by id. Any other id is ignored.
     */
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
                // The fragment manager's list is indexed by pager position, and each entry is cast
                // to OnMultiCheckListner. Both fragments must implement it and sit in page order.
                // An empty list skips the notice but still changes the UI.
                if (getFragments() != null && getFragments().size() > 0) {
                    OnMultiCheckListner currentFragment = (OnMultiCheckListner) getFragments().get(mviewpager.getCurrentItem());
                    if (mMultiDeleteMode) {
                        currentFragment.onStartMultiDeleteMode();
                    } else {
                        currentFragment.onCancelMultiDeleteMode();
                    }
                }
                break;
            // Delete acts only in multi-delete mode; it asks the visible fragment to finish the
            // delete and leaves the mode flag unchanged.
            case R.id.delete:
                List fragments = getFragments();
                if (fragments != null && fragments.size() > 0) {
                    OnMultiCheckListner fragment = (OnMultiCheckListner) fragments.get(mviewpager.getCurrentItem());
                    if (mMultiDeleteMode) {
                        fragment.onFinishMultiDeleteMode();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateOperationUI() {
        if (mMultiDeleteMode) {
            title_right.setText(R.string.api_cancel);
        } else {
            title_right.setText(R.string.del_text);
        }
        // The delete button is disabled on every mode change, so each new selection must enable it
        // again through updateDeleteBtnEnable.
        updateDeleteBtnEnable(false);
        mDelete.setVisibility(mMultiDeleteMode ? View.VISIBLE : View.GONE);
        mFb.setVisibility(mMultiDeleteMode ? View.GONE : View.VISIBLE);
    }

    public void updateDeleteBtnEnable(boolean enabled) {
        mDelete.setEnabled(enabled);
    }

    /**
     * Returns the customer id as text, for example 42 gives "42", or null when no user info is
     * stored.
     */
    private String getCustomerID() {
        DealerApp appContext = DealerApp.getAppContext();
        UserInfo userInfo = appContext.getAccountHelper().getUserInfo(this);
        if (userInfo != null) {
            return userInfo.getCustomerId() + "";
        }
        return null;
    }

    private void initFragment(List<Fragment> fragments) {
        MineBuyCarFragment mineBuyFragment = MineBuyCarFragment.getInstance(getCustomerID(), 2);
        MineSellCarFragment mineSellFragment = MineSellCarFragment.getInstance(0, getCustomerID(), 2);
        fragments.add(mineBuyFragment);
        fragments.add(mineSellFragment);
    }

    /**
     * Lists the fragments currently added to the support manager, which can be fewer than two
     * before the pager has created its pages. Callers check the size before indexing.
     */
    protected List<Fragment> getFragments() {

        return this.getSupportFragmentManager().getFragments();
    }

    private void initViewPage() {

        // Builds a new fragment per position. Position 0 gives the buy list, and any other
        // position gives the sell list, both for the current customer id.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                if (position == 0) {
                    return MineBuyCarFragment.getInstance(getCustomerID(), 2);
                } else {
                    return MineSellCarFragment.getInstance(0, getCustomerID(), 2);
                }
            }

            @Override
            public int getCount() {

                return tabTitles.length;
            }
        };

        mviewpager.setAdapter(mAdapter);
        mviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Runs for both user swipes and setCurrentItem calls that come from onCheckedChanged.
            @Override
            public void onPageSelected(int index) {
                switch (index) {
                    case 0:
                        setCheckedID(title_radio1.getId());
                        // The listener is detached while checking, so onCheckedChanged does not
                        // call setCurrentItem again for a page that is already selected.
                        mRadioGroup.setOnCheckedChangeListener(null);
                        mRadioGroup.check(mCheckedId);
                        mRadioGroup.setOnCheckedChangeListener(MineBuyAndSellRecord.this);
                        // Switching pages leaves multi-delete mode. The page left behind is reset
                        // 300 ms later through cancleMultiCheckMode.
                        if (mMultiDeleteMode) {
                            mMultiDeleteMode = !mMultiDeleteMode;
                            updateOperationUI();
                            //让列表回到正常状态
                            mviewpager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cancleMultiCheckMode();
                                }
                            }, 300);
                        }

                        // Requires the fragment at list index 0 to be the buy fragment, as the
                        // cast assumes.
                        MineBuyCarFragment mineBuyFragment = (MineBuyCarFragment) getFragments().get(index);
                        mineBuyFragment.updateOperationVisibility();
                        break;
                    case 1:
                        setCheckedID(title_radio2.getId());
                        mRadioGroup.setOnCheckedChangeListener(null);
                        mRadioGroup.check(mCheckedId);
                        mRadioGroup.setOnCheckedChangeListener(MineBuyAndSellRecord.this);
                        if (mMultiDeleteMode) {
                            mMultiDeleteMode = !mMultiDeleteMode;
                            updateOperationUI();
                            //让列表回到正常状态
                            mviewpager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cancleMultiCheckMode();
                                }
                            }, 300);
                        }

                        // Likewise, list index 1 must be the sell fragment.
                        MineSellCarFragment mineSellFragment = (MineSellCarFragment) getFragments().get(index);
                        mineSellFragment.updateOperationVisibility();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Attached last, after the pager listener, so radio changes drive the pager from here on.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Resets the page that is not shown: on page 0 it cancels the sell fragment, and on page 1 the
     * buy fragment. It does nothing unless exactly two fragments are attached.
     */
    private void cancleMultiCheckMode() {
        if (getFragments() == null || getFragments().size() != 2) {
            return;
        }
        int currentItem = mviewpager.getCurrentItem();
        if (currentItem == 0) {
            MineSellCarFragment listner = (MineSellCarFragment) getFragments().get(1);
            listner.onCancelMultiDeleteMode();
        } else if (currentItem == 1) {
            MineBuyCarFragment listner = (MineBuyCarFragment) getFragments().get(0);
            listner.onCancelMultiDeleteMode();
        }
    }

    /**
     * Order matters: labels are set before the pager is wired, and title_right starts hidden until
     * setOperationVisibility shows it.
     */
    @Override
    public void initAfterOnCreate() {
        initView();
        initViewPage();
        setOperationVisibility(View.GONE);
    }

    /**
     * Moving the pager fires onPageSelected, which rechecks the same id with this listener
     * detached, so the round trip ends there. Unknown ids only update mCheckedId.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setCheckedID(checkedId);
        switch (checkedId) {
            case R.id.title_radio1:
                mviewpager.setCurrentItem(0);
                break;
            case R.id.title_radio2:
                mviewpager.setCurrentItem(1);
                break;

        }
    }

    /**
     * 删除
     */
    public void onRemove(List object) {
        // Leaves multi-delete mode and resets the title and buttons, but only when at least one
        // fragment is attached and the mode is on. The list contents are not read here.
        List fragments = getFragments();
        if (fragments != null && fragments.size() > 0) {
            if (mMultiDeleteMode) {
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
            }
        }

    }

    /**
     * Shows or hides only the title delete button; mDelete and mFb are driven by
     * updateOperationUI.
     */
    public void setOperationVisibility(int status) {
        title_right.setVisibility(status);
    }

    /**
     * Finds the fragment by identity in the manager's list and compares its index with the pager
     * position. For example, with [buy, sell] on page 1, the sell fragment gives true.
     */
    public boolean isCurrentFragment(Fragment thisFragment) {
        List fragments = getFragments();
        if (fragments == null) {
            return false;
        }
        List<Fragment> mFragments = getFragments();
        if (mFragments == null || mFragments.size() <= 0) {
            return false;
        } else {
            // If the fragment is not found, findIndex stays -1, which never equals a pager
            // position, so the result is false.
            int findIndex = -1;
            int index = -1;
            for (Fragment item : mFragments) {
                index++;
                if (item == thisFragment) {
                    findIndex = index;
                    break;
                }
            }
            if (findIndex == mviewpager.getCurrentItem()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 17 selects page 0 and refreshes the buy fragment, and 16 selects page 1 and
        // refreshes the sell fragment. The refresh happens only if that index holds the expected
        // type. Other codes do nothing.
        if (resultCode == 17) {
            mviewpager.setCurrentItem(0);
            //刷新数据
            if (getFragments().size() > 0 && getFragments().get(0) != null &&
                    getFragments().get(0) instanceof MineBuyCarFragment) {
                MineBuyCarFragment buyFragment = (MineBuyCarFragment) getFragments().get(0);
                buyFragment.onFirstRefresh();
            }
        } else if (resultCode == 16) {
            mviewpager.setCurrentItem(1);
            //刷新数据
            if (getFragments().size() > 1 && getFragments().get(1) != null &&
                    getFragments().get(1) instanceof MineSellCarFragment) {
                MineSellCarFragment sellFragment = (MineSellCarFragment) getFragments().get(1);
                sellFragment.onFirstRefresh();
            }
        }

    }
}
