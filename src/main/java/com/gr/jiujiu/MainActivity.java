/*
 * Shows a PanelRoseChart filled by a single home-button request: onCreate inflates the layout,
 * finds the chart, then calls ButtonAPI with fixed arguments and hands the parsed cake_data to the
 * chart on success.
 */
package com.gr.jiujiu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.gr.customview.PanelRoseChart;
import com.gr.model.api.ButtonAPI;
import com.gr.model.bean.ExtendHomeBtnhlvBean;
import com.gr.volley.VolleyInterface;

public class MainActivity extends Activity {
	private Context context=this;
	private PanelRoseChart prc_pic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		prc_pic=(PanelRoseChart) findViewById(R.id.prc_user_extend_home);
		// Only onSuccess is overridden, so a failed request leaves the chart without data.
		ButtonAPI.getHomeHButton(context, "0", "", "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener){
			@Override
			public void onSuccess(String response) {
				prc_pic.setDatalist(ExtendHomeBtnhlvBean.getBean(response).getCake_data());
			}
		});
	}
}
