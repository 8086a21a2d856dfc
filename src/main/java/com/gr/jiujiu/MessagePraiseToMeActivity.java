/*
 * Shows a paged pull-to-refresh list of praise messages loaded through MessageAPI.othersPraise.
 * initData, pull-down and update() all load page 1, and pull-up asks for the page after the last
 * one loaded. A successful page-1 response rebuilds messagelist and the adapter, while later pages
 * append to the same list. The field p is shared by the listeners and the callback, and both
 * success and error end the refresh indicator.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageOtherAdapter;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboOtherMessage;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞(他人和我发的)
 */
public class MessagePraiseToMeActivity extends BaseActivity {

	private Context context = this;
	private ImageView iv_goback;
	private PullToRefreshListView lv_list;
	private List<WeiboOtherMessage> datalist; // 返回是的的信息详情列表
	private List<WeiboOtherMessage> messagelist; // 显示的信息详情列表
	private MessageOtherAdapter adapter;
	/**
	 * Page number of the last loaded page. Pull-down resets it to 1 and a successful response sets it.
	 */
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
		// BOTH enables pull-down and pull-up, which reach the two callbacks set in initListeners.
		lv_list.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("赞");
		getPraise("", 1);
	}

	/**
	 * The page parameter shadows the field p, so the callback writes the field through the
	 * qualified MessagePraiseToMeActivity.this.p.
	 */
	private void getPraise(String keyword, final int p) {
		MyApplication.iscache = false;
		MessageAPI.othersPraise(context, p + "",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
						datalist = WeiboOtherMessage
								.getWeiboOtherMessageList(response);
						// Because p advances only here, a failed pull-up leaves p unchanged, and
						// the next pull asks for the same page again.
						MessagePraiseToMeActivity.this.p = p;
						// Page 1 replaces the list and adapter instead of appending, so a refresh
						// drops earlier pages. Pull-up asks for page 1 while messagelist is null,
						// so appending pages find a list that already exists.
						if (p == 1) {
							if (datalist.size() == 0) {
								// When the first page is empty, the no-data view is shown with
								// info parsed from the same response.
								setNoDataShow(true, GsonInfoUtil.getListInfo(
										response, WeiboOtherMessage.class));
							} else {
								setNoDataShow(false, null);
							}
							messagelist = new ArrayList<WeiboOtherMessage>();
							adapter = new MessageOtherAdapter(context,
									messagelist);
							lv_list.setAdapter(adapter);
						}
						for (int i = 0; i < datalist.size(); i++) {
							messagelist.add(datalist.get(i));
						}
						adapter.notifyDataSetChanged();
						lv_list.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						// A failure only stops the spinner, and the shown list and p stay as they
						// were.
						lv_list.onRefreshComplete();
					}
				});
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// 下拉刷新和上拉加载更多
		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				p = 1;
				getPraise("", p);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				// The page is increased only when the response arrives. After pages 1 and 2, the
				// next pull asks for 3.
				getPraise("", messagelist == null ? 1 : p + 1);
			}
		});

		iv_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 评赞
	 */
	@Override
	public void update() {
		super.update();
		p = 1;
		getPraise("", p);
	}

}
