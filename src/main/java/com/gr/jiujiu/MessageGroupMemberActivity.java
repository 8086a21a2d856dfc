/*
 * Lists a group's members in a grid that can be pulled from both ends, and lets the user search
 * them by keyword through the server. Two page counters are kept, p for the full list and sp for
 * search results, and the text in the search box decides which counter a pull uses and which list
 * groupUser fills. Typing restarts the search at page 1 into a fresh filterDateList shown by the
 * adapter, while an empty box puts memberlist back. Tapping a member opens their home screen by
 * nickname, resolving the position against whichever list is on display.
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

import com.android.volley.VolleyError;
import com.gr.adapter.MessageGroupMemberAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.MessageGroupAPI;
import com.gr.model.bean.GroupMember;
import com.gr.utils.GsonInfoUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class MessageGroupMemberActivity extends BaseActivity implements View.OnClickListener{

	private ImageView iv_goback;
	private ClearEditText clt_search;
	private Context context=this;
	private PullToRefreshGridView gv_users;
	private MessageGroupMemberAdapter adapter;
	private List<GroupMember> memberlist;
	private List<GroupMember> datalist;
	private String group_id;
	/**
	 * p pages the unfiltered member list and sp pages the keyword results; each is reset to 1 on a
	 * fresh load and bumped before a pull-up request.
	 */
	private int p=1,sp=1;
	private List<GroupMember> filterDateList;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_messagegroup_users);
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_goback=(ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		clt_search=(ClearEditText) findViewById(R.id.clt_search_search);
		gv_users=(PullToRefreshGridView) findViewById(R.id.gv_messagegroup_users);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("班内成员");
		memberlist=new ArrayList<GroupMember>();
		adapter=new MessageGroupMemberAdapter(context, memberlist);
		gv_users.setAdapter(adapter);
		group_id=getIntent().getStringExtra("group_id");
		groupUser("",1);	
		gv_users.setMode(PullToRefreshBase.Mode.BOTH);
		gv_users.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				MyApplication.isloading=false;
				String s=clt_search.getText().toString();
				if("".equals(s)){
					p=1;
					groupUser("",1);
				}else{
					sp=1;
					groupUser(s,1);
				}
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				MyApplication.isloading=false;
				String s=clt_search.getText().toString();
				if("".equals(s)){
					p++;
					groupUser("",p);
				}else{
					sp++;
					groupUser(s,sp);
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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				MyApplication.isloading=false;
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
		
		gv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position is resolved against the list currently shown, because the adapter
				// is switched between memberlist and filterDateList.
				List<GroupMember> list = TextUtils.isEmpty(clt_search.getText().toString()) ? memberlist : filterDateList;
				if (TextUtils.isEmpty(list.get(position).getNickname())) {
					ToastUtils.showShort(context, "对方昵称有误");
				} else {
					Intent intent = new Intent(context, MessageHomeActivity.class);
					intent.putExtra("name", list.get(position).getNickname());
					startActivity(intent);
				}
				
			}
		});
		
	
	}

	private void filterData(String filterStr) {
		// A new list is made on each keystroke, so a response to an older search fills its own
		// discarded list rather than the one now displayed.
		filterDateList = new ArrayList<GroupMember>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = memberlist;
		} else {
			sp=1;
			groupUser(filterStr,1);
		}
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tabbar_goback:
			finish();
			break;
		}
	}
	
	private void groupUser(final String keyword,final int p){
		MyApplication.iscache=false;
		// Captures the list this request fills, so the response and error handlers act on the list
		// that was current when the request was sent.
		final List<GroupMember> searchList=filterDateList;
		MessageGroupAPI.groupUser(context, group_id, keyword, ""+p, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				datalist=GroupMember.getGroupMemberList(response);
				// Only a first page clears its target list; an empty first page of the unfiltered
				// list also switches on the no-data view, using info parsed from the response.
				if(p==1){
					if("".equals(keyword)){
						if(datalist.size()==0){
							setNoDataShow(true,GsonInfoUtil.getListInfo(response, GroupMember.class));
						}else {
							setNoDataShow(false,null);
						}
					memberlist.clear();
					}else {
						searchList.clear();
					}
				}
				if("".equals(keyword)){
					for(int i=0;i<datalist.size();i++){
						memberlist.add(datalist.get(i));
					}
				}else
				    for(int i=0;i<datalist.size();i++){
					searchList.add(datalist.get(i));
				}
				adapter.notifyDataSetChanged();
				gv_users.onRefreshComplete();
			}

			@Override
			public void onError(VolleyError error) {
				if("".equals(keyword)){
					// Undoes the page bump only if the counter still names the failed page and it
					// is past 1; for example, if page 3 fails, p goes back to 2 so the next pull
					// asks for page 3 again.
					if(MessageGroupMemberActivity.this.p==p&&p>1){
						MessageGroupMemberActivity.this.p--;
					}
				}else if(searchList==filterDateList&&sp==p&&p>1){
					sp--;
				}
				gv_users.onRefreshComplete();
			}
		});
	}



	@Override
	public void update() {
		super.update();
		p=1;
		groupUser("", 1);
	}
}
