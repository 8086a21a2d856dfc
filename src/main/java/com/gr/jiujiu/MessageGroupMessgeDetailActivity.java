/*
 * Shows a single group message in detail, with its avatar, text, images and any reposted message,
 * above a paged pull-to-refresh list of its reviews, and lets the user praise, favorite or review
 * it. initViews looks up the views that initData fills from the intent's message, and initData
 * then adds the message and a tab bar as the list's two headers. A second copy of that tab bar
 * floats over the list once both headers scroll away, so every label and highlight is written to
 * both copies. The shared message object is updated in place by the praise, favorite and count
 * callbacks and pushed back into the static index adapter at the given position. onResume reloads
 * page 1 of the reviews and the counts each time the screen resumes.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageReviewAdapter;
import com.gr.customview.WrapHeightGridView;
import com.gr.gson.CommonJson;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.MessageCount;
import com.gr.model.bean.WeiboMessage;
import com.gr.model.bean.WeiboReview;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.LogUtils;
import com.gr.utils.MessageUtils;
import com.gr.utils.TextHighlightUtils;
import com.gr.utils.TimeUtil;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class MessageGroupMessgeDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageLoader imageLoader;
    /**
     * Whether the main text is expanded; starts false, so the first tap on the expand link shows
     * every line.
     */
    private boolean isExpandable;
    /**
     * Same expand state as isExpandable, kept separately for the reposted message text.
     */
    private boolean isrExpandable;
    /**
     * Read from the intent in initData and then changed in place by the praise, favorite and count
     * callbacks.
     */
    private WeiboMessage message;

    private Context context = this;

    private LinearLayout ll_review;
    private ImageView more;
    private ImageView goback;
    private Button btn_review;
    private ImageView iv_favorite;

    private WrapHeightGridView gv_images;
    private FrameLayout fl_retweeted_imageview;
    private WrapHeightGridView gv_retweeted_images;
    private ImageView iv_retweeted_image;
    private MessageReviewAdapter reviewAdapter;
    private List<WeiboReview> reviewlist = new ArrayList<>();
    private PullToRefreshListView prl_list;

    private FrameLayout include_message_image;
    private ImageView iv_image;

    private View shadow_message_detail_tab;

    private LinearLayout header_praise;
    private TextView header_praise_count;
    private TextView header_time;
    private ImageView header_praise_icon;
    private LinearLayout header_review;
    private TextView header_review_count;
    private ImageView header_review_icon;
    private View message_detail_tab;

    private LinearLayout shadow_praise;
    private TextView shadow_praise_count;
    private ImageView shadow_praise_icon;
    private LinearLayout shadow_review;
    private TextView shadow_review_count;
    private ImageView shadow_review_icon;
    private TextView shadow_time;

    private View message_detail_info;
    private ImageView iv_avatar;
    private TextView tv_content;
    private TextView tv_datetime;

    private TextView tv_extend;
    private TextView tv_retweeted_content;

    private TextView tv_retweeted_extend;

    private TextView tv_username;
    private View include_retweeted_message;
    private InputMethodManager imm;
    /**
     * Taken from the intent and set to true by tapping either review tab; when true, a page 1 load
     * scrolls to the first review.
     */
    private boolean scroll2Comment;
    /**
     * Index of this message in the index screen's adapter; 0 when the intent carries no position.
     */
    private int position;
    /**
     * Current 1-based review page: reset to 1 by pull-down and reviewChage, raised by pull-up, and
     * lowered again when a pull-up request fails.
     */
    private int p = 1;
    @Override
    public void setContentView() {
        super.setContentView();
        // The layout must be set before initViews, because every findViewById there searches it.
        setContentView(R.layout.activity_messagegroup_messagedetail);
    }

    @Override
    public void initViews() {
        super.initViews();
        more = (ImageView) findViewById(R.id.iv_tabbar_more);
        more.setVisibility(View.VISIBLE);
        goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        goback.setVisibility(View.VISIBLE);
        // Inflated without a parent; initData adds it as the list's first header.
        message_detail_info = View.inflate(context, R.layout.item_message, null);
        // The item layout's own bottom control row is hidden; praise and review are handled
        // through the two tab bars instead.
        message_detail_info.findViewById(R.id.ll_bottom_control).setVisibility(View.GONE);
        iv_avatar = (ImageView) message_detail_info.findViewById(R.id.iv_message_avatar);
        tv_username = (TextView) message_detail_info.findViewById(R.id.tv_message_username);
        tv_datetime = (TextView) message_detail_info.findViewById(R.id.tv_message_datetime);
        iv_favorite = (ImageView) message_detail_info.findViewById(R.id.iv_message_favorite);
        iv_favorite.setVisibility(View.VISIBLE);
        include_message_image = (FrameLayout) message_detail_info.findViewById(R.id.include_message_image);
        gv_images = (WrapHeightGridView) message_detail_info.findViewById(R.id.gv_item_images);
        iv_image = (ImageView) message_detail_info.findViewById(R.id.iv_item_image);
        tv_content = (TextView) message_detail_info.findViewById(R.id.tv_message_content);
        tv_extend = (TextView) message_detail_info.findViewById(R.id.tv_message_extend);
        include_retweeted_message = message_detail_info.findViewById(R.id.include_retweeted_message);
        tv_retweeted_content = (TextView) message_detail_info.findViewById(R.id.tv_retweeted_content);
        tv_retweeted_extend = (TextView) message_detail_info.findViewById(R.id.tv_retweeted_extend);
        // Retweeted image views are searched inside their own include, because they share ids with
        // the main message's images, and a search from message_detail_info would return the main
        // message's views first.
        fl_retweeted_imageview = (FrameLayout) include_retweeted_message.findViewById(R.id.include_retweeted_image);
        gv_retweeted_images = (WrapHeightGridView) fl_retweeted_imageview.findViewById(R.id.gv_item_images);
        iv_retweeted_image = (ImageView) fl_retweeted_imageview.findViewById(R.id.iv_item_image);
        // Floating tab bar shown once the header tab bar scrolls out of view
        shadow_message_detail_tab = findViewById(R.id.messagegroup_detail_tab);
        shadow_time = (TextView) shadow_message_detail_tab.findViewById(R.id.tv_groupcontrollbar_time);
        shadow_review = (LinearLayout) shadow_message_detail_tab.findViewById(R.id.ll_groupcontrollbar_review);
        shadow_review_count = (TextView) shadow_message_detail_tab.findViewById(R.id.tv_groupcontrollbar_review);
        shadow_review_icon = (ImageView) shadow_message_detail_tab.findViewById(R.id.iv_groupcontrollbar_review);
        shadow_praise = (LinearLayout) shadow_message_detail_tab.findViewById(R.id.ll_groupcontrollbar_praise);
        shadow_praise_count = (TextView) shadow_message_detail_tab.findViewById(R.id.tv_groupcontrollbar_praise);
        shadow_praise_icon = (ImageView) shadow_message_detail_tab.findViewById(R.id.iv_groupcontrollbar_praise);
        // Tab bar added as a list header below the message
        message_detail_tab = View.inflate(context, R.layout.include_messagegroup_controllar, null);
        header_time = (TextView) message_detail_tab.findViewById(R.id.tv_groupcontrollbar_time);
        header_review = (LinearLayout) message_detail_tab.findViewById(R.id.ll_groupcontrollbar_review);
        header_review_count = (TextView) message_detail_tab.findViewById(R.id.tv_groupcontrollbar_review);
        header_review_icon = (ImageView) message_detail_tab.findViewById(R.id.iv_groupcontrollbar_review);
        header_praise = (LinearLayout) message_detail_tab.findViewById(R.id.ll_groupcontrollbar_praise);
        header_praise_count = (TextView) message_detail_tab.findViewById(R.id.tv_groupcontrollbar_praise);
        header_praise_icon = (ImageView) message_detail_tab.findViewById(R.id.iv_groupcontrollbar_praise);
        prl_list = (PullToRefreshListView) findViewById(R.id.prl_messagegroupdetail_list);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        prl_list.setMode(PullToRefreshBase.Mode.BOTH);
        ll_review = (LinearLayout) findViewById(R.id.ll_messagegroupdetail_review);
        btn_review = (Button) findViewById(R.id.btn_messagegroupdetail_review);
    }

    @Override
    public void initData() {
        setTile("话题正文");

        imageLoader = ImageLoader.getInstance();
        // getExtras() is dereferenced directly, so the intent must carry extras with a serialized
        // message under "message".
        message = (WeiboMessage) getIntent().getExtras().getSerializable("message");
        scroll2Comment = getIntent().getBooleanExtra("scroll2Comment", false);
        position = getIntent().getIntExtra("position", 0);
        imageLoader.displayImage(message.getAvatar(), new ImageViewAware(iv_avatar), ImageOptHelper.getAvatarOptions());
        tv_username.setText(message.getNickname());
        tv_datetime.setText(message.getAdd_time());
        if (!TextUtils.isEmpty(message.getContent())) {
            // The cut is by character count, not line count: 200 characters gives 6 lines plus the
            // expand link, while 179 characters shows every line with the link hidden.
            if (message.getContent().length() >= 180) {
                tv_extend.setVisibility(View.VISIBLE);
                tv_content.setMaxLines(6);
            } else {
                tv_extend.setVisibility(View.GONE);
                tv_content.setMaxLines(Integer.MAX_VALUE);
            }
            // Each tap flips isExpandable: from false it shows the collapse label and lifts the
            // line limit, and from true it restores the expand label and the 6-line limit.
            tv_extend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isExpandable) {
                        tv_extend.setText("收起");
                        tv_content.setMaxLines(Integer.MAX_VALUE);
                        tv_content.requestLayout();
                        isExpandable = true;
                    } else if (isExpandable) {
                        tv_extend.setText("展开");
                        tv_content.setMaxLines(6);
                        tv_content.requestLayout();
                        isExpandable = false;
                    }
                }
            });
            tv_content.setText(TextHighlightUtils.getWeiBoContent(context, message.getContent(), tv_content));
        }
        final WeiboMessage retweeted_message = message.getParent_content();

        // Both tab bars get the same praise state, so the header and floating copies match.
        MessageUtils.isPraise(context, 0, header_praise, header_praise_icon, header_praise_count, message.getIs_praise());
        MessageUtils.isPraise(context, 0, shadow_praise, shadow_praise_icon, shadow_praise_count, message.getIs_praise());
        MessageUtils.isFavorite(context, iv_favorite, message.getIs_favorite());
        MessageUtils.setImages(context, message, include_message_image, gv_images, iv_image);

        // release_time is parsed as a number, so a null or non-numeric value throws here.
        header_time.setText(TimeUtil.getDescriptionTimeFromTimestamp(Long.parseLong(message.getRelease_time())));
        shadow_time.setText(TimeUtil.getDescriptionTimeFromTimestamp(Long.parseLong(message.getRelease_time())));

        shadow_review_icon.setBackgroundResource(R.drawable.icon_review_normal);
        header_review_icon.setBackgroundResource(R.drawable.icon_review_normal);
        // These counts come from the message passed in; getCount replaces them with server values
        // on resume.
        header_review_count.setText("评论(" + message.getReview_times() + ")");
        shadow_review_count.setText("评论(" + message.getReview_times() + ")");
        header_praise_count.setText("赞(" + message.getPraise_times() + ")");
        shadow_praise_count.setText("赞(" + message.getPraise_times() + ")");

        // A reposted message is shown only when it is present and its id is not "0"; an id of "0"
        // is handled the same as no repost.
        if (retweeted_message != null&&!"0".equals(retweeted_message.getId())) {
            include_retweeted_message.setVisibility(View.VISIBLE);
            // Same 180-character rule as the main text; null content counts as short, so the
            // extend link is hidden.
            if (retweeted_message.getContent() != null && retweeted_message.getContent().length() >= 180) {
               tv_retweeted_extend.setVisibility(View.VISIBLE);
                tv_retweeted_content.setMaxLines(6);
            } else {
               tv_retweeted_extend.setVisibility(View.GONE);
                tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
            }

            tv_retweeted_extend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isrExpandable) {
                       tv_retweeted_extend.setText("收起");
                        tv_retweeted_content.setMaxLines(Integer.MAX_VALUE);
                        tv_retweeted_content.requestLayout();
                        isrExpandable = true;
                    } else if (isrExpandable) {
                       tv_retweeted_extend.setText("展开");
                        tv_retweeted_content.setMaxLines(6);
                        tv_retweeted_content.requestLayout();
                        isrExpandable = false;
                    }
                }
            });
            if (retweeted_message.getContent() != null) {
                // The reposted text is prefixed with "@nickname:" before highlighting; with null
                // content the text view is left unchanged.
                tv_retweeted_content.setText(TextHighlightUtils.getWeiBoContent(context, "@" + retweeted_message.getNickname() + ":" + retweeted_message.getContent(), tv_retweeted_content));
            }

            MessageUtils.setImages(context, retweeted_message, fl_retweeted_imageview, gv_retweeted_images, iv_retweeted_image);
        } else {
            include_retweeted_message.setVisibility(View.GONE);
        }

        // Header order matters: the message is list position 0 and the tab bar position 1, so
        // reviews start at 2, which both the floating-bar threshold and setSelection(2) assume.
        ListView lv=prl_list.getRefreshableView();
        lv.addHeaderView(message_detail_info);
        lv.addHeaderView(message_detail_tab);
    }

    /**
     * Highlights the review tab in both bars, then loads page 1 of the reviews and shows the
     * bottom review bar.
     */
    private void reviewChage() {
        p = 1;
        shadow_review_icon.setBackgroundResource(R.drawable.icon_review_pressed);
        shadow_review.setBackgroundColor(getResources().getColor(R.color.background_blue));
        shadow_review_count.setTextColor(getResources().getColor(R.color.background_white));
        header_review_icon.setBackgroundResource(R.drawable.icon_review_pressed);
        header_review.setBackgroundColor(getResources().getColor(R.color.background_blue));
        header_review_count.setTextColor(getResources().getColor(R.color.background_white));
        // Both global flags are cleared before this request, as before every other request in this
        // class.
        MyApplication.isloading =false;
        MyApplication.iscache =false;
        getReviewList(message.getId(), p);
        // The review input bar becomes visible only here; onResume and the review tab both go
        // through reviewChage.
        ll_review.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        iv_favorite.setOnClickListener(this);
        shadow_review.setOnClickListener(this);
        shadow_praise.setOnClickListener(this);
        header_review.setOnClickListener(this);
        header_praise.setOnClickListener(this);
        btn_review.setOnClickListener(this);
        more.setOnClickListener(this);
        goback.setOnClickListener(this);
        prl_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, and that page's success handler replaces
                // the list.
                MyApplication.isloading =false;
                p = 1;
                getReviewList(message.getId(), p);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading =false;
                // The page is advanced before the request; if the request fails, onError steps it
                // back.
                p++;
                getReviewList(message.getId(), p);
            }
        });
        prl_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating bar appears once firstVisibleItem is 2 or more, after both headers
                // are gone; at 1 the header tab bar is still on screen, so the copy stays hidden.
                shadow_message_detail_tab.setVisibility(firstVisibleItem>=2?View.VISIBLE:View.GONE);
            }
        });


    }

    /**
     * Resets both bars' review and praise backgrounds to white and their review icon and text to
     * normal; the praise icon and count color are left to MessageUtils.isPraise.
     */
    private void initTab() {
        shadow_review.setBackgroundColor(getResources().getColor(R.color.background_white));
        shadow_praise.setBackgroundColor(getResources().getColor(R.color.background_white));
        shadow_review_icon.setBackgroundResource(R.drawable.icon_review_normal);
        shadow_review_count.setTextColor(getResources().getColor(R.color.txt_black_dark));
        header_review.setBackgroundColor(getResources().getColor(R.color.background_white));
        header_praise.setBackgroundColor(getResources().getColor(R.color.background_white));
        header_review_icon.setBackgroundResource(R.drawable.icon_review_normal);
        header_review_count.setTextColor(getResources().getColor(R.color.txt_black_dark));

    }

    @Override
    public void onClick(View v) {
        // The header and floating bars use the same view ids, so each tab case serves both copies.
        switch (v.getId()) {
            case R.id.btn_messagegroupdetail_review:
                // No result is read back; the review is shown because onResume reloads page 1 and
                // the counts when this screen returns.
                Intent reviewintent = new Intent(context, MessageWriteActivity.class);
                reviewintent.putExtra("message", message);
                reviewintent.putExtra("type", "messagereview");
                startActivity(reviewintent);
                break;
            case R.id.iv_message_favorite:
                MyApplication.isloading =false;
                MyApplication.iscache =false;
                MessageAPI.favorite(context, message.getId(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        // The local flag flips only after the server succeeds; a value other than
                        // "0" or "1" is left as it is.
                        if ("0".equals(message.getIs_favorite())) {
                            message.setIs_favorite("1");
                        } else if ("1".equals(message.getIs_favorite())) {
                            message.setIs_favorite("0");
                        }
                        MessageUtils.isFavorite(context, iv_favorite, message.getIs_favorite());
                    }
                });
                break;
            case R.id.ll_groupcontrollbar_review:
                scroll2Comment = true;
                initTab();
                // initTab runs first, so the review highlight applied by reviewChage is the one
                // that remains.
                reviewChage();
                break;
            case R.id.ll_groupcontrollbar_praise:
                MyApplication.isloading =false;
                MyApplication.iscache =false;
                // Both praise tabs are disabled while the toggle request is in flight, so repeated
                // taps cannot send a second toggle. They are re-enabled in onSuccess and onError.
                header_praise.setClickable(false);
                shadow_praise.setClickable(false);
                MessageAPI.praise(context, message.getId(), new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        if ("0".equals(message.getIs_praise())) {
                            message.setIs_praise("1");
                        } else if ("1".equals(message.getIs_praise())) {
                            message.setIs_praise("0");
                        }
                        MessageUtils.isPraise(context, 1, header_praise, header_praise_icon, header_praise_count, message.getIs_praise());
                        MessageUtils.isPraise(context, 1, shadow_praise, shadow_praise_icon, shadow_praise_count, message.getIs_praise());
                        // The response's data field carries the new praise count as a string,
                        // which replaces the local count.
                        CommonJson<String> result = CommonJson.fromJson(response, String.class);
                        message.setPraise_times(result.getData());
                        shadow_praise_count.setText("赞(" + message.getPraise_times() + ")");
                        header_praise_count.setText("赞(" + message.getPraise_times() + ")");
                        LogUtils.i(position+"activity");
                        // The index screen's static adapter gets the updated message at position
                        // so its row matches; this is skipped when that adapter is null.
                        if (MessageGroupIndexActivity.adapter != null) {
                            MessageGroupIndexActivity.adapter.update(position, message);
                        }
                        header_praise.setClickable(true);
                        shadow_praise.setClickable(true);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        header_praise.setClickable(true);
                        shadow_praise.setClickable(true);
                    }
                });
                break;
            case R.id.iv_tabbar_goback:
                this.finish();
                break;
            case R.id.iv_tabbar_more:
                ToastUtils.showShort(context, "更多");
                break;
        }
    }

    /**
     * Requests one page of reviews, sending the page number as a string, and merges the result
     * into reviewlist.
     */
    private void getReviewList(String message_id, final long page) {
        MessageAPI.getSingleMessageReviewList(context, message_id, page + "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // Page 1 replaces the list; any later page is appended to it.
                if (page == 1) {
                    reviewlist.clear();
                }
                // The adapter wrapping reviewlist is created and set on the list once, on the
                // first successful load.
                if (reviewAdapter == null) {
                    reviewAdapter = new MessageReviewAdapter(context, reviewlist);
                    prl_list.setAdapter(reviewAdapter);
                }
                // Reviews already in the list are skipped; List.contains compares them with
                // WeiboReview.equals.
                for (WeiboReview review : WeiboReview.getWeiboReviewList(response)) {
                    if (!reviewlist.contains(review)) {
                        reviewlist.add(review);
                    }
                }
                reviewAdapter.notifyDataSetChanged();
                // scroll2Comment is never set back to false here. Once true, every later page 1
                // load jumps back to the first review, while pull-up pages keep their position.
                if (scroll2Comment && page == 1) {
                    // Skip the two header views to show the first review
                    ((ListView)prl_list.getRefreshableView()).setSelection(2);
                }
                // The refresh indicator is stopped on both success and error, so the list never
                // stays in its loading state.
                prl_list.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // A failed pull-up gives its page back, so the next pull-up asks for it again.
                if (p == page && page > 1) {
                    p--;
                }
                prl_list.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first start and on every return, such as from the review screen, so the review
        // tab is reselected, page 1 reloaded and the counts refreshed each time.
        super.onResume();
        reviewChage();
        getCount();
    }

    /**
     * Fetches the message's praise, review and forwarding counts and writes them into the message,
     * both tab bars and the index adapter.
     */
    private void getCount() {
        MyApplication.isloading =false;
        MyApplication.iscache =false;
        MessageAPI.singleMessageReviewBasicCount(context, message.getId(), new  VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener){

            @Override
            public void onSuccess(String response) {
                // Forwarding times are not shown on this screen, but they are stored on the
                // message that goes to the index adapter.
                MessageCount count = MessageCount.getMessageCount(response);
                message.setPraise_times(count.getPraise_times());
                message.setReview_times(count.getReview_times());
                message.setForwarding_times(count.getForwarding_times());

                header_review_count.setText("评论(" + count.getReview_times() + ")");
                shadow_review_count.setText("评论(" + count.getReview_times() + ")");
                header_praise_count.setText("赞(" + count.getPraise_times() + ")");
                shadow_praise_count.setText("赞(" + count.getPraise_times() + ")");
                if (MessageGroupIndexActivity.adapter != null) {
                    MessageGroupIndexActivity.adapter.update(position, message);
                }


            }
        });
    }
}
