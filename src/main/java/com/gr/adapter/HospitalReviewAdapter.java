/*
 * Lists hospital reviews in the shared message row layout, with the bottom controls hidden and the
 * praise area shown. Each bind fills in the name, time, avatar, highlighted content and praise
 * count. Tapping praise sends a request through HospitalAPI.setPraise. On success the review's
 * praise flag is flipped and its count is replaced with the value from the server. The row is
 * redrawn only if it still shows the same review. Tapping the avatar or the name opens
 * MessageHomeActivity for that name.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.gson.CommonJson;
import com.gr.jiujiu.MessageHomeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.HospitalAPI;
import com.gr.model.bean.HospitalReview;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalReviewAdapter extends BaseAdapter {
    private Context context;
    private List<HospitalReview> reviewlist;
    private ImageLoader imageLoader;
    public HospitalReviewAdapter(Context context, List<HospitalReview> reviewlist) {
        this.context = context;
        this.reviewlist = reviewlist;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return reviewlist.size();
    }

    @Override
    public Object getItem(int position) {
        return reviewlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // The item_message layout is reused from message lists. The view changes below are
            // made once at inflate time and stay with the view when it is recycled.
            convertView = View.inflate(context,R.layout.item_message,null);

            convertView.findViewById(R.id.ll_bottom_control).setVisibility(View.GONE);

            holder.iv_avatar = (ImageView) convertView
                    .findViewById(R.id.iv_message_avatar);
            holder.tv_username = (TextView) convertView
                    .findViewById(R.id.tv_message_username);
            holder.tv_datetime = (TextView) convertView
                    .findViewById(R.id.tv_message_datetime);
            holder.tv_concent = (TextView) convertView
                    .findViewById(R.id.tv_message_content);
            holder.ll_praise = (LinearLayout) convertView
                    .findViewById(R.id.ll_message_praise);
            holder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_message_praise);
            holder.tv_praisecout = (TextView) convertView.findViewById(R.id.tv_message_praisecount);
            holder.ll_praise.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HospitalReview review = (HospitalReview) getItem(position);
        // Records which review this recycled row currently shows. The praise callback compares
        // against it before touching the views.
        holder.review = review;
        holder.tv_username.setText(review.getName());
        holder.tv_datetime.setText(review.getAdd_time());
        imageLoader.displayImage(review.getAvatar(), holder.iv_avatar, ImageOptHelper.getAvatarOptions());
        holder.tv_concent.setText(TextHighlightUtils.getWeiBoContent(context,review.getContent(),holder.tv_concent));
        holder.tv_praisecout.setText(review.getPraise());
        // Sets the praise icon state with mode 0 at bind time. The success callback uses mode 1
        // instead.
        MessageUtils.isPraise(context, 0, holder.ll_praise, holder.iv_praise, holder.tv_praisecout, review.getIs_praise());
        // holder is assigned on more than one path, so a final copy is needed for the anonymous
        // listener to capture it.
        final ViewHolder holder1 = holder;
        holder.ll_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.iscache = false;
                MyApplication.isloading = false;
                // Blocks repeat taps while the request is in flight. Only the success path below
                // turns clicking back on.
                holder1.ll_praise.setClickable(false);
                HospitalAPI.setPraise(context, review.getId(), new VolleyInterface(context,
                        VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        // Flips the flag between "0" and "1". For example, "0" becomes "1". Any
                        // other value is left unchanged.
                        if ("0".equals(review.getIs_praise())) {
                            review.setIs_praise("1");
                        } else if ("1".equals(review.getIs_praise())) {
                            review.setIs_praise("0");
                        }
                        // The new count is taken from the response's data field rather than
                        // computed locally, so it reflects the server's total.
                        CommonJson<String> result = CommonJson.fromJson(response, String.class);
                        review.setPraise(result.getData());
                        // If the row was recycled for another review while waiting, the model is
                        // still updated but the views are left alone. The correct values appear
                        // when this review is bound again.
                        if (holder1.review == review) {
                            MessageUtils.isPraise(context, 1, holder1.ll_praise, holder1.iv_praise, holder1.tv_praisecout, review.getIs_praise());
                            holder1.tv_praisecout.setText(review.getPraise());
                            holder1.ll_praise.setClickable(true);
                        }
                    }
                });
            }
        });
        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null name makes the tap do nothing, since MessageHomeActivity is
                // keyed by name.
                if(!TextUtils.isEmpty(review.getName())){
                    Intent intent = new Intent(context, MessageHomeActivity.class);
                    intent.putExtra("name",review.getName());
                    context.startActivity(intent);
                }
            }
        });
        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(review.getName())){
                    Intent intent = new Intent(context, MessageHomeActivity.class);
                    intent.putExtra("name",review.getName());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * review is the model currently bound to the row and is used as an identity check by the
     * praise callback.
     */
    public static class ViewHolder {
        public TextView tv_username;
        public TextView tv_datetime;
        public TextView tv_concent;
        public ImageView iv_avatar;
        public LinearLayout ll_praise;
        public ImageView iv_praise;
        public TextView tv_praisecout;
        public HospitalReview review;
    }
}
