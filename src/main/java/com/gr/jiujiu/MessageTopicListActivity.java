/*
 * Shows the messages of the topic named by the "topic" intent extra, which also becomes the title,
 * in a paged pull-to-refresh list. getTopic loads each page: page 1 builds a new list and adapter,
 * later pages append to it, and a failed page rolls p back.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageAdapter;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageTopicListActivity extends BaseActivity {
	private Context context = this;

	private ImageView iv_goback;
	private PullToRefreshListView lv_list;
	private List<WeiboMessage> datalist;
	private List<WeiboMessage> messagelist;

	private MessageAdapter adapter;
	private String topic;
	private int p = 1;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_list);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		lv_list = (PullToRefreshListView) findViewById(R.id.lv_xlist);

		lv_list.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData() {
		super.initData();

		topic = this.getIntent().getStringExtra("topic");
		setTile(topic);

		MyApplication.isloading = false;
		getTopic(topic, 1);

		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				p = 1;
				getTopic(topic, p);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// messagelist exists only after a page-1 success, so until then pull-up asks for
				// page 1, because appending a later page needs that list.
				p = messagelist == null ? 1 : p + 1;
				getTopic(topic, p);
			}

		});
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.notifyDataSetChanged();
			}

		});
	}

	/**
	 * The parameter p shadows the field, so the callback compares the requested page with
	 * MessageTopicListActivity.this.p to tell whether the field still points at it.
	 */
	private void getTopic(final String topics, final int p) {
		MyApplication.iscache = false;
		MessageAPI.getTopicMessage(context, topics, p + "",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String response) {
						datalist = WeiboMessage.getWeiboMessageList(response);
						// the first page replaces the list and its adapter
						if (p == 1) {
							messagelist = new ArrayList<WeiboMessage>();
							adapter = new MessageAdapter(context, messagelist,
									1, "index");
							lv_list.setAdapter(adapter);
						}
						// Later pages append to the list made by the latest page-1 success. A
						// page-1 reply arriving after a later page discards what was already
						// appended.
						for (int i = 0; i < datalist.size(); i++) {
							messagelist.add(datalist.get(i));
						}
						adapter.notifyDataSetChanged();
						lv_list.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						// Example: pull-up from page 2 sets p to 3, and if page 3 fails p returns
						// to 2 so the next pull-up retries page 3. This does not happen if a
						// pull-down has reset p in the meantime.
						if (MessageTopicListActivity.this.p == p && p > 1) {
							MessageTopicListActivity.this.p--;
						}
						lv_list.onRefreshComplete();
					}

				});
	}

}
