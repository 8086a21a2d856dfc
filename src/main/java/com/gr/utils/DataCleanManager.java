/*
 * Measures a folder by adding up file lengths recursively and formats the total in binary units,
 * and deletes a folder's contents depth first, children before their parent.
 */
package com.gr.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    /** Total size of the folder as text, e.g. "0K", "12.5KB", "3.2MB". */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, so such a path counts as
        // its own length.
        if (files == null) return file.length();
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Under 1024 bytes shows "0K"; 2048 bytes gives kb 2 and "2.00KB".
        if (kb < 1) return "0K";
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 per step and stops at TB; 5242880 bytes is 5120 KB, then 5 MB, giving
        // "5.00MB".
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }

    /**
     * Deletes everything under filePath; the folder itself too when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are deleted with their own folder, because a folder must be empty
                // before delete succeeds.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) file.delete();
    }
}
