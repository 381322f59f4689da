/*
 * Shows the free library as a tabbed pager of three sorted fragment lists. initViews builds the
 * three fragments in tab order, hands them to TabPagerAdapter, links the pager to the TabLayout
 * and then replaces each generated tab with a custom text view. The toolbar gets a bookshelf icon
 * that posts an IntHolder of 0 on the default EventBus and finishes the screen.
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
import com.alrolix.gugureader.fragment.libfragments.FreeLib_Sort_1;
import com.alrolix.gugureader.fragment.libfragments.FreeLib_Sort_2;
import com.alrolix.gugureader.fragment.libfragments.FreeLib_Sort_3;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookShop_FreeLib extends ReadBaseActivity {


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vpList)
    ViewPager vpList;
    private FreeLib_Sort_1 comprehensiveFragment;
    private FreeLib_Sort_2 salesFragment;
    private FreeLib_Sort_3 newestFragment;
    /**
     * Page order here is tab order: index 0 is comprehensive, 1 sales and 2 newest, matching the
     * labels later set through getTabAt.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_lib;
    }

    @Override
    protected boolean hasToolbar() {
        // Sets the title as a side effect before reporting that the layout has a toolbar.
        setToolbarTitle("随便看看");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.shujia);
        //右侧书架图标：发送事件并关闭页面
        ivRightIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }


    @Override
    protected void initViews() {
        // initTabs here builds the pager and tabs and leaves the toolbar untouched.
        initTabs();
    }

    private void initTabs() {


        comprehensiveFragment = FreeLib_Sort_1.newInstance();
        salesFragment = FreeLib_Sort_2.newInstance();
        newestFragment = FreeLib_Sort_3.newInstance();
        fragments.add(comprehensiveFragment);
        fragments.add(salesFragment);
        fragments.add(newestFragment);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        vpList.setAdapter(tabPagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild a
        // fragment's view.
        vpList.setOffscreenPageLimit(3);
        // setupWithViewPager creates the tabs from the pager's pages, so the custom tab views can
        // only be set after it; getTabAt returns null for an index with no tab.
        tab.setupWithViewPager(vpList);
        TextView tabView1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tabView1.setText("综合");
        tab.getTabAt(0).setCustomView(tabView1);
        tabView1.setFocusable(true);

        TextView tabView2 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tabView2.setText("销量");
        tab.getTabAt(1).setCustomView(tabView2);

        TextView tabView3 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tabView3.setText("最新");
        tab.getTabAt(2).setCustomView(tabView3);


    }


}
