/*
 * Binds a list of ClinicLog consultation records to rows of a ListView, one inflated
 * item_user_mydoctor layout per row, with the view lookups cached in a ViewHolder kept as the
 * row's tag. Each bind fills the avatar, date, name, a hospital/department/title line and an
 * optional content block, then picks a state block from the record's is_pay and is_over codes.
 * Unpaid records with is_over "1", "2" or "3" get a tappable state area that opens
 * ClinicWaitingActivity for that record. Paid records show the completed block with two panels
 * that expand and collapse in place. updateListView swaps in a new list and redraws.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.ClinicWaitingActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.ClinicLog;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class UserMyDoctorAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, resolve colors and drawables, and start ClinicWaitingActivity from
     * click handlers.
     */
    private Context context;
    /**
     * Indexed by list position in every adapter method, so it must be non-null; getCount returns
     * its size.
     */
    private List<ClinicLog> datas;
    /**
     * Shared image loader instance, fetched once and reused for every row's avatar.
     */
    private ImageLoader loader;

    public UserMyDoctorAdapter(Context context, List<ClinicLog> datas) {
        this.context = context;
        this.datas = datas;
        loader = ImageLoader.getInstance();
    }

    /**
     * Keeps the caller's list reference rather than a copy; click handlers read datas when tapped,
     * so they see whichever list was set last.
     */
    public void updateListView(List<ClinicLog> datas) {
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
        // The id is just the position, so ids change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // Rows are inflated only when the ListView has no recycled view to offer; the holder is
        // stored as the tag so later binds skip every findViewById call.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_user_mydoctor, null);
            //item
            vh.ll_state = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_state);
            vh.iv_state = (ImageView) convertView.findViewById(R.id.iv_mydoctor_state);
            vh.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_user_date);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            vh.tv_department = (TextView) convertView.findViewById(R.id.tv_user_department);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_mydoctor_content);
            vh.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_content);
            //nocomplete
            vh.ll_nocomplete = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_nocomplete);
            //complete
            vh.ll_complete = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_complete);
            //data
            vh.ll_data = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_data);
            vh.tv_dataupdown = (TextView) convertView.findViewById(R.id.tv_mydoctor_dataupdown);
            vh.iv_dataupdown = (ImageView) convertView.findViewById(R.id.iv_mydoctor_dataupdown);
            //voice
            vh.ll_voice = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_voice);
            //proposal
            vh.ll_proposal = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_proposal);
            vh.tv_proposalupdown = (TextView) convertView.findViewById(R.id.tv_mydoctor_proposalupdown);
            vh.iv_proposalupdown = (ImageView) convertView.findViewById(R.id.iv_mydoctor_proposalupdown);
            vh.ll_show = (LinearLayout) convertView.findViewById(R.id.ll_mydoctor_txt);
            vh.tv_proposal = (TextView) convertView.findViewById(R.id.tv_mydoctor_proposal);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //设置数据
        loader.displayImage(datas.get(position).getAvatar(), new ImageViewAware(vh.iv_avatar), ImageOptHelper.getAvatarOptions());
        vh.tv_date.setText(datas.get(position).getAdd_time());
        vh.tv_name.setText(datas.get(position).getName());
        String hos_name = datas.get(position).getHospital();
        String department = datas.get(position).getDepartment();
        String title = datas.get(position).getTitle();
        // Pieces are joined with single spaces, e.g. hospital "A", department "B", title "C" gives
        // "A B C"; a null piece appears as the text "null".
        vh.tv_department.setText(hos_name + " " + department + " " + title);
        // Only an exactly empty content string hides the block; a null content is not equal to ""
        // and so takes the visible branch.
        if ("".equals(datas.get(position).getContent())) {
            vh.ll_content.setVisibility(View.GONE);
        } else {
            vh.ll_content.setVisibility(View.VISIBLE);
            vh.tv_content.setText(datas.get(position).getContent());
        }
        // Only is_pay "0" and "1" are handled; any other value changes none of the state views, so
        // the row keeps whatever the recycled view last showed.
        if ("0".equals(datas.get(position).getIs_pay())) {
            //未付款
            vh.ll_complete.setVisibility(View.GONE);
            vh.ll_nocomplete.setVisibility(View.VISIBLE);
            // is_over "1" or "2" show icon_completing and "3" shows icon_nocomplete; both cases
            // attach the same handler that opens the waiting screen.
            if ("1".equals(datas.get(position).getIs_over()) || "2".equals(datas.get(position).getIs_over())) {
                vh.ll_state.setBackgroundColor(context.getResources().getColor(R.color.background_blue_new));
                vh.iv_state.setBackground(context.getResources().getDrawable(R.drawable.icon_completing));
                //点击事件
                vh.ll_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The waiting screen receives name, avatar URL as "head", the record id as
                        // "letter_id" and the title, all read from the list at tap time.
                        Intent intent = new Intent(context, ClinicWaitingActivity.class);
                        intent.putExtra("name", datas.get(position).getName());
                        intent.putExtra("head", datas.get(position).getAvatar());
                        intent.putExtra("letter_id", datas.get(position).getId());
                        intent.putExtra("title", datas.get(position).getTitle());
                        context.startActivity(intent);
                    }
                });
            } else if ("3".equals(datas.get(position).getIs_over())) {
                vh.ll_state.setBackgroundColor(context.getResources().getColor(R.color.background_blue_new));
                vh.iv_state.setBackground(context.getResources().getDrawable(R.drawable.icon_nocomplete));
                //点击事件
                vh.ll_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ClinicWaitingActivity.class);
                        intent.putExtra("name", datas.get(position).getName());
                        intent.putExtra("head", datas.get(position).getAvatar());
                        intent.putExtra("letter_id", datas.get(position).getId());
                        intent.putExtra("title", datas.get(position).getTitle());
                        context.startActivity(intent);
                    }
                });
            }
        } else if ("1".equals(datas.get(position).getIs_pay())) {
            //已付款
            vh.ll_state.setBackgroundColor(context.getResources().getColor(R.color.txt_gray_light));
            vh.iv_state.setBackground(context.getResources().getDrawable(R.drawable.icon_complete));
            // Clearing the listener stops a recycled row that was previously unpaid from still
            // opening the waiting screen.
            vh.ll_state.setOnClickListener(null);
            vh.ll_complete.setVisibility(View.VISIBLE);
            vh.ll_nocomplete.setVisibility(View.GONE);
            // Because views are recycled, both panels are reset to collapsed with their open icon
            // and label on every bind, whatever state the previous row left them in.
            vh.ll_voice.setVisibility(View.GONE);
            vh.iv_dataupdown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupopen));
            vh.tv_dataupdown.setText("展开");
            vh.ll_show.setVisibility(View.GONE);
            vh.iv_proposalupdown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupopen));
            vh.tv_proposalupdown.setText("展开");
            final ViewHolder holder = vh;
            vh.ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the voice panel: if visible it is hidden and the open icon and label
                    // are restored, otherwise it is shown with the close icon and the other label.
                    if (holder.ll_voice.getVisibility() == View.VISIBLE) {
                        holder.ll_voice.setVisibility(View.GONE);
                        holder.tv_dataupdown.setText("展开");
                        holder.iv_dataupdown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupopen));
                    } else {
                        holder.ll_voice.setVisibility(View.VISIBLE);
                        holder.tv_dataupdown.setText("收起");
                        holder.iv_dataupdown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupclose));
                    }
                }
            });
            // Same toggle for the proposal text panel ll_show, using its own label and icon.
            vh.ll_proposal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.ll_show.getVisibility() == View.VISIBLE) {
                        holder.ll_show.setVisibility(View.GONE);
                        holder.tv_proposalupdown.setText("展开");
                        holder.iv_proposalupdown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupopen));
                    } else {
                        holder.ll_show.setVisibility(View.VISIBLE);
                        holder.tv_proposalupdown.setText("收起");
                        holder.iv_proposalupdown.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_groupclose));
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Caches one row's child views so rebinding a recycled row only sets values; the three groups
     * cover the header, the unpaid block and the paid block with its two panels.
     */
    public static class ViewHolder {
        LinearLayout ll_state, ll_content, ll_nocomplete, ll_complete, ll_data, ll_show, ll_voice, ll_proposal;
        ImageView iv_state, iv_avatar, iv_dataupdown, iv_proposalupdown;
        TextView tv_date, tv_name, tv_department, tv_content, tv_dataupdown, tv_proposalupdown, tv_proposal;
    }
}
