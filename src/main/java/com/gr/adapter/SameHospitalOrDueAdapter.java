/*
 * Lists users who share a hospital or a due date and lets each row follow or unfollow that user.
 * Each bind shows the nickname, a due-date text derived from the week value, fan and follow
 * counts, and the avatar through the shared ImageLoader. Tapping the follow icon calls
 * UserAPI.handleAttention. On success it flips the row's relation between "0" and "1" in the
 * model. It then pushes the changed item to UserLocationSearchActivity's static notify methods
 * chosen by a_type, and redraws the list.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserLocationSearchActivity;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.SameHospitalOrDue;
import com.gr.utils.DueDateUtils;
import com.gr.utils.MessageUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * desc: 同医院 同待产日期的用户数据显示
 */
public class SameHospitalOrDueAdapter extends BaseAdapter {

    private Context context;
    private List<SameHospitalOrDue> datas;
    private ImageLoader imageLoader;
    /**
     * Chooses which static lists are told about a follow change. 1 updates the due-date list, 2
     * updates the hospital list, 3 updates both, and any other value updates neither.
     */
    private int a_type;

    public SameHospitalOrDueAdapter(Context context, List<SameHospitalOrDue> datas, int a_type) {
        this.context = context;
        this.datas = datas;
        this.a_type = a_type;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits by the caller
     * appear after the next notify.
     */
    public void updateListView(List<SameHospitalOrDue> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list throws here; an empty list shows no rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the six views only for fresh rows; recycled rows reuse the cached
        // holder and are fully rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_message_fanslist, null);
            holder.titleIcon = (CircleImageView) convertView.findViewById(R.id.civ_fansorfollowlist_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_fansorfollowlist_name);
            holder.attention = (TextView) convertView.findViewById(R.id.tv_fansorfollowlist_attentionnum);
            holder.fans = (TextView) convertView.findViewById(R.id.tv_fansorfollowlist_fansnum);
            holder.day = (TextView) convertView.findViewById(R.id.tv_fansorfollowlist_daynum);
            holder.isAttention = (ImageView) convertView.findViewById(R.id.iv_fansorfollowlist_isattention);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(datas.get(position).getNickname());
        holder.day.setText(DueDateUtils.getDueDate(datas.get(position).getWeek()));
        // Counts are concatenated as returned, e.g. a fan count of 12 shows "粉丝(12)".
        holder.fans.setText("粉丝(" + datas.get(position).getFuns() + ")");
        holder.attention.setText("关注(" + datas.get(position).getFollow() + ")");
        imageLoader.displayImage(datas.get(position).getAvatar(), holder.titleIcon);
        // Sets the follow icon from relation on every bind, so a successful toggle redraws it
        // through notifyDataSetChanged.
        MessageUtils.isFollow(context, holder.isAttention, datas.get(position).getRelation());
        holder.isAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both global flags are cleared before every follow request, whatever its outcome.
                MyApplication.isloading = false;
                MyApplication.iscache = false;
                // The callback reads the datas field and position when the response arrives, so if
                // updateListView swaps the list meanwhile, the item at that position in the new
                // list is the one toggled.
                UserAPI.handleAttention(context, datas.get(position).getId(), new VolleyInterface(context,
                        VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        // Toggles only the two known values. For example, "0" becomes "1" and "1"
                        // becomes "0"; any other relation is left as is, but the notify step below
                        // still runs.
                        if ("0".equals(datas.get(position).getRelation())) {
                            datas.get(position).setRelation("1");
                        } else if ("1".equals(datas.get(position).getRelation())) {
                            datas.get(position).setRelation("0");
                        }
                        if (a_type == 1) {
                            UserLocationSearchActivity.notifyDueData(datas.get(position));
                        } else if (a_type == 2) {
                            UserLocationSearchActivity.notifyHospitalData(datas.get(position));
                        } else if (a_type == 3) {
                            UserLocationSearchActivity.notifyHospitalData(datas.get(position));
                            UserLocationSearchActivity.notifyDueData(datas.get(position));
                        }

                        // Redraws the bound rows so each icon reflects its own relation.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private CircleImageView titleIcon;
        private TextView name;
        private ImageView isAttention;
        private TextView attention;
        private TextView fans;
        private TextView day;
    }

}
