/*
 * Lists car-source records from a local cache instead of the server, and deletes entries from that
 * cache, reporting results to an IMyCollectionView. Each operation is an AsyncTask that calls
 * showLoading on the main thread, reads or deletes the cache in the background, then calls
 * dismissLoading and a success or failure callback. The query wraps the cached list in a
 * BaseListBean so the view gets the same shape it gets from server list responses. Deletion first
 * turns the removed beans into an array of car-source IDs with deleteOrderNosArray.
 * isLoginLocation reports whether AccountHelper sees a local login.
 */
package com.garlanix.secondcar.dealer.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.utils.CacheCarSourceUtils;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;

public class PlatformCarSourceRecordWithOutLoginHelper {

    public boolean isLoginLocation(Context context, AccountHelper helper) {
        if (helper == null)
            return false;
        return helper.isLoginFromLocal(context);
    }

    /**
     * 本地缓存集合数据，转换为服务端的格式
     */
    public void queryCarSourceRecords(
            final Context context,
            final Number tag,
            final IMyCollectionView<PlatformCarResouceBean.ListBean, Number, BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean>> iview) {

        // execute() must be called on the main thread, because onPreExecute and onPostExecute run
        // there and touch the view.
        new AsyncTask<Void, Void, BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean>>() {
            @Override
            protected void onPreExecute() {
                if (iview == null)
                    return;
                iview.showLoading();
            }

            @Override
            protected BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean> doInBackground(Void... params) {
                List<PlatformCarResouceBean.ListBean> list = CacheCarSourceUtils.getCacheList(context);
                // A null cache list becomes a null result, which onPostExecute reports through
                // onFailure with the no-data message.
                if (list == null)
                    return null;
                BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean> baseListBean = new BaseListResponse.BaseListBean<>();
                // Only the list field is filled in; the bean's other fields keep their defaults.
                baseListBean.list = list;
                return baseListBean;
            }

            @Override
            protected void onPostExecute(BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean> result) {
                if (iview == null)
                    return;
                // Exceptions thrown by the view callbacks are caught here and go no further.
                try {
                    iview.dismissLoading();
                    // The caller's tag is handed back unchanged, so the view can match this answer
                    // to its request.
                    if (result != null)
                        iview.onSuccess(tag, result);
                    else
                        iview.onFailure(tag, "暂无数据");
                } catch (Exception e) {
                }
            }
        }.execute();

    }

    public void deleteCarSourceRecords(
            final Context context,
            final List<PlatformCarResouceBean.ListBean> removes,
            final IMyCollectionView<PlatformCarResouceBean.ListBean, Number, BaseListResponse.BaseListBean<PlatformCarResouceBean.ListBean>> iview) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                if (iview == null)
                    return;
                iview.showLoading();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // A null list gives onFailure(0, ""). An empty list still reaches delCacheItem,
                // with a null ID array, and reports deleteSuccess.
                if (removes == null)
                    return false;
                // The ID array keeps the order of removes.
                CacheCarSourceUtils.delCacheItem(context, deleteOrderNosArray(removes));
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (iview == null)
                    return;
                try {
                    iview.dismissLoading();
                    if (result)
                        iview.deleteSuccess(removes);
                    else
                        iview.onFailure(0, "");
                } catch (Exception e) {
                }
            }
        }.execute();
    }

    /**
     * 将删除的数据的对应id放入数组中
     */
    protected String[] deleteOrderNosArray(List<PlatformCarResouceBean.ListBean> removes) {
        // Null or empty input yields null, not an empty array.
        if (removes == null || removes.size() == 0)
            return null;
        final int removeArraySize = removes.size();
        String[] cacheId = new String[removeArraySize];
        for (int i = 0; i < removeArraySize; i++) {
            // For example, beans with IDs "a" and "b" give {"a", "b"}.
            cacheId[i] = removes.get(i).getCarSourceID();
        }
        return cacheId;
    }
}
