/*
 * Runs the first-launch guide as a full-screen screen without a title bar, whose ViewPager pages
 * through three guide fragments in a fixed order. onCreate sets the window flags, inflates the
 * layout, creates a BookApi and builds the pager. fetchExternalIp requests the address held in the
 * getIP string resource and only logs the reply.
 */
package com.alrolix.gugureader.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.BaseActivity;
import com.alrolix.gugureader.fragment.GuideFragmentOne;
import com.alrolix.gugureader.fragment.GuideFragmentTwo;
import com.alrolix.gugureader.fragment.GuideStartFragment;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DeviceInfo;
import com.alrolix.gugureader.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

//第一次打开应用首页
public class FirstPage extends BaseActivity {
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private GuideFragmentOne welcomeFragment;
    private GuideFragmentTwo pageFragment;
    private GuideStartFragment guideFragment;
    private FragmentPagerAdapter pagerAdapter;//页卡内容适配器
    BookApi apiClient;
    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    DeviceInfo helper = new DeviceInfo(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_page);
        apiClient = new BookApi(this);
        initViewPager();
    }

    private void fetchExternalIp() {
        FinalHttp fh = new FinalHttp();
        fh.get(getResources().getString(R.string.getIP), new AjaxCallBack() {
            @Override
            public void onSuccess(Object t) {
                logIpResponse((String) t);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Log.i("TAG", "fail!!!" + strMsg);
            }

            // Passes the reply to the base onSuccess, then logs it; any exception while logging is
            // printed and swallowed.
            public void logIpResponse(String t) {
                super.onSuccess(t);
                try {
                    Logger.logInfo("接口数据：第一次打开app,获取外网IP给服务器",t.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 初始化ViewPager控件
     */
    private void initViewPager() {
        //获取viewPager
        viewPager = (ViewPager) findViewById(R.id.open_viewPager);
        //初始化所有页面内容
        welcomeFragment = new GuideFragmentOne();
        pageFragment = new GuideFragmentTwo();
        guideFragment = new GuideStartFragment();
        //分别添加到集合
        fragments.add(welcomeFragment);
        fragments.add(pageFragment);
        fragments.add(guideFragment);
        //创建Adapter
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        //设置适配器
        viewPager.setAdapter(pagerAdapter);
    }

}
