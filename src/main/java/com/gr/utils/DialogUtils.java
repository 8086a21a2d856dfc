package com.gr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.gr.jiujiu.MyApplication;

public class DialogUtils {

    /** A spinning "加载中..." dialog, not shown yet. */
    public static Dialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        return dialog;
    }

    /** Message with 确定 / 取消. */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .setCancelable(cancelable).show();
    }

    /** Title (none when empty) and message; 确定 runs okListener, 取消 only closes. */
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.show();
    }

    /**
     * The dialog for a "fill in your info" (202) answer. MyApplication.is202Dialog is true while
     * it is open, so that a second one is not stacked on it; it is reset however it closes.
     */
    public static void show202Dialog(Activity activity, String message, DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener, boolean cancelable,
                                     String okText, String cancelText) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .setCancelable(cancelable).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyApplication.is202Dialog = false;
            }
        });
        MyApplication.is202Dialog = true;
        dialog.show();
    }
}
