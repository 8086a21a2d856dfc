/*
 * Wraps a Volley request's callbacks so each response is first parsed into a Result and routed by
 * its status before the subclass sees it. The constructor may show a modal loading dialog when
 * MyApplication.isloading is set. loadingListener and loadingErrorListener then build the
 * listeners handed to the request, and both dismiss that dialog when they finish. onSuccess gets
 * the raw response string, while a parsed non-success result or a transport error goes to onError.
 * Both listeners reset the global isloading and iscache flags to true, which VolleyRequest reads
 * when it builds the next request.
 */
package com.gr.volley;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gr.fragment.ScoreFragment;
import com.gr.jiujiu.BaseActivity;
import com.gr.jiujiu.BindMobileActivity;
import com.gr.jiujiu.BindThirdActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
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
public abstract class VolleyInterface {
    //上下文
    public  Context context;
    //创建一个成功和错误的接口
    public static Response.Listener<String> mlistener;
    /**
     * Both listener fields are static, so the latest listener built by any instance replaces the
     * one stored here; the request keeps the reference it was given.
     */
    public static Response.ErrorListener mErrorlistener;
    private Gson gson;
    //加载对话框
    private  Dialog loadingDialog;

    /**
     * The listener arguments are stored, but loadingListener and loadingErrorListener overwrite
     * them later. The dialog is created and shown only while MyApplication.isloading is true, so
     * setting it to false beforehand runs the request without a dialog.
     */
    public VolleyInterface(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.mlistener = listener;
        this.mErrorlistener = errorListener;
        gson=new Gson();
        if (MyApplication.isloading){
                //初始化加载进度条
                loadingDialog= new Dialog(context, R.style.TRANSDIALOG);
             loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Tapping outside does not close the dialog; only the listeners below dismiss it.
            loadingDialog.setCanceledOnTouchOutside(false);
        //显示加载框
            loadingDialog.show();

        }

    }
    //加载成功监听
  public Response.Listener<String> loadingListener(){
      // The listener closes over this instance's gson, context and loadingDialog, so the same
      // instance must build it after the constructor.
      mlistener=new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
              Log.e("response", response);
              try {
                  // Gson returns null for an empty response, so result.isSuccess throws; the catch
                  // below swallows it, and neither onSuccess nor onError runs.
                  Result result = gson.fromJson(response,Result.class);
                  //获取json里面success结果
                  if (result.isSuccess()) {
                      if (!TextUtils.isEmpty(result.getInfo()))
                          ToastUtils.showLong(context,result.getInfo());
                      // A score is shown only when it is non-empty and not the literal "0": "5"
                      // opens ScoreFragment, while "" or "0" does not. The cast needs context to
                      // be a BaseActivity, otherwise the catch skips onSuccess.
                      if (!TextUtils.isEmpty(result.getScore())&&!("0".equals(result.getScore()))){
                          ScoreFragment mdf= ScoreFragment.newInstance(result.getScore());
                          FragmentTransaction ft=((BaseActivity)context).getSupportFragmentManager().beginTransaction();
                          ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                          mdf.show(ft,"df");
                      }
                      // Flags are restored before onSuccess, so requests issued from inside
                      // onSuccess show the dialog and use the cache again.
                      MyApplication.isloading=true;
                      MyApplication.iscache=true;
                      onSuccess(response);
                  } else if (result.isLogin()) {
                      //重新登录
                      SPUtils.clear(context);
                      // Clearing preferences and the cookie keeps the next request from resending
                      // the expired session.
                      CookieUtil.removeCookie(context);
                      context.startActivity(new Intent(context, UserLoginActivity.class));
                  }  else if (result.isError()) {
                      //报错提示
                      if (!TextUtils.isEmpty(result.getInfo()))
                          ToastUtils.showShort(context,result.getInfo());
                  } else if (result.isNoData()) {
                      //不符合条件提示用户去填写
                      if (!MyApplication.is202Dialog) {
                          // The dialog is shown only while MyApplication.is202Dialog is false, and
                          // both button handlers set it back to false.
                          DialogUtils.show202Dialog(ActivityUtils.getCurrentActivity(),result.getInfo(), new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  MyApplication.is202Dialog=false;
                                  //立即前往
                                  Intent intent = new Intent(context, UserBaseInfoActivity.class);
                                  // NEW_TASK lets startActivity work when context is not an
                                  // Activity.
                                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                  ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                  ActivityManager.RunningTaskInfo mRunningActivity = mAm.getRunningTasks(1).get(0);
                                  // Reads the top task's top activity: the current activity is
                                  // finished unless that class name contains HomeActivity or
                                  // HomeRearingActivity.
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
                                  // Unlike the confirm button, only a name containing HomeActivity
                                  // keeps the current activity open here.
                                  if (!mRunningActivity.topActivity.getShortClassName().contains("HomeActivity")) {//判断当前activity的类名
                                      ActivityUtils.getCurrentActivity().finish();
                                  }
                              }
                          },true,"去填写","取消");
                      }else{
                          LogUtils.e("有对话框 不显示");
                      }

                  } else if (result.isNoBindthird()) {
                      //用户没绑定第三方
                      context.startActivity(new Intent(context, BindThirdActivity.class));
                      ((Activity)context).finish();
                  } else if (result.isNoBindMobile()) {
                      //用户没绑定手机
                      context.startActivity(new Intent(context, BindMobileActivity.class));
                      ((Activity)context).finish();
                  }
                  // Every non-success result, including those handled above, also reaches onError,
                  // with getInfo as the error message.
                  if (!result.isSuccess()) {
                      onError(new VolleyError(result.getInfo()));
                  }
              } catch (Exception e) {
                  // Exceptions from parsing or from any branch are only printed, so the dismiss
                  // below still runs.
                  e.printStackTrace();
              }

              // This check depends only on loadingDialog.
              if (loadingDialog!=null) {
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
    public Response.ErrorListener loadingErrorListener(){
        mErrorlistener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("response", error.toString());
                // Matching uses toString, which starts with the error's class name, e.g.
                // com.android.volley.TimeoutError; other errors get no toast.
                if (error.toString().contains("TimeoutError")){//超时
                    ToastUtils.showShort(context,"网络超时");
                }else if(error.toString().contains("NoConnectionError")){
                    ToastUtils.showShort(context,"网络异常");
                }
                else if(error.toString().contains("ServerError")){
                    ToastUtils.showShort(context,"服务器异常");
                }
                MyApplication.isloading=true;
                MyApplication.iscache=true;
                onError(error);
                // isloading was just set to true, so this check comes down to loadingDialog !=
                // null.
                if (MyApplication.isloading&&loadingDialog!=null) {
                    //取消进度条
                    loadingDialog.dismiss();}
            }
        };
        return  mErrorlistener;
    }
    /**
     * Receives the raw response string rather than the parsed Result, so implementations parse it
     * again.
     */
    public abstract void onSuccess(String result);

    /**
     * Called when the request fails or the server answers without success. Does nothing unless a
     * caller overrides it to undo what it set up for the request.
     */
    public void onError(VolleyError error) {
    }

}
