/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate: maps each item to a view type
 * and each registered view type to its layout.
 */
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    protected abstract int getItemType(T t);

    /** The layout registered for the type; an unregistered type throws, as no layout can be made. */
    public final int getLayoutId(int viewType) {
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalArgumentException("no layout registered for item type " + viewType);
        }
        return layoutId;
    }

    public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
