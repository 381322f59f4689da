/*
 * Connects Main_Fr_Bookcases to its layout. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and sends clicks on the sign-in icon, menu, failure
 * view and search button to onViewClicked through debouncing listeners. unbind reverses this once
 * by nulling the fields and detaching the listeners, and a second call throws
 * IllegalStateException.
 */
package com.alrolix.gugureader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class Main_Fr_Bookcases_ViewBinding implements Unbinder {
    private Main_Fr_Bookcases target;

    /**
     * The clicked views are kept here so unbind can detach their listeners. The search button has
     * no field in the fragment.
     */
    private View viewBtnMenu;
    private View viewLoadFailure;
    private View viewBookcaseSign;
    private View viewBtnSearch;

    @UiThread
    public Main_Fr_Bookcases_ViewBinding(final Main_Fr_Bookcases target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or has another type. The message names the
        // field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.fragment1Toolbar = Utils.findRequiredViewAsType(source, R.id.fragment1_toolbar, "field 'fragment1Toolbar'", RelativeLayout.class);
        target.bookcase = Utils.findRequiredViewAsType(source, R.id.bookcase, "field 'bookcase'", FrameLayout.class);
        target.bookcaseList = Utils.findRequiredViewAsType(source, R.id.bookcase_list, "field 'bookcaseList'", RecyclerView.class);
        target.bookcaseGrid = Utils.findRequiredViewAsType(source, R.id.bookcase_grid, "field 'bookcaseGrid'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bookcase_sign, "field 'bookcaseSign' and method 'onViewClicked'");
        target.bookcaseSign = Utils.castView(view, R.id.bookcase_sign, "field 'bookcaseSign'", ImageView.class);
        viewBookcaseSign = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onViewClicked'");
        target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
        viewBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.loadFailure, "field 'loadFailure' and method 'onViewClicked'");
        target.loadFailure = Utils.castView(view, R.id.loadFailure, "field 'loadFailure'", LinearLayout.class);
        viewLoadFailure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The search button is bound only for its click, with no field assigned.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Main_Fr_Bookcases target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.fragment1Toolbar = null;
        target.bookcase = null;
        target.bookcaseList = null;
        target.bookcaseGrid = null;
        target.bookcaseSign = null;
        target.btnMenu = null;
        target.loadFailure = null;
        // Detaching the listeners stops the views from keeping the fragment reachable through
        // them.
        viewBookcaseSign.setOnClickListener(null);
        viewBookcaseSign = null;
        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
        viewLoadFailure.setOnClickListener(null);
        viewLoadFailure = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
