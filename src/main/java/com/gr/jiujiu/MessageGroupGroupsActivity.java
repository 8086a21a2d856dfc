/*
 * Loads the user's groups from the server, turns each into a SortModel with an index letter, sorts
 * them with PinyinComparator and shows them in a SortAdapter. A side letter bar jumps the list to
 * the first entry under a letter, and the search box narrows the list by name. Ok returns the ids
 * and names the adapter collects. The back arrow and the back key return empty strings instead,
 * all with result code 106.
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
import com.gr.model.api.MessageGroupAPI;
import com.gr.model.bean.SortModel;
import com.gr.model.bean.WeiboGroup;
import com.gr.utils.PinyinComparator;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户的所有班会列表
 */
public class MessageGroupGroupsActivity extends BaseActivity {
	private Context context = this;
	private SideBar sb_az;
	private ListView lv_groups;
	private ClearEditText clt_search;
	private TextView tv_dialog;
	private ImageView iv_goback;
	private SortAdapter adapter;
	private List<SortModel> groups;
	private PinyinComparator pinyinComparator;
	private TextView tv_ok;
	
	// 班会列表
	private List<WeiboGroup> datas;
	// 将获取到的班会转化成SortModel
	private List<SortModel> sourceDateList;
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_usersorgroups);
	}
	@Override
	public void initViews() {
		super.initViews();
		tv_ok = (TextView)findViewById(R.id.tv_tabbar_ok);
		tv_ok.setVisibility(View.VISIBLE);
		iv_goback = (ImageView)findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		clt_search = (ClearEditText)findViewById(R.id.clt_search_search);
		lv_groups = (ListView)findViewById(R.id.lv_usersorgroups_list);
		sb_az = (SideBar)findViewById(R.id.sb_usersorgroups_az);
		tv_dialog = (TextView)findViewById(R.id.tv_usersorgroups_dialog);
		// The side bar shows the letter being touched in this overlay view.
		sb_az.setTextView(tv_dialog);
	}
	@Override
	public void initData() {
		super.initData();
		setTile("选择班会");
		pinyinComparator = new PinyinComparator();
		MessageGroupAPI.getMyGroupList(context, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String response) {
				datas = WeiboGroup.getWeiboGroups(response);
				sourceDateList = getGroups(datas);
				// The loaded list is sorted once here, and filterData sorts its results with the
				// same comparator.
				Collections.sort(sourceDateList, pinyinComparator);
				adapter = new SortAdapter(context, sourceDateList,"group");
				lv_groups.setAdapter(adapter);
			}
		});
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("group_ids", "");
		intent.putExtra("group_name", "");
		setResult(106, intent );
		super.onBackPressed();
	}
	@Override
	public void initListeners() {
		super.initListeners();
		sb_az.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Touches before the list has loaded are ignored.
				if(adapter == null)
					return;
				// A position of -1 means no entry sits under that letter, so the list stays where
				// it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if(position != -1)
					lv_groups.setSelection(position);
			}
		});
		lv_groups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
		
		clt_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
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
		
		iv_goback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("group_ids", "");
				intent.putExtra("group_name", "");
				setResult(106, intent );
				finish();
			}	
		});
		
		tv_ok.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Ok does nothing until the list has loaded, because the selection is read from
				// the adapter.
				if(adapter == null)
					return;
				Intent intent = new Intent();
				intent.putExtra("group_ids", adapter.getGroup_ids());
				intent.putExtra("group_name", adapter.getGroup_name());
				setResult(106, intent );
				finish();
			}
			
		});
	}
	
	/**
	 * Builds the adapter models and also stores the result in the field groups. The index letter
	 * is the first character of en_group_name in upper case, or "#" when that is not A to Z: for
	 * example "beijing" gives "B" and "3ban" gives "#". An empty en_group_name makes substring
	 * throw.
	 */
	private List<SortModel> getGroups(List<WeiboGroup> datas) {
		groups = new ArrayList<SortModel>();
		for(int i=0;i<datas.size();i++){
			SortModel group = new SortModel();
			group.setAvatar(datas.get(i).getImg_url());
			group.setName(datas.get(i).getGroup_name());
			group.setSortLetters(datas.get(i).getEn_group_name());
			group.setId(datas.get(i).getId());
			String sortString = datas.get(i).getEn_group_name().substring(0, 1).toUpperCase();
			if(sortString.matches("[A-Z]")){
				group.setSortLetters(sortString.toUpperCase());
			}else{
				group.setSortLetters("#");
			}
			groups.add(group);
		}
		return groups;
	}
	
	/**
	 * Before the first load there is nothing to filter. An empty query shows the whole source list
	 * again, sorted in place. Otherwise a group is kept when its name contains the query, matched
	 * case-sensitively: for example "ban" keeps "1ban" but not "Ban".
	 */
	private void filterData(String filterStr) {
		if(sourceDateList == null)
			return;
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		if(TextUtils.isEmpty(filterStr)){
			filterDateList = sourceDateList;
		}else{
			filterDateList.clear();
			for(SortModel sortModel:sourceDateList){
				String name = sortModel.getName();
				if(name.indexOf(filterStr.toString()) != -1 || sortModel.getName().startsWith(filterStr.toString())){
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		if(adapter != null){
			adapter.updateListView(filterDateList);
		}
	}
}
