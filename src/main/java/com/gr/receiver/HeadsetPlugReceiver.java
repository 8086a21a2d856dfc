/*
 * Listens for the system headset plug broadcast and keeps the last reported state in a static int
 * that any code can read. registerHeadsetPlugReceiver creates a new receiver, stores it in the
 * static field and registers it for ACTION_HEADSET_PLUG. unRigsterHeadsetPlugReceiver unregisters
 * the stored instance.
 */
package com.gr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HeadsetPlugReceiver extends BroadcastReceiver {

	public static HeadsetPlugReceiver headsetPlugReceiver;

	/**
	 * Stays 0 until the first broadcast arrives; for this broadcast 0 means unplugged.
	 */
	public static int state = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent without a state extra leaves the previous value untouched.
		if (intent.hasExtra("state")){
			state = intent.getIntExtra("state", 0);
		}
	}


	/**
	 * 注册监听耳机插拔广播
	 * @param context
	 */
	public static void registerHeadsetPlugReceiver(Context context){
		headsetPlugReceiver = new HeadsetPlugReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		context.registerReceiver(headsetPlugReceiver,intentFilter);

	}

	/**
	 * 取消监听耳机插拔广播
	 * @param context
	 */
	public static void unRigsterHeadsetPlugReceiver(Context context){
		// The null check skips unregistering when register was never called.
		if (headsetPlugReceiver != null)
			context.unregisterReceiver(headsetPlugReceiver);
	}



}
