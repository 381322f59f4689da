/*
 * Binds Read_Dir's list and root views and sends clicks on ivSort to onViewClicked. The sort view
 * is kept in sortView so unbind can detach its listener.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Read_Dir_ViewBinding implements Unbinder {
    private Read_Dir target;

    private View sortView;

    @UiThread
    public Read_Dir_ViewBinding(final Read_Dir target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", FrameLayout.class);
        sortView = Utils.findRequiredView(source, R.id.ivSort, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so a double tap does not toggle the order twice.
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Read_Dir target = this.target;
        // Clearing target first makes a repeated unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llRootView = null;

        // Removing the listener drops its reference to target along with the view.
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
