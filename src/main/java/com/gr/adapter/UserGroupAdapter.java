/*
 * Shows user groups as checkable rows and collects the ones the user picks. Tapping a row flips
 * the UserGroup's isSelect flag and updates its check mark. The tap also adds the group's id and
 * name to, or removes them from, two parallel lists. It then rebuilds comma-joined strings from
 * those lists, which the getters return. Selection state lives on the items themselves, so
 * recycled rows redraw their marks from the data.
 */
package com.gr.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.UserGroup;
import com.gr.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserGroupAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private List<UserGroup> datas;
    private String user_group_id;
    /**
     * Holds only groups selected by taps in this adapter. Items that arrive with isSelect already
     * true are not added until they are tapped off and on again.
     */
    private List<String> ids;
	private List<String> names;
    private String user_group_name;

    public UserGroupAdapter(Context context, Activity activity, List<UserGroup> datas) {
        super();
        this.context = context;
        this.datas = datas;
        this.activity = activity;
        ids = new ArrayList<>();
        names = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_usergroup_groups, null);
            vh.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_usergroup_item);
            vh.iv_press = (ImageView) convertView.findViewById(R.id.iv_usergroup_groupspress);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_usergroup_content);
            vh.tv_info = (TextView) convertView.findViewById(R.id.tv_usergroup_info);
            vh.iv_goto = (ImageView) convertView.findViewById(R.id.iv_usergroup_goto);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        final UserGroup item = datas.get(position);
        vh.tv_content.setText(item.getGroup_name());
        // The info line shows the item's ids string as received.
        vh.tv_info.setText(datas.get(position).getIds());

        // INVISIBLE rather than GONE keeps the row layout the same whether or not it is checked.
        if (item.isSelect) {
            vh.iv_press.setVisibility(View.VISIBLE);
        } else {
            vh.iv_press.setVisibility(View.INVISIBLE);
        }
        
        // A final copy of vh, so the click listener can reach this row's views.
        final ViewHolder holder = vh;
        vh.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                if (item.isSelect) {
                    holder.iv_press.setVisibility(View.VISIBLE);
                    names.add(item.getGroup_name());
                    ids.add(item.getId());
                }
                else{
                    holder.iv_press.setVisibility(View.INVISIBLE);
                    // remove(Object) drops the first equal string. If two groups share a name, one
                    // copy of that name stays either way.
                    ids.remove(item.getId());
                    names.remove(item.getGroup_name());
                }
                // Both strings are rebuilt after every tap, so they always match the current
                // lists.
                user_group_id = StringUtil.combine(ids, ",");
                user_group_name = StringUtil.combine(names, ",");
            }
        });

        return convertView;
    }
    /**
     * Null until the first tap. Afterwards it is whatever StringUtil.combine makes of the current
     * ids.
     */
    public String getUser_group_id() {
    	
		return user_group_id;
	}

	public String getUser_group_name() {
		return user_group_name;
	}
	
    public static class ViewHolder{
        public LinearLayout ll_item;
        public ImageView iv_press;
        public TextView tv_content;
        public TextView tv_info;
        public  ImageView iv_goto;
    }
}
