/*
 * Binds ReservationAppointment records to rows of a ListView using the item_user_myreservation
 * layout, caching row views in a ViewHolder stored as each row's tag. Every row shows the doctor's
 * avatar, time, name and hospital/department/title line, plus an icon that opens the doctor's
 * profile. State "1" shows a pending block with address and phone, whose icons open a map screen
 * or start a call; state "2" shows a completed block with the doctor's advice in a collapsible
 * panel and a link to a record screen. updateListView replaces the list and redraws.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.EmrIndexActivity;
import com.gr.jiujiu.R;
import com.gr.jiujiu.RecordSingleActivity;
import com.gr.jiujiu.ReservationMapActivity;
import com.gr.jiujiu.UserDoctorInfoActivity;
import com.gr.model.bean.ReservationAppointment;
import com.gr.utils.IntentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserMyReservationAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve resources and start every activity launched from this list.
     */
    private Context context;
    /**
     * Indexed by list position throughout; must be non-null because getCount returns its size.
     */
    private List<ReservationAppointment> datas;
    private ImageLoader loader;

    public UserMyReservationAdapter(Context context, List<ReservationAppointment> datas) {
        this.context = context;
        this.datas = datas;
        loader = ImageLoader.getInstance();
    }

    /**
     * Stores the given list itself, not a copy; handlers look up datas when tapped, so they use
     * the newest list.
     */
    public void updateListView(List<ReservationAppointment> datas) {
        this.datas = datas;
        notifyDataSetChanged();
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
        // The id is the position, so it is not stable across list changes.
        return position;
    }

    /**
     * View.setBackground, used for the state icon, exists only from API 16 (Jelly Bean), hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflate only when there is no recycled row; otherwise reuse the holder stored as its
        // tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_user_myreservation, null);
            //item
            vh.ll_state = (LinearLayout) convertView.findViewById(R.id.ll_myreservation_state);
            vh.iv_state = (ImageView) convertView.findViewById(R.id.iv_myreservation_state);
            vh.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_user_date);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            vh.iv_doctor = (ImageView) convertView.findViewById(R.id.iv_user_doctor);
            vh.tv_department = (TextView) convertView.findViewById(R.id.tv_user_department);
            //nocomplete
            vh.ll_nocomplete = (LinearLayout) convertView.findViewById(R.id.ll_myreservation_nocomplete);
            vh.iv_gotomap = (ImageView) convertView.findViewById(R.id.iv_myreservation_gotomap);
            vh.iv_gotocall = (ImageView) convertView.findViewById(R.id.iv_myreservation_gotocall);
            vh.tv_location = (TextView) convertView.findViewById(R.id.tv_myreservation_location);
            vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_myreservation_phone);
            //complete
            vh.ll_complete = (LinearLayout) convertView.findViewById(R.id.ll_myreservation_complete);
            vh.ll_data = (LinearLayout) convertView.findViewById(R.id.ll_myreservation_data);
            vh.ll_proposal = (LinearLayout) convertView.findViewById(R.id.ll_myreservation_proposal);
            vh.ll_show = (LinearLayout) convertView.findViewById(R.id.ll_myreservation_txt);
            vh.iv_updown = (ImageView) convertView.findViewById(R.id.iv_myreservation_proposal);
            vh.tv_updown = (TextView) convertView.findViewById(R.id.tv_myreservation_updown);
            vh.tv_proposal = (TextView) convertView.findViewById(R.id.tv_myreservation_proposal);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //设置数据
        loader.displayImage(datas.get(position).getAvatar(), vh.iv_avatar);
        vh.tv_date.setText(datas.get(position).getTimestamp());
        vh.tv_name.setText(datas.get(position).getDoctor_name());
        String hos_name = datas.get(position).getHospital_name();
        String department = datas.get(position).getDepartment();
        String title = datas.get(position).getTitles();
        vh.tv_department.setText(hos_name + " " + department + " " + title);
        // The profile icon is shown on every row; its handler passes the doctor id as "user_id" to
        // UserDoctorInfoActivity.
        vh.iv_doctor.setVisibility(View.VISIBLE);
        vh.iv_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserDoctorInfoActivity.class);
                intent.putExtra("user_id", datas.get(position).getDoctor_id());
                context.startActivity(intent);
            }
        });
        // State "1" is the pending layout and "2" the completed one; any other value sets neither
        // block, leaving the recycled row's previous state views in place.
        if ("1".equals(datas.get(position).getState())) {
            //未完成
            vh.ll_state.setBackgroundColor(context.getResources().getColor(R.color.background_blue_light));
            vh.iv_state.setBackground(context.getResources().getDrawable(R.drawable.icon_completing));
            vh.ll_complete.setVisibility(View.GONE);
            vh.ll_nocomplete.setVisibility(View.VISIBLE);
            vh.tv_location.setText(datas.get(position).getAddress());
            vh.tv_phone.setText(datas.get(position).getTelephone());
            vh.iv_gotomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map screen is given the city and the address as "hospital_address" of
                    // the tapped record.
                    Intent intent = new Intent(context, ReservationMapActivity.class);
                    intent.putExtra("city", datas.get(position).getCity());
                    intent.putExtra("hospital_address", datas.get(position).getAddress());
                    context.startActivity(intent);
                }
            });
            vh.iv_gotocall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // IntentUtil handles the call for the record's telephone number, read when the
                    // icon is tapped.
                    IntentUtil.intentToCall(context, datas.get(position).getTelephone());
                }
            });
        } else if ("2".equals(datas.get(position).getState())) {
            //已完成
            vh.ll_state.setBackgroundColor(context.getResources().getColor(R.color.background_gray_light));
            vh.iv_state.setBackground(context.getResources().getDrawable(R.drawable.icon_complete));
            // The advice panel is reset to collapsed on each bind so a recycled row does not keep
            // another record's expanded state.
            vh.iv_updown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupopen));
            vh.tv_updown.setText("展开");
            vh.ll_show.setVisibility(View.GONE);
            vh.ll_nocomplete.setVisibility(View.GONE);
            vh.ll_complete.setVisibility(View.VISIBLE);
            vh.tv_proposal.setText(datas.get(position).getDoctor_advice());
            vh.ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Records flagged isAdd open RecordSingleActivity for their own id as
                    // "record_id"; the rest open EmrIndexActivity with no extras.
                    if (datas.get(position).isAdd()) {
                        intent = new Intent(context, RecordSingleActivity.class);
                        intent.putExtra("record_id", datas.get(position).getId());
                    } else {
                        intent = new Intent(context, EmrIndexActivity.class);
                    }
                    context.startActivity(intent);
                }
            });
            // The handler below refers to this row's holder to flip the advice panel, its icon and
            // its label.
            final ViewHolder holder = vh;
            vh.ll_proposal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the panel is visible it collapses and shows the open icon and label;
                    // otherwise it expands and shows the close icon and the other label.
                    if (holder.ll_show.getVisibility() == View.VISIBLE) {
                        holder.ll_show.setVisibility(View.GONE);
                        holder.iv_updown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupopen));
                        holder.tv_updown.setText("展开");
                    } else {
                        holder.ll_show.setVisibility(View.VISIBLE);
                        holder.iv_updown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupclose));
                        holder.tv_updown.setText("收起");
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Cached child views of one row: header fields, the pending block's map, call, location and
     * phone views, and the completed block's data link and advice panel.
     */
    public static class ViewHolder {
        LinearLayout ll_state, ll_nocomplete, ll_complete, ll_data, ll_proposal, ll_show;
        ImageView iv_state, iv_avatar, iv_doctor, iv_gotomap, iv_gotocall, iv_updown;
        TextView tv_date, tv_name, tv_department, tv_location, tv_phone, tv_updown, tv_proposal;
    }
}
