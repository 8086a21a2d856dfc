/*
 * Binds WeiboMessage items to rows showing the avatar, content, nickname, add time, a praise count
 * and a status line. The status line depends on now_identity: "0" shows 孕期 followed by the
 * due-date text DueDateUtils derives from pregnant_days, and any other value shows the baby month
 * as given. Rows are recycled through a ViewHolder kept in the view's tag.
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
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.DueDateUtils;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @desc 首页--精彩时刻
 */
public class UserExtendHomeWonderfulAdapter extends BaseAdapter {

    private List<WeiboMessage> lists;
    private Context context;
    private ImageLoader imageLoader;
    private int day = 0;

    public UserExtendHomeWonderfulAdapter(List<WeiboMessage> lists,Context context) {
        this.lists = lists;
        this.context = context;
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
        ViewHolder holder ;
        // A new view is inflated only when the list offers none to reuse; otherwise the holder
        // stored in the tag is taken back.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_extend_home_wonderful_hlv,null);

            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_extendHome_wonderful_head);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_extendHome_wonderful_content);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_extendHome_wonderful_day);
            holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_extendHome_wonderful_praise);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_extendHome_wonderful_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_extendHome_wonderful_time);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar uses the shared avatar display options from ImageOptHelper.
        imageLoader.displayImage(lists.get(position).getAvatar(), holder.iv_head, ImageOptHelper.getAvatarOptions());
        holder.tv_content.setText(lists.get(position).getContent());
        // Every field is rewritten on each bind, so a recycled row never keeps the status text of
        // its earlier item.
        if(lists.get(position).getNow_identity().equals("0") ){//孕期
            holder.tv_day.setText("孕期："+DueDateUtils.getDueDate(lists.get(position).getPregnant_days()));
        }else {
            holder.tv_day.setText(lists.get(position).getBaby_month());
        }
        // The count is embedded in the label, so a praise_times value of 12 shows as 赞(12).
        holder.tv_praise.setText("赞("+lists.get(position).getPraise_times()+")");
        holder.tv_title.setText(lists.get(position).getNickname());
        holder.tv_time.setText(lists.get(position).getAdd_time());

        return convertView;
    }

    private class ViewHolder{
        private ImageView iv_head;
        private TextView tv_content;
        private TextView tv_day;
        private TextView tv_praise;
        private TextView tv_title;
        private TextView tv_time;
    }
}
