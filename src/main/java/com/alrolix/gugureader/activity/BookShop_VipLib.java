/*
 * Activity for the member book library: a tab strip over a ViewPager with three fragments for
 * comprehensive, sales and newest sorting. initViews hands off to initTabs, which builds the
 * fragment list in tab order, attaches it to the pager through TabPagerAdapter and links the tab
 * strip to the pager. Each tab then gets a custom text view with its label. The toolbar's right
 * icon posts IntHolder(0) and closes the screen.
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
import com.alrolix.gugureader.fragment.libfragments.VipLib_Sort_1;
import com.alrolix.gugureader.fragment.libfragments.VipLib_Sort_2;
import com.alrolix.gugureader.fragment.libfragments.VipLib_Sort_3;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookShop_VipLib extends ReadBaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vpList)
    ViewPager vpList;

    private VipLib_Sort_1 comprehensiveFragment;
    private VipLib_Sort_2 salesFragment;
    private VipLib_Sort_3 newestFragment;
    /**
     * Order here is page order; initTabs labels tabs 0, 1 and 2 assuming this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_lib;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("会员书库");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.shujia);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts IntHolder(0) on the default EventBus to its subscribers before finishing.
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        initTabs();
    }

    private void initTabs() {
        comprehensiveFragment = VipLib_Sort_1.newInstance();
        salesFragment = VipLib_Sort_2.newInstance();
        newestFragment = VipLib_Sort_3.newInstance();
        fragments.add(comprehensiveFragment);
        fragments.add(salesFragment);
        fragments.add(newestFragment);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        vpList.setAdapter(tabPagerAdapter);
        // A limit of 3 covers every other page, so all three fragments stay alive while the user
        // switches tabs.
        vpList.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per page, so getTabAt below only finds tabs 0 to 2 if
        // this runs first.
        tab.setupWithViewPager(vpList);

        TextView tvComprehensive = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tvComprehensive.setText("综合");
        tab.getTabAt(0).setCustomView(tvComprehensive);
        tvComprehensive.setFocusable(true);

        TextView tvSales = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tvSales.setText("销量");
        tab.getTabAt(1).setCustomView(tvSales);

        TextView tvNewest = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tvNewest.setText("最新");
        tab.getTabAt(2).setCustomView(tvNewest);
    }


}
