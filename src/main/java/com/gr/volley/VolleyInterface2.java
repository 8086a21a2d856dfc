/*
 * Routes responses like its parent, for handlers that may run off the main thread and where
 * callers must implement onError. It keeps its own context, gson, dialog and listener fields
 * beside the parent's private ones and overrides both listener factories. On the success path, a
 * malformed or empty response is logged instead of thrown, and the info toast is short and skipped
 * for no-data results. The global flags are not reset there, non-success results do not call
 * onError, and the bind branches leave the activity open. The no-data dialog may run its own
 * Looper on the calling thread.
 */
package com.gr.volley;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gr.fragment.ScoreFragment;
import com.gr.jiujiu.BaseActivity;
import com.gr.jiujiu.BindMobileActivity;
import com.gr.jiujiu.BindThirdActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.UserBaseInfoActivity;
import com.gr.jiujiu.UserLoginActivity;
import com.gr.model.bean.Result;
import com.gr.utils.ActivityUtils;
import com.gr.utils.CookieUtil;
import com.gr.utils.DialogUtils;
import com.gr.utils.LogUtils;
import com.gr.utils.SPUtils;
import com.gr.utils.ToastUtils;

/**
 * volley请求方法接口
 */
public abstract class VolleyInterface2 extends VolleyInterface {
    //上下文
    public  Context context;
    //创建一个成功和错误的接口
    public static Response.Listener<String> mlistener;
    /**
     * These fields hide the parent's; the parent's static listeners stay separate, and this
     * class's methods read only these.
     */
    public static Response.ErrorListener mErrorlistener;
    private Gson gson;
    //加载对话框
    private  Dialog loadingDialog;

