package com.gr.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /** 应用在外部存储上的根目录; BaseActivity creates images/, videos/, voices/ and map/ under it. */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/jiujiu";

    /** Saves the bitmap as a JPEG (quality 90) at path, creating its folder if needed. */
    public static void saveBitmapForLetter(Bitmap bm, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A random 0-9999 number added to the current time in ms, as text. */
    public static String getRandomName() {
        return "" + ((int) Math.floor(Math.random() * 10000) + System.currentTimeMillis());
    }
}
