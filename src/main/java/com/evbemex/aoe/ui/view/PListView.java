/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView, driven by onTouchEvent.
 * Moves either change the header's inner height through setHeaderHeight or add to mPullUpDistance.
 * Release then chooses startRefresh or startLoadMore, which set mRefreshing or mLoading, change
 * the hint and progress, and call the listener. The caller must call onLoadFinish once its work is
 * done, since nothing else clears those flags; until then further pulls of the same kind are
 * ignored.
 */
package com.evbemex.aoe.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的ListView
 * A ListView with one pull-to-refresh header row (position 0, so adapter rows start at 1) and a
 * load-more footer row. Pulling the header down past its height and releasing calls
 * {@link PListViewListener#onRefresh()}; pulling up at the end of the list, or tapping the footer,
 * calls {@link PListViewListener#onLoadMore()}. {@link #onLoadFinish()} ends either state.
 */
public class PListView extends ListView {

    /**
     * Both callbacks are expected to end with a call to onLoadFinish, which is what lets the next
     * pull start.
     */
    public interface PListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so dragging 90 px opens the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private PListViewListener mListener;

    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    /**
     * Pixel height of the open header (50dp). Release refreshes only once the header reaches it,
     * and it is also the footer row's fixed height.
     */
    private int mHeaderHeight;

    private LinearLayout mFooterView;
    private LinearLayout mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    /**
     * Upward finger travel (40dp) needed at the end of the list before release loads more.
     */
    private int mLoadMoreDistance;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mRefreshing = false;
    private boolean mLoading = false;

    /**
     * -1 means no tracked touch: it is set on release, and a move that sees -1 starts tracking
     * from its own position, so its delta is zero.
     */
    private float mLastY = -1;
    /**
     * Accumulates upward travel in px while the last row is visible; reset on down and on release.
     */
    private float mPullUpDistance = 0;

    public PListView(Context context) {
        super(context);
        init(context);
    }

    public PListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts dp to px for the current display, truncating; e.g. 50dp at density 2 gives 100.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        mHeaderHeight = dp(50);
        mLoadMoreDistance = dp(40);

        // Header: an outer row whose inner content height grows while pulling.
        mHeaderView = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderHint = newHint(context, "下拉刷新");
        mHeaderContent.addView(mHeaderProgress);
        mHeaderContent.addView(mHeaderHint);
        // The content starts at height 0, so the header row exists but takes no space until
        // pulled. setHeaderHeight casts these params to LinearLayout.LayoutParams.
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added with isSelectable false so the row is not clickable as a list item; it takes
        // position 0.
        addHeaderView(mHeaderView, null, false);

        // Footer: shown only while pull-load is enabled.
        mFooterView = new LinearLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgress.setVisibility(View.GONE);
        mFooterHint = newHint(context, "上拉加载更多");
        mFooterContent.addView(mFooterProgress);
        mFooterContent.addView(mFooterHint);
        // Tapping the footer goes through the same guards as pulling up.
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
        addFooterView(mFooterView, null, false);
    }

    private TextView newHint(Context context, String text) {
        TextView hint = new TextView(context);
        hint.setText(text);
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setPadding(dp(8), 0, dp(8), 0);
        return hint;
    }

    public void setPListViewListener(PListViewListener listener) {
        mListener = listener;
    }

    /**
     * Turns pulling the header on or off. A refresh already running keeps its header until
     * {@link #onLoadFinish()}.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // A running refresh keeps its header; onLoadFinish closes it later.
        if (!enable && !mRefreshing) {
            setHeaderHeight(0);
        }
    }

    /**
     * Shows (true) or hides (false) the load-more footer row.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Only the inner content is hidden; the outer footer row stays in the list.
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            mLoading = false;
            resetFooter();
        }
    }

    /**
     * Shows the refreshing header and calls the listener's onRefresh at once.
     */
    public void startRefresh() {
        mRefreshing = true;
        setHeaderHeight(mHeaderHeight);
        mHeaderHint.setText("正在刷新...");
        mHeaderProgress.setVisibility(View.VISIBLE);
        // Scrolls to the header so the running refresh can be seen.
        setSelection(0);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * Ends a refresh and a load-more: the header closes and the footer returns to its hint.
     */
    public void onLoadFinish() {
        mRefreshing = false;
        mLoading = false;
        setHeaderHeight(0);
        mHeaderHint.setText("下拉刷新");
        mHeaderProgress.setVisibility(View.GONE);
        resetFooter();
    }

    private void startLoadMore() {
        // Blocks a second load, and any load while a refresh runs.
        if (!mEnablePullLoad || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooterHint.setText("正在加载...");
        mFooterProgress.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void resetFooter() {
        mFooterHint.setText("上拉加载更多");
        mFooterProgress.setVisibility(View.GONE);
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drags are clamped to 0. The equality test skips relayout
        // when the height is unchanged.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        if (lp.height != height) {
            lp.height = Math.max(0, height);
            mHeaderContent.setLayoutParams(lp);
        }
    }

    private int getHeaderHeight() {
        // Reads the requested height, not the measured one, so it reflects the last
        // setHeaderHeight at once.
        return mHeaderContent.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the list scrolling under the finger does not change the
                // delta.
                mLastY = ev.getRawY();
                mPullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header path wins while the first row is visible and the header is either
                // open or the finger moves down. Moving up with the header open shrinks it.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Pulling the header down (or pushing an open header back up).
                    int height = getHeaderHeight() + (int) (deltaY / PULL_RATIO);
                    setHeaderHeight(height);
                    mHeaderHint.setText(height >= mHeaderHeight ? "松开刷新" : "下拉刷新");
                    // Returning true skips ListView's own scrolling while the header is open. At
                    // height 0 the move falls through, so the list scrolls normally.
                    if (height > 0) {
                        setSelection(0);
                        return true;
                    }
                } else if (mEnablePullLoad && !mLoading
                        && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    mPullUpDistance -= deltaY;
                    if (mPullUpDistance >= mLoadMoreDistance) {
                        mFooterHint.setText("松开加载更多");
                    }
                }
                break;
            default:
                // ACTION_UP / ACTION_CANCEL
                mLastY = -1;
                // On release, a header pulled to at least its full height refreshes and a shorter
                // one snaps closed. Otherwise enough upward travel loads more, and any other
                // release restores the footer hint unless a load is running.
                if (mEnablePullRefresh && !mRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mEnablePullLoad && !mLoading && mPullUpDistance >= mLoadMoreDistance
                        && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                } else if (!mLoading) {
                    resetFooter();
                }
                mPullUpDistance = 0;
                break;
        }
        // Every event reaches ListView except header-dragging moves, so taps and list flings still
        // work.
        return super.onTouchEvent(ev);
    }
}