    /**
     * The super constructor runs first and may show the parent's loading dialog when isloading is
     * true; after that, this class sets its own copies.
     */
    public VolleyInterface2(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, listener, errorListener);
        this.context = context;
        this.mlistener = listener;
        this.mErrorlistener = errorListener;
        gson=new Gson();
    }
    //加载成功监听
    @Override
  public Response.Listener<String> loadingListener(){
      mlistener=new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
              Log.i("response2", response);
                  // Unlike VolleyInterface, only parsing is guarded here. An exception from any
                  // branch leaves onResponse before the dismiss check below.
                  Result result = null;
                  try {
                      // fromJson throws JsonSyntaxException for malformed input, which is caught,
                      // and returns null for empty input; both leave result null.
                      result = gson.fromJson(response,Result.class);
                  } catch (JsonSyntaxException e) {
                      Log.e("response2", e.toString());
                  }
                  //获取json里面success结果
                  if (result == null) {
                      // A null result is only logged, so neither onSuccess nor onError runs.
                      Log.e("response2", "no result");
                  } else if (result.isSuccess()) {
                      // The info toast is suppressed when the result also reports no data.
                      if (!TextUtils.isEmpty(result.getInfo())&&!result.isNoData())
                          ToastUtils.showShort(context,result.getInfo());
                      if (!TextUtils.isEmpty(result.getScore())&&!("0".equals(result.getScore()))){
                          ScoreFragment mdf= ScoreFragment.newInstance(result.getScore());
                          // The cast needs context to be a BaseActivity; there is no catch around
                          // it here.
                          FragmentTransaction ft=((BaseActivity)context).getSupportFragmentManager().beginTransaction();
                          ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                          mdf.show(ft,"df");
                      }
                      // Unlike the parent, isloading and iscache are not reset before onSuccess.
                      onSuccess(response);
                  } else if (result.isLogin()) {
                      //重新登录
                      SPUtils.clear(context);
                      // The stored session and cookie are cleared before the login screen opens.
                      CookieUtil.removeCookie(context);
                      context.startActivity(new Intent(context, UserLoginActivity.class));
                  }  else if (result.isError()) {
                      //报错提示
                      if (!TextUtils.isEmpty(result.getInfo()))
                          ToastUtils.showShort(context,result.getInfo());
                  } else if (result.isNoData()) {
                      //不符合条件提示用户去填写
                      boolean looperPrepared = Looper.myLooper() == null;
                      // myLooper is null on a thread without a looper, such as a worker thread, so
                      // one is prepared to let the dialog be built there. looperPrepared is true
                      // only when this code prepared it.
                      if (looperPrepared) Looper.prepare();

                      // Shown only while MyApplication.is202Dialog is false; both buttons set it
                      // back to false.
                      if (!MyApplication.is202Dialog) {
                          DialogUtils.show202Dialog(ActivityUtils.getCurrentActivity(),result.getInfo(), new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  MyApplication.is202Dialog=false;
                                  //立即前往
                                  Intent intent = new Intent(context, UserBaseInfoActivity.class);
                                  // NEW_TASK lets startActivity work from a non-Activity context.
                                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                  ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                  ActivityManager.RunningTaskInfo mRunningActivity = mAm.getRunningTasks(1).get(0);
                                  // The current activity is finished unless the top task's top
                                  // class name contains HomeActivity or HomeRearingActivity.
                                  if (!mRunningActivity.topActivity.getShortClassName().contains("HomeActivity")&&!mRunningActivity.topActivity.getShortClassName().contains("HomeRearingActivity")) {//判断当前activity的类名
                                      ActivityUtils.getCurrentActivity().finish();
                                  }
                                  context.startActivity(intent);
                              }
                          }, new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  //取消操作
                                  MyApplication.is202Dialog=false;
                                  ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                  ActivityManager.RunningTaskInfo mRunningActivity = mAm.getRunningTasks(1).get(0);
                                  // Only a name containing HomeActivity keeps the current activity
                                  // open on cancel.
                                  if (!mRunningActivity.topActivity.getShortClassName().contains("HomeActivity")) {//判断当前activity的类名
                                      ActivityUtils.getCurrentActivity().finish();
                                  }
                              }
                          },true,"去填写","取消");
                          // loop blocks this thread until its looper quits, so the dismiss check
                          // below waits. It runs only when this code prepared the looper and the
                          // dialog was shown.
                          if (looperPrepared) Looper.loop();}else{
                          LogUtils.e("有对话框 不显示");
                      }

                  } else if (result.isNoBindthird()) {
                      //用户没绑定第三方
                      context.startActivity(new Intent(context, BindThirdActivity.class));
                  } else if (result.isNoBindMobile()) {
                      //用户没绑定手机
                      context.startActivity(new Intent(context, BindMobileActivity.class));
                  }

              // Reads this class's own loadingDialog field, not the parent's.
              if (MyApplication.isloading&&loadingDialog!=null) {
                  //取消进度条
                  LogUtils.i("load");
                  loadingDialog.dismiss();
              }
          }
      };
        //返回监听
        return mlistener;
    }
    //加载失败监听
    @Override
    public Response.ErrorListener loadingErrorListener(){
        // Same as the parent's handler, except the ServerError toast text.
        mErrorlistener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("response2", error.toString());
                if (error.toString().contains("TimeoutError")){//超时
                    ToastUtils.showShort(context,"网络超时");
                }else if(error.toString().contains("NoConnectionError")){
                    ToastUtils.showShort(context,"网络异常");
                }
                else if(error.toString().contains("ServerError")){
                    ToastUtils.showShort(context,"服务器维护中");
                }
                // Flags are reset before onError, so requests issued from onError show the dialog
                // and use the cache.
                MyApplication.isloading=true;
                MyApplication.iscache=true;
                onError(error);
                if (MyApplication.isloading&&loadingDialog!=null) {
                    //取消进度条
                    loadingDialog.dismiss();
                }
            }
        };
        return  mErrorlistener;
    }

    /**
     * Re-declared abstract, so each subclass still supplies it.
     */
    @Override
    public abstract void onSuccess(String result);

    /**
     * Made abstract, replacing the parent's empty default, so every subclass must implement it.
     */
    public abstract void onError(VolleyError error);
}
