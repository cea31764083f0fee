/*
 * Abstract contract for a model stored in a database table: subclasses supply the table name, two
 * SQL strings and a table version number.
 */
package com.garlanix.secondcar.dealer.bean.choosecity;

public abstract class BaseDBModel {

    public abstract String getTableName();

    public abstract String getTableSql();

    public abstract String delTableSql();

    public abstract int getTableVersion();
}
