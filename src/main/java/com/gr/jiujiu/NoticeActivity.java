/*
 * Lists notices of one kind, chosen by the intent's "type" extra. The kinds "system", "clinic" and
 * "reservation" each set a title and call a matching SystemAPI request. The response is parsed by
 * NoticeBean.getNotice into the shared lists field and bound through a new NoticeClinicAdapter. A
 * pending push held in the static PushReciever.bean is read once in initData and cleared; for
 * "reservation" or "system" it replaces type and fires its own request. Callbacks from load_data
 * drop their response when type has changed since the request, so the push's list is the one kept.
 * initViews must run before initData, since initData uses iv_back and lv_message.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.gr.adapter.NoticeClinicAdapter;
import com.gr.aliyun.PushReciever;
import com.gr.model.api.SystemAPI;
import com.gr.model.bean.NoticeBean;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * description :系统、私人、提醒
 */
public class NoticeActivity extends BaseActivity {

	private Context context;
	private ImageView iv_back;
	private String type;
	private ListView lv_message;
	private List<NoticeBean> lists;
	private NoticeClinicAdapter adapter;
	private String pushType;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_notice);
		context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		lv_message = (ListView) findViewById(R.id.lv_notice_message); 
	}

	@Override
	public void initData() {
		super.initData();
		iv_back.setVisibility(View.VISIBLE);
		// This may be null or a value matching no kind; then load_data sends no request and leaves
		// the title unchanged.
		type = getIntent().getStringExtra("type");
		load_data();
		
		// A pending push starts a second request alongside the one from load_data and takes over
		// type, so a response from load_data that arrives later is ignored and the adapter gets
		// pushType.
		if (PushReciever.bean != null) {// 判断是否有推送消息
			pushType = PushReciever.bean.getType();
			// Clearing the static bean means the push is handled once, so a later NoticeActivity
			// does not repeat it.
			PushReciever.bean = null;
			if ("reservation".equals(pushType)) {
				type = pushType;
				SystemAPI.getReservation(context,
						new VolleyInterface(context,
								VolleyInterface.mlistener,
								VolleyInterface.mErrorlistener) {
							@Override
							public void onSuccess(String response) {
								// Like the callbacks in load_data, the push callbacks show or hide
								// the no-data view.
								lists = NoticeBean.getNotice(response); // 数据处理
								adapter = new NoticeClinicAdapter(context, lists, type);
								lv_message.setAdapter(adapter);
								if(lists.size() == 0){
									setNoDataShow(true, GsonInfoUtil.getListInfo(response, NoticeBean.class));
								}else{
									setNoDataShow(false,null);
								}
							}});
				
			}else if("system".equals(pushType)){
				type = pushType;
				
				setTile("系统通知");
				SystemAPI.getSystem(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					
					@Override
					public void onSuccess(String response) {
						lists = NoticeBean.getNotice(response); // 数据处理
						adapter = new NoticeClinicAdapter(context, lists, type);
						lv_message.setAdapter(adapter);
						if(lists.size() == 0){
							setNoDataShow(true, GsonInfoUtil.getListInfo(response, NoticeBean.class));
						}else{
							setNoDataShow(false,null);
						}
					}
				});
				
			}
		}
		
	}
	
	/**
	 * description : 加载数据
	 */
	private void load_data() {
		// Captures type at request time so each callback can compare it with the field. Example:
		// the intent gives type "clinic" and a push sets type to "system"; when the clinic
		// response arrives, "clinic" differs from "system" and the response is discarded.
		final String loadType = type;
		if("system".equals(type)){
			setTile("系统通知");
			
			SystemAPI.getSystem(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
				
				@Override
				public void onSuccess(String response) {
					if(!loadType.equals(type)) return;
					lists = NoticeBean.getNotice(response); // 数据处理
					adapter = new NoticeClinicAdapter(context, lists, type);
					lv_message.setAdapter(adapter);
					// An empty list shows the no-data view with information read from the same
					// response through GsonInfoUtil; otherwise the view is hidden.
					if(lists.size() == 0){
						setNoDataShow(true, GsonInfoUtil.getListInfo(response, NoticeBean.class));
					}else{
						setNoDataShow(false,null);
					}
				}
			});
		}else if("clinic".equals(type)){
			setTile("私人医生");
			SystemAPI.getClinic(context, new VolleyInterface(context,VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
				
				@Override
				public void onSuccess(String response) {
					if(!loadType.equals(type)) return;
					lists = NoticeBean.getNotice(response); // 数据处理
					adapter = new NoticeClinicAdapter(context, lists, type);
					lv_message.setAdapter(adapter);
					if(lists.size() == 0){
						setNoDataShow(true, GsonInfoUtil.getListInfo(response, NoticeBean.class));
					}else{
						setNoDataShow(false,null);
					}
				}
			});
		}else if("reservation".equals(type)){
			
			setTile("提醒");
			
			SystemAPI.getReservation(context,
					new VolleyInterface(context,
							VolleyInterface.mlistener,
							VolleyInterface.mErrorlistener) {
						@Override
						public void onSuccess(String response) {
							if(!loadType.equals(type)) return;
							lists = NoticeBean.getNotice(response); // 数据处理
							adapter = new NoticeClinicAdapter(context, lists, type);
							lv_message.setAdapter(adapter);
							if(lists.size() == 0){
								setNoDataShow(true, GsonInfoUtil.getListInfo(response, NoticeBean.class));
							}else{
								setNoDataShow(false,null);
							}
						}
						});
			
			}
		}
	
	@Override
	public void update() {
		super.update();
		// Reloads with the current type, which after a push is the push's type, and recaptures
		// loadType for the new callbacks.
		load_data();
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
