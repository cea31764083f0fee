/*
 * Records free valuation results as a most-recent-first history in ACache, stored as a JSON array
 * under one key and read back with Gson. addCacheListBean first converts a FreeValuationModel into
 * a FreeValuationRecordBean, with the report id as order id, mileage as two-decimal text, the
 * registration date as year and month, and a creation time. It then removes an older matching
 * record, puts the new one first and trims the list to 100. Deletion drops every record whose
 * orderId matches an id passed in.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.utils.simplecache.ACache;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheValuationUtils {
    /**
     * 本地KEY 估价
     */
    private static final String CACHE_VALUATION_LIST = "cacheValuationList";
    /**
     * createTime is stored to the minute, without seconds.
     */
    private static final SimpleDateFormat mTimeFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    /**
     * For example, a mileage of 3.5 is stored as "3.50" and 3 as "3.00".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    /**
     * 获取缓存的本地数据
     */
    public static List<FreeValuationRecordBean> getCacheList(Context context) {
        // An empty list, not null, is returned when nothing is cached.
        List<FreeValuationRecordBean> valuationRecordBeans = new ArrayList<>();
        // 将 JSONArray 转换为 List
       ACache aCache=ACache.get(context);
        JSONArray jsonArray = aCache.getAsJSONArray(CACHE_VALUATION_LIST);

        if (jsonArray != null && jsonArray.length()!=0) {
            valuationRecordBeans = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FreeValuationRecordBean>>() {
            }.getType());
            System.out.println("获取列表:  " + valuationRecordBeans.toString());
        }
        return valuationRecordBeans;
    }

    /**
     * 删除单条本地缓存
     */
    private static void delCacheOneItem(Context context, String orderID) {
        // Two separate copies are read: one is scanned by original index while the other is
        // edited. Subtracting the removed count keeps each removal aimed at the right entry.
        List<FreeValuationRecordBean> valuationRecordBeans = getCacheList(context);
        ACache aCache=ACache.get(context);
        List<FreeValuationRecordBean> valuationRecordBeanList = getCacheList(context);

        int removed = 0;
        for (int i = 0; i <valuationRecordBeans.size(); i++){
            if (orderID.equals(valuationRecordBeans.get(i).orderId)){
                // 已删除的条目会使后面的下标前移
                valuationRecordBeanList.remove(i - removed);
                removed++;
            }
        }

        //更新缓存
        aCache.put(CACHE_VALUATION_LIST, getJSONArrayByList(valuationRecordBeanList));
    }

    /**
     * 删除本地缓存
     */
    public static void delCacheItem(Context context, String[] carExamInfoIds) {
        // Each id triggers its own full read and write of the cache.
        for (int i = 0 ; i < carExamInfoIds.length;i++){
            delCacheOneItem(context,carExamInfoIds[i]);
        }
    }

    /**
     * 添加重复列表判断
     *
     * @param context
     * @param freeValuationModel
     */
    public static void addCacheListBean(Context context, FreeValuationModel freeValuationModel) {

        FreeValuationRecordBean valuationRecordBean=new FreeValuationRecordBean();
        valuationRecordBean.appraisePrice = freeValuationModel.getAllAppraisePrice().getC2BPrices().getB_Prices().getPrice_B();
        valuationRecordBean.cityId=freeValuationModel.getCityId();
        valuationRecordBean.cityName=freeValuationModel.getCityName();
        // Fields not taken from the model are fixed: custId is 0 and isDel is 0.
        valuationRecordBean.custId=0;
        // The report id becomes the orderId that delCacheOneItem matches against.
        valuationRecordBean.orderId=String.valueOf(freeValuationModel.getReportId());
        valuationRecordBean.isDel=0;
        // Mileage is stored as formatted text, so the duplicate check below compares equal
        // strings.
        valuationRecordBean.mileage=decimalFormat.format(freeValuationModel.getMielage());
        // A date with at least two "-"-separated parts becomes first part + "年" + second part +
        // "月", and any further part is dropped. Text without "-" is stored unchanged.
        String date[]= freeValuationModel.getRegDate().split("-");
        if (date.length>1){
            valuationRecordBean.regDate=date[0]+"年"+date[1]+"月";
        }else {
            valuationRecordBean.regDate =freeValuationModel.getRegDate();
        }

        valuationRecordBean.styleFullName=freeValuationModel.getStyleFullName();
        valuationRecordBean.styleId=freeValuationModel.getStyleId();
        Date mDate = new Date(System.currentTimeMillis());
        valuationRecordBean.createTime=mTimeFormatter.format(mDate);
        // 将 JSONArray 转换为 List
        List<FreeValuationRecordBean> valuationRecordBeans = getCacheList(context);
        List<FreeValuationRecordBean> valuationRecordBeanList = new ArrayList<>();

        //判断是否重复 删除
        int temp=-1;
        for (int i=0;i<valuationRecordBeans.size();i++){
            // A duplicate means the same styleId, mileage text, regDate, cityId and cityName;
            // price and time are ignored. Valuing the same car again therefore replaces the old
            // record and moves it to the front.
            if (valuationRecordBean.styleId==valuationRecordBeans.get(i).styleId
                    &&valuationRecordBean.mileage.equals(valuationRecordBeans.get(i).mileage)&&
                    valuationRecordBean.regDate.equals(valuationRecordBeans.get(i).regDate)
                    &&valuationRecordBean.cityId==valuationRecordBeans.get(i).cityId
                    &&valuationRecordBean.cityName.equals(valuationRecordBeans.get(i).cityName)) {
                temp=i;
            }
        }
        if (temp!=-1){
            valuationRecordBeans.remove(temp);
        }

        //添加到第一条
        valuationRecordBeanList.add(valuationRecordBean);
        valuationRecordBeanList.addAll(valuationRecordBeans);
        //删除最后一条
        if (valuationRecordBeanList.size()>100){
            // One record is trimmed, which keeps the cap when the stored list held at most 100.
            valuationRecordBeanList.remove(valuationRecordBeanList.size()-1);
        }

        ACache aCache=ACache.get(context);
        aCache.put(CACHE_VALUATION_LIST, getJSONArrayByList(valuationRecordBeanList));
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
