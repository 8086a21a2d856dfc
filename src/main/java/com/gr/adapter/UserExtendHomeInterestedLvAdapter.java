/*
 * Feeds a list view with one row per ExtendHomeInterestedBean, plus one extra row at the end. For
 * a bean row, getView shows the nickname, either the baby age or a due-date text, the avatar and
 * up to three pictures. Its attention button calls UserAPI.handleAttention, and on success the
 * bean is removed from the shared list and the adapter refreshes. The extra last row hides the
 * bean layout and opens AddFriendActivity instead.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.jiujiu.AddFriendActivity;
import com.gr.jiujiu.R;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.ExtendHomeInterestedBean;
import com.gr.utils.DueDateUtils;
import com.gr.utils.ImageOptHelper;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @desc 首页同趣好友
 */
public class UserExtendHomeInterestedLvAdapter extends BaseAdapter {

    /**
     * Backing list held by reference from the caller; the attention callback removes entries from
     * it, so the caller's list shrinks as well.
     */
    private List<ExtendHomeInterestedBean> lists;

    private Context context;

    private ImageLoader imageLoader;

    public UserExtendHomeInterestedLvAdapter(Context context, List<ExtendHomeInterestedBean> lists) {
        this.context = context;
        this.lists = lists;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // One more than the bean count, because the last position is the add-friend row; an empty
        // list still yields that single row.
        return lists.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // The extra last position has no bean behind it and returns null.
        return position < lists.size() ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are offset by one: position 0 gives id 1, and the trailing row of a three-bean list
        // gives id 4.
        return position+1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the holder kept in the view's tag saves repeated findViewById
        // calls on reuse.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_extend_home_nearby_lv,null);
            holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_item_extend_home_nearby_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_extend_home_nearby_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_item_extend_home_nearby_date);
            holder.tv_attention = (TextView) convertView.findViewById(R.id.tv_item_extend_home_nearby_attention);
            holder.iv_pic_first = (ImageView) convertView.findViewById(R.id.iv_item_extend_home_nearby_pic_first);
            holder.iv_pic_second = (ImageView) convertView.findViewById(R.id.iv_item_extend_home_nearby_pic_second);
            holder.iv_pic_third = (ImageView) convertView.findViewById(R.id.iv_item_extend_home_nearby_pic_third);
            holder.ll_goto = (LinearLayout)convertView.findViewById(R.id.ll_extend_home_nearby_lv_goto);
            holder.iv_lastItem = (ImageView)convertView.findViewById(R.id.civ_item_extend_home_nearby_lastItem);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Both layouts get their visibility set on every bind, since a recycled view may last have
        // shown the other kind of row.
        if(position<lists.size()){
            holder.ll_goto.setVisibility(View.VISIBLE);
            holder.iv_lastItem.setVisibility(View.GONE);

            holder.tv_name.setText(lists.get(position).getNickname());
            String week = lists.get(position).getWeeks();
            // A non-empty baby month takes precedence and is shown after the 宝宝 prefix; otherwise
            // DueDateUtils turns the weeks string into the date text.
            if(!lists.get(position).getBaby_month().equals("")){
                String date = lists.get(position).getBaby_month();
                holder.tv_date.setText("宝宝："+date);
            }else {
                String dateStr = DueDateUtils.getDueDate(week);
                holder.tv_date.setText(dateStr);
            }
            imageLoader.displayImage(lists.get(position).getAvatar(),holder.civ_head, ImageOptHelper.getAvatarOptions());
            // Pictures are loaded only when exactly three image URLs exist. With any other count
            // the three picture views are cleared.
            if(lists.get(position).getImages().size() == 3) {
                imageLoader.displayImage(lists.get(position).getImages().get(0), holder.iv_pic_first);
                imageLoader.displayImage(lists.get(position).getImages().get(1), holder.iv_pic_second);
                imageLoader.displayImage(lists.get(position).getImages().get(2), holder.iv_pic_third);
            } else {
                imageLoader.displayImage(null, holder.iv_pic_first);
                imageLoader.displayImage(null, holder.iv_pic_second);
                imageLoader.displayImage(null, holder.iv_pic_third);
            }
            // A new listener is set on each bind, replacing the one a recycled view carried for
            // its earlier position.
            holder.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is looked up in the current list at click time, using the position
                    // this row was bound with.
                    final ExtendHomeInterestedBean bean = lists.get(position);
                    UserAPI.handleAttention(context, bean.getId(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                        @Override
                        public void onSuccess(String result) {
                            // Removes the followed bean by equals. notifyDataSetChanged then makes
                            // the list re-query getCount and rebind, so that row disappears while
                            // the trailing add-friend row stays.
                            lists.remove(bean);
                            if (lists.size() == 0) {
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }else { // 最后一个的view
            holder.ll_goto.setVisibility(View.GONE);
            holder.iv_lastItem.setVisibility(View.VISIBLE);
            // The trailing row launches AddFriendActivity from the context given to the
            // constructor.
            holder.iv_lastItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,AddFriendActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }


    private class ViewHolder {
        private ImageView iv_lastItem;
        private ImageView iv_pic_first;
        private ImageView iv_pic_second;
        private ImageView iv_pic_third;
        private TextView tv_attention;
        private TextView tv_date;
        private TextView tv_name;
        private CircleImageView civ_head;
        private LinearLayout ll_goto;
    }
}
