/*
 * Binds a list of WeiboReview items to recycled row views and lets the user delete one through a
 * side popup and a confirmation dialog. getView fills each row and wires its more-button. That
 * button records the row index in choose and shows or hides the popup. The popup's delete entry
 * opens dialog(), which reads choose to pick the review, calls MessageAPI.delReview and removes
 * the review from datas on success. The popup and the chosen index are shared adapter state, so
 * only one row's menu is tracked at a time.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboReview;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.TextHighlightUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class UserMyReviewAdapter extends BaseAdapter {
    /**
     * Backing list. getView and the delete callback read it directly, and updateListView replaces
     * it as a whole.
     */
    private List<WeiboReview> datas;
    private Context context;
    private ImageLoader imageloader;
    /**
     * Position of the row whose more-button was tapped last; dialog() reads it when the deletion
     * is confirmed.
     */
    private int choose;
    /**
     * Current side menu. It is rebuilt on each opening and set to null when a touch on its content
     * dismisses it, so the null check in the click handler covers both states.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_delete;

    /**
     * Swaps in the new list reference instead of copying into the old list, then redraws; later
     * deletions remove from the new list.
     */
    public void updateListView(List<WeiboReview> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public UserMyReviewAdapter(Context context, List<WeiboReview> datas) {
        super();
        this.context = context;
        this.datas = datas;
        this.imageloader = ImageLoader.getInstance();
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
        // The position serves as the id, so an id belongs to whichever item sits at that index
        // after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh=null;
        // Only a fresh row is inflated and has its child lookups cached in a ViewHolder; recycled
        // rows reuse the holder stored in their tag.
        if(convertView==null){
            vh=new ViewHolder();
            convertView=View.inflate(context, R.layout.item_user_myreview, null);
            vh.iv_avatar= (ImageView) convertView.findViewById(R.id.iv_message_avatar);
            vh.tv_username= (TextView) convertView.findViewById(R.id.tv_message_username);
            vh.tv_datetime= (TextView) convertView.findViewById(R.id.tv_message_datetime);
            vh.iv_usermore= (ImageView) convertView.findViewById(R.id.iv_message_usermore);
            vh.tv_content= (TextView) convertView.findViewById(R.id.tv_review_content);
            vh.ll_review= (LinearLayout) convertView.findViewById(R.id.include_review_retweeted);
            // The quoted block's background is the same for every row, so it is set once at
            // inflation.
            vh.ll_review.setBackgroundColor(context.getResources().getColor(R.color.txt_gray_light));
            vh.iv_reviewimage= (ImageView) convertView.findViewById(R.id.iv_retweeted_image);
            vh.tv_reviewname= (TextView) convertView.findViewById(R.id.tv_retweeted_username);
            vh.tv_reviewcontent= (TextView) convertView.findViewById(R.id.tv_retweeted_contents);
            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        imageloader.displayImage(datas.get(position).getAvatar(), new ImageViewAware(vh.iv_avatar), ImageOptHelper.getAvatarOptions());
        vh.tv_datetime.setText(datas.get(position).getAdd_time());
        vh.tv_username.setText(datas.get(position).getNickname());
        vh.tv_content.setText(TextHighlightUtils.getWeiBoContent(context,datas.get(position).getContent(),vh.tv_content));
        // Prefixes the other user's nickname with @ before highlighting it.
        vh.tv_reviewname.setText(TextHighlightUtils.getWeiBoContent(context,"@"+datas.get(position).getB_nickname(),vh.tv_reviewname));

        // Both branches set visibility because rows are recycled. Without the GONE branch, a row
        // with no message would keep showing the previous item's text.
        if (!TextUtils.isEmpty(datas.get(position).getMessage())) {
            vh.tv_reviewcontent.setVisibility(View.VISIBLE);
            vh.tv_reviewcontent.setText(TextHighlightUtils.getWeiBoContent(context,datas.get(position).getMessage(),vh.tv_reviewcontent));
        }else{
            vh.tv_reviewcontent.setVisibility(View.GONE);
        }
        // Same reset for the image; otherwise a recycled row would keep showing an earlier item's
        // picture.
        if (!TextUtils.isEmpty(datas.get(position).getImage())) {
            vh.iv_reviewimage.setVisibility(View.VISIBLE);
            imageloader.displayImage(datas.get(position).getImage(),vh.iv_reviewimage);
        }else{
            vh.iv_reviewimage.setVisibility(View.GONE);
        }

        vh.iv_usermore.setVisibility(View.VISIBLE);
        vh.iv_usermore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is recorded before deciding to show or hide, so a tap that only
                // dismisses the menu still updates the chosen index.
                choose=position;
                // A tap while the menu is showing closes it. Otherwise a fresh popup is built and
                // shown with right gravity in the window containing v.
                if(null!=popupWindow&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    initmPopupWindowView();
                    popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
                }
            }
        });
        return convertView;
    }
    /**
     * Builds a new focusable popup, 300 pixels wide and full height, from the review menu layout;
     * each call replaces the previous PopupWindow reference.
     */
    public void initmPopupWindowView() {
        View popupWindow_view = View.inflate(context, R.layout.drawerlayout_review , null);
        popupWindow = new PopupWindow(popupWindow_view, 300, ViewGroup.LayoutParams.FILL_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        // Any touch on the menu content closes the menu and clears the reference; returning false
        // leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                return false;
            }
        });
        ll_delete=(LinearLayout)popupWindow_view.findViewById(R.id.ll_reviewmenu_delete);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the adapter's context, not from the popup, so
                // dismissing the menu next does not close it.
                dialog();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the delete confirmation. Only the button registered with setNegativeButton sends the
     * delete request; the other one just closes the dialog.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否删除此评论？");
        builder.setTitle("注意");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //删除评论
                        final WeiboReview review = datas.get(choose);
                        // Sends the review's message id together with its own id to the server.
                        MessageAPI.delReview(context, review.getMessage_id(),review.getId(), new VolleyInterface(context,
                                VolleyInterface.mlistener,
                                VolleyInterface.mErrorlistener){
                            @Override
                            public void onSuccess(String result) {
                                // The row is removed locally only after the server reports
                                // success. The review removed is the one taken when the dialog
                                // was confirmed.
                                datas.remove(review);
                                notifyDataSetChanged();
                            }
                        });
                    }

                });
        builder.create().show();

    }

    /**
     * Holds the child views of one row, so getView can skip findViewById on recycled rows.
     */
    public static class ViewHolder {
          public ImageView iv_avatar;
          public TextView tv_username;
          public TextView tv_datetime;
          public ImageView iv_usermore;
          public TextView tv_content;
          public LinearLayout ll_review;
          public ImageView iv_reviewimage;
          public TextView tv_reviewname;
          public TextView tv_reviewcontent;
    }

}
