/*
 * Connects BookCategory_Original's two RecyclerView fields to views in the inflated layout and
 * nulls them again in unbind. unbind works once: it drops its fragment reference first, so a
 * second call finds null and throws.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookCategory_Original_ViewBinding implements Unbinder {
    private BookCategory_Original target;

    @UiThread
    public BookCategory_Original_ViewBinding(BookCategory_Original target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not
        // a RecyclerView.
        target.rvLeftList = Utils.findRequiredViewAsType(source, R.id.rvLeftList, "field 'rvLeftList'", RecyclerView.class);
        target.rvRightList = Utils.findRequiredViewAsType(source, R.id.rvRightList, "field 'rvRightList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCategory_Original target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what makes a repeated call fail at the check
        // above.
        this.target = null;

        target.rvLeftList = null;
        target.rvRightList = null;
    }
}
