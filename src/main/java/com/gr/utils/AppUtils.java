package com.gr.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * versionName of this app, or null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
