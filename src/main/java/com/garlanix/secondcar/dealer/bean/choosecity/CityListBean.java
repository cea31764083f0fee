/*
 * Describes the city_list SQLite table through a single shared instance. The BaseDBModel overrides
 * supply the table name, create and drop statements and a version number, and the getters expose
 * the column names for use in inserts and queries. Because the constructor is private, INSTANCE is
 * the only object.
 */
package com.garlanix.secondcar.dealer.bean.choosecity;

/**
 * The city list table: one row per city of ChooseCity. The status column holds the city's
 * orderIndex.
 */
public class CityListBean extends BaseDBModel {

    private static final String TABLE_NAME = "city_list";
    private static final int TABLE_VERSION = 1;

    private static final String KEY_ID = "_id";
    private static final String KEY_IS_HOT_CITY = "is_hot_city";
    private static final String KEY_PROV_ID = "prov_id";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_GROUP_NAME = "group_name";
    private static final String KEY_STATUS = "status";

    private static final CityListBean INSTANCE = new CityListBean();

    public static CityListBean getInstance() {
        return INSTANCE;
    }

    private CityListBean() {
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getTableSql() {
        // IF NOT EXISTS makes this statement harmless to run again. _id autoincrements and no
        // column is declared unique, so inserting the same city twice gives two rows with the same
        // city_id.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_IS_HOT_CITY + " INTEGER, "
                + KEY_PROV_ID + " INTEGER, "
                + KEY_CITY_ID + " INTEGER, "
                + KEY_NAME + " TEXT, "
                + KEY_GROUP_NAME + " TEXT, "
                + KEY_STATUS + " INTEGER)";
    }

    @Override
    public String delTableSql() {
        // IF EXISTS lets the drop run without an error on a database that never had the table.
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    @Override
    public int getTableVersion() {
        return TABLE_VERSION;
    }

    public String getKEY_IS_HOT_CITY() {
        return KEY_IS_HOT_CITY;
    }

    public String getKEY_PROV_ID() {
        return KEY_PROV_ID;
    }

    public String getKEY_CITY_ID() {
        return KEY_CITY_ID;
    }

    public String getKEY_NAME() {
        return KEY_NAME;
    }

    public String getKEY_GROUP_NAME() {
        return KEY_GROUP_NAME;
    }

    public String getKEY_STATUS() {
        return KEY_STATUS;
    }
}
