/*
 * Tells the BaseRecyclerViewAdapter load-more footer which layout to inflate and which child views
 * in it stand for the loading, failed and end states; the adapter switches among them by these
 * ids.
 */
package com.alrolix.gugureader.view;

import com.alrolix.gugureader.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部的加载更多：loading, failed (tap to retry) and no-more views of view_load_more.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end;
    }
}
