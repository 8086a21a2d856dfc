/*
 * Binds each follower or followed user to a row that shows their avatar, name, follow and fan
 * counts, a pregnancy or baby-age line, and a follow toggle button. Tapping the avatar or the name
 * opens MessageHomeActivity with that user's name. Tapping the toggle calls attention directly, or
 * first goes through the confirmation in attentionDialog when the user is already followed.
 * attention sends UserAPI.handleAttention and, on success, flips is_relation between "0" and "1"
 * on the item in the shared list. Each holder records the position it currently shows, so a
 * request's callbacks touch the row's views only if the row was not recycled in the meantime.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.customview.CircleImageView;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.FunsOrFollows;
import com.gr.utils.CookieUtil;
import com.gr.utils.DueDateUtils;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class UserFansOrFollowsAdapter extends BaseAdapter{
    private Context context;
    /**
     * Shared with the caller; attention changes the is_relation value of its items in place.
     */
    private List<FunsOrFollows> datas;
    private ImageLoader imageLoader;
    /**
     * Set only by the three-argument constructor.
     */
    private String type;

    public UserFansOrFollowsAdapter(Context context, List<FunsOrFollows> datas, String type) {
        super();
        this.context = context;
        this.datas = datas;
        this.type = type;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Leaves type null.
     */
    public UserFansOrFollowsAdapter(Context context, List<FunsOrFollows> datas) {
        super();
        this.context = context;
        this.datas = datas;
        imageLoader = ImageLoader.getInstance();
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
        // The row id is just the index, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.item_message_fanslist, null);
            holder.titleIcon = (CircleImageView) convertView
                    .findViewById(R.id.civ_fansorfollowlist_icon);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_fansorfollowlist_name);
            holder.attention = (TextView) convertView
                    .findViewById(R.id.tv_fansorfollowlist_attentionnum);
            holder.fans = (TextView) convertView
                    .findViewById(R.id.tv_fansorfollowlist_fansnum);
            holder.day = (TextView) convertView
                    .findViewById(R.id.tv_fansorfollowlist_daynum);
            holder.isAttention = (ImageView) convertView
                    .findViewById(R.id.iv_fansorfollowlist_isattention);
            holder.pb_load = (ProgressBar) convertView
                    .findViewById(R.id.pb_fansorfollowlist_attentionload);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Async callbacks compare this against the position they were started for before touching
        // the views.
        holder.position = position;
        // A recycled row may still be showing the spinner from an earlier item's request, so it is
        // reset on every bind.
        holder.pb_load.setVisibility(View.GONE);
        holder.name.setText(datas.get(position).getName());
        // A now_identity of "0" shows the pregnancy line, built from the item's week by
        // DueDateUtils. Any other value shows the baby's age in months.
        if (datas.get(position).getNow_identity().equals("0")) {
            holder.day.setText("孕期：" + DueDateUtils.getDueDate(datas.get(position).getWeek()));
        } else {
            holder.day.setText("宝宝：" + datas.get(position).getBaby_month());
        }
        holder.fans.setText("粉丝(" + datas.get(position).getFuns() + ")");
        holder.attention.setText("关注(" + datas.get(position).getFollow() + ")");
        imageLoader.displayImage(datas.get(position).getAvatar(),
                new ImageViewAware(holder.titleIcon), ImageOptHelper.getAvatarOptions());
        // The row for the logged-in user, whose id is read back through
        // CookieUtil.deSerialization, gets no follow button.
        if(datas.get(position).getId().equals(CookieUtil.deSerialization(context).getId())){
        	holder.isAttention.setVisibility(View.GONE);
        }else{
        	holder.isAttention.setVisibility(View.VISIBLE);
        }
        // The button's look is drawn from the item's is_relation.
        MessageUtils.isFollow(context, holder.isAttention, datas.get(position).getIs_relation());
        // Listeners are set again on every bind, so the position they capture always matches the
        // item this recycled row now shows.
        holder.titleIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A row with an empty or null name opens nothing.
				if(!TextUtils.isEmpty(datas.get(position).getName())){
					Intent intent = new Intent(context,MessageHomeActivity.class);
					intent.putExtra("name", datas.get(position).getName());
					context.startActivity(intent);
				}
			}
		});
        holder.name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!TextUtils.isEmpty(datas.get(position).getName())){
					Intent intent = new Intent(context,MessageHomeActivity.class);
					intent.putExtra("name", datas.get(position).getName());
					context.startActivity(intent);
				}
			}
		});
        holder.isAttention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both MyApplication flags are cleared before the follow request starts.
				MyApplication.isloading = false;
				MyApplication.iscache = false;
				// "1" means the user is already followed, so unfollowing asks for confirmation
				// first. Any other value follows at once.
				if ("1".equals(datas.get(position).getIs_relation())) {
					attentionDialog(position,holder);
				} else {
					attention(position,holder);
				}
			}
		});
        
        if(datas.size()==0){
            ImageView imageView = new ImageView(context);
        }
        return convertView;
    }
    
    /**
     * One call, handleAttention, serves both follow and unfollow. The spinner replaces the button
     * until the request ends. The holder passed in is the one captured when the row was
     * clicked.
     */
    private void attention(final int position,final ViewHolder holder) {				
  	  holder.pb_load.setVisibility(View.VISIBLE);
		holder.isAttention.setVisibility(View.GONE);
		UserAPI.handleAttention(context, datas.get(position).getId(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String response) {
				// The item is toggled before the position check, so the list stays right even if
				// the row now shows another user. For example, "0" becomes "1". Values other than
				// "0" and "1" are left as they are.
				if ("0".equals(datas.get(position).getIs_relation())) {
					datas.get(position).setIs_relation("1");
				} else if ("1".equals(datas.get(position).getIs_relation())) {
					datas.get(position).setIs_relation("0");
				}
				// The row was rebound to another item, whose own bind already drew its state from
				// the list.
				if (holder.position != position) {
					return;
				}
				holder.pb_load.setVisibility(View.GONE);
				holder.isAttention.setVisibility(View.VISIBLE);
				MessageUtils.isFollow(context, holder.isAttention, datas.get(position).getIs_relation());
			}

			@Override
			public void onError(VolleyError error) {
				// A failed request brings the unchanged button back.
				if (holder.position == position) {
					holder.pb_load.setVisibility(View.GONE);
					holder.isAttention.setVisibility(View.VISIBLE);
				}
			}
		});
	}
    /**
     * The positive button, labelled cancel, only dismisses the dialog. The negative button,
     * labelled confirm, dismisses it and then runs attention with the same position and holder.
     */
    protected void attentionDialog(final int position,final ViewHolder holder) {
		// 创建警告对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否取消对此人的关注？");
		builder.setTitle("注意");

		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						attention(position,holder);

					}
				});
		// 显示警告对话框
		builder.create().show();
	}
    private class ViewHolder {
        private CircleImageView titleIcon;
        private TextView name;
        private TextView fans;
        private TextView attention;
        private TextView day;
        private ImageView isAttention;
        private ProgressBar pb_load;
        /**
         * The index this holder was last bound to, written on each bind in getView.
         */
        private int position;
    }

}
