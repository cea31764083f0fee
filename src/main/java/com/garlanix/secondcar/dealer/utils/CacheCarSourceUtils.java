/*
 * Keeps a most-recent-first list of car source entries in ACache under one key. The list is stored
 * as a JSON array and converted to and from beans with Gson. Every operation reads the whole list,
 * changes it in memory and writes the whole list back. Adding removes a matching older copy, puts
 * the new entry first and trims to 100 entries. Deleting drops every entry with a given car source
 * ID.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheCarSourceUtils {

    /**
     * 本地KEY 车源
     */
    private static final String CACHE_CARSOURCE_LIST = "cacheCarSourceList";

    /**
     * 获取缓存的本地数据
     */
    public static List<PlatformCarResouceBean.ListBean> getCacheList(Context context) {
        // The empty list is returned when nothing is cached or the array is empty, so callers get
        // a list rather than null.
        List<PlatformCarResouceBean.ListBean> carSourceBeans = new ArrayList<>();
        // 将 JSONArray 转换为 List
        ACache aCache = ACache.get(context);
        JSONArray jsonArray = aCache.getAsJSONArray(CACHE_CARSOURCE_LIST);

        if (jsonArray != null && jsonArray.length() != 0) {
            carSourceBeans = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<PlatformCarResouceBean.ListBean>>() {
            }.getType());
            System.out.println("获取列表:  " + carSourceBeans.toString());
        }
        return carSourceBeans;
    }

    /**
     * 删除单条本地缓存
     */
    private static void delCacheOneItem(Context context, String carSourceID) {
        // Two separate copies are read: carSourceBeans is scanned by original index while
        // carSourceBeanList is edited, so removals do not disturb the loop.
        List<PlatformCarResouceBean.ListBean> carSourceBeans = getCacheList(context);
        ACache aCache = ACache.get(context);
        List<PlatformCarResouceBean.ListBean> carSourceBeanList = getCacheList(context);

        int removed = 0;
        // Example: matches at original indexes 1 and 3 remove index 1 first, then index 3 - 1 = 2
        // in the shortened list.
        for (int i = 0; i < carSourceBeans.size(); i++) {
            if (carSourceID.equals(carSourceBeans.get(i).getCarSourceID())) {
                // 已删除的条目会使后面的下标前移
                carSourceBeanList.remove(i - removed);
                removed++;
            }
        }

        //更新缓存
        aCache.put(CACHE_CARSOURCE_LIST, getJSONArrayByList(carSourceBeanList));
    }

    /**
     * 删除本地缓存
     */
    public static void delCacheItem(Context context, String[] carSourceID) {
        // Each ID triggers its own full read and write of the cache.
        for (int i = 0; i < carSourceID.length; i++) {
            delCacheOneItem(context, carSourceID[i]);
        }
    }

    /**
     * 判断车源是否已在缓存中
     *
     * @param context
     * @param carSourceID
     * @return
     */
    public static boolean isCacheSelect(Context context, String carSourceID) {
        List<PlatformCarResouceBean.ListBean> carSourceBeans = getCacheList(context);
        for (int i = 0; i < carSourceBeans.size(); i++) {
            // Only the ID is compared here. addCacheListBean also requires mileage, date, city and
            // price to match.
            if (carSourceID.equals(carSourceBeans.get(i).getCarSourceID())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 添加重复列表判断
     *
     * @param context
     * @param carSourceBean
     */
    public static void addCacheListBean(Context context, PlatformCarResouceBean.ListBean carSourceBean) {
        // 将 JSONArray 转换为 List
        List<PlatformCarResouceBean.ListBean> carSourceBeans = getCacheList(context);
        List<PlatformCarResouceBean.ListBean> carSourceBeanList = new ArrayList<>();

        //判断是否重复 删除
        int temp = -1;
        for (int i = 0; i < carSourceBeans.size(); i++) {
            // An entry counts as a duplicate only when ID, mileage, licensed date, city and price
            // are all equal. temp keeps the last such index, so at most one older copy is removed.
            if (carSourceBean.getCarSourceID().equals(carSourceBeans.get(i).getCarSourceID())
                    && carSourceBean.getMileage().equals(carSourceBeans.get(i).getMileage())&&
                    carSourceBean.getLicensedDate().equals(carSourceBeans.get(i).getLicensedDate())
                    &&carSourceBean.getCityName().equals(carSourceBeans.get(i).getCityName())
                    &&carSourceBean.getSellPrice().equals(carSourceBeans.get(i).getSellPrice())) {
                temp = i;
            }
        }
        if (temp != -1) {
            carSourceBeans.remove(temp);
        }

        //添加到第一条
        carSourceBeanList.add(carSourceBean);
        carSourceBeanList.addAll(carSourceBeans);
        //删除最后一条
        if (carSourceBeanList.size() > 100) {
            // One entry is trimmed, which keeps the cap when the stored list held at most 100.
            carSourceBeanList.remove(carSourceBeanList.size() - 1);
        }

        ACache aCache = ACache.get(context);
        aCache.put(CACHE_CARSOURCE_LIST, getJSONArrayByList(carSourceBeanList));
    }


    /**
     * List转JSONArray
     */
    private static JSONArray getJSONArrayByList(List<?> list) {
        JSONArray jsonArray = null;
        Gson gson = new Gson();

        String listJson = gson.toJson(list);
        try {
            // A null or empty list is written as an empty array. A JSONException leaves the result
            // null.
            if (list == null || list.isEmpty()) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(listJson);
            }
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("获取JSONArray:  " + jsonArray);
        return jsonArray;
    }
}
