/*
 * Fills Read_Detail's three view fields and clears them again. The constructor looks up ivIcon,
 * tvIntroduce and llRootView in source by id and expected type, and unbind sets them to null.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Read_Detail_ViewBinding implements Unbinder {
    private Read_Detail target;

    @UiThread
    public Read_Detail_ViewBinding(Read_Detail target, View source) {
        this.target = target;

        // The description string names the field in the error ButterKnife raises if the view is
        // missing or has another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Read_Detail target = this.target;
        // target is cleared first, so a second unbind call throws IllegalStateException instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvIntroduce = null;
        target.llRootView = null;
    }
}
