/*
 * Static helpers around a private SharedPreferences file, "m-changes", which holds push and locale
 * settings, per-key timestamps and a JSON array of ids. getUrls compares incoming timestamps with
 * the stored ones, returns the keys that grew and writes the new values back through saveChanges;
 * the getLast methods later read those values. Every write uses commit, so it reaches disk before
 * the call returns, and clear wipes all of these values at once.
 */
package com.selvenex.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public final class Store {

    /**
     * Writes every entry of the map into the given preferences, not just the changed ones; a null
     * value fails when it is unboxed for putLong.
     */
    public static void saveChanges(Map<String, Long> urls, SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();

        Iterator<String> iterator = urls.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            editor.putLong(key, urls.get(key));
        }
        editor.commit();
    }

    public static void savePush(boolean isPush, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE).edit();
        editor.putBoolean("push", isPush);
        editor.commit();
    }

    public static boolean getPush(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        // Push defaults to on until savePush stores a value.
        return preferences.getBoolean("push", true);
    }

    public static void saveLocale(String locale, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE).edit();
        editor.putString("locale", locale);
        editor.commit();
    }

    public static String getLocale(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        // Without a saved value this falls back to the device's current language code, so the
        // result can change with system settings.
        return preferences.getString("locale", Locale.getDefault().getLanguage());
    }

    /**
     * Returns the keys whose timestamp is newer than the stored one, then stores the new timestamps.
     */
    public static List<String> getUrls(Map<String, Long> urls, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);

        List<String> differences = new ArrayList<String>();
        Iterator<String> iterator = urls.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A key never stored reads as 0, so any positive incoming timestamp counts as new.
            // Example: stored 100 and incoming 150 adds the key, while stored 150 and incoming 150
            // or 120 does not.
            long val = preferences.getLong(key, 0L);
            if (val < urls.get(key)) {
                differences.add(key);
            }
        }
        // All incoming values are saved, including ones that are not newer, so a lower timestamp
        // overwrites a higher stored one.
        saveChanges(urls, preferences);

        return differences;
    }

    public static long getLastNewSoft(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        // Reads the value getUrls stored under this key; with nothing stored it returns the
        // current time, not 0.
        return preferences.getLong("android_new_soft.xml.gz", System.currentTimeMillis());
    }

    public static long getLastTopSoft(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        return preferences.getLong("android_top_soft.xml.gz", System.currentTimeMillis());
    }

    public static long getLastTopDaySoft(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        return preferences.getLong("android_top_day_soft.xml.gz", System.currentTimeMillis());
    }

    public static long getLastTopWeekSoft(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        return preferences.getLong("android_top_week_soft.xml.gz", System.currentTimeMillis());
    }

    public static long getLastTopMonthSoft(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        return preferences.getLong("android_top_month_soft.xml.gz", System.currentTimeMillis());
    }

    public static long getLastUpdateSoft(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        return preferences.getLong("android_upd_soft.xml.gz", System.currentTimeMillis());
    }

    public static long getLastNews(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        return preferences.getLong("android_news.xml.gz", System.currentTimeMillis());
    }

    public static boolean isPosted(Context context, long id) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        // The value is a JSON array of ids, read as empty when never written; the scan is linear,
        // and a parse failure counts as not posted.
        String posted = preferences.getString("stupid_people", "[]");

        try {
            JSONArray postedJSON = new JSONArray(posted);
            for (int i = 0; i < postedJSON.length(); i++) {
                if (postedJSON.getLong(i) == id) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void addPosted(Context context, long id) {
        SharedPreferences preferences = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE);
        String posted = preferences.getString("stupid_people", "[]");

        try {
            JSONArray postedJSON = new JSONArray(posted);
            // Appended without checking for an existing entry, so adding the same id twice stores
            // it twice; isPosted returns true either way.
            postedJSON.put(id);
            // If parsing fails, posted still holds the original string, and that string is written
            // back unchanged.
            posted = postedJSON.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("stupid_people", posted);
        editor.commit();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("m-changes", Context.MODE_PRIVATE).edit();
        // Removes every key in the file, so push and locale return to their defaults and getUrls
        // reports every key with a positive timestamp as new.
        editor.clear();
        editor.commit();
    }
}
