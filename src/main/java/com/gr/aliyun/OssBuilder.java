/*
 * Instance version of the STS and OSS client setup, reached through a lazily created singleton.
 * When no access key is stored, initOSS requests a token through OssInitListener, which saves it
 * and calls initOSS on this builder after a delay. Otherwise a background thread checks for
 * expiry. isOutTime does not request a token itself. It posts message 101 to a static Handler,
 * whose handleMessage starts the request and stores the result.
 */
package com.gr.aliyun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.gr.jiujiu.MyApplication;
import com.gr.model.api.STSAPI;
import com.gr.model.bean.STSBean;
import com.gr.utils.SPUtils;
import com.gr.utils.StringUtil;
import com.gr.volley.VolleyInterface;

public class OssBuilder {

		private static final String endpoint = System.getProperty("oss.endpoint", "oss-cn-hangzhou.aliyuncs.com");
		/**
		 * getInstance checks this both outside and inside a lock on the class, so concurrent first
		 * calls create a single instance.
		 */
		public static OssBuilder instance = null;
		public OssBuilder(){

		}
		public static OssBuilder getInstance(){
			if(instance == null){
				synchronized (OssBuilder.class){
					if(instance == null){
						instance = new OssBuilder();
					}
				}
			}
			return instance;
		}
		/**
		 * 获取STS
		 */
		public  void initSTS( final Context context) {
			MyApplication.iscache = false;
			MyApplication.isloading = false;
			STSAPI.getToken(context,new VolleyInterface(context,
					VolleyInterface.mlistener,
					VolleyInterface.mErrorlistener) {

				@Override
				public void onSuccess(String response) {
					// 网络获取到数据后回调到此处
					SPUtils.remove(context,"STS");
					STSBean bean=STSBean.getSTS(response);
					String accessKeyId=bean.getAccessKeyId();
					String accessKeySecret=bean.getAccessKeySecret();
					String securityToken=bean.getSecurityToken();
					String expiration=bean.getChinaExpiration();
					SharedPreferences sp=context.getSharedPreferences("STS", 0);
					SharedPreferences.Editor editor=sp.edit();
					editor.putString("accessKeyId", accessKeyId);
					editor.putString("accessKeySecret", accessKeySecret);
					editor.putString("securityToken", securityToken);
					editor.putString("expiration", expiration);
					editor.commit();
				}
			});
		}
		/**
		 * 初始化OSS
		 */
		public  OssService initOSS(UIDisplayer displayer, final Context context){
			//从配置文件读出STS
			SharedPreferences sp=context.getSharedPreferences("STS", Context.MODE_PRIVATE);
			String accessKeyId = sp.getString("accessKeyId", "");
			String accessKeySecret = sp.getString("accessKeySecret", "");
			String securityToken = sp.getString("securityToken", "");
			String expiration = sp.getString("expiration", "");
			// An empty access key means no token has been saved. The client below is still built,
			// and STSGetter rereads the preferences once the token arrives.
			if(StringUtil.isEmpty(accessKeyId)){
				//初始化获取sts
				MyApplication.iscache = false;
				MyApplication.isloading = false;
				// Passes this builder, so the listener's delayed rebuild goes through the same
				// instance.
				STSAPI.getToken(context,new OssInitListener(this,context,
						VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener,displayer));
			}else{
				//有sts起一个线程判断sts有没有过期
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Pauses 2 seconds before checking, off the calling thread.
							Thread.sleep(2000);
							isOutTime(context);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();

			}
			OSSCredentialProvider credentialProvider = new STSGetter(context,accessKeyId,accessKeySecret,securityToken,expiration);

			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(60 * 1000);
			conf.setSocketTimeout(15 * 1000);
			conf.setMaxConcurrentRequest(10);
			conf.setMaxErrorRetry(5);
			// Same host extraction as in Default: a scheme is added if missing and only the host
			// is kept.
			conf.setIpWithHeader(java.net.URI.create(endpoint.contains("://") ? endpoint : "http://" + endpoint).getHost()); // Host 头：endpoint 为 IP 时 SDK 需要
			OSS oss = new OSSClient(context, endpoint, credentialProvider, conf);
			return new OssService(oss, "grjiujiu",displayer);
		}

		/**
		 * sts是否过期
		 */
		public static void isOutTime(final Context context) {
			//获取当前时间
			long currentTime = System.currentTimeMillis();
			//从配置文件读出sts过期时间
			SharedPreferences sp = context.getSharedPreferences("STS", Context.MODE_PRIVATE);
			String spTime = sp.getString("expiration", "");
			// Expiration in epoch seconds; 300 is five minutes. For example, expiration 5000 and
			// now 4900000 ms (4900 s) leave 100 s, so message 101 is posted.
			long l_spTime = Long.parseLong(spTime);
			//时间差小于5分钟
			if (l_spTime-(currentTime/1000)<300){
				//从新获取sts
				Message msg = Message.obtain();
				msg.what = 101;
				msg.obj = context;
				handler.sendMessage(msg);
			}
		}
		/**
		 * Created without a Looper argument, so it is bound to the looper of the thread that
		 * initialises the class. Requests triggered by isOutTime therefore start on that thread,
		 * not on the checking thread.
		 */
		static Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					// Only message 101 is handled; other codes fall through the switch and do
					// nothing.
					case 101:
							Context context = (Context) msg.obj;
							//从新获取sts
							MyApplication.isloading = false;
							STSAPI.getToken(context, new VolleyInterface(context,
									VolleyInterface.mlistener,
									VolleyInterface.mErrorlistener) {
								@Override
								public void onSuccess(String response) {
									STSBean bean = STSBean.getSTS(response);
									String accessKeyId = bean.getAccessKeyId();
									String accessKeySecret = bean.getAccessKeySecret();
									String securityToken = bean.getSecurityToken();
									String expiration = bean.getChinaExpiration();
									// Overwrites the stored values without the SPUtils.remove call
									// that initSTS makes first.
									SharedPreferences sp = context.getSharedPreferences("STS", 0);
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("accessKeyId", accessKeyId);
									editor.putString("accessKeySecret", accessKeySecret);
									editor.putString("securityToken", securityToken);
									editor.putString("expiration", expiration);
									editor.commit();
								}
							});
						break;
				}
			}
		};
}
