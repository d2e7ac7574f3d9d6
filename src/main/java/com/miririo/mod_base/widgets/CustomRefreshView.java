/*
 * Turns the pull-to-refresh and load-more gestures of a SmartRefreshLayout into page requests for
 * one CustomRefreshListener, keeping the current page number and page size in public fields. A
 * refresh goes back to page 1. A load-more moves forward one page. Load-more starts switched off,
 * and initLayout registers only the refresh callback.
 */
package com.miririo.mod_base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CustomRefreshView extends SmartRefreshLayout implements OnRefreshListener, OnLoadMoreListener {

    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE_NO = 1;

    public int pageSize = DEFAULT_PAGE_SIZE;
    public int pageNo = DEFAULT_PAGE_NO;
    public CustomRefreshListener refreshListener;

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public CustomRefreshView(Context context) {
        super(context);
        initLayout();
    }

    public final void initLayout() {
        setEnableLoadMore(false);
        setEnableAutoLoadMore(false);
        setEnableOverScrollDrag(false);
        setDragRate(0.9F);
        setEnableOverScrollBounce(false);
        // Because `this` is an OnRefreshListener, this call resolves to the library's setter, not
        // the CustomRefreshListener overload below.
        setOnRefreshListener(this);
    }

    /**
     * 停止刷新和加载
     */
    public void stopRefreshAndLoad() {
        // Each finish call runs only when its animation is active, so one method can end a
        // refresh, a load, or both.
        if (isRefreshing()) {
            finishRefresh();
        }
        if (isLoading()) {
            finishLoadMore();
        }
    }

    /**
     * 重置
     */
    public void resetPageNo() {
        pageNo = DEFAULT_PAGE_NO;
    }

    public CustomRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshListener == null) {
            return;
        }
        // Resetting here means a refresh after loading pages 1–3 asks for page 1 again.
        pageNo = DEFAULT_PAGE_NO;
        refreshListener.loadPage(pageNo, pageSize);
    }

    /**
     * This overload only stores the page callback. The library's own refresh listener stays as set
     * in initLayout.
     */
    public void setOnRefreshListener(CustomRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (refreshListener == null) {
            return;
        }
        // The pre-increment updates pageNo before the call. From page 1, the first load-more
        // requests page 2, and pageNo stays 2 whatever the load's outcome.
        refreshListener.loadPage(++pageNo, pageSize);
    }

    public interface CustomRefreshListener {

        /**
         * 刷新监听
         *
         * @param page     页号
         * @param pageSize 每页数量
         */
        void loadPage(int page, int pageSize);
    }
}
