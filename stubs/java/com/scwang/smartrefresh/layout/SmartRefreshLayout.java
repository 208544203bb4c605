// Stand-in for SmartRefreshLayout 1.0.x (not served here): a container around one content view; pulling down at the top
// calls the refresh listener, pulling up at the bottom (or scrolling a RecyclerView to its end) calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View target = getScrollTarget();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadmore && canLoadmore()) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * Only the flag is cleared here, and at once. The library also closes its header with an
     * animation.
     */
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    // No header or footer is drawn here, so these three have nothing to scroll or pin.
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enable) {
        return this;
    }

    private View getScrollTarget() {
        View view = getChildCount() > 0 ? getChildAt(0) : null;
        while (view instanceof ViewGroup && !isScrollable(view) && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            View next = group.getChildAt(0);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (isScrollable(group.getChildAt(i))) {
                    next = group.getChildAt(i);
                    break;
                }
            }
            view = next;
        }
        return view;
    }

    private static boolean isScrollable(View view) {
        return view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView;
    }

    private boolean canRefresh() {
        View target = getScrollTarget();
        return mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading
                && target != null && !target.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        View target = getScrollTarget();
        return mEnableLoadmore && mLoadmoreListener != null && !mLoading && !mRefreshing && target != null
                && !target.canScrollVertically(1) && (mEnableLoadmoreWhenContentNotFull || target.canScrollVertically(-1));
    }

    private void startRefresh() {
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRefreshing && mDisableContentWhenRefresh) {
            return true;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
        }
        float dy = ev.getY() - mDownY;
        if (action == MotionEvent.ACTION_MOVE && mDragging == 0) {
            mDragging = dy > mTouchSlop && canRefresh() ? 1 : dy < -mTouchSlop && canLoadmore() ? -1 : 0;
            if (mDragging != 0) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (mDragging == 0) {
            return super.dispatchTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
        }
        // Child 0 is always taken as the content here. The library also accepts header and footer
        // views as its children and finds the content among them.
        View content = getChildAt(0);
        if (action == MotionEvent.ACTION_MOVE && mEnableHeaderTranslationContent) {
            content.setTranslationY(mDragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The content snaps back at once and no header stays open while refreshing. The
            // library animates its header to the header's height and holds it there until
            // finishRefresh.
            content.setTranslationY(0);
            if (action == MotionEvent.ACTION_UP && mDragging * dy / 2 >= mTriggerDistance) {
                if (mDragging > 0) {
                    startRefresh();
                } else {
                    startLoadmore();
                }
            }
            mDragging = 0;
        }
        return true;
    }
}
