// Stand-in for the PullToRefresh library's PullToRefreshBase: a vertical LinearLayout holding the
// refreshable view. A drag down while that view is at its top, or up while it is at its end,
// starts a refresh when the mode allows that edge; onRefreshComplete ends it. A list gets a header
// row (position 0) that reads "正在刷新…" while a pull-down refresh runs.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerText;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setPadding(0, touchSlop, 0, touchSlop);
        headerText.setText("正在刷新…");
        headerText.setVisibility(GONE);
        if (refreshableView instanceof ListView) {
            FrameLayout header = new FrameLayout(context);
            // never zero high, so the list still lays the header out, and sees its top, after a scroll
            header.setMinimumHeight(1);
            header.addView(headerText);
            ((ListView) refreshableView).addHeaderView(header, null, false);
        }
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return startRefreshOnPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        startRefreshOnPull(event);
        return true;
    }

    /**
     * Returns true when this drag started a refresh, so the rest of the gesture stays here.
     */
    private boolean startRefreshOnPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && onRefreshListener != null) {
            float dy = event.getY() - downY;
            boolean start = dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
                    && !refreshableView.canScrollVertically(-1);
            boolean end = dy < -touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
                    && !refreshableView.canScrollVertically(1);
            if (start) {
                refreshing = true;
                headerText.setVisibility(VISIBLE);
                onRefreshListener.onPullDownToRefresh(this);
            } else if (end) {
                refreshing = true;
                onRefreshListener.onPullUpToRefresh(this);
            }
            return start || end;
        }
        return false;
    }
}
