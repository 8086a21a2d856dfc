package com.gr.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtil {
    /** file:// Uri of a local path */
    public static Uri getUriFromFile(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
