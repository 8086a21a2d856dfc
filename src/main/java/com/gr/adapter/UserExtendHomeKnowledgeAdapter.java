/*
 * Binds KnowledgeBean items to list rows showing an icon, a title, the lead text and an optional
 * content image, and opens WebActivity with the item's link and title when a row is tapped. The
 * image's placement comes from each item's img_position string: "1" puts it left of the text, "2"
 * right of it, "3" above it and "4" below it. Each of those cases builds fresh RelativeLayout
 * params for the image and text and LinearLayout params for their container. The side placements
 * size the image from the screen width, read once in the constructor, and from the factor passed
 * in as random.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.KnowledgeBean;
import com.gr.web.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @desc 首页--知识
 */
public class UserExtendHomeKnowledgeAdapter extends BaseAdapter {

    private List<KnowledgeBean> lists;

    private Context context;

    private ImageLoader  imageLoader;

    /**
     * Scale factor for the side-image size; it stays fixed for the adapter's lifetime.
     */
    private double random;//手机图片占宽度比率的随机数

    /**
     * These fields are reassigned on every bind and only hold the objects built for the latest
     * row.
     */
    private RelativeLayout.LayoutParams params_iv,params_tv;//图片布局参数
    private LinearLayout.LayoutParams params_rl;//父控件布局参数

    private WindowManager wm;
    private int width;

    public UserExtendHomeKnowledgeAdapter(Context context,List<KnowledgeBean> lists,double random) {
        this.context = context;
        this.random = random;
        this.lists = lists;
        imageLoader = ImageLoader.getInstance();

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once here and not re-read later.
        width = wm.getDefaultDisplay().getWidth();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_knowledge_lv,null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_home_knowledge_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_home_knowledge_content);
            holder.iv_title = (ImageView) convertView.findViewById(R.id.iv_home_knowledge_title);
            holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_home_knowledge_content);
            holder.rl_content = (RelativeLayout)convertView.findViewById(R.id.rl_home_knowledge_content);
            holder.ll_knowledge = (LinearLayout)convertView.findViewById(R.id.ll_home_knowledge);
            // Keeps the layout's original scale type so that a row reused after a "3" or "4" item,
            // which forces FIT_XY, can be restored.
            holder.defaultScaleType = holder.iv_content.getScaleType();
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(lists.get(position).getN_icon(), holder.iv_title);
        holder.tv_title.setText(lists.get(position).getN_title());
        holder.tv_content.setText(lists.get(position).getLead());
        imageLoader.displayImage(lists.get(position).getImage(), holder.iv_content);
        // Resets truncation and scale type before each bind, since the side placements set END
        // ellipsizing with five lines and the stacked ones set FIT_XY on views that get recycled.
        holder.tv_content.setEllipsize(null);
        holder.tv_content.setMaxLines(Integer.MAX_VALUE);
        holder.iv_content.setScaleType(holder.defaultScaleType);

        //根据获取的图片位置加载图对应的位置

        // 如果有图片
        if(!"".equals(lists.get(position).getImage())){
                // The image is made visible again because a recycled row may have hidden it. An
                // img_position outside "1" to "4" keeps whatever layout params the views already
                // carry.
                holder.iv_content.setVisibility(View.VISIBLE);
            // Image on the left, text to its right with a 10 px left margin. With width 1080 and
            // random 1.0, one = 1080/4*1.0 = 270 wide and two = (int)(1080*1.0/16*3) = 202 tall,
            // about a 4:3 box.
            if("1".equals(lists.get(position).getImg_position())){
                int one = (int)(width/4*random);
                int two = (int)(width*random/16*3);
                // Caps the width at half the screen. For width 1080 a factor above 2 falls back to
                // a third of the width at 4:3, giving 360 by 270.
                if(one>width/2){
                    one = width/3;
                    two = width/3*3/4;
                }
                params_iv = new RelativeLayout.LayoutParams(one,two);
                params_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                params_iv.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params_iv.addRule(RelativeLayout.CENTER_VERTICAL);

                params_tv.addRule(RelativeLayout.CENTER_VERTICAL);
                params_tv.addRule(RelativeLayout.RIGHT_OF,R.id.iv_home_knowledge_content);
                params_tv.setMargins(10,0 , 0, 0);
                holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
                holder.tv_content.setMaxLines(5);
                params_rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.iv_content.setLayoutParams(params_iv);
                holder.tv_content.setLayoutParams(params_tv);
                holder.rl_content.setLayoutParams(params_rl);
            }else if("2".equals(lists.get(position).getImg_position())){
                // Mirror of case "1", with the image on the right and the text to its left and a
                // 10 px right margin; here the computed size is used without the half-width cap.
                params_iv = new RelativeLayout.LayoutParams((int)(width/4*random),(int)(width*random/16*3));
                params_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                params_iv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_iv.addRule(RelativeLayout.CENTER_VERTICAL);

                params_tv.addRule(RelativeLayout.CENTER_VERTICAL);
                params_tv.addRule(RelativeLayout.LEFT_OF,R.id.iv_home_knowledge_content);
                holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
                holder.tv_content.setMaxLines(5);
                params_tv.setMargins(0,0 , 10, 0);

                params_rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.iv_content.setLayoutParams(params_iv);
                holder.tv_content.setLayoutParams(params_tv);
                holder.rl_content.setLayoutParams(params_rl);
            }else if("3".equals(lists.get(position).getImg_position())){
                // Image on top filling the container and stretched with FIT_XY, with the text
                // below it after a 10 px top gap.
                params_iv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                params_tv.addRule(RelativeLayout.BELOW,R.id.iv_home_knowledge_content);
                params_tv.setMargins(0,10,0 , 0);

                holder.iv_content.setScaleType(ImageView.ScaleType.FIT_XY);

                params_rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                holder.iv_content.setLayoutParams(params_iv);
                holder.tv_content.setLayoutParams(params_tv);
                holder.rl_content.setLayoutParams(params_rl);
            }else if("4".equals(lists.get(position).getImg_position())){

                // Reverse stacking: the text comes first and the image sits below it after a 10 px
                // top margin, also stretched with FIT_XY.
                params_iv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                params_iv.addRule(RelativeLayout.BELOW,R.id.tv_home_knowledge_content);
                params_iv.setMargins(0,10,0 , 0);

                holder.iv_content.setScaleType(ImageView.ScaleType.FIT_XY);

                params_rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);

                holder.tv_content.setLayoutParams(params_tv);
                holder.iv_content.setLayoutParams(params_iv);
                holder.rl_content.setLayoutParams(params_rl);

            }
        }else{
            // Without an image, the text gets full width inside a container that matches the
            // parent's height.
            holder.iv_content.setVisibility(View.GONE);
                params_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params_tv.addRule(RelativeLayout.ALIGN_BOTTOM);
                holder.tv_content.setLayoutParams(params_tv);

                params_rl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                holder.rl_content.setLayoutParams(params_rl);
        }

        // The link goes under the "url" extra and the title under "title"; both are read from the
        // list at click time for this row's position.
        holder.ll_knowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url",lists.get(position).getLink());
                intent.putExtra("title",lists.get(position).getN_title());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private class ViewHolder{
        private TextView tv_title;
        private TextView tv_content;
        private ImageView iv_title;
        private ImageView iv_content;
        private RelativeLayout rl_content;
        private LinearLayout ll_knowledge;
        /**
         * Scale type captured from the freshly inflated layout, used to undo FIT_XY when the row
         * is reused.
         */
        private ImageView.ScaleType defaultScaleType;
    }

}
