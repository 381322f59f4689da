/*
 * Connects BookCategory_Sort_1's rvList field to its view in the inflated layout and nulls it in
 * unbind; a second unbind throws because the fragment reference is already gone.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookCategory_Sort_1_ViewBinding implements Unbinder {
    private BookCategory_Sort_1 target;

    @UiThread
    public BookCategory_Sort_1_ViewBinding(BookCategory_Sort_1 target, View source) {
        this.target = target;

        // Throws, naming the field, if rvList is absent or is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCategory_Sort_1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
