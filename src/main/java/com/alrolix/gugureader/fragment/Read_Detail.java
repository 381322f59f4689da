/*
 * Shows the open book's cover and short introduction inside the reader, on a background that
 * follows night mode. BaseFragment's hooks supply the layout id, run initViews and run loadData.
 * initViews picks the starting background from ReadSettings, loadData fills the views from the
 * host ReadActivity's BookBean, and the EventBus subscriber changeNightMode recolours the
 * background later.
 */
package com.alrolix.gugureader.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.event.FlagHolder;
import com.alrolix.gugureader.util.GlideUtils;
import com.evrabex.treader.ReadActivity;
import com.evrabex.treader.ReadSettings;

import org.greenrobot.eventbus.Subscribe;

public class Read_Detail extends BaseFragment {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.llRootView)
    NestedScrollView llRootView;


    public static Read_Detail newInstance() {
        Bundle args = new Bundle();
        Read_Detail fragment = new Read_Detail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_read_detail;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (ReadSettings.getInstance().isNightMode()) {
            // Dark colour for night mode and white otherwise; changeNightMode uses the same two
            // colours.
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_18181a));
        } else {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    @Override
    protected void loadData() {
        // Casts the host activity, so this fragment works only inside ReadActivity; any other host
        // throws ClassCastException.
        BookBean bookBean = ((ReadActivity) getActivity()).getBookBean();
        GlideUtils.loadImage(getActivity(), bookBean.getCover_img(), ivIcon);
        tvIntroduce.setText(bookBean.getSmall_content());
    }

    /**
     * Called by EventBus with a FlagHolder. A true flag means night mode and selects the dark
     * colour; false restores white.
     */
    @Subscribe
    public void changeNightMode(FlagHolder flag) {
        if (flag.isFlag()) {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_18181a));
        } else {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }
}
