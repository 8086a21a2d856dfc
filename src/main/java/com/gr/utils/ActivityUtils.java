/*
 * Locates the app's current Activity through reflection on non-public framework fields, so the app
 * needs no activity tracking of its own.
 */
package com.gr.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityUtils {
    /**
     * The activity in front: read from the app's ActivityThread records, the resumed one first,
     * else the last one found. null when there is none.
     */
    public static Activity getCurrentActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            // mActivities and mResumed are private, so each lookup needs setAccessible. If a field
            // is missing or access is refused, the exception lands in the catch and null is
            // returned.
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Field resumedField = Activity.class.getDeclaredField("mResumed");
            resumedField.setAccessible(true);
            Activity last = null;
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) continue;
                if (resumedField.getBoolean(activity)) return activity;
                // Remembered as a fallback: when no activity is resumed, the result is the last
                // non-finishing one in the map's iteration order.
                last = activity;
            }
            return last;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
