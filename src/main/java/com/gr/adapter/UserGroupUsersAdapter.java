/*
 * Shows the chosen members of a group, followed by one extra tile for adding more. getCount
 * reports one more position than there are members. The last position shows an add image that
 * opens UserFollowActivity, and each other position shows the member's avatar and name with a
 * delete icon. Deleting removes the member from the caller's list and redraws the whole view.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.UserFollowActivity;
import com.gr.model.bean.SortModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserGroupUsersAdapter extends BaseAdapter {
    private Context context;
    private List<SortModel> datas;
    private ImageLoader loader;

    public UserGroupUsersAdapter(Context context, List<SortModel> datas) {
        super();
        this.context = context;
        this.datas = datas;
        loader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // The extra slot is the add tile. For example, 3 members give 4 positions: members at 0 to
        // 2 and the tile at 3.
        return datas.size()+1;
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
            convertView = View.inflate(context, R.layout.item_usergroup_user, null);
            vh = new ViewHolder();
            vh.iv_user = (ImageView) convertView.findViewById(R.id.iv_messagegroup_user);
            vh.iv_delete = (ImageView) convertView.findViewById(R.id.iv_messagegroup_delete);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_messagegroup_username);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Only the position equal to the list size is the add tile.
        if (position == datas.size()) {
            vh.iv_user.setImageResource(R.drawable.compose_pic_add_more);
            vh.tv_name.setVisibility(View.INVISIBLE);
            vh.iv_delete.setVisibility(View.GONE);
            // Because this tile has a click listener on iv_user, the member branch clears it when
            // the view is recycled.
            vh.iv_user.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,UserFollowActivity.class);
					context.startActivity(intent);
				}
			});
        }else{
            vh.tv_name.setVisibility(View.VISIBLE);
            vh.iv_delete.setVisibility(View.VISIBLE);
            // Without this, a recycled tile view would open the follow screen from a member's
            // avatar.
            vh.iv_user.setOnClickListener(null);
            // The image is loaded without display options.
            loader.displayImage(datas.get(position).getAvatar(), vh.iv_user);
            vh.tv_name.setText(datas.get(position).getName());
            vh.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item by equality, which takes out the first matching element.
                    // notifyDataSetChanged then rebinds every row, so each listener captures its
                    // new position.
                    datas.remove(datas.get(position));
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    public class ViewHolder{
        public ImageView iv_user;
        public ImageView iv_delete;
        public TextView tv_name;
    }
}
