/*
 * Hosts a record list fragment and drives its multi-select delete mode from the title bar. On
 * creation it sets the title and adds the fragment to fragment_container. Tapping the right title
 * text toggles multipleCheckMode, which swaps the label, shows or hides the delete button and
 * passes the mode to the fragment. The fragment reports back through OnDeleteListener:
 * updateDeleteStatus enables the button only while something is selected, and deleteFinish resets
 * the flag and controls. Back leaves check mode before closing the screen, and a result for
 * request code 101 reloads the list.
 */
package com.garlanix.secondcar.dealer.ui.activity.carReource;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.BaseListFragment;
import com.garlanix.secondcar.dealer.ui.fragment.carReaource.PlatformCarResouceRecordFragment;

/**
 * 我的车源记录
 */
public class PlatformCarResouceRecordActivity extends BaseActivity implements View.OnClickListener, BaseListFragment.OnDeleteListener {

    /**
     * The edit state. It starts false, is flipped by toggleCheckMode and is cleared by
     * deleteFinish.
     */
    private boolean multipleCheckMode ;
    private PlatformCarResouceRecordFragment mFragment;

    Button btnDelete;               //删除按钮
    TextView tvRight;               //删除文字
    AppCompatTextView titleMiddle;

   @Override
   public void initAfterOnCreate() {
       titleMiddle.setText("浏览记录");
       //初始化Fragment
       mFragment = PlatformCarResouceRecordFragment.getInstance();
       FragmentManager fragmentManager = getSupportFragmentManager();
       FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
       // onClick and toggleCheckMode use mFragment without a null check, so the fragment must be
       // created here before any title tap is handled.
       fragmentTransaction.add(R.id.fragment_container, mFragment);
       fragmentTransaction.commit();
   }

@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDelete:            //点击删除按钮执行的操作
                // The fragment leaves multi-delete mode first and is then reloaded, so the list is
                // rebuilt after the mode change.
                mFragment.finishMultiDeleteMode();
                //刷新fragment列表
                mFragment.onRefresh();
                break;
            case R.id.title_right:          //点击右侧“删除”文字,切换编辑模式
                // Disabled on every toggle, so the button stays inactive until updateDeleteStatus
                // reports at least one selected item.
                btnDelete.setEnabled(false);
                toggleCheckMode();
                break;
            case R.id.title_left:           //点击返回事件
                finish();
                break;
        }
    }
    /**
     * 多选/退出多选模式
     */
    private void toggleCheckMode() {
        // Example: from false, one tap sets true, shows "取消" and makes the button visible, and a
        // second tap reverses all three.
        multipleCheckMode = !multipleCheckMode;
        tvRight.setText(multipleCheckMode ? "取消" : "删除");
        btnDelete.setVisibility(multipleCheckMode ? View.VISIBLE : View.GONE);
        mFragment.setMultiDeleteMode(multipleCheckMode);
    }

    @Override
    public void onBackPressed() {
        // In check mode the back key only exits selection and keeps the activity open.
        if (multipleCheckMode) {
            toggleCheckMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_carrecord;
    }

    @Override
    public void deleteFinish() {
        // The flag is set false before the ternaries, so the label always becomes "删除" and the
        // button GONE. The fragment's mode is not changed here.
        multipleCheckMode = false;
        tvRight.setText(multipleCheckMode ? "取消" : "删除");
        btnDelete.setVisibility(multipleCheckMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateDeleteStatus(int totalSize, int deleteSize) {
         // totalSize is ignored. For example, deleteSize 0 disables the button and deleteSize 3
         // enables it.
         if (deleteSize > 0) {
            btnDelete.setEnabled(true);
        } else {
            btnDelete.setEnabled(false);
        }
    }

    public boolean isMultiDeleteMode(){
        return multipleCheckMode;
    }

    /**
     * Shows or hides the right title text. While it is hidden, check mode cannot be entered by
     * tapping it.
     */
    public void isShowDelete(boolean isShowDelete){
        if (isShowDelete){
            tvRight.setVisibility(View.VISIBLE);
        }else{
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 triggers a reload, whatever the resultCode. The null check covers
        // a result that arrives before mFragment is set.
        if(requestCode == 101) {//返回时刷新页面
                if (mFragment != null) {
                   mFragment.onRefresh();
                }
            }
    }
}
