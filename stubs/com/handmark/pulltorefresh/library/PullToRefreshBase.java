// Stand-in for the handmark pull-to-refresh library (not served here): a FrameLayout that wraps the
// real scrolling view (getRefreshableView()) and fires the refresh callbacks on a pull gesture.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which pulls are allowed: down at the top (start), up at the end, or both. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean start() {
            return this != PULL_FROM_END;
        }

        boolean end() {
            return this != PULL_FROM_START;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    /** How far (px) the view has to be pulled before releasing starts a refresh. */
    private final float mTriggerDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private boolean mDragging;
    /** +1 while pulling down from the top, -1 while pulling up from the end. */
    private int mDirection;
    private float mStartY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 48 * getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view read the same attributes; it must not also carry this view's id or visibility.
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(View.VISIBLE);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeader = addIndicator(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFooter = addIndicator(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private ProgressBar addIndicator(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(View.GONE);
        super.addView(bar, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    /** Children declared inside this view in a layout go into the refreshable view (the ScrollView's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /** Ends the refreshing state started by a pull, hiding the indicator, so the next pull can fire. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(View.GONE);
        mFooter.setVisibility(View.GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        (fromStart ? mHeader : mFooter).setVisibility(View.VISIBLE);
        if (mListener == null) {
            return;
        }
        if (fromStart) {
            mListener.onPullDownToRefresh(this);
        } else {
            mListener.onPullUpToRefresh(this);
        }
    }

    /** Starts a pull once the finger moved past the slop toward an allowed edge the view already sits at. */
    private boolean checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mStartY;
        if (mRefreshing) {
            return false;
        }
        if (dy > mTouchSlop && mMode.start() && !mRefreshableView.canScrollVertically(-1)) {
            mDirection = 1;
        } else if (dy < -mTouchSlop && mMode.end() && !mRefreshableView.canScrollVertically(1)) {
            mDirection = -1;
        } else {
            return false;
        }
        mDragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || checkStartDrag(ev)) {
                    float pulled = Math.max(0, (ev.getY() - mStartY) * mDirection) / 2;
                    mRefreshableView.setTranslationY(pulled * mDirection);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mRefreshableView.animate().translationY(0);
                    float pulled = (ev.getY() - mStartY) * mDirection / 2;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mTriggerDistance) {
                        startRefresh(mDirection > 0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
