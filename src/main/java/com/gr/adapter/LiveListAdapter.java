/*
 * Shows live broadcast entries in one of two modes fixed at construction. In reservation mode a
 * row shows the start time and info plus a reserve button. That button sends a reservation through
 * LiveAPI and marks the item reserved on success. Otherwise the row shows the info and a viewer
 * count. In both modes the row shows the cover image, a live label when the state is "STARTING",
 * and a points label when the score is not "0". updateListView swaps in a new list and redraws.
 */
package com.gr.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {

    private Context context;
    private List<LiveListBean> lists;
    private ImageLoader imageLoader;
    /**
     * Chooses the row layout behaviour for the adapter's whole lifetime; it is never changed after
     * construction.
     */
    private boolean isReservation;
    public LiveListAdapter(Context context, boolean isReservation, List<LiveListBean> lists) {
        this.context = context;
        this.isReservation = isReservation;
        this.lists = lists;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Stores the given list reference as is and triggers a rebind of all visible rows.
     */
    public void updateListView(List<LiveListBean> datas) {
        this.lists = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_live_living, null);
            holder.tv_state = (TextView) view.findViewById(R.id.tv_live_list_state);
            holder.iv_head = (ImageView) view.findViewById(R.id.iv_live_list_head);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_live_list_name);
            holder.tv_info = (TextView) view.findViewById(R.id.tv_live_list_content);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_live_list_num);
            holder.tv_score = (TextView) view.findViewById(R.id.tv_live_list_score);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        imageLoader.displayImage(lists.get(i).getImg_url(), holder.iv_head);
        // A score of exactly "0" hides the label. Any other value is shown with a suffix meaning
        // points required to watch.
        if (!lists.get(i).getScore().equals("0")) {
            holder.tv_score.setText(lists.get(i).getScore() + "积分观看");
            holder.tv_score.setVisibility(View.VISIBLE);
        } else {
            holder.tv_score.setVisibility(View.GONE);
        }
        if ("STARTING".equals(lists.get(i).getState())) {
            LogUtils.e("直播中");
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("直播中");
        } else {
            LogUtils.e("没直播");
            holder.tv_state.setVisibility(View.GONE);
        }
        holder.tv_name.setText(lists.get(i).getTitle());
        if (isReservation) {
            holder.tv_info.setText(lists.get(i).getStart_time() + "\n" +lists.get(i).getInfo());
            // "0" means not yet reserved and shows the reserve label. Every other value shows the
            // reserved label and background.
            if(lists.get(i).getIs_appointed().equals("0")){
                holder.tv_num.setText("我要预约");
                holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living));
            }else{
                holder.tv_num.setText("您已预约");
                holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living_reservation_cancle));
            }
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.txt_white));
            // Padding values are raw pixels, not density-scaled units.
            holder.tv_num.setPadding(20, 5, 20, 5);
            holder.tv_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only while the reserve label is shown. After success the item is marked
                    // reserved and the label changes, so later taps send nothing.
                    if(holder.tv_num.getText().equals("我要预约")){
                        LiveAPI.reservation(context, lists.get(i).getId(),
                                new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The model is updated as well as the view, so that a
                                        // rebind after recycling still shows the reserved state.
                                        lists.get(i).setIs_appointed("1");
                                        holder.tv_num.setText("您已预约");
                                        holder.tv_num.setBackground(context.getResources().getDrawable(R.drawable.background_circle_living_reservation_cancle));
                                        notifyDataSetChanged();
                                    }
                                });
                    }

                }
            });
        } else {
            // In viewer mode no click listener is attached to tv_num, and its background is left
            // as the layout defines it.
            holder.tv_info.setText(lists.get(i).getInfo());
            holder.tv_num.setText(lists.get(i).getUser_number() + "人正在看");
        }
        return view;
    }

    private class ViewHolder {
        private TextView tv_state;
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_info;
        private TextView tv_num;
        private TextView tv_score;
    }

}
