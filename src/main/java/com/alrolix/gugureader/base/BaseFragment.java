/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife, registers
 * itself with EventBus, and holds back loadData until the view exists and the fragment is visible.
 * Visibility arrives from setUserVisibleHint (pager use) or onHiddenChanged (show/hide use), and
 * both lead into onVisible/onInvisible, which set userVisible. loadDataIfReady runs at the end of
 * onCreateView and on each change to visible, so data loads once per created view unless
 * setLoadPending asks for another load. The hidden flag is written in onSaveInstanceState and
 * applied again in onCreate. Helpers for starting activities, window alpha and status bar height
 * are also here.
 */
package com.alrolix.gugureader.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.alrolix.gugureader.event.EmptyEvent;
import com.alrolix.gugureader.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
    /**
     * True until loadData runs for the current view; onCreateView sets it back to true, so a
     * recreated view loads again.
     */
    private boolean needsLoad = true;
    /**
     * Lets other code request one more load after the first; loadDataIfReady clears it when that
     * load runs.
     */
    private boolean loadPending = false;
    private boolean viewCreated;
    /**
     * Starts false and changes only in onVisible/onInvisible, so a fragment that is never reported
     * visible never loads.
     */
    private boolean userVisible;
    protected View rootView;
    protected Unbinder unbinder;
    protected Activity activity;
    public Gson gson;

    private static final String saveHiddenKey = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        if (savedInstanceState != null) { // 恢复保存的显示/隐藏状态
            boolean hidden = savedInstanceState.getBoolean(saveHiddenKey);
            // Uses a new transaction to hide or show this fragment again, matching the flag
            // written by onSaveInstanceState.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (hidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needsLoad = true;
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A view made again (a pager's detach and attach) finds the fragment still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(rootView, savedInstanceState);
        // Set only after initViews, so loadData never runs before the subclass has set up its
        // views.
        viewCreated = true;

        // Covers a fragment that was already reported visible before its view existed; at that
        // point onVisible found viewCreated false and skipped the load.
        loadDataIfReady();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    protected abstract void initViews(View view, Bundle savedInstanceState);

    // 实现Fragment数据延迟加载：视图已创建且可见时才加载
    protected void loadDataIfReady() {
        // Example: a pager calls setUserVisibleHint(true) before the view exists, so nothing
        // loads; onCreateView then finds all conditions true and loads, leaving needsLoad false. A
        // later hide and show reaches here again but skips, unless setLoadPending(true) was called
        // in between.
        if (isViewCreated() && isVisibleToUser() && (loadPending || needsLoad())) {
            // Both flags are cleared before loadData, so a loadData that calls
            // setLoadPending(true) arms a later load instead of having its request erased.
            loadPending = false;
            needsLoad = false;
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After super, getUserVisibleHint returns the value just passed in.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean needsLoad() {
        return needsLoad;
    }

    public boolean isVisibleToUser() {
        return userVisible;
    }

    protected void onVisible() {
        this.userVisible = true;
        loadDataIfReady();
    }

    protected void onInvisible() {
        this.userVisible = false;
    }

    public void setLoadPending(boolean loadPending) {
        this.loadPending = loadPending;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore whether this fragment is hidden.
        outState.putBoolean(saveHiddenKey, isHidden());
    }


    public void navigateTo(Class<?> nextActivity) {
        Intent intent = new Intent();
        intent.setClass(activity, nextActivity);
        startActivity(intent);
    }

    public void navigateToWithBundle(Class<?> nextActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, nextActivity);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 带返回值的跳转
     */
    protected void navigateForResult(Class<?> nextActivity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, nextActivity);
        if (bundle != null) intent.putExtras(bundle);
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void setWindowAlpha(float backgroundAlpha) {
        Logger.logInfo("backgroundAlpha==", "");
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = backgroundAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 获取状态栏高度
     * @return 获取失败时为-1
     */

    protected static int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            // Reads the status_bar_height id from an internal resource class by reflection; any
            // exception along the way leaves the result at -1.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    @Subscribe
    public void emptyEvent(EmptyEvent emptyEvent) {
    }
}
