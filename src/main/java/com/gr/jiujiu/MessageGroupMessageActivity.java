/*
 * Shows one message group's messages in a pull-to-refresh list with a search box, fetching pages
 * through MessageGroupAPI. Two page counters run side by side: p pages the plain list kept in
 * messagelist, and sp pages keyword results kept in filterDateList. The search box, both pull
 * gestures and update() all go through getMessage, whose callback picks the target list by whether
 * its keyword is empty. While the search text is empty, filterDateList is the very same object as
 * messagelist, and the callback relies on that identity.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageGroupMessageAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.MessageGroupAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组消息
 *
 */
public class MessageGroupMessageActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView lv_list;
	/**
	 * datalist holds only the latest parsed page; messagelist accumulates unfiltered pages;
	 * filterDateList is either a separate list of search results or an alias of messagelist.
	 */
	private List<WeiboMessage> datalist, messagelist, filterDateList;
	private MessageGroupMessageAdapter adapter;
	private ClearEditText clt_search;
	private String group_id,name;
	private Context context = this;
	private ImageView iv_goback;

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
		lv_list = (PullToRefreshListView) findViewById(R.id.lv_search_xlist);
		// BOTH enables pull down (reload from page 1) and pull up (load the next page).
		lv_list.setMode(PullToRefreshBase.Mode.BOTH);
		clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
	}

	@Override
	public void initData() {
		super.initData();
		name = getIntent().getStringExtra("name");
		group_id = getIntent().getStringExtra("group_id");
		setTile(name);
		messagelist = new ArrayList<WeiboMessage>();
		adapter = new MessageGroupMessageAdapter(context, messagelist, "");
		lv_list.setAdapter(adapter);
		getMessage("", 1);
		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading=false;
				String filterStr = clt_search.getText().toString();
				if ("".equals(filterStr)) {// 如果输入框为空执行刷新
					p = 1;
					getMessage("", p);
				} else {
					// Pulling down while a keyword is typed restarts the keyword results, not the
					// plain list.
					sp = 1;
					getMessage(filterStr, sp);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading=false;
                String filterStr=clt_search.getText().toString();
                if("".equals(filterStr)){
                    // The counter is advanced before the request; onError moves it back if that
                    // page fails.
                    p++;
                    getMessage("", p);
                }else{
                    sp++;
                    getMessage(filterStr, sp);
                }
			}
		});
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_goback.setOnClickListener(this);
		clt_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				MyApplication.isloading=false;
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	/**
	 * Current page of the unfiltered list (p) and of the keyword search (sp), both starting at 1.
	 */
	int p = 1;
	int sp = 1;

	/**
	 * 输入框数据变化执行数据搜索
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		filterDateList = new ArrayList<WeiboMessage>();
		if (TextUtils.isEmpty(filterStr)) {
			// Clearing the search aliases filterDateList to messagelist, so the full list shows
			// again without a request.
			filterDateList = messagelist;
		} else {
			// A new keyword restarts paging at 1; the fresh empty list is shown until the response
			// fills it.
			sp = 1;
			getMessage( filterStr, 1);
		}
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tabbar_goback:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取分组消息
	 */
	private void getMessage( String keyword, final int p) {
		MyApplication.iscache=false;
		// keyword and p are captured by the callback, so each response is handled against the
		// query it was sent for; inside it, p is the parameter, not the field.
		MessageGroupAPI.getGroupMessage(context,group_id, keyword, p + "",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
						// Once the box is cleared the two lists are one object, so a late keyword
						// response would otherwise be appended into messagelist.
						if (!"".equals(keyword) && filterDateList == messagelist) {
							lv_list.onRefreshComplete();
							return;
						}
						datalist = WeiboMessage.getWeiboMessageList(response);
						// Page 1 replaces content: an unfiltered reload clears messagelist before
						// appending, and only that case updates the no-data view.
						if (p == 1) {
							if ("".equals(keyword)) {
								if (datalist.size() == 0) {
									setNoDataShow(true, GsonInfoUtil.getListInfo(response, WeiboMessage.class));
								} else {
									setNoDataShow(false, null);
								}
								messagelist.clear();
							}else {
								filterDateList.clear();
							}
						}
						if ("".equals(keyword)) {
							for (int i = 0; i < datalist.size(); i++) {
								messagelist.add(datalist.get(i));
							}
						}else {
							for (int i=0;i<datalist.size();i++) {
								filterDateList.add(datalist.get(i));
							}
						}
						adapter.notifyDataSetChanged();
						lv_list.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						if ("".equals(keyword)) {
							// Rolls back only if the counter still equals the failed page: pull up
							// moves p from 2 to 3, page 3 fails, p returns to 2, so the next
							// pull-up asks for 3 again.
							if (MessageGroupMessageActivity.this.p == p && p > 1) {
								MessageGroupMessageActivity.this.p--;
							}
						} else if (sp == p && p > 1) {
							sp--;
						}
						lv_list.onRefreshComplete();
					}
				});
	}

	@Override
	public void update() {
		super.update();
		// Reloads the unfiltered list from its first page.
		p = 1;
		getMessage( "", 1);
	}
}
