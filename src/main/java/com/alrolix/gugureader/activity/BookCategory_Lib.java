/*
 * Shows the books of one subcategory under three tabs, each tab a fragment in a ViewPager. The
 * subcategory arrives as a Parcelable intent extra. hasToolbar reads it to set the title and keeps
 * it in category, which getCategory hands out. initViews builds the fragment list and the pager,
 * links the TabLayout to the pager, then puts in custom text views as the three tab labels. The
 * toolbar's right icon opens the search screen.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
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
import com.alrolix.gugureader.bean.v3.ThirdCategoryBean;
import com.alrolix.gugureader.fragment.BookCategory_Sort_1;
import com.alrolix.gugureader.fragment.BookCategory_Sort_2;
import com.alrolix.gugureader.fragment.BookCategory_Sort_3;
import com.alrolix.gugureader.fragment.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookCategory_Lib extends ReadBaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vpList)
    ViewPager vpList;

    private BookCategory_Sort_1 sortFragment1; //综合
    private BookCategory_Sort_2 sortFragment2; //销量
    private BookCategory_Sort_3 sortFragment3; //最新

    /**
     * Null until hasToolbar has run. The intent must carry this extra, or reading its subcategory
     * name fails on null.
     */
    private ThirdCategoryBean category;
    /**
     * The order of adds in initTabs fixes the tab order: indices 0, 1 and 2 match the labels set
     * there.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bookcategory_enterdetail;
    }

    @Override
    protected boolean hasToolbar() {
        category = getIntent().getParcelableExtra("ThirdCategoryBean"); //子类目实体
        setToolbarTitle(category.getSubcategoryname());
        return true;
    }

    @Override
    protected void initViews() {
        initTabs();
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.ic_search);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索
                startActivity(new Intent(BookCategory_Lib.this, Search_Ac.class));
            }
        });
    }

    public ThirdCategoryBean getCategory() {
        return category;
    }

    private void initTabs() {
        sortFragment1 = BookCategory_Sort_1.newInstance();
        sortFragment2 = BookCategory_Sort_2.newInstance();
        sortFragment3 = BookCategory_Sort_3.newInstance();
        fragments.add(sortFragment1);
        fragments.add(sortFragment2);
        fragments.add(sortFragment3);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        vpList.setAdapter(tabPagerAdapter);
        // With only three pages, a limit of 3 keeps every other page within reach of any tab, so
        // switching tabs does not tear down a fragment's view.
        vpList.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter, so getTabAt below only finds tabs 0
        // to 2 after this call. The custom views must be set afterwards.
        tab.setupWithViewPager(vpList);
        // Inflated with no parent and cast directly, so the root of tablayout_sort must be a
        // TextView.
        TextView tvTab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tvTab1.setText("综合");
        tab.getTabAt(0).setCustomView(tvTab1);
        tvTab1.setFocusable(true);
        TextView tvTab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tvTab2.setText("销量");
        tab.getTabAt(1).setCustomView(tvTab2);
        TextView tvTab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.tablayout_sort, null);
        tvTab3.setText("最新");
        tab.getTabAt(2).setCustomView(tvTab3);
    }
}
