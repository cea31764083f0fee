/*
 * Decides whether a value counts as empty: null, a zero-length String, an empty List or an empty
 * object array. Any other non-null object counts as present.
 */
package com.garlanix.secondcar.dealer.utils;

import java.util.List;

public final class IsNull {

    private IsNull() {
    }

    /**
     * Type checks run in order. A non-List collection such as an empty Set, or a primitive array
     * such as int[], falls through to isNullObject and returns false.
     */
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }

        if (obj instanceof String) {
            return isNullStr((String) obj);
        }

        if (obj instanceof List) {
            return isNullSet((List) obj);
        }

        if (obj instanceof Object[]) {
            return isNullArray((Object[]) obj);
        }

        return isNullObject(obj);
    }

    public static boolean isNullStr(String str) {
        if (str == null) {
            return true;
        }

        if (str.length() == 0) {
            return true;
        }

        if ("".equals(str)) {
            return true;
        }

        return false;
    }

    private static boolean isNullSet(List list) {
        if (list == null) {
            return true;
        }

        if (list.size() == 0) {
            return true;
        }
        return false;
    }


    private static boolean isNullArray(Object[] objects) {
        if (objects == null) {
            return true;
        }
        if (objects.length == 0) {
            return true;
        }
        return false;
    }

    private static boolean isNullObject(Object obj) {
        if (obj == null) {
            return true;
        }
        return false;
    }


}
