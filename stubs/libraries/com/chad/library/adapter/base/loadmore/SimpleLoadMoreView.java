/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleLoadMoreView, the footer used when the code
 * sets none: a line of text built by BaseQuickAdapter (no layout of its own), dropped at the end.
 */
package com.chad.library.adapter.base.loadmore;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public void convert(BaseViewHolder holder) {
        if (holder.itemView instanceof TextView) {
            int status = getLoadMoreStatus();
            ((TextView) holder.itemView).setText(status == STATUS_LOADING ? "正在加载…"
                    : status == STATUS_FAIL ? "加载失败，点击重试" : "");
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
