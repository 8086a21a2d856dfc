/*
 * Lets the user browse or search topics in a paged pull-to-refresh list. With an empty search box
 * the adapter shows topiclist, paged by p. Typed text instead requests a server search whose
 * results fill filterDateList, paged by sp, and filterData switches the adapter between the two
 * lists. Both modes load through getTopic, whose callback replaces its list on page 1, appends on
 * later pages, and rolls the page counter back when a load fails. Leaving by the back button or
 * the goback icon returns an empty topic extra with result code 105.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageTopicAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboTopics;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageTopicChooseActivity extends BaseActivity {
	private Context context = this;
	private ImageView iv_goback;
	private ClearEditText clt_search;
	private PullToRefreshListView lv_list;
	private MessageTopicAdapter adapter;

	private String topic = "";
	/**
	 * Holds the last parsed response page, which is copied into topiclist or the search list and
	 * is never handed to the adapter itself.
	 */
	private List<WeiboTopics> datalist;
	private List<WeiboTopics> topiclist;
	private List<WeiboTopics> filterDateList;

	// page of the unfiltered list and page of the search results
	private int p = 1;
	private int sp = 1;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_search_list);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
		lv_list = (PullToRefreshListView) findViewById(R.id.lv_search_xlist);

		lv_list.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData() {
		super.initData();

		setTile("话题");

		// topiclist is created once and afterwards only cleared and refilled, so the adapter and
		// filterDateList can keep referring to the same object.
		topiclist = new ArrayList<WeiboTopics>();
		adapter = new MessageTopicAdapter(context, this, topiclist);
		lv_list.setAdapter(adapter);

		getTopic("", 1);

		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				String filterStr = clt_search.getText().toString();
				if ("".equals(filterStr)) {
					p = 1;
					getTopic("", 1);
				} else {
					sp = 1;
					getTopic(filterStr, 1);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				String filterStr = clt_search.getText().toString();
				if ("".equals(filterStr)) {
					// Example: after pages 1 and 2 are loaded p is 2, so this requests page 3; if
					// that load fails, onError puts p back to 2.
					p++;
					getTopic("", p);
				} else {
					sp++;
					getTopic(filterStr, sp);
				}
			}

		});

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		topic = "";
		intent.putExtra("topic", topic);
		// Both exits return the same empty topic extra under result code 105.
		setResult(105, intent);
		super.onBackPressed();
	}

	@Override
	public void initListeners() {
		super.initListeners();

		clt_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				MyApplication.isloading = false;
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		iv_goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				topic = "";
				intent.putExtra("topic", topic);
				setResult(105, intent);
				finish();
			}

		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Item clicks only redraw the list here.
				adapter.notifyDataSetChanged();
			}

		});
	}

	/**
	 * Each call starts a new result list. Empty text points the adapter back at topiclist without
	 * a request. Any other text hands the adapter a fresh empty list and requests page 1 of the
	 * search, which getTopic fills when the reply arrives.
	 */
	private void filterData(String filterStr) {
		filterDateList = new ArrayList<WeiboTopics>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = topiclist;
		} else {
			sp = 1;
			getTopic(filterStr, 1);
		}
		adapter.updateListView(filterDateList);
	}

	private void getTopic(final String topic, final int p) {
		MyApplication.iscache = false;
		// Captures the search list that is current when the request is sent, so a reply to an
		// older search fills that older list rather than the one for the newest text. It is only
		// read when topic is non-empty, because filterDateList is still null before the first text
		// change.
		final List<WeiboTopics> searchList = filterDateList;
		MessageAPI.getTopic(context, topic, p + "", new VolleyInterface(
				context, VolleyInterface.mlistener,
				VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				datalist = WeiboTopics.getWeiboTopics(response);

				// Page 1 replaces instead of appending. The unfiltered list also updates the
				// no-data view from the response, while the search list is simply emptied.
				if (p == 1) {
					if ("".equals(topic)) {
						if (datalist.size() == 0) {
							setNoDataShow(
									true,
									GsonInfoUtil
											.getListInfo(response,
													WeiboTopics.class));
						} else {
							setNoDataShow(false, null);
						}
						topiclist.clear();
					} else {
						searchList.clear();
					}
				}
				if ("".equals(topic)) {
					for (int i = 0; i < datalist.size(); i++) {
						topiclist.add(datalist.get(i));
					}
				} else {
					for (int i = 0; i < datalist.size(); i++) {
						searchList.add(datalist.get(i));
					}
				}
				adapter.notifyDataSetChanged();
				lv_list.onRefreshComplete();
			}

			@Override
			public void onError(VolleyError error) {
				if ("".equals(topic)) {
					// Undo the increment for this failed page only if the counter still points at
					// it, so a newer reset by pull-down is left alone and page 1 is never rolled
					// back. For searches, the list check also requires that the search is still
					// the current one.
					if (MessageTopicChooseActivity.this.p == p && p > 1) {
						MessageTopicChooseActivity.this.p--;
					}
				} else if (searchList == filterDateList && sp == p && p > 1) {
					sp--;
				}
				lv_list.onRefreshComplete();
			}
		});
	}

	@Override
	public void update() {
		super.update();
		// Resets paging and reloads the unfiltered list from its first page.
		p = 1;
		getTopic("", 1);
	}

}
