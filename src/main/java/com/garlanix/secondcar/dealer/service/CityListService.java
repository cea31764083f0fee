/*
 * Stores the city list in a local SQLite table and reads it back. insertCityList replaces the
 * table with the cities from every group, updateListList rewrites existing rows matched by city
 * id, queryListList rebuilds a ChooseCity from all rows, and clearCityList empties the table. All
 * of these go through the inherited mDBOpenHelper, which stays null until initDb has run on the
 * shared instance. The public methods are synchronized on that one instance. Each of them opens
 * its own database handle and closes it before returning, except clearCityList, which opens none.
 */
package com.garlanix.secondcar.dealer.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;
import com.garlanix.secondcar.dealer.bean.choosecity.CityListBean;
import com.garlanix.secondcar.dealer.bean.choosecity.ListBean;
import com.garlanix.secondcar.dealer.service.contentprovider.GetDataFromDBToolBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市list表空操作类
 */
public class CityListService extends GetDataFromDBToolBase {
    /**
     * A single instance is created when the class loads; callers reach it only through
     * getInstance.
     */
    private static CityListService mCityListService = new CityListService();

    /**
     * initDb runs with the given context on every call, before the shared instance is returned.
     */
    public static CityListService getInstance(Context context) {
        mCityListService.initDb(context);
        return mCityListService;
    }

    private CityListService() {
        super();
    }


    /**
     * 向集合表插入数据
     *
     * @param list
     * @return 布尔类型
     */
    public synchronized boolean insertCityList(ChooseCity list) {
        // With no open helper there is no database to write to, so the method reports failure.
        if (mDBOpenHelper == null)
            return false;
        // A null ChooseCity, a null group list or an empty group list is rejected before the table
        // is touched, so the old rows survive.
        if (list == null || list.getList() == null ||list.getList().size() == 0) {
            return false;
        }
        // The table is cleared first and then checked, so the rows written below replace
        // everything stored before.
        mDBOpenHelper.toClearTable(CityListBean.getInstance());
        mDBOpenHelper.toCheckTable(CityListBean.getInstance());
        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();

        List<ChooseCity.ListBeanX> childs = list.getList();
        try {

            // Cities from all groups are flattened into one table; for example, 3 groups of 2
            // cities each give 6 rows.
            for (int i = 0; i < childs.size(); i++) {
                for (int j = 0; j < childs.get(i).getList().size(); j++) {
                    ListBean bean = childs.get(i).getList().get(j);

                    ContentValues cv = new ContentValues();
                    cv.put(CityListBean.getInstance().getKEY_IS_HOT_CITY(), bean.getIsHotCity());
                    cv.put(CityListBean.getInstance().getKEY_PROV_ID(), bean.getParentAreaId());
                    cv.put(CityListBean.getInstance().getKEY_CITY_ID(), bean.getAreaId());

                    cv.put(CityListBean.getInstance().getKEY_NAME(), bean.getAreaName());
                    cv.put(CityListBean.getInstance().getKEY_GROUP_NAME(), bean.getGroupName());
                    // The STATUS column holds the city's orderIndex, and queryListList reads it
                    // back into orderIndex.
                    cv.put(CityListBean.getInstance().getKEY_STATUS(), bean.getOrderIndex());
                    db.insert(CityListBean.getInstance().getTableName(), null, cv);
                }
            }

            // The handle is closed on success here and again in the catch block, so both exits
            // release it.
            db.close();
        } catch (SQLException e) {
            e.printStackTrace();
            db.close();
            return false;
        }

        return true;
    }

