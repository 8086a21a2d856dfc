/*
 * Shows an alphabetically grouped list of users or groups with letter headers and multi-selection.
 * Each row shows a header only when it is the first row of its sort letter. Tapping a row flips
 * the model's isSelect flag and the check mark. The type decides what is collected. In "at" mode
 * "@name " tokens go into names and MyApplication.chooseuser. In "group" mode group names and ids
 * are collected. After each tap the lists are joined into strings that callers read through the
 * getters.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.bean.SortModel;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用户或者群组 适配器
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> list = null;
	private Context mContext;
	private ImageLoader imageLoader;
	/**
	 * Only "at" and "group" do anything beyond toggling the check mark. Any other value collects
	 * nothing and loads no avatar.
	 */
	private String type;
	
	/**
	 * Selection lists are owned by this adapter instance and start empty. They are not rebuilt
	 * from isSelect flags, so models arriving already selected are not included until toggled.
	 */
	private List<String> names;
	private List<String> groupnames;
	private List<String> groupids;
	private String user_names;
	private String group_name;
	private String group_ids;

	public SortAdapter(Context mContext, List<SortModel> list, String type) {
		this.mContext = mContext;
		this.list = list;
		this.type = type;
		imageLoader = ImageLoader.getInstance();//imageloader 
		
		names = new ArrayList<String>();
		groupids = new ArrayList<String>();
		groupnames = new ArrayList<String>();
		
		//新创建列表时 先清空 之前选择的用户
		MyApplication.chooseuser.clear();
	}

	/**
	 * Replaces the data but keeps the collected names and ids, so earlier selections stay in the
	 * joined strings.
	 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = View.inflate(mContext, R.layout.item_usersorgroups, null);
			vh.ll_press = (LinearLayout) view.findViewById(R.id.ll_usergroup_press);
			vh.tv_letter = (TextView) view.findViewById(R.id.tv_usergroup_letter);
			vh.iv_press = (ImageView) view.findViewById(R.id.iv_usergroup_press);
			vh.civ_avatar = (CircleImageView) view.findViewById(R.id.civ_usergroup_avatar);
			vh.tv_name = (TextView) view.findViewById(R.id.tv_usergroup_name);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		final SortModel item = list.get(position);
		// The section is the numeric char value of the first sort letter. For sort letters B, B,
		// C, rows 0 and 1 both get section 66 and getPositionForSection(66) returns 0, so only row
		// 0 shows the "B" header.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			vh.tv_letter.setVisibility(View.VISIBLE);
			vh.tv_letter.setText(item.getSortLetters());
		} else {
			vh.tv_letter.setVisibility(View.GONE);
		}
		// Restores the check mark from the model because a recycled row may show another item's
		// state.
		if(item.isSelect){
			vh.iv_press.setVisibility(View.VISIBLE);
		}else{
			vh.iv_press.setVisibility(View.INVISIBLE);
		}
		vh.ll_press.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model flag is the source of truth for the mark, so the selection survives
				// scrolling and rebinding.
				item.isSelect=!item.isSelect;
				if(item.isSelect){
					vh.iv_press.setVisibility(View.VISIBLE);
					if("at".equals(type)){
						names.add("@"+item.getName()+" ");
						MyApplication.chooseuser.add(item);
					}else if("group".equals(type)){
						groupnames.add(item.getName());
						groupids.add(item.getId());
					}
				}else{
					vh.iv_press.setVisibility(View.INVISIBLE);
					if("at".equals(type)){
						// List removal matches by equality and drops only the first equal entry,
						// so two users with the same name share one token string.
						names.remove("@"+item.getName()+" ");
						MyApplication.chooseuser.remove(item);
					}else if("group".equals(type)){
						groupnames.remove(item.getName());
						groupids.remove(item.getId());
					}
				}
				// The joined strings are rebuilt after every tap. Until the first tap the getters
				// return null.
				if("at".equals(type)){
					user_names = StringUtil.combine(names, " ");
				}else if("group".equals(type)){
					group_name = StringUtil.combine(groupnames, ",");
					group_ids = StringUtil.combine(groupids, ",");
				}
			}
		});
		vh.tv_name.setText(item.getName());
		if("at".equals(type)){
			imageLoader.displayImage(item.getAvatar(), vh.civ_avatar,ImageOptHelper.getAvatarOptions());
		}else if("group".equals(type)){
			imageLoader.displayImage(item.getAvatar(), vh.civ_avatar,ImageOptHelper.getGroupAvatarOptions());
		}
		
		return view;

	}

	public static class ViewHolder {
		public LinearLayout ll_press;
		public TextView tv_letter;
		public TextView tv_name;
		public CircleImageView civ_avatar;
		public ImageView iv_press;

	}

	@Override
	public int getSectionForPosition(int position) {
		// Throws if the row's sort letters are empty, and the section is the character as stored,
		// without case conversion.
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans from the top on every call, so each bind costs time linear in the list size.
		// Because the scan uppercases but getSectionForPosition does not, only rows whose sort
		// letter is already uppercase can match and show a header.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// No row matched, so the caller never shows a header for this section.
		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	public String getUser_names() {
		return user_names;
	}
	
	public String getGroup_name() {
		return group_name;
	}
	public String getGroup_ids() {
		return group_ids;
	}
	
}
