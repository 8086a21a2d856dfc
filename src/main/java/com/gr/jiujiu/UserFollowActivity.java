/*
 * Shows the signed-in user's follow list sorted by pinyin initial, with a letter side bar for
 * jumping and a search box for filtering, and hands the chosen names back to the caller. initData
 * fetches the list using the id from the saved cookie. The success callback converts the entries
 * with getUser, sorts them and builds the SortAdapter. The side bar, the filter and OK all depend
 * on that adapter and cope with it still being null before the response arrives. Back, the go-back
 * icon and OK all set result code 102 with a "user_names" extra, which is empty except on OK.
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
import android.widget.TextView;

import com.gr.adapter.SortAdapter;
import com.gr.customview.ClearEditText;
import com.gr.customview.SideBar;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.FunsOrFollows;
import com.gr.model.bean.SortModel;
import com.gr.model.bean.UserFunOrFollowList;
import com.gr.utils.CharacterParser;
import com.gr.utils.CookieUtil;
import com.gr.utils.LogUtils;
import com.gr.utils.PinyinComparator;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserFollowActivity extends BaseActivity {

	/**汉字转拼音工具**/
	private CharacterParser characterParser;
	/**
	 * Kept so the anonymous listeners and callbacks below can pass the activity where a bare this
	 * would mean the inner class.
	 */
	private Context context = this;
	/**
	 * Rebuilt on every getUser call and returned from it, so it is the same object that becomes
	 * sourceDateList.
	 */
	private List<SortModel> users;
	/**
	 * Full sorted list from the server; stays null until the first response, and filterData does
	 * nothing while it is null.
	 */
	private List<SortModel> sourceDateList;
	private PinyinComparator pinyinComparator;
	private ClearEditText clt_search;
	private String user_id;
	/**索引字母提示框**/
	private TextView tv_dialog;
	private ImageView iv_goback;
	private TextView tv_ok;
	private ListView lv_follows;
	private SideBar sb_az;
	private SortAdapter adapter;
	/**
	 * When the search text is empty this is the very same list object as sourceDateList, not a
	 * copy.
	 */
	private List<SortModel> filterDateList;
	private String user_names = "";
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_usersorgroups);
	}

	@Override
	public void initViews() {
		super.initViews();
		tv_ok = (TextView) findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
		
		lv_follows = (ListView) findViewById(R.id.lv_usersorgroups_list);
		sb_az = (SideBar) findViewById(R.id.sb_usersorgroups_az);
		tv_dialog = (TextView) findViewById(R.id.tv_usersorgroups_dialog);
		sb_az.setTextView(tv_dialog);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("选择粉丝");
		// The user id comes from the deserialized cookie data rather than from the intent.
		user_id = CookieUtil.deSerialization(context).getId();
		LogUtils.i(user_id);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		UserAPI.getFollowList(context, user_id, "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String response) {
				// Response text to UserFunOrFollowList to its entries, then getUser drops entries
				// with empty names and adds each kept entry's section letter.
				sourceDateList = getUser(UserFunOrFollowList.getUserFunOrFollowList(response).getList());
				// Sorting must happen before the adapter is built so the section positions used by
				// the side bar follow the letter order.
				Collections.sort(sourceDateList, pinyinComparator);
				adapter = new SortAdapter(context, sourceDateList, "at");
				lv_follows.setAdapter(adapter);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Cleared so the caller receives no selection; cancelling uses the same code 102 as OK, so
		// only the empty string tells the two apart.
		user_names = "";
		intent.putExtra("user_names", user_names);
		setResult(102, intent);
		
		super.onBackPressed();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		
		iv_goback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				user_names = "";
				intent.putExtra("user_names", user_names);
				setResult(102, intent);
				finish();
				
			}
		});
		
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Before the list has loaded there is no adapter, and an empty string is returned
				// instead.
				user_names = adapter != null ? adapter.getUser_names() : "";
				intent.putExtra("user_names", user_names);
				setResult(102, intent);
				finish();
				
			}
		});
		
		/**
		 * 设置搜锁索引变化监听
		 */
		sb_az.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				if(adapter == null) {
					return;
				}
				// Only the first character of the touched letter is used; a result of -1 means no
				// entry has that section, and the list is left where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if(position != -1){
					lv_follows.setSelection(position);
				}
			}
			
		});
		
		lv_follows.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only redraws the rows; the clicked position and id are not used here.
				adapter.notifyDataSetChanged();
			}
		});
		
		/**
		 * 搜索框文字变化监听
		 */
		clt_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				MyApplication.isloading=false;
				filterData(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
	}
	
	/**
	 * 将关注列表转换为带拼音首字母的排序模型，名字为空的跳过
	 * @param datas
	 * @return
	 */
	private List<SortModel> getUser(List<FunsOrFollows> datas) {
		// A fresh list is built each time; entries whose name equals "" are skipped entirely, not
		// placed under "#".
		users = new ArrayList<SortModel>();
		for(int i = 0; i < datas.size(); i ++) {
			SortModel user = new SortModel();
			user.setAvatar(datas.get(i).getAvatar());
			user.setName(datas.get(i).getName());
			user.setId(datas.get(i).getId());
			//汉字转拼音
			if(!"".equals(datas.get(i).getName())) {
				String selling = characterParser.getSelling(datas.get(i).getName());
				// The section letter is the upper-cased first character of the pinyin spelling,
				// e.g. a spelling of "zhang" gives "Z", while any non-letter start falls into "#".
				String sortString = selling.substring(0, 1).toUpperCase();
				if(sortString.matches("[A-Z]")) {
					user.setSortLetters(sortString.toUpperCase());
				} else {
					user.setSortLetters("#");
				}
				users.add(user);
			}
		}
		return users;
	}
	
	/**
	 * 根据输入框中的值来过滤数据并更新
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		//列表尚未加载
		if(sourceDateList == null) {
			return;
		}
		// This fresh list is only used for a non-empty filter; an empty filter replaces it with
		// the source list.
		filterDateList = new ArrayList<SortModel>();
		if(TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceDateList;
		} else {
			filterDateList.clear();
			for(SortModel sortModel : sourceDateList) {
				String name = sortModel.getName();
				// An entry matches if its name contains the typed text or its pinyin spelling
				// starts with it, e.g. typing "zh" matches a name spelled "zhang"; both checks are
				// case-sensitive.
				if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		//根据拼音来排列
		Collections.sort(filterDateList, pinyinComparator);
		// The filter can run before the list has loaded, when there is still no adapter to update.
		if(adapter != null) {
			adapter.updateListView(filterDateList);
		}
	}
}
