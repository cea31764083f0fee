/*
 * One shared instance stores each type's list as a single Gson JSON string under the type key;
 * every public call reads that string again, edits the list in memory and writes it back. The
 * methods are synchronized so that two read-modify-write passes on the instance do not interleave
 * and lose an entry. saveHistory removes the duplicate, puts the new entry first, gives it the
 * next id and trims the list; deleteHistory writes only when something was removed, and clear
 * drops the key.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.HistoryBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Search words kept per search page (type, e.g. "BUY", "SELL", "CARSOURCE"), newest first, at
 * most MAX_COUNT each, in shared preferences so they survive a restart.
 */
public class SearchHistoryManagerUtils {

    private static final String PREFS_NAME = "search_history";
    private static final int MAX_COUNT = 10;

    private static final SearchHistoryManagerUtils INSTANCE = new SearchHistoryManagerUtils();

    private final Gson mGson = new Gson();

    private SearchHistoryManagerUtils() {
    }

    public static SearchHistoryManagerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Puts value at the front; an earlier entry with the same text is dropped, and the oldest
     * entries beyond MAX_COUNT too. Blank values are not kept.
     */
    public synchronized void saveHistory(String value, String type) {
        // The trim check turns away whitespace-only words such as "  "; the stored value keeps its
        // spaces, so "audi " and "audi" stay separate entries.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return;
        }
        HistoryBean bean = read(type);
        removeValue(bean, value);
        HistoryBean.History history = new HistoryBean.History();
        history.vlaue = value;
        history.time = System.currentTimeMillis();
        // The id is worked out after the duplicate is gone, as the highest remaining id plus one,
        // e.g. entries with ids 3 and 5 give 6.
        history.id = nextId(bean);
        bean.data.add(0, history);
        // Trims from the end, where the oldest entries sit because new ones go in at index 0.
        while (bean.data.size() > MAX_COUNT) {
            bean.data.remove(bean.data.size() - 1);
        }
        write(type, bean);
    }

    public synchronized void deleteHistory(String value, String type) {
        HistoryBean bean = read(type);
        if (removeValue(bean, value)) {
            write(type, bean);
        }
    }

    public synchronized void clear(String type) {
        // apply writes to disk in the background, but reads made afterwards in this process
        // already see the change.
        prefs().edit().remove(type).apply();
    }

    /**
     * The entries of the type, newest first; an empty list when there are none.
     */
    public synchronized HistoryBean selectHistory(String type) {
        return read(type);
    }

    private boolean removeValue(HistoryBean bean, String value) {
        boolean removed = false;
        Iterator<HistoryBean.History> iterator = bean.data.iterator();
        while (iterator.hasNext()) {
            HistoryBean.History history = iterator.next();
            // Removes every entry equal to value, not just the first one; a null value matches
            // none.
            if (history.vlaue != null && history.vlaue.equals(value)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    private int nextId(HistoryBean bean) {
        int max = 0;
        for (HistoryBean.History history : bean.data) {
            max = Math.max(max, history.id);
        }
        return max + 1;
    }

    /**
     * Never returns null or a null data list, so callers can add to it directly; unreadable JSON
     * counts as an empty list and is replaced at the next save.
     */
    private HistoryBean read(String type) {
        String json = prefs().getString(type, null);
        HistoryBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = mGson.fromJson(json, HistoryBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (bean == null) {
            bean = new HistoryBean();
        }
        if (bean.data == null) {
            bean.data = new ArrayList<>();
        }
        return bean;
    }

    private void write(String type, HistoryBean bean) {
        prefs().edit().putString(type, mGson.toJson(bean)).apply();
    }

    private SharedPreferences prefs() {
        return DealerApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