    /**
     * Unlike insertCityList, nothing is cleared. Each city updates only the rows whose city id
     * matches, so a city not stored yet is not added.
     */
    public synchronized boolean updateListList(ChooseCity list) {
        if (mDBOpenHelper == null)
            return false;
        if (list == null || list.getList() == null ||list.getList().size() == 0) {
            return false;
        }
        mDBOpenHelper.toCheckTable(CityListBean.getInstance());
        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();

        List<ChooseCity.ListBeanX> childs = list.getList();
        try {

            for (int i = 0; i < childs.size(); i++) {
                for (int j = 0; j < childs.get(i).getList().size(); j++) {
                    ListBean bean = childs.get(i).getList().get(j);

                    ContentValues cv = new ContentValues();
                    cv.put(CityListBean.getInstance().getKEY_IS_HOT_CITY(), bean.getIsHotCity());
                    cv.put(CityListBean.getInstance().getKEY_PROV_ID(), bean.getParentAreaId());
                    cv.put(CityListBean.getInstance().getKEY_CITY_ID(), bean.getAreaId());

                    cv.put(CityListBean.getInstance().getKEY_NAME(), bean.getAreaName());
                    cv.put(CityListBean.getInstance().getKEY_GROUP_NAME(), bean.getGroupName());
                    cv.put(CityListBean.getInstance().getKEY_STATUS(), bean.getOrderIndex());
                    // The city id is bound as a string argument, for example areaId 110100 becomes
                    // "110100".
                    db.update(CityListBean.getInstance().getTableName(), cv,
                            CityListBean.getInstance().getKEY_CITY_ID() + "=?",
                            new String[] { "" + bean.getAreaId() });

                }
            }

            db.close();
        } catch (SQLException e) {
            e.printStackTrace();
            db.close();
            return false;
        }

        return true;
    }

    /**
     * 查找整个集合表
     *
     */
    public synchronized ChooseCity queryListList() {
        // Returns null, not an empty ChooseCity, when there is no open helper.
        if (mDBOpenHelper == null)
            return null;

        mDBOpenHelper.toCheckTable(CityListBean.getInstance());
        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();

        // All columns and all rows are read, in the order the database returns them.
        Cursor cursor = db.query(CityListBean.getInstance().getTableName(),
                null, null, null, null, null, null);


        // The result always holds exactly one group, so the group structure of the inserted data
        // is not rebuilt; each row keeps its own group name.
        ChooseCity listBean = new ChooseCity();
        List<ListBean> list = new ArrayList<>();
        List<ChooseCity.ListBeanX> child = new ArrayList<>();
        ChooseCity.ListBeanX listBeanX = new ChooseCity.ListBeanX();
        listBeanX.setList(list);
        child.add(listBeanX);
        listBean.setList(child);


// 游标到开始
        cursor.moveToFirst();

        // moveToFirst has already run, so a nonzero count means the cursor sits on the first row
        // and the do-while reads every row once.
        if (cursor.getCount() != 0) {
            // 有数据，逐行保存到ListBean对象
            listBean.setStatus(200);
            do {
                ListBean bean = new ListBean();
                // Numeric columns are read as strings and parsed with Integer.valueOf.
                bean.setIsHotCity(Integer.valueOf(cursor.getString(cursor
                        .getColumnIndex(CityListBean.getInstance()
                                .getKEY_IS_HOT_CITY()))));
                bean.setParentAreaId(Integer.valueOf(cursor.getString(cursor
                        .getColumnIndex(CityListBean.getInstance().getKEY_PROV_ID()))));
                bean.setAreaId(Integer.valueOf(cursor.getString(cursor
                        .getColumnIndex(CityListBean.getInstance().getKEY_CITY_ID()))));
                bean.setAreaName(cursor.getString(cursor
                        .getColumnIndex(CityListBean.getInstance().getKEY_NAME())));
                bean.setGroupName(cursor.getString(cursor
                        .getColumnIndex(CityListBean.getInstance().getKEY_GROUP_NAME())));
                bean.setOrderIndex(Integer.valueOf(cursor.getString(cursor
                        .getColumnIndex(CityListBean.getInstance().getKEY_STATUS()))));

                list.add(bean);
            } while (cursor.moveToNext());


        } else {
            // An empty table still returns the one empty group, marked with status 500 instead of
            // 200.
            listBean.setStatus(500);
        }

        cursor.close();
        db.close();
        return listBean;
    }


    /**
     * Returns true once the clear has been requested; that clear does not report a result to this
     * method.
     */
    public synchronized boolean clearCityList() {
        if (mDBOpenHelper == null)
            return false;
        mDBOpenHelper.toClearTable(CityListBean.getInstance());
        return true;
    }
}
