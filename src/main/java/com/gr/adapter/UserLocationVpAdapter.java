/*
 * Shows member avatars, each with an online marker and a distance label. getView reuses recycled
 * rows through a ViewHolder. It loads the avatar with the shared avatar options, shows the marker
 * when is_online is "1", and fills the distance from juli.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.UserLocationBean;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class UserLocationVpAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference, so changes the caller makes show after the next redraw.
     */
    private List<UserLocationBean> lists;
    private ImageLoader imageLoader;
    public UserLocationVpAdapter(Context context,List<UserLocationBean> lists){
        super();
        this.context = context;
        this.lists = lists;
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with no parent, so the layout's root parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_avatar,null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_members_avatar);
            holder.iv_online = (ImageView) convertView.findViewById(R.id.iv_members_online);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_members_distance);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Called on every bind, so a recycled view's image request is started again for the
        // current position.
        imageLoader.displayImage(lists.get(position).getAvatar(),holder.iv_head, ImageOptHelper.getAvatarOptions());
        // Only "1" counts as online. INVISIBLE keeps the marker's space, so the layout does not
        // shift between online and offline members.
        if (lists.get(position).getIs_online().equals("1")) {
            holder.iv_online.setVisibility(View.VISIBLE);
        } else {
            holder.iv_online.setVisibility(View.INVISIBLE);
        }
        // The distance string juli is shown as received. When it is null, the text view is cleared
        // for this position.
        if (lists.get(position).getJuli() != null) {
            DecimalFormat df = new DecimalFormat("#.##");
            holder.tv_distance.setText(lists.get(position).getJuli());
        } else {
            holder.tv_distance.setText("");
        }
        return convertView;
    }
    /**
     * Holds the row's three views so they are looked up once per inflated row.
     */
    private class ViewHolder{
        private ImageView iv_head,iv_online;
        private TextView tv_distance;
    }
}
