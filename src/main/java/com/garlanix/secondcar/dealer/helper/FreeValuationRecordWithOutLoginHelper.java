/*
 * Reads and deletes locally cached valuation records on background threads, for use without a
 * login. Each method builds a new AsyncTask that shows the view's loading state before the work
 * and runs the CacheValuationUtils call in doInBackground. The result then goes to the view on the
 * main thread. As AsyncTask requires, both methods must be called from the main thread, and a null
 * view simply skips the callbacks.
 */
package com.garlanix.secondcar.dealer.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.utils.CacheValuationUtils;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;

public class FreeValuationRecordWithOutLoginHelper{
    public boolean isLoginLocation(Context context, AccountHelper accountHelper) {
        // A null helper counts as not logged in.
        if (accountHelper == null)
            return false;
        return accountHelper.isLoginFromLocal(context);
    }

    //获取本地数据
    public void queryFreeRecords(final Context context, final Number tag, final ICommonView<Number, BaseListResponse.BaseListBean<FreeValuationRecordBean>> iview) {
        AsyncTask<Void, Void,     BaseListResponse.BaseListBean<FreeValuationRecordBean>> task = new AsyncTask<Void, Void, BaseListResponse.BaseListBean<FreeValuationRecordBean>>() {
            @Override
            protected void onPreExecute() {
                if (null == iview)
                    return;
                iview.showLoading();
            }
            @Override
            protected     BaseListResponse.BaseListBean<FreeValuationRecordBean> doInBackground(Void... params) {
                List<FreeValuationRecordBean> cacheBeenList = CacheValuationUtils.getCacheList(context);
                // A null cache list becomes a null result, which onPostExecute reports as a
                // failure; an empty list is still reported as a success.
                if (cacheBeenList == null)
                    return null;
                BaseListResponse.BaseListBean baseListBean = new BaseListResponse.BaseListBean();
                baseListBean.list = cacheBeenList;
                return baseListBean;
            }
            @Override
            protected void onPostExecute(     BaseListResponse.BaseListBean<FreeValuationRecordBean> record) {
                if (null == iview)
                    return;

                // Any exception thrown by the view callbacks is caught and dropped, so it does not
                // escape onPostExecute.
                try {
                    iview.dismissLoading();
                    if (record != null) {
                        iview.onSuccess(tag, record);
                    } else {
                        iview.onFailure(tag, "暂无数据");
                    }

                } catch (Exception e) {
                }
            }
        };
        task.execute();
    }

    //删除本地数据
    public void deleteFreeRecords(final Context context, final String[] ids, final ACommonView<Number, Boolean> iview) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                if (null == iview)
                    return;
                iview.showLoading();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // With null ids nothing is deleted and the result is false, which becomes
                // onFailure with an empty message.
                if (ids != null) {
                    CacheValuationUtils.delCacheItem(context, ids);
                    return true;
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean flag) {
                if (null == iview)
                    return;
                try {
                    iview.dismissLoading();
                    if (flag) {
                        // Both outcomes use tag 0, since this method takes no tag.
                        iview.onSuccess(0, flag);
                    } else {
                        iview.onFailure(0, "");
                    }
                } catch (Exception e) {

                }
            }
        };
        task.execute();
    }
}
