/*
 * Shows a screen with a toolbar and three swipeable fragment pages tied to a tab strip. initViews
 * creates the three fragments, puts them in a TabPagerAdapter on the ViewPager, links the
 * TabLayout to that pager, and then gives each tab an inflated TextView label. The fragments list
 * sets the page order, and the tab indexes rely on that order. The toolbar's right icon posts an
 * IntHolder carrying 0 on the default EventBus and then closes the screen.
 */
package com.alrolix.gugureader.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.event.IntHolder;
import com.alrolix.gugureader.fragment.TabPagerAdapter;
import com.alrolix.gugureader.fragment.libfragments.OverLib_Sort_1;
import com.alrolix.gugureader.fragment.libfragments.OverLib_Sort_2;
import com.alrolix.gugureader.fragment.libfragments.OverLib_Sort_3;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完本书库
 */
public class BookShop_OverLib extends ReadBaseActivity {


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vpList)
    ViewPager vpList;

    private OverLib_Sort_1 sort1Fragment;
    private OverLib_Sort_2 sort2Fragment;
    private OverLib_Sort_3 sort3Fragment;
    /**
     * The order of this list sets the tab order: indexes 0, 1 and 2 match the three labels set in
     * initTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_lib;
    }

    /**
     * Sets the title as a side effect before reporting true.
     */
    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("完本书库");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // findViewById returns null if the toolbar layout has no ivRightIcon, and the next line
        // would then throw a NullPointerException.
        ImageView ivRightIcon = (ImageView)findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon .setImageResource(R.mipmap.shujia);
        ivRightIcon .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finish(). Whatever subscriber handles IntHolder
                // decides what the value 0 means.
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        initTabs();
    }

    private void  initTabs(){

        sort1Fragment = OverLib_Sort_1.newInstance();
        sort2Fragment = OverLib_Sort_2.newInstance();
        sort3Fragment = OverLib_Sort_3.newInstance();

        fragments.add(sort1Fragment);
        fragments.add(sort2Fragment);
        fragments.add(sort3Fragment);

        // Pages appear in the order they were added to the list above.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        vpList.setAdapter(adapter);

        // There are only three pages, so a limit of 3 keeps every page alive off screen and
        // swiping never destroys a fragment.
        vpList.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) to getTabAt(2) below
        // return tabs only after this call.
        tab .setupWithViewPager(vpList);

        // The view is inflated with a null parent, so the root layout params in tablayout_sort are
        // not applied.
        TextView tvTab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort,null);
        tvTab1.setText("综合");
        tab.getTabAt(0).setCustomView(tvTab1);
        // Only the first tab's label is made focusable.
        tvTab1 .setFocusable(true);

        TextView tvTab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort,null);
        tvTab2.setText("销量");
        tab.getTabAt(1).setCustomView(tvTab2);

        TextView tvTab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort,null);
        tvTab3.setText("最新");
        tab.getTabAt(2).setCustomView(tvTab3);
    }
}
