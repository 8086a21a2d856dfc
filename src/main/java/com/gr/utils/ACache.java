package com.gr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 小型文件缓存: one file per key in the app's cache folder ("ACache"). Text entries start with
 * their expiry time in ms (0 = never) on the first line; bitmaps are stored as PNG.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Kept until clear(). */
    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * Stores value's text; it expires saveTime seconds from now (0 = never).
     */
    public void put(String key, Object value, int saveTime) {
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try {
            write(key, (deadline + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** null when the key is missing or expired (an expired entry is deleted). */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) return null;
        try {
            String text = new String(data, "UTF-8");
            int nl = text.indexOf('\n');
            long deadline = Long.parseLong(text.substring(0, nl));
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                file(key).delete();
                return null;
            }
            return text.substring(nl + 1);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Bitmap value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            write(key, out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** null when the key is missing */
    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Removes every entry. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }

    private void write(String key, byte[] data) throws IOException {
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(file(key));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try {
            FileInputStream in = new FileInputStream(f);
            try {
                byte[] data = new byte[(int) f.length()];
                int n = 0;
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) break;
                    n += r;
                }
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
